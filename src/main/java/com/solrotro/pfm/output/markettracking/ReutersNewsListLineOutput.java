/*
 * One news headline row with a time, a headline and a story id. It can be parceled on its own or
 * inside the container's typed list, with the base class state first and then the three strings.
 */
package com.solrotro.pfm.output.markettracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class ReutersNewsListLineOutput extends BaseGsonOutput implements Parcelable {

	/*****************************		Parameters 		*****************************/
	public String dtime;
	public String headline;
	public String storyid;
	/*****************************************************************************************************************************/

	public ReutersNewsListLineOutput() { } 
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
	    // The write order is storyid, dtime, headline, which differs from the order the fields are
	    // declared in. The Parcel constructor reads in this write order, so keep the two in step.
	    dest.writeString(storyid);
	    dest.writeString(dtime);
	    dest.writeString(headline);
	}
	
    public static final Parcelable.Creator<ReutersNewsListLineOutput> CREATOR = new Parcelable.Creator<ReutersNewsListLineOutput>() {
        public ReutersNewsListLineOutput createFromParcel(Parcel in) {
            return new ReutersNewsListLineOutput(in);
        }

        public ReutersNewsListLineOutput[] newArray(int size) {
            return new ReutersNewsListLineOutput[size];
        }
    };

    protected ReutersNewsListLineOutput(Parcel in){
    	super.readFromParcel(in);
    	storyid = in.readString();
    	dtime = in.readString();
    	headline = in.readString();
    }
	
}
