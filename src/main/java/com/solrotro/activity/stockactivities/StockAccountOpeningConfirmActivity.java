/*
 * Confirm screen for stock account opening: it gives the abstract confirm base class a fixed
 * request URL, no request body and the account-opening how-to type. On back navigation it reads
 * the stage from the output bean, returns the user to the matching opening step and always reports
 * back as blocked.
 */
package com.solrotro.activity.stockactivities;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import com.solrotro.output.stockactivities.StockAccountOpeningCustomOutput;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;


public class StockAccountOpeningConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final String getRequestUrl() {
        return "cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_OPENING;
    }

    @Override
    public final boolean isBackNavigationBlocked() {
        // The navigator is built before the stage is known but is used only for the STEP1, STEP2
        // and STEP5 branches.
        AccountDetailNavigator setalignmentmode = new AccountDetailNavigator(new WeakReference(this));
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        setalignmentmode.intentFlags = 603979776;
        // The output bean must be a StockAccountOpeningCustomOutput or this cast throws
        // ClassCastException.
        StockAccountOpeningCustomOutput stockAccountOpeningCustomOutput = (StockAccountOpeningCustomOutput) getOutputBean();
        if (stockAccountOpeningCustomOutput.getStage() == StockAccountOpeningCustomOutput.Stage.STEP1) {
            setalignmentmode.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, false);
            return true;
        } else if (stockAccountOpeningCustomOutput.getStage() == StockAccountOpeningCustomOutput.Stage.STEP2) {
            setalignmentmode.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1/step2", null, false);
            return true;
        } else if (stockAccountOpeningCustomOutput.getStage() != StockAccountOpeningCustomOutput.Stage.STEP5) {
            return true;
        } else {
            // STEP5 returns to the step5 route, whose path is a prefix of this screen's request
            // URL.
            setalignmentmode.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5", null, false);
            return true;
        }
    }
}
