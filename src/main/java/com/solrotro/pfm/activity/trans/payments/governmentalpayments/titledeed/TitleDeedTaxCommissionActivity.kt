/*
 * Builds the commission-confirm request for a title deed tax payment. The commission base asks
 * getRequestBody for the input, which reads the selected commission source. It copies that
 * source's item value into the matching account or card field, and posts the result to the
 * commissionconfirm endpoint.
 */
package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentCommisionConfirmMobileInput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput

import app.core.IntValued

class TitleDeedTaxCommissionActivity : AbstractCommissionActivity() {
    /**
     * A fresh input is made on each call, and at most one of the two fields is set. If the
     * selection is neither an account nor a card, including null, both fields stay unset and the
     * empty input is still returned.
     */
    override fun getRequestBody(): BaseGsonInput {
        val titleDeedTaxPaymentCommisionConfirmMobileInput: TitleDeedTaxPaymentCommisionConfirmMobileInput = TitleDeedTaxPaymentCommisionConfirmMobileInput()
        val commissionSource: Any? = this.getSelectedAccount()
        if (commissionSource is TransAccountMobileOutput) {
            titleDeedTaxPaymentCommisionConfirmMobileInput.commissionAccountItemValue = commissionSource.itemValue
        } else if (commissionSource is TransCardMobileOutput) {
            titleDeedTaxPaymentCommisionConfirmMobileInput.commissionCardItemValue = commissionSource.itemValue
        }
        return titleDeedTaxPaymentCommisionConfirmMobileInput
    }

    override fun getHowToType(): IntValued = HowToType.HOW_TO_TYPE_TAX_TITLE_DEED

    override fun getRequestUrl(): String = "cs//pymnt/tax/titledeed/commissionconfirm"
}
