/*
 * Lets the user pick a price from four buttons in a row. The first three show prices from a list
 * and the fourth shows "other". Tapping a button marks only that button as selected and reports
 * its index to the listener. Validation fails with an error message when nothing is selected,
 * passes for "other", and otherwise defers to the base class. The view plugs into
 * ViewWithErrorView: init builds the buttons and adds a validator before handing over to
 * super.init, and it returns null for the text field, icon and background views.
 */
package com.solrotro.widget.transportation;

import app.core.Validator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.transportationcard.PriceDataMobileOutput;

import java.math.BigDecimal;
import java.util.List;

import app.core.NumberFormatter;

public class PredefinedPriceView extends ViewWithErrorView
{
	/**
	 * The index in the array matches the button's position; index 3 is the "other" button.
	 */
	public AmountButton[]	amountButtons;
	private PriceSelectListener	priceSelectListener;
	/**
	 * Changed only through setSelectedAmount; button taps do not touch it. getValue returns its
	 * string form, or null while it is unset.
	 */
	private BigDecimal selectedAmount;
	private GBTextView labelTextView;


	public PredefinedPriceView(Context context)
	{
		super(context);
	}

	public PredefinedPriceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PredefinedPriceView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public final String getValue()
	{
		return selectedAmount == null ? null : String.valueOf(selectedAmount);
	}
	
	public void setSelectedAmount(BigDecimal selectedAmount) {
		this.selectedAmount = selectedAmount;
	}

	/**
	 * The buttons and the validator are set up before super.init runs, so both already exist when
	 * the base class initialises.
	 */
	@Override
	public final void init(Context context, AttributeSet attrs)
	{
		View.inflate(context, R.layout.layout_predefined_amount_view, this);
		labelTextView = (GBTextView) findViewById(R.id.labelTextView);
		labelTextView.setText(R.string.predefined_amount_view_header_label);
		
		AmountButton firstColumnAmountButton = new AmountButton();
		firstColumnAmountButton.button = (GBButton) findViewById(R.id.first_column_amount_button);
		firstColumnAmountButton.button.setOnClickListener(new OnClickListener() {
			
			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				// The selection state is updated before the listener is told, so the listener sees
				// the new state. A listener must be set before any tap, because it is called here
				// without a null check.
				selectAmount(0);
				priceSelectListener.onPriceSelected(0);
			}
		});

		AmountButton secondColumnAmountButton = new AmountButton();
		secondColumnAmountButton.button = (GBButton) findViewById(R.id.second_column_amount_button);
		secondColumnAmountButton.button.setOnClickListener(new OnClickListener() {

			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				selectAmount(1);
				priceSelectListener.onPriceSelected(1);
			}
		});

		AmountButton thirdColumnAmountButton = new AmountButton();
		thirdColumnAmountButton.button = (GBButton) findViewById(R.id.third_column_amount_button);
		thirdColumnAmountButton.button.setOnClickListener(new OnClickListener() {

			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				selectAmount(2);
				priceSelectListener.onPriceSelected(2);
			}
		});

		AmountButton fourthColumnAmountButton = new AmountButton();
		fourthColumnAmountButton.button = (GBButton) findViewById(R.id.fourth_column_amount_button);
		fourthColumnAmountButton.button.setOnClickListener(new OnClickListener() {

			@Override
			public final void onClick(View v)
			{
				AppConnectInternal.collectButtonClickEvent(v);
				selectAmount(3);
				priceSelectListener.onPriceSelected(3);
			}
		});

		// The array order matches the indices passed to selectAmount and onPriceSelected.
		amountButtons = new AmountButton[] { firstColumnAmountButton, secondColumnAmountButton, thirdColumnAmountButton, fourthColumnAmountButton };
		
		addValidator(new Validator(getResources().getString(R.string.please_choose_one)));

		super.init(context, attrs);
	}
	
	public void setPriceSelectListener(PriceSelectListener priceSelectListener) {
		this.priceSelectListener = priceSelectListener;
	}

	public void setAmountData(List<PriceDataMobileOutput> priceList)
	{
		// Labels are set only when the list has exactly three prices. For null or any other size,
		// the first three buttons keep their current text.
		if(priceList != null && priceList.size() == 3)
		{
			for(int i =0; i < priceList.size(); i++)
					amountButtons[i].button.setText(NumberFormatter.format(priceList.get(i).priceData, "###,###,###,###,##0") + " " + "TL");
		}
		// The fourth button is always relabelled, whatever list was passed.
		amountButtons[3].button.setText(R.string.other);
	}
	
	/**
	 * The index must be 0 to 3. For example, selectAmount(2) leaves the buttons as not selected,
	 * not selected, selected, not selected.
	 */
	private void selectAmount(int selectedAmountLocation)
	{
		amountButtons[selectedAmountLocation].button.setSelected(true);
		
		for(int i = 0; i < amountButtons.length; i++) {
			if(i != selectedAmountLocation)
			amountButtons[i].button.setSelected(false);
		}
		
	}
	
	/**
	 * The private constructor means only this view can create these holders.
	 */
	public final class AmountButton
	{
		public GBButton button;

		private AmountButton()
		{
		}
	}
	
	/**
	 * Returns null because the selection is made with buttons, not typed into a field.
	 */
	@Override
	public final EditText getEditText()
	{
		return null;
	}

	/** No text field, so no pen icon. */
	@Override
	public final EditText getIconTextView()
	{
		return null;
	}

	/** The amount buttons have no stroked background to colour on an error (the error text shows it). */
	@Override
	public final View getBackgroundView()
	{
		return null;
	}
	
	public interface PriceSelectListener {
		void onPriceSelected(int selectedAmountLocation);
	}
	
	@Override
	public final boolean validate() {
		// The check passes if at least one of the four buttons is selected.
		boolean isPredefinedAmountSelected = amountButtons[0].button.isSelected() || amountButtons[1].button.isSelected() || amountButtons[2].button.isSelected() || amountButtons[3].button.isSelected();

		if (!isPredefinedAmountSelected) {
			showError(getResources().getString(R.string.please_choose_one));
			return false;
		} else if(amountButtons[3].button.isSelected()) {
			return true;
		}
		
		// For one of the three price buttons, the result comes from the base class validation.
		return super.validate();
	}

	/**
	 * Overridden with an empty body, so this view sets up no focus-change handling of its own.
	 */
	@Override
	public void setFocusChangedListener() {
		
	}
}
