/*
 * Lets the user pick an installment count and enter a cash advance amount, then sends both to the
 * installment calculation service. applySavedData stores the card and the installment ranges from
 * the page parameters. createContentView must run after it, because it reads the card's cash
 * available limit for the amount validator and calls buildInstallmentList, which reads the ranges.
 * buildInstallmentList fills the picker and creates the picker dialog that the picker's click
 * listener opens. The dialog's select listener keeps the picker's data object current, and
 * onSubmit reads that data object.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CashAdvanceCalculationPageInitializationParameters;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CardCashAdvanceInstallmentParamsMobileInfo;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentCalculationMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.AccountDetailNavigator;
import app.core.ValueRangeValidator;

public class CashAdvanceInstallmentCalculateActivity extends BaseTransactionActivity
{
	/**
	 * Selected card; its cardCashAvailableLimit is the upper bound of the amount validator.
	 */
	private TransCardMobileOutput entryOutput;
	
	/**
	 * Created in buildInstallmentList, which runs at the end of createContentView, so it exists
	 * before the picker can be clicked.
	 */
	private ComboPickerDialog comboPickerDialog;
	
	private SelectorView installmentPicker;
	
	private AmountView amountView;
	
	/**
	 * Holds the installment ranges that buildInstallmentList expands into picker items.
	 */
	private CashAdvanceInstallmentEntryAjaxMobileOutput ajaxOutput;
	
    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeCashAdvanceInstallment;
    }
	
	@Override
	public final void applySavedData(final BaseOutputBean output, final BaseOutputBean savedData)
	{
		// Both fields come from the same page parameters object, so a response of any other type
		// fails the cast.
		this.ajaxOutput = ((CashAdvanceCalculationPageInitializationParameters) output).entryOutput;
		this.entryOutput = ((CashAdvanceCalculationPageInitializationParameters) output).selectedCard;
	}
	
	@Override
	public final View createContentView()
	{
		LinearLayout rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_cash_advance_installment_calculate_view, rootView);
		installmentPicker = (SelectorView) rootView.findViewById(R.id.cash_advance_installment_picker_view);
		ImageView helpIcon = (ImageView) installmentPicker.findViewById(R.id.helpIconImageView);
		helpIcon.setVisibility(View.GONE);
		amountView = (AmountView) rootView.findViewById(R.id.cash_advance_amountView);
		String errorMessage = getResources().getString(R.string.availableLimitValidationErrorMessage);
		ViewWithErrorView amountValidationView = amountView;
		// Accepts amounts from zero up to the card's cash available limit, and uses the same
		// message for both bounds.
		ValueRangeValidator amountViewValueRangeValidator = new ValueRangeValidator(BigDecimal.ZERO, entryOutput.cardCashAvailableLimit, errorMessage, errorMessage);
		// Creates the validator list on first use, so the add below does not hit null.
		if (amountValidationView.validators == null)
		{
			amountValidationView.validators = new ArrayList<>();
		}
		amountValidationView.validators.add(amountViewValueRangeValidator);
		installmentPicker.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps are ignored while the activity is stopped, so the dialog is not shown then.
				if (activityStatus != ActivityStatus.STOPPED)
				{
					comboPickerDialog.show();
				}
			}
		});
		// Runs last, so the picker and its dialog are ready before the view is returned.
		buildInstallmentList();
		return rootView;
	}
	
	@Override
	protected final void onSubmit()
	{
		super.onSubmit();
		
		final CashAdvanceInstallmentCalculationMobileInput input = new CashAdvanceInstallmentCalculationMobileInput();
		// The installment count is parsed from the chosen item's displayName text; for example,
		// "6" becomes 6.
		input.installmentNumber = new BigDecimal(((ComboOutputData)installmentPicker.getDataObject()).displayName);
		// BigDecimal's string constructor throws NumberFormatException if the amount text is not a
		// plain number.
		input.cashAdvanceAmount = new BigDecimal(amountView.getValue());
		// Sends the input to the calculation-detail service path with no output bean and finishes
		// this activity.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//crds/cashadvanceinst/calcdetail", (BaseInputBean) input, (BaseOutputBean) null);
	}
	
	@Override
	protected final String getSubmitButtonText()
	{
		return getResources().getString(R.string.confirmTitle);
	}
	
	/**
	 * Expands every min..max range into one picker item per count, keeping the first occurrence of
	 * each count in range order. For example, ranges 2..4 and 3..6 give 2, 3, 4, 5, 6, because 3
	 * and 4 from the second range are skipped. The result must hold at least one item, since item
	 * 0 is read afterwards.
	 */
	private void buildInstallmentList()
	{
		final List<CardCashAdvanceInstallmentParamsMobileInfo> installmentList = ajaxOutput.installmentModel.installmentList;
		final List<ComboOutputData> installmentDetailList = new ArrayList<>();
		
		int minInstNumber;
		int maxInstNumber;
		
		int index = 0;
		boolean flag = true;

		for(int i=0;i<installmentList.size();i++)
		{

			minInstNumber = installmentList.get(i).minInstNumber.intValue();
	        maxInstNumber = installmentList.get(i).maxInstNumber.intValue();

	        for (int j = minInstNumber; j <= maxInstNumber; j++)
	        {
	        	ComboOutputData comboOutputData = new ComboOutputData();
	    		comboOutputData.displayName = Integer.toString(j);
	    		comboOutputData.displayValue = "N";			
	    		
	    		//checks for the duplicates
	    		for(int k=0;k<installmentDetailList.size();k++)
	    		{
	    			// index counts the items whose name differs from the new count, so it equals
	    			// the list size only when the count is new.
	    			if(!installmentDetailList.get(k).displayName.equals(comboOutputData.displayName))
	    			{
	    				index++;
	    			}
	    		}
	    		
	    		// index != 0 keeps this branch off while the list is empty; the flag branch below
	    		// adds the first item instead.
	    		if(index==installmentDetailList.size() && index!=0)
	    		{
	    			installmentDetailList.add(comboOutputData);
	    		}
	    		
	    		//adds the first element to an empty list
	    		if(flag==true)
	    		{
	    			installmentDetailList.add(comboOutputData);
	    			flag=false;
	    		}			
	    		// Reset so the next count starts its comparison from zero.
	    		index = 0;    		
	        }    
		}
		
		// Preselects the first item, so onSubmit has a data object even if the user never opens
		// the dialog.
		installmentPicker.setDataSource(installmentDetailList);
		installmentPicker.setSelectedIndex(0);
		installmentPicker.setDataObject(installmentDetailList.get(0));
		installmentPicker.setValueText(installmentDetailList.get(0).displayName);
		
		comboPickerDialog = new ComboPickerDialog(this, installmentDetailList);
		comboPickerDialog.selectedIndex = 0;
		comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public void onItemSelected(int position, Object dataObject)
			{
				// Keeps the picker's text, data object and index in step with the dialog choice,
				// which onSubmit reads.
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				ComboOutputData selectedInstallmentNumber = (ComboOutputData) ((List) installmentPicker.getDataSource()).get(position);
				installmentPicker.setValueText(selectedInstallmentNumber.displayName);
				installmentPicker.setDataObject(selectedInstallmentNumber);
				installmentPicker.setSelectedIndex(position);
			}
		});
		
	}

}
