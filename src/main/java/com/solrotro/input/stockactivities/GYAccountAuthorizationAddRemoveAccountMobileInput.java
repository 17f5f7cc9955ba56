package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.ArrayList;

public class GYAccountAuthorizationAddRemoveAccountMobileInput extends BaseGsonInput {

	public ArrayList selectedOrUnSelectedAccountsList;

	public void setSelectedOrUnSelectedAccountsList(ArrayList p0) {
		this.selectedOrUnSelectedAccountsList = p0;
	}

}
