/*
 * Holds a single mutable Boolean flag that defaults to false.
 */
package com.solrotro.pfm.output.applications.card

import com.solrotro.android.bean.BaseOutputBean

data class CardFamilyMobileBean(
    var backButtonReturnDiscoveryHub: Boolean = false
): BaseOutputBean()
