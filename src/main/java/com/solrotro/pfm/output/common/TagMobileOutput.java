package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

/**
 * A selectable tag shown by its tagName, with its selection state kept in selected.
 */
public class TagMobileOutput extends BaseGsonOutput implements Parcelable, SelectableTextItem {

    public String itemValue;

    public boolean selected;

    public String tagCode;

    public String tagName;

    public TagMobileOutput() {
        super();
    }

    public TagMobileOutput(Parcel in) {
        super();
        // The read order itemValue, selected, tagCode, tagName must match writeToParcel.
        itemValue = in.readString();
        // 0 stands for selected, see writeToParcel
        selected = in.readInt() == 0;
        tagCode = in.readString();
        tagName = in.readString();
    }

    public static Parcelable.Creator<TagMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Save the object's data to the output stream, so the object can be re-created from a parcel
     * using CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemValue);
        // The flag is inverted: 0 means selected and 1 means not. The parcel constructor decodes
        // it with the same mapping.
        dest.writeInt(selected ? 0 : 1);
        dest.writeString(tagCode);
        dest.writeString(tagName);
    }

    /**
     * CREATOR expected by objects that implement {@link Parcelable}. <br /> This field must be <b>exactly</b> like
     * that to work.
     */
    public static final Parcelable.Creator<TagMobileOutput> CREATOR =
            new Parcelable.Creator<TagMobileOutput>() {

                /**
                 * Create the object from a parcel
                 *
                 * @param in the parcel from which to read this object
                 * @return the new object
                 */
                @Override
                public TagMobileOutput createFromParcel(Parcel in) {
                    return new TagMobileOutput(in);
                }

                @Override
                public TagMobileOutput[] newArray(int size) {
                    return new TagMobileOutput[size];
                }

            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getTextItemToShow() {
        return tagName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

}
