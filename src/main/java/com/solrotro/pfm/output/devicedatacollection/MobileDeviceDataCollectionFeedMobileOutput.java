/*
 * Response bean carrying one server message string; it adds no behaviour beyond what
 * BaseGsonOutput provides.
 */
package com.solrotro.pfm.output.devicedatacollection;

import com.solrotro.android.bean.BaseGsonOutput;

public class MobileDeviceDataCollectionFeedMobileOutput extends BaseGsonOutput {
  public String message;

  public MobileDeviceDataCollectionFeedMobileOutput() {
  }
}
