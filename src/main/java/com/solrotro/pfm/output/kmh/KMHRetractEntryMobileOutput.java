/*
 * Holds one account entry and two combo lists, one of prefilled values and one for radio buttons.
 * It also carries the explanation label and the list title that the screen shows beside them.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

import java.util.List;

public class KMHRetractEntryMobileOutput extends BaseGsonOutput {

	public KMHAccountsListMobileOutput kmhAccount;
	public List<ComboOutputData> kmhRetractPrefilledList;
	public List<ComboOutputData> kmhRetractRadioButtonList;
	
	public String retractionExplanationLabel;
	public String retractionRadioButtonListTitle;
	
	public KMHRetractEntryMobileOutput() {}

}
