/*
 * Runs a screen that authorizes accounts against a chosen stock account. applySavedData stores the
 * first response in entryOutput. createContentView then binds the stock account picker, and if
 * exactly one account exists it loads that account's authorization data at once. Otherwise the
 * picker opens a selection list, and a result with request code 101 triggers the same load. Each
 * successful load replaces entryOutput and calls describeAccountChoices, which fills the radio
 * choices, future-account checkboxes and account cards. A result with request code 99 sends the
 * added and removed accounts to the server, and onSubmit sends every choice to the confirm
 * service.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountAddAndRemoveView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.GYAccountAuthorizationAddRemoveAccountMobileInput;
import com.solrotro.input.stockactivities.GYAccountAuthorizationConfirmMobileInput;
import com.solrotro.input.stockactivities.GYAccountAuthorizationEntryMobileInput;
import com.solrotro.output.stockactivities.GYAccountAuthorizationConfirmOutput;
import com.solrotro.output.stockactivities.GYAccountAuthorizationEntryMobileOutput;
import com.solrotro.output.stockactivities.GYAccountAuthorizationSelectedAccount;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.InvestmentsService;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import core.NavigationTarget;

public class GarantiStockAccountAuthorizationActivity extends BaseTransactionEntryActivity {
    private static final String NO_STOCK_ACCOUNT_EXIST_TAG = "NO_STOCK_ACCOUNT_EXIST_TAG";
    PrefilledSimpleView definableAccountSimpleView;
    RadioButtonView definableAccountRadioButton;
    CheckBoxSelectorView defineAccountCheckBox;
    CheckboxMultipleSelectionView futureAccountCheckbox;
    LinearLayout secondSelectionContainer;
    private AccountAddAndRemoveView accountAddAndRemoveView;
    private ViewGroup contentView;
    private LinearLayout contentLayout;
    private SelectorView stockAccountSelector;
    /**
     * Account whose authorization data is shown now. It lets a second pick of the same account
     * skip a reload, and resetViews sets it back to null.
     */
    private InvestmentAccountsNwMobileOutput selectedStockAccount;
    /**
     * Latest response from the entry or add/remove service. Each success replaces it as a whole,
     * and getContentConfig, onLayoutReady and createContentView all read it without a null check.
     */
    GYAccountAuthorizationEntryMobileOutput entryOutput;

    /**
     * Most recent pick, stored before any service call returns. describeAccountChoices reads its
     * creditInd flag to choose between pledged and standard labels.
     */
    InvestmentAccountsNwMobileOutput pendingStockAccount;

    /**
     * Rebinds the account add/remove view from the current entryOutput: selected indexes, card
     * container and a new list holding the selected accounts' data. It runs after every change to
     * entryOutput, including the add/remove error path.
     */
    final void refreshAccountCards() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.entryOutput.getSelectedAccountsData());
        this.accountAddAndRemoveView.setIsValidatableComponent(false);
        this.accountAddAndRemoveView.setAccountCardContainer(this.entryOutput.getSelectedAccountIndexes(), this.entryOutput.getAccountCardMobileContainerOutput(), "ACCOUNT_ADD_AND_REMOVE", arrayList, true);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1) {
            // A stock account was picked from the selection list
            if (i == 101) {
                GYAccountAuthorizationEntryMobileInput gYAccountAuthorizationEntryMobileInput = new GYAccountAuthorizationEntryMobileInput();
                // The selection screen passes its pick back through SessionStore rather than
                // through the Intent. Either value may be null.
                final InvestmentAccountsNwMobileOutput selectedAccount = (InvestmentAccountsNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                Integer num = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                // This is stored even when the same account is picked again, so the pledged-label
                // check always reflects the latest pick.
                this.pendingStockAccount = selectedAccount;
                if (selectedAccount != null) {
                    InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = this.selectedStockAccount;
                    // No reload happens when the picked itemValue equals the current one. For
                    // example, if "A" is shown and "A" is picked again, no request is sent; a
                    // first pick, or a pick of "B", loads new data.
                    if (investmentAccountsNwMobileOutput == null || !investmentAccountsNwMobileOutput.itemValue.equals(selectedAccount.itemValue)) {
                        gYAccountAuthorizationEntryMobileInput.setAccountItemValue(selectedAccount.itemValue);
                        new ServiceLauncher(new WeakReference(this)).launch(gYAccountAuthorizationEntryMobileInput, new InvestmentsService("gyaccountauthorizationentry", GYAccountAuthorizationEntryMobileOutput.class), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean baseOutputBean) {
                                GarantiStockAccountAuthorizationActivity.this.entryOutput = (GYAccountAuthorizationEntryMobileOutput) baseOutputBean;
                                // The selected account changes only on success. On failure,
                                // resetViews clears it along with the rest of the form.
                                GarantiStockAccountAuthorizationActivity.this.selectedStockAccount = selectedAccount;
                                GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setDataObject(selectedAccount);
                                GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setLines(selectedAccount.stockAcntNum, null);
                                GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setLabelTextColorBold();
                                GarantiStockAccountAuthorizationActivity.this.definableAccountSimpleView.setVisibility(View.VISIBLE);
                                // Old radio entries are cleared before describeAccountChoices
                                // binds the choice list from the new response.
                                GarantiStockAccountAuthorizationActivity.this.definableAccountRadioButton.clear();
                                GarantiStockAccountAuthorizationActivity.this.definableAccountRadioButton.setVisibility(View.VISIBLE);
                                GarantiStockAccountAuthorizationActivity.this.describeAccountChoices();
                            }
                        }, new ServiceLauncher.ErrorCallback() {
                            @Override
                            public final void onError(ErrorOutput errorOutput) {
                                // A failed load hides every section that depends on an account and
                                // clears the picker, leaving the form as if no account had been
                                // chosen.
                                GarantiStockAccountAuthorizationActivity.resetViews(GarantiStockAccountAuthorizationActivity.this);
                            }
                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                }
                // This runs at once, before the service answers, so the picker shows the picked
                // row even while data loads. A null index becomes -1.
                this.stockAccountSelector.setSelectedIndex(num != null ? num.intValue() : -1);
            } else if (i == 99) {
                // Accounts were added to or removed from the authorization list
                List<Integer> selectedIndices = this.accountAddAndRemoveView.getSelectedIndexes();
                List<ComboItem> selectedAccounts = this.accountAddAndRemoveView.getSelectedItems();
                ArrayList arrayList = new ArrayList();
                if (selectedIndices != null) {
                    // Index i is paired with item i, so getSelectedItems must have at least as
                    // many entries as getSelectedIndexes. For example, indexes [2, 5] with items X
                    // and Y give the pairs (X, 2) and (Y, 5).
                    for (int i3 = 0; i3 < selectedIndices.size(); i3++) {
                        GYAccountAuthorizationSelectedAccount gYAccountAuthorizationSelectedAccount = new GYAccountAuthorizationSelectedAccount();
                        gYAccountAuthorizationSelectedAccount.setSelectedAccountItem(selectedAccounts.get(i3).displayValue);
                        gYAccountAuthorizationSelectedAccount.setSelectedAccountIndex(selectedIndices.get(i3));
                        arrayList.add(gYAccountAuthorizationSelectedAccount);
                    }
                }
                GYAccountAuthorizationAddRemoveAccountMobileInput gYAccountAuthorizationAddRemoveAccountMobileInput = new GYAccountAuthorizationAddRemoveAccountMobileInput();
                gYAccountAuthorizationAddRemoveAccountMobileInput.setSelectedOrUnSelectedAccountsList(arrayList);
                // This service returns the same entry output type, so its response replaces
                // entryOutput as a whole.
                new ServiceLauncher(new WeakReference(this)).launch(gYAccountAuthorizationAddRemoveAccountMobileInput, new InvestmentsService("gyaccountauthorizationaddremoveaccount", GYAccountAuthorizationEntryMobileOutput.class), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        GarantiStockAccountAuthorizationActivity.this.entryOutput = (GYAccountAuthorizationEntryMobileOutput) baseOutputBean;
                        // The response's card container is replaced with the view's own container
                        // before rebinding, so the cards keep the view's current state.
                        GarantiStockAccountAuthorizationActivity.this.entryOutput.setAccountCardMobileContainerOutput(GarantiStockAccountAuthorizationActivity.this.accountAddAndRemoveView.getAccountCardContainer());
                        GarantiStockAccountAuthorizationActivity.this.refreshAccountCards();
                        String unOperatedAccountsMessage = GarantiStockAccountAuthorizationActivity.this.entryOutput.getUnOperatedAccountsMessage();
                        // A null, empty or whitespace-only message shows no dialog.
                        if (unOperatedAccountsMessage != null && !unOperatedAccountsMessage.trim().equals("")) {
                            GarantiStockAccountAuthorizationActivity.this.showInfoDialog(GarantiStockAccountAuthorizationActivity.this.getResources().getString(R.string.information), GarantiStockAccountAuthorizationActivity.this.entryOutput.getUnOperatedAccountsMessage() == null ? GarantiStockAccountAuthorizationActivity.this.getResources().getString(R.string.server_err) : GarantiStockAccountAuthorizationActivity.this.entryOutput.getUnOperatedAccountsMessage());
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // On failure entryOutput still holds the previous response. Rebinding with
                        // the view's container restores the cards to the last server-accepted
                        // selection.
                        GarantiStockAccountAuthorizationActivity.this.entryOutput.setAccountCardMobileContainerOutput(GarantiStockAccountAuthorizationActivity.this.accountAddAndRemoveView.getAccountCardContainer());
                        GarantiStockAccountAuthorizationActivity.this.refreshAccountCards();
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // The picker's data object is set only in the load success callbacks, so a stock account
        // must have loaded before submit.
        String str = ((InvestmentAccountsNwMobileOutput) this.stockAccountSelector.getDataObject()).itemValue;
        ArrayList arrayList = new ArrayList();
        Iterator<ComboItem> it = this.accountAddAndRemoveView.getSelectedItems().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().displayValue);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator<ComboItem> it2 = this.futureAccountCheckbox.getSelectedItems().iterator();
        while (it2.hasNext()) {
            arrayList2.add(it2.next().displayValue);
        }
        GYAccountAuthorizationConfirmMobileInput gYAccountAuthorizationConfirmMobileInput = new GYAccountAuthorizationConfirmMobileInput();
        gYAccountAuthorizationConfirmMobileInput.setAccountItemValue(str);
        gYAccountAuthorizationConfirmMobileInput.setSelectedAccountsList(arrayList);
        RadioButtonView radioButtonView = this.definableAccountRadioButton;
        int checkedIndex = radioButtonView.getSelectedIndex();
        // An index below zero means no radio choice is checked, and an empty string is sent.
        gYAccountAuthorizationConfirmMobileInput.setDefinableAccountSelection(checkedIndex >= 0 ? radioButtonView.items.get(checkedIndex).displayValue : "");
        gYAccountAuthorizationConfirmMobileInput.setFutureAccountSelection(arrayList2);
        // The confirm screen is tracked before the request; the success screen is tracked only
        // when the response arrives.
        AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_garanti_bank_account_authorization_confirm));
        // No error callback is given, so failures are handled only through the transaction-confirm
        // error mode.
        new ServiceLauncher(new WeakReference(this)).launch(gYAccountAuthorizationConfirmMobileInput, new InvestmentsService("gyaccountauthorizationconfirm", GYAccountAuthorizationConfirmOutput.class), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                GYAccountAuthorizationConfirmOutput gYAccountAuthorizationConfirmOutput = (GYAccountAuthorizationConfirmOutput) baseOutputBean;
                AnalyticsTracker.trackScreen((Activity) GarantiStockAccountAuthorizationActivity.this, GarantiStockAccountAuthorizationActivity.this.getString(R.string.page_name_garanti_bank_account_authorization_ok));
                // One route string serves as the page key, as the transaction argument and as the
                // key for the request-code lookup.
                new AccountDetailNavigator(new WeakReference(GarantiStockAccountAuthorizationActivity.this)).navigateToPage("cs//invst/stock/garantistockaccountdefine/entry/confirm/ok", gYAccountAuthorizationConfirmOutput, new TransactionTypeArgWithData("cs//invst/stock/garantistockaccountdefine/entry/confirm/ok"), NavigationTarget.findRequestCode("cs//invst/stock/garantistockaccountdefine/entry/confirm/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_GARANTI_AUTHORIZATION_ACCOUNT;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        if (this.entryOutput.isHasNoStockAccount()) {
            AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_gy_account_authorization_open_account));
        }
        // Corporate users return here, so they never get the add-account action.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.isHasNoStockAccount(), getString(R.string.err_no_account), R.drawable.stock_no_data, false);
        }
        EmptyStateModel performviewcreated = new EmptyStateModel(this.entryOutput.isHasNoStockAccount(), getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
        performviewcreated.showAddAccount = true;
        performviewcreated.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return performviewcreated;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // The header button is registered under NO_STOCK_ACCOUNT_EXIST_TAG. onHeaderButtonClicked reacts to
        // that tag by starting stock account opening, and the empty-state click handler looks up
        // the same tag.
        if (this.entryOutput.isHasNoStockAccount()) {
            // The no-argument setContentView from the base class runs before the header button is
            // added.
            setContentView();
            BaseActivity.HeaderButton write2 = new BaseActivity.HeaderButton();
            write2.tag = NO_STOCK_ACCOUNT_EXIST_TAG;
            write2.iconResId = R.drawable.ic_header_add;
            this.headerButtons.put(NO_STOCK_ACCOUNT_EXIST_TAG, write2);
            refreshToolbarMenu();
        }
    }

    @Override
    public final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        if (NO_STOCK_ACCOUNT_EXIST_TAG.equals(str)) {
            // Opens the stock account opening flow with no parameters.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final View createContentView() {
        // Builds the form from entryOutput, so applySavedData must already
        // have assigned it.
        this.contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_garanti_stock_account_auth, null);
        this.defineAccountCheckBox = (CheckBoxSelectorView) this.contentView.findViewById(R.id.defineAccountInstructorCheckBox);
        this.futureAccountCheckbox = (CheckboxMultipleSelectionView) this.contentView.findViewById(R.id.futureAccountMultipleCheckbox);
        this.accountAddAndRemoveView = (AccountAddAndRemoveView) this.contentView.findViewById(R.id.accountSelectorView);
        this.secondSelectionContainer = (LinearLayout) this.contentView.findViewById(R.id.definableAccountSecondSelectionContainer);
        this.definableAccountRadioButton = (RadioButtonView) this.contentView.findViewById(R.id.definableAccountRadioButtonView);
        this.definableAccountSimpleView = (PrefilledSimpleView) this.contentView.findViewById(R.id.definableAccountSimpleView);
        this.stockAccountSelector = (SelectorView) this.contentView.findViewById(R.id.stockAccountSelectorView);
        this.contentLayout = (LinearLayout) this.contentView.findViewById(R.id.contentLayout);
        // This tag marks the second-selection container as holding validatable components.
        this.secondSelectionContainer.setTag(R.id.has_validatable_components, Boolean.TRUE);
        // Binds the picker's data source and click listener. It must run after
        // stockAccountSelector has been looked up above.
        setSessionToken2Bundle();
        InvestmentAccountsNwMobileModelOutput investmentContainerModel = this.entryOutput.getInvestmentContainerModel();
        if (investmentContainerModel != null && investmentContainerModel.investmentAccounts != null) {
            // With exactly one account, it is chosen and loaded automatically. Zero or several
            // accounts leave the picker unselected at -1. A null model or null list skips both
            // branches.
            if (investmentContainerModel.investmentAccounts.size() == 1) {
                final InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = investmentContainerModel.investmentAccounts.get(0);
                GYAccountAuthorizationEntryMobileInput gYAccountAuthorizationEntryMobileInput = new GYAccountAuthorizationEntryMobileInput();
                // Unlike the picker path, both fields are set before the request is sent, so a
                // failure relies on resetViews to null them.
                this.selectedStockAccount = investmentAccountsNwMobileOutput;
                this.pendingStockAccount = investmentAccountsNwMobileOutput;
                gYAccountAuthorizationEntryMobileInput.setAccountItemValue(investmentAccountsNwMobileOutput.itemValue);
                new ServiceLauncher(new WeakReference(this)).launch(gYAccountAuthorizationEntryMobileInput, new InvestmentsService("gyaccountauthorizationentry", GYAccountAuthorizationEntryMobileOutput.class), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        // The response replaces entryOutput before describeAccountChoices reads
                        // its choice lists.
                        GarantiStockAccountAuthorizationActivity.this.entryOutput = (GYAccountAuthorizationEntryMobileOutput) baseOutputBean;
                        // The flag is set on the object kept from the earlier response, which
                        // belongs to the list bound to the picker.
                        investmentAccountsNwMobileOutput.setSelected(true);
                        // Index 0 is used because the list holds only this one account.
                        GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setSelectedIndex(0);
                        GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setLabelTextColorBold();
                        GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setDataObject(investmentAccountsNwMobileOutput);
                        GarantiStockAccountAuthorizationActivity.this.stockAccountSelector.setLines(investmentAccountsNwMobileOutput.stockAcntNum, null);
                        GarantiStockAccountAuthorizationActivity.this.definableAccountSimpleView.setVisibility(View.VISIBLE);
                        GarantiStockAccountAuthorizationActivity.this.definableAccountRadioButton.clear();
                        GarantiStockAccountAuthorizationActivity.this.definableAccountRadioButton.setVisibility(View.VISIBLE);
                        GarantiStockAccountAuthorizationActivity.this.describeAccountChoices();
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        GarantiStockAccountAuthorizationActivity.resetViews(GarantiStockAccountAuthorizationActivity.this);
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                this.stockAccountSelector.setSelectedIndex(-1);
            }
        }
        return this.contentView;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                MenuItem flags = GarantiStockAccountAuthorizationActivity.this.findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (flags != null) {
                    GarantiStockAccountAuthorizationActivity.this.onOptionsItemSelected(flags);
                }
            }
        };
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        this.entryOutput = (GYAccountAuthorizationEntryMobileOutput) baseOutputBean;
    }

    /**
     * Fills the account choice widgets from entryOutput and chooses labels and instruction pages.
     * The radio group is required, while the future-account checkboxes are optional.
     */
    private void describeAccountChoices() {
        this.definableAccountRadioButton.required = true;
        this.definableAccountRadioButton.setDataObject(ComboItemMapper.toComboItems(this.entryOutput.getDefinedAccountChoiceList()));
        this.definableAccountRadioButton.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
                GarantiStockAccountAuthorizationActivity.this.definableAccountRadioButton.hideError();
                View view = radioGroup.findViewById(checkedId);
                if (view != null) {
                    if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio0")) {
                        GarantiStockAccountAuthorizationActivity.this.secondSelectionContainer.setVisibility(View.GONE);
                    } else if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio1")) {
                        GarantiStockAccountAuthorizationActivity.this.futureAccountCheckbox.hideError();
                        GarantiStockAccountAuthorizationActivity.this.secondSelectionContainer.setVisibility(View.VISIBLE);
                    }
                    GarantiStockAccountAuthorizationActivity.this.defineAccountCheckBox.setVisibility(View.VISIBLE);
                }
            }
        });
        // Index 0 hides the future-account section. Any other index shows it, including -1 when
        // nothing is checked.
        if (this.definableAccountRadioButton.getSelectedIndex() == 0) {
            this.secondSelectionContainer.setVisibility(View.GONE);
        } else {
            this.futureAccountCheckbox.hideError();
            this.secondSelectionContainer.setVisibility(View.VISIBLE);
        }
        this.defineAccountCheckBox.setVisibility(View.VISIBLE);
        refreshAccountCards();
        ((LinearLayout) this.futureAccountCheckbox.findViewById(R.id.radioGroupLayout)).removeAllViews();
        this.futureAccountCheckbox.setDataObject(ComboItemMapper.toComboItems(this.entryOutput.getFutureAccountChoiceList()));
        this.futureAccountCheckbox.required = false;
        CheckBoxSelectorView checkBoxSelectorView = this.defineAccountCheckBox;
        // The instructions checkbox starts unchecked and disabled. Only the label-click handlers
        // enable it, so the user has to open the instructions page before ticking it.
        checkBoxSelectorView.checkBox.setChecked(false);
        checkBoxSelectorView.disableInput();
        this.defineAccountCheckBox.hideError();
        this.defineAccountCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView view) {
                GarantiStockAccountAuthorizationActivity.this.showAccountInstructions();
            }
        });
        // Pledged (credit) accounts get their own labels and instructions
        if (isPledgedAccountParameterOpen() && this.pendingStockAccount.creditInd) {
            this.definableAccountRadioButton.setLabelText(getResources().getString(R.string.garanti_stock_account_definable_pledged_account_choice));
            this.futureAccountCheckbox.setLabelText(getResources().getString(R.string.garanti_stock_account_opening_pledged_account_in_future));
            this.defineAccountCheckBox.setLabelText(getResources().getString(R.string.garanti_stock_pledged_account_instructions));
            // Pledged variant of showAccountInstructions: it enables the checkbox in the same way
            // but opens the pledged instructions text.
            this.defineAccountCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
                @Override
                public final void onLabelClick(CheckBoxSelectorView view) {
                    GarantiStockAccountAuthorizationActivity activity = GarantiStockAccountAuthorizationActivity.this;
                    activity.defineAccountCheckBox.enableInput();
                    activity.defineAccountCheckBox.hideError();
                    ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
                    manifestInitializationParameters.contentText = activity.getResources().getString(R.string.garanti_stock_pledged_account_instructions_content);
                    manifestInitializationParameters.activityTitle = activity.getResources().getString(R.string.garanti_stock_pledged_account_instructions);
                    new AccountDetailNavigator(new WeakReference(activity)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
                }
            });
            // Returning here skips the standard labels below, which would otherwise overwrite the
            // pledged ones.
            return;
        }
        this.definableAccountRadioButton.setLabelText(getResources().getString(R.string.garanti_stock_account_definable_account_choice));
        this.futureAccountCheckbox.setLabelText(getResources().getString(R.string.garanti_stock_account_opening_account_in_future));
        this.defineAccountCheckBox.setLabelText(getResources().getString(R.string.garanti_stock_account_instructions));
        this.defineAccountCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public final void onLabelClick(CheckBoxSelectorView view) {
                GarantiStockAccountAuthorizationActivity.this.showAccountInstructions();
            }
        });
    }

    /**
     * Enables and clears the instructions checkbox, then opens the common manifest page with the
     * standard instructions text as its content and title.
     */
    private void showAccountInstructions() {
        this.defineAccountCheckBox.enableInput();
        this.defineAccountCheckBox.hideError();
        ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
        manifestInitializationParameters.contentText = getResources().getString(R.string.garanti_stock_account_instructions_content);
        manifestInitializationParameters.activityTitle = getResources().getString(R.string.garanti_stock_account_instructions);
        new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//common/manifest", manifestInitializationParameters, false);
    }

    private void setSessionToken2Bundle() {
        // Binds the picker to the investment container from the current entryOutput. The selection
        // list below is built from that same container.
        this.stockAccountSelector.setDataSource(this.entryOutput.getInvestmentContainerModel());
        InvestmentAccountsNwMobileModelOutput containerModel = (InvestmentAccountsNwMobileModelOutput) this.stockAccountSelector.getDataSource();
        // A null container gives an empty account list, so the selection screen opens with no
        // rows.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", containerModel != null ? containerModel.investmentAccounts : new ArrayList<InvestmentAccountsNwMobileOutput>(), "");
        // The arguments are built once, at bind time, so every tap opens the list captured here.
        // resetViews calls this method again so the list matches the current entryOutput.
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), listContainerModel);
        this.stockAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                GarantiStockAccountAuthorizationActivity garantiStockAccountAuthorizationActivity = GarantiStockAccountAuthorizationActivity.this;
                // Opens the stock account selection screen with the adapter and list captured
                // above.
                new AccountDetailNavigator(new WeakReference(garantiStockAccountAuthorizationActivity)).launchTransactionEntry("cs//investments/stckaccselection", recyclerViewListCustomArgs);
            }
        });
    }

    static Boolean isPledgedAccountParameterOpen() {
        // Any exception while reading the session, such as missing user info, counts as the
        // parameter being off.
        boolean z;
        try {
            z = SessionManager.getInstance().currentUserInfo.isGYPledgedAccountParameterOpen;
        } catch (Exception unused) {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    /**
     * Returns the form to its no-account state. It hides the four account-dependent sections,
     * resets the picker, clears every account's selected flag, rebinds the picker and nulls both
     * account fields.
     */
    static void resetViews(GarantiStockAccountAuthorizationActivity garantiStockAccountAuthorizationActivity) {
        garantiStockAccountAuthorizationActivity.definableAccountSimpleView.setVisibility(View.GONE);
        garantiStockAccountAuthorizationActivity.definableAccountRadioButton.setVisibility(View.GONE);
        garantiStockAccountAuthorizationActivity.secondSelectionContainer.setVisibility(View.GONE);
        garantiStockAccountAuthorizationActivity.defineAccountCheckBox.setVisibility(View.GONE);
        garantiStockAccountAuthorizationActivity.stockAccountSelector.reset();
        // A missing container or account list skips clearing the selected flags.
        if (!(garantiStockAccountAuthorizationActivity.entryOutput.getInvestmentContainerModel() == null || garantiStockAccountAuthorizationActivity.entryOutput.getInvestmentContainerModel().investmentAccounts == null)) {
            Iterator<InvestmentAccountsNwMobileOutput> it = garantiStockAccountAuthorizationActivity.entryOutput.getInvestmentContainerModel().investmentAccounts.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
        }
        // Rebinding happens after the flags are cleared, so the next selection list shows no
        // account as selected.
        garantiStockAccountAuthorizationActivity.setSessionToken2Bundle();
        garantiStockAccountAuthorizationActivity.selectedStockAccount = null;
        garantiStockAccountAuthorizationActivity.pendingStockAccount = null;
    }
}
