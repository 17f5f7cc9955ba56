/*
 * Request model holding two optional string fields, both null unless set.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.input

import com.solrotro.android.bean.BaseGsonInput

class GatewayMobileInput(
    var rawChannelType: String? = null,
    var rawProactiveID: String? = null
) : BaseGsonInput()
