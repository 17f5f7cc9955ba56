/*
 * Holds the installment details for a cash advance: the detail lines plus retcode, status,
 * customer and relation numbers, card number and request fields, every reference field starting as
 * null.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentDetailsListItem;

import java.math.BigDecimal;
import java.util.List;

public class CashAdvanceInstallmentDetailsMobileModel extends BaseGsonOutput
{
	public String retcode = null;
	public List<CashAdvanceInstallmentDetailsListItem> lines = null;
	public String stoken = null;
	public BigDecimal fromInstSeqNum = null;
	public BigDecimal inpRelationNum = null;
	public String filler = null;
	public String channel = null;
	public String dialectCd = null;
	public BigDecimal userCustomerNum = null;
	public String customerType = null;
	public String status = null;
	public BigDecimal customerNum = null;
	public String fromCardNo = null;
	/**
	 * linesCounter is a plain int that this class never keeps in step with lines, so a null or
	 * empty list can still sit beside a nonzero count.
	 */
	public int linesCounter = 0;
	public BigDecimal fromRelationNum = null;
}
