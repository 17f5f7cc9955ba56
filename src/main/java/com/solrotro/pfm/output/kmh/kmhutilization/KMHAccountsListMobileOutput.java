/*
 * Describes one account entry for the mobile client as public fields that callers set and read
 * directly, with no logic of its own. Amounts, identifiers and dates are BigDecimal. Most yes/no
 * indicators are strings, next to two real booleans for cancellation. The last eight strings form
 * four rows of left and right text.
 */
package com.solrotro.pfm.output.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class KMHAccountsListMobileOutput extends BaseGsonOutput {
  /**
   * Fixed version number that Java serialization compares when it reads a stored instance back.
   */
  public static final long serialVersionUID = 1L;

  public BigDecimal accountNum;
  public BigDecimal unitNum;
  public BigDecimal currentBalance;
  public BigDecimal overdraftLimit;
  public BigDecimal availOverdraftLimit;
  public String currencyCode;
  public String withdrawalStatus;
  public String usagePurpose;
  public String overDraftAccountType;
  /**
   * Stored as a number rather than a date type, like lastTranDate below.
   */
  public BigDecimal openDate;
  public BigDecimal fundAmount;

  public String itemValue;
  public String nickNameText;
  public BigDecimal interestRate;
  public BigDecimal taxAmount;
  public BigDecimal grossAmount;
  public BigDecimal trxAmount;
  public String colleteralCode;
  public String statusRsvd;
  public String recordOwnerType;
  public BigDecimal lastTranDate;
  public String fastApplInd;
  public boolean cancelMessageAvailable;
  public String cancelWarningMessage;
  public String flagOverdraftCanClose;
  public String flagCreditCanClose;
  public String flagCanBeCancelled;
  public boolean canBeCancelFlag;
  public String flagWitdrawalRequest;
  public String flagAccountChanges;
  public String flagPreferenceChanges;

  public String firstRowLeft;
  public String firstRowRight;
  public String secondRowLeft;
  public String secondRowRight;
  public String thirdRowLeft;
  public String thirdRowRight;
  public String fourthRowLeft;
  public String fourthRowRight;
}
