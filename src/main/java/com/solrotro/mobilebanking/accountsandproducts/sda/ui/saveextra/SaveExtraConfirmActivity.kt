/*
 * Configures the shared confirm step for save-extra: it posts to the saveextraok URL with no body
 * and shows the same how-to subtitle as regular gold saving.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.saveextra

import app.core.IntValued
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType


class SaveExtraConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getRequestUrl(): String {
        return "cs//sda/rules/saveextraok"
    }

    override fun getRequestBody(): String? {
        return null
    }

    override fun getSubtitle(): IntValued? {
        return HowToType.HOW_TO_TYPE_SAVE_EXTRA
    }
}
