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

/**
 * Confirmation page for removing one tax info entry. The removal itself is left to the caller,
 * which receives RESULT_OK.
 */
public class FatcaRemoveTaxInfoActivity extends TransactionConfirmActivity {
    private PrefilledSimpleView bodyView;
    private LinearLayout contentLayout;
    private PrefilledSimpleView countryBodyView;
    private PrefilledSimpleView countryHeaderView;
    private PrefilledSimpleView reasonBodyView;
    private PrefilledSimpleView reasonHeaderView;
    private GBButton removeButton;
    private FatcaAskForPayingTaxInfoOutput taxInfo;
    private PrefilledSimpleView taxNoBodyView;
    private PrefilledSimpleView taxNoHeaderView;

    /**
     * The page uses its own remove button instead of the base submit button.
     */
    @Override
    protected final boolean isSubmitButtonHidden() {
        return true;
    }

    @Override
    public final void applySavedData(BaseOutputBean gsonOutput, BaseOutputBean initParams) {
        // gsonOutput must be a FatcaAskForPayingTaxInfoOutput, because createContentView reads its
        // fields directly.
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
        this.bodyView.setVisibility(0);
        this.bodyView.setValueText("Lütfen işleminizi onaylayın.");
        // The country header is always shown, even when the country body is hidden because the
        // country is empty.
        this.countryHeaderView.setVisibility(0);
        this.countryHeaderView.setValueText("ÜLKE");
        if (TextUtils.isEmpty(this.taxInfo.country)) {
            this.countryBodyView.setVisibility(8);
        } else {
            this.countryBodyView.setVisibility(0);
            this.countryBodyView.setValueText(this.taxInfo.country);
        }
        // Each header and body pair is shown or hidden together, based on the same value being
        // null or empty.
        if (TextUtils.isEmpty(this.taxInfo.reason)) {
            this.reasonHeaderView.setVisibility(8);
        } else {
            this.reasonHeaderView.setVisibility(0);
            this.reasonHeaderView.setValueText("SEBEP");
        }
        if (TextUtils.isEmpty(this.taxInfo.reason)) {
            this.reasonBodyView.setVisibility(8);
        } else {
            this.reasonBodyView.setVisibility(0);
            this.reasonBodyView.setValueText(this.taxInfo.reason);
        }
        if (TextUtils.isEmpty(this.taxInfo.taxNo)) {
            this.taxNoHeaderView.setVisibility(8);
        } else {
            this.taxNoHeaderView.setVisibility(0);
            this.taxNoHeaderView.setValueText("VERGİ NO");
        }
        if (TextUtils.isEmpty(this.taxInfo.taxNo)) {
            this.taxNoBodyView.setVisibility(8);
        } else {
            this.taxNoBodyView.setVisibility(0);
            this.taxNoBodyView.setValueText(this.taxInfo.taxNo);
        }
        this.removeButton.setOnClickListener(new FatcaRemoveTaxInfoActivity$1(this));
        return mainLayout;
    }
}
