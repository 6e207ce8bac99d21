package opulent.stockaxis;

import android.os.Bundle;

/**
 * Blogs screen the app knows only by name: shows its title, which follows the extra whatToShow
 * ("InvestingInsights" keeps the label, "newsLetter" shows the newsletter title).
 */
public class MiniBlogs extends TitleScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ("newsLetter".equals(getIntent().getStringExtra("whatToShow"))) {
            setTitle(R.string.newsletter);
        }
        super.onCreate(savedInstanceState);
    }
}
