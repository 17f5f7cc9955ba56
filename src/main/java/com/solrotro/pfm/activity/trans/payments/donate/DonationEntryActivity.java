/*
 * Drives a donation entry screen where the user picks a foundation, then a payment account or
 * card, answers the questions for that account, and enters an amount or a number of donations. The
 * output delivered through applySavedData supplies the foundation list used when the content view
 * is built. A foundation picked on the list screen comes back through onActivityResult and
 * triggers a foundation-changed service, whose result reveals the payment selector and sets up the
 * minimum-amount, quantity and amount views. Picking an account or card in onEvent calls an
 * account-changed service that rebuilds the question selectors. Views are looked up lazily into
 * fields shared by the callbacks and static helpers, and onSubmit validates the form before
 * sending amount, count, publicity flag and answers on.
 */
package com.solrotro.pfm.activity.trans.payments.donate;

import app.core.EventListener;
import app.core.DonationAccountCardChangedRequest;
import app.core.DonationFoundationChangedRequest;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionStore;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.donation.DonationAccountCardChangedMobileInput;
import com.solrotro.pfm.input.payments.donation.DonationFoundationChangedMobileInput;
import com.solrotro.pfm.input.payments.donation.DonationStep2MobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.donation.DonationAccountCardChangedMobileOutput;
import com.solrotro.pfm.output.payments.donation.DonationEntryMobileOutput;
import com.solrotro.pfm.output.payments.donation.DonationFoundationChangedMobileOutput;
import com.solrotro.pfm.output.payments.donation.DonationQuestionListItemOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.HasAmount;
import app.core.EqualToValidator;
import app.core.MinAmountValidator;
import app.core.RowTypeConstants;
import app.core.SelectedAccountAmountValidator;
import app.core.CardSelectionKeys;
import app.core.BalanceValidator;

/**
 * Also acts as the EventListener for the payment AccountSelectorView, so account or card picks
 * arrive in onEvent.
 */
public class DonationEntryActivity extends BaseTransactionActivity implements EventListener {
    /**
     * Stays null until the first account-changed response or error; validateForm treats null as
     * every question answered.
     */
    LinearLayout questionListLayout;
    /**
     * Found only when a foundation response asks for the minimum amount to be shown; null checks
     * elsewhere cover the case where it never was.
     */
    PrefilledSimpleViewWithHeader minAmountView;
    /**
     * Looked up by updateAmountView on the first successful foundation response; onSubmit reads it
     * without a check, so it relies on that having happened.
     */
    AmountView donationAmountView;
    ViewGroup contentView;
    DonationEntryMobileOutput donationOutput;
    /**
     * Found the first time a foundation enables the number of donations; its visibility decides
     * whether onSubmit sends a count.
     */
    SimpleInputView quantityInputView;
    SelectorView foundationSelector;
    /**
     * Looked up again on every foundation response; onEvent only calls the account service while
     * this view is visible.
     */
    AccountSelectorView paymentSelector;
    /**
     * Its checked state picks the flag value sent in onSubmit.
     */
    private CheckBoxErrorView publicCheckbox;

    /**
     * Marks this activity active in ActivityTracker; onDestroy clears the mark, so the two calls
     * stay paired.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // createContentView reads the foundation list from this field, so this output must be delivered
        // before the view is built.
        this.donationOutput = (DonationEntryMobileOutput) baseOutputBean;
    }

    /**
     * Returns a fixed help type for the donation payment flow.
     */
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DONATION_PAYMENT;
    }

    /**
     * Inflates the layout with no parent and wires the foundation selector to open a separate list
     * screen; the choice made there comes back through onActivityResult.
     */
    public final View createContentView() {
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transaction_donation_payment, (ViewGroup) null);
        this.foundationSelector = (SelectorView) this.contentView.findViewById(R.id.foundationSelector);
        this.foundationSelector.setDataSource(this.donationOutput.getFoundationList());
        this.foundationSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A new container is built from donationOutput on every click, so the list screen
                // always gets the full foundation list.
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", DonationEntryActivity.this.donationOutput.getFoundationList(), "");
                // ItemFactory supplies the row layout and holder used by the list screen.
                new AccountDetailNavigator(new WeakReference(DonationEntryActivity.this)).launchTransactionEntry("cs//pymnt/donation/entry/foundationselection", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ItemFactory((byte) 0), listContainerModel));
            }
        });
        this.publicCheckbox = (CheckBoxErrorView) this.contentView.findViewById(R.id.donationMadePublicCheckboxView);
        return this.contentView;
    }

    /**
     * Describes the rows of the foundation list screen: one layout, one holder type and an
     * empty-state model.
     */
    static final class ItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        private ItemFactory() {
        }

        /**
         * Package-visible constructor that only delegates to the private one; the byte argument is
         * unused.
         */
        ItemFactory(byte b) {
            this();
        }

        /**
         * Every row uses the same layout whatever view type is passed.
         */
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_top_up;
        }

        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new ItemViewHolder(view, delegate, listener);
        }

        /**
         * Shown when the foundation list is empty: a no-record message with an image.
         */
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(R.string.no_record_exists_msg, R.drawable.no_data_accounts, false);
        }
    }

    /**
     * Reuses a row layout that has name, phone and selection-mark views; only the name is filled
     * in for foundations.
     */
    static final class ItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public TextView nameText;
        public TextView phoneText;
        public ImageView selectionImage;

        public ItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, delegate, listener);
            this.nameText = (TextView) AppConnectInternal.findViewById(view, R.id.nickTextView);
            this.phoneText = (TextView) AppConnectInternal.findViewById(view, R.id.phoneNumberTextView);
            this.selectionImage = (ImageView) AppConnectInternal.findViewById(view, R.id.selectionImageView);
        }

        /**
         * Casts each item to ComboOutputData, so the list must hold only those; the phone view is
         * always hidden.
         */
        public final void bindData(Context context, Object obj, int i, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            ComboOutputData comboOutputData = (ComboOutputData) obj;
            this.nameText.setText(comboOutputData.displayName);
            this.phoneText.setVisibility(View.GONE);
            // The selection mark is shown only on the row the adapter reports as selected.
            if (isSelected) {
                this.selectionImage.setVisibility(View.VISIBLE);
            } else {
                this.selectionImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the pick from SessionStore, where the list screen stored item, index and container;
     * the intent itself is not consulted.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the foundation selection list
        if (-1 == i2 && i == 10003) {
            Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int intValue = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
            Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // Anything other than a ComboOutputData is ignored and leaves the screen unchanged.
            if (selectedItem instanceof ComboOutputData) {
                ComboOutputData comboOutputData = (ComboOutputData) selectedItem;
                DonationFoundationChangedMobileInput donationFoundationChangedMobileInput = new DonationFoundationChangedMobileInput();
                // The foundation's displayValue is what the service receives; displayName is only
                // shown.
                donationFoundationChangedMobileInput.setFoundation(comboOutputData.displayValue);
                this.foundationSelector.setDataSource(dataSource);
                this.foundationSelector.setValueText(comboOutputData.displayName);
                this.foundationSelector.setDataObject(comboOutputData);
                this.foundationSelector.setSelectedIndex(intValue);
                // If the stored container is a plain List, it replaces the raw value set above
                // with a ListContainerModel wrapping that list.
                if (dataSource != null && (dataSource instanceof List)) {
                    this.foundationSelector.setDataSource(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", (List) dataSource, (String) null));
                }
                // On success the payment area is rebuilt for the new foundation; on error the
                // amount-related views are hidden and the foundation choice is reset.
                new AccountDetailNavigator(new WeakReference(this)).launch(donationFoundationChangedMobileInput, new DonationFoundationChangedRequest(), (ServiceLauncher.SuccessCallback) new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        DonationFoundationChangedMobileOutput donationFoundationChangedMobileOutput = (DonationFoundationChangedMobileOutput) baseOutputBean;
                        DonationEntryActivity donationEntryActivity = DonationEntryActivity.this;
                        donationEntryActivity.paymentSelector = (AccountSelectorView) donationEntryActivity.contentView.findViewById(R.id.paymentSelector);
                        DonationEntryActivity.this.paymentSelector.setVisibility(View.VISIBLE);
                        // Clearing drops the account or card chosen for the previous foundation
                        // before the new container is loaded.
                        DonationEntryActivity.this.paymentSelector.clear();
                        DonationEntryActivity.this.paymentSelector.setAccountCardContainer(donationFoundationChangedMobileOutput.getAccountsAndCardsContainer(), RowTypeConstants.donation);
                        DonationEntryActivity.this.paymentSelector.autoCloseEnabled = true;
                        DonationEntryActivity.this.paymentSelector.selectedTabIndex = -1;
                        BalanceValidator balanceValidator = new BalanceValidator(DonationEntryActivity.this.getResources().getString(R.string.err_invalid_balance));
                        // Balance check uses the visible donation amount, zero otherwise
                        balanceValidator.balanceSource = new HasAmount() {
                            public final BigDecimal getAmount() {
                                BigDecimal bigDecimal = new BigDecimal(0);
                                return (DonationEntryActivity.this.donationAmountView != null && DonationEntryActivity.this.donationAmountView.getVisibility() == View.VISIBLE) ? DonationEntryActivity.this.donationAmountView.getAmount() : bigDecimal;
                            }
                        };
                        DonationEntryActivity.this.paymentSelector.addValidator(balanceValidator);
                        // The amount is re-enabled and emptied here; the branches below may
                        // disable it again.
                        if (DonationEntryActivity.this.donationAmountView != null) {
                            DonationEntryActivity.this.donationAmountView.setDisabled(false);
                            DonationEntryActivity.this.donationAmountView.clearAmount();
                        }
                        // Shows the formatted minimum when the response asks for it, otherwise
                        // hides the view if it was ever created.
                        if (donationFoundationChangedMobileOutput.getMinDonationAmountVisible()) {
                            DonationEntryActivity.setMinAmountText(DonationEntryActivity.this, donationFoundationChangedMobileOutput.getMinDonationAmountFormatted());
                        } else if (DonationEntryActivity.this.minAmountView != null) {
                            DonationEntryActivity.this.minAmountView.setVisibility(View.GONE);
                        }
                        boolean minDonationAmountVisible = donationFoundationChangedMobileOutput.getMinDonationAmountVisible();
                        boolean numberOfDonationsVisible = donationFoundationChangedMobileOutput.getNumberOfDonationsVisible();
                        BigDecimal minDonationAmount = donationFoundationChangedMobileOutput.getMinDonationAmount();
                        // showQuantityInput must run first because updateAmountView reads the
                        // quantity field in its quantity-and-minimum branch.
                        if (numberOfDonationsVisible) {
                            DonationEntryActivity.showQuantityInput(DonationEntryActivity.this, minDonationAmountVisible, minDonationAmount);
                            DonationEntryActivity.updateAmountView(DonationEntryActivity.this, minDonationAmountVisible, numberOfDonationsVisible, minDonationAmount);
                            if (DonationEntryActivity.this.donationAmountView != null) {
                                // Disables the amount whenever a count is asked for. Example:
                                // count visible and minimum hidden, so updateAmountView takes its
                                // last branch and enables the amount, and this line disables it
                                // again.
                                DonationEntryActivity.this.donationAmountView.setDisabled(true);
                            }
                        } else {
                            // Hiding the quantity makes onSubmit leave the number of donations
                            // out.
                            if (DonationEntryActivity.this.quantityInputView != null) {
                                DonationEntryActivity.this.quantityInputView.setVisibility(View.GONE);
                            }
                            DonationEntryActivity.updateAmountView(DonationEntryActivity.this, minDonationAmountVisible, numberOfDonationsVisible, minDonationAmount);
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    // The payment selector is left as it was; only the amount views are hidden and
                    // the foundation choice is reset, so the user must pick again.
                    public final void onError(ErrorOutput errorOutput) {
                        if (DonationEntryActivity.this.quantityInputView != null) {
                            DonationEntryActivity.this.quantityInputView.setVisibility(View.GONE);
                        }
                        if (DonationEntryActivity.this.minAmountView != null) {
                            DonationEntryActivity.this.minAmountView.setVisibility(View.GONE);
                        }
                        if (DonationEntryActivity.this.donationAmountView != null) {
                            DonationEntryActivity.this.donationAmountView.setVisibility(View.GONE);
                        }
                        DonationEntryActivity.this.foundationSelector.reset();
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
            }
        }
    }

    /**
     * Stores the selected index and, when given, a new data source. The service is called only for
     * a non-null pick while the payment selector is visible, that is, after a foundation response.
     */
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        this.paymentSelector.setSelectedIndex(i);
        if (obj2 != null) {
            this.paymentSelector.setDataSource(obj2);
        }
        if (obj != null && this.paymentSelector.getVisibility() == View.VISIBLE) {
            DonationAccountCardChangedMobileInput donationAccountCardChangedMobileInput = new DonationAccountCardChangedMobileInput();
            Object selected = this.paymentSelector.getDataObject();
            // Sends the account value for an account and the card value for a card; any other
            // object sends an input with neither set.
            if (selected != null && (selected instanceof TransAccountMobileOutput)) {
                donationAccountCardChangedMobileInput.setAccount(((TransAccountMobileOutput) selected).itemValue);
            } else if (selected != null && (selected instanceof TransCardMobileOutput)) {
                donationAccountCardChangedMobileInput.setCard(((TransCardMobileOutput) selected).itemValue);
            }
            new AccountDetailNavigator(new WeakReference(this)).launch(donationAccountCardChangedMobileInput, new DonationAccountCardChangedRequest(), (ServiceLauncher.SuccessCallback) new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    DonationAccountCardChangedMobileOutput donationAccountCardChangedMobileOutput = (DonationAccountCardChangedMobileOutput) baseOutputBean;
                    // A null output or question list leaves the current question selectors as they
                    // are.
                    if (donationAccountCardChangedMobileOutput != null && donationAccountCardChangedMobileOutput.getQuestionList() != null) {
                        DonationEntryActivity donationEntryActivity = DonationEntryActivity.this;
                        donationEntryActivity.questionListLayout = (LinearLayout) donationEntryActivity.contentView.findViewById(R.id.questionListSelectorLayout);
                        // Removes the previous account's questions before one selector is built
                        // per question.
                        DonationEntryActivity.this.questionListLayout.removeAllViewsInLayout();
                        for (DonationQuestionListItemOutput next : donationAccountCardChangedMobileOutput.getQuestionList()) {
                            // Each selector gets its answers as its data source and a validator
                            // built from its default text and the please-choose message.
                            final SelectorView selectorView = new SelectorView(DonationEntryActivity.this);
                            selectorView.setLabelText(next.getLabelText());
                            selectorView.setDataSource(next.getAnswerList());
                            selectorView.setIconResource();
                            selectorView.setErr_message(DonationEntryActivity.this.getResources().getString(R.string.please_choose_one));
                            selectorView.addValidator(new EqualToValidator(selectorView.getDefaultValueText(), selectorView.getErrorMessage()));
                            selectorView.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    AppConnectInternal.collectButtonClickEvent(view);
                                    // Clears focus from the other inputs before the picker opens.
                                    DonationEntryActivity.this.clearContentFocus();
                                    // The data source is the answer list set above, so it can be
                                    // cast back to a List.
                                    final List list = (List) selectorView.getDataSource();
                                    final ComboPickerDialog comboPicker = new ComboPickerDialog(DonationEntryActivity.this, list);
                                    // Preselect the first answer already marked as selected
                                    for (int i = 0; i < list.size(); i++) {
                                        Object obj = list.get(i);
                                        if ((obj instanceof ComboOutputData) && ((ComboOutputData) obj).selectedItem.booleanValue()) {
                                            comboPicker.selectedIndex = i;
                                            break;
                                        }
                                    }
                                    comboPicker.setItemSelectListener((ComboPickerDialog.ComboItemSelectListener) new ComboPickerDialog.ComboItemSelectListener() {
                                        // Example: with "2" chosen, picking "2" again returns with
                                        // nothing changed; picking "3" unflags "2", flags "3" and
                                        // shows its name. The old value is trimmed before
                                        // comparing, the new one is not.
                                        public final void onItemSelected(int i, Object obj) {
                                            if (obj instanceof ComboOutputData) {
                                                ComboOutputData comboOutputData = (ComboOutputData) obj;
                                                ComboOutputData comboOutputData2 = (ComboOutputData) selectorView.getDataObject();
                                                // First entry with value "0" clears the selection
                                                if (i == 0 && comboOutputData.displayValue.equalsIgnoreCase("0")) {
                                                    if (comboOutputData2 != null) {
                                                        comboOutputData2.selectedItem = Boolean.FALSE;
                                                    }
                                                    selectorView.reset();
                                                    return;
                                                } else if (comboOutputData2 != null) {
                                                    if (!comboOutputData2.displayValue.trim().equals(comboOutputData.displayValue)) {
                                                        comboOutputData2.selectedItem = Boolean.FALSE;
                                                    } else {
                                                        return;
                                                    }
                                                }
                                                comboOutputData.selectedItem = Boolean.TRUE;
                                                selectorView.setValueText(comboOutputData.displayName);
                                                selectorView.setDataObject(comboOutputData);
                                            }
                                        }
                                    });
                                    // The picker is not shown once the activity has stopped.
                                    if (DonationEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                                        comboPicker.show();
                                    }
                                }
                            });
                            // Children are added in question order; onSubmit sends the answers
                            // in the same order.
                            DonationEntryActivity.this.questionListLayout.addView(selectorView);
                        }
                    }
                }
            }, new ServiceLauncher.ErrorCallback() {
                // Looks the layout up again so it is non-null afterwards, then drops all questions
                // and resets the payment choice.
                public final void onError(ErrorOutput errorOutput) {
                    DonationEntryActivity.this.questionListLayout = (LinearLayout) DonationEntryActivity.this.contentView.findViewById(R.id.questionListSelectorLayout);
                    DonationEntryActivity.this.questionListLayout.removeAllViews();
                    DonationEntryActivity.this.paymentSelector.reset();
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        // Runs for every event, even when no service call was made.
        this.contentView.clearFocus();
    }

    /**
     * Returns false when base validation or any question selector fails; the base check is the
     * first operand, so it always runs.
     */
    public final boolean validateForm() {
        boolean allAnswered;
        LinearLayout linearLayout = this.questionListLayout;
        if (linearLayout != null) {
            allAnswered = true;
            // Stops at the first failing selector. Example: with three questions and the second
            // unanswered, the third is never validated and the result is false. Children that are
            // not SelectorViews are skipped.
            for (int i = 0; i < this.questionListLayout.getChildCount() && allAnswered; i++) {
                View childAt = this.questionListLayout.getChildAt(i);
                if (childAt instanceof SelectorView) {
                    allAnswered = ((SelectorView) childAt).validate();
                }
            }
        } else {
            allAnswered = true;
        }
        return super.validateForm() && allAnswered;
    }

    /**
     * Builds the step-two input only when validateForm passes.
     */
    public final void onSubmit() {
        super.onSubmit();
        if (validateForm()) {
            DonationStep2MobileInput donationStep2MobileInput = new DonationStep2MobileInput();
            SimpleInputView simpleInputView = this.quantityInputView;
            if (simpleInputView != null && simpleInputView.getVisibility() == View.VISIBLE) {
                // The count is sent only while the quantity view is visible, which matches a
                // foundation response that enabled it.
                donationStep2MobileInput.setNumberOfDonations(this.quantityInputView.getValue());
            }
            donationStep2MobileInput.setDonationAmount(this.donationAmountView.getAmount());
            // A checked box sends "E" and an unchecked one "H".
            donationStep2MobileInput.setShowMediaFlag(this.publicCheckbox.checkBox.isChecked() ? "E" : "H");
            ArrayList<String> arrayList = new ArrayList<>();
            // Answers are taken in child order; a selector with no ComboOutputData chosen adds
            // nothing. questionListLayout is read directly, so an account-changed response or
            // error must have set it by now.
            for (int i = 0; i < this.questionListLayout.getChildCount(); i++) {
                View childAt = this.questionListLayout.getChildAt(i);
                if ((childAt instanceof SelectorView) && ((SelectorView) childAt).getDataObject() != null && (((SelectorView) childAt).getDataObject() instanceof ComboOutputData)) {
                    arrayList.add(((ComboOutputData) ((SelectorView) childAt).getDataObject()).displayValue);
                }
            }
            donationStep2MobileInput.setAnswerList(arrayList);
            // Passes the input to the contact-info route with no output bean.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/donation/contactinfo", (BaseInputBean) donationStep2MobileInput, (BaseOutputBean) null);
        }
    }

    public void onDestroy() {
        // Clears the ActivityTracker mark before base teardown.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Static so the anonymous callbacks can call it; finds the view on every call, sets the
     * formatted text and shows it.
     */
    static void setMinAmountText(DonationEntryActivity donationEntryActivity, String str) {
        donationEntryActivity.minAmountView = (PrefilledSimpleViewWithHeader) donationEntryActivity.contentView.findViewById(R.id.donationMinAmountView);
        donationEntryActivity.minAmountView.setValueText(str);
        donationEntryActivity.minAmountView.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the quantity view once, limits it to digits and recomputes the amount on each text
     * change. The listener keeps this response's minimum values, so a later foundation response
     * has to call this again to replace them.
     */
    static void showQuantityInput(final DonationEntryActivity donationEntryActivity, final boolean minAmountVisible, final BigDecimal bigDecimal) {
        if (donationEntryActivity.quantityInputView == null) {
            donationEntryActivity.quantityInputView = (SimpleInputView) donationEntryActivity.contentView.findViewById(R.id.donationQuantityInputView);
        }
        donationEntryActivity.quantityInputView.setVisibility(View.VISIBLE);
        donationEntryActivity.quantityInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        donationEntryActivity.quantityInputView.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
            public final void onTextChanged2() {
                // Always passes true for numberOfDonationsVisible, so a visible minimum leads to
                // the derived-amount branch. Example: minimum 50 and quantity "3" give an amount
                // of 150.
                DonationEntryActivity.updateAmountView(donationEntryActivity, minAmountVisible, true, bigDecimal);
            }
        });
    }

    /**
     * Always clears and shows the amount first, then picks validators by flags: the minimum alone
     * needs input of at least the minimum, minimum and count derive the amount, and anything else
     * only needs input.
     */
    static void updateAmountView(DonationEntryActivity donationEntryActivity, boolean minAmountVisible, boolean numberOfDonationsVisible, BigDecimal minDonationAmount) {
        if (donationEntryActivity.donationAmountView == null) {
            donationEntryActivity.donationAmountView = (AmountView) donationEntryActivity.contentView.findViewById(R.id.donationAmountView);
            if (donationEntryActivity.donationAmountView.getIconTextView() != null) {
                donationEntryActivity.donationAmountView.getIconTextView().setVisibility(View.GONE);
            }
        }
        donationEntryActivity.donationAmountView.clearAmount();
        donationEntryActivity.donationAmountView.setVisibility(View.VISIBLE);
        String string = donationEntryActivity.getResources().getString(R.string.min_donation_amount_validation_message);
        // Minimum shown without a count: the user types the amount, which must be present and not
        // below the minimum.
        if (minAmountVisible && !numberOfDonationsVisible) {
            donationEntryActivity.donationAmountView.clearValidators();
            donationEntryActivity.donationAmountView.addValidator(new Validator(donationEntryActivity.getResources().getString(R.string.please_enter)));
            donationEntryActivity.donationAmountView.addValidator(new MinAmountValidator(minDonationAmount, string));
            donationEntryActivity.donationAmountView.setDisabled(false);
        } else if (numberOfDonationsVisible && minAmountVisible) {
            // Amount is derived from quantity times the minimum amount
            donationEntryActivity.donationAmountView.clearValidators();
            donationEntryActivity.donationAmountView.setDisabled(true);
            // -1 marks a missing quantity, so an empty or blank field empties the amount rather
            // than setting it to zero.
            int i = -1;
            if (donationEntryActivity.quantityInputView.getValue() != null) {
                String quantityText = donationEntryActivity.quantityInputView.getValue();
                if (quantityText != null && !quantityText.trim().equals("")) {
                    try {
                        i = Integer.valueOf(donationEntryActivity.quantityInputView.getValue()).intValue();
                    } catch (NumberFormatException e) {
                        // A quantity too large for an int is treated as missing.
                        i = -1;
                    }
                }
            }
            // A quantity of zero is accepted. Example: minimum 25.00 and quantity "0" give 0, and
            // quantity "4" gives 100.00.
            if (i >= 0) {
                donationEntryActivity.donationAmountView.setAmount(minDonationAmount.multiply(new BigDecimal(i)));
            } else {
                donationEntryActivity.donationAmountView.clearAmount();
            }
        } else {
            // Covers a hidden minimum, with or without a count; the amount only has to be entered.
            donationEntryActivity.donationAmountView.clearValidators();
            donationEntryActivity.donationAmountView.setDisabled(false);
            donationEntryActivity.donationAmountView.addValidator(new Validator(donationEntryActivity.getResources().getString(R.string.please_enter)));
        }
        // Each branch cleared the validators first, so after every call exactly one
        // account-balance validator is attached, tied to the current payment selector.
        donationEntryActivity.donationAmountView.addValidator(new SelectedAccountAmountValidator(donationEntryActivity.getString(R.string.err_invalid_balance), donationEntryActivity.paymentSelector));
    }
}
