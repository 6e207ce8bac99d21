package opulent.stockaxis;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen the app knows only by name (a push-routing or menu target): it shows its title,
 * taken from the manifest label, and nothing more. A screen that lists something under its title
 * extends it with its own layout.
 */
public class TitleScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = findViewById(R.id.tvTitle);
        if (title != null) title.setText(getTitle());
    }

    /** The screen's layout: a toolbar (my_toolbar) and what the screen shows under it. */
    protected int layout() {
        return R.layout.activity_title;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
