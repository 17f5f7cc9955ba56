/*
 * Drives an entry screen where the user edits a vehicle record: a read-only class label, a plate
 * input, minimum-limit and automatic-payment amount pickers, a withdraw account or card selector,
 * and email and phone pickers. applySavedData stores the server response in entryOutput, and
 * createContentView then inflates the layout, wires the email and phone handlers, and fills the
 * controls through populateViews. When there is no usable account it shows an add button instead.
 * onSubmit reads every control back through contentGroup into an OgsUpdateConfirmInput and
 * launches the confirm call. onEvent keeps the withdraw selector in step with account-selection
 * events, and onSubmit later reads that selection.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.OgsUpdateConfirmBinding;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.hgs.OgsUpdateConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;
import com.solrotro.pfm.output.payments.hgs.OgsUpdateConfirmOutput;
import com.solrotro.pfm.output.payments.hgs.OgsUpdateEntryOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements EventListener so that selection events from the account selector arrive in onEvent.
 */
public class OgsUpdateActivity extends BaseTransactionEntryActivity implements EventListener
{
	SelectorView phonePicker;
	SelectorView autoPaymentPicker;
	SelectorView minLimitPicker;
	PrefilledLabelListView prefilledLabelList;
	PlateInputView plateInput;
	AccountSelectorView withdrawAccountSelector;
	SelectorView emailPicker;
    /**
     * Server response behind every picker; the click handlers read it when clicked, so
     * applySavedData must run before createContentView.
     */
    OgsUpdateEntryOutput entryOutput;
    private boolean  loaded     = false;
    /**
     * Stored by applySavedData alongside entryOutput.
     */
    private KgsogsProductListMobileOutput productList;
    /**
     * Root of the inflated layout; populateViews and onSubmit look up every control through it, so
     * it is set first in createContentView.
     */
    private ViewGroup         contentGroup;

	/**
	 * Both casts throw ClassCastException if the caller passes other bean types.
	 */
	@Override
	public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean productsOutputBean)
	{
		this.entryOutput = (OgsUpdateEntryOutput) outputBean;
		this.productList = (KgsogsProductListMobileOutput) productsOutputBean;
	}
	
	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeOGS;
	}
	
	
	/**
	 * Inflates the layout and attaches click handlers to the email and phone pickers. It then
	 * either adds the header add button (no available account) or builds the account and card
	 * section lists and fills the controls.
	 */
	@Override
	public final View createContentView()
	{
		this.contentGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ogs_update, null);
		this.emailPicker = (SelectorView) this.contentGroup.findViewById(R.id.emailPickerControl);

		// Three outcomes on click: a picker when webList has entries, an offer to add an email for
		// non-corporate users, or an error dialog for corporate users.
		emailPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				if (entryOutput.webList != null && entryOutput.webList.size() != 0) {
					final SelectorView selector = (SelectorView) findViewById(R.id.emailPickerControl);
					final OgsUpdateActivity activity = OgsUpdateActivity.this;
					final MTVConstants.MTVPickerTypeSelectionEnum vehicleType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
					// The list comes from the selector, which populateViews fills from
					// entryOutput.webList, so it holds the same ComboOutputData objects whose
					// selectedItem flags are changed below.
					final List dataSource = (List) selector.getDataSource();
					final ComboPickerDialog pickerDialog = new ComboPickerDialog(activity, dataSource);
					// preselect the item already marked as selected
					for (int i = 0; i < dataSource.size(); ++i) {
						final Object o = dataSource.get(i);
						if (o instanceof ComboOutputData && ((ComboOutputData) o).selectedItem) {
							pickerDialog.selectedIndex = i;
							break;
						}
					}
					// Changes the selection only when the new item differs; the current
					// displayValue is trimmed but the new one is not, so " 5" against "5" counts
					// as the same and nothing changes.
					pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
						@Override public void onItemSelected(final int n, final Object o) 							{

							ComboOutputData comboOutputData;

							if (o instanceof ComboOutputData) {
								comboOutputData = (ComboOutputData) o;
								ComboOutputData comboOutputData2 = null;
								final Object dataObject = selector.getDataObject();
								if (dataObject != null && dataObject instanceof ComboOutputData) {
									comboOutputData2 = (ComboOutputData) dataObject;
								}
								// With no current object, the chosen item is marked and shown
								// directly; no other item's flag is cleared.
								if (comboOutputData2 != null) {
									if (!comboOutputData2.displayValue.trim().equals(comboOutputData.displayValue)) {
										comboOutputData2.selectedItem = false;
										comboOutputData.selectedItem = true;
										selector.setValueText(comboOutputData.displayName);
										selector.setDataObject(comboOutputData);
									}
								} else {
									comboOutputData.selectedItem = true;
									selector.setValueText(comboOutputData.displayName);
									selector.setDataObject(comboOutputData);
								}
							}
						}
					});
					// The dialog is skipped while the activity is stopped, so the click then has
					// no visible effect.
					if (OgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
						pickerDialog.show();
					}
					return;
				}
				if (!SessionManager.getInstance().currentUserInfo.corporate) {
					final OgsUpdateActivity activity = OgsUpdateActivity.this;
					// Two-button dialog; the title, message and button texts come from string
					// resources.
					final GTDialog gtDialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(2131105686), activity.getResources().getString(2131101623), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(2131103118), activity.getResources().getString(2131100536));
					gtDialog.buttonListener = new GTDialog.ButtonListener() {
						@Override public void onButtonClick(final int n) {
							// Button code -1 opens the email entry route with a return route set,
							// so that page can lead back to the list route; any other code just
							// dismisses the dialog.
							if (n == -1) {
								final MailEntryPageInitializationParameters pageInitParams = new MailEntryPageInitializationParameters();
								pageInitParams.activityNavigationUrltoReturn = "cs//pymnt/hgsogs/list";
								new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)OgsUpdateActivity.this)).launchServiceOrNavigate("cs//appl/emailAddress/new/entry", pageInitParams, false);
							}
							else {
								gtDialog.dismiss();
							}
						}
					};
					if (OgsUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
						final String dialogTag = HGSConstants.DIALOG_TAG;
						// Any Throwable from showing the dialog is caught and dropped, leaving the
						// screen as it was.
						try {
							gtDialog.show(((FragmentActivity)OgsUpdateActivity.this).getSupportFragmentManager(), dialogTag);
						}
						catch (final Throwable t) {
						}
					}
				}
				else
				{
					// Corporate users get an error dialog from a fixed string instead of the
					// add-email offer; it closes with the DISMISS type.
					final ErrorOutput errorOutput = new ErrorOutput();
					final String errorStatusText = OgsUpdateActivity.this.getResources().getString(2131101617);
					errorOutput.setExceptionInfo(errorStatusText);
					OgsUpdateActivity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS,null);
				}
			}
		});
		this.phonePicker = (SelectorView) this.contentGroup.findViewById(R.id.phonePickerControl);
		// Null or empty phoneList gives a single-button notice and returns; otherwise a picker
		// opens that uses the same selection rules as the email picker.
		phonePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				if (entryOutput.phoneList == null || entryOutput.phoneList.size() == 0) {
					final OgsUpdateActivity activity = OgsUpdateActivity.this;
					final GTDialog gtDialog = GTDialog.newInstance(activity.getResources().getString(2131105686), activity.getResources().getString(2131101634), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					gtDialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public void onButtonClick(final int n) {
							// The only button just dismisses the dialog.
							gtDialog.dismiss();
						}
					};
					if (activityStatus != ActivityStatus.STOPPED) {
						final String dialogTag = HGSConstants.DIALOG_TAG;
						try {
							gtDialog.show(((FragmentActivity)OgsUpdateActivity.this).getSupportFragmentManager(), dialogTag);
						}
						catch (final Throwable t) {
						}
					}
					return;
				}
				final SelectorView selector = (SelectorView) findViewById(R.id.phonePickerControl);
				final OgsUpdateActivity activity = OgsUpdateActivity.this;
				final MTVConstants.MTVPickerTypeSelectionEnum vehicleType = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
				final List dataSource = (List) selector.getDataSource();
				// The data source was set from entryOutput.phoneList in populateViews.
				final ComboPickerDialog dialog = new ComboPickerDialog(activity, dataSource);
				// preselect the item already marked as selected
				for (int i = 0; i < dataSource.size(); ++i) {
					final Object o = dataSource.get(i);
					if (o instanceof ComboOutputData && ((ComboOutputData) o).selectedItem) {
						dialog.selectedIndex = i;
						break;
					}
				}
				dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(final int n, final Object o) {
						ComboOutputData comboOutputData;
						if (o instanceof ComboOutputData) {
							comboOutputData = (ComboOutputData)o;
							ComboOutputData comboOutputData2 = null;
							final Object dataObject = selector.getDataObject();
							if (dataObject != null && dataObject instanceof ComboOutputData)
							{
								comboOutputData2 = (ComboOutputData) dataObject;
							}
							if (comboOutputData2 != null)
							{
								if (!comboOutputData2.displayValue.trim().equals(comboOutputData.displayValue))
								{
									comboOutputData2.selectedItem = false;
									comboOutputData.selectedItem = true;
									selector.setValueText(comboOutputData.displayName);
									selector.setDataObject(comboOutputData);
								}
							}
							else
							{
								comboOutputData.selectedItem = true;
								selector.setValueText(comboOutputData.displayName);
								selector.setDataObject(comboOutputData);
							}
						}
					}
				});
				// Like the other dialogs, it is not shown while the activity is stopped.
				if (activityStatus != ActivityStatus.STOPPED) {
					dialog.show();
				}
			}
		});
		// In this branch populateViews is not called, so the pickers get no data sources;
		// getContentConfig reports the same hasNoAvailableAccount flag as the empty state.
		if (entryOutput.hasNoAvailableAccount)
		{
			if (!SessionManager.getInstance().currentUserInfo.corporate)
			{
				// The toolbar menu is cleared before the single add button is registered.
				this.clearToolbarMenu();
				final HeaderButton headerButton = new HeaderButton();
				// The "ADD" tag is the key that onHeaderButtonClicked matches.
				headerButton.tag = "ADD";
				headerButton.iconResId = 2130837978;
				this.headerButtons.put("ADD", headerButton);

			}
		}
		else
		{
			if (entryOutput != null)
			{


				// A fresh list is assigned before filling, so rebuilding (populateViews does this
				// again) replaces the section items instead of appending duplicates. transAccounts
				// must be non-null.
				if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.accountContainer != null)
				{
					entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
					entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
					for (int i = 0; i < entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.size(); i++)
					{

						final TransAccountMobileOutput productOutputData = entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
						// Each account is wrapped with the shared section title and a type string
						// that marks it as an account row.
						final SectionListItem sectionListItem = new SectionListItem(productOutputData, entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
						entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(sectionListItem);

					}
				}


				// Same as the account section above, but for transCards, with the card type
				// string; transCards must be non-null.
				if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.cardContainer != null)
				{
					entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
					entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
					for (int i = 0; i < entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); i++)
					{
						final TransCardMobileOutput productOutputData = entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(i);
						final SectionListItem sectionListItem = new SectionListItem(productOutputData, entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
						entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(sectionListItem);
					}
				}

				populateViews();
			}
		}

        return contentGroup;
	}
	
	/**
	 * Sets the inherited needChangeKey flag as soon as the bundle is ready, before the layout is
	 * built.
	 */
	@Override
	protected final void onBundleReady(final Bundle savedInstanceState)
	{
		needChangeKey = true;
	}

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);
	}

	/**
	 * On phones only, the pause resets the soft input mode to resize the window and keep the
	 * keyboard hidden.
	 */
	@Override
	protected final void onPagePause()
	{
		if (!GBApplication.isTablet())
		{
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}


	/**
	 * The empty-state flag is always hasNoAvailableAccount. Corporate users get their own text
	 * resource and no add-account action, while other users get showAddAccount set to true.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {

		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131101548, 2130838232, true);
		}
		EmptyStateModel emptyStateModel = new EmptyStateModel(entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
		emptyStateModel.showAddAccount = true;
		return emptyStateModel;
	}

	@Override
	protected final void onSubmit()
	{
		// The base submit runs first, before any control is read.
		super.onSubmit();
		OgsUpdateConfirmInput confirmInput = new OgsUpdateConfirmInput();
		plateInput = (PlateInputView)contentGroup.findViewById(R.id.plate_control);
		// The plate is the three parts joined with no separator: city "34", letters "AB" and
		// number "123" give "34AB123".
		confirmInput.plakaText = plateInput.cityEditText.getText().toString() + plateInput.letterEditText.getText().toString() + plateInput.numberEditText.getText().toString();
		minLimitPicker = (SelectorView)contentGroup.findViewById(R.id.minLimitPickerControl);

		// Without a selected item, altLimit stays unset. populateViews sets one only when an entry
		// matches altLimit; otherwise the user must have picked one before submitting.
		String pickerValue = minLimitPicker.getDataObject() != null ? ((ComboOutputData)minLimitPicker.getDataObject()).displayValue : null;

		// A displayValue that BigDecimal cannot parse is swallowed, leaving altLimit unset just as
		// when nothing is selected; "150" becomes 150.
		if (pickerValue != null)
		{
			try
			{
				confirmInput.altLimit = new BigDecimal(pickerValue);
			}
			catch (Exception e)
			{
			}
		}

		autoPaymentPicker = (SelectorView)contentGroup.findViewById(R.id.autoPaymentPickerControl);
		pickerValue = autoPaymentPicker.getDataObject() != null ? ((ComboOutputData)autoPaymentPicker.getDataObject()).displayValue : null;
		// Same parsing rule for the automatic-payment amount; unparsable text leaves
		// otomatikOdemeTutari unset.
		if (pickerValue != null)
		{
			try
			{
				confirmInput.otomatikOdemeTutari = new BigDecimal(pickerValue);
			}
			catch (Exception e)
			{
			}
		}
		// The phone selection fills two fields: telefon gets displayValue and displaytelefon gets
		// displayName. Each stays unset when nothing is selected.
		phonePicker = (SelectorView)contentGroup.findViewById(R.id.phonePickerControl);
		if (phonePicker.getDataObject() != null)
		{
			confirmInput.telefon = ((ComboOutputData)phonePicker.getDataObject()).displayValue;
		}
		emailPicker = (SelectorView)contentGroup.findViewById(R.id.emailPickerControl);
		if (emailPicker.getDataObject() != null)
		{
			confirmInput.email = ((ComboOutputData)emailPicker.getDataObject()).displayValue;
		}
		if (phonePicker.getDataObject() != null)
		{
			confirmInput.displaytelefon = ((ComboOutputData)phonePicker.getDataObject()).displayName;
		}
		withdrawAccountSelector = (AccountSelectorView)contentGroup.findViewById(R.id.withdrawAccountSelector);

		// A card object sends its itemValue as card; any other object is cast to
		// TransAccountMobileOutput, so the selector must hold one of these two types.
		if (withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput)
		{
			confirmInput.card = ((TransCardMobileOutput)withdrawAccountSelector.getDataObject()).itemValue;
		}
		else
		{
			confirmInput.account = ((TransAccountMobileOutput)withdrawAccountSelector.getDataObject()).itemValue;
		}

		final WeakReference<BaseActivity> activityReference = new WeakReference<BaseActivity>(this);
		final AccountDetailNavigator launcher = new AccountDetailNavigator(activityReference);

		// On success the output is cast to OgsUpdateConfirmOutput and the confirm page opens with
		// the updateOgs row type. No error callback is passed; the errors follow the
		// transaction-confirm handling behaviour.
		launcher.launch(confirmInput, new OgsUpdateConfirmBinding(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(final BaseOutputBean outputBean)
			{
				final OgsUpdateConfirmOutput successOutputBean = (OgsUpdateConfirmOutput) outputBean;
				final WeakReference<BaseActivity> activityReference = new WeakReference<BaseActivity>(OgsUpdateActivity.this);
				final AccountDetailNavigator launcher = new AccountDetailNavigator(activityReference);
				launcher.openTransactionConfirm(RowTypeConstants.updateOgs, successOutputBean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		// Runs as soon as launch returns, not after the service answers.
		plateInput.setNextFocusDownId(R.id.withdrawAccountSelector);
	}
	
	
	/**
	 * Copies the flagged item into the selector. The loop does not break, so if several items are
	 * flagged the last one wins. If none is flagged, or the data source is null, the selector is
	 * left as it was. The data source must be an ArrayList of ComboOutputData.
	 */
	private static void selectDefaultItem(final SelectorView withdrawAccountSelector)
	{
		// ctr follows the loop position, so setSelectedIndex gets the item's index in the list.
		int ctr = 0;
		final ArrayList<ComboOutputData> sourceList = (ArrayList<ComboOutputData>)withdrawAccountSelector.getDataSource();
		if (sourceList == null)
		{
			return;
		}

		for (ComboOutputData productOutputData : sourceList)
		{
			if (productOutputData.selectedItem)
			{
				withdrawAccountSelector.setDataObject(productOutputData);
				withdrawAccountSelector.setSelectedIndex(ctr);
				withdrawAccountSelector.setValueText(productOutputData.displayName);
			}
			ctr++;
		}

	}
	/**
	 * Fills every control from entryOutput, in this order: prefilled label, plate, the two amount
	 * pickers with their dialogs, the withdraw selector, then email and phone. It dereferences
	 * plakaNo, minimumAmount, automaticAmount, altLimit and otomatikOdemeTutari without null
	 * checks, so the response must carry them.
	 */
	private void populateViews()
	{

		prefilledLabelList = (PrefilledLabelListView)contentGroup.findViewById(R.id.prefilledLabelListView);

		ArrayList<ComboItem> prefilledItems = new ArrayList<ComboItem>();
		// aracSinifi is the only source of prefilled items; when it is empty the whole list view
		// is hidden.
		if (!TextUtils.isEmpty(entryOutput.aracSinifi))
		{
			ComboItem item = new ComboItem();
			item.displayName = getResources().getString(2131105617);
			item.displayValue = entryOutput.aracSinifi;
			prefilledItems.add(item);
		}
		if (prefilledItems.isEmpty())
		{
			prefilledLabelList.setVisibility(View.GONE);
		}
		else
		{
			prefilledLabelList.addItems(prefilledItems);
		}
		plateInput = (PlateInputView)contentGroup.findViewById(R.id.plate_control);
		plateInput.setLabelText(getResources().getString(2131104310));
		plateInput.setPlateCity(entryOutput.plakaNo.plateCity);
		plateInput.setPlateLetters(entryOutput.plakaNo.plateLetters);
		plateInput.setPlateNumbers(entryOutput.plakaNo.plateNumber);
		// The listener is empty, so gaining focus in the plate fields triggers nothing here.
		plateInput.setOnInputsFocusGainedListener(new PlateInputView.InputsFocusGainedListener()
		{
		});
		// After the loop, i holds the index of the matching entry, or the list size when none
		// matches, and it becomes the dialog's selectedIndex.
		int i = 0;
		minLimitPicker = (SelectorView)contentGroup.findViewById(R.id.minLimitPickerControl);
		minLimitPicker.setDataSource(entryOutput.minimumAmount);
		for (ComboOutputData productOutputData : entryOutput.minimumAmount)
		{
			// The match is on exact text: altLimit 100.00 gives "100.00", which does not equal an
			// entry of "100", so nothing is preselected.
			if (productOutputData.displayValue.equals(entryOutput.altLimit.toPlainString()))
			{
				minLimitPicker.setDataObject(productOutputData);
				minLimitPicker.setValueText(productOutputData.displayName);
				break;
			}
			i++;
		}

		// The dialog is built once and reused on every click. Its listener finds the picker again
		// through contentGroup and replaces the data object and the text.
		final ComboPickerDialog minLimitDialog = new ComboPickerDialog(this, entryOutput.minimumAmount);
		minLimitDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public void onItemSelected(final int index, final Object component)
			{
				if(component instanceof ComboOutputData)
				{
					final ComboOutputData selectedItem = (ComboOutputData)component;
					final SelectorView minLimitPicker = (SelectorView)contentGroup.findViewById(R.id.minLimitPickerControl);
					minLimitPicker.setDataObject(selectedItem);
					minLimitPicker.setValueText(selectedItem.displayName);
				}
			}
		});
		minLimitDialog.selectedIndex = i;

		minLimitPicker.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// A click while the activity is stopped does nothing.
				if (activityStatus != ActivityStatus.STOPPED)
				{
					minLimitDialog.show();
				}

			}

		});

		// i is reset so the automatic-payment index is counted from zero.
		i = 0;
		autoPaymentPicker = (SelectorView)contentGroup.findViewById(R.id.autoPaymentPickerControl);
		autoPaymentPicker.setDataSource(entryOutput.automaticAmount);


		for (ComboOutputData productOutputData : entryOutput.automaticAmount)
		{
			// Same exact-text match as above, against otomatikOdemeTutari.toPlainString().
			if (productOutputData.displayValue.equals(entryOutput.otomatikOdemeTutari.toPlainString()))
			{
				autoPaymentPicker.setDataObject(productOutputData);
				autoPaymentPicker.setValueText(productOutputData.displayName);
				break;
			}
			i++;
		}


		// Built once like minLimitDialog; its index comes from the loop above.
		final ComboPickerDialog autoPaymentDialog = new ComboPickerDialog(this, entryOutput.automaticAmount);

		autoPaymentDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
		{
			@Override
			public void onItemSelected(final int index, final Object component)
			{
				if(component instanceof ComboOutputData)
				{
					final ComboOutputData selectedItem = (ComboOutputData)component;
					final SelectorView autoPaymentPicker = (SelectorView)contentGroup.findViewById(R.id.autoPaymentPickerControl);
					autoPaymentPicker.setDataObject(selectedItem);
					autoPaymentPicker.setValueText(selectedItem.displayName);

				}
			}
		});
		autoPaymentDialog.selectedIndex = i;
		autoPaymentPicker.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				if (activityStatus != ActivityStatus.STOPPED)
				{
					autoPaymentDialog.show();
				}

			}

		});



		withdrawAccountSelector = (AccountSelectorView)contentGroup.findViewById(R.id.withdrawAccountSelector);

		// The section lists are rebuilt here with fresh lists, so running after
		// createContentView's own build still leaves one item per account and card.
		if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.accountContainer != null)
		{
			entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
			entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(2131102905);
			for (i = 0; i < entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.size(); i++)
			{

				final TransAccountMobileOutput productOutputData = entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
				final SectionListItem sectionListItem = new SectionListItem(productOutputData, entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
				entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(sectionListItem);

			}
		}


		if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.cardContainer != null)
		{
			entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
			entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(2131102909);
			for (i = 0; i < entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); i++)
			{
				final TransCardMobileOutput productOutputData = entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(i);
				final SectionListItem sectionListItem = new SectionListItem(productOutputData, entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
				entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(sectionListItem);
			}
		}
		// The container is handed to the selector with the paymentOgs row type, after both section
		// lists exist.
		withdrawAccountSelector.setAccountCardContainer(entryOutput.accountsAndCardsContainer, RowTypeConstants.paymentOgs);




		emailPicker = (SelectorView)contentGroup.findViewById(R.id.emailPickerControl);
		// Picks the item flagged selectedItem in webList, if any, as described on
		// selectDefaultItem; a null webList leaves the picker empty.
		emailPicker.setDataSource(entryOutput.webList);
		SelectorView phonePicker2 = emailPicker;
		MTVConstants.MTVPickerTypeSelectionEnum mtvPickerTypeSelectionEnum = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleType;
		selectDefaultItem(phonePicker2);


		phonePicker = (SelectorView)contentGroup.findViewById(R.id.phonePickerControl);
		// phoneList feeds both this picker and the click-time emptiness check; the default is the
		// flagged item, as for email.
		phonePicker.setDataSource(entryOutput.phoneList);
		phonePicker.setLabelText(getResources().getString(2131103116));
		phonePicker2 = phonePicker;
		mtvPickerTypeSelectionEnum = MTVConstants.MTVPickerTypeSelectionEnum.MTVPickerTypeSelectionVehicleModel;
		selectDefaultItem(phonePicker2);
	}


	/**
	 * The base handler runs first; the "ADD" tag opens the current-account opening route, with a
	 * request code looked up from that same route.
	 */
	@Override
	protected final void onHeaderButtonClicked(String whichButton)
	{
		super.onHeaderButtonClicked(whichButton);
		if ("ADD".equals(whichButton))
		{
			CurrentAccountOpenPageInitializationParameters pageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
			pageInitializationParameters.isFromInQuiry = true;
			// Marks the account-open page as reached from the payments flow.
			pageInitializationParameters.whereFrom = "FROM_PAYMENTS";
			new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, pageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
		}
	}

	/**
	 * Runs when the account selector reports a choice. The index is always applied, the list only
	 * when source is non-null, and the data object only for an account or a card; any other
	 * eventParams keeps the previous object, which onSubmit then reads.
	 */
	@Override
	public final void onEvent(AccountSelectorView source, Object eventParams, int selectedAccount,Object list, List<Integer> temp)
	{
		SelectorView withdrawAccountSelector = (SelectorView)this.contentGroup.findViewById(R.id.withdrawAccountSelector);
		withdrawAccountSelector.setSelectedIndex(selectedAccount);
		if (source != null) {
			withdrawAccountSelector.setDataSource(list);
		}

		if (eventParams != null) {
			if (eventParams instanceof TransAccountMobileOutput) {
				withdrawAccountSelector.setDataObject(eventParams);
				return;
			}
			if (eventParams instanceof TransCardMobileOutput) {
				withdrawAccountSelector.setDataObject(eventParams);
			}

		}
	}
}
