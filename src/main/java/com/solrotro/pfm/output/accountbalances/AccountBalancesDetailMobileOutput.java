/*
 * Holds one detail row of an account balance entry: display texts for several rows, branch and
 * account numbers, two currency codes and several action flags. Gson fills it, and Android
 * components pass it between them as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, base-class fields first, so adding or moving a field means
 * changing both methods together. Decimals travel as strings through DecimalParser and booleans as
 * ints. getClone gives a copy that a caller can change without touching the source object.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class AccountBalancesDetailMobileOutput extends BaseGsonOutput implements Parcelable, Cloneable {

    /**
     * Parcel.createTypedArrayList uses CREATOR to rebuild instances through the parcel
     * constructor; newArray only allocates an array of the requested size.
     */
    public static final Parcelable.Creator<AccountBalancesDetailMobileOutput> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new AccountBalancesDetailMobileOutput(parcel);
        }
        public final Object[] newArray(int size) {
            return new AccountBalancesDetailMobileOutput[size];
        }
    };

    public String     firstRowLeft;
    public String     firstRowRight;
    public String     secondRowLeft;
    public String     secondRowRight;
    public String     thirdRow;
    public BigDecimal branchNumber;
    public BigDecimal accountNumber;
    public String     curr1;
    public String     curr2;
    public boolean    etimeCloseAccFlg;
    public boolean    etimeInvestMoneyFlg;
    public boolean    etimePullMoneyFlg;
    public boolean    etimeDepositOrderFlg;
    /**
     * selectedItem starts false for a new object but travels through the parcel like the other
     * flags.
     */
    public boolean    selectedItem = false;
    public String     thirdRowLeft;
    public String     thirdRowFund;
    public String     assetThirdRowLeft;
    public String     assetThirdRowRight;
    public boolean    hideInvestMoneyButton;

    public AccountBalancesDetailMobileOutput() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountBalancesDetailMobileOutput(Parcel parcel) {
        super.readFromParcel(parcel);

        firstRowLeft = parcel.readString();
        firstRowRight = parcel.readString();
        secondRowLeft = parcel.readString();
        secondRowRight = parcel.readString();
        thirdRow = parcel.readString();
        // Decimals are stored as strings, so this parse must match the
        // DecimalParser.toDecimalString calls in writeToParcel.
        branchNumber = DecimalParser.parseDecimal(parcel.readString());
        accountNumber = DecimalParser.parseDecimal(parcel.readString());
        curr1 = parcel.readString();
        curr2 = parcel.readString();
        // Flags use an inverted encoding: writeToParcel writes 0 for true and 1 for false, so
        // reading 0 means true; e.g. etimeCloseAccFlg true is written as 0 and read back as true.
        // Changing only one side would flip every flag.
        etimeCloseAccFlg = parcel.readInt() == 0;
        etimeInvestMoneyFlg = parcel.readInt() == 0;
        etimePullMoneyFlg = parcel.readInt() == 0;
        etimeDepositOrderFlg = parcel.readInt() == 0;
        selectedItem = parcel.readInt() == 0;
        thirdRowLeft = parcel.readString();
        thirdRowFund = parcel.readString();
        assetThirdRowLeft = parcel.readString();
        assetThirdRowRight = parcel.readString();
        hideInvestMoneyButton = parcel.readInt() == 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel);

        parcel.writeString(firstRowLeft);
        parcel.writeString(firstRowRight);
        parcel.writeString(secondRowLeft);
        parcel.writeString(secondRowRight);
        parcel.writeString(thirdRow);
        parcel.writeString(DecimalParser.toDecimalString(branchNumber));
        parcel.writeString(DecimalParser.toDecimalString(accountNumber));
        parcel.writeString(curr1);
        parcel.writeString(curr2);
        parcel.writeInt(etimeCloseAccFlg ? 0 : 1);
        parcel.writeInt(etimeInvestMoneyFlg ? 0 : 1);
        parcel.writeInt(etimePullMoneyFlg ? 0 : 1);
        parcel.writeInt(etimeDepositOrderFlg ? 0 : 1);
        parcel.writeInt(selectedItem ? 0 : 1);
        parcel.writeString(thirdRowLeft);
        parcel.writeString(thirdRowFund);
        parcel.writeString(assetThirdRowLeft);
        parcel.writeString(assetThirdRowRight);
        parcel.writeInt(hideInvestMoneyButton ? 0 : 1);
    }

    /**
     * Returns super.clone cast to this type, or null if that throws CloneNotSupportedException, so
     * callers must be ready for null.
     */
    public Object getClone() {
        try {
            return (AccountBalancesDetailMobileOutput) super.clone();
        }
        catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
