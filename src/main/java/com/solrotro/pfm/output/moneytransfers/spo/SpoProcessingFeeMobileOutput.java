package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeLineMobileOutput;

import java.util.List;

public class SpoProcessingFeeMobileOutput extends BaseGsonOutput {

	public List<MoneyTransferProcessingFeeLineMobileOutput> processingFees;

}
