/*
 * Entry screen for querying promissory notes, either by a numeric reference number or by criteria:
 * a due-date range, note state, listing type or currency, debtor name and an amount range. A saved
 * output bean fills the state, listing-type and currency pickers and the default dates. The
 * account or firm picked on a separate selection page comes back through SessionStore in
 * onActivityResult, and that choice decides which picker criteria mode shows. On submit the form
 * is validated, the chosen values are written into that same output object and copied into a list
 * request. When the call succeeds, the notes list page opens with both the request and the
 * response.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CheckAndNotesAccountSelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NotePaymentListPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyNotesDetailedListInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotesDetailedListOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AmountDifferenceValidator;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.MyNotesDetailedListBinding;
import app.core.MyPromissoryNotesContainerWithIdBinding;
import core.NavigationTarget;
import app.core.PatternValidator;
import app.core.RequestType;
import app.core.YearsBeforeValidator;

/**
 * Keeps one MyNotesDetailedListOutput, notesOutput, as both the source of picker data and the
 * carrier of the user's query values; onSubmit overwrites its query fields before building the
 * request.
 */
public class MyPromissoryNotesEntryActivity extends BaseTransactionActivity
{
	/**
	 * Index of the account chosen on the selection page, -1 while none is chosen; it is read from
	 * SessionStore for the all-accounts option, reset to -1 for the other options, and passed back
	 * on the next selection.
	 */
	int						selectedAccountIndex	= -1;
	/**
	 * Current account option; onActivityResult replaces it with the value from SessionStore, and
	 * it decides which picker criteria mode shows and which branch onSubmit takes. A null or empty
	 * value makes onSubmit fall back to the myAccounts string.
	 */
	public String			accountOptionKey		= "TUM_HESAPLARIM";
	private SelectorView	accountSelectionView;
	/**
	 * Starts as an empty object and is replaced by the account returned from the selection page;
	 * the related-firm and my-accounts options set it to null.
	 */
	TransAccountMobileOutput	selectedAccount			= new TransAccountMobileOutput();
	/**
	 * Set only for the related-firm option, whose tagCode onSubmit sends as iliskiliFirmalar; that
	 * option expects a firm to have been returned through SessionStore.
	 */
	TagMobileOutput			selectedFirm			= null;
	/**
	 * Numeric reference input, shown only in reference mode; onActivityResult checks its
	 * visibility to tell which mode is active.
	 */
	private SimpleInputView	referenceNo_control;

	private DateRangePickerView			corporateDateRangePickerView;
	SelectorView			notes_state_picker_selector;
	ComboPickerDialog			notesStateDialog;
	SelectorView			notes_list_type_picker_selector;
	ComboPickerDialog			notesListTypeDialog;
	private SimpleInputView	debtor_name_control;
	AmountView				min_amount_view;
	AmountView				max_amount_view;
	SelectorView			currency_picker_selector;
	ComboPickerDialog			currencyDialog;
	/**
	 * Held per instance, so each new screen starts in reference mode. It
	 * starts true to match the reference-number radio item, which is preselected.
	 */
	private boolean	referenceSearchMode	= true;

	/**
	 * Feeds the pickers and default dates and is reused in onSubmit to hold the query values; it
	 * is null until applySavedData or fetchNotesOutput sets it, and the account selector ignores
	 * taps while it is null.
	 */
	private MyNotesDetailedListOutput	notesOutput;

	@Override
	public void applySavedData(final BaseOutputBean savedBaseOutputBean, final BaseOutputBean savedBaseInputBean)
	{
		super.applySavedData(savedBaseOutputBean, savedBaseInputBean);
		// onLayoutReady builds the pickers and default dates only when this has been set.
		notesOutput = (MyNotesDetailedListOutput) savedBaseOutputBean;
	}

	@Override
	public IntValued getHowToType()
	{
		return HowToType.HowToTypeMyPromissoryNotes;
	}

	@Override
	protected void onLayoutReady(final Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);

		// Without output, every picker and the date range keep the hidden state set in
		// createContentView.
		if (notesOutput != null)
		{
			if ((notesOutput != null) && (notesOutput.notesStateList != null) && (notesOutput.notesStateList.size() > 0))
			{
				// Item 0 is preselected in both the selector and the dialog, so a submit without a
				// pick still sends a value; a null or empty list hides the selector instead.
				final List<ComboOutputData> notesStateList = notesOutput.notesStateList;
				notes_state_picker_selector.setDataSource(notesStateList);
				notes_state_picker_selector.setSelectedIndex(0);
				notes_state_picker_selector.setDataObject(notesStateList.get(0));
				notes_state_picker_selector.setValueText(notesStateList.get(0).displayName);
				notesStateDialog = new ComboPickerDialog(this, notesStateList);
				notesStateDialog.selectedIndex = 0;
				notesStateDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(final int index, final Object obj)
					{
						// The dialog reports only an index, so the item is looked up in the
						// selector's own data source and the index, text and data object are kept
						// in step.
						clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						final List<?> dataSource = (List<?>) notes_state_picker_selector.getDataSource();
						final ComboOutputData item = (ComboOutputData) dataSource.get(index);
						notes_state_picker_selector.setValueText(item.displayName);
						notes_state_picker_selector.setDataObject(item);
						notes_state_picker_selector.setSelectedIndex(index);
					}
				});

				notes_state_picker_selector.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						// No dialog is shown once the activity has stopped.
						if (activityStatus != ActivityStatus.STOPPED)
						{
							notesStateDialog.show();
						}

					}
				});

			}
			else
			{
				notes_state_picker_selector.setVisibility(View.GONE);
			}
			// corporate date picker.
			final MyNotesDetailedListOutput details = notesOutput;
			try
			{
				// Both due dates arrive as text in the slash date format, and each is parsed to
				// seed its picker. A parse failure skips the rest of this try block, while the
				// string setters below still run.
				final String dateStr1 = details.vadeBasi;
				final Date date1 = DateFormats.slashDateFormat.parse(dateStr1);
				final Calendar cal1 = Calendar.getInstance();
				cal1.setTime(date1);
				corporateDateRangePickerView.initFirstPicker(this, cal1);
				final String dateStr2 = details.vadeSonu;
				final Date date2 = DateFormats.slashDateFormat.parse(dateStr2);
				final Calendar cal2 = Calendar.getInstance();
				cal2.setTime(date2);
				corporateDateRangePickerView.initSecondPicker(this, cal2);
			}
			catch (final Exception e)
			{
			}
			corporateDateRangePickerView.setEnablePastDates(true, true);
			corporateDateRangePickerView.setStartDateStr(details.vadeBasi);
			corporateDateRangePickerView.setFinishDateStr(details.vadeSonu);
			// Created on demand because the view may come without a validator list.
			if (corporateDateRangePickerView.validators == null)
			{
				corporateDateRangePickerView.validators = new ArrayList<>();
			}
			// The start date must not follow the end date; the YearsBeforeValidator below gets 1
			// as its year count with the recordYearValidation message.
			corporateDateRangePickerView.validators.add(new DateOrderValidator(getResources().getString(R.string.invalidDateOrder)));
			if (corporateDateRangePickerView.validators == null)
			{
				corporateDateRangePickerView.validators = new ArrayList<>();
			}
			corporateDateRangePickerView.validators.add(new YearsBeforeValidator(getResources().getString(R.string.recordYearValidation), 1));

			// promissory notes listing type combobox
			if ((notesOutput != null) && (notesOutput.notesListingTypes != null) && (notesOutput.notesListingTypes.size() > 0))
			{
				// Same pattern as the state picker: item 0 is preselected, the dialog is kept in
				// step with the selector, and the selector is hidden when the list is null or
				// empty. In criteria mode this picker shows only for the all-accounts option.
				final List<ComboOutputData> notesListTypeList = notesOutput.notesListingTypes;
				notes_list_type_picker_selector.setDataSource(notesListTypeList);
				notes_list_type_picker_selector.setSelectedIndex(0);
				notes_list_type_picker_selector.setDataObject(notesListTypeList.get(0));
				notes_list_type_picker_selector.setValueText(notesListTypeList.get(0).displayName);
				notesListTypeDialog = new ComboPickerDialog(this, notesListTypeList);
				notesListTypeDialog.selectedIndex = 0;
				notesListTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(final int index, final Object obj)
					{
						clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						final List<?> dataSource = (List<?>) notes_list_type_picker_selector.getDataSource();
						final ComboOutputData item = (ComboOutputData) dataSource.get(index);
						notes_list_type_picker_selector.setValueText(item.displayName);
						notes_list_type_picker_selector.setDataObject(item);
						notes_list_type_picker_selector.setSelectedIndex(index);
					}
				});

				notes_list_type_picker_selector.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						if (activityStatus != ActivityStatus.STOPPED)
						{
							notesListTypeDialog.show();
						}
					}
				});
			}
			else
			{
				notes_list_type_picker_selector.setVisibility(View.GONE);
			}

			// promissory notes currency picker
			if ((notesOutput != null) && (notesOutput.currencyList != null) && (notesOutput.currencyList.size() > 0))
			{
				// Follows the same pattern; in criteria mode the currency picker shows for every
				// option except all accounts.
				final List<ComboOutputData> currencyList = notesOutput.currencyList;
				currency_picker_selector.setDataSource(currencyList);
				currency_picker_selector.setSelectedIndex(0);
				currency_picker_selector.setDataObject(currencyList.get(0));
				currency_picker_selector.setValueText(currencyList.get(0).displayName);
				currencyDialog = new ComboPickerDialog(this, currencyList);
				currencyDialog.selectedIndex = 0;
				currencyDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(final int index, final Object obj)
					{
						clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						final List<?> dataSource = (List<?>) currency_picker_selector.getDataSource();
						final ComboOutputData item = (ComboOutputData) dataSource.get(index);
						currency_picker_selector.setValueText(item.displayName);
						currency_picker_selector.setDataObject(item);
						currency_picker_selector.setSelectedIndex(index);
					}
				});

				currency_picker_selector.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(final View v)
					{
						if (activityStatus != ActivityStatus.STOPPED)
						{
							currencyDialog.show();
						}
					}
				});
			}
			else
			{
				currency_picker_selector.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View createContentView()
	{

		@SuppressLint("InflateParams")
		final ViewGroup baseView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.corporate_my_notes_entry, null);

		// region account entry point
		accountSelectionView = (SelectorView) baseView.findViewById(R.id.accountSelectionView);
		// The placeholder stays until an account or firm comes back from the selection page.
		accountSelectionView.setValueText(getString(R.string.selectAnAccount));
		accountSelectionView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// Without output there are no account cards or firms to offer, so the tap is
				// ignored.
				if (notesOutput == null)
				{
					return;
				}
				final CheckAndNotesAccountSelectionPageInitializationParameters data = new CheckAndNotesAccountSelectionPageInitializationParameters();
				// The current options, firms and selection are passed so the selection page can
				// show what is already chosen. The result comes back through SessionStore and is
				// read in onActivityResult.
				data.accountCardContainer = notesOutput.accountCardContainer;
				data.firmList = notesOutput.releatedCorporationsList;
				data.selectedAccountIndex = selectedAccountIndex;
				data.beforeSelectedAccount = selectedAccount;
				data.selectedFirm = selectedFirm;
				data.accountOption = notesOutput.accountOptions;
				// The request code is looked up from the same path string that names the page.
				new AccountDetailNavigator(new WeakReference<>(MyPromissoryNotesEntryActivity.this)).navigateToPage("cs//acandpr/mychecksnotes/accountselection", data, null, NavigationTarget.findRequestCode("cs//acandpr/mychecksnotes/accountselection"));
			}
		});
		accountSelectionView.setVisibility(View.VISIBLE);
		// endregion
		referenceNo_control = (SimpleInputView) baseView.findViewById(R.id.referenceNo_control);
		referenceNo_control.setLabelText(getString(R.string.referenceNumber));
		referenceNo_control.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (referenceNo_control.validators == null)
		{
			referenceNo_control.validators = new ArrayList<>();
		}
		// Only digits pass, at most 15 of them, in line with the numeric keyboard set above.
		referenceNo_control.validators.add(new PatternValidator("^[0-9]+$", getString(R.string.alert_checkInput)));
		referenceNo_control.setMaxLength(15);
		referenceNo_control.setVisibility(View.VISIBLE);
		// corporate date picker.
		corporateDateRangePickerView = (DateRangePickerView) baseView.findViewById(R.id.corporateDateRangePickerView);
		// Every criteria field starts hidden because reference mode is preselected; the radio
		// listener below shows them.
		corporateDateRangePickerView.setVisibility(View.GONE);
		// promissory notes state combobox
		notes_state_picker_selector = (SelectorView) baseView.findViewById(R.id.notes_state_picker_selector);
		notes_state_picker_selector.setVisibility(View.GONE);
		// promissory notes listing type combobox
		notes_list_type_picker_selector = (SelectorView) baseView.findViewById(R.id.notes_list_type_picker_selector);
		notes_list_type_picker_selector.setVisibility(View.GONE);
		// debtor name control
		debtor_name_control = (SimpleInputView) baseView.findViewById(R.id.debtor_name_control);
		debtor_name_control.setLabelText(getString(R.string.nameSurName));
		debtor_name_control.setVisibility(View.GONE);
		// min amount control
		min_amount_view = (AmountView) baseView.findViewById(R.id.min_amount_view);
		// No currency until an account is chosen; onActivityResult then sets that account's
		// currency on both amount views. Empty amounts pass.
		min_amount_view.setCurrency("");
		min_amount_view.setLabelText(getString(R.string.minAmount));
		min_amount_view.setAllowEmpty(true);
		min_amount_view.setVisibility(View.GONE);
		// max amount control
		max_amount_view = (AmountView) baseView.findViewById(R.id.max_amount_view);
		max_amount_view.setCurrency("");
		max_amount_view.setLabelText(getString(R.string.maxAmount));
		max_amount_view.setAllowEmpty(true);
		max_amount_view.setVisibility(View.GONE);
		// currency picker
		currency_picker_selector = (SelectorView) baseView.findViewById(R.id.currency_picker_selector);
		currency_picker_selector.setVisibility(View.GONE);

		// search by radio button
		final RadioButtonView entityRadio = (RadioButtonView) baseView.findViewById(R.id.queryTypeRadioGroup);

		// The first item is preselected, in step with referenceSearchMode starting true.
		final ArrayList<ComboItem> arrayList = new ArrayList<ComboItem>();
		final ComboItem referenceNo = new ComboItem();
		referenceNo.setDisplayName(getResources().getString(R.string.queryByReferenceNumber));
		referenceNo.setSelectedItem(true);
		arrayList.add(referenceNo);
		final ComboItem criteria = new ComboItem();
		criteria.setDisplayName(getResources().getString(R.string.queryByCriteria));
		arrayList.add(criteria);
		entityRadio.setDataObject(arrayList);

		entityRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(final RadioGroup radioGroup, final int i)
			{
				final View radioButton = radioGroup.findViewById(i);
				// The buttons are told apart by their tags, radio0 for reference number and radio1
				// for criteria; a button with any other tag changes nothing.
				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0"))
				{
					referenceSearchMode = true;
					referenceNo_control.setVisibility(View.VISIBLE);
					corporateDateRangePickerView.setVisibility(View.GONE);
					notes_state_picker_selector.setVisibility(View.GONE);
					notes_list_type_picker_selector.setVisibility(View.GONE);
					debtor_name_control.setVisibility(View.GONE);
					min_amount_view.setVisibility(View.GONE);
					max_amount_view.setVisibility(View.GONE);
					currency_picker_selector.setVisibility(View.GONE);
				}
				else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1"))
				{
					referenceSearchMode = false;
					// Criteria mode shows the listing-type picker for the all-accounts option and
					// the currency picker otherwise, never both; onActivityResult keeps the same
					// rule when the option changes.
					if (getString(R.string.allMyAccounts).equals(accountOptionKey))
					{
						currency_picker_selector.setVisibility(View.GONE);
						notes_list_type_picker_selector.setVisibility(View.VISIBLE);
					}
					else
					{
						notes_list_type_picker_selector.setVisibility(View.GONE);
						currency_picker_selector.setVisibility(View.VISIBLE);
					}
					referenceNo_control.setVisibility(View.GONE);
					corporateDateRangePickerView.setVisibility(View.VISIBLE);
					notes_state_picker_selector.setVisibility(View.VISIBLE);
					debtor_name_control.setVisibility(View.VISIBLE);
					min_amount_view.setVisibility(View.VISIBLE);
					max_amount_view.setVisibility(View.VISIBLE);
				}
			}
		});

		return baseView;
	}

	private void fetchNotesOutput()
	{
		// Reloads the notes output; on success the result replaces notesOutput.
		final MyNotesDetailedListBinding binding = new MyNotesDetailedListBinding();
		new AccountDetailNavigator(new WeakReference<>(this)).launch(null, binding, new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(final BaseOutputBean bean)
			{
				notesOutput = (MyNotesDetailedListOutput) bean;
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private static String displayValueOf(final SelectorView selector, final String fallback)
	{
		// Returns the selected item's displayValue, or the fallback when nothing is selected, so a
		// hidden picker whose list was empty keeps the output's existing value.
		final ComboOutputData item = (ComboOutputData) selector.getDataObject();
		return (item != null) ? item.displayValue : fallback;
	}

	@Override
	protected void onSubmit()
	{
		super.onSubmit();
		attachAmountValidators();
		// attachAmountValidators runs first so the amount checks apply to this submit. The request
		// is built only when validateForm returns true.
		if (validateForm())
		{
			closedFromBackToEntry = true;
			// The amount validators are dropped after a passing check; the next submit attaches
			// them again.
			min_amount_view.clearValidators();
			max_amount_view.clearValidators();
			// This is read even while the picker is hidden. onLayoutReady preselects item 0 when the
			// list is non-empty; with an empty list the output's own value is kept.
			notesOutput.listeTipi = displayValueOf(notes_list_type_picker_selector, notesOutput.listeTipi);
			notesOutput.refNo = referenceNo_control.getValue();

			// A null or empty option falls back to the myAccounts string.
			if ((accountOptionKey == null) || (accountOptionKey.equalsIgnoreCase("") == true))
			{
				notesOutput.hesapOpsiyon = getString(R.string.myAccounts);
			}
			else
			{
				notesOutput.hesapOpsiyon = accountOptionKey;
			}

			// The option decides listeTipi and which target is sent. For example, all accounts in
			// reference mode gives listeTipi D plus the chosen account's itemValue, while in
			// criteria mode it keeps the listing-type picker's value. Related firms and any other
			// option always send D, with only the firm's tagCode or no target set.
			if (notesOutput.hesapOpsiyon.equals(getString(R.string.allMyAccounts)))
			{
				if (referenceSearchMode)
				{
					notesOutput.listeTipi = "D";
				}
				notesOutput.selectedAccountItemValue = selectedAccount.itemValue;
				notesOutput.iliskiliFirmalar = null;
			}
			else if (notesOutput.hesapOpsiyon.equals(getString(R.string.relatedFirmAccounts)))
			{
				notesOutput.listeTipi = "D";
				notesOutput.iliskiliFirmalar = selectedFirm.tagCode;
				notesOutput.selectedAccountItemValue = null;
			}
			else
			{
				notesOutput.listeTipi = "D";
				notesOutput.selectedAccountItemValue = null;
				notesOutput.iliskiliFirmalar = null;
			}

			// Dates, amounts and debtor name are read even in reference mode, when their views are
			// hidden.
			notesOutput.vadeBasi = corporateDateRangePickerView.firstPicker.getValue();
			notesOutput.vadeSonu = corporateDateRangePickerView.secondPicker.getValue();
			notesOutput.altTutar = min_amount_view.getAmount();
			notesOutput.ustTutar = max_amount_view.getAmount();
			notesOutput.senetDurumu = displayValueOf(notes_state_picker_selector, notesOutput.senetDurumu);
			notesOutput.paraBirimi = displayValueOf(currency_picker_selector, notesOutput.paraBirimi);
			notesOutput.borcluAdSoyad = debtor_name_control.getValue();

			// The state picker's position, not its item, picks the listing code. Example: index 2
			// gives the fallaciousNotes string and index 0 an empty code; any index outside 0 to 5
			// leaves listingCode as it was.
			if (notes_state_picker_selector.selectedIndex == 0)
			{
				notesOutput.listingCode = "";
			}
			else if (notes_state_picker_selector.selectedIndex == 1)
			{
				notesOutput.listingCode = getString(R.string.paidNotes);
			}
			else if (notes_state_picker_selector.selectedIndex == 2)
			{
				notesOutput.listingCode = getString(R.string.fallaciousNotes);
			}
			else if (notes_state_picker_selector.selectedIndex == 3)
			{
				notesOutput.listingCode = getString(R.string.rejectedNotes);
			}
			else if (notes_state_picker_selector.selectedIndex == 4)
			{
				notesOutput.listingCode = getString(R.string.vaderedNotes);
			}
			else if (notes_state_picker_selector.selectedIndex == 5)
			{
				notesOutput.listingCode = getString(R.string.returnedNotes);
			}

			// In criteria mode the reference number is dropped from the request and the field is
			// cleared, so only one search kind is sent.
			if (referenceSearchMode == true)
			{
				notesOutput.sorgulama = getString(R.string.refNumber);
			}
			else
			{
				notesOutput.sorgulama = getString(R.string.criteria);
				notesOutput.refNo = null;
				referenceNo_control.setText(null);
			}
			// A local copy of the field, read by the field-by-field copy into the request below.
			final MyNotesDetailedListOutput notesOutput = this.notesOutput;
			final MyNotesDetailedListInput input = new MyNotesDetailedListInput();
			input.iliskiliFirmalar = notesOutput.iliskiliFirmalar;
			input.altTutar = notesOutput.altTutar;
			input.ustTutar = notesOutput.ustTutar;
			input.borcluAdSoyad = notesOutput.borcluAdSoyad;
			input.branchNum = notesOutput.branchNum;
			input.currCode = notesOutput.currCode;
			input.hasNoAvailableRecord = notesOutput.hasNoAvailableRecord;
			input.hesap = notesOutput.hesap;
			input.hesapOpsiyon = notesOutput.hesapOpsiyon;
			input.listeTipi = notesOutput.listeTipi;
			input.listingCode = notesOutput.listingCode;
			input.notesTypeItem = notesOutput.notesTypeItem;
			input.paraBirimi = notesOutput.paraBirimi;
			input.refNo = notesOutput.refNo;
			input.senetDurumu = notesOutput.senetDurumu;
			input.sorgulama = notesOutput.sorgulama;
			input.vadeBasi = notesOutput.vadeBasi;
			input.vadeSonu = notesOutput.vadeSonu;
			input.selectedAccountItemValue = notesOutput.selectedAccountItemValue;
			// On success the list page opens with the response bean and a
			// NotePaymentListPageOutput that carries this request.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MyPromissoryNotesContainerWithIdBinding(RequestType.DEFAULT), new ServiceLauncher.SuccessCallback()
			{
				@Override
				public void onSuccess(final BaseOutputBean bean)
				{
					final NotePaymentListPageOutput data = new NotePaymentListPageOutput();
					data.listInput = input;
					data.selfNote = false;
					data.debtNote = false;
					// The chosen account goes to the list page only for the all-accounts option.
					if (getString(R.string.allMyAccounts).equals(accountOptionKey))
					{
						data.selectedAccount = (TransAccountMobileOutput) accountSelectionView.getDataObject();
					}
					new AccountDetailNavigator(new WeakReference<>(MyPromissoryNotesEntryActivity.this)).navigateToPage("cs//acandpr/mypnotes/list", bean, data, NavigationTarget.findRequestCode("cs//acandpr/mypnotes/list"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent arg0)
	{
		super.onActivityResult(requestCode, resultCode, arg0);
		// Only a RESULT_OK for request code 12 is handled here; other results reach only the base
		// class.
		switch (resultCode)
		{
		case Activity.RESULT_OK:
			switch (requestCode)
			{
			// returning from the account selection page
			case 12:
				// The selection page leaves its answer in SessionStore; a null option leaves the
				// screen as it was.
				accountOptionKey = (String) SessionStore.get("DATA_HOLDER_TAG");
				if (accountOptionKey != null)
				{
					notesOutput.hesapOpsiyon = accountOptionKey;
					if (accountOptionKey.equals(getString(R.string.allMyAccounts)))
					{
						final TransAccountMobileOutput transAcc = (TransAccountMobileOutput) SessionStore.get("DATA_HOLDER_SELECTED_ACCOUNT");
						// The index is kept so the next selection page opens with this account
						// marked.
						selectedAccountIndex = (Integer) SessionStore.get("DATA_HOLDER_SELECTED_ACCOUNT_INDEX");
						selectedFirm = null;
						if (transAcc != null)
						{
							selectedAccount = transAcc;
							// This marks the instance returned through SessionStore, and it is
							// handed back on the next account selection.
							selectedAccount.selected = true;

							if (null != selectedAccount.branchName)
							{
								// Example: branchNum 123, accountNum 4567 and branchName Central
								// show as 123-4567 Central; when branchName is null the nick takes
								// its place.
								accountSelectionView.setValueText(selectedAccount.branchNum + "-" + selectedAccount.accountNum + " " + selectedAccount.branchName);
							}
							else
							{
								accountSelectionView.setValueText(selectedAccount.branchNum + "-" + selectedAccount.accountNum + " " + selectedAccount.nick);
							}

							accountSelectionView.setDataObject(selectedAccount);
							// Amounts are then entered in the chosen account's currency.
							min_amount_view.setCurrency(selectedAccount.currency);
							max_amount_view.setCurrency(selectedAccount.currency);
						}
						// A hidden reference field means criteria mode is on, so the pickers are
						// swapped at once to match the radio rule; in reference mode the radio
						// listener does this when criteria is picked.
						if (referenceNo_control.getVisibility() != View.VISIBLE)
						{
							currency_picker_selector.setVisibility(View.GONE);
							notes_list_type_picker_selector.setVisibility(View.VISIBLE);
						}

					}
					else if (accountOptionKey.equals(getString(R.string.relatedFirmAccounts)))
					{
						// Related-firm option: the output is reloaded, the account choice is
						// cleared, and the firm's tagCode and listing type D are written into the
						// output.
						fetchNotesOutput();
						selectedFirm = (TagMobileOutput) SessionStore.get("DATA_HOLDER_SELECTED_FIRM");
						selectedAccount = null;
						selectedAccountIndex = -1;
						notesOutput.listeTipi = "D";
						notesOutput.iliskiliFirmalar = selectedFirm.tagCode;
						if (referenceNo_control.getVisibility() != View.VISIBLE)
						{
							currency_picker_selector.setVisibility(View.VISIBLE);
							notes_list_type_picker_selector.setVisibility(View.GONE);
						}
						accountSelectionView.reset();
						accountSelectionView.setDataObject(selectedFirm);
						accountSelectionView.setValueText(selectedFirm.tagName);
					}
					else if (accountOptionKey.equals(getString(R.string.myAccounts)))
					{
						// My-accounts option clears both account and firm and puts the placeholder
						// text back on the selector.
						fetchNotesOutput();
						notesOutput.listeTipi = "D";
						selectedFirm = null;
						selectedAccountIndex = -1;
						selectedAccount = null;
						if (referenceNo_control.getVisibility() != View.VISIBLE)
						{
							currency_picker_selector.setVisibility(View.VISIBLE);
							notes_list_type_picker_selector.setVisibility(View.GONE);
						}
						accountSelectionView.reset();
						accountSelectionView.setValueText(getString(R.string.selectAnAccount));
					}
				}
				break;
			}
		}
	}

	/**
	 * Marks which amount view a validate listener belongs to, so each listener can validate the
	 * other view.
	 */
	enum MyPromissoryNotesAmountTypes
	{
		MYPROMISSORYNOTESMINAMOUNT, MYPROMISSORYNOTESMAXAMOUNT
	}

	/**
	 * Attaches the min/max cross check to each amount view that is not GONE, so in reference mode
	 * no amount check runs. It is called from onSubmit and again whenever either view loses focus.
	 */
	void attachAmountValidators()
	{
		final String minAmountTxt = getResources().getString(R.string.alert_minAmount);
		final String maxAmountTxt = getResources().getString(R.string.alert_max_amount);

		if ((min_amount_view != null) && (min_amount_view.getVisibility() != View.GONE))
		{
			final MyPromissoryNotesAmountTypes types = MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT;
			// Losing focus re-runs this method, rebuilding the listeners and validators of both
			// visible views.
			min_amount_view.focusChangedListener = new ViewWithErrorView.FocusChangedListener()
			{
				@Override
				public void onFocusChanged(final boolean hasFocus)
				{
					if (!hasFocus)
					{
						attachAmountValidators();
					}
				}
			};
			min_amount_view.setValidateCalled(new ViewWithErrorView.ValidateCalledListener()
			{
				@Override
				public void onValidateCalled()
				{
					// types is fixed to MIN here, so validating the min view goes on to validate
					// the max view.
					if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT)
					{
						max_amount_view.validate();
					}
					else if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT)
					{
						min_amount_view.validate();
					}
				}
			});
			// Cleared before the add because this method runs on every submit and every focus
			// loss; each validator gets both messages and weak references to both views.
			min_amount_view.clearValidators();
			if (min_amount_view.validators == null)
			{
				min_amount_view.validators = new ArrayList<>();
			}
			min_amount_view.validators.add(new AmountDifferenceValidator(minAmountTxt, maxAmountTxt, new WeakReference<>(min_amount_view), new WeakReference<>(max_amount_view)));
		}

		if ((max_amount_view != null) && (max_amount_view.getVisibility() != View.GONE))
		{
			final MyPromissoryNotesAmountTypes types = MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT;
			max_amount_view.focusChangedListener = new ViewWithErrorView.FocusChangedListener()
			{
				@Override
				public void onFocusChanged(final boolean hasFocus)
				{
					if (!hasFocus)
					{
						attachAmountValidators();
					}
				}
			};
			max_amount_view.setValidateCalled(new ViewWithErrorView.ValidateCalledListener()
			{
				@Override
				public void onValidateCalled()
				{
					// Here types is MAX, so validating the max view goes on to validate the min
					// view.
					if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT)
					{
						max_amount_view.validate();
					}
					else if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT)
					{
						min_amount_view.validate();
					}
				}
			});
			max_amount_view.clearValidators();

			if (max_amount_view.validators == null)
			{
				max_amount_view.validators = new ArrayList<>();
			}
			max_amount_view.validators.add(new AmountDifferenceValidator(minAmountTxt, maxAmountTxt, new WeakReference<>(min_amount_view), new WeakReference<>(max_amount_view)));
		}
	}

}
