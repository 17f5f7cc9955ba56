/*
 * Liveness screen for the NFC activation path, with all behavior inherited from
 * LivenessComponentActivity.
 */
package com.solrotro.mobilebanking.digitalactivation.ui

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity

class DigitalActivationNfcLivenessActivity : LivenessComponentActivity()
