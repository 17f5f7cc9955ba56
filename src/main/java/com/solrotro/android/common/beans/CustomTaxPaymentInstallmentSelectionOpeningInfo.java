package com.solrotro.android.common.beans;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CardCashAdvanceInstallmentParamsModelMobileOutput;

public class CustomTaxPaymentInstallmentSelectionOpeningInfo extends BaseGsonOutput {

	public com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentQueryResultOutput paymentInstallmentContainer;

	public List<Integer> selectedIndexes;

	public boolean multipleSelectionEnabled;

	public com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption;

	public boolean useForCardCloseUpdate;

	public Object selectedInstallment;

	public int selectedIndex;

	public int installmentSelectorViewId;

	public String headerTitle;

	public boolean deselectionEnabled;

}
