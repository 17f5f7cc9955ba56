package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardDisputeStep3Output extends BaseGsonOutput {

	public String disputeType;

	public String merchantContactInfoList;

	public String informationText;

	public String maxUploadFileCount;

	public String phoneTypeSelectionList;

	public List<String> recordedPhoneList;

}
