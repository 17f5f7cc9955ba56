/*
 * Builds a vertical list of label/value rows in which one expander row toggles the visibility of
 * the rows after it, scrolling the nearest scrolling ancestor as it does so. setRows rebuilds
 * every child in order: an optional header row, then an optional expander row with its hidden rows
 * (kept in rowViews), then a thin separator. onAttachedToWindow stores the scrolling ancestor in
 * scrollHolder. The expander's click listener reads that holder, rowViews and the expanded flag,
 * so toggling only works after setRows has received an expander row.
 */
package com.solrotro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExpandableRowsView extends LinearLayout {

    /**
     * Selects how createRow builds a row: HEADER stays visible with no click action, EXPANDER gets
     * the arrow and the toggle listener, and OTHER starts hidden until expanded.
     */
    enum RowType {
        HEADER,
        EXPANDER,
        OTHER
    }

    /**
     * Holds the scrolling ancestor as a plain View; the private constructors accept only
     * ScrollView, NestedScrollView or RecyclerView, which is what the click code's instanceof
     * casts rely on. A null argument fails at once with a NullPointerException.
     */
    static final class ScrollHolder {
        final View scrollView;

        private ScrollHolder(ScrollView scrollView) {
            this.scrollView = Objects.requireNonNull(scrollView, "scrollView is null");
        }

        private ScrollHolder(NestedScrollView scrollView) {
            this.scrollView = Objects.requireNonNull(scrollView, "scrollView is null");
        }

        private ScrollHolder(RecyclerView scrollView) {
            this.scrollView = Objects.requireNonNull(scrollView, "scrollView is null");
        }
    }


    public static class RowData {
        private final String label;
        private final String value;

        public RowData(final String label, final String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * True while the hidden rows are shown; it is flipped at the end of every expander click and
     * reset to false whenever setRows adds an expander row.
     */
    private boolean expanded = false;
    /**
     * Rows toggled by the expander, in display order; assigned only when setRows receives an
     * expander row.
     */
    List<View> rowViews;
    /**
     * Nearest scrolling ancestor found on attach, or null when there is none, in which case
     * toggling only changes visibility.
     */
    ScrollHolder scrollHolder;


    public ExpandableRowsView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ExpandableRowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ExpandableRowsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks up the hierarchy until the nearest scrolling ancestor is found
        ViewParent parent = getParent();
        // Cleared first so that reattaching under a different parent never keeps a stale ancestor.
        scrollHolder = null;
        // Stops at the first match going upward, so an inner ScrollView wins over an outer
        // RecyclerView.
        while (parent != null && scrollHolder == null) {
            if (parent instanceof ScrollView) {
                scrollHolder = new ScrollHolder((ScrollView) parent);
            } else if (parent instanceof NestedScrollView) {
                scrollHolder = new ScrollHolder((NestedScrollView) parent);
            } else if (parent instanceof RecyclerView) {
                scrollHolder = new ScrollHolder((RecyclerView) parent);
            }
            parent = parent.getParent();
        }
    }

    private View createRow(String label, String value, RowType type) {
        final View view = View.inflate(getContext(), R.layout.row_view_expandable_rows_view, null);
        final TextView labelTextView = (TextView) AppConnectInternal.findViewById(view, R.id.label_text_view);
        final TextView valueTextView = (TextView) AppConnectInternal.findViewById(view, R.id.value_text_view);
        final ImageView arrowDownImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.arrow_down_image_view);

        if (TextUtils.isEmpty(label)) {
            labelTextView.setVisibility(GONE);
        } else {
            labelTextView.setVisibility(VISIBLE);
        }

        labelTextView.setText(label);
        valueTextView.setText(value);

        if (type == RowType.EXPANDER) {
            arrowDownImageView.setVisibility(VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    final ImageView arrowDownImageView =
                            (ImageView) AppConnectInternal.findViewById(view, R.id.arrow_down_image_view);
                    // Derived after the branch from the flag's value at click time, so it always
                    // ends up as the opposite of expanded, whichever branch ran.
                    boolean newExpanded = false;
                    // Collapsing: without a scrolling ancestor the rows are hidden immediately;
                    // otherwise hiding waits until the posted scroll has started.
                    if (expanded) {
                        ScrollHolder currentHolder = scrollHolder;
                        if (currentHolder == null) {
                            for (View rowView : rowViews) {
                                rowView.setVisibility(View.GONE);
                            }

                        } else {
                            View holderView = currentHolder.scrollView;
                            Runnable collapseRunnable = new Runnable() {
                                public final void run() {
                                    // Uses the clicked row's bottom edge within this view as the
                                    // target offset: with scrollY 400 and bottom 120, the row
                                    // moves the view by -280 over 250 ms to land at 120, and any
                                    // horizontal offset returns to 0.
                                    int bottom = view.getBottom();
                                    View scrollView = scrollHolder.scrollView;
                                    if (scrollView instanceof NestedScrollView) {
                                        NestedScrollView nestedScrollView = (NestedScrollView) scrollView;
                                        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY(), 250);
                                    } else if (scrollView instanceof ScrollView) {
                                        ((ScrollView) scrollView).smoothScrollTo(0, bottom);
                                    }
                                    // Hides the rows 100 ms after the scroll starts; with a
                                    // RecyclerView ancestor no scroll is issued and only this
                                    // delayed hide runs.
                                    scrollView.postDelayed(new Runnable() {
                                        public final void run() {
                                            for (View rowView : rowViews) {
                                                rowView.setVisibility(View.GONE);
                                            }
                                        }
                                    }, 100);
                                }
                            };
                            holderView.post(collapseRunnable);
                        }
                        arrowDownImageView.setImageResource(R.drawable.arrow_down);
                    } else {
                        // Rows are made visible before the scroll is posted, so the scroll runs
                        // after this click handler has returned.
                        for (View rowView : rowViews) {
                            rowView.setVisibility(View.VISIBLE);
                        }
                        if (scrollHolder != null) {
                            scrollHolder.scrollView.post(new Runnable() {
                                public final void run() {
                                    View scrollView = scrollHolder.scrollView;
                                    // Scroll views get a full scroll with direction 130; a
                                    // RecyclerView instead jumps to its adapter's last position,
                                    // for example position 9 for 10 items.
                                    if (scrollView instanceof NestedScrollView) {
                                        ((NestedScrollView) scrollView).fullScroll(130);
                                    } else if (scrollView instanceof ScrollView) {
                                        ((ScrollView) scrollView).fullScroll(130);
                                    } else if (scrollView instanceof RecyclerView) {
                                        RecyclerView recyclerView = (RecyclerView) scrollView;
                                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                                    }
                                }
                            });
                        }
                        arrowDownImageView.setImageResource(R.drawable.arrow_up);
                    }
                    ExpandableRowsView expandableRowsView = ExpandableRowsView.this;

                    if (!expandableRowsView.expanded) {
                        newExpanded = true;
                    }
                    expandableRowsView.expanded = newExpanded;
                }
            });
        } else {
            // Non-expander rows hide the arrow; OTHER rows also start GONE, so they only appear
            // through the expander.
            arrowDownImageView.setVisibility(View.GONE);
            setOnClickListener(null);
            if (type == RowType.OTHER) {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Replaces all children, so it can be called repeatedly. A null headerRow or expanderRow just
     * leaves that row out, otherRows is iterated only when expanderRow is given and must then be
     * non-null, and the separator is always added last.
     */
    public void setRows(RowData headerRow, RowData expanderRow, List<RowData> otherRows) {
        removeAllViews();

        if (headerRow != null) {
            addView(createRow(headerRow.label, headerRow.value, RowType.HEADER),
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (expanderRow != null) {
            addView(createRow(expanderRow.label, expanderRow.value, RowType.EXPANDER),
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // A fresh list and a collapsed state go with each new expander, so the listener never
            // toggles views removed by removeAllViews.
            rowViews = new ArrayList<>();
            expanded = false;

            for (RowData otherRow : otherRows) {
                View createdRowView = createRow(otherRow.label, otherRow.value, RowType.OTHER);
                addView(createdRowView,
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                rowViews.add(createdRowView);
            }
        }

        // The height rounds 1 dp to whole pixels: density 2.0 gives (int) 2.5 = 2, and density
        // 0.75 gives (int) 1.25 = 1.
        View separator = new View(getContext());
        separator.setBackgroundResource(R.drawable.facelift_dashboard_item_bg);
        addView(separator,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (0.5f + 1 * getContext().getResources().getDisplayMetrics().density)));
    }


}
