package common

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.solrotro.mobilebanking.corporate.accountaggregation.adapter.AccountAggregationRowViewType
import com.solrotro.mobilebanking.corporate.accountaggregation.data.Consent

/**
 * Turns the consents of the consent detail page into rows: per consent its credentials text as a
 * title, each credential as "label: value", and each account it shares as "bank account".
 */
class ConsentRowFactory {

    class Row(val type: AccountAggregationRowViewType, val text: String, val consent: Consent)

    fun rowsOf(items: List<Consent>?): List<Row> {
        val rows = ArrayList<Row>()
        items?.forEach { consent ->
            consent.consentCredentialsText?.let { rows.add(Row(AccountAggregationRowViewType.TITLE, it, consent)) }
            consent.consentCredentialsList?.forEach { credential ->
                rows.add(Row(AccountAggregationRowViewType.STATUS, "${credential.label ?: ""}: ${credential.value ?: ""}", consent))
            }
            consent.consentCustomerProductList?.forEach { product ->
                rows.add(Row(AccountAggregationRowViewType.ACCOUNT_LINK, "${product.bankName ?: ""} ${product.accountNum ?: ""}".trim(), consent))
            }
        }
        return rows
    }

    fun createView(parent: ViewGroup, type: AccountAggregationRowViewType): TextView {
        val density = parent.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
            if (type == AccountAggregationRowViewType.TITLE) {
                setTypeface(typeface, Typeface.BOLD)
            }
        }
    }
}
