/*
 * Runs the confirmation step of a digital cross-selling application on top of the shared
 * transaction-confirm screen. applySavedData keeps the confirm output so that handleUrl can open
 * the terms screen when the terms link is tapped and terms are active. onSave launches a service
 * call with a new BaseGsonInput. Only on success does it navigate to the application status
 * screen.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingConfirmOutput
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued
import common.TermsFactory
import o.onRemoteHeld

class DigitalCrossSellingConfirmActivity : AbstractTransactionConfirmActivity() {
    private var transactionOutput: BaseTransactionConfirmOutput? = null
    /**
     * Compared for an exact match in handleUrl. Any other URL, or null, makes handleUrl return
     * false.
     */
    private val termsOfUseUrl: String = "pfm://dcstermofuse"
    public override fun getRequestUrl(): String {
        return "cs//appl/digitalcrossselling/confirm"
    }

    public override fun getRequestBody(): String? {
        return null
    }

    public override fun getSubtitle(): IntValued? {
        return null
    }

    public override fun onSave() {
        // The success callback calls navigateToStatus, so the status screen opens only after the
        // call succeeds. Errors follow ErrorHandlingBehaviourDefault.
        ServiceLauncher(WeakReference(this)).launch(BaseGsonInput(), onRemoteHeld(), ServiceLauncher.SuccessCallback { navigateToStatus(this) }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun applySavedData(bean: BaseOutputBean?, bean2: BaseOutputBean?) {
        super.applySavedData(bean, bean2)
        // A bean that is not a BaseTransactionConfirmOutput stores null, and handleUrl then
        // returns false for the terms link.
        var obj: BaseTransactionConfirmOutput? = if (bean is BaseTransactionConfirmOutput) bean else null
        this.transactionOutput = obj
    }

    public override fun handleUrl(str: String?): Boolean {
        if (this.termsOfUseUrl == str) {
            val obj: BaseTransactionConfirmOutput? = this.transactionOutput
            // Both the type check and termsOfUseActive must pass, or the call falls through to
            // false. When termsOfUse is null, both rule lists reach TermsFactory as null.
            if (obj is DigitalCrossSellingConfirmOutput && (obj as DigitalCrossSellingConfirmOutput).termsOfUseActive) {
                AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//appl/digitalcrossselling/application/terms", TermsFactory.create(this, (this.transactionOutput as DigitalCrossSellingConfirmOutput).termsOfUse?.advantageDefinitionRules, (this.transactionOutput as DigitalCrossSellingConfirmOutput).termsOfUse?.advantageChargeBackRules), true)
                return true
            }
        }
        return false
    }

    companion object {
        // Opens the application status screen
        @JvmStatic
        fun navigateToStatus(digitalCrossSellingConfirmActivity: DigitalCrossSellingConfirmActivity) {
            // Opens the status path with a null output bean and the same true flag used for the
            // terms screen.
            AccountDetailNavigator(WeakReference(digitalCrossSellingConfirmActivity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/application/status", null as BaseOutputBean?, true)
        }
    }
}
