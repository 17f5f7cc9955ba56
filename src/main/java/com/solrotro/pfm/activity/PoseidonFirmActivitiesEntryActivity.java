/*
 * Shows a form where the user picks a firm, a listing type, a process type and either a date range
 * or a term for a card, then opens the firm transaction detail screen with those choices.
 * applySavedData caches the entry and card outputs, and createContentView later reads them to fill
 * the header, the firm details and the selectors. A firm can be picked automatically when it is
 * the only one, or arrive through onActivityResult; either way loadTermList then fetches that
 * firm's terms. The chosen listing type decides whether the date range picker or the term selector
 * is visible and sets isDateRangeShown and isTermSelectorShown, and onInputChanged configures the
 * date pickers. onSubmit reads those two flags to decide which fields go into the request.
 */
package com.solrotro.pfm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.FirmTransactionsDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmTransactionsTermListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsDetailCustomArg;
import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.FirmTransactionsTermListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.FirmTransactionsTermListInfo;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;

/**
 * The anonymous listeners below read and write the activity's own view and flag fields directly,
 * so a change made in one listener is seen by onInputChanged and onSubmit.
 */
public class PoseidonFirmActivitiesEntryActivity extends BaseTransactionActivity {

	/**
	 * Maps the three listing choices that use a date range to the integer codes onInputChanged
	 * branches on: futureTrans is 1, paidTrans is 2 and maturedTrans is 3.
	 */
	public enum DateInterval {
		futureTrans(1),
		paidTrans(2),
		maturedTrans(3);
		private int value = 0;

		private DateInterval(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Scans values() in declaration order, so getByValue(2) returns paidTrans; any code
		 * outside 1 to 3, such as 0, throws IllegalArgumentException instead of returning null.
		 */
		public static DateInterval getByValue(int value) {
			for (DateInterval val : DateInterval.values()) {
				if (val.value == value) {
					return val;
				}
			}
			throw new IllegalArgumentException("No datatype with " + value + " exists");
		}
	}

	// Views
	private ViewGroup rootView;
	private IdentityHeaderView identityHeaderView;
	private PrefilledLabelListView prefilledLabelListView;
	/**
	 * Holds the chosen firm as a ComboOutputData data object; onSubmit reads its displayValue for
	 * the request and its displayName for the next screen.
	 */
	SelectorView firmSelector;
	SelectorView  listingTypeSelector;
	SelectorView  processTypeSelector;
	DateRangePickerView dateRangePicker;
	/**
	 * Gets a data source and click listener only after loadTermList succeeds; before that this
	 * class gives it neither.
	 */
	SelectorView  termSelector;
	
	//data
	ArrayList<String> listingTypeNames;
	/**
	 * Set in applySavedData and dereferenced without null checks in createContentView,
	 * onInputChanged, buildPrefilledDetails and onSubmit, so it must be set before the view is
	 * created.
	 */
	private FirmTransactionsEntryMobileOutput entryOutput;
	/**
	 * Replaced by each successful term list response.
	 */
	private FirmTransactionsTermListMobileOutput termListOutput;
	private TransCardMobileOutput cardOutput;
	
	/**
	 * Set only when a listing type with a date range is chosen; onSubmit sends start and end dates
	 * only while this is true.
	 */
	boolean isDateRangeShown=false;
	/**
	 * Set only for the term listing type; onSubmit sends the selected term only while this is
	 * true.
	 */
	boolean isTermSelectorShown=false;
	
	@Override
	public final void applySavedData(BaseOutputBean entryOutput, BaseOutputBean cardDetail) {
		// Both casts throw ClassCastException if the caller passes any other output types.
		this.entryOutput = (FirmTransactionsEntryMobileOutput) entryOutput;
		this.cardOutput = (TransCardMobileOutput) cardDetail;
		// Rebuilt on every call, so listingTypeNames.get(k) is always the displayName of item k of
		// listelemeTipi; the listing type handler compares against these names to choose a layout.
		listingTypeNames=new ArrayList<String>();
		for(int i=0;i<this.entryOutput.listelemeTipi.size();i++)
		{
			listingTypeNames.add(this.entryOutput.listelemeTipi.get(i).displayName);
		}
		
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeNone;
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	/**
	 * Relies on applySavedData having run first, because it reads cardOutput and entryOutput
	 * directly.
	 */
	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_poseidon_card_firm_activity, null);
		identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id.identityheaderview_1);
		prefilledLabelListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledlabellistview_1);
		firmSelector = (SelectorView) rootView.findViewById(R.id.selectorview_2);
		listingTypeSelector = (SelectorView) rootView.findViewById(R.id.pickerview_1);
		processTypeSelector = (SelectorView) rootView.findViewById(R.id.pickerview_2);
		termSelector = (SelectorView) rootView.findViewById(R.id.pickerview_3);
		dateRangePicker = (DateRangePickerView) rootView.findViewById(R.id.date_range_picker_view);

		//// Set and populate views
		// set CardHeaderView
		ArrayList<IdentityHeaderView.IdentityHeaderBean> beanListForDetailsHeaderView = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// The beans are inner-class instances created through the header view; the card number row
		// comes first and the owner row second, in the order populateRows receives them.
		IdentityHeaderView.IdentityHeaderBean detailHeaderFirmBean_1 = identityHeaderView.new IdentityHeaderBean(cardOutput.formattedCardNum);
		IdentityHeaderView.IdentityHeaderBean detailHeaderFirmBean_2 = identityHeaderView.new IdentityHeaderBean(entryOutput.cardOwner);
		beanListForDetailsHeaderView.add(detailHeaderFirmBean_1);
		beanListForDetailsHeaderView.add(detailHeaderFirmBean_2);
		identityHeaderView.populateRows(beanListForDetailsHeaderView);
		// set Firm Details
		buildPrefilledDetails();
		// set Firm Selector
		firmSelector.setDataSource(entryOutput.firmList);
		// With a null or empty firm list, the selector keeps only its data source and gets no
		// selection and no setupSelector wiring.
		if(null != entryOutput.firmList && entryOutput.firmList.size()>0){
			// A single firm is selected at once and its terms are fetched immediately, so the user
			// never needs the firm picker; with two or more firms, no terms load until a firm
			// comes back through onActivityResult.
			if (entryOutput.firmList.size() == 1) {
				// The data object, index and shown text are all set, so the stored selection and
				// the visible text agree.
				firmSelector.setDataObject(entryOutput.firmList.get(0));
				firmSelector.setSelectedIndex(0);
				firmSelector.setValueText(entryOutput.firmList.get(0).displayName);
				loadTermList(entryOutput.firmList.get(0));
			}
			// The whole firm list is wrapped in a container and handed to setupSelector together
			// with the firm-list row type, the selection type value and the path string.
			BaseRecyclerViewAdapter.ListContainerModel comboListContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.firmList, "");
			ActivityHelper.setupSelector(this, firmSelector, RowTypeConstants.poseidonFirmList, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionPoseidonFirmListType.getValue(),
					comboListContainer, "cs//common/firmselection");
		}
		// set Listing Selector
		listingTypeSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectorView selector=listingTypeSelector;
				clearFocusOnlyComponents (findViewById (R.id.contentLayout));
				// The dialog lists whatever the selector's data source is, which is
				// entryOutput.listelemeTipi, set just after this listener is registered.
				final List<?> arl = (List<?>) selector.getDataSource();
				final ComboPickerDialog comboAdapter = new ComboPickerDialog(PoseidonFirmActivitiesEntryActivity.this, arl);
				// preselect the currently selected item
				for (int i = 0; i < arl.size(); ++i) {
					// Only the first item flagged selectedItem is preselected; if no item is
					// flagged, the dialog keeps its own default index.
					Object item = arl.get(i);
					if (item instanceof ComboOutputData) {
						if (((ComboOutputData) item).selectedItem) {
							comboAdapter.selectedIndex = i;
							break;
						}
					}
				}
				comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int position, Object selectedItem) { 

						// A selection that is not a ComboOutputData is ignored, so visibility and
						// flags stay as they were.
						if (!(selectedItem instanceof ComboOutputData))
							return;

						ComboOutputData selectedComboItem = (ComboOutputData) selectedItem;
						Object dataObject = (Object) selector.getDataObject();
						ComboOutputData oldSelectedComboItem = null;
						// current selection
						if (dataObject != null && dataObject instanceof ComboOutputData) {
							oldSelectedComboItem = (ComboOutputData) dataObject;
						}
						// The preselect loop reads the selectedItem flags on the next opening, so
						// the old item is cleared and the new one is flagged; when the old trimmed
						// displayValue equals the new one, neither flag nor text changes.
						if(null != oldSelectedComboItem){
							if(!oldSelectedComboItem.displayValue.trim().equals(selectedComboItem.displayValue)){
								oldSelectedComboItem.selectedItem = false;
								selectedComboItem.selectedItem = true;
								selector.setValueText(selectedComboItem.displayName);
								selector.setDataObject(selectedComboItem);
							}
						}
						else{
							selectedComboItem.selectedItem = true;
							selector.setValueText(selectedComboItem.displayName);
							selector.setDataObject(selectedComboItem);
						}
						if(null!=selectedComboItem){
							// Both flags are cleared first so that only the branch taken below can
							// turn one back on; position 3 leaves both off, and onSubmit then
							// sends neither dates nor a term.
							isDateRangeShown=false;
							isTermSelectorShown=false;
							// Because both lists come from the same source, the item at position k
							// matches listingTypeNames.get(k) unless an earlier entry has the same
							// displayName. Positions 0 to 2 show the process type and the date
							// range and configure the pickers, position 3 hides all three optional
							// views, and position 4 shows only the term selector.
							if (selectedComboItem.displayName.equals(listingTypeNames.get(0))) {
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								// Each date branch rebuilds the pickers for its interval from
								// scratch; for example, position 0 resets both dates to tomorrow.
								onInputChanged(DateInterval.futureTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(1)))
							{
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								onInputChanged(DateInterval.paidTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(2))){
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								onInputChanged(DateInterval.maturedTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(3))){
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.GONE);
								dateRangePicker.setVisibility(View.GONE);
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(4))){
								termSelector.setVisibility(View.VISIBLE);
								processTypeSelector.setVisibility(View.GONE);
								dateRangePicker.setVisibility(View.GONE);
								isTermSelectorShown=true;
							}
						}
					}
				});
				// The dialog opens only while the activity is not stopped and
				// firmSelector.validate() passes, so a firm must be chosen first.
				if (activityStatus != ActivityStatus.STOPPED && firmSelector.validate())
					comboAdapter.show();					
			}
		});
		listingTypeSelector.setDataSource(entryOutput.listelemeTipi);
		// set process Type Selector
		processTypeSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectorView selector=processTypeSelector;
				clearFocusOnlyComponents (findViewById (R.id.contentLayout));
				// Follows the same picker flow as the listing type selector, over
				// entryOutput.islemTipi, but leaves isDateRangeShown and isTermSelectorShown
				// unchanged before its name checks.
				final List<?> arl = (List<?>) selector.getDataSource();
				final ComboPickerDialog comboAdapter = new ComboPickerDialog(PoseidonFirmActivitiesEntryActivity.this, arl);
				// preselect the currently selected item
				for (int i = 0; i < arl.size(); ++i) {
					Object item = arl.get(i);
					if (item instanceof ComboOutputData) {
						if (((ComboOutputData) item).selectedItem) {
							comboAdapter.selectedIndex = i;
							break;
						}
					}
				}
				comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int position, Object selectedItem) { 

						if (!(selectedItem instanceof ComboOutputData))
							return;

						ComboOutputData selectedComboItem = (ComboOutputData) selectedItem;
						Object dataObject = (Object) selector.getDataObject();
						ComboOutputData oldSelectedComboItem = null;
						// current selection
						if (dataObject != null && dataObject instanceof ComboOutputData) {
							oldSelectedComboItem = (ComboOutputData) dataObject;
						}
						if(null != oldSelectedComboItem){
							if(!oldSelectedComboItem.displayValue.trim().equals(selectedComboItem.displayValue)){
								oldSelectedComboItem.selectedItem = false;
								selectedComboItem.selectedItem = true;
								selector.setValueText(selectedComboItem.displayName);
								selector.setDataObject(selectedComboItem);
							}
						}
						else{
							selectedComboItem.selectedItem = true;
							selector.setValueText(selectedComboItem.displayName);
							selector.setDataObject(selectedComboItem);
						}
						if(null!=selectedComboItem){
							if (selectedComboItem.displayName.equals(listingTypeNames.get(0))) {
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								onInputChanged(DateInterval.futureTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(1)))
							{
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								onInputChanged(DateInterval.paidTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(2))){
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.VISIBLE);
								dateRangePicker.setVisibility(View.VISIBLE);
								isDateRangeShown=true;
								onInputChanged(DateInterval.maturedTrans.getValue());
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(3))){
								termSelector.setVisibility(View.GONE);
								processTypeSelector.setVisibility(View.GONE);
								dateRangePicker.setVisibility(View.GONE);
							}
							else if(selectedComboItem.displayName.equals(listingTypeNames.get(4))){
								termSelector.setVisibility(View.VISIBLE);
								processTypeSelector.setVisibility(View.GONE);
								dateRangePicker.setVisibility(View.GONE);
								isTermSelectorShown=true;
							}
						}
					}
				});
				// Opens whenever the activity is not stopped, with no firm check.
				if (activityStatus != ActivityStatus.STOPPED)
					comboAdapter.show();		
			}
		});
		processTypeSelector.setDataSource(entryOutput.islemTipi);
		// The first process type is preselected, so onSubmit finds a data object here whenever
		// islemTipi is non-empty; a null or empty list leaves the selector blank.
		if(null!=entryOutput.islemTipi && entryOutput.islemTipi.size()>0){
			processTypeSelector.setSelectedIndex(0);
			processTypeSelector.setValueText(entryOutput.islemTipi.get(0).displayName);
			processTypeSelector.setDataObject(entryOutput.islemTipi.get(0));
		}
		
		return rootView;
	}
	
	/**
	 * Configures dateRangePicker for one DateInterval code; any value other than 1, 2 or 3 changes
	 * nothing.
	 */
	final void onInputChanged(int value){
		// For future transactions, every date is today plus one day, so both texts, both pickers
		// and both minimum dates start at tomorrow. Adding one to DAY_OF_MONTH on the last day of
		// a month carries into the next month, so the 31st becomes the 1st.
		if (value == DateInterval.futureTrans.getValue()) {
			//set first and second dates
			GregorianCalendar firstDateCal = new GregorianCalendar();
			firstDateCal.add(Calendar.DAY_OF_MONTH, 1);
			dateRangePicker.initFirstPicker(this, firstDateCal);
			GregorianCalendar secondDateCal = new GregorianCalendar();
			secondDateCal.add(Calendar.DAY_OF_MONTH, 1);
			dateRangePicker.initSecondPicker(this, secondDateCal);
			//set Text
			//Start date
			GregorianCalendar startCal = new GregorianCalendar();
			startCal.add(Calendar.DAY_OF_MONTH, 1);
			// slashDateFormat is a shared static formatter; replacing its calendar here also
			// changes it for every other caller of DateFormats.slashDateFormat.
			DateFormats.slashDateFormat.setCalendar(startCal);
			String initialStartDate = DateFormats.slashDateFormat.format(startCal.getTime());
			//End date
			GregorianCalendar endCal = new GregorianCalendar();
			endCal.add(Calendar.DAY_OF_MONTH, 1);
			DateFormats.slashDateFormat.setCalendar(endCal);
			String initialEndDate = DateFormats.slashDateFormat.format(endCal.getTime());
			dateRangePicker.setText(initialStartDate, initialEndDate);
			//set Picker
			//Start date
			GregorianCalendar startCal_temp = new GregorianCalendar();
			startCal_temp.add(Calendar.DAY_OF_MONTH, 1);
			DateFormats.slashDateFormat.setCalendar(startCal_temp);
			String startDateForPicker = DateFormats.slashDateFormat.format(startCal_temp.getTime());
			//End date
			GregorianCalendar endCal_temp = new GregorianCalendar();
			endCal_temp.add(Calendar.DAY_OF_MONTH, 1);
			DateFormats.slashDateFormat.setCalendar(endCal_temp);
			String endDateForPicker = DateFormats.slashDateFormat.format(endCal_temp.getTime());
			// A missing or empty languagePref falls back to the "tr" locale; TextUtils.isEmpty
			// treats null as empty.
			String languagePref = PreferenceStore2.getString3(PoseidonFirmActivitiesEntryActivity.this, "languagePref");
			dateRangePicker.initPickers(PoseidonFirmActivitiesEntryActivity.this, startDateForPicker,
					endDateForPicker, new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
			// Both pickers reject past dates here, whereas the paid and matured branches allow
			// them.
			dateRangePicker.setEnablePastDates(false, false);
			//setMinDateForFirstPicker
			//Start date
			GregorianCalendar startCal_temp_2 = new GregorianCalendar();
			startCal_temp_2.add(Calendar.DAY_OF_MONTH, 1);
			DateFormats.slashDateFormat.setCalendar(startCal_temp_2);
			String setMinDateForFirstPicker = DateFormats.slashDateFormat.format(startCal_temp_2.getTime());
			dateRangePicker.setMinDateForFirstPicker(setMinDateForFirstPicker);
			//setMinDateForSecondPicker
			//End date
			GregorianCalendar endCal_temp_2 = new GregorianCalendar();
			endCal_temp_2.add(Calendar.DAY_OF_MONTH, 1);
			DateFormats.slashDateFormat.setCalendar(endCal_temp_2);
			String setMinDateForSecondPicker = DateFormats.slashDateFormat.format(endCal_temp_2.getTime());
			dateRangePicker.setMinDateForSecondPicker(setMinDateForSecondPicker);
			// Each call appends a new DateOrderValidator with the invalid-date message, creating
			// the list on first use; validators added by earlier calls stay on the list.
			ViewWithErrorView validatedView = dateRangePicker;
			DateOrderValidator validator = new DateOrderValidator(getResources().getString(R.string.validation_invalid_date));
			if (validatedView.validators == null) {
				validatedView.validators = new ArrayList<>();
			}
			validatedView.validators.add(validator);
		}
		else if(value == DateInterval.paidTrans.getValue()){
			// For paid transactions, both pickers start from the session calendar when a session
			// with user info exists, otherwise null is passed; the texts and picker values come
			// from entryOutput.startDate and endDate, and past dates are allowed.
			dateRangePicker.initFirstPicker(PoseidonFirmActivitiesEntryActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
			dateRangePicker.initSecondPicker(PoseidonFirmActivitiesEntryActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
			dateRangePicker.setText(entryOutput.startDate, entryOutput.endDate);
			String languagePref = PreferenceStore2.getString3(PoseidonFirmActivitiesEntryActivity.this, "languagePref");
			dateRangePicker.initPickers(PoseidonFirmActivitiesEntryActivity.this,
					entryOutput.startDate, entryOutput.endDate,
					new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
			dateRangePicker.setEnablePastDates(true, true);
			ViewWithErrorView validatedView = dateRangePicker;
			DateOrderValidator validator = new DateOrderValidator(getResources().getString(R.string.validation_invalid_date));
			if (validatedView.validators == null) {
				validatedView.validators = new ArrayList<>();
			}
			validatedView.validators.add(validator);
		}
		else if(value == DateInterval.maturedTrans.getValue()){
			// Matured transactions are set up like paid ones, from the session calendar and the
			// entryOutput dates with past dates allowed, and the second picker is additionally
			// given a maximum date from the entry output.
			dateRangePicker.initFirstPicker(PoseidonFirmActivitiesEntryActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
			dateRangePicker.initSecondPicker(PoseidonFirmActivitiesEntryActivity.this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
			dateRangePicker.setText(entryOutput.startDate, entryOutput.endDate);
			String languagePref = PreferenceStore2.getString3(PoseidonFirmActivitiesEntryActivity.this, "languagePref");
			dateRangePicker.initPickers(PoseidonFirmActivitiesEntryActivity.this,
					entryOutput.startDate, entryOutput.endDate,
					new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
			dateRangePicker.setEnablePastDates(true, true);
			dateRangePicker.setMaxDateForSecondPicker(entryOutput.startDate);
			dateRangePicker.setMaxDateForSecondPicker(entryOutput.endDate);
			ViewWithErrorView validatedView = dateRangePicker;
			DateOrderValidator validator = new DateOrderValidator(getResources().getString(R.string.validation_invalid_date));
			if (validatedView.validators == null) {
				validatedView.validators = new ArrayList<>();
			}
			validatedView.validators.add(validator);
		}
	}
	
	/**
	 * Pairs label j of entryOutput.firmInfoLabel with the displayValue of entry j of
	 * prefilledDetails. firmInfoLabel needs at least as many entries as prefilledDetails, or
	 * get(j) throws IndexOutOfBoundsException; an empty prefilledDetails adds an empty list.
	 */
	private void buildPrefilledDetails() {
		ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem> ();

		for (int j = 0; j < entryOutput.prefilledDetails.size(); ++j) {
			ComboItem item = new ComboItem ();
			item.displayName = entryOutput.firmInfoLabel.get(j);
			item.displayValue = entryOutput.prefilledDetails.get(j).displayValue;
			comboItemList.add(item);
		}

		prefilledLabelListView.addItems(comboItemList);
	}
	
	
	/**
	 * Requests the terms of the given firm, sending its displayValue as packageValue. The launcher
	 * holds the activity only through a WeakReference, and failures go to the default error
	 * handling with no extra callback.
	 */
	private void loadTermList(ComboOutputData selectedFirm) {
		final FirmTransactionsTermListMobileInput termListMobileInput = new FirmTransactionsTermListMobileInput();
		termListMobileInput.packageValue = selectedFirm.displayValue;
		new ServiceLauncher(new WeakReference<>(this)).launch(termListMobileInput, new FirmTransactionsTermListInfo(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						
						FirmTransactionsTermListMobileOutput outputTransList = (FirmTransactionsTermListMobileOutput) result;
						// The response is stored on the activity before termSelector is rebuilt,
						// so the code below reads the latest list.
						PoseidonFirmActivitiesEntryActivity.this.termListOutput=outputTransList;
						// Resetting first drops any term left from an earlier firm; the first term
						// is then preselected when the list has entries, so onSubmit finds a data
						// object if the term selector is shown.
						termSelector.reset();
						if(null!=termListOutput && null!=termListOutput.termList && termListOutput.termList.size()>0){
							termSelector.setSelectedIndex(0);
							termSelector.setValueText(termListOutput.termList.get(0).displayName);
							termSelector.setDataObject(termListOutput.termList.get(0));
						}
						termSelector.setDataSource(termListOutput.termList);
						
						final PoseidonFirmActivitiesEntryActivity activity = PoseidonFirmActivitiesEntryActivity.this;
						// Installed again on each successful load, replacing the earlier listener,
						// so the picker always opens over the current term list.
						termSelector.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								SelectorView selector=termSelector;
								clearFocusOnlyComponents (findViewById (R.id.contentLayout));
								final List<?> arl = (List<?>) selector.getDataSource();
								final ComboPickerDialog comboAdapter = new ComboPickerDialog(activity, arl);
								// preselect the currently selected item
								for (int i = 0; i < arl.size(); ++i) {
									Object item = arl.get(i);
									if (item instanceof ComboOutputData) {
										if (((ComboOutputData) item).selectedItem) {
											comboAdapter.selectedIndex = i;
											break;
										}
									}
								}
								comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

									@Override
									public void onItemSelected(int position, Object selectedItem) { 

										if (!(selectedItem instanceof ComboOutputData))
											return;

										ComboOutputData selectedComboItem = (ComboOutputData) selectedItem;
										Object dataObject = (Object) selector.getDataObject();
										ComboOutputData oldSelectedComboItem = null;
										// current selection
										if (dataObject != null && dataObject instanceof ComboOutputData) {
											oldSelectedComboItem = (ComboOutputData) dataObject;
										}
										if(null != oldSelectedComboItem){
											if(!oldSelectedComboItem.displayValue.trim().equals(selectedComboItem.displayValue)){
												oldSelectedComboItem.selectedItem = false;
												selectedComboItem.selectedItem = true;
												selector.setValueText(selectedComboItem.displayName);
												selector.setDataObject(selectedComboItem);
											}
										}
										else{
											selectedComboItem.selectedItem = true;
											selector.setValueText(selectedComboItem.displayName);
											selector.setDataObject(selectedComboItem);
										}
										if(null!=selectedComboItem){
											if (selectedComboItem.displayName.equals(activity.listingTypeNames.get(0))) {
												activity.termSelector.setVisibility(View.GONE);
												activity.processTypeSelector.setVisibility(View.VISIBLE);
												activity.dateRangePicker.setVisibility(View.VISIBLE);
												isDateRangeShown=true;
												onInputChanged(DateInterval.futureTrans.getValue());
											}
											else if(selectedComboItem.displayName.equals(activity.listingTypeNames.get(1)))
											{
												activity.termSelector.setVisibility(View.GONE);
												activity.processTypeSelector.setVisibility(View.VISIBLE);
												activity.dateRangePicker.setVisibility(View.VISIBLE);
												isDateRangeShown=true;
												onInputChanged(DateInterval.paidTrans.getValue());
											}
											else if(selectedComboItem.displayName.equals(activity.listingTypeNames.get(2))){
												activity.termSelector.setVisibility(View.GONE);
												activity.processTypeSelector.setVisibility(View.VISIBLE);
												activity.dateRangePicker.setVisibility(View.VISIBLE);
												isDateRangeShown=true;
												onInputChanged(DateInterval.maturedTrans.getValue());
											}
											else if(selectedComboItem.displayName.equals(activity.listingTypeNames.get(3))){
												activity.termSelector.setVisibility(View.GONE);
												activity.processTypeSelector.setVisibility(View.GONE);
												activity.dateRangePicker.setVisibility(View.GONE);
											}
											else if(selectedComboItem.displayName.equals(activity.listingTypeNames.get(4))){
												activity.termSelector.setVisibility(View.VISIBLE);
												activity.processTypeSelector.setVisibility(View.GONE);
												activity.dateRangePicker.setVisibility(View.GONE);
												isTermSelectorShown=true;
											}
										}
									}
								});
								// Opens only while the activity is not stopped.
								if (activity.activityStatus != ActivityStatus.STOPPED)
									comboAdapter.show();		
				}
										});
									
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The firm selection screen sends back the item, its index and the list it came from
		// through SessionStore.
		if (resultCode == RESULT_OK && requestCode == 1800) {
			// Only request code 1800 with RESULT_OK reaches here; SELECTED_INDEX must hold an
			// Integer, because it is unboxed to an int before any null check.
			ComboOutputData selectedItem = (ComboOutputData)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int selectedIndex = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object newDataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			// When both the item and the list are present, the firm selector takes the returned
			// list as its new data source, flags and shows the item, and reloads the terms for
			// that firm; otherwise the previous firm stays selected.
			if(null!=selectedItem && null!=newDataSource){
				selectedItem.selectedItem = true;
				firmSelector.setDataSource(newDataSource);
				firmSelector.setDataObject(selectedItem);
				firmSelector.setSelectedIndex(selectedIndex);
				firmSelector.setValueText(selectedItem.displayName);
				loadTermList(selectedItem);		
			}
		}
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();
		// The request is built from whatever the selectors hold at submit time.
		FirmTransactionsDetailMobileInput req= new FirmTransactionsDetailMobileInput();
		// Dates are read from the pickers only when a date listing type was last chosen; otherwise
		// startDate and endDate stay unset.
		if(isDateRangeShown)
		{
			req.startDate=dateRangePicker.firstPicker.getValue();
			req.endDate=dateRangePicker.secondPicker.getValue();
		}
		// Sent only for the term listing type; the data object is the first term or the user's
		// pick, both set up in loadTermList.
		if(isTermSelectorShown)
		{
			req.selectedTerm=((ComboOutputData)termSelector.getDataObject()).displayValue;
		}
		// Process type, listing type and firm are always read and cast, so each selector must hold
		// a ComboOutputData by now. The process type has one from createContentView when islemTipi
		// is non-empty, but the listing type gets one only after the user picks it.
		req.selectedProcessType=((ComboOutputData)processTypeSelector.getDataObject()).displayValue;
		req.selectedListingType=((ComboOutputData)listingTypeSelector.getDataObject()).displayValue;
		req.selectedFirm=((ComboOutputData)firmSelector.getDataObject()).displayValue;
		
		// The custom argument carries display data for the next screen: the card number, the owner
		// and the firm's displayName as packetName, while the request carries the firm's
		// displayValue.
		FirmTransactionsDetailCustomArg arg= new FirmTransactionsDetailCustomArg();
		arg.formattedCardNum=cardOutput.formattedCardNum;
		arg.cardOwner=entryOutput.cardOwner;
		arg.packetName=((ComboOutputData)firmSelector.getDataObject()).displayName;
		// The request and display data go to AccountDetailNavigator together with the detail
		// service path.
		new AccountDetailNavigator(new WeakReference<>(PoseidonFirmActivitiesEntryActivity.this)).launchServiceAndFinish(
				"cs//crds/poseidonfirm/detail", req, arg);
	}
}
