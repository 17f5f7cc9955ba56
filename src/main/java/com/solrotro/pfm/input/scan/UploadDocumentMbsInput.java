package com.solrotro.pfm.input.scan;

import com.solrotro.android.bean.BaseGsonInput;

public class UploadDocumentMbsInput extends BaseGsonInput {

	public String fileFrontContent;

	public String fileBackContent;

	public String fileType;

}
