/*
 * Shows a popup with a pointer arrow beside an anchor, which is either a whole view or a rectangle
 * inside a view. The constructor inflates one of two layouts, embeds the caller's view at a
 * density-scaled size and measures the arrow drawables. Each public showAnchoredTo turns its
 * anchor into a screen rectangle, calls showPopup from BasePopOver and passes the rectangle to the
 * private placement method. That method picks a side, calls setArrowPosition to show one arrow at
 * the right offset, then calls showAtLocation on the shared popupWindow. Arrow visibility left by
 * one show feeds the size sums of the next.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrotro.android.utils.UIUtils;
import com.solrotro.cepsubesi.R;

public final class ArrowPopOver extends BasePopOver implements PopupWindow.OnDismissListener {
    public static String TYPE_LIST = "LIST";
    public static String RESULT_NOK = "NOK";
    private ImageView arrowDown;
    private ImageView arrowLeft;
    /**
     * Height of the second arrow drawable; half of it centres the left and right arrows on their
     * offset.
     */
    private int arrowHeight;
    /**
     * Width of the first arrow drawable; half of it centres the up and down arrows on their
     * offset.
     */
    private int arrowWidth;
    /**
     * Height of the first arrow drawable, added to or taken from the content size in the placement
     * sums.
     */
    private int arrowSize;
    private boolean needsReposition;
    private Animation popAnimation;
    private int displayMode;
    private boolean animateOnShow;
    /**
     * When true, placements measured from the anchor's centre are tried after every edge placement
     * fails; false by default.
     */
    public boolean allowFlip = false;
    private ImageView arrowRight;
    private ImageView arrowUp;
    private ViewGroup scrollContainer;
    private LayoutInflater inflater;
    private TextView titleView;

    public ArrowPopOver(final FragmentActivity activity, final View view, final LinearLayout.LayoutParams layoutParams, final String type, final String title) {
        super(activity);
        this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        this.popAnimation = AnimationUtils.loadAnimation(activity, 2130968595);
        // Overshooting curve for the pop-in animation
        this.popAnimation.setInterpolator(new Interpolator() {
            @Override
            public final float getInterpolation(final float input) {
                // The curve is 1.2 - (1.55x - 1.1)^2: x=0 gives -0.01, it peaks at 1.2 near
                // x=0.71, and x=1 gives about 0.9975, so the animation runs past its end value and
                // settles back.
                final float shifted = 1.55f * input - 1.1f;
                return 1.2f - shifted * shifted;
            }
        });
        // One throwaway ImageView measures both arrow drawables: the first gives arrowWidth and
        // arrowSize, the second only arrowHeight.
        final ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(activity.getResources().getDrawable(2130838301));
        UIUtils.measureView(imageView);
        this.arrowWidth = imageView.getMeasuredWidth();
        this.arrowSize = imageView.getMeasuredHeight();
        imageView.setImageDrawable(activity.getResources().getDrawable(2130838302));
        UIUtils.measureView(imageView);
        this.arrowHeight = imageView.getMeasuredHeight();
        Object contentView;
        // The type is trimmed, so " LIST " also picks the list layout; any other string picks the
        // plain one, and a null type throws.
        if (type.trim().equals(ArrowPopOver.TYPE_LIST)) {
            contentView = this.inflater.inflate(R.layout.pop_over_widget_for_list_view, null);
        }
        else {
            contentView = this.inflater.inflate(R.layout.pop_over_widget, null);
        }
        super.contentView = (ViewGroup)contentView;
        this.scrollContainer = (ViewGroup)this.contentView.findViewById(R.id.scroll);
        this.titleView = (TextView)this.contentView.findViewById(R.id.popOverTitle);
        // The title is shown only for a non-null, non-empty string; otherwise the layout's own
        // visibility stays.
        if (title != null && !"".equals(title)) {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        final View viewById = this.contentView.findViewById(R.id.content);
        final View addContainer = this.contentView.findViewById(R.id.contentAdd);
        // Width and height are treated as dp and scaled to pixels, e.g. 200 at density 2.0 becomes
        // 400; this writes into the caller's LayoutParams object.
        layoutParams.width = (int)(layoutParams.width * activity.getResources().getDisplayMetrics().density);
        layoutParams.height = (int)(layoutParams.height * activity.getResources().getDisplayMetrics().density);
        viewById.setLayoutParams(layoutParams);
        ((LinearLayout)addContainer).removeAllViews();
        ((LinearLayout)addContainer).addView(view);
        this.arrowDown = (ImageView)this.contentView.findViewById(R.id.arrow_down);
        this.arrowUp = (ImageView)this.contentView.findViewById(R.id.arrow_up);
        this.arrowRight = (ImageView)this.contentView.findViewById(R.id.arrow_right);
        this.arrowLeft = (ImageView)this.contentView.findViewById(R.id.arrow_left);
        // Also hands the content to the popup window; showPopup throws if no content view was set.
        super.setContentView(this.contentView);
        this.displayMode = 4;
        this.animateOnShow = true;
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * The anchor rectangle is the view's on-screen top-left plus its laid-out width and height,
     * e.g. a view at (40, 600) sized 100x50 gives (40, 600, 140, 650).
     */
    public final void showAnchoredTo(final View view) {
        this.showPopup();
        final int[] location = new int[2];
        this.needsReposition = false;
        view.getLocationOnScreen(location);
        UIUtils.measureView(view);
        final Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        showAnchoredTo(view, anchorRect);
    }

    /**
     * Anchored to a region of a view (bounds in the view's own coordinates), such as a day cell
     * that a CalendarView draws itself.
     */
    public final void showAnchoredTo(final View parent, final RectF bounds) {
        this.showPopup();
        final int[] location = new int[2];
        this.needsReposition = false;
        parent.getLocationOnScreen(location);
        // Bounds are shifted by the parent's screen position and cast to int, dropping fractions:
        // parent at (100, 300) with bounds (20.7, 40.2, 60.9, 80.5) gives (120, 340, 160, 380).
        showAnchoredTo(parent, new Rect(location[0] + (int) bounds.left, location[1] + (int) bounds.top,
                location[0] + (int) bounds.right, location[1] + (int) bounds.bottom));
    }

    /**
     * Tries sides in a fixed priority: centred above, below, right and left; then above or below
     * shifted toward a screen edge; then right or left with a different arrow offset; then, with
     * allowFlip, four sides measured from the anchor's centre. Gravity 0 in each showAtLocation
     * makes x and y the screen position of the popup's top-left corner.
     */
    private void showAnchoredTo(final View view, final Rect anchorRect) {
        UIUtils.measureView(this.contentView);
        int measuredWidth = this.contentView.getMeasuredWidth();
        int measuredHeight = this.contentView.getMeasuredHeight();
        final int width = super.windowManager.getDefaultDisplay().getWidth();
        final int height = super.windowManager.getDefaultDisplay().getHeight();
        int popupHeight = measuredHeight;
        int popupWidth = measuredWidth;
        // Two sizes per axis: measuredHeight without a top or bottom arrow, popupHeight with one.
        // With both vertical arrows hidden the measure lacks an arrow, so arrowSize is added; with
        // one shown from an earlier call it is taken off. E.g. content 300x200, no arrows,
        // arrowSize 20: measuredWidth 300, popupWidth 320, measuredHeight 200, popupHeight 220.
        if (this.arrowUp.getVisibility() == View.GONE && this.arrowDown.getVisibility() == View.GONE) {
            popupHeight = measuredHeight + this.arrowSize;
        }
        else {
            measuredHeight -= this.arrowSize;
        }
        if (this.arrowLeft.getVisibility() == View.GONE && this.arrowRight.getVisibility() == View.GONE) {
            popupWidth = measuredWidth + this.arrowSize;
        }
        else {
            measuredWidth -= this.arrowSize;
        }
        // Try above, below, right and left of the anchor centred first, then shifted placements
        if (anchorRect.top > popupHeight && (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2 && width - (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2) {
            this.setArrowPosition(true, false, false, false, measuredWidth / 2, popupHeight / 2);
            // On a 1080-wide screen, anchor (500, 1000, 580, 1060) with measuredWidth 300 and
            // popupHeight 220 has centre 540, so the popup goes to (390, 780) with the arrow 150
            // px from its left edge.
            super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2, anchorRect.top - popupHeight);
        }
        else if (height - anchorRect.bottom > popupHeight && (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2 && width - (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2) {
            this.setArrowPosition(false, true, false, false, measuredWidth / 2, popupHeight / 2);
            super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2, anchorRect.bottom);
        }
        else if (width - anchorRect.right > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2 && height - (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2) {
            // The popup starts at the anchor's right edge and is centred on it vertically; the
            // arrow sits at half the arrowless height.
            this.setArrowPosition(false, false, true, false, popupWidth / 2, measuredHeight / 2);
            super.popupWindow.showAtLocation(view, 0, anchorRect.right, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (anchorRect.left > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2 && height - (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2) {
            this.setArrowPosition(false, false, false, true, popupWidth / 2, measuredHeight / 2);
            super.popupWindow.showAtLocation(view, 0, anchorRect.left - popupWidth, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (anchorRect.top > popupHeight && (anchorRect.left + anchorRect.right) / 2 > width / 2) {
            // Too close to the right edge to centre, so the popup moves left by the overflow
            // measuredWidth/2 - (width - centre). Width 1080, centre 1000, measuredWidth 300:
            // overflow 70, popup x 780 so its right edge meets the screen edge, and the arrow
            // offset becomes 220, still over the centre.
            this.setArrowPosition(true, false, false, false, measuredWidth / 2 + (measuredWidth / 2 - (width - (anchorRect.left + anchorRect.right) / 2)), popupHeight / 2);
            super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2 - (measuredWidth / 2 - (width - (anchorRect.left + anchorRect.right) / 2)), anchorRect.top - popupHeight);
        }
        else if (anchorRect.top > popupHeight && (anchorRect.left + anchorRect.right) / 2 < width / 2) {
            // Close to the left edge, the popup is pinned at x 0, so the arrow offset equals the
            // anchor's centre x.
            this.setArrowPosition(true, false, false, false, (anchorRect.left + anchorRect.right) / 2, popupHeight / 2);
            super.popupWindow.showAtLocation(view, 0, 0, anchorRect.top - popupHeight);
        }
        else if (height - anchorRect.bottom > popupHeight && (anchorRect.left + anchorRect.right) / 2 > width / 2) {
            this.setArrowPosition(false, true, false, false, measuredWidth / 2 + (measuredWidth / 2 - (width - (anchorRect.left + anchorRect.right) / 2)), popupHeight / 2);
            super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2 - (measuredWidth / 2 - (width - (anchorRect.left + anchorRect.right) / 2)), anchorRect.bottom);
        }
        else if (height - anchorRect.bottom > popupHeight && (anchorRect.left + anchorRect.right) / 2 < width / 2) {
            this.setArrowPosition(false, true, false, false, (anchorRect.left + anchorRect.right) / 2, popupHeight / 2);
            super.popupWindow.showAtLocation(view, 0, 0, anchorRect.bottom);
        }
        else if (width - anchorRect.right > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 > width / 2) {
            // The arrow's vertical offset here is measuredHeight minus the anchor's centre y minus
            // arrowSize, while the popup is placed as in the centred right case.
            this.setArrowPosition(false, false, true, false, popupWidth / 2, measuredHeight - (anchorRect.bottom + anchorRect.top) / 2 - this.arrowSize);
            super.popupWindow.showAtLocation(view, 0, anchorRect.right, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (width - anchorRect.right > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 < width / 2) {
            this.setArrowPosition(false, false, true, false, popupWidth / 2, measuredHeight - (anchorRect.bottom + anchorRect.top) / 2 - this.arrowSize);
            super.popupWindow.showAtLocation(view, 0, anchorRect.right, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (anchorRect.left > popupWidth && (anchorRect.left + anchorRect.right) / 2 > width / 2) {
            this.setArrowPosition(false, false, false, true, popupWidth / 2, measuredHeight - (anchorRect.bottom + anchorRect.top) / 2 - this.arrowSize);
            super.popupWindow.showAtLocation(view, 0, anchorRect.left - popupWidth, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (anchorRect.left > popupWidth && (anchorRect.left + anchorRect.right) / 2 < width / 2) {
            this.setArrowPosition(false, false, false, true, popupWidth / 2, measuredHeight - (anchorRect.bottom + anchorRect.top) / 2 - this.arrowSize);
            super.popupWindow.showAtLocation(view, 0, anchorRect.left - popupWidth, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
        }
        else if (this.allowFlip) {
            // Fall back to anchoring at the centre of the anchor view
            if ((anchorRect.top + anchorRect.bottom) / 2 > popupHeight && (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2 && width - (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2) {
                // Same four sides as the first cases, but both the space test and the position use
                // the anchor's centre point, so the popup may cover part of the anchor.
                this.setArrowPosition(true, false, false, false, measuredWidth / 2, popupHeight / 2);
                super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2, (anchorRect.top + anchorRect.bottom) / 2 - popupHeight);
            }
            else if (height - (anchorRect.top + anchorRect.bottom) / 2 > popupHeight && (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2 && width - (anchorRect.left + anchorRect.right) / 2 > measuredWidth / 2) {
                this.setArrowPosition(false, true, false, false, measuredWidth / 2, popupHeight / 2);
                super.popupWindow.showAtLocation(view, 0, (anchorRect.left + anchorRect.right) / 2 - measuredWidth / 2, (anchorRect.top + anchorRect.bottom) / 2);
            }
            else if (width - (anchorRect.right + anchorRect.left) / 2 > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2 && height - (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2) {
                this.setArrowPosition(false, false, true, false, popupWidth / 2, measuredHeight / 2);
                super.popupWindow.showAtLocation(view, 0, (anchorRect.right + anchorRect.left) / 2, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
            }
            else if ((anchorRect.right + anchorRect.left) / 2 > popupWidth && (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2 && height - (anchorRect.top + anchorRect.bottom) / 2 > measuredHeight / 2) {
                this.setArrowPosition(false, false, false, true, popupWidth / 2, measuredHeight / 2);
                super.popupWindow.showAtLocation(view, 0, (anchorRect.right + anchorRect.left) / 2 - popupWidth, (anchorRect.bottom - anchorRect.top) / 2 + anchorRect.top - measuredHeight / 2);
            }
        }
        // If allowFlip is false and no case matches, no showAtLocation call is made here, yet the
        // animation is still started.
        if (this.animateOnShow) {
            this.scrollContainer.startAnimation(this.popAnimation);
        }
    }

    /**
     * Hides all four arrows, then shows at most one, checked in the order b, b2, b3, b4: above the
     * anchor (b) shows the down arrow, below (b2) the up arrow, right of it (b3) the left arrow,
     * left of it (b4) the right arrow. n is the horizontal offset for up and down arrows, n2 the
     * vertical one for the side arrows.
     */
    private void setArrowPosition(final boolean b, final boolean b2, final boolean b3, final boolean b4, final int n, final int n2) {
        this.arrowUp.setVisibility(View.GONE);
        this.arrowDown.setVisibility(View.GONE);
        this.arrowRight.setVisibility(View.GONE);
        this.arrowLeft.setVisibility(View.GONE);
        if (b) {
            this.arrowDown.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams)this.arrowDown.getLayoutParams()).leftMargin = n - this.arrowWidth / 2;
            // leftMargin n - arrowWidth/2 centres the arrow on n, e.g. n 150 with arrowWidth 30
            // gives 135; setting the params again makes the view lay out anew.
            this.arrowDown.setLayoutParams(this.arrowDown.getLayoutParams());
        }
        else if (b2) {
            this.arrowUp.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams)this.arrowUp.getLayoutParams()).leftMargin = n - this.arrowWidth / 2;
            this.arrowUp.setLayoutParams(this.arrowUp.getLayoutParams());
        }
        else if (b3) {
            this.arrowLeft.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams)this.arrowLeft.getLayoutParams()).topMargin = n2 - this.arrowHeight / 2;
            // topMargin n2 - arrowHeight/2 centres the side arrow on n2 vertically.
            this.arrowLeft.setLayoutParams(this.arrowLeft.getLayoutParams());
        }
        else if (b4) {
            this.arrowRight.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams)this.arrowRight.getLayoutParams()).topMargin = n2 - this.arrowHeight / 2;
            this.arrowRight.setLayoutParams(this.arrowRight.getLayoutParams());
        }
    }

    /**
     * Sets dismissBlocked on the window before dismissing, as the touch interceptor in BasePopOver
     * does for each touch.
     */
    public final void dismissPopup() {
        super.popupWindow.dismissBlocked = true;
        super.dismiss();
    }
}
