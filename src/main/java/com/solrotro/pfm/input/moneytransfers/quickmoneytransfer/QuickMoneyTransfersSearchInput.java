package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransfersSearchInput extends BaseGsonInput {

	public String processType;

	public String recordSearch;

}
