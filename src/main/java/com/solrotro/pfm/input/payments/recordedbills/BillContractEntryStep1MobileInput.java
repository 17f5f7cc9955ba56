package com.solrotro.pfm.input.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonInput;

public class BillContractEntryStep1MobileInput extends BaseGsonInput {

	public String kurumMItemItemValue;

	public String faturaTipiMItemItemValue;

	public String tesisatTipiMItemItemValue;

	public String fromPaymentFlag;

	public String instrumentMItemItemValue;

	public String tesisatNo1;

	public String tesisatNo2;

	public String tesisatNo3;

	public String tesisatNo4;

	public String tesisatNo5;

}
