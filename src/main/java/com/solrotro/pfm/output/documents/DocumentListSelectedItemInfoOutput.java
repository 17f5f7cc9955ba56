package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentListSelectedItemInfoOutput extends BaseGsonOutput {

	public String investmentDocumentData;

}
