/*
 * Bundles an account model, daily and monthly limit and count values, merchant identifiers and a
 * currency choice list, and parcels them by hand. The parcel order differs from the declaration
 * order: currencyList, the flag and totalBlockedAmount go first, then accounts, then the limit and
 * merchant fields. The Parcel constructor follows that write order, not the field order, so a new
 * field must be added at matching positions in both methods.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class BlokageRemovalMobileModelOutput extends BaseGsonOutput implements Parcelable
{
    /**
     * Parceled as a nested object through writeParcelable, so TransAccountMobileModelOutput has to
     * implement Parcelable itself.
     */
    public TransAccountMobileModelOutput accounts;

    /**
     * Limits appear twice, once as a String and once as a BigDecimal amount; each is parceled
     * separately with no conversion between them.
     */
    public String                        blokageRemovalDailiyLimit;
    public BigDecimal                    blokageRemovalDailiyLimitAmount;
    public BigDecimal                    blockageRemovalDailyRmngLimit;
    public BigDecimal                    blockageRemovalMonthlyCount;
    public BigDecimal                    blockageRemovalMonthlyRmngCount;
    public BigDecimal                    blockageRemovalMonthlyLimitAmount;
    public String                        blockageRemovalMonthlyLimit;
    public BigDecimal                    blockageRemovalMonthlyRmngLimit;
    public String                        blockageRemovalCurrText;
    public BigDecimal                    blockageRemovalGrossAmount;
    public String                        memberMerchantNum;
    public String                        memberMerchantName;
    public List<ComboOutputData>         currencyList;
    public boolean                       selectedCurrencyBlockedAmountExistFlag;
    public String                        totalBlockedAmount;

    public static final Parcelable.Creator<BlokageRemovalMobileModelOutput>           CREATOR = new Parcelable.Creator<BlokageRemovalMobileModelOutput>() {
                                                                                                  public BlokageRemovalMobileModelOutput createFromParcel(
                                                                                                          Parcel in) {
                                                                                                      return new BlokageRemovalMobileModelOutput(
                                                                                                              in);
                                                                                                  }

                                                                                                  public BlokageRemovalMobileModelOutput[] newArray(
                                                                                                          int size) {
                                                                                                      return new BlokageRemovalMobileModelOutput[size];
                                                                                                  }
                                                                                              };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(currencyList);
        // Stored as one byte, 1 for true and 0 for false; the constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (selectedCurrencyBlockedAmountExistFlag ? 1 : 0));
        dest.writeString(totalBlockedAmount);
        // writeParcelable records the object's class name before its contents and passes flags
        // through; a null accounts value is written as a null marker.
        dest.writeParcelable(accounts, flags);
        dest.writeString(blokageRemovalDailiyLimit);
        dest.writeSerializable(blokageRemovalDailiyLimitAmount);
        dest.writeSerializable(blockageRemovalDailyRmngLimit);
        dest.writeSerializable(blockageRemovalMonthlyCount);
        dest.writeSerializable(blockageRemovalMonthlyRmngCount);
        dest.writeSerializable(blockageRemovalMonthlyLimitAmount);
        dest.writeString(blockageRemovalMonthlyLimit);
        dest.writeSerializable(blockageRemovalMonthlyRmngLimit);
        dest.writeString(blockageRemovalCurrText);
        // Like the other BigDecimal fields this uses Java serialization, so a null value comes
        // back as null.
        dest.writeSerializable(blockageRemovalGrossAmount);
        dest.writeString(memberMerchantNum);
        dest.writeString(memberMerchantName);
    }

    /**
     * Explicit because the Parcel constructor would otherwise hide Java's implicit no-argument
     * constructor.
     */
    public BlokageRemovalMobileModelOutput()
    {
    }

    protected BlokageRemovalMobileModelOutput(Parcel in)
    {
        // Starts with currencyList because writeToParcel starts with it; reading accounts or a
        // limit first would misinterpret the list's length prefix.
        this.currencyList = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.selectedCurrencyBlockedAmountExistFlag = in.readByte() != 0;
        this.totalBlockedAmount = in.readString();
        // The class loader of TransAccountMobileModelOutput resolves the class name stored by
        // writeParcelable to find its CREATOR; a null entry yields null.
        this.accounts = in.readParcelable(TransAccountMobileModelOutput.class.getClassLoader());
        this.blokageRemovalDailiyLimit = in.readString();
        this.blokageRemovalDailiyLimitAmount = (BigDecimal) in.readSerializable();
        this.blockageRemovalDailyRmngLimit = (BigDecimal) in.readSerializable();
        this.blockageRemovalMonthlyCount = (BigDecimal) in.readSerializable();
        this.blockageRemovalMonthlyRmngCount = (BigDecimal) in.readSerializable();
        this.blockageRemovalMonthlyLimitAmount = (BigDecimal) in.readSerializable();
        this.blockageRemovalMonthlyLimit = in.readString();
        this.blockageRemovalMonthlyRmngLimit = (BigDecimal) in.readSerializable();
        this.blockageRemovalCurrText = in.readString();
        this.blockageRemovalGrossAmount = (BigDecimal) in.readSerializable();
        this.memberMerchantNum = in.readString();
        this.memberMerchantName = in.readString();
    }
}
