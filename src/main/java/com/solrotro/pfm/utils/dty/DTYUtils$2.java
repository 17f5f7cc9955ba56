/*
 * Handles the investment preference list reply for the "U" product type. Each entry whose
 * productType is "U" is checked on its own. Status "N" stores "DTY" as the investment activity
 * name and requests navigation data with typeFlag "F", and DTYUtils$2$5 opens the entry page from
 * that reply. Status "T" shows the already-informed notice with the product name. Entries of other
 * types or statuses are skipped. DTYUtils.navigateToInAppUrl creates it for the
 * ".../preferenceupdate/entry/f" URL and passes in the activity's weak reference, which
 * DTYUtils$2$5 reads later through this$0.
 */
package com.solrotro.pfm.utils.dty;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.investmentextres.InvestmentExtreNavigationDataMobileInput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput;

import java.lang.ref.WeakReference;

import shared.InvestmentExtreNavigationDataRequest;
import shared.PageServiceLauncher;
import shared.ValueStore;

final class DTYUtils$2 implements ServiceLauncher.ItemReceiver {
    /**
     * Weak reference supplied by navigateToInAppUrl; it is shared with DTYUtils$2$5, so both see
     * the same possibly cleared activity.
     */
    final WeakReference val$activityRef;

    @Override
    public final void onItemReceived(final BaseOutputBean baseOutputBean) {
        final InvestmentExtreListMobileOutput preferenceListOutput = (InvestmentExtreListMobileOutput)baseOutputBean;
        // Every entry is checked, so two "U" entries with status "N" start two separate
        // navigation-data requests.
        for (int i = 0; i < preferenceListOutput.preferencesList.size(); ++i) {
            // equals is called on productType and informProcessStatus, so a null in either field
            // throws NullPointerException.
            if (preferenceListOutput.preferencesList.get(i).productType.equals("U") && preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("N")) {
                ValueStore.put("INVESTMENT_ACTIVITY_NAME", "DTY");
                final InvestmentExtreNavigationDataMobileInput investmentExtreNavigationDataMobileInput = new InvestmentExtreNavigationDataMobileInput();
                // The flag sent is "F", not the product type letter "U"; the H and V branches in
                // DTYUtils send the same letter they match.
                investmentExtreNavigationDataMobileInput.typeFlag = "F";
                final BaseActivity activity = (BaseActivity)this.val$activityRef.get();
                new PageServiceLauncher(new WeakReference<BaseActivity>(activity)).launchService(investmentExtreNavigationDataMobileInput, new InvestmentExtreNavigationDataRequest(), new DTYUtils$2$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
            else if (preferenceListOutput.preferencesList.get(i).productType.equals("U") && preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("T")) {
                // Wrapping and unwrapping at once gives the same object as val$activityRef.get(),
                // which may be null.
                final BaseActivity baseActivity = new WeakReference<BaseActivity>((BaseActivity)this.val$activityRef.get()).get();
                DTYUtils.notifyAlreadyInformed(baseActivity, preferenceListOutput.preferencesList.get(i).productName);
            }
        }
    }

    DTYUtils$2(final WeakReference val$activityRef) {
        this.val$activityRef = val$activityRef;
    }
}
