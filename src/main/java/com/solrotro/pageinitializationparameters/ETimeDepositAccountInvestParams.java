package com.solrotro.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class ETimeDepositAccountInvestParams extends BaseGsonOutput {

	public List<ComboOutputData> identityHeaderComboData;

}
