package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.summary.financialhealth.ui.receipt.FinancialHealthReceiptConfirmActivity;

/**
 * The receipt confirm page's button: saves the receipt's saving limits.
 */
public final class resultsDestroyNative implements View.OnClickListener {
    private final FinancialHealthReceiptConfirmActivity activity;

    public resultsDestroyNative(FinancialHealthReceiptConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        FinancialHealthReceiptConfirmActivity.saveSpendingPlan(activity);
    }
}
