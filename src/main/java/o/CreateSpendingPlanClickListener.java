package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan.FinancialHealthSpendingPlanCreationActivity;

/**
 * The spending plan creation page's button: checks the plan and goes on to its confirm page.
 */
public final class CreateSpendingPlanClickListener implements View.OnClickListener {
    private final FinancialHealthSpendingPlanCreationActivity activity;

    public CreateSpendingPlanClickListener(FinancialHealthSpendingPlanCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        FinancialHealthSpendingPlanCreationActivity.onCreateSpendingPlanClicked(activity);
    }
}
