/*
 * Holds a message, a record name and a boolean offer flag; only the flag has a setter.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyRequestFromPhoneOkMobileOutput extends BaseGsonOutput {

	public String	message;
	public String	mySpecialNetworkRecordName;

	
	/**
	 * Defaults to false until set through the field or its setter.
	 */
	public boolean	offerMyspecialnetworkInsertRecord;

	
	public void setOfferMyspecialnetworkInsertRecord(boolean offerMyspecialnetworkInsertRecord) {
		this.offerMyspecialnetworkInsertRecord = offerMyspecialnetworkInsertRecord;
	}

}
