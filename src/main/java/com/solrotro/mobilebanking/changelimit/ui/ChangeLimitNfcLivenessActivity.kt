/*
 * Adds nothing to LivenessComponentActivity; all behaviour comes from that base class.
 */
package com.solrotro.mobilebanking.changelimit.ui

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity

class ChangeLimitNfcLivenessActivity : LivenessComponentActivity()
