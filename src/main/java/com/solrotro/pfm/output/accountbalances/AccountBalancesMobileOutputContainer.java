/*
 * Top-level result for account balances: summary flags, four lists of balance entries by group, a
 * notification output, a default-account flag and a card view error state. Gson fills it, and it
 * is passed as a Parcelable. writeToParcel and the parcel constructor share one field order: base
 * fields first, then allZero and noProductExists, then the four groups in their listed order, then
 * hasDefaultAccount and cardViewHasError.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;
import com.solrotro.pfm.output.notification.NotificationLastMobileOutput;

import java.util.ArrayList;
import java.util.List;

public class AccountBalancesMobileOutputContainer extends BaseGsonOutput implements Parcelable {
    public static final Parcelable.Creator<AccountBalancesMobileOutputContainer> CREATOR = new Parcelable.Creator() {
        @Override
        public AccountBalancesMobileOutputContainer createFromParcel(Parcel in) {
            return new AccountBalancesMobileOutputContainer(in);
        }

        @Override
        public AccountBalancesMobileOutputContainer[] newArray(int size) {
            return new AccountBalancesMobileOutputContainer[size];
        }
    };

    public boolean allZero;
    public boolean noProductExists;

    /**
     * Each group list starts empty so it can be iterated before data is assigned; the parcel
     * constructor replaces all four with the lists read back.
     */
    public List<AccountBalancesMobileOutput> currentAccountsGroup = new ArrayList<>();
    public List<AccountBalancesMobileOutput> investmentAccountsGroup = new ArrayList<>();
    public List<AccountBalancesMobileOutput> iGarantiAccountsGroup = new ArrayList<>();
    public List<AccountBalancesMobileOutput> creditAccountsGroup = new ArrayList<>();

    public NotificationLastMobileOutput      notificationOutput;
    public boolean                           hasDefaultAccount;
    public boolean                           cardViewHasError;
    public ExceptionInfo                     cardViewException;

    protected AccountBalancesMobileOutputContainer(Parcel in) {
        super.readFromParcel(in);
        
        // Booleans here use the usual byte encoding, 1 for true and 0 for false, unlike the entry
        // classes, which write ints with 0 for true.
        this.allZero = in.readByte() != 0;
        this.noProductExists = in.readByte() != 0;
        // The groups are read in the order writeTypedList wrote them; swapping two lines would put
        // one group's entries into another group.
        this.currentAccountsGroup = in.createTypedArrayList(AccountBalancesMobileOutput.CREATOR);
        this.investmentAccountsGroup = in.createTypedArrayList(AccountBalancesMobileOutput.CREATOR);;
        this.iGarantiAccountsGroup = in.createTypedArrayList(AccountBalancesMobileOutput.CREATOR);;
        this.creditAccountsGroup = in.createTypedArrayList(AccountBalancesMobileOutput.CREATOR);;
        this.hasDefaultAccount = in.readByte() != 0;
        this.cardViewHasError = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeByte((byte) (this.allZero ? 1 : 0));
        dest.writeByte((byte) (this.noProductExists ? 1 : 0));
        dest.writeTypedList(currentAccountsGroup); 
        dest.writeTypedList(investmentAccountsGroup);
        dest.writeTypedList(iGarantiAccountsGroup);
        dest.writeTypedList(creditAccountsGroup);
        dest.writeByte((byte) (this.hasDefaultAccount ? 1 : 0));
        dest.writeByte((byte) (this.cardViewHasError ? 1 : 0));
    }
}
