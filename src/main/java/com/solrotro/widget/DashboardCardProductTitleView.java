/*
 * Builds a product selector header made of a title text and an arrow image, both inflated and
 * cached at construction. Callers set the title text. They then call one of two accessibility
 * methods. Each method builds the title's spoken description from string resources around the
 * given label, for an account or a credit card, and labels the arrow with the matching list name.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class DashboardCardProductTitleView extends LinearLayout {

    public TextView titleView;

    public ImageView arrowView;

    public DashboardCardProductTitleView(Context context) {
        super(context);
        initView(context);
    }

    public DashboardCardProductTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DashboardCardProductTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Both ids must exist in the inflated layout, or the public fields stay null and the setters
     * below throw.
     */
    private void initView(Context context) {
        inflate(context, R.layout.dashboard_card_product_selector_layout, this);

        arrowView = (ImageView) findViewById(R.id.productTitleViewArrow);

        titleView = (TextView) findViewById(R.id.productTitleView);
    }

    public void setText(String text) {
        titleView.setText(text);

    }

    /**
     * The pieces are concatenated with no separators: selected, account label, the argument,
     * button hint and selection-area hint; a null argument is appended as the text "null". Each
     * call replaces the previous description, so whichever variant runs last wins.
     */
    public void setAccountAccessibilityText(String accountAccessibilityText) {
        titleView.setContentDescription(getResources().getString(R.string.selected)
                + getResources().getString(R.string.account_label)
                + accountAccessibilityText
                + getResources().getString(R.string.talkback_button_text)
                + getResources().getString(R.string.talkback_selection_area));

        // The arrow is announced as the account list, unlike the card variant.
        arrowView.setContentDescription(getResources().getString(R.string.account_list_label));
    }

    public void setCardAccessibilityText(String cardAccessibilityText) {
        titleView.setContentDescription(getResources().getString(R.string.selected)
                + getResources().getString(R.string.credit_card)
                + cardAccessibilityText
                + getResources().getString(R.string.talkback_button_text)
                + getResources().getString(R.string.talkback_selection_area));

        arrowView.setContentDescription(getResources().getString(R.string.page_name_card_cards_list));
    }
}
