package com.solrotro.pfm.input.instantoperation;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class InstantNewPhoneNumberMobileInput extends BaseGsonInput {

	public String selectedAddress;

	public PhoneNumInput telefonNumarasiveDahili;

	public String iletisimNumarasi;

	public boolean includeMobilePhonesForReturnList;

}
