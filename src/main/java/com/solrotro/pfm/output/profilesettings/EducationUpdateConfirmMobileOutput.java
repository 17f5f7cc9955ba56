/*
 * Adds nothing to the inherited transaction confirm output.
 */
package com.solrotro.pfm.output.profilesettings;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class EducationUpdateConfirmMobileOutput
extends BaseTransactionConfirmOutput {
}
