package com.solrotro.pfm.input.moneytransfers.moneytransfer;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToAccountEntryMobileInput extends BaseGsonInput {

	public String debitAccount;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String debitPrepaidCard;

	public String sendType;

	public BigDecimal branchNumber;

	public String accountNumber;

	public String iban;

	public String prepaidCardNumber;

	public String processDate;

	public BigDecimal amount;

	public String explanation;

	public boolean rentPayment;

	public String rentType;

	public boolean createRecord;

	public String recordName;

}
