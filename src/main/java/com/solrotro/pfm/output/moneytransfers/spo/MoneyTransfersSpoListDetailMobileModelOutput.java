package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersSpoListDetailMobileModelOutput extends BaseGsonOutput {

	public String regularList;

	public String regularDetailText;

	public String flexibleDetailText;

	public String flexibleList;

	public String regularDetailTextForEft;

	public String flexibleDetailTextForEft;

	public String orderFlag;

	public String flexibleOrderDetail;

}
