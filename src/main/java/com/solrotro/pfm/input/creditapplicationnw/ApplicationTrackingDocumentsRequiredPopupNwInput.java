package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class ApplicationTrackingDocumentsRequiredPopupNwInput extends BaseGsonInput {

	public String applId;

}
