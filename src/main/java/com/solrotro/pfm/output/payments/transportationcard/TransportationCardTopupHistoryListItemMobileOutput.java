package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupHistoryListItemMobileOutput extends BaseGsonOutput {

	public String statusText;

	public String topupDate;

	public String topupType;

	public String topupChannel;

	public String topupAmount;

	public String statusType;

}
