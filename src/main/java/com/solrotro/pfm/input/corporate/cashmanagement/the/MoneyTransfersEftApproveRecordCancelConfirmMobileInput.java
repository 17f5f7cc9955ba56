package com.solrotro.pfm.input.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class MoneyTransfersEftApproveRecordCancelConfirmMobileInput extends BaseGsonInput {

	public List<String> selectedRecords;

}
