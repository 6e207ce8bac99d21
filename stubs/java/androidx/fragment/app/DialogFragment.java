// Stand-in for AndroidX DialogFragment (androidx.fragment.app.DialogFragment): a Fragment shown in a
// Dialog. c2 = setCancelable, g2 = show, V1 = getDialog. Showing runs t0, onCreateDialog, x0 (no
// container), sets the view as the dialog's content, onViewCreated and shows the dialog; dismissing the
// dialog removes the fragment. As in AndroidX, dismiss() after the fragment was dismissed does nothing, and
// dismiss() on a fragment that left its FragmentManager otherwise (its activity destroyed) throws.
// dismissAllowingStateLoss() is dismiss(): the stand-in FragmentManager keeps no saved state to lose.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFragment extends Fragment {
    private boolean cancelable = true;
    private Dialog dialog;
    private FragmentManager manager;
    private boolean dismissed;

    public DialogFragment() {
    }

    public void c2(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog created = new Dialog(requireActivity());
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return created;
    }

    public void g2(FragmentManager manager, String tag) {
        this.manager = manager;
        dismissed = false;
        manager.add(this, null, tag);
    }

    public Dialog V1() {
        return dialog;
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        manager.remove(this);
    }

    public void dismissAllowingStateLoss() {
        dismiss();
    }

    @Override
    void performCreate(ViewGroup container) {
        t0(null);
        dialog = onCreateDialog(null);
        dialog.setCancelable(cancelable);
        view = x0(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
            onViewCreated(view, null);
        }
        dialog.setOnDismissListener(d -> dismiss());
        dialog.show();
    }

    @Override
    void performDestroy() {
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.setOnDismissListener(null);
            shown.dismiss();
        }
        super.performDestroy();
        manager = null;
    }
}
