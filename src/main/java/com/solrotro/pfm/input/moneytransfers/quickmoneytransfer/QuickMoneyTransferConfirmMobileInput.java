package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransferConfirmMobileInput extends BaseGsonInput {

	public String recordStr;

	public String accountStr;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String debitPrepaidCard;

	public BigDecimal amount;

	public String explanation;

	public String updateExplanationField;

	public boolean rentFlag;

	public String rentTypeStr;

	public String transactionDate;

	public boolean ypAvailable;

}
