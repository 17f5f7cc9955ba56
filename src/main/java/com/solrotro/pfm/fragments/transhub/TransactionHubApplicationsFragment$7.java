/*
 * Receives the result of the ELMA deposit-account opening entry service that the applications hub
 * starts, and picks how to continue. When openGlomo is set and a session is active, it requests a
 * security token and passes the output to TransactionHubApplicationsFragment$7$2, which opens the
 * web page. Otherwise it opens the native entry page, either with the received output or with a
 * fresh input.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.input.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileInput;
import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileOutput;

import java.lang.ref.WeakReference;

import common.ActivityNavigator;
import common.ArkSecurityTokenProvider;

final class TransactionHubApplicationsFragment$7 implements ServiceLauncher.ItemReceiver {
    final TransactionHubApplicationsFragment this$0;

    TransactionHubApplicationsFragment$7(TransactionHubApplicationsFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onResult(BaseOutputBean outputBean) {
        // The output is cast to the ELMA entry response type that this receiver is built to
        // handle.
        ElmaDepositAccountOpenEntryMobileOutput output = (ElmaDepositAccountOpenEntryMobileOutput) outputBean;
        // openGlomo alone is not enough: without an active session the flow falls through to the
        // two native-page branches below.
        if (output.openGlomo && PfmApplication.getActiveSession() != null) {
            ArkSecurityTokenProvider.requestToken((BaseActivity) this.this$0.getActivity(), new TransactionHubApplicationsFragment$7$2(this, output));
        } else if (!output.serviceCallNeed) {
            BaseActivity baseActivity = (BaseActivity) this.this$0.getActivity();
            // No further service call is needed, so the received output is handed straight to the
            // entry page.
            new ActivityNavigator(new WeakReference(baseActivity)).showPage("cs//investments/elmadepositaccount/open/entry", output, false);
        } else {
            // Otherwise the entry page is started with a new input that carries only precheckDone
            // from this response, and a null output.
            ElmaDepositAccountOpenEntryMobileInput input = new ElmaDepositAccountOpenEntryMobileInput();
            input.precheckDone = output.precheckDone;
            BaseActivity baseActivity = (BaseActivity) this.this$0.getActivity();
            new ActivityNavigator(new WeakReference(baseActivity)).startWithInput("cs//investments/elmadepositaccount/open/entry", (BaseInputBean) input, (BaseOutputBean) null);
        }
    }
}
