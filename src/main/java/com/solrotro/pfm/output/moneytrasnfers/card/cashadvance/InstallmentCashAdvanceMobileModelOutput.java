/*
 * Holds the list of cash advances returned for a card: lines holds the items, fromCardNo and
 * fromInstanceId the card and instance the request named, alongside retcode, status, channel and
 * customer fields; every field starts null.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class InstallmentCashAdvanceMobileModelOutput extends BaseGsonOutput
{
	 public String retcode = null;
	 public String status = null;
	 public String impsourcee = null;
	 public String impstatuss = null;
	 public String stoken = null;
	 public List<InstallmentCashAdvanceListItemMobileOutput> lines = null;
	 public BigDecimal customerNum = null;
	 public String channel = null;
	 public String dialectCd = null;
	 public BigDecimal userCustomerNum = null;
	 public String customerType = null;
	 public String fromCardNo = null;
	 public String filler = null;
	 public String fromInstanceId = null;
}
