package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ChecksMobileInput extends BaseGsonInput {

	public String sorgulama;

	public String hesapOpsiyon;

	public String mCheckNo;

	public String startDate;

	public String endDate;

	public String checkStatus;

	public String listType;

	public String mBank;

	public String custPayrollNo;

	public String userAccount;

	public String userBranch;

	public BigDecimal relatedFirm;

	public String currentOffset;

}
