/*
 * Applies a fresh service response to the form's A layout: it stores the output on the activity,
 * clears pendingSelection, then refills the tax type, loan purpose, credit amount, maturity,
 * campaign and promotion views for A while hiding their B counterparts. Each view is reset before
 * it is filled, so nothing from an earlier response survives. Order matters: output is stored
 * first because every later step reads activity.output, and applyFormState runs last, after all
 * views hold their new values.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.widget.RadioButton;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.math.BigDecimal;

import app.core.ActivityHelper;

final class StandbyCreditApplication1NwActivity$11 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$11(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        this.activity.output = output;
        // With pendingSelection null, the activity's value supplier returns null until something
        // sets it again.
        this.activity.pendingSelection = null;
        StandbyCreditApplication1NwActivity.resetDependentFields(this.activity);
        this.activity.taxTypeRadioA.clearValue();
        this.activity.taxTypeRadioA.setDataObject((Object) output.taxTypeRadioButtonlist);
        // selectItem is called once for each item flagged selectedItem, in list order; a null or
        // empty list leaves tax type A cleared.
        if (this.activity.output.taxTypeRadioButtonlist != null && this.activity.output.taxTypeRadioButtonlist.size() > 0) {
            for (int i = 0; i < this.activity.output.taxTypeRadioButtonlist.size(); ++i) {
                if (this.activity.output.taxTypeRadioButtonlist.get(i).selectedItem) {
                    this.activity.taxTypeRadioA.selectItem(i);
                }
            }
        }
        // Both purpose groups are hidden first, so with loanPurposeVisible false neither appears;
        // only group A is reopened below.
        this.activity.loanPurposeRadioA.reset();
        this.activity.loanPurposeRadioA.setVisibility(8);
        this.activity.loanPurposeRadioB.setVisibility(8);
        if (this.activity.output.loanPurposeVisible) {
            this.activity.loanPurposeRadioA.setVisibility(0);
            this.activity.loanPurposeRadioA.setDataObject((Object) this.activity.output.loanPurposeRadioButtonlist);
            if (this.activity.output.loanPurposeRadioButtonlist != null && this.activity.output.loanPurposeRadioButtonlist.size() > 0) {
                for (int j = 0; j < this.activity.output.loanPurposeRadioButtonlist.size(); ++j) {
                    if (this.activity.output.loanPurposeRadioButtonlist.get(j).selectedItem) {
                        this.activity.loanPurposeRadioA.selectItem(j);
                    }
                }
            }
            // Exact, case-sensitive match: a value of " C " passes the blank checks but fails
            // equals, so no lock is applied. The C and N blocks can never both match.
            final String creditPurposeForProactive = this.activity.output.creditPurposeForProactive;
            // A proactive "C" purpose locks the loan purpose to the second option
            if (creditPurposeForProactive != null && !creditPurposeForProactive.equalsIgnoreCase("")
                    && !creditPurposeForProactive.trim().equalsIgnoreCase("")
                    && this.activity.output.creditPurposeForProactive.equals("C")) {
                final RadioButton radio0Button = (RadioButton) this.activity.loanPurposeRadioA.findViewWithTag("radio0");
                final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioA.findViewWithTag("radio1");
                // Reset drops any choice made by the loop above before the locked option is
                // checked and both buttons are disabled.
                this.activity.loanPurposeRadioA.reset();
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
                final RadioButton radio0Button = (RadioButton) this.activity.loanPurposeRadioA.findViewWithTag("radio0");
                final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioA.findViewWithTag("radio1");
                this.activity.loanPurposeRadioA.reset();
                radio0Button.setChecked(true);
                radio0Button.setEnabled(false);
                radio1Button.setEnabled(false);
                radio1Button.setTextColor(-7829368);
            }
        }
        // Layout A takes a credit amount, so that view is shown and the installment view hidden;
        // both are reset so no stale figure remains.
        this.activity.creditAmountView.setVisibility(0);
        this.activity.installmentAmountView.setVisibility(8);
        this.activity.creditAmountView.reset();
        this.activity.installmentAmountView.reset();
        // compareTo, not equals, treats 0.00 as zero: BigDecimal 0.00 against ZERO gives 0, so the
        // view stays blank instead of showing 0.00.
        if (!ActivityHelper.isEmpty(this.activity.output.creditAmount) && this.activity.output.creditAmount.compareTo(BigDecimal.ZERO) != 0) {
            this.activity.creditAmountView.setAmount(this.activity.output.creditAmount);
        }
        this.activity.maturityViewA.clearValue();
        this.activity.maturityViewB.clearValue();
        this.activity.maturityViewA.setVisibility(0);
        this.activity.maturityViewB.setVisibility(8);
        // Maturity options for A come from output.maturityList, filled only after both maturity
        // views were cleared.
        StandbyCreditApplication1NwActivity.populateMaturityOptionsA(this.activity, this.activity.output.maturityList);
        this.activity.campaignViewA.clearValue();
        this.activity.campaignViewB.clearValue();
        this.activity.campaignViewA.setVisibility(0);
        this.activity.campaignViewB.setVisibility(8);
        // Both promotion checkboxes lose their error text, tick and label, then only checkbox A is
        // shown; the text fields and promotion row start hidden until a promotion arrives.
        this.activity.promotionCheckBoxA.errorTextView.setText("");
        this.activity.promotionCheckBoxA.hideError();
        this.activity.promotionCheckBoxA.setChecked(false);
        this.activity.promotionCheckBoxA.setText(this.activity.getResources().getString(2131105163));
        this.activity.promotionCheckBoxA.setVisibility(0);
        this.activity.promotionTextA.clearValue();
        this.activity.promotionTextA.setVisibility(8);
        this.activity.promotionRow.setVisibility(8);
        this.activity.promotionCheckBoxB.errorTextView.setText("");
        this.activity.promotionCheckBoxB.hideError();
        this.activity.promotionCheckBoxB.setChecked(false);
        this.activity.promotionCheckBoxB.setText(this.activity.getResources().getString(2131105163));
        this.activity.promotionCheckBoxB.setVisibility(8);
        this.activity.promotionTextB.clearValue();
        this.activity.promotionTextB.setVisibility(8);
        this.activity.advisoryView.setVisibility(8);
        // A null, empty or whitespace-only campaign leaves campaign A blank and does not assign
        // selectedCampaign; otherwise the value is shown and stored there.
        final String campaign = this.activity.output.campaign;
        if (campaign != null && !campaign.equalsIgnoreCase("") && !campaign.trim().equalsIgnoreCase("")) {
            this.activity.campaignViewA.setValueText(String.format("%s", this.activity.output.campaign));
            this.activity.selectedCampaign = this.activity.output.campaign;
        }
        // A non-blank promotion ticks checkbox A and shows its text; otherwise the box stays
        // unticked from the reset above.
        final String promotion = this.activity.output.promotion;
        if (promotion != null && !promotion.equalsIgnoreCase("") && !promotion.trim().equalsIgnoreCase("")) {
            this.activity.promotionTextA.setText(this.activity.output.promotion);
            this.activity.promotionCheckBoxA.setChecked(true);
            this.activity.promotionTextA.setVisibility(0);
        }
        // Runs after every view holds the new response, so it sees the final state.
        this.activity.applyFormState();
    }
}
