/*
 * Collects a phone number, a required customer address and an optional contact flag, then submits
 * them as one request. applySavedData must run before createContentView, because the address
 * selector is filled from entryOutput, which only applySavedData sets. A chosen address comes back
 * in onActivityResult under request code 13 and is read from SessionStore keys. On success the
 * typed output is stored under a fixed SessionStore key, RESULT_OK is set and the screen goes
 * back.
 */
package com.solrotro.pfm.activity.trans.instantoperation;

import app.core.InstantNewPhoneNumberMobileBinding;
import app.core.IntValued;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewPhonePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PhoneInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.instantoperation.InstantNewPhoneNumberMobileInput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewPhoneNumberMobileOutput;
import com.solrotro.pfm.output.profile.NewPhoneNumberEntryOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ActivityHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.RowTypeConstants;
import app.core.Validator;

public class InstantNewPhoneNumberActivity extends BaseTransactionEntryActivity {

	/**
	 * Its three edit texts supply the country code, number and extension that onSubmit copies into
	 * PhoneNumInput.
	 */
	private PhoneInputView				phoneInputView;

	private SelectorView				addressSelector;

	/**
	 * Written into the country-code field when the view is built; the user can still overwrite it
	 * before submitting.
	 */
	private static String				countryCodeDefault	= "90";

	private CheckBoxErrorView			contactCheckBox;

	/**
	 * Set by applySavedData from the page parameters. createContentView reads its
	 * customerAddressList to fill the selector.
	 */
	private NewPhoneNumberEntryOutput	entryOutput;

	/**
	 * Copied from the page parameters and sent unchanged as includeMobilePhonesForReturnList in
	 * the request.
	 */
	private boolean						includeMobilePhones;

	public InstantNewPhoneNumberActivity() {
	}

	@Override
	public final View createContentView() {
		final LinearLayout linearLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_phone_entry, linearLayout);

		this.phoneInputView = (PhoneInputView) linearLayout.findViewById(R.id.phone_input_view);
		// Prefills the country code with countryCodeDefault, so an untouched field submits "90".
		this.phoneInputView.countryCodeEditText.setText(countryCodeDefault);
		this.addressSelector = (SelectorView) linearLayout.findViewById(R.id.address_selector);
		this.contactCheckBox = (CheckBoxErrorView) linearLayout.findViewById(R.id.iletisimCheckBox);

		// Only the address selector gets a validator in this method; the phone fields get none
		// here.
		final Validator mandatoryCondition = new Validator(getResources().getString(2131104316));
		if (this.addressSelector.validators == null) {
			this.addressSelector.validators = new ArrayList<>();
		}
		this.addressSelector.validators.add(mandatoryCondition);

		this.addressSelector.setDataSource(this.entryOutput.customerAddressList);
		// The same address list backs both the selector's data source and the list model given to
		// ActivityHelper.setupSelector, together with the row type, selection type and route
		// string.
		final BaseRecyclerViewAdapter.ListContainerModel selectorModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.customerAddressList, "");
		ActivityHelper.setupSelector(this, this.addressSelector, RowTypeConstants.profilePhoneAdd, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), selectorModel, "cs//cardoperations//addressSelection");

		return linearLayout;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeProfilePhoneNumber;
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		final InstantNewPhoneNumberMobileInput instantNewPhoneNumberMobileInput = new InstantNewPhoneNumberMobileInput();
		final PhoneNumInput input = new PhoneNumInput();
		// Every number sent from this screen carries phoneType "T".
		input.phoneType = "T";
		input.countryCode = this.phoneInputView.countryCodeEditText.getText().toString();
		input.phoneNum = this.phoneInputView.phoneNumberEditText.getText().toString();
		input.extension = this.phoneInputView.lastDigitsEditText.getText().toString();

		// Reads itemValue from the address object the selector currently holds, which
		// onActivityResult sets after a selection.
		instantNewPhoneNumberMobileInput.selectedAddress = ((CustomerAddressMobileOutput) this.addressSelector.getDataObject()).itemValue;
		instantNewPhoneNumberMobileInput.telefonNumarasiveDahili = input;
		if (this.contactCheckBox.checkBox.isChecked()) {
			instantNewPhoneNumberMobileInput.iletisimNumarasi = "X";
		}

		instantNewPhoneNumberMobileInput.includeMobilePhonesForReturnList = this.includeMobilePhones;
		new AccountDetailNavigator(new WeakReference<>(this)).launch(instantNewPhoneNumberMobileInput, new InstantNewPhoneNumberMobileBinding(), new ServiceLauncher.SuccessCallback() {

			@Override
			public final void onSuccess(BaseOutputBean outputBean) {
				// RESULT_OK is set before onBackPressed so the caller receives it, and the output
				// is handed over under a fixed SessionStore key.
				setResult(RESULT_OK);
				final InstantNewPhoneNumberMobileOutput output = (InstantNewPhoneNumberMobileOutput) outputBean;
				SessionStore.put("INSTANT_NEW_PHONE_OUTPUT_OP_TAG", output);

				onBackPressed();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public final void applySavedData(BaseOutputBean initialOutputBean, BaseOutputBean customArgs) {
		// customArgs must be an InstantNewPhonePageOutput. Its two fields seed the state that
		// createContentView and onSubmit use later.
		final InstantNewPhonePageOutput output = (InstantNewPhonePageOutput) customArgs;
		this.entryOutput = output.entryOutput;
		this.includeMobilePhones = output.includeMobilePhonesForReturnList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled, so a cancelled selection leaves the selector
		// unchanged.
		if (resultCode == RESULT_OK) {
			// Only request code 13 is handled; any other code passes through with no action.
			switch (requestCode) {

				// address selection result
				case 13: {
					// The selection result arrives as three SessionStore entries: the chosen item,
					// its index and the list it came from.
					final CustomerAddressMobileOutput selected = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
					final Integer selectedOriginIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
					final Object selectedOriginList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

					// All three values must be present, or the selector is left as it was. The
					// source list replaces the data source so that the stored index points into
					// the same list.
					if (selected != null && selectedOriginList != null && selectedOriginIndex != null) {
						this.addressSelector.setDataSource(selectedOriginList);
						this.addressSelector.setDataObject(selected);
						this.addressSelector.setSelectedIndex(selectedOriginIndex);
						this.addressSelector.setValueText(selected.address);
					}

				}
					break;
			}

		}
	}

}
