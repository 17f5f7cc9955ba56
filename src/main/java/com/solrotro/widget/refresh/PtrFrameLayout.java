package com.solrotro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A frame whose content can be pulled down to show a header above it. Once the pull passes the
 * header height times ratioOfHeaderHeightToRefresh and is released, the refresh starts
 * (ptrHandler.onRefreshBegin); refreshComplete ends it and the header scrolls back.
 * The first child is the content; the header comes from setHeaderView.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final int STATUS_INIT = 1;
    public static final int STATUS_PREPARE = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_COMPLETE = 4;

    public static final int FLAG_AUTO_REFRESH_AT_ONCE = 0x01;
    public static final int FLAG_AUTO_REFRESH_BUT_LATER = 0x02;
    public static final int MASK_AUTO_REFRESH = 0x03;

    public int status = STATUS_INIT;
    public int flags;
    public PtrHandler ptrHandler;
    public final PtrIndicator indicator = new PtrIndicator();
    public final ScrollChecker scrollChecker = new ScrollChecker();

    public int headerHeight;
    public int durationToClose = 200;
    public int durationToCloseHeader = 1000;
    public int loadingMinTime = 500;
    public long loadingStartTime;
    public boolean keepHeaderWhenRefresh = true;
    public boolean pullToRefresh = false;
    public boolean enabledNextPtrAtOnce;
    public boolean openBranchFinderPossible;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;

    private View headerView;
    private View contentView;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean pulling;

    private final Runnable performRefreshCompleteDelay = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (header != null && header == headerView) {
            return;
        }
        if (headerView != null && header != null && headerView != header) {
            removeView(headerView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        headerView = header;
        addView(header);
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        this.durationToCloseHeader = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        this.keepHeaderWhenRefresh = keepOrNot;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                contentView = child;
                break;
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != headerView && contentView == null) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                headerHeight = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.currentPos;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            int headerTop = top + offset - headerView.getMeasuredHeight();
            headerView.layout(left, headerTop, left + headerView.getMeasuredWidth(), headerTop + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            int contentTop = top + offset;
            contentView.layout(left, contentTop, left + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                indicator.underTouch = true;
                scrollChecker.abort();
                downY = lastY = ev.getY();
                pulling = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (!pulling) {
                    boolean down = y - downY > touchSlop;
                    boolean canPull = ptrHandler != null && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
                    if ((down && canPull) || (indicator.currentPos > 0 && Math.abs(y - downY) > touchSlop)) {
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling) {
                    movePos(dy / resistance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.underTouch = false;
                if (pulling || indicator.currentPos > 0) {
                    pulling = false;
                    onRelease();
                    if (indicator.currentPos > 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void movePos(float delta) {
        int to = Math.max(0, (int) (indicator.currentPos + delta));
        updatePos(to);
        if (status == STATUS_INIT && to > 0) {
            status = STATUS_PREPARE;
        }
        if (pullToRefresh && status == STATUS_PREPARE && to >= refreshOffset()) {
            startRefresh();
        }
    }

    void updatePos(int to) {
        int change = to - indicator.currentPos;
        if (change == 0) {
            return;
        }
        indicator.currentPos = to;
        if (headerView != null) {
            headerView.offsetTopAndBottom(change);
        }
        if (contentView != null) {
            contentView.offsetTopAndBottom(change);
        }
        invalidate();
        if (to == 0 && status != STATUS_LOADING && !indicator.underTouch) {
            status = STATUS_INIT;
        }
    }

    private int refreshOffset() {
        return (int) (headerHeight * ratioOfHeaderHeightToRefresh);
    }

    private void onRelease() {
        if (status == STATUS_PREPARE && indicator.currentPos >= refreshOffset()) {
            startRefresh();
        }
        if (status == STATUS_LOADING && keepHeaderWhenRefresh) {
            if (indicator.currentPos > headerHeight) {
                scrollChecker.tryToScrollTo(headerHeight, durationToClose);
            }
        } else if (status != STATUS_LOADING) {
            scrollChecker.tryToScrollTo(0, durationToCloseHeader);
        }
    }

    private void startRefresh() {
        status = STATUS_LOADING;
        loadingStartTime = System.currentTimeMillis();
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Ends the refresh, waiting out loadingMinTime from its start, and scrolls the header back.
     */
    public final void refreshComplete() {
        long delay = loadingMinTime - (System.currentTimeMillis() - loadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else {
            postDelayed(performRefreshCompleteDelay, delay);
        }
    }

    private void performRefreshComplete() {
        status = STATUS_COMPLETE;
        if (scrollChecker.isRunning && (flags & MASK_AUTO_REFRESH) > 0) {
            return;
        }
        notifyRefreshComplete(false);
    }

    /**
     * The refresh is over: without a touch holding the header, it scrolls back and the frame
     * returns to its first state.
     */
    public void notifyRefreshComplete(boolean ignoreHook) {
        flags &= ~MASK_AUTO_REFRESH;
        if (!indicator.underTouch) {
            scrollChecker.tryToScrollTo(0, durationToCloseHeader);
        }
        if (indicator.currentPos == 0) {
            status = STATUS_INIT;
        }
    }

    /**
     * Where the header stands: how far the content is pulled down, and whether a finger is on it.
     */
    public class PtrIndicator {
        public int currentPos;
        public boolean underTouch;

        public void updatePosition(int pos, int headerHeight) {
            PtrFrameLayout.this.headerHeight = headerHeight;
            updatePos(pos);
        }
    }

    /**
     * Scrolls the header to a position over a duration.
     */
    public class ScrollChecker implements Runnable {
        public boolean isRunning;
        private final Scroller scroller = new Scroller(getContext());
        private int lastY;

        public void tryToScrollTo(int to, int duration) {
            if (indicator.currentPos == to) {
                return;
            }
            abort();
            lastY = 0;
            scroller.startScroll(0, 0, 0, to - indicator.currentPos, duration);
            isRunning = true;
            post(this);
        }

        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastY;
            lastY = y;
            if (delta != 0) {
                updatePos(indicator.currentPos + delta);
            }
            if (more && !scroller.isFinished()) {
                post(this);
            } else {
                isRunning = false;
                if (indicator.currentPos == 0 && status != STATUS_LOADING) {
                    status = STATUS_INIT;
                }
            }
        }

        void abort() {
            if (isRunning) {
                removeCallbacks(this);
                scroller.forceFinished(true);
                isRunning = false;
            }
        }
    }
}
