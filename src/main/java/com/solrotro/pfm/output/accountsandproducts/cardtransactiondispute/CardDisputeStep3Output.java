package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardDisputeStep3Output extends BaseGsonOutput {

	public String disputeType;

	public List<ComboOutputData> merchantContactInfoList;

	public String informationText;

	public int maxUploadFileCount;

	public List<ComboOutputData> phoneTypeSelectionList;

	public List<ComboOutputData> recordedPhoneList;

}
