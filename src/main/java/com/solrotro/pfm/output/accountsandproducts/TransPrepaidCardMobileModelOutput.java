/*
 * Holds one page of prepaid cards along with the paging values hasMore, currentOffset and
 * sessionKey, and parcels them. The base class's data is written first, then the card list, the
 * hasMore byte, currentOffset and sessionKey. The protected constructor reads these back in the
 * same order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class TransPrepaidCardMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public List<TransPrepaidCardMobileOutput> transPrepaidCards;
    /**
     * Starts false, so a new object reports no further page until the field is set.
     */
    public boolean                            hasMore = false;
    public String                             currentOffset;
    public String                             sessionKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // Each card is written through its own writeToParcel, and a null list comes back as null.
        dest.writeTypedList(this.transPrepaidCards);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeString(this.currentOffset);
        dest.writeString(this.sessionKey);
    }

    public TransPrepaidCardMobileModelOutput() {
        super();
    }

    protected TransPrepaidCardMobileModelOutput(Parcel in) {
        super.readFromParcel(in);
        // Uses TransPrepaidCardMobileOutput.CREATOR to rebuild each element, in the same position
        // where writeToParcel wrote the list.
        this.transPrepaidCards = in.createTypedArrayList(TransPrepaidCardMobileOutput.CREATOR);
        this.hasMore = in.readByte() != 0;
        this.currentOffset = in.readString();
        this.sessionKey = in.readString();
    }

    public static final Parcelable.Creator<TransPrepaidCardMobileModelOutput> CREATOR = new Parcelable.Creator<TransPrepaidCardMobileModelOutput>() {
        @Override
        public TransPrepaidCardMobileModelOutput createFromParcel(Parcel source) {
            return new TransPrepaidCardMobileModelOutput(source);
        }

        @Override
        public TransPrepaidCardMobileModelOutput[] newArray(int size) {
            return new TransPrepaidCardMobileModelOutput[size];
        }
    };
}
