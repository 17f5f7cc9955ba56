package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsSendEmailMobileOutput extends BaseGsonOutput {

	public String message;

	public boolean hasError;

	public boolean openConfirmPopupIfMailNotExist;

}
