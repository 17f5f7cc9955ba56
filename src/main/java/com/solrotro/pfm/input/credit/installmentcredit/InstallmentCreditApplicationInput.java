package com.solrotro.pfm.input.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;

public class InstallmentCreditApplicationInput extends BaseGsonInput {

	public static class Balance extends BaseGsonInput {
	}

	public static class Calculate extends BaseGsonInput {
	}

	public static class Confirm extends BaseGsonInput {
	}

	public static class Due extends BaseGsonInput {
	}

	public static class KMHContract extends BaseGsonInput {
	}
}
