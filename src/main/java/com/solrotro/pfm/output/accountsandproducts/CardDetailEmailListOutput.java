/*
 * Serves as a selectable list entry with a code, an explanation and an item value; the explanation
 * is the text it shows. When parceled, the base class state is written and read first, followed by
 * the three strings in declaration order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class CardDetailEmailListOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {
    public String code;
    public String explanation;
    public String itemValue;

    @Override
    public String getTextItemToShow() {
        return this.explanation;
    }

    /**
     * Always returns false, so an entry never reports itself as selected.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state is written first here, and super.readFromParcel is called first in the Parcel
        // constructor. Both methods must keep this order, or the three strings would be read from
        // the wrong positions.
        super.writeToParcel(dest);
        dest.writeString(this.code);
        dest.writeString(this.explanation);
        dest.writeString(this.itemValue);
    }

    public CardDetailEmailListOutput() {
    }

    protected CardDetailEmailListOutput(Parcel in) {
        super.readFromParcel(in);
        this.code = in.readString();
        this.explanation = in.readString();
        this.itemValue = in.readString();
    }

    public static final Creator<CardDetailEmailListOutput> CREATOR = new Creator<CardDetailEmailListOutput>() {
        @Override
        public CardDetailEmailListOutput createFromParcel(Parcel source) {
            return new CardDetailEmailListOutput(source);
        }

        @Override
        public CardDetailEmailListOutput[] newArray(int size) {
            return new CardDetailEmailListOutput[size];
        }
    };
}
