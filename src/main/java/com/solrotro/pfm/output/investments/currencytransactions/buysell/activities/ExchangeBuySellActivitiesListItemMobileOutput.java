/*
 * Describes one currency buy/sell activity row and the three nested value types it is built from:
 * a date/time pair, a currency amount and receipt details. Each class parcels its fields in a
 * fixed order. BigDecimal values go through writeSerializable and are cast back on read. Nested
 * objects are written with writeParcelable, so each one is rebuilt through its own CREATOR. The
 * two type fields are held as raw strings and turned into enum values only when their getters are
 * called.
 */
package com.solrotro.pfm.output.investments.currencytransactions.buysell.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesOperationType;
import com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesTransactionType;

import java.math.BigDecimal;

public class ExchangeBuySellActivitiesListItemMobileOutput extends BaseGsonOutput implements Parcelable {

    public static final Parcelable.Creator<ExchangeBuySellActivitiesListItemMobileOutput> CREATOR = new Parcelable.Creator() {
        public ExchangeBuySellActivitiesListItemMobileOutput createFromParcel(Parcel in) {
            return new ExchangeBuySellActivitiesListItemMobileOutput(in);
        }

        public ExchangeBuySellActivitiesListItemMobileOutput[] newArray(int size) {
            return new ExchangeBuySellActivitiesListItemMobileOutput[size];
        }
    };

    /**
     * Raw codes: getTransactionType and getOperationType convert them on each call, so the
     * parcelled form stays a plain string.
     */
    private final String transactionType;
    private final String operationType;
    private final DateTime dateTime;
    private final AmountInfo baseAmount;
    private final AmountInfo exchangeAmount;
    private final BigDecimal rate;
    private final ReceiptInfo receiptInfo;
    private final String currencyPair;

    /**
     * The field order must match writeToParcel exactly: base state, the two type codes, date/time,
     * base amount, exchange amount, rate, receipt, and currency pair.
     */
    private ExchangeBuySellActivitiesListItemMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.transactionType = in.readString();
        this.operationType = in.readString();
        this.dateTime = in.readParcelable(DateTime.class.getClassLoader());
        // baseAmount and exchangeAmount share a type, so only their position in the stream tells
        // them apart; swapping these two reads would swap the amounts with no error.
        this.baseAmount = in.readParcelable(AmountInfo.class.getClassLoader());
        this.exchangeAmount = in.readParcelable(AmountInfo.class.getClassLoader());
        // The cast depends on writeToParcel having put a BigDecimal, or null, at this position;
        // any other Serializable here would fail with ClassCastException.
        this.rate = (BigDecimal) in.readSerializable();
        this.receiptInfo = in.readParcelable(ReceiptInfo.class.getClassLoader());
        this.currencyPair = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        dest.writeString(transactionType);
        dest.writeString(operationType);
        dest.writeParcelable(dateTime, flags);
        dest.writeParcelable(baseAmount, flags);
        dest.writeParcelable(exchangeAmount, flags);
        dest.writeSerializable(rate);
        dest.writeParcelable(receiptInfo, flags);
        dest.writeString(currencyPair);
    }

    /**
     * Maps the stored code through ExchangeBuySellActivitiesTransactionType.getInstance on every
     * call; what comes back for an unknown or null code is decided by that method.
     */
    public ExchangeBuySellActivitiesTransactionType getTransactionType() {
        return ExchangeBuySellActivitiesTransactionType.getInstance(transactionType);
    }

    public AmountInfo getBaseAmount() {
        return baseAmount;
    }

    public AmountInfo getExchangeAmount() {
        return exchangeAmount;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public ExchangeBuySellActivitiesOperationType getOperationType() {
        return ExchangeBuySellActivitiesOperationType.getInstance(operationType);
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    /**
     * Never returns null: a missing pair yields an empty string, unlike the other getters, which
     * pass nulls through.
     */
    public String getCurrencyPair() {
        return currencyPair != null ? currencyPair : "";
    }

    /**
     * Keeps the date and the time as two separate strings, parcelled date first; no parsing is
     * done here.
     */
    public static class DateTime implements Parcelable {

        public static final Parcelable.Creator<DateTime> CREATOR = new Parcelable.Creator() {
            public DateTime createFromParcel(Parcel in) {
                return new DateTime(in);
            }

            public DateTime[] newArray(int size) {
                return new DateTime[size];
            }
        };

        private final String date;
        private final String time;

        /**
         * In the shown code only CREATOR calls this constructor; it reads date then time, the same
         * order writeToParcel uses.
         */
        DateTime(Parcel in) {
            this.date = in.readString();
            this.time = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(time);
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Pairs a currency code string with a BigDecimal amount; either one is null after unparcelling
     * if it was null when written.
     */
    public static class AmountInfo implements Parcelable {

        public static final Parcelable.Creator<AmountInfo> CREATOR = new Parcelable.Creator() {

            public final AmountInfo createFromParcel(Parcel in) {
                return new AmountInfo(in);
            }

            public final AmountInfo[] newArray(int size) {
                return new AmountInfo[size];
            }
        };

        private final String currency;
        private final BigDecimal amount;

        /**
         * Reads the currency before the amount, matching writeToParcel; the amount arrives through
         * serialization and is cast back to BigDecimal.
         */
        AmountInfo(Parcel in) {
            this.currency = in.readString();
            this.amount = (BigDecimal) in.readSerializable();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currency);
            dest.writeSerializable(amount);
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }

    /**
     * Holds a reference id string plus unit and account numbers as BigDecimal, parcelled in id,
     * unit, account order.
     */
    public static class ReceiptInfo implements Parcelable {

        public static final Parcelable.Creator<ReceiptInfo> CREATOR = new Parcelable.Creator() {
            public ReceiptInfo createFromParcel(Parcel in) {
                return new ReceiptInfo(in);
            }

            public ReceiptInfo[] newArray(int size) {
                return new ReceiptInfo[size];
            }
        };

        private final String txnReferenceId;
        private final BigDecimal unitNumber;
        private final BigDecimal accountNumber;

        /**
         * The unit and account numbers are both serialized BigDecimals, so reading them in the
         * wrong order would swap them without any error.
         */
        ReceiptInfo(Parcel in) {
            this.txnReferenceId = in.readString();
            this.unitNumber = (BigDecimal) in.readSerializable();
            this.accountNumber = (BigDecimal) in.readSerializable();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(txnReferenceId);
            dest.writeSerializable(unitNumber);
            dest.writeSerializable(accountNumber);
        }

        public String getTxnReferenceId() {
            return txnReferenceId;
        }

        public BigDecimal getAccountNumber() {
            return accountNumber;
        }

        public BigDecimal getUnitNumber() {
            return unitNumber;
        }
    }
}
