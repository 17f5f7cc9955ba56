/*
 * Container for a list of card outputs, a list of SectionListItem entries and a section title.
 * Parcelling writes the base data, both typed lists and then the title. The constructor reads them
 * back in that order, using each element type's CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.SectionListItem;

import java.util.List;

/**
 * ATMCardMobileModelOutput is the serialized object received from server response. It contains
 * list of ATMCardMobileOutput objects
 * 
 *      
 */
public class ATMCardMobileModelOutput extends BaseGsonOutput implements Parcelable {

    public List<ATMCardMobileOutput>    transCards;
    public List<SectionListItem>        sectionTransCards;
    public String                       sectionTitle;

    public ATMCardMobileModelOutput() {        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {        
        super.writeToParcel(dest);
        // writeTypedList calls writeToParcel on each card, so ATMCardMobileOutput's Parcel
        // constructor must read them back field for field.
        dest.writeTypedList(transCards);
        dest.writeTypedList(sectionTransCards);
        dest.writeString(sectionTitle);
    }

    protected ATMCardMobileModelOutput(Parcel in) { 
        super.readFromParcel(in);        
        // A list written as null comes back null here, not as an empty list.
        transCards          = in.createTypedArrayList(ATMCardMobileOutput.CREATOR);
        sectionTransCards   = in.createTypedArrayList(SectionListItem.CREATOR);
        sectionTitle        = in.readString();
    }

    public static final Parcelable.Creator<ATMCardMobileModelOutput> CREATOR = new Parcelable.Creator<ATMCardMobileModelOutput>() {
        public ATMCardMobileModelOutput createFromParcel(Parcel source) {
            return new ATMCardMobileModelOutput(source);
        }

        public ATMCardMobileModelOutput[] newArray(int size) {
            return new ATMCardMobileModelOutput[size];
        }
    };
   
}
