/*
 * Drives a screen for paying credit card debt, either for a card picked from the lists in the
 * entry response or for a typed card number. The picked card can be one of the user's own cards, a
 * virtual card, or a recorded card of type RecordedOtherBankCardMobileOutput or
 * RecordedOtherGarantiCardMobileOutput. applySavedData stores the entry response and any starting
 * card; createContentView then builds and wires the widgets and applies that card. Picker pages
 * hand their choice back through SessionStore, and onActivityResult reads it as a card, currency
 * or package for request codes 101, 3 and 1900. The selected card, currency, mode flag and
 * otherBankPayment are fields the listeners keep changing, and widget visibility also decides what
 * gets validated and sent. A submit validates, adds amount bounds that depend on the card kind,
 * sends a confirm request, and opens either a commission page or the transaction confirm page.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentCustomArgForPoseidon;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentHelpPageOutput;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementEntryInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentEntryMobileInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentEntryWithNumberInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentGetAccountsMobileInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentGetOtherBankCardInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentGetOtherGarantiCardInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentWithCardNumberConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardFinanceInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryInitializationContainer;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentGetAccountsMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileModelOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileModelOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.AccountSelectionPredicate;
import app.core.ActionCodes;
import app.core.CardDebtPaymentAccountsMapping;
import app.core.CardDebtPaymentConfirmMapping;
import app.core.CardDebtPaymentEntryWithNumberMapping;
import app.core.CardDebtPaymentHelper;
import app.core.CardDebtPaymentKeys;
import app.core.CardDebtPaymentWithCardNumberConfirmMapping;
import core.CardPackageDetailTask;
import app.core.CardSelectionKeys;
import app.core.CreditCardDetailExtras;
import app.core.CodeTable;
import app.core.ComboPickerDialog;
import app.core.CorporateRowItem;
import app.core.CreditCardsExtras;
import app.core.DateFormatter;
import app.core.EqualToValidator;
import app.core.InstallmentCardChecks;
import app.core.IntValued;
import app.core.NonEmptyAlphanumericValidator;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.OtherBankCardExtras;
import app.core.OtherGarantiCardExtras;
import app.core.ListItemFactory;
import app.core.PoseidonCardChecks;
import app.core.PostponeStatementEntryMapping;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.ValueRangeValidator;

/**
 * The AccountSelectionPredicate role is filled by shouldSelectAccount, which lets the account
 * selector open only once the card-side choices on this screen are valid.
 */
public class TransactionCreditCardPaymentActivity extends BaseTransactionEntryActivity implements AccountSelectionPredicate {

	/**
	 * The key is built from the fully qualified class name plus a suffix, so it cannot clash with
	 * keys of other classes that use the same suffix.
	 */
	public static final String WHERE_FROM_KEY = TransactionCreditCardPaymentActivity.class.getName() + "WHERE_FROM";

	// UI bileşenleri
	AccountSelectorView accountSelector;
	/**
	 * Visible only on paths that need a process date: recorded other-bank cards and card type "2".
	 * initDateAndDescription hides it again. isAfterProcessDate parses its text as dd/MM/yyyy, and
	 * submits send it only while it is visible.
	 */
	DatePickerView datePicker;
	private ImageView helpIcon;
	private RadioButtonView amountTypeRadio;
	private PageOpenerView postponePageOpener;
	private SelectorView paymentTypeSelector;
	private DescriptionMessageInputView descriptionInput;
	SelectorView cardSelector;
	private SelectorView firmSelector;
	private RadioButtonView poseidonRadio;
	private ViewGroup rootView;
	/**
	 * Entry response for the screen, set by applySavedData. createContentView and most handlers
	 * dereference it, so it must be set before the view is built.
	 */
	CardDebtPaymentEntryMobileOutput entryOutput;
	/**
	 * Card to apply at start: taken from the page parameters, otherwise the first user or virtual
	 * card flagged selected in entryOutput. Later picks from the card list go into cardSelector
	 * and leave this field unchanged.
	 */
	private TransCardMobileOutput selectedCard;
	MoneyTransferAmountView amountView;
	private TextView currencyText;

	SelectorView cardTypeSelector;
	private EFTReceiverNameSurnameInputView recipientNameInput;
	private RadioButtonView radioView;
	private CardNumberInputView cardNumberInput;
	private CheckBoxErrorView checkBoxErrorView;
	SimpleInputView checkBoxInputView;

	/**
	 * Early payment date for easy cards, passed to the help page. createContentView clears
	 * whatever applySavedData stored, so only card detail responses fill it for the current view,
	 * and each new card pick clears it again.
	 */
	String earlyPaymentDate = "";
	/**
	 * Label used in place of a missing bank name or nickname when a recorded card is shown in
	 * cardSelector.
	 */
	private String defaultBankName = "-";
	/**
	 * Position of the chosen card in one flat numbering: user cards first, then virtual cards,
	 * then recorded other-bank cards, then RecordedOtherGarantiCardMobileOutput cards. -1 means
	 * not found yet. With 3 user cards and 2 virtual cards, the second virtual card gets 3 + 1 =
	 * 4.
	 */
	private int selectedCardIndex = -1;
	/**
	 * Latest card detail response, handed to the help page by computeHelpIconAction. It stays null
	 * until a detail request succeeds.
	 */
	CardDetailMobileOutput cardDetail = null;
    /**
     * Checked together with form validation on every submit click. initDateAndDescription and
     * showDateAndDescription set it back to true.
     */
    boolean canValidate = true;
    /**
     * Currency code of the last currency choice. selectCurrency compares against it, so choosing
     * the same currency again keeps the loaded accounts and the typed amount. It is reset to ""
     * whenever a new card is shown.
     */
    private String selectedCurrency = "";
	private boolean cardSelected = false;
	/**
	 * When set, the screen starts with the entry's default card applied (CardDebtPaymentHelper).
	 * No writer of it survives in this tree, so it stays false.
	 */
	private boolean autoSelectCard = false;
	/**
	 * True while paying by typed card number. It chooses between submitCardNumberPayment and
	 * submitPayment, and which validation path onSubmitClicked follows.
	 */
	private boolean isCardNumberMode = false;

	/**
	 * Package debt data for Poseidon cards, taken from the page parameters or from the response of
	 * loadPackageInfo.
	 */
	private CardPackageInfoWithTotalDebtMobileOutput packageInfo = null;
	/**
	 * Passed on through getSingleAccountInfo. Every submit click recomputes it from the selected
	 * card kind, todayForOtherBankPayment and the chosen date.
	 */
	boolean otherBankPayment = false;

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeCreditCardDebtPayment;
	}

	/**
	 * Receives saved screen data before the view is built. Two parameter types can carry a
	 * starting card and an early payment date, and the Poseidon one also brings package info. A
	 * null or other behavior object leaves selectedCard null, and createContentView then looks for
	 * a flagged card in entryOutput.
	 */
	@Override
	public void applySavedData(BaseOutputBean screenData, BaseOutputBean behaviorObject) {
		entryOutput = (CardDebtPaymentEntryMobileOutput) screenData;

		if (behaviorObject != null && behaviorObject instanceof CardDebtPaymentPageInitializationParameters) {
			CardDebtPaymentPageInitializationParameters arg = (CardDebtPaymentPageInitializationParameters) behaviorObject;
			selectedCard = arg.selectedCard;
			earlyPaymentDate = arg.earlyPaymentDate;
		} else if (behaviorObject != null && behaviorObject instanceof CardDebtPaymentCustomArgForPoseidon) {
			CardDebtPaymentCustomArgForPoseidon arg = (CardDebtPaymentCustomArgForPoseidon) behaviorObject;
			selectedCard = arg.card;
			packageInfo = arg.packInformation;
			earlyPaymentDate = arg.earlyPaymentDate;
		}
	}

	/**
	 * Inflates the layout and wires every listener and validator, then settles the starting card.
	 * The order is the card from applySavedData, else the first flagged user card, else the first
	 * flagged virtual card. For credit-card logins the selector is also set to the helper's
	 * default card. Visibility of the postpone opener and the Poseidon controls is decided from
	 * the card now held, and initDateAndDescription runs last to clear the amount and hide date
	 * and description.
	 */
	@Override
	public View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transaction_credit_card_payment, null);

		cardSelector = (SelectorView) rootView.findViewById(R.id.credit_card_acard_selector);
		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.credit_card_account_selector);
		paymentTypeSelector = (SelectorView) rootView.findViewById(R.id.credit_card_payment_type_selector);
		// The help icon lives inside cardSelector's own layout rather than the root view. It stays
		// hidden except for easy cards.
		helpIcon = (ImageView) cardSelector.findViewById(R.id.helpIconImageView);
		datePicker = (DatePickerView) rootView.findViewById(R.id.datePickerView);
		amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.credit_card_payment_amountView);
		currencyText = (TextView) rootView.findViewById(R.id.currency);
		descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
		amountTypeRadio = (RadioButtonView) rootView.findViewById(R.id.amaountPaymentTypeRadioView);
		poseidonRadio = (RadioButtonView) rootView.findViewById(R.id.radioViewPoseidon);
		firmSelector = (SelectorView) rootView.findViewById(R.id.firmControl);
		// Hidden until a Poseidon card with both network packs is chosen. Its listener,
		// cardSelectionListener, switches between card debt and package debt depending on the
		// checked option.
		poseidonRadio.setVisibility(View.GONE);
		poseidonRadio.setOnCheckChangedListener(cardSelectionListener);
		ArrayList<ComboItem> amountTypeRadioData = new ArrayList<ComboItem>();
		ComboItem amountTypeRadioData1 = new ComboItem();
		// Every option list on this screen carries codeSeven and codeEight as values; the
		// listeners tell options apart by the button tag, not by these values.
		amountTypeRadioData1.setDisplayName(this.getResources().getString(2131104352));
		amountTypeRadioData1.setDisplayValue(CodeTable.codeSeven);
		amountTypeRadioData.add(amountTypeRadioData1);

		ComboItem amountTypeRadioData2 = new ComboItem();
		amountTypeRadioData2.setDisplayName(this.getResources().getString(2131104345));
		amountTypeRadioData2.setDisplayValue(CodeTable.codeEight);
		amountTypeRadioData.add(amountTypeRadioData2);

		poseidonRadio.setDataObject(amountTypeRadioData);

		// The amount's currency is unknown until a currency or account is chosen, so the label is
		// hidden rather than left showing a stale value.
		amountView.currencyView.setVisibility(View.INVISIBLE);
		// Drops any date that applySavedData stored; see earlyPaymentDate.
		earlyPaymentDate = "";

		radioView = (RadioButtonView) rootView.findViewById(R.id.radioView);
		cardTypeSelector = (SelectorView) rootView.findViewById(R.id.cardTypeSelectorView);
		cardNumberInput = (CardNumberInputView) rootView.findViewById(R.id.cardNumberInputView);
		recipientNameInput = (EFTReceiverNameSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
		checkBoxErrorView = (CheckBoxErrorView) rootView.findViewById(R.id.checkBox);
		checkBoxInputView = (SimpleInputView) rootView.findViewById(R.id.checkBoxInputView);

		// paymentModeListener switches between card list mode and typed card number mode.
		radioView.setOnCheckChangedListener(paymentModeListener);
		ArrayList<ComboItem> radioViewData = new ArrayList<ComboItem>();
		ComboItem radioViewData1 = new ComboItem();
		radioViewData1.setDisplayName(this.getResources().getString(2131104259));
		radioViewData1.setDisplayValue(CodeTable.codeSeven);
		radioViewData1.setSelectedItem(true);
		radioViewData.add(radioViewData1);

		ComboItem radioViewData2 = new ComboItem();
		radioViewData2.setDisplayName(this.getResources().getString(2131104258));
		radioViewData2.setDisplayValue(CodeTable.codeEight);
		radioViewData.add(radioViewData2);
		radioView.setDataObject(radioViewData);

		// Users logged in with a credit card cannot pick the "radio0" option of the mode radio.
		if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
			radioView.setRadioButtonEnabled("radio0", false);
		}

		recipientNameInput.setInputType(EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS);

		// The record name input gets two checks: it must be filled and must pass the alphanumeric
		// check. At most 20 characters are accepted. It is visible only while the save checkbox is
		// checked, and its text is sent as the record name by submitCardNumberPayment.
		ViewWithErrorView requiredNameView = checkBoxInputView;
		Validator requiredNameValidator = new Validator(this.getResources().getString(2131104316));
		if (requiredNameView.validators == null) {
			requiredNameView.validators = new ArrayList<>();
		}
		requiredNameView.validators.add(requiredNameValidator);

		ViewWithErrorView validNameView = checkBoxInputView;
		NonEmptyAlphanumericValidator validNameValidator = new NonEmptyAlphanumericValidator(this.getResources().getString(2131101587));
		if (validNameView.validators == null) {
			validNameView.validators = new ArrayList<>();
		}
		validNameView.validators.add(validNameValidator);
		checkBoxInputView.setMaxLength(20);

		// Checking the box reveals the record name input. Unchecking hides it, and
		// submitCardNumberPayment then sends no name and "H".
		checkBoxErrorView.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxInputView.setVisibility(View.VISIBLE);
				} else {
					checkBoxInputView.setVisibility(View.GONE);
				}
			}
		});

		// The account validator is built from the selector's default value text and an error
		// message. The card number path calls accountSelector.validate() before any amount check.
		ViewWithErrorView accountValidationView = accountSelector;
		EqualToValidator accountValidator = new EqualToValidator(accountSelector.getDefaultValueText(), this.getResources().getString(2131099840));
		if (accountValidationView.validators == null) {
			accountValidationView.validators = new ArrayList<>();
		}
		accountValidationView.validators.add(accountValidator);
		// The selector starts with no account list. Accounts arrive later from loadAccounts,
		// onPaymentTypeChanged or the recorded-card branches of onActivityResult.
		accountSelector.setAccountCardContainer(null, RowTypeConstants.cardDebtPayment);

		// Amount type options stay hidden until a card is applied. currencySelectionListener then
		// fills the amount from the checked option.
		amountTypeRadio.setVisibility(View.GONE);
		ArrayList<ComboItem> amountTypeRadioListData = new ArrayList<ComboItem>();
		ComboItem amountTypeRadioListData1 = new ComboItem();
		amountTypeRadioListData1.setDisplayName(this.getResources().getString(2131100627));
		amountTypeRadioListData1.setDisplayValue(CodeTable.codeSeven);
		amountTypeRadioListData1.setSelectedItem(true);
		amountTypeRadioListData.add(amountTypeRadioListData1);

		ComboItem amountTypeRadioListData2 = new ComboItem();
		amountTypeRadioListData2.setDisplayName(this.getResources().getString(2131100628));
		amountTypeRadioListData2.setDisplayValue(CodeTable.codeEight);
		amountTypeRadioListData.add(amountTypeRadioListData2);

		amountTypeRadio.setDataObject(amountTypeRadioListData);

		amountTypeRadio.setOnCheckChangedListener(currencySelectionListener);

		// The postpone opener appears only for cards that pass the shift check used further down.
		// A click first fetches postpone entry data.
		postponePageOpener = (PageOpenerView) rootView.findViewById(R.id.postponeStatementPageOpener);
		postponePageOpener.setVisibility(View.GONE);
		postponePageOpener.setOnPageOpenerClicked(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openPostponeStatement();
			}
		});

		// Limits depend on whether the chosen date is after the process date, so every date
		// validation re-runs updateLimits. Returning true lets validation carry on.
		datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {

			@Override
			public boolean onAfterValidate() {
				updateLimits();
				return true;
			}
		});

		// Name and description start out non-validated. onSubmitClicked switches them on only in
		// the cases that need them.
		recipientNameInput.setIsValidatableComponent(false);
		descriptionInput.setIsValidatableComponent(false);

		cardSelector.setDataSource(entryOutput);

		// No card came in, so the first user card flagged selected in the response is taken. Its
		// index is its position in userCards.
		if (selectedCard == null && null != ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards && null != ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards.transCards) {
			for (int i = 0; i < ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards.transCards.size(); i++) {
				if (((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards.transCards.get(i).selected) {
					selectedCard = ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards.transCards.get(i);
					selectedCardIndex = i;
					break;
				}
			}
		}

		// Virtual cards are searched only when no user card matched. Their index is offset by the
		// user card count, so with 4 user cards the virtual card at position 1 gets index 5.
		if (selectedCard == null && null != ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userVirtualCards && null != ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userVirtualCards.transCards) {
			for (int i = 0; i < ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userVirtualCards.transCards.size(); i++) {
				if (((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userVirtualCards.transCards.get(i).selected) {
					selectedCard = ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userVirtualCards.transCards.get(i);
					selectedCardIndex = ((CardDebtPaymentEntryMobileOutput) cardSelector.getDataSource()).userCards.transCards.size() + i;
					break;
				}
			}
		}

		// Opens the card picker page. CardListAdapter requests and draws the four card lists,
		// starting from the user cards held in entryOutput, and the pick comes back through
		// onActivityResult.
		cardSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(true, "", entryOutput.userCards.transCards, "");
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CardListAdapter(), model);

				new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).navigateToPage("cs//cardoperations/paymentOfCreditCardStatementDebtPickCard", args, null,
						NavigationTarget.findRequestCode("cs//cardoperations/paymentOfCreditCardStatementDebtPickCard"));
			}
		});

		// Credit-card logins get the helper's default card on the selector right away.
		// showCardDetails runs only when the helper returns both a valid index and a card.
		if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
			int selectedPosition = CardDebtPaymentHelper.getDefaultCardIndex(entryOutput);
			TransCardMobileOutput data = (TransCardMobileOutput) CardDebtPaymentHelper.getDefaultCard(entryOutput);

			cardSelector.setSelectedIndex(selectedPosition);

			if (selectedPosition != -1 && null != data) {
				cardSelector.setDataObject(data);
				showCardDetails(data);
			}
		}

		if (autoSelectCard) {
			selectedCard = (TransCardMobileOutput) CardDebtPaymentHelper.getDefaultCard(entryOutput);
			applySelectedCard();
		}

		Bundle bundle = getIntent().getExtras();

		// On tablets with a master fragment, card detail is fetched first, so onCardDetailLoaded
		// can set the early payment date before applySelectedCard runs. Otherwise the card is
		// applied at once.
		if (selectedCard != null) {
			if (GBApplication.isTablet() && bundle.getString("CARDS_MASTER_FRAGMENT") != null) {
				CardDetailMobileInput cardDetailInput = new CardDetailMobileInput();
				if (selectedCard != null) {
					cardDetailInput.card = selectedCard.itemValue;
					new AccountDetailNavigator(new WeakReference<>(this)).launch(cardDetailInput, new CreditCardDetailExtras(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean result) {
							onCardDetailLoaded((CardDetailMobileOutput) result);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else {
					new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new CreditCardDetailExtras(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							applySelectedCard();
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			} else {
				applySelectedCard();
			}
		}

		// Postponing is offered only when three tests pass: canShiftStatement is true, remaining
		// TL statement debt is above zero (compareTo returns 1), and the card is not shown as
		// closed. A debt of 0.00 keeps the opener hidden.
		if (!isCardNumberMode && null != cardSelector.getDataObject()) {
			TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
			if (InstallmentCardChecks.canShiftStatement(card) && card.remainingStatementDebtTL.compareTo(BigDecimal.ZERO) == 1 && !card.showAsClosed) {
				postponePageOpener.setVisibility(View.VISIBLE);
			}
		}

		// Poseidon cards with only the open network pack are handled like ordinary cards. With
		// both packs the user must choose on the radio; with only the closed pack the screen goes
		// straight to package selection.
		if (selectedCard != null && selectedCard.isPoseidonCard && !PoseidonCardChecks.isOnlyOpenNetworkPack(selectedCard)) {
			if (PoseidonCardChecks.hasBothNetworkPacks(selectedCard)) {
				showPoseidonRadio();
			} else if (PoseidonCardChecks.isOnlyCloseNetworkPack(selectedCard)) {
				showPoseidonOnly(selectedCard);
			}
		}
		// Runs last, so the amount ends up cleared and date and description hidden whatever the
		// card steps above set.
		initDateAndDescription();
		return rootView;
	}

	/**
	 * Clicks on the base screen's submit button go to onSubmitClicked, which validates and sends
	 * the confirm request itself.
	 */
	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSubmitClicked();
			}
		});
	}

	/**
	 * Follows one of two validation paths. Card number mode ends inside the first block with its
	 * own return, and card list mode follows it. Both start by clearing the amount validators:
	 * each click appends fresh ValueRangeValidators, so without the clear old bounds would pile up
	 * and stale limits would keep failing the amount.
	 */
	private void onSubmitClicked() {
		if (isCardNumberMode) {
			amountView.clearValidators();

			// Returns "2" or "1" from the card type picker, or "" while no type is chosen.
			String selectedCardType = getSelectedCardType();
			// The recipient name is required only for card type "2".
			if (!selectedCardType.equals("2")) {
				recipientNameInput.setIsValidatableComponent(false);
			} else {
				recipientNameInput.setIsValidatableComponent(true);
			}

			// getVisibility() == View.VISIBLE means View.VISIBLE. When the save-card checkbox is showing, the
			// description is validated only if something was typed, so an empty description is
			// allowed.
			if (View.VISIBLE == checkBoxErrorView.getVisibility()) {
				if (TextUtils.isEmpty(descriptionInput.getValue())) {
					descriptionInput.setIsValidatableComponent(false);
				} else {
					descriptionInput.setIsValidatableComponent(true);
				}
			}

			// Nothing else is checked until an account passes validation. A failed account check
			// ends the click with no amount checks added.
			if (accountSelector.validate() && canValidate) {
				// Type "1" always gets an upper bound equal to the chosen account's available
				// balance. Type "2" gets it only when todayForOtherBankPayment is set and
				// DateFormatter.isDateNotBefore is false for the chosen date. With a balance of
				// 500, the bound runs from 0 to 500.
				if ((selectedCardType.equals("2") && entryOutput.todayForOtherBankPayment) || selectedCardType.equals("1")) {
					if ((selectedCardType.equals("2") && !DateFormatter.isDateNotBefore(datePicker.getValue(), SessionManager.getInstance().getCalendar())) || selectedCardType.equals("1")) {
						// Ekrandaki tutar limitten büyükse işlem yapmasını engelliyoruz
						ViewWithErrorView viewWithErrorView = amountView;
						ValueRangeValidator valueRangeValidator = new ValueRangeValidator(new BigDecimal(0), ((TransAccountMobileOutput) accountSelector.getDataObject()).availableBalance, getResources().getString(2131101551), getResources().getString(2131101551));

						if (viewWithErrorView.validators == null) {
							viewWithErrorView.validators = new ArrayList<>();
						}

						viewWithErrorView.validators.add(valueRangeValidator);
						// Reset here, but the assignment after this block decides the final value.
						otherBankPayment = false;

					} else if (selectedCardType.equals("2") && !DateFormatter.isDateNotBefore(datePicker.getValue(), SessionManager.getInstance().getCalendar())) {
						otherBankPayment = true;
					}
				}

				// Type "2" uses transaction type 7 and the entry's overtime flag, the same setup
				// showDateAndDescription applies.
				if (selectedCardType.equals("2")) {
					amountView.setTransactionType(7);
					amountView.setEFTOverTime(entryOutput.overtime);
				}

				// This line decides otherBankPayment no matter what the branches above set. It is
				// true only for a recorded other-bank card when todayForOtherBankPayment is false.
				// getSingleAccountInfo passes the value on.
				otherBankPayment = cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput && !entryOutput.todayForOtherBankPayment;

				// The payment is sent only when the form validates and the base screen's limit
				// check shows no dialog.
				if (validateForm() && !showLimitDialogIfExceeded()) {
					submitCardNumberPayment();
				}
			}
			return;
		}

		// Card list mode from here on; the card number path has already returned.
		amountView.clearValidators();
		if (validateForm() && canValidate) {
			otherBankPayment = false;

			// True for a recorded other-bank card when same-day payment is not allowed. The block
			// below can still set it true for such a card when same-day payment is allowed and the
			// chosen date is not before the session date.
			otherBankPayment = cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput && !entryOutput.todayForOtherBankPayment;

			// && binds tighter than ||, so this reads as (recorded other-bank card and
			// todayForOtherBankPayment) or own card or RecordedOtherGarantiCardMobileOutput card.
			if (cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput && entryOutput.todayForOtherBankPayment || cardSelector.getDataObject() instanceof TransCardMobileOutput || cardSelector.getDataObject() instanceof RecordedOtherGarantiCardMobileOutput) {
				// Only a recorded other-bank card can skip the balance bound here. Own cards and
				// RecordedOtherGarantiCardMobileOutput cards are always capped at the chosen
				// account's available balance.
				if (DateFormatter.isDateNotBefore(datePicker.getValue(), SessionManager.getInstance().getCalendar()) && cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput) {
					otherBankPayment = true;
				} else {
					// Ekrandaki tutar limitten büyükse işlem yapmasını engelliyoruz
					ViewWithErrorView viewWithErrorView = amountView;
					ValueRangeValidator valueRangeValidator = new ValueRangeValidator(new BigDecimal(0), ((TransAccountMobileOutput) accountSelector.getDataObject()).availableBalance, getResources().getString(2131101551), getResources().getString(2131101551));

					if (viewWithErrorView.validators == null) {
						viewWithErrorView.validators = new ArrayList<>();
					}

					viewWithErrorView.validators.add(valueRangeValidator);
				}
			}

			// Recorded other-bank cards get two more bounds from the entry's limit output. One
			// runs from the base limit to the top limit; the other runs from zero to the daily
			// limit. Both messages show the limits with two decimals and a " TL" suffix.
			if (cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput) {
				LimitMobileOutput limitOutput = entryOutput.otherBankCardPaymentLimitOutput;
				String error = String.format(getResources().getString(2131101484),
						NumberFormatter.format(limitOutput.baseLimit, "###,###,###,###,##0.00") + " TL",
						NumberFormatter.format(limitOutput.topLimit, "###,###,###,###,##0.00") + " TL");

				ViewWithErrorView viewWithErrorView = amountView;
				ValueRangeValidator valueRangeValidator = new ValueRangeValidator(limitOutput.baseLimit, limitOutput.topLimit, error, error);

				if (viewWithErrorView.validators == null) {
					viewWithErrorView.validators = new ArrayList<>();
				}

				viewWithErrorView.validators.add(valueRangeValidator);

				String error1 = String.format(getResources().getString(2131101666),
						NumberFormatter.format(limitOutput.dailyLimit, "###,###,###,###,##0.00") + " TL");

				ViewWithErrorView dailyLimitView = amountView;
				ValueRangeValidator dailyLimitValidator = new ValueRangeValidator(new BigDecimal(0), limitOutput.dailyLimit, error1, error1);

				if (dailyLimitView.validators == null) {
					dailyLimitView.validators = new ArrayList<>();
				}
				dailyLimitView.validators.add(dailyLimitValidator);
			}

			// Only the amount is validated again here, this time with the bounds added above.
			if (amountView.validate() && !showLimitDialogIfExceeded()) {
				if (isCardNumberMode) {
					submitCardNumberPayment();
					return;
				}
				// Reached only in card list mode, since the card number path returned earlier.
				submitPayment();
			}
		}
	}

	/**
	 * Handles a Poseidon card with only the closed pack. Every option control except the firm
	 * selector is hidden, and the amount, amount type and account are cleared. The package request
	 * then fills the firm selector when it returns.
	 */
	private void showPoseidonOnly(TransCardMobileOutput selectedCard) {
		this.helpIcon.setVisibility(View.GONE);
		this.datePicker.setVisibility(View.GONE);

		this.descriptionInput.setVisibility(View.GONE);
		this.checkBoxErrorView.setVisibility(View.GONE);
		this.checkBoxInputView.setVisibility(View.GONE);
		this.cardNumberInput.setVisibility(View.GONE);
		this.recipientNameInput.setVisibility(View.GONE);
		this.cardTypeSelector.setVisibility(View.GONE);
		this.postponePageOpener.setVisibility(View.GONE);
		this.amountTypeRadio.setVisibility(View.GONE);
		this.paymentTypeSelector.setVisibility(View.GONE);
		this.poseidonRadio.setVisibility(View.GONE);
		// hideError runs both before and after the firm selector reset, so no radio error remains
		// visible whatever the reset triggers.
		this.poseidonRadio.hideError();

		this.firmSelector.reset();
		this.firmSelector.setVisibility(View.VISIBLE);

		this.poseidonRadio.hideError();
		this.amountView.hideError();
		this.amountView.clearAmount();
		this.amountView.currencyView.setVisibility(View.INVISIBLE);
		this.amountTypeRadio.radioGroup.clearCheck();
		this.accountSelector.reset();

		loadPackageInfo(selectedCard);
	}

	/**
	 * Handles a Poseidon card with both packs. The radio becomes required and is shown with
	 * nothing checked. Currency, amount type, firm, date and description stay hidden until an
	 * option is picked. Each call appends another Validator to the radio's list.
	 */
	private void showPoseidonRadio() {
		poseidonRadio.setVisibility(View.VISIBLE);
		ViewWithErrorView viewWithErrorView = poseidonRadio;
		Validator validator = new Validator();
		if (viewWithErrorView.validators == null) {
			viewWithErrorView.validators = new ArrayList<>();
		}
		viewWithErrorView.validators.add(validator);
		poseidonRadio.required = true;
		poseidonRadio.setOnCheckChangedListener(cardSelectionListener);
		// clearCheck reaches cardSelectionListener with -1, which that listener ignores.
		poseidonRadio.radioGroup.clearCheck();

		this.firmSelector.reset();

		poseidonRadio.hideError();

		this.helpIcon.setVisibility(View.GONE);
		this.datePicker.setVisibility(View.GONE);
		this.descriptionInput.setVisibility(View.GONE);
		this.checkBoxErrorView.setVisibility(View.GONE);
		this.checkBoxInputView.setVisibility(View.GONE);
		this.cardNumberInput.setVisibility(View.GONE);
		this.recipientNameInput.setVisibility(View.GONE);
		this.cardTypeSelector.setVisibility(View.GONE);
		this.postponePageOpener.setVisibility(View.GONE);
		this.amountTypeRadio.setVisibility(View.GONE);
		this.paymentTypeSelector.setVisibility(View.GONE);
		this.firmSelector.setVisibility(View.GONE);

		this.postponePageOpener.setVisibility(View.GONE);

		this.amountView.clearAmount();
		this.amountView.currencyView.setVisibility(View.INVISIBLE);
		this.amountTypeRadio.radioGroup.clearCheck();
		// The account goes back to its default, so an account chosen for another card is not
		// reused.
		this.accountSelector.resetToDefault();
	}

	/**
	 * The checked button's tag, not its id, decides which mode is shown.
	 */
	RadioGroup.OnCheckedChangeListener paymentModeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			View selectedPMRadioButton = group.findViewById(checkedId);
			String tag = (String) selectedPMRadioButton.getTag();

			if (tag.equalsIgnoreCase("radio0")) {
				showCardListMode();
			} else if (tag.equalsIgnoreCase("radio1")) {
				showCardNumberMode();
			}
		}
	};

	/**
	 * Enters card number mode. The type picker offers "2" and "1"; picking one stores the item in
	 * cardTypeSelector and passes its trimmed value to onPaymentTypeChanged. Each entry builds a
	 * new dialog and replaces the selector's click listener. Type, account, card number and firm
	 * are reset so nothing from list mode is sent.
	 */
	private void showCardNumberMode() {
		isCardNumberMode = true;
		amountView.clearAmount();
		amountView.currencyView.setVisibility(View.INVISIBLE);

		List list = new ArrayList<>();
		ComboOutputData accountNumberType = new ComboOutputData();
		accountNumberType.displayName = getResources().getString(2131103202);
		accountNumberType.displayValue = "2";
		list.add(accountNumberType);
		ComboOutputData cardNumberType = new ComboOutputData();
		cardNumberType.displayName = getResources().getString(2131103204);
		cardNumberType.displayValue = "1";
		list.add(cardNumberType);

		final ComboPickerDialog dialog = new ComboPickerDialog(this, list);
		dialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selected) {
				ComboOutputData item = (ComboOutputData) selected;
				cardTypeSelector.setDataObject(item);
				cardTypeSelector.setValueText(item.displayName);
				onPaymentTypeChanged(item.displayValue.trim());
			}
		});
		cardTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.show();
			}
		});

		cardTypeSelector.resetToDefault();
		accountSelector.resetToDefault();
		cardNumberInput.clearText();
		firmSelector.resetToDefault();

		cardSelector.setVisibility(View.GONE);
		// The save checkbox is shown, but the record name input waits until the box is checked.
		checkBoxErrorView.setVisibility(View.VISIBLE);
		checkBoxInputView.setVisibility(View.GONE);
		cardNumberInput.setVisibility(View.VISIBLE);
		paymentTypeSelector.setVisibility(View.GONE);
		amountTypeRadio.setVisibility(View.GONE);
		cardTypeSelector.setVisibility(View.VISIBLE);
		firmSelector.setVisibility(View.GONE);
		poseidonRadio.setVisibility(View.GONE);
		postponePageOpener.setVisibility(View.GONE);
		// Also hides date and description until a type that needs them is picked.
		initDateAndDescription();
	}

	/**
	 * Returns to card list mode. The card and choice controls are cleared, the card selector is
	 * shown and the card-number-only controls are hidden. The postpone check repeats
	 * createContentView's rule for whatever card the selector still holds.
	 */
	private void showCardListMode() {
		isCardNumberMode = false;
		cardSelector.clear();
		cardTypeSelector.resetToDefault();
		accountSelector.resetToDefault();
		paymentTypeSelector.resetToDefault();
		paymentTypeSelector.setSelectedIndex(-1);
		amountView.clearAmount();
		// The currency label is set to TL, but initDateAndDescription below hides it again until a
		// currency or account is chosen.
		amountView.setCurrency("TL");

		firmSelector.resetToDefault();

		cardSelector.setVisibility(View.VISIBLE);
		checkBoxErrorView.setVisibility(View.GONE);
		checkBoxInputView.setVisibility(View.GONE);
		cardNumberInput.setVisibility(View.GONE);
		recipientNameInput.clearText();
		recipientNameInput.setVisibility(View.GONE);
		cardTypeSelector.setVisibility(View.GONE);
		firmSelector.setVisibility(View.GONE);
		poseidonRadio.setVisibility(View.GONE);

		helpIcon.setVisibility(View.GONE);

		initDateAndDescription();

		if (null != cardSelector.getDataObject()) {
			TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
			if (InstallmentCardChecks.canShiftStatement(card) && card.remainingStatementDebtTL.compareTo(BigDecimal.ZERO) == 1 && !card.showAsClosed) {
				postponePageOpener.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads the type only while the type selector is visible, so a hidden selector gives "". A
	 * value stored as " 2" comes back as "2", matching the equals checks in onSubmitClicked and
	 * submitCardNumberPayment.
	 */
	final String getSelectedCardType() {
		if (View.VISIBLE == cardTypeSelector.getVisibility()) {
			Object obj = cardTypeSelector.getDataObject();
			if (obj != null && obj instanceof ComboOutputData) {
				return ((ComboOutputData) obj).displayValue.trim();
			}
		}
		return "";
	}

	/**
	 * Handles the Poseidon radio. clearCheck calls this listener with -1, and the checkedId > 0
	 * test ignores that, so clearing from inside the handler does not recurse. A check made before
	 * a valid card is chosen is undone, leaving nothing selected.
	 */
	RadioGroup.OnCheckedChangeListener cardSelectionListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			View checkedView = group.findViewById(checkedId);

			if (checkedId > 0 && cardSelector.validate() && ((RadioButton) checkedView).isChecked()) {
				TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
				// "radio0" leads to card debt by currency, offering postponement under the usual
				// rule. "radio1" leads to package debt, which takes the first currency and loads
				// the packages.
				if (((String) checkedView.getTag()).equalsIgnoreCase("radio0")) {
					if (InstallmentCardChecks.canShiftStatement(card) && card.remainingStatementDebtTL.compareTo(BigDecimal.ZERO) == 1 && !card.showAsClosed) {
						postponePageOpener.setVisibility(View.VISIBLE);
					}
					showCardDebtOptions();
					populateCurrencies(card);
					selectDefaultCurrency(card);
				} else if (((String) checkedView.getTag()).equalsIgnoreCase("radio1")) {
					showPackageDebtOptions();
					selectFirstCurrency(card);
					loadPackageInfo(card);
				}
			} else if (checkedId > 0) {
				poseidonRadio.hideError();
				poseidonRadio.radioGroup.clearCheck();
				if (null != cardSelector.getDataObject()) {
					paymentTypeSelector.hideError();
				}
			}
		}
	};

	/**
	 * Card debt view: the firm selector is hidden and reset, and the amount type and currency
	 * choices are shown empty with the amount cleared.
	 */
	private void showCardDebtOptions() {
		poseidonRadio.hideError();
		firmSelector.setVisibility(View.GONE);
		firmSelector.resetToDefault();
		amountTypeRadio.setVisibility(View.VISIBLE);
		amountTypeRadio.radioGroup.clearCheck();
		amountView.clearAmount();
		amountView.hideError();
		paymentTypeSelector.setVisibility(View.VISIBLE);
		paymentTypeSelector.reset();
	}

	/**
	 * Package debt view: the currency, amount type and postpone controls are hidden, and the firm
	 * selector is shown reset, waiting for the package list.
	 */
	private void showPackageDebtOptions() {
		poseidonRadio.hideError();
		postponePageOpener.setVisibility(View.GONE);
		paymentTypeSelector.setVisibility(View.GONE);
		amountTypeRadio.setVisibility(View.GONE);
		amountTypeRadio.radioGroup.clearCheck();
		firmSelector.setVisibility(View.VISIBLE);
		firmSelector.resetToDefault();
		amountView.clearAmount();
		amountView.hideError();
	}

	/**
	 * Handles the amount type radio. "radio0" sets the amount to the chosen currency's remaining
	 * debt from the minimum payment; "radio1" sets it to that currency's remaining statement debt.
	 * The first finance entry whose currency code matches the chosen currency is used, and with no
	 * match the amount stays as it was. Without a valid card and currency the check is undone.
	 */
	RadioGroup.OnCheckedChangeListener currencySelectionListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			View checkedView = group.findViewById(checkedId);

			if (checkedId > 0 && cardSelector.validate() && paymentTypeSelector.validate()) {
				TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
                if (((String) checkedView.getTag()).equalsIgnoreCase("radio0")) {
                      for (int i = 0; i < card.cardFinanceInfoList.size(); i++) {
							CardFinanceInfoMobileOutput currencyOutput = (CardFinanceInfoMobileOutput) paymentTypeSelector.getDataObject();
							if (card.cardFinanceInfoList.get(i).currencyCode.equals(currencyOutput.currencyCode)) {
								amountView.setAmount(card.cardFinanceInfoList.get(i).remainingDebtFromMinPaymentAmount);
								break;
							}
						}
					} else if (((String) checkedView.getTag()).equalsIgnoreCase("radio1")) {
						for (int i = 0; i < card.cardFinanceInfoList.size(); i++) {
							CardFinanceInfoMobileOutput currencyOutput = (CardFinanceInfoMobileOutput) paymentTypeSelector.getDataObject();
							if (card.cardFinanceInfoList.get(i).currencyCode.equals(currencyOutput.currencyCode)) {
								amountView.setAmount(card.cardFinanceInfoList.get(i).remainingStatementDebt);
								break;
							}
						}
					}
			} else if (checkedId > 0) {
				amountTypeRadio.radioGroup.clearCheck();
				if (null != cardSelector.getDataObject()) {
					paymentTypeSelector.hideError();
				}
			}
		}
	};

	/**
	 * Only easy cards keep an early payment date; other cards get "". A null result keeps the
	 * previous value. The card is applied afterwards in every case.
	 */
	private void onCardDetailLoaded(CardDetailMobileOutput result) {
		cardDetail = result;
		if (cardDetail != null) {
			if (cardDetail.isEasyCard) {
				earlyPaymentDate = cardDetail.earlyPaymentDate;
			} else {
				earlyPaymentDate = "";
			}
		}
		applySelectedCard();
	}

	/**
	 * Does nothing while no card is chosen. The postpone entry data is fetched first with
	 * onlyEntry set, and the postpone page opens only after that request succeeds, receiving the
	 * response, flagE and the card.
	 */
	private void openPostponeStatement() {
		if (cardSelector.getDataObject() != null) {
			TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
			PostponeStatementEntryInput input = new PostponeStatementEntryInput();
			input.selectedKCard = card.itemValue;
			input.onlyEntry = true;
			final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
			new ServiceLauncher(new WeakReference<>(this)).launch(input, new PostponeStatementEntryMapping(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean result) {
					launcher.navigateToPage("cs//cardoperations/postponeStatement", result, new PostponeStatementEntryInitializationContainer(InstallmentCardChecks.flagE, card),
							NavigationTarget.findRequestCode("cs//cardoperations/postponeStatement"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Resets to the state without date and description: the amount is cleared, its currency label
	 * hidden and transaction type 6 set. The date picker uses the saved language, or "tr" when
	 * none is saved, and the session calendar only when a logged-in session exists. It starts at
	 * the entry's process date, checks working days and cannot go past maxDateLimit.
	 */
	private void initDateAndDescription() {
		amountView.clearAmount();
		amountView.currencyView.setVisibility(View.INVISIBLE);
		amountView.setTransactionType(6);
		String language = PreferenceStore2.getString3(this, "languagePref");
		java.util.Locale locale;
		if (TextUtils.isEmpty(language)) {
			locale = new java.util.Locale("tr");
		} else {
			locale = new java.util.Locale(language);
		}

		datePicker.initDialog(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
						? SessionManager.getInstance().getCalendar() : null, locale);
		datePicker.setText(entryOutput.processDate);
		datePicker.setCheckWorkingDay(true);
		datePicker.setMaxDate(entryOutput.maxDateLimit);
		datePicker.setVisibility(View.GONE);
		canValidate = true;
		// The description is cleared and capped at 43 characters, so text typed for an earlier
		// card is not sent.
		descriptionInput.clearText();
		descriptionInput.setMaxLength(43);
		descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		descriptionInput.setVisibility(View.GONE);
	}

	/**
	 * Shows date and description for payments that can be dated. Overtime is applied only while
	 * the chosen date is not after the process date, the same test updateLimits uses.
	 */
	private void showDateAndDescription() {
		amountView.clearAmount();
		amountView.setTransactionType(7);

		if (!isAfterProcessDate()) {
			amountView.setEFTOverTime(entryOutput.overtime);
		}

		canValidate = true;
		datePicker.setVisibility(View.VISIBLE);
		descriptionInput.setVisibility(View.VISIBLE);
	}

	/**
	 * Requests the card's package list. The response is stored in packageInfo and shown by
	 * showPackages when it arrives.
	 */
	private CardPackageInfoWithTotalDebtMobileOutput loadPackageInfo(TransCardMobileOutput card) {
		CardPackageDetailInput input = new CardPackageDetailInput();
		input.card = card.itemValue;

		new ServiceLauncher(new WeakReference<>(this)).launch(input, new CardPackageDetailTask(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean result) {
				packageInfo = (CardPackageInfoWithTotalDebtMobileOutput) result;
				showPackages(packageInfo);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		return packageInfo;
	}

	/**
	 * Does nothing for a null response or list. A single package is selected at once and its
	 * payable debt set as a TL amount, so the user can go on without opening the picker. With
	 * several packages, the picker page lists them through PackageListAdapter.
	 */
	private void showPackages(CardPackageInfoWithTotalDebtMobileOutput info) {
		if (info != null && info.packageList != null) {
			firmSelector.setDataSource(info.packageList);

			//paketi sadece bir tane varsa
			if (info.packageList.size() == 1) {
				info.packageList.get(0).selectedItem = true;
				firmSelector.setDataObject(info.packageList.get(0));
				firmSelector.setSelectedIndex(0);
				firmSelector.setValueText(info.packageList.get(0).epackageName);
				amountView.setCurrency("TL");
				amountView.setAmount(info.packageList.get(0).epayableDebt);
			}

			// showPackages can be reached while the firm selector is hidden, so the selector is
			// reset and made visible before the list is attached.
			if (firmSelector.getVisibility() == View.GONE) {
				firmSelector.reset();
				firmSelector.setVisibility(View.VISIBLE);
			}
			firmSelector.setDataSource(info.packageList);

			BaseRecyclerViewAdapter.ListContainerModel packListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", info.packageList, "");
			final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs packRecyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PackageListAdapter(), packListContainerModel);
			firmSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).navigateToPage(
							"cs//cardoperations/paymentCardFinalDebtSelectFirm", packRecyclerViewListCustomArgs, null,
							NavigationTarget.findRequestCode("cs//cardoperations/paymentCardFinalDebtSelectFirm"));
				}
			});
		}
	}

	/**
	 * Unlike onCardDetailLoaded, this stores the early payment date without checking isEasyCard.
	 * The help icon gets its click listener only once this response has arrived.
	 */
	private void loadCardDetail(String card) {
		CardDetailMobileInput input = new CardDetailMobileInput();
		input.card = card;

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CreditCardDetailExtras(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						CardDetailMobileOutput detail = (CardDetailMobileOutput) result;
						cardDetail = detail;
						earlyPaymentDate = detail.earlyPaymentDate;
						setHelpIconListener();
					}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void setHelpIconListener() {
		helpIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				computeHelpIconAction();
			}
		});
	}

	/**
	 * paymentType is the itemValue of the chosen currency entry, so each currency loads its own
	 * account list. For credit-card logins with no account picked, a non-empty "no available
	 * account" message from the server is kept in SessionStore.
	 */
	private void loadAccounts(String paymentType) {
		CardDebtPaymentGetAccountsMobileInput input = new CardDebtPaymentGetAccountsMobileInput();
		input.paymentType = paymentType;

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardDebtPaymentAccountsMapping(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean result) {
						CardDebtPaymentGetAccountsMobileOutput accountInfo = (CardDebtPaymentGetAccountsMobileOutput) result;

						accountSelector.setAccountCardContainer(accountInfo.accounts, RowTypeConstants.cardDebtPayment);

						if (null == accountSelector.getDataObject() && SessionManager.getInstance().currentUserInfo.loginTypeCreditCard && accountInfo.hasNoAvailableAccount && null != accountInfo.hasNoAvailableAccountMessage && !accountInfo.hasNoAvailableAccountMessage.isEmpty()) {
							SessionStore.put(CardDebtPaymentKeys.cardDebtPaymentNoDataAccount, accountInfo.hasNoAvailableAccountMessage);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Keeps only finance entries flagged displayRmnStDebt whose currency is TL, USD or EUR, and
	 * clears the selected flag on those entries of the card itself. For example, TL and GBP both
	 * flagged give a one-entry list. The picker's minimum-debt flag comes from the card in
	 * cardSelector, which every shown caller sets before calling this.
	 */
	private void populateCurrencies(TransCardMobileOutput card) {
		ArrayList<CardFinanceInfoMobileOutput> currencyList = new ArrayList<CardFinanceInfoMobileOutput>();

		for (int i = 0; i < card.cardFinanceInfoList.size(); i++) {

			if (card.cardFinanceInfoList.get(i).displayRmnStDebt) {
				card.cardFinanceInfoList.get(i).selected = false;
				if (card.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
					currencyList.add(card.cardFinanceInfoList.get(i));
				} else if (card.cardFinanceInfoList.get(i).currencyCode.equals("USD")) {
					currencyList.add(card.cardFinanceInfoList.get(i));
				} else if (card.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) {
					currencyList.add(card.cardFinanceInfoList.get(i));
				}
			}
		}

		// The currency selector can be hidden by earlier Poseidon or recorded-card steps, so it is
		// shown again before its list is replaced.
		if (paymentTypeSelector.getVisibility() == View.GONE) {
			paymentTypeSelector.setVisibility(View.VISIBLE);
		}
		paymentTypeSelector.setDataSource(currencyList);

		BaseRecyclerViewAdapter.ListContainerModel currencyListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", currencyList, "");
		final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs currencyRecyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CurrencyListAdapter(((TransCardMobileOutput) cardSelector.getDataObject()).isAutoPayment), currencyListContainerModel);
		paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).navigateToPage("cs//cardoperations/cardPaymentType", currencyRecyclerViewListCustomArgs,
						 null, NavigationTarget.findRequestCode("cs//cardoperations/cardPaymentType"));
			}
		});
	}

	/**
	 * Resets the account, then asks for the accounts allowed for the chosen type: "E" for "2" and
	 * "H" for anything else. When the response has both lists, otherGarantiCardAccounts is set
	 * last and stays. Type "2" shows the recipient name plus date and description. Type "1" hides
	 * the recipient, and "1" and any other value fall through to initDateAndDescription.
	 */
	protected final void onPaymentTypeChanged(String cardTypeValue) {
		accountSelector.resetToDefault();

		CardDebtPaymentEntryWithNumberInput input = new CardDebtPaymentEntryWithNumberInput();
		if (cardTypeValue.equals("2")) {
			input.fromAddOtherBankRecord = "E";
		} else {
			input.fromAddOtherBankRecord = "H";
		}

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardDebtPaymentEntryWithNumberMapping(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean result) {
				CardDebtPaymentEntryMobileOutput output = (CardDebtPaymentEntryMobileOutput) result;
				if (null != output.otherBankCardAccounts) {
					accountSelector.setAccountCardContainer(output.otherBankCardAccounts, RowTypeConstants.cardDebtPayment);
				}

				if (null != output.otherGarantiCardAccounts) {
					accountSelector.setAccountCardContainer(output.otherGarantiCardAccounts, RowTypeConstants.cardDebtPayment);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		if (cardTypeValue.equals("1")) {
			recipientNameInput.setVisibility(View.GONE);
		} else if (cardTypeValue.equals("2")) {
			recipientNameInput.setVisibility(View.VISIBLE);
			showDateAndDescription();
			return;
		}
		initDateAndDescription();
	}

	/**
	 * Applies selectedCard to the selector. While the index is still -1 it is found by matching
	 * trimmed itemValue, in the order user cards, virtual cards, recorded other-bank cards, then
	 * RecordedOtherGarantiCardMobileOutput cards, each list offset by the sizes before it. The
	 * user and virtual loops run to the end, setting selected on the match and clearing it on all
	 * others. The recorded-card loops stop at the first match.
	 */
	final void applySelectedCard() {
		if ((null != selectedCard)) {

			if (selectedCardIndex == -1) {
				for (int i = 0; i < entryOutput.userCards.transCards.size(); i++) {
					if (entryOutput.userCards.transCards.get(i).itemValue.trim().equals(selectedCard.itemValue.trim())) {
						selectedCardIndex = i;
						entryOutput.userCards.transCards.get(i).selected = true;
					} else {
						entryOutput.userCards.transCards.get(i).selected = false;
					}
				}
			}

			if (selectedCardIndex == -1 && null != entryOutput.userVirtualCards && null != entryOutput.userVirtualCards.transCards) {
				for (int i = 0; i < entryOutput.userVirtualCards.transCards.size(); i++) {
					if (entryOutput.userVirtualCards.transCards.get(i).itemValue.trim().equals(selectedCard.itemValue.trim())) {
						selectedCardIndex = entryOutput.userCards.transCards.size() + i;
						entryOutput.userVirtualCards.transCards.get(i).selected = true;
					} else {
						entryOutput.userVirtualCards.transCards.get(i).selected = false;
					}
				}
			}

			if (selectedCardIndex == -1 && null != entryOutput.recordedOtherBankCardContainer && null != entryOutput.recordedOtherBankCardContainer.recordedOtherBankCards) {
				for (int i = 0; i < entryOutput.recordedOtherBankCardContainer.recordedOtherBankCards.size(); i++) {
					if (selectedCard.itemValue.trim().equals(entryOutput.recordedOtherBankCardContainer.recordedOtherBankCards.get(i).itemValue.trim())) {
						// With 2 user cards and 1 virtual card, the third recorded other-bank card
						// (i = 2) gets index 2 + 1 + 2 = 5.
						selectedCardIndex = entryOutput.userCards.transCards.size() + entryOutput.userVirtualCards.transCards.size() + i;
						break;
					}
				}
			}

			if (selectedCardIndex == -1 && null != entryOutput.recordedOtherGarantiCardContainer && null != entryOutput.recordedOtherGarantiCardContainer.recordedOtherGarantiCards) {
				for (int i = 0; i < entryOutput.recordedOtherGarantiCardContainer.recordedOtherGarantiCards.size(); i++) {
					if (selectedCard.itemValue.trim().equals(entryOutput.recordedOtherGarantiCardContainer.recordedOtherGarantiCards.get(i).itemValue.trim())) {
						// The RecordedOtherGarantiCardMobileOutput offset also counts the recorded
						// other-bank cards. With 2, 1 and 3 cards before it, its first entry gets
						// index 6.
						selectedCardIndex = entryOutput.userCards.transCards.size() + entryOutput.userVirtualCards.transCards.size() + entryOutput.recordedOtherBankCardContainer.recordedOtherBankCards.size() + i;
						break;
					}
				}
			}

			cardSelector.setSelectedIndex(selectedCardIndex);
			cardSelector.setDataObject(selectedCard);
			this.cardSelected = true;

			cardSelector.setValueText(selectedCard.cardProductName, selectedCard.formattedCardNum);

			// The amount type radio is shown with nothing checked, and the currency choice is
			// reset before the default currency is applied.
			amountTypeRadio.setVisibility(View.VISIBLE);
			amountTypeRadio.radioGroup.clearCheck();
			paymentTypeSelector.setSelectedIndex(-1);
			paymentTypeSelector.resetToDefault();
			paymentTypeSelector.setVisibility(View.VISIBLE);

			populateCurrencies(selectedCard);
			selectDefaultCurrency(selectedCard);

			// Easy cards show the help icon. If the early payment date is already known, the click
			// opens the help page at once; otherwise the card detail request sets the listener
			// when it returns.
			if (selectedCard.isEasyCard.equals(ActionCodes.editCode)) {
				helpIcon.setVisibility(View.VISIBLE);
				if (earlyPaymentDate != null && !"".equals(earlyPaymentDate)) {
					helpIcon.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							computeHelpIconAction();
						}
					});
					return;
				}
				loadCardDetail(selectedCard.itemValue);
				return;
			}
			selectedCard.isEasyCard.equals(ActionCodes.hiddenCode);
			helpIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Overrides the base screen's submit hook. It sends the request for the current mode without
	 * running onSubmitClicked's validation.
	 */
	@Override
	protected void onSubmit() {
		super.onSubmit();
		if (isCardNumberMode) {
			submitCardNumberPayment();
		} else {
			submitPayment();
		}
	}

	/**
	 * The sender account is null when the selector holds anything other than a
	 * TransAccountMobileOutput. otherBankPayment carries whatever the last submit click computed.
	 */
	@Override
	public SingleAccountInfo getSingleAccountInfo() {
		Object obj = accountSelector.getDataObject();
		TransAccountMobileOutput senderAccount = obj instanceof TransAccountMobileOutput ? (TransAccountMobileOutput) obj : null;
		SingleAccountInfo mBranchPassingInfo = new SingleAccountInfo(senderAccount, amountView.getAmount(), null, otherBankPayment, null, false);
		return mBranchPassingInfo;
	}

	/**
	 * Only visible widgets contribute date, description and package, so values left in hidden
	 * widgets are not sent. new BigDecimal throws NumberFormatException for amount text that is
	 * not a plain number.
	 */
	private void submitPayment() {
		CardDebtPaymentEntryMobileInput input = new CardDebtPaymentEntryMobileInput();
		input.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		input.amount = new BigDecimal(amountView.getValue());

		// Exactly one card field is filled, chosen by the kind of object in cardSelector.
		if (cardSelector.getDataObject() instanceof TransCardMobileOutput) {
			input.customerCard = ((TransCardMobileOutput) cardSelector.getDataObject()).itemValue;
		} else if (cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput) {
			input.otherBankCard = ((RecordedOtherBankCardMobileOutput) cardSelector.getDataObject()).itemValue;
		} else if (cardSelector.getDataObject() instanceof RecordedOtherGarantiCardMobileOutput) {
			input.otherGarantiCard = ((RecordedOtherGarantiCardMobileOutput) cardSelector.getDataObject()).itemValue;
		}

		if (View.VISIBLE == datePicker.getVisibility()) {
			input.processDate = datePicker.getValue();
		}

		if (View.VISIBLE == descriptionInput.getVisibility()) {
			input.explanation = descriptionInput.getValue();
		}

		if (View.VISIBLE == firmSelector.getVisibility()) {
			// The firm selector is visible only on the Poseidon package path, where a package must
			// have been chosen for this cast to succeed.
			input.firmValue = ((CardPackageInfoMobileOutput) firmSelector.getDataObject()).itemValue;
		}

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardDebtPaymentConfirmMapping(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean bean) {
				CardDebtPaymentConfirmMobileOutput result = (CardDebtPaymentConfirmMobileOutput) bean;
				// When a commission applies, the commission page gets the account, its currency,
				// the amount and the commission accounts from the response. Otherwise the confirm
				// page opens with the response.
				if (result.showCommission) {
					CommissionAccountSelectionInfo commissionAccountSelectionInfo = new CommissionAccountSelectionInfo(RowTypeConstants.cardDebtPayment, singleAccountCreditUsed, amountView.getAmount(), ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue, ((TransAccountMobileOutput) accountSelector.getDataObject()).currency, getResources().getString(2131101027));
					commissionAccountSelectionInfo.commissionAmount = result.commAmount;
					commissionAccountSelectionInfo.commissionCurrency = ((TransAccountMobileOutput) accountSelector.getDataObject()).currency;
					commissionAccountSelectionInfo.commissionAccounts = result.commissionAccounts;

					new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).navigateToPage("cs//common/commission", commissionAccountSelectionInfo, null, NavigationTarget.findRequestCode("cs//common/commission"));
				} else {
					new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).openTransactionConfirm(RowTypeConstants.cardDebtPayment, result);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Builds the card number request. The owner name is sent only for type "2". The save flag is
	 * "E" together with the record name when the checkbox is checked, and "H" with no name
	 * otherwise.
	 */
	private void submitCardNumberPayment() {
		CardDebtPaymentWithCardNumberConfirmInput input = new CardDebtPaymentWithCardNumberConfirmInput();
		input.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		input.tutar = new BigDecimal(amountView.getValue());
		// The selected account is cast without a check, which relies on onSubmitClicked having
		// validated the account first.
		input.cardNumber = new String(cardNumberInput.getValue());
		if (getSelectedCardType().equals("2")) {
			input.cardOwner = new String(recipientNameInput.getValue());
		}

		if (checkBoxErrorView.checkBox.isChecked()) {
			input.kayitAdi = checkBoxInputView.getValue();
			input.kayitliKartOdemeTanimla = "E";
		} else {
			input.kayitAdi = null;
			input.kayitliKartOdemeTanimla = "H";
		}

		if (View.VISIBLE == datePicker.getVisibility()) {
			input.processDate = datePicker.getValue();
		}

		if (View.VISIBLE == descriptionInput.getVisibility()) {
			input.explanation = descriptionInput.getValue();
		}

		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardDebtPaymentWithCardNumberConfirmMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				CardDebtPaymentConfirmMobileOutput result = (CardDebtPaymentConfirmMobileOutput) bean;
				if (result.showCommission) {
					CommissionAccountSelectionInfo commissionAccountSelectionInfo = new CommissionAccountSelectionInfo(RowTypeConstants.cardDebtPaymentWithNewRecord, singleAccountCreditUsed, amountView.getAmount(), ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue, ((TransAccountMobileOutput) accountSelector.getDataObject()).currency, getResources().getString(2131101027));
					commissionAccountSelectionInfo.commissionAmount = result.commAmount;
					commissionAccountSelectionInfo.commissionCurrency = ((TransAccountMobileOutput) accountSelector.getDataObject()).currency;
					commissionAccountSelectionInfo.commissionAccounts = result.commissionAccounts;
					new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).navigateToPage("cs//common/commission", commissionAccountSelectionInfo, null,
							NavigationTarget.findRequestCode("cs//common/commission"));
				} else {
					new AccountDetailNavigator(new WeakReference<>(TransactionCreditCardPaymentActivity.this)).openTransactionConfirm(RowTypeConstants.cardDebtPaymentWithNewRecord, result);
				}
			}
		}, null , ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Acts only on RESULT_OK. Each branch reads the picked item, its index and sometimes its
	 * container from SessionStore, under the keys in CardSelectionKeys.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Listeden bir item seçildiğinde
		if (resultCode == RESULT_OK) {

			// A card was picked. Old amount validators, package state, the Poseidon radio, the
			// amount, the currency and the account are all cleared before the new card is shown,
			// so nothing from the previous card carries over.
			if (requestCode == 101) {

				Object obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

				amountView.clearValidators();

				if (null != obj) {
					cardSelector.setDataObject(obj);
					cardSelector.setSelectedIndex(index);
				}
				// A new card needs its own detail response before the help page has an early
				// payment date.
				earlyPaymentDate = "";

				postponePageOpener.setVisibility(View.GONE);
				firmSelector.reset();
				firmSelector.setVisibility(View.GONE);
				firmSelector.hideError();
				firmSelector.resetToDefault();

				poseidonRadio.setVisibility(View.GONE);
				poseidonRadio.hideError();

				amountView.clearAmount();
				paymentTypeSelector.reset();
				accountSelector.reset();

				if (null != obj) {
					if (cardSelector.getDataObject() instanceof TransCardMobileOutput) {
						showCardDetails((TransCardMobileOutput) cardSelector.getDataObject());

						TransCardMobileOutput currentCard = (TransCardMobileOutput) cardSelector.getDataObject();

						// selectDefaultCurrency runs after showCardDetails has loaded the card's
						// currency list, which selectCurrency needs as its data source.
						selectDefaultCurrency((TransCardMobileOutput) obj);

						if (!isCardNumberMode && InstallmentCardChecks.canShiftStatement((TransCardMobileOutput) obj) && ((TransCardMobileOutput) obj).remainingStatementDebtTL.compareTo(BigDecimal.ZERO) == 1 && !((TransCardMobileOutput) obj).showAsClosed) {
							postponePageOpener.setVisibility(View.VISIBLE);
						}

						// Poseidon cards with only the closed pack go to package selection and
						// return before anything else runs. Cards with both packs hide the
						// currency choice and show the required radio.
						if (currentCard != null && currentCard.isPoseidonCard) {
							if (PoseidonCardChecks.isOnlyCloseNetworkPack(currentCard)) {

								this.firmSelector.reset();
								this.firmSelector.setVisibility(View.VISIBLE);

								paymentTypeSelector.setVisibility(View.GONE);
								showPoseidonOnly(currentCard);
								selectFirstCurrency(currentCard);
								loadPackageInfo(currentCard);
								return;
							}
							if (PoseidonCardChecks.hasBothNetworkPacks(currentCard)) {
								poseidonRadio.setVisibility(View.VISIBLE);
								paymentTypeSelector.setVisibility(View.GONE);
								showPoseidonRadio();
							}
						}
					} else if (cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput) {
						RecordedOtherBankCardMobileOutput recordedOtherBankCardMobileOutput = (RecordedOtherBankCardMobileOutput) cardSelector.getDataObject();

						cardSelector.setDataObject(recordedOtherBankCardMobileOutput);
						if (recordedOtherBankCardMobileOutput.bankName != null) {
							cardSelector.setValueText(recordedOtherBankCardMobileOutput.bankName, recordedOtherBankCardMobileOutput.formattedCardNum);
						} else {
							cardSelector.setValueText(defaultBankName, recordedOtherBankCardMobileOutput.formattedCardNum);
						}

						selectedCurrency = "";
						currencyText.setText("TL");
						this.helpIcon.setVisibility(View.GONE);
						accountSelector.resetToDefault();
						if (null != entryOutput.otherBankCardAccounts) {
							accountSelector.setAccountCardContainer(entryOutput.otherBankCardAccounts, RowTypeConstants.cardDebtPayment);
						} else {
                            currencyText.setText("TL");
						}
						paymentTypeSelector.setVisibility(View.GONE);
						paymentTypeSelector.resetToDefault();
						paymentTypeSelector.setSelectedIndex(-1);

						amountTypeRadio.setVisibility(View.GONE);
						amountTypeRadio.radioGroup.clearCheck();

						// Prefilling happens before showDateAndDescription, which does not clear
						// the description.
						if (!TextUtils.isEmpty(recordedOtherBankCardMobileOutput.description)) {
							descriptionInput.setText(recordedOtherBankCardMobileOutput.description);
						}
						showDateAndDescription();
					} else if (cardSelector.getDataObject() instanceof RecordedOtherGarantiCardMobileOutput) {
						RecordedOtherGarantiCardMobileOutput recordedOtherGarantiCardMobileOutput = (RecordedOtherGarantiCardMobileOutput) cardSelector.getDataObject();

						this.helpIcon.setVisibility(View.GONE);
						cardSelector.setDataObject(recordedOtherGarantiCardMobileOutput);
						if (recordedOtherGarantiCardMobileOutput.nickName != null) {
							cardSelector.setValueText(recordedOtherGarantiCardMobileOutput.nickName, recordedOtherGarantiCardMobileOutput.formattedCardNum);
						} else {
							cardSelector.setValueText(defaultBankName, recordedOtherGarantiCardMobileOutput.formattedCardNum);
						}

						selectedCurrency = "";
						currencyText.setText("TL");
						accountSelector.resetToDefault();
						amountView.clearAmount();
						paymentTypeSelector.setVisibility(View.GONE);
						paymentTypeSelector.resetToDefault();
						paymentTypeSelector.setSelectedIndex(-1);

						amountTypeRadio.setVisibility(View.GONE);

						if (null != entryOutput.otherGarantiCardAccounts) {
							accountSelector.setAccountCardContainer(entryOutput.otherGarantiCardAccounts, RowTypeConstants.cardDebtPayment);
						}

						initDateAndDescription();
					}
				}
			} else if (requestCode == 3) {
				// Dönen listeden currencies bilgisi çekiliyor
				Object obj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

				selectCurrency(index, (CardFinanceInfoMobileOutput) obj, false);

			} else if (requestCode == 1900) {
				CardPackageInfoMobileOutput obj = (CardPackageInfoMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				Object list = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

				if (obj != null && list != null) {
					obj.selectedItem = true;
					firmSelector.setDataSource(list);
					firmSelector.setDataObject(obj);
					firmSelector.setSelectedIndex(index);
					firmSelector.setValueText(obj.epackageName);
					amountView.setCurrency("TL");
					amountView.setAmount(obj.epayableDebt);
				}

			}

		}
	}

	/**
	 * Shows a card picked from the list: its label, and the help icon for easy cards, loading card
	 * detail every time. The currency list is refreshed with no currency chosen, the label reset
	 * to TL and the account reset. Finally date and description are hidden.
	 */
	private void showCardDetails(TransCardMobileOutput currentCard) {
		cardSelector.setValueText(currentCard.cardProductName, currentCard.formattedCardNum);
		if (currentCard.isEasyCard.equals(ActionCodes.editCode)) {
			helpIcon.setVisibility(View.VISIBLE);
			loadCardDetail(currentCard.itemValue);
		} else {
			currentCard.isEasyCard.equals(ActionCodes.hiddenCode);
			helpIcon.setVisibility(View.GONE);
		}
		paymentTypeSelector.resetToDefault();
		paymentTypeSelector.setSelectedIndex(-1);
		amountTypeRadio.setVisibility(View.VISIBLE);
		paymentTypeSelector.setVisibility(View.VISIBLE);
		amountTypeRadio.radioGroup.clearCheck();
		selectedCurrency = "";
		currencyText.setText("TL");
		accountSelector.resetToDefault();
		populateCurrencies(currentCard);

		initDateAndDescription();
	}

	/**
	 * A null early payment date is sent as "", and the card detail is passed as it stands,
	 * possibly null.
	 */
	private void computeHelpIconAction() {
		CardDebtPaymentHelpPageOutput bundleObject = new CardDebtPaymentHelpPageOutput();
		bundleObject.earlyPaymentDate = earlyPaymentDate == null ? "" : earlyPaymentDate;
		bundleObject.cardDetail = cardDetail;
		new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//cardoperations/helpCardPayment", bundleObject, null, NavigationTarget.findRequestCode("cs//cardoperations/helpCardPayment"));
	}

	/**
	 * Does nothing until populateCurrencies has given the selector a data source. Choosing a
	 * currency that differs from selectedCurrency reloads accounts for it and clears the amount
	 * and its validators. Picking USD after TL reloads; picking USD after USD keeps account and
	 * amount. isSinglePayableDebt hides the amount type radio, as the package path needs.
	 */
	private void selectCurrency(int index, CardFinanceInfoMobileOutput cardFinanceInfoMobileInput, boolean isSinglePayableDebt) {
		if (paymentTypeSelector != null && paymentTypeSelector.getDataSource() != null) {
			paymentTypeSelector.setValueText(cardFinanceInfoMobileInput.currencyCode);
			paymentTypeSelector.setDataObject(cardFinanceInfoMobileInput);
			paymentTypeSelector.setSelectedIndex(index);
			if (isSinglePayableDebt) {
				amountTypeRadio.setVisibility(View.GONE);
				amountTypeRadio.radioGroup.clearCheck();
			} else {
				amountTypeRadio.setVisibility(View.VISIBLE);
				amountTypeRadio.radioGroup.clearCheck();
			}
			if (!selectedCurrency.equals(cardFinanceInfoMobileInput.currencyCode)) {
				accountSelector.resetToDefault();
				loadAccounts(cardFinanceInfoMobileInput.itemValue);
				amountView.clearAmount();
				amountView.clearValidators();
				amountView.setCurrency(cardFinanceInfoMobileInput.currencyCode);
				selectedCurrency = cardFinanceInfoMobileInput.currencyCode;
			}
		}
	}

	/**
	 * Uses the first entry whose isCurrencySelected is true, passing index 0 whatever its
	 * position. With no flagged entry, no currency is chosen.
	 */
	private void selectDefaultCurrency(TransCardMobileOutput card) {
		if (card.cardFinanceInfoList != null) {
			for (CardFinanceInfoMobileOutput currencyOutput : card.cardFinanceInfoList) {
				if (currencyOutput.isCurrencySelected()) {
					selectCurrency(0, currencyOutput, false);
					break;
				}
			}
		}
	}

	/**
	 * Takes the first finance entry whatever its currency and hides the amount type radio. An
	 * empty list changes nothing.
	 */
	private void selectFirstCurrency(TransCardMobileOutput card) {
		if (card.cardFinanceInfoList != null) {
			for (CardFinanceInfoMobileOutput currencyOutput : card.cardFinanceInfoList) {
				selectCurrency(0, currencyOutput, true);
				break;
			}
		}
	}

	/**
	 * A chosen account sets the amount's currency to the account's, refreshes the limits and
	 * passes its available balance to the amount view. A null choice only resets the currency
	 * label to TL.
	 */
	@Override
	public void onEvent(AccountSelectorView source, Object object, int dataType, Object value, List<Integer> data) {
		if(object != null){
			if(object instanceof TransAccountMobileOutput){
				TransAccountMobileOutput accOut = (TransAccountMobileOutput)object;
				amountView.setCurrency(accOut.currency);
				updateLimits();
				amountView.setAvBalance(accOut.availableBalance);
			}
		} else {
			currencyText.setText("TL");
		}
	}

	/**
	 * The account selector may open only after the earlier choices are valid. In card number mode
	 * a card type is needed. In list mode a valid card is needed, plus a currency for own cards
	 * and a checked radio option for both-pack Poseidon cards; recorded cards need only the card.
	 * Any amount error is hidden first.
	 */
	@Override
	public boolean shouldSelectAccount(AccountSelectorView source) {
		boolean canSelect = false;
		boolean cardValid = cardSelector.validate();
		amountView.hideError();
		boolean currencyValid = true;
		boolean poseidonValid = true;
		if (isCardNumberMode) {
			if (cardTypeSelector.validate()) {
				canSelect = true;
			}
		} else if (cardValid) {
			if (cardSelector.getDataObject() instanceof TransCardMobileOutput) {
				TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
				currencyValid = paymentTypeSelector.validate();
				if (PoseidonCardChecks.hasBothNetworkPacks(card)) {
					poseidonValid = poseidonRadio.validate();
				}
			}
			if (currencyValid && poseidonValid) {
				canSelect = true;
			}
		}
		return canSelect;
	}

	/**
	 * On or before the process date, same-day rules apply: no overtime, the other-bank limit
	 * output together with the picker and today's date, and the usable limit for users not logged
	 * in by credit card. A later date only turns overtime on.
	 */
	final void updateLimits() {
		if (!isAfterProcessDate()) {
			amountView.setEFTOverTime(false);
			amountView.setLimitMobileOutput(entryOutput.otherBankCardPaymentLimitOutput);
			amountView.setDatePickerView(datePicker);
			amountView.setToday(entryOutput.processDate);

			if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
				if (entryOutput != null && entryOutput.otherBankCardPaymentLimitOutput != null) {
					BigDecimal usableLimit = entryOutput.otherBankCardPaymentLimitOutput.usableLimit;
					amountView.setUsableLimit(usableLimit);
				}
			}
		} else {
			amountView.setEFTOverTime(true);
		}
	}

	/**
	 * Parses both the process date and the picked date as dd/MM/yyyy. The result is true only when
	 * the picked day is strictly later, so the same day gives false, and text that fails to parse
	 * also gives false.
	 */
	private boolean isAfterProcessDate() {
		String language = PreferenceStore2.getString3(this, "languagePref");
		java.util.Locale locale;
		if (TextUtils.isEmpty(language)) {
			locale = new java.util.Locale("tr");
		} else {
			locale = new java.util.Locale(language);
		}
		SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("dd/MM/yyyy", locale);
		boolean afterProcessDate = false;

		try {
			Date date = simpleDateFormatter.parse(entryOutput.processDate);
			afterProcessDate = simpleDateFormatter.parse(datePicker.getValue()).after(date);
		} catch (ParseException e) {
		}
		return afterProcessDate;
	}

	/**
	 * Picker adapter for four card lists, by position. Lists 0 and 1 are user and virtual cards,
	 * built with the same request type and differing only in virtualCardList. List 2 is
	 * RecordedOtherGarantiCardMobileOutput cards and list 3 is recorded other-bank cards.
	 * buildRequestAt makes each page request and mapModelWithList turns each response into a list
	 * model. The view type chosen per item decides how many rows its holder builds.
	 */
	final class CardListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		private CardListAdapter() {
		}

		@Override
		public BaseGsonInput buildRequestAt(String curPositionOffset, String nextPositionOffset, int position) {
			if (position == 0) {
				TransCardsMobileInput input = new TransCardsMobileInput();
				input.sessionKey = nextPositionOffset;
				input.currentOffset = curPositionOffset;
				input.firstRequest = false;
				input.totalLimitNeed = false;
				input.virtualCardList = false;
				return input;
			} else if (position == 1) {
				TransCardsMobileInput input = new TransCardsMobileInput();
				input.sessionKey = nextPositionOffset;
				input.currentOffset = curPositionOffset;
				input.firstRequest = false;
				input.totalLimitNeed = false;
				input.virtualCardList = true;
				return input;
			} else if (position == 2) {
				CardDebtPaymentGetOtherGarantiCardInput otherGarantiCardInput = new CardDebtPaymentGetOtherGarantiCardInput();
				otherGarantiCardInput.currentOffset = curPositionOffset;
				return otherGarantiCardInput;
			} else if (position == 3) {
				CardDebtPaymentGetOtherBankCardInput otherBankCardInput = new CardDebtPaymentGetOtherBankCardInput();
				otherBankCardInput.currentOffset = curPositionOffset;
				return otherBankCardInput;
			}
			return null;
		}

		/**
		 * Lists 0 and 1 share one row factory, and other indexes defer to the base adapter.
		 */
		@Override
		public ListItemFactory getLayoutForTypeAt(int position, int listIndex) {
			if (listIndex == 0) {
				return new CreditCardsExtras();
			} else if (listIndex == 1) {
				return new CreditCardsExtras();
			} else if (listIndex == 2) {
				return new OtherGarantiCardExtras();
			} else if (listIndex == 3) {
				return new OtherBankCardExtras();
			}
			return super.getLayoutForType(position);
		}

		/**
		 * Each branch keeps hasMore and the offset from the response. An empty or missing card
		 * list leaves the model's list at its default, and a response of the wrong type gives a
		 * fresh model.
		 */
		@Override
		public BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean entryData, BaseRecyclerViewAdapter.ListContainerModel incomeListModel, int position, ArrayList<Object> bundle, int currentModel) {
			if (incomeListModel.listModelIndex == 0) {
				BaseRecyclerViewAdapter.ListContainerModel cardsListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();
				if (entryData != null && entryData instanceof TransCardMobileModelOutput) {
					TransCardMobileModelOutput cardsOutput = (TransCardMobileModelOutput) entryData;
					cardsListContainerModel.hasMore = cardsOutput.hasMore;
					cardsListContainerModel.currentOffset = cardsOutput.currentOffset;
					if (cardsOutput.transCards != null && cardsOutput.transCards.size() > 0) {
						cardsListContainerModel.list = cardsOutput.transCards;
					}
				}
				return cardsListContainerModel;
			} else if (incomeListModel.listModelIndex == 1) {
				BaseRecyclerViewAdapter.ListContainerModel cardsListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();
				if (entryData != null && entryData instanceof TransCardMobileModelOutput) {
					if (entryData != null && entryData instanceof TransCardMobileModelOutput) {
						TransCardMobileModelOutput cardsOutput = (TransCardMobileModelOutput) entryData;
						cardsListContainerModel.hasMore = cardsOutput.hasMore;
						cardsListContainerModel.currentOffset = cardsOutput.currentOffset;
						if (cardsOutput.transCards != null && cardsOutput.transCards.size() > 0) {
							cardsListContainerModel.list = cardsOutput.transCards;
						}
					}
				}
				return cardsListContainerModel;
			} else if (incomeListModel.listModelIndex == 2) {
				BaseRecyclerViewAdapter.ListContainerModel cardsListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();
				if (entryData != null && entryData instanceof RecordedOtherGarantiCardMobileModelOutput) {
					RecordedOtherGarantiCardMobileModelOutput cardsOutput = (RecordedOtherGarantiCardMobileModelOutput) entryData;
					cardsListContainerModel.hasMore = cardsOutput.hasMore;
					cardsListContainerModel.currentOffset = cardsOutput.currentOffset;
					if (cardsOutput.recordedOtherGarantiCards != null && cardsOutput.recordedOtherGarantiCards.size() > 0) {
						cardsListContainerModel.list = cardsOutput.recordedOtherGarantiCards;
					}
				}
				return cardsListContainerModel;
			} else if (incomeListModel.listModelIndex == 3) {
				BaseRecyclerViewAdapter.ListContainerModel cardsListContainerModel = new BaseRecyclerViewAdapter.ListContainerModel();
				if (entryData != null && entryData instanceof RecordedOtherBankCardMobileModelOutput) {
					if (entryData != null && entryData instanceof RecordedOtherBankCardMobileModelOutput) {
						RecordedOtherBankCardMobileModelOutput cardsOutput = (RecordedOtherBankCardMobileModelOutput) entryData;
						cardsListContainerModel.hasMore = cardsOutput.hasMore;
						cardsListContainerModel.currentOffset = cardsOutput.currentOffset;
						if (cardsOutput.recordedOtherBankCards != null && cardsOutput.recordedOtherBankCards.size() > 0) {
							cardsListContainerModel.list = cardsOutput.recordedOtherBankCards;
						}
					}
				}
				return cardsListContainerModel;
			}
			return super.mapModelWithList(entryData, incomeListModel, position, bundle, currentModel);
		}

		@Override
		public int getItemLayoutId(int viewType) {
			// All four lists use the same row layout; rows differ only in how many label-value
			// lines each holder builds.
			return R.layout.corporate_row_view_plain_with_tick;
		}

		/**
		 * Returns 2 for Poseidon cards with only the closed pack and for every recorded card.
		 * Returns 1 when a displayed USD or EUR entry has remaining statement debt above zero, and
		 * 0 otherwise. The three multiCurrency branches amount to "USD or EUR". A card with only
		 * TL debt gets 0, 10.00 USD displayed gives 1, and 0.00 USD gives 0.
		 */
		@Override
		public int getViewTypeFor(int position, Object dataItem) {
			if (dataItem instanceof TransCardMobileOutput) {
				TransCardMobileOutput transCardOutput = (TransCardMobileOutput) dataItem;
				boolean usdCur = false;
				boolean eurCur = false;

				for (int i = 0; i < transCardOutput.cardFinanceInfoList.size(); i++) {
					if (transCardOutput.cardFinanceInfoList.get(i).displayRmnStDebt) {
						if (transCardOutput.cardFinanceInfoList.get(i).currencyCode.equals("USD") && transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) > 0) {
							usdCur = true;
						} else if (transCardOutput.cardFinanceInfoList.get(i).currencyCode.equals("EUR") && transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) > 0) {
							eurCur = true;
						}
					}
				}

				boolean multiCurrency = false;
				if (usdCur && eurCur) {
					multiCurrency = true;
				} else if (eurCur && !usdCur) {
					multiCurrency = true;
				} else if (!eurCur && usdCur) {
					multiCurrency = true;
				}

				if (transCardOutput.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(transCardOutput)) {
					return 2;
				} else if (multiCurrency) {
					return 1;
				}
				return 0;
			} else {
				return 2;
			}
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new CardViewHolder(rowView, adapter, onItemClickListener, viewType);
		}

		/**
		 * Builds only the row list its view type needs: 3 rows for type 2, 6 for type 1, 5 for
		 * type 0. bindData picks the list with the same tests as getViewTypeFor, so the list it
		 * fills is the one built here. The counts match what bindData adds: product, number,
		 * owner, date and TL make five, and the foreign row makes six.
		 */
		public final class CardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

			public View rowView;
			public TextView listText;
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> itemRows;
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> amountRows;
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> debtRows;

			public CardViewHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int viewType) {
				super(rowView, adapter, onItemClickListener);

				this.rowView = ((CorporateRowView) rowView).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);

				this.listText = (TextView) rowView.findViewById(R.id.listTextView);
				this.listText.setVisibility(View.GONE);

				if (viewType == 2) {
					itemRows = CorporateRowView.resolveLabelValueModels(rowView, ((CorporateRowView) rowView).createRowIdList(3));
					return;
				}
				if (viewType == 1) {
					amountRows = CorporateRowView.resolveLabelValueModels(rowView, ((CorporateRowView) rowView).createRowIdList(6));
					return;
				}
				if (viewType == 0) {
					debtRows = CorporateRowView.resolveLabelValueModels(rowView, ((CorporateRowView) rowView).createRowIdList(5));
				}
			}

			@Override
			public void bindData(Context context, Object dataObject, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
				String cardNumberText = context.getResources().getString(2131100734);
				String cardOwnerText = context.getResources().getString(2131100735);
				String cardDebate = context.getResources().getString(2131100732);
				String cardAmountText = context.getResources().getString(2131100737);
				String cardClosedText = context.getResources().getString(2131100825);
				// Highlight color for amounts that the response flags through the isRed fields.
				int textColor = 0xFFCC0000;

				if (dataObject instanceof TransCardMobileOutput) {
					TransCardMobileOutput transCardOutput = (TransCardMobileOutput) dataObject;

					ArrayList<CorporateRowItem> improvingAmountsRows = new ArrayList<CorporateRowItem>();
					// Open cards show the product name as a bare value; closed cards show it as
					// the title with the closed text.
					if(!transCardOutput.showAsClosed) {
						CorporateRowItem additionalInfo1 = new CorporateRowItem("", transCardOutput.cardProductName);
						additionalInfo1.showTitle = false;
						improvingAmountsRows.add(additionalInfo1);
					} else {
						CorporateRowItem additionalInfo1 = new CorporateRowItem(transCardOutput.cardProductName, cardClosedText, (byte) 0);
						additionalInfo1.showTitle = true;
						improvingAmountsRows.add(additionalInfo1);
					}

					improvingAmountsRows.add(new CorporateRowItem(cardNumberText, transCardOutput.formattedCardNum));
					improvingAmountsRows.add(new CorporateRowItem(cardOwnerText, transCardOutput.name + " " + transCardOutput.surname));

					if(!PoseidonCardChecks.isOnlyCloseNetworkPack(transCardOutput)) {
						improvingAmountsRows.add(new CorporateRowItem(cardDebate, transCardOutput.lastPaymentDate));
					}

					boolean showForeignAmount = false;
					boolean showPackageRows = false;

					if(transCardOutput.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(transCardOutput)) {
						showPackageRows = true;
						showForeignAmount = false;
					} else {
						// The TL row is always added, showing a zero amount when there is no
						// displayed TL entry. Foreign amounts count only when displayed and above
						// zero.
						String zeroAmount = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");
						String currencyText = zeroAmount + "TL";
						String currencyTextUsd = zeroAmount + "USD";
						String currencyTextEur = zeroAmount + "EUR";
						boolean showedTl = false;
						boolean isEur = false;
						boolean isUsd = false;
						for (int i = 0; i < transCardOutput.cardFinanceInfoList.size(); i++) {

							if (transCardOutput.cardFinanceInfoList.get(i).displayRmnStDebt) {
								if (transCardOutput.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
									showedTl = true;
									currencyText = NumberFormatter.format(transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + transCardOutput.cardFinanceInfoList.get(i).currencyCode;
								} else if (transCardOutput.cardFinanceInfoList.get(i).currencyCode.equals("USD") && transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) > 0) {
									isUsd = true;
									currencyTextUsd = NumberFormatter.format(transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + transCardOutput.cardFinanceInfoList.get(i).currencyCode;
								} else if (transCardOutput.cardFinanceInfoList.get(i).currencyCode.equals("EUR") && transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) > 0) {
									isEur = true;
									currencyTextEur = NumberFormatter.format(transCardOutput.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + transCardOutput.cardFinanceInfoList.get(i).currencyCode;
								}
							}
						}

						if (showedTl && transCardOutput.isRedTlAmount) {
							improvingAmountsRows.add(new CorporateRowItem(cardAmountText, currencyText, textColor));
						} else {
							improvingAmountsRows.add(new CorporateRowItem(cardAmountText, currencyText));
						}

						// USD and EUR share one untitled row when both are due, and it is
						// highlighted only when both are flagged.
						if (isUsd && isEur) {
							showForeignAmount = true;
							if (transCardOutput.isRedEurAmount && transCardOutput.isRedUsdAmount) {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextUsd + " / " + currencyTextEur, textColor));
							} else {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextUsd + " / " + currencyTextEur));
							}
						} else if (isEur && !isUsd) {
							showForeignAmount = true;
							if (transCardOutput.isRedEurAmount) {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextEur, textColor));
							} else {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextEur));
							}
						} else if (!isEur && isUsd) {
							showForeignAmount = true;
							if (transCardOutput.isRedUsdAmount) {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextUsd, textColor));
							} else {
								improvingAmountsRows.add(new CorporateRowItem("", currencyTextUsd));
							}
						}
					}

					// The selection border is drawn only when the selector currently holds the
					// same kind of card as this row.
					boolean drawBorder = TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() == null || !(TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() instanceof TransCardMobileOutput) ? false : isSelected;
					CorporateRowView.setRowSelection(this.rowView, drawBorder);

					if (showPackageRows) {
						CorporateRowView.applyDataToModels(itemRows, improvingAmountsRows);
						return;
					}
					if (showForeignAmount) {
						CorporateRowView.applyDataToModels(amountRows, improvingAmountsRows);
						return;
					}
					CorporateRowView.applyDataToModels(debtRows, improvingAmountsRows);
				} else if (dataObject instanceof RecordedOtherGarantiCardMobileOutput) {
					RecordedOtherGarantiCardMobileOutput garantiCardMobileOutput = (RecordedOtherGarantiCardMobileOutput) dataObject;
					String nickName;

					// Joins description and nickname with " - " when both exist, so "A " and "B"
					// give "A - B". Otherwise whichever exists is used, and "-" when neither does.
					if (garantiCardMobileOutput.nickName != null && garantiCardMobileOutput.description != null) {
						nickName = garantiCardMobileOutput.description.trim() + " - " + garantiCardMobileOutput.nickName.trim();
					} else if (garantiCardMobileOutput.nickName == null && garantiCardMobileOutput.description != null) {
						nickName = garantiCardMobileOutput.description.trim();
					} else if (garantiCardMobileOutput.nickName != null && garantiCardMobileOutput.description == null) {
						nickName = garantiCardMobileOutput.nickName.trim();
					} else {
						nickName = "-";
					}

					ArrayList<CorporateRowItem> improvingAmountsRows = new ArrayList<CorporateRowItem>();
					improvingAmountsRows.add(new CorporateRowItem("", nickName));
					improvingAmountsRows.add(new CorporateRowItem(cardNumberText, garantiCardMobileOutput.formattedCardNum));
					improvingAmountsRows.add(new CorporateRowItem(cardOwnerText, garantiCardMobileOutput.receiver));

					boolean drawBorder = TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() == null || !(TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() instanceof RecordedOtherGarantiCardMobileOutput) ? false : isSelected;

					CorporateRowView.setRowSelection(rowView, drawBorder);

					CorporateRowView.applyDataToModels(itemRows, improvingAmountsRows);
				} else if (dataObject instanceof RecordedOtherBankCardMobileOutput) {
					RecordedOtherBankCardMobileOutput bankCardMobileOutput = (RecordedOtherBankCardMobileOutput) dataObject;
					String bankName;

					// Same rule with the bank name first: bank name and nickname joined, else
					// whichever exists, else "-".
					if (bankCardMobileOutput.nickName != null && bankCardMobileOutput.bankName != null) {
						bankName = bankCardMobileOutput.bankName.trim() + " - " + bankCardMobileOutput.nickName.trim();
					} else if (bankCardMobileOutput.nickName == null && bankCardMobileOutput.bankName != null) {
						bankName = bankCardMobileOutput.bankName.trim();
					} else if (bankCardMobileOutput.nickName != null && bankCardMobileOutput.bankName == null) {
						bankName = bankCardMobileOutput.nickName.trim();
					} else {
						bankName = "-";
					}

					ArrayList<CorporateRowItem> improvingAmountsRows = new ArrayList<CorporateRowItem>();
					improvingAmountsRows.add(new CorporateRowItem("", bankName));
					improvingAmountsRows.add(new CorporateRowItem(cardNumberText, bankCardMobileOutput.formattedCardNum));
					improvingAmountsRows.add(new CorporateRowItem(cardOwnerText, bankCardMobileOutput.receiver));

					boolean drawBorder = TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() == null || !(TransactionCreditCardPaymentActivity.this.cardSelector.getDataObject() instanceof RecordedOtherBankCardMobileOutput) ? false : isSelected;

					CorporateRowView.setRowSelection(rowView, drawBorder);

					CorporateRowView.applyDataToModels(itemRows, improvingAmountsRows);
				}
			}
		}
	}

	/**
	 * Rows for the currency picker. minimumDebtFlag is the card's isAutoPayment value, passed in
	 * by populateCurrencies.
	 */
	private static final class CurrencyListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		String minimumDebtFlag;

		public CurrencyListAdapter(String minimumDebtFlag) {
			this.minimumDebtFlag = minimumDebtFlag;
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_with_tick;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new CurrencyViewHolder(rowView, adapter,
					onItemClickListener, minimumDebtFlag);
		}

		public static final class CurrencyViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

			public View rowView;
			private String minimumDebtFlag;
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

			public CurrencyViewHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter,
					BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener,
					String minimumDebtFlag) {
				super(rowView, adapter, onItemClickListener);

				this.rowView = ((CorporateRowView) rowView)
						.getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);

				((TextView) rowView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
				this.minimumDebtFlag = minimumDebtFlag;

				// Six rows: currency, statement debt, minimum debt, remaining from minimum,
				// remaining debt and remaining minimum debt.
				this.rows = CorporateRowView.resolveLabelValueModels(
						rowView,
						((CorporateRowView) rowView).createRowIdList(6));
			}

			@Override
			public void bindData(Context context, Object dataObject,
					int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {

				CardFinanceInfoMobileOutput cardFinanceInfoMobileOutput = (CardFinanceInfoMobileOutput) dataObject;

				String currencyCode = context.getResources().getString(2131102060);
				String remainingMinDebt = context.getResources().getString(2131102061);
				String remainingFromMinDebt = context.getResources().getString(2131102064);
				String remainingDebt = context.getResources().getString(2131102065);
				String remainingMinimumDebt = context.getResources().getString(2131102062);

				ArrayList<CorporateRowItem> improvingAmountsRows = new ArrayList<CorporateRowItem>();
				improvingAmountsRows.add(new CorporateRowItem("",
						cardFinanceInfoMobileOutput.currencyCode));

				improvingAmountsRows.add(new CorporateRowItem(
						currencyCode,
						NumberFormatter.format(cardFinanceInfoMobileOutput.statementDebt, "###,###,###,###,##0.00")
								+ " " + cardFinanceInfoMobileOutput.currencyCode));

				improvingAmountsRows.add(new CorporateRowItem(
						remainingMinDebt,
						NumberFormatter.format(cardFinanceInfoMobileOutput.minimumDebtAmaount, "###,###,###,###,##0.00")
								+ " " + cardFinanceInfoMobileOutput.currencyCode));

				int textColor = 0xFFCC0000;
				if(cardFinanceInfoMobileOutput.isRedRemainingMinimumDebtAmount){
					improvingAmountsRows.add(new CorporateRowItem(
							remainingFromMinDebt,
							NumberFormatter.format(cardFinanceInfoMobileOutput.remainingDebtFromMinPaymentAmount, "###,###,###,###,##0.00")
									+ " " + cardFinanceInfoMobileOutput.currencyCode,
							textColor));
				} else {
					improvingAmountsRows.add(new CorporateRowItem(
							remainingFromMinDebt,
							NumberFormatter.format(cardFinanceInfoMobileOutput.remainingDebtFromMinPaymentAmount, "###,###,###,###,##0.00")
									+ " " + cardFinanceInfoMobileOutput.currencyCode));
				}

				if (cardFinanceInfoMobileOutput.isRedRemainingDebtAmount) {
					improvingAmountsRows.add(new CorporateRowItem(
							remainingDebt,
							NumberFormatter.format(cardFinanceInfoMobileOutput.remainingStatementDebt, "###,###,###,###,##0.00")
									+ " " + cardFinanceInfoMobileOutput.currencyCode,
							textColor));
				} else {
					improvingAmountsRows.add(new CorporateRowItem(
							remainingDebt,
							NumberFormatter.format(cardFinanceInfoMobileOutput.remainingStatementDebt, "###,###,###,###,##0.00")
									+ " " + cardFinanceInfoMobileOutput.currencyCode));
				}

				// The remaining minimum debt is shown only when the flag is exactly "Y"; otherwise
				// that row shows "-".
				if (!TextUtils.isEmpty(minimumDebtFlag)
						&& "Y".equals(minimumDebtFlag)) {
					improvingAmountsRows.add(new CorporateRowItem(
							remainingMinimumDebt,
							NumberFormatter.format(cardFinanceInfoMobileOutput.remainingMinimumDebt, "###,###,###,###,##0.00")
									+ " " + cardFinanceInfoMobileOutput.currencyCode));
				} else {
					improvingAmountsRows.add(new CorporateRowItem(
							remainingMinimumDebt, "-"));
				}

				CorporateRowView.setRowSelection(this.rowView, isSelected);

				CorporateRowView.applyDataToModels(this.rows, improvingAmountsRows);
			}
		}
	}

	/**
	 * Rows for the package picker: the package name and six TL amounts, seven rows in all.
	 */
	private static final class PackageListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		public PackageListAdapter() {
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_with_tick;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new PackageViewHolder(rowView, adapter, onItemClickListener);
		}

		public static final class PackageViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			public View rowView;
			public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;

			public PackageViewHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapter,
					BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
				super(rowView, adapter, onItemClickListener);

				this.rowView = ((CorporateRowView) rowView)
						.getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);

				((TextView) rowView.findViewById(R.id.listTextView)).setVisibility(View.GONE);

				this.rows = CorporateRowView.resolveLabelValueModels(rowView, ((CorporateRowView) rowView).createRowIdList(7));
			}

			@Override
			public void bindData(Context context, Object dataObject, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {

				CardPackageInfoMobileOutput cardPackageInfoMobileOutput = (CardPackageInfoMobileOutput) dataObject;
				String payableDebt = context.getResources().getString(2131104355);
				String forwardDebt = context.getResources().getString(2131104349);
				String interestTotal = context.getResources().getString(2131104354);
				String latePaymentInterests = context.getResources().getString(2131104382);
				String remainigDebt = context.getResources().getString(2131104348);
				String totalDebt = context.getResources().getString(2131104378);

				ArrayList<CorporateRowItem> improvingAmountsRows = new ArrayList<CorporateRowItem>();
				improvingAmountsRows.add(new CorporateRowItem("",
						cardPackageInfoMobileOutput.epackageName));

				improvingAmountsRows.add(new CorporateRowItem(
						payableDebt,
						NumberFormatter.format(cardPackageInfoMobileOutput.epayableDebt, "###,###,###,###,##0.00") + " TL"));

				improvingAmountsRows.add(new CorporateRowItem(
						forwardDebt,
						NumberFormatter.format(cardPackageInfoMobileOutput.eforwardDebtAmount, "###,###,###,###,##0.00") + " TL"));

				improvingAmountsRows.add(new CorporateRowItem(
						interestTotal,
						NumberFormatter.format(cardPackageInfoMobileOutput.einterestAmount, "###,###,###,###,##0.00") + " TL"));

				improvingAmountsRows.add(new CorporateRowItem(
						latePaymentInterests,
						NumberFormatter.format(cardPackageInfoMobileOutput.ewaitPaymentAmount, "###,###,###,###,##0.00") + " TL"));

				improvingAmountsRows.add(new CorporateRowItem(
						remainigDebt,
						NumberFormatter.format(cardPackageInfoMobileOutput.ecurrentBalance, "###,###,###,###,##0.00") + " TL"));

				improvingAmountsRows.add(new CorporateRowItem(
						totalDebt,
						NumberFormatter.format(cardPackageInfoMobileOutput.etotalBalance, "###,###,###,###,##0.00") + " TL"));

				CorporateRowView.setRowSelection(rowView, isSelected);

				CorporateRowView.applyDataToModels(rows, improvingAmountsRows);
			}
		}
	}

	/**
	 * Numeric codes for four card kinds. getByValue scans every constant and throws
	 * IllegalArgumentException for any other number, such as 4. These numbers are separate from
	 * CardListAdapter's list positions.
	 */
	public enum CardTypeEnum {
		UserCards(0), UserVirtualCards(1), OtherBankCards(2), OthersGarantiCards(3);

		private int value;

		private CardTypeEnum(int value) {
			this.value = value;
		}

		public static CardTypeEnum getByValue(int value) {
			for (CardTypeEnum type : CardTypeEnum.values()) {
				if (type.value == value) {
					return type;
				}
			}
			throw new IllegalArgumentException("No datatype with " + value + " exists");
		}

		public final int getValue() {
			return value;
		}
	}

}
