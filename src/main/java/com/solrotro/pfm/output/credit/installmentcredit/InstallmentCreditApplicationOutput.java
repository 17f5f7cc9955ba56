package com.solrotro.pfm.output.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstallmentCreditApplicationOutput extends BaseGsonOutput {

	public static class Balance extends BaseGsonOutput {
	}

	public static class Calculate extends BaseGsonOutput {
	}

	public static class Due extends BaseGsonOutput {
	}

	public static class LimitResult extends BaseGsonOutput {
	}

	public static class PdfData extends BaseGsonOutput {
	}

	public static class SuitableApplication extends BaseGsonOutput {
	}
}
