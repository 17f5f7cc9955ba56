package com.solrotro.pfm.output.instantoperation;

import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class InstantAddressUpdateMobileOutput extends BaseGsonOutput {

	public List<CustomerAddressMobileOutput> addressList;

	public boolean showMessage;

	public String message;

}
