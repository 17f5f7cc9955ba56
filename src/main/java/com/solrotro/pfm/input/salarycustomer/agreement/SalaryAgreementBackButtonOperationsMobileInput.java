package com.solrotro.pfm.input.salarycustomer.agreement;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SalaryAgreementBackButtonOperationsMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public String protocolType;

	public BigDecimal protocolNum;

	public BigDecimal sequenceNum;

	public SalaryAgreementBackButtonOperationsMobileInput(BigDecimal amount, String protocolType, BigDecimal protocolNum, BigDecimal sequenceNum) {
		this.amount = amount;
		this.protocolType = protocolType;
		this.protocolNum = protocolNum;
		this.sequenceNum = sequenceNum;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public BigDecimal getProtocolNum() {
		return protocolNum;
	}

	public BigDecimal getSequenceNum() {
		return sequenceNum;
	}

}
