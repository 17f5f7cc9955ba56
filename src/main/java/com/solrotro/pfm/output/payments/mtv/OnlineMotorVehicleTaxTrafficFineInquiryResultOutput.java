/*
 * One payable item from an inquiry; most display values arrive already formatted as strings, while
 * totalAmount stays a BigDecimal and is the value HasAmount exposes.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.HasAmount;

public class OnlineMotorVehicleTaxTrafficFineInquiryResultOutput extends BaseGsonOutput implements HasAmount {
	public String formattedSerialNum;
	public BigDecimal totalAmount;
	public boolean overDue;
	public String formattedInstallmentAmount;
	public String formattedDiscountAmount;
	public String formattedDelayAmount;
	public String formattedResultDueDate;
	public String formattedNumberPlateText;
	public String formattedTotalAmount;
	public String itemValue;
	public String paymentSerialText;

	public boolean selectedItem;

	@Override
	public BigDecimal getAmount() {
		return totalAmount;
	}

}
