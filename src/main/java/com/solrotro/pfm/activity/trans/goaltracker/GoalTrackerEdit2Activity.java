/*
 * Second step of editing a savings goal: it shows the goal's regular-payment settings, an account
 * choice, an optional spend-accumulate area and a contract link, then sends everything to a
 * confirm page. applySavedData stores the server output container, and createContentView builds
 * every widget from it. Picking a pay day calls fetchSuggestedPayment, whose response may start
 * checkPaymentAmount, and that in turn picks a warning in showPaymentAmountMessage. Picking a card
 * in onEvent loads a ratio list through populateRatioList, and a chosen ratio calls
 * fetchSpendAccumulate to install a maximum-amount validator. Boolean fields shared across these
 * callbacks remember what has been loaded and shown, so the checkbox handler can restore it, and
 * onSubmit reads the final selections.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.MinAmountValidator;
import app.core.GoalTrackerSpendAccumulateService;
import app.core.GoalTrackerSuggestPaymentService;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.os.Bundle;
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
import com.solrotro.pfm.input.goaltracker.GoalTrackerEdit3ConfirmMobileInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSetup2ChangeAmountInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSpendAccumulateMobileInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSuggestPaymentInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.goaltracker.GoalTrackerEdit2OutputContainer;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSpendAccumulateOutputContainer;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSuggestPaymentMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.MaxValueValidator;
import app.core.AccountInfoProvider;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

/**
 * Registered as the spend-accumulate checkbox listener in createContentView; onEvent handles
 * selections that arrive as TransAccountMobileOutput or TransCardMobileOutput objects.
 */
public class GoalTrackerEdit2Activity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener, AccountInfoProvider {
    PrefilledSimpleViewWithHeader frequencyView;
    SelectorView paymentDaySelector;
    /**
     * Stays null until an account selection event arrives; onSubmit then falls back to the account
     * selector's current value.
     */
    private String selectedAccount;
    AccountSelectorView accountSelector;
    CheckBoxErrorView spendAccumulateCheckBox;
    CheckBoxSelectorView contractSelector;
    GoalTrackerEdit2OutputContainer outputContainer;
    PrefilledSimpleView paymentDetailView;
    /**
     * Set from a card selection event, but onSubmit overwrites it with the saved card number when
     * an accumulate plan already exists.
     */
    private String selectedCard;
    AccountSelectorView cardSelector;
    AmountView monthAmountView;
    GoalTrackerSuggestPaymentMobileOutputContainer suggestPaymentOutput;
    ViewGroup rootView;
    SelectorView ratioSelector;
    PrefilledSimpleView paymentDayDetailView;
    String selectedRatio;
    AmountView maxAmountView;
    GoalTrackerSpendAccumulateOutputContainer spendAccumulateOutput;
    /**
     * Becomes true once a ratio list has been put into the ratio selector, so re-checking the
     * checkbox shows the selector only when it has items.
     */
    Boolean ratioListLoaded;
    /**
     * Becomes true after the first spend-accumulate response, and re-checking the checkbox uses it
     * to decide whether to show the maximum-amount field again.
     */
    Boolean amountMessageShown;
    String maxAmountErrorMessage;
    PrefilledSimpleViewWithHeader maskedCardView;
    /**
     * Tracks whether paymentDetailView is currently shown, so checkPaymentAmount reveals it only
     * when it is hidden.
     */
    Boolean payMessageVisible;
    /**
     * Mirrors the checkbox state, so a card response that arrives while the box is unchecked does
     * not reveal the ratio selector.
     */
    Boolean spendAccumulateChecked;
    String minAmountMessage;
    PrefilledSimpleViewWithHeader preferAmountView;
    GoalTrackerSuggestPaymentMobileOutputContainer changeAmountOutput;
    /**
     * The displayValue of the chosen pay-date item; it is sent to the suggestion service and to
     * the confirm input.
     */
    String selectedPayDate;
    /**
     * Last suggested monthly amount from the server; the focus listener compares the typed amount
     * with it to decide whether a server check is needed.
     */
    BigDecimal previousPaymentAmount;
    Boolean firstPaymentAmountLoad;

    /**
     * The Boolean wrappers start non-null because the callbacks unbox them, for example with
     * !amountMessageShown, and a null would throw NullPointerException. firstPaymentAmountLoad
     * starts true so the first suggestion response keeps the goal's own amount.
     */
    public GoalTrackerEdit2Activity() {
        Boolean bool = Boolean.FALSE;
        ratioListLoaded = bool;
        amountMessageShown = bool;
        payMessageVisible = bool;
        spendAccumulateChecked = bool;
        firstPaymentAmountLoad = Boolean.TRUE;
    }

    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // createContentView reads outputContainer throughout, so this must run before the view is built.
        outputContainer = (GoalTrackerEdit2OutputContainer) baseOutputBean;
    }

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_GOAL_TRACKER_EDIT;
    }

    /**
     * Inflates the layout and binds all widgets. The pay-day, amount and validator setup runs only
     * for regular-payment goals; the account list, the spend-accumulate area and the contract link
     * are set up after that.
     */
    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_goal_tracker_edit2, null);
        rootView = viewGroup;
        frequencyView = (PrefilledSimpleViewWithHeader) viewGroup.findViewById(R.id.goal_frequency);
        paymentDaySelector = (SelectorView) rootView.findViewById(R.id.goal_tracker_payment_day);
        preferAmountView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.goalPreferAmount);
        monthAmountView = (AmountView) rootView.findViewById(R.id.goalMonthAmount);
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.goal_tracker_accountselector);
        spendAccumulateCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.goal_tracker_spend_accumulate);
        contractSelector = (CheckBoxSelectorView) rootView.findViewById(R.id.goal_tracker_manifest_selector);
        paymentDetailView = (PrefilledSimpleView) rootView.findViewById(R.id.goal_payment_detail);
        cardSelector = (AccountSelectorView) rootView.findViewById(R.id.goal_tracker_cardselector);
        maskedCardView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.goal_tracker_cardselector_masked);
        ratioSelector = (SelectorView) rootView.findViewById(R.id.goal_tracker_ratio);
        maxAmountView = (AmountView) rootView.findViewById(R.id.goalMaxAmount);
        paymentDayDetailView = (PrefilledSimpleView) rootView.findViewById(R.id.goal_payment_day_detail);
        // For goals without regular payment, none of the frequency, pay-day or amount widgets are
        // made visible here. selectedPayDate then stays null, and onSubmit sends neither a pay
        // date nor an amount.
        if (outputContainer.isRegularPayment()) {
            frequencyView.setVisibility(View.VISIBLE);
            frequencyView.setValueText(outputContainer.getPaymentFrequency());
            // Goals that already had a regular payment show the preferred and monthly amounts at
            // once; otherwise the pay-date listener reveals them after a day is picked.
            if (outputContainer.isRegularPaymentBefore()) {
                preferAmountView.setVisibility(View.VISIBLE);
                monthAmountView.setVisibility(View.VISIBLE);
            }
            paymentDaySelector.setVisibility(View.VISIBLE);
            List<ComboOutputData> payDateList = outputContainer.getPayDateList();
            ArrayList arrayList = new ArrayList();
            // Each item marked selected sets the selector text and selectedPayDate and immediately
            // starts a suggestion request. If several items are marked, each one starts a request
            // and the last one keeps the text.
            for (int i = 0; i < payDateList.size(); i++) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(payDateList.get(i).displayName);
                comboItem.setDisplayValue(payDateList.get(i).displayValue);
                comboItem.setSelectedItem(payDateList.get(i).selectedItem);
                if (comboItem.getSelectedItem()) {
                    paymentDaySelector.setValueText(payDateList.get(i).displayName);
                    selectedPayDate = payDateList.get(i).displayValue;
                    fetchSuggestedPayment(payDateList.get(i).displayValue);
                }
                arrayList.add(comboItem);
            }
            // The dialog is built once from this list and reused on every tap of the selector.
            final ComboPickerDialog payDateDialog = new ComboPickerDialog(this, arrayList);
            payDateDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                // Even when the selected object is not a ComboItem, the amount views are revealed
                // and the suggestion is requested again with the previous selectedPayDate.
                public final void onItemSelected(int i, Object obj) {
                    if (obj instanceof ComboItem) {
                        ComboItem comboItem = (ComboItem) obj;
                        paymentDaySelector.setValueText(comboItem.displayName);
                        paymentDaySelector.setDataObject(comboItem);
                        selectedPayDate = comboItem.getDisplayValue();
                    }
                    preferAmountView.setVisibility(View.VISIBLE);
                    monthAmountView.setVisibility(View.VISIBLE);
                    fetchSuggestedPayment(selectedPayDate);
                }
            });
            paymentDaySelector.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    clearContentFocus();
                    // The dialog is not shown once the activity has stopped; clearing focus first
                    // lets the amount field's focus-loss check run before the picker opens.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        payDateDialog.show();
                    }
                }
            });
            // The message uses the formatted minimum, while the validator compares against the
            // unformatted limit from the same container.
            minAmountMessage = getResources().getString(R.string.err_etime_deposit_invest_money_min_amount, new Object[]{outputContainer.getMinPaymentAmountLimitFormatted(), "TL"});
            monthAmountView.setDoublePartEnabilty(false);
            monthAmountView.addValidator(new MinAmountValidator(outputContainer.getMinPaymentAmountLimit(), minAmountMessage));
            monthAmountView.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public final void onFocusChange(View view, boolean z) {
                    // Runs only when the field loses focus. With no suggestion yet, or an amount
                    // that differs from it, the server check runs; otherwise the warning is
                    // hidden. For example, with a suggestion of 500, typing 500 hides the message
                    // and typing 450 calls checkPaymentAmount. compareTo treats 500 and 500.00 as
                    // equal.
                    if (!z) {
                        if (previousPaymentAmount == null || monthAmountView.getAmount().compareTo(previousPaymentAmount) != 0) {
                            checkPaymentAmount();
                        } else {
                            paymentDetailView.setVisibility(View.GONE);
                            payMessageVisible = false;
                        }
                        view.clearFocus();
                    }
                }
            });
        }
        // A new container holding only the account list is passed, so the account selector lists
        // no cards; the card list goes to cardSelector separately in the else branch below.
        AccountCardMobileContainerOutput accountCardMobileContainerOutput = new AccountCardMobileContainerOutput();
        accountCardMobileContainerOutput.accountContainer = outputContainer.getAccountCardMobileContainerOutput().accountContainer;
        accountSelector.setAccountCardContainer(accountCardMobileContainerOutput, null);
        if (outputContainer.isShowSpendAccumulateArea()) {
            spendAccumulateCheckBox.setVisibility(View.VISIBLE);
            spendAccumulateCheckBox.setOnCheckedChangeListener(this);
            // When a plan already exists, the box starts checked and the masked saved card is
            // shown in place of the card picker.
            if (outputContainer.isSpendAccumulateExist()) {
                spendAccumulateCheckBox.setChecked(true);
                if (outputContainer.isSpendAccumulateExist()) {
                    maskedCardView.setVisibility(View.VISIBLE);
                } else {
                    cardSelector.setVisibility(View.VISIBLE);
                }
            }
            // An existing plan fills the widgets from the first element of the spend-accumulate
            // data. Building its ratio list can itself request limits for a preselected ratio, and
            // ratioListLoaded lets the checkbox handler show the ratio selector again later.
            if (outputContainer.isSpendAccumulateExist()) {
                maskedCardView.setValueText(outputContainer.getSpendAccumulateData()[0].getMaskedCardNum());
                populateRatioList(outputContainer.getSpendAccumulateData()[0].getRatioList());
                ratioSelector.setVisibility(View.VISIBLE);
                ratioListLoaded = Boolean.valueOf(true);
                maxAmountView.setAmount(outputContainer.getSpendAccumulateData()[0].getAmount());
            } else {
                // Without an existing plan, only the card list is given to the card picker; ratios
                // load later, once a card is picked in onEvent.
                AccountCardMobileContainerOutput accountCardMobileContainerOutput2 = new AccountCardMobileContainerOutput();
                accountCardMobileContainerOutput2.cardContainer = outputContainer.getAccountCardMobileContainerOutput().cardContainer;
                cardSelector.setAccountCardContainer(accountCardMobileContainerOutput2, null);
            }
        }
        // Tapping the contract label opens the manifest page and shows the contract text from the
        // output container.
        contractSelector.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            public final void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                manifestInitializationParameters.contentText = outputContainer.getTaahhutname();
                manifestInitializationParameters.activityTitle = getResources().getString(R.string.goal_tracker_contract);
                new AccountDetailNavigator(new WeakReference(GoalTrackerEdit2Activity.this)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
            }
        });
        return rootView;
    }

    /**
     * Each call builds a new dialog and replaces the selector's click listener, so the most
     * recently loaded ratio list is the one offered. It is called during view creation for an
     * existing plan and after every card response.
     */
    private void populateRatioList(List<ComboOutputData> list) {
        ArrayList<ComboItem> comboItems = toComboItems(list);
        final ComboPickerDialog ratioDialog = new ComboPickerDialog(this, comboItems);
        ratioDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            public final void onItemSelected(int i, Object obj) {
                if (obj instanceof ComboItem) {
                    ComboItem comboItem = (ComboItem) obj;
                    ratioSelector.setValueText(comboItem.displayName);
                    ratioSelector.setDataObject(comboItem);
                    selectedRatio = comboItem.getDisplayValue();
                    // For an existing plan, choosing another ratio does not request new limits;
                    // for a new plan, each choice calls fetchSpendAccumulate.
                    if (!outputContainer.isSpendAccumulateExist()) {
                        fetchSpendAccumulate(selectedRatio);
                    }
                }
            }
        });
        ratioSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                clearContentFocus();
                if (activityStatus != ActivityStatus.STOPPED) {
                    ratioDialog.show();
                }
            }
        });
    }

    /**
     * Checking the box shows the masked card or the card picker, depending on whether a plan
     * exists. The ratio and maximum-amount widgets come back only if they were loaded earlier, so
     * unchecking and re-checking restores the previous state. Unchecking hides all four widgets
     * but keeps the selected values.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
        if (z) {
            spendAccumulateChecked = true;
            if (outputContainer.isSpendAccumulateExist()) {
                maskedCardView.setVisibility(View.VISIBLE);
            } else {
                cardSelector.setVisibility(View.VISIBLE);
            }
            if (ratioListLoaded.booleanValue()) {
                ratioSelector.setVisibility(View.VISIBLE);
            }
            if (amountMessageShown.booleanValue()) {
                maxAmountView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        spendAccumulateChecked = false;
        maskedCardView.setVisibility(View.GONE);
        cardSelector.setVisibility(View.GONE);
        ratioSelector.setVisibility(View.GONE);
        maxAmountView.setVisibility(View.GONE);
    }

    /**
     * Sends the pay date and, on success, stores the suggestion as previousPaymentAmount. It then
     * fills the amount field, the preferred-amount text and the pay-day note. If the amount field
     * differs from the suggestion, the server check runs; otherwise the warning is hidden.
     * Example: the goal amount is 1000 and the first suggestion is 800, so the field shows 1000,
     * which differs, and checkPaymentAmount runs. After a later pay-day change the field is set to
     * the suggestion itself, so the warning is hidden.
     */
    final void fetchSuggestedPayment(String str) {
        GoalTrackerSuggestPaymentInput goalTrackerSuggestPaymentInput = new GoalTrackerSuggestPaymentInput();
        goalTrackerSuggestPaymentInput.setPayDate(str);
        new ServiceLauncher(new WeakReference(this)).launch(goalTrackerSuggestPaymentInput, new GoalTrackerSuggestPaymentService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                suggestPaymentOutput = (GoalTrackerSuggestPaymentMobileOutputContainer) baseOutputBean;
                previousPaymentAmount = suggestPaymentOutput.getPaymentAmount();
                // The first response keeps the goal's current amount, later ones show the suggestion
                if (firstPaymentAmountLoad) {
                    monthAmountView.setAmount(outputContainer.getPaymentAmount());
                    firstPaymentAmountLoad = false;
                } else {
                    monthAmountView.setAmount(suggestPaymentOutput.getPaymentAmount());
                }
                // The suggestion's amount text arrives as HTML and is shown as plain text.
                preferAmountView.setValueText(Html.fromHtml(suggestPaymentOutput.getAmount()).toString());
                if (suggestPaymentOutput.isPaymentDetail()) {
                    paymentDayDetailView.setVisibility(View.VISIBLE);
                    paymentDayDetailView.setValueText(getResources().getString(R.string.goal_tracker_payment_day_detail));
                } else {
                    paymentDayDetailView.setVisibility(View.GONE);
                }
                if (monthAmountView.getAmount().compareTo(previousPaymentAmount) != 0) {
                    checkPaymentAmount();
                    return;
                }
                paymentDetailView.setVisibility(View.GONE);
                payMessageVisible = false;
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends the selected ratio and uses the response to configure the maximum-amount field. The
     * field is revealed only on the first response, and the flag is recorded so the checkbox
     * handler can show it again.
     */
    private void fetchSpendAccumulate(String str) {
        GoalTrackerSpendAccumulateMobileInput goalTrackerSpendAccumulateMobileInput = new GoalTrackerSpendAccumulateMobileInput();
        goalTrackerSpendAccumulateMobileInput.setAccumulateRatio(str);
        new ServiceLauncher(new WeakReference(this)).launch(goalTrackerSpendAccumulateMobileInput, new GoalTrackerSpendAccumulateService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                spendAccumulateOutput = (GoalTrackerSpendAccumulateOutputContainer) baseOutputBean;
                if (!amountMessageShown) {
                    maxAmountView.setVisibility(View.VISIBLE);
                    amountMessageShown = true;
                }
                // The maximum amount is stripped of HTML and cut at the first comma, so a value
                // such as "1.500,00" appears in the message as "1.500".
                maxAmountErrorMessage = getResources().getString(R.string.goal_tracker_spend_accumulate_amount_err_msg, Html.fromHtml(spendAccumulateOutput.getMaxAccumulateAmount()).toString().split(",")[0]);
                maxAmountView.addValidator(new MaxValueValidator(spendAccumulateOutput.getMaxAmountValMessageText(), maxAmountErrorMessage));
                // The maximum amount may not be left empty once limits are known.
                maxAmountView.setAllowEmpty(false);
                maxAmountView.setDoublePartEnabilty(false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Besides converting the list, building it has side effects: a preselected item sets the ratio
     * text and selectedRatio and starts fetchSpendAccumulate, so populating a list can send a
     * request.
     */
    private ArrayList<ComboItem> toComboItems(List<ComboOutputData> list) {
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(list.get(i).displayName);
            comboItem.setDisplayValue(list.get(i).displayValue);
            comboItem.setSelectedItem(list.get(i).selectedItem);
            if (comboItem.getSelectedItem()) {
                ratioSelector.setValueText(list.get(i).displayName);
                selectedRatio = list.get(i).displayValue;
                fetchSpendAccumulate(selectedRatio);
            }
            arrayList.add(comboItem);
        }
        return arrayList;
    }

    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
    }

    /**
     * An account choice is only stored. A card choice is stored and sent to the spend-accumulate
     * service with the card instead of a ratio, and the ratio list from the response is loaded.
     */
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        if (obj instanceof TransAccountMobileOutput) {
            selectedAccount = ((TransAccountMobileOutput) obj).itemValue;
        } else if (obj instanceof TransCardMobileOutput) {
            selectedCard = ((TransCardMobileOutput) obj).itemValue;
            GoalTrackerSpendAccumulateMobileInput goalTrackerSpendAccumulateMobileInput = new GoalTrackerSpendAccumulateMobileInput();
            goalTrackerSpendAccumulateMobileInput.setSelectedCard(selectedCard);
            new ServiceLauncher(new WeakReference(this)).launch(goalTrackerSpendAccumulateMobileInput, new GoalTrackerSpendAccumulateService(), new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    spendAccumulateOutput = (GoalTrackerSpendAccumulateOutputContainer) baseOutputBean;
                    // The ratio selector is revealed only if the box is checked now; otherwise
                    // ratioListLoaded lets onCheckedChanged reveal it when the box is checked
                    // later. The list itself is repopulated on every card response.
                    if (!ratioListLoaded) {
                        if (spendAccumulateChecked) {
                            ratioSelector.setVisibility(View.VISIBLE);
                        }
                        ratioListLoaded = true;
                    }
                    populateRatioList(spendAccumulateOutput.getRatioList());
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Collects the goal's fixed data from the output container and the user's current choices into
     * the confirm input, then opens the confirm page.
     */
    public final void onSubmit() {
        super.onSubmit();
        GoalTrackerEdit3ConfirmMobileInput goalTrackerEdit3ConfirmMobileInput = new GoalTrackerEdit3ConfirmMobileInput();
        goalTrackerEdit3ConfirmMobileInput.setGoalName(outputContainer.getGoalName());
        goalTrackerEdit3ConfirmMobileInput.setTargetAmount(outputContainer.getTargetAmount());
        goalTrackerEdit3ConfirmMobileInput.setCategoryName(outputContainer.getCategoryFilter());
        String str = selectedAccount;
        if (str == null) {
            str = accountSelector.getValue();
            selectedAccount = str;
        }
        goalTrackerEdit3ConfirmMobileInput.setSelectedAccount(str);
        // The pay date and monthly amount are sent only for regular-payment goals, matching the
        // widgets built in createContentView.
        if (outputContainer.isRegularPayment()) {
            goalTrackerEdit3ConfirmMobileInput.setPayDate(selectedPayDate);
            goalTrackerEdit3ConfirmMobileInput.setPaymentAmount(monthAmountView.getAmount());
        }
        goalTrackerEdit3ConfirmMobileInput.setPayStart(outputContainer.getPayStart());
        goalTrackerEdit3ConfirmMobileInput.setPayEnd(outputContainer.getPayTarget());
        // The checkbox is read directly here. An existing plan sets the second request flag and
        // sends the saved card number; a new plan sets the first flag and sends the picked card.
        // If nothing was picked, selectedCard or selectedRatio can be null.
        if (spendAccumulateCheckBox.checkBox.isChecked()) {
            if (outputContainer.isSpendAccumulateExist()) {
                goalTrackerEdit3ConfirmMobileInput.setSpendaccumulaterequest2("E");
                selectedCard = outputContainer.getSpendAccumulateData()[0].getCardNum();
            } else {
                goalTrackerEdit3ConfirmMobileInput.setSpendaccumulaterequest("E");
            }
            goalTrackerEdit3ConfirmMobileInput.setSelectedCard(selectedCard);
            goalTrackerEdit3ConfirmMobileInput.setPayRatio(selectedRatio);
            goalTrackerEdit3ConfirmMobileInput.setMaxPaymentAmountLimit(maxAmountView.getAmount());
        }
        // The session flag is stored before the confirm page is launched, so it is already in
        // place when that route runs.
        SessionStore.put("PLAN_REFRESH_KEY", Boolean.TRUE);
        new AccountDetailNavigator(new WeakReference(this)).launchConfirmPage("cs//acandpr/goaltrackeredit/confirm", null, goalTrackerEdit3ConfirmMobileInput, null, null, null, true);
    }

    /**
     * Sends the typed monthly amount to the server through the suggestion service and reads the
     * response as a suggestion container. The detail view is revealed only when it is hidden, and
     * the returned language key then chooses the message.
     */
    private void checkPaymentAmount() {
        GoalTrackerSetup2ChangeAmountInput goalTrackerSetup2ChangeAmountInput = new GoalTrackerSetup2ChangeAmountInput();
        goalTrackerSetup2ChangeAmountInput.setNwAmount(monthAmountView.getAmount());
        new ServiceLauncher(new WeakReference(this)).launch(goalTrackerSetup2ChangeAmountInput, new GoalTrackerSuggestPaymentService(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                changeAmountOutput = (GoalTrackerSuggestPaymentMobileOutputContainer) baseOutputBean;
                if (!payMessageVisible) {
                    paymentDetailView.setVisibility(View.VISIBLE);
                    payMessageVisible = true;
                }
                showPaymentAmountMessage(changeAmountOutput.getLangKey());
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // Shows the warning that matches the language key returned by the amount check
    private void showPaymentAmountMessage(String langKey) {
        // The text is cleared first so a stale warning never stays. Each of the two known keys
        // sets its own high-amount or low-amount string. Any other key hides the view and resets
        // payMessageVisible, so the next check shows it again. A null key would throw at the first
        // equals call.
        paymentDetailView.setValueText("");
        if (langKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_ILE_")) {
            paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_high_user_amount));
            return;
        }
        if (langKey.equals("GIRMIS_OLDUGUNUZ_AYLIK_ODEME_TUTARI_HEDE")) {
            paymentDetailView.setValueText(getResources().getString(R.string.goal_tracker_low_user_amount));
            return;
        }
        paymentDetailView.setVisibility(View.GONE);
        payMessageVisible = false;
    }

}
