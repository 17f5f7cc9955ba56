/*
 * A selector widget that shows one account or card chosen from an account-and-card container, or a
 * set of chosen indexes, and opens a shared account-selection screen when tapped.
 * setAccountCardContainer is the central entry point: it stores the container as the data source,
 * installs the click listener, picks the container's own selection when none is given, renders the
 * chosen item's label and balance or limit, and may report the choice to the hosting context. On
 * tap, openSelectionScreen copies the public configuration fields and the current selection into
 * an AccountSelectionOpeningInfo. For corporate sessions it first requests the account and company
 * list and opens the screen from the success callback. The hosting context opts into callbacks by
 * implementing ActionGuard, AccountSelectionPredicate, AccountInfoProvider,
 * AccountSelectedListener or CancelListener, each found by instanceof.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.AccountSelectionOpeningInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.AccountListService;
import app.core.AccountSelectedListener;
import app.core.AccountSelectionPredicate;
import app.core.ActionGuard;
import app.core.NumberFormatter;
import app.core.CancelListener;
import app.core.SessionStore;
import app.core.AccountCardListUtils;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.SessionManager;

public class AccountSelectorView extends SelectorView {
    public boolean autoCloseEnabled = true;
    /**
     * Forwarded to the selection screen; clearState sets it back to 0.
     */
    public int selectedTabIndex = 0;
    public boolean showNoDataWithoutCurrency;
    public boolean deselectionEnabled;
    public BigDecimal selectedCorporationGroupNumber;
    /**
     * Forwarded to the selection screen as creditCardLoginCardDeptPaymentNoDataAccountMessage.
     */
    public String noDataAccountMessage;
    /** The page hands in its own accounts and its own no-data message (setCustomNoData). */
    public boolean customAccountsEnabled;
    /**
     * customNoData is forwarded only while this flag is true; setCustomNoData sets both,
     * clearState clears both.
     */
    public boolean customNoDataEnabled;
    public app.core.EmptyStateModel customNoData;
    public boolean forAccountListService = false;
    public boolean autoCloseEnabled2 = false;
    public boolean useAccountCardConverter = false;

    /**
     * When true, setAccountCardContainer does not report to AccountInfoProvider unless
     * navigationPending is also true.
     */
    public boolean forceSelection;

    private Bundle bundle;

    public String lastSearchTextForAccounts;
    public String lastSearchTextForCards;
    public boolean searchAndFirmSelectionViewForAccounts;
    public boolean searchAndFirmSelectionViewForCards;

    /**
     * -1 stands for no previous view type; clearState restores it.
     */
    public int prevSessionSelectionViewType = -1;

    /**
     * Switches setAccountCardContainer from showing one item to storing a list plus selected
     * indexes, and is forwarded to the selection screen.
     */
    public boolean multipleSelectionEnabled = false;
    public BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED;
    /**
     * Items that applyAccountsFilter removes from the data source; also forwarded to the selection
     * screen; reset sets it to null.
     */
    public List<Object> accountsToBeFiltered;
    /**
     * Cleared by launchSelectionScreen; while set, it lets the host event fire even when
     * forceSelection is true.
     */
    public boolean navigationPending;
    /** When false, a container's own selected item is not shown as the choice: the customer picks one. */
    public boolean autoSelectFirstItem = true;
    /**
     * CARD_NUM shows a credit card's formatted number; any other value, null included, shows its
     * available limit.
     */
    public com.solrotro.android.widget.AccountSelectorView.SelectedCardInfoType selectedCardInfoType;

    public AccountSelectorView(Context context) {
        super(context);
    }

    public AccountSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The accountsToBeFiltered and autoCloseEnabled parameters hide the fields of the same names;
     * the autoCloseEnabled argument decides whether the host is notified.
     */
    public void setAccountCardContainer(Object selectedAccountOrCard, int selectedIndex, List<Integer> selectedIndexes, AccountCardMobileContainerOutput accountCardContainer, final String investmentType, List<Object> accountsToBeFiltered, boolean autoCloseEnabled) {
        AccountCardMobileContainerOutput tempAccountCardContainer = accountCardContainer;
        // When the converter flag is set, the value returned by AccountCardListUtils.copyContainer
        // becomes the data source and is used for the default lookup, instead of the caller's
        // container.
        if (useAccountCardConverter) {
            tempAccountCardContainer = AccountCardListUtils.copyContainer(accountCardContainer);
        }
        setDataSource(tempAccountCardContainer);

        // Replaces any earlier listener on each call; a tap opens the screen only if both host
        // checks pass, and a context that implements neither interface counts as allowing it.
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Context context = view.getContext();
                if (((context != null && view.getContext() instanceof ActionGuard) ? ((ActionGuard) context).isClickAllowed() : true)
                        && (getContext() instanceof AccountSelectionPredicate ? ((AccountSelectionPredicate) getContext()).shouldSelectAccount(AccountSelectorView.this) : true)) {
                    AccountSelectorView.this.openSelectionScreen(investmentType);
                }
            }
        });
        // The container's own selection is used only when the caller passed no item, the index is
        // -1 and autoSelectFirstItem is on; the null check is on the caller's container, but the
        // lookup uses tempAccountCardContainer.
        if (selectedAccountOrCard == null && selectedIndex == -1 && autoSelectFirstItem) {
            if(accountCardContainer != null){
                selectedAccountOrCard = AccountCardListUtils.getSelectedItem(tempAccountCardContainer);
                if (selectedAccountOrCard != null) {
                    // The index is read only when an item was found, so selectedIndex stays -1 if
                    // the container has no selection.
                    selectedIndex = AccountCardListUtils.getSelectedIndex(tempAccountCardContainer);
                }
            }
        }
        // With no item and no indexes, for example null and an empty list, the value text and data
        // object stay as they were; only the data source and listener have changed.
        if (selectedAccountOrCard != null || (selectedIndexes != null && selectedIndexes.size() > 0)) {
            if (!multipleSelectionEnabled) {
                setDataObject(selectedAccountOrCard);
                setSelectedIndex(selectedIndex);
                Object obj = selectedAccountOrCard;
                // In single mode the item can still be null here when only indexes were passed;
                // then only the data object and index are set.
                if (obj != null) {
                    if (obj instanceof TransAccountMobileOutput) {
                        // The title is the account's formatted text; the subtitle is a resource
                        // label, the available balance and the currency, separated by ": " and a
                        // space.
                        setValueText(
                                ((TransAccountMobileOutput) obj).getFormattedAccountText(),
                                getResources().getString(2131102906) + ": " +
                                        ((TransAccountMobileOutput) obj).availableBalanceFormatted + " " +
                                        ((TransAccountMobileOutput) obj).currency
                        );
                    } else if (obj instanceof TransCardMobileOutput) {
                        if (selectedCardInfoType == SelectedCardInfoType.CARD_NUM) {
                            setValueText(((TransCardMobileOutput) obj).cardProductName, ((TransCardMobileOutput) obj).formattedCardNum);
                        } else {
                            // In DecimalFormat pattern syntax this groups thousands and keeps two
                            // decimals, so 1234567.5 reads 1,234,567.50; a fixed TL suffix
                            // follows.
                            String formattedAmount = NumberFormatter.format(((TransCardMobileOutput) obj).cardAvailableLimit, "###,###,###,###,##0.00");
                            setValueText(
                                    ((TransCardMobileOutput) obj).cardProductName,
                                    getResources().getString(2131102907) + ": " +
                                            formattedAmount + " " + "TL"
                            );
                        }
                    } else if (obj instanceof TransPrepaidCardMobileOutput) {
                        // Prepaid cards take their limit from usableLimit rather than
                        // cardAvailableLimit.
                        String formattedAmount = NumberFormatter.format(((TransPrepaidCardMobileOutput) obj).usableLimit, "###,###,###,###,##0.00");
                        setValueText(
                                ((TransPrepaidCardMobileOutput) obj).cardProductName,
                                getResources().getString(2131102907) + ": " +
                                    formattedAmount + " " + "TL"
                        );
                    } else if (obj instanceof ATMCardMobileOutput) {
                        // ATM cards take their title from productName, not cardProductName.
                        String formattedAmount = NumberFormatter.format(((ATMCardMobileOutput) obj).cardAvailableLimit, "###,###,###,###,##0.00");
                        setValueText(
                                ((ATMCardMobileOutput) obj).productName,
                                getResources().getString(2131102907) + ": " +
                                        formattedAmount + " " + "TL"
                        );
                    }
                }
            } else {
                // In multiple mode the data object is the accountsToBeFiltered argument, not the
                // chosen item.
                setDataObject(accountsToBeFiltered);
                setSelectedIndexes(selectedIndexes);
            }

            // The host is told only if it implements AccountInfoProvider, the autoCloseEnabled
            // argument is true, and forceSelection is off or navigationPending is set; with
            // forceSelection true and navigationPending false no event fires.
            if ((getContext() instanceof AccountInfoProvider) && (forceSelection == false || navigationPending == true) && autoCloseEnabled) {
                ((AccountInfoProvider) getContext()).onEvent(this, selectedAccountOrCard, selectedIndex, tempAccountCardContainer, selectedIndexes);
            }
        }
    }

    /**
     * Passes no item and index -1, so the default-selection step runs, and the host may be
     * notified.
     */
    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer, final String investmentType) {
        setAccountCardContainer(null, -1, null, accountCardContainer, investmentType, null, true);
    }

    /**
     * The given item is shown with index -1, so the default-selection step is skipped whenever the
     * item is non-null.
     */
    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer, Object selectedAccountOrCard, final String investmentType) {
        setAccountCardContainer(selectedAccountOrCard, -1, null, accountCardContainer, investmentType, null, true);
    }

    /**
     * The index list is used only while multipleSelectionEnabled is true; accountsToBeFiltered is
     * passed as null, so the stored data object becomes null.
     */
    public void setAccountCardContainerForMultipleSelection(AccountCardMobileContainerOutput selectedAccountCardContainer, List<Integer> selectedIndexes, final String investmentType) {
        setAccountCardContainer(null, -1, selectedIndexes, selectedAccountCardContainer, investmentType, null, true);
    }

    /** Shows the data source's own selected account or card (its default) as the choice. */
    public final void applyDefaultSelection() {
        // Passes a null investment type, so later taps open the selection screen with no
        // investment type.
        setAccountCardContainer((AccountCardMobileContainerOutput) getDataSource(), (String) null);
    }

    /**
     * Only when something is selected does this notify AccountSelectedListener with the given view
     * and wipe the selection and search texts; the new data source and the CancelListener call
     * happen every time.
     */
    public final void resetSelection(AccountCardMobileContainerOutput accountCardContainer, AccountSelectorView accountSelectorView) {
        if (this.selectedIndex != -1 && this.getDataObject() != null) {
            if (getContext() instanceof AccountSelectedListener) {
                ((AccountSelectedListener) getContext()).onAccountSelected(accountSelectorView);
            }

            super.clear();

            lastSearchTextForAccounts = null;
            lastSearchTextForCards = null;
        }
        setDataSource(accountCardContainer);
        if (getContext() instanceof CancelListener) {
            ((CancelListener) getContext()).onCancel();
        }
    }

    /**
     * The opening info is built when the screen is requested, so it carries the field values as
     * they are at the moment of the tap.
     */
    public final void openSelectionScreen(final String investmentType) {

        AccountSelectionOpeningInfo bundlePlaceHolder = new AccountSelectionOpeningInfo();
        bundlePlaceHolder.accountCardContainer = (AccountCardMobileContainerOutput) getDataSource();
        bundlePlaceHolder.selectedAccountOrCard = getDataObject();
        bundlePlaceHolder.selectedIndex = selectedIndex;
        bundlePlaceHolder.selectedIndexes = selectedIndexes;
        bundlePlaceHolder.accountSelectorViewId = getId();
        bundlePlaceHolder.investmentType = investmentType;
        bundlePlaceHolder.deselectionEnabled = deselectionEnabled;
        bundlePlaceHolder.selectedTabIndex = selectedTabIndex;
        bundlePlaceHolder.showNoDataWithoutCurrency = showNoDataWithoutCurrency;
        bundlePlaceHolder.customNoData = customNoDataEnabled ? customNoData : null;
        // Uses the runtime class, so a subclass reports its own name.
        bundlePlaceHolder.className = getClass().getName();
        bundlePlaceHolder.selectedCorporationGroupNumber = selectedCorporationGroupNumber;
        bundlePlaceHolder.creditCardLoginCardDeptPaymentNoDataAccountMessage = noDataAccountMessage;
        bundlePlaceHolder.forAccountListService = forAccountListService;
        bundlePlaceHolder.lastSearchTextForAccounts = lastSearchTextForAccounts;
        bundlePlaceHolder.lastSearchTextForCards = lastSearchTextForCards;
        bundlePlaceHolder.searchAndFirmSelectionViewMustBeShownForAccounts = searchAndFirmSelectionViewForAccounts;
        bundlePlaceHolder.searchAndFirmSelectionViewMustBeShownForCards = searchAndFirmSelectionViewForCards;

        bundlePlaceHolder.multipleSelectionEnabled = multipleSelectionEnabled;
        bundlePlaceHolder.addAccountOpenButtonToHeader = addAccountOpenButtonToHeader;
        bundlePlaceHolder.clickDelayOption = clickDelayOption;

        bundlePlaceHolder.prevSessionSelectionViewType = prevSessionSelectionViewType;

        bundlePlaceHolder.accountsToBeFiltered = accountsToBeFiltered;

        // Corporate sessions load the account and company list before opening the selection screen
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // For a corporate session whose context is not a BaseActivity, nothing is launched.
            if (getContext() != null && getContext() instanceof BaseActivity) {
                AccountListMobileInput accountListMobileInput = new AccountListMobileInput();
                // Requests the first page, starting from an empty offset.
                accountListMobileInput.currentOffset = "";
                accountListMobileInput.firstRequest = true;

                ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) getContext()));
                AccountListService accountListService = new AccountListService();
                // The selection screen opens only from the success callback, after the account and
                // company list has been stored in the opening info.
                launcher.launch(accountListMobileInput, accountListService, new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean baseOutput) {
                        bundlePlaceHolder.accountAndCompanyListContainer = (TransAccountAndCompanyListMobileContainer) baseOutput;
                        launchSelectionScreen(bundlePlaceHolder);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        } else {
            launchSelectionScreen(bundlePlaceHolder);
        }
    }

    private void launchSelectionScreen(AccountSelectionOpeningInfo bundlePlaceHolder) {
        // Cleared before navigating, so a later setAccountCardContainer call with forceSelection
        // on will not notify the host.
        navigationPending = false;
        // Requires the context to be a BaseActivity; the cast throws otherwise.
        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) getContext()));
        // Both branches navigate to the same route; only the boolean passed differs, depending on
        // whether a provider is registered for that route.
        if(NavigationTarget.findProvider("cs//common/accountselection") != null){
            navigator.launchServiceOrNavigate("cs//common/accountselection", bundlePlaceHolder,true);
        }
        else {
            navigator.launchServiceOrNavigate("cs//common/accountselection", bundlePlaceHolder,false);
        }

    }

    /** The no-data message the selection screen shows when there is nothing to choose. */
    /** Whether the selection screen offers opening a new account from its header (non-corporate customers). */
    public boolean addAccountOpenButtonToHeader;

    public void setAddAccountOpenButtonToHeader(boolean addAccountOpenButtonToHeader) {
        this.addAccountOpenButtonToHeader = addAccountOpenButtonToHeader;
    }

    /**
     * Also turns on customNoDataEnabled, so the model is forwarded on the next
     * openSelectionScreen.
     */
    public void setCustomNoData(app.core.EmptyStateModel customNoData) {
        this.customNoData = customNoData;
        this.customNoDataEnabled = true;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Removes the five selection entries from SessionStore and resets the configuration fields;
     * the data source, accountsToBeFiltered, forceSelection, navigationPending, clickDelayOption
     * and addAccountOpenButtonToHeader are left untouched.
     */
    public final void clearState() {
        SessionStore.remove("ACCOUNT_CARD_CONTAINER");
        SessionStore.remove("SELECTED_ACCOUNT_OR_CARD_INDEX");
        SessionStore.remove("SELECTED_ACCOUNT_OR_CARD_ITEM");
        SessionStore.remove("SELECTED_ACCOUNT_OR_CARD_ITEMS");
        SessionStore.remove("SELECTED_ACCOUNT_OR_CARD_INDEXES");
        deselectionEnabled = false;
        selectedTabIndex = 0;
        showNoDataWithoutCurrency = false;
        // Resets to zero rather than to null.
        selectedCorporationGroupNumber = new BigDecimal(0);
        noDataAccountMessage = null;
        forAccountListService = false;
        lastSearchTextForAccounts = null;
        lastSearchTextForCards = null;
        searchAndFirmSelectionViewForAccounts = false;
        searchAndFirmSelectionViewForCards = false;
        multipleSelectionEnabled = false;
        prevSessionSelectionViewType = -1;
        customNoDataEnabled = false;
        customNoData = null;

    }

    /**
     * Requires a non-null accountsToBeFiltered and a data source that is an
     * AccountCardMobileContainerOutput; the items are removed from the current data source.
     */
    public final void applyAccountsFilter() {
        for (Object accountInfo : accountsToBeFiltered) {
            AccountCardListUtils.removeItem(accountInfo, (AccountCardMobileContainerOutput) getDataSource());
        }
    }

    @Override
    public final void reset() {
        // Unlike clear, reset also drops the filter list.
        super.reset();
        lastSearchTextForAccounts = null;
        accountsToBeFiltered = null;
        lastSearchTextForCards = null;
    }

    @Override
    public final void clear() {
        // Keeps accountsToBeFiltered and only clears the two search texts after the base clear.
        super.clear();
        lastSearchTextForAccounts = null;
        lastSearchTextForCards = null;
    }

    /**
     * Chooses the subtitle shown for a TransCardMobileOutput selection: its available limit or its
     * formatted card number.
     */
    public enum SelectedCardInfoType {
        CARD_AVAILABLE_LIMIT,
        CARD_NUM
    }
}
