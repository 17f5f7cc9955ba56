/*
 * Shows a customer's overdraft accounts and credit applications in two tabs, and starts a new
 * overdraft application or limit increase from a header button. applySavedData takes the accounts
 * service output and wraps both lists in list arguments, one per tab, each with its own row
 * delegate. It also picks the starting tab and the title. createContentView adds the two tabs, and
 * onTabChanged swaps the shared listArgs field between the two prepared argument sets and rebuilds
 * the list. onPageResume reloads the accounts when the refreshable flag is set. The header button
 * calls an eligibility service whose output flags lead to a refusal page, an existing-application
 * dialog, the limit-increase flow or the new-application page. Item clicks read the selected item
 * from SessionStore and open a detail page chosen by its type.
 */
package com.solrotro.pfm.activity.trans.kmh;

import app.core.KMHAccountsMobileBinding;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhAccountDetailsMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.kmh.KMHAccountDetailMobileInput;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseEntryMobileInput;
import com.solrotro.pfm.input.kmh.kmhutilization.KmhApplicationCreditInfoMobileInput;
import com.solrotro.pfm.output.kmh.KMHAccountsMobileOutputContainer;
import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AnalyticsTracker;
import app.core.IntValued;
import app.core.KmhApplicationCreditInfoMobileBinding;
import app.core.KmhApplicationCreditInfoMobileBinding4;
import app.core.KmhApplicationCreditInfoMobileBinding5;
import app.core.KmhApplicationCreditInfoMobileBinding8;
import app.core.AccountDetailNavigator;
import app.core.SubMenuItem;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class KmhMenuActivity extends RecyclerViewListActivity {
    /**
     * Tag under which onLayoutReady registers the header button; onHeaderButtonClicked compares
     * clicked tags against this same value, so both must keep using it.
     */
    private static String headerButtonTag = "KMH_ACCOUNTS_ACTIVITY_HEADER_BUTTON_TAG";

    /**
     * Latest accounts service output, set in applySavedData and replaced on each refresh in
     * onPageResume; the header flow reads its kmhAccountList to pick the account for a limit
     * increase.
     */
    KMHAccountsMobileOutputContainer accountsOutput;

    /**
     * Tab index where 0 is the accounts list and 1 is the credit applications list.
     * createContentView reads it to select the starting tab. It is set to 1 when saved data
     * arrives or after the application-exists dialog, and onTabChanged does not update it.
     */
    private int selectedTab = 0;

    /**
     * Copied from the session user info in applySavedData and onPageResume; it chooses the base
     * title, the first tab's label and the sub-menu title, and stays false until one of those
     * runs.
     */
    private boolean smeCustomer = false;

    /**
     * Delegate and data for tab 0, prepared up front so a tab switch only reassigns listArgs
     * without another service call.
     */
    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountsListArgs = null;

    /**
     * Delegate and data for tab 1, built from creditApplicationList alongside the accounts
     * arguments.
     */
    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs creditListArgs = null;

    /**
     * Returned by getCustomTitle and rebuilt by onInputChanged as baseTitle, then " : ", then the
     * active tab's name.
     */
    private String title = "";

    /**
     * Customer-type part of the title; applySavedData must set it before calling onInputChanged,
     * or the title would begin with an empty string.
     */
    private String baseTitle = "";

    /**
     * Row delegate for tab 0. It inflates the shared account row layout and binds
     * KMHAccountsListMobileOutput items through AccountRowViewHolder.
     */
    public static final class AccountRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getItemLayoutId(int viewType) {
            // Both delegates inflate the same layout; only their view holders differ in which item
            // fields go to which lines.
            return R.layout.row_type_kmh_account_list_view;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            // The holder receives the delegate and click listener so the base adapter can route
            // row clicks back to onItemClick.
            return new AccountRowViewHolder(view, delegate, itemClickListener);
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {
            // Reads the SME flag from the session at call time rather than the activity field. SME
            // customers get one empty-list message and others get another, with the same icon;
            // getFallbackLayoutSpec returns the same pair.
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                return new EmptyStateModel(2131103031, 2130838167, false);
            }
            return new EmptyStateModel(2131103030, 2130838167, false);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            // Same choice as getCustomLayoutSpec, so the empty list looks identical on either
            // path.
            if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
                return new EmptyStateModel(2131103031, 2130838167, false);
            }
            return new EmptyStateModel(2131103030, 2130838167, false);
        }

        /**
         * Caches one account row's views. The item's rows are shifted up by one: its first row
         * fills the title line, its second row fills the view's first row, and so on.
         */
        private static final class AccountRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TextView titleView, secondTitleView, firstRowLeftView, firstRowRightView, secondRowLeftView, secondRowRightView, thirdRowLeftView, thirdRowRightView, fourthRowLeftView, fourthRowRightView, fifthRowLeftView, fifthRowRightView;

            LinearLayout thirdRowLayout, fourthRowLayout, fifthRowLayout;

            public AccountRowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
                super(view, delegate, itemClickListener);
                // The casts assume the row layout holds TextViews and LinearLayouts under these
                // ids; a changed layout fails here when the holder is created, not during binding.
                this.titleView = (TextView)view.findViewById(R.id.line1TextView1);
                this.secondTitleView =(TextView) view.findViewById(R.id.line1TextView2);
                this.firstRowLeftView = (TextView) view.findViewById(R.id.line2TextView1);
                this.firstRowRightView = (TextView) view.findViewById(R.id.line2TextView2);
                this.secondRowLeftView = (TextView) view.findViewById(R.id.line3TextView1);
                this.secondRowRightView = (TextView) view.findViewById(R.id.line3TextView2);

                this.thirdRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line4);
                this.thirdRowLeftView = (TextView) view.findViewById(R.id.line4TextView1);
                this.thirdRowRightView = (TextView) view.findViewById(R.id.line4TextView2);
                this.fourthRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line5);
                this.fourthRowLeftView = (TextView) view.findViewById(R.id.line5TextView1);
                this.fourthRowRightView = (TextView) view.findViewById(R.id.line5TextView2);
                this.fifthRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line6);
                this.fifthRowLeftView = (TextView) view.findViewById(R.id.line6TextView1);
                this.fifthRowRightView = (TextView) view.findViewById(R.id.line6TextView2);
            }

            @Override
            public void bindData(Context context, Object data, int position, boolean active, BaseRecyclerViewAdapter.ViewHolder activeHolder) {
                // The cast holds because this class pairs AccountRowAdapter only with
                // kmhAccountList; any other element type would throw ClassCastException here.
                KMHAccountsListMobileOutput item = (KMHAccountsListMobileOutput)data;

                // The item's first row becomes the title pair at the top of the row.
                this.titleView.setText(item.firstRowLeft);
                this.secondTitleView.setText(item.firstRowRight);

                this.firstRowLeftView.setText(item.secondRowLeft);
                this.firstRowRightView.setText(item.secondRowRight);

                this.secondRowLeftView.setText(item.thirdRowLeft);
                this.secondRowRightView.setText(item.thirdRowRight);

                // The optional line is shown only when the left text has non-whitespace content;
                // null, "" and "   " all hide it. Setting GONE explicitly matters because holders
                // are recycled, so a line shown for an earlier item would otherwise stay visible.
                if (item.fourthRowLeft != null && !item.fourthRowLeft.trim().equals("")) {
                    this.thirdRowLayout.setVisibility(View.VISIBLE);
                    this.thirdRowLeftView.setText(item.fourthRowLeft);
                    this.thirdRowRightView.setText(item.fourthRowRight);
                } else {
                    this.thirdRowLayout.setVisibility(View.GONE);
                }

            }



        }

    }

    /**
     * Row delegate for tab 1. It binds OverdraftAndCreditApplicationMobileOutput items into the
     * same row layout used for accounts.
     */
    public static final class OverdraftRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.row_type_kmh_account_list_view;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            return new OverdraftRowViewHolder(view, delegate, itemClickListener);
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {

            // Unlike the accounts delegate, this empty-state message does not depend on the SME
            // flag; both spec methods return the same message and icon.
            return new EmptyStateModel(2131103032, 2130838167, false);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(2131103032, 2130838167, false);
        }

        /**
         * Maps the item's rows one-to-one onto the layout: title to the top line, then first row
         * to the second line, and so on down to the fifth row.
         */
        private static final class OverdraftRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TextView titleView, emptyView, firstRowLeftView, firstRowRightView, secondRowLeftView, secondRowRightView, thirdRowLeftView, thirdRowRightView,
                            fourthRowLeftView, fourthRowRightView, fifthRowLeftView;
            LinearLayout thirdRowLayout, fourthRowLayout, fifthRowLayout;
            ImageView sixthRowImageView;

            public OverdraftRowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
                super(view, delegate, itemClickListener);
                // Looks up the same ids as the account holder, plus the image view on the sixth
                // line.
                this.titleView = (TextView)view.findViewById(R.id.line1TextView1);
                this.emptyView =(TextView) view.findViewById(R.id.line1TextView2);
                this.firstRowLeftView = (TextView) view.findViewById(R.id.line2TextView1);
                this.firstRowRightView = (TextView) view.findViewById(R.id.line2TextView2);
                this.secondRowLeftView = (TextView) view.findViewById(R.id.line3TextView1);
                this.secondRowRightView = (TextView) view.findViewById(R.id.line3TextView2);

                this.thirdRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line4);
                this.thirdRowLeftView = (TextView) view.findViewById(R.id.line4TextView1);
                this.thirdRowRightView = (TextView) view.findViewById(R.id.line4TextView2);
                this.fourthRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line5);
                this.fourthRowLeftView = (TextView) view.findViewById(R.id.line5TextView1);
                this.fourthRowRightView = (TextView) view.findViewById(R.id.line5TextView2);
                this.fifthRowLayout = (LinearLayout) view.findViewById(R.id.rowType2Line6);
                this.fifthRowLeftView = (TextView) view.findViewById(R.id.line6TextView1);
                this.sixthRowImageView = (ImageView) view.findViewById(R.id.line6ImageView);
            }

            @Override
            public void bindData(Context context, Object data, int position, boolean active, BaseRecyclerViewAdapter.ViewHolder activeHolder) {
                // The cast relies on this delegate being paired only with creditApplicationList in
                // applySavedData and onPageResume.
                OverdraftAndCreditApplicationMobileOutput item = (OverdraftAndCreditApplicationMobileOutput)data;

                this.titleView.setText(item.title);
                // Clears the top-right cell on every bind so text left from a recycled holder does
                // not show beside the title.
                this.emptyView.setText("");

                this.firstRowLeftView.setText(item.firstRowLeft);
                this.firstRowRightView.setText(item.firstRowRight);

                this.secondRowLeftView.setText(item.secondRowLeft);
                this.secondRowRightView.setText(item.secondRowRight);

                // The third, fourth and fifth lines are each shown only when their left text is
                // non-blank; the right text is not checked, so left "A" with right null still
                // shows the line.
                if (item.thirdRowLeft != null && !item.thirdRowLeft.trim().equals("")) {
                    this.thirdRowLayout.setVisibility(View.VISIBLE);
                    this.thirdRowLeftView.setText(item.thirdRowLeft);
                    this.thirdRowRightView.setText(item.thirdRowRight);
                } else {
                    this.thirdRowLayout.setVisibility(View.GONE);
                }

                if (item.fourthRowLeft != null && !item.fourthRowLeft.trim().equals("")) {
                    this.fourthRowLayout.setVisibility(View.VISIBLE);
                    this.fourthRowLeftView.setText(item.fourthRowLeft);
                    this.fourthRowRightView.setText(item.fourthRowRight);
                } else {
                    this.fourthRowLayout.setVisibility(View.GONE);
                }

                // The fifth line binds left text only and has no right-side value.
                if (item.fifthRowLeft != null && !item.fifthRowLeft.trim().equals("")) {
                    this.fifthRowLayout.setVisibility(View.VISIBLE);
                    this.fifthRowLeftView.setText(item.fifthRowLeft);
                } else {
                    this.fifthRowLayout.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Entry point with the accounts output. It wraps both lists, chooses the starting tab and
     * title, and leaves listArgs on the accounts list. The cast requires output to be a
     * KMHAccountsMobileOutputContainer.
     */
    @Override
    public void applySavedData(BaseOutputBean output, BaseOutputBean savedData) {

        this.accountsOutput = (KMHAccountsMobileOutputContainer)output;

        // Both lists are wrapped now so tab switches can reuse them; a null list is passed through
        // unchanged.
        BaseRecyclerViewAdapter.ListContainerModel accountListModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",this.accountsOutput.kmhAccountList, "");
        BaseRecyclerViewAdapter.ListContainerModel creditListModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",this.accountsOutput.creditApplicationList, "");

        // Must be set before baseTitle is chosen below, since that choice reads this field.
        this.smeCustomer = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer;

        this.accountsListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AccountRowAdapter(), accountListModel);
        this.creditListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OverdraftRowAdapter(), creditListModel);

        // The accounts list is the initial listArgs even when selectedTab becomes 1 just below.
        this.listArgs = accountsListArgs;

        // Showing the credit applications tab if saved data was passed

        if (savedData != null) {
            // Any non-null saved data opens the credit applications tab, whatever it contains.
            this.selectedTab = 1;
        }

        // Screen title information is set here

        if (smeCustomer)
            baseTitle = getResources().getString(2131103757);
        else
            baseTitle = getResources().getString(2131103750);

        // Builds the title from baseTitle, so it has to follow the assignment above.
        onInputChanged(selectedTab);
    }

    @Override
    public EmptyStateModel getContentConfig() {

        // Content configuration for this list screen, returned as an EmptyStateModel.
        return new EmptyStateModel(false, 2131103060, 2130838232);
    }

    @Override
    public void onBundleReady(Bundle args) {

        // Publishes the sub-menu item and a title through SessionStore under fixed keys for other
        // screens to read. The title uses smeCustomer as it stands when this runs.
        SubMenuItem subMenuItem = new SubMenuItem("cs//acandpr/kmh");

        SessionStore.put("SUB_MENU_ITEM", subMenuItem);
        SessionStore.put("SUB_MENU_TITLE", smeCustomer ? getResources().getString(2131102356) : getResources().getString(2131102357));
    }

    @Override
    public IntValued getHowToType() {

        // This screen offers no how-to content.
        return HowToType.HowToTypeNone;
    }

    @Override
    public String getDefaultTitle() {

        // Uses the same two string resources as the sub-menu title in onBundleReady.
        if (smeCustomer)
            return getResources().getString(2131102356);
        else
            return getResources().getString(2131102357);
    }

    @Override
    public String getCustomTitle() {

        // The title last built by onInputChanged; empty until applySavedData has run.
        return this.title;
    }


    /**
     * The parameter shadows the field, so the title follows the argument: with baseTitle B and tab
     * 1, it becomes "B : " plus the credit tab string. Any value other than 1 gives the accounts
     * suffix.
     */
    private void onInputChanged(int selectedTab) {

        if (selectedTab == 1)
            this.title = this.baseTitle + " : " + getResources().getString(2131103745);
        else
            this.title = this.baseTitle + " : " + getResources().getString(2131103732);
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {

        // Calls super first so the base layout setup runs even for corporate users, who then
        // return without a header button.
        super.onLayoutReady(savedInstanceState);

        if (SessionManager.getInstance().currentUserInfo.corporate)
            return;

        // Registers the header button that starts a new application
        String tag = headerButtonTag;
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        headerButton.tag = tag;
        headerButton.iconResId = 2130837978;
        // Stored in headerButtons under the tag, so the base class passes the same tag back to
        // onHeaderButtonClicked.
        headerButtons.put(tag, headerButton);
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {

        // Super runs first so the base class can handle its own header buttons; this method
        // handles only headerButtonTag.
        super.onHeaderButtonClicked(tag);

        if (headerButtonTag.equals(tag)) {
            // fromHubMenu false marks that the flow was started from this screen.
            KmhApplicationCreditInfoMobileInput payload = new KmhApplicationCreditInfoMobileInput();
            payload.fromHubMenu = false;
            // The first eligibility call. Its callback checks kmhApplyRefused first and then
            // applExists, because a refusal must win over any other flag. Next it checks an
            // application or proposal together with an overdraft, then hasOnlyOneOverdraft, and
            // otherwise opens the new-application credit info page.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(payload, new KmhApplicationCreditInfoMobileBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean object) {
                    KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                    if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
                        if (kmhApplicationCreditInfoMobileOutput.applExists) {
                            // With applExistsInfoPopup false, the customer gets an OK/cancel
                            // dialog offering to continue. With it true,
                            // showApplicationExistsDialog shows an info-only dialog that moves to
                            // the credit tab.
                            if (!kmhApplicationCreditInfoMobileOutput.applExistsInfoPopup) {
                                final GTDialog dialogRef = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686), kmhApplicationCreditInfoMobileOutput.applExistsText,
                                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                        GBApplication.getInstance().getResources().getString(2131105721),
                                        GBApplication.getInstance().getResources().getString(2131103004));
                                dialogRef.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public void onButtonClick(int button) {

                                        // Button code -1 continues through a second service call
                                        // with null input, then opens the application redirection
                                        // page with that call's output. Code -2 only dismisses,
                                        // and any other code does nothing.
                                        if (-1 == button) {
                                            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(null, new KmhApplicationCreditInfoMobileBinding4(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public void onSuccess(BaseOutputBean object) {
                                                    KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);

                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                        } else if (-2 == button) {
                                            dialogRef.dismiss();
                                        }
                                    }
                                };
                                // The dialog is shown only while the activity is not stopped; any
                                // exception from show is swallowed so the service callback cannot
                                // crash.
                                if (activityStatus != ActivityStatus.STOPPED) {
                                    try {dialogRef.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG"); } catch(Throwable e) {}
                                }
                            } else {
                                showApplicationExistsDialog(kmhApplicationCreditInfoMobileOutput);
                            }
                        } else if (kmhApplicationCreditInfoMobileOutput.hasApplicationOrProposal && kmhApplicationCreditInfoMobileOutput.hasOverdraft) {
                                // Limit-increase branch, used when the customer has both an
                                // application or proposal and an overdraft.
                                KmhLimitIncreaseEntryMobileInput creditInfoInput = new KmhLimitIncreaseEntryMobileInput();

                                // Only the first account's itemValue is sent; with a null or empty
                                // list, itemValue keeps the new input's default.
                                if (accountsOutput.kmhAccountList != null && accountsOutput.kmhAccountList.size() != 0)
                                    creditInfoInput.itemValue = accountsOutput.kmhAccountList.get(0).itemValue;

                                // A second call checks the limit-increase flags. Its callback
                                // repeats the refusal and existing-application checks, but
                                // continues to the limit-increase pages instead of the application
                                // pages.
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(creditInfoInput, new KmhApplicationCreditInfoMobileBinding5(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean object) {
                                        KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                                        if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
                                            if (kmhApplicationCreditInfoMobileOutput.applExists) {
                                                if (!kmhApplicationCreditInfoMobileOutput.applExistsInfoPopup) {
                                                    final GTDialog dialogRef = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686), kmhApplicationCreditInfoMobileOutput.applExistsText,
                                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                                            GBApplication.getInstance().getResources().getString(2131105721),
                                                            GBApplication.getInstance().getResources().getString(2131103004));
                                                    dialogRef.buttonListener = new GTDialog.ButtonListener() {
                                                        @Override
                                                        public void onButtonClick(int button) {

                                                            if (-1 == button) {
                                                                // The continue button starts another service call
                                                                // with null input, whose output opens the
                                                                // limit-increase redirection page.
                                                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(null, new KmhApplicationCreditInfoMobileBinding8(), new ServiceLauncher.SuccessCallback() {
                                                                    @Override
                                                                    public void onSuccess(BaseOutputBean object) {
                                                                        KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                                                                        new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);

                                                                    }
                                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                                            } else if (-2 == button) {
                                                                dialogRef.dismiss();
                                                            }
                                                        }
                                                    };
                                                    // The same stopped-activity guard and swallowed show
                                                    // exception as the first dialog.
                                                    if (activityStatus != ActivityStatus.STOPPED) {
                                                        try {dialogRef.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG"); } catch(Throwable e) {}
                                                    }
                                                } else {
                                                    showApplicationExistsDialog(kmhApplicationCreditInfoMobileOutput);
                                                }
                                            } else {
                                                // No existing application, so the flow goes straight
                                                // to the limit-increase credit info page with this
                                                // output.
                                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfo", kmhApplicationCreditInfoMobileOutput, false);
                                            }
                                        } else {
                                            // Refusal page: an error icon, the refusal reason text
                                            // and the buttons from buildOkButtons.
                                            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();

                                            customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
                                            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

                                            ArrayList<CustomOkButton> customOkButtonArrayList = buildOkButtons(kmhApplicationCreditInfoMobileOutput);

                                            customOkPageOutput.customOkButtonList = customOkButtonArrayList;

                                            // Title priority: limitIncrease first, then
                                            // txtChangeRequired, otherwise the default refusal
                                            // title.
                                            if (kmhApplicationCreditInfoMobileOutput.limitIncrease) customOkPageOutput.pageTitle = getResources().getString(2131100062);
                                            else if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) customOkPageOutput.pageTitle = getResources().getString(2131100056);
                                            else customOkPageOutput.pageTitle = getResources().getString(2131100055);

                                            // The request code is looked up for the same path that
                                            // is navigated to, so the result can be matched to
                                            // this page.
                                            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                        }
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else if (kmhApplicationCreditInfoMobileOutput.hasOnlyOneOverdraft) {
                                // hasOnlyOneOverdraft follows the same limit-increase steps as the
                                // branch above, with the same first-account input.
                                KmhLimitIncreaseEntryMobileInput creditInfoInput = new KmhLimitIncreaseEntryMobileInput();

                                // The same first-account rule applies: a null or empty
                                // kmhAccountList leaves itemValue unset.
                                if (accountsOutput.kmhAccountList != null && accountsOutput.kmhAccountList.size() != 0)
                                    creditInfoInput.itemValue = accountsOutput.kmhAccountList.get(0).itemValue;

                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(creditInfoInput, new KmhApplicationCreditInfoMobileBinding5(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(BaseOutputBean object) {
                                        KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                                        if (!kmhApplicationCreditInfoMobileOutput.kmhApplyRefused) {
                                            if (kmhApplicationCreditInfoMobileOutput.applExists) {
                                                if (!kmhApplicationCreditInfoMobileOutput.applExistsInfoPopup) {
                                                    final GTDialog dialogRef = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(2131105686), kmhApplicationCreditInfoMobileOutput.applExistsText,
                                                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                                            GBApplication.getInstance().getResources().getString(2131105721),
                                                            GBApplication.getInstance().getResources().getString(2131103004));
                                                    dialogRef.buttonListener = new GTDialog.ButtonListener() {
                                                        @Override
                                                        public void onButtonClick(int button) {

                                                            if (-1 == button) {
                                                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(null, new KmhApplicationCreditInfoMobileBinding8(), new ServiceLauncher.SuccessCallback() {
                                                                    @Override
                                                                    public void onSuccess(BaseOutputBean object) {
                                                                        KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput = (KmhApplicationCreditInfoMobileOutput) object;

                                                                        new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfofromredirection", kmhApplicationCreditInfoMobileOutput, false);

                                                                    }
                                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                                            } else if (-2 == button) {
                                                                dialogRef.dismiss();
                                                            }
                                                        }
                                                    };
                                                    if (activityStatus != ActivityStatus.STOPPED) {
                                                        try {dialogRef.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG"); } catch(Throwable e) {}
                                                    }
                                                } else {
                                                    showApplicationExistsDialog(kmhApplicationCreditInfoMobileOutput);
                                                }
                                            } else {
                                                new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/limitincrease/creditinfo", kmhApplicationCreditInfoMobileOutput, false);
                                            }
                                        } else {
                                            CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();

                                            customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
                                            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

                                            ArrayList<CustomOkButton> customOkButtonArrayList = buildOkButtons(kmhApplicationCreditInfoMobileOutput);

                                            customOkPageOutput.customOkButtonList = customOkButtonArrayList;

                                            // The same title order as the other refusal pages, so
                                            // every refusal path titles its page the same way.
                                            if (kmhApplicationCreditInfoMobileOutput.limitIncrease) customOkPageOutput.pageTitle = getResources().getString(2131100062);
                                            else if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) customOkPageOutput.pageTitle = getResources().getString(2131100056);
                                            else customOkPageOutput.pageTitle = getResources().getString(2131100055);

                                            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                                        }
                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        } else {
                            // Neither overdraft case applies and no application exists, so the
                            // first call's output goes straight to the new-application credit info
                            // page.
                            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceOrNavigate("cs//appl/credit/kmh/application/creditinfo", kmhApplicationCreditInfoMobileOutput, false);
                        }
                    } else {
                        // The first call refused the application; the same refusal page is built
                        // as in the limit-increase callbacks.
                        CustomOkPageOutput customOkPageOutput = new CustomOkPageOutput();

                        customOkPageOutput.message = kmhApplicationCreditInfoMobileOutput.advanceLoanApplyRefusedReasonText;
                        customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;

                        ArrayList<CustomOkButton> customOkButtonArrayList = buildOkButtons(kmhApplicationCreditInfoMobileOutput);

                        customOkPageOutput.customOkButtonList = customOkButtonArrayList;

                        if (kmhApplicationCreditInfoMobileOutput.limitIncrease) customOkPageOutput.pageTitle = getResources().getString(2131100062);
                        else if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) customOkPageOutput.pageTitle = getResources().getString(2131100056);
                        else customOkPageOutput.pageTitle = getResources().getString(2131100055);

                        // The path and request code match those in the other refusal branches, so
                        // every refusal lands on one page.
                        new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).navigateToPage("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageOutput, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Info-only dialog for an existing application. Its single button dismisses it, sets
     * selectedTab to 1 and selects that tab, so onTabChanged switches the list to the credit
     * applications.
     */
    protected void showApplicationExistsDialog(KmhApplicationCreditInfoMobileOutput kmhKrediOutput) {
        final GTDialog dialogRef = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), kmhKrediOutput.applExistsText,
                GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT,
                getResources().getString(2131102579), null);
        // The warning-image flag is added only when the dialog has an arguments bundle; without
        // one the dialog shows no such flag.
        if(dialogRef.getArguments() != null) {
            dialogRef.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialogRef.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(int button) {
                dialogRef.dismiss();
                selectedTab = 1;
                // getTabAt(1) relies on createContentView always adding two tabs; with fewer tabs
                // it returns null.
                getTabLayout().getTabAt(selectedTab).select();
            }
        };
        // Any exception from show is swallowed, so a failed show leaves the screen as it was.
        try {dialogRef.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG"); } catch(Throwable e) {}
    }
    /**
     * Builds one or two buttons for the refusal page. An overdraft button comes first only when
     * hasOverdraft is true, and a hidden return button always follows; with hasOverdraft false the
     * list holds just the hidden button.
     */
    protected ArrayList buildOkButtons(KmhApplicationCreditInfoMobileOutput kmhApplicationCreditInfoMobileOutput) {
        ArrayList<CustomOkButton> customOkButtonArrayList = new ArrayList<CustomOkButton>();

        if (kmhApplicationCreditInfoMobileOutput.hasOverdraft) {
            CustomOkButton customOkButton = new CustomOkButton();
            // The button title uses the same two string resources as getDefaultTitle, chosen by
            // txtChangeRequired instead of the SME flag.
            if (kmhApplicationCreditInfoMobileOutput.txtChangeRequired) {
                customOkButton.title = GBApplication.getInstance().getResources().getString(2131102356);
            } else {
                customOkButton.title = GBApplication.getInstance().getResources().getString(2131102357);
            }
            customOkButton.visible = true;
            customOkButton.clickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    // The payload is stored under the path plus the CUSTOM_ARGS_NAVIGATION suffix
                    // before navigating, so the opened screen can read it under that key.
                    KmhMenuPageInitializationParameters transitionPayload = new KmhMenuPageInitializationParameters(false);
                    SessionStore.put("cs//acandpr/kmh" + "CUSTOM_ARGS_NAVIGATION", transitionPayload);
                    NavigationUtils.navigate("cs//acandpr/kmh", KmhMenuActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
                }
            };
            customOkButtonArrayList.add(customOkButton);
        }

        CustomOkButton rightButton = new CustomOkButton();
        rightButton.title = GBApplication.getInstance().getResources().getString(2131103580);
        // Created with visible false; when clicked it calls returnToPreviousPage.
        rightButton.visible = false;
        rightButton.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToPreviousPage();
            }
        };
        customOkButtonArrayList.add(rightButton);

        return customOkButtonArrayList;
    }

    @Override
    public View createContentView() {

        View contentView = null;

        // Inflated without a parent and kept in rootView, which onTabChanged and onPageResume
        // later pass to setupList.
        rootView = ((ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_kmh_overdraft_accounts_list, null));

        initViews(rootView);

        // Getting the labels of the tabs
        String designationP1 = getResources().getString(2131102620);
        // The first tab's label depends on smeCustomer as it stands when the view is created.
        if (smeCustomer){
            designationP1 = getResources().getString(2131102619);
        }
        String designationP2 = getResources().getString(2131102610);

        // Adding tabs to the page
        addTextTab(designationP1);
        // Adding order fixes the indexes: the first tab is 0 (accounts) and the second is 1
        // (credit applications), which onTabChanged and onPageResume rely on.
        addTextTab(designationP2);

        // Starts on the tab chosen in applySavedData; the tab is selected by its label, so both
        // labels must differ.
        if (this.selectedTab == 0) {
            selectTabByTitle(designationP1);
        } else {
            selectTabByTitle(designationP2);
        }

        contentView = rootView;

        return contentView;
    }

    @Override
    protected void onTabChanged(String title, int selectedTab) {
        // super runs first, then the shared listArgs is pointed at the chosen tab's prepared
        // arguments and the list is rebuilt on rootView.
        super.onTabChanged(title, selectedTab);

        // An index other than 0 or 1 leaves the list unchanged, though the title is still rebuilt
        // with the accounts suffix.
        if (selectedTab == 0) {
            listArgs = accountsListArgs;
            setupList(rootView, listArgs);
        } else if (selectedTab == 1) {
            listArgs = creditListArgs;
            setupList(rootView, listArgs);
        }

        onInputChanged(selectedTab);
        // Reports a screen view on every tab change, not only on first display.
        AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
    }

    @Override
    protected boolean hasTabLayout() {
        return true;
    }

    @Override
    public void onItemClick(View view, int viewType, int layout, int position){
        // After super runs, the clicked item is read from SessionStore under
        // CardSelectionKeys.SELECTED_ITEM rather than from position.
        super.onItemClick(view, viewType, layout, position);

        Object selectedObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

        // The item's runtime type picks the detail path; any other type, or null, is ignored.
        if (selectedObject instanceof KMHAccountsListMobileOutput) {
            KMHAccountsListMobileOutput selectedAccount = (KMHAccountsListMobileOutput)selectedObject;

            KmhAccountDetailsMobilePageOutput kmhAccountsDetailsOutput = new KmhAccountDetailsMobilePageOutput();
            kmhAccountsDetailsOutput.kmhAccountItem = selectedAccount;

            KMHAccountDetailMobileInput payload = new KMHAccountDetailMobileInput();
            // The detail service is keyed by itemValue, while the page output carries the whole
            // item for the detail page.
            payload.kmhAccountItemValue = selectedAccount.itemValue;

            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceAndFinish("cs//acandpr/kmh/accountdetail", payload, kmhAccountsDetailsOutput);
        } else if (selectedObject instanceof OverdraftAndCreditApplicationMobileOutput) {
            OverdraftAndCreditApplicationMobileOutput creditAccount = (OverdraftAndCreditApplicationMobileOutput)selectedObject;

            KmhAccountDetailsMobilePageOutput kmhAccountsDetailsOutput = new KmhAccountDetailsMobilePageOutput();
            kmhAccountsDetailsOutput.creditItem = creditAccount;

            KMHAccountDetailMobileInput payload = new KMHAccountDetailMobileInput();
            payload.kmhAccountItemValue = creditAccount.itemValue;

            // Credit items go to the application and proposal detail path with the same payload
            // shape as accounts.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launchServiceAndFinish("cs//acandpr/kmh/accountapplicationproposaldetail", payload, kmhAccountsDetailsOutput);
        }
    }

    @Override
    public void onPageResume() {
        // Reloads only when refreshable is set. It rebuilds both list arguments from fresh output
        // and shows the list for the tab currently on screen.
        if (refreshable){

            new AccountDetailNavigator(new WeakReference<BaseActivity>(KmhMenuActivity.this)).launch(null, new KMHAccountsMobileBinding(), new ServiceLauncher.SuccessCallback() {

                @Override
                public void onSuccess(BaseOutputBean output) {

                    // Replaces the stored output, so later header flows read the refreshed
                    // kmhAccountList.
                    accountsOutput =  (KMHAccountsMobileOutputContainer)output;

                    BaseRecyclerViewAdapter.ListContainerModel accountListModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",accountsOutput.kmhAccountList, "");
                    BaseRecyclerViewAdapter.ListContainerModel creditListModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",accountsOutput.creditApplicationList, "");

                    smeCustomer = SessionManager.getInstance().currentUserInfo.kmhSmeCustomer;

                    accountsListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AccountRowAdapter(), accountListModel);
                    creditListArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OverdraftRowAdapter(), creditListModel);

                    // Uses the tab layout's position rather than the selectedTab field, because
                    // onTabChanged does not update that field.
                    if (getSelectedTabPosition2() == 0) {
                        listArgs = accountsListArgs;
                        setupList(rootView, listArgs);
                    } else if (getSelectedTabPosition2() == 1) {
                        listArgs = creditListArgs;
                        setupList(rootView, listArgs);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // Cleared right after the request starts, not when it completes, so later resumes do
            // not reload again unless the flag is set again.
            refreshable = false;
        }
    }

}
