package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ChecksMobileInput extends BaseGsonInput {

	public String sorgulama;

	public String hesapOpsiyon;

	public BigDecimal mCheckNo;

	public String startDate;

	public String endDate;

	public String checkStatus;

	public String listType;

	public BigDecimal mBank;

	public String custPayrollNo;

	public BigDecimal userAccount;

	public BigDecimal userBranch;

	public BigDecimal relatedFirm;

	public String currentOffset;

}
