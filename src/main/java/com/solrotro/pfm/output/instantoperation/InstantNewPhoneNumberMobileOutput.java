package com.solrotro.pfm.output.instantoperation;

import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;

public class InstantNewPhoneNumberMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> phoneList;

}
