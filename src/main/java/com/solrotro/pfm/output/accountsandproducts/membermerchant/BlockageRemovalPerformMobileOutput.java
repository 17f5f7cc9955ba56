/*
 * One row of amounts and identifiers, made Parcelable field by field. writeToParcel sends two
 * strings, eleven BigDecimal values and a final string, and the Parcel constructor reads them in
 * the identical sequence. Because a Parcel carries no field names, the two methods must stay
 * aligned whenever a field is added, removed or moved.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class BlockageRemovalPerformMobileOutput extends BaseGsonOutput implements Parcelable
{
    public String     expProductType;
    public String     expCurrencyCode;
    public BigDecimal expGrossAmnt;
    public BigDecimal expServiceCommAmnt;
    public BigDecimal expServiceCommTax;
    public BigDecimal expMercRwrdAmnt;
    public BigDecimal expCommAmnt;
    public BigDecimal expCommTaxAmnt;
    public BigDecimal expAvlblCommAmnt;
    public BigDecimal expOtherAmnt;
    public BigDecimal expNetAmnt;
    public BigDecimal expUnitNum;
    public BigDecimal expAccountNum;
    public String     itemValue;

    /**
     * BlockageRemovalPerformMobileOutput's model class passes this creator to
     * createTypedArrayList, which rebuilds each element through the protected constructor.
     */
    public static final Parcelable.Creator<BlockageRemovalPerformMobileOutput>           CREATOR = new Parcelable.Creator<BlockageRemovalPerformMobileOutput>() {
                                                                                                    public BlockageRemovalPerformMobileOutput createFromParcel(
                                                                                                            Parcel in) {
                                                                                                        return new BlockageRemovalPerformMobileOutput(
                                                                                                                in);
                                                                                                    }

                                                                                                    public BlockageRemovalPerformMobileOutput[] newArray(
                                                                                                            int size) {
                                                                                                        return new BlockageRemovalPerformMobileOutput[size];
                                                                                                    }
                                                                                                };

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(expProductType);
        dest.writeString(expCurrencyCode);
        // BigDecimal has no dedicated Parcel method, so each amount goes through Java
        // serialization; a null amount is written as null and read back as null.
        dest.writeSerializable(expGrossAmnt);
        dest.writeSerializable(expServiceCommAmnt);
        dest.writeSerializable(expServiceCommTax);
        dest.writeSerializable(expMercRwrdAmnt);
        dest.writeSerializable(expCommAmnt);
        dest.writeSerializable(expCommTaxAmnt);
        dest.writeSerializable(expAvlblCommAmnt);
        dest.writeSerializable(expOtherAmnt);
        dest.writeSerializable(expNetAmnt);
        dest.writeSerializable(expUnitNum);
        dest.writeSerializable(expAccountNum);
        dest.writeString(itemValue);
    }

    /**
     * Kept explicit since declaring the Parcel constructor removes Java's implicit no-argument
     * one.
     */
    public BlockageRemovalPerformMobileOutput()
    {
    }

    /**
     * Must consume exactly the fourteen values writeToParcel produced, in order, so the next
     * element in the same Parcel starts at the right position.
     */
    protected BlockageRemovalPerformMobileOutput(Parcel in)
    {
        this.expProductType = in.readString();
        this.expCurrencyCode = in.readString();
        // The cast matches what writeToParcel wrote in this slot; if two BigDecimal writes such as
        // expServiceCommAmnt and expServiceCommTax were reordered without the reads, the values
        // would swap with no exception.
        this.expGrossAmnt = (BigDecimal) in.readSerializable();
        this.expServiceCommAmnt = (BigDecimal) in.readSerializable();
        this.expServiceCommTax = (BigDecimal) in.readSerializable();
        this.expMercRwrdAmnt = (BigDecimal) in.readSerializable();
        this.expCommAmnt = (BigDecimal) in.readSerializable();
        this.expCommTaxAmnt = (BigDecimal) in.readSerializable();
        this.expAvlblCommAmnt = (BigDecimal) in.readSerializable();
        this.expOtherAmnt = (BigDecimal) in.readSerializable();
        this.expNetAmnt = (BigDecimal) in.readSerializable();
        this.expUnitNum = (BigDecimal) in.readSerializable();
        this.expAccountNum = (BigDecimal) in.readSerializable();
        this.itemValue = in.readString();
    }
}
