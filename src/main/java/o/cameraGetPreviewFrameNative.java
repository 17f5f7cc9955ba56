package o;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan.FinancialHealthSpendingPlanConfirmActivity;

/**
 * The spending plan's limits were saved: the confirm page shows its toast and returns to the hub.
 */
public final class cameraGetPreviewFrameNative implements ServiceLauncher.SuccessCallback {
    private final FinancialHealthSpendingPlanConfirmActivity activity;

    public cameraGetPreviewFrameNative(FinancialHealthSpendingPlanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        FinancialHealthSpendingPlanConfirmActivity.showSaveToast(activity);
    }
}
