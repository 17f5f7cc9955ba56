package com.solrotro.pfm.output.investments.elma.depositaccount.change;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

public class ElmaDepositAccountChangeEntryMobileOutput extends BaseGsonOutput {

	public String linkedAccount;

	public BigDecimal minLimitAmount;

	public BigDecimal currentLimitAmount;

	public boolean hasStatement;

	public List<ComboOutputData> emailList;

}
