/*
 * Holds one page of transaction accounts, the same list grouped into section items, a section
 * title and paging state: whether more exist, the current offset and a session key. It travels
 * between Android components as a Parcelable. The Parcel constructor reads the base-class state
 * first, then each field in exactly the order writeToParcel writes them.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.SectionListItem;

import java.util.List;

public class TransAccountMobileModelOutput extends BaseGsonOutput
        implements Parcelable {

    public List<TransAccountMobileOutput> transAccounts;
    public List<SectionListItem> sectionTransAccount;
    public String sectionTitle = null;
    public boolean hasMore = false;
    public String currentOffset;
    public String sessionKey;
    
    public static final Creator<TransAccountMobileModelOutput> CREATOR = new Creator<TransAccountMobileModelOutput>() {
        @Override
        public TransAccountMobileModelOutput createFromParcel(Parcel source) {
            return new TransAccountMobileModelOutput(source);
        }

        @Override
        public TransAccountMobileModelOutput[] newArray(int size) {
            return new TransAccountMobileModelOutput[size];
        }
    };

    public List<TransAccountMobileOutput> getTransAccounts() {
        return transAccounts;
    }

    public TransAccountMobileModelOutput() {
    }

    /**
     * Rebuilds the object from a Parcel. Base-class state must be read first, and each later read
     * must mirror writeToParcel, or every field after the mismatch is misread.
     */
    protected TransAccountMobileModelOutput(Parcel in) {
        super.readFromParcel(in);
        this.transAccounts = in.createTypedArrayList(TransAccountMobileOutput.CREATOR);
        this.sectionTransAccount = in.createTypedArrayList(SectionListItem.CREATOR);
        this.sectionTitle = in.readString();
        // hasMore is stored as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        this.hasMore = in.readByte() != 0;
        this.currentOffset = in.readString();
        this.sessionKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(this.transAccounts);
        dest.writeTypedList(this.sectionTransAccount);
        dest.writeString(this.sectionTitle);
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeString(this.currentOffset);
        dest.writeString(this.sessionKey);
    }
}
