/*
 * Applies a fresh service response to the form's B layout, the counterpart of the A callback: it
 * stores output, clears pendingSelection and refills the tax type, loan purpose, installment
 * amount, maturity, campaign and promotion views for B while hiding the A views. Beyond that, it
 * hands the output to the installment and maturity B views and attaches a ProactiveAmountValidator
 * and a ProactiveDueValidator to them. Output is stored first since every step reads it, and
 * onDataLoaded runs last, once all views are set.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.widget.RadioButton;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.ActivityHelper;
import app.core.ProactiveAmountValidator;
import app.core.ProactiveDueValidator;

final class StandbyCreditApplication1NwActivity$13 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$13(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        this.activity.output = output;
        // With pendingSelection null, the activity's value supplier returns null until it is set
        // again.
        this.activity.pendingSelection = null;
        StandbyCreditApplication1NwActivity.resetDependentFields(this.activity);
        this.activity.taxTypeRadioB.clearValue();
        this.activity.taxTypeRadioB.setDataObject((Object) output.taxTypeRadioButtonlist);
        // Each item flagged selectedItem triggers selectItem in list order; a null or empty list
        // leaves tax type B cleared.
        if (this.activity.output.taxTypeRadioButtonlist != null && this.activity.output.taxTypeRadioButtonlist.size() > 0) {
            for (int i = 0; i < this.activity.output.taxTypeRadioButtonlist.size(); ++i) {
                if (this.activity.output.taxTypeRadioButtonlist.get(i).selectedItem) {
                    this.activity.taxTypeRadioB.selectItem(i);
                }
            }
        }
        // Only group B is reset, yet both groups are hidden, so when loanPurposeVisible is false
        // no purpose group is shown.
        this.activity.loanPurposeRadioB.reset();
        this.activity.loanPurposeRadioA.setVisibility(8);
        this.activity.loanPurposeRadioB.setVisibility(8);
        if (this.activity.output.loanPurposeVisible) {
            this.activity.loanPurposeRadioB.setVisibility(0);
            this.activity.loanPurposeRadioB.setDataObject((Object) this.activity.output.loanPurposeRadioButtonlist);
            if (this.activity.output.loanPurposeRadioButtonlist != null && this.activity.output.loanPurposeRadioButtonlist.size() > 0) {
                for (int j = 0; j < this.activity.output.loanPurposeRadioButtonlist.size(); ++j) {
                    if (this.activity.output.loanPurposeRadioButtonlist.get(j).selectedItem) {
                        this.activity.loanPurposeRadioB.selectItem(j);
                    }
                }
            }
            // equals is case-sensitive and untrimmed: "c" or " C " pass the blank checks yet apply
            // no lock. Only one of the C and N blocks can match a given value.
            final String creditPurposeForProactive = this.activity.output.creditPurposeForProactive;
            // A proactive "C" purpose locks the loan purpose to the second option
            if (creditPurposeForProactive != null && !creditPurposeForProactive.equalsIgnoreCase("")
                    && !creditPurposeForProactive.trim().equalsIgnoreCase("")
                    && this.activity.output.creditPurposeForProactive.equals("C")) {
                final RadioButton radio0Button = (RadioButton) this.activity.loanPurposeRadioB.findViewWithTag("radio0");
                final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioB.findViewWithTag("radio1");
                // Reset discards any selection made by the loop above before the locked option is
                // checked and both buttons are disabled.
                this.activity.loanPurposeRadioB.reset();
                radio1Button.setChecked(true);
                radio1Button.setEnabled(false);
                radio0Button.setEnabled(false);
                radio0Button.setTextColor(-7829368);
            }
            final String creditPurposeForProactive2 = this.activity.output.creditPurposeForProactive;
            // A proactive "N" purpose locks the loan purpose to the first option
            if (creditPurposeForProactive2 != null && !creditPurposeForProactive2.equalsIgnoreCase("")
                    && !creditPurposeForProactive2.trim().equalsIgnoreCase("")
                    && this.activity.output.creditPurposeForProactive.equals("N")) {
                final RadioButton radio0Button = (RadioButton) this.activity.loanPurposeRadioB.findViewWithTag("radio0");
                final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioB.findViewWithTag("radio1");
                this.activity.loanPurposeRadioB.reset();
                radio0Button.setChecked(true);
                radio0Button.setEnabled(false);
                radio1Button.setEnabled(false);
                radio1Button.setTextColor(-7829368);
            }
        }
        // Layout B takes an installment amount instead of a credit amount, so the two views'
        // visibility is the reverse of layout A.
        this.activity.creditAmountView.setVisibility(8);
        this.activity.installmentAmountView.setVisibility(0);
        this.activity.creditAmountView.reset();
        this.activity.installmentAmountView.reset();
        // A zero installment at any scale is left blank: compareTo on 0.00 against ZERO returns 0,
        // where equals would not.
        if (!ActivityHelper.isEmpty(this.activity.output.installmentAmount) && this.activity.output.installmentAmount.compareTo(BigDecimal.ZERO) != 0) {
            this.activity.installmentAmountView.setAmount(this.activity.output.installmentAmount);
        }
        // The view is given the whole response as its helper object before the amount validator is
        // attached.
        this.activity.installmentAmountView.setHelperObject(this.activity.output);
        final ProactiveAmountValidator proactiveAmountValidator = new ProactiveAmountValidator(this.activity.getResources().getString(2131105223), null);
        // validators may be null on a fresh view, so a list is created first; any validators
        // already present are kept and the new one is appended last.
        if (this.activity.installmentAmountView.validators == null) {
            this.activity.installmentAmountView.validators = new ArrayList<>();
        }
        this.activity.installmentAmountView.validators.add(proactiveAmountValidator);
        this.activity.maturityViewA.clearValue();
        this.activity.maturityViewB.clearValue();
        this.activity.maturityViewA.setVisibility(8);
        this.activity.maturityViewB.setVisibility(0);
        // Maturity B is filled from output.maturityList and, like the installment view, gets the
        // response as helper object and a lazily created validator list.
        StandbyCreditApplication1NwActivity.populateMaturityOptionsB(this.activity, this.activity.output.maturityList);
        this.activity.maturityViewB.setHelperObject(this.activity.output);
        final ProactiveDueValidator proactiveDueValidator = new ProactiveDueValidator(this.activity.getResources().getString(2131105224));
        if (this.activity.maturityViewB.validators == null) {
            this.activity.maturityViewB.validators = new ArrayList<>();
        }
        this.activity.maturityViewB.validators.add(proactiveDueValidator);
        // Campaign and promotion views are reset the same way as in layout A, but here campaign B
        // and checkbox B are the visible ones.
        this.activity.campaignViewA.clearValue();
        this.activity.campaignViewB.clearValue();
        this.activity.campaignViewA.setVisibility(8);
        this.activity.campaignViewB.setVisibility(0);
        this.activity.promotionCheckBoxA.errorTextView.setText("");
        this.activity.promotionCheckBoxA.hideError();
        this.activity.promotionCheckBoxA.setChecked(false);
        this.activity.promotionCheckBoxA.setText(this.activity.getResources().getString(2131105163));
        this.activity.promotionCheckBoxA.setVisibility(8);
        this.activity.promotionTextA.clearValue();
        this.activity.promotionTextA.setVisibility(8);
        this.activity.promotionRow.setVisibility(8);
        this.activity.promotionCheckBoxB.errorTextView.setText("");
        this.activity.promotionCheckBoxB.hideError();
        this.activity.promotionCheckBoxB.setChecked(false);
        this.activity.promotionCheckBoxB.setText(this.activity.getResources().getString(2131105163));
        this.activity.promotionCheckBoxB.setVisibility(0);
        this.activity.promotionTextB.clearValue();
        this.activity.promotionTextB.setVisibility(8);
        this.activity.advisoryView.setVisibility(8);
        // Non-blank campaign text is shown in campaign B and stored as selectedCampaign; null,
        // empty or whitespace skips both.
        final String campaign = this.activity.output.campaign;
        if (campaign != null && !campaign.equalsIgnoreCase("") && !campaign.trim().equalsIgnoreCase("")) {
            this.activity.campaignViewB.setValueText(String.format("%s", this.activity.output.campaign));
            this.activity.selectedCampaign = this.activity.output.campaign;
        }
        final String promotion = this.activity.output.promotion;
        // A non-blank promotion ticks checkbox B and shows its text field; otherwise the box stays
        // unticked from the reset above.
        if (promotion != null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) {
            this.activity.promotionTextB.setText(this.activity.output.promotion);
            this.activity.promotionCheckBoxB.setChecked(true);
            this.activity.promotionTextB.setVisibility(0);
        }
        // Called last, after every view holds values from this response.
        StandbyCreditApplication1NwActivity.onDataLoaded(this.activity);
    }
}
