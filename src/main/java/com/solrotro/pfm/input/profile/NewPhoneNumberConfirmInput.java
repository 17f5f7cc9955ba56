package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class NewPhoneNumberConfirmInput extends BaseGsonInput {

	public String selectedAddress;

	public PhoneNumInput telefonNumarasiveDahili;

	public String iletisimNumarasi;

}
