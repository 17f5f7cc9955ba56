package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingConfirmOutput
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

import java.lang.ref.WeakReference

import o.collectSwipeEvent
import o.ensureLocalMediaStream
import o.onRemoteHeld
import o.onSurfaceRenderingStarted
import o.setAlignmentMode

class DigitalCrossSellingConfirmActivity : AbstractTransactionConfirmActivity() {
    private var transactionOutput: BaseTransactionConfirmOutput? = null
    private val termsOfUseUrl: String = "pfm://dcstermofuse"
    public override fun MediaMetadataCompat(): String {
        return "cs//appl/digitalcrossselling/confirm"
    }

    public override fun fromMediaMetadata(): String? {
        return null
    }

    public override fun getSubtitle(): collectSwipeEvent? {
        return null
    }

    public override fun newHeartRating() {
        ServiceLauncher(WeakReference(this)).`MediaBrowserCompat$CustomActionResultReceiver`(BaseGsonInput(), onRemoteHeld(), onSurfaceRenderingStarted(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    override fun read(bean: BaseOutputBean?, bean2: BaseOutputBean?) {
        super.read(bean, bean2)
        // The first bean is kept here, not the second. A bean that is not a
        // BaseTransactionConfirmOutput clears the field to null.
        var obj: BaseTransactionConfirmOutput? = if (bean is BaseTransactionConfirmOutput) bean else null
        this.transactionOutput = obj
    }

    /**
     * True only for the terms-of-use link when the confirm output says terms are active. Any other
     * URL, or inactive terms, returns false.
     */
    public override fun `MediaBrowserCompat$ItemReceiver`(str: String?): Boolean {
        if (this.termsOfUseUrl == str) {
            val obj: BaseTransactionConfirmOutput? = this.transactionOutput
            if (obj is DigitalCrossSellingConfirmOutput && (obj as DigitalCrossSellingConfirmOutput).getTermsOfUseActive()) {
                // getTermsOfUse() may be null. In that case both rule values are passed on as
                // null.
                setAlignmentMode(WeakReference(this)).write("cs//appl/digitalcrossselling/application/terms", ensureLocalMediaStream.write(this, (this.transactionOutput as DigitalCrossSellingConfirmOutput).getTermsOfUse()?.getAdvantageDefinitionRules(), (this.transactionOutput as DigitalCrossSellingConfirmOutput).getTermsOfUse()?.getAdvantageChargeBackRules()), true)
                return true
            }
        }
        return false
    }

    companion object {
        // Opens the application status screen
        @JvmStatic
        fun navigateToStatus(digitalCrossSellingConfirmActivity: DigitalCrossSellingConfirmActivity) {
            // The status screen is opened with no output bean.
            setAlignmentMode(WeakReference(digitalCrossSellingConfirmActivity)).write("cs//appl/digitalcrossselling/application/status", null as BaseOutputBean?, true)
        }
    }
}
