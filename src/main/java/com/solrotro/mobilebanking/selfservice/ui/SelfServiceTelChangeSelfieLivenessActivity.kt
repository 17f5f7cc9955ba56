/*
 * Adds nothing to LivenessComponentActivity; all of its selfie liveness behaviour comes from that
 * base class.
 */
package com.solrotro.mobilebanking.selfservice.ui

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity

class SelfServiceTelChangeSelfieLivenessActivity : LivenessComponentActivity()
