/*
 * A detail response with a flag for a missing definition and a list of OutputMobileData rows;
 * Parcelize writes and restores only these two constructor properties.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.OutputMobileData

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpendAndSaveDetailOutput(
    var hasNoSpendAndSaveDefinition: Boolean,
    var spendAndSaveDetailInfo: List<OutputMobileData>
) : BaseGsonOutput(), Parcelable
