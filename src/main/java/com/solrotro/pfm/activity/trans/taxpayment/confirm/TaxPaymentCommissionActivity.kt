/*
 * Handles the commission step of a tax payment and sends the user on to the online or offline
 * confirmation request. The rest of the commission flow is inherited from
 * AbstractCommissionActivity. The transaction type in transactionInfo picks the confirm path.
 * openConfirmation then builds the request body through createConfirmInput and sends it to that
 * path. It also sends a TaxPaymentPageInitParameters output bean holding the same transaction
 * type, the field the confirm screens in this package branch on.
 */
package com.solrotro.pfm.activity.trans.taxpayment.confirm

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentPageInitParameters
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.investments.arbitrage.ArbitrageCyprusSelectionMobileInput
import o.HowToTypeValue
import o.RequestSender
import o.TransactionTypes
import java.lang.ref.WeakReference

class TaxPaymentCommissionActivity : AbstractCommissionActivity() {
    override val howToType: HowToTypeValue
        get() = HowToType.HOW_TO_TYPE_IMEITAX

    override val confirmPath: String
        get() = if (isOfflineType) "cs//pymnt/tax/offline/commissionconfirm" else "cs//pymnt/tax/online/commissionconfirm"

    // True when the transaction type is one of the offline tax payment types.
    private val isOfflineType: Boolean
        get() {
            val transactionType = transactionInfo.transactionType
            // The null check comes first, so a missing transaction type counts as online rather
            // than failing.
            return transactionType != null && (transactionType == TransactionTypes.IMEI_OFFLINE || transactionType == TransactionTypes.INCOME_OFFLINE || transactionType == TransactionTypes.MS_CREDIT_DEBT_OFFLINE || transactionType == TransactionTypes.MS_FEE_CREDIT_OFFLINE || transactionType == TransactionTypes.OTHER_OFFLINE)
        }

    override fun createConfirmInput(): BaseGsonInput {
        val bean = ArbitrageCyprusSelectionMobileInput()
        bean.cyprusAccount = account
        // Only the account and the selected commission item's amount are put on the request, under
        // the bean's own field names.
        bean.bsiv = commissionItem.commissionAmount
        return bean
    }

    override fun openConfirmation() {
        val taxPaymentPageInitParameters = TaxPaymentPageInitParameters()
        taxPaymentPageInitParameters.transactionType = transactionInfo.transactionType
        // The transaction type is copied into the page parameters so the screen opened by this
        // request can tell which tax type, online or offline, it is confirming.
        RequestSender(WeakReference(this)).send(confirmPath, null, createConfirmInput() as BaseInputBean, null, taxPaymentPageInitParameters as BaseOutputBean, null, true)
    }
}
