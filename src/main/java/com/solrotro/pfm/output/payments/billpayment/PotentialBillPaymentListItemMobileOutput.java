package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class PotentialBillPaymentListItemMobileOutput extends BaseGsonOutput implements Parcelable {

	public String itemValue;

	public boolean autoPayment;

	public String firmName;

	public String contractId;

	public String customerName;

	public String invoiceTypeName;

	public String dueDate;

	public String amount;

	public boolean hasDebt;

	public boolean payOrder;

	public boolean onlineFirm;

	public boolean onlyOneOnlineFirm;

	public boolean hasLink;

	public boolean hasInquery;

	public String getItemValue() {
		return itemValue;
	}

	public boolean isAutoPayment() {
		return autoPayment;
	}

	public String getFirmName() {
		return firmName;
	}

	public String getContractId() {
		return contractId;
	}

	public void setAutoPayment(boolean p0) {
		this.autoPayment = p0;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}

	public String getDueDate() {
		return dueDate;
	}

	public String getAmount() {
		return amount;
	}

	public boolean isHasDebt() {
		return hasDebt;
	}

	public boolean isPayOrder() {
		return payOrder;
	}

	public boolean isOnlineFirm() {
		return onlineFirm;
	}

	public boolean isOnlyOneOnlineFirm() {
		return onlyOneOnlineFirm;
	}

	public boolean isHasLink() {
		return hasLink;
	}

	public boolean isHasInquery() {
		return hasInquery;
	}

	public PotentialBillPaymentListItemMobileOutput() {
	}

	protected PotentialBillPaymentListItemMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.autoPayment = in.readByte() != 0;
		this.firmName = in.readString();
		this.contractId = in.readString();
		this.customerName = in.readString();
		this.invoiceTypeName = in.readString();
		this.dueDate = in.readString();
		this.amount = in.readString();
		this.hasDebt = in.readByte() != 0;
		this.payOrder = in.readByte() != 0;
		this.onlineFirm = in.readByte() != 0;
		this.onlyOneOnlineFirm = in.readByte() != 0;
		this.hasLink = in.readByte() != 0;
		this.hasInquery = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.itemValue);
		dest.writeByte(this.autoPayment ? (byte) 1 : (byte) 0);
		dest.writeString(this.firmName);
		dest.writeString(this.contractId);
		dest.writeString(this.customerName);
		dest.writeString(this.invoiceTypeName);
		dest.writeString(this.dueDate);
		dest.writeString(this.amount);
		dest.writeByte(this.hasDebt ? (byte) 1 : (byte) 0);
		dest.writeByte(this.payOrder ? (byte) 1 : (byte) 0);
		dest.writeByte(this.onlineFirm ? (byte) 1 : (byte) 0);
		dest.writeByte(this.onlyOneOnlineFirm ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasLink ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasInquery ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<PotentialBillPaymentListItemMobileOutput> CREATOR = new Parcelable.Creator<PotentialBillPaymentListItemMobileOutput>() {
		@Override
		public PotentialBillPaymentListItemMobileOutput createFromParcel(Parcel source) {
			return new PotentialBillPaymentListItemMobileOutput(source);
		}

		@Override
		public PotentialBillPaymentListItemMobileOutput[] newArray(int size) {
			return new PotentialBillPaymentListItemMobileOutput[size];
		}
	};

}
