package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentsListMobileOutput extends BaseGsonOutput {

	public DocumentsListContainer pendingContainer;

	public DocumentsListContainer approvedContainer;

	public String disabledDocumentMessage;

}
