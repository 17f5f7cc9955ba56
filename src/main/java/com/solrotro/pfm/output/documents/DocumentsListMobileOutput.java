package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListMobileOutput extends BaseGsonOutput {

	public String pendingContainer;

	public String approvedContainer;

	public String disabledDocumentMessage;

}
