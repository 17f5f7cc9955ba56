package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.ArrayList;

public class PrivatePensionApplicationStep3EntryMobileInput extends BaseGsonInput {

	public ArrayList chosenFunds;

	public void setChosenFunds(ArrayList p0) {
		this.chosenFunds = p0;
	}

}
