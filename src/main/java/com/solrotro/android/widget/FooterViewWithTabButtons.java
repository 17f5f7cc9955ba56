/*
 * Shows a footer with two tab labels, each with an icon above its text, and keeps which one is
 * current in a single flag, where true means the left tab. A click on the tab that is not current
 * flips the flag, repaints both labels through setViewSelected and reports the new flag to the
 * listener. A click on the tab that is already current does nothing. setupLeftView and
 * setupRightView replace icons and titles, and setCalendarDateText reveals an extra date label.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class FooterViewWithTabButtons extends LinearLayout {

    public static int defaultHeight = 60;
    protected FooterViewWithTabButtons.OnTabButtonClickedListener tabButtonClickedListener;
    private TextView leftView;
    private TextView rightView;
    /**
     * True while the left tab is current and false while the right one is. It starts false, and
     * nothing repaints at construction, so the layout's own look stays until the first change.
     */
    private boolean selected = false;
    private Drawable leftUnselectedIcon;
    private Drawable leftSelectedIcon;
    private Drawable rightSelectedIcon;
    private Drawable rightUnselectedIcon;

    public FooterViewWithTabButtons(Context context) {
        super(context);
        this.initViews(context);
    }

    public FooterViewWithTabButtons(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.footer_view_with_tab_buttons, this);
        this.leftView = (TextView) findViewById(R.id.leftView);
        this.rightView = (TextView) findViewById(R.id.rightView);
        // Default icons are loaded by resource id; setupLeftView and setupRightView can replace
        // them.
        leftUnselectedIcon = this.getResources().getDrawable(2130838204);
        leftSelectedIcon = this.getResources().getDrawable(2130838205);
        rightSelectedIcon = this.getResources().getDrawable(2130837646);
        rightUnselectedIcon = this.getResources().getDrawable(2130837647);

        // The listener is called without a null check, so set it before the first click that
        // changes the tab.
        this.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!selected) {
                    setViewSelected(true);
                    // The flag has already been updated by setViewSelected, so a left click
                    // reports true.
                    tabButtonClickedListener.onTabSelected(selected);
                }
            }
        });

        this.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (selected) {
                    setViewSelected(false);
                    // A right click reports false.
                    tabButtonClickedListener.onTabSelected(selected);
                }
            }
        });
    }

    public void setOnTabButtonClickedListener(FooterViewWithTabButtons.OnTabButtonClickedListener onTabButtonClickedListener) {
        this.tabButtonClickedListener = onTabButtonClickedListener;
    }

    /**
     * Icon fields are named after the flag, not after their own tab: rightSelectedIcon is shown
     * while the flag is true, that is, while the left tab is current. The current side gets white
     * text and the other side gets the fixed colour -7946368.
     */
    public void setViewSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            this.leftView.setCompoundDrawablesWithIntrinsicBounds(null, this.leftSelectedIcon, null, null);
            this.leftView.setTextColor(this.getResources().getColor(android.R.color.white));
            this.rightView.setCompoundDrawablesWithIntrinsicBounds(null, this.rightSelectedIcon, null, null);
            this.rightView.setTextColor(-7946368);
        } else {
            this.leftView.setCompoundDrawablesWithIntrinsicBounds(null, this.leftUnselectedIcon, null, null);
            this.leftView.setTextColor(-7946368);
            this.rightView.setCompoundDrawablesWithIntrinsicBounds(null, this.rightUnselectedIcon, null, null);
            this.rightView.setTextColor(this.getResources().getColor(android.R.color.white));
        }

    }

    /**
     * This sets the shared flag but repaints only the left label and leaves its text colour
     * unchanged. setupRightView reads the flag, so call it after this method to keep both icons in
     * step.
     */
    public void setupLeftView(Drawable unselectedDrawable,
                              Drawable selectedDrawable, String title, boolean selected) {
        this.leftUnselectedIcon = unselectedDrawable;
        this.leftSelectedIcon = selectedDrawable;
        this.selected = selected;
        TextView leftTextView = (TextView) findViewById(R.id.leftView);
        leftTextView.setText(title);
        if (this.selected) {
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(null, this.leftSelectedIcon, null, null);
        } else {
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(null, this.leftUnselectedIcon, null, null);
        }

    }

    public void setupRightView(Drawable unselectedDrawable,
                               Drawable selectedDrawable, String title,
                               View.OnClickListener onClickListener) {
        // the right tab's first icon is shown while the left tab is selected
        this.rightSelectedIcon = unselectedDrawable;
        // The second argument is the icon shown while the flag is false, that is, while the right
        // tab is current.
        this.rightUnselectedIcon = selectedDrawable;
        TextView rightTextView = (TextView) findViewById(R.id.rightView);
        rightTextView.setText(title);
        if (this.selected) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, this.rightSelectedIcon, null, null);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, this.rightUnselectedIcon, null, null);
        }
    }

    public void setCalendarDateText(String currentTime) {
        // The date label is made visible on every call, and nothing in this class hides it again.
        TextView dateText = (TextView) this.findViewById(R.id.calendar_date_text);
        dateText.setVisibility(View.VISIBLE);
        dateText.setText(currentTime);
    }

    public interface OnTabButtonClickedListener {

        /**
         * Receives true when the left tab becomes current and false when the right one does.
         */
        void onTabSelected(boolean selected);
    }

}
