package com.solrotro.pfm.input.moneytransfers.eft;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class EftToAccountEntryMobileInput extends BaseGsonInput {

	public String account;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String sendType;

	public String accountNum;

	public String eftBank;

	public String eftCity;

	public String eftBranch;

	public String iban;

	public String receiverNameSurname;

	public String taxOrTckn;

	public String processDate;

	public BigDecimal amount;

	public String explanation;

	public String rentTypeFlag;

	public String rentType;

	public String recordFlag;

	public String recordName;

	public String manifestoFlag;

}
