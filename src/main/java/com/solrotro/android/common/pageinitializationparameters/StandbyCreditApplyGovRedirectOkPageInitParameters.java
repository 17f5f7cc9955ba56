package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.common.beans.CustomOkButton;
import java.util.List;

public class StandbyCreditApplyGovRedirectOkPageInitParameters extends NavigationCommonBasePageOutput {

	public boolean limitIncrease;

	public boolean branchGovOperation;

	public boolean fromApplicationFlag;

	public String govRedirectDashUrl;

	public String govRedirectVideoUrl;

	public String unitMessage;

	public List<CustomOkButton> buttonList;

	public boolean smeCustomer;

	public String mailMessage;

	public String videoMessage;

	public void setLimitIncrease(boolean p0) {
		this.limitIncrease = p0;
	}

	public void setBranchGovOperation(boolean p0) {
		this.branchGovOperation = p0;
	}

	public boolean isFromApplicationFlag() {
		return fromApplicationFlag;
	}

	public boolean isBranchGovOperation() {
		return branchGovOperation;
	}

	public void setGovRedirectDashUrl(String p0) {
		this.govRedirectDashUrl = p0;
	}

	public void setGovRedirectVideoUrl(String p0) {
		this.govRedirectVideoUrl = p0;
	}

	public void setUnitMessage(String p0) {
		this.unitMessage = p0;
	}

	public void setButtonList(List<CustomOkButton> p0) {
		this.buttonList = p0;
	}

	public void setSmeCustomer(boolean p0) {
		this.smeCustomer = p0;
	}

	public boolean isSmeCustomer() {
		return smeCustomer;
	}

	public String getMailMessage() {
		return mailMessage;
	}

	public String getVideoMessage() {
		return videoMessage;
	}

	public String getGovRedirectVideoUrl() {
		return govRedirectVideoUrl;
	}

	public String getGovRedirectDashUrl() {
		return govRedirectDashUrl;
	}

	public String getUnitMessage() {
		return unitMessage;
	}

	public List<CustomOkButton> getButtonList() {
		return buttonList;
	}

	public boolean isLimitIncrease() {
		return limitIncrease;
	}

	public void setFromApplicationFlag(boolean p0) {
		this.fromApplicationFlag = p0;
	}

}
