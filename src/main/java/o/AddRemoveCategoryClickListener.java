package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan.FinancialHealthSpendingPlanCreationActivity;

/**
 * The spending plan creation page's add/remove category row: opens the category selection.
 */
public final class AddRemoveCategoryClickListener implements View.OnClickListener {
    private final FinancialHealthSpendingPlanCreationActivity activity;

    public AddRemoveCategoryClickListener(FinancialHealthSpendingPlanCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        FinancialHealthSpendingPlanCreationActivity.openCategorySelection(activity);
    }
}
