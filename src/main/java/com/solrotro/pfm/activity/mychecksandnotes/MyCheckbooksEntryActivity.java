/*
 * Builds the checkbook query form in stages, with each stage driven by a service response.
 * createContentView fills the company selector from the saved output and at once requests the
 * firm-stage data. Each successful requestEntryData call replaces checkbooksOutput and then
 * re-enters handleEntryType with the same stage. The firm stage fills the account selector and
 * hides the search fields; choosing an account through onEvent requests the account stage, which
 * shows the search-type radio and fills the number input, check type, status and date range from
 * the newest response. Changing the company restarts from the firm stage, and onSubmit packs the
 * current selections through buildQueryInput and launches the list service.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MyCheckBooksListPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.pfm.datacollectors.mychecksandnotes.MyCheckbooksEntryDataCollector;
import com.solrotro.android.pfm.datacollectors.mychecksandnotes.MyCheckbooksEntryDataCollector.EntryType;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.CheckbooksEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbooksEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.AccountSelectionPredicate;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.PatternValidator;
import app.core.AccountDetailNavigator;

/**
 *  My Checkbooks Entry Screen 
 */
public class MyCheckbooksEntryActivity extends BaseTransactionActivity implements AccountSelectionPredicate {
	/**
	 * Holds the latest service response and is overwritten by each successful requestEntryData
	 * call, so every setup method reads the response of the stage being handled, not the one
	 * supplied at start.
	 */
	private CheckbooksEntryMobileOutput	checkbooksOutput;
	// Contents
	private ViewGroup	contentView;
	// Related firm selection
	private SelectorView	relatedFirmSelector;
	/**
	 * Picker fields are recreated each time their setup method runs, so a later response replaces
	 * the old dialog along with its item list.
	 */
	private ComboPickerDialog	companyPicker;
	// Account selection
	private AccountSelectorView	accountSelector;
	// Search Type Selection
	private RadioButtonView	searchTypeRadio;
	// Check Booknumber search type
	private SimpleInputView	checkbookNoInput;
	// Checkbook Search Type
	private SelectorView	checkTypeSelector;
	private ComboPickerDialog	checkTypePicker;
	// Checkbook Status Search
	private SelectorView	checkbookStateSelector;
	private ComboPickerDialog	checkbookStatePicker;
	// Date Range Picker
	private DateRangePickerView		dateRangePicker;
	// Validators created once and reused on each account stage
	private PatternValidator	checkbookNoValidator;
	private DateOrderValidator	dateOrderValidator;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean output2) {
		// The base implementation runs first; the first bean is then kept as the initial response
		// that createContentView and buildSearchTypeItems read.
		super.applySavedData(output, output2);
		checkbooksOutput = (CheckbooksEntryMobileOutput) output;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCheckbooks;
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.corporate_my_checkbooks_entry, null);

		relatedFirmSelector = (SelectorView) contentView.findViewById(R.id.relatedFirmSelectionView);
		accountSelector = (AccountSelectorView) contentView.findViewById(R.id.accountSelectionView);
		accountSelector.searchAndFirmSelectionViewForAccounts = true;
		accountSelector.forAccountListService = true;
		
		searchTypeRadio = (RadioButtonView) contentView.findViewById(R.id.searchTypeRadioSelectionView);
		// At this point the radio items come from the saved output; handleEntryType rebuilds them
		// from the account-stage response.
		searchTypeRadio.setDataObject(buildSearchTypeItems());
		searchTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				updateSearchTypeVisibility();
			}
		});
		checkbookNoInput = (SimpleInputView) contentView.findViewById(R.id.checkbookNoInputView);
		checkTypeSelector= (SelectorView) contentView.findViewById(R.id.checkTypeSelectorView);
		checkbookStateSelector = (SelectorView) contentView.findViewById(R.id.checkbookStateSelectorView);
		dateRangePicker = (DateRangePickerView) contentView.findViewById(R.id.dateRangePickerView);
		
		// Starts the stage chain by filling the company selector and firing the firm-stage
		// request, so every view above must be looked up before this call.
		handleEntryType(EntryType.FirstEntry);
		
		return  contentView;
	}
	
	private ArrayList<ComboItem> buildSearchTypeItems() {
		
		ArrayList<ComboItem> list = new ArrayList<>();
		// A null option list yields an empty list, which leaves the radio with no items. Each
		// option's displayName serves as both display name and value, and its selectedItem flag is
		// copied as is.
		if (checkbooksOutput.queryOptions != null) {
			for (int i = 0; i < checkbooksOutput.queryOptions.size(); i++) {
				ComboOutputData option = checkbooksOutput.queryOptions.get(i);
				ComboItem item = new ComboItem();
				item.setDisplayName(option.displayName);
				item.setDisplayValue(option.displayName);
				item.setSelectedItem(option.selectedItem);
				list.add(item);
			}
		}
		return list;
		
	}
	

	
	private void requestEntryData(EntryType entryType) {
		String entryTypeName = MyCheckbooksEntryDataCollector.getEntryTypeLabel(entryType);
		ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(this));

		CheckbooksEntryMobileInput input;
		// The input carries more as the stages advance. The firm stage sends only the selected
		// company code, the account stage adds the chosen account's itemValue, and any other stage
		// sends an empty input. With no company selected, as when the company list was empty and
		// the selector hidden, iliskiliFirmalar is null.
		if(entryType == EntryType.AfterFirm) {
			input = new CheckbooksEntryMobileInput();
			input.iliskiliFirmalar = relatedFirmSelector.getDataObject() == null ? null : new BigDecimal(((TagMobileOutput) relatedFirmSelector.getDataObject()).tagCode);
		} else if (entryType == EntryType.AfterAccount) {
			input = new CheckbooksEntryMobileInput();
			input.iliskiliFirmalar = relatedFirmSelector.getDataObject() == null ? null : new BigDecimal(((TagMobileOutput) relatedFirmSelector.getDataObject()).tagCode);
			
			TransAccountMobileOutput account = accountSelector.getDataObject() == null ? null : ((TransAccountMobileOutput)accountSelector.getDataObject());
			input.transAccountItemValue = account.itemValue;
		} else {
			input = new CheckbooksEntryMobileInput();
		}
		// The collector is named by the stage label from getEntryTypeLabel; only a success
		// callback is supplied.
		launcher.launch(input, new MyCheckbooksEntryDataCollector(entryTypeName),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(BaseOutputBean outputBean) {
						checkbooksOutput = (CheckbooksEntryMobileOutput) 
								outputBean;
						// Re-entering with the same stage means the view setup for a stage runs
						// only once its matching response has arrived.
						handleEntryType(entryType);
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

	}
	
	private void handleEntryType(EntryType entryType) {

		// FirstEntry does not wait for the user: setupCompanySelector preselects the first
		// company, so the firm-stage request goes out with that company immediately.
		if(entryType == EntryType.FirstEntry) {
			setupCompanySelector();
			requestEntryData(EntryType.AfterFirm);
		} else if (entryType == EntryType.AfterFirm) {
			// Firm stage: accounts are filled from the new response, then every search field and
			// the submit button are hidden until an account is chosen.
			setupAccountSelector();
			updateVisibility(entryType);
		} else if (entryType == EntryType.AfterAccount) {
			// The radio list and its listener are installed again because the account-stage
			// response may carry different query options.
			searchTypeRadio.setDataObject(buildSearchTypeItems());
			searchTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					updateSearchTypeVisibility();
				}
			});		
			updateVisibility(entryType);
			checkbookNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Only digits are accepted as checkbook number
			ViewWithErrorView inputView = checkbookNoInput;
			// The pattern accepts one or more ASCII digits only, so "12345" passes while "12a" and
			// an empty value fail. Keeping the validator in a field and checking contains stops
			// repeated account stages from stacking duplicate validators on the input.
			PatternValidator numberValidator = checkbookNoValidator != null ? checkbookNoValidator : new PatternValidator("^[0-9]+$", getString(2131102935));
			checkbookNoValidator = numberValidator;
			if (inputView.validators == null) {
				inputView.validators = new ArrayList<>();
			}
			if (!inputView.validators.contains(numberValidator)) {
				inputView.validators.add(numberValidator);
			}
			
			// These three read lists and dates from the account-stage response, so they must run
			// after checkbooksOutput has been replaced.
			setupCheckTypeSelector();
			setupCheckbookStatusSelector();
			setupDateRange();
		}
	}
		
	private void setupCompanySelector() {
		// With a null or empty company list the selector is hidden, no picker is created and the
		// data object stays unset, so later inputs send a null company.
		if(null!=checkbooksOutput.releatedCorporationsList
				 && null!=checkbooksOutput.releatedCorporationsList.companyList
				 && checkbooksOutput.releatedCorporationsList.companyList.size()>0){
			final List<TagMobileOutput> companyList =checkbooksOutput.releatedCorporationsList.companyList; 
			relatedFirmSelector.setDataSource(companyList);
			// Index 0 is selected in both the selector and the picker, so the dialog opens with
			// the shown item highlighted, and the first company becomes the default for the
			// firm-stage request.
			relatedFirmSelector.setSelectedIndex(0);
			relatedFirmSelector.setDataObject(companyList.get(0));
			relatedFirmSelector.setValueText(companyList.get(0).tagName);
			
			companyPicker = new ComboPickerDialog(MyCheckbooksEntryActivity.this, companyList);
			companyPicker.selectedIndex = 0;
			companyPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public final void onItemSelected(int itemIndex, Object rawObject) {
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					// The company is looked up in the selector's data source by the picked index,
					// not taken from rawObject, so the index must fall within companyList.
					final TagMobileOutput company = (TagMobileOutput) ((List) relatedFirmSelector.getDataSource()).get(itemIndex);
					relatedFirmSelector.setValueText(company.tagName);
					relatedFirmSelector.setDataObject(company);
					relatedFirmSelector.setSelectedIndex(itemIndex);
					// Choosing a company re-runs the firm stage, which reloads the accounts and
					// hides the search fields again until a new account is picked.
					requestEntryData(EntryType.AfterFirm);
				}
			});
			
			relatedFirmSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					// The dialog is shown only while the activity is not STOPPED.
					if (activityStatus != ActivityStatus.STOPPED){
						companyPicker.show();
					}
				}
			});
		} else {
			relatedFirmSelector.setVisibility(View.GONE);
		}
	}
	
	private void setupAccountSelector() {
		// The selector is hidden when the response or its account list is missing. Otherwise the
		// list is wrapped in a container and rendered with the checkbook account row type.
		if(null!=checkbooksOutput && null!=checkbooksOutput.transAccountList) {
			accountSelector.setVisibility(View.VISIBLE);
			AccountCardMobileContainerOutput accountList = new AccountCardMobileContainerOutput();
			accountList.accountContainer = checkbooksOutput.transAccountList;
			accountSelector.setAccountCardContainer(accountList, RowTypeConstants.myCheckbooksAccountSelection);
		} else {
			accountSelector.setVisibility(View.GONE);
		}
	}
	
	private void setupCheckTypeSelector() {
		// Follows the company selector's pattern: the first item is preselected in both selector
		// and picker, and the selector is hidden when the list is null or empty.
		if(null != checkbooksOutput.checkTypeList && checkbooksOutput.checkTypeList.size()>0) {
			final List<ComboOutputData> checkTypeComboList = checkbooksOutput.checkTypeList;
			checkTypeSelector.setDataSource(checkTypeComboList);
			checkTypeSelector.setSelectedIndex(0);
			checkTypeSelector.setDataObject(checkTypeComboList.get(0));
			checkTypeSelector.setValueText(checkTypeComboList.get(0).displayName);
			
			checkTypePicker = new ComboPickerDialog(MyCheckbooksEntryActivity.this, checkTypeComboList);
			checkTypePicker.selectedIndex = 0;
			// A pick here only updates the selector; unlike the company picker, it triggers no new
			// request.
			checkTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public final void onItemSelected(int itemIndex, Object rawObject) {
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					final ComboOutputData compData = (ComboOutputData) ((List) checkTypeSelector.getDataSource()).get(itemIndex);
					checkTypeSelector.setValueText(compData.displayName);
					checkTypeSelector.setDataObject(compData);
					checkTypeSelector.setSelectedIndex(itemIndex);
				}
			});
			
			checkTypeSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					if (activityStatus != ActivityStatus.STOPPED){
						checkTypePicker.show();
					}
				}
			});
		} else {
			checkTypeSelector.setVisibility(View.GONE);
		}
	}
	
	private void setupCheckbookStatusSelector() {
		// The status selector follows the same pattern: the first status is preselected, and the
		// selector is hidden when the list is null or empty.
		if(null != checkbooksOutput.checkbookStatusList && checkbooksOutput.checkbookStatusList.size()>0) {
			final List<ComboOutputData> checkbookStatusComboList = checkbooksOutput.checkbookStatusList;
			checkbookStateSelector.setDataSource(checkbookStatusComboList);
			checkbookStateSelector.setSelectedIndex(0);
			checkbookStateSelector.setDataObject(checkbookStatusComboList.get(0));
			checkbookStateSelector.setValueText(checkbookStatusComboList.get(0).displayName);
			
			// Installing the dialog
			checkbookStatePicker = new ComboPickerDialog(MyCheckbooksEntryActivity.this, checkbookStatusComboList);
			checkbookStatePicker.selectedIndex = 0;
			checkbookStatePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public final void onItemSelected(int itemIndex, Object rawObject) {
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					final ComboOutputData compData = (ComboOutputData) ((List) checkbookStateSelector.getDataSource()).get(itemIndex);
					checkbookStateSelector.setValueText(compData.displayName);
					checkbookStateSelector.setDataObject(compData);
					checkbookStateSelector.setSelectedIndex(itemIndex);
				}
			});
			
			// On click event
			checkbookStateSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					if (activityStatus != ActivityStatus.STOPPED){
						checkbookStatePicker.show();
					}
				}
			});
		} else {
			checkbookStateSelector.setVisibility(View.GONE);
		}
	}
	
	// Date range limits and order validation
	private void setupDateRange() {
		
		// The first picker is initialised from dateStart and the second from dateEnd, both parsed
		// with the slash date format. If either parse throws, the rest of this block is skipped
		// and execution continues with the string dates and limits below.
		try{
			DateRangePickerView firstView = dateRangePicker;
			Date startDate = DateFormats.slashDateFormat.parse(checkbooksOutput.dateStart);
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(startDate);
			firstView.initFirstPicker(this, startCalendar);
			DateRangePickerView secondView = dateRangePicker;
			Date endDate = DateFormats.slashDateFormat.parse(checkbooksOutput.dateEnd);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(endDate);
			secondView.initSecondPicker(this, endCalendar);
		}catch (Exception e) {
		}
		
		dateRangePicker.setEnablePastDates(true, true);
		
		// The start and finish strings are set from the response whether or not the parsing above
		// succeeded.
		dateRangePicker.setStartDateStr(checkbooksOutput.dateStart);
		dateRangePicker.setFinishDateStr(checkbooksOutput.dateEnd);
		
		// Both pickers share the same bounds, dateOneYearAgo to dateThisYear from the response, so
		// neither end of the range can fall outside that window.
		dateRangePicker.setMinDateForFirstPicker(checkbooksOutput.dateOneYearAgo);
		dateRangePicker.setMaxDateForFirstPicker(checkbooksOutput.dateThisYear);
		dateRangePicker.setMinDateForSecondPicker(checkbooksOutput.dateOneYearAgo);
		dateRangePicker.setMaxDateForSecondPicker(checkbooksOutput.dateThisYear);
		ViewWithErrorView rangeView = dateRangePicker;
		// The order validator is cached like the number validator, so repeated account stages
		// attach it only once.
		DateOrderValidator orderValidator = dateOrderValidator != null ? dateOrderValidator : new DateOrderValidator(getResources().getString(2131101507));
		dateOrderValidator = orderValidator;
		if (rangeView.validators == null) {
			rangeView.validators = new ArrayList<>();
		}
		if (!rangeView.validators.contains(orderValidator)) {
			rangeView.validators.add(orderValidator);
		}
	}
	
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		// Call the service to show checkbook list
			MyCheckBooksListPageOutput pageOutput = new MyCheckBooksListPageOutput();
			
			// Build account output
			pageOutput.account = accountSelector.getDataObject() == null ? null : ((TransAccountMobileOutput)accountSelector.getDataObject());
			
			// Set page parameters
			pageOutput.pageInput = buildQueryInput();
			
			// The page output carries the selected account, which the list screen reads for its
			// rows and detail requests, along with a query input. The service gets a second,
			// separately built input with the same values, so the two objects share no state.
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish(
							"cs//acandpr/mychecksnotes/checkbook/detail", buildQueryInput(), pageOutput);
	}
	
	
	private void updateVisibility(EntryType entryType) {
		if (entryType == EntryType.AfterFirm) {
			// Firm stage: everything below the account selector, submit included, is hidden, and
			// the account selector's text is reset to a fixed string resource.
			searchTypeRadio.setVisibility(View.GONE);
			checkbookNoInput.setVisibility(View.GONE);
			checkTypeSelector.setVisibility(View.GONE);
			checkbookStateSelector.setVisibility(View.GONE);
			dateRangePicker.setVisibility(View.GONE);
			
			accountSelector.setValueText(getString(2131104312));
			submitButton.setVisibility(View.GONE);
			
			return;
		}
		
		if (entryType == EntryType.AfterAccount) {
			
			// visibility
			submitButton.setVisibility(View.VISIBLE);
			searchTypeRadio.setVisibility(View.VISIBLE);
			checkbookNoInput.setVisibility(View.VISIBLE);
			// Account stage: after submit and the radio are made visible, this call decides which
			// search fields show.
			updateSearchTypeVisibility();
			
		}
	}
	
	
	/**
	 * Radio index 0 means search by checkbook number and shows only the number input. Any other
	 * index, including -1 when nothing is selected, shows check type, status and date range
	 * instead. Because the radio items follow queryOptions order, the first query option is the
	 * number search.
	 */
	final void updateSearchTypeVisibility() {
		RadioButtonView radioView = searchTypeRadio;
		int selectedIndex;
		if ((selectedIndex = radioView.getSelectedIndex()) >= 0) {
			radioView.items.get(selectedIndex);
		}
		boolean isSearchByCheckBookNumber = searchTypeRadio.getSelectedIndex() ==  0;
		if (isSearchByCheckBookNumber) {
			checkbookNoInput.setVisibility(View.VISIBLE);
			checkTypeSelector.setVisibility(View.GONE);
			checkbookStateSelector.setVisibility(View.GONE);
			dateRangePicker.setVisibility(View.GONE);
		} else {
			checkbookNoInput.setVisibility(View.GONE);
			checkTypeSelector.setVisibility(View.VISIBLE);
			checkbookStateSelector.setVisibility(View.VISIBLE);
			dateRangePicker.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Uses the same index-0 rule as updateSearchTypeVisibility, so the fields that buildQueryInput
	 * sends match the mode shown on screen.
	 */
	private  boolean isSearchByNumber() {
		RadioButtonView radioView = searchTypeRadio;
		int selectedIndex;
		if ((selectedIndex = radioView.getSelectedIndex()) >= 0) {
			radioView.items.get(selectedIndex);
		}
		return searchTypeRadio.getSelectedIndex() ==  0;
	}
	
	private CheckbooksEntryMobileInput buildQueryInput() {
		
		CheckbooksEntryMobileInput queryInput = new  CheckbooksEntryMobileInput();
		queryInput.iliskiliFirmalar = relatedFirmSelector.getDataObject() == null ? null : new BigDecimal(((TagMobileOutput) relatedFirmSelector.getDataObject()).tagCode);
		TransAccountMobileOutput account = accountSelector.getDataObject() == null ? null : ((TransAccountMobileOutput)accountSelector.getDataObject());
		queryInput.transAccountItemValue = account.itemValue;
		
		// Check type, status and both dates are always read from their views, even in number mode
		// where those views are hidden. Only cekKarnesiNumarasi depends on the mode, and it is
		// null outside number mode. The combo fields send the displayValue of each selection.
		queryInput.cekTipi = checkTypeSelector.getDataObject() == null ? null : ((ComboOutputData)checkTypeSelector.getDataObject()).displayValue;
		queryInput.cekKarnesiDurum = checkbookStateSelector.getDataObject() == null ? null : ((ComboOutputData)checkbookStateSelector.getDataObject()).displayValue;
		queryInput.cekKarnesiBaslangic = dateRangePicker.firstPicker.getValue();
		queryInput.cekKarnesiBitis = dateRangePicker.secondPicker.getValue();
		if (isSearchByNumber()) {
			queryInput.cekKarnesiNumarasi = checkbookNoInput.getValue();
		} else {
			queryInput.cekKarnesiNumarasi = null;
		}
		
		return queryInput;
		
	}
	
	// To activate selected account
	@Override
	public final void onEvent(AccountSelectorView accountSelectorView,
						Object selectionResult, int totalPageCount,
						Object nextToken, List<Integer> indices) {
		// Only a TransAccountMobileOutput selection starts the account-stage request; any other
		// selection result is ignored.
		if (selectionResult!=null && selectionResult instanceof TransAccountMobileOutput){
			requestEntryData(EntryType.AfterAccount);
		}
		
	}
	
	@Override
	public final boolean shouldSelectAccount(AccountSelectorView accountSelectorView) {
		// Focus is cleared before the account picker opens, and selection is always allowed.
		clearFocusOnlyComponents(findViewById(R.id.contentLayout));
		return true;
	}
}
