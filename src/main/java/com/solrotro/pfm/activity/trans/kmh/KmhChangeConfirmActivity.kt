/*
 * Confirms a KMH change by giving the shared transaction-confirm base its help subtitle, a title
 * chosen from the session's current user and the endpoint path, with no request body.
 */
package com.solrotro.pfm.activity.trans.kmh

import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.SessionManager
import app.core.IntValued

class KmhChangeConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getSubtitle(): IntValued =
        HowToType.HOW_TO_TYPE_KMH_CHANGE

    /**
     * SME customers get the nonindividual title, and every other user gets the plain one.
     */
    override fun getDefaultTitle(): String =
        (if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
            this.resources.getString(R.string.activity_title_kmh_change_nonindividual)
        else
            this.resources.getString(R.string.activity_title_kmh_change))

    override fun getRequestUrl(): String =
        "cs//acandpr/kmh/change/ok"

    override fun getRequestBody(): String? =
        null
}
