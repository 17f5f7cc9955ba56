package com.solrotro.pfm.output.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstallmentCreditOperationsOutput extends BaseGsonOutput {

	public static class ClosureEntry extends BaseGsonOutput {
	}

	public static class Operations extends BaseGsonOutput {
	}

	public static class OperationsList extends BaseGsonOutput {
	}

	public static class PaymentEntry extends BaseGsonOutput {
	}
}
