/*
 * Carries a conversion event name, a conversion window, a goal id, two string parameter lists and
 * a list of GoalCondition entries. It is read from JSON under short field names and moved between
 * components as a Parcel. The constructor must read the fields in exactly the order writeToParcel
 * writes them. The conditions list nests each GoalCondition's own parcel layout.
 */
package com.valranix.appconnect.sdk.goal;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Goal item object that can trigger a single goal request to backend.
 */
public class GoalPayloadItem implements Parcelable {

  @Json(name = "cen")
  private final String conversionEvent;

  @Json(name = "cwd")
  private final long conversionWindow;

  @Json(name = "gid")
  private final String goalId;

  @Json(name = "params")
  private final List<String> params;

  @Json(name = "arrayParams")
  private final List<String> arrayParams;

  @Json(name = "ac")
  private final List<GoalCondition> conditions;

  public GoalPayloadItem(final Parcel in) {
    conversionEvent = in.readString();
    // The long sits between the two strings in the parcel, so any mismatch with writeLong's
    // position misreads goalId and every field after it.
    conversionWindow = in.readLong();
    goalId = in.readString();
    params = in.createStringArrayList();
    arrayParams = in.createStringArrayList();
    // Pairs with writeTypedList in writeToParcel, and GoalCondition.CREATOR rebuilds each element.
    // Changing GoalCondition's parcel layout therefore changes this one too.
    conditions = in.createTypedArrayList(GoalCondition.CREATOR);
  }

  public final List<String> getArrayParams() {
    return arrayParams;
  }

  public final String getConversionEvent() {
    return conversionEvent;
  }

  public final long getConversionWindow() {
    return conversionWindow;
  }

  public final String getGoalId() {
    return goalId;
  }

  public final List<String> getParams() {
    return params;
  }

  public List<GoalCondition> getConditions() {
    return conditions;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(conversionEvent);
    dest.writeLong(conversionWindow);
    dest.writeString(goalId);
    dest.writeStringList(params);
    dest.writeStringList(arrayParams);
    dest.writeTypedList(conditions);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GoalPayloadItem> CREATOR = new Creator<GoalPayloadItem>() {
    @Override
    public GoalPayloadItem createFromParcel(final Parcel in) {
      return new GoalPayloadItem(in);
    }

    @Override
    public GoalPayloadItem[] newArray(final int size) {
      return new GoalPayloadItem[size];
    }
  };
}
