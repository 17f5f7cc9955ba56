package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.LimitIncreaseMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class LimitIncreasePageInputContainer extends BaseGsonOutput {

	public LimitIncreaseMobileOutput limitIncreaseMobileOutput;

	public TransCardMobileOutput transCardMobileOutput;

	public LimitIncreasePageInput pageInput;

	public LimitIncreaseMobileOutput getLimitIncreaseMobileOutput() {
		return limitIncreaseMobileOutput;
	}

	public TransCardMobileOutput getTransCardMobileOutput() {
		return transCardMobileOutput;
	}

	public LimitIncreasePageInput getPageInput() {
		return pageInput;
	}

	public void setPageInput(LimitIncreasePageInput p0) {
		this.pageInput = p0;
	}

	public void setLimitIncreaseMobileOutput(LimitIncreaseMobileOutput p0) {
		this.limitIncreaseMobileOutput = p0;
	}

	public void setTransCardMobileOutput(TransCardMobileOutput p0) {
		this.transCardMobileOutput = p0;
	}

}
