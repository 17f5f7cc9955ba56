package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentListItem extends BaseGsonOutput {

	public String itemValue;

	public String docTypeName;

	public String approvalInstId;

}
