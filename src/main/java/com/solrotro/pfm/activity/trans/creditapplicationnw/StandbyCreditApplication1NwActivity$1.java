/*
 * Handles a check in a radio group by its button tag: radio0 hides loan purpose group A with
 * radio1 pre-checked, radio1 may show it and apply the proactive lock, and either way campaign A,
 * the dependent fields and the promotion row are cleared.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solrotro.android.widget.RadioButtonViewWithAdvice;

final class StandbyCreditApplication1NwActivity$1 implements RadioButtonViewWithAdvice.OnRadioCheckedListener {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$1(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(final LinearLayout radioGroup, final int checkedId) {
        // Every button needs a String tag: another type fails the cast and a null tag throws;
        // unknown tags go straight to the clearing steps.
        final View viewById = radioGroup.findViewById(checkedId);
        if (((String) viewById.getTag()).equalsIgnoreCase("radio0")) {
            final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioA.findViewWithTag("radio1");
            this.activity.loanPurposeRadioA.reset();
            radio1Button.setChecked(true);
            this.activity.loanPurposeRadioA.setVisibility(8);
        } else if (((String) viewById.getTag()).equalsIgnoreCase("radio1")) {
            // Only an SME customer whose application is not flagged ibyApplication gets the group
            // shown and required; this reads output, so a response must already be stored.
            if (this.activity.output.smeCustomer && !this.activity.output.ibyApplication) {
                this.activity.loanPurposeRadioA.setVisibility(0);
                this.activity.loanPurposeRadioA.required = true;
            }
            final String creditPurposeForProactive = this.activity.output.creditPurposeForProactive;
            // A proactive "N" purpose locks the loan purpose to the first option
            if (creditPurposeForProactive != null && !creditPurposeForProactive.equalsIgnoreCase("")
                    && !creditPurposeForProactive.trim().equalsIgnoreCase("")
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
        // Runs for every tag, so any new choice empties campaign A and the fields
        // resetDependentFields clears; 8 is View.GONE, hiding the promotion row.
        this.activity.campaignViewA.clearValue();
        StandbyCreditApplication1NwActivity.resetDependentFields(this.activity);
        this.activity.promotionRow.setVisibility(8);
    }
}
