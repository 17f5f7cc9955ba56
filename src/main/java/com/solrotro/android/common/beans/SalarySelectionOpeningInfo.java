package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;

public class SalarySelectionOpeningInfo extends BaseGsonOutput {

	public PensionOperationContainerOutput pensionContainer;

	public Object selectedSalary;

	public int selectedIndex;

	public String selectedIndexes;

	public int salarySelectorViewId;

	public boolean doNotUsePrevSessionSelectionViewType;

	public boolean deselectionEnabled;

	public int selectedTabIndex;

	public String className;

	public String customNoData;

	public boolean forSalaryListService;

	public String clickDelayOption;

	public int prevSessionSelectionViewType;

	public String headerTitle;

	public String unCheckableIndexes;

}
