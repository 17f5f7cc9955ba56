package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentUpdateEntryNewMobileOutput extends BaseGsonOutput {

	public DocumentUpdateEntryMobileOutput documentUpdateEntryMobileOutput;

	public DocumentUpdateInitializationParams updateInitializationParams;

}
