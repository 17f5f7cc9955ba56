package com.solrotro.android.common.beans;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CardCashAdvanceInstallmentParamsModelMobileOutput;

public class CustomTaxPaymentInstallmentSelectionOpeningInfo extends BaseGsonOutput {

	public CardCashAdvanceInstallmentParamsModelMobileOutput paymentInstallmentContainer;

	public List<Integer> selectedIndexes;

	public boolean multipleSelectionEnabled;

	public String clickDelayOption;

	public boolean useForCardCloseUpdate;

	public String selectedInstallment;

	public int selectedIndex;

	public int installmentSelectorViewId;

	public String headerTitle;

	public boolean deselectionEnabled;

}
