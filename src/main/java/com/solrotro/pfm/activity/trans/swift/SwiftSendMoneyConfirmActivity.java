/*
 * Confirms a SWIFT money transfer by giving the base confirm activity the "cs//mntr/swift/ok"
 * endpoint, a null request body and the SWIFT how-to subtitle. It also marks itself active in
 * ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class SwiftSendMoneyConfirmActivity
  extends AbstractTransactionConfirmActivity
{
  public final String getRequestUrl()
  {
    return "cs//mntr/swift/ok";
  }
  
  public final String getRequestBody()
  {
    return null;
  }
  
  public final IntValued getSubtitle()
  {
    return HowToType.HOW_TO_TYPE_SWIFT;
  }
  
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    ActivityTracker.INSTANCE.setActive(this, true);
  }
  
  public void onDestroy()
  {
    ActivityTracker.INSTANCE.setActive(this, false);
    super.onDestroy();
  }
}
