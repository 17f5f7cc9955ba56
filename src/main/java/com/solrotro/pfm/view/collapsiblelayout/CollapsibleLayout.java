/*
 * Builds a collapsible panel from an inflated view holding a title button, a header row of addable
 * buttons and a collapsible area. The constructor fixes the area's target height: in landscape it
 * computes the screen height left after subtracting several dimension resources and window
 * offsets, or uses one fixed dimension on tablets; in portrait it reads the area's declared layout
 * height. toggle is reached from the title button, from an upward swipe on the area, or from
 * callers; it swaps header-button visibility and the title icon, animates the area with the target
 * height and current state, then flips expanded. Header buttons are kept in insertion order, and
 * setButtonPressed highlights one by that index.
 */
package com.solrotro.pfm.view.collapsiblelayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

import app.core.ExpandCollapseAnimation;
import app.core.ResourceIds;

public class CollapsibleLayout extends LinearLayout {

    private Context context;
    public ViewGroup container;
    private boolean spendingOrAssets = false;

    /**
     * Starts false; toggle passes the current value to the animation before flipping it.
     */
    public boolean expanded = false;
    /**
     * Changes only when setButtonPressed gets an index in range.
     */
    public int buttonPressedIndex = 0;
    /**
     * Passed to every toggle animation; set in initView and replaceable through setTargetHeight.
     */
    public int targetHeight;
    public boolean heightInitialized = false;

    /**
     * List order gives the indices used by setButtonPressed.
     */
    public ArrayList<View> headerButtons = new ArrayList<View>();

    public CollapsibleLayout(Context context) {
        super(context);
        this.context = context;
        initView(0);
    }

    public CollapsibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Zero means no override; otherwise the attribute at index 0 is read as a resource id and
        // resolved with getDimension in landscape.
        int collapsibleHeight = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.CollapsibleView);
            collapsibleHeight = a.getResourceId(0, 0);
            a.recycle();
        }

        this.context = context;
        this.spendingOrAssets = false;
        initView(collapsibleHeight);
    }

    public void setTargetHeight(int h) {
        this.targetHeight = h;
    }

    public void setSpendingOrAssets(boolean b) {
        this.spendingOrAssets = b;
    }

    private void initView(int collapsibleHeight) {
        setOrientation(VERTICAL);

        final LayoutInflater layoutInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent; the container is attached to this layout only at the end of
        // initView.
        container = (ViewGroup) layoutInflater.inflate(R.layout.collapsible_view, null);
        LinearLayout clpsblArea = ((LinearLayout) container.findViewById(R.id.collapsible_area));

        clpsblArea
                .setClickable(true);
        // Being clickable lets the area claim the gesture, so the touch listener also receives
        // ACTION_UP.
        clpsblArea.setOnTouchListener(touchListener);

        View collapse_btn = container.findViewById(R.id.collapse_btn);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            int height = d.getHeight();

            int topContentHeight = (int) getResources().getDimension(2131296262);
            int collapsibeContentHeight = (int) getResources().getDimension(2131296265);

            // Uses the dimension named by the XML attribute when one was given, else the default
            // collapsible content height.
            int collapsibleContentHeight = collapsibleHeight != 0 ? (int) getResources().getDimension(collapsibleHeight) : collapsibeContentHeight;

            int footerHeight = (int) getResources().getDimension(2131296263);

            Rect r = new Rect();
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(
                    r);

            int top = r.top;

            int windowContentTop = window.findViewById(android.R.id.content).getTop();
            // A nonzero content top is turned into an offset from the visible frame's top; zero is
            // left as is.
            if (windowContentTop != 0)
                windowContentTop = windowContentTop - top;
            // For example, height 800, top content 100, collapsible content 200, footer 60, top 25
            // and offset 0 give 800-100-200-60-25-0 = 415.
            int adjustedHeight = height - topContentHeight
                    - collapsibleContentHeight - footerHeight - top - windowContentTop;
            if (GBApplication.isTablet())
                adjustedHeight = (int) getResources().getDimension(2131296286);

            // The cast holds only when the area's params are FrameLayout.LayoutParams, that is
            // when the area sits in a FrameLayout in collapsible_view; otherwise it throws.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) clpsblArea
                    .getLayoutParams();
            params.height = adjustedHeight;

            clpsblArea.setLayoutParams(params);
            heightInitialized = true;
            targetHeight = adjustedHeight;
        } else {
            targetHeight = clpsblArea.getLayoutParams().height;
            heightInitialized = true;
        }

        collapse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title button toggles over 500 ms with fromTabClick false, the same call the
                // swipe makes.
                toggle(500, false);
            }
        });

        addView(container);
    }

    public TextView addHeaderButton(String btnTextStr) {
        // The inflated layout's root must itself be a TextView for the cast below.
        View headerBtn = LayoutInflater.from(context).inflate(R.layout.collapsible_view_header_button, null);
        TextView btn = (TextView) headerBtn;
        btn.setText(btnTextStr);
        // Found through this layout's view tree, so it works only after initView has added the
        // container.
        final LinearLayout collapsible_area_header = (LinearLayout) findViewById(R.id.collapsible_area_header);
        collapsible_area_header.addView(btn);
        headerButtons.add(btn);

        return btn;
    }

    public final void toggle(long duration, boolean fromTabClick) {
        TextView collapse_btn = (TextView) container.findViewById(R.id.collapse_btn);
        // Collapsing an expanded area shows the header buttons, while expanding hides them; the
        // title icon is swapped to match.
        if (expanded) {
            for (View header_btn : headerButtons) {
                header_btn.setVisibility(View.VISIBLE);
            }
            Drawable img = getResources().getDrawable(2130837588);
            collapse_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        } else {
            for (View header_btn : headerButtons) {
                header_btn.setVisibility(View.GONE);
            }
            Drawable img = getResources().getDrawable(2130837581);
            collapse_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        }

        View clpsblArea = container.findViewById(R.id.collapsible_area);


        // Both constructor branches already set heightInitialized, so this fallback runs only if a
        // caller resets the public flag.
        if (!heightInitialized) {
            heightInitialized = true;
            // Fall back to the measured height
            targetHeight = clpsblArea.getMeasuredHeight();
        }

        // Receives the state from before the flip below, plus whether the toggle came from a tab.
        ExpandCollapseAnimation expandAnimation = new ExpandCollapseAnimation(clpsblArea, targetHeight, expanded, fromTabClick);
        if (expanded) {
            expanded = false;
        } else {
            expanded = true;
        }

        expandAnimation.setDuration(duration);
        expandAnimation.start();
        clpsblArea.startAnimation(expandAnimation);
    }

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
     * An index at or past the list size does nothing; a negative index matches no button, so every
     * button gets the unpressed background and buttonPressedIndex keeps its old value.
     */
    public void setButtonPressed(int index) {
        if (index < headerButtons.size()) {
            for (int i = 0; i < headerButtons.size(); i++) {
                if (i == index) {
                    headerButtons.get(i).setBackgroundResource(2131493137);
                    buttonPressedIndex = i;
                } else {
                    headerButtons.get(i).setBackgroundResource(2131493136);
                }
            }
        }
    }

    /**
     * The Y of the finger going down is stored in shared preferences and compared on release: down
     * at 300 and up at 260 gives 40, which toggles; up at 280 gives 20, which does not, and
     * downward moves give negative values. Without a stored value the default 0 is used.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //on touch down, get reference point
                    getContext().getSharedPreferences("PFMPrefsFile", Context.MODE_PRIVATE)
                            .edit()
                            .putFloat("FirstDownY", event.getY())
                            .commit();
                    break;

                case MotionEvent.ACTION_UP:
                    //on touch up, compare with the reference point
                    float firstDownY = getContext().getSharedPreferences("PFMPrefsFile", Context.MODE_PRIVATE).getFloat("FirstDownY", 0);
                    if (firstDownY - event.getY() > 25) { //toggle when the finger moved up by more than 25px
                        toggle(500, false);
                    }
                    break;

            }
            // Returning false leaves the event to the area's own click handling.
            return false;
        }
    };

    public void setTitle(String title) {
        TextView collapse_btn = (TextView) container.findViewById(R.id.collapse_btn);
        collapse_btn.setText(title);
    }

    /**
     * Only the left padding changes; the other three are read back and kept.
     */
    public void setTitlePaddingLeft(int padding) {
        TextView collapse_btn = (TextView) container.findViewById(R.id.collapse_btn);
        collapse_btn.setPadding(padding, collapse_btn.getPaddingTop(), collapse_btn.getPaddingRight(), collapse_btn.getPaddingBottom());
    }

    public void setBackgroundWhiteAndFontColorBlack() {
        // The cast requires the title view to be a GBTextView.
        GBTextView collapse_btn = (GBTextView) container.findViewById(R.id.collapse_btn);
        collapse_btn.setBackgroundColor(Color.WHITE);
        collapse_btn.setTextColor(Color.BLACK);
    }

}
