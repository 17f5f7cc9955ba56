package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class MoneyTransferWithAccountConfirmInput extends BaseGsonInput {

	public boolean badgeWithAnimationOrNot;

	public String debitAccount;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String debitPrepaidCard;

	public String receiverNameSurname;

	public String taxOrTckn;

	public String accountNumber;

	public BigDecimal branchNumber;

	public boolean hasProcessEFT;

	public String eftBank;

	public String eftCity;

	public String eftBranch;

	public String processDate;

	public BigDecimal amount;

	public String explanation;

	public String rentType;

	public String checkForOffer;

	public String manifestoFlag;

}
