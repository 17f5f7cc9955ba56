package com.solrotro.pfm.input.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;

public class InstallmentCreditOperationsInput extends BaseGsonInput {

	public static class CancelAndClosureOperation extends BaseGsonInput {
	}

	public static class ClosureConfirm extends BaseGsonInput {
	}

	public static class OperationsList extends BaseGsonInput {
	}

	public static class PaymentEntry extends BaseGsonInput {
	}
}
