/*
 * Handles the navigation-data reply for a "U" preference and opens the preference update entry
 * page. It takes the itemValue of the first entry in the reply and sends it as
 * preferenceItemValue. DTYUtils$2 creates it only after it finds a "U" entry with status "N". It
 * reads the activity through that parent's weak reference, so the page opens on whatever activity
 * is still referenced when the reply arrives.
 */
package com.solrotro.pfm.utils.dty;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateEntryMobileInput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput;

import java.lang.ref.WeakReference;

import shared.PageServiceLauncher;

final class DTYUtils$2$5 implements ServiceLauncher.ItemReceiver {
    /**
     * Parent receiver; its val$activityRef is the only route to the activity here.
     */
    final DTYUtils$2 this$0;

    @Override
    public final void onItemReceived(final BaseOutputBean baseOutputBean) {
        final InvestmentExtreListMobileOutput preferenceListOutput = (InvestmentExtreListMobileOutput)baseOutputBean;
        final PreferenceUpdateEntryMobileInput preferenceUpdateEntryMobileInput = new PreferenceUpdateEntryMobileInput();
        // Only the first list entry is read; an empty preferencesList makes get(0) throw
        // IndexOutOfBoundsException.
        preferenceUpdateEntryMobileInput.preferenceItemValue = preferenceListOutput.preferencesList.get(0).itemValue;
        // The weak reference may already be cleared, in which case activity is null and is wrapped
        // as is.
        final BaseActivity activity = (BaseActivity)this.this$0.val$activityRef.get();
        new PageServiceLauncher(new WeakReference<BaseActivity>(activity)).openPage("cs//invst/invstextre/preferenceupdate/entry", (BaseInputBean)preferenceUpdateEntryMobileInput, (BaseOutputBean)null);
    }

    DTYUtils$2$5(final DTYUtils$2 this$0) {
        this.this$0 = this$0;
    }
}
