package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class SwiftRequestListMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String operationType;

	public String status;

	public String customsIdNo;

	public String paymentChannel;

	public String referenceNo;

	public String currency;

	public BigDecimal minAmount;

	public BigDecimal maxAmount;

	public String account;

}
