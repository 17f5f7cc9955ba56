package com.solrotro.pfm.input.documents;

import com.solrotro.android.bean.BaseGsonInput;

public class DocumentsGetPdfMobileInput extends BaseGsonInput {

	public String documentItemValue;

}
