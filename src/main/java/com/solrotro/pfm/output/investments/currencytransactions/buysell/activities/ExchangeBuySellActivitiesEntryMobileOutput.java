/*
 * Holds four date strings, a list of currency pair options and an accounts container, and parcels
 * them after the base class's state. The Parcel constructor and writeToParcel must keep one
 * identical field order. getCurrencyPairs keeps callers from receiving a null or modifiable list.
 */
package com.solrotro.pfm.output.investments.currencytransactions.buysell.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.Collections;
import java.util.List;

public class ExchangeBuySellActivitiesEntryMobileOutput extends BaseGsonOutput implements Parcelable {

    public static final Parcelable.Creator<ExchangeBuySellActivitiesEntryMobileOutput> CREATOR = new Parcelable.Creator() {
        public ExchangeBuySellActivitiesEntryMobileOutput createFromParcel(Parcel in) {
            return new ExchangeBuySellActivitiesEntryMobileOutput(in);
        }

        public ExchangeBuySellActivitiesEntryMobileOutput[] newArray(int size) {
            return new ExchangeBuySellActivitiesEntryMobileOutput[size];
        }
    };

    private final String startDate;
    private final String endDate;
    private final String minDate;
    private final String maxDate;
    private final List<ComboOutputData> currencyPairs;
    private final AccountCardMobileContainerOutput accounts;

    /**
     * Reading is positional: the base state, then the dates in start, end, min, max order, then
     * the list, then the container. A field added here must be written at the same point in
     * writeToParcel.
     */
    private ExchangeBuySellActivitiesEntryMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.minDate = in.readString();
        this.maxDate = in.readString();
        // A list written as null comes back as null rather than empty, which is why
        // getCurrencyPairs checks for it.
        this.currencyPairs = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.accounts = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(minDate);
        dest.writeString(maxDate);
        dest.writeTypedList(currencyPairs);
        dest.writeParcelable(accounts, flags);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMinDate() {
        return minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }

    /**
     * Returns an empty list when none was parcelled and a read-only view otherwise; the view wraps
     * the held list and is not a copy.
     */
    public List<ComboOutputData> getCurrencyPairs() {
        if (currencyPairs == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(currencyPairs);
    }

    public AccountCardMobileContainerOutput getAccounts() {
        return accounts;
    }
}
