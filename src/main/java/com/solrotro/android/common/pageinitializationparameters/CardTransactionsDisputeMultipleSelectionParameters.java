package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;

public class CardTransactionsDisputeMultipleSelectionParameters extends BaseGsonOutput {

	public MultipleSelectionCustomArgs multipleSelectionCustomArgs;

	public boolean installmentInfoTextVisible;

	public String installmentInfoText;

}
