package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountExtensionMobileOutput;

import java.util.List;

public class ETimeDepositAccountChangeExtensionMobileOutput extends ETimeDepositAccountExtensionMobileOutput {

	public List<ComboOutputData> identityHeaderCombo;

	public String accountName;

}
