package com.solrotro.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.beans.SalarySelectionOpeningInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.SalaryCustomerRetiringBankSalaryTransferLineOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.PensionSelectionListener;
import core.NavigationTarget;
import app.core.SelectionAvailabilityCheck;
import app.core.SelectionPreOpenCheck;

/**
 * This view, shows the salary record which is to be selected for user operations
 */
public class SalarySelectorView extends SelectorView
{
	/** the boolean indicates the deselection is enabled or not when one of the cells are selected */
	public boolean deselectionEnabled;
	public int selectedTabIndex = 0;
    public boolean autoSelectEnabled = false;
    /**
     * Set when the salary selection is opened, cleared when a selection is delivered to the listener
     */
    public boolean selectionPending;
    private Bundle bundle;
    private String headerTitle = null;
    /**
     * Custom no data text
     */
    public EmptyStateModel customNoData;
	public boolean forSalaryListService = false;
	public boolean doNotUsePrevSessionSelection = false;
	/** enable click delay by default */
	public BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED;
	public int prevSessionSelectionViewType = -1;

	/**
	 * @see com.solrotro.android.widget.SelectorView#SelectorView(Context)
	 */
	public SalarySelectorView(Context context)
	{
		super(context);
	}
	
	/**
	 * @see com.solrotro.android.widget.SelectorView#SelectorView(Context, AttributeSet)
	 */
	public SalarySelectorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * set the PensionOperationContainerOutput object as dataSource and the given selection.
	 * <br>When no selection is given and only one salary transfer line is available
	 * (bank change list when "bankChange" is true, promotion list otherwise), that line is selected.
	 * @param selectedSalary the selected salary by the user
	 * @param selectedIndex the selected index by the user (single selection)
	 * @param selectedIndexes the selected indexes by the user (multiple selection)
	 * @param pensionContainerOutput the input object to be used by the selectorview
	 * 
	 */
								public void setPensionContainer(Object selectedSalary, int selectedIndex, List<Integer> selectedIndexes, PensionOperationContainerOutput pensionContainerOutput)
	{
		// The data source is replaced and the click listener set again on every call, before any
		// selection below is applied.
		setDataSource(pensionContainerOutput);
		setSalarySelectorChooser();
		
		Object dataObject = null;
		boolean bankChange = false;
		// data object will also be reset if there is only one salary transfer line
		if(selectedSalary == null && selectedIndex == -1 && pensionContainerOutput != null)
		{
			// bankChange decides which of the two salary lists is checked for a single entry.
			bankChange = pensionContainerOutput.bankChange;
			List<SalaryCustomerRetiringBankSalaryTransferLineOutput> singleSalaryList = null;
			PensionOperationPromotionMobileOutput pensionContainer = pensionContainerOutput.pensionContainer;
			if(pensionContainer != null)
			{
				if(bankChange)
				{
					// Auto-selection needs exactly one entry. With two or more, the selection
					// stays empty and the index stays -1.
					if(pensionContainer.bankChangeAvailableSalaryList.size() == 1)
						singleSalaryList = pensionContainer.bankChangeAvailableSalaryList;
				}
				else if(pensionContainer.promotionAvailableSalaryList.size() == 1)
				{
					singleSalaryList = pensionContainer.promotionAvailableSalaryList;
				}
			}
			if(singleSalaryList != null && singleSalaryList.size() > 0)
				dataObject = singleSalaryList.get(0);
			if(dataObject != null)
				selectedIndex = 0; // there is only one salary transfer line, so reset the selected index as well
			// This runs even when no single line was found, so selectedSalary becomes null here
			// and the index stays -1.
			selectedSalary = dataObject;
		}
		
		// With no salary and no multiple indexes, nothing is set and the host is not notified, so
		// any earlier selection stays on the view.
		if(selectedSalary != null || (selectedIndexes != null && selectedIndexes.size() > 0))
		{
			setDataObject(selectedSalary);  // set the current selection
			setSelectedIndex(selectedIndex);
							
			// Only transfer line objects update the value text. Any other selection type keeps the
			// text already shown.
			if(selectedSalary != null && selectedSalary instanceof SalaryCustomerRetiringBankSalaryTransferLineOutput)
			{
				SalaryCustomerRetiringBankSalaryTransferLineOutput salary = ((SalaryCustomerRetiringBankSalaryTransferLineOutput)selectedSalary);

				// A null or empty salaryType falls back to firmCodeExTextVal. The second line is
				// always "<record number label>: <employeeId>".
				if(salary.salaryType != null && !salary.salaryType.equals(""))
				{
					setValueText(salary.getFormattedSalaryText(), getResources().getString(R.string.pension_operations_salary_record_number) + ":" + " " + salary.employeeId);
				}
				else
				{
					setValueText(salary.firmCodeExTextVal, getResources().getString(R.string.pension_operations_salary_record_number) + ":" + " " + salary.employeeId);
				}
			}
			// The host is notified only while selectionPending is true. This method does not clear
			// the flag, so every later call with a selection notifies again.
			if(getContext() instanceof PensionSelectionListener)
			{
				if(selectionPending)
					((PensionSelectionListener)getContext()).onSalarySelected(this, selectedSalary, selectedIndex, pensionContainerOutput);
			}
		}
	}

	
	/**
	 * Sets the click listener that opens the salary selection
	 */
	public void setSalarySelectorChooser()
	{
		this.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The click is recorded before the checks, so it is logged even when the selection
				// does not open.
				AppConnectInternal.collectButtonClickEvent(v);
				boolean showScreenAlert = true;
				// A host that implements neither interface counts as passing. Both checks must
				// pass before the selection opens.
				if(getContext() instanceof SelectionAvailabilityCheck)
				{
					showScreenAlert = ((SelectionAvailabilityCheck)getContext()).isSelectionAvailable();
				}
				if(showScreenAlert)
				{
					boolean keepScreen = true;
					if(getContext() instanceof SelectionPreOpenCheck)
					{
						keepScreen = ((SelectionPreOpenCheck)getContext()).shouldOpenSelection();
					}
					if(keepScreen)
					{
						showSalarySelection();
					}
				}
			}
		});
	}
	
	public final void showSalarySelection()
	{
		// Snapshot of the view's current state and settings, handed to the selection screen along
		// with this view's id.
		SalarySelectionOpeningInfo openingInfo = new SalarySelectionOpeningInfo();
		// The data source must be a PensionOperationContainerOutput or null, otherwise this cast
		// throws.
		openingInfo.pensionContainer = (PensionOperationContainerOutput) getDataSource();
		openingInfo.selectedSalary = getDataObject();
		openingInfo.selectedIndex = selectedIndex;
		openingInfo.selectedIndexes = selectedIndexes;
		openingInfo.salarySelectorViewId = getId();
		openingInfo.doNotUsePrevSessionSelectionViewType = doNotUsePrevSessionSelection;
		openingInfo.deselectionEnabled = deselectionEnabled;
		openingInfo.selectedTabIndex = selectedTabIndex;
		openingInfo.className = getClass().getName();
		openingInfo.customNoData = customNoData;
		openingInfo.forSalaryListService = forSalaryListService;
		openingInfo.clickDelayOption = clickDelayOption;
		openingInfo.prevSessionSelectionViewType = prevSessionSelectionViewType;
		openingInfo.headerTitle = headerTitle;

		// Set before navigating, so the selection passed back is delivered to the host listener.
		selectionPending = true;

		// The host must be a BaseActivity, otherwise this cast throws.
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>((BaseActivity) getContext()));
		// Both branches use the same route. Only the last argument differs, and it is true only
		// when the route is registered.
		if(NavigationTarget.find("cs//common/salaryselection") != null)
			navigator.launchServiceOrNavigate("cs//common/salaryselection", openingInfo, true);
		else
			navigator.launchServiceOrNavigate("cs//common/salaryselection", openingInfo, false);
	}
	
	/**
	 * Sets the PensionOperationContainerOutput object as dataSource.
	 * 
	 * @param pensionContainerOutput the input object to be used by the selectorview
	 * @deprecated Should use {@link SalarySelectorView#setPensionContainer(Object, int, List, PensionOperationContainerOutput)}
	 */
	@Deprecated
							public void setPensionContainer(PensionOperationContainerOutput pensionContainerOutput)
	{
		// -1 and null mean no index, so a single available line is auto-selected.
		setPensionContainer(null, -1, null, pensionContainerOutput);
	}

	/**
	 * Sets the PensionOperationContainerOutput object as dataSource with the given selection.
	 * 
	 * @param pensionContainerOutput the input object to be used by the selectorview
	 * 
	 * @deprecated Should use {@link SalarySelectorView#setPensionContainer(Object, int, List, PensionOperationContainerOutput)}
	 */
	@Deprecated
					public void setPensionContainer(PensionOperationContainerOutput pensionContainerOutput, Object selectedObject)
	{
		setPensionContainer(selectedObject, -1, null, pensionContainerOutput);
	}

	/**
	 * Clears the current selection, if there is one, and sets the given data source
	 */
	public final void resetDataSource(PensionOperationContainerOutput dataSource)
	{
		// The selection is cleared only when both an index and an object are set. The new data
		// source is applied in every case.
		if(selectedIndex != -1 && getDataObject() != null)
		{
			super.clear();
		}
		setDataSource(dataSource);
	}
	
	/**
	 * Set the custom no data content shown by the salary selection
	 * @param customNoData the custom no data values
	 */
	public void setCustomNoData(EmptyStateModel customNoData)
	{
		this.customNoData = customNoData;
	}
	
	@Override
	public final void reset()
	{
		super.reset();
	}
	
	@Override
	public final void clear()
	{
		super.clear();
	}

	public void setBundle(Bundle bundle)
	{
		this.bundle = bundle;
	}

	/**
	 * Set a custom header title when the operation activity is opened
	 * @param headerTitle the custom header title
	 */
	public void setHeaderTitle(String headerTitle)
	{
		this.headerTitle = headerTitle;
	}
}
