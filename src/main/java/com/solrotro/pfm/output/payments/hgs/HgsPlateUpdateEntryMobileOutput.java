package com.solrotro.pfm.output.payments.hgs;

import java.util.List;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.bean.BaseGsonOutput;

public class HgsPlateUpdateEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> prefilledInfoList;

	public String oldPlate;

}
