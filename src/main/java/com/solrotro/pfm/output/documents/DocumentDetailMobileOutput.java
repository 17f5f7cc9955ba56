package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentDetailMobileOutput extends BaseGsonOutput {

	public String documentList;

	public String message;

	public String details;

	public String actionList;

}
