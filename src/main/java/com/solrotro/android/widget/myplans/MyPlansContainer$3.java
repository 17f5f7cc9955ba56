/*
 * Handles taps on a plan card's main button and picks the destination from the container's
 * plan-type flags in a fixed order: saving, then collective, then receipt, and otherwise the
 * spending-limit edit page, which also catches a null or unmatched plan type. Every branch first
 * records the click and reads plan data from the container at tap time, so it reflects the last
 * setupMyPlansView call. The listener uses the container's navigator and trackOmniture. Its last
 * branch builds the same edit parameters as the card click's skipDetail path.
 */
package com.solrotro.android.widget.myplans;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.SpendingsEditComparisonInfoCustomInitializationParams;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.common.ComboOutputData;

import o.isForceStopped;
import o.performDestroy;
import o.setExitTransition;

final class MyPlansContainer$3 implements View.OnClickListener {
    final MyPlansContainer container;

    MyPlansContainer$3(MyPlansContainer myPlansContainer) {
        this.container = myPlansContainer;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.container.isSaving) {
            MyPlansContainer plansContainer = this.container;
            // Saving branch: passes PLAN_REFRESH_KEY with true before leaving for the plan's own
            // target URL.
            setExitTransition.read("PLAN_REFRESH_KEY", Boolean.TRUE);
            plansContainer.trackOmniture(plansContainer.getResources().getString(R.string.financial_health_omniture_key_saving), "");
            URLNavigationInput input = new URLNavigationInput();
            input.navigationURL = plansContainer.planOutput.targetPageUrl;
            plansContainer.navigator.write(new isForceStopped(), input);
        } else if (this.container.isCollective) {
            this.container.navigator.write("cs//dashboard/financialhealth/spendingplan/detail", this.container.planOutput, false);
            MyPlansContainer plansContainer = this.container;
            plansContainer.trackOmniture(plansContainer.getResources().getString(R.string.financial_health_omniture_key_receipt), "");
        } else if (MyPlansContainer.isReceiptPlan(this.container)) {
            this.container.navigator.write("cs//dashboard/financialhealth/receipt/categorylist", this.container.planOutput, false);
            MyPlansContainer plansContainer = this.container;
            plansContainer.trackOmniture(plansContainer.getResources().getString(R.string.financial_health_omniture_key_receipt), "");
        } else {
            performDestroy destroy = performDestroy.MediaBrowserCompat$CustomActionResultReceiver;
            // Reports the examine action under the financial health page name before navigating.
            performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(this.container.getResources().getString(R.string.page_name_financial_health), this.container.getResources().getString(R.string.financial_health_dashboard_spending_plan_examine));
            MyPlansContainer plansContainer = this.container;
            SpendingsEditComparisonInfoCustomInitializationParams editPlanInitParams = new SpendingsEditComparisonInfoCustomInitializationParams();
            // The plan name and category code become the selected tag that the edit page opens
            // with.
            editPlanInitParams.selectedTag = new ComboOutputData();
            editPlanInitParams.selectedTag.displayName = plansContainer.planName;
            editPlanInitParams.selectedTag.displayValue = plansContainer.planOutput.categoryCode;
            // With no limit, alertAmount keeps whatever value the new params object starts with.
            if (plansContainer.planOutput.limitAmountDecimal != null) {
                editPlanInitParams.alertAmount = plansContainer.planOutput.limitAmountDecimal;
            }
            // A blank receipt counts as none: "  " trims to empty, so hasReceipt is false.
            editPlanInitParams.hasReceipt = plansContainer.planOutput.receipt != null && !plansContainer.planOutput.receipt.trim().equals("");
            editPlanInitParams.alertEnabled = true;
            editPlanInitParams.fromAlert = true;
            plansContainer.navigator.write("cs//spendings/edittaglimit/entry", editPlanInitParams, false);
        }
    }
}
