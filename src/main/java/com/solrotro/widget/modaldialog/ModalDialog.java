package com.solrotro.widget.modaldialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

/**
 * A tip over the page: a bubble holding a content view (write), placed against an anchor view,
 * on a screen-wide layer (getFlags); it fades in and out as set, and with describeContents a touch
 * on the layer closes it.
 */
public class ModalDialog {
    final Context context;
    /** The view the bubble shows. */
    public View write;
    /** Where the bubble sits against its anchor: 1 below it, otherwise above it. */
    int position;
    View anchor;
    int bubbleColor = Color.WHITE;
    long showDuration;
    float showFromAlpha = 1f;
    float showToAlpha = 1f;
    long hideDuration;
    float hideFromAlpha = 1f;
    float hideToAlpha = 1f;
    /** A touch anywhere closes the tip. */
    public boolean describeContents;
    /** The screen-wide layer the bubble lies on. */
    public final RelativeLayout getFlags;
    /** The bubble. */
    public final RelativeLayout MediaBrowserCompat$MediaItem;
    public Dialog dialog;
    /** Told when the tip closes. */
    public OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }
    /** The tip shown last, until it closes. */
    static ModalDialog shown;

    public final View.OnTouchListener isBrowsable = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (describeContents && event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    public ModalDialog(Context context) {
        this.context = context;
        getFlags = new RelativeLayout(context);
        MediaBrowserCompat$MediaItem = new RelativeLayout(context);
    }

    public ModalDialog setPosition(int position) {
        this.position = position;
        return this;
    }

    public ModalDialog setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public ModalDialog setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        return this;
    }

    /** The fade of showing (true) or of closing (false): its length in ms and its alpha from/to. */
    public ModalDialog setFade(boolean showing, int duration, float fromAlpha, float toAlpha) {
        if (showing) {
            showDuration = duration;
            showFromAlpha = fromAlpha;
            showToAlpha = toAlpha;
        } else {
            hideDuration = duration;
            hideFromAlpha = fromAlpha;
            hideToAlpha = toAlpha;
        }
        return this;
    }

    /** Lays the bubble out against the anchor; cancelable: the back key closes it. */
    public ModalDialog create(boolean cancelable) {
        MediaBrowserCompat$MediaItem.setBackgroundColor(bubbleColor);
        if (write != null) {
            MediaBrowserCompat$MediaItem.addView(write);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            params.topMargin = position == 1 ? location[1] + anchor.getHeight() : Math.max(0, location[1] - anchor.getHeight());
        }
        getFlags.addView(MediaBrowserCompat$MediaItem, params);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(getFlags);
        dialog.setCancelable(cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public void show() {
        if (dialog == null) {
            create(true);
        }
        dialog.show();
        shown = this;
        fade(showDuration, showFromAlpha, showToAlpha);
    }

    /** Closes the tip that is shown, if any. */
    public static void dismissShown() {
        if (shown != null) {
            shown.dismiss();
        }
    }

    public void dismiss() {
        fade(hideDuration, hideFromAlpha, hideToAlpha);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (shown == this) {
            shown = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void fade(long duration, float fromAlpha, float toAlpha) {
        if (duration > 0) {
            AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
            animation.setDuration(duration);
            MediaBrowserCompat$MediaItem.startAnimation(animation);
        }
    }
}
