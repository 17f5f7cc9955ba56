package o;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan.FinancialHealthSpendingPlanCreationActivity;

/**
 * Closes the spending plan creation page's information dialog on its button.
 */
public final class DialogDismissListener implements GTDialog.ButtonListener {
    private final GTDialog dialog;

    public DialogDismissListener(GTDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(int which) {
        FinancialHealthSpendingPlanCreationActivity.dismissDialog(dialog);
    }
}
