/*
 * Returns one account entry with a status code and message, plus two flags that start as false.
 */
package com.solrotro.pfm.output.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonOutput;

public class KmhUtilizationInquiryMobileOutput extends BaseGsonOutput {

  public KMHAccountsListMobileOutput kmhAccount;
  public boolean showWithdrawal = false;
  public String status;
  public String statusMessage;
  public boolean endRetry = false;

}
