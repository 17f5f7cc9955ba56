/*
 * Holds a flow type and a disability switch, which default to PAROLA_AL_OCR and false.
 */
package com.solrotro.pfm.input.videogaranti

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType

class VideoGarantiMobileInput : BaseGsonInput() {

    var flowType: DigitalActivationFlowType = DigitalActivationFlowType.PAROLA_AL_OCR
    var disabilitySwitchedOn: Boolean = false
}
