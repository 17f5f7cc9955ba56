/*
 * Counterpart of the group A handler for loan purpose group B: a button tagged radio0 hides group
 * B with radio1 pre-checked, radio1 may show it and apply the proactive lock, and every check
 * clears campaign B, the dependent fields and the advisory view.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solrotro.android.widget.RadioButtonViewWithAdvice;

final class StandbyCreditApplication1NwActivity$12 implements RadioButtonViewWithAdvice.OnRadioCheckedListener {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$12(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(final LinearLayout radioGroup, final int checkedId) {
        // Branches on the String tag of the checked button; a null or non-String tag throws, and
        // other tags skip straight to the clearing steps.
        final View viewById = radioGroup.findViewById(checkedId);
        if (((String) viewById.getTag()).equalsIgnoreCase("radio0")) {
            // Group B is reset before radio1 is checked, so any earlier choice is dropped and
            // radio1 stays checked while hidden.
            final RadioButton radio1Button = (RadioButton) this.activity.loanPurposeRadioB.findViewWithTag("radio1");
            this.activity.loanPurposeRadioB.reset();
            radio1Button.setChecked(true);
            this.activity.loanPurposeRadioB.setVisibility(8);
        } else if (((String) viewById.getTag()).equalsIgnoreCase("radio1")) {
            // Visible and required only for an SME customer not flagged ibyApplication; otherwise
            // visibility is unchanged. Reading output needs a stored response.
            if (this.activity.output.smeCustomer && !this.activity.output.ibyApplication) {
                this.activity.loanPurposeRadioB.setVisibility(0);
                this.activity.loanPurposeRadioB.required = true;
            }
            final String creditPurposeForProactive = this.activity.output.creditPurposeForProactive;
            // A proactive "N" purpose locks the loan purpose to the first option
            if (creditPurposeForProactive != null && !creditPurposeForProactive.equalsIgnoreCase("")
                    && !creditPurposeForProactive.trim().equalsIgnoreCase("")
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
        // Unlike the A handler, this hides the advisory view rather than the promotion row.
        this.activity.campaignViewB.clearValue();
        StandbyCreditApplication1NwActivity.resetDependentFields(this.activity);
        this.activity.advisoryView.setVisibility(8);
    }
}
