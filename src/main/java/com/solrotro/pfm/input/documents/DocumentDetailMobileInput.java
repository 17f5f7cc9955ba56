package com.solrotro.pfm.input.documents;

import com.solrotro.android.bean.BaseGsonInput;

public class DocumentDetailMobileInput extends BaseGsonInput {

	public String documentItemValue;

}
