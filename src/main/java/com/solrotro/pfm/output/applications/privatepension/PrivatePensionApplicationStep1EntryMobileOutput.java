package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.digibes.containers.DigiBesTextParamsOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;
import java.util.List;

public class PrivatePensionApplicationStep1EntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccount;

	public PublicVideoInfoMobileOutput videoInfoMobileOutput;

	public List<ComboOutputData> savingTypeList;

	public DigiBesTextParamsOutput infoTextParams;

	public RecommendedAmountOutput monthlyRecommendation;

	public RecommendedAmountOutput savingAimRecommendation;

	public boolean isHasNoAvailableAccount() {
		return hasNoAvailableAccount;
	}

	public PublicVideoInfoMobileOutput getVideoInfoMobileOutput() {
		return videoInfoMobileOutput;
	}

	public List<ComboOutputData> getSavingTypeList() {
		return savingTypeList;
	}

	public DigiBesTextParamsOutput getInfoTextParams() {
		return infoTextParams;
	}

	public RecommendedAmountOutput getMonthlyRecommendation() {
		return monthlyRecommendation;
	}

	public RecommendedAmountOutput getSavingAimRecommendation() {
		return savingAimRecommendation;
	}

}
