package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDisputeStep3Output extends BaseGsonOutput {

	public String disputeType;

	public String merchantContactInfoList;

	public String informationText;

	public String maxUploadFileCount;

	public String phoneTypeSelectionList;

	public String recordedPhoneList;

}
