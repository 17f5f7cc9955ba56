package common

import android.widget.CheckBox
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput

/**
 * Hands the taps on a row of the consents the firm receives to the page: its check box, and the
 * row itself.
 */
class ConsentItemHandler(private val listener: Listener) : ConsumerListAdapter.RowHandler {

    interface Listener {
        fun onConsentChecked(checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?)

        fun onConsentClicked(consent: AccountAggregationConsentOutput?)
    }

    override fun checked(position: Int, checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?) {
        listener.onConsentChecked(checkBox, isChecked, consent)
    }

    override fun clicked(consent: AccountAggregationConsentOutput?) {
        listener.onConsentClicked(consent)
    }
}
