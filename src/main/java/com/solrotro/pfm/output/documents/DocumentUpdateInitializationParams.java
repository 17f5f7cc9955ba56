package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentUpdateInitializationParams extends BaseGsonOutput {

	public String transactionType;

	public String headerMessage;

	public boolean fromDeeplink;

}
