/*
 * Drives an IBAN-based money transfer entry screen. read(...) stores the server's
 * MoneyTransferWithIbanMobileOutput and decides isHavale, isPlayable() then inflates and wires the
 * form, and getMediaId() packs the entered values into a confirm input and opens the matching
 * confirm route. isHavale is shared state that the IBAN state listener, the sender handler
 * write(AccountSelectorView, ...) and setCardFieldsHidden all rewrite, and it picks the rent-type
 * list, the amount transaction type, the date limits and which recipient fields are visible. Card
 * senders add an asynchronous card-security fetch that fills the CVC and expiry widgets whose
 * values getMediaId later reads. Side calls look up the IBAN owner name, load processing fees,
 * route limit and video-call actions, build tracking entries and handle OCR and permission results
 * for the IBAN selector.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionArgsOutput;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.OtherBankMoneyTransferPageInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.BranchChangeExceptionInfo;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputSelectorView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.AccountSelectorWithOtherBankAccountsView;
import com.solrotro.mobilebanking.moneytransfer.model.KKBIbanCheckMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.otherbank.MoneyTransferOtherBankConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanConfirmMobileInput;
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput;
import com.solrotro.pfm.output.accountsandproducts.OtherBankProviderMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.OtherBankTransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.KKBIbanCheckMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem;
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;
import com.solrotro.pfm.view.BranchChangeErrorDialog;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import o.AdjustEventSuccess;
import o.AdjustFactory;
import o.AdjustSessionFailure;
import o.EventAttributeKeyRule;
import o.ExceptionHandler$HandleError;
import o.FragmentViewModelLazyKt$activityViewModels$1;
import o.R$dimen;
import o.addOnScrollListener;
import o.checkContext;
import o.collectSwipeEvent;
import o.createDeleteTopicMessage;
import o.createGetAllDataMessage;
import o.getHeaderFieldDate;
import o.getLastVisibleViewId;
import o.getParameters;
import o.getRecentEventCountList;
import o.onFragmentStarted;
import o.performResume;
import o.performStop;
import o.performViewCreated;
import o.recoverFocusFromState;
import o.registerForActivityResult;
import o.saveFocusInfo;
import o.setAlignmentMode;
import o.setExitTransition;
import o.setFocusedView;
import o.setProductDescription;

/**
 * Implements several callback interfaces, so the amount view's two limit-validator hooks, the IBAN
 * selector's OCR and permission results and the error popup all call back into this activity; each
 * of these callbacks reads or rewrites the view fields that isPlayable() sets up.
 */
public class MoneyTransferWithIbanEntryActivity extends BaseTransactionEntryActivity implements onFragmentStarted,
        MoneyTransferAmountView.write,
        MoneyTransferAmountView.RemoteActionCompatParcelizer, FragmentViewModelLazyKt$activityViewModels$1,
        performResume.read, performResume.CustomActionResultReceiver {

    // Permission request codes of the IBAN selector (gallery and camera)
    private static final int GALLERY_REQUEST_CODE = 113;
    private static final int CAMERA_REQUEST_CODE = 126;

    /**
     * View fields are all assigned in isPlayable(); senderAccountSelector and ibanInputView each
     * take one of two layout variants, chosen there.
     */
    AccountSelectorView senderAccountSelector;
    EFTTaxNoTCKNInputView taxNoInput;
    EFTReceiverNameSurnameInputView receiverNameInput;
    SimpleInputView kkbIbanNameView;
    IBANInputView ibanInputView;
    ViewGroup rootView;
    DescriptionMessageInputView descriptionInput;
    SelectorView paymentTypeSelector;
    LinearLayout infoLayout;
    TextView infoText;
    // true for an in-bank transfer (havale), false for an EFT
    boolean isHavale = false;
    MoneyTransferAmountView amountView;
    DatePickerView transactionDatePicker;
    public WeakReference<MoneyTransferWithIbanEntryActivity> weakSelf;
    /**
     * Server output received in read(...); the form builder and every request builder read its
     * limits, lists and defaults, so it must be set before isPlayable() runs.
     */
    MoneyTransferWithIbanMobileOutput transferOutput;
    /**
     * Set only when the output has no transactionIban and the page-init bean is a list hub entry;
     * null otherwise, which also decides the page name in h_().
     */
    private MoneyTransfersListHubEntryListItem listHubEntryItem;
    /**
     * Rebuilt by each loadRentTypes() call over the list that matches isHavale.
     */
    setFocusedView rentTypePicker;
    SelectorView cashAdvanceDateSelector;
    CvcInputView cvcInputView;
    private PageOpenerView processingFeePage;
    private PrefilledSimpleView cardExpiryView;
    /**
     * Last owner-name lookup response; only its formatted name is used, inside the lookup
     * callback.
     */
    private KKBIbanCheckMobileOutput kkbIbanCheckOutput;
    /**
     * Filled by the card-security response when a card sender is chosen; getMediaId reads its
     * expiry lists with the selected indices.
     */
    MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
    MonthYearPickerDialog expiryDialog;

    /**
     * Copies of the expiry month and year lists from the card-security response, indexed by the
     * picker callback; both indices stay -1 until the user picks a value in expiryDialog.
     */
    ArrayList<OutputMobileData> monthOptions = new ArrayList<>();
    ArrayList<OutputMobileData> yearOptions = new ArrayList<>();
    int selectedMonthIndex = -1, selectedYearIndex = -1;
    /**
     * Latest processing-fee response, passed into the fee list page.
     */
    MoneyTransferProcessingFeeMobileOutput processingFeeOutput;

    /**
     * Given to ibanInputView through its newThumbRating field, and also called directly with false
     * after OCR data is set. An argument of true applies nothing.
     */
    private ViewWithErrorView.RemoteActionCompatParcelizer ibanStateListener = new ViewWithErrorView.RemoteActionCompatParcelizer() {
        // Picks one of three layouts, then re-runs transaction type, amount and date checks so
        // they match the new isHavale.
        @Override
        public final void read(boolean z) {
            if (z) {
                return;
            }
            // First branch: the sender-selector check passes, giving type 9 with the EFT layout;
            // second: the IBAN check passes, giving type 3 with the EFT layout; otherwise the
            // transfer is treated as havale with type 0.
            if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector)) {
                amountView.setTransactionType(9);
                applyEftLayout();

            } else if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(ibanInputView)) {
                amountView.setTransactionType(3);
                applyEftLayout();
            } else {
                // Havale hides the name, owner-name and tax fields, so focus goes straight from
                // the IBAN and name inputs to the amount.
                isHavale = true;

                receiverNameInput.setVisibility(View.GONE);
                kkbIbanNameView.setVisibility(View.GONE);
                taxNoInput.setVisibility(View.GONE);
                senderAccountSelector.C_();

                senderAccountSelector.fromMediaItemList();
                amountView.setTransactionType(0);

                ibanInputView.setNextFocusDownId(R.id.transactionAmountView);
                receiverNameInput.setNextFocusDownId(R.id.transactionAmountView);
                // The rent-type list is picked by isHavale, which just became true, so it is
                // loaded again.
                reloadRentTypes(MoneyTransferWithIbanEntryActivity.this);
            }
            // applyTransactionType runs after the branch because it reads the updated isHavale and
            // also loads the matching usable or EFT limit into amountView.
            refreshTransactionType(MoneyTransferWithIbanEntryActivity.this);

            // BigDecimal.compareTo ignores scale, so an amount of 0.00 counts as zero and is not
            // revalidated; any non-zero amount, say 150.00, is checked again against the new
            // limits.
            if (BigDecimal.ZERO.compareTo(amountView.onReceiveResult()) != 0)
                amountView.fromMediaItemList();

            // Date limits depend on isHavale, so they are refreshed, the date picker is
            // revalidated and its ExtraBinder callback runs when present.
            refreshDateLimits(MoneyTransferWithIbanEntryActivity.this);
            transactionDatePicker.fromMediaItemList();
            if (transactionDatePicker.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver != null)
                transactionDatePicker.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write();
        }

        // EFT layout shared by the first two branches: shows the recipient name, starts the
        // owner-name lookup and sends focus from the IBAN to the name.
        private void applyEftLayout() {
            isHavale = false;
            receiverNameInput.setVisibility(View.VISIBLE);
            checkIban();

            // Sender conditions are changed between senderAccountSelector.C_() and
            // fromMediaItemList(), the same order the account-selection handler uses. Only the
            // IBAN-check case adds the required-condition and non-prepaid rules, shows the tax
            // field and sends focus from name to tax.
            senderAccountSelector.C_();
            if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector)) {
                taxNoInput.setVisibility(View.GONE);
            } else if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(ibanInputView)) {
                senderAccountSelector.RemoteActionCompatParcelizer(
                        new AdjustFactory(getResources().getString(R.string.money_transfer_list_base_required_condition)));
                senderAccountSelector.RemoteActionCompatParcelizer(
                        new AdjustSessionFailure(getResources().getString(R.string.ptuxnew_non_prepaid)));
                taxNoInput.setVisibility(View.VISIBLE);
                receiverNameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
            }
            senderAccountSelector.fromMediaItemList();
            ibanInputView.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
            // isHavale is false here, so the EFT rent-type list is loaded.
            reloadRentTypes(MoneyTransferWithIbanEntryActivity.this);
        }
    };

    /**
     * Runs when the date dialog is about to open. With the IBAN field focused it only clears that
     * focus; otherwise it recomputes the working-day check and maximum date before the user picks.
     */
    private DatePickerView.IconCompatParcelizer datePickerOpenListener = new DatePickerView.IconCompatParcelizer() {
        @Override
        public final void read() {
            if (ibanInputView.hasFocus()) {
                ibanInputView.clearFocus();
            } else {
                refreshDateLimits(MoneyTransferWithIbanEntryActivity.this);
            }
        }
    };

    /**
     * Static forwarders that let the anonymous listeners reach the private instance methods; each
     * passes straight through to the method it names.
     */
    static void reloadRentTypes(MoneyTransferWithIbanEntryActivity activity) {
        activity.loadRentTypes();
    }

    static void refreshDateLimits(MoneyTransferWithIbanEntryActivity activity) {
        activity.updateDateLimits();
    }

    static void refreshTransactionType(MoneyTransferWithIbanEntryActivity activity) {
        activity.applyTransactionType();
    }

    /**
     * The same registerForActivityResult.RemoteActionCompatParcelizer.write call is made with true
     * here and with false in onDestroy, so the pair brackets the activity's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
    }

    /**
     * Stores the page output and sets isHavale before any view exists. A non-blank transactionIban
     * decides isHavale through EventAttributeKeyRule.IconCompatParcelizer. If it is blank, a
     * MoneyTransfersListHubEntryListItem page-init bean supplies the receiver IBAN instead and is
     * kept in listHubEntryItem. If getRecentEventCountList.RemoteActionCompatParcelizer accepts
     * the bean or it is another type, the page starts as havale. Example: a blank IBAN plus a
     * plain page-init bean gives isHavale true and listHubEntryItem null.
     */
    @Override
    public final void read( final BaseOutputBean aoiBaseOutput,  BaseOutputBean aoiPageInitBaseOutput) {
        this.transferOutput = (MoneyTransferWithIbanMobileOutput) aoiBaseOutput;
        // trim() makes a whitespace-only IBAN count as blank.
        if (transferOutput.transactionIban == null || transferOutput.transactionIban.trim().equals("")) {
            if (getRecentEventCountList.RemoteActionCompatParcelizer(aoiPageInitBaseOutput)
                    || !(aoiPageInitBaseOutput instanceof MoneyTransfersListHubEntryListItem)) {
                isHavale = true;
                return;
            }
            listHubEntryItem = (MoneyTransfersListHubEntryListItem) aoiPageInitBaseOutput;
            isHavale = EventAttributeKeyRule.IconCompatParcelizer(listHubEntryItem.getReceiverIban());
        } else {
            isHavale = EventAttributeKeyRule.IconCompatParcelizer(transferOutput.transactionIban);
        }
    }

    // Language stored in the preferences, "tr" when none is set
    private String getLanguagePreference() {
        // checkIndex: checkContext.read names the preferences file, and the default file name is
        // used when it is null.
        String preferencesName = checkContext.read;
        String language = (preferencesName == null
                ? getSharedPreferences("com.solrotro.preferences", 0)
                : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
        // TextUtils.isEmpty treats a missing value and an empty string alike.
        return TextUtils.isEmpty(language) ? "tr" : language;
    }

    /**
     * Builds the whole form; transferOutput must already be set by read(...), since its fields are
     * read from the first lines. Views are set up in this order: date picker, amount, IBAN,
     * sender, recipient, description, rent types, then card widgets. The date picker is validated
     * last, once every field its validator consults exists.
     */
    @Override
    public final View isPlayable() {
        // Inflated with a null parent; this method returns the resulting rootView as the page
        // content.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_money_transfer_with_iban, null);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.information);
        infoText = (TextView) rootView.findViewById(R.id.informationLayoutText);
        // The fast-transfer info banner appears only when fastOpen is set and fastInfoText is
        // non-empty; the text is rendered as HTML.
        if (transferOutput.fastOpen && transferOutput.fastInfoText != null && !transferOutput.fastInfoText.equals("")) {
            infoLayout.setVisibility(LinearLayout.VISIBLE);
            infoText.setText(Html.fromHtml(transferOutput.fastInfoText));
        }

        transactionDatePicker = (DatePickerView) rootView.findViewById(R.id.datePickerView);
        transactionDatePicker.setOnDialogOpenListener(datePickerOpenListener);

        // The picker gets the calendar from performStop.write().onReceiveResult(), or null when
        // performStop.MediaBrowserCompat$CustomActionResultReceiver() is true, plus a locale built
        // from the stored language.
        transactionDatePicker.MediaBrowserCompat$CustomActionResultReceiver(this,
                !performStop.MediaBrowserCompat$CustomActionResultReceiver()
                        ? performStop.write().onReceiveResult() : null,
                new Locale(getLanguagePreference()));
        // Pre-fills the date with the server processDate, the same value
        // isSelectedDateAfterProcessDate later compares the selection against.
        transactionDatePicker.setText(transferOutput.processDate);

        // Runs before amountView and senderAccountSelector are assigned below, which is why
        // isDateLimitRequired null-checks both.
        updateDateLimits();
        // Decides whether the chosen date passes after each validation. Havale, and senders that
        // pass the selector check, always pass. An EFT may skip the later checks on the fast path;
        // otherwise overtime output requires a date after processDate, and finally the picker's
        // own message decides.
        transactionDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.CustomActionResultReceiver() {
            @Override
            public final boolean write() {
                // getToken() is also the first call in the cash-advance date and rent-type
                // selection handlers.
                getToken();

                if (BigDecimal.ZERO.compareTo(amountView.onReceiveResult()) != 0)
                    amountView.fromMediaItemList();

                refreshDateLimits(MoneyTransferWithIbanEntryActivity.this);
                refreshTransactionType(MoneyTransferWithIbanEntryActivity.this);

                if (isHavale
                        || EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector))
                    return true;

                // Fast path example: with fastAmountLimit 5000, a non-card sender, an amount of
                // 3000 and a date not after processDate, compareTo gives 1, so the date passes
                // without the overtime or picker checks; an amount of 6000 gives -1 and falls
                // through.
                if (transferOutput.fastOpen && !isSelectedDateAfterProcessDate()
                        && !(senderAccountSelector.A_() instanceof TransCardMobileOutput)
                        && transferOutput.fastAmountLimit != null
                        && transferOutput.fastAmountLimit.compareTo(amountView.onReceiveResult()) >= 0){
                    return true;}


                // When overtime is set, only a date strictly after processDate can pass; the same
                // day passes eft_overtime_err to b_ and fails.
                if(transferOutput.overtime){
                    if(isSelectedDateAfterProcessDate()){
                        String message = transactionDatePicker.IconCompatParcelizer(true);

                        if (message != null) {
                            transactionDatePicker.b_(message);
                            return false;

                        } else
                            transactionDatePicker.getDescription();
                            return true;
                    }

                   else{
                        transactionDatePicker.b_(getResources().getString(R.string.eft_overtime_err));
                        return false;
                    }
                }

                // Neither shortcut applied: a non-null message from IconCompatParcelizer(true) is
                // passed to b_ and validation fails; a null message passes.
                String message = transactionDatePicker.IconCompatParcelizer(true);
                if (message != null) {
                    transactionDatePicker.b_(message);
                    return false;
                } else {
                    transactionDatePicker.getDescription();
                    return true;
                }
            }
        });

        // The currency spinner is hidden here and shown again only when write(AccountSelectorView,
        // ...) receives a card or prepaid card sender.
        amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
        View currencySpinner = amountView.IconCompatParcelizer;
        if (currencySpinner != null)
            currencySpinner.setVisibility(View.GONE);

        // Adds an empty-amount rule with money_transfer_empty_err; both limit-validator hooks
        // point back to this activity.
        amountView.RemoteActionCompatParcelizer(
                new AdjustEventSuccess(getResources().getString(R.string.money_transfer_empty_err)));
        amountView.setMoneyTransferUsableLimitMaxValidatorInterface(this);
        amountView.setMoneyTransferDailyLimitMaxValidatorInterface(this);

        // processDate and the date picker are handed to amountView; updateEftLimits hands them
        // over again for same-day EFTs.
        amountView.setToday(transferOutput.processDate);
        amountView.setDatePickerView(transactionDatePicker);

        // Both amount text fields send focus to the description input, which ends the chain with
        // IME_ACTION_DONE.
        amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
        amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
        // Initial type is 9 when the sender-selector check passes, otherwise 0 for havale and 3
        // for EFT, the same mapping applyTransactionType uses.
        amountView.setTransactionType(
                EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector) ? 9
                        : isHavale ? 0 : 3);

        // Pre-fills the amount only when
        // getRecentEventCountList.RemoteActionCompatParcelizer(transactionAmount) is false.
        if (!getRecentEventCountList.RemoteActionCompatParcelizer(transferOutput.transactionAmount))
            amountView.setAmount(transferOutput.transactionAmount);

        // The plain IBAN input is used when createGetAllDataMessage.read(this) equals
        // createDeleteTopicMessage.IconCompatParcelizer.read or showIbanIconFlag is off; otherwise
        // the icon variant is used with a selection listener, and only that variant acts on the
        // OCR and permission callbacks later.
        if (createGetAllDataMessage.read(this)
                == createDeleteTopicMessage.IconCompatParcelizer.read
                || !transferOutput.showIbanIconFlag) {
            ibanInputView = (IBANInputView) rootView.findViewById(R.id.IBANInputView);
            ibanInputView.setVisibility(View.VISIBLE);
        } else {
            ibanInputView = (IBANInputSelectorView) rootView.findViewById(R.id.IBANInputViewWithIcon);
            ibanInputView.setVisibility(View.VISIBLE);
            ((IBANInputSelectorView) ibanInputView).setSelectionListener(new getLastVisibleViewId(this));
        }

        ibanInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        ibanInputView.setIBANType(false, false);
        // Hands the IBAN state listener to the input through its newThumbRating field.
        ibanInputView.newThumbRating = this.ibanStateListener;
        // IBAN prefill takes the output's transactionIban first, then the list hub entry's
        // receiver IBAN, the same order read(...) used to set isHavale.
        if (!getRecentEventCountList.write(transferOutput.transactionIban)) {
            ibanInputView.setText(transferOutput.transactionIban);
        } else if (!getRecentEventCountList.RemoteActionCompatParcelizer(listHubEntryItem)
                && !getRecentEventCountList.write(listHubEntryItem.getReceiverIban())) {
            ibanInputView.setText(listHubEntryItem.getReceiverIban());
        }

        // The selector variant with other-bank accounts is used when
        // isTransferFromOtherBankAccountActive is on; getMediaId and the sender handler treat
        // OtherBankTransAccountMobileOutput and OtherBankProviderMobileOutput senders on a
        // separate path.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isTransferFromOtherBankAccountActive()) {
            senderAccountSelector = (AccountSelectorWithOtherBankAccountsView) rootView.findViewById(R.id.senderAccountSelectorWithOtherBankAccounts);
        } else {
            senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
        }
        senderAccountSelector.setVisibility(View.VISIBLE);

        if(transferOutput != null){
            // The selector's account and card container comes from the server output.
            senderAccountSelector.setAccountCardContainer(transferOutput.mtAccountCardContainer);
        }
        // A list hub entry whose process type equals the corporate EFT text adds the
        // required-condition and non-prepaid rules to the sender selector up front.
        if (listHubEntryItem
                != null && listHubEntryItem.getProcessType().equals(
                getResources().getString(R.string.corporate_record_list_eft))) {
            senderAccountSelector.RemoteActionCompatParcelizer(
                    new AdjustFactory(getResources().getString(R.string.money_transfer_list_base_required_condition)));
            senderAccountSelector.RemoteActionCompatParcelizer(
                    new AdjustSessionFailure(getResources().getString(R.string.ptuxnew_non_prepaid)));
            senderAccountSelector.fromMediaItemList();

        }

        // The recipient name takes up to 140 characters with word capitalisation; its prefill uses
        // recipientNameSurname and falls back to the list hub entry's name only when that is
        // blank.
        receiverNameInput = (EFTReceiverNameSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
        receiverNameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        receiverNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        receiverNameInput.setMaxLength(140);

        if (transferOutput.recipientNameSurname == null || transferOutput.recipientNameSurname.trim().equals("")) {
            if (listHubEntryItem != null
                    && listHubEntryItem.getNameSurnameText() != null
                    && !listHubEntryItem.getNameSurnameText().trim().equals("")) {
                receiverNameInput.setText(listHubEntryItem.getNameSurnameText());
            }
        } else {
            receiverNameInput.setText(transferOutput.recipientNameSurname);
        }

        // Read-only holder for the owner name returned by checkIban; hidden until a non-empty name
        // arrives.
        kkbIbanNameView = (SimpleInputView) rootView.findViewById(R.id.kkbibanFormattedNameTextView);
        kkbIbanNameView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        kkbIbanNameView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        taxNoInput = (EFTTaxNoTCKNInputView) rootView.findViewById(R.id.recipientsTaxOrIDNumber);
        taxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Default focus goes from name to amount; the EFT branch below and the IBAN listener send
        // it to the tax field when that field is shown.
        receiverNameInput.setNextFocusDownId(R.id.transactionAmountView);
        if (transferOutput.recipientTaxOrTckn != null && !transferOutput.recipientTaxOrTckn.trim().equals(""))
            taxNoInput.setText(transferOutput.recipientTaxOrTckn);

        // EFT starts with the name and tax fields visible and starts the owner-name lookup for the
        // prefilled IBAN.
        if (!isHavale) {
            receiverNameInput.setVisibility(View.VISIBLE);
            taxNoInput.setVisibility(View.VISIBLE);
            checkIban();
            receiverNameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        }

        descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
        // The description is capped at 35 characters and closes the keyboard flow with
        // IME_ACTION_DONE.
        descriptionInput.setMaxLength(35);
        descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (!getRecentEventCountList.write(transferOutput.explanationText))
            descriptionInput.setText(transferOutput.explanationText);

        // Needs isHavale and rootView, both settled by this point.
        loadRentTypes();

        // Card-only widgets; setCardFieldsHidden shows and hides them as the sender changes.
        cashAdvanceDateSelector = (SelectorView) rootView.findViewById(R.id.date_picker);
        cvcInputView = (CvcInputView) rootView.findViewById(R.id.cvc_input_view);
        processingFeePage = (PageOpenerView) rootView.findViewById(R.id.processing_fee);
        cardExpiryView = (PrefilledSimpleView) rootView.findViewById(R.id.moneyTransferCCDateExp);

        // The help icon of the cash-advance date selector opens an OK-only explanation dialog.
        ImageView ivInformation = (ImageView) this.cashAdvanceDateSelector.findViewById(R.id.helpIconImageView);
        ivInformation.setVisibility(View.VISIBLE);
        ivInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                DialogFragment dialogFragment = null;

                dialogFragment = GTDialog.write(
                        MoneyTransferWithIbanEntryActivity.this.getResources().getString(R.string.explanation),
                        MoneyTransferWithIbanEntryActivity.this.getResources().getString(
                                R.string.information_cash_advance_expire_date_message),
                        GTDialog.GTDialogContentType.TYPE_OK,
                        GTDialog.GTDialogType.DEFAULT);

                if (MoneyTransferWithIbanEntryActivity.this != null)
                    dialogFragment.show(MoneyTransferWithIbanEntryActivity.this.describeContents(),
                            "EXPIRE_DATE_HELP_DIALOG");
            }

        });
        // expiryDialog is only assigned in the card-security callback, so this handler relies on
        // that response having arrived.
        cashAdvanceDateSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                getToken();
                expiryDialog.show(describeContents(), "cashAdvanceDatePickerPopup");
            }
        });

        // Fetches processing fees for the current kind, "HH" when isHavale and "EH" otherwise,
        // with the current rent type, then opens the processing-fee list page showing the returned
        // processingFees inside a ListContainerModel.
        this.processingFeePage.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                MoneyTransferProcessingFeeMobileInput input = new MoneyTransferProcessingFeeMobileInput();
                if (isHavale) {
                    input.transferType = "HH";
                } else {
                    input.transferType = "EH";
                }
                input.rentType = getRentTypeValue();
                final MoneyTransferWithIbanEntryActivity activity = MoneyTransferWithIbanEntryActivity.this;
                new setAlignmentMode(new WeakReference<>(activity))
                        .MediaBrowserCompat$CustomActionResultReceiver(input, new addOnScrollListener(), new ServiceLauncher.ItemReceiver() {
                            @Override
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                processingFeeOutput = (MoneyTransferProcessingFeeMobileOutput) baseOutputBean;

                                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                                        false, null, processingFeeOutput.processingFees, null);
                                BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                        new getHeaderFieldDate(), listContainerModel);
                                new setAlignmentMode(new WeakReference<>(MoneyTransferWithIbanEntryActivity.this))
                                        .read("cs//moneytransfer/moneytransfers/processingfee", customArgs);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

        });

        // Validated once here, after all views exist, so the picker's error state matches the
        // prefilled date; the ExtraBinder callback runs when set.
        this.transactionDatePicker.fromMediaItemList();
        if (this.transactionDatePicker.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver != null)
            this.transactionDatePicker.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.write();

        this.weakSelf = new WeakReference<>(this);

        return this.rootView;
    }


    /**
     * The empty state applies when the server reports either no available money-transfer account
     * or no available EFT account. Corporate users get a resource-id message with no extra fields
     * set; other users get account_opening_no_data_msg, isBrowsable set and the OPEN_NEW_ACCOUNT
     * button type.
     */
    @Override
    public final performViewCreated g_() {
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            boolean isEmpty = false;
            if (transferOutput.hasNoAvailableMtAccount || transferOutput.hasNoAvailableEftAccount)
                isEmpty = true;
            return new performViewCreated(isEmpty, R.string.money_transfer_no_data_msg, R.drawable.no_data_accounts, true);
        }
        boolean showNoDataView = false;
        if (transferOutput.hasNoAvailableMtAccount || transferOutput.hasNoAvailableEftAccount)
            showNoDataView = true;
        performViewCreated nodata = new performViewCreated(showNoDataView, getString(R.string.account_opening_no_data_msg),
                R.drawable.no_data_accounts, true);
        nodata.isBrowsable = true;
        nodata.write = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return nodata;
    }



    /**
     * Corporate users get no click listener (null); others get one that logs the click and calls
     * onOptionsItemSelected with getCurrentPosition().
     */
    @Override
    public final View.OnClickListener o_() {
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate)
            return null;

        final MoneyTransferWithIbanEntryActivity activity = this;

        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                onOptionsItemSelected(activity.getCurrentPosition());
            }
        };
    }

    /**
     * Creates the setProductDescription instance on first use when read() returns null, then asks
     * whether DynamicTransactionHubType.KKB_IBAN is present; any exception, including one during
     * creation, yields false and the owner-name lookup is skipped.
     */
    private static boolean isKkbIbanEnabled() {
        try {
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
            }
            return setProductDescription.read().IconCompatParcelizer(DynamicTransactionHubType.KKB_IBAN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks up the owner name for the current IBAN text only when the KKB_IBAN entry is on. The
     * callback always hides kkbIbanNameView first, so an empty or missing name leaves it hidden
     * instead of showing the previous one.
     */
    private void checkIban() {
        if (!isKkbIbanEnabled())
            return;

        KKBIbanCheckMobileInput input = new KKBIbanCheckMobileInput();
        input.setIbanNumber(ibanInputView.write());

        final MoneyTransferWithIbanEntryActivity activity = MoneyTransferWithIbanEntryActivity.this;
        new setAlignmentMode(new WeakReference<>(activity))
                .MediaBrowserCompat$CustomActionResultReceiver(
                        input, new ExceptionHandler$HandleError(), new ServiceLauncher.ItemReceiver() {
                            @Override
                            public final void RemoteActionCompatParcelizer(
                                    BaseOutputBean output) {
                                kkbIbanCheckOutput = (KKBIbanCheckMobileOutput) output;
                                kkbIbanNameView.setVisibility(View.GONE);
                                if (kkbIbanCheckOutput.getIbanOwnerFormattedName() == null
                                        || "".equals(kkbIbanCheckOutput.getIbanOwnerFormattedName())) {
                                    return;
                                }
                                kkbIbanNameView.setVisibility(View.VISIBLE);
                                // Allows about 30 characters per line: a 45-character name gives
                                // ceil(1.5) = 2 lines, 30 characters give 1 and 31 give 2. The
                                // field is disabled so the name cannot be edited.
                                int lines = (int) Math.ceil(
                                        (float) kkbIbanCheckOutput.getIbanOwnerFormattedName().length() / 30.0f);
                                kkbIbanNameView.setLines(lines);
                                kkbIbanNameView.setText(kkbIbanCheckOutput.getIbanOwnerFormattedName());
                                kkbIbanNameView.setEnabled(false);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }


    /**
     * Builds the confirm request from the form and opens a confirm route. Other-bank accounts and
     * providers use MoneyTransferOtherBankConfirmMobileInput with hasProcessEFT fixed to false and
     * a page title; every other sender uses MoneyTransferWithIbanConfirmMobileInput plus
     * commission arguments and a commission route. Both paths call super.getMediaId() first.
     */
    @Override
    public final void getMediaId() {
        if (senderAccountSelector.A_() instanceof OtherBankTransAccountMobileOutput || senderAccountSelector.A_() instanceof OtherBankProviderMobileOutput) {
            super.getMediaId();
            MoneyTransferOtherBankConfirmMobileInput input = new MoneyTransferOtherBankConfirmMobileInput();
            Context applicationContext = getApplicationContext();
            String preferencesName = checkContext.read;
            // The badge flag comes from BADGE_SHOWING_STATE_KEY in the preferences file named by
            // checkContext.read, defaulting to false.
            input.setBadgeWithAnimationOrNot((preferencesName == null
                    ? applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    : applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE))
                    .getBoolean("BADGE_SHOWING_STATE_KEY", false));
            if (senderAccountSelector.A_() != null) {
                // An other-bank account sends its item value; a provider sends its code and
                // commercial name.
                if (senderAccountSelector.A_() instanceof OtherBankTransAccountMobileOutput) {
                    input.setOtherBankAccount(
                            ((OtherBankTransAccountMobileOutput) senderAccountSelector.A_())
                                    .getItemValue());
                } else if (senderAccountSelector.A_() instanceof OtherBankProviderMobileOutput) {
                    input.setOtherBankProvider(
                            ((OtherBankProviderMobileOutput) senderAccountSelector.A_())
                                    .getProviderCode());
                    input.setOtherBankProviderCommercialName(
                            ((OtherBankProviderMobileOutput) senderAccountSelector.A_())
                                    .getCommercialNameText());

                }


            }
            input.setIban(ibanInputView.write());
            // Hidden recipient fields are left out, so a request sent while they are hidden has no
            // name or tax number.
            if (receiverNameInput.getVisibility() == View.VISIBLE) {
                input.setReceiverNameSurname(receiverNameInput.write());
            }
            if (taxNoInput.getVisibility() == View.VISIBLE) {
                input.setTaxOrTckn(taxNoInput.write());
            }
            input.setProcessDate(transactionDatePicker.write());
            input.setAmount(amountView.onReceiveResult());
            if (descriptionInput.write() != null) {
                input.setExplanation(descriptionInput.write());
            }
            input.setRentType(getRentTypeValue());

            input.setHasProcessEFT(false);

            // The flag is passed under MONEY_TRANSFER_IBAN_FLAG before navigating; on this path it
            // is false.
            setExitTransition.read("MONEY_TRANSFER_IBAN_FLAG", input.getHasProcessEFT());
            OtherBankMoneyTransferPageInitParameters otherBankMoneyTransferPageInitParameters = new OtherBankMoneyTransferPageInitParameters();
            otherBankMoneyTransferPageInitParameters.setPageTitleResourceId(R.string.money_transfer_list_with_iban);

            new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/new/moneytransfertootherbankconfirm",
                    null, input, null, otherBankMoneyTransferPageInitParameters, null, true);
        } else {


            super.getMediaId();

            MoneyTransferWithIbanConfirmMobileInput input = new MoneyTransferWithIbanConfirmMobileInput();
            Context applicationContext = getApplicationContext();
            String preferencesName = checkContext.read;
            input.badgeWithAnimationOrNot = (preferencesName == null
                    ? applicationContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                    : applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE))
                    .getBoolean("BADGE_SHOWING_STATE_KEY", false);

            if (senderAccountSelector.A_() != null) {
                if (senderAccountSelector.A_() instanceof TransAccountMobileOutput) {
                    input.debitAccount = ((TransAccountMobileOutput) senderAccountSelector.A_()).itemValue;
                } else if (senderAccountSelector.A_() instanceof TransCardMobileOutput) {
                    input.debitCreditCard = ((TransCardMobileOutput) senderAccountSelector.A_()).itemValue;
                    // A card sender needs cvcInputView.write() to yield three parts joined by '-',
                    // and selectedMonthIndex and selectedYearIndex set by the expiry picker; those
                    // indices pick the displayValue sent from cardSecurityOutput's expiry lists.
                    String[] cvcSplit = cvcInputView.write().split("-");
                    input.guvenlikKodu1 = cvcSplit[0];
                    input.guvenlikKodu2 = cvcSplit[1];
                    input.guvenlikKodu3 = cvcSplit[2];
                    input.krediKartSktAy = cardSecurityOutput.expireDateSelectionMonthList.get(selectedMonthIndex).displayValue;
                    input.krediKartSktYil = cardSecurityOutput.expireDateSelectionYearList.get(selectedYearIndex).displayValue;
                } else if(senderAccountSelector.A_() instanceof TransPrepaidCardMobileOutput){
                    input.debitPrepaidCard = ((TransPrepaidCardMobileOutput) senderAccountSelector.A_()).itemValue;
                }
            }

            input.iban = ibanInputView.write();
            if (receiverNameInput.getVisibility() == View.VISIBLE) {
                input.receiverNameSurname = receiverNameInput.write();
            }
            if (taxNoInput.getVisibility() == View.VISIBLE) {
                input.taxOrTckn = taxNoInput.write();
            }
            input.processDate = transactionDatePicker.write();
            input.amount = amountView.onReceiveResult();
            if (descriptionInput.write() != null)
                input.explanation = descriptionInput.write();
            input.rentType = getRentTypeValue();

            // hasProcessEFT is the inverse of isHavale.
            if (isHavale)
                input.hasProcessEFT = false;
            else
                input.hasProcessEFT = true;

            // Commission currency is the account's own currency, "TL" for a card, and an empty
            // string for a prepaid card or no sender. The item value splits the same way, so a
            // prepaid card sends "" for both.
            String iCurrencyCode = !(senderAccountSelector.A_() != null)
                    ? ""
                    : senderAccountSelector.A_() instanceof TransAccountMobileOutput
                    ? ((TransAccountMobileOutput) senderAccountSelector.A_()).currency
                    : senderAccountSelector.A_() instanceof TransCardMobileOutput
                    ? "TL"
                    : "";
            String iAccountItemValue = (senderAccountSelector.A_() != null) ?
                    (senderAccountSelector.A_() instanceof TransAccountMobileOutput
                            ? ((TransAccountMobileOutput) senderAccountSelector.A_()).itemValue
                            : senderAccountSelector.A_() instanceof TransCardMobileOutput
                            ? ((TransCardMobileOutput) senderAccountSelector.A_()).itemValue
                            : ""): "";
            setExitTransition.read("MONEY_TRANSFER_IBAN_FLAG", input.hasProcessEFT);

            // Commission arguments carry the sender currency and item value plus the entered
            // amount; the confirm route is opened together with the commission route.
            CommissionArgsOutput commissionArgs = new CommissionArgsOutput();
            commissionArgs.setFirstAccountCurrency(iCurrencyCode);
            commissionArgs.setFirstAccountItemValue(iAccountItemValue);
            commissionArgs.setTransAmount(amountView.onReceiveResult());
            commissionArgs.setTransCreditAmount(getIconBitmap);

            new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//mntr/new/moneytransferwithibanconfirm",
                    "cs//mntr/withiban/commission",
                    input, null, null, commissionArgs, true);
        }
    }

    /**
     * EFT dates, where the selector check fails and isHavale is false, get a working-day check
     * when isDateLimitRequired() says so and maxDateLimitForEft as the upper bound; every other
     * case turns the check off and clears the maximum.
     */
    private void updateDateLimits() {
        if (!EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector) && !isHavale) {
            transactionDatePicker.setCheckWorkingDay(isDateLimitRequired());
            transactionDatePicker.setMaxDate(transferOutput.maxDateLimitForEft);
        } else {
            transactionDatePicker.setCheckWorkingDay(false);
            transactionDatePicker.setMaxDate(null);
        }
    }

    /**
     * Returns false only in the fast-transfer case: fastOpen, isDateAfterToday(), a non-card
     * sender and an amount at or below fastAmountLimit. Example: limit 5000 and amount 5000 give
     * compareTo 0, so no working-day check; amount 5001 turns it back on. The null checks cover
     * the call isPlayable() makes before senderAccountSelector and amountView are assigned.
     */
    private boolean isDateLimitRequired() {
        return
                !(
                        transferOutput.fastOpen && isDateAfterToday() && senderAccountSelector != null &&
                                !(senderAccountSelector.A_() instanceof TransCardMobileOutput) &&
                                transferOutput.fastAmountLimit != null && amountView != null &&
                                transferOutput.fastAmountLimit.compareTo(amountView.onReceiveResult()) >= 0);
    }

    /**
     * Parses processDate as dd/MM/yyyy with the stored language's locale and returns the negation
     * of DatePickerView.RemoteActionCompatParcelizer for that calendar. A null parse result, or
     * any exception logged through GBLogger, gives false, which keeps the working-day check on.
     */
    private boolean isDateAfterToday() {
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy",
                    new Locale(getLanguagePreference())).parse(transferOutput.processDate);
            if (date == null)
                return false;

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return !DatePickerView.RemoteActionCompatParcelizer(calendar);
        } catch (Exception e) {
            GBLogger.RemoteActionCompatParcelizer(MoneyTransferWithIbanEntryActivity.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    /**
     * When MediaBrowserCompat$CustomActionResultReceiver() holds, opens the transaction limit
     * settings route. Otherwise, if aq_() is true, it requests video-call info. Within working
     * hours it logs a call link with transactionType 0, ignoring the reply, and opens the
     * video-call confirm route with the info. Outside them it shows the server's popup message
     * with a warning image flag and a button that dismisses the dialog.
     */
    @Override
    public final void IconCompatParcelizer() {
        if (MediaBrowserCompat$CustomActionResultReceiver()) {
            new setAlignmentMode(new WeakReference<>(this)).write(
                    "cs//profile/loginandsecuritysettings/transactionlimitsettings", null, true);
        } else if (aq_()) {

            final MoneyTransferWithIbanEntryActivity activity = MoneyTransferWithIbanEntryActivity.this;
            new setAlignmentMode(new WeakReference<>(activity)).MediaBrowserCompat$CustomActionResultReceiver(
                    null, new getParameters(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                            VideoGarantiInfoMobileOutput videoGarantiInfoMobileOutput = (VideoGarantiInfoMobileOutput) baseOutputBean;
                            if (videoGarantiInfoMobileOutput.workingHour) {
                                ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(MoneyTransferWithIbanEntryActivity.this));
                                LogVideoCallLinkMobileInput logInput = new LogVideoCallLinkMobileInput();
                                logInput.transactionType = 0;
                                launcher.MediaBrowserCompat$CustomActionResultReceiver(logInput,
                                        new recoverFocusFromState(), new ServiceLauncher.ItemReceiver() {
                                            @Override
                                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean2) {
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                new setAlignmentMode(new WeakReference<>(MoneyTransferWithIbanEntryActivity.this))
                                        .write("cs//videocall/confirm", videoGarantiInfoMobileOutput, false);
                                return;
                            }
                            GTDialog read = MoneyTransferWithIbanEntryActivity.this.read(
                                    MoneyTransferWithIbanEntryActivity.this.getResources().getString(R.string.video_garanti_call_popup_title), videoGarantiInfoMobileOutput.popupMessageFromServer, null);
                            // The warning-image flag is only put when the dialog has an arguments
                            // bundle.
                            if (read.getArguments() != null) {
                                read.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                            }
                            read.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
                                @Override
                                public final void read(int i) {
                                    read.dismiss();
                                }
                            };
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Each link of the performStop.write() chain is null-checked before videoGarantiActive is
     * read, so a missing link gives false.
     */
    @Override
    public final Boolean aq_() {
        return performStop.write() != null &&
                performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null &&
                performStop.write().MediaBrowserCompat$CustomActionResultReceiver.videoGarantiActive;
    }

    /**
     * True only when performStop.MediaBrowserCompat$CustomActionResultReceiver() is false,
     * limitChangeParam is true and the stored language is "tr"; !(a || !b) is the same as !a && b.
     */
    @Override
    public final Boolean MediaBrowserCompat$CustomActionResultReceiver() {
        return !(performStop.MediaBrowserCompat$CustomActionResultReceiver() ||
                !performStop.write()
                        .MediaBrowserCompat$CustomActionResultReceiver
                        .limitChangeParam)
                && getLanguagePreference().equals("tr");
    }

    /**
     * The list is picked by isHavale, so this runs again whenever that flips. The last entry
     * marked selected wins. With none marked, the selector shows its placeholder and no object.
     */
    private void loadRentTypes() {
        List<RentTypeMobileOutput> rentTypeList = isHavale ? transferOutput.rentTypeList : transferOutput.eftRentTypeList;

        // The selector is looked up again and cleared before the loop, so a rent type from the
        // other list does not stay selected after isHavale flips.
        paymentTypeSelector = (SelectorView) rootView.findViewById(R.id.paymentTypeSelectorView);
        paymentTypeSelector.setDataObject(null);

        for (RentTypeMobileOutput rent : rentTypeList)
            if (rent.isSelected()) {
                paymentTypeSelector.setValueText(rent.explanation);
                paymentTypeSelector.setDataObject(rent);
            }

        // Each call builds a new picker over the current list and replaces the click listener, so
        // only the latest list can be chosen from.
        rentTypePicker = new setFocusedView(this, rentTypeList);
        rentTypePicker.RemoteActionCompatParcelizer(new setFocusedView.write() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
                if (obj instanceof RentTypeMobileOutput) {
                    getToken();
                    RentTypeMobileOutput iRentType = (RentTypeMobileOutput) obj;
                    paymentTypeSelector.setDataObject(iRentType);
                    paymentTypeSelector.setValueText(iRentType.explanation);
                }
            }
        });
        rentTypePicker.IconCompatParcelizer = false;

        final MoneyTransferWithIbanEntryActivity activity = this;

        paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Clicks are ignored while the activity status is STOPPED.
                if(activity.getMediaUri == ActivityStatus.STOPPED) return;

                rentTypePicker.read();
            }
        });
    }

    /**
     * Returns the selected RentTypeMobileOutput's itemValue, or null when the selector is hidden
     * or holds no rent type; both confirm inputs and the processing-fee request use this value.
     */
    final String getRentTypeValue() {
        if (paymentTypeSelector.getVisibility() == View.VISIBLE) {
            Object selectedObj = paymentTypeSelector.A_();

            if (selectedObj instanceof RentTypeMobileOutput)
                return ((RentTypeMobileOutput) selectedObj).itemValue;
        }

        return null;
    }

    /**
     * Sets the amount type and its limit source together: the selector-check case and havale use
     * the money-transfer usable limit, while EFT uses the EFT limits.
     */
    private void applyTransactionType() {
        if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(senderAccountSelector)) {
            amountView.setTransactionType(9);
            updateUsableLimit();
        } else if (!isHavale) {
            amountView.setTransactionType(3);
            updateEftLimits();
        } else {
            amountView.setTransactionType(0);
            updateUsableLimit();
        }
    }

    /**
     * Applies only when amountView.MediaBrowserCompat$ItemReceiver() equals "TL"; for any other
     * value the previous limit stays.
     */
    private void updateUsableLimit() {
        if (amountView.MediaBrowserCompat$ItemReceiver() != null
                && amountView.MediaBrowserCompat$ItemReceiver().equals("TL")) {
            amountView.setLimitMobileOutput(transferOutput.mtLimitOutput);
            amountView.setUsableLimit(transferOutput.mtLimitOutput.usableLimit);
        }
    }

    /**
     * Compares the picker's date with processDate, both parsed as dd/MM/yyyy. after() is strict,
     * so picking processDate itself gives false. A ParseException is logged and also gives false,
     * treating the date as same-day.
     */
    final boolean isSelectedDateAfterProcessDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",
                new Locale(getLanguagePreference()));
        try {
            Date processDate = dateFormat.parse(transferOutput.processDate);
            Date selectedDate = dateFormat.parse(transactionDatePicker.write());
            return selectedDate.after(processDate);
        } catch (ParseException e) {
            GBLogger.RemoteActionCompatParcelizer(
                    MoneyTransferWithIbanEntryActivity.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    /**
     * Same-day EFTs get overtime off, the EFT limit, a reset date picker and today, and the EFT
     * usable limit. Later dates set overtime on and only the limit output; the usable limit keeps
     * its earlier value.
     */
    private void updateEftLimits() {
        if (!isSelectedDateAfterProcessDate()) {
            amountView.setEFTOverTime(false);
            amountView.setLimitMobileOutput(transferOutput.eftLimitOutput);
            amountView.setDatePickerView(transactionDatePicker);
            amountView.setToday(transferOutput.processDate);
            amountView.setUsableLimit(transferOutput.eftLimitOutput.usableLimit);
        } else {
            amountView.setEFTOverTime(true);
            amountView.setLimitMobileOutput(transferOutput.eftLimitOutput);
            return;
        }
    }


    /**
     * After the base handling, the "ADD" action opens the current-account opening entry route.
     */
    @Override
    public final void read(String str) {
        super.read(str);
        if ("ADD".equals(str)) {
            new setAlignmentMode(new WeakReference<>(this))
                    .write("cs//appl/currentAccountopen/entry", null, true);
        }
    }

    /**
     * Page background colour taken from transaction_bg_color.
     */
    @Override
    public final int F_() {
        return getResources().getColor(R.color.transaction_bg_color);
    }


    /**
     * Runs when a sender is chosen and reconfigures amount, limits and card widgets for its type.
     * Accounts use their own balance and currency; cards and prepaid cards use "TL" with the
     * currency spinner shown; other-bank senders force the EFT layout. A card also starts the
     * card-security request whose callback enables CVC and expiry input. Sender conditions and
     * rent types are refreshed afterwards, since setCardFieldsHidden may have changed isHavale.
     */
    @Override
    public final void write(AccountSelectorView aiAccountSelector, Object obj, int i,
                            Object obj2, List<Integer> list) {
        if (obj != null) {
            if (obj instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput hesap = (TransAccountMobileOutput) obj;
                amountView.setAvBalance(hesap.availableBalance);
                amountView.setCurrency(hesap.currency);
                applyTransactionType();
                if (BigDecimal.ZERO.compareTo(amountView.onReceiveResult()) != 0)
                    amountView.fromMediaItemList();
                // Hides the card widgets and recomputes isHavale from the IBAN check.
                setCardFieldsHidden(true);
            } else if (obj instanceof TransCardMobileOutput) {
                amountView.setCurrency("TL");

                View currencyCombo = amountView.IconCompatParcelizer;
                if (currencyCombo != null)
                    currencyCombo.setVisibility(View.VISIBLE);

                amountView.setToday(transferOutput.processDate);
                amountView.setDatePickerView(transactionDatePicker);
                // applyTransactionType below sets the type again to 9, 3 or 0 through its own
                // branches.
                amountView.setTransactionType(6);
                amountView.setAvBalance(((TransCardMobileOutput) obj).cardAvailableLimit);

                applyTransactionType();

                // Card security data is fetched for the selected card; the response fills the CVC
                // positions, the CVC label and the expiry picker.
                MoneyTransferCardSecurityMobileInput input = new MoneyTransferCardSecurityMobileInput();
                input.card = ((TransCardMobileOutput)senderAccountSelector.A_()).itemValue;
                final MoneyTransferWithIbanEntryActivity activity = MoneyTransferWithIbanEntryActivity.this;
                new setAlignmentMode(new WeakReference<>(activity))
                        .MediaBrowserCompat$CustomActionResultReceiver(input, new saveFocusInfo(), new ServiceLauncher.ItemReceiver() {
                            @Override
                            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                                cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput) baseOutputBean;
                                setCardFieldsHidden(false);
                                // The CVC argument is the position among 1, 2 and 3 that
                                // securityPos1 and securityPos2 do not name: (1,2) gives 3, (2,3)
                                // gives 1, (1,3) gives 2; any other pair leaves -1.
                                int min = -1;

                                if (cardSecurityOutput.cvcSecurityCodeInfo.securityPos1 == 1
                                        && cardSecurityOutput.cvcSecurityCodeInfo.securityPos2 == 2) {
                                    min = 3;
                                } else if (cardSecurityOutput.cvcSecurityCodeInfo.securityPos1 == 2
                                        && cardSecurityOutput.cvcSecurityCodeInfo.securityPos2 == 3) {
                                    min = 1;
                                } else if (cardSecurityOutput.cvcSecurityCodeInfo.securityPos1 == 1
                                        && cardSecurityOutput.cvcSecurityCodeInfo.securityPos2 == 3) {
                                    min = 2;
                                }
                                cvcInputView.write(min);

                                // cvcCodeType "4CSC" and "CVC2" each pick a label filled with the
                                // two positions; any other type leaves the label empty.
                                String cvcCodeTextLabelTextLabelText = "";
                                if(cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC"))
                                    cvcCodeTextLabelTextLabelText = String.format(getResources().getString(R.string.information_cash_advance_amex),
                                            String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                                            String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
                                else if(cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2"))
                                    cvcCodeTextLabelTextLabelText = String.format(getResources().getString(R.string.information_cash_advance_cvc2_label),
                                            String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos1),
                                            String.valueOf(cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));

                                cvcInputView.write(cvcCodeTextLabelTextLabelText);

                                // The picker's initial month comes from
                                // performStop.write().onReceiveResult();
                                // RemoteActionCompatParcelizer_3 gets the same calendar, or null
                                // when performStop.MediaBrowserCompat$CustomActionResultReceiver()
                                // is true.
                                final Calendar fxRateDate = performStop.write().onReceiveResult();
                                monthOptions = (ArrayList<OutputMobileData>) cardSecurityOutput.expireDateSelectionMonthList;
                                yearOptions = (ArrayList<OutputMobileData>) cardSecurityOutput.expireDateSelectionYearList;
                                expiryDialog = MonthYearPickerDialog.write(
                                        cardSecurityOutput.expireDateSelectionMonthList,
                                        cardSecurityOutput.expireDateSelectionYearList,
                                        fxRateDate.get(Calendar.MONTH),
                                        getResources().getString(R.string.expire_date_popup_title));
                                expiryDialog.read = true;
                                expiryDialog.RemoteActionCompatParcelizer_3 = !performStop.MediaBrowserCompat$CustomActionResultReceiver()
                                        ? performStop.write().onReceiveResult() : null;
                                // A pick shows the month's displayValue and the year's
                                // displayName, so indices 2 and 0 show the third month's value and
                                // the first year's name, and stores both indices for getMediaId.
                                expiryDialog.MediaBrowserCompat$CustomActionResultReceiver = new MonthYearPickerDialog.write() {
                                    @Override
                                    public final void MediaBrowserCompat$CustomActionResultReceiver(
                                            int selectedMonth, int selectedYear) {
                                        cashAdvanceDateSelector.setValueText(
                                                monthOptions.get(selectedMonth).displayValue
                                                        + " / " + yearOptions.get(selectedYear).displayName);
                                        selectedMonthIndex = selectedMonth;
                                        selectedYearIndex = selectedYear;
                                    }
                                };
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else if (obj instanceof TransPrepaidCardMobileOutput) {
                amountView.setCurrency("TL");
                View currencyCombo = amountView.IconCompatParcelizer;
                if (currencyCombo != null)
                    currencyCombo.setVisibility(View.VISIBLE);
                amountView.setToday(transferOutput.processDate);
                amountView.setDatePickerView(transactionDatePicker);
                amountView.setTransactionType(6);
                applyTransactionType();
                TransPrepaidCardMobileOutput tlOutput = (TransPrepaidCardMobileOutput) obj;
                amountView.setAvBalance(tlOutput.usableLimit);
                setCardFieldsHidden(true);

            } else if(obj instanceof OtherBankTransAccountMobileOutput || obj instanceof OtherBankProviderMobileOutput) {
                // Other-bank accounts supply their balance; providers pass null.
                amountView.setAvBalance(obj instanceof OtherBankTransAccountMobileOutput ? ((OtherBankTransAccountMobileOutput) obj).getAvailableBalance() : null);
                amountView.setCurrency("TL");
                applyTransactionType();
                if (BigDecimal.ZERO.compareTo(amountView.onReceiveResult()) != 0)
                    amountView.fromMediaItemList();
                // Other-bank senders are set to EFT: the CVC, date-selector and fee widgets are
                // hidden, the date returns to processDate, the expiry view shows the other-bank
                // text, the name field is shown and the tax field hidden.
                isHavale = false;
                if (cashAdvanceDateSelector != null)
                    cashAdvanceDateSelector.setVisibility(View.GONE);
                if (cvcInputView != null)
                    cvcInputView.setVisibility(View.GONE);
                if (transactionDatePicker != null) {
                    transactionDatePicker.setText(transferOutput.processDate);
                    transactionDatePicker.write(false);
                }
                if (cardExpiryView != null) {
                    cardExpiryView.setValueText(R.string.other_bank_money_transfer_cc_date_exp);
                    cardExpiryView.setVisibility(View.VISIBLE);
                }
                if (processingFeePage != null)
                    processingFeePage.setVisibility(View.GONE);

                if (receiverNameInput != null)
                    receiverNameInput.setVisibility(View.VISIBLE);

                if (taxNoInput != null)
                    taxNoInput.setVisibility(View.GONE);


            }

            // Conditions are reset and applied again: when the selector check fails and the IBAN
            // check passes, the required-condition and non-prepaid rules are added back.
            senderAccountSelector.C_();

            if (!EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(
                    senderAccountSelector) && EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(ibanInputView)) {
                senderAccountSelector.RemoteActionCompatParcelizer(
                        new AdjustFactory(
                                getResources().getString(R.string.money_transfer_list_base_required_condition)));
                senderAccountSelector.RemoteActionCompatParcelizer(
                        new AdjustSessionFailure(getResources().getString(R.string.ptuxnew_non_prepaid)));
            }
            senderAccountSelector.fromMediaItemList();

            // isHavale may have changed above, so the matching rent-type list is loaded again.
            loadRentTypes();
        }

        // Focus is cleared on every call, including when obj is null.
        rootView.clearFocus();
    }

    @Override
    public final collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_MONEY_TRANSFER_WITH_IBAN;
    }


    /**
     * Only a TransAccountMobileOutput sender yields a SingleAccountInfo, built from the amount,
     * the picked date and processDate; any other sender or none gives null.
     */
    @Override
    public final SingleAccountInfo q_() {
        return senderAccountSelector.A_() instanceof TransAccountMobileOutput
                ? new SingleAccountInfo(
                (TransAccountMobileOutput) senderAccountSelector.A_(),
                amountView.onReceiveResult(),
                transactionDatePicker.write(), false, transferOutput.processDate ,true) : null;
    }

    /**
     * Shows or hides the card-only widgets, then always recomputes isHavale from the IBAN check.
     * The hide branch null-checks each view; the show branch does not, so it must run only after
     * isPlayable() has assigned them.
     */
    private void setCardFieldsHidden(boolean hidden) {
        if (hidden) {
            if (cashAdvanceDateSelector != null)
                cashAdvanceDateSelector.setVisibility(View.GONE);

            if (cvcInputView != null)
                cvcInputView.setVisibility(View.GONE);

            if (transactionDatePicker != null)
                transactionDatePicker.write(true);

            if (processingFeePage != null)
                processingFeePage.setVisibility(View.GONE);

            if (cardExpiryView != null)
                cardExpiryView.setVisibility(View.GONE);
        } else {
            // Card senders reset the date to processDate and show the card expiry text.
            cashAdvanceDateSelector.setVisibility(View.VISIBLE);
            cvcInputView.setVisibility(View.VISIBLE);
            processingFeePage.setVisibility(View.VISIBLE);
            transactionDatePicker.write(false);
            transactionDatePicker.setText(transferOutput.processDate);
            cardExpiryView.setValueText(R.string.money_transfer_cc_date_exp);
            cardExpiryView.setVisibility(View.VISIBLE);
        }
        // A passing IBAN check means EFT, with tax and name shown and focus sent from name to tax;
        // a failing one means havale, with tax, name and owner name hidden.
        if (ibanInputView != null) {
            if (EventAttributeKeyRule.MediaBrowserCompat$CustomActionResultReceiver(ibanInputView)) {
                isHavale = false;
                if (taxNoInput != null)
                    taxNoInput.setVisibility(View.VISIBLE);

                if (receiverNameInput != null) {
                    receiverNameInput.setVisibility(View.VISIBLE);

                    if (taxNoInput != null)
                        receiverNameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
                }
            } else {
                isHavale = true;
                if (taxNoInput != null)
                    taxNoInput.setVisibility(View.GONE);

                if (receiverNameInput != null){
                    receiverNameInput.setVisibility(View.GONE);
                    kkbIbanNameView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the last-money-transfers page name when opened from a list hub entry, otherwise the
     * IBAN entry page name.
     */
    @Override
    public final String h_() {
        if (listHubEntryItem != null)
            return getResources().getString(R.string.ptux_page_name_last_money_transfers);

        return getResources().getString(R.string.page_name_money_transfer_with_iban_entry);
    }


    /**
     * Builds one R$dimen for the key cs//mntr/new/moneytransferwithibanok holding the amount,
     * payment amount and typology entries, plus a currency entry when a sender is selected. Each
     * entry's onReceiveResult is set to the container's IconCompatParcelizer followed by the
     * entry's own RemoteActionCompatParcelizer before the entry is added.
     */
    @Override
    public final List<R$dimen> H_() {
        // toPlainString avoids exponent notation, so an amount held as 1E+3 is sent as "1000".
        String iTransAmount = amountView.onReceiveResult().toPlainString();

        o.R.RemoteActionCompatParcelizer ibanKontrol = new o.R.RemoteActionCompatParcelizer((byte) 0);
        ibanKontrol.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName();
        o.R.RemoteActionCompatParcelizer amountEntry = ibanKontrol.write(Value.Custom.AMOUNT.getName(), iTransAmount);
        o.R event75 = new o.R(amountEntry, (byte) 0);

        // Typology follows isHavale: "HAVALE" or "EFT".
        String typology = isHavale ? "HAVALE" : "EFT";
        o.R.RemoteActionCompatParcelizer pEvar135 = new o.R.RemoteActionCompatParcelizer((byte) 0);
        pEvar135.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName();
        pEvar135.MediaBrowserCompat$ItemReceiver = typology;
        o.R slotEVar135 = new o.R(pEvar135, (byte) 0);

        o.R.RemoteActionCompatParcelizer paymentAmount = new o.R.RemoteActionCompatParcelizer((byte) 0);
        paymentAmount.RemoteActionCompatParcelizer = "&&events";
        o.R.RemoteActionCompatParcelizer paymentEntry = paymentAmount.write(Value.Event.PAYMENT_AMOUNT.getName(), iTransAmount);
        o.R event301 = new o.R(paymentEntry, (byte) 0);

        R$dimen all = new R$dimen("cs//mntr/new/moneytransferwithibanok");
        event75.onReceiveResult = all.IconCompatParcelizer + event75.RemoteActionCompatParcelizer;
        all.RemoteActionCompatParcelizer.add(event75);
        event301.onReceiveResult = all.IconCompatParcelizer + event301.RemoteActionCompatParcelizer;
        all.RemoteActionCompatParcelizer.add(event301);
        slotEVar135.onReceiveResult = all.IconCompatParcelizer + slotEVar135.RemoteActionCompatParcelizer;
        all.RemoteActionCompatParcelizer.add(slotEVar135);

        // The currency entry holds the account's currency, "TL" for card and prepaid card, and
        // null for other sender types.
        if (senderAccountSelector != null && senderAccountSelector.A_() != null) {
            o.R.RemoteActionCompatParcelizer currencyType = new o.R.RemoteActionCompatParcelizer((byte) 0);
            currencyType.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName();
            String currency = null;
            if (senderAccountSelector.A_() instanceof TransAccountMobileOutput)
                currency = ((TransAccountMobileOutput) senderAccountSelector.A_()).currency;
            else if (senderAccountSelector.A_() instanceof TransCardMobileOutput
            || (senderAccountSelector.A_() instanceof TransPrepaidCardMobileOutput) )
                currency = "TL";

            currencyType.MediaBrowserCompat$ItemReceiver = currency;
            o.R slotEvar16 = new o.R(currencyType, (byte) 0);
            slotEvar16.onReceiveResult = all.IconCompatParcelizer + slotEvar16.RemoteActionCompatParcelizer;
            all.RemoteActionCompatParcelizer.add(slotEvar16);
        }

        return Collections.singletonList(all);

    }

    /**
     * Applies OCR data to the icon IBAN input and runs the IBAN state listener with false so the
     * layout follows the new IBAN; the plain input ignores it.
     */
    @Override
    public final void write(final String aSourceCardId) {
        if (ibanInputView instanceof IBANInputSelectorView) {
            ((IBANInputSelectorView) ibanInputView).setOCRData(aSourceCardId);
            ibanStateListener.read( false);
        }
    }

    /**
     * Same as the OCR callback above, except that a null IBAN is ignored.
     */
    @Override
    public final void RemoteActionCompatParcelizer(String iban) {
        if (ibanInputView instanceof IBANInputSelectorView) {
            if (null != iban) {
                ((IBANInputSelectorView) ibanInputView).setOCRData(iban);
                ibanStateListener.read( false);
            }
        }
    }

    /**
     * Permission result: only when callback is true and the icon input is in use, the gallery code
     * calls fromMediaItem() and the camera code calls MediaBrowserCompat$MediaItem(); other codes
     * do nothing.
     */
    @Override
    public final void write(final int requestCode, final boolean callback) {
        if (callback && ibanInputView instanceof IBANInputSelectorView) {
            if (requestCode == GALLERY_REQUEST_CODE) {
                ((IBANInputSelectorView) ibanInputView).fromMediaItem();
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                ((IBANInputSelectorView) ibanInputView).MediaBrowserCompat$MediaItem();
            }
        }
    }

    @Override
    public final int I_() {
        return 0;
    }

    /**
     * Maps the two request codes to their permission error text, and any other code to 0.
     */
    @Override
    public final int RemoteActionCompatParcelizer(int i) {
        if (i == GALLERY_REQUEST_CODE)
            return R.string.qr_choose_from_gallery_permission_error;
        if (i == CAMERA_REQUEST_CODE)
            return R.string.money_transfer_camera_access;
        return 0;
    }

    /**
     * Errors that carry branch-change info show BranchChangeErrorDialog, whose result writes the
     * branch-change IBAN into the IBAN field when that field is visible and the IBAN is non-null.
     * All other errors, including a null output, go to the base handler.
     */
    @Override
    public final GTDialog read(ErrorOutput output, BaseActivity.ERRORPOPUPCLOSETYPE popupType) {
        if(output!=null && output.getBranchChangeExceptionInfo() != null) {
            BranchChangeErrorDialog branchChangeErrorDialog = new BranchChangeErrorDialog();
            branchChangeErrorDialog.MediaBrowserCompat$MediaItem = output.exceptionInfo;
            BranchChangeErrorDialog.IconCompatParcelizer iBranchChangeErrorDialogResult = new BranchChangeErrorDialog.IconCompatParcelizer() {
                @Override
                public final void write() {
                    final BranchChangeExceptionInfo branchChangeInfo = output.getBranchChangeExceptionInfo();
                    if (ibanInputView != null && ibanInputView.getVisibility() == View.VISIBLE && branchChangeInfo.getIbanNumber() != null) {
                        ibanInputView.setText(branchChangeInfo.getIbanNumber());
                    }
                }
            };
            branchChangeErrorDialog.fromMediaItemList = iBranchChangeErrorDialogResult;
            branchChangeErrorDialog.MediaBrowserCompat$CustomActionResultReceiver(this);
            return branchChangeErrorDialog;
        } else
            return super.read(output, popupType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
    }
}
