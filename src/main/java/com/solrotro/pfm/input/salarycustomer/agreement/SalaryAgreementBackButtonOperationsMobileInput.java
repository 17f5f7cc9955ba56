package com.solrotro.pfm.input.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SalaryAgreementBackButtonOperationsMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public String protocolType;

	public String protocolNum;

	public String sequenceNum;

	public SalaryAgreementBackButtonOperationsMobileInput(BigDecimal amount, String protocolType, String protocolNum, String sequenceNum) {
		this.amount = amount;
		this.protocolType = protocolType;
		this.protocolNum = protocolNum;
		this.sequenceNum = sequenceNum;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public String getProtocolNum() {
		return protocolNum;
	}

	public String getSequenceNum() {
		return sequenceNum;
	}

}
