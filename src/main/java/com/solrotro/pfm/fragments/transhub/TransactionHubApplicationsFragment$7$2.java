/*
 * Builds the launch parameters for the ELMA deposit-account web page once a customer security
 * token is available, then routes to that page. It is the token callback created by
 * TransactionHubApplicationsFragment$7. It carries that handler's service output, so the page URL
 * and document version come from the same response that started the token request.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.ElmaDepositAccountWebInitializationParameters;
import com.solrotro.pfm.activity.cells.elmadepositaccount.ElmaDepositAccountWebViewActivity;
import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileOutput;

import java.lang.ref.WeakReference;

import common.ArkHubRegistry;
import common.ArkSecurityTokenProvider;
import common.PageRouter;
import common.Preconditions;

final class TransactionHubApplicationsFragment$7$2 implements ArkSecurityTokenProvider.TokenCallback {
    /**
     * Enclosing result handler; its this$0 is the fragment whose activity is used for navigation.
     */
    final TransactionHubApplicationsFragment$7 this$1;
    final ElmaDepositAccountOpenEntryMobileOutput output;

    TransactionHubApplicationsFragment$7$2(TransactionHubApplicationsFragment$7 this$1, ElmaDepositAccountOpenEntryMobileOutput elmaDepositAccountOpenEntryMobileOutput) {
        this.this$1 = this$1;
        this.output = elmaDepositAccountOpenEntryMobileOutput;
    }

    @Override
    public final void onTokenReady(ArkSecurityCustomerTokenOutput customerToken) {
        ElmaDepositAccountWebInitializationParameters initializationParams = new ElmaDepositAccountWebInitializationParameters();
        initializationParams.pageToOpen = ElmaDepositAccountWebViewActivity.class;
        // The token handed to this callback goes to the web page unchanged.
        initializationParams.customerToken = customerToken;
        initializationParams.documentVersion = this.output.documentVersion;
        // A null or empty webPageUrl falls back to the fixed default URL, so pageUrl is never left
        // empty. For example, webPageUrl "" yields the default.
        initializationParams.pageUrl = (this.output.webPageUrl == null || this.output.webPageUrl.isEmpty()) ? "https://mobile.example/" : this.output.webPageUrl;
        // The shared registry is created on first use so that its sourceId can be copied into
        // comeFrom below.
        if (ArkHubRegistry.getInstance() == null) {
            ArkHubRegistry.setInstance(new ArkHubRegistry());
        }
        ArkHubRegistry instance = ArkHubRegistry.getInstance();
        Preconditions.checkNotNull(instance);
        initializationParams.comeFrom = instance.sourceId;
        // The router gets the route id, the parameters and a weak reference to the fragment's
        // activity cast to BaseActivity, so the reference does not keep the activity alive.
        PageRouter.Companion.getInstance().navigate("elmaDepositAccountWebViewActivityId", initializationParams, new WeakReference<BaseActivity>((BaseActivity) this.this$1.this$0.getActivity()));
    }
}
