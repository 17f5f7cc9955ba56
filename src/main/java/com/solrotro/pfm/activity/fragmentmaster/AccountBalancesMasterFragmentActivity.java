/*
 * Shows a list of account balances next to detail panes for the picked account. Choosing an
 * account in the list fragment stores it in balanceDetail, sizes the list pane on tablets, then
 * asks AccountDetailNavigator for either the account's activities or its additional details and
 * hands the response to the matching fragment. A two-tab TabLayout picks the visible pane, and its
 * listener repeats the fetch for the chosen tab once tabSelectionEnabled is set. onPageResume
 * reloads the balance list whenever refreshable is set, and the flags in outputContainer decide
 * whether header buttons, tabs and fragments are wired at all. The static fields selectedIndex and
 * dialogShown carry selection and popup state between instances and are reset in onPageDestroy.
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
import com.solrotro.pfm.fragments.AccountBalanceListFragment;
import com.solrotro.pfm.fragments.AccountDetailsFragment;
import com.solrotro.pfm.input.accountbalances.AccountBalancesMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailHeaderOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.AccountActivityEntryMapping;
import app.core.AccountBalancesBinding;
import app.core.AccountDetailMobileScreen;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.EtimeDepositNavigator;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.StateFlags;
import app.core.ScreenUtils;
import app.core.SubMenuItem;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.FontHelper;

public class AccountBalancesMasterFragmentActivity extends BaseAppStepActivity implements AccountBalanceListFragment.OnAccountBalanceSelectedListener, AccountDetailsFragment.FooterActionListener, PopupWindow.OnDismissListener
{
    /**
     * Index of the preselected account, shared by every instance; -1 means none. The static block,
     * onPageDestroy and a refresh in onPageResume all set it to -1, and onLayoutReady may
     * overwrite it from SessionStore before copying it into the list fragment.
     */
    public static int selectedIndex;
    public static String itemKey;
    /**
     * Shared popup flag. It is cleared by the static block, by onPageDestroy and by onDismiss when
     * the popup closes.
     */
    public static boolean dialogShown;
    /**
     * The account picked last. It stays null until onAccountBalanceDetailShown gets a non-null
     * value. The tab fetches, the footer actions and the operation button clicks all read this
     * field when they run, not a copy taken earlier.
     */
    AccountBalancesDetailMobileOutput balanceDetail;
    private LinearLayout fragmentContainer;
    private AccountDetailsFragment detailFragment;
    AccountBalanceListFragment balanceListFragment;
    AccountActivitiesFragment activitiesFragment;
    /**
     * Balance response that the screen layout depends on. It is set by applySavedData or by the
     * success callback in onPageResume. onLayoutReady, onConfigurationChanged and getContentConfig
     * read its flags with no null check, so it has to be set before any of them runs.
     */
    private AccountBalancesMobileOutputContainer outputContainer;
    /**
     * True until the first account is picked. That first pick fetches activities directly, without
     * the tab listener; every later pick goes through the currently selected tab.
     */
    public boolean loadActivitiesFirst;
    /**
     * Stays false until the first activity request is launched. Adding a tab with setSelected true
     * fires onTabSelected, and that happens before any account is picked, so this guard stops a
     * request that would read a null balanceDetail.
     */
    public boolean tabSelectionEnabled;

    public AccountBalancesMasterFragmentActivity()
    {
        this.loadActivitiesFirst = true;
        this.tabSelectionEnabled = false;
    }

    /**
     * Builds the header buttons, then wires the list fragment, the tabs and both detail fragments.
     * SEARCH is added only when products exist and are not all zero. ADD is added in every case.
     */
    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        if (!this.outputContainer.noProductExists && !this.outputContainer.allZero) {
            final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = "SEARCH";
            headerButton.iconResId = 2130837727;
            this.headerButtons.put("SEARCH", headerButton);
        }
        final BaseActivity.HeaderButton headerButton2 = new BaseActivity.HeaderButton();
        headerButton2.tag = "ADD";
        headerButton2.iconResId = 2130837978;
        this.headerButtons.put("ADD", headerButton2);
        // Fragments and tabs are touched only when real content is shown. With noProductExists or
        // allZero set, getContentConfig returns an empty-state model instead.
        if (!this.outputContainer.noProductExists && !this.outputContainer.allZero) {
            (this.balanceListFragment = (AccountBalanceListFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountBalance_fragment)).updateContainer(this.outputContainer);
            final TabLayout tabLayout = (TabLayout)this.fragmentContainer.findViewById(R.id.tab_layout);
            // Tab position 0 fetches activities. Any other position fetches additional details.
            // The same listener is installed again when onPageResume rebuilds the views.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabSelected(final TabLayout.Tab tab) {
                    if (!AccountBalancesMasterFragmentActivity.this.tabSelectionEnabled) {
                        return;
                    }
                    if (tab.getPosition() == 0) {
                        AccountBalancesMasterFragmentActivity.this.onFirmActivitiesClicked();
                        return;
                    }
                    AccountBalancesMasterFragmentActivity.this.onAdditionalInfoClicked();
                }
                
                @Override
                public final void onTabUnselected(final TabLayout.Tab tab) {
                }
                
                @Override
                public final void onTabReselected(final TabLayout.Tab tab) {
                }
            });
            // Labels are upper-cased with the locale from "languagePref", or with "tr" when that
            // preference is null or empty. The locale changes the result: in Turkish, "i" becomes
            // "İ" rather than "I".
            final String language = PreferenceStore2.getString3(this, "languagePref");
            tabLayout.addTab(tabLayout.newTab().setCustomView((View)this.createTabView(this.getResources().getString(2131099819).toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)))), true);
            final String language2 = PreferenceStore2.getString3(this, "languagePref");
            // The second tab is added unselected, so position 0 (activities) starts out as the
            // selected tab.
            tabLayout.addTab(tabLayout.newTab().setCustomView((View)this.createTabView(this.getResources().getString(2131099817).toUpperCase(new Locale(TextUtils.isEmpty(language2) ? "tr" : language2)))), false);
            this.detailFragment = (AccountDetailsFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountDetailFragment);
            this.activitiesFragment = (AccountActivitiesFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountActivitiesFragment);
            final Object value;
            // A "SELECTED" value in SessionStore overrides the static index. It must be an Integer
            // or the cast fails.
            if ((value = SessionStore.get("SELECTED")) != null) {
                AccountBalancesMasterFragmentActivity.selectedIndex = (Integer)value;
            }
            // A value of -1 means no stored selection, and the list fragment keeps its own index.
            // Any other value goes into the shared selectedIndices[0] slot that the list fragment
            // reads.
            if (AccountBalancesMasterFragmentActivity.selectedIndex != -1) {
                AccountBalanceListFragment.selectedIndices[0] = AccountBalancesMasterFragmentActivity.selectedIndex;
            }
        }
    }

    @Override
    public final View createContentView() {
        // The root fills its parent with weight 1. fragmentContainer stays the view that later
        // findViewById calls search for the tabs, panes and list fragment.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        (this.fragmentContainer = new LinearLayout(this)).setBackgroundResource(2130837609);
        this.fragmentContainer.setLayoutParams(layoutParams);
        View.inflate(this, R.layout.accountbalancefragment, this.fragmentContainer);
        return this.fragmentContainer;
    }

    @Override
    public final void onBundleReady(final Bundle bundle) {
        // Publishes this screen's submenu entry and title to SessionStore. onPageResume publishes
        // them again on every resume.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", this.getResources().getString(2131099865));
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
        SessionStore.put("SUB_MENU_TITLE", this.getResources().getString(2131099865));
        // When refreshable is set, the selection state is reset and the balance list is requested
        // again. When it is not set, a resume only republishes the submenu entries.
        if (this.refreshable) {
            // Rebuilds the same view tree that createContentView and onLayoutReady produce, and
            // swaps it into the current content view. The list fragment gets no container here; it
            // only receives one when the balance request below succeeds.
            if (this.fragmentContainer == null) {
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                (this.fragmentContainer = new LinearLayout(this)).setBackgroundResource(2130837609);
                this.fragmentContainer.setLayoutParams(layoutParams);
                View.inflate(this, R.layout.accountbalancefragment, this.fragmentContainer);
                final LinearLayout fragmentContainer = this.fragmentContainer;
                ((LinearLayout)this.getCurrentContentView()).removeAllViews();
                ((LinearLayout)this.getCurrentContentView()).addView(fragmentContainer);
                this.balanceListFragment = (AccountBalanceListFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountBalance_fragment);
                final TabLayout tabLayout = (TabLayout)this.fragmentContainer.findViewById(R.id.tab_layout);
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public final void onTabSelected(final TabLayout.Tab tab) {
                        if (!AccountBalancesMasterFragmentActivity.this.tabSelectionEnabled) {
                            return;
                        }
                        if (tab.getPosition() == 0) {
                            AccountBalancesMasterFragmentActivity.this.onFirmActivitiesClicked();
                            return;
                        }
                        AccountBalancesMasterFragmentActivity.this.onAdditionalInfoClicked();
                    }
                    
                    @Override
                    public final void onTabUnselected(final TabLayout.Tab tab) {
                    }
                    
                    @Override
                    public final void onTabReselected(final TabLayout.Tab tab) {
                    }
                });
                final String language = PreferenceStore2.getString3(this, "languagePref");
                tabLayout.addTab(tabLayout.newTab().setCustomView((View)this.createTabView(this.getResources().getString(2131099819).toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)))), true);
                final String language2 = PreferenceStore2.getString3(this, "languagePref");
                tabLayout.addTab(tabLayout.newTab().setCustomView((View)this.createTabView(this.getResources().getString(2131099817).toUpperCase(new Locale(TextUtils.isEmpty(language2) ? "tr" : language2)))), false);
                this.detailFragment = (AccountDetailsFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountDetailFragment);
                this.activitiesFragment = (AccountActivitiesFragment)this.getSupportFragmentManager().findFragmentById(R.id.accountActivitiesFragment);
            }
            // Resets the shared selection state so the reloaded list starts fresh: firstLoad is
            // true, no preselected index, and both selectedIndices slots are 0.
            AccountBalanceListFragment.firstLoad = true;
            AccountBalancesMasterFragmentActivity.selectedIndex = -1;
            AccountBalanceListFragment.selectedIndices = new int[2];
            AccountBalanceListFragment.selectedIndices[0] = 0;
            AccountBalanceListFragment.selectedIndices[1] = 0;
            // Credit accounts are excluded from the request. When the page was opened from a
            // notification, that flag and the instance id are sent along.
            final AccountBalancesMobileInput accountBalancesMobileInput = new AccountBalancesMobileInput();
            accountBalancesMobileInput.creditAccountsShown = false;
            if (this.fromNotification) {
                accountBalancesMobileInput.setFromNtfctn(true);
                accountBalancesMobileInput.setNtfInstanceId(this.notificationInstanceId);
            }
            // On success, the new container replaces outputContainer and is pushed into the list
            // fragment. No failure callback is passed, so errors use the default handling.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(accountBalancesMobileInput, new AccountBalancesBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    AccountBalancesMasterFragmentActivity.this.outputContainer = (AccountBalancesMobileOutputContainer)baseOutputBean;
                    AccountBalancesMasterFragmentActivity.this.balanceListFragment.updateContainer(AccountBalancesMasterFragmentActivity.this.outputContainer);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // Cleared right after the request is launched, not in the callback. A later resume
            // therefore does not request again, whatever this request's result.
            this.refreshable = false;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!this.outputContainer.noProductExists && !this.outputContainer.allZero) {
            if (this.balanceDetail != null) {
                this.updateOperationButtons(this.balanceDetail);
            }
            final View viewById = this.fragmentContainer.findViewById(R.id.accountBalance_fragment);
            if (viewById != null) {
                final int[] screenSize = ScreenUtils.getDisplaySize(this);
                // Landscape here means width greater than height. A square display counts as
                // portrait.
                if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    viewById.getLayoutParams().width = this.getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                }
                else {
                    final int[] screenSize2 = ScreenUtils.getDisplaySize(this);
                    if ((screenSize2[0] > screenSize2[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        viewById.getLayoutParams().width = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    }
                }
            }
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        if (this.outputContainer.noProductExists) {
            return new EmptyStateModel(true, 2131103055, 2130838232, false);
        }
        if (this.outputContainer.allZero) {
            return new EmptyStateModel(true, 2131100313, 2130838232, false);
        }
        return new EmptyStateModel(false, 2131100313, 2130838232, false);
    }

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // Only the first bean is used, as the balance container. The second argument is ignored.
        this.outputContainer = (AccountBalancesMobileOutputContainer)baseOutputBean;
    }

    private GBTextView createTabView(final String s) {
        // Builds a focusable, single-line, centred tab label. Text size unit 2 is
        // TypedValue.COMPLEX_UNIT_SP, so the label is 17sp, using the app's sans-serif font and a
        // colour state list.
        final GBTextView gbTextView = new GBTextView(this);
        gbTextView.setFocusable(true);
        gbTextView.setText((CharSequence)s);
        gbTextView.setTextSize(2, 17.0f);
        FontHelper.applySansSerif(gbTextView);
        gbTextView.setTextColor(this.getResources().getColorStateList(2131493204));
        gbTextView.setMaxLines(1);
        gbTextView.setSingleLine(true);
        gbTextView.setGravity(Gravity.CENTER);
        return gbTextView;
    }

    /**
     * Hides all six buttons and both rows first, then fills only the row that matches the
     * orientation. Slots are filled in the order pull, invest, close, so visible buttons are
     * packed from the first slot. For example, pull false, invest true, close true puts invest in
     * slot 0 and close in slot 1, and slot 2 stays hidden. With at most three flags, index never
     * goes past 2.
     */
    private void updateOperationButtons(final AccountBalancesDetailMobileOutput balanceDetail) {
        int[] array = { R.id.first_button, R.id.second_button, R.id.third_button };
        ViewGroup buttonsLayout = (ViewGroup)this.findViewById(R.id.account_operations_buttons_layout);
        // a screen wider than tall uses the outer button row
        final int[] screenSize = ScreenUtils.getDisplaySize(this);
        if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
            array = new int[] { R.id.first_button_out, R.id.second_button_out, R.id.third_button_out };
            buttonsLayout = (ViewGroup)this.findViewById(R.id.account_operations_buttons_layout_out);
        }
        this.findViewById(R.id.first_button).setVisibility(View.GONE);
        this.findViewById(R.id.second_button).setVisibility(View.GONE);
        this.findViewById(R.id.third_button).setVisibility(View.GONE);
        this.findViewById(R.id.first_button_out).setVisibility(View.GONE);
        this.findViewById(R.id.second_button_out).setVisibility(View.GONE);
        this.findViewById(R.id.third_button_out).setVisibility(View.GONE);
        this.findViewById(R.id.account_operations_buttons_layout).setVisibility(View.GONE);
        this.findViewById(R.id.account_operations_buttons_layout_out).setVisibility(View.GONE);
        // If none of the three etime flags is set, the chosen row stays hidden.
        if (balanceDetail.etimeCloseAccFlg || balanceDetail.etimeInvestMoneyFlg || balanceDetail.etimePullMoneyFlg) {
            buttonsLayout.setVisibility(View.VISIBLE);
            int index = 0;
            if (balanceDetail.etimePullMoneyFlg) {
                this.findViewById(array[index]).setVisibility(View.VISIBLE);
                ((Button)this.findViewById(array[index])).setText(2131101795);
                this.findViewById(array[index]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        final AccountBalancesMasterFragmentActivity activity = AccountBalancesMasterFragmentActivity.this;
                        // The click reads activity.balanceDetail when the button is pressed, so it
                        // acts on the account selected at that moment, not the one passed in.
                        EtimeDepositNavigator.openPullMoney(activity.balanceDetail.accountNumber, activity.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(activity));
                    }
                });
                ++index;
            }
            // The invest button also needs hideInvestMoneyButton to be false. If it is skipped,
            // the close button moves up into its slot.
            if (balanceDetail.etimeInvestMoneyFlg && !balanceDetail.hideInvestMoneyButton) {
                this.findViewById(array[index]).setVisibility(View.VISIBLE);
                ((Button)this.findViewById(array[index])).setText(2131101738);
                this.findViewById(array[index]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        final AccountBalancesMasterFragmentActivity activity = AccountBalancesMasterFragmentActivity.this;
                        EtimeDepositNavigator.openInvestMoney(activity.balanceDetail.accountNumber, activity.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(activity));
                    }
                });
                ++index;
            }
            if (balanceDetail.etimeCloseAccFlg) {
                this.findViewById(array[index]).setVisibility(View.VISIBLE);
                ((Button)this.findViewById(array[index])).setText(2131101728);
                this.findViewById(array[index]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        final AccountBalancesMasterFragmentActivity activity = AccountBalancesMasterFragmentActivity.this;
                        EtimeDepositNavigator.openCloseAccount(activity.balanceDetail.accountNumber, activity.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(activity));
                    }
                });
            }
        }
        else {
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAccountBalanceSelected(final AccountBalancesDetailMobileOutput balanceDetail) {
        // A selection from the list goes through the same path as a detail being shown.
        this.onAccountBalanceDetailShown(balanceDetail);
    }

    @Override
    public final void onAccountBalanceDetailShown(final AccountBalancesDetailMobileOutput balanceDetail) {
        // A null detail is ignored, and the previous selection, panes and buttons stay as they
        // were.
        if (balanceDetail != null) {
            this.balanceDetail = balanceDetail;
            // Only tablets resize the list pane, using the same 3/10 and 4/10 split as
            // onConfigurationChanged.
            if (GBApplication.isTablet()) {
                final int[] screenSize = ScreenUtils.getDisplaySize(this);
                if ((screenSize[0] > screenSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    this.fragmentContainer.findViewById(R.id.accountBalance_fragment).getLayoutParams().width = this.getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                }
                else {
                    final int[] screenSize2 = ScreenUtils.getDisplaySize(this);
                    if ((screenSize2[0] > screenSize2[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        this.fragmentContainer.findViewById(R.id.accountBalance_fragment).getLayoutParams().width = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    }
                }
            }
            // On the first selection, activities are loaded directly and the tabs are unlocked
            // once the request is launched. The header is built from the balanceDetail captured here, not from
            // the field.
            if (this.loadActivitiesFirst) {
                final AccountActivityMobileInput accountActivityMobileInput = new AccountActivityMobileInput();
                accountActivityMobileInput.branchNum = balanceDetail.branchNumber;
                accountActivityMobileInput.accountNum = balanceDetail.accountNumber;
                new AccountDetailNavigator(new WeakReference<>(this)).launch(accountActivityMobileInput, new AccountActivityEntryMapping(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(final BaseOutputBean baseOutputBean) {
                        final AccountActivitiesFragment fragment = AccountBalancesMasterFragmentActivity.this.activitiesFragment;
                        final MyAccountActivitiesMobilePageOutput pageOutput = toActivitiesPageOutput(balanceDetail);
                        final AccountActivityEntryMobileOutput entryOutput = (AccountActivityEntryMobileOutput)baseOutputBean;
                        fragment.pageOutput = pageOutput;
                        fragment.entryOutput = entryOutput;
                        fragment.refreshViews();
                        // The flag is already set synchronously below, right after launch. Setting
                        // it again in the callback does not change the state.
                        AccountBalancesMasterFragmentActivity.this.tabSelectionEnabled = true;
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                // Cleared at once, so later selections re-fetch whichever tab is selected instead
                // of repeating this direct load.
                this.loadActivitiesFirst = false;
                this.tabSelectionEnabled = true;
            }
            else if (((TabLayout)this.fragmentContainer.findViewById(R.id.tab_layout)).getSelectedTabPosition() == 0) {
                this.onFirmActivitiesClicked();
            }
            else {
                this.onAdditionalInfoClicked();
            }
            // The operation buttons are rebuilt for every non-null selection, on both the first
            // and later paths.
            this.updateOperationButtons(balanceDetail);
        }
    }

    static {
        // Sets the initial shared values for the whole process: no preselected index and no popup
        // shown.
        AccountBalancesMasterFragmentActivity.selectedIndex = -1;
        AccountBalancesMasterFragmentActivity.itemKey = "ITEM";
        AccountBalancesMasterFragmentActivity.dialogShown = false;
    }

    @Override
    protected final void onPageDestroy() {
        AccountBalancesMasterFragmentActivity.selectedIndex = -1;
        AccountBalancesMasterFragmentActivity.dialogShown = false;
    }
    
    /**
     * Needs a non-null balanceDetail, because it reads the branch and account numbers right away.
     * The tab guard and the selection path keep it from running before an account is picked.
     */
    public final void onAdditionalInfoClicked() {
        final AccountDetailMobileInput accountDetailMobileInput = new AccountDetailMobileInput();
        accountDetailMobileInput.branchNum = this.balanceDetail.branchNumber;
        accountDetailMobileInput.accountNum = this.balanceDetail.accountNumber;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(accountDetailMobileInput, new AccountDetailMobileScreen(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final MyAccountDetailsMobilePageOutput myAccountDetailsMobilePageOutput = new MyAccountDetailsMobilePageOutput();
                // The page output holds both the formatted branch and account strings and the raw
                // numbers. The strings come from the balanceDetail field at response time.
                myAccountDetailsMobilePageOutput.branchStr = NumberFormatter.format(AccountBalancesMasterFragmentActivity.this.balanceDetail.branchNumber, "##000");
                myAccountDetailsMobilePageOutput.branchNum = AccountBalancesMasterFragmentActivity.this.balanceDetail.branchNumber;
                myAccountDetailsMobilePageOutput.accountStr = AccountBalancesMasterFragmentActivity.this.balanceDetail.accountNumber.toString();
                myAccountDetailsMobilePageOutput.accountNum = AccountBalancesMasterFragmentActivity.this.balanceDetail.accountNumber;
                // The page output and raw response are also published through SessionStore under
                // "PAGE_OUTPUT" and "OUTPUT".
                SessionStore.put("PAGE_OUTPUT", myAccountDetailsMobilePageOutput);
                SessionStore.put("OUTPUT", baseOutputBean);
                final AccountDetailsFragment fragment = AccountBalancesMasterFragmentActivity.this.detailFragment;
                final AccountDetailMobileOutput detailOutput = (AccountDetailMobileOutput)baseOutputBean;
                // The fragment gets both the page output and the response before binding, so
                // anything that reads those fields during bindAccountDetails finds them set.
                fragment.pageOutput = myAccountDetailsMobilePageOutput;
                fragment.accountOutput = detailOutput;
                fragment.bindAccountDetails(detailOutput);
                // Visibility follows the tab selected when the response arrives, not when it was
                // requested. A late details response while tab 0 is selected still leaves the
                // activities pane visible.
                final LinearLayout linearLayout = (LinearLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.detailLayout);
                final LinearLayout linearLayout2 = (LinearLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.activitiesLayout);
                if (((TabLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.tab_layout)).getSelectedTabPosition() == 0) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
                else {
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Same flow as onAdditionalInfoClicked, but for account activities. Here the header is built
     * from the balanceDetail field at response time, unlike the first-selection path, which uses
     * the detail it captured.
     */
    public final void onFirmActivitiesClicked() {
        final AccountActivityMobileInput accountActivityMobileInput = new AccountActivityMobileInput();
        accountActivityMobileInput.branchNum = this.balanceDetail.branchNumber;
        accountActivityMobileInput.accountNum = this.balanceDetail.accountNumber;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(accountActivityMobileInput, new AccountActivityEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final AccountActivitiesFragment fragment = AccountBalancesMasterFragmentActivity.this.activitiesFragment;
                final MyAccountActivitiesMobilePageOutput pageOutput = toActivitiesPageOutput(AccountBalancesMasterFragmentActivity.this.balanceDetail);
                final AccountActivityEntryMobileOutput entryOutput = (AccountActivityEntryMobileOutput)baseOutputBean;
                fragment.pageOutput = pageOutput;
                fragment.entryOutput = entryOutput;
                fragment.refreshViews();
                final LinearLayout linearLayout = (LinearLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.detailLayout);
                final LinearLayout linearLayout2 = (LinearLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.activitiesLayout);
                if (((TabLayout)AccountBalancesMasterFragmentActivity.this.fragmentContainer.findViewById(R.id.tab_layout)).getSelectedTabPosition() == 0) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                }
                else {
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    @Override
    public final void onAccountActivityClick() {
    }
    
    @Override
    public final void onPullMoneyClick() {
        // Footer actions open the same etime flows as the operation buttons. They use the current
        // balanceDetail and the "FROM_ACCOUNTS" source tag.
        EtimeDepositNavigator.openPullMoney(this.balanceDetail.accountNumber, this.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(this));
    }
    
    @Override
    public final void onInvestMoneyClick() {
        EtimeDepositNavigator.openInvestMoney(this.balanceDetail.accountNumber, this.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(this));
    }
    
    @Override
    public final void onDepositOrderClick() {
    }
    
    @Override
    public final void onCloseAccountClick() {
        EtimeDepositNavigator.openCloseAccount(this.balanceDetail.accountNumber, this.balanceDetail.branchNumber, "FROM_ACCOUNTS", new WeakReference<>(this));
    }
    
    @Override
    public void onDismiss() {
        AccountBalancesMasterFragmentActivity.dialogShown = false;
    }
    
    @Override
    public void onCreateContextMenu(final ContextMenu contextMenu, final View anchor, final ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.add(0, anchor.getId(), 0, (CharSequence)this.getResources().getString(2131102311)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(final MenuItem menuItem) {
                final GBTextView gbTextView = (GBTextView)anchor;
                // ACTION_SEND with type message/rfc822 limits the chooser to apps that take email.
                // The menu label doubles as the subject and the chooser title.
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.SUBJECT", AccountBalancesMasterFragmentActivity.this.getResources().getString(2131102311));
                intent.putExtra("android.intent.extra.TEXT", gbTextView.getText());
                try {
                    AccountBalancesMasterFragmentActivity.this.startActivity(Intent.createChooser(intent, (CharSequence)AccountBalancesMasterFragmentActivity.this.getResources().getString(2131102311)));
                }
                catch (ActivityNotFoundException ex) {
                    // Reached when no app can take the intent. It shows an OK dialog whose button
                    // just dismisses it.
                    final GTDialog instance = GTDialog.newInstance(AccountBalancesMasterFragmentActivity.this.getResources().getString(2131101455), "", GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                    instance.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int n) {
                            instance.dismiss();
                        }
                    };
                    // The dialog is shown only while the activity is not STOPPED, since committing
                    // a fragment dialog after the activity stops can throw.
                    if (AccountBalancesMasterFragmentActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        try {
                            instance.show(((FragmentActivity)AccountBalancesMasterFragmentActivity.this).getSupportFragmentManager(), "SEND_EMAIL_ERR_DIALOG");
                        }
                        catch (Throwable ignored) {
                            // showing the error dialog is best effort
                        }
                    }
                }
                return false;
            }
        });
        contextMenu.add(0, anchor.getId(), 1, (CharSequence)this.getResources().getString(2131102307)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(final MenuItem menuItem) {
                final GBTextView gbTextView = (GBTextView)anchor;
                ((ClipboardManager)AccountBalancesMasterFragmentActivity.this.getSystemService("clipboard")).setText((CharSequence)gbTextView.getText());
                return false;
            }
        });
    }
    
    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        if ("SEARCH".equals(s)) {
            // Search runs only when the activities fragment exists and an account is selected, and
            // the header comes from the current selection.
            if (this.activitiesFragment != null && this.balanceDetail != null) {
                this.activitiesFragment.setPageOutput(toActivitiesPageOutput(this.balanceDetail));
            }
        }
        else if ("ADD".equals(s)) {
            final TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
            transactionHubViewInitializationParameters.parentHubItemKey = 37;
            transactionHubViewInitializationParameters.fromAccountPage = true;
            transactionHubViewInitializationParameters.fromMarketInfoPage = false;
            transactionHubViewInitializationParameters.customPageTitle = this.getResources().getString(2131102347);
            // The request code comes from the NavigationTarget lookup for the same route string,
            // so the result can be matched to this navigation.
            new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//transactionhubview", transactionHubViewInitializationParameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
        }
    }
    
    /**
     * Static, so it takes the detail explicitly rather than reading the field. It copies the four
     * header row values and curr1 into a new header. It also formats the branch with the pattern
     * "##000" and calls toString on accountNumber, which therefore must not be null.
     */
    private static MyAccountActivitiesMobilePageOutput toActivitiesPageOutput(final AccountBalancesDetailMobileOutput accountBalancesDetailMobileOutput) {
        final MyAccountActivitiesMobilePageOutput myAccountActivitiesMobilePageOutput = new MyAccountActivitiesMobilePageOutput();
        myAccountActivitiesMobilePageOutput.headerData = new AccountDetailHeaderOutput();
        myAccountActivitiesMobilePageOutput.headerData.firstRowLeft = accountBalancesDetailMobileOutput.firstRowLeft;
        myAccountActivitiesMobilePageOutput.headerData.firstRowRight = accountBalancesDetailMobileOutput.firstRowRight;
        myAccountActivitiesMobilePageOutput.headerData.secondRowLeft = accountBalancesDetailMobileOutput.secondRowLeft;
        myAccountActivitiesMobilePageOutput.headerData.secondRowRight = accountBalancesDetailMobileOutput.secondRowRight;
        myAccountActivitiesMobilePageOutput.headerData.currency = accountBalancesDetailMobileOutput.curr1;
        myAccountActivitiesMobilePageOutput.passedBranch = NumberFormatter.format(accountBalancesDetailMobileOutput.branchNumber, "##000");
        myAccountActivitiesMobilePageOutput.passedAccount = accountBalancesDetailMobileOutput.accountNumber.toString();
        return myAccountActivitiesMobilePageOutput;
    }
}
