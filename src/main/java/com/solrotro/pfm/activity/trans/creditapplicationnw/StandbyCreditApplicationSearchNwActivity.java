/*
 * Search form for standby credit applications that searches either by application number or by
 * date range and credit type, then routes by what the search service returns. applySavedData must
 * run before createContentView, which reads searchEntryOutput for the radio options, date limits
 * and credit type list. The radio listener flips applicationIdSearch and switches which inputs are
 * visible. onSubmit reads that flag and the visible inputs to fill the request. A single-result
 * reply opens the detail route; otherwise a number search shows an info dialog and a date search
 * opens the list route with the whole output.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.StandbyCreditApplicationTrackingSearchListMapping;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileModelOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchEntryNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.EqualToValidator;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PreferenceStore2;

public class StandbyCreditApplicationSearchNwActivity extends BaseTransactionActivity {

    /**
     * Set only by applySavedData; read by createContentView, the radio listener,
     * populateCreditTypes and onSubmit.
     */
    StandbyCreditApplicationTrackingSearchEntryNwMobileOutput searchEntryOutput;

    ViewGroup contentView49;
	private RadioButtonView typeRadioView;
    SimpleInputView applicationIdInput;
    ComboPickerDialog creditTypePopup;
    DateRangePickerView dateRangePicker;

    /**
     * True only after the first radio option is checked; onSubmit uses it to decide which inputs
     * and which search type to send.
     */
    boolean applicationIdSearch;
    SelectorView creditTypeSelector;
	/**
	 * Holds the displayValue of the chosen type, not its displayName; this is the value sent as
	 * basvuruTuru.
	 */
	private String selectedCreditType;
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeStandbyCreditApplicationTrackingNw;
	}

	@Override
	public final View createContentView() {

		contentView49 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application_search, null);

        // Reset on each view creation so it matches the preselected second option, the date range
        // search.
        applicationIdSearch = false;
        typeRadioView = (RadioButtonView) contentView49.findViewById(R.id.radioButtonView);

        // First option searches by application number, second (preselected) by date range and credit type
        List<ComboOutputData> creditSearchTypeList = searchEntryOutput.creditSearchTypeList;
        ArrayList<ComboItem> searchTypeItems = new ArrayList<>();
        ComboItem applicationIdItem = new ComboItem();
        // Indexes 0 and 1 require creditSearchTypeList to have at least two entries, or get throws
        // IndexOutOfBoundsException.
        applicationIdItem.setDisplayName(creditSearchTypeList.get(0).displayName);
        searchTypeItems.add(applicationIdItem);
        ComboItem dateRangeItem = new ComboItem();
        dateRangeItem.setDisplayName(creditSearchTypeList.get(1).displayName);
        dateRangeItem.setSelectedItem(true);
        searchTypeItems.add(dateRangeItem);
        typeRadioView.setDataObject(searchTypeItems);
		// The listener uses applicationIdInput, dateRangePicker and creditTypeSelector, which are
		// assigned further down; it reads them only when the check changes.
		typeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public final void onCheckedChanged(RadioGroup arg0, int position) {
				View findViewById = arg0.findViewById(position);
				String tag = (String) findViewById.getTag();
				// Buttons are told apart by their tags; a tag other than radio0 or radio1 leaves
				// the form unchanged.
				if(tag.equalsIgnoreCase("radio0")){
                    applicationIdSearch = true;
                    applicationIdInput.setVisibility(View.VISIBLE);
					dateRangePicker.setVisibility(View.GONE);
					// The selector is reset and hidden; selectedCreditType keeps its old value,
					// but onSubmit reads it only in date mode with the selector visible.
					creditTypeSelector.reset();
					creditTypeSelector.setVisibility(View.GONE);

				}
				else if(tag.equalsIgnoreCase("radio1")){
                    applicationIdSearch = false;
                    dateRangePicker.setVisibility(View.VISIBLE);
					// Switching back rebuilds the popup and restores the type the server marked as
					// selected.
					populateCreditTypes(searchEntryOutput.creditTypeList);
					// Clears the number so an old value is not shown again when switching back.
					applicationIdInput.clearText();
                    applicationIdInput.setVisibility(View.GONE);

				}
			}
		});

		dateRangePicker = (DateRangePickerView) contentView49.findViewById(R.id.date_range_picker_view);

		dateRangePicker.setFirstDate(this, searchEntryOutput.baslangicTarihi);
		dateRangePicker.setSecondDate(this, searchEntryOutput.bitisTarihi);
		// The form opens with the range from baslangicTarihi to bitisTarihi already filled in.
		dateRangePicker.setText(searchEntryOutput.baslangicTarihi, searchEntryOutput.bitisTarihi);

		String language = PreferenceStore2.getString3(this, "languagePref");
		// A missing or empty preference falls back to "tr"; a stored "en" gives new Locale("en")
		// for the pickers.
		if(TextUtils.isEmpty(language))
			language = "tr";
		Locale preferredLocale = new Locale(language);
		dateRangePicker.initPickers(this, searchEntryOutput.baslangicTarihi, searchEntryOutput.bitisTarihi, preferredLocale);

		dateRangePicker.setEnablePastDates(true, true);

		DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
		// The validators list is created only if absent, so any validators already on the view are
		// kept.
		if (dateRangePicker.validators == null) {
			dateRangePicker.validators = new ArrayList<>();
		}
		dateRangePicker.validators.add(dateOrderValidator);
		// Both pickers are bounded by minDate and bitisTarihi, so the initial end date is also the
		// latest date either picker can select.
		dateRangePicker.setMinDateForFirstPicker(searchEntryOutput.minDate);
		dateRangePicker.setMaxDateForFirstPicker(searchEntryOutput.bitisTarihi);
		dateRangePicker.setMinDateForSecondPicker(searchEntryOutput.minDate);
		dateRangePicker.setMaxDateForSecondPicker(searchEntryOutput.bitisTarihi);
		
		creditTypeSelector = (SelectorView) contentView49.findViewById(R.id.standbysearch_credit_type_selector);
        creditTypeSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				// The popup is not shown while the activity is stopped.
				if (activityStatus != ActivityStatus.STOPPED) {
					creditTypePopup.show();
				}
			}
		});

		// First call at creation; the selector is shown at once because the date search is
		// preselected.
		populateCreditTypes(searchEntryOutput.creditTypeList);

        applicationIdInput = (SimpleInputView) contentView49.findViewById(R.id.standbysearch_applicationid_input_view);
        applicationIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input, at most 17 characters.
        applicationIdInput.setMaxLength(17);

        EqualToValidator singleErrorValidator = new EqualToValidator("", getResources().getString(2131104317));
        // As with the date picker, the list is created only if absent, and the validator is
        // appended.
        if (applicationIdInput.validators == null) {
            applicationIdInput.validators = new ArrayList<>();
        }
        applicationIdInput.validators.add(singleErrorValidator);

		return contentView49;
	}

	@Override
	public final int getBackgroundResId() {
		return  2130837609;
	}
	
	@Override
	public final void applySavedData(BaseOutputBean arg0, BaseOutputBean arg1) {
		searchEntryOutput = (StandbyCreditApplicationTrackingSearchEntryNwMobileOutput) arg0;								
	}
	
	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}
	
	private void populateCreditTypes(List<ComboOutputData> productList) {
		
		creditTypeSelector.reset();
		// A new dialog replaces any earlier one on each call; its listener ignores items that are
		// not ComboOutputData.
		creditTypePopup = new ComboPickerDialog(this, productList, true);
		creditTypePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public final void onItemSelected(int position, Object item) {
				if (item instanceof ComboOutputData) {
					creditTypeSelector.setDataObject(item);
					ComboOutputData customSelector = (ComboOutputData) item;
					creditTypeSelector.setValueText(customSelector.displayName);
					selectedCreditType =  customSelector.displayValue;
				}
			}
		});
		
		// Preselection reads searchEntryOutput.creditTypeList, the same list both callers pass in.
		// If several entries are marked, the last one wins: with entries 1 and 3 marked,
		// selectedIndex ends as 3.
		if (searchEntryOutput != null && searchEntryOutput.creditTypeList != null) {
			for (int i = 0; i < searchEntryOutput.creditTypeList.size(); i++) {
				ComboOutputData item = searchEntryOutput.creditTypeList.get(i);
				if (item.selectedItem) {
					creditTypeSelector.setValueText(item.displayName);
					creditTypeSelector.setDataObject(item);
					creditTypePopup.selectedIndex = i;
					selectedCreditType =  item.displayValue;
				}
			}
		}

		creditTypeSelector.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void onPagePause() {
		boolean tabletView = GBApplication.isTablet();
		// The keyboard is set to stay hidden; phones resize the window and tablets pan it.
		if (!tabletView) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}

	
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		
		StandbyCreditApplicationTrackingSearchListNwMobileInput input = new StandbyCreditApplicationTrackingSearchListNwMobileInput();
		String searchType;

        if (applicationIdSearch) {
            // The search type sent is the displayValue of the chosen radio option, index 0 for
            // number search and index 1 for date search.
            searchType = searchEntryOutput.creditSearchTypeList.get(0).displayValue;
            if (applicationIdInput.getVisibility() == View.VISIBLE) {
                String applicationId = applicationIdInput.getValue();
                // A null, empty or whitespace-only number leaves basvuruNumarasi unset; for
                // example "   " is not sent, while other values are sent untrimmed.
                boolean dataInvalid = applicationId == null || applicationId.equalsIgnoreCase("") || applicationId.trim().equalsIgnoreCase("");
                if (!dataInvalid) {
					input.basvuruNumarasi = applicationIdInput.getValue();
                }
            }
        } else {
            searchType = searchEntryOutput.creditSearchTypeList.get(1).displayValue;
            // Dates and type are sent only for inputs that are visible.
            if (dateRangePicker.getVisibility() == View.VISIBLE) {
                input.baslangicTarihi = dateRangePicker.firstPicker.getValue();
                input.bitisTarihi = dateRangePicker.secondPicker.getValue();
            }
            if (creditTypeSelector.getVisibility() == View.VISIBLE) {
				input.basvuruTuru = selectedCreditType;
            }
        }
        input.aramaTipi = searchType;

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditApplicationTrackingSearchListMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean response) {
				StandbyCreditApplicationTrackingSearchListNwMobileOutput serviceOutput = (StandbyCreditApplicationTrackingSearchListNwMobileOutput) response;

				// With a single match the list screen is skipped: the detail model takes
				// oneRecordDetail and the first list row.
				if(serviceOutput.hasOneApplicationData){
					StandbyCreditApplicationTrackingDetailNwMobileModelOutput outputModel = new StandbyCreditApplicationTrackingDetailNwMobileModelOutput();
					outputModel.statusDetails = serviceOutput.oneRecordDetail;
					// Requires applicationList to have at least one entry whenever
					// hasOneApplicationData is true.
					outputModel.creditDetails = serviceOutput.applicationList.get(0);
					new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/searchlist/detail", outputModel, false);
				} else {
                    if(applicationIdSearch){
                        String messageTitle = getResources().getString(2131105686);
                        String message = serviceOutput.applicationListNoDataText;
                        // The service's no-data text is used when present; when it is null, a
                        // fixed resource string replaces it.
                        if(message == null) {
                            message = getResources().getString(2131104959);
                        }
                        final GTDialog dialog = showInfoDialog(messageTitle, message);
                        // The button only dismisses the dialog, leaving the user on the form to
                        // change the number.
                        dialog.buttonListener = new GTDialog.ButtonListener() {

                            @Override
                            public final void onButtonClick(int whichButton) {
                                dialog.dismiss();
                            }
                        };

                    } else {
						// Date searches pass the whole service output to the list route, using the
						// request code looked up for that same route.
						new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationSearchNwActivity.this)).navigateToPage("cs//appl/standbycreditapplicationtrackingnw/searchlist", serviceOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtrackingnw/searchlist"));
                    }

                }
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		
	}
	
}
