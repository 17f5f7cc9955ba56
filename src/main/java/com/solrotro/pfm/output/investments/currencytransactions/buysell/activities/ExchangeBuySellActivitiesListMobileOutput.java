/*
 * Wraps a list of activity rows with two flags, hasMore and noData, and parcels them after the
 * base class's state. The rows are written as a typed list, so each one is rebuilt by the item
 * class's CREATOR. getActivities never hands out null or a modifiable list.
 */
package com.solrotro.pfm.output.investments.currencytransactions.buysell.activities;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.Collections;
import java.util.List;

public class ExchangeBuySellActivitiesListMobileOutput extends BaseGsonOutput implements Parcelable {

    public static final Parcelable.Creator<ExchangeBuySellActivitiesListMobileOutput> CREATOR = new Parcelable.Creator() {
        public ExchangeBuySellActivitiesListMobileOutput createFromParcel(Parcel in) {
            return new ExchangeBuySellActivitiesListMobileOutput(in);
        }

        public ExchangeBuySellActivitiesListMobileOutput[] newArray(int size) {
            return new ExchangeBuySellActivitiesListMobileOutput[size];
        }
    };

    private final List<ExchangeBuySellActivitiesListItemMobileOutput> activities;
    private final boolean hasMore;
    private final boolean noData;

    private ExchangeBuySellActivitiesListMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.activities = in.createTypedArrayList(ExchangeBuySellActivitiesListItemMobileOutput.CREATOR);
        // Each boolean travels as one byte, written as 1 or 0, and any nonzero byte reads back as
        // true. hasMore is read before noData, the same order they are written in.
        this.hasMore = in.readByte() != 0;
        this.noData = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(activities);

        dest.writeByte((byte) (this.hasMore ? 1 : 0));
        dest.writeByte((byte) (this.noData ? 1 : 0));
    }

    /**
     * A list parcelled as null becomes an empty list; otherwise callers get a read-only view of
     * the held list.
     */
    public List<ExchangeBuySellActivitiesListItemMobileOutput> getActivities() {
        if (activities == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(activities);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isNoData() {
        return noData;
    }
}
