/*
 * Confirmation screen for online tax payments, on top of the shared flow in
 * AbstractTransactionConfirmActivity. It supplies the completion path and the page title. Both
 * read the output bean and, when it is a TaxPaymentPageInitParameters, branch on its transaction
 * type. IMEI, income, MS credit debt and MS fee credit online types each get their own path and
 * title. OTHER_ONLINE, a null type, any other type, or a bean of a different class all fall back
 * to the "other" path and the other-tax title.
 */
package com.solrotro.pfm.activity.trans.taxpayment.confirm

import com.solrotro.android.common.pageinitializationparameters.TaxPaymentPageInitParameters
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import o.HowToTypeValue
import o.TransactionTypes

class TransactionTaxPaymentOnlineConfirmActivity : AbstractTransactionConfirmActivity() {
    override val okPath: String
        get() {
            val outputBean = getOutputBean()
            // The is-check smart-casts the bean so its transactionType can be read; any other bean
            // type skips straight to the fallback path.
            if (outputBean is TaxPaymentPageInitParameters) {
                val transactionType = outputBean.transactionType
                // Types are tested one at a time, and the first match returns its path. For
                // example, MS_FEE_CREDIT_ONLINE returns the msfeecredit path after the three
                // earlier checks miss.
                if (transactionType == TransactionTypes.IMEI_ONLINE) {
                    return "cs//pymnt/tax/online/imei/ok"
                }
                if (transactionType == TransactionTypes.INCOME_ONLINE) {
                    return "cs//pymnt/tax/online/income/ok"
                }
                if (transactionType == TransactionTypes.MS_CREDIT_DEBT_ONLINE) {
                    return "cs//pymnt/tax/online/mscreditdebt/ok"
                }
                if (transactionType == TransactionTypes.MS_FEE_CREDIT_ONLINE) {
                    return "cs//pymnt/tax/online/msfeecredit/ok"
                }
                if (transactionType != null) {
                    transactionType!!.equals(TransactionTypes.OTHER_ONLINE)
                }
            }
            // Reached for OTHER_ONLINE, a null type, an unlisted type, or a non-matching bean;
            // each of these gives the other/ok path.
            return "cs//pymnt/tax/online/other/ok"
        }

    override val howToType: HowToTypeValue
        get() = HowToType.HOW_TO_TYPE_IMEITAX

    override val pageName: String
        get() {
            val outputBean = getOutputBean()
            if (outputBean is TaxPaymentPageInitParameters) {
                val transactionType = outputBean.transactionType
                // The titles are the same resources the offline screen uses, chosen here by the
                // online types. Every branch returns, so a TaxPaymentPageInitParameters bean never
                // reaches the final return below.
                return if (transactionType == TransactionTypes.IMEI_ONLINE) {
                    resources.getString(R.string.page_name_imei_tax_confirm)
                } else if (transactionType == TransactionTypes.INCOME_ONLINE) {
                    resources.getString(R.string.page_name_income_tax_confirm)
                } else if (transactionType == TransactionTypes.MS_CREDIT_DEBT_ONLINE) {
                    resources.getString(R.string.page_name_ms_credit_debt_confirm)
                } else if (transactionType == TransactionTypes.MS_FEE_CREDIT_ONLINE) {
                    resources.getString(R.string.page_name_ms_fee_credit_confirm)
                } else if (transactionType != null && transactionType!!.equals(TransactionTypes.OTHER_ONLINE)) {
                    resources.getString(R.string.page_name_other_tax_confirm)
                } else {
                    resources.getString(R.string.page_name_other_tax_confirm)
                }
            }
            // Only a bean that is not a TaxPaymentPageInitParameters reaches this line; it gets
            // the same title as the other-tax case.
            return resources.getString(R.string.page_name_other_tax_confirm)
        }

    override fun getDescription(): String? {
        // Null is the only value returned, so this screen supplies no description text of its own.
        return null
    }
}
