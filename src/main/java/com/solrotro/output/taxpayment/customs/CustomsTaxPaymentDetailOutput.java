package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CustomsTaxPaymentDetailOutput extends BaseGsonOutput {

	public String ettnId;

	public List<CustomsTaxItemOutput> taxList;

	public String installmentAmountFormatted;

	public String installmentNumFormatted;

	public String dueDateFormatted;

}
