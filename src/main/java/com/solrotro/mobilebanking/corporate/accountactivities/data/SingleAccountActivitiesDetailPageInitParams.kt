/*
 * A bean extending BaseOutputBean with one optional productId, which defaults to empty.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import com.solrotro.android.bean.BaseOutputBean

class SingleAccountActivitiesDetailPageInitParams(
    val productId: String? = ""
) : BaseOutputBean()
