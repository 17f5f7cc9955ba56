package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationStep1EntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccount;

	public String videoInfoMobileOutput;

	public List<String> savingTypeList;

	public String infoTextParams;

	public String monthlyRecommendation;

	public String savingAimRecommendation;

	public boolean isHasNoAvailableAccount() {
		return hasNoAvailableAccount;
	}

	public String getVideoInfoMobileOutput() {
		return videoInfoMobileOutput;
	}

	public List<String> getSavingTypeList() {
		return savingTypeList;
	}

	public String getInfoTextParams() {
		return infoTextParams;
	}

	public String getMonthlyRecommendation() {
		return monthlyRecommendation;
	}

	public String getSavingAimRecommendation() {
		return savingAimRecommendation;
	}

}
