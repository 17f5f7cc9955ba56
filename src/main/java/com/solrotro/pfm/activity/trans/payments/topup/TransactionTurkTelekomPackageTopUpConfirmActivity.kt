package com.solrotro.pfm.activity.trans.payments.topup

import android.os.Bundle
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import shared.ActivityLifecycleTracker
import shared.Subtitle

/**
 * *** TURKTELEKOM PAKET ÜST İSLEM - İŞLEM ONAY SAYFASI***
 */
class TransactionTurkTelekomPackageTopUpConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): Subtitle? {
        return HowToType.HOW_TO_TYPE_TURK_TELEKOM_PACKAGE_TOP_UP
    }

    override fun getOkPageUrl(): String? {
        return "cs//pymnt/topup/turktelekom/package/topup/ok"
    }

    /**
     * Null means this confirm page supplies no back page URL.
     */
    override fun getBackPageUrl() : String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The true/false tracker writes bracket the screen's lifetime. The closing write in
        // onDestroy runs before super.onDestroy.
        ActivityLifecycleTracker.write(this, true)
    }

    public override fun onDestroy() {
        ActivityLifecycleTracker.write(this, false)
        super.onDestroy()
    }
}
