package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.documents.DocumentUpdateEntryMobileOutput;

public class PrivatePensionApplicationConfirmMobileOutput extends BaseGsonOutput {

	public DocumentUpdateEntryMobileOutput documentUpdateEntryMobileOutput;

}
