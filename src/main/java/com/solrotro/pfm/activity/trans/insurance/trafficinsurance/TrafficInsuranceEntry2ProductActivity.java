/*
 * Builds a screen for choosing one traffic insurance policy from the vehicle step's output, and
 * submits that choice to the entry3payment path. applySavedData must store vehicleOutput before
 * createContentView runs. createContentView inflates the layout and adds one row per policy to
 * policySelectionView. It also shows the amount of the flagged or first policy and a start date,
 * and shows motor and chassis inputs for vehicles flagged two years old. Listener classes in this
 * package reach the package-private fields to refresh the amount and normalise typed text.
 * onSubmit sends the chosen policy's item value plus any shown motor and chassis numbers.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.Validator;
import app.core.IntValued;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.TrafficInsurancePolicySelectionView;
import com.solrotro.android.widget.TrafficInsurancePolicySelectionView$3;
import com.solrotro.android.widget.TrafficInsurancePolicySelectionView$4;
import com.solrotro.android.widget.TrafficInsurancePolicySelectionView$5;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceProductListItemMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.core.ChassisNoValidator;
import app.core.DateFormats;
import app.core.MotorNoValidator;
import app.core.AccountDetailNavigator;

public class TrafficInsuranceEntry2ProductActivity
	extends BaseTransactionActivity
{
	ViewGroup rootView;
	PrefilledSimpleViewWithHeader noClaimYearView;
	GBTextView productInfoHeaderText;
	GBTextView insuranceAmountText;
	GBTextView titleText;
	GBTextView policyStartDateText;
	GBTextView detailLinkText;
	/**
	 * Stored by applySavedData. Its flags decide which views createContentView shows and which
	 * values onSubmit sends, so both read the same instance.
	 */
	TrafficInsuranceEntry1VehicleCompleteMobileOutput vehicleOutput;
	/**
	 * Package-private so the focus listeners in this package can rewrite the chassis and motor
	 * texts on blur.
	 */
	SimpleInputView chassisNoInput;
	SimpleInputView motorNoInput;
	/**
	 * Its write field holds the chosen policy: $1 reads its insuranceAmount, and onSubmit reads
	 * its itemValueForItemListOutput.
	 */
	TrafficInsurancePolicySelectionView policySelectionView;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
		super.applySavedData(baseOutputBean, baseOutputBean2);
		// The first bean is cast to the vehicle-step output. createContentView dereferences vehicleOutput
		// at once, so this must have run before it.
		vehicleOutput = (TrafficInsuranceEntry1VehicleCompleteMobileOutput) baseOutputBean;
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent; the finished tree is returned at the end of this method rather
		// than attached here.
		rootView = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.activity_content_traffic_insurance_entry_2_product, null);
		policySelectionView = (TrafficInsurancePolicySelectionView) rootView.findViewById(R.id.policySelectionView);
		noClaimYearView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.claimYear);
		productInfoHeaderText = (GBTextView) rootView.findViewById(R.id.productInfoHeaderTextView);
		insuranceAmountText = (GBTextView) rootView.findViewById(R.id.definitionSubValue);
		titleText = (GBTextView) rootView.findViewById(R.id.definitionValue);
		policyStartDateText = (GBTextView) rootView.findViewById(R.id.definitionSubValue2);
		detailLinkText = (GBTextView) rootView.findViewById(R.id.definitionSubValue4);
		chassisNoInput = (SimpleInputView) rootView.findViewById(R.id.sasiInputText);
		motorNoInput = (SimpleInputView) rootView.findViewById(R.id.motorInputText);

		// When showNoClaim is false the view keeps the layout's own visibility. Turning off
		// single-line lets a long noClaimYear value wrap.
		if (vehicleOutput.showNoClaim) {
			noClaimYearView.setVisibility(View.VISIBLE);
			noClaimYearView.setValueText(vehicleOutput.noClaimYear);
			noClaimYearView.setSingleLine(false);
		}

		policySelectionView.setHeaderText(getString(R.string.traffic_insurance_guarantee_option));
		// Registered before any rows exist, so every later selection change refreshes
		// insuranceAmountText through $1.
		policySelectionView.setRadioCheckChangeListener(new TrafficInsuranceEntry2ProductActivity$1(this));

		// Adds one row per policy in list order; an empty list adds no rows.
		for (TrafficInsuranceProductListItemMobileOutput policy : vehicleOutput.policyList) {
			TrafficInsurancePolicySelectionView policySelectionView = this.policySelectionView;

			// The row is inflated without a parent and joins the selection view only at the
			// addView that ends this iteration.
			View rowTypeItemBody = ((Activity) policySelectionView.IconCompatParcelizer).getLayoutInflater()
					.inflate(R.layout.row_type_traffic_insurance_policy_list_item, null);
			((GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.headerTextView)).setText(policy.insuranceType);

			GBTextView rightText1 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.rightText1);
			GBTextView leftText1 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.leftText1);
			GBTextView rightText2 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.rightText2);
			GBTextView leftText2 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.leftText2);
			GBTextView rightText3 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.rightText3);
			GBTextView leftText3 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.leftText3);
			GBTextView rightText4 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.rightText4);
			GBTextView leftText4 = (GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.leftText4);

			leftText1.setText(policySelectionView.IconCompatParcelizer.getString(R.string.traffic_insurance_death_discount));
			rightText1.setText(policy.deathDisAmount);
			leftText2.setText(policySelectionView.IconCompatParcelizer.getString(R.string.traffic_insurance_finance_liability));
			rightText2.setText(policy.financeLiabilityAmount);
			leftText3.setText(policySelectionView.IconCompatParcelizer.getString(R.string.traffic_insurance_legal_protect));
			rightText3.setText(policy.legalProtectAmount);
			leftText4.setText(policySelectionView.IconCompatParcelizer.getString(R.string.traffic_insurance_asistance));
			rightText4.setText(policy.assistance);

			RadioButton selectionRadio = (RadioButton) AppConnectInternal.findViewById(rowTypeItemBody, R.id.selectionRadio);
			// Each radio's listener captures its own policy object, so checking a row refers to
			// that row's data.
			selectionRadio.setOnCheckedChangeListener(new TrafficInsurancePolicySelectionView$3(policySelectionView, selectionRadio, policy));
			// If several policies are flagged, each is checked in turn and write ends on the last
			// one. For example, flags false, true, true leave write on the third policy.
			if (policy.selected) {
				selectionRadio.setChecked(true);
				policySelectionView.write = policy;
			}

			// row type click
			View.OnClickListener rowClickListener = new TrafficInsurancePolicySelectionView$5(policySelectionView, selectionRadio);

			// All eight label and value cells share one listener bound to this row's radio, so a
			// tap anywhere in the grid acts on that radio.
			leftText1.setOnClickListener(rowClickListener);
			rightText1.setOnClickListener(rowClickListener);
			leftText2.setOnClickListener(rowClickListener);
			rightText2.setOnClickListener(rowClickListener);
			leftText3.setOnClickListener(rowClickListener);
			rightText3.setOnClickListener(rowClickListener);
			leftText4.setOnClickListener(rowClickListener);
			rightText4.setOnClickListener(rowClickListener);

			((GBTextView) AppConnectInternal.findViewById(rowTypeItemBody, R.id.collateralInfoButton)).setOnClickListener(new TrafficInsurancePolicySelectionView$4(policySelectionView, policy));
			// Adds this row's radio to the selection view's collection, after those of earlier
			// rows.
			policySelectionView.MediaBrowserCompat$CustomActionResultReceiver.add(selectionRadio);

			policySelectionView.RemoteActionCompatParcelizer.addView(rowTypeItemBody);
		}

		String insuranceAmount = BigDecimal.ZERO.toString();
		String title = getResources().getString(R.string.traffic_insurance_title);
		boolean isDefaultSelected = false;

		// Repeats the flag scan of the row loop, so the amount shown matches the policy left in
		// write. With flags false, true, true, the third policy's amount wins.
		for (TrafficInsuranceProductListItemMobileOutput product : vehicleOutput.policyList) {
			if (product.selected) {
				insuranceAmount = product.insuranceAmount;
				isDefaultSelected = true;
			}
		}

		// With no policy flagged, the first item's amount is shown, so policyList must hold at
		// least one item here. In that case this method never assigns write.
		if (!isDefaultSelected) {
			insuranceAmount = vehicleOutput.policyList.get(0).insuranceAmount;
		}

		productInfoHeaderText.setText(getResources().getString(R.string.traffic_insurance_product_info));
		titleText.setText(title);
		insuranceAmountText.setText(insuranceAmount);

		String policyStartDate = vehicleOutput.policyStartDate;
		// Blank dates count as missing: after trim, null, "" and "   " all take the current-date
		// branch.
		if (policyStartDate != null && !policyStartDate.trim().equals(""))
		{
			policyStartDateText.setText(vehicleOutput.policyStartDate);
		}
		else
		{
			// no start date given: show today's date
			TextView view = policyStartDateText;
			Calendar calendar = new GregorianCalendar();

			// The format from DateFormats gets a new GregorianCalendar set to now in the default
			// time zone, then formats that calendar's time.
			DateFormat dateFormat = DateFormats.dotDateFormat;
			dateFormat.setCalendar(calendar);

			view.setText(dateFormat.format(calendar.getTime()));
		}

		// Tapping the detail link fetches popup data through $5 before it navigates.
		detailLinkText.setOnClickListener(new TrafficInsuranceEntry2ProductActivity$5(this));


		// if $vehicleTwoYearsOld
		if (vehicleOutput.vehicleTwoYearsOld) {

			// Whether these inputs show must stay in step with onSubmit, which reads them under
			// the same two flags.
			if (vehicleOutput.showMotorNo) {
				motorNoInput.setVisibility(View.VISIBLE);
				// The caps flag only affects the keyboard. The $4 blur listener still converts and
				// upper-cases the text, so pasted lower-case text still ends upper-case.
				motorNoInput.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				motorNoInput.setMaxLength(30);
				motorNoInput.setLabelText(getResources().getString(R.string.traffic_insurance_motor_no));

				motorNoInput.getTextField().setOnFocusChangeListener(new TrafficInsuranceEntry2ProductActivity$4(this));


				// Clearing first leaves exactly the empty-value check and MotorNoValidator
				// attached, even if this setup runs again on the same input.
				motorNoInput.clearValidators();
				motorNoInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
				motorNoInput.addValidator(new MotorNoValidator(getResources().getString(R.string.traffic_insurance_motor_no_invalid_err_msg)));
			}

			if (vehicleOutput.showChassisNo) {
				chassisNoInput.setVisibility(View.VISIBLE);
				chassisNoInput.getTextField().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				chassisNoInput.setMaxLength(30);
				chassisNoInput.setLabelText(getResources().getString(R.string.traffic_insurance_sasi_no));
				chassisNoInput.getTextField().setOnFocusChangeListener(new TrafficInsuranceEntry2ProductActivity$3(this));
				// Same setup as the motor input, with the $3 blur listener and ChassisNoValidator.
				chassisNoInput.clearValidators();
				chassisNoInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
				chassisNoInput.addValidator(new ChassisNoValidator(getResources().getString(R.string.traffic_insurance_chassis_no_invalid_err_msg)));
			}

		}

		return rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// The click goes to AppConnectInternal.collectButtonClickEvent before validation, so it is
		// reported even when validation fails.
		submitButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {

						AppConnectInternal.collectButtonClickEvent(v);

						// Submission runs only when validateForm() returns true.
						if (validateForm()) {
							onSubmit();
						}
					}
				});
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		TrafficInsuranceEntry2ProductCompleteMobileInput input = new TrafficInsuranceEntry2ProductCompleteMobileInput();
		// createContentView assigns write only for a flagged policy, so write must be non-null by
		// the time the user submits.
		input.itemValueForItemListOutput = policySelectionView.write.itemValueForItemListOutput;
		// Mirrors the visibility flags in createContentView. Hidden inputs are never read, which
		// leaves motorNo and chassisNo unset on the input bean.
		if (vehicleOutput.vehicleTwoYearsOld) {
			if (vehicleOutput.showMotorNo) {
				input.motorNo = motorNoInput.getValue();
			}
			if (vehicleOutput.showChassisNo) {
				input.chassisNo = chassisNoInput.getValue();
			}
		}
		// Sends the input to the entry3payment path with a null output bean, through a navigator
		// that holds this activity only weakly.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//appl/insurance/trafficinsurance/entry3payment", (BaseInputBean) input, (BaseOutputBean) null);
	}

	@Override
	public final IntValued getHowToType() {
		// Returns the traffic insurance constant from HowToType for this screen.
		return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;

	}

}
