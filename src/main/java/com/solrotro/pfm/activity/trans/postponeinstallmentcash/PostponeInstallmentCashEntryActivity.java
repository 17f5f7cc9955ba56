/*
 * Runs the card entry screen for the postpone-installment-cash transaction: it shows card header
 * rows, lets the user pick an installment option and an account and enter an amount, then asks a
 * service to calculate a payment summary before a submit sends the choice on to confirmation.
 * applySavedData must run before createContentView, because the view setup reads entryOutput and
 * transCardOutput directly. The chosen installment option comes back through onActivityResult from
 * SessionStore and narrows the amount validator. A successful calculation shows the summary, the
 * payment info opener and the submit button. Any later amount edit or new option hides them again
 * through resetToInputState.
 */
package com.solrotro.pfm.activity.trans.postponeinstallmentcash;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.IdentityHeaderView.IdentityHeaderBean;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashCalculateMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashConfirmMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashCalculateMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashInstallmentOptionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPCMOfferApplListMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPastOperationsMobileContainerOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AmountRangeValidator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.PostponeInstallmentCashCalculateEntry;
import app.core.PostponeInstallmentCashConfirmMapping;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class PostponeInstallmentCashEntryActivity
		extends
		BaseTransactionActivity
{
	/**
	 * Screen data from the entry service. It is read for limits, header amounts, installment
	 * options, offers, past operations and the empty-state flag.
	 */
	PostponeInstallmentCashEntryMobileOutput			entryOutput;
	AmountView											amountView;
	PageOpenerView										paymentInfoOpener;
	private PageOpenerView								specialOffersOpener;
	/**
	 * Stays null until a selection result arrives in onActivityResult. The calculate request reads
	 * insCount, the min and max amounts and parameterNumber from it.
	 */
	PostponeInstallmentCashInstallmentOptionMobileOutput	selectedInstallmentOption		= null;
	PrefilledLabelListView								summaryList;
	GBButton											calculateButton;
	AccountSelectorView									accountSelector;
	private ViewGroup									rootView;
	private PageOpenerView								pastOperationsOpener;
	private SelectorView								installmentCountSelector;
	private TransCardMobileOutput						transCardOutput;
	/**
	 * Set only in createContentView, and only when the past operations container is present.
	 * Otherwise it stays false and the opener stays hidden.
	 */
	private boolean										hasPastOperations				= false;

	/**
	 * Shared by both amount edit fields so that any keystroke throws away a calculated summary
	 * that no longer matches the amount.
	 */
	private final class ResetOnTextChangeWatcher
			implements
			android.text.TextWatcher
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Runs on every change, including deletions, so the submit button is never visible
			// next to a summary built for a different amount.
			resetToInputState();
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for request code 1500 is handled. Cancelled results and other codes
		// leave the selector, validators and summary as they were.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 1500:
					// The selection screen hands its result over through SessionStore rather than
					// through the Intent, so data is not read here.
					PostponeInstallmentCashInstallmentOptionMobileOutput selectedInsOpt =
					(PostponeInstallmentCashInstallmentOptionMobileOutput)
					SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

					// Defaults to the first row when no index was stored.
					int selectedIndex = 0;

					Object tempObj = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

					if (tempObj != null)
					{
						selectedIndex = (Integer) tempObj;
					}

					tempObj = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

					// Replaces the selector's data source only when a container was stored, and
					// keeps the one set in createContentView otherwise.
					if (tempObj != null)
					{
						// set the appropriate data source
						installmentCountSelector.setDataSource(tempObj);
					}

					// With no selected item, nothing below runs: the old option, range validator
					// and summary stay as they were.
					if (selectedInsOpt != null)
					{
						// set the selected data object
						installmentCountSelector.setDataObject(selectedInsOpt);

						installmentCountSelector.setSelectedIndex(selectedIndex);

						// set the display value of the selector
						installmentCountSelector.setValueText(selectedInsOpt.insCountText);
						selectedInstallmentOption = selectedInsOpt;

						// A new option invalidates any earlier calculation, and the old range
						// validator is dropped before the new one is built.
						resetToInputState();
						amountView.clearValidators();

						BigDecimal singleMinValue = selectedInstallmentOption.minAmount;
						BigDecimal singleMaxValue = selectedInstallmentOption.maxAmount;
						BigDecimal newMaxValue;
						BigDecimal newMinValue;

						// Takes the smaller of the two maximums, so the allowed range lies inside
						// both the option's and the screen's limits. Example: maxLimit 5000
						// against an option max of 3000 gives 3000.
						if (entryOutput.maxLimit.compareTo(singleMaxValue) < 0)
						{
							newMaxValue = entryOutput.maxLimit;
						}
						else
						{
							newMaxValue = singleMaxValue;
						}

						// Takes the larger of the two minimums. Example: minLimit 100 against an
						// option min of 200 gives 200, so with the case above the range is 200 to
						// 3000.
						if (entryOutput.minLimit.compareTo(singleMinValue) > 0)
						{
							newMinValue = entryOutput.minLimit;
						}
						else
						{
							newMinValue = singleMinValue;
						}

						String errorMsg = getResources().getString(R.string.amount_must_be_within_the_range_ex);

						ViewWithErrorView validatedView = amountView;
						AmountRangeValidator rangeValidator = new AmountRangeValidator(
								newMinValue, newMaxValue, amountView, errorMsg);
						// The list is created on demand so the add below works even when the view
						// holds no validator list after clearValidators.
						if (validatedView.validators == null)
						{
							validatedView.validators = new ArrayList<>();
						}
						validatedView.validators.add(rangeValidator);
					}
					break;
			}
		}
	}

	@Override
	public void applySavedData(
			BaseOutputBean uiData,
			BaseOutputBean savedData)
	{
		// The saved container's entryOutput wins when present, and uiData is only the fallback.
		// transCardOutput always comes from the saved container.
		final PostponeInstallmentCashEntryInitializationContainer data = (PostponeInstallmentCashEntryInitializationContainer) savedData;
		if (data.entryOutput != null)
		{
			this.entryOutput = data.entryOutput;
		}
		else
		{
			this.entryOutput = (PostponeInstallmentCashEntryMobileOutput) uiData;
		}

		this.transCardOutput = data.transCardOutput;
	}

	@Override
	public View createContentView()
	{
		// Inflated with no parent, so the root is returned bare and attached by the caller.
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_postpone_installment_cash_entry, null);

		final IdentityHeaderView cardIdentityHeader = (IdentityHeaderView) this.rootView
				.findViewById(R.id.postponeInstallmentCashIdentityHeader);

		// populate the data
		ArrayList<IdentityHeaderBean> cardInformation = new ArrayList<IdentityHeaderBean>();

		// Header rows are added in a fixed order: product name, card number, available limit,
		// remaining statement debt and statement debt.
		IdentityHeaderBean cardName = cardIdentityHeader.new IdentityHeaderBean(
				transCardOutput.cardProductName);
		IdentityHeaderBean cardNumber = cardIdentityHeader.new IdentityHeaderBean(
				transCardOutput.formattedCardNum);
		// Amounts are formatted with a grouping, two-decimal pattern and then get the shared space
		// and a TL suffix.
		IdentityHeaderBean availableLimit = cardIdentityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.cards_card_details_header_available_limit_to_start),
				NumberFormatter.format(entryOutput.cardAvailableLimit, "###,###,###,###,##0.00") + InstallmentCardChecks.space + "TL");
		IdentityHeaderBean remainingDebt = cardIdentityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.postpone_installment_cash_entry_remaining_debt),
				NumberFormatter.format(entryOutput.remaininStatementDebt, "###,###,###,###,##0.00") + InstallmentCardChecks.space + "TL");
		IdentityHeaderBean statementDebt = cardIdentityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.cards_card_details_header_stmt_debt),
				NumberFormatter.format(transCardOutput.statementDebtTL, "###,###,###,###,##0.00") + InstallmentCardChecks.space + "TL");

		cardInformation.add(cardName);
		cardInformation.add(cardNumber);
		cardInformation.add(availableLimit);
		cardInformation.add(remainingDebt);
		cardInformation.add(statementDebt);

		cardIdentityHeader.populateRows(cardInformation);

		// special offers opener
		this.specialOffersOpener = (PageOpenerView) this.rootView.findViewById(
				R.id.postponeInstallmentCashSpecialOffers);
		// Hidden at first. Its final visibility is set from hasAnyOffer near the end of this
		// method.
		this.specialOffersOpener.setVisibility(View.GONE);
		specialOffersOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Offers open only after the account selection validates and an account object is
				// actually selected.
				if (accountSelector.validate())
				{
					if (accountSelector.getDataObject() == null)
					{
						accountSelector.validate();
					}
					else
					{
						TransAccountMobileOutput accountData = (TransAccountMobileOutput) accountSelector.getDataObject();

						PostponeInstallmentCashPCMOfferApplListMobileContainerOutput container = entryOutput.postponeInstallmentCashOffersContainer;
						// Writes the chosen account into the offers container held by entryOutput,
						// so the offers page receives it together with the offer list.
						container.accountInfo = accountData;

						AccountDetailNavigator tl = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashEntryActivity.this));
						tl.launchServiceOrNavigate(
								"cs//crds/postponeInstallmentCash/specialoffers",
								container, false);
					}
				}
			}
		});

		// amount info
		this.amountView = (AmountView) this.rootView.findViewById(
				R.id.postponeInstallmentCashAmountView);
		this.amountView.setCurrency("TL");
		// Both amount fields get a watcher, so editing either part of the amount resets the
		// screen.
		this.amountView.getFirstGBEditText().addTextChangedListener(new ResetOnTextChangeWatcher());
		this.amountView.getSecondGBEditText().addTextChangedListener(new ResetOnTextChangeWatcher());
		this.amountView.getFirstGBEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the keyboard's done action starts a calculation, and it uses the same
				// request and summary as the calculate button. Returning false leaves the event
				// unconsumed, so the default editor handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{

					if (!validateForm())
					{
						return false;
					}

					if (validateForm())
					{
						PostponeInstallmentCashCalculateMobileInput input = new PostponeInstallmentCashCalculateMobileInput();
						input.amount = amountView.getAmount();
						// Relies on selectedInstallmentOption having been set by a selection
						// result, because its fields are read without a null check.
						input.instCount = selectedInstallmentOption.insCount;
						input.minAmount = selectedInstallmentOption.minAmount;
						input.maxAmount = selectedInstallmentOption.maxAmount;
						input.parameterNumber = selectedInstallmentOption.parameterNumber;

						new ServiceLauncher(new WeakReference<>(PostponeInstallmentCashEntryActivity.this)).launch(
								input, new PostponeInstallmentCashCalculateEntry(),
								new ServiceLauncher.SuccessCallback() {

									@Override
									public void onSuccess(BaseOutputBean output)
									{
										PostponeInstallmentCashCalculateMobileOutput data = (PostponeInstallmentCashCalculateMobileOutput) output;
										// Hiding calculate moves the user on to submit.
										// resetToInputState brings the button back when the input
										// changes.
										calculateButton.setVisibility(View.GONE);

										Resources res = getResources();
										String space = InstallmentCardChecks.space;

										ArrayList<ComboItem> summaryValues = new ArrayList<ComboItem>();

										ComboItem amount = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_amount),
												data.amountText + space + data.currency);
										ComboItem insCount = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_installment_count),
												data.insCount.toString());
										ComboItem interestRate = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_interest_rate),
												data.interestRateText);
										ComboItem totalPayableAmount = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_total_payable_amount),
												data.totalPaidAmountText + space + data.currency);
										ComboItem monthlyAmount = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_monthly_amount),
												data.insAmountText + space + data.currency);

										ComboItem openingFee = new ComboItem(res.getString(
												R.string.postpone_installment_cash_entry_opening_fee),
												data.feeAmountText + space + data.currency);

										summaryValues.add(amount);
										summaryValues.add(insCount);
										summaryValues.add(interestRate);
										summaryValues.add(totalPayableAmount);
										summaryValues.add(monthlyAmount);
										summaryValues.add(openingFee);

										// Old rows are cleared first so that a repeated
										// calculation replaces the summary instead of adding to
										// it.
										summaryList.container.removeAllViews();
										summaryList.setSingleLine(false);
										summaryList.addItems(summaryValues);
										summaryList.setVisibility(View.VISIBLE);
										paymentInfoOpener.setVisibility(View.VISIBLE);

										// submitButton belongs to the base activity. It stays
										// hidden from onLayoutReady until a calculation succeeds.
										submitButton.setVisibility(View.VISIBLE);
									}
								}, null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}

				return false;
			}
		});

		// summary data
		this.summaryList = (PrefilledLabelListView) this.rootView.findViewById(
				R.id.prefilledLabelListView);
		this.summaryList.setVisibility(View.GONE);

		this.calculateButton = (GBButton) this.rootView.findViewById(
				R.id.calculate_button);
		this.calculateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				// The request goes out only when the form validates. On failure the method returns
				// without calling the service.
				boolean isValid = validateForm();

				if (!isValid)
				{
					return;
				}

				if (validateForm())
				{
					PostponeInstallmentCashCalculateMobileInput input = new PostponeInstallmentCashCalculateMobileInput();
					input.amount = amountView.getAmount();
					input.instCount = selectedInstallmentOption.insCount;
					input.minAmount = selectedInstallmentOption.minAmount;
					input.maxAmount = selectedInstallmentOption.maxAmount;
					input.parameterNumber = selectedInstallmentOption.parameterNumber;

					// The same calculate service and success handling as the done action. The
					// default error behaviour applies, and there is no separate failure callback.
					new ServiceLauncher(new WeakReference<>(PostponeInstallmentCashEntryActivity.this)).launch(
							input, new PostponeInstallmentCashCalculateEntry(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(BaseOutputBean output)
								{
									PostponeInstallmentCashCalculateMobileOutput data = (PostponeInstallmentCashCalculateMobileOutput) output;
									// After success only the submit path stays offered until the
									// input changes.
									calculateButton.setVisibility(View.GONE);

									Resources res = getResources();
									String space = InstallmentCardChecks.space;

									ArrayList<ComboItem> summaryValues = new ArrayList<ComboItem>();

									ComboItem amount = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_amount),
											data.amountText + space + data.currency);
									ComboItem insCount = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_installment_count),
											data.insCount.toString());
									ComboItem interestRate = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_interest_rate),
											data.interestRateText);
									ComboItem totalPayableAmount = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_total_payable_amount),
											data.totalPaidAmountText + space + data.currency);
									ComboItem monthlyAmount = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_monthly_amount),
											data.insAmountText + space + data.currency);

									ComboItem openingFee = new ComboItem(res.getString(
											R.string.postpone_installment_cash_entry_opening_fee),
											data.feeAmountText + space + data.currency);

									summaryValues.add(amount);
									summaryValues.add(insCount);
									summaryValues.add(interestRate);
									summaryValues.add(totalPayableAmount);
									summaryValues.add(monthlyAmount);
									summaryValues.add(openingFee);

									// Clears earlier rows, then shows the six summary rows
									// together with the payment info opener.
									summaryList.container.removeAllViews();
									summaryList.setSingleLine(false);
									summaryList.addItems(summaryValues);
									summaryList.setVisibility(View.VISIBLE);
									paymentInfoOpener.setVisibility(View.VISIBLE);

									submitButton.setVisibility(View.VISIBLE);
								}
							}, null,
							ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}

			}
		});

		// past operations summary
		this.pastOperationsOpener = (PageOpenerView) this.rootView.findViewById(R.id.postponeInstallmentCashPastOperations);
		this.pastOperationsOpener.setVisibility(View.GONE);
		this.pastOperationsOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Passes the past operations container from the entry output unchanged to the past
				// operations page.
				PostponeInstallmentCashPastOperationsMobileContainerOutput pastOps =
				entryOutput.postponeInstallmentCashPastOperations;
				AccountDetailNavigator tl = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashEntryActivity.this));
				tl.launchServiceOrNavigate(
						"cs//crds/postponeInstallmentCash/pastoperations",
						pastOps, false);
			}
		});

		// installment count select button
		this.installmentCountSelector =
				(SelectorView) rootView.findViewById(
						R.id.postponeInstallmentCashInstallmentCountSelector);
		this.installmentCountSelector.setVisibility(View.GONE);

		// The selector starts with the options from the entry output. A stored container from a
		// selection result can replace it later.
		this.installmentCountSelector.setDataSource(entryOutput.installmentOptions);

		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				entryOutput.installmentOptions, "");

		// Wires the selector to its selection list page with the installment-count row and
		// selection types. The picked option returns through onActivityResult.
		ActivityHelper.setupSelector(
				this, installmentCountSelector, RowTypeConstants.postponeInstallmentCash,
				CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionPostponeInstallmentCashInstallmentCountSelectionType.getValue(),
				model,
				"cs//crds/postponeInstallmentCash/installment");

		// account selection area
		accountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.accountSelector);

		// data source for the account container
		if (entryOutput != null && entryOutput.accountCardContainer != null)
		{
			// The account source is set only when the entry output includes an account container.
			accountSelector.setAccountCardContainer(entryOutput.accountCardContainer,
					RowTypeConstants.postponeInstallmentCash);
		}

		// payment information opener
		this.paymentInfoOpener = (PageOpenerView) this.rootView.findViewById(R.id.postponeInstallmentCashPaymentInfo);
		this.paymentInfoOpener.setVisibility(View.GONE);

		this.paymentInfoOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				PostponeInstallmentCashDetailMobileInput input = new PostponeInstallmentCashDetailMobileInput();
				// Sends only the pCMType value to the detail page, not the amount or the option.
				input.pCMType = "M";

				AccountDetailNavigator tl = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashEntryActivity.this));
				// Unlike the other openers, this one calls launchServiceAndFinish and passes no
				// callback.
				tl.launchServiceAndFinish("cs//crds/postponeInstallmentCash/detail",
						input, null);
			}
		});

		// configure the views due to availability of the actions
		boolean hasSpecialOffers = entryOutput.hasAnyOffer;
		// A missing past operations container counts as having no operations.
		if (entryOutput.postponeInstallmentCashPastOperations != null)
		{
			hasPastOperations = entryOutput.postponeInstallmentCashPastOperations.hasAnyOperation;
		}

		// configure visibility of action areas
		if (hasSpecialOffers)
		{
			this.specialOffersOpener.setVisibility(View.VISIBLE);
		}
		else
		{
			this.specialOffersOpener.setVisibility(View.GONE);
		}

		if (hasPastOperations)
		{
			pastOperationsOpener.setVisibility(View.VISIBLE);
		}
		else
		{
			pastOperationsOpener.setVisibility(View.GONE);
		}

		// The selector, amount and calculate button are shown whatever the offer and past
		// operations flags are.
		this.installmentCountSelector.setVisibility(View.VISIBLE);
		amountView.setVisibility(View.VISIBLE);
		this.calculateButton.setVisibility(View.VISIBLE);

		return this.rootView;
	}

	@Override
	public IntValued getHowToType()
	{
		return HowToType.HowToTypePostponeInstallmentCash;
	}

	@Override
	public EmptyStateModel getContentConfig()
	{
		// The hasNoAccount flag from the entry output decides whether the no-account empty state
		// is shown.
		return new EmptyStateModel(this.entryOutput.hasNoAccount, R.string.noAccountExceptionNoAccountInfo, R.drawable.acc_findafriend, true);
	}

	@Override
	protected void onLayoutReady(Bundle rotationState)
	{
		super.onLayoutReady(rotationState);
		// Submit stays hidden until a successful calculation makes it visible.
		hideSubmitButton();
	}

	/**
	 * hides the calculation results and puts the buttons back to their initial state
	 */
	private void resetToInputState()
	{
		// Reverses what a successful calculation shows, so the screen is back to needing a new
		// calculation.
		this.summaryList.setVisibility(View.GONE);
		this.paymentInfoOpener.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		this.calculateButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onSubmit()
	{
		// The base submit handling runs before the confirm request is built.
		super.onSubmit();

		// for transaction confirmation
		PostponeInstallmentCashConfirmMobileInput input = new PostponeInstallmentCashConfirmMobileInput();

		TransAccountMobileOutput accountCardObject = (TransAccountMobileOutput) accountSelector.getDataObject();
		// Only the selected account's itemValue goes into the confirm input. The cast assumes the
		// selector holds a TransAccountMobileOutput.
		input.accountItemValue = accountCardObject.itemValue;

		// The confirm call uses the transaction-confirm error behaviour, not the default one used
		// by the calculate calls.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(
				input, new PostponeInstallmentCashConfirmMapping(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean output)
					{
						PostponeInstallmentCashConfirmMobileOutput data = (PostponeInstallmentCashConfirmMobileOutput) output;

						AccountDetailNavigator tl = new AccountDetailNavigator(new WeakReference<>(PostponeInstallmentCashEntryActivity.this));
						// The confirmation output is passed to the confirm page for this
						// operation code.
						tl.openTransactionConfirm(RowTypeConstants.postponeInstallmentCash, data);
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
