/*
 * Wraps an inflated footer row with two buttons in a vertical layout and animates that row open or
 * shut. The constructor inflates the row, starts it one pixel tall and stores the height declared
 * on its inner collapseFooterLayout as the animation height. Each toggle builds an
 * ExpandCollapseAnimation from that height and the current expanded flag, flips the flag, and
 * posts a runnable that starts the animation on the row. The two listener setters exclude each
 * other: each clears the other listener and shows or hides the right button.
 */
package com.solrotro.pfm.view.collapsiblelayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

import app.core.ExpandCollapseAnimation;

public class CollapsibleFooterLayout extends LinearLayout {

    /**
     * Set by each toggle and read later by animationRunnable, so a second toggle before the posted
     * runnable runs replaces the animation that will start.
     */
    private ExpandCollapseAnimation expandAnimation;
    private LinearLayout footerView;
    /**
     * Starts true; toggle hands the current value to the animation and only then flips it.
     */
    public boolean expanded = true;
    public boolean heightInitialized = false;
    /**
     * Taken from the inner layout's declared layout height rather than a measured size.
     */
    private int footerHeight;

    private CollapsibleFooterLayout.FooterActionListener footerListener;
    private CollapsibleFooterLayout.SingleFooterActionListener singleFooterListener;

    public Button leftButton;
    public Button rightButton;
    public Button singleButton;

    public CollapsibleFooterLayout(Context context) {
        super(context);
        initView();
    }

    public CollapsibleFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setOrientation(VERTICAL);

        final LayoutInflater layoutInflater = (LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent, so the row gets no layout params from the XML root; they are
        // set explicitly below.
        footerView = (LinearLayout) layoutInflater.inflate(R.layout.collapsible_footer_view, null);

        leftButton = (Button) footerView.findViewById(R.id.leftButton);
        rightButton = (Button) footerView.findViewById(R.id.rightButton);
        // singleButton is the same object as leftButton, so single-listener mode replaces the left
        // button's click handler.
        singleButton = leftButton;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Rect r = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The row's own height starts at one pixel, while the inner layout's declared height
            // is kept as the animation height.
            footerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
            footerHeight = ((LinearLayout) footerView.findViewById(R.id.collapseFooterLayout)).getLayoutParams().height;
            heightInitialized = true;
        } else {
            footerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 1));
            footerHeight = ((LinearLayout) footerView.findViewById(R.id.collapseFooterLayout)).getLayoutParams().height;
            heightInitialized = true;
        }

        addView(footerView);

    }

    public final synchronized ExpandCollapseAnimation toggle(long duration) {

        // Both constructor branches already set heightInitialized, so this fallback runs only if a
        // caller resets the public flag to false.
        if (!heightInitialized) {
            heightInitialized = true;
            // Fall back to the measured height
            footerHeight = footerView.getMeasuredHeight();
        }

        // The animation receives the state from before the flip below.
        expandAnimation = new ExpandCollapseAnimation(footerView, footerHeight, expanded, false);
        if (expanded) {
            expanded = false;
        } else {
            expanded = true;
        }

        expandAnimation.setDuration(duration);
        // Removing before posting keeps at most one queued start, and that start uses the newest
        // expandAnimation.
        handler.removeCallbacks(animationRunnable);
        handler.post(animationRunnable);
        return expandAnimation;
    }

    /**
     * Created without a Looper argument, so it binds to the thread that builds the view.
     */
    Handler handler = new Handler();
    Runnable animationRunnable = new Runnable() {
        public void run() {
            footerView.startAnimation(expandAnimation);
        }
    };

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                getResources().getDimensionPixelSize(2131296286) + 56);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Looks up the same view as the rightButton field and makes it visible again after
     * single-button mode may have hidden it.
     */
    public void setOnCollapsibleFooterActionListener(FooterActionListener actionListener) {
        Button rightButton = (Button) footerView.findViewById(R.id.rightButton);
        rightButton.setVisibility(View.VISIBLE);

        this.footerListener = actionListener;
        // Clearing the single listener means a click handled by an older single-button handler
        // does nothing.
        this.singleFooterListener = null;
        // Define Listener
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footerListener != null) {
                    footerListener.onLeftClick();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footerListener != null) {
                    footerListener.onRightClick();
                }
            }
        });

    }

    /**
     * Hides the right button with GONE, so it also gives up its space, and turns the left button
     * into the only action.
     */
    public void setOnCollapsibleSingleFooterActionListener(SingleFooterActionListener actionListener) {
        Button rightButton = (Button) footerView.findViewById(R.id.rightButton);
        rightButton.setVisibility(View.GONE);

        this.singleFooterListener = actionListener;
        // Clearing the two-button listener silences both older two-button handlers.
        this.footerListener = null;
        // Define Listener
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleFooterListener != null) {
                    singleFooterListener.onClick();
                }
            }
        });
    }


    public interface FooterActionListener {
        public void onLeftClick();

        public void onRightClick();
    }

    public interface SingleFooterActionListener {
        public void onClick();
    }

}
