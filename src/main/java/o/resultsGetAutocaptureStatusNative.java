package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.summary.financialhealth.ui.receipt.FinancialHealthReceiptConfirmActivity;

/**
 * The receipt confirm page's info icon: explains the saving limits in a dialog.
 */
public final class resultsGetAutocaptureStatusNative implements View.OnClickListener {
    private final FinancialHealthReceiptConfirmActivity activity;

    public resultsGetAutocaptureStatusNative(FinancialHealthReceiptConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        FinancialHealthReceiptConfirmActivity.showInfoDialog(activity);
    }
}
