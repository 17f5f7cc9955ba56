/*
 * Carries three string values behind plain getters and setters with no checks or hashing; each
 * field stays null until its setter is called.
 */
package com.solrotro.pfm.input.investments.fund;

import com.solrotro.android.bean.BaseGsonInput;

public class FundBuySellPdfMobileInput extends BaseGsonInput {

	private String opType;

	private String processMainCode;

	private String processSubCode;

	public String getOpType() {
		return this.opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getProcessMainCode() {
		return this.processMainCode;
	}

	public void setProcessMainCode(String processMainCode) {
		this.processMainCode = processMainCode;
	}

	public String getProcessSubCode() {
		return this.processSubCode;
	}

	public void setProcessSubCode(String processSubCode) {
		this.processSubCode = processSubCode;
	}

}
