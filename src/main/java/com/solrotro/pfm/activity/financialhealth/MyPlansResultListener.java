/*
 * Success callback for the plans reload started in InsightListActivity.onNewIntent: it casts the
 * response to the plans list output, stores its list on the activity and redraws the current tab.
 */
package com.solrotro.pfm.activity.financialhealth;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansListOutput;

final class MyPlansResultListener implements ServiceLauncher.SuccessListener {
    final  InsightListActivity activity;

    MyPlansResultListener(final  InsightListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseGsonOutput) {
        FinancialHealthMyPlansListOutput financialHealthMyPlansListOutput = (FinancialHealthMyPlansListOutput) baseGsonOutput;
        // A null response or a null list leaves the current plans and view unchanged.
        if(financialHealthMyPlansListOutput != null && financialHealthMyPlansListOutput.myPlansList != null) {
            // Goes through the static setter because the plans field is private; refreshList then
            // pads the new list with a no-spending-plan row if it lacks one.
            InsightListActivity.setMyPlansList(this.activity, financialHealthMyPlansListOutput.myPlansList);
            this.activity.refreshList();
        }
    }
}
