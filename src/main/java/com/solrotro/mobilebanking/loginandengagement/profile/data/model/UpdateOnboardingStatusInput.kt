/*
 * Request bean with one string flag, which is empty by default.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.data.model

import com.solrotro.android.bean.BaseGsonInput

class UpdateOnboardingStatusInput : BaseGsonInput() {
    var flag: String = ""
}
