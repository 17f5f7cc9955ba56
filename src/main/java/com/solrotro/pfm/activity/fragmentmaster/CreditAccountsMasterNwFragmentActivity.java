/*
 * Hosts a credit account screen that pairs an account list with two tabs, one for account details
 * and one for account activities, and sends the actions chosen in the detail view to service calls
 * or other pages. The list reports a chosen account through onCreditAccountPreselected, which
 * keeps it in listOutput, passes new accounts to the activities fragment and refreshes whichever
 * tab is selected. The details tab is filled by a service call in onFirmActivitiesClicked, whose
 * result is written into the detail fragment before openBranchFinder toggles which layout is
 * visible. SessionStore carries the chosen account and the detail output to pages launched from
 * here, and listOutput must be set before any tab refresh or action runs, since those paths read
 * it without a null check.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity;
import com.solrotro.pfm.fragments.AccountBalanceListFragment;
import com.solrotro.pfm.fragments.creditsnw.CreditAccountActivitiesNwFragment;
import com.solrotro.pfm.fragments.creditsnw.CreditAccountDetailsNwFragment;
import com.solrotro.pfm.fragments.creditsnw.CreditAccountsListNwFragment;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditChangeEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCloseEntryNwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditRetractEntryNwMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountActivityMobileInput;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentPlanMobileInput;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

import java.lang.ref.WeakReference;

import app.core.CreditAccountDetailParser;
import app.core.CreditAccountBinding;
import app.core.CreditUtilizationCancelConfirmNwBinding;
import app.core.FontHelper;
import app.core.NoDataViews;
import app.core.RowTypeConstants;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SessionStore;
import app.core.StateFlags;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;

/**
 * Acts as the list fragment's selection listener, the detail fragment's action listener and a
 * popup dismiss listener, so both fragments reach their shared state only through this activity.
 */
public class CreditAccountsMasterNwFragmentActivity extends BaseAppStepActivity
        implements
        CreditAccountsListNwFragment.OnCreditAccountSelectedListener,
        CreditAccountDetailsNwFragment.ActionListener,
        PopupWindow.OnDismissListener {
    /**
     * Both fragment references are filled in onLayoutReady by id lookup and stay null until then.
     */
    CreditAccountActivitiesNwFragment activitiesFragment;
    CreditAccountDetailsNwFragment detailFragment;
    private LinearLayout rootLayout;
    /**
     * listOutput is the account every tab refresh and action works on, and previousListOutput is
     * the last account handed to the activities fragment, used to skip handing over the same
     * account twice.
     */
    CreditAccountsListNewMobileOutput listOutput, previousListOutput;
    /**
     * Public static, so the key and selectedIndex are shared by every instance of this activity
     * rather than held per screen.
     */
    public static String itemKey = "ITEM";
    public static int selectedIndex = -1;
    /**
     * Stays false until the first account arrives, so the tab listener ignores the selection that
     * addTab fires while the view is being built.
     */
    public boolean tabSelectionEnabled = false;
    /**
     * Marks that no account has been handled yet, and the first one only arms tab selection
     * instead of refreshing a tab.
     */
    public boolean firstLoad = true;

    @Override
    public final String getCustomTitle() {
        return getResources().getString(R.string.common_sub_credits);
    }

    @Override
    public final String getDefaultTitle() {
        return getResources()
                .getString(R.string.MENU_LABEL_CREDIT_ACCOUNTS_NEW);
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.bg_killick;
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        // The sub menu item and title are written to the session store before the base class
        // handles the bundle.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditsnw"));
        SessionStore.put("SUB_MENU_TITLE",
                getResources().getString(R.string.MENU_LABEL_CREDIT_ACCOUNTS_NEW));
        super.initFromBundle(bundle);
    }

    @Override
    protected final void onPageResume() {
        super.onPageResume();
        // Rewritten on every resume so the store holds this page's menu entries again, whatever
        // was put there while another page was in front.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditsnw"));
        SessionStore.put("SUB_MENU_TITLE",
                getResources().getString(R.string.MENU_LABEL_CREDIT_ACCOUNTS_NEW));
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Looked up after super.onLayoutReady, once the inflated layout holding both fragments
        // exists.
        this.detailFragment = (CreditAccountDetailsNwFragment) getSupportFragmentManager()
                .findFragmentById(R.id.creditaccountDetailFragment);
        this.activitiesFragment = (CreditAccountActivitiesNwFragment) getSupportFragmentManager()
                .findFragmentById(R.id.creditAccountActivitiesFragment);
        Bundle myExtras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so extras without SELECTED set the index
        // to 0 rather than leaving -1, and since the field is static, an intent without extras
        // keeps the value from an earlier instance.
        if (myExtras != null)
            selectedIndex = myExtras.getInt("SELECTED");
        if (selectedIndex != -1) {
            AccountBalanceListFragment.selectedIndices[0] =
                    AccountBalancesMasterFragmentActivity.selectedIndex;
        }
    }

    @Override
    public final View createContentView() {
        // Builds the whole content by hand: a full size LinearLayout with weight 1, the credit
        // accounts layout inflated into it, and a tab bar with the two tabs.
        this.rootLayout = new LinearLayout(this);
        this.rootLayout.setBackgroundResource(R.drawable.bg_killick);
        this.rootLayout
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
        View.inflate(this, R.layout.creditaccountsfragmentnw, this.rootLayout);

        final TabLayout tl = (TabLayout) rootLayout.findViewById(R.id.tab_layout);
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener returns at once before the first account is handled, which also
                // covers the selection fired by addTab for the first tab below.
                if (!tabSelectionEnabled)
                    return;

                // Position 0 first loads the account detail from the service. Any other position
                // stores the account under itemKey and only toggles the layouts.
                if (tab.getPosition() == 0) {
                    onFirmActivitiesClicked();
                } else {
                    // The current account is stored so pages reading itemKey find it, and the
                    // activities layout is shown without a new service call.
                    SessionStore.put(itemKey, listOutput);
                    openBranchFinder();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        final TabLayout.Tab tabOne = tl.newTab().setCustomView(
                createTabTextView(getResources().getString(R.string.MENU_LABEL_CREDIT_ACCOUNT_DETAILS).toUpperCase()));
        // Added as selected, which fires onTabSelected, but the listener returns early because
        // tabSelectionEnabled is still false.
        tl.addTab(tabOne, true);

        final TabLayout.Tab tabTwo = tl.newTab().setCustomView(
                createTabTextView(getResources().getString(R.string.MENU_LABEL_CREDIT_ACCOUNT_ACTIVITIES).toUpperCase()));
        // Added unselected, so the details tab at position 0 is the one shown first.
        tl.addTab(tabTwo, false);

        return this.rootLayout;
    }

    /**
     * Builds one tab label: 17sp sans serif text, kept to a single centered line, with a color
     * state list so the text color follows the view's state.
     */
    private TextView createTabTextView(String tabOne) {
        TextView tabTextView = new TextView(this);
        tabTextView.setFocusable(true);
        tabTextView.setText(tabOne);

        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        FontHelper.applySansSerif(tabTextView);
        tabTextView.setTextColor(getResources().getColorStateList(R.color.check_item_text_color));
        tabTextView.setMaxLines(1);
        tabTextView.setSingleLine(true);
        tabTextView.setGravity(Gravity.CENTER);
        return tabTextView;
    }

    @Override
    public final void onCreditAccountSelected(CreditAccountsListNewMobileOutput selectedAccount) {
        // A null selection clears the current account, and onCreditAccountPreselected then ignores
        // the null, so nothing else changes.
        if (selectedAccount == null) {
            this.listOutput = null;
        }
        onCreditAccountPreselected(selectedAccount);
    }

    @Override
    public final void onCreditAccountPreselected(CreditAccountsListNewMobileOutput selectedAccount) {
        if (selectedAccount != null) {
            this.listOutput = selectedAccount;
            if (GBApplication.isTablet()) {
                // The account list gets 30% of the width when the display is wider than tall, else 40%
                int[] displaySize = ScreenUtils.getDisplaySize(this);
                if ((displaySize[0] > displaySize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    this.rootLayout.findViewById(R.id.creditAccounts_fragment)
                            .getLayoutParams().width =
                            getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                } else {
                    int[] currentSize = ScreenUtils.getDisplaySize(this);
                    if ((currentSize[0] > currentSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        this.rootLayout.findViewById(R.id.creditAccounts_fragment)
                                .getLayoutParams().width =
                                getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    }
                }
            }

            // The activities fragment is told only when the account changes, comparing itemValue
            // with the previous one, so picking the same account again does not reload its
            // activities.
            if (previousListOutput == null || !previousListOutput.itemValue.equals(listOutput.itemValue))
                this.activitiesFragment.selectAccount(selectedAccount);

            previousListOutput = selectedAccount;

            // The first account only enables tab handling; each later account reloads the details
            // through the service when tab 0 is selected, or stores the account and shows the
            // activities layout otherwise.
            if (firstLoad) {
                tabSelectionEnabled = true;
                firstLoad = false;
            } else {
                TabLayout tl = (TabLayout) rootLayout.findViewById(R.id.tab_layout);
                if (tl.getSelectedTabPosition() == 0) {
                    onFirmActivitiesClicked();
                } else {
                    SessionStore.put(itemKey, listOutput);
                    openBranchFinder();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The base class saves instance state only on Honeycomb or older; on later versions this
        // override writes nothing to outState.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same pane width rule as onCreditAccountPreselected after rotation or resize,
        // but only on tablets and only when the list view is present in the current layout.
        if (GBApplication.isTablet()) {
            View v = this.rootLayout.findViewById(R.id.creditAccounts_fragment);
            if (v != null) {
                int[] displaySize = ScreenUtils.getDisplaySize(this);
                if ((displaySize[0] > displaySize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_ON) {
                    // Width > height gives 3/10 of the display width; the inner check in the else
                    // branch is always true there, so any other case gives 4/10.
                    v.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 3 / 10;
                } else {
                    int[] currentSize = ScreenUtils.getDisplaySize(this);
                    if ((currentSize[0] > currentSize[1] ? StateFlags.STATE_ON : StateFlags.STATE_OFF) == StateFlags.STATE_OFF) {
                        v.getLayoutParams().width = getWindowManager().getDefaultDisplay().getWidth() * 4 / 10;
                    }
                }
            }
        }
    }

    /**
     * Removes every view from the root, tabs and fragment containers included, and leaves only the
     * no-data view, returning the same root layout.
     */
    @Override
    public final LinearLayout onAdditionalInfoClicked() {
        this.rootLayout.removeAllViews();
        this.rootLayout
                .addView(NoDataViews.createNoData(this, R.drawable.ico_no_data, R.string.common_continue));
        return this.rootLayout;
    }

    /**
     * Requests the detail page for listOutput by its itemValue and, on success, fills the detail
     * fragment and shows the details layout; no error callback is given, so failures go to the
     * default error handling.
     */
    public final void onFirmActivitiesClicked() {
        CreditAccountDetailNwMobileInput input = new CreditAccountDetailNwMobileInput();
        input.accountItemValue = this.listOutput.itemValue;

        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        launcher.launch(input,
                new CreditAccountDetailParser(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        // The account and the raw detail output go into the session store before
                        // the fragment is updated, so pages opened later from the detail view can
                        // read both.
                        SessionStore.put(CreditAccountDetailNwActivity.creditItemKey, CreditAccountsMasterNwFragmentActivity.this.listOutput);
                        SessionStore.put("CREDIT_OUTPUT", output);
                        // The cast assumes the parser returns a
                        // CreditAccountsNwDetailPageMobileOutput; another type would throw
                        // ClassCastException here.
                        CreditAccountsNwDetailPageMobileOutput detailPageOutput = (CreditAccountsNwDetailPageMobileOutput) output;
                        detailFragment.listOutput = CreditAccountsMasterNwFragmentActivity.this.listOutput;
                        detailFragment.pageOutput = detailPageOutput;
                        detailFragment.accountDetailOutput = detailPageOutput.accountDetailOutput;
                        detailFragment.populateDetailsForList(CreditAccountsMasterNwFragmentActivity.this.listOutput);
                        // Called after the fragment is filled so the details layout becomes
                        // visible only with current data when tab 0 is selected.
                        openBranchFinder();
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Tab position 0 shows creditaccountdetailLayout and hides creditaccountactivitiesLayout. Any
     * other position does the reverse.
     */
    final void openBranchFinder() {
        LinearLayout detailLayout =
                (LinearLayout) this.rootLayout.findViewById(R.id.creditaccountdetailLayout);
        LinearLayout activitiesLayout = (LinearLayout) this.rootLayout.findViewById(R.id.creditaccountactivitiesLayout);

        TabLayout tl = (TabLayout) rootLayout.findViewById(R.id.tab_layout);
        if (tl.getSelectedTabPosition() == 0) {
            detailLayout.setVisibility(View.VISIBLE);
            activitiesLayout.setVisibility(View.GONE);
        } else {
            activitiesLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public final void onActionSelected(String actionCode) {
        if (actionCode.equalsIgnoreCase("105")) {
            StandbyCreditRetractEntryNwMobileInput input = new StandbyCreditRetractEntryNwMobileInput();
            input.selectedCredit = this.listOutput.itemValue;
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            // Code 105 sends the selected credit's itemValue to the retract entry service, with
            // the account passed as output.
            launcher.launchServiceAndFinish("cs//appl/standbycreditretractnw/entry", input,
                    listOutput
            );

        } else if (actionCode.equalsIgnoreCase("101")) {
            // Code 101 opens the account activities service by branch and account number, passing
            // a page output that wraps the account.
            CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();
            input.branchNum = this.listOutput.unitNum;
            input.accountNum = this.listOutput.accountNum;

            CreditAccountDetailsNwMobilePageOutput output = new CreditAccountDetailsNwMobilePageOutput();
            output.accountItem = listOutput;
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launchServiceAndFinish("cs//acandpr/creditsnw/accountactivities", input,
                    output);
        } else if (actionCode.equalsIgnoreCase("103")) {
            // Code 103 fetches payment data first and picks the next page from the reply.
            CreditAccountMobileEntryBean entryInput = new CreditAccountMobileEntryBean();
            entryInput.selectedItemCredit = this.listOutput.itemValue;
            final CreditAccountDetailsNwMobilePageOutput output =
                    new CreditAccountDetailsNwMobilePageOutput();
            output.accountItem = this.listOutput;

            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launch(entryInput, new CreditAccountBinding(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean output1) {
                            // A null reply leaves the output unset and navigates nowhere;
                            // otherwise forwardToCloseAccount chooses between the close entry page
                            // and the payment entry page.
                            output.payInstallmentMobileOutput = (CreditAccountsPaymentNwMobileBean) output1;
                            if (output.payInstallmentMobileOutput != null) {
                                if (output.payInstallmentMobileOutput.forwardToCloseAccount) {
                                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CreditAccountsMasterNwFragmentActivity.this));

                                    final String pageUri = "cs//appl/standbycreditclosenw/entry";
                                    // The close page gets the close entry output nested in the
                                    // payment reply, and the request code is looked up from the
                                    // same page URI.
                                    launcher.navigateToPage(pageUri,
                                            output.payInstallmentMobileOutput.standbyCreditCloseEntryOutput, null,
                                            NavigationTarget.findRequestCode(pageUri));
                                } else {
                                    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CreditAccountsMasterNwFragmentActivity.this));
                                    // The payment page receives the page output holding both the
                                    // account and the payment reply.
                                    launcher.launchServiceOrNavigate("cs//acandpr/creditsnw/creditaccountpayment/entry", output, false);
                                }
                            }
                        }
                    },
                    new ServiceLauncher.ErrorCallback() {
                        @Override
                        public void onError(ErrorOutput errorOutput) {
                            // Two error IDs show an information dialog with the no-share text and
                            // one shows the no-loan text; each returns so the generic dialog is
                            // not shown as well.
                            if ("033307".equals(errorOutput.getErrorID()) ||
                                    "037602".equals(errorOutput.getErrorID())) {

                                showErrorInfoDialog(getResources().getString(R.string.common_information),
                                        getResources().getString(R.string.common_credit_account_payment_no_share));
                                return;
                            }

                            if ("037675".equals(errorOutput.getErrorID())) {
                                showErrorInfoDialog(getResources().getString(R.string.common_information),
                                        getResources().getString(R.string.common_credit_account_payment_no_loan));
                                return;
                            }
                            // Any other error shows the standard error dialog with the close-page
                            // option.
                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                        }
                    },
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (actionCode.equalsIgnoreCase("107")) {
            // Codes 107 and 106 send the selected credit's itemValue to the change and close entry
            // services with no output.
            StandbyCreditChangeEntryNwMobileInput input = new StandbyCreditChangeEntryNwMobileInput();
            input.selectedCredit = this.listOutput.itemValue;
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launchServiceAndFinish( "cs//appl/standbycreditchangenw/entry", (BaseInputBean) input,
                    (BaseOutputBean) null);
        } else if (actionCode.equalsIgnoreCase("106")) {
            StandbyCreditCloseEntryNwMobileInput input = new StandbyCreditCloseEntryNwMobileInput();
            input.selectedCredit = this.listOutput.itemValue;
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launchServiceAndFinish("cs//appl/standbycreditclosenw/entry", (BaseInputBean) input,
                    (BaseOutputBean) null);
        } else if (actionCode.equalsIgnoreCase("104")) {
            // Code 104 runs the cancel confirmation service and passes its reply to the
            // transaction entry for the cancel row type, with errors handled by the transaction
            // confirm behaviour instead of the default.
            CreditUtilizationCancelNwMobileInput input = new CreditUtilizationCancelNwMobileInput();
            input.selectedCredit = this.listOutput.itemValue;
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launch(input, new CreditUtilizationCancelConfirmNwBinding(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean output) {
                            CreditUtilizationCancelConfirmNwMobileOutput cuco = (CreditUtilizationCancelConfirmNwMobileOutput) output;

                            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CreditAccountsMasterNwFragmentActivity.this));
                            launcher.launchTransactionEntry(RowTypeConstants.creditUtilizationCancelNw, cuco);
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else if (actionCode.equalsIgnoreCase("108")) {
            // Code 108 opens the approved documents transaction entry with no input and no output.
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentsapproved",
                    (BaseOutputBean) null);
        } else if (actionCode.equalsIgnoreCase("102")) {
            // Code 102 builds a payment plan request from the account's number, unit, currency
            // code and plan credit type and asks for it as a PDF.
            CreditAccountsPaymentPlanMobileInput input = new CreditAccountsPaymentPlanMobileInput();
            input.hesap = this.listOutput.accountNum;
            input.sube = this.listOutput.unitNum;
            input.dovkod = this.listOutput.currCode;
            input.creditType = this.listOutput.creditTypeForPlan;
            input.maxGuncel = "G";

            PdfDocumentOpener opener = PdfDocumentOpener.getInstance();
            // The PDF request goes through the shared PdfDocumentOpener instance instead of a
            // AccountDetailNavigator.
            opener.requestPdf(this, input, PdfTypeKeys.creditAccountsMasterNwFragmentPdf);
        }

    }

    @Override
    public final void closeTransaction() {
        StandbyCreditCloseEntryNwMobileInput input = new StandbyCreditCloseEntryNwMobileInput();
        input.selectedCredit = this.listOutput.itemValue;
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        launcher.launchServiceAndFinish("cs//appl/standbycreditclosenw/entry", (BaseInputBean) input,
                (BaseOutputBean) null);
    }
}
