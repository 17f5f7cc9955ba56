package com.solrotro.pfm.output.paramatik;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PublicParamatikWithdrawAndDepositMoneyEntryOutput extends BaseGsonOutput {

	public List<String> operationType;

}
