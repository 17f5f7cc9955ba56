/*
 * Feeds the public page with a customer name, four visibility booleans, a window message, a nested
 * pending token-login request, and two integers for a result action and an unread count.
 */
package com.solrotro.pfm.output.landing;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;

public class PublicPageOutput extends BaseGsonOutput {

  public String userCustomerName;

  public boolean showPersonal;

  public boolean showCorporate;

  public boolean showAppointment;

  public String windowObscureMessage;

  public boolean scn;

  public InternetBankingTokenLoginCheckPendingOutput internetBankingConfirmLoginRequestInfo;

  public int tokenResultAction;

  public int unreadTotalNtfCount;

}
