package com.solrotro.mobilebanking.kmh.data.model.input;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhCompanyPartnershipDeleteDocumentsInput extends BaseGsonInput {

	public boolean deleteAll;

	public String expProcessMainCode;

	public String expProcessSubCode;

}
