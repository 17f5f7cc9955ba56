package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationFonDetailMobileOutput extends BaseGsonOutput {

	public String fonHeaderInfo;

	public List<String> fonContent;

	public String getFonHeaderInfo() {
		return fonHeaderInfo;
	}

	public List<String> getFonContent() {
		return fonContent;
	}

}
