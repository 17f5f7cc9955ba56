/*
 * Drives the second step of a saving insurance application. It renders the main collateral, the
 * claims-bonus text and two checkbox groups (four additional-collateral packages and two discount
 * options) from the step-2 output. That output arrives through applySavedData, which must run
 * before createContentView because createContentView reads step2Output and pageInitParams
 * directly. Each checkbox change rebuilds calculateInput from the current selections and sends it
 * to the step-2 calculate service: a success re-renders the header premium and saving amount,
 * while an error rolls the box back under the suppressCheckEvents guard. onSubmit sends the latest
 * calculateInput to the step-3 service and opens the step-3 page with its output.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SavingInsurancePageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckboxViewWithAdvice;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntry2CalculateMobileInput;
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2CalculateMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep2MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep3MobileOutput;
import com.solrotro.widget.CountingTextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.SavingInsuranceEntryStep2CalculateBinding;
import app.core.SavingInsuranceStep3Page;

public class SavingInsuranceStep2Activity extends BaseTransactionActivity {
    public SavingInsurancePageInitializationParameters pageInitParams;
    /**
     * Step-2 data set by applySavedData. Its dataStop is the starting point of every header
     * animation, since both listeners pass it as retProp rather than the last calculated premium.
     */
    SavingInsuranceEntryStep2MobileOutput             step2Output;
    /**
     * Result of the most recent successful calculate call; it is replaced only in the success
     * callbacks.
     */
    SavingInsuranceEntryStep2CalculateMobileOutput    calculateOutput;
    /**
     * Request rebuilt from the checkbox lists by buildCalculateInput. It stays null until the
     * first checkbox change or submit, which is why onSubmit checks it.
     */
    SavingInsuranceEntry2CalculateMobileInput         calculateInput;
    private ViewGroup                                 contentView;
    public AnimatorSet                                animatorSet     = new AnimatorSet();
    private SelectorView                              mainCollateralSelector;
    private PrefilledSimpleView                       claimsBonusView;
    CheckboxViewWithAdvice                            discountView;
    CheckboxViewWithAdvice                            additionalCollateralView;
    /**
     * Set true while an error callback reverts a checkbox in code, so any change event that revert
     * raises is ignored instead of launching another calculation.
     */
    boolean                                           suppressCheckEvents = false;

    @Override
    public final IntValued getHowToType() {
	return HowToType.HowToTypeSavingInsuranceApplication;
    }

    @Override
    public final View createContentView() {
	// Inflated first because updateHeader looks up its header labels inside contentView.
	contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_saving_insurance_step2, null);
	// Passing dataStop as both start and end makes updateHeader take its equal-values branch, so
	// the first render shows a static premium instead of an animation.
	updateHeader(step2Output.dataStop, step2Output.dataStop, step2Output.totalSavingAmount);
	mainCollateralSelector = (SelectorView) contentView.findViewById(R.id.main_collateral_label_control);
	mainCollateralSelector.setUnclickable();
	mainCollateralSelector.setLabelText(this.getResources().getString(2131104803));
	if (step2Output.anaTeminat != null) {
	    mainCollateralSelector.setValueText(step2Output.anaTeminat);
	}
	mainCollateralSelector.setSecondValueFirstLine(step2Output.anaTeminatAmount + " TL");
	ImageView helpImageView = (ImageView) mainCollateralSelector.findViewById(R.id.adviceImageView);
	helpImageView.setVisibility(View.VISIBLE);
	// Each of the three help icons builds a how-to request with its own HowToType id and hands it
	// to launchServiceAndFinish for the shared transactionHowTo route, with no output bean.
	helpImageView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View v) {
		TransactionHelpTextMobileInput inp = new TransactionHelpTextMobileInput();
		inp.howToID = HowToType.HowToTypeSavingInsuranceMainCollateral.getValue();
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep2Activity.this));
		navigator.intentFlags = 536870912;
		navigator.launchServiceAndFinish("cs//transaction/transactionHowTo", inp, (BaseOutputBean) null);
	    }
	});
	claimsBonusView = (PrefilledSimpleView) contentView.findViewById(R.id.claims_bonus_prefilled_simple_control);
	// A server-sent inquiryMessage takes priority; otherwise one of two fixed resource strings is
	// chosen by whether the flow started from an offer.
	if (step2Output != null && null != step2Output.inquiryMessage) {
	    claimsBonusView.setValueText(step2Output.inquiryMessage);
	} else if (!pageInitParams.isFromOffer) {
	    claimsBonusView.setValueText(2131104796);
	} else {
	    claimsBonusView.setValueText(2131104797);
	}
	additionalCollateralView = (CheckboxViewWithAdvice) contentView.findViewById(R.id.radioButtonView_addCollateralType);
	additionalCollateralView.setTag("AdditionalCollateral");
	// Item order matters: buildCalculateInput maps index 0 to package2Choice through index 3 to
	// package5Choice, so this list must keep these four items in this order.
	ArrayList<ComboItem> additionalCollateralDataObject = new ArrayList<ComboItem>();
	ComboItem cmbItem = new ComboItem();
	cmbItem.setDisplayName(step2Output.package2Explanation);
	cmbItem.setSelectedItem(step2Output.package2Checked);
	// The display value, e.g. "250 TL" for an amount of 250, is also the key the error callback
	// uses to find the checkbox to revert.
	cmbItem.setDisplayValue(step2Output.package2Amount + " TL");
	ComboItem cmbItem2 = new ComboItem();
	cmbItem2.setDisplayName(step2Output.package3Explanation);
	cmbItem2.setSelectedItem(step2Output.package3Checked);
	cmbItem2.setDisplayValue(step2Output.package3Amount + " TL");
	ComboItem cmbItem3 = new ComboItem();
	cmbItem3.setDisplayName(step2Output.package4Explanation);
	cmbItem3.setSelectedItem(step2Output.package4Checked);
	cmbItem3.setDisplayValue(step2Output.package4Amount + " TL");
	ComboItem cmbItem4 = new ComboItem();
	cmbItem4.setDisplayName(step2Output.package5Explanation);
	cmbItem4.setSelectedItem(step2Output.package5Checked);
	cmbItem4.setDisplayValue(step2Output.package5Amount + " TL");
	additionalCollateralDataObject.add(cmbItem);
	additionalCollateralDataObject.add(cmbItem2);
	additionalCollateralDataObject.add(cmbItem3);
	additionalCollateralDataObject.add(cmbItem4);
	additionalCollateralView.setDataObject(additionalCollateralDataObject);
	additionalCollateralView.setVisibility(View.VISIBLE);
	// Not required, so leaving every package unchecked is accepted.
	additionalCollateralView.required = false;
	additionalCollateralView.setTitleHelpIconMessage(this.getResources().getString(2131101809), " ");
	ImageView helpImageView2 = (ImageView) additionalCollateralView.findViewById(R.id.helpImageView);
	helpImageView2.setVisibility(View.VISIBLE);
	helpImageView2.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View v) {
		TransactionHelpTextMobileInput inp = new TransactionHelpTextMobileInput();
		inp.howToID = HowToType.HowToTypeSavingInsuranceAdditionalCollateral.getValue();
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep2Activity.this));
		navigator.intentFlags = 536870912;
		navigator.launchServiceAndFinish("cs//transaction/transactionHowTo", inp, (BaseOutputBean) null);
	    }
	});
	additionalCollateralView.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {

	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		// Returns early during a revert made in code, so the rollback cannot trigger a calculation
		// of its own.
		if (suppressCheckEvents) {
		    return;
		}
		// Forwards the event to the view before buildCalculateInput reads the items' selection
		// flags.
		additionalCollateralView.onCheckedChanged(buttonView, isChecked);
		final ComboItem pickedItem = additionalCollateralView.getItemForButton(buttonView);
		// Fixed to the additional-collateral type in this listener, so only the first branch of
		// the error callback's check can run.
		final CheckBoxType checkBoxType = CheckBoxType.kAdditionalCollateralTag;
		// Captured now so the success callback animates from the original step-2 premium, not from
		// the previous calculated one.
		final BigDecimal retProp = step2Output.dataStop;

		// Rebuilt on every change so the request carries all six current choices, not only the one
		// just toggled.
		buildCalculateInput();
		new ServiceLauncher(new WeakReference<>(SavingInsuranceStep2Activity.this)).launch(calculateInput, new SavingInsuranceEntryStep2CalculateBinding(),
			new ServiceLauncher.SuccessCallback() {
			    @Override
			    public final void onSuccess(BaseOutputBean serviceOutput) {
				if (serviceOutput != null) {
				    calculateOutput = (SavingInsuranceEntryStep2CalculateMobileOutput) serviceOutput;
				    // Example: if dataStop is 1000 and the new premium is 1200, the header counts
				    // from 1000 to 1200; a result equal to 1000 is shown as plain text.
				    updateHeader(retProp, calculateOutput.dataStop, calculateOutput.totalSavingAmount);
				}
			    }
			}, new ServiceLauncher.ErrorCallback() {

			    @Override
			    public final void onError(ErrorOutput errorOutput) {
				// Revert the selection without firing another calculation
				suppressCheckEvents = true;
				// Restores the item's own flag to its state before the tap; e.g. a box just
				// checked (isChecked true) is set back to unselected.
				pickedItem.setSelectedItem(!isChecked);
				if (checkBoxType == CheckBoxType.kAdditionalCollateralTag) {
				    additionalCollateralView.setCheckedCheckBoxButton(pickedItem.displayValue, !isChecked);
				} else if (checkBoxType == CheckBoxType.kDiscountTag) {
				    discountView.setCheckedCheckBoxButton(pickedItem.displayValue, !isChecked);
				}
				// Cleared only after the view has been updated, so later taps by the user are
				// handled again.
				suppressCheckEvents = false;
				// Rebuilding from the reverted items keeps calculateInput in line with what is
				// shown, which matters because onSubmit sends calculateInput as it is.
				buildCalculateInput();
			    }

			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	    }
	});
	discountView = (CheckboxViewWithAdvice) contentView.findViewById(R.id.radioButtonView_discountType);
	discountView.setTag("Discount");
	// buildCalculateInput reads index 0 as the v1SeneBoyuncaKazaYapmayacagim choice and index 1 as
	// the onarimIcinAnlasmaliServislereGidecegim choice, so the order here must match.
	ArrayList<ComboItem> addDiscountDataObject = new ArrayList<ComboItem>();
	ComboItem cmbItem1 = new ComboItem();
	cmbItem1.setDisplayName(step2Output.v1SeneBoyuncaKazaYapmayacagimExplanation);
	cmbItem1.setSelectedItem(step2Output.v1SeneBoyuncaKazaYapmayacagimChecked);
	cmbItem1.setDisplayValue(step2Output.v1SeneBoyuncaKazaYapmayacagimAmount + " TL");
	ComboItem cmbItem22 = new ComboItem();
	cmbItem22.setDisplayName(step2Output.onarimIcinAnlasmaliServislereGidecegimExplanation);
	cmbItem22.setSelectedItem(step2Output.onarimIcinAnlasmaliServislereGidecegimChecked);
	cmbItem22.setDisplayValue(step2Output.onarimIcinAnlasmaliServislereGidecegimAmount + " TL");
	addDiscountDataObject.add(cmbItem1);
	addDiscountDataObject.add(cmbItem22);
	discountView.setDataObject(addDiscountDataObject);
	discountView.setVisibility(View.VISIBLE);
	discountView.required = false;
	discountView.setTitleHelpIconMessage(this.getResources().getString(2131101809), " ");
	discountView.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
	    @Override
	    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		if (suppressCheckEvents) {
		    return;
		}
		discountView.onCheckedChanged(buttonView, isChecked);
		final ComboItem pickedItem = discountView.getItemForButton(buttonView);
		final CheckBoxType checkBoxType = CheckBoxType.kDiscountTag;
		final BigDecimal retProp = step2Output.dataStop;

		buildCalculateInput();
		new ServiceLauncher(new WeakReference<>(SavingInsuranceStep2Activity.this)).launch(calculateInput, new SavingInsuranceEntryStep2CalculateBinding(),
			new ServiceLauncher.SuccessCallback() {
			    @Override
			    public final void onSuccess(BaseOutputBean serviceOutput) {
				if (serviceOutput != null) {
				    calculateOutput = (SavingInsuranceEntryStep2CalculateMobileOutput) serviceOutput;
				    updateHeader(retProp, calculateOutput.dataStop, calculateOutput.totalSavingAmount);
				}
			    }
			}, new ServiceLauncher.ErrorCallback() {

			    @Override
			    public final void onError(ErrorOutput errorOutput) {
				// Revert the selection without firing another calculation
				suppressCheckEvents = true;
				pickedItem.setSelectedItem(!isChecked);
				if (checkBoxType == CheckBoxType.kAdditionalCollateralTag) {
				    additionalCollateralView.setCheckedCheckBoxButton(pickedItem.displayValue, !isChecked);
				} else if (checkBoxType == CheckBoxType.kDiscountTag) {
				    discountView.setCheckedCheckBoxButton(pickedItem.displayValue, !isChecked);
				}
				suppressCheckEvents = false;
				buildCalculateInput();
			    }

			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	    }

	});
	ImageView helpImageView3 = (ImageView) discountView.findViewById(R.id.helpImageView);
	helpImageView3.setVisibility(View.VISIBLE);
	helpImageView3.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View v) {
		TransactionHelpTextMobileInput inp = new TransactionHelpTextMobileInput();
		inp.howToID = HowToType.HowToTypeSavingInsuranceDiscount.getValue();
		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep2Activity.this));
		navigator.intentFlags = 536870912;
		navigator.launchServiceAndFinish("cs//transaction/transactionHowTo", inp, (BaseOutputBean) null);
	    }
	});
	return contentView;
    }

    /**
     * Fills both header rows and resets their labels on each call. The premium row shows 0 TL when
     * totalPremiumAmount is null, a formatted static value when it equals retProp, and otherwise
     * animates the counter from retProp to totalPremiumAmount in TL, using the counter's own
     * duration.
     */
    private void updateHeader(final BigDecimal retProp, final BigDecimal totalPremiumAmount, final String savingAmount) {
	GBTextView label_prim_brut_odenen_tutar = (GBTextView) contentView.findViewById(R.id.headerFirstLeftLabel);
	CountingTextView value_prim_brut_odenen_tutar = (CountingTextView) contentView.findViewById(R.id.headerFirstRightLabel);
	GBTextView label_tasarruf_birikimi = (GBTextView) contentView.findViewById(R.id.headerSecondLeftLabel);
	GBTextView value_tasarruf_birikimi = (GBTextView) contentView.findViewById(R.id.headerSecondRightLabel);

	label_prim_brut_odenen_tutar.setText(this.getResources().getString(2131104802));
	label_tasarruf_birikimi.setText(this.getResources().getString(2131104875));
	if (totalPremiumAmount == null) {
	    // The pattern groups digits in thousands and shows no fraction digits, e.g. 1234567
	    // becomes "1,234,567 TL" under a comma-grouping locale.
	    value_prim_brut_odenen_tutar.setText(String.format("%s %s", NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0"), "TL"));
	} else if (retProp.compareTo(totalPremiumAmount) == 0) {
	    value_prim_brut_odenen_tutar.setText(String.format("%s %s", NumberFormatter.format(totalPremiumAmount, "###,###,###,###,##0"), "TL"));
	} else {
	    value_prim_brut_odenen_tutar.setCurrency("TL");
	    value_prim_brut_odenen_tutar.setDuration(value_prim_brut_odenen_tutar.duration);
	    value_prim_brut_odenen_tutar.animateValue(retProp, totalPremiumAmount);
	}

	// A null saving amount is shown as 0 TL, formatted like the premium row.
	if (savingAmount == null) {
	    value_tasarruf_birikimi.setText(String.format("%s %s", NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0"), "TL"));
	} else {
	    // Only the part before the first comma is kept, e.g. "1234,56" becomes 1234; a string with
	    // no comma is used whole. A prefix that is not a number makes the BigDecimal constructor
	    // throw NumberFormatException.
	    String[] resultSplit = savingAmount.split("\\,");
	    BigDecimal value = new BigDecimal(resultSplit[0]);
	    // Printed as the BigDecimal's plain string, without the thousands grouping used in the
	    // premium row.
	    value_tasarruf_birikimi.setText(String.format("%s %s", value, "TL"));
	}
    }

    @Override
    protected final void onSubmit() {
	super.onSubmit();
	// If the user never changed a checkbox, the request is built from the initial selections the
	// server sent.
	if (calculateInput == null) {
	    buildCalculateInput();
	}
	// Sends the same request to the step-3 service with no error callback, leaving failures to the
	// default error handling.
	new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep2Activity.this))
		.launch(calculateInput, new SavingInsuranceStep3Page(), new ServiceLauncher.SuccessCallback() {
		    @Override
		    public final void onSuccess(BaseOutputBean serviceOutput) {
			SavingInsuranceEntryStep3MobileOutput sout = (SavingInsuranceEntryStep3MobileOutput) serviceOutput;
			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep2Activity.this));
			// Only a non-null output opens the step-3 page, with the request code looked up for
			// the same route.
			if (sout != null) {
			    navigator.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep3", sout, null, NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep3"));
			}
		    }
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void applySavedData(BaseOutputBean src, BaseOutputBean bean) {
	step2Output = (SavingInsuranceEntryStep2MobileOutput) src;
	pageInitParams = (SavingInsurancePageInitializationParameters) bean;
    }

    /**
     * Creates a fresh request on each call and copies each item's selected flag by fixed position.
     * Both lists must already be set on the views, so it only works after createContentView has
     * run.
     */
    final void buildCalculateInput() {
	calculateInput = new SavingInsuranceEntry2CalculateMobileInput();

	ArrayList<ComboItem> addItems = (ArrayList<ComboItem>) additionalCollateralView.getDataObject();
	calculateInput.package2Choice = addItems.get(0).getSelectedItem();
	calculateInput.package3Choice = addItems.get(1).getSelectedItem();
	calculateInput.package4Choice = addItems.get(2).getSelectedItem();
	calculateInput.package5Choice = addItems.get(3).getSelectedItem();

	ArrayList<ComboItem> discItems = (ArrayList<ComboItem>) discountView.getDataObject();
	calculateInput.v1SeneBoyuncaKazaYapmayacagimChoice = discItems.get(0).getSelectedItem();
	calculateInput.onarimIcinAnlasmaliServislereGidecegimChoice = discItems.get(1).getSelectedItem();
    }

    /**
     * Tells the shared error-callback logic which checkbox view to revert.
     */
    enum CheckBoxType {
	kAdditionalCollateralTag,
	kDiscountTag
    }
}
