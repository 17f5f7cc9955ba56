/*
 * Holds the option lists and info texts for the entry step of
 * DerivatedCurrencyHedgedProductsOpenEntryMobileOutput, with parceling generated rather than
 * hand-written.
 */
package com.solrotro.pfm.output.investments.currencyhedged.open

import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

import kotlinx.parcelize.Parcelize

@Parcelize
data class DerivatedCurrencyHedgedProductsOpenEntryMobileOutput(
        var maturityPeriodList: List<ComboOutputData>? = null,
        var currencyList: List<ComboOutputData>? = null,
        var digitalAccountPreference: String? = null,
        var foreignMoneyInfo: String? = null,
        var yuvamInfo: String? = null
) : BaseGsonOutput(), Parcelable
