package common

import android.widget.CheckBox
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput

/**
 * Hands the taps on a row of the consents the firm receives to the page: its check box, and the
 * row itself.
 */
class ConsentItemHandler(private val listener: Listener) {

    interface Listener {
        fun onConsentChecked(checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?)

        fun onConsentClicked(consent: AccountAggregationConsentOutput?)
    }

    fun checked(checkBox: CheckBox, isChecked: Boolean, consent: AccountAggregationConsentOutput?) {
        listener.onConsentChecked(checkBox, isChecked, consent)
    }

    fun clicked(consent: AccountAggregationConsentOutput?) {
        listener.onConsentClicked(consent)
    }
}
