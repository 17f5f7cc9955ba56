package com.solrotro.output.scan;

import com.solrotro.android.bean.BaseGsonOutput;

public class UploadDocumentMbsOutput extends BaseGsonOutput {

	public String messageText;

}
