/*
 * Mailbox list row that can pass through an Android Parcel. The Parcel constructor reads the six
 * fields as strings in the same order that writeToParcel writes them, so the two must change
 * together.
 */
package com.solrotro.pfm.output.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailBoxMobileOutput extends BaseGsonOutput implements Parcelable{

	/*****************************		Parameters 		*****************************/
	public String		day;
	public String       emailSubject;
	public int 			messageNum;
	public String 		portfoyName;
	public String 		status;
	public String 		time;
	/*************************************************************************************************************************/

	public MailBoxMobileOutput() { } 
	
	public static final Creator<MailBoxMobileOutput> CREATOR = new Creator() {

         public MailBoxMobileOutput createFromParcel(Parcel in) {
              return new MailBoxMobileOutput(in);
         }

         public MailBoxMobileOutput[] newArray(int size) {
              return new MailBoxMobileOutput[size];
         }
    };

    protected MailBoxMobileOutput(Parcel in) {
    	day = in.readString();
        emailSubject = in.readString();
        // messageNum travels as its decimal text and parseInt rebuilds it. Text written by
        // writeToParcel is always numeric, but a Parcel holding null or non-numeric text here
        // throws NumberFormatException.
        messageNum=Integer.parseInt(in.readString());
        portfoyName=in.readString();
        status=in.readString();
        time=in.readString();
    }

   

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(day);
		dest.writeString(emailSubject);
		// Written as text, for example 42 becomes "42", to match the parseInt in the Parcel
		// constructor.
		dest.writeString(String.valueOf(messageNum));
		dest.writeString(portfoyName);
		dest.writeString(status);
		dest.writeString(time);
	}
	
}
