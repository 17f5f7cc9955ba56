/*
 * Reuses the liveness component screen unchanged under an onboarding activity name.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import com.solrotro.pfm.activity.biometricvalidation.liveness.LivenessComponentActivity;

public class DigitalOnboardingLivenessActivity extends LivenessComponentActivity {
}
