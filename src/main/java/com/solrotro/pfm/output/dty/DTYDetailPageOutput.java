package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

/**
 * One entry of DTYDetailOutput.detailPages, carrying its own button list.
 */
public class DTYDetailPageOutput extends BaseGsonOutput implements Parcelable {
    public ArrayList<DTYButton> buttonList;
    public String detailPageImage;
    public String detailText;
    public String title;

    public DTYDetailPageOutput() {
    }

    protected DTYDetailPageOutput(Parcel in) {
        super.readFromParcel(in);
        this.buttonList = in.createTypedArrayList(DTYButton.CREATOR);
        this.detailPageImage = in.readString();
        this.detailText = in.readString();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeTypedList(this.buttonList);
        out.writeString(this.detailPageImage);
        out.writeString(this.detailText);
        out.writeString(this.title);
    }

    public static final Parcelable.Creator<DTYDetailPageOutput> CREATOR = new Parcelable.Creator<DTYDetailPageOutput>() {
        @Override
        public DTYDetailPageOutput createFromParcel(Parcel in) {
            return new DTYDetailPageOutput(in);
        }

        @Override
        public DTYDetailPageOutput[] newArray(int size) {
            return new DTYDetailPageOutput[size];
        }
    };
}
