/*
 * Handles the help icon in the promotion radio group header by opening help for promotion type
 * selection instead of the page's default help topic.
 */
package com.solrotro.pfm.activity.pension;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.constants.HowToType;

final class PensionBankChangeApplicationActivity$5 implements View.OnClickListener {
    final PensionBankChangeApplicationActivity activity;

    PensionBankChangeApplicationActivity$5(PensionBankChangeApplicationActivity pensionBankChangeApplicationActivity) {
        this.activity = pensionBankChangeApplicationActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // openHelp switches the activity's howToType before raising HELP, and onResume later
        // restores the page topic.
        PensionBankChangeApplicationActivity.openHelp(this.activity, HowToType.HOW_TO_TYPE_PENSION_PROMOTION_TYPE_SELECTION);
    }
}
