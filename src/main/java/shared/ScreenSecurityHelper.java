package shared;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a page's content out of screenshots, screen recordings and the recent apps preview while
 * it shows payment or card data.
 */
public final class ScreenSecurityHelper {

    private ScreenSecurityHelper() {
    }

    public static final class Guard {

        private Guard() {
        }

        /** Turns the guard on (true) or off (false) for the activity's window. */
        public static void write(Activity activity, boolean secure) {
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            if (secure) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
