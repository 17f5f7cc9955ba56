package com.solrotro.pfm.output.investments.elma.depositaccount.change;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ElmaDepositAccountChangeEntryMobileOutput extends BaseGsonOutput {

	public String linkedAccount;

	public String minLimitAmount;

	public String currentLimitAmount;

	public String hasStatement;

	public List<String> emailList;

}
