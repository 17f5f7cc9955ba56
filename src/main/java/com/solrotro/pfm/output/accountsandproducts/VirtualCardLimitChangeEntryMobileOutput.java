/*
 * Carries the list of virtual credit cards and the minimum and maximum limit data for entering a
 * virtual card limit change.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

import java.util.List;

public class VirtualCardLimitChangeEntryMobileOutput extends BaseGsonOutput{

	public List<TransCardMobileOutput> virtualCreditCards;
	public MinMaxLimitMobileOutput minMaxLimit;
}
