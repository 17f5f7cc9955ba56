package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountAccountsMobileOutput;

import java.util.List;

public class ETimeDepositAccountChangeAccountsMobileOutput extends ETimeDepositAccountAccountsMobileOutput {

	public List<ComboOutputData> identityHeaderCombo;

}
