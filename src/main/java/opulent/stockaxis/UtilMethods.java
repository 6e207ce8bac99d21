package opulent.stockaxis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small view helpers shared by the screens. */
public class UtilMethods {

    /**
     * Puts the drawable at the end of the text, coloured white for the night theme or black for
     * the day theme, so it reads on either background.
     */
    public void changeColorOfDrawable(Context context, boolean night, int drawableId, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        drawable.setColorFilter(night ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
