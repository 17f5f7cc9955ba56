/*
 * Confirms adding a new profile phone number by giving the shared confirm screen the phone-number
 * subtitle, the new-number endpoint and no request body.
 */
package com.solrotro.pfm.activity

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import app.core.IntValued

class PhoneEntryConfirmActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_PROFILE_PHONE_NUMBER
    }

    override fun getRequestUrl(): String = "cs//appl/phoneNumber/new/ok"

    override fun getRequestBody(): String? = null
}
