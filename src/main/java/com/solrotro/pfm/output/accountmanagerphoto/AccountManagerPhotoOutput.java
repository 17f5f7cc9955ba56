package com.solrotro.pfm.output.accountmanagerphoto;

import com.solrotro.android.bean.BaseGsonOutput;

public class AccountManagerPhotoOutput extends BaseGsonOutput {

	public String customerPhoto;

}
