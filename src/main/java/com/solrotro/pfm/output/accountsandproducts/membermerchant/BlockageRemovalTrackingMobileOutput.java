/*
 * Describes one tracked entry with raw identifiers and amounts plus companion String fields, and
 * implements Parcelable by hand. Eighteen values go out in declaration order, using writeString
 * for text and writeSerializable for BigDecimal, and the Parcel constructor reads them back in
 * that same order with the matching read method for each slot.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class BlockageRemovalTrackingMobileOutput extends BaseGsonOutput implements Parcelable
{
    public String     expInstanceId;
    public BigDecimal expMerchantNum;
    public String     expCurrencyCode;
    public BigDecimal expTargetUnitNum;
    public BigDecimal expTargetAccNum;
    public BigDecimal expGrossAmount;
    public BigDecimal expNetAmount;
    public BigDecimal expReleaseAmount;
    public String     expChannelType;
    public String     expStatusInfo;
    public String     expReferenceId;
    public String     expInstanceIdFormatted;
    /**
     * These strings are independent fields; nothing here derives them from expGrossAmount or
     * expNetAmount, so each must be set by whoever fills the object.
     */
    public String     expGrossAmountFormatted;
    public String     expNetAmountFormatted;
    public String     expStatusInfoFormatted;
    public String     expBranchName;
    public String     expChannelTypeFormatted;
    public String     itemValue;

    /**
     * BlockageRemovalTrackingMobileModelOutput hands this creator to createTypedArrayList to
     * rebuild every row of its list.
     */
    public static final Parcelable.Creator<BlockageRemovalTrackingMobileOutput>           CREATOR = new Parcelable.Creator<BlockageRemovalTrackingMobileOutput>() {
                                                                                                    public BlockageRemovalTrackingMobileOutput createFromParcel(
                                                                                                            Parcel in) {
                                                                                                        return new BlockageRemovalTrackingMobileOutput(
                                                                                                                in);
                                                                                                    }

                                                                                                    public BlockageRemovalTrackingMobileOutput[] newArray(
                                                                                                            int size) {
                                                                                                        return new BlockageRemovalTrackingMobileOutput[size];
                                                                                                    }
                                                                                                };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(expInstanceId);
        // Each BigDecimal is written with Java serialization, which keeps its unscaled value and
        // scale, and a null is written as null.
        dest.writeSerializable(expMerchantNum);
        dest.writeString(expCurrencyCode);
        dest.writeSerializable(expTargetUnitNum);
        dest.writeSerializable(expTargetAccNum);
        dest.writeSerializable(expGrossAmount);
        dest.writeSerializable(expNetAmount);
        dest.writeSerializable(expReleaseAmount);
        dest.writeString(expChannelType);
        dest.writeString(expStatusInfo);
        dest.writeString(expReferenceId);
        dest.writeString(expInstanceIdFormatted);
        dest.writeString(expGrossAmountFormatted);
        dest.writeString(expNetAmountFormatted);
        dest.writeString(expStatusInfoFormatted);
        dest.writeString(expBranchName);
        dest.writeString(expChannelTypeFormatted);
        dest.writeString(itemValue);
    }

    /**
     * Explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public BlockageRemovalTrackingMobileOutput()
    {
    }

    /**
     * Reads must mirror writeToParcel slot for slot; moving one write, for example expMerchantNum
     * after expCurrencyCode, without moving its read would misread both slots and shift every
     * later value.
     */
    protected BlockageRemovalTrackingMobileOutput(Parcel in)
    {
        this.expInstanceId = in.readString();
        // The cast only succeeds because this slot was written from a BigDecimal, or from null,
        // which casts without error.
        this.expMerchantNum = (BigDecimal) in.readSerializable();
        this.expCurrencyCode = in.readString();
        this.expTargetUnitNum = (BigDecimal) in.readSerializable();
        this.expTargetAccNum = (BigDecimal) in.readSerializable();
        this.expGrossAmount = (BigDecimal) in.readSerializable();
        this.expNetAmount = (BigDecimal) in.readSerializable();
        this.expReleaseAmount = (BigDecimal) in.readSerializable();
        this.expChannelType = in.readString();
        this.expStatusInfo = in.readString();
        this.expReferenceId = in.readString();
        this.expInstanceIdFormatted = in.readString();
        this.expGrossAmountFormatted = in.readString();
        this.expNetAmountFormatted = in.readString();
        this.expStatusInfoFormatted = in.readString();
        this.expBranchName = in.readString();
        this.expChannelTypeFormatted = in.readString();
        this.itemValue = in.readString();
    }
}
