/*
 * SMS confirmation details: the customer's mobile phone, a list of phone choices, and flags for
 * phone selection and SMS sending.
 */
package com.solrotro.pfm.output.additionalconfirm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class AdditionalConfirmationWithSMSInfoMobileOutput extends BaseGsonOutput {

	public String customerMobilePhone;

	/**
	 * Initialized to an empty list, so it is not null unless it is reassigned.
	 */
	public List<ComboOutputData> phones = new ArrayList<ComboOutputData>();

	public boolean phoneSelected;

	public boolean smsSent;
}
