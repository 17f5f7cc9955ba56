package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class SupplementaryCardApplicationApproveMobileInput extends BaseGsonInput {

	public String useMainCardAddress;

	public String addressType;

	public String country;

	public String address;

	public String city;

	public String district;

	public String postalCode;

	public String mobilePhoneOperator;

	public PhoneNumInput mobilePhoneNumber;

	public String phoneType;

	public PhoneNumInput phoneNumber;

	public String cardLimit;

	public String cardCashLimit;

	public String additionalBonusAmexChecked;

}
