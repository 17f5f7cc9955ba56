/*
 * Screen helpers that map an orientation code to a requested orientation, read the display size,
 * and size activity windows shown as dialogs. applyDialogLayout and getDialogWidthLimit both take
 * a percentage of the shorter display side from getDisplaySize. applyDialogLayout also stores its
 * result in the static dialogWidth and dialogHeight for other code to read.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.solrotro.pfm.activity.ReceiptSendEmailActivity;
import com.solrotro.pfm.activity.ReceiptShowActivity;

public final class ScreenUtils {
    /**
     * Holds the size last set by applyDialogLayout. It stays 0 until that method first runs.
     */
    public static int dialogWidth;
    public static int dialogHeight;

    /**
     * Codes 0 and 1 match ActivityInfo's landscape and portrait constants. Before Gingerbread, a 0
     * or 1 is applied as is, anything else becomes USER, and nothing is set if the code equals the
     * current one. From Gingerbread on, 0 becomes sensor landscape, 1 sensor portrait, and
     * anything else USER, set on every call.
     */
    public static void setScreenOrientation(final FragmentActivity act, final int orientation) {
        final int currentOrientation = act.getRequestedOrientation();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            if (currentOrientation != orientation) {
                if (orientation == 0 || orientation == 1) {
                    act.setRequestedOrientation(orientation);
                } else {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
            }
        } else {
            if (orientation == 0) {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (orientation != 1) {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Returns {width, height} in pixels. Point-based getSize is used on API 13 and above, and only
     * when the context is an Activity; otherwise the deprecated getters are used.
     */
    public static int[] getDisplaySize(final Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final int[] result = new int[2];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && context instanceof Activity) {
            final Point size = new Point();
            display.getSize(size);
            result[0] = size.x;
            result[1] = size.y;
        } else {
            result[0] = display.getWidth(); // deprecated
            result[1] = display.getHeight(); // deprecated
        }
        return result;
    }

    public static void applyDialogLayout(final Context context) {
        int widthRatio = 70;
        int heightRatio = 90;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Matching is by exact class, so subclasses fall to the generic rule. The fixed sizes are
        // multiplied by density. For example, at density 2.0 ReceiptSendEmailActivity gets 946 x
        // 920 pixels.
        if (context.getClass().equals(ReceiptSendEmailActivity.class)) {
            widthRatio = (int) (473 * context.getResources().getDisplayMetrics().density);
            heightRatio = (int) (460 * context.getResources().getDisplayMetrics().density);
        } else if (context.getClass().equals(ReceiptShowActivity.class)) {
            widthRatio = (int) (728 * context.getResources().getDisplayMetrics().density);
            heightRatio = (int) (712 * context.getResources().getDisplayMetrics().density);
        } else {
            final int[] size = getDisplaySize(context);
            // Integer math truncates. For example, landscape 1920x1080 gives 1080*75/100 = 810
            // wide and 1080*90/100 = 972 high. Portrait 1080x1920 gives 1080*70/100 = 756 and 972.
            if (size[0] > size[1]) {
                widthRatio = 75;
                heightRatio = 90;
                widthRatio = size[1] * widthRatio / 100;
                heightRatio = size[1] * heightRatio / 100;
            } else {
                widthRatio = 70;
                heightRatio = 90;
                widthRatio = size[0] * widthRatio / 100;
                heightRatio = size[0] * heightRatio / 100;
            }
        }
        // The size is stored before the window is resized, so readers see the values just applied.
        dialogWidth = widthRatio;
        dialogHeight = heightRatio;

        ((Activity) context).getWindow().setLayout(widthRatio, heightRatio);
    }

    /**
     * Same width rule as the generic branch, without resizing the window or touching the statics.
     * For example, portrait 1080x1920 returns 756.
     */
    public static int getDialogWidthLimit(final Context context) {
        int widthRatio = 70;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int[] size = getDisplaySize(context);
        if (size[0] > size[1]) {
            widthRatio = 75;
            widthRatio = size[1] * widthRatio / 100;
        } else {
            widthRatio = 70;
            widthRatio = size[0] * widthRatio / 100;
        }
        return widthRatio;
    }
}
