/*
 * Carries application-wide settings as public fields with no behaviour; trackIdent,
 * windowObscureType and windowObscureThreshold start as true, 2 and 1, and keep those values
 * unless something assigns them.
 */
package com.solrotro.pfm.output.application;

import com.solrotro.android.bean.BaseGsonOutput;

public class ApplicationInformationMobileOutput extends BaseGsonOutput{

	public int crackHandleType;
	public String crackHandleMessage;
	public boolean scn;
	public boolean mustUpdate;
	public String mustUpdateMessage;
	public boolean canUpdate;
	public int version;
	public boolean trackIdent = true;
	public int windowObscureType = 2;
	public int windowObscureThreshold = 1;
	public String windowObscureMessage;
	public boolean osVersionAllowed;
	public boolean osUpdateMandatory;
}
