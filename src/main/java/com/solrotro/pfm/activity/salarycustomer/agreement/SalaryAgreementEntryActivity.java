/*
 * Collects the workplace location (city, district and branch), the sector and the salary agreement
 * type for a salary agreement, plus a bank when the second type is chosen, and passes them to the
 * next salary agreement page. applySavedData stores the service output and optional page
 * parameters, and createContentView then builds the form from that output: read-only prefilled
 * views where the output carries values, selectors where it does not. The city, district and
 * branch selectors each open a separate selection page, and the chosen items come back through
 * SessionStore in onActivityResult. onCheckedChanged shows or hides the bank selector as the radio
 * choice changes. onSubmit packs the collected values into
 * SalaryAgreementPageInitializationParameters and launches the update2 route when an agreement
 * type was preselected, or the salaryinfo route otherwise.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransactionBranchCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CurrentAccountOpenBranchListMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DistrictListMobileOutputBinding;
import core.BranchListService;

public class SalaryAgreementEntryActivity extends BaseTransactionActivity implements RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Set in createContentView. onActivityResult calls clearFocus on it, so results must not
	 * arrive before the view has been created.
	 */
	private ViewGroup rootView;
	
	/**
	 * The location selectors keep the picked item as their data object (CityMobileOutput,
	 * DistrictMobileOutput and the branch list output). The click handlers, onActivityResult and
	 * onSubmit all read those objects back.
	 */
	SelectorView citySelector;
	SelectorView districtSelector;
	SelectorView branchSelector;
	/**
	 * Shown instead of the three location selectors when the output already carries a branch.
	 */
	private PrefilledSimpleViewWithHeader branchPrefilled;
	SelectorView sectorSelector;
	private PrefilledSimpleViewWithHeader sectorPrefilled;
	private SelectorView bankSelector;
    private RadioButtonView agreementTypeView;
    /**
     * sectorPicker is built only when the sector is not prefilled and sectorList is non-empty.
     * bankPicker is rebuilt on every setupBankSelector call that finds a non-empty bank list.
     */
    private ComboPickerDialog sectorPicker, bankPicker;
    private SalaryAgreementEntryMobileOutput salaryAgreementOutput;
    /**
     * Stays null unless the page was opened with parameters of this exact type. onBackPressed
     * tests it.
     */
    private SalaryAgreementPageInitParameters pageInitParameters; 
    
	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean pageUserParameters) {
		super.applySavedData(result, pageUserParameters);
		
		// Precondition: result is a SalaryAgreementEntryMobileOutput, or this cast throws.
		// createContentView dereferences this field without a null check, so applySavedData must run first.
		this.salaryAgreementOutput = (SalaryAgreementEntryMobileOutput) result;
		if(salaryAgreementOutput.selectedSalaryAgreementType != null) {
			// A non-null selected agreement type marks the change flow. The same test locks the
			// radio group in createContentView and picks the update2 route in onSubmit.
			SessionStore.put("operationType", "C");
		}
		
		// Parameters of any other type leave pageInitParameters unchanged.
		if(pageUserParameters != null && pageUserParameters instanceof SalaryAgreementPageInitParameters) {
			pageInitParameters = (SalaryAgreementPageInitParameters) pageUserParameters;
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// A page opened with fromBackButton set goes back to the payment operations list route,
		// passing the same parameters, instead of taking the default back step.
		if(pageInitParameters != null && pageInitParameters.fromBackButton) {
			AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
			navigator.launchServiceOrNavigate("cs//salary/payment/operations/list", pageInitParameters, true);
			
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final View createContentView() {
		// All views are looked up first, because both branches below change the visibility of
		// every location view.
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_salary_agreement_entry, null);
		citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);
		districtSelector = (SelectorView) rootView.findViewById(R.id.districtSelector);
		branchSelector = (SelectorView) rootView.findViewById(R.id.branchSelector);
		branchPrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.branchPrefilled);
		sectorSelector = (SelectorView) rootView.findViewById(R.id.sectorSelector);
		sectorPrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.sectorPrefilled);
		bankSelector = (SelectorView) rootView.findViewById(R.id.bankSelector);
		agreementTypeView = (RadioButtonView) rootView.findViewById(R.id.agreementType);
		
		//İş yeri bilgisi prefilled geldiyse bunu aç
		if(this.salaryAgreementOutput != null && this.salaryAgreementOutput.branchNum != null && !this.salaryAgreementOutput.branchName.trim().equals("")) {
			branchPrefilled.setValueText(this.salaryAgreementOutput.branchNum + " - " + this.salaryAgreementOutput.branchName);
			branchPrefilled.setVisibility(View.VISIBLE);
			citySelector.setVisibility(View.GONE);
			districtSelector.setVisibility(View.GONE);
			branchSelector.setVisibility(View.GONE);
		} else {
			branchPrefilled.setVisibility(View.GONE);
			citySelector.setVisibility(View.VISIBLE);
			districtSelector.setVisibility(View.VISIBLE);
			branchSelector.setVisibility(View.VISIBLE);
			
			citySelector.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// The current selections go to the city page so it can show them. The city
					// list comes straight from the saved output, so no service call is made here,
					// unlike the district and branch handlers.
					final TransactionCityCAPageOutput userParameters = new TransactionCityCAPageOutput();
					if(citySelector.getDataObject() != null){
						userParameters.selectedCityItemValue = ((CityMobileOutput)citySelector.getDataObject()).itemValue;
					}
					
					if(districtSelector.getDataObject() != null){
						userParameters.selectedDistrictItemValue = ((DistrictMobileOutput)districtSelector.getDataObject()).itemValue;
					}
					
					if(branchSelector.getDataObject() != null){
						userParameters.selectedBranchItemValue = ((GarantiBranchesListMobileOutput)branchSelector.getDataObject()).itemValue;
					}
					
					userParameters.cityList = salaryAgreementOutput.cityList;
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
					navigator.launchTransactionEntry("cs//currentAccountOpen//citySelection", userParameters);
				}
			});
			
			districtSelector.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// A district needs a city. Without one, no request is made and citySelector.showError
					// is called instead.
					if (citySelector.getDataObject() == null) {
						citySelector.showError(districtSelector.getErrorMessage());
					} else {
						final String selectedCity = ((CityMobileOutput)citySelector.getDataObject()).itemValue;
						// District and branch are optional at this point, and each is passed as
						// null when nothing is picked yet.
						final String selectedDistrict = (districtSelector.getDataObject() != null) ? ((DistrictMobileOutput)districtSelector.getDataObject()).itemValue : null;
						final String selectedBranch = (branchSelector.getDataObject() != null) ? ((GarantiBranchesListMobileOutput)branchSelector.getDataObject()).itemValue : null;

						DistrictListMobileInput input = new DistrictListMobileInput();
						input.selectedCity = selectedCity;
						
						AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
						// The district list is fetched for the selected city. Only a success
						// callback is given (the failure slot is null), and on success the page
						// opens with the request code that NavigationTarget maps to the district
						// route.
						navigator.launch(input, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								final TransactionDistrictCAPageOutput userParameters = new TransactionDistrictCAPageOutput();
								userParameters.selectedCityItemValue = selectedCity;
								userParameters.selectedDistrictItemValue = selectedDistrict;
								userParameters.selectedBranchItemValue = selectedBranch;
								final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
								navigator.navigateToPage("cs//currentAccountOpen//districtSelection", result, userParameters, NavigationTarget.findRequestCode("cs//currentAccountOpen//districtSelection"));
							}
						},
						null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);		
					}
				}
			});
			
			branchSelector.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// A branch needs both city and district. Each missing one gets its own showError
					// call, and no request is made.
					if ((citySelector.getDataObject() == null) || (districtSelector.getDataObject() == null)) {
						if(citySelector.getDataObject() == null) {
							citySelector.showError(citySelector.getErrorMessage());
						}
						if(districtSelector.getDataObject() == null) {
							districtSelector.showError(districtSelector.getErrorMessage());
						}
					} else {
						// Here a missing branch becomes an empty string, while the district
						// handler passes null for the same case.
						final String selectedBranch = (branchSelector.getDataObject() != null) ? ((GarantiBranchesListMobileOutput)branchSelector.getDataObject()).itemValue : "";
						
						CurrentAccountOpenBranchListMobileInput branchInput = new CurrentAccountOpenBranchListMobileInput();
						branchInput.selectedCity =  ((CityMobileOutput)citySelector.getDataObject()).itemValue;
						branchInput.selectedDistrict = ((DistrictMobileOutput)districtSelector.getDataObject()).itemValue;
						
						final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
						// On success, the branch list result and the previous branch go to the
						// branch page with the request code mapped to its route.
						navigator.launch(branchInput, new BranchListService(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								final TransactionBranchCAPageOutput userParameters = new TransactionBranchCAPageOutput();
								userParameters.selectedBranchItemValue = selectedBranch;
								final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
								navigator.navigateToPage("cs//currentAccountOpen//branchSelection", result, userParameters, NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
							}
						},
						null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}
			});
		}
		
		//Sektör bilgisi prefilled geldiyse bunu aç
		if(this.salaryAgreementOutput.sectorName == null || this.salaryAgreementOutput.sectorName.trim().equals("")) {
			sectorPrefilled.setVisibility(View.GONE);
			// The selector is set as its own next focus-down target.
			sectorSelector.setNextFocusDownId(R.id.sectorSelector);
			sectorSelector.setVisibility(View.VISIBLE);
				// With no sector entries the selector is hidden entirely, and no picker or click
				// listener is installed.
				if (this.salaryAgreementOutput.sectorList != null && this.salaryAgreementOutput.sectorList.size() > 0) {
					ArrayList<ComboOutputData> sectorList = this.salaryAgreementOutput.sectorList;
					sectorSelector.setDataSource(sectorList);
					
					sectorPicker = new ComboPickerDialog(SalaryAgreementEntryActivity.this, sectorList);
					sectorPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						public void onItemSelected(int position, Object item) {
							clearContentFocus();
							// The item is looked up by position in the selector's data source, not
							// taken from the item argument.
							ComboOutputData selectedItem = (ComboOutputData)((List) sectorSelector.getDataSource()).get(position);
					    	sectorSelector.setValueText(selectedItem.displayName);
					    	sectorSelector.setDataObject(selectedItem);
					    	sectorSelector.setSelectedIndex(position);
						}
					});
					
		// selectedSector is an index into sectorList and must be within its bounds. Example:
		// selectedSector 2 shows the third entry's displayName and sets index 2.
		if (this.salaryAgreementOutput.selectedSector != null) {
			ComboOutputData selectedItem = (ComboOutputData) this.salaryAgreementOutput.sectorList
					.get(this.salaryAgreementOutput.selectedSector.intValue());
			sectorSelector.setValueText(selectedItem.displayName);
			sectorSelector.setDataObject(selectedItem);
			sectorSelector.setSelectedIndex(this.salaryAgreementOutput.selectedSector.intValue());
		}	
			
			sectorSelector.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							AppConnectInternal.collectButtonClickEvent(v);
							// The picker is shown only while the activity is not STOPPED.
							if (activityStatus != ActivityStatus.STOPPED) {
								sectorPicker.show();
							}
						}
					});
				} else {
					sectorSelector.setVisibility(View.GONE);
				}
		} else {
			sectorPrefilled.setValueText(this.salaryAgreementOutput.sectorName);
			sectorPrefilled.setVisibility(View.VISIBLE);
			sectorSelector.setVisibility(View.GONE);
		}
		
		// Type "1" selects the first radio button and type "2" selects the second. Any other
		// non-null value leaves neither selected.
		if(salaryAgreementOutput.selectedSalaryAgreementType != null){
			if(salaryAgreementOutput.selectedSalaryAgreementType != null && salaryAgreementOutput.selectedSalaryAgreementType.equals("1")) {
				agreementTypeView.selectIndex(0);
			} else if(salaryAgreementOutput.selectedSalaryAgreementType != null && salaryAgreementOutput.selectedSalaryAgreementType.equals("2")) {
				agreementTypeView.selectIndex(1);
				// setupBankSelector must run before the lines below, because it gives bankSelector
				// its data source. Here selectedBank must be non-null and a valid index into
				// bankList.
				setupBankSelector();
				
				ComboOutputData selectedItem = (ComboOutputData) salaryAgreementOutput.bankList
						.get(salaryAgreementOutput.selectedBank.intValue());
								bankSelector.setValueText(selectedItem.displayName);
				bankSelector.setDataObject(selectedItem);
				bankSelector.setSelectedIndex(this.salaryAgreementOutput.selectedBank.intValue());
				
				// The selector is hidden but keeps its data object. onSubmit still reads it
				// because button 1 is checked.
				bankSelector.setVisibility(View.GONE);
			}
		}
	
		// The radio group is required and checked with a "please select" validator.
		agreementTypeView.required = true;
		agreementTypeView.addValidator(new Validator(getResources().getString(R.string.please_select)));
		// The listener is attached after the preselection above, so that selection does not reach
		// onCheckedChanged through this listener.
		agreementTypeView.setOnCheckChangedListener(this);
		
		// In the change flow both buttons are disabled and the group is hidden, so the preset type
		// cannot be altered.
		if(salaryAgreementOutput.selectedSalaryAgreementType != null) {
			agreementTypeView.setRadioButtonEnabled(0, false);
			agreementTypeView.setRadioButtonEnabled(1, false);
			agreementTypeView.setVisibility(View.GONE);
		}
		
		return rootView;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_SALARY_AGREEMENT;
	}
	
	@Override
	public final void onSubmit() {
		// super.onSubmit runs before the parameters are gathered.
		super.onSubmit();
			final SalaryAgreementPageInitializationParameters pageInitializationParameters = new SalaryAgreementPageInitializationParameters();
			
			// This test mirrors createContentView: a prefilled branch is used as given, otherwise
			// the branch comes from the selector's data object.
			if(this.salaryAgreementOutput != null && this.salaryAgreementOutput.branchNum != null && !this.salaryAgreementOutput.branchName.trim().equals("")) {
				pageInitializationParameters.branchName = this.salaryAgreementOutput.branchName;
				pageInitializationParameters.branchCode = this.salaryAgreementOutput.branchNum;
			} else {
				pageInitializationParameters.branchName =  ((GarantiBranchesListMobileOutput)branchSelector.getDataObject()).branchName;
				// branchId is parsed as an int and wrapped in a BigDecimal. For example, "456"
				// becomes 456, and a non-numeric id makes Integer.valueOf throw.
				pageInitializationParameters.branchCode = BigDecimal.valueOf(Integer.valueOf(((GarantiBranchesListMobileOutput)branchSelector.getDataObject()).branchId));
			}
			
			// The sector follows the same prefilled-or-selector rule as in createContentView.
			if(this.salaryAgreementOutput.sectorName == null || this.salaryAgreementOutput.sectorName.trim().equals("")) {
				pageInitializationParameters.sectorName = ((ComboOutputData)sectorSelector.getDataObject()).displayName;
			} else {
				pageInitializationParameters.sectorName = this.salaryAgreementOutput.sectorName;
			}
			
			String agreementPreference = "";
			
		        int checkedIndex = this.agreementTypeView.getSelectedIndex();
		        // A negative index means nothing is selected, and the preference then stays an
		        // empty string.
		        if (checkedIndex >= 0) {
		        	// The preference is the item's displayValue, not its displayed text.
		        	agreementPreference = this.agreementTypeView.items.get(checkedIndex).displayValue;
		        }
		    
			pageInitializationParameters.agreementPreference = agreementPreference;
			
			// Bank fields are filled only for the second agreement type. The code comes from
			// displayValue and the name from displayName of the chosen bank entry.
			if(this.agreementTypeView.getSelectedIndex() == 1) {
				pageInitializationParameters.bankCode = ((ComboOutputData) bankSelector.getDataObject()).displayValue;
				pageInitializationParameters.bankName = ((ComboOutputData) bankSelector.getDataObject()).displayName;
			}

			
			if(salaryAgreementOutput.selectedSalaryAgreementType != null) {
				// Operation type "C" is also put into SessionStore by applySavedData for the same
				// condition.
				pageInitializationParameters.operationType = "C";
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
				navigator.launchServiceOrNavigate("cs//salaryagreement/update2", pageInitializationParameters, true);
			} else {
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SalaryAgreementEntryActivity.this));
				navigator.launchServiceOrNavigate("cs//salaryagreement/salaryinfo", pageInitializationParameters, true);
			}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For request code 96 all three items are read back from SessionStore. The city item must
		// be present, since its name is trimmed. A missing district or branch clears that
		// selector, so no earlier choice outlives a new city.
		if (resultCode == Activity.RESULT_OK && requestCode == 96) {
			final CityMobileOutput selectedCity = (CityMobileOutput)SessionStore.get("CITY_ITEM");
			final DistrictMobileOutput selectedDistrict = (DistrictMobileOutput)SessionStore.get("DISTRICT_ITEM");
			final GarantiBranchesListMobileOutput selectedBranch = (GarantiBranchesListMobileOutput)SessionStore.get("BRANCH_ITEM");
			
			citySelector.setDataObject(selectedCity);
			citySelector.setValueText(selectedCity.cityName.trim());
					
			if(selectedDistrict != null) {
				districtSelector.setDataObject(selectedDistrict);
				districtSelector.setValueText(selectedDistrict.ilce_adi);
			} else {
				districtSelector.clear();
			}
					
			if(selectedBranch != null) {
				branchSelector.setDataObject(selectedBranch);
				branchSelector.setValueText(selectedBranch.branchName);
			} else {
				branchSelector.clear();
			}
		}
			
		// For request code 95, a missing district leaves the district selector unchanged, while a
		// missing branch clears the branch selector.
		if (resultCode == Activity.RESULT_OK && requestCode == 95) {
			final DistrictMobileOutput selectedDistrict = (DistrictMobileOutput)SessionStore.get("DISTRICT_ITEM");
			final GarantiBranchesListMobileOutput selectedBranch = (GarantiBranchesListMobileOutput)SessionStore.get("BRANCH_ITEM");
			
			if(selectedDistrict != null) {
				districtSelector.setDataObject(selectedDistrict);
				districtSelector.setValueText(selectedDistrict.ilce_adi);
			}
					
			if(selectedBranch != null) {
				branchSelector.setDataObject(selectedBranch);
				branchSelector.setValueText(selectedBranch.branchName);
			} else {
				branchSelector.clear();
			}
			// Focus is cleared after the selectors are updated.
			rootView.clearFocus();
		}
		// For request code 94 only the branch is updated, and only when an item was stored.
		if (resultCode == Activity.RESULT_OK && requestCode == 94) {
			final GarantiBranchesListMobileOutput selectedBranch = (GarantiBranchesListMobileOutput)SessionStore.get("BRANCH_ITEM");
			
			if(selectedBranch != null) {
				branchSelector.setDataObject(selectedBranch);
				branchSelector.setValueText(selectedBranch.branchName);
			}
			rootView.clearFocus();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The check change is recorded before any visibility change.
		AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
		// Choosing the second type calls setupBankSelector on every check, which rebuilds the
		// picker and its listeners. Any other choice only hides the bank selector. Its data object
		// is kept, but onSubmit reads it only when index 1 is checked.
		if(agreementTypeView.getSelectedIndex() == 1) {
			setupBankSelector();
		} else {
			bankSelector.setVisibility(View.GONE);
		}
	}

	/**
	 * setupBankSelector shows the bank selector with bankList as its source, wiring a fresh picker
	 * and click listener, or hides the selector when the list is null or empty.
	 */
	private void setupBankSelector() {
		if (salaryAgreementOutput.bankList != null && salaryAgreementOutput.bankList.size() > 0) {
			ArrayList<ComboOutputData> bankList = salaryAgreementOutput.bankList;
			bankSelector.setDataSource(bankList);
			bankSelector.setVisibility(View.VISIBLE);

			bankPicker = new ComboPickerDialog(SalaryAgreementEntryActivity.this, bankList);
			bankPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				public void onItemSelected(int position, Object item) {
					clearContentFocus();
					// As with the sector picker, the item is resolved by position in the
					// selector's data source.
					ComboOutputData selectedItem = (ComboOutputData) ((List) bankSelector.getDataSource()).get(position);
					bankSelector.setValueText(selectedItem.displayName);
					bankSelector.setDataObject(selectedItem);
					bankSelector.setSelectedIndex(position);
				}
			});

			bankSelector.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// In the change flow the bank is preset, so taps open no picker.
					if (salaryAgreementOutput.selectedSalaryAgreementType != null) {
						return;
					}
					// The picker is shown only while the activity is not STOPPED.
					if (activityStatus != ActivityStatus.STOPPED) {
						bankPicker.show();
					}
				}
			});
		} else {
			bankSelector.setVisibility(View.GONE);
		}
	}
	
}
