package com.cisco.jabber.guest.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cisco.jabber.guest.sdk.util.Log;

import java.util.EnumSet;

public class DataView extends BaseTextureViewLayout {
    private static final int LAYOUT = R.layout.jgsdk_data_view;
    /** @brief The dialog asking the user to open the ongoing screen share activity from the ongoing call activity */
    public static class LaunchScreenShareDialogFragment extends DialogFragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View view = inflater.inflate(R.layout.jgsdk_launch_screen_share_dialog_fragment, container, false);
            // Transparent window background lets the inflated layout draw its own frame. Touching
            // outside does not cancel the dialog.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(false);
            return view;
        }
    }

    /** @brief The edges of the TextureView which are currently visible in the DataView */
    public enum VisibleEdges
    {
        LEFT, TOP, RIGHT, BOTTOM
    }
    private class DataViewActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
            // These callbacks fire for every activity of the application, not only the one hosting
            // this view.
            mIsAppInBackground = false;
            // A pending dismiss takes priority and also cancels a pending show, covering a share
            // that started and ended while the app was in the background.
            if (mDeferDismissScreenShareDialog)
            {
                dismissScreenShareDialog();
                if (mDeferShowScreenShareDialog)
                {
                    mDeferShowScreenShareDialog = false;
                }
            }
            else if (mDeferShowScreenShareDialog)
            {
                showScreenShareDialog();
            }
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            // While paused, showing or dismissing the fragment is deferred until resume.
            mIsAppInBackground = true;
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }
    }

    private class DataViewGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent motionEvent)
        {
            // Returning true on the down event makes onTouchEvent report the gesture as handled,
            // so this view keeps receiving the rest of the stream and onScroll and onDoubleTap can
            // fire.
            return true;
        }
        @Override
        public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY)
        {
            if(motionEventInsideTextureView(firstEvent) && motionEventInsideTextureView(secondEvent) && !mIsCurrentlyScaling)
            {
                handleScrollGesture(firstEvent, secondEvent, distanceX, distanceY);
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent)
        {
            if(motionEventInsideTextureView(motionEvent) && !mIsCurrentlyScaling)
            {
                handleDoubleTapGesture(motionEvent);
                return true;
            }
            return false;
        }
    }
    private class DataViewScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // keep track of when we're scaling
            mIsCurrentlyScaling = true;
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            handleScaleGesture(detector);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            // keep track of when we're scaling
            mIsCurrentlyScaling = false;
        }
    }

    /**
     * Double tap zooms only to this factor, which stays within the overall limits below.
     */
    private static final float MAX_DOUBLE_TAP_SCALE_FACTOR = 2.0f;
    /** @brief Maximum scale factor no matter scaling source per instance of TextureView */
    private static final float MAX_OVERALL_SCALE_FACTOR = 3.0f;
    private static final float MIN_OVERALL_SCALE_FACTOR = 1.0f;

    private boolean mIsCurrentlyScaling;

    /** @brief The detector for gestures */
    private GestureDetector mGestureDetector;

    /** @brief The detector for any scaling (two finger expand/pinch) */
    private ScaleGestureDetector mScaleGestureDetector;

    /** @brief Keep track of TextureView center for scaling computations */
    private PointF mTVCenter;
    /**
     * Top-left position that centers the unscaled TextureView. It is measured from the inner size
     * after padding and margins, while the extra space fields use the full available size.
     */
    private PointF mDefaultTVOrigin;

    private float mVerticalExtraSpace;
    private float mHorizontalExtraSpace;

    /** @brief the fragment used to show the message to confirm the user wishes to launch the ongoing share screen activity */
    private LaunchScreenShareDialogFragment mScreenShareDialog;

    /** @brief Whether the app is in the background or not; only relevant when the ActivityLifecycleCallbacks are available, otherwise assumed to be false */
    private boolean mIsAppInBackground;

    /** @brief If the screen share dialog was wanting to be shown while the app was in the background, set the boolean to true. */
    private boolean mDeferShowScreenShareDialog;

    /** @brief If the screen share dialog was wanting to be dismissed while the app was in the background, set the boolean to true
     *  Need to keep track of this in the case that the show remote screen share event came when the app as in the background
     *  but then the dismiss screen share event came before bringing the app back in the foreground*/
    private boolean mDeferDismissScreenShareDialog;

    /** The current ActivityLifecycleCallbacks object to use once registered for monitoring the application. */
    private DataViewActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    /**
     * 1.0 means unzoomed. Double tap and the scale limits compare against exact values.
     */
    private float mScaleFactor = 1.0f;


    public DataView(Context context) {
        super(context, LAYOUT);
        mTVCenter = new PointF();
        mDefaultTVOrigin= new PointF();
        mDeferShowScreenShareDialog = false;
        mDeferDismissScreenShareDialog = false;
        initAttributes(context);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        mTVCenter = new PointF();
        mDefaultTVOrigin= new PointF();
        mDeferShowScreenShareDialog = false;
        mDeferDismissScreenShareDialog = false;
        initAttributes(context);
    }

    public DataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        mTVCenter = new PointF();
        mDefaultTVOrigin= new PointF();
        mDeferShowScreenShareDialog = false;
        mDeferDismissScreenShareDialog = false;
        initAttributes(context);
    }

    /**
     * @brief Initialize the resources for the layout from the XML attributes.
     */
    private void initAttributes(Context context)
    {
        // Without this, the layout skips onDraw and resetTextureView would never run from there.
        setWillNotDraw(false);
        // for the alert dialog to launch the screen share
        mScreenShareDialog = new LaunchScreenShareDialogFragment();
        mScreenShareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        mGestureDetector = new GestureDetector(context, new DataViewGestureListener());

        mScaleGestureDetector = new ScaleGestureDetector(context, new DataViewScaleGestureListener());
    }

    /**
     * Handle any scaling and scrolling gestures which are specific to this view and pass on to parent to catch the rotation gesture
     * @param ev the motion event generated by the touch screen
     * @return if the gesture has been handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The scale detector is fed first so onScaleBegin sets mIsCurrentlyScaling before the
        // gesture listener checks it on the same event. Both detectors always see every event,
        // because both calls run before the results are combined.
        boolean scaleHandled = mScaleGestureDetector.onTouchEvent(ev);
        boolean gestureHandled = mGestureDetector.onTouchEvent(ev);

        if(gestureHandled || scaleHandled)
        {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // register for monitoring
        Application app = ((Activity) getContext()).getApplication();
        mActivityLifecycleCallbacks = new DataViewActivityLifecycleCallbacks();
        app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // unregister from monitoring
        Application app = ((Activity) getContext()).getApplication();
        // Unregisters the instance that onAttachedToWindow registered.
        app.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Process the new guest call instance available.
     *
     * @param guestCallIntent The Intent received for the new guest call instance.
     */
    @Override
    protected void processNewInstanceAvailable(Intent guestCallIntent)
    {
        super.processNewInstanceAvailable(guestCallIntent);
        JabberGuestCall instanceRef = getJabberGuestCallFromReference();
        if (instanceRef == null)
            return;

        instanceRef.setRemoteScreenShareTextureView(getTextureView(), this);
        // Registers this TextureView for the remote screen share before offering the dialog.
        // Nothing happens without a call instance.
        showScreenShareDialog();
    }

    /**
     * Process the call control event.
     * @param intent The Intent for the control event.
     */
    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        JabberGuestCall.CallControlEvent event = (JabberGuestCall.CallControlEvent) intent.getSerializableExtra("jgsdkCallControlEventValue");
        switch (event) {
            case remoteScreenShareStarted:
                Log.d("JabberGuestSDK", String.format("%s remoteScreenShareStarted", getClass().getSimpleName()));
                showScreenShareDialog();
                break;
            case remoteScreenShareEnded:
                Log.d("JabberGuestSDK", String.format("%s remoteScreenShareEnded", getClass().getSimpleName()));
                dismissScreenShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The first frame has been drawn onto the texture view.
     */
    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Once frames are drawn here, the prompt to open the screen share is dismissed.
        dismissScreenShareDialog();
    }

    /** The first frame after any potential postponement has been drawn. */
    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        dismissScreenShareDialog();
    }

    @Override
    public void onFrameSizeChanged(int newWidth, int newHeight) {
        super.onFrameSizeChanged(newWidth, newHeight);
        // Triggers onMeasure, which resizes the TextureView for the new frame aspect ratio.
        requestLayout();
    }
    /**
     * @brief Measure the size of the tree of views for this layout.
     * Select the maximum of the smallest measure which either maintains the aspect ratio or fits into the given space.
     * @param widthMeasureSpec the boundary constraints for the width with its associated MeasureSpec constraint type
     * @param heightMeasureSpec the boundary constraints for the height with its associated MeasureSpec constraint type
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Until a frame size is known, the ratios below would divide by zero, so the TextureView
        // keeps its existing layout params.
        if (mFrameWidth != 0 && mFrameHeight != 0) {
            // We've got a frame size. Do special measuring.
            measureTextureView(availableWidth, availableHeight);
        }

        // The TextureView params are set before super.onMeasure so this measure pass already uses
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Every pass through onDraw returns the TextureView to scale 1 at the default origin, so
        // any redraw of this layout drops the current zoom and pan.
        resetTextureView();
    }

    /**
     * Resize the internal view to fit as much as the layout as possible
     * while maintaining the aspect ratio if different
     * @param availableWidth the width allowed for the TextureView
     * @param availableHeight the height allowed for the TextureView
     */
    private void measureTextureView(int availableWidth, int availableHeight)
    {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getTextureView().getLayoutParams();
        int innerWidth = availableWidth - getPaddingLeft() - getPaddingRight() - params.rightMargin - params.leftMargin;
        int innerHeight = availableHeight - getPaddingTop() - getPaddingBottom() - params.topMargin - params.bottomMargin;

        // Fit the frame inside the space left after padding and margins while keeping its aspect
        // ratio. Example: 1080x1920 available, frame 1280x720: ratios 0.84375 and 2.667, min
        // 0.84375, so 1080x607, origin (0, 656.5), vertical extra 1313, center (540, 960).
        float widthRatio = (float)innerWidth / (float)mFrameWidth;
        float heightRatio = (float)innerHeight / (float) mFrameHeight;

        float scaleRatio = Math.min(widthRatio, heightRatio);

        int scaledWidth = (int) (scaleRatio * mFrameWidth);
        int scaledHeight = (int) (scaleRatio * mFrameHeight);

        // place the TV in the center of the DataView
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.gravity = Gravity.CENTER;

        // Orient the TextureView in the center of the DataView and define the remaining white space
        mDefaultTVOrigin.set((innerWidth - scaledWidth) / 2.0f, (innerHeight - scaledHeight) / 2.0f);

        // total size minus the actual size of the TextureView
        mVerticalExtraSpace = availableHeight - scaledHeight;
        mHorizontalExtraSpace = availableWidth - scaledWidth;

        mTVCenter.set(mDefaultTVOrigin.x + scaledWidth / 2.0f, mDefaultTVOrigin.y + scaledHeight / 2.0f);
    }

    /**
     * Shows the dialog which will allow the user to open the ongoing screen share activity if the call is in the JabberGuestCall.State.GuestCallStateConnected state
     * */
    private void showScreenShareDialog()
    {
        JabberGuestCall call = JabberGuestCall.getInstance();
        // only load the dialog if the call is setup correctly and the dialog is not already showing
        if (call != null && call.getState() == JabberGuestCall.State.GuestCallStateConnected &&
                mScreenShareDialog != null && (mScreenShareDialog.getDialog() == null || !mScreenShareDialog.getDialog().isShowing()))
        {
            if (!mIsAppInBackground)
            {
                FragmentManager manager = ((Activity) getContext()).getFragmentManager();
                mScreenShareDialog.show(manager, "SCREEN_SHARE_DIALOG_TAG");
                mDeferShowScreenShareDialog = false;
            }
            else
            {
                mDeferShowScreenShareDialog = true;
            }
        }
    }

    /** Hides the dialog which requested the user to open the ongoing screen share activity. */
    private void dismissScreenShareDialog()
    {
        // A pending deferred show is cancelled. Otherwise nothing happens unless the dialog is
        // showing. In the background, the dismiss is recorded and repeated on resume.
        mDeferShowScreenShareDialog = false;
        if (mScreenShareDialog != null && mScreenShareDialog.getDialog() != null && mScreenShareDialog.getDialog().isShowing())
        {
            if (!mIsAppInBackground)
            {
                mScreenShareDialog.dismiss();
                mDeferDismissScreenShareDialog = false;
            }
            else
            {
                mDeferDismissScreenShareDialog = true;
            }
        }
    }

    /** @brief Reset the scale factor back to the default for no scaling, no translation and in the center of the DataView
     *  Reset the center of the TextureView to be the center */
    private void resetTextureView()
    {
        TextureView textureView = getTextureView();
        mScaleFactor = 1.0f;
        textureView.setScaleX(mScaleFactor);
        textureView.setScaleY(mScaleFactor);

        // offset from the top left of the DataView so that everything is shifted into the center
        textureView.setX(mDefaultTVOrigin.x);
        textureView.setY(mDefaultTVOrigin.y);

        // Recomputes the default center from the laid-out size, matching what measureTextureView
        // set.
        mTVCenter.set(mDefaultTVOrigin.x + textureView.getWidth() / 2.0f, mDefaultTVOrigin.y + textureView.getHeight() / 2.0f);
    }

    /** @brief Return if the gesture for the provided motion event is within the boundaries of the TextureView
     * @param motionEvent the motion event to check if it is in the TextureView
     * @return true if and only if the motion event in within the TextureView, otherwise false
     */
    private boolean motionEventInsideTextureView(MotionEvent motionEvent)
    {
        // Take into account the scaling factor relative to the center of the TextureView.
        // This gets to the upper left corner of the scaled TextureView in DataView coordinates
        TextureView textureView = getTextureView();
        Rect motionEventRect = new Rect();
        float height = textureView.getHeight() * mScaleFactor;
        float width = textureView.getWidth() * mScaleFactor;

        // based on the portion that is cutoff in the DataView
        float scaleWidthOffset = mScaleFactor - 1.0f;
        // View scaling pivots on the view's center by default, and getX ignores scale, so the
        // scaled view extends (scale - 1) / 2 of its size past each side. Example: width 1080 at
        // scale 2 gives left = x - 540 and width 2160.
        float left = textureView.getX() - textureView.getWidth() * scaleWidthOffset * 0.50F;
        float top = textureView.getY() - textureView.getHeight() * scaleWidthOffset * 0.50F;

        // Coordinates are truncated to int, so touches within a pixel of an edge may fall either
        // side.
        motionEventRect.set((int) left, (int) top, (int) (left + width), (int) (top + height));
        return motionEventRect.contains((int)motionEvent.getX(), (int)motionEvent.getY());
    }

    /**
     * @brief Handles scroll event.
     * Translate the change in location by the distance in X and Y between motion events rather than the actual location.
     */
    private void handleScrollGesture(MotionEvent startingEvent, MotionEvent endingEvent, float distanceX, float distanceY)
    {
        TextureView textureView = getTextureView();
        RectF rect = getBoundedInnerCenterOfTextureView(getTextureView());

        // catch the case of overlapping and snap correctly to the edge
        if (distanceX < 0 && rect.left < mTVCenter.x && rect.left > (mTVCenter.x + distanceX))
        {
            distanceX = rect.left - mTVCenter.x;
        }
        else if (distanceX > 0 && rect.right > mTVCenter.x && rect.right < (mTVCenter.x + distanceX))
        {
            distanceX = rect.right - mTVCenter.x;
        }

        if (distanceY < 0 && rect.top < mTVCenter.y && rect.top > (mTVCenter.y + distanceY))
        {
            distanceY = rect.top - mTVCenter.y;
        }
        else if (distanceY > 0 && rect.bottom > mTVCenter.y && rect.bottom < (mTVCenter.y + distanceY))
        {
            distanceY = rect.bottom - mTVCenter.y;
        }

        // move in the direction of the gesture once the boundaries are crossed
        // ensure the texture view is scaled up in order to see overflow, check if the center point is inside square, if not move in the x or y for edges otherwise snap to a corner
        PointF newCenter = new PointF(mTVCenter.x + distanceX, mTVCenter.y + distanceY);
        // Both axes move only when the zoomed view overflows the DataView in both directions.
        // Otherwise only the axis that overflows may move.
        if (isPointContainedOrOnBoundaryOfRect(newCenter.x, newCenter.y, rect) && textureView.getHeight() * mScaleFactor > getHeight() && textureView.getWidth() * mScaleFactor > getWidth())
        {
            // left / right and top / bottom with moving x and y
            textureView.setX(textureView.getX() - distanceX);
            textureView.setY(textureView.getY() - distanceY);
            mTVCenter.set(newCenter);
        }
        // only the x has extra overflow (vertical portrait sharing a horizontal screen)
        else if (isPointContainedOrOnBoundaryOfRect(newCenter.x, mTVCenter.y, rect) && textureView.getWidth() * mScaleFactor > getWidth())
        {
            // left / right with moving only x
            textureView.setX(textureView.getX() - distanceX);
            mTVCenter.set(newCenter.x, mTVCenter.y);
        }
        // only the y has extra overflow (horizontal landscape sharing a vertical screen)
        else if (isPointContainedOrOnBoundaryOfRect(mTVCenter.x, newCenter.y, rect) && textureView.getHeight() * mScaleFactor > getHeight())
        {
            // top / bottom with moving only y
            textureView.setY(textureView.getY() - distanceY);
            mTVCenter.set(mTVCenter.x, newCenter.y);
        }
    }

    /**
     * @brief The even corresponds to a double tap. Reset to default if already zoomed or zoom to MAX_DOUBLE_TAP_SCALE_FACTOR and center on the DataView the point tapped.
     * @param ev the event corresponding to the double tap
     */
    private void handleDoubleTapGesture(MotionEvent ev)
    {
        TextureView textureView = getTextureView();

        float x = ev.getX();
        float y = ev.getY();

        // Exact comparison works because resetTextureView and the scale clamp set exactly 1.0. Any
        // other zoom, including pinch zoom, makes a double tap reset.
        if (mScaleFactor == 1.0f)
        {
            mScaleFactor = MAX_DOUBLE_TAP_SCALE_FACTOR;
            textureView.setScaleX(mScaleFactor);
            textureView.setScaleY(mScaleFactor);

            // The tapped point is clamped into the pan rectangle so the zoomed view never shifts
            // past its overflow.
            PointF tappedPoint = findClosestPointInRect(x, y,  getBoundedInnerCenterOfTextureView(textureView));
            PointF textureViewCenter = new PointF(mDefaultTVOrigin.x + textureView.getWidth() / 2.0f, mDefaultTVOrigin.y + textureView.getHeight() / 2.0f);

            // Shifting the view by the tapped point's offset from the default center brings that
            // point to the center.
            float dx = tappedPoint.x - textureViewCenter.x;
            float dy = tappedPoint.y - textureViewCenter.y;

            float tvX = mDefaultTVOrigin.x - dx;
            float tvY = mDefaultTVOrigin.y - dy;

            textureView.setX(tvX);
            textureView.setY(tvY);

            mTVCenter.set(tappedPoint);
        }
        else
        {
            resetTextureView();
        }
    }

    /** @brief handles any scaling that has occurred
     * @param detector the detector containing the scale factor of this step and the focus of the scaling
     */
    private void handleScaleGesture(ScaleGestureDetector detector)
    {
        TextureView textureView = getTextureView();
        float newScaleFactor = mScaleFactor * detector.getScaleFactor();

        // check if any change has gone outside the defined scale limits, ignore the change if so
        if ((mScaleFactor == MIN_OVERALL_SCALE_FACTOR && newScaleFactor < MIN_OVERALL_SCALE_FACTOR) ||
                (mScaleFactor == MAX_OVERALL_SCALE_FACTOR && newScaleFactor >  MAX_OVERALL_SCALE_FACTOR) )
        {
            return;
        }

        // clamp the new scale factor to the defined limits
        if (mScaleFactor > MIN_OVERALL_SCALE_FACTOR && newScaleFactor < MIN_OVERALL_SCALE_FACTOR)
        {
            newScaleFactor = MIN_OVERALL_SCALE_FACTOR;
        }
        else if (mScaleFactor < MAX_OVERALL_SCALE_FACTOR && newScaleFactor >  MAX_OVERALL_SCALE_FACTOR)
        {
            newScaleFactor = MAX_OVERALL_SCALE_FACTOR;
        }
        mScaleFactor = newScaleFactor;
        textureView.setScaleX(mScaleFactor);
        textureView.setScaleY(mScaleFactor);

        // correctly scroll the TextureView to the center (which has already set accounting for the new scale factor)
        PointF center = getScaleNewCenter(detector.getFocusX(), detector.getFocusY());
        float dx = center.x - mTVCenter.x;
        float dy = center.y - mTVCenter.y;

        textureView.setX(textureView.getX() - dx);
        textureView.setY(textureView.getY() - dy);

        // The view moves by -d while mTVCenter moves by +d, matching the convention used for
        // scrolling.
        mTVCenter.set(mTVCenter.x + dx, mTVCenter.y + dy);
    }

    /**
     * @brief Compute the new center of the TextureView for the current scale factor, shifted towards the desired focus point.
     * @param desiredCenterX the desired center x value
     * @param desiredCenterY the desired center y value
     * @return the new center of the TextureView
     */
    private PointF getScaleNewCenter(float desiredCenterX, float desiredCenterY)
    {
        // getWidth and getHeight return the laid-out size; setScaleX and setScaleY do not change
        // them, so the zoom is applied through mScaleFactor.
        int scaledHeight = getTextureView().getHeight();
        int scaledWidth = getTextureView().getWidth();

        PointF scaleCurrentCenter = new PointF(mDefaultTVOrigin.x + scaledWidth / 2.0f, mDefaultTVOrigin.y + scaledHeight / 2.0f);

        // get the width extra overflow on each side of the screen
        float scaleWidthOffset = mScaleFactor - 1.0f;
        // Half of the zoomed width that does not fit in the DataView, which is how far the center
        // may pan to each side. Example: width 1080, scale 2, no horizontal extra space gives 1080
        // * 1 * 0.5 - 0 = 540.
        float newCenterXOffset = scaledWidth * scaleWidthOffset * 0.50F - mHorizontalExtraSpace * 0.50F;
        // Without real overflow the offset is forced to 0.5 and the focus is moved to the center,
        // so the difference below works out to (0.5 * 2 * 0.5) - 0.5 = 0 and the view does not
        // move.
        if (newCenterXOffset < 0.5f)
        {
            // no offset if it's only dead space
            newCenterXOffset = 0.50F;
            desiredCenterX = scaleCurrentCenter.x;
        }
        // relativeX is the current pinch location / the width of the TextureView multiplied by the
        // double the new offset (to take into account the entire range) minus the offset to shift it into the center
        float differenceXInCenter = ((desiredCenterX - mDefaultTVOrigin.x) / (float)scaledWidth) * 2.0f * newCenterXOffset - newCenterXOffset;

        // get the height overflow for on each side of the screen
        float newCenterYOffset = scaledHeight * scaleWidthOffset * 0.50F - (mVerticalExtraSpace) * 0.50F;
        if (newCenterYOffset < 0.5f)
        {
            // no offset if it's only dead space
            newCenterYOffset = 0.50F;
            desiredCenterY = scaleCurrentCenter.y;
        }
        // relativeY is the current pinch location / the height of the TextureView multiplied by the
        // double the new offset (to take into account the entire range) minus the offset to shift it into the center
        float differenceYInCenter = ((desiredCenterY - mDefaultTVOrigin.y) / (float)scaledHeight) * 2.0f * newCenterYOffset - newCenterYOffset;

        return new PointF(scaleCurrentCenter.x + differenceXInCenter, scaleCurrentCenter.y + differenceYInCenter);
    }

    /**
     * @brief Get the inner center of the texture view based on the scale factor.
     * Get the difference between the current center and the new scaled center on each respective side based on the given scalefactor
     * @param currentTextureView the texture view in DataView
     * @return the square of the inner scrollable frame based on the scale factor
     */
    private RectF getBoundedInnerCenterOfTextureView(TextureView currentTextureView)
    {
        int scaledHeight = currentTextureView.getHeight();
        int scaledWidth = currentTextureView.getWidth();
        PointF currentCenter = new PointF(mDefaultTVOrigin.x + scaledWidth / 2.0f, mDefaultTVOrigin.y + scaledHeight / 2.0f);

        // get the width extra overflow on each side of the screen
        float scaleWidthOffset = mScaleFactor - 1.0f;
        float newCenterXOffset = scaledWidth * scaleWidthOffset * 0.50F - mHorizontalExtraSpace * 0.50F;
        // The offset never drops below 0.5, so the pan rectangle is never empty, even at scale 1
        // where the offset would be zero or negative.
        if (newCenterXOffset < 0.5f)
        {
            // no offset if it's only dead space
            newCenterXOffset = 0.50F;
        }

        // get the height overflow for on each side of the screen
        float newCenterYOffset = scaledHeight * scaleWidthOffset * 0.50F - mVerticalExtraSpace * 0.50F;
        if (newCenterYOffset < 0.5f)
        {
            // no offset if it's only dead space
            newCenterYOffset = 0.50F;
        }

        return new RectF(currentCenter.x - newCenterXOffset, currentCenter.y - newCenterYOffset, currentCenter.x + newCenterXOffset, currentCenter.y +  newCenterYOffset);
    }

    /**
     * Is the provided point contained within the square or on the boundary of this square.
     * @param x the x point to be tested
     * @param y the y point to be tested
     * @param frame the frame to test the point for containment
     * @return true if the point is contained in or on the boundary of the provided RectF, otherwise false
     */

    private boolean isPointContainedOrOnBoundaryOfRect(float x, float y, RectF frame)
    {
        // RectF.contains includes only the left and top edges, so the extra clauses add the right
        // and bottom edges and corners. The result treats the rectangle as closed.
        return frame.contains(x, y) || (x > frame.left && x < frame.right && (y == frame.top || y == frame.bottom) ||
                (y > frame.top && y < frame.bottom && (x == frame.left || x == frame.right))) || (x == frame.left || x == frame.right) && (y == frame.top || y == frame.bottom);
    }
    /**
     * @brief Find the closest point in or on the boundary of the given rect
     * @param x the x point to find the containment or closest point within the rect
     * @param y the y point to find
     * @param rect the rect to find the point containment too
     * @return the closest point in or on the boundary of the given rect to the point (x,y)
     */
    private PointF findClosestPointInRect(float x, float y, RectF rect)
    {
        // Clamps (x, y) into the closed rectangle, moving only the axes that lie outside it.
        PointF requestedPoint = new PointF(x,y);

        // check if it's completely inside
        if (isPointContainedOrOnBoundaryOfRect(x, y, rect))
        {
            return requestedPoint;
        }
        // only move the y shift
        else if (x >= rect.left && x <= rect.right)
        {
            if (y < rect.top)
            {
                return new PointF(x, rect.top);
            }
            else
            {
                return new PointF(x, rect.bottom);
            }
        }
        // only move the x shift
        else if (y >= rect.top && y <= rect.bottom)
        {
            if (x < rect.left)
            {
                return new PointF(rect.left, y);
            }
            else
            {
                return new PointF(rect.right, y);
            }
        }
        // shift both x and y
        else {
            if (x < rect.left)
            {
                if (y < rect.top)
                {
                    return new PointF(rect.left, rect.top);
                }
                else
                {
                    return new PointF(rect.left, rect.bottom);
                }
            }
            else
            {
                if (y < rect.top)
                {
                    return new PointF(rect.right, rect.top);
                }
                else
                {
                    return new PointF(rect.right, rect.bottom);
                }
            }
        }
    }

    /** @brief Gets the Visible Edges of the TextureView in the containing DataView for the current scale and scroll position
     *
     * @return the currently visible edges from the TextureView's perspective. Return RIGHT if the right edge is visible or LEFT if the left edge is visible. Return both if the whole width fits.
     * BOTTOM for the bottom edge or TOP for the top edge
     */
    public EnumSet<VisibleEdges> getCurrentVisibleEdges()
    {
        EnumSet<VisibleEdges> visibleEdges = EnumSet.noneOf(VisibleEdges.class);
        TextureView currentTextureView = getTextureView();
        RectF rect = getBoundedInnerCenterOfTextureView(currentTextureView);

        if (currentTextureView.getHeight() * mScaleFactor <= getHeight())
        {
            visibleEdges.add(VisibleEdges.TOP);
            visibleEdges.add(VisibleEdges.BOTTOM);
        }
        else if (mTVCenter.y == (float)rect.bottom)
        {
            visibleEdges.add(VisibleEdges.BOTTOM);
        }
        else if (mTVCenter.y == (float)rect.top)
        {
            visibleEdges.add(VisibleEdges.TOP);
        }

        // If the zoomed width fits, both side edges are visible regardless of scroll.
        if (currentTextureView.getWidth() * mScaleFactor <= getWidth())
        {
            visibleEdges.add(VisibleEdges.LEFT);
            visibleEdges.add(VisibleEdges.RIGHT);
        }
        else if (mTVCenter.x == (float)rect.right)
        {
            visibleEdges.add(VisibleEdges.RIGHT);
        }
        else if (mTVCenter.x == (float)rect.left)
        {
            visibleEdges.add(VisibleEdges.LEFT);
        }
        return visibleEdges;
    }

    public boolean getIsCurrentlyScaling()
    {
        return mIsCurrentlyScaling;
    }
}
