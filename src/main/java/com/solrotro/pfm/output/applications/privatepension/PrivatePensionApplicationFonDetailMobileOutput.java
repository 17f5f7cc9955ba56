package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonInfoOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class PrivatePensionApplicationFonDetailMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> fonHeaderInfo;

	public List<PrivatePensionFonInfoOutput> fonContent;

	public List<ComboOutputData> getFonHeaderInfo() {
		return fonHeaderInfo;
	}

	public List<PrivatePensionFonInfoOutput> getFonContent() {
		return fonContent;
	}

}
