/*
 * Holds a start date, an end date and an account output as nullable fields, with no Parcel support
 * of its own.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.data.output

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput

class FundActivitiesDetailQueryScreen(
    var startDate: String? = null,
    var endDate: String? = null,
    var accountOutput: TransAccountMobileOutput? = null,
) : BaseOutputBean()
