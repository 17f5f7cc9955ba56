/*
 * Collects one extra tax-residence entry and returns it to the calling activity as Intent extras.
 * The entry is a country picked from a dialog, then either a tax number or a reason for not having
 * one. applySavedData must run before createContentView, because the view setup reads the country
 * list from fatcaOutput. Picking a country resets the yes/no radio to its first option and shows
 * the tax number field, and the radio listener then swaps which of the two text inputs is visible.
 * onSubmit reads only the visible input, so visibility is the state that decides what is returned.
 */
package com.solrotro.pfm.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.ComboPickerDialog;
import app.core.LengthRangeValidator2;
import app.core.Validator;

public class FatcaAddTaxInfoActivity extends BaseTransactionEntryActivity {
	
	private BaseOutputBean externalLoginOutput;
	/**
	 * Supplies the country list used by both the selector and the picker dialog; applySavedData
	 * takes it from its second argument.
	 */
	private FatcaAskForPayingOutput fatcaOutput;
	
	SelectorView countrySelector;
	ComboPickerDialog countrySelectionHelper;
	RadioButtonView answerRadio;
	SimpleInputView taxNoInput;
	SimpleInputView reasonInput;
	
	/**
	 * Set only by the picker's selection listener; onSubmit reads its name and code, so a country
	 * must be picked before submit.
	 */
	CountryMobileOutput selectedCountry;

	@Override
	public final void applySavedData(BaseOutputBean savedDataObject, BaseOutputBean externalLoginOutput) {
		this.externalLoginOutput = savedDataObject;
		this.fatcaOutput = (FatcaAskForPayingOutput) externalLoginOutput;
	}

	@Override
	public final View createContentView() {
		final LinearLayout layout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_fatca_add_tax_info, layout);
		
		countrySelector = (SelectorView) layout.findViewById(R.id.countrySelectorView);
		answerRadio = (RadioButtonView) layout.findViewById(R.id.fatcaAddTaxInfoAnswerRadioSelectionView);
		taxNoInput = (SimpleInputView)layout.findViewById(R.id.taxNoInputView);
		reasonInput = (SimpleInputView)layout.findViewById(R.id.reasonInputView);
		
		// The selector gets a single validator whose message asks the user to pick an option.
		countrySelector.setDataObject(fatcaOutput.countries);
		
		// Validators are kept in a lazily created list on the view
		Validator countryCondition = new Validator(getResources().getString(R.string.text_youMustSelectAnOption));
		if (countrySelector.validators == null) {
			countrySelector.validators = new ArrayList<>();
		}
		countrySelector.validators.add(countryCondition);
		// The picker holds the same country list as the selector and is opened from the selector's
		// click listener below.
		countrySelectionHelper = new ComboPickerDialog(this, fatcaOutput.countries);
		countrySelectionHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			
			@Override
			public void onItemSelected(int pos, Object item) {
				// Each new choice restarts the answer at its first option, so the tax number field
				// is shown again and the reason field is hidden.
				selectedCountry = (CountryMobileOutput) item;
				answerRadio.selectIndex(0);
				answerRadio.setVisibility(View.VISIBLE);
				reasonInput.setVisibility(View.GONE);
				taxNoInput.setVisibility(View.VISIBLE);
				
				countrySelector.setValueText(selectedCountry.ulkeAdi);
			}
		});
		
		countrySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				countrySelectionHelper.show();
			}
		});
		
		
		// Two answers are built from string resources with the same text for name, value and
		// label; the first is marked selected so it starts checked.
		ArrayList<ComboItem> answerList = new ArrayList<ComboItem>();
		ComboItem comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.text_appVuArString694));
		comboItem.setDisplayValue(getResources().getString(R.string.text_appVuArString694));
		comboItem.setLabelText(getResources().getString(R.string.text_appVuArString694));
		comboItem.setSelectedItem(true);
		answerList.add(comboItem);
		
		comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.text_appVuArString693));
		comboItem.setDisplayValue(getResources().getString(R.string.text_appVuArString693));
		comboItem.setLabelText(getResources().getString(R.string.text_appVuArString693));
		answerList.add(comboItem);
		answerRadio.setDataObject(answerList);
		answerRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button is identified by its tag rather than its id; a tag other than
				// radio0 or radio1 leaves both inputs as they were.
				final View checkedRadioButton = group.findViewById(checkedId);
				if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio0")){
					//Tax yes
					reasonInput.setVisibility(View.GONE);
					taxNoInput.setVisibility(View.VISIBLE);
				}else if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio1")){
					//Tax No
					taxNoInput.setVisibility(View.GONE);
					reasonInput.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// The tax number is capped at 25 characters and must not be empty.
		taxNoInput.setMaxLength(new BigDecimal(25));
		Validator taxNoCondition = new Validator(getResources().getString(R.string.text_youMustEnterAnyInfo));
		if (taxNoInput.validators == null) {
			taxNoInput.validators = new ArrayList<>();
		}
		taxNoInput.validators.add(taxNoCondition);
		
		// The reason is capped at 50 characters and gets its own not-empty validator.
		reasonInput.setMaxLength(new BigDecimal(50));
		Validator reasonCondition = new Validator(getResources().getString(R.string.text_youMustEnterAnyInfo));
		if (reasonInput.validators == null) {
			reasonInput.validators = new ArrayList<>();
		}
		reasonInput.validators.add(reasonCondition);
		
		// Adds a second check on the reason, a length between 3 and 50, which matches its
		// 50-character cap; for example, a two-letter reason fails here.
		LengthRangeValidator2 lengthValidator = new LengthRangeValidator2(new BigDecimal(3), new BigDecimal(50), getResources().getString(R.string.text_lessThanDesiredLength));
		if (reasonInput.validators == null) {
			reasonInput.validators = new ArrayList<>();
		}
		reasonInput.validators.add(lengthValidator);

		return layout;
	}
	
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		
		Intent i = new Intent();
		i.putExtra("country", selectedCountry.ulkeAdi);
		// Only the visible input is sent and the hidden one is returned as an empty string, so a
		// tax number typed before switching to the reason answer is dropped.
		i.putExtra("taxNo", taxNoInput != null && taxNoInput.getVisibility() == View.VISIBLE ? taxNoInput.getValue() : "");
		i.putExtra("reason", reasonInput != null && reasonInput.getVisibility() == View.VISIBLE ? reasonInput.getValue() : "");
		i.putExtra("countryCode", selectedCountry.ulkeKodu);
		
		// The caller receives the four extras in its result callback with RESULT_OK, and this
		// activity then closes.
		setResult(RESULT_OK, i);
		finish();
	}
}
