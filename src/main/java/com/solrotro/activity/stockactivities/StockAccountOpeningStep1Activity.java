/*
 * Runs the first step of opening a stock account. It shows either a full-page blocking message or
 * a form. On the form the user picks a new or existing current account, an accretion option, a
 * city, district and branch, and an optional account name. The step-one reply stored by
 * applySavedData drives everything: its flags choose the blocking message in getContentConfig,
 * decide whether createContentView wires the form, and choose the route onSubmit takes. City,
 * district and branch are picked on separate pages, and the choices come back through
 * onActivityResult via SessionStore. They are kept as data objects on the selectors, which
 * onSubmit reads, while onRestart refreshes the two flags that onSubmit's routing depends on.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.TransactionBranchCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.StockAccountOpeningConfirmMobileInput;
import com.solrotro.input.stockactivities.StockAccountOpeningStep2MobileInput;
import com.solrotro.input.stockactivities.StockAccountOpeningStep3MobileInput;
import com.solrotro.output.stockactivities.StockAccountOpeningCustomOutput;
import com.solrotro.output.stockactivities.StockAccountOpeningStep1MobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CurrentAccountOpenBranchListMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EventListener;
import app.core.AlphanumericValidator;
import app.core.ComboItemMapper;
import app.core.ConformityTestLauncher;
import app.core.DistrictListMobileOutputBinding;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionStore;
import app.core.Validator;
import core.AccountListType;
import core.BranchListService;
import core.NavigationTarget;
import o.StockAccountOpeningStep1Request;

/**
 * Acts as the checked-change listener for the account-name checkbox, which createContentView
 * registers. It also receives account choices through onEvent.
 */
public class StockAccountOpeningStep1Activity extends BaseTransactionActivity implements EventListener, CompoundButton.OnCheckedChangeListener {
	
    private RadioButtonView accretionRadioButtonView;
	
	private RadioButtonView accountTypeRadioButtonView;
	
    /**
     * Step-one service reply, assigned only in applySavedData. It must be non-null before
     * createContentView, getContentConfig or onRestart run, since each of them dereferences it
     * without a check.
     */
    StockAccountOpeningStep1MobileOutput step1Output;
    
    /**
     * Shown when the first account-type option is checked and hidden for the second.
     * newAreaVisibilityHelper always gives existingAccountSelectionArea the opposite visibility.
     */
    LinearLayout newAccountSelectionArea;

	LinearLayout existingAccountSelectionArea;
	
	private LinearLayout contentLayout;

	/**
	 * Root of the inflated layout. It is returned as the content view, and its focus is cleared
	 * after a district or branch result arrives.
	 */
	private ViewGroup contentLayoutTemp;
	
	private CheckBoxErrorView accountNameCheckBox;
	
	/**
	 * Optional custom account name. It is only shown and made validatable while
	 * accountNameCheckBox is checked.
	 */
	private SimpleInputView accountNameInput;
	
	private AccountSelectorView accountSelector;
	
    /**
     * Each of the three selectors stores the chosen CityMobileOutput, DistrictMobileOutput or
     * GarantiBranchesListMobileOutput as its data object. A null data object means nothing is
     * chosen yet, and the click handlers and onSubmit test for exactly that.
     */
    SelectorView citySelector;
    
    SelectorView districtSelector;

    private SelectorView branchSelector;
    
    /**
     * Account sent to step two. It is filled automatically when exactly one transaction account
     * exists, otherwise only when onEvent reports a pick, and it is sent as null while unset.
     */
    private TransAccountMobileOutput selectedAccount;
    
    /**
     * Hesap turu seciminde secili secenegin degeri; yeni cari hesap istegi olarak gonderilir
     */
    String newCurrentAccountRequested;
    
    /**
     * Accretion seciminde secili secenegin degeri
     */
    String accretion;
	
	/**
	 * The only assignment of step1Output, so the screen setup that follows relies on this having
	 * run first.
	 */
	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean operation) {
		super.applySavedData(result, operation);
		step1Output = (StockAccountOpeningStep1MobileOutput) result;
	}
	
	/**
	 * On return to the screen, and only when the model from getContentConfig is not visible, this
	 * re-checks the first account type if the user has no accounts. It then refreshes two flags
	 * from the step-one service.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!getContentConfig().visible) {
			// Uses the same four-level emptiness test as isEmpty in createContentView. With no
			// transaction accounts, the first account-type option is checked again.
			if (step1Output.getAccountCardContainer() == null
					|| step1Output.getAccountCardContainer().accountContainer == null
					|| step1Output.getAccountCardContainer().accountContainer.transAccounts == null
					|| step1Output.getAccountCardContainer().accountContainer.transAccounts.size() == 0) {
				selectFirstAccountType();
			}
			// Belge guncelleme ve onay durumlarini servisten yeniler
			new ServiceLauncher(new WeakReference(this)).launch(null,
					new StockAccountOpeningStep1Request(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean result) {
							// Only the two flags are copied into the existing step1Output. The
							// rest of the earlier reply, such as the account and branch lists the
							// form was built from, stays as it was.
							StockAccountOpeningStep1MobileOutput output = (StockAccountOpeningStep1MobileOutput) result;
                            step1Output.setOpenDocumentUpdate(output.isOpenDocumentUpdate());
                            // Both flags are copied from the refreshed reply; onContinueClicked
                            // tests document update first and the confirm route only when it is
                            // off.
                            step1Output.setOpenConfirm(output.isOpenConfirm());
                        }
					},
					null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
			);
		}
	}
	
	@Override
	public View createContentView() {
		contentLayoutTemp = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_stock_account_opening_step1, null);
		accretionRadioButtonView = contentLayoutTemp.findViewById(R.id.chooseAccretionRadioButtonView);
		accountSelector = contentLayoutTemp.findViewById(R.id.accountSelectorView);
		existingAccountSelectionArea = contentLayoutTemp.findViewById(R.id.existingAccountSelectionArea);
		accountNameInput = contentLayoutTemp.findViewById(R.id.accountNameSimpleInputView);
		accountNameCheckBox = contentLayoutTemp.findViewById(R.id.accountNameInsideCheckBox);
		branchSelector = contentLayoutTemp.findViewById(R.id.branchSelectorView);
		districtSelector = contentLayoutTemp.findViewById(R.id.districtSelectorView);
		citySelector = contentLayoutTemp.findViewById(R.id.citySelectorView);
		newAccountSelectionArea = contentLayoutTemp.findViewById(R.id.newAccountSelectionArea);
		accountTypeRadioButtonView = contentLayoutTemp.findViewById(R.id.chooseAccountTypeRadioButtonView);
		contentLayout = contentLayoutTemp.findViewById(R.id.contentLayout);
		
        // Both areas carry the has_validatable_components tag, whichever one is later made
        // visible.
        newAccountSelectionArea.setTag(R.id.has_validatable_components, Boolean.TRUE);
        existingAccountSelectionArea.setTag(R.id.has_validatable_components, Boolean.TRUE);
		
        // The name must be non-empty and pass the alphanumeric check. The field is only made
        // validatable once onCheckedChanged sees the checkbox checked.
        accountNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        accountNameInput.addValidator(new AlphanumericValidator(getResources().getString( R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        
        if (!step1Output.isConformityMissing()) {
			final List<ComboItem> accountTypeList = createAccountTypeRadioButtonView();
			
			// Tags radio0 and radio1 map to the first and second option in list order. For
			// example, checking the second option hides the new-account area, shows the
			// existing-account area and stores accountTypeList.get(1).displayValue. Any other tag
			// changes nothing.
			accountTypeRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(final RadioGroup arg0, final int arg1) {
					AppConnectInternal.collectOnCheckedChangeEvents(arg0, arg1);
					View childAt = arg0.findViewById(arg1);
					if(((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio0")) {
						newAreaVisibilityHelper(true);
						newCurrentAccountRequested = accountTypeList.get(0).displayValue;
					} else if (((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio1")){
						newAreaVisibilityHelper(false);
						newCurrentAccountRequested = accountTypeList.get(1).displayValue;
					}
				}
			});
			
			// The first option is the default. Its value is assigned directly on the next line, so
			// newCurrentAccountRequested holds it whether or not the listener fires.
			selectFirstAccountType();
			newCurrentAccountRequested = accountTypeList.get(0).displayValue;
			
			// The starting accretion is the display value of the option the service marked as
			// selected. If several are marked, the last one wins; if none is, accretion stays null
			// until the user picks one.
			List<ComboItem> accretionList = ComboItemMapper.toComboItems(step1Output.getAccretionOptions());
			accretionRadioButtonView.setDataObject(accretionList);
			for (ComboItem item : accretionList) {
				if (item.isSelected()) {
					accretion = item.displayValue;
				}
			}
			
			// Uses the same radio0/radio1 mapping as the account-type group, indexing
			// accretionList instead.
			accretionRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(final RadioGroup arg0, final int arg1) {
					AppConnectInternal.collectOnCheckedChangeEvents(arg0, arg1);
					View childAt = arg0.findViewById(arg1);
					if(((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio0")) {
						accretion = accretionList.get(0).displayValue;
					} else if (((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio1")){
						accretion = accretionList.get(1).displayValue;
					}
				}
			});

			// Opens the city page with the current city, district and branch values, each only
			// when chosen, plus the full city list from step1Output. The new choice comes back
			// through onActivityResult.
			citySelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					TransactionCityCAPageOutput currentAccountOpenInitOutput = new TransactionCityCAPageOutput();

					if (citySelector.getDataObject() != null) {
						currentAccountOpenInitOutput.selectedCityItemValue = ((CityMobileOutput) (citySelector.getDataObject())).itemValue;
					}
					if (districtSelector.getDataObject() != null) {
						currentAccountOpenInitOutput.selectedDistrictItemValue = ((DistrictMobileOutput) (districtSelector.getDataObject())).itemValue;
					}
					if (branchSelector.getDataObject() != null) {
						currentAccountOpenInitOutput.selectedBranchItemValue = ((GarantiBranchesListMobileOutput) (branchSelector.getDataObject())).itemValue;
					}
					currentAccountOpenInitOutput.cityList = step1Output.getCityList();
					// The district handler sends the same transaction type string to its page.
					currentAccountOpenInitOutput.transactionType = "STOCK_ACCOUNT_TRANS_TYPE";
					new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this)).navigateToPage("cs//currentAccountOpen//citySelection", currentAccountOpenInitOutput, null, NavigationTarget.findRequestCode("cs//currentAccountOpen//citySelection"));
				}
			});

			// A district list needs a chosen city; without one, the city selector shows its error
			// and nothing is requested. Otherwise the current values are captured first, so the
			// district page receives the state as it was at click time.
			districtSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (citySelector.getDataObject() == null) {
                        citySelector.showError(citySelector.getErrorMessage());
						return;
					}
					
                    final String cityValue = ((CityMobileOutput) (citySelector.getDataObject())).itemValue;
                    final String districtValue = (districtSelector.getDataObject() != null) ? ((DistrictMobileOutput) (districtSelector.getDataObject())).itemValue : null;
                    final String branchValue = (branchSelector.getDataObject() != null) ? ((GarantiBranchesListMobileOutput) (branchSelector.getDataObject())).itemValue : null;
					
					DistrictListMobileInput requestBDLInput = new DistrictListMobileInput();
					requestBDLInput.selectedCity = cityValue;
					// On success, the raw district-list result goes to the district page together
					// with the captured city, district and branch values.
					new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this)).launch(requestBDLInput, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
						
						@Override
						public void onSuccess(final BaseOutputBean result) {
							TransactionDistrictCAPageOutput currentAccountOpenInitOutput = new TransactionDistrictCAPageOutput();
							currentAccountOpenInitOutput.selectedCityItemValue = cityValue;
							currentAccountOpenInitOutput.selectedDistrictItemValue = districtValue;
							currentAccountOpenInitOutput.selectedBranchItemValue = branchValue;
							currentAccountOpenInitOutput.transactionType = "STOCK_ACCOUNT_TRANS_TYPE";
							new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this)).navigateToPage("cs//currentAccountOpen//districtSelection", result, currentAccountOpenInitOutput, NavigationTarget.findRequestCode("cs//currentAccountOpen//districtSelection"));
						}
					}, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});
			
			// The branch page is reached in two ways. When step1Output has no branch list, the
			// list is fetched for the chosen city and district, which must both be set. Otherwise
			// the preloaded branch list is shown directly, and no city or district is needed.
			branchSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (!step1Output.isBranchExist()) {
						
						// Every missing selector gets its error at once, rather than stopping at
						// the first, before returning without a request.
						if (citySelector.getDataObject() == null || districtSelector.getDataObject() == null) {
							if (citySelector.getDataObject() == null) {
                                citySelector.showError(citySelector.getErrorMessage());
							}
							
							if (districtSelector.getDataObject() == null) {
                                districtSelector.showError(districtSelector.getErrorMessage());
							}

							return;
						}
						
						// An empty string, not null, marks "no current branch" here, unlike the
						// district handler, which passes null.
						final String branchValue = (branchSelector.getDataObject() != null) ? ((GarantiBranchesListMobileOutput) (branchSelector.getDataObject())).itemValue : "";
						final StockAccountOpeningStep1Activity activity = StockAccountOpeningStep1Activity.this;
						CurrentAccountOpenBranchListMobileInput input = new CurrentAccountOpenBranchListMobileInput();
						input.selectedCity = ((CityMobileOutput) citySelector.getDataObject()).itemValue;
						input.selectedDistrict = ((DistrictMobileOutput) districtSelector.getDataObject()).itemValue;
						new AccountDetailNavigator(new WeakReference(activity)).launch(input, new BranchListService(), new ServiceLauncher.SuccessCallback() {
							
							@Override
							public void onSuccess(final BaseOutputBean result) {
								TransactionBranchCAPageOutput currentAccountOpenInitOutput = new TransactionBranchCAPageOutput();
								currentAccountOpenInitOutput.selectedBranchItemValue = branchValue;
								new AccountDetailNavigator(new WeakReference(activity)).navigateToPage("cs//currentAccountOpen//branchSelection", result, currentAccountOpenInitOutput, NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
							}
						}, null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} else {
						GarantiBranchesListMobileModelOutput branchListModel = new GarantiBranchesListMobileModelOutput();
						branchListModel.branchList = step1Output.getBranchList();
						final String branchValue = (branchSelector.getDataObject() != null) ? ((GarantiBranchesListMobileOutput) (branchSelector.getDataObject())).itemValue : "";
						TransactionBranchCAPageOutput currentAccountOpenInitOutput = new TransactionBranchCAPageOutput();
						currentAccountOpenInitOutput.selectedBranchItemValue = branchValue;
						new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this)).navigateToPage("cs//currentAccountOpen//branchSelection", branchListModel, currentAccountOpenInitOutput, NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
					}
				}
			});
			
			// With a preloaded branch list, the city and district pickers are hidden, and the
			// branch handler uses that list directly.
			if (step1Output.isBranchExist()) {
				citySelector.setVisibility(View.GONE);
				districtSelector.setVisibility(View.GONE);
			}
			
			// The activity itself handles the checkbox, and the checkbox is marked
			// non-validatable.
			accountNameCheckBox.setOnCheckedChangeListener(this);
			accountNameCheckBox.setIsValidatableComponent(false);
			
			accountSelector.setAccountCardContainer(step1Output.getAccountCardContainer(), AccountListType.TRANS_ACCOUNTS);
			
			// A single transaction account is taken as the selection without user action. With two
			// or more accounts, selectedAccount stays null until onEvent reports a pick.
			if (step1Output.getAccountCardContainer().accountContainer != null
					&& step1Output.getAccountCardContainer().accountContainer.transAccounts != null
					&& step1Output.getAccountCardContainer().accountContainer.transAccounts.size() == 1) {
				selectedAccount = (TransAccountMobileOutput) step1Output.getAccountCardContainer().accountContainer.transAccounts.get(0);
			}
			
			// True when any level from the card container down to the account list is missing, or
			// the list has zero entries. For example, a container whose transAccounts list is
			// empty gives true, and the selector then shows an inline no-data message with an OK
			// button.
			final boolean isEmpty = step1Output.getAccountCardContainer() == null
					|| step1Output.getAccountCardContainer().accountContainer == null
					|| step1Output.getAccountCardContainer().accountContainer.transAccounts == null
					|| step1Output.getAccountCardContainer().accountContainer.transAccounts.size() == 0;
			
			EmptyStateModel noDataCollectInfo = new EmptyStateModel(isEmpty, R.string.no_data_stock_account_openning_message_5,
					R.drawable.no_data_accounts, false);
			noDataCollectInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITH_OK_BUTTON;
			noDataCollectInfo.inline = true;
			
			accountSelector.setCustomNoData(noDataCollectInfo);
		} 
		
		return contentLayoutTemp;
	}

	/**
	 * Hides the group's label, fills the group with the account-type options from step1Output, and
	 * returns that list. The listener uses it to map radio tags back to option values.
	 */
	private List<ComboItem> createAccountTypeRadioButtonView() {
		TextView radioLabelTextView = accountTypeRadioButtonView.findViewById(R.id.radioLabelTextView);
		radioLabelTextView.setVisibility(View.GONE);
		List<ComboItem> accretionList = ComboItemMapper.toComboItems(step1Output.getCurrentAccountRequestOptions());
		accountTypeRadioButtonView.setDataObject(accretionList);
		return accretionList;
	}

	// Hesap turu grubunda bir secenek varsa ilkini isaretler
	private void selectFirstAccountType() {
		if (accountTypeRadioButtonView.radioGroup.getChildCount() > 0) {
			RadioGroup group = accountTypeRadioButtonView.radioGroup;
			group.check(group.getChildAt(0).getId());
		}
	}

	/**
	 * true shows only the new-account area and false shows only the existing-account area, so this
	 * helper never leaves both visible.
	 */
	private void newAreaVisibilityHelper(boolean state) {
		newAccountSelectionArea.setVisibility(state ? View.VISIBLE : View.GONE);
		existingAccountSelectionArea.setVisibility(state ? View.GONE : View.VISIBLE);
	}
    
    /**
     * Picks the full-page message by a fixed priority: ongoing application, KKTC customer type,
     * existing MKK info, existing BHS contract, non-adult customer, then missing conformity. The
     * first condition that holds wins, so a non-adult customer who also has an ongoing application
     * sees message_2. Each branch's visibility equals its own condition, so it is true whenever
     * that branch is reached. Only the final case gives an invisible model with empty text, and
     * only the conformity case gets the conformity button.
     */
    @Override
    public EmptyStateModel getContentConfig() {
    	boolean welcomePageVisibilityCondition;
    	String welcomePageText;
		EmptyStateModel noDataInitInfo;
    	if (step1Output.isOngoingStockAccountOpeningApplication()) {
    		welcomePageVisibilityCondition = step1Output.isOngoingStockAccountOpeningApplication();
    		welcomePageText = getResources().getString(R.string.no_data_stock_account_openning_message_2);
    	} else if (step1Output.isCustomerTypeKKTC()) {
    		welcomePageVisibilityCondition = step1Output.isCustomerTypeKKTC();
    		welcomePageText = getResources().getString(R.string.no_data_stock_account_openning_message_7);
    	} else if (step1Output.isCustomerMKKInfoExist()) {
    		welcomePageVisibilityCondition = step1Output.isCustomerMKKInfoExist();
    		welcomePageText = getResources().getString(R.string.no_data_stock_account_openning_message_4);
    	} else if (step1Output.isCustomerBHSContractExist()) {
    		welcomePageVisibilityCondition = step1Output.isCustomerBHSContractExist();
    		welcomePageText = getResources().getString(R.string.no_data_stock_account_openning_message_3);
    	} else if (!step1Output.isCustomerIsAdult()) {
    		welcomePageVisibilityCondition = !step1Output.isCustomerIsAdult();
    		welcomePageText = getResources().getString(R.string.no_data_stock_account_openning_message_6);
    	} else if (step1Output.isConformityMissing()) {
    		welcomePageVisibilityCondition = step1Output.isConformityMissing();
    		welcomePageText = getResources().getString(R.string.stock_account_openning_comformity_test);
    		
    		noDataInitInfo = new EmptyStateModel(welcomePageVisibilityCondition, welcomePageText, R.drawable.stock_no_data, false);
    		noDataInitInfo.fullPage = true;
    		noDataInitInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CONFORMITY_BUTTON;
    		return noDataInitInfo;
    	} else {
    		welcomePageVisibilityCondition = false;
    		welcomePageText = "";
    	}
    	
		noDataInitInfo = new EmptyStateModel(welcomePageVisibilityCondition, welcomePageText,
				R.drawable.stock_no_data, false);
    	noDataInitInfo.fullPage = true;
    	noDataInitInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
		
    	return noDataInitInfo;
    }
    
    /**
     * Only the conformity-missing state gets a click handler, which starts the conformity test
     * with conformityWarning set. Every other state returns null.
     */
    @Override
    public View.OnClickListener getNoDataClickListener() {
        if (step1Output.isConformityMissing()) {
            final StockAccountOpeningStep1Activity activity = StockAccountOpeningStep1Activity.this;
            return new View.OnClickListener() {
               @Override
               public void onClick(View v) {
            	   AppConnectInternal.collectButtonClickEvent(v);
            	   StockAccountOpeningCustomOutput stockAccountOpeningCustomOutput = new StockAccountOpeningCustomOutput();
            	   stockAccountOpeningCustomOutput.setConformityWarning(true);
            	   ConformityTestLauncher.launchConformityTest(activity, stockAccountOpeningCustomOutput);
               }
            };
        }
        return null;
    }
    
    @Override
    public IntValued getHowToType() {
    	return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_OPENING;
    }

	/**
	 * Reacts only when the event's button has the same hash code as the account-name checkbox's
	 * inner checkbox.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
		if (buttonView.hashCode() == accountNameCheckBox.checkBox.hashCode()) {
			// Checking starts the name field empty, shows it and makes it validatable. The
			// keyboard request is posted 200 ms later through a Handler on the current thread.
			if (isChecked) {
				accountNameInput.clearText();
				accountNameInput.setVisibility(View.VISIBLE);
				GBEditText et = (GBEditText) accountNameInput.getEditText();
				try {
					new Handler().postDelayed(new ShowKeyboardRunnable(this, et), 200);
				} catch (Throwable e) {
				}
				accountNameInput.setIsValidatableComponent(true);
			} else {
				// Unchecking hides the keyboard and the field, clears its error and text, and
				// drops it from validation. A name typed earlier is therefore not sent by
				// onSubmit.
				View view = accountNameInput.getEditText();
				try {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				} catch (Throwable e) {
				}
				accountNameInput.setVisibility(View.GONE);
				accountNameInput.hideError();
				accountNameInput.clearText();
				accountNameInput.setIsValidatableComponent(false);
			}
		}
	}
	
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);
	        // Results other than RESULT_OK leave every selector untouched.
	        if (resultCode == Activity.RESULT_OK) {
	            // 96: sehir, 95: ilce, 94: sube seciminden donus
	            if (requestCode == 96) {
	                // A new city also resets the lower levels. The district and branch found in
	                // SessionStore are shown, and a missing one clears its selector. A null city
	                // leaves an empty label and a null data object.
	                CityMobileOutput cityItem = (CityMobileOutput) SessionStore.get("CITY_ITEM");
	                DistrictMobileOutput districtItem = (DistrictMobileOutput) SessionStore.get("DISTRICT_ITEM");
	                GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");
	                citySelector.setDataObject(cityItem);
	                citySelector.setValueText((cityItem != null) ? cityItem.cityName.trim() : "");
	                if (districtItem != null) {
	                	districtSelector.setDataObject(districtItem);
	                	districtSelector.setValueText(districtItem.ilce_adi);
	                } else {
	                	districtSelector.clear();
	                }
	                
	                if (branchItem != null) {
	                	branchSelector.setDataObject(branchItem);
	                    branchSelector.setValueText(branchItem.branchName);
	                } else {
	                	branchSelector.clear();
	                }
	            }
	            
	            if (requestCode == 95) {
	                DistrictMobileOutput districtItem = (DistrictMobileOutput) SessionStore.get("DISTRICT_ITEM");
	                GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");
	                // A null district keeps the previous district, but a null branch clears the
	                // branch selector.
	                if (districtItem != null) {
	                	districtSelector.setDataObject(districtItem);
	                	districtSelector.setValueText(districtItem.ilce_adi);
	                }
	                if (branchItem != null) {
	                	branchSelector.setDataObject(branchItem);
	                    branchSelector.setValueText(branchItem.branchName);
	                } else {
	                	branchSelector.clear();
	                }
	                contentLayoutTemp.clearFocus();
	            }
	            
	            if (requestCode == 94) {
	                GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");
	                // A null branch keeps the previous branch choice.
	                if (branchItem != null) {
	                	branchSelector.setDataObject(branchItem);
	                    branchSelector.setValueText(branchItem.branchName);
	                }
	                contentLayoutTemp.clearFocus();
	            }
	        }
	    }

	@Override
	public final void onSubmit() {
		super.onSubmit();

		CityMobileOutput cityItem = (CityMobileOutput) citySelector.getDataObject();
		DistrictMobileOutput districtItem = (DistrictMobileOutput) districtSelector.getDataObject();
		GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) branchSelector.getDataObject();
		StockAccountOpeningStep2MobileInput input = new StockAccountOpeningStep2MobileInput();
		input.setNewCurrentAccountRequested(newCurrentAccountRequested);
		input.setCity((cityItem != null) ? cityItem.itemValue : null);
		input.setDistrict((districtItem != null) ? districtItem.itemValue : null);
		input.setBranch((branchItem != null) ? branchItem.itemValue : null);
		input.setSelectedAccount( (selectedAccount != null) ? selectedAccount.itemValue : null);
		// A null, empty or whitespace-only name is sent as null. For example, "  " trims to "" and
		// becomes null, while " Ab " is sent untrimmed.
		String accountName = accountNameInput.getValue();
		boolean condition = accountName == null || accountName.trim().equals("");
		input.setDefineAccountName(condition ? null : accountName);
		input.setAccretion(accretion);

		// When an investment statement is selected, the step-two input is wrapped in a later-step
		// input instead of being sent directly. If neither the document-update nor the confirm
		// flag is set, this branch launches no route.
		if (step1Output.isInvestmentStatementSelected()) {
			if (step1Output.isOpenDocumentUpdate()) {
				final StockAccountOpeningCustomOutput stockAccountOpeningCustomOutput = new StockAccountOpeningCustomOutput();
				stockAccountOpeningCustomOutput.setStage(StockAccountOpeningCustomOutput.Stage.STEP1);
				// The step-three input is flagged comeFromFirstPage and carries the step-two
				// input.
				final StockAccountOpeningStep3MobileInput input1 = new StockAccountOpeningStep3MobileInput();
				input1.setComeFromFirstPage(true);
				input1.setStockAccountOpeningStep2MobileInput(input);
				new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this))
						.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3",
								input1,
								stockAccountOpeningCustomOutput);
			} else if (step1Output.isOpenConfirm()) {
				// The confirm route always sets irregularAccess and conformityWarning.
				// isConformityWarning only chooses between the step5 path and the confirm path.
				StockAccountOpeningConfirmMobileInput input1 = new StockAccountOpeningConfirmMobileInput();
				input1.setIrregularAccess(true);
				input1.setStockAccountOpeningStep2MobileInput(input);
				new ServiceLauncher(new WeakReference(StockAccountOpeningStep1Activity.this));
				final StockAccountOpeningCustomOutput stockAccountOpeningCustomOutput = new StockAccountOpeningCustomOutput();
				stockAccountOpeningCustomOutput.setConformityWarning(true);
				stockAccountOpeningCustomOutput.setStage(StockAccountOpeningCustomOutput.Stage.STEP1);
				if (step1Output.isConformityWarning()) {
					new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this))
							.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5",
									input1,
									stockAccountOpeningCustomOutput);
				} else {
					new AccountDetailNavigator(new WeakReference(StockAccountOpeningStep1Activity.this))
							.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm",
							input1,
							stockAccountOpeningCustomOutput);
				}
		}
		} else {
			// Without an investment statement, the plain step-two input goes to the step2 path
			// with a null output.
			new AccountDetailNavigator(new WeakReference<>(StockAccountOpeningStep1Activity.this))
					.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2",
					(BaseInputBean) input, (BaseOutputBean) null);
		}
	}

	@Override
	public void onEvent(AccountSelectorView component, Object selectedItem, int position, Object tag, List<Integer> updatedKeys) {
		// Only TransAccountMobileOutput items replace selectedAccount; any other type or null is
		// ignored, as are the remaining parameters.
		if (selectedItem instanceof TransAccountMobileOutput) {
			selectedAccount = (TransAccountMobileOutput) selectedItem;
		}
		
	}
	
	
}
