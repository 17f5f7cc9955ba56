package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan.FinancialHealthSpendingPlanConfirmActivity;

/**
 * The spending plan confirm page's button: sends the plan's limits.
 */
public final class cameraGetPropertyIndexNative implements View.OnClickListener {
    private final FinancialHealthSpendingPlanConfirmActivity activity;

    public cameraGetPropertyIndexNative(FinancialHealthSpendingPlanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        FinancialHealthSpendingPlanConfirmActivity.sendLimitUpdate(activity);
    }
}
