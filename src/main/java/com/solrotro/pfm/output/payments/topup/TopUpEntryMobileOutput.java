package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

/**
 * Top-up entry data: operators, payment sources, per-operator amount lists and recorded top-ups.
 * The Turkcell account and card lists share one item type.
 */
public class TopUpEntryMobileOutput extends BaseGsonOutput {

	public List<OperatorTypeMobileOutput> operatorList;
	public AccountCardMobileContainerOutput accountCardContainer;
	public List<VodafoneTopUpInfoMobileOutput> vodafoneTopUpList;
	public VodafoneTopUpAmountMobileOutput vodafoneAmountInfo;
	public List<TurkcellTopUpInfoMobileOutput> turkcellAccountTopUpList;
	public List<TurkcellTopUpInfoMobileOutput> turkcellCardTopUpList;
	/** The Turk Telekom (AVEA) amounts that a recorded number can be charged with. */
	public List<AveaTopUpInfoMobileOutput> aveaTopUpInfoList;
	/** Turkcell's package types (the first character of displayValue is 1 for TL amounts). */
	public List<ComboOutputData> packageList;
	/** Turkcell's packages payable from an account and from a card. */
	public List<TurkcellTopUpPackageInfoMobileOutput> turkcellAccountPackageTopUpList;
	public List<TurkcellTopUpPackageInfoMobileOutput> turkcellCardPackageTopUpList;
	public RecordedTopUpMobileModelOutput recordedTopUpContainer;

	/**
	 * Defaults hold until set: no flag, no section titles.
	 */
	public boolean hasNoAvailablePaymentDevice = false;
	public String accountSectionTitle = null;
	public String cardSectionTitle = null;
}
