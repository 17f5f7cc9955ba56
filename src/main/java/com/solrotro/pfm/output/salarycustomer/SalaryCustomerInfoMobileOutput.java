package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

/** The login's salary customer info: whether the salary customer's welcome shows on Android. */
public class SalaryCustomerInfoMobileOutput extends BaseGsonOutput {

	public boolean isSalaryFTUAndroidVisible;

	public boolean isSalaryDashboardAndroidVisible;

	public boolean getIsSalaryFTUAndroidVisible() {
		return isSalaryFTUAndroidVisible;
	}

	public boolean getIsSalaryDashboardAndroidVisible() {
		return isSalaryDashboardAndroidVisible;
	}
}
