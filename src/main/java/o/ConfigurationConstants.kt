package o

import android.widget.CheckBox
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput
import common.ConsumerListAdapter

/**
 * Hands the taps on a row of the consents the firm gives to other banks to the page: its check
 * box (with the row's position), and the row itself, which asks for the consent's details.
 */
class ConfigurationConstants(
    private val selectionListener: ProviderSelectionListener,
    private val detailListener: ConsentDetailListener
) : ConsumerListAdapter.RowHandler {

    interface ProviderSelectionListener {
        fun onProviderCheckedChanged(position: Int, checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?)
    }

    interface ConsentDetailListener {
        fun fetchConsentDetail(item: AccountAggregationConsentOutput?)
    }

    override fun checked(position: Int, checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?) {
        selectionListener.onProviderCheckedChanged(position, checkBox, isChecked, consent)
    }

    override fun clicked(consent: AccountAggregationConsentOutput?) {
        detailListener.fetchConsentDetail(consent)
    }
}
