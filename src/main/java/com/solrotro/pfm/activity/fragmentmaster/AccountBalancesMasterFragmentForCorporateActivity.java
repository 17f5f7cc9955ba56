/*
 * Hosts the corporate account-balances screen. A list fragment reports account selections through
 * onAccountSelected, which shows the right pane, loads the selected account's activities or
 * details through AccountDetailNavigator service calls and lays out up to three deposit operation
 * buttons. The account list container arrives through applySavedData and feeds both the empty
 * check in getContentConfig and the list built in createContentView. A two-tab layout switches
 * between activities (tab 0) and additional information (tab 1), and tab clicks start a request
 * only after the first selection has enabled tab switching. Header buttons open a transaction hub
 * or reset the activities page output, and registered views get a context menu for sharing their
 * text by email or copying it.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.AccountActivitiesFragment;
import com.solrotro.pfm.fragments.AccountBalancesListFragmentForCorporate;
import com.solrotro.pfm.fragments.AccountDetailsFragment;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailHeaderOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.AccountActivityEntryMapping;
import app.core.AccountDetailNavigator;
import app.core.AccountDetailMobileScreen;
import app.core.NumberFormatter;
import app.core.EtimeDepositNavigator;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.StateFlags;
import app.core.PreferenceStore2;
import app.core.ScreenUtils;
import app.core.SubMenuItem;
import app.core.FontHelper;
import app.core.EmptyStateModel;

/**
 * Implements three listener interfaces so the list fragment, the details fragment footer and popup
 * windows can call back into it; every callback that reads selectedAccount assumes an account has
 * already been chosen.
 */
public class AccountBalancesMasterFragmentForCorporateActivity extends BaseAppStepActivity implements AccountBalancesListFragmentForCorporate.OnAccountSelectedListener, AccountDetailsFragment.FooterActionListener, PopupWindow.OnDismissListener {
    /**
     * Last account passed to onAccountSelected, null included; the SEARCH header button acts only
     * while it is non-null.
     */
    AccountBalancesDetailMobileOutput displayedOutput = null;
    private AccountDetailsFragment detailFragment;
    /**
     * True until the first non-null selection; that selection launches the activities request
     * itself instead of going through whichever tab is selected.
     */
    private boolean firstLoad = true;
    private View pendingView = null;
    /**
     * Kept false until the first activities request is launched, so tab selections made while
     * building the tabs, or before any account has loaded, start no service call.
     */
    private boolean tabSwitchEnabled = false;
    private AccountActivitiesFragment activitiesFragment;
    private AccountBalancesListFragmentForCorporate balanceListFragment;
    /**
     * Set by getContentConfig when the container holds no accounts; then no tabs, search button or
     * fragment lookups are set up, and configuration changes skip all layout work.
     */
    private boolean noAccounts = false;
    /**
     * Last non-null selected account; unlike displayedOutput it is not cleared by a null
     * selection, and every request, operation button and footer action reads its branch and
     * account numbers.
     */
    AccountBalancesDetailMobileOutput selectedAccount;
    private LinearLayout contentLayout;

    /**
     * Static, so one value is shared by every instance and outlives a single activity; any value
     * other than -1 is copied into the list fragment's counter in onLayoutReady.
     */
    public static int pendingAccountIndex = -1;

    /**
     * Account list handed in by applySavedData; getContentConfig checks it for emptiness and
     * createContentView passes it to the list fragment.
     */
    private TransAccountAndCompanyListMobileContainer accountListContainer;


    /**
     * Both createContentView and getContentConfig dereference the stored container, so this has to
     * run before either of them.
     */
    @Override
    public final void applySavedData(BaseOutputBean savedInitialData, BaseOutputBean savedCustomArgs) {
        accountListContainer = (TransAccountAndCompanyListMobileContainer) savedInitialData;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // Records which submenu entry and title belong to this page; onPageResume writes the same
        // two keys again so they are restored when the page comes back to the front.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalancesforcorp"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.acc_tab_account_balances_for_corporate));
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        // ---- ADD HEADER BUTTONS ---- //
        if (!noAccounts) {
            // Search is offered only when there are accounts, while the ADD button below is added
            // in every case; the tag strings are the values onHeaderButtonClicked compares
            // against.
            BaseActivity.HeaderButton headerButtonSearch = new BaseActivity.HeaderButton();
            headerButtonSearch.iconResId = R.drawable.iuu_btn_search;
            headerButtonSearch.tag = "SEARCH";
            headerButtons.put("SEARCH", headerButtonSearch);
        }

        final BaseActivity.HeaderButton headerButtonAdd = new BaseActivity.HeaderButton();
        headerButtonAdd.iconResId = R.drawable.iuu_todo_menu_add;
        headerButtonAdd.tag = "ADD";
        headerButtons.put("ADD", headerButtonAdd);
        // ---- END ADD HEADER BUTTONS ---- //

        final TabLayout.OnTabSelectedListener tabSelectionListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!tabSwitchEnabled)
                    return;
                // Position 0 is the activities tab added first below; any other position loads the
                // additional information.
                if (tab.getPosition() == 0) {
                    onFirmActivitiesClicked();
                } else
                    onAdditionalInfoClicked();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };

        if (!noAccounts) {
            // Uses contentLayout and noAccounts, so createContentView and getContentConfig must
            // already have run when this method is reached.
            TabLayout tabLayout = (TabLayout) contentLayout.findViewById(R.id.tab_layout);
            tabLayout.setOnTabSelectedListener(tabSelectionListener);

            // tab titles fall back to Turkish when no language preference is stored
            String language = PreferenceStore2.getString3(this, "languagePref");
            // Upper-casing uses the preference's locale because the result depends on language:
            // under "tr" a lowercase i becomes a dotted capital İ rather than I. Passing true
            // makes this the selected tab as it is added.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(getResources().getString(R.string.acc_tab_activity).toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)))), true);
            String secondLanguage = PreferenceStore2.getString3(this, "languagePref");
            // Added with false so the activities tab stays the selected one.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(getResources().getString(R.string.acc_additional_information).toUpperCase(new Locale(TextUtils.isEmpty(secondLanguage) ? "tr" : secondLanguage)))), false);

            // Both fragments are declared in the inflated layout, so looking them up by id works
            // only after createContentView has inflated it.
            detailFragment = (AccountDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.accountDetailFragment_corporate);
            activitiesFragment = (AccountActivitiesFragment) getSupportFragmentManager().findFragmentById(R.id.accountActivitiesFragment_corporate);


            // Writes the stored index into element 0 of the array returned by the list fragment's
            // getCounter.
            if (pendingAccountIndex != -1)
                AccountBalancesListFragmentForCorporate.getCounter()[0] = pendingAccountIndex;
        }
    }

    @Override
    public final View createContentView() {
        // The content is a full-size LinearLayout with weight 1 into which the corporate layout is
        // inflated; onPageResume builds the same tree again when it has to recreate the view.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        contentLayout = new LinearLayout(this);
        contentLayout.setBackgroundResource(R.drawable.bg);
        contentLayout.setLayoutParams(contentParams);
        View.inflate(this, R.layout.accountbalancefragmentforcorporate,
                contentLayout);


        // The list fragment lives in the layout just inflated, so it can only be found after
        // View.inflate; the two false arguments are passed to showAccountList as they stand.
        balanceListFragment = (AccountBalancesListFragmentForCorporate) getSupportFragmentManager().findFragmentById(R.id.accountBalance_fragment_corporate);

        balanceListFragment.showAccountList(accountListContainer, false, false);


        return contentLayout;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Reset first so each call starts from "has accounts"; a missing model, a missing list and
        // an empty list all count as no accounts.
        noAccounts = false;

        if (accountListContainer.transAccountMobileModelOutput ==
                null
                || accountListContainer.transAccountMobileModelOutput.transAccounts == null ||
                accountListContainer.transAccountMobileModelOutput.transAccounts.size() == 0)
            noAccounts = true;


        // noAccounts is handed over as the first argument of the empty-state model; the remaining
        // arguments are fixed values.
        return new EmptyStateModel(noAccounts, 2131103055, R.drawable.iuu_btn_back, false);
    }

    @Override
    protected final void onPageResume() {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalancesforcorp"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.acc_tab_account_balances_for_corporate));

        // The view is rebuilt only when the inherited refreshable flag is set and contentLayout is
        // null; in every other case resuming changes nothing but the two SessionStore entries.
        if (refreshable && contentLayout == null) {
            // ---- CREATE CONTENT VIEW ---- //

            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            contentLayout = new LinearLayout(this);
            contentLayout.setBackgroundResource(R.drawable.bg);
            contentLayout.setLayoutParams(contentParams);
            View.inflate(this, R.layout.accountbalancefragmentforcorporate,
                    contentLayout);
            // The new tree replaces every child of the current content view, which is cast to
            // LinearLayout and so has to be one.
            LinearLayout destLayout = contentLayout;

            // END CREATE CONTENT VIEW


            // ---- REPLACE CONTENT VIEW ---- //
            ((LinearLayout) getCurrentContentView()).removeAllViews();
            ((LinearLayout) getCurrentContentView()).addView(destLayout);
            // END REPLACE CONTENT VIEW


            // ---- REFRESH ACTIVITY ---- //
            balanceListFragment = (AccountBalancesListFragmentForCorporate) getSupportFragmentManager().findFragmentById(R.id.accountBalance_fragment_corporate);
            // END REFRESH ACTIVITY
        }
    }

    /**
     * Builds the custom view for one tab: single-line centered text at 17 scaled pixels (unit 2 is
     * TypedValue.COMPLEX_UNIT_SP) with a color state list, so the text color can change with the
     * view's state.
     */
    private TextView createTabView(final String tabText) {
        TextView textView = new TextView(this);
        textView.setFocusable(true);
        textView.setText(tabText);
        textView.setTextSize(2, 17f);
        FontHelper.applySansSerif(textView);
        textView.setTextColor(getResources().getColorStateList(R.color.pfm_category_planning_tabTextColor));
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Fills the operation buttons in a fixed order, pull money, invest money, close account, each
     * taking the next free slot of buttonIds. Example: pull off, invest on and not hidden, close
     * on puts invest in the first button and close in the second while the third stays hidden. The
     * click listeners read selectedAccount at click time rather than the account argument.
     */
    private void setupOperationButtons(final AccountBalancesDetailMobileOutput account) {
        int index = 0;
        int[] buttonIds = new int[]{R.id.first_button, R.id.second_button, R.id.third_button};
        ViewGroup buttonLayout = (ViewGroup) contentLayout.findViewById(
                R.id.account_operations_buttons_layout);

        // The display size is read on each call, so the choice between the inner and outer button
        // sets follows the orientation at the moment of the call.
        final int[] size = ScreenUtils.getDisplaySize(this);

        // landscape uses the outer button set
        if ((size[0] > size[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
            buttonIds = new int[]{R.id.first_button_out, R.id.second_button_out, R.id.third_button_out};
            buttonLayout = (ViewGroup) contentLayout.findViewById(
                    R.id.account_operations_buttons_layout_out);
        }

        // Both button sets and both containers are hidden first, so buttons left from a previous
        // account or from the other orientation do not stay visible.
        contentLayout.findViewById(R.id.first_button).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.second_button).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.third_button).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.first_button_out).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.second_button_out).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.third_button_out).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.account_operations_buttons_layout).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.account_operations_buttons_layout_out).setVisibility(View.GONE);

        // With none of the three flags set, the chosen container stays hidden and no listener is
        // attached.
        if (!(account.etimeCloseAccFlg || account.etimeInvestMoneyFlg || account.etimePullMoneyFlg)) {
            buttonLayout.setVisibility(View.GONE);
            return;
        } else
            buttonLayout.setVisibility(View.VISIBLE);

        if (account.etimePullMoneyFlg) {
            contentLayout.findViewById(buttonIds[index]).setVisibility(View.VISIBLE);
            ((Button) contentLayout.findViewById(buttonIds[index])).setText(R.string.etime_deposit_pull_money);
            contentLayout.findViewById(buttonIds[index]).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    // The activity is passed inside a WeakReference, which does not keep it from
                    // being garbage-collected while the navigator holds it.
                    EtimeDepositNavigator.openPullMoney(selectedAccount.accountNumber,
                            selectedAccount.branchNumber,
                            "FROM_ACCOUNTS",
                            new WeakReference<>(AccountBalancesMasterFragmentForCorporateActivity.this));
                }
            });
            // Moves to the next slot; at most three buttons can be filled, matching the three ids.
            index++;
        }

        // hideInvestMoneyButton suppresses this button even when the flag allows investing; the
        // container was already made visible by the flag check above.
        if (account.etimeInvestMoneyFlg && !account.hideInvestMoneyButton) {
            contentLayout.findViewById(buttonIds[index]).setVisibility(View.VISIBLE);
            ((Button) contentLayout.findViewById(buttonIds[index])).setText(R.string.etime_deposit_invest_money);
            contentLayout.findViewById(buttonIds[index]).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    EtimeDepositNavigator.openInvestMoney(selectedAccount.accountNumber,
                            selectedAccount.branchNumber,
                            "FROM_ACCOUNTS",
                            new WeakReference<>(AccountBalancesMasterFragmentForCorporateActivity.this));
                }
            });
            index++;
        }

        // Close account is the last option, so index is not advanced after it.
        if (account.etimeCloseAccFlg) {
            contentLayout.findViewById(buttonIds[index]).setVisibility(View.VISIBLE);
            ((Button) contentLayout.findViewById(buttonIds[index])).setText(R.string.etime_deposit_close_account);
            contentLayout.findViewById(buttonIds[index]).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    EtimeDepositNavigator.openCloseAccount(selectedAccount.accountNumber,
                            selectedAccount.branchNumber,
                            "FROM_ACCOUNTS",
                            new WeakReference<>(AccountBalancesMasterFragmentForCorporateActivity.this));
                }
            });
        }
    }


    @Override
    public final void onAccountSelected(final AccountBalancesDetailMobileOutput account) {
        // Stored before the null check, so a null selection also clears what the SEARCH button
        // works on.
        this.displayedOutput = account;
        // A null account hides the right pane with INVISIBLE, which keeps its space in the layout,
        // and hides both button containers; selectedAccount keeps its earlier value.
        if (account == null) {
            ((LinearLayout) contentLayout.findViewById(R.id.right_pane_corporate)).setVisibility(View.INVISIBLE);
            ((ViewGroup) contentLayout.findViewById(R.id.account_operations_buttons_layout)).setVisibility(View.GONE);
            ((ViewGroup) contentLayout.findViewById(R.id.account_operations_buttons_layout_out)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) contentLayout.findViewById(R.id.right_pane_corporate)).setVisibility(View.VISIBLE);
            selectedAccount = account;
            // On tablets the list pane width is set from the display width: 3/10 when the first
            // reported dimension is larger, otherwise 4/10. The multiplication runs first, so a
            // 1280-pixel width gives 1280 * 3 / 10 = 384 pixels and an 800-pixel width gives 800 *
            // 4 / 10 = 320.
            if (GBApplication.isTablet()) {
                final int[] size = ScreenUtils.getDisplaySize(this);
                if ((size[0] > size[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    contentLayout.findViewById(R.id.accountBalance_fragment_corporate)
                            .getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                } else {
                    final int[] size2 = ScreenUtils.getDisplaySize(this);
                    if ((size2[0] > size2[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        contentLayout
                                .findViewById(R.id.accountBalance_fragment_corporate)
                                .getLayoutParams().width = getWindowManager()
                                .getDefaultDisplay().getWidth()
                                * 4 / 10;
                    }
                }
            }
            // The first selection loads activities directly and enables tab switching. firstLoad
            // and the tab lock are cleared as soon as the request is launched, not when it succeeds, so a
            // second selection made before the response arrives takes the tab-based path below.
            if (firstLoad) {
                final AccountActivityMobileInput input = new AccountActivityMobileInput();
                input.branchNum = selectedAccount.branchNumber;
                input.accountNum = selectedAccount.accountNumber;
                // The argument after the callback is null and error handling uses the default
                // behaviour; only the success callback touches the activities fragment.
                new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new AccountActivityEntryMapping(), new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(final BaseOutputBean output) {
                        ((LinearLayout) contentLayout.findViewById(R.id.right_pane_corporate)).setVisibility(View.VISIBLE);
                        // --- ACTIVITIES FRAGMENT --- //
                        activitiesFragment.pageOutput = buildActivitiesPageOutput(selectedAccount);
                        // The cast assumes the service chosen by AccountActivityEntryMapping
                        // answers with an AccountActivityEntryMobileOutput.
                        activitiesFragment.entryOutput = (AccountActivityEntryMobileOutput) output;
                        activitiesFragment.refreshViews();
                        // --- END ACTIVITIES FRAGMENT --- //
                        tabSwitchEnabled = true;
                    }

                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                firstLoad = false;
                tabSwitchEnabled = true;
            } else {
                // Later selections reload whatever the selected tab shows, so changing account
                // keeps the user on activities or on additional information.
                TabLayout tabs = (TabLayout) contentLayout.findViewById(R.id.tab_layout);
                int selected = tabs.getSelectedTabPosition();
                if (selected == 0) {
                    onFirmActivitiesClicked();
                } else {
                    onAdditionalInfoClicked();
                }
            }
            // Buttons are laid out for every non-null selection, whichever path loaded the pane.
            setupOperationButtons(account);
        }
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Redoes the orientation-dependent work when the configuration changes: the button set is
        // chosen again for selectedAccount and the list width is recomputed.
        super.onConfigurationChanged(newConfig);
        if (!noAccounts) {
            if (selectedAccount != null)
                setupOperationButtons(selectedAccount);

            // Same width rule as onAccountSelected but applied here without the tablet check; a
            // 1920-pixel wide display, for example, gives 1920 * 3 / 10 = 576 pixels.
            View listView = contentLayout.findViewById(R.id.accountBalance_fragment_corporate);
            if (listView != null) {
                final int[] size = ScreenUtils.getDisplaySize(this);
                if ((size[0] > size[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    listView.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                } else {
                    final int[] size2 = ScreenUtils.getDisplaySize(this);
                    if ((size2[0] > size2[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        listView.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    }
                }
            }
        }
    }

    /**
     * Builds the activities header from the account's four display cells and its first currency;
     * the branch is formatted with the pattern "##000" and the account number goes through
     * toString, so accountNumber must not be null.
     */
    private static MyAccountActivitiesMobilePageOutput buildActivitiesPageOutput(
            AccountBalancesDetailMobileOutput account) {
        MyAccountActivitiesMobilePageOutput pageOutput = new MyAccountActivitiesMobilePageOutput();
        pageOutput.headerData = new AccountDetailHeaderOutput();
        pageOutput.headerData.firstRowLeft = account.firstRowLeft;
        pageOutput.headerData.firstRowRight = account.firstRowRight;
        pageOutput.headerData.secondRowLeft = account.secondRowLeft;
        pageOutput.headerData.secondRowRight = account.secondRowRight;
        pageOutput.headerData.currency = account.curr1;
        pageOutput.passedBranch = NumberFormatter.format(account.branchNumber, "##000");
        pageOutput.passedAccount = account.accountNumber.toString();
        return pageOutput;

    }

    /**
     * Requests the details of selectedAccount, so it must not run before an account is selected;
     * tab clicks are held back until then by tabSwitchEnabled.
     */
    public final void onAdditionalInfoClicked() {
        AccountDetailMobileInput input = new AccountDetailMobileInput();
        input.branchNum = selectedAccount.branchNumber;
        input.accountNum = selectedAccount.accountNumber;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input,
                new AccountDetailMobileScreen(), new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(final BaseOutputBean output) {

                        // The page output carries both the formatted strings and the raw numbers
                        // for branch and account.
                        MyAccountDetailsMobilePageOutput pageOutput = new MyAccountDetailsMobilePageOutput();
                        pageOutput.branchStr = NumberFormatter.format(selectedAccount.branchNumber, "##000");
                        pageOutput.branchNum = selectedAccount.branchNumber;
                        pageOutput.accountStr = selectedAccount.accountNumber.toString();
                        pageOutput.accountNum = selectedAccount.accountNumber;
                        // The page output and raw output are also put in SessionStore under
                        // "PAGE_OUTPUT" and "OUTPUT" before the details fragment is bound.
                        SessionStore.put("PAGE_OUTPUT", pageOutput);

                        SessionStore.put("OUTPUT", output);
                        // The cast assumes AccountDetailMobileScreen yields an
                        // AccountDetailMobileOutput.
                        AccountDetailMobileOutput accountOutput = (AccountDetailMobileOutput) output;
                        detailFragment.pageOutput = pageOutput;
                        detailFragment.accountOutput = accountOutput;
                        detailFragment.bindAccountDetails(accountOutput);

                        LinearLayout detailFrag = (LinearLayout) contentLayout.findViewById(R.id.detailLayout_corporate);
                        LinearLayout actFrag = (LinearLayout) contentLayout.findViewById(R.id.activitiesLayout_corporate);

                        // Visibility follows the tab selected when the response arrives, not when
                        // the request was sent, so a tab switched in between decides which pane is
                        // shown.
                        TabLayout tabs = (TabLayout) contentLayout.findViewById(R.id.tab_layout);
                        int selected = tabs.getSelectedTabPosition();

                        if (selected == 0) {
                            actFrag.setVisibility(View.VISIBLE);
                            detailFrag.setVisibility(View.GONE);
                        } else {
                            actFrag.setVisibility(View.GONE);
                            detailFrag.setVisibility(View.VISIBLE);
                        }
                    }

                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    /**
     * Reloads the activity list of selectedAccount; like onAdditionalInfoClicked it requires a
     * selected account.
     */
    public final void onFirmActivitiesClicked() {
        AccountActivityMobileInput input = new AccountActivityMobileInput();
        input.branchNum = selectedAccount.branchNumber;
        input.accountNum = selectedAccount.accountNumber;

        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(input, new AccountActivityEntryMapping(),
                        new ServiceLauncher.SuccessCallback() {

                            @Override
                            public void onSuccess(final BaseOutputBean output) {
                                // --- ACTIVITIES FRAGMENT --- //
                                activitiesFragment.pageOutput = buildActivitiesPageOutput(selectedAccount);
                                activitiesFragment.entryOutput = (AccountActivityEntryMobileOutput) output;
                                activitiesFragment.refreshViews();

                                LinearLayout detailFrag = (LinearLayout) contentLayout.findViewById(R.id.detailLayout_corporate);
                                LinearLayout actFrag = (LinearLayout) contentLayout.findViewById(R.id.activitiesLayout_corporate);

                                // As in onAdditionalInfoClicked, the pane shown follows the tab
                                // selected at response time.
                                TabLayout tabs = (TabLayout) contentLayout.findViewById(R.id.tab_layout);
                                int selected = tabs.getSelectedTabPosition();

                                if (selected == 0) {
                                    actFrag.setVisibility(View.VISIBLE);
                                    detailFrag.setVisibility(View.GONE);
                                } else {
                                    actFrag.setVisibility(View.GONE);
                                    detailFrag.setVisibility(View.VISIBLE);
                                }
                                // --- END ACTIVITIES FRAGMENT --- //
                            }

                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


    }

    /**
     * Required by PopupWindow.OnDismissListener; dismissing a popup needs no work here.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public final void onAccountActivityClick() {
    }

    /**
     * Footer callbacks from the details fragment open the same deposit flows as the operation
     * buttons, with the same "FROM_ACCOUNTS" source tag, and each reads selectedAccount.
     */
    @Override
    public final void onPullMoneyClick() {
        EtimeDepositNavigator.openPullMoney(selectedAccount.accountNumber,
                selectedAccount.branchNumber,
                "FROM_ACCOUNTS",
                new WeakReference<>(this));
    }

    @Override
    public final void onInvestMoneyClick() {
        EtimeDepositNavigator.openInvestMoney(selectedAccount.accountNumber,
                selectedAccount.branchNumber,
                "FROM_ACCOUNTS",
                new WeakReference<>(this));
    }

    @Override
    public final void onDepositOrderClick() {
        return;
    }

    @Override
    public final void onCloseAccountClick() {
        EtimeDepositNavigator.openCloseAccount(selectedAccount.accountNumber,
                selectedAccount.branchNumber,
                "FROM_ACCOUNTS",
                new WeakReference<>(this));
    }

    /**
     * Adds two entries, share by email and copy, both using the pressed view's id as item id with
     * orders 0 and 1; both handlers cast the view to GBTextView, so only such views should be
     * registered.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, final View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.add(0, view.getId(), 0, getResources().getString(R.string.share_email)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                GBTextView textView = (GBTextView)view;
                // The message/rfc822 type steers the chooser toward email apps; the view's text
                // becomes the body and the share label doubles as subject and chooser title.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.SUBJECT", AccountBalancesMasterFragmentForCorporateActivity.this.getResources().getString(R.string.share_email));
                intent.putExtra("android.intent.extra.TEXT", textView.getText());
                try
                {
                    AccountBalancesMasterFragmentForCorporateActivity.this.startActivity(Intent.createChooser(intent, AccountBalancesMasterFragmentForCorporateActivity.this.getResources().getString(R.string.share_email)));
                }
                catch (ActivityNotFoundException e)
                {
                    // When no app can take the intent, an OK dialog reports the error and its
                    // button only dismisses it.
                    final GTDialog dialog = GTDialog.newInstance(AccountBalancesMasterFragmentForCorporateActivity.this.getResources().getString(R.string.share_email_err), "", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                    dialog.buttonListener = new GTDialog.ButtonListener()
                    {
                        @Override
                        public final void onButtonClick(int which)
                        {
                            dialog.dismiss();
                        }
                    };
                    // The dialog is shown only while the activity is not stopped, since committing
                    // a fragment dialog after state is saved can throw; any throw from show is
                    // swallowed.
                    if (AccountBalancesMasterFragmentForCorporateActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        try {
                            dialog.show(((FragmentActivity) AccountBalancesMasterFragmentForCorporateActivity.this).getSupportFragmentManager(),
                                    "SEND_EMAIL_ERR_DIALOG");
                        } catch (Throwable ignored) {
                            // a failure to show the error dialog is ignored
                        }
                    }
                }
                // Returning false leaves the item unconsumed, so normal context-item handling
                // still runs afterwards.
                return false;
            }
        });
        menu.add(0, view.getId(), 1, getResources().getString(R.string.share_copy_clipboard)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Copies the text with the android.text ClipboardManager, obtained under the
                // "clipboard" system service name.
                GBTextView textView = (GBTextView)view;
                ((ClipboardManager)AccountBalancesMasterFragmentForCorporateActivity.this.getSystemService("clipboard")).setText(textView.getText());
                return false;
            }
        });
    }

    // --- HEADER BUTTONS --- //
    @Override
    protected final void onHeaderButtonClicked(final String tag) {
        // The base handler runs first for every tag.
        super.onHeaderButtonClicked(tag);
        if ("ADD".equals(tag)) {
            // ADD opens the transaction hub of application type under parent item 37, flagged as
            // coming from the account page, with its own title and the request code registered for
            // the hub's page key.
            TransactionHubViewInitializationParameters transactionsViewparameters = new TransactionHubViewInitializationParameters();
            transactionsViewparameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
            transactionsViewparameters.parentHubItemKey = 37;
            transactionsViewparameters.fromAccountPage = true;
            transactionsViewparameters.fromMarketInfoPage = false;
            transactionsViewparameters.customPageTitle = this.getResources().getString(R.string.acc_new_service_title);

            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            navigator.navigateToPage("cs//transactionhubview",
                    transactionsViewparameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));

        } else if ("SEARCH".equals(tag) && displayedOutput != null) {
            // SEARCH only replaces the activities fragment's page output with one built from
            // displayedOutput; nothing happens when no account is displayed.
            activitiesFragment.setPageOutput(buildActivitiesPageOutput(displayedOutput));
        }
    }

}
