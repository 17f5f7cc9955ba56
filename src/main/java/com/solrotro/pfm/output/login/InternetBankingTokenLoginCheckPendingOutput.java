/*
 * Describes a pending token login request and can be passed between Android components as a
 * Parcelable. writeToParcel writes the base state first and then each field in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. A copy
 * constructor duplicates the fields field by field.
 */
package com.solrotro.pfm.output.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InternetBankingTokenLoginCheckPendingOutput extends BaseGsonOutput implements Parcelable {

  public String eventId;
  public String browserName;
  public String sessionName;
  public String operatingSystemName;
  public BigDecimal totalTime;
  public BigDecimal remainingTime;
  public String loginMessage;
  public String loginTimeInfoMessage;
  public String browserAndOperatingSystemMessage;
  public boolean pendingLoginRequestExists;

  public InternetBankingTokenLoginCheckPendingOutput() {}

  /**
   * Copies only the fields declared here, by reference; the base-class part comes from its default
   * constructor.
   */
  public InternetBankingTokenLoginCheckPendingOutput(InternetBankingTokenLoginCheckPendingOutput copyFrom) {
    this.eventId = copyFrom.eventId;
    this.browserName = copyFrom.browserName;
    this.sessionName = copyFrom.sessionName;
    this.operatingSystemName = copyFrom.operatingSystemName;
    this.totalTime = copyFrom.totalTime;
    this.remainingTime = copyFrom.remainingTime;
    this.loginMessage = copyFrom.loginMessage;
    this.loginTimeInfoMessage = copyFrom.loginTimeInfoMessage;
    this.browserAndOperatingSystemMessage = copyFrom.browserAndOperatingSystemMessage;
    this.pendingLoginRequestExists = copyFrom.pendingLoginRequestExists;
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel holds no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base state goes first because the Parcel constructor reads it first; changing either order
    // shifts every later value.
    super.writeToParcel(dest);
    dest.writeString(eventId);
    dest.writeString(browserName);
    dest.writeString(sessionName);
    dest.writeString(operatingSystemName);
    // BigDecimal has no dedicated Parcel writer, so both time values pass through Java
    // serialization and are cast back on read.
    dest.writeSerializable(totalTime);
    dest.writeSerializable(remainingTime);
    dest.writeString(loginMessage);
    dest.writeString(loginTimeInfoMessage);
    dest.writeString(browserAndOperatingSystemMessage);
    // Stored as one byte, 1 for true; the read treats any non-zero byte as true, so 1 reads back
    // as true and 0 as false.
    dest.writeByte((byte) (pendingLoginRequestExists ? 1 : 0));
  }

  protected InternetBankingTokenLoginCheckPendingOutput(Parcel in) {
    // The reads must mirror writeToParcel exactly: base state, then the ten fields in the same
    // order with matching methods.
    super.readFromParcel(in);
    this.eventId = in.readString();
    this.browserName = in.readString();
    this.sessionName = in.readString();
    this.operatingSystemName = in.readString();
    this.totalTime = (BigDecimal) in.readSerializable();
    this.remainingTime = (BigDecimal) in.readSerializable();
    this.loginMessage = in.readString();
    this.loginTimeInfoMessage = in.readString();
    this.browserAndOperatingSystemMessage = in.readString();
    this.pendingLoginRequestExists = in.readByte() != 0;
  }

  /**
   * Android rebuilds Parcelable objects through this static CREATOR field; createFromParcel
   * delegates to the protected Parcel constructor.
   */
  public static final Creator<InternetBankingTokenLoginCheckPendingOutput> CREATOR = new Creator<InternetBankingTokenLoginCheckPendingOutput>() {
    @Override
    public InternetBankingTokenLoginCheckPendingOutput createFromParcel(Parcel source) {
      return new InternetBankingTokenLoginCheckPendingOutput(source);
    }

    @Override
    public InternetBankingTokenLoginCheckPendingOutput[] newArray(int size) {
      return new InternetBankingTokenLoginCheckPendingOutput[size];
    }
  };

}
