/*
 * Wraps a CustomPopUpWindow with the setup popovers share: a subclass sets a content view through
 * setContentView, calls showPopup to configure the window, then shows the window itself. The
 * window and window manager are created once in the constructor and reused for every show.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.solrotro.android.widget.CustomPopUpWindow;

public class BasePopOver {
    protected Context context;
    protected CustomPopUpWindow popupWindow;
    protected View contentView;
    protected WindowManager windowManager;
    protected OnCloseListener dismissListener;
    protected Drawable background = null;

    public BasePopOver(final FragmentActivity context) {
        this.context = context;
        this.popupWindow = new CustomPopUpWindow(context);
        this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Each touch sets dismissBlocked before the outside check; returning false for
                // other touches leaves them to normal handling.
                BasePopOver.this.popupWindow.dismissBlocked = true;
                // Touch outside the popup closes it
                if (motionEvent.getAction() == 4) {
                    BasePopOver.this.popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Subclasses read the display size from this manager when placing the popup.
        this.windowManager = (WindowManager)context.getSystemService("window");
    }

    protected void onDismiss() {
    }

    /**
     * Runs before each show: it throws if no content view was set, uses an empty BitmapDrawable
     * when no background was given, sizes the window to wrap its content (-2), makes it focusable
     * and closable by an outside touch, and clears dismissBlocked.
     */
    protected final void showPopup() {
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        if (this.background == null) {
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        else {
            this.popupWindow.setBackgroundDrawable(this.background);
        }
        this.popupWindow.setWidth(-2);
        this.popupWindow.setHeight(-2);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setContentView(this.contentView);
        this.popupWindow.dismissBlocked = false;
    }

    public final void setContentView(final View contentView) {
        this.contentView = contentView;
        this.popupWindow.setContentView(this.contentView);
    }

    public final void dismiss() {
        this.popupWindow.dismiss();
    }

    /**
     * The listener is kept here and also handed to the window.
     */
    public final void setDismissListener(final OnCloseListener dismissListener) {
        this.dismissListener = dismissListener;
        this.popupWindow.setDismissListener(this.dismissListener);
    }

    public final boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public interface OnCloseListener
    {
        void onClosed();
    }
}
