package com.solrotro.android.common.beans;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;

public class SalarySelectionOpeningInfo extends BaseGsonOutput {

	public PensionOperationContainerOutput pensionContainer;

	public Object selectedSalary;

	public int selectedIndex;

	public List<Integer> selectedIndexes;

	public int salarySelectorViewId;

	public boolean doNotUsePrevSessionSelectionViewType;

	public boolean deselectionEnabled;

	public int selectedTabIndex;

	public String className;

	public app.core.EmptyStateModel customNoData;

	public boolean forSalaryListService;

	public com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption;

	public int prevSessionSelectionViewType;

	public String headerTitle;

	public List<Integer> unCheckableIndexes;

}
