/*
 * Holds what an entry screen is filled from: an account/card container, three option lists, a
 * model with prices and limits, a flag for having no available payment device, and the contract
 * text with its checkbox label. The class is only public fields with no logic, so any field the
 * sender leaves unset stays null, or false for the flag.
 */
package com.solrotro.pfm.output.payments.itunes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ITunesCodeEntryMobileOutput extends BaseGsonOutput {
	public AccountCardMobileContainerOutput accountCardContainer;
	public List<ComboOutputData> processTypeList;
	public List<ComboOutputData> phoneList;
	public List<ComboOutputData> mailList;
	public ITunesCodeMobileModelOutput itunesCodeContainer;
	public boolean hasNoAvailablePaymentDevice;
	public String contract;
	public String contractCheckBoxText;

}
