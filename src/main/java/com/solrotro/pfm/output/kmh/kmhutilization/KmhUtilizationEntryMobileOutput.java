/*
 * Supplies the mobile entry screen with the account card container, consent and visibility flags,
 * prefilled texts and branch details, and option lists for statement sending, addresses and mail.
 * It only holds values, and callers set each field directly.
 */
package com.solrotro.pfm.output.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class KmhUtilizationEntryMobileOutput extends BaseGsonOutput {

  public AccountCardMobileContainerOutput accountCardContainer;
  /**
   * The explicit false initializers match Java's default for boolean fields; they only make the
   * starting state visible.
   */
  public boolean limitUsageApproved = false;
  public boolean checkedEmail = false;
  public boolean checkedAddress = false;
  public List<OutputMobileData> prefilledList;
  public boolean showLimitUsageApprovalCheckbox = false;
  public String limitUsageApprovalCheckboxText;
  public boolean limitIncOper = false;
  public String prefilledText;
  public BigDecimal prefilledBranchUnitNum;
  public String prefilledBranchText;
  /**
   * These two visibility flags have no initializer, so they also start as false.
   */
  public boolean prefilledBranchVisible;
  public boolean branchSelectorVisible;
  public boolean hasNoAvailableAccount = false;
  /** The utilization takes the statement preference on its new entry page. */
  public boolean kmhStatementPreferenceNewFlow;
  public List<ComboOutputData> statementSendingTypeList;
  public List<CustomerAddressMobileOutput> addressList;
  public List<ComboOutputData> mailList;

}
