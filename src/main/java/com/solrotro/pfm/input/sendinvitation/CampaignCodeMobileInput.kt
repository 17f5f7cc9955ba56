/*
 * Sends a campaign code. addSecurityValues joins the timestamp, the given key, the operating
 * system type and the code if it is set, then calls addHashValue.
 */
package com.solrotro.pfm.input.sendinvitation

import com.solrotro.android.bean.BaseGsonInput

class CampaignCodeMobileInput : BaseGsonInput() {
    var campaignCode: Int? = null

    override public fun addSecurityValues(domainKey: String) {
        super.addSecurityValues(domainKey)

        val sb = StringBuilder()
        sb.append(timestamp)
        sb.append(domainKey)
        sb.append(operatingSystemType)

        campaignCode?.let { sb.append(campaignCode) }

        addHashValue(sb)
    }
}
