package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonOutput;

public class NfcDataGroups extends BaseGsonOutput {

	public String dg1;
	public String dg2;
	public String dg11;
	public String dg15;
	public String aaSignature;
	public String sod;

}
