package com.solrotro.pfm.input.accountmanagerphoto;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountManagerPhotoMobileInput extends BaseGsonInput {

	public String registerNum;

}
