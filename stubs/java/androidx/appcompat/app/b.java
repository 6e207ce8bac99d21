// Stand-in for AndroidX AlertDialog (androidx.appcompat.app.b) and its Builder (b.a), a framework
// AlertDialog. Builder: l = setTitle, g = setMessage, j = setPositiveButton, h = setNegativeButton,
// m = show.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The public AndroidX AlertDialog extends AppCompatDialog, so AppCompat dialog styling is absent
 * from this framework-based dialog.
 */
public class b extends android.app.AlertDialog {
    protected b(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public a(Context context) {
            this.context = context;
        }

        public a l(CharSequence title) {
            this.title = title;
            return this;
        }

        public a g(CharSequence message) {
            this.message = message;
            return this;
        }

        public a j(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public a h(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public b m() {
            b dialog = new b(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
