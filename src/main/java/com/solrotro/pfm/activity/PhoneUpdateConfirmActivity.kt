/*
 * Confirms an update of the profile phone number by giving the shared confirm screen the
 * phone-number subtitle, the update endpoint and no request body.
 */
package com.solrotro.pfm.activity

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class PhoneUpdateConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_PROFILE_PHONE_NUMBER
    }

    override fun getRequestUrl(): String = "cs//appl/phoneNumber/update/ok"

    override fun getRequestBody(): String? = null
}
