package com.solrotro.pfm.output.moneytransfers.listhub;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class MoneyTransfersListHubEntryListItem extends BaseGsonOutput {

	public String processType;

	public char[] receiverAccountForEFT;

	public String nameSurnameText;

	public String bankNum;

	public BigDecimal cityNum;

	public String branchList;

	public String receiverBranchNum;

	public String receiverAccountNum;

	public String receiverIban;

	public String trxRef;

	public String getProcessType() {
		return processType;
	}

	public char[] getReceiverAccountForEFT() {
		return receiverAccountForEFT;
	}

	public String getNameSurnameText() {
		return nameSurnameText;
	}

	public String getBankNum() {
		return bankNum;
	}

	public BigDecimal getCityNum() {
		return cityNum;
	}

	public String getBranchList() {
		return branchList;
	}

	public String getReceiverBranchNum() {
		return receiverBranchNum;
	}

	public String getReceiverAccountNum() {
		return receiverAccountNum;
	}

	public String getReceiverIban() {
		return receiverIban;
	}

	public String getTrxRef() {
		return trxRef;
	}

}
