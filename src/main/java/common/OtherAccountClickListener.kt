package common

import com.solrotro.pfm.output.otheraccountlist.AccountAggregationWithProviderOutput

/** Told when an other bank's row asks to move its consent to the new system. */
interface OtherAccountClickListener {
    fun showSwitchToNewSystemPopup(consentDeleteModel: AccountAggregationWithProviderOutput?)
}
