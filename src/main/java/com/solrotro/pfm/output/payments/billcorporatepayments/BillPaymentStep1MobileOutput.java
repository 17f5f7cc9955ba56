package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import java.util.List;

public class BillPaymentStep1MobileOutput extends BaseGsonOutput {

	public List<InvoiceFirmMobileOutput> firms;

}
