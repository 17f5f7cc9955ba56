/*
 * Holds one page of transaction cards, the same cards as section items, a section title, the total
 * available limit across cards and paging state: a more flag, the current offset and a session
 * key. As a Parcelable it writes the base-class state first and then its fields in a fixed order,
 * which the Parcel constructor reads back in the same way.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.SectionListItem;

import java.math.BigDecimal;
import java.util.List;

public class TransCardMobileModelOutput extends BaseGsonOutput implements Parcelable {

    public List<TransCardMobileOutput> transCards;
    public String sectionTitle;
    public boolean hasMore = false;
    public BigDecimal cardTotalAvailableLimit;
    public String currentOffset;
    public String sessionKey;
    public List<SectionListItem> sectionTransCards;
    /**
     * Reads in write order, which puts sectionTransCards second even though it is declared last.
     * Reordering either side alone shifts every later field.
     */
    protected TransCardMobileModelOutput(Parcel in) {
        super.readFromParcel(in);
        this.transCards = in.createTypedArrayList(TransCardMobileOutput.CREATOR);
        this.sectionTransCards = in.createTypedArrayList(SectionListItem.CREATOR);
        this.sectionTitle = in.readString();
        this.hasMore = in.readByte() != 0;
        // The limit travels as a Serializable value and is cast back to BigDecimal.
        this.cardTotalAvailableLimit = (BigDecimal) in.readSerializable();
        this.currentOffset = in.readString();
        this.sessionKey = in.readString();
    }

    public static final Parcelable.Creator<TransCardMobileModelOutput> CREATOR = new Parcelable.Creator<TransCardMobileModelOutput>() {
        @Override
        public TransCardMobileModelOutput createFromParcel(Parcel source) {
            return new TransCardMobileModelOutput(source);
        }

        @Override
        public TransCardMobileModelOutput[] newArray(int size) {
            return new TransCardMobileModelOutput[size];
        }
    };

    public TransCardMobileModelOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(this.transCards);
        dest.writeTypedList(this.sectionTransCards);
        dest.writeString(this.sectionTitle);
        // hasMore is written as one byte, 1 or 0.
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.cardTotalAvailableLimit);
        dest.writeString(this.currentOffset);
        dest.writeString(this.sessionKey);
    }
}
