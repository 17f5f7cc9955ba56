package com.solrotro.pfm.input.documents;

import com.solrotro.android.bean.BaseGsonInput;

public class DocumentsSendEmailMobileInput extends BaseGsonInput {

	public String emailAddress;

	public boolean openConfirmPopupIfMailNotExist;

}
