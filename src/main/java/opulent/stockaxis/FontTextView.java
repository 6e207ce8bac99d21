package opulent.stockaxis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.microsoft.clarity.common.FontLoader;

/** A TextView in the app's body font (assets fonts/dmsans_regular.ttf), keeping its bold or italic style. */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.load("fonts/dmsans_regular.ttf", context), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
