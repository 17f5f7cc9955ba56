package o;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.mobilebanking.summary.financialhealth.ui.receipt.FinancialHealthReceiptConfirmActivity;

import kotlin.jvm.internal.Ref;

/**
 * The receipt's saving limits were saved: the receipt confirm page drops the receipt's offer from
 * the insights, shows its toast and returns to the hub.
 */
public final class VideoJNI$Results implements ServiceLauncher.SuccessCallback {
    private final FinancialHealthReceiptConfirmActivity activity;
    private final Ref.ObjectRef<String> itemValue;

    public VideoJNI$Results(FinancialHealthReceiptConfirmActivity activity, Ref.ObjectRef<String> itemValue) {
        this.activity = activity;
        this.itemValue = itemValue;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        FinancialHealthReceiptConfirmActivity.onSpendingPlanSaved(activity, itemValue);
    }
}
