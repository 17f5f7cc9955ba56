/*
 * Confirmation screen for a Kolas money transfer that picks its request key and page title from
 * the transferType string in the page parameters. getRequestUrl and getDefaultTitle test the same
 * five transfer types in the same order. Each falls back to a generic key or title when outputBean
 * is not KolasMoneyTransferPageInitParameters or no type matches. Subtitle and request body are
 * null. The activity is marked active in ActivityTracker from onCreate until onDestroy, and onSave
 * also writes a boolean preference after the base save.
 */
package com.solrotro.cepsubesi.activity.moneytransfer

import android.os.Bundle
import com.solrotro.android.common.pageinitializationparameters.KolasMoneyTransferPageInitParameters
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import app.core.ActivityTracker
import app.core.IntValued
import app.core.PreferenceStore2

/**
 * Provides page keys and page headings depending on the incoming transferType value.
 * Check pageinitializationparameter/KolasMoneyTransferPageInitParameters
 */
class MoneyTransferToKolasConfirmActivity : AbstractTransactionConfirmActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marked active only after super.onCreate has run; onDestroy clears the flag, so the two
        // calls must stay paired.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun onSave() {
        super.onSave()

        // Written only after super.onSave returns, so the flag is stored only if the base save
        // step does not throw.
        PreferenceStore2.putBoolean3(
            applicationContext,
            "BADGE_SHOWING_STATE_KEY",
            true)

    }

    override fun getRequestUrl(): String? {

        // outputBean is a property, not a local, so Kotlin cannot smart-cast it and each branch
        // repeats the cast. transferType must equal the enum constant's toString() exactly: a
        // transferType equal to EMAIL.toString() gives cs//mntr/kolas/email/ok. A null or
        // differently spelled value goes to the generic key.
        if (outputBean is KolasMoneyTransferPageInitParameters) {

            if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString())) {
                return "cs//mntr/kolas/phone/ok"
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString())) {
                return "cs//mntr/kolas/tckn/ok"
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString())) {
                return "cs//mntr/kolas/email/ok"
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString())) {
                return "cs//mntr/kolas/vkn/ok"
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString())) {
                return "cs//mntr/kolas/passport/ok"
            }
        }
        // Reached when outputBean has another type or none of the five types matched.
        return "cs//mntr/kolas/ok"

    }


    override fun getDefaultTitle(): String? {
        // Uses the same branch order as getRequestUrl, so a new transfer type must be added to
        // both methods to keep the key and title in step.
        if (outputBean is KolasMoneyTransferPageInitParameters) {
            if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString())) {
                return resources.getString(R.string.page_name_kolas_mt_phone_confirm)
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString())) {
                return resources.getString(R.string.page_name_kolas_mt_tckn_confirm)
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString())) {
                return resources.getString(R.string.page_name_kolas_mt_email_confirm)
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString())) {
                return resources.getString(R.string.page_name_kolas_mt_vkn_confirm)
            } else if (((outputBean as KolasMoneyTransferPageInitParameters).transferType == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString())) {
                return resources.getString(R.string.page_name_kolas_mt_passport_confirm)
            }
        }

        // Generic title, paired with the generic key cs//mntr/kolas/ok.
        return resources.getString(R.string.page_name_kolay_adrese_transfer_onay)
    }

    override fun getSubtitle(): IntValued? = null

    override fun getRequestBody(): String? = null

    override fun onDestroy() {
        // The active flag is cleared before super.onDestroy, the reverse of the order used in
        // onCreate.
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }
}
