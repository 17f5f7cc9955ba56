/*
 * Carries an accounts container between Android components. The class's own state is written into
 * a Parcel after the base class's state and is rebuilt from that Parcel through CREATOR. The
 * private Parcel constructor is the only constructor shown, so a round trip goes writeToParcel and
 * then CREATOR.createFromParcel.
 */
package com.solrotro.pfm.output.investments.currencytransactions.buysell.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class ExchangeBuySellActivitiesAccountsMobileOutput extends BaseGsonOutput implements Parcelable {

    public static final Parcelable.Creator<ExchangeBuySellActivitiesAccountsMobileOutput> CREATOR = new Parcelable.Creator() {
        public ExchangeBuySellActivitiesAccountsMobileOutput createFromParcel(Parcel in) {
            return new ExchangeBuySellActivitiesAccountsMobileOutput(in);
        }

        public ExchangeBuySellActivitiesAccountsMobileOutput[] newArray(int size) {
            return new ExchangeBuySellActivitiesAccountsMobileOutput[size];
        }
    };

    private final AccountCardMobileContainerOutput accounts;

    /**
     * Reads the base state first and the container second, in the same order writeToParcel writes
     * them; swapping the two reads would misread the stream.
     */
    private ExchangeBuySellActivitiesAccountsMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.accounts = in.readParcelable(AccountCardMobileContainerOutput.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        dest.writeParcelable(accounts, flags);
    }

    public AccountCardMobileContainerOutput getAccounts() {
        return accounts;
    }
}
