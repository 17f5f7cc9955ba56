/*
 * Input bean with main and sub process codes and a delete-all flag, defaulting to empty strings
 * and false.
 */
package com.solrotro.pfm.output.creditapplicationnw

import com.solrotro.android.bean.BaseGsonInput

class CreditApplicationFirmPartnerDeleteDocumentsInput(
    var expProcessMainCode: String = "",
    var expProcessSubCode: String = "",
    var deleteAll: Boolean = false
) : BaseGsonInput()
