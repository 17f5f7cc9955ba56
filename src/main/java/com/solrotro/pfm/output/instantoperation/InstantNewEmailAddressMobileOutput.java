package com.solrotro.pfm.output.instantoperation;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class InstantNewEmailAddressMobileOutput extends BaseGsonOutput {

	public List<String> mailList;

}
