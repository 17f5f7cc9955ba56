/*
 * A card widget that inflates a layout into itself. It has a title shown in two text views, a
 * content area, and either a single footer or a two-part earnings and spendings footer. The
 * context-only and attribute-set constructors go through initView and the full card layout. The
 * byte-argument constructor picks a tablet or phone list layout and looks up only the content and
 * title views. Title clicks are forwarded to an OnHeaderClickListener that is read at click time.
 * The footer click listener has to be set before setFooterView, which reads it while attaching the
 * footer.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsDashboardMobileOutput;

import java.math.BigDecimal;

import app.core.NumberFormatter;
import app.core.TextCapitalizer;

public class CardView extends LinearLayout
{
    public TextView titleTextView;
    public TextView titleInnerTextView;
    private LinearLayout contentLayout;
    private LinearLayout footerLayout;
    private LinearLayout twoFooterLayout;
    /**
     * Read only inside setFooterView, so a listener set after the footer is attached never reaches
     * it.
     */
    View.OnClickListener footerClickListener;
    private String title;
    /**
     * Looked up on every title click, so it may be set before or after construction; while it is
     * null a click does nothing.
     */
    protected OnHeaderClickListener headerClickListener;

    public void setFooterClickListener(final View.OnClickListener onClickListener)
    {
        this.footerClickListener = onClickListener;
    }
    
    public CardView(final Context context)
    {
        super(context);
        this.initView(context);
    }
    
    /**
     * The byte value is never read; it only selects this constructor. Only the content and title
     * views are looked up here, so footerLayout and twoFooterLayout stay null on this path.
     */
    public CardView(final Context context, final byte b) {
        super(context);
        if (GBApplication.isTablet()) {
            View.inflate(context,R.layout.card_view_for_list_for_tablet, this);
        }
        else{
            View.inflate(context,R.layout.card_view_for_list, this);
        }
        this.contentLayout = (LinearLayout)this.findViewById(R.id.cardViewContentLayout);
        this.titleInnerTextView = (TextView)this.findViewById(R.id.cardViewInnerTitleTextView);
        this.titleTextView = (TextView)this.findViewById(R.id.cardViewTitleTextView);
            // The outer title view is checked for null before the click is wired; initView makes
            // no such check.
            if (this.titleTextView != null) {
                this.titleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        if (CardView.this.headerClickListener != null) {
                        CardView.this.headerClickListener.onHeaderClick();
                    }
                }
            });
        }
    }
    
    public CardView(final Context context, final AttributeSet set) {
        super(context, set);
        this.initView(context);
    }
    
    /**
     * Looks up every part of the full card layout and wires the title click to
     * headerClickListener.
     */
    private void initView(final Context context) {
        View.inflate(context,R.layout.card_view, this);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.cardViewContentLayout);
        this.footerLayout = (LinearLayout)this.findViewById(R.id.cardViewFooterLayout);
        twoFooterLayout = (LinearLayout)this.findViewById(R.id.cardViewTwoFooterLayout);
        this.titleInnerTextView = (TextView)this.findViewById(R.id.cardViewInnerTitleTextView);
        (this.titleTextView = (TextView)this.findViewById(R.id.cardViewTitleTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                if (CardView.this.headerClickListener != null) {
                    CardView.this.headerClickListener.onHeaderClick();
                }
            }
        });
        // Footer children are laid out side by side.
        this.footerLayout.setOrientation(HORIZONTAL);
    }
    
    /**
     * Any existing child is removed first, so the area holds exactly one view; -1 for both sizes
     * is MATCH_PARENT, so the child fills the area.
     */
    public void setContent(final View child) {
        if (this.contentLayout != null && this.contentLayout.getChildCount() > 0) {
            this.contentLayout.removeAllViews();
        }
        this.contentLayout.addView(child, new LayoutParams(-1, -1));
    }
    
    /**
     * Like setContent, but it does nothing when there is no content area, and it forces the area
     * visible in case it had been hidden.
     */
    public void setContentView(final View view) {
        if (this.contentLayout != null) {
            if (this.contentLayout.getChildCount() > 0) {
                this.contentLayout.removeAllViews();
            }
            this.contentLayout.setVisibility(VISIBLE);
            this.contentLayout.addView(view, new LayoutParams(-1, -1));
        }
    }
    
    /**
     * Replaces any footer child with one that is MATCH_PARENT wide and WRAP_CONTENT tall (-1, -2).
     * It then makes the footer clickable and focusable with whatever footerClickListener holds at
     * this moment, which may be null.
     */
    public void setFooterView(final ViewGroup viewGroup) {
        if (this.footerLayout.getChildCount() > 0) {
            this.footerLayout.removeAllViews();
        }
        this.footerLayout.addView(viewGroup, new LayoutParams(-1, -2));
        this.footerLayout.setClickable(true);
        this.footerLayout.setFocusable(true);
        this.footerLayout.setOnClickListener(this.footerClickListener);
    }
    
    /**
     * The words are capitalized once, and the same text goes to both title views and to title; the
     * outer view may be null, the inner one is used unchecked.
     */
    public void setTitle(final String s) {
        final String capitalizeWords = TextCapitalizer.capitalizeWords(s);
        if (this.titleTextView != null) {
            this.titleTextView.setText(capitalizeWords);
        }
        this.titleInnerTextView.setText(capitalizeWords);
        this.title = capitalizeWords;
    }
    
    public void setOnHeaderClickListener(final OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }
    
    /**
     * This only swaps the reference; the given layout is not added to the card, so later footer
     * calls act on that layout instead.
     */
    public void setFooterLayout(final LinearLayout footerLayout)
    {
        this.footerLayout = footerLayout;
    }
    
    public void setTitleInnerTextView(final TextView titleInnerTextView)
    {
        this.titleInnerTextView = titleInnerTextView;
    }
    
    public void setTitleTextView(final TextView titleTextView)
    {
        this.titleTextView = titleTextView;
    }
    
    /**
     * Undoes the clickable and focusable flags that setFooterView turns on; the click listener
     * stays attached.
     */
    public void setFooterState() {
        this.footerLayout.setClickable(false);
        this.footerLayout.setFocusable(false);
    }
    
    /**
     * Hides the single footer and shows the two-part one, making the earnings and spendings
     * sections focusable and wiring each section to its own listener.
     */
    public void setFooterView(View.OnClickListener earningsClickListener,
			View.OnClickListener spendingsClickListener, BigDecimal total, BigDecimal totalEarnings,
			SpendingsAndEarningsDashboardMobileOutput output, BigDecimal totalSpendings) {
		footerLayout.setVisibility(GONE);
		twoFooterLayout.setVisibility(VISIBLE);
		TextView totalEarningsTextView = (TextView) twoFooterLayout.findViewById(R.id.totalEarningsValueTextView);
		TextView totalSpendigsTextView = (TextView) twoFooterLayout.findViewById(R.id.totalSpendingsValueTextView);
		View totalEarningsLayout = twoFooterLayout.findViewById(R.id.totalEarningsLayout);
		View totalSpendingsLayout = twoFooterLayout.findViewById(R.id.totalSpendingsLayout);
		totalEarningsLayout.setFocusable(true);
		totalSpendingsLayout.setClickable(true);
		totalSpendingsLayout.setFocusable(true);
		totalSpendingsLayout.setClickable(true);
		totalEarningsLayout.setOnClickListener(earningsClickListener);
		totalSpendingsLayout.setOnClickListener(spendingsClickListener);
		// When output is null the listeners are still wired, but the amount views keep their
		// previous text.
		if (output != null) {
			// Each amount is formatted with the given pattern and followed by one space and
			// output.currency.
			totalEarningsTextView.setText(NumberFormatter.format(totalEarnings,"###,###,###,###,##0.00") + " " + output.currency);
			totalSpendigsTextView.setText(NumberFormatter.format(totalSpendings,"###,###,###,###,##0.00") + " " + output.currency);
		}
	}
    
    /**
     * Callback for title clicks, registered through setOnHeaderClickListener.
     */
    public interface OnHeaderClickListener
    {
        void onHeaderClick();
    }
}
