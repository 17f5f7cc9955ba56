/*
 * Holds one flag telling whether the appointment system is active.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomerSegmentInfoMobileOutput extends BaseGsonOutput {

	public boolean isAppointmentSystemActive;

}
