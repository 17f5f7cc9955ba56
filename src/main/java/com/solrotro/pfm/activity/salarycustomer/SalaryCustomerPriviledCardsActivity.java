/*
 * Shows the salary-customer privileged-card information screen. applySavedData stores the service
 * output, and createContentView builds the view from it. The unlimited and limited card sections
 * are each shown or hidden by their availability flag, and text views inside them are filled only
 * when their text is non-empty. The bonus section is shown only when its text is non-empty.
 * onPageResume and onBundleReady both write the same sub-menu item and title into SessionStore.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.SessionStore;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.salarycustomer.SalaryCustomerOperationsOutput;

import app.core.SubMenuItem;

public class SalaryCustomerPriviledCardsActivity extends BaseAppStepActivity {

    GBTextView unLimitedMasterCardView;
    GBTextView unLimitedAddCard;
    GBTextView limitedMasterCard;
    GBTextView limitedAddCard;
    GBTextView otherBonus;
    public LinearLayout unLimitedCardFamilyLayout;
    public LinearLayout limitedCardFamilyLayout;
    public LinearLayout otherBonusLayout;

    /**
     * Set only by applySavedData; createContentView dereferences it with no null check, so
     * applySavedData must run first.
     */
    SalaryCustomerOperationsOutput output;
    ViewGroup rootView;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        // The second bean argument is ignored, and a bean of any other type makes this cast throw
        // ClassCastException.
        output = (SalaryCustomerOperationsOutput) baseOutputBean;
    }

    @Override
    public final void onPageResume() {
        // Writes the same key pair as onBundleReady, so the session holds these values whichever
        // hook runs last.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Clicks on the no-data view are only recorded through AppConnectInternal; no navigation
        // or reload happens here.
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
            }
        };
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent, so no parent layout params are applied to the root.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_salary_customer_privileged_cards_info, null);
        unLimitedCardFamilyLayout = (LinearLayout) rootView.findViewById(R.id.unLimitedCardFamilyLayout);
        limitedCardFamilyLayout = (LinearLayout) rootView.findViewById(R.id.limitedCardFamilyLayout);
        otherBonusLayout = (LinearLayout) rootView.findViewById(R.id.otherBonusLayout);
        unLimitedMasterCardView = (GBTextView) rootView.findViewById(R.id.unLimitedMasterCard);
        unLimitedAddCard = (GBTextView) rootView.findViewById(R.id.unLimitedAddCard);
        limitedMasterCard = (GBTextView) rootView.findViewById(R.id.limitedMasterCard);
        limitedAddCard = (GBTextView) rootView.findViewById(R.id.limitedAddCard);
        otherBonus = (GBTextView) rootView.findViewById(R.id.otherBonus);

        // When the flag is false the whole family layout is hidden, whatever the two card strings
        // hold.
        if (output.getIsUnlimitedCardAvailable()) {
            unLimitedCardFamilyLayout.setVisibility(View.VISIBLE);
            // Null and empty strings are skipped, so that view keeps the visibility the layout
            // gives it.
            if (output.getUnlimitedMasterCard()!=null && !output.getUnlimitedMasterCard().equals("")) {
                unLimitedMasterCardView.setVisibility(View.VISIBLE);
                // The text is parsed as HTML, so markup in the output is rendered rather than
                // shown literally.
                unLimitedMasterCardView.setText (Html.fromHtml(output.getUnlimitedMasterCard()));
            }
            if (output.getUnLimitedAddCard()!=null && !output.getUnLimitedAddCard().equals("")) {
                unLimitedAddCard.setVisibility(View.VISIBLE);
                unLimitedAddCard.setText (Html.fromHtml(output.getUnLimitedAddCard()));
            }
        }else {
            unLimitedCardFamilyLayout.setVisibility(View.GONE);
        }

        if (output.getIsLimitedCardAvailable()) {
            limitedCardFamilyLayout.setVisibility(View.VISIBLE);
            if (output.getLimitedMasterCard()!=null && !output.getLimitedMasterCard().equals("")) {
                limitedMasterCard.setVisibility(View.VISIBLE);
                limitedMasterCard.setText (Html.fromHtml(output.getLimitedMasterCard()));
            }
            if (output.getLimitedAddCard()!=null && !output.getLimitedAddCard().equals("")) {
                limitedAddCard.setVisibility(View.VISIBLE);
                limitedAddCard.setText (Html.fromHtml(output.getLimitedAddCard()));
            }
        }else {
            limitedCardFamilyLayout.setVisibility(View.GONE);
        }

        // Unlike the card texts, the bonus text is set as a plain string without HTML parsing.
        if (output.getOtherBonus()!=null && !output.getOtherBonus().equals("")) {
            otherBonusLayout.setVisibility(View.VISIBLE);
            otherBonus.setText(output.getOtherBonus());
        }else {
            otherBonusLayout.setVisibility(View.GONE);
        }

        // Typefaces are set on all five text views, including hidden ones, so a section that later
        // becomes visible keeps the same font.
        unLimitedMasterCardView.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        unLimitedAddCard.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        limitedMasterCard.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        limitedAddCard.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        otherBonus.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        return rootView;
    }

}
