/*
 * A request body with one card value, sent through BaseGsonInput and parceled by the Parcelize
 * plugin from its single constructor property.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpendAndSaveDetailInput(
    var cardItemValue: String
) : BaseGsonInput(), Parcelable
