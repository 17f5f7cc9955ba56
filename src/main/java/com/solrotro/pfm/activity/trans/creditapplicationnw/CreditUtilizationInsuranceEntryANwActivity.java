/*
 * Drives an Android entry screen where the user picks how an insurance premium is paid, and
 * optionally which account or card pays it, a card installment count and an email address, then
 * submits. applySavedData must run before createContentView, because every view setup reads the
 * stored output bean. createContentView builds and wires the views; the payment-type listener,
 * onEvent and onActivityResult later show, reset or rebuild the selectors. The shared
 * productSelectorHidden flag decides whether the account selector counts at submit time and in
 * getSingleAccountInfo. onSubmit sends a preconfirm request, then either opens a preconfirm page
 * or sends a confirm request and opens the transaction confirm page.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;
import app.core.Validator;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.OutputMobileDataGroupListPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationPreconfirmNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInsuranceEntryANwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationPreconfirmNwMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.ComboPickerDialog;
import app.core.CreditUtilizationConfirmNwBinding;
import app.core.CreditUtilizationPreconfirmMapping;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.ListMembershipValidator;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Implements EventListener so that account selector choices arrive in onEvent, which adjusts the
 * installment selector and re-runs the balance check.
 */
public class CreditUtilizationInsuranceEntryANwActivity extends BaseTransactionActivity implements EventListener
{
	LinearLayout rootLayout;

	private PrefilledSimpleView		insuranceInfoView;
	private PrefilledLabelListView	prefilledLabelListView;
	private PrefilledSimpleView		warningView;

	private PageOpenerView			assuranceInfoPageOpener;

	RadioButtonView					paymentTypeRadioButtons;
	AccountSelectorView				accountSelector;
	SelectorView					installmentCountSelector;

	/**
	 * Matched against the view tag "radio" + index in the payment-type listener; these fields are
	 * static and not final, so changing one changes the matching for every instance.
	 */
	static int						firstRadioIndex		= 0;

	static int						secondRadioIndex	= 1;

	// Email
	private SelectorView			emailSelector;

	private ComboPickerDialog		installmentAdapter;

	private ComboPickerDialog		emailAdapter;

	/**
	 * True when the account selector takes no part in the transaction. When it is true, onSubmit
	 * skips the balance check and sends no account, card or installment, and
	 * showLimitDialogIfExceeded returns false.
	 */
	boolean							productSelectorHidden		= false;

	/**
	 * Holds the result of the latest showLimitDialogIfExceeded call, and is sent as
	 * insuranceKmhPopupShown in the preconfirm input.
	 */
	private boolean					kmhPopupShown				= false;

	/**
	 * Screen data set in applySavedData; onActivityResult later replaces its mailList.
	 */
	CreditUtilizationInsuranceEntryANwMobileOutput	output;

	/**
	 * Non is returned when the account selector holds nothing, or holds an object that is neither
	 * an account nor a card.
	 */
	private enum AccountTypeNwEnum
	{
		Account, Card, Non
	};

	@Override
	public final void applySavedData(BaseOutputBean aLastOutput, BaseOutputBean baseCustomBean)
	{
		output = (CreditUtilizationInsuranceEntryANwMobileOutput) aLastOutput;

		// The selector counts from the start only when the server asks to show it.
		this.productSelectorHidden = !((CreditUtilizationInsuranceEntryANwMobileOutput) aLastOutput).showProductSelector;
	}

	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HowToTypeCreditUtilizationNw;
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo()
	{
		boolean isEnoughBalance = false;
		// Built only for a selected account, not a card, while the selector counts; the premium
		// amount is passed as the amount.
		return !productSelectorHidden
				&& accountSelector.getDataObject() instanceof TransAccountMobileOutput
				? new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(), ((CreditUtilizationInsuranceEntryANwMobileOutput) output).premiumAmount, null, isEnoughBalance, null, false)
				: null;
	}

	@Override
	public final boolean showLimitDialogIfExceeded()
	{
		// Reset first, so that a hidden selector leaves false behind rather than a value from an
		// earlier call.
		kmhPopupShown = false;

		if (this.productSelectorHidden)
			return false;

		kmhPopupShown = super.showLimitDialogIfExceeded();
		return kmhPopupShown;
	}

	@Override
	public final EmptyStateModel getContentConfig()
	{
		// True only when cards are allowed and accounts are not, and then it copies
		// hasNoAvailableAccountCard. For example, accountAllowed=false, cardAllowed=true and
		// hasNoAvailableAccountCard=true give true; any other combination gives false.
		final boolean noAccountCard = !((CreditUtilizationInsuranceEntryANwMobileOutput) output).accountAllowed
				&& ((CreditUtilizationInsuranceEntryANwMobileOutput) output).cardAllowed
				? ((CreditUtilizationInsuranceEntryANwMobileOutput) output).hasNoAvailableAccountCard
				: false;

		final boolean isEmpty;
		final String text72Camp = ((CreditUtilizationInsuranceEntryANwMobileOutput) output).camp72NoDataMessage;

		// isEmpty is true for a null, empty or whitespace-only message; "  " trims to "" and uses
		// the fixed resource text, while any other text is passed through as the message with the
		// final flag true.
		isEmpty = !((text72Camp != null && !text72Camp.equalsIgnoreCase("")) && !(text72Camp.trim().equalsIgnoreCase("")));

		return isEmpty ? new EmptyStateModel(noAccountCard, 2131101186, 2130838232, false)
				: new EmptyStateModel(noAccountCard, ((CreditUtilizationInsuranceEntryANwMobileOutput) output).camp72NoDataMessage,
				2130838232,
				true);
	}

	@Override
	public final View createContentView()
	{
		// Inflates into a fresh LinearLayout; every findViewById below searches inside it, so they
		// must run after the inflate.
		rootLayout = new LinearLayout(this);

		View.inflate(this, R.layout.activity_content_credit_utilization_insurance_entry_a_nw, rootLayout);

		insuranceInfoView = (PrefilledSimpleView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_prefilled_insurance_info_prefilled_simple_control);

		prefilledLabelListView = (PrefilledLabelListView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_prefilled_label_list_view);

		warningView = (PrefilledSimpleView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_credit_common_prefilled_warning_prefilled_simple_control);

		assuranceInfoPageOpener = (PageOpenerView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_assurance_info_page_opener_view);

		paymentTypeRadioButtons = (RadioButtonView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_payment_type_selector);

		accountSelector = (AccountSelectorView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_accountselector);

		installmentCountSelector = (SelectorView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_installment_count_selector);

		emailSelector = (SelectorView) rootLayout
				.findViewById(R.id.credit_utilization_insurance_a_email_list_selector);

		insuranceInfoView.setValueText(getResources().getString(2131101206));

		// The list and the warning read output directly, so output must already be set.
		populatePrefilledList();
		warningView.setValueText(output.creditCommonPrefilledWarning);

		assuranceInfoPageOpener.setOnPageOpenerClicked(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Passes the assurance group list and the how-to value to the assurance info page;
				// the request code is looked up from the same path.
				OutputMobileDataGroupListPageOutput outputMobileDataGroupList = new OutputMobileDataGroupListPageOutput();
				outputMobileDataGroupList.outputMobileDataGroupList = output.assuranceInfoGroupList;
				outputMobileDataGroupList.howToType = HowToType.HowToTypeCreditUtilizationNw.getValue();
				new AccountDetailNavigator(new WeakReference<>(CreditUtilizationInsuranceEntryANwActivity.this)).navigateToPage("cs//appl/creditutilizationnw/insuranceassuranceinfo", outputMobileDataGroupList, null, NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/insuranceassuranceinfo"));

			}
		});

		// Payment-type radios are shown and required only when accounts are allowed and
		// is72CampAvailable is false.
		if (output.accountAllowed && !output.is72CampAvailable)
		{

			paymentTypeRadioButtons.required = true;
			// Converts every payment type; toComboItems throws if paymentTypeList is null.
			paymentTypeRadioButtons.setDataObject(toComboItems(output.paymentTypeList, output.paymentTypeList.size()));
			paymentTypeRadioButtons.setVisibility(View.VISIBLE);
			if (output.hasNoAvailableAccountCard)
			{

				// Adds a validator built with the single value "T"; the validators list is created
				// first if it is null, so the add cannot hit null.
				ListMembershipValidator abor = new ListMembershipValidator(getResources().getString(
						2131101188), new WeakReference<>(
						paymentTypeRadioButtons), new ArrayList<String>()
				{
					{
						add("T");
					}
				});
				if (paymentTypeRadioButtons.validators == null)
				{
					paymentTypeRadioButtons.validators = new ArrayList<Validator>();
				}
				paymentTypeRadioButtons.validators.add(abor);
			}

			paymentTypeRadioButtons.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					// Validates on every change so the error state follows the current choice.
					paymentTypeRadioButtons.validate();

					// radio buttons are tagged "radio" + their index
					String radio = ((String) group.findViewById(checkedId).getTag());
					// The first option restores the selector to the server setting and may show
					// installments; the second hides and resets both selectors, so onSubmit then
					// sends no account, card or installment.
					if (radio.equalsIgnoreCase("radio" + firstRadioIndex))
					{
						productSelectorHidden = !output.showProductSelector;

						if (output.showProductSelector)
							setupAccountSelector();

						// The unbraced nested if is the whole body of this if. Installments appear
						// when only cards are allowed, or when both are allowed and a card is
						// selected.
						if (output.showInstallmentList)

							if ((!output.accountAllowed && output.cardAllowed)
									|| (output.accountAllowed && output.cardAllowed && getSelectedAccountType()
											.equals(AccountTypeNwEnum.Card)))
								setupInstallmentSelector();
					}
					else if (radio.equalsIgnoreCase("radio" + secondRadioIndex))
					{
						productSelectorHidden = true;
						accountSelector.setVisibility(View.GONE);
						accountSelector.reset();
						installmentCountSelector.setVisibility(View.GONE);
						installmentCountSelector.reset();
					}
				}
			});

		}

		// Runs whether or not radios exist, so the selector can be visible before any payment type
		// is chosen.
		if (output.showProductSelector)
		{
			setupAccountSelector();
		}

		// At build time getSelectedAccountType returns Non unless the selector already holds a
		// card, so usually only the card-only case shows installments here.
		if (output.showInstallmentList)

			if ((!output.accountAllowed && output.cardAllowed)
					|| (output.accountAllowed && output.cardAllowed && getSelectedAccountType()
							.equals(AccountTypeNwEnum.Card)))
				setupInstallmentSelector();

		setupEmailSelector();

		// Preselects the first mail entry flagged selectedItem; the break ignores any later
		// flagged entries, and the null check in the loop guard covers a missing list.
		for (int i = 0; output.mailList != null && i < output.mailList.size(); i++)
		{
			if (output.mailList.get(i).selectedItem)
			{
				ComboOutputData selectedItem = output.mailList.get(i);
				emailSelector.setDataObject(selectedItem);
				emailSelector.setValueText(selectedItem.displayName);
				break;
			}
		}

		return rootLayout;
	}

	@Override
	protected final void onSubmit()
	{
		// The base submit runs first; nothing is sent unless the selector is hidden or the current
		// selection passes isSelectionValid, which also shows its error.
		super.onSubmit();

		if (productSelectorHidden || isSelectionValid(accountSelector.getDataObject()))
		{

			CreditUtilizationPreconfirmNwMobileInput input = new CreditUtilizationPreconfirmNwMobileInput();

			int checkedRadioButtonId;
			checkedRadioButtonId = paymentTypeRadioButtons.getSelectedIndex();
			// A negative index means no payment type was chosen and gives ""; otherwise the
			// displayValue of the chosen item is sent.
			input.insurancePaymentType = checkedRadioButtonId >= 0 ? paymentTypeRadioButtons.items
					.get(checkedRadioButtonId).displayValue : "";

			if (output.is72CampAvailable)
			{
				// When is72CampAvailable is true, the server default replaces whatever the radios
				// gave.
				input.insurancePaymentType = output.def72PaymentSelection;
			}

			if (!productSelectorHidden)
			{

				// An account sends its itemValue as insuranceAccount; a card sends insuranceCard
				// and, only if one was picked, the installment displayValue; Non sends neither.
				if (getSelectedAccountType() == AccountTypeNwEnum.Account)
					input.insuranceAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
				else
					if (getSelectedAccountType() == AccountTypeNwEnum.Card)
					{
						input.insuranceCard = ((TransCardMobileOutput) accountSelector.getDataObject()).itemValue;
						if (installmentCountSelector.getDataObject() != null)
							input.insuranceInstallmentCountValue = ((ComboOutputData) installmentCountSelector
									.getDataObject()).displayValue;
					}

			}

			input.insuranceKmhPopupShown = kmhPopupShown;
			// The email is sent only when the selection exists and has a non-empty displayValue.
			if (emailSelector.getDataObject() != null
					&& ((ComboOutputData) emailSelector.getDataObject()).displayValue != null
					&& !((ComboOutputData) emailSelector.getDataObject()).displayValue.isEmpty())

				input.insuranceEmailValue = ((ComboOutputData) emailSelector.getDataObject()).displayValue;

			new ServiceLauncher(new WeakReference<>(CreditUtilizationInsuranceEntryANwActivity.this)).launch(
					input, new CreditUtilizationPreconfirmMapping(), new ServiceLauncher.SuccessCallback()
					{
						@Override
						public void onSuccess(BaseOutputBean result)
						{
							CreditUtilizationPreconfirmNwMobileOutput preconfirmOutput = (CreditUtilizationPreconfirmNwMobileOutput) result;

							// If any of the five close flags is set, the preconfirm page opens
							// with this output. Otherwise an empty confirm input is sent, and its
							// success records the analytics screen name and opens the transaction
							// confirm. Its errors use the transaction-confirm behaviour, and
							// preconfirm errors use the default.
							if (preconfirmOutput.showAccountCloseA11 || preconfirmOutput.showAccountCloseT11
									|| preconfirmOutput.showAccountCloseA12 || preconfirmOutput.showAccountCloseT12
									|| preconfirmOutput.showAccountCloseT13)

								new AccountDetailNavigator(new WeakReference<>(
										CreditUtilizationInsuranceEntryANwActivity.this)).navigateToPage(
										"cs//appl/creditutilizationnw/preconfirm", preconfirmOutput, null,
										NavigationTarget.findRequestCode("cs//appl/creditutilizationnw/preconfirm"));

							else
							{
								CreditUtilizationNwMobileInput creditUtilizationNwMobileInput = new CreditUtilizationNwMobileInput();
								new AccountDetailNavigator(new WeakReference<>(
										CreditUtilizationInsuranceEntryANwActivity.this)).launch(
										creditUtilizationNwMobileInput, new CreditUtilizationConfirmNwBinding(),
										new ServiceLauncher.SuccessCallback()
										{

											@Override
											public void onSuccess(BaseOutputBean result)
											{
												AnalyticsTracker.lastTrackedScreen = getResources().getString(2131103759);

												CreditUtilizationConfirmNwMobileOutput confirmOutput
														= (CreditUtilizationConfirmNwMobileOutput) result;

												new AccountDetailNavigator(new WeakReference<>(
														CreditUtilizationInsuranceEntryANwActivity.this))
														.openTransactionConfirm(RowTypeConstants.creditUtilizationNw,
																confirmOutput);
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

							}

						}

					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}

	}

	private void populatePrefilledList()
	{
		// A null list leaves the view empty; each entry becomes a ComboItem of name and value.
		if (output.prefilledList != null)
		{
			ArrayList<ComboItem> items = new ArrayList<ComboItem>();

			for (OutputMobileData data : output.prefilledList)
			{
				items.add(new ComboItem(data.displayName, data.displayValue));
			}

			prefilledLabelListView.addItems(items);
		}

	}

	/**
	 * Copies the first length entries, with name, value and selected flag. It throws when the list
	 * is null or shorter: a size of 2 with a length of 3 throws, and a length of 0 gives an empty
	 * list.
	 */
	private static ArrayList<ComboItem> toComboItems(List<ComboOutputData> comboOutputDataList, int length)
	{
		if ((comboOutputDataList == null) || (comboOutputDataList.size() < length))
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		ArrayList<ComboItem> toReturn = new ArrayList<ComboItem>();
		for (int i = 0; i < length; i++)
		{
			ComboItem item = new ComboItem();
			item.setDisplayName(comboOutputDataList.get(i).displayName);
			item.setDisplayValue(comboOutputDataList.get(i).displayValue);
			item.setSelectedItem(comboOutputDataList.get(i).selectedItem);

			toReturn.add(item);
		}
		return toReturn;
	}

	/**
	 * Starts with the default label, then uses one text when accounts are not allowed and another
	 * when only cards are not allowed; when both are allowed it keeps the default.
	 */
	final void setupAccountSelector()
	{
		accountSelector.setAccountCardContainer(
				((CreditUtilizationInsuranceEntryANwMobileOutput) output).accountCardContainer,
				RowTypeConstants.creditUtilizationInsuranceEntryANw);
		accountSelector.setLabelText(getResources()
				.getString(2131104265));
		if (!((CreditUtilizationInsuranceEntryANwMobileOutput) output).accountAllowed)
			accountSelector.setLabelText(getResources().getString(
					2131101020));
		else
			if (!((CreditUtilizationInsuranceEntryANwMobileOutput) output).cardAllowed)
				accountSelector.setLabelText(getResources().getString(2131099835));
		accountSelector.setVisibility(View.VISIBLE);
	}

	final void setupInstallmentSelector()
	{

		// Shown even when the list is null or empty, but the picker and click handler are attached
		// only for a non-empty list, so an empty list gives a selector with no picker.
		installmentCountSelector.setVisibility(View.VISIBLE);
		List<ComboOutputData> selectableInstallmentCounts = ((CreditUtilizationInsuranceEntryANwMobileOutput) output).installmentList;
		if (selectableInstallmentCounts != null && selectableInstallmentCounts.size() > 0)
		{

			installmentCountSelector.setDataSource(selectableInstallmentCounts);
			installmentAdapter = new ComboPickerDialog(this, selectableInstallmentCounts);
			installmentAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
			{
				@Override
				public void onItemSelected(int position, Object selectedItem)
				{
					// Clears focus in the content layout before the chosen installment is stored
					// as both text and data object.
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					ComboOutputData selectedCombo = (ComboOutputData) selectedItem;
					installmentCountSelector.setValueText(selectedCombo.displayName);
					installmentCountSelector.setDataObject(selectedItem);
				}
			});

			installmentCountSelector.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					// The picker is shown only while the activity is not STOPPED.
					if (activityStatus != ActivityStatus.STOPPED)
						installmentAdapter.show();
				}
			});
		}

	}

	private void setupEmailSelector()
	{
		@SuppressWarnings("rawtypes")
		final List emailList = ((CreditUtilizationInsuranceEntryANwMobileOutput) output).mailList;

		emailSelector.setVisibility(View.VISIBLE);
		emailSelector.addValidationBase();
		// The picker is attached only for a non-empty list; the click handler is always attached.
		if (emailList != null && emailList.size() > 0)
		{
			emailSelector.setDataSource(emailList);
			emailAdapter = new ComboPickerDialog(this, emailList);
			emailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
			{
				@Override
				public void onItemSelected(int position, Object selectedItem)
				{
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					ComboOutputData selectedCombo = (ComboOutputData) selectedItem;
					emailSelector.setValueText(selectedCombo.displayName);
					emailSelector.setDataObject(selectedItem);
				}
			});
		}

			emailSelector.setOnClickListener(new View.OnClickListener()
			{

				@SuppressWarnings("rawtypes")
				@Override
				public void onClick(View arg0)
				{
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					// With no emails, non-corporate users get an OK/cancel dialog whose positive
					// button launches the new email address flow and whose other buttons dismiss
					// it; corporate users get an error dialog with a fixed message.
					if (emailList == null || emailList.size() == 0)
					{
						if (!SessionManager.getInstance().currentUserInfo.corporate)
						{
							String contentText = getResources().getString(2131105686);
							final GTDialog smsPopup = GTDialog.newInstanceWithButtons(contentText,
									getResources().getString(2131101622),
									GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
									GTDialog.GTDialogType.DEFAULT, getResources().getString(2131103118),
									getResources().getString(2131100536));
							if (smsPopup.getArguments() != null)
							{
								// The image flag is set only if the dialog has an arguments
								// bundle.
								smsPopup.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
							}
							smsPopup.buttonListener = new GTDialog.ButtonListener()
							{
								@Override
								public void onButtonClick(int whichButton)
								{
									switch (whichButton)
									{
									case DialogInterface.BUTTON_POSITIVE:
										new AccountDetailNavigator(new WeakReference<>(
												CreditUtilizationInsuranceEntryANwActivity.this))
												.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
										break;
									default:
										smsPopup.dismiss();
										break;
									}
								}
							};
							// Any Throwable from showing the dialog is caught and dropped, so the
							// click ends without a dialog.
							try
							{
								smsPopup.show(((FragmentActivity) CreditUtilizationInsuranceEntryANwActivity.this)
										.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
							} catch (Throwable t)
							{

							}
						}
						else
						{
							final String warningMessage = getResources().getString(
									2131101617);
							final ErrorOutput errorOutput = new ErrorOutput();
							errorOutput.setExceptionInfo(warningMessage);
							showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);

						}
					}
					else
					{
						if (activityStatus != ActivityStatus.STOPPED)
						{
							// Focus is cleared before the picker opens, and only while the
							// activity is not STOPPED.
							rootLayout.clearFocus();
							emailAdapter.show();
						}
					}
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Check for the result
		if (resultCode == RESULT_OK && requestCode == 95)
		{
			// On request code 95 with RESULT_OK, the new email output is read from SessionStore by
			// its tag, its mailList replaces the current one, and the selector is set up again so
			// the picker and handler use the new list.
			InstantNewEmailAddressMobileOutput instantOutput = (InstantNewEmailAddressMobileOutput) SessionStore
					.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
			((CreditUtilizationInsuranceEntryANwMobileOutput) output).mailList = instantOutput.mailList;
			setupEmailSelector();
		}

	}

	/**
	 * Maps the selector's current data object to an enum value by its runtime type, so callers can
	 * compare with == or equals.
	 */
	final AccountTypeNwEnum getSelectedAccountType()
	{
		Object dataobject = accountSelector.getDataObject();
		if (dataobject != null)
		{

			if (dataobject instanceof TransAccountMobileOutput)
			{

				return AccountTypeNwEnum.Account;

			}
			else
				if (dataobject instanceof TransCardMobileOutput)
				{

					return AccountTypeNwEnum.Card;

				}

		}

		return AccountTypeNwEnum.Non;
	}

	@Override
	public final void onEvent(AccountSelectorView view, Object item, int position, Object extras,
			List<Integer> tobeClearedSelectors)
	{
		// A null item is ignored. A card shows its product name and sets up installments when they
		// are enabled; any other item hides and resets the installment selector. isSelectionValid
		// then runs only for its error display, and its result is not used.
		if (item != null)
		{

			if (item instanceof TransCardMobileOutput)
			{
				view.setValueText(((TransCardMobileOutput) item).cardProductName);
				if (output.showInstallmentList)
					setupInstallmentSelector();
			}
			else
			{

				installmentCountSelector.setVisibility(View.GONE);
				installmentCountSelector.reset();

			}

			isSelectionValid(item);
		}

	}

	/**
	 * Subtracts premiumAmount from the account's availableBalance or the card's
	 * cardAvailableLimit. For example, a balance of 100 with a premium of 120 gives -20, an error
	 * and false, while 150 gives 30 and passes. A passing account that matches skipAccount on both
	 * accountNum and branchNum gets an error and false; other accounts give true. Cards, and
	 * accounts when skipAccount is null, return whether the difference is at least zero. Any other
	 * object returns false with no error change.
	 */
	private boolean isSelectionValid(Object selection)
	{
		if ((selection instanceof TransAccountMobileOutput) || (selection instanceof TransCardMobileOutput))
		{
			BigDecimal installmentAmount = ((CreditUtilizationInsuranceEntryANwMobileOutput) output).premiumAmount;
			BigDecimal balanceSubraction;

			if (selection instanceof TransAccountMobileOutput)
			{
				balanceSubraction = ((TransAccountMobileOutput) selection).availableBalance
						.subtract(installmentAmount);
			}
			else
			{
				balanceSubraction = ((TransCardMobileOutput) selection).cardAvailableLimit
						.subtract(installmentAmount);
			}

			if (balanceSubraction.compareTo(BigDecimal.ZERO) < 0)
			{
				accountSelector.showError(getResources().getString(2131101673));
			}
			else
			{
				accountSelector.hideError();
				if ((selection instanceof TransAccountMobileOutput) && (output.skipAccount != null))
				{
					if ((((CreditUtilizationInsuranceEntryANwMobileOutput) output).skipAccount.accountNum
							.compareTo(((TransAccountMobileOutput) selection).accountNum) == 0)
							&& (((CreditUtilizationInsuranceEntryANwMobileOutput) output).skipAccount.branchNum
									.compareTo(((TransAccountMobileOutput) selection).branchNum) == 0))
					{
						accountSelector
								.showError(getResources()
										.getString(
												2131101201));
						return false;
					}
					else
					{
						accountSelector.hideError();
						return true;
					}
				}
			}

			return balanceSubraction.compareTo(BigDecimal.ZERO) >= 0;

		}
		else
		{
			return false;

		}

	}

}
