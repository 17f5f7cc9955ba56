package com.solrotro.pfm.output.credit.installmentcredit;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import java.math.BigDecimal;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class InstallmentCreditOperationsOutput extends BaseGsonOutput {

	/**
	 * The closure page: the paying accounts, the amount to close with and its rows.
	 */
	public static class ClosureEntry extends BaseGsonOutput {

		public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

		public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
			return accountCardMobileContainerOutput;
		}

		public void setAccountCardMobileContainerOutput(AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
			this.accountCardMobileContainerOutput = accountCardMobileContainerOutput;
		}

		public BigDecimal closureAmount;

		public BigDecimal getClosureAmount() {
			return closureAmount;
		}

		public void setClosureAmount(BigDecimal closureAmount) {
			this.closureAmount = closureAmount;
		}

		public List<OutputMobileData> paymentInfoList;

		public List<OutputMobileData> getPaymentInfoList() {
			return paymentInfoList;
		}

		public void setPaymentInfoList(List<OutputMobileData> paymentInfoList) {
			this.paymentInfoList = paymentInfoList;
		}

		public boolean hasNoAvailableAccount;

		public boolean isHasNoAvailableAccount() {
			return hasNoAvailableAccount;
		}

		public void setHasNoAvailableAccount(boolean hasNoAvailableAccount) {
			this.hasNoAvailableAccount = hasNoAvailableAccount;
		}
	}

	/**
	 * One installment credit and what may be done with it.
	 */
	public static class Operations extends BaseGsonOutput implements Parcelable {

		public String itemValue;

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}

		public String operationName;

		public String getOperationName() {
			return operationName;
		}

		public void setOperationName(String operationName) {
			this.operationName = operationName;
		}

		public String operationDescription;

		public String getOperationDescription() {
			return operationDescription;
		}

		public void setOperationDescription(String operationDescription) {
			this.operationDescription = operationDescription;
		}

		public String operationDate;

		public String getOperationDate() {
			return operationDate;
		}

		public void setOperationDate(String operationDate) {
			this.operationDate = operationDate;
		}

		public BigDecimal creditAmount;

		public BigDecimal getCreditAmount() {
			return creditAmount;
		}

		public void setCreditAmount(BigDecimal creditAmount) {
			this.creditAmount = creditAmount;
		}

		public String operationDueCount;

		public String getOperationDueCount() {
			return operationDueCount;
		}

		public void setOperationDueCount(String operationDueCount) {
			this.operationDueCount = operationDueCount;
		}

		public String paymentPlanKey;

		public String getPaymentPlanKey() {
			return paymentPlanKey;
		}

		public void setPaymentPlanKey(String paymentPlanKey) {
			this.paymentPlanKey = paymentPlanKey;
		}

		public List<OutputMobileData> operationInfoList;

		public List<OutputMobileData> getOperationInfoList() {
			return operationInfoList;
		}

		public void setOperationInfoList(List<OutputMobileData> operationInfoList) {
			this.operationInfoList = operationInfoList;
		}

		public List<OutputMobileData> operationBalanceAndInterestList;

		public List<OutputMobileData> getOperationBalanceAndInterestList() {
			return operationBalanceAndInterestList;
		}

		public void setOperationBalanceAndInterestList(List<OutputMobileData> operationBalanceAndInterestList) {
			this.operationBalanceAndInterestList = operationBalanceAndInterestList;
		}

		public boolean isPayOperationVisible;

		public boolean isPayOperationVisible() {
			return isPayOperationVisible;
		}

		public void setIsPayOperationVisible(boolean isPayOperationVisible) {
			this.isPayOperationVisible = isPayOperationVisible;
		}

		public boolean isCancelOperationVisible;

		public boolean isCancelOperationVisible() {
			return isCancelOperationVisible;
		}

		public void setIsCancelOperationVisible(boolean isCancelOperationVisible) {
			this.isCancelOperationVisible = isCancelOperationVisible;
		}

		public boolean isCloseOperationVisible;

		public boolean isCloseOperationVisible() {
			return isCloseOperationVisible;
		}

		public void setIsCloseOperationVisible(boolean isCloseOperationVisible) {
			this.isCloseOperationVisible = isCloseOperationVisible;
		}

		public Operations() {
		}

		protected Operations(Parcel in) {
			super.readFromParcel(in);
			this.itemValue = in.readString();
			this.operationName = in.readString();
			this.operationDescription = in.readString();
			this.operationDate = in.readString();
			this.creditAmount = (BigDecimal) in.readSerializable();
			this.operationDueCount = in.readString();
			this.paymentPlanKey = in.readString();
			this.operationInfoList = in.createTypedArrayList(OutputMobileData.CREATOR);
			this.operationBalanceAndInterestList = in.createTypedArrayList(OutputMobileData.CREATOR);
			this.isPayOperationVisible = in.readByte() != 0;
			this.isCancelOperationVisible = in.readByte() != 0;
			this.isCloseOperationVisible = in.readByte() != 0;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out);
			out.writeString(this.itemValue);
			out.writeString(this.operationName);
			out.writeString(this.operationDescription);
			out.writeString(this.operationDate);
			out.writeSerializable(this.creditAmount);
			out.writeString(this.operationDueCount);
			out.writeString(this.paymentPlanKey);
			out.writeTypedList(this.operationInfoList);
			out.writeTypedList(this.operationBalanceAndInterestList);
			out.writeByte(this.isPayOperationVisible ? (byte) 1 : (byte) 0);
			out.writeByte(this.isCancelOperationVisible ? (byte) 1 : (byte) 0);
			out.writeByte(this.isCloseOperationVisible ? (byte) 1 : (byte) 0);
		}

		public static final Parcelable.Creator<Operations> CREATOR = new Parcelable.Creator<Operations>() {
			@Override
			public Operations createFromParcel(Parcel in) {
				return new Operations(in);
			}

			@Override
			public Operations[] newArray(int size) {
				return new Operations[size];
			}
		};
	}

	/**
	 * The account's installment credits.
	 */
	public static class OperationsList extends BaseGsonOutput {

		public List<Operations> operationsList;

		public List<Operations> getOperationsList() {
			return operationsList;
		}

		public void setOperationsList(List<Operations> operationsList) {
			this.operationsList = operationsList;
		}
	}

	/**
	 * The payment page: the paying accounts and the amount due.
	 */
	public static class PaymentEntry extends BaseGsonOutput {

		/** True when this payment is the credit's last: the detail page goes to closure instead. */
		public boolean isLastPayment;

		public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

		public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
			return accountCardMobileContainerOutput;
		}

		public void setAccountCardMobileContainerOutput(AccountCardMobileContainerOutput accountCardMobileContainerOutput) {
			this.accountCardMobileContainerOutput = accountCardMobileContainerOutput;
		}

		public BigDecimal paymentAmount;

		public BigDecimal getPaymentAmount() {
			return paymentAmount;
		}

		public void setPaymentAmount(BigDecimal paymentAmount) {
			this.paymentAmount = paymentAmount;
		}

		public List<OutputMobileData> paymentInfoList;

		public List<OutputMobileData> getPaymentInfoList() {
			return paymentInfoList;
		}

		public void setPaymentInfoList(List<OutputMobileData> paymentInfoList) {
			this.paymentInfoList = paymentInfoList;
		}
	}
}
