package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.dialog.ComboItem;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersSpoListDetailMobileModelOutput extends BaseGsonOutput {

	public List<ComboItem> regularList;

	public String regularDetailText;

	public String flexibleDetailText;

	public List<ComboItem> flexibleList;

	public String regularDetailTextForEft;

	public String flexibleDetailTextForEft;

	public boolean orderFlag;

	public List<MoneyTransfersSpoDetailOrderMobileItem> flexibleOrderDetail;

	public String rentType;

	public String transferType;

}
