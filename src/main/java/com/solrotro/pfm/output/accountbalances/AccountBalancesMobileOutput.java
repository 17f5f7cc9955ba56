/*
 * Holds one account balance entry: balance and available balance with their currencies, total
 * debt, product data, a group type and a nested detail container. Gson fills it, and it is passed
 * as a Parcelable. The parcel constructor reads exactly what writeToParcel writes, in the same
 * order, after the base-class fields. Decimals cross the parcel as strings through DecimalParser,
 * the selection flag as an int, and the detail container as a nested Parcelable.
 * getBigDecimalValue is a standalone helper that turns text into a BigDecimal and is not used by
 * the parcel code.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class AccountBalancesMobileOutput extends BaseGsonOutput implements Parcelable {
    public static final Parcelable.Creator<AccountBalancesMobileOutput> CREATOR      = new Parcelable.Creator() {
                                                                                         @Override
                                                                                         public AccountBalancesMobileOutput createFromParcel(Parcel in) {
                                                                                             return new AccountBalancesMobileOutput(
                                                                                                   in);
                                                                                         }

                                                                                         @Override
                                                                                         public AccountBalancesMobileOutput[] newArray(int size) {
                                                                                             return new AccountBalancesMobileOutput[size];
                                                                                         }
                                                                                     };

    public BigDecimal                          availableBalance;
    public String                              availableBalanceCurrency;
    public BigDecimal                          balance;
    public String                              balanceCurrency;
    public int                                 groupType     = 0;
    public String                              productCode;
    public int                                 productCount;
    public String                              productName;
    public BigDecimal                          totalDebt;
    public String                              totalDebtCurrency;
    public boolean                             selectedItem  = false;
    public AccountBalancesDetailMobileOutputContainer detailContainer;

    public AccountBalancesMobileOutput() {
    }

    /**
     * Returns null for a null reference or the literal text "null". Any other string goes to the
     * BigDecimal constructor, which throws NumberFormatException for non-numeric text: "12.50"
     * gives 12.50, while "abc" throws.
     */
    public BigDecimal getBigDecimalValue(String stringValue) {
        if (stringValue != null && !stringValue.equals(null) && !stringValue.equals("null")) {
            return new BigDecimal(stringValue);
        }
        else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AccountBalancesMobileOutput(Parcel in) {
        super.readFromParcel(in);

        this.availableBalance = DecimalParser.parseDecimal(in.readString());
        this.availableBalanceCurrency = in.readString();
        this.balance = DecimalParser.parseDecimal(in.readString());
        this.balanceCurrency = in.readString();
        this.groupType = in.readInt();
        this.productCode = in.readString();
        this.productCount = in.readInt();
        this.productName = in.readString();
        this.totalDebt = DecimalParser.parseDecimal(in.readString());
        this.totalDebtCurrency = in.readString();
        // Same inverted encoding as the detail rows: 0 means true, matching selectedItem ? 0 : 1
        // in writeToParcel.
        this.selectedItem = in.readInt() == 0;
        // The container class's loader lets readParcelable find its CREATOR; a null
        // detailContainer written by writeParcelable reads back as null.
        this.detailContainer = in.readParcelable(AccountBalancesDetailMobileOutputContainer.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(DecimalParser.toDecimalString(availableBalance));
        dest.writeString(availableBalanceCurrency);
        dest.writeString(DecimalParser.toDecimalString(balance));
        dest.writeString(balanceCurrency);
        dest.writeInt(groupType);
        dest.writeString(productCode);
        dest.writeInt(productCount);
        dest.writeString(productName);
        dest.writeString(DecimalParser.toDecimalString(totalDebt));
        dest.writeString(totalDebtCurrency);
        dest.writeInt(selectedItem ? 0 : 1);
        // The write flags are passed on so the nested container is written under the same flags as
        // this object.
        dest.writeParcelable(detailContainer, flags);
    }

}
