/*
 * Holds the dashboard summary card for a dty offer (title, image, detail text and a list of
 * buttons) and is parcelable so it can be nested in DTYDetailOutput. The parent state goes first,
 * then the button list, then the three strings, in the same order on write and on read.
 */
package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class DTYDashboardSummaryOutput extends BaseGsonOutput implements Parcelable{

    public ArrayList<DTYButton> buttonList;
    public String dtyDetailText;
    public String dtyImage;
    public String dtyTitle;

    public DTYDashboardSummaryOutput() {
    }

    protected DTYDashboardSummaryOutput(Parcel in) {
        super.readFromParcel(in);
        // createTypedArrayList rebuilds each button through DTYButton.CREATOR. A null list written
        // by writeTypedList comes back as null, and an empty list comes back as an empty list.
        this.buttonList = in.createTypedArrayList(DTYButton.CREATOR);
        this.dtyDetailText = in.readString();
        this.dtyImage = in.readString();
        this.dtyTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeTypedList(this.buttonList);
        out.writeString(this.dtyDetailText);
        out.writeString(this.dtyImage);
        out.writeString(this.dtyTitle);
    }

    public static final Parcelable.Creator<DTYDashboardSummaryOutput> CREATOR = new Parcelable.Creator<DTYDashboardSummaryOutput>() {
        @Override
        public DTYDashboardSummaryOutput createFromParcel(Parcel in) {
            return new DTYDashboardSummaryOutput(in);
        }

        @Override
        public DTYDashboardSummaryOutput[] newArray(int size) {
            return new DTYDashboardSummaryOutput[size];
        }
    };
}
