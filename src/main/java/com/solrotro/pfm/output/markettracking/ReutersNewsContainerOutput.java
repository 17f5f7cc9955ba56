/*
 * News headline list that can travel in an Android Parcel. The base class state is written first
 * and then the rows as a typed list, and the Parcel constructor rebuilds them in the same order
 * with the row class's CREATOR.
 */
package com.solrotro.pfm.output.markettracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ReutersNewsContainerOutput extends BaseGsonOutput implements Parcelable{

	/*****************************		Parameters 		*****************************/
	public List<ReutersNewsListLineOutput> reutersList;
	/*****************************************************************************************************************************/

	public ReutersNewsContainerOutput() { } 
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
	    // writeTypedList stores a count followed by each row's own writeToParcel output, without
	    // class names, so the reading side must name the row CREATOR explicitly. A null list is
	    // written as a count of -1.
	    dest.writeTypedList(reutersList);
	}
	
    public static final Parcelable.Creator<ReutersNewsContainerOutput> CREATOR = new Parcelable.Creator<ReutersNewsContainerOutput>() {
        public ReutersNewsContainerOutput createFromParcel(Parcel in) {
            return new ReutersNewsContainerOutput(in);
        }

        public ReutersNewsContainerOutput[] newArray(int size) {
            return new ReutersNewsContainerOutput[size];
        }
    };

    protected ReutersNewsContainerOutput(Parcel in){
    	super.readFromParcel(in);
    	reutersList = in.createTypedArrayList(ReutersNewsListLineOutput.CREATOR);
    }
	
}
