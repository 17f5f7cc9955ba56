/*
 * Shows the last successful and failed login dates as rows, and the failed row can expand to list
 * earlier failed dates. setData rebuilds every child, and addRow links rows only through view
 * tags: the expander row carries a key under the expander tag, each hidden date row carries the
 * same key under the expandable tag, and every row carries its own expanded flag. The click
 * listener finds matching children by that key, shows or collects them and flips the flag. It then
 * uses the scroll view from setScrollView to scroll and finish collapsing.
 */
package com.solrotro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.List;

public class LastLoginInfoView extends LinearLayout {


    /**
     * Set only through setScrollView; while it is null, expanding still shows rows, but hiding
     * rows and changing the arrow never run.
     */
    NestedScrollView scrollView;

    public LastLoginInfoView(Context context) {
        super(context);

        initView();
    }

    public LastLoginInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LastLoginInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * In the layout editor only, fills the view with sample rows whose values are the label
     * strings themselves.
     */
    private void initView(){
        setOrientation(VERTICAL);

        if(isInEditMode()) {
            setData(getResources().getString(R.string.dashboard_last_successful_login_date),
                    getResources().getString(R.string.dashboard_last_failed_login_date), null,false);
        }
    }

    /**
     * Null or empty dates skip their rows. The failed-login row becomes an expander only if
     * lastFailedLoginDates holds a non-empty date, and exactly those non-empty dates become hidden
     * rows, so hidden rows never exist without an expander. isDashboard picks the row layout.
     */
    public void setData(String lastSuccessfulLoginDate, String lastFailedLoginDate, ArrayList<String> lastFailedLoginDates, boolean isDashboard){
        // Any throwable from clearing the old rows is swallowed, so the rebuild still continues.
        try {
            removeAllViews();
        } catch (Throwable e) {
        }

        if (!TextUtils.isEmpty(lastSuccessfulLoginDate)) {
            addRow(getResources().getString(R.string.dashboard_last_successful_login_date), lastSuccessfulLoginDate, false, false, null, isDashboard);
        }

        if(!TextUtils.isEmpty(lastFailedLoginDate)) {
            // For example, ["", "x"] sets this to true at the second element, while [""] leaves it
            // false, so the failed row stays a plain row.
            boolean hasExpandableList = false;
            if (lastFailedLoginDates != null && lastFailedLoginDates.size() > 0) {
                for(String failedDate: lastFailedLoginDates) {
                    if (!TextUtils.isEmpty(failedDate)) {
                        hasExpandableList = true;
                        break;
                    }
                }
            }
            // The expander and its hidden rows share the key "1", which is what the click handler
            // matches on.
            addRow(getResources().getString(R.string.dashboard_last_failed_login_date), lastFailedLoginDate, hasExpandableList, false, "1", isDashboard);
            if (lastFailedLoginDates != null) {
                for(String failedDate: lastFailedLoginDates) {
                    if (!TextUtils.isEmpty(failedDate)) {
                        addRow(null, failedDate, false, true, "1", isDashboard);
                    }
                }
            }
        }

        // Same 1 dp rounding as elsewhere: density 3.0 gives (int) 3.5 = 3 pixels.
        View separator = new View(getContext());
        separator.setBackgroundResource(R.drawable.facelift_dashboard_item_bg);
        addView(separator,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (0.5f + 1 * getContext().getResources().getDisplayMetrics().density)));
    }

    /**
     * With hasExpandableRows the row becomes an expander keyed by tag; otherwise isExpandable
     * makes it a hidden row under that key, and with neither flag it is a plain visible row with
     * both tags cleared.
     */
    private void addRow(String label, String value, boolean hasExpandableRows, boolean isExpandable, String tag, boolean isDashboard) {
        final View row;
        if(isDashboard) {
            row = View.inflate(getContext(), R.layout.last_login_info_item_dashboard, null);
        } else{
            row = View.inflate(getContext(), R.layout.last_login_info_item, null);
        }
        final TextView labelTextView = (TextView) AppConnectInternal.findViewById(row, R.id.label_text_view);
        final TextView valueTextView = (TextView) AppConnectInternal.findViewById(row, R.id.value_text_view);
        final ImageView arrowDownImageView = (ImageView) AppConnectInternal.findViewById(row, R.id.arrow_down_image_view);

        if(TextUtils.isEmpty(label)) {
            labelTextView.setVisibility(GONE);
        } else {
            labelTextView.setVisibility(VISIBLE);
        }
        labelTextView.setText(label);
        valueTextView.setText(value);
        // Every row starts collapsed, but only the expander's flag is ever read and flipped on
        // click.
        row.setTag(R.integer.tag_last_login_info_expanded_row, false);

        if(hasExpandableRows){

            arrowDownImageView.setVisibility(VISIBLE);
            row.setTag(R.integer.tag_last_login_info_expander_row, tag);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    Object tag = view.getTag(R.integer.tag_last_login_info_expander_row);
                    final String expanderKey;
                    if(tag != null && tag instanceof String ) {
                        expanderKey = (String)tag;
                    } else {
                        expanderKey = null;
                    }

                    Object expandedTag = view.getTag(R.integer.tag_last_login_info_expanded_row);
                    Boolean isExpanded = null;
                    if(expandedTag != null && expandedTag instanceof Boolean ) {
                        isExpanded = (Boolean)expandedTag;
                    } else {
                        isExpanded = null;
                    }

                    // Does nothing unless the row has a non-empty key and an expanded flag; a
                    // non-Boolean flag leaves isExpanded null, which is handled the same as
                    // expanded.
                    if(!TextUtils.isEmpty(expanderKey) && expandedTag != null) {

                        final List<View> rowViews = new ArrayList<>();

                        if(getChildCount() > 0) {
                            for(int i =0; i < getChildCount(); i ++) {
                                final View child = getChildAt(i);

                                Object childRowTag = child.getTag(R.integer.tag_last_login_info_expandable_row);

                                String expandableRowText;
                                if(childRowTag != null && childRowTag instanceof String ) {
                                    expandableRowText = (String)childRowTag;
                                } else {
                                    expandableRowText = null;
                                }

                                // Keys match case-insensitively. When collapsed, matching rows are
                                // shown at once; when expanded, they are only collected here and
                                // hidden later, after the scroll starts.
                                if(!TextUtils.isEmpty(expandableRowText) && expanderKey.equalsIgnoreCase(expandableRowText)) {
                                    if(isExpanded != null && ((Boolean)isExpanded).equals(false)) {
                                        child.setVisibility(VISIBLE);
                                    } else {
                                        rowViews.add(child);
                                    }
                                }

                            }
                        }

                        // Flips the flag: false becomes true, and true or a non-Boolean value
                        // becomes false. A first click therefore shows the dates and sets true,
                        // and the next click collects them and sets false.
                        if(isExpanded != null && ((Boolean)isExpanded).equals(false)) {
                            view.setTag(R.integer.tag_last_login_info_expanded_row, true);
                        } else {
                            view.setTag(R.integer.tag_last_login_info_expanded_row, false);
                        }
                        if(scrollView != null) {
                            try{
                                // A non-empty collection means this click is a collapse; an empty
                                // one covers expanding and also an expander with no matching rows.
                                if(rowViews.size() > 0) {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Smooth scroll to the expander row before collapsing
                                            int x = 0;
                                            // Targets the expander's bottom edge within this view
                                            // as the scroll offset: scrollY 600 and bottom 200
                                            // give a -400 pixel smooth scroll over 250 ms.
                                            int y = view.getBottom();
                                            scrollView.smoothScrollBy(x - scrollView.getScrollX(), y - scrollView.getScrollY(), 250);
                                            // The rows are hidden 100 ms after the scroll starts,
                                            // not at click time.
                                            scrollView.postDelayed(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    for(final View rowView : rowViews) {
                                                        rowView.setVisibility(GONE);
                                                    }
                                                }
                                            }, 100);

                                            // The arrow is switched inside the posted runnable, so
                                            // it changes when the scroll starts, not during the
                                            // click.
                                            final ImageView arrowDownImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.arrow_down_image_view);
                                            arrowDownImageView.setImageResource(R.drawable.arrow_down);
                                        }
                                    };
                                    scrollView.post(runnable);
                                } else {
                                    final Runnable runnable = new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Posted so the full scroll with direction 130 runs
                                            // after the click handler returns, while the arrow
                                            // below changes right away.
                                            scrollView.fullScroll(130);
                                        }
                                    };
                                    scrollView.post(runnable);

                                    final ImageView arrowDownImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.arrow_down_image_view);
                                    arrowDownImageView.setImageResource(R.drawable.arrow_up);
                                }
                            }catch (final Throwable e) {
                                // Any throwable from scrolling is logged and dropped, leaving the
                                // expanded flag already flipped.
                                GBLogger.error("LastLoginInfoView", "Exception: " + e);
                            }
                        }
                    }
                }
            });
        }else{
            arrowDownImageView.setVisibility(GONE);
            setOnClickListener(null);

            // Hidden rows get only the expandable tag, so they never act as expanders themselves.
            if(isExpandable) {
                row.setTag(R.integer.tag_last_login_info_expander_row, null);
                row.setTag(R.integer.tag_last_login_info_expandable_row, tag);
                row.setVisibility(GONE);
            } else {
                row.setTag(R.integer.tag_last_login_info_expander_row, null);
                row.setTag(R.integer.tag_last_login_info_expandable_row, null);
            }
        }
        addView(row,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Must be called before collapsing can hide rows or the arrow can change. It may come before
     * or after setData, because the listener reads the field at click time.
     */
    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

}
