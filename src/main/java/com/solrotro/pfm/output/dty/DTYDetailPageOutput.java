/*
 * Holds one detail page of a dty offer, optionally carrying a financial-health receipt, and is
 * parcelable so a list of pages can ride inside DTYDetailOutput. Fields go out as parent state,
 * button list, five strings and then the receipt object, and the Parcel constructor reads them in
 * that same order. DTYDetailOutput rebuilds its pages through this class's CREATOR.
 */
package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.mobilebanking.financialhealth.data.model.output.FinancialHealthReceiptMobileOutput;

import java.util.ArrayList;

public class DTYDetailPageOutput extends BaseGsonOutput implements Parcelable {
    public ArrayList<DTYButton> buttonList;
    public String detailPageImage;
    public String detailText;
    public String title;
    /** A financial-health receipt page's info texts and its receipt's categories. */
    public String infoText;
    public String infoDescription;
    public FinancialHealthReceiptMobileOutput financialHealthReceiptMobileOutput;

    public DTYDetailPageOutput() {
    }

    protected DTYDetailPageOutput(Parcel in) {
        super.readFromParcel(in);
        this.buttonList = in.createTypedArrayList(DTYButton.CREATOR);
        this.detailPageImage = in.readString();
        this.detailText = in.readString();
        this.title = in.readString();
        this.infoText = in.readString();
        this.infoDescription = in.readString();
        // The receipt is written with writeParcelable, so its class must be Parcelable and is
        // found by name with this class loader. A page without a receipt reads back with null
        // here.
        this.financialHealthReceiptMobileOutput = in.readParcelable(FinancialHealthReceiptMobileOutput.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        // Typed list of buttons, rebuilt on the other side through DTYButton.CREATOR.
        out.writeTypedList(this.buttonList);
        out.writeString(this.detailPageImage);
        out.writeString(this.detailText);
        out.writeString(this.title);
        out.writeString(this.infoText);
        out.writeString(this.infoDescription);
        out.writeParcelable(this.financialHealthReceiptMobileOutput, flags);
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
