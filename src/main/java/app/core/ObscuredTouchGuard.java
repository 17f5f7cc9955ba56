package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.dialog.GTDialog;

/** Helps execute actions based on how touches over the monitored view is intercepted during various
 * operating modes.
 *
 * An obscured touch is the one that has happened when a part of the screen is obscured,
 * as in click jacking.
 *
 * Starting with API level 9, Android allows developers to decide what to do when touches are
 * obscured, for example by setting {@link WebView#setFilterTouchesWhenObscured(boolean)} on the
 * target view.
 *
 * This class receives a {@link WebView} as input on {@link #install(WebView)} method and,
 * depending on the {@link ObscuredTouchGuard#mode}, either sets this flag on it or listens for
 * touch events to react on obscured touches and convey a cautionary text to the user.
 */
public final class ObscuredTouchGuard {

    /**
     * - {@code 0}: The defensive behavior is disabled and no exception is thrown. All touches are
     * treated as normal actions.
     * - {@code 1}: Ignore everything. Set {@link WebView#setFilterTouchesWhenObscured(boolean)}
     * and do nothing even if an obscured touch is detected.
     * - {@code 2}: Do NOT set {@link WebView#setFilterTouchesWhenObscured(boolean)}.
     * Detect obscured touches on our side and record the detection, but still propagate
     * the touch event. Unsupported modes fall back to this one.
     * - {@code 3}: Do NOT set {@link WebView#setFilterTouchesWhenObscured(boolean)}.
     * Instead let event be propagated and do the detection on our side.
     * Do NOT propagate obscured events if user chooses so.
     * - {@code 4}: Do NOT set {@link WebView#setFilterTouchesWhenObscured(boolean)}.
     * Instead let event be propagated and do the detection on our side.
     * Proactively REJECT obscure events, not even delivering them if obscuredness is detected.
     */
    int mode;
    /**
     * Number of consecutive obscured touch releases needed to report obscuredness; at least 1
     * whenever the mode is not 0.
     */
    private int threshold;
    /** A message to display to the user if an obscured touch is detected in operation modes 3 and 4. */
    String message;

    /**
     * Obscured releases counted since the last unobscured one or the last report.
     */
    private int tapCount = 0;
    
    /** Constructor
     * @param mode One of the supported operating modes. @see {@link ObscuredTouchGuard#mode} javadoc
     * @param threshold Detection threshold: the number of consecutive obscured touches after which
     *                  obscuredness is reported. Minimum 1. If something less supplied,
     *                  minimum is set.
     * @param message The message to display around if an obscured touch is detected.
     *                If left {@code null}, empty or "disabled", no message is kept.
     *                Note that this field is only applicable for operating modes 3 and 4.
     *                For all others, it is ignored.
     * */
    public ObscuredTouchGuard(final int mode, final int threshold, final String message) {
        /** The API to set the obscured flag is available only on this API level or after. */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && mode != 0) {
            // With mode 0 or below API 9, threshold and message keep their defaults and the guard
            // stays off.
            try {
                // Any value other than 0 to 4 falls back to mode 2, detect and record only.
                if (mode != 0 && 1 != mode && 2 != mode && 3 != mode && 4 != mode) {
                    this.mode = 2;
                } else {
                    this.mode = mode;
                }
                if (threshold > 0) {
                    this.threshold = threshold;
                } else {
                    this.threshold = 1;
                }
                // The check ignores case and surrounding blanks, so " Disabled " also clears the
                // message.
                if (TextUtils.isEmpty(message) || "disabled".equalsIgnoreCase(message.trim())) {
                    this.message = null;
                } else {
                    this.message = message.trim();
                }
            } catch (Exception e) {
                // If setup fails, fall back to the framework's own filtering.
                this.mode = 1;
            }
        }
        else {
            this.mode = 0;
        }
    } // ..ObscuredTouchGuard(...)

    
    /** Installs obscured touch detector and handler. Make sure primary view in the layout is passed.
     * Not the sub views. */
    public final void install(final WebView webView) {
        // The stored flag is reset on every install, even when the guard is off, so
        // isObscuredDetected reports only what happened since then.
        PreferenceStore2.putBoolean3(webView.getContext(), "OBSCURE_DETECTED", false);

        /** The API to set the obscured flag is available only on this API level or after. */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || mode == 0) {
            return;
        }

        try {
            if (1 == mode) {
                // Mode 1 leaves it to the framework, which drops obscured touches; nothing is
                // recorded and no dialog is shown.
                webView.setFilterTouchesWhenObscured(true);
            } else if (mode == 0) {
                // do nothing. return.
            } else {

                // A view holds a single touch listener, so this replaces any one set before.
                webView.setOnTouchListener(new View.OnTouchListener() {

                    /** indicates that an obscured application window was detected. */
                    boolean obscured = false;
                    // Only the mode 3 dialog sets this; false until the user chooses to proceed.
                    boolean allowProceed = false;

                    @Override
                    public final boolean onTouch(View v, MotionEvent event) {
                        try {
                            // Only the release is checked; down and move events always reach the
                            // WebView. Returning false passes the event on, true consumes it.
                            if (event.getAction() != MotionEvent.ACTION_UP) {
                                return false;
                            }
                            final Context context = v.getContext();
                            // Once set, obscured is never cleared for this listener, so every
                            // later release is handled by mode alone without checking the flag
                            // again.
                            if (obscured) {
                                if (4 == mode) {
                                    // reject the event
                                    return true;
                                } else if (3 == mode) {
                                    // deliver the event only if the user chose to proceed
                                    return !allowProceed;
                                } else {
                                    return false;
                                }
                            } else {
                                // The system sets this flag when another visible window covered
                                // the view while the touch was delivered.
                                if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
                                    // E.g. with threshold 3, the first two obscured releases pass
                                    // through and the third switches to obscured state. An
                                    // unobscured release in between starts the count again.
                                    if (registerTap()) {
                                        obscured = true;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    resetTapCount();
                                    obscured = false;
                                    return false;
                                }
                            }
                            // if obscured
                            PreferenceStore2.putBoolean3(context, "OBSCURE_DETECTED", true);

                            /* here we are in obscured state. need to either silently reject, or show
                            the dialog BUT be able to preserve event thereafter. */

                            final GTDialog dlg;
                            // Mode 4: an error dialog whose button closes the WebView's activity;
                            // the triggering release is consumed.
                            if (4 == mode) {
                                // reject the event
                                dlg = GTDialog.newInstance(
                                        context.getResources().getString(ResourceIds.StringIds.err),
                                        message,
                                        GTDialog.GTDialogContentType.TYPE_OK,
                                        GTDialog.GTDialogType.ERROR_DIALOG
                                );
                                dlg.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(final int buttonKey) {
                                        try {
                                            ((Activity) ((View)webView).getContext()).finish();
                                        } catch (final Exception e) {}
                                    }
                                };
                                try {
                                    // Needs a FragmentActivity context; otherwise no dialog is
                                    // shown but the event is still consumed.
                                    dlg.show(((FragmentActivity)context).getSupportFragmentManager(), "obscure_dialog");
                                } catch (final Throwable t) {
                                    // swallow
                                }
                                return true;
                            } else if (3 == mode) {
                                // let the user decide whether the event may be delivered
                                dlg = GTDialog.newInstance(
                                        context.getResources().getString(ResourceIds.StringIds.warning),
                                        message,
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                        GTDialog.GTDialogType.DEFAULT
                                );
                                dlg.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(final int buttonKey) {
                                        try {
                                            // -2 closes the screen, -1 lets later releases
                                            // through; other keys change nothing.
                                            if (-2 == buttonKey) {
                                                // reject event and close the screen
                                                allowProceed = false;
                                                ((Activity) ((View)webView).getContext()).finish();
                                            } else if (-1 == buttonKey) {
                                                // allow event to process
                                                allowProceed = true;
                                            }
                                        } catch (final Exception e) {}
                                    }
                                };
                                try {
                                    dlg.show(((FragmentActivity)context).getSupportFragmentManager(), "obscure_dialog");
                                } catch (final Throwable t) {
                                    // swallow
                                }
                                // The release that opened the dialog is consumed even if the user
                                // later proceeds.
                                return true;
                            } else {
                                // Mode 2 only records the detection and delivers the event.
                                return false;
                            }
                        } catch (final Exception e) {
                            // Any failure lets the event through.
                            return false;
                        }
                    } // ..onTouch(...)

                }); // ..onTouchListener

            } // ..else
        } catch (final Exception e) {
            // swallow
        }

    } // ..install(...)

    /** Synchronized. Increments the tap count and returns if the detection threshold is hit. */
    final synchronized boolean registerTap() {
        // Reaching the threshold resets the count, so a further report needs a full new run of
        // obscured releases.
        tapCount++;
        if (tapCount >= threshold) {
            resetTapCount();
            return true;
        } else {
            return false;
        }
    } // ..registerTap()
    
    /** Synchronized. Resets the tap count. */
    public final synchronized void resetTapCount() {
        tapCount = 0;
    } // ..resetTapCount()

    /** Access to global is obscured detected flag. */
    public static boolean isObscuredDetected() {
        // Reads the flag written by install and the listener; false if it cannot be read.
        try {
            return PreferenceStore2.getBoolean3(
                    GBApplication.getInstance().getApplicationContext(),
                    "OBSCURE_DETECTED"
            );
        } catch (final Throwable t) {
            // swallow
        }
        return false;
    }

}
