package com.solrotro.pfm.output.instantoperation;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InstantNewEmailAddressMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> mailList;

}
