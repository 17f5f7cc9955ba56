/*
 * Holds one matching condition made of a key, an operator and a list of string values. It is read
 * from JSON under the short names ky, op and vl, and passed between Android components as a
 * Parcel. Parcelling is positional, so the Parcel constructor must read key, operator, then values
 * in the same order that writeToParcel writes them. Otherwise an unparcelled object ends up with
 * shifted fields.
 */
package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Goal condition that will be used during matching process of goal payload items.
 */
public class GoalCondition implements Parcelable {

  @RequiredField
  @Json(name = "ky")
  private final String key;

  @RequiredField
  @Json(name = "op")
  private final String operator;

  @Json(name = "vl")
  private final List<String> values;

  /**
   * A values list written as null comes back as null, because writeStringList and
   * createStringArrayList keep that case.
   */
  public GoalCondition(final Parcel in) {
    key = in.readString();
    operator = in.readString();
    values = in.createStringArrayList();
  }

  public final String getKey() {
    return key;
  }

  public final String getOperator() {
    return operator;
  }

  public final List<String> getValues() {
    return values;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(key);
    dest.writeString(operator);
    dest.writeStringList(values);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GoalCondition> CREATOR = new Creator<GoalCondition>() {
    @Override
    public GoalCondition createFromParcel(final Parcel in) {
      return new GoalCondition(in);
    }

    @Override
    public GoalCondition[] newArray(final int size) {
      return new GoalCondition[size];
    }
  };
}
