package com.solrotro.pfm.output.paramatik;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class QROperationsEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> operationType;

}
