// Stand-in for AndroidX WindowInsetsControllerCompat (androidx.core.view.WindowInsetsControllerCompat):
// light status/navigation bar appearance through the window's framework WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerCompat {
    private final WindowInsetsController controller;

    /**
     * Needs API 30, since it takes the window's framework controller and ignores the view;
     * AndroidX also works on lower levels.
     */
    public WindowInsetsControllerCompat(Window window, View view) {
        controller = window.getInsetsController();
    }

    public boolean isAppearanceLightStatusBars() {
        return has(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public void setAppearanceLightStatusBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    public boolean isAppearanceLightNavigationBars() {
        return has(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    private boolean has(int flag) {
        return (controller.getSystemBarsAppearance() & flag) != 0;
    }

    private void set(int flag, boolean on) {
        controller.setSystemBarsAppearance(on ? flag : 0, flag);
    }
}
