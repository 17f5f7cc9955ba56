package com.solrotro.mobilebanking.accountsandproducts.digitalaccountpassbook.model;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class DigitalAccountPassbookPreferenceEntryMobileOutput extends BaseGsonOutput {

	public String accountPreferenceInfoText;

	public List<ComboOutputData> preferenceList;

	public String digitalAccountPreference;

}
