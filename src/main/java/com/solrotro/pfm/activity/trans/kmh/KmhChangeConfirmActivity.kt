package com.solrotro.pfm.activity.trans.kmh

import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionManager
import common.HowToTypeCode

class KmhChangeConfirmActivity : AbstractTransactionConfirmActivity() {
    override val subtitle: HowToTypeCode
        get() = HowToType.HOW_TO_TYPE_KMH_CHANGE

    /**
     * The title depends on whether the session customer is a KMH SME customer, and it is checked
     * each time the title is read.
     */
    override val screenTitle: String
        get() = (if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
            this.resources.getString(R.string.activity_title_kmh_change_nonindividual)
        else
            this.resources.getString(R.string.activity_title_kmh_change))

    override val screenName: String
        get() = "cs//acandpr/kmh/change/ok"

    /**
     * No additional info is shown on this confirmation.
     */
    override val additionalInfo: String?
        get() = null
}
