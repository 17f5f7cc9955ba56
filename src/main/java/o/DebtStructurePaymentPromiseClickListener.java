package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.debtstructure.ui.DebtStructureConfirmActivity;

/**
 * The debt restructuring OK page's button: opens the payment promise list.
 */
public final class DebtStructurePaymentPromiseClickListener implements View.OnClickListener {
    private final DebtStructureConfirmActivity activity;

    public DebtStructurePaymentPromiseClickListener(DebtStructureConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        DebtStructureConfirmActivity.onConfirmClicked(activity);
    }
}
