/*
 * Shows a product card's amount either as up to three trimmed text parts (primary, secondary,
 * currency) or as a single ready-made string, depending on the output's hideAmountInfo flag. Each
 * constructor runs initView, which inflates the layout and caches the child views once. setAmount
 * then rewrites the texts, visibility and screen-reader descriptions on every call. The detail
 * title is set in both modes. setClickable ties the detail-info row's visibility to the clickable
 * state.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;

import androidx.core.view.ViewCompat;

public class DashboardCardAmountView extends LinearLayout {

    private TextView amountFirstPartView;
    private TextView amountSecondPartView;
    private TextView amountCurrencyView;
    private TextView amountStringView;
    private TextView detailInfoText;
    /**
     * Public so callers can reach the detail row directly; setClickable shows or hides it.
     */
    public LinearLayout detailInfoLayout;

    public DashboardCardAmountView(Context context) {
        super(context);
        initView(context);
    }

    public DashboardCardAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DashboardCardAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Must finish before setAmount or setClickable run, because both dereference these cached
     * fields; an id missing from the inflated layout leaves its field null.
     */
    private void initView(Context context) {
        inflate(context, R.layout.dashboard_card_amount_view_layout, this);
        amountFirstPartView = (TextView) findViewById(R.id.amountFirstPart);
        amountSecondPartView = (TextView) findViewById(R.id.amountSecondPart);
        amountCurrencyView = (TextView) findViewById(R.id.amountCurrency);
        amountStringView = (TextView) findViewById(R.id.amountString);
        detailInfoText = (TextView) findViewById(R.id.detailInfoText);
        detailInfoLayout = (LinearLayout) findViewById(R.id.detailInfoTextLayout);
    }

    public void setAmount(DashboardProductCardMobileOutput dashboardProductCardMobileOutput) {
        String accessibilityAmountText = null;

        // The parts are made visible first because an earlier call with hideAmountInfo true may
        // have set them GONE.
        amountFirstPartView.setVisibility(VISIBLE);
        amountSecondPartView.setVisibility(VISIBLE);
        amountCurrencyView.setVisibility(VISIBLE);

        detailInfoText.setText(dashboardProductCardMobileOutput.productDetailTitle);

        if (!dashboardProductCardMobileOutput.hideAmountInfo) {

            // Cleared so that a null part does not keep the text of a previously bound card.
            amountFirstPartView.setText("");
            amountSecondPartView.setText("");
            amountCurrencyView.setText("");

            if (dashboardProductCardMobileOutput.amountPrimaryPart != null) {
                amountFirstPartView.setText(dashboardProductCardMobileOutput.amountPrimaryPart.trim());
                // The spoken amount exists only if the primary part is non-null; otherwise any
                // earlier description is cleared below. A null amountTitle is
                // concatenated as the text "null".
                accessibilityAmountText = dashboardProductCardMobileOutput.amountTitle + dashboardProductCardMobileOutput.amountPrimaryPart.trim();
            }
            // The secondary part joins the spoken text only if the primary part started it. For
            // example, title "Balance", primary "1.234", secondary ",56" and third "EUR" give
            // "Balance1.234,56EUR" followed by the talkback button text.
            if (dashboardProductCardMobileOutput.amountSecondaryPart != null) {
                amountSecondPartView.setText(dashboardProductCardMobileOutput.amountSecondaryPart.trim());

                if (accessibilityAmountText != null) {
                    accessibilityAmountText += dashboardProductCardMobileOutput.amountSecondaryPart.trim();
                }
            }
            if (dashboardProductCardMobileOutput.amountThirdPart != null) {
                // The leading space separates the currency from the number on screen; the spoken
                // text gets the trimmed part without that space.
                amountCurrencyView.setText(" " + dashboardProductCardMobileOutput.amountThirdPart.trim());

                if (accessibilityAmountText != null) {
                    accessibilityAmountText += dashboardProductCardMobileOutput.amountThirdPart.trim();
                }
            }

            if (accessibilityAmountText != null) {
                accessibilityAmountText += getResources().getString(R.string.talkback_button_text);
                amountFirstPartView.setContentDescription(accessibilityAmountText);
                // The value 2 is Android's IMPORTANT_FOR_ACCESSIBILITY_NO. The screen reader skips
                // these two views because the first part's description already speaks the whole
                // amount.
                ViewCompat.setImportantForAccessibility(amountSecondPartView, 2);
                ViewCompat.setImportantForAccessibility(amountCurrencyView, 2);
            } else {
                amountFirstPartView.setContentDescription(null);
                // These are reset to auto so the views are read on their own again when no
                // combined description was built.
                ViewCompat.setImportantForAccessibility(amountSecondPartView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                ViewCompat.setImportantForAccessibility(amountCurrencyView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }

            amountStringView.setVisibility(GONE);
        } else {
            // In hidden mode the single string replaces all three parts and is spoken exactly as
            // shown.
            amountFirstPartView.setVisibility(GONE);
            amountSecondPartView.setVisibility(GONE);
            amountCurrencyView.setVisibility(GONE);
            amountStringView.setVisibility(VISIBLE);

            amountStringView.setText(dashboardProductCardMobileOutput.amountStringValue);
            amountStringView.setContentDescription(dashboardProductCardMobileOutput.amountStringValue);
        }
    }

    /**
     * INVISIBLE keeps the row's space in the layout, unlike GONE, so the card's height does not
     * change when clickability changes.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        if (clickable) {
            detailInfoLayout.setVisibility(VISIBLE);
        } else {
            detailInfoLayout.setVisibility(INVISIBLE);
        }
    }
}
