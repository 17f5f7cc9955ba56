/*
 * Describes one transaction account: identity fields, balances, limits and feature flags, plus a
 * selected flag that backs the Selectable interface. getFormattedAccountText builds a display
 * label from the branch number, account number and branch name. The object is Parcelable. The
 * Parcel constructor reads the base-class state and then each field in the same order
 * writeToParcel writes them, so any added field must go into both methods at the same position.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;
import app.core.NumberFormatter;
import app.core.SelectableTextItem;

public class TransAccountMobileOutput extends BaseGsonOutput implements
        SelectableTextItem, Selectable, Parcelable {

    /**
     * Selection state for the Selectable methods below. It is parceled too, so a selection
     * survives being passed in a Parcel.
     */
    public boolean selected;

    public boolean defaultAccount;
    public String nick;
    public String iban;
    public BigDecimal branchNum;
    public BigDecimal accountNum;
    public String currency;
    public String branchName;
    public String branchType;
    public BigDecimal balance;

    public BigDecimal availableBalance;
    /**
     * Text form kept alongside availableBalance; this class never derives one from the other.
     */
    public String availableBalanceFormatted;

    public BigDecimal singleAccountLimit;
    public String accountTypeExplanation;
    public String itemValue;
    public String isIgarantiAccount;
    public String singleLimitUsage;
    public String openPurposeType;
    
    public boolean etimeCloseAccFlg;
    public boolean etimeInvestMoneyFlg;
	public boolean etimePullMoneyFlg;
	public boolean etimeDepositOrderFlg;
	
	public boolean hideInvestMoneyButton;

    public String getFormattedAccountText() {
        // The branch number goes through NumberFormatter with pattern "##000", followed by " - ",
        // the account number's BigDecimal text, a space and the branch name. For accountNum
        // 1234567 and branchName "Center" the tail is " - 1234567 Center". String concatenation
        // turns a null accountNum or branchName into the text "null".
        return NumberFormatter.format(branchNum, "##000") + " - " + accountNum + " " + branchName;
    }

    @Override
    public String getTextItemToShow() {
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public static final Creator<TransAccountMobileOutput> CREATOR = new Creator<TransAccountMobileOutput>() {
        @Override
        public TransAccountMobileOutput createFromParcel(Parcel source) {
            return new TransAccountMobileOutput(source);
        }

        @Override
        public TransAccountMobileOutput[] newArray(int size) {
            return new TransAccountMobileOutput[size];
        }
    };

    public TransAccountMobileOutput() {
    }

    /**
     * BigDecimal fields are read back with readSerializable and cast, matching the
     * writeSerializable calls in writeToParcel. A type mismatch there would fail at this cast with
     * ClassCastException.
     */
    protected TransAccountMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.selected = in.readByte() != 0;
        this.defaultAccount = in.readByte() != 0;
        this.nick = in.readString();
        this.iban = in.readString();
        this.branchNum = (BigDecimal) in.readSerializable();
        this.accountNum = (BigDecimal) in.readSerializable();
        this.currency = in.readString();
        this.branchName = in.readString();
        this.branchType = in.readString();
        this.balance = (BigDecimal) in.readSerializable();
        this.availableBalance = (BigDecimal) in.readSerializable();
        this.availableBalanceFormatted = in.readString();
        this.singleAccountLimit = (BigDecimal) in.readSerializable();
        this.accountTypeExplanation = in.readString();
        this.itemValue = in.readString();
        this.isIgarantiAccount = in.readString();
        this.singleLimitUsage = in.readString();
        this.openPurposeType = in.readString();
        // The five boolean flags follow as single bytes, with nonzero meaning true, in the same
        // order they are written.
        this.etimeCloseAccFlg = in.readByte() != 0;
        this.etimeInvestMoneyFlg = in.readByte() != 0;
        this.etimePullMoneyFlg = in.readByte() != 0;
        this.etimeDepositOrderFlg = in.readByte() != 0;
        this.hideInvestMoneyButton = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class state goes first, matching super.readFromParcel at the start of the Parcel
        // constructor.
        super.writeToParcel(dest);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultAccount ? (byte) 1 : (byte) 0);
        dest.writeString(this.nick);
        dest.writeString(this.iban);
        dest.writeSerializable(this.branchNum);
        dest.writeSerializable(this.accountNum);
        dest.writeString(this.currency);
        dest.writeString(this.branchName);
        dest.writeString(this.branchType);
        dest.writeSerializable(this.balance);
        dest.writeSerializable(this.availableBalance);
        dest.writeString(this.availableBalanceFormatted);
        dest.writeSerializable(this.singleAccountLimit);
        dest.writeString(this.accountTypeExplanation);
        dest.writeString(this.itemValue);
        dest.writeString(this.isIgarantiAccount);
        dest.writeString(this.singleLimitUsage);
        dest.writeString(this.openPurposeType);
        dest.writeByte(this.etimeCloseAccFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.etimeInvestMoneyFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.etimePullMoneyFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.etimeDepositOrderFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideInvestMoneyButton ? (byte) 1 : (byte) 0);
    }
}
