/*
 * Runs the second goal-tracker setup form: applySavedData stores the setup output, and
 * createContentView builds the screen from it, so they must run in that order. For regular-payment
 * goals, picking a payment day calls the suggestion service and fills the monthly amount. When the
 * field's amount differs from the suggestion, the same service is called with the new amount to
 * show a higher or lower amount hint, and losing focus on the amount field repeats that check.
 * When the spend-accumulate area is enabled, choosing a card loads a ratio list, and choosing a
 * ratio loads the maximum accumulate amount and its validator. Boolean fields shared by these
 * callbacks remember what has been loaded or shown, and onSubmit gathers the selections into the
 * confirm request.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.MinAmountValidator;
import app.core.GoalTrackerSpendAccumulateService;
import app.core.GoalTrackerSuggestPaymentService;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSetup2ChangeAmountInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSetup3ConfirmMobileInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSpendAccumulateMobileInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSuggestPaymentInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSetup2MobileOutputContainer;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSpendAccumulateOutputContainer;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSuggestPaymentMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.MaxValueValidator;
import app.core.AccountInfoProvider;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;

/**
 * Listens to the spend-accumulate check box itself; account and card choices arrive through
 * onEvent instead.
 */
public class GoalTrackerSetup2Activity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener,
        AccountInfoProvider {
    /**
     * Ratio value chosen in the ratio dialog; it is sent on submit only when spend-accumulate is
     * checked.
     */
    String accumulateRatio;
    String minAmountMessage;
    String maxAmountMessage;
    /**
     * Set by applySavedData; createContentView, the contract label handler and onSubmit read it
     * without a null check, and only getTrackingPages tests it for null.
     */
    GoalTrackerSetup2MobileOutputContainer setupOutput;
    GoalTrackerSuggestPaymentMobileOutputContainer suggestPaymentOutput;
    /**
     * Result of the change-amount request, cast to the suggestion output type; both requests go
     * through GoalTrackerSuggestPaymentService.
     */
    GoalTrackerSuggestPaymentMobileOutputContainer changeAmountOutput;
    /**
     * Last amount suggested for the chosen day; the amount field is compared with it to decide
     * whether the change-amount hint is requested.
     */
    BigDecimal suggestedAmount;
    /**
     * Display value of the chosen pay-date item, sent to the suggestion service and again on
     * submit.
     */
    String paymentDay;
    private String selectedCard;
    private String selectedAccount;
    ViewGroup rootView;
    PrefilledSimpleViewWithHeader paymentFrequencyView;
    SelectorView paymentDaySelector;
    PrefilledSimpleViewWithHeader preferAmountView;
    AmountView monthAmountView;
    AccountSelectorView accountSelector;
    CheckBoxErrorView spendAccumulateCheckBox;
    AccountSelectorView cardSelector;
    SelectorView ratioSelector;
    AmountView maxAmountView;
    CheckBoxSelectorView manifestSelector;
    GoalTrackerSpendAccumulateOutputContainer spendAccumulateOutput;
    PrefilledSimpleView paymentDetailView;
    PrefilledSimpleView paymentDayDetailView;
    /**
     * ratioLoaded and maxAmountShown only ever turn true and are never reset, so onCheckedChanged
     * can restore the ratio and max fields after the box is unchecked and checked again.
     */
    Boolean ratioLoaded = Boolean.FALSE;
    Boolean maxAmountShown = Boolean.FALSE;
    /**
     * Tracks whether the amount hint is visible; it is cleared whenever a response or the amount
     * comparison hides the hint.
     */
    Boolean paymentDetailShown = Boolean.FALSE;
    /**
     * Mirrors the check box so the card callback in onEvent knows whether to reveal the ratio
     * selector.
     */
    Boolean spendAccumulateChecked = Boolean.FALSE;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // createContentView() dereferences setupOutput, so read() must run first.
        setupOutput = (GoalTrackerSetup2MobileOutputContainer) baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_GOAL_TRACKER_ADD;
    }

    @Override
    public final View createContentView() {
        // Inflated with a null parent and returned at the end as the content view; the lookups
        // below bind every widget field that the handlers use later.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_goal_tracker_form2, null);
        paymentFrequencyView = rootView.findViewById(R.id.goal_frequency);
        paymentDaySelector = rootView.findViewById(R.id.goal_tracker_payment_day);
        preferAmountView = rootView.findViewById(R.id.goalPreferAmount);
        monthAmountView = rootView.findViewById(R.id.goalMonthAmount);
        accountSelector = rootView.findViewById(R.id.goal_tracker_accountselector);
        spendAccumulateCheckBox = rootView.findViewById(R.id.goal_tracker_spend_accumulate);
        manifestSelector = rootView.findViewById(R.id.goal_tracker_manifest_selector);
        paymentDetailView = rootView.findViewById(R.id.goal_payment_detail);
        cardSelector = rootView.findViewById(R.id.goal_tracker_cardselector);
        ratioSelector = rootView.findViewById(R.id.goal_tracker_ratio);
        maxAmountView = rootView.findViewById(R.id.goalMaxAmount);
        paymentDayDetailView = rootView.findViewById(R.id.goal_payment_day_detail);
        // Payment frequency, the payment day picker and the monthly amount validation are set up
        // only for regular-payment goals; otherwise those views keep their layout visibility and
        // onSubmit sends no pay date or amount.
        if (setupOutput.isRegularPayment()) {
            paymentFrequencyView.setVisibility(View.VISIBLE);
            paymentFrequencyView.setValueText(setupOutput.getPaymentFrequency());
            paymentDaySelector.setVisibility(View.VISIBLE);
            // The pay-date list is converted once, and this single dialog instance is reused for
            // every click on the selector.
            ArrayList<ComboItem> payDateItems = toComboItems(setupOutput.getPayDateList());
            ComboPickerDialog paymentDayDialog = new ComboPickerDialog(this, payDateItems);
            paymentDayDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int position, Object selectedDataObject) {
                    // If the chosen object is not a ComboItem the selector is left as it was, but
                    // the amount views and the suggestion request below still run with the
                    // previously stored paymentDay.
                    if (selectedDataObject instanceof ComboItem) {
                        ComboItem selectedItem = (ComboItem) selectedDataObject;
                        paymentDaySelector.setValueText(selectedItem.displayName);
                        paymentDaySelector.setDataObject(selectedItem);
                        paymentDay = selectedItem.getDisplayValue();
                    }
                    // The preferred and monthly amount views are revealed only after a day is
                    // picked, since their content comes from the suggestion response.
                    preferAmountView.setVisibility(View.VISIBLE);
                    monthAmountView.setVisibility(View.VISIBLE);
                    GoalTrackerSuggestPaymentInput suggestPaymentInput = new GoalTrackerSuggestPaymentInput();
                    suggestPaymentInput.setPayDate(paymentDay);
                    // The launcher holds the activity through a weak reference; only the success
                    // path is handled here, and errors go to the default handling.
                    new ServiceLauncher(new WeakReference(GoalTrackerSetup2Activity.this)).launch(suggestPaymentInput, new GoalTrackerSuggestPaymentService(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean baseOutputBean) {
                            suggestPaymentOutput = (GoalTrackerSuggestPaymentMobileOutputContainer) baseOutputBean;
                            // The suggestion is stored before it is written into the field, so
                            // both the comparison below and the focus handler compare against this
                            // value.
                            suggestedAmount = suggestPaymentOutput.getPaymentAmount();
                            monthAmountView.setAmount(suggestPaymentOutput.getPaymentAmount());
                            // The amount text arrives as HTML; Html.fromHtml(...).toString() keeps
                            // only its visible text for the label.
                            preferAmountView.setValueText(Html.fromHtml(suggestPaymentOutput.getAmount()).toString());
                            // The extra payment-day note is shown or hidden on each response, so
                            // it always follows the last chosen day.
                            if (suggestPaymentOutput.isPaymentDetail()) {
                                paymentDayDetailView.setVisibility(View.VISIBLE);
                                paymentDayDetailView.setValueText(getResources().getString(R.string.goal_tracker_payment_day_detail));
                            } else {
                                paymentDayDetailView.setVisibility(View.GONE);
                            }
                            // BigDecimal.compareTo ignores scale, so 250 and 250.00 count as
                            // equal; only a real difference in value triggers the change-amount
                            // request, otherwise the hint is hidden and its flag cleared.
                            if (monthAmountView.getAmount().compareTo(suggestedAmount) != 0) {
                                GoalTrackerSetup2ChangeAmountInput changeAmountInput = new GoalTrackerSetup2ChangeAmountInput();
                                // The request carries only the amount now in the field; the
                                // language key in the response decides which hint text appears.
                                changeAmountInput.setNwAmount(monthAmountView.getAmount());
                                new ServiceLauncher(new WeakReference(GoalTrackerSetup2Activity.this)).launch(changeAmountInput, new GoalTrackerSuggestPaymentService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean baseOutputBean) {
                                        changeAmountOutput = (GoalTrackerSuggestPaymentMobileOutputContainer) baseOutputBean;
                                        // The hint is made visible before the key is inspected;
                                        // the else branch below hides it again when the key
                                        // matches neither known value.
                                        if (!paymentDetailShown) {
                                            paymentDetailView.setVisibility(View.VISIBLE);
                                            paymentDetailShown = Boolean.TRUE;
                                        }
                                        String setupContentKey = changeAmountOutput.getLangKey();
                                        // Clearing the text first keeps an earlier hint from
                                        // lingering when the new key selects no message.
                                        paymentDetailView.setValueText("");
                                        // Each of the two known keys maps to one resource string,
                                        // goal_tracker_high_user_amount or
                                        // goal_tracker_low_user_amount.
                                        if (setupContentKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_ILE_")) {
                                            paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_high_user_amount));
                                            paymentDetailView.setVisibility(View.VISIBLE);
                                        } else if (setupContentKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_HEDE")) {
                                            paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_low_user_amount));
                                            paymentDetailView.setVisibility(View.VISIBLE);
                                        } else {
                                            paymentDetailView.setVisibility(View.GONE);
                                            paymentDetailShown = Boolean.FALSE;
                                        }
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                paymentDetailView.setVisibility(View.GONE);
                                paymentDetailShown = Boolean.FALSE;
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
            // Clicks reopen the same paymentDayDialog built above, so its list and listener stay
            // fixed for as long as this view exists.
            paymentDaySelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    clearContentFocus();
                    // The dialog opens only while the activity is not stopped; the check comes
                    // after clearContentFocus().
                    if (activityStatus != ActivityStatus.STOPPED) {
                        paymentDayDialog.show();
                    }
                }
            });

            // The error text is formatted with the formatted limit and the literal currency label
            // TL, while the validator itself gets the unformatted limit.
            minAmountMessage = getResources().getString(R.string.err_etime_deposit_invest_money_min_amount, setupOutput.getMinPaymentAmountLimitFormatted(), "TL");
            // Passes false to setDoublePartEnabilty, the same setting applied to the max amount
            // field after a ratio response.
            monthAmountView.setDoublePartEnabilty(false);
            monthAmountView.addValidator(new MinAmountValidator(setupOutput.getMinPaymentAmountLimit(), minAmountMessage));
            // Focus loss on the amount field repeats the change-amount check from the day
            // callback, so editing the amount refreshes the hint without picking a day again.
            monthAmountView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Gaining focus does nothing; the work happens only when the field loses
                    // focus.
                    if (!hasFocus) {
                        // Compares against the suggestion stored by the last suggest-payment
                        // response.
                        if (monthAmountView.getAmount().compareTo(suggestedAmount) != 0) {
                            GoalTrackerSetup2ChangeAmountInput changeAmountInput = new GoalTrackerSetup2ChangeAmountInput();
                            changeAmountInput.setNwAmount(monthAmountView.getAmount());
                            new ServiceLauncher(new WeakReference(GoalTrackerSetup2Activity.this)).launch(changeAmountInput, new GoalTrackerSuggestPaymentService(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public void onSuccess(BaseOutputBean baseOutputBean) {
                                    changeAmountOutput = (GoalTrackerSuggestPaymentMobileOutputContainer) baseOutputBean;
                                    if (!paymentDetailShown) {
                                        paymentDetailView.setVisibility(View.VISIBLE);
                                        paymentDetailShown = Boolean.TRUE;
                                    }
                                    String setupContentKey = changeAmountOutput.getLangKey();
                                    paymentDetailView.setValueText("");
                                    if (setupContentKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_ILE_")) {
                                        paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_high_user_amount));
                                        paymentDetailView.setVisibility(View.VISIBLE);
                                    } else if (setupContentKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_HEDE")) {
                                        paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_low_user_amount));
                                        paymentDetailView.setVisibility(View.VISIBLE);
                                    } else {
                                        paymentDetailView.setVisibility(View.GONE);
                                        paymentDetailShown = Boolean.FALSE;
                                    }
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else {
                            paymentDetailView.setVisibility(View.GONE);
                            paymentDetailShown = Boolean.FALSE;
                        }
                        // Focus is cleared after either branch has run, including when a request
                        // was just started.
                        view.clearFocus();
                    }
                }
            });
        }
        // A fresh container receives only the account part of the setup output, so the account
        // selector lists accounts while the card selector below gets only cards.
        AccountCardMobileContainerOutput accountList = new AccountCardMobileContainerOutput();
        for (TransAccountMobileOutput accountOutput : setupOutput.getAccountCardMobileContainerOutput().accountContainer.getTransAccounts()) {
            // With exactly one account it is marked selected and becomes the default. With
            // several, the last one flagged selected wins: if only the second of three is flagged,
            // selectedAccount is the second's itemValue. If none is flagged, it stays null until
            // onEvent sets it.
            if (setupOutput.getAccountCardMobileContainerOutput().accountContainer.getTransAccounts().size() == 1) {
                accountOutput.setSelected(true);
            }
            if (accountOutput.isSelected()) {
                selectedAccount = accountOutput.itemValue;
            }
        }
        accountList.accountContainer = setupOutput.getAccountCardMobileContainerOutput().accountContainer;
        accountSelector.setAccountCardContainer(accountList, null);
        // The check box, its listener and the card list are set up only when the output enables
        // the area; otherwise onCheckedChanged is never registered and the card selector is never
        // given a container.
        if (setupOutput.isShowSpendAccumulateArea()) {
            spendAccumulateCheckBox.setVisibility(View.VISIBLE);
            spendAccumulateCheckBox.setOnCheckedChangeListener(this);
            AccountCardMobileContainerOutput cardList = new AccountCardMobileContainerOutput();
            cardList.cardContainer = setupOutput.getAccountCardMobileContainerOutput().cardContainer;
            cardSelector.setAccountCardContainer(cardList, null);
        }
        // Tapping the label opens the contract page with the text from getTaahhutname and the
        // goal_tracker_contract title, passing false to launchServiceOrNavigate.
        manifestSelector.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                manifestInitializationParameters.contentText = setupOutput.getTaahhutname();
                manifestInitializationParameters.activityTitle = getResources().getString(R.string.goal_tracker_contract);
                AccountDetailNavigator pageNavigator = new AccountDetailNavigator(new WeakReference(GoalTrackerSetup2Activity.this));
                pageNavigator.launchServiceOrNavigate("cs//acandpr/goaltracker/contractdetail", manifestInitializationParameters, false);
            }
        });
        return rootView;
    }

    /**
     * Checking the box restores the card selector at once, but the ratio and max fields only if
     * earlier card and ratio responses set ratioLoaded and maxAmountShown. Unchecking hides all
     * three while keeping the stored card, ratio and amount.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The change is reported to AppConnectInternal before any visibility is touched.
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
        if (b) {
            spendAccumulateChecked = Boolean.TRUE;
            cardSelector.setVisibility(View.VISIBLE);
            if (ratioLoaded) {
                ratioSelector.setVisibility(View.VISIBLE);
            }
            if (maxAmountShown) {
                maxAmountView.setVisibility(View.VISIBLE);
            }
        } else {
            spendAccumulateChecked = Boolean.FALSE;
            cardSelector.setVisibility(View.GONE);
            ratioSelector.setVisibility(View.GONE);
            maxAmountView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the display name, value and selected flag of each element, in order, into a new list;
     * an empty input gives an empty list, and the dialog then offers no choices.
     */
    private static ArrayList<ComboItem> toComboItems(List<ComboOutputData> comboOutputData) {
        ArrayList<ComboItem> comboItems = new ArrayList();
        for (int i = 0; i < comboOutputData.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(comboOutputData.get(i).displayName);
            comboItem.setDisplayValue(comboOutputData.get(i).displayValue);
            comboItem.setSelectedItem(comboOutputData.get(i).selectedItem);
            comboItems.add(comboItem);
        }
        return comboItems;
    }

    /**
     * Handles selections from both selector views: an account only updates selectedAccount, a card
     * updates selectedCard and requests the ratio list, and any other object is ignored.
     */
    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object accountOutput, int i, Object itemIndex, List<Integer> list) {
        if (accountOutput instanceof TransAccountMobileOutput) {
            selectedAccount = ((TransAccountMobileOutput) accountOutput).itemValue;
        } else if (accountOutput instanceof TransCardMobileOutput) {
            selectedCard = ((TransCardMobileOutput) accountOutput).itemValue;
            GoalTrackerSpendAccumulateMobileInput spendAccumulateInput = new GoalTrackerSpendAccumulateMobileInput();
            spendAccumulateInput.setSelectedCard(selectedCard);
            // Every card choice issues a new request and, on success, builds a new ratio dialog
            // and replaces the ratio selector's click listener, so the latest response's list is
            // the one offered.
            new ServiceLauncher(new WeakReference(this)).launch(spendAccumulateInput, new GoalTrackerSpendAccumulateService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {
                    spendAccumulateOutput = (GoalTrackerSpendAccumulateOutputContainer) baseOutputBean;
                    // The ratio selector is revealed only on the first successful response, and
                    // only if the box is checked at that moment; after that, onCheckedChanged
                    // controls its visibility.
                    if (!ratioLoaded) {
                        if (spendAccumulateChecked) {
                            ratioSelector.setVisibility(View.VISIBLE);
                        }
                        ratioLoaded = Boolean.TRUE;
                    }
                    ArrayList<ComboItem> ratioItems = toComboItems(spendAccumulateOutput.getRatioList());
                    ComboPickerDialog ratioDialog = new ComboPickerDialog(GoalTrackerSetup2Activity.this, ratioItems);
                    ratioDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, Object selectedDataObject) {
                            if (selectedDataObject instanceof ComboItem) {
                                ComboItem selectedItem = (ComboItem) selectedDataObject;
                                ratioSelector.setValueText(selectedItem.displayName);
                                ratioSelector.setDataObject(selectedItem);
                                accumulateRatio = selectedItem.getDisplayValue();
                                // A second request through the same service carries only the
                                // chosen ratio, not the card; its response provides the maximum
                                // amount values.
                                GoalTrackerSpendAccumulateMobileInput spendAccumulateInput = new GoalTrackerSpendAccumulateMobileInput();
                                spendAccumulateInput.setAccumulateRatio(accumulateRatio);
                                new ServiceLauncher(new WeakReference(GoalTrackerSetup2Activity.this)).launch(spendAccumulateInput, new GoalTrackerSpendAccumulateService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean baseOutputBean) {
                                        spendAccumulateOutput = (GoalTrackerSpendAccumulateOutputContainer) baseOutputBean;
                                        // The max amount field is revealed once; each later ratio
                                        // choice rebuilds the message and adds a validator.
                                        if (!maxAmountShown) {
                                            maxAmountView.setVisibility(View.VISIBLE);
                                            maxAmountShown = Boolean.TRUE;
                                        }
                                        // The displayed maximum is stripped of HTML and cut at the
                                        // first comma, so a text such as 1.500,00 yields 1.500 in
                                        // the error message.
                                        maxAmountMessage = getResources().getString(R.string.goal_tracker_spend_accumulate_amount_err_msg, Html.fromHtml(spendAccumulateOutput.getMaxAccumulateAmount()).toString().split(",")[0]);
                                        // The validator takes getMaxAmountValMessageText from the
                                        // response together with the message just built.
                                        maxAmountView.addValidator(new MaxValueValidator(spendAccumulateOutput.getMaxAmountValMessageText(), maxAmountMessage));
                                        // After a ratio response the max amount field may not be
                                        // left empty.
                                        maxAmountView.setAllowEmpty(false);
                                        maxAmountView.setDoublePartEnabilty(false);
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        }
                    });
                    // Same pattern as the payment day selector: report the click, clear focus,
                    // then show the dialog unless the activity is stopped.
                    ratioSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            clearContentFocus();
                            if (activityStatus != ActivityStatus.STOPPED) {
                                ratioDialog.show();
                            }
                        }
                    });
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final void onSubmit() {
        // The base submit runs before the confirm request is built.
        super.onSubmit();
        // Goal name, target amount and category come straight from the setup output; the account
        // is the one tracked by createContentView and onEvent.
        GoalTrackerSetup3ConfirmMobileInput goalTrackerSetup3ConfirmMobileInput = new GoalTrackerSetup3ConfirmMobileInput();
        goalTrackerSetup3ConfirmMobileInput.setGoalName(setupOutput.getGoalName());
        goalTrackerSetup3ConfirmMobileInput.setTargetAmount(setupOutput.getTargetAmount());
        goalTrackerSetup3ConfirmMobileInput.setCategoryName(setupOutput.getCategoryFilter());
        goalTrackerSetup3ConfirmMobileInput.setSelectedAccount(selectedAccount);
        // Pay date and monthly amount are sent only for regular-payment goals, matching the views
        // built in createContentView.
        if (setupOutput.isRegularPayment()) {
            goalTrackerSetup3ConfirmMobileInput.setPayDate(paymentDay);
            goalTrackerSetup3ConfirmMobileInput.setPaymentAmount(monthAmountView.getAmount());
        }
        goalTrackerSetup3ConfirmMobileInput.setPayStart(setupOutput.getPayStart());
        // The end date is taken from getPayTarget.
        goalTrackerSetup3ConfirmMobileInput.setPayEnd(setupOutput.getPayTarget());
        // Spend-accumulate fields are sent only when the box is checked at submit time, with the
        // request flag E, the card, the ratio and the maximum amount; a card or ratio that was
        // never chosen is sent as null.
        if (spendAccumulateCheckBox.checkBox.isChecked()) {
            goalTrackerSetup3ConfirmMobileInput.setSpendaccumulaterequest("E");
            goalTrackerSetup3ConfirmMobileInput.setSelectedCard(selectedCard);
            goalTrackerSetup3ConfirmMobileInput.setPayRatio(accumulateRatio);
            goalTrackerSetup3ConfirmMobileInput.setMaxPaymentAmountLimit(maxAmountView.getAmount());
        }
        // The session flag PLAN_REFRESH_KEY is set to TRUE before navigating to the confirm page.
        SessionStore.put("PLAN_REFRESH_KEY", Boolean.TRUE);
        new AccountDetailNavigator(new WeakReference(this)).launchConfirmPage("cs//isube/dashboard/goaltrackerconfirm", null, goalTrackerSetup3ConfirmMobileInput, null, null, null, true);
    }

    // Analytics page data carrying the payment term and the currency
    public final List<TrackingPage> getTrackingPages() {
        // Custom pages are built only when the setup output exists and its payment frequency is
        // non-blank; otherwise the base class pages are returned.
        if (setupOutput != null) {
            String paymentFrequencyOutput = setupOutput.getPaymentFrequency();
            // Blank means null or only whitespace, so a frequency of three spaces also falls back
            // to the base pages.
            boolean paymentFrequencyOutputBlank = paymentFrequencyOutput == null || paymentFrequencyOutput.trim().equals("");

            if (!paymentFrequencyOutputBlank) {
                TrackingPage helpPage = new TrackingPage("cs//isube/dashboard/goaltrackersetupok");

                TrackingParameter periodItem = null;
                TrackingParameter currencyItem = null;

                // A builder left in SessionStore under GOAL_TRACKER_STEP1_LIST1 is reused, so its
                // entries travel with the term; without one, a new builder holds just the term.
                TrackingParameter.Builder periodBuilder = (TrackingParameter.Builder) SessionStore.get("GOAL_TRACKER_STEP1_LIST1");
                if (periodBuilder != null) {
                    periodBuilder = periodBuilder.put(Value.Custom.TERM.getName(), setupOutput.getPaymentFrequency());
                    periodItem = new TrackingParameter(periodBuilder);
                } else {
                    periodBuilder = new TrackingParameter.Builder().put(Value.Custom.TERM.getName(), setupOutput.getPaymentFrequency());
                    periodItem = new TrackingParameter(periodBuilder);
                }

                // The currency parameter sets its key and value fields directly instead of calling
                // put, with the fixed value TL.
                TrackingParameter.Builder currencyBuilder = new TrackingParameter.Builder();
                currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
                currencyBuilder.value = "TL";
                currencyItem = new TrackingParameter(currencyBuilder);

                // Each parameter's fullKey is the page name followed by its own key, for example
                // cs//isube/dashboard/goaltrackersetupok followed by the currency key.
                periodItem.fullKey = helpPage.pageName + periodItem.key;
                helpPage.parameters.add(periodItem);

                currencyItem.fullKey = helpPage.pageName + currencyItem.key;
                helpPage.parameters.add(currencyItem);

                // Arrays.asList returns a fixed-size list holding just this one page.
                return Arrays.asList(helpPage);
            }
        }
        return super.getTrackingPages();
    }
}
