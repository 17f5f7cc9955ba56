/*
 * Shows a confirmation screen for one tax info entry. applySavedData stores the entry, and
 * createContentView fills fixed header texts and shows the country, reason and tax number only
 * when each value is non-empty. The screen's own submit button is hidden, and the remove button
 * from the layout finishes with RESULT_OK through FatcaRemoveTaxInfoActivity$1. applySavedData has
 * to run first, because createContentView reads taxInfo.
 */
package com.solrotro.pfm.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.output.login.FatcaAskForPayingTaxInfoOutput;

public class FatcaRemoveTaxInfoActivity extends TransactionConfirmActivity {
    private PrefilledSimpleView bodyView;
    private LinearLayout contentLayout;
    private PrefilledSimpleView countryBodyView;
    private PrefilledSimpleView countryHeaderView;
    private PrefilledSimpleView reasonBodyView;
    private PrefilledSimpleView reasonHeaderView;
    private GBButton removeButton;
    /**
     * The entry being confirmed, cast from the saved output in applySavedData.
     */
    private FatcaAskForPayingTaxInfoOutput taxInfo;
    private PrefilledSimpleView taxNoBodyView;
    private PrefilledSimpleView taxNoHeaderView;

    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    @Override
    public final void applySavedData(BaseOutputBean gsonOutput, BaseOutputBean initParams) {
        this.taxInfo = (FatcaAskForPayingTaxInfoOutput) gsonOutput;
    }

    @Override
    public final View createContentView() {
        LinearLayout mainLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_fatca_remove_tax_info, mainLayout);
        this.contentLayout = (LinearLayout) mainLayout.findViewById(R.id.contentLayout);
        this.bodyView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveBodyView);
        this.countryHeaderView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveCountryHeaderView);
        this.countryBodyView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveCountryBodyView);
        this.reasonHeaderView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveReasonHeaderView);
        this.reasonBodyView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveReasonBodyView);
        this.taxNoHeaderView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveTaxNoHeaderView);
        this.taxNoBodyView = (PrefilledSimpleView) mainLayout.findViewById(R.id.fatcaRemoveTaxNoBodyView);
        this.removeButton = (GBButton) mainLayout.findViewById(R.id.fatcaRemoveButton);
        this.bodyView.setVisibility(View.VISIBLE);
        // The body and all three headers use fixed literal texts rather than string resources.
        this.bodyView.setValueText("Lütfen işleminizi onaylayın.");
        // The country header is always shown, even when the country body is hidden.
        this.countryHeaderView.setVisibility(View.VISIBLE);
        this.countryHeaderView.setValueText("ÜLKE");
        if (TextUtils.isEmpty(this.taxInfo.country)) {
            this.countryBodyView.setVisibility(View.GONE);
        } else {
            this.countryBodyView.setVisibility(View.VISIBLE);
            this.countryBodyView.setValueText(this.taxInfo.country);
        }
        // The reason header and body use the same test, so both are shown or both are hidden;
        // TextUtils.isEmpty treats null and the empty string alike.
        if (TextUtils.isEmpty(this.taxInfo.reason)) {
            this.reasonHeaderView.setVisibility(View.GONE);
        } else {
            this.reasonHeaderView.setVisibility(View.VISIBLE);
            this.reasonHeaderView.setValueText("SEBEP");
        }
        if (TextUtils.isEmpty(this.taxInfo.reason)) {
            this.reasonBodyView.setVisibility(View.GONE);
        } else {
            this.reasonBodyView.setVisibility(View.VISIBLE);
            this.reasonBodyView.setValueText(this.taxInfo.reason);
        }
        // The tax number uses the same header-and-body test. For example, an entry with a null
        // taxNo and a filled reason shows the country, the reason header and body, and no tax
        // number rows.
        if (TextUtils.isEmpty(this.taxInfo.taxNo)) {
            this.taxNoHeaderView.setVisibility(View.GONE);
        } else {
            this.taxNoHeaderView.setVisibility(View.VISIBLE);
            this.taxNoHeaderView.setValueText("VERGİ NO");
        }
        if (TextUtils.isEmpty(this.taxInfo.taxNo)) {
            this.taxNoBodyView.setVisibility(View.GONE);
        } else {
            this.taxNoBodyView.setVisibility(View.VISIBLE);
            this.taxNoBodyView.setValueText(this.taxInfo.taxNo);
        }
        this.removeButton.setOnClickListener(new FatcaRemoveTaxInfoActivity$1(this));
        return mainLayout;
    }
}
