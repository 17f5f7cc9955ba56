package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationFonDetailMobileOutput extends BaseGsonOutput {

	public List<String> fonHeaderInfo;

	public List<String> fonContent;

	public List<String> getFonHeaderInfo() {
		return fonHeaderInfo;
	}

	public List<String> getFonContent() {
		return fonContent;
	}

}
