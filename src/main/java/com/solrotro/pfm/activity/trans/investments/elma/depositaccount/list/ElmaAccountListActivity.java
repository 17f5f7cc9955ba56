/*
 * Shows a list of ELMA accounts in one of two modes, chosen by whether the first list item carries
 * a deposit container item. Deposit mode uses the container adapter, and tapping an account opens
 * the deposit detail service. Fund mode uses the fund adapter, with an HTML header label and a
 * footer cancel button. applySavedData must run first: it stores listOutput and creates the one
 * adapter that createContentView later configures, and the title, help type and empty state all
 * read listOutput. The empty state's button starts account opening, and selectedItem carries the
 * fund adapter's selection over to the cancel button.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.list;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.cells.bean.ElmaDepositAccountWebInitializationParameters;
import com.solrotro.pfm.activity.cells.elmadepositaccount.ElmaDepositAccountWebViewActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.application.PfmApplication;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.elma.depositaccount.cancel.ElmaFundAccountCancelConfirmMobileInput;
import com.solrotro.pfm.input.investments.elma.depositaccount.list.ElmaDepositAccountDetailListMobileInput;
import com.solrotro.pfm.input.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileInput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountListMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.open.ElmaDepositAccountOpenEntryMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.ElmaDepositAccountOpenEntryCall;
import app.core.EmptyStateModel;
import app.core.IntValued;
import common.ActivityLauncher;
import common.ElmaDepositAccountListAdapter;
import common.ElmaFundAccountListAdapter;
import core.NavigationTarget;
import o.TokenRequester;

public class ElmaAccountListActivity extends RecyclerViewListActivity implements ElmaDepositAccountListAdapter.Listener, ElmaFundAccountListAdapter.Listener {

    /**
     * Response stored by applySavedData; every other method dereferences it, so none of them may
     * run before it.
     */
    private ElmaAccountListMobileOutput listOutput;

    /**
     * Created only in fund mode and null otherwise; createContentView touches it only in its fund
     * branch.
     */
    private ElmaFundAccountListAdapter fundAdapter;

    /**
     * Created only in deposit mode and null otherwise; createContentView touches it only in its
     * deposit branch.
     */
    private ElmaDepositAccountListAdapter containerAdapter;

    /**
     * Last account reported by the fund adapter's selection callback; it stays null until a
     * selection, and the cancel button then falls back to the first item.
     */
    private ElmaAccountItemMobileOutput selectedItem;

    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        listOutput = (ElmaAccountListMobileOutput) baseOutputBean;
        // The list model wraps the same item list whichever adapter is chosen below.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listOutput.elmaDepositAccountItemList, null);
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args;
        // Deposit mode needs a non-null, non-empty list whose first item has a deposit container
        // item; every other case, including a null or empty list, takes the fund adapter. Example:
        // two items, the first with a null container item, gives fund mode.
        if(listOutput.elmaDepositAccountItemList != null && !listOutput.elmaDepositAccountItemList.isEmpty() &&
                listOutput.elmaDepositAccountItemList.get(0).elmaDepositAccountMobileContainerItem != null) {
            containerAdapter = new ElmaDepositAccountListAdapter(this);
            args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(containerAdapter, listContainerModel);
        } else {
            fundAdapter = new ElmaFundAccountListAdapter(this);
            args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(fundAdapter, listContainerModel);
        }

        // Hands the chosen adapter and its list model to the base list activity.
        super.applySavedData(args, null);
    }

    @Override
    public String getCustomTitle() {
        // The title follows the same first-item test; a null or empty list gets the no-data title.
        if(listOutput.elmaDepositAccountItemList != null && !listOutput.elmaDepositAccountItemList.isEmpty()) {
            if (listOutput.elmaDepositAccountItemList.get(0).elmaDepositAccountMobileContainerItem != null) {
                return getString(R.string.activity_title_elma_account);
            } else {
                return getString(R.string.activity_title_elma_fund_account);
            }
        }
        return getString(R.string.activity_title_elma_account_no_data);
    }

    @Override
    public void onAccountSelected(ElmaAccountItemMobileOutput item) {
        // Only records the choice; the fund footer's cancel button reads it when pressed.
        selectedItem = item;
    }

    @Override
    public IntValued getHowToType() {
        // Repeats the first-item mode test so that the help type matches the adapter: deposit
        // detail help in deposit mode, fund list help in fund mode.
        if(listOutput.elmaDepositAccountItemList != null && !listOutput.elmaDepositAccountItemList.isEmpty()) {
            if (listOutput.elmaDepositAccountItemList.get(0).elmaDepositAccountMobileContainerItem != null) {
                return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_DETAIL;
            } else {
                return HowToType.HOW_TO_TYPE_ELMA_FUND_ACCOUNT_LIST;
            }
        }
        // A null or empty list falls back to the same help type as deposit mode.
        return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_DETAIL;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // The empty state is flagged only for a null or zero-size list; its create-new-application
        // button is served by getNoDataClickListener.
        boolean isError = listOutput.elmaDepositAccountItemList == null || listOutput.elmaDepositAccountItemList.size() == 0 ;
        EmptyStateModel noDataInfo = new EmptyStateModel(isError, R.string.elma_deposit_account_no_data_msg,
                R.drawable.no_data_hesaplar, false);

        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataInfo;
    }

    @Override
    public View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click for analytics before starting the service call.
                AppConnectInternal.collectButtonClickEvent(v);
                ElmaDepositAccountOpenEntryMobileInput entryMobileInput = new ElmaDepositAccountOpenEntryMobileInput();
                // Calls the open-entry service with an empty input; onSuccess picks one of three
                // routes from the returned output.
                new ServiceLauncher(new WeakReference<>(ElmaAccountListActivity.this)).launchGson(entryMobileInput, new ElmaDepositAccountOpenEntryCall(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean bean) {
                        final ElmaDepositAccountOpenEntryMobileOutput output = (ElmaDepositAccountOpenEntryMobileOutput) bean;
                        // First route: with openGlomo set and an active session, a customer token
                        // is requested and the web view opens once it arrives. The return right
                        // after the request keeps the other routes from running while the token is
                        // still pending.
                        if (output.openGlomo && ((PfmApplication) getApplication()).hasActiveSession()) {
                            final BaseActivity activity2 = ElmaAccountListActivity.this;
                            TokenRequester.requestToken(activity2, new TokenRequester.Callback() {
                                @Override
                                public void onToken(ArkSecurityCustomerTokenOutput girisTokenInfo) {
                                    ElmaDepositAccountWebInitializationParameters elmaGlomoParams = new ElmaDepositAccountWebInitializationParameters();
                                    elmaGlomoParams.pageToOpen = ElmaDepositAccountWebViewActivity.class;
                                    elmaGlomoParams.customerToken = girisTokenInfo;
                                    elmaGlomoParams.documentVersion = output.documentVersion;
                                    // A null or empty webPageUrl falls back to a fixed page
                                    // address.
                                    elmaGlomoParams.pageUrl = output.webPageUrl != null && !output.webPageUrl.isEmpty() ? output.webPageUrl : "https://web.bank.example/";
                                    elmaGlomoParams.comeFrom = "Investments";
                                    ActivityLauncher.Companion.getInstance().openActivity("elmaDepositAccountWebViewActivityId", elmaGlomoParams, new WeakReference<BaseActivity>(activity2));
                                }
                            });
                            return;
                        }

                        // Second route: with serviceCallNeed set, the entry service is called
                        // again through launchServiceAndFinish, carrying back only precheckDone.
                        if (output.serviceCallNeed) {
                            ElmaDepositAccountOpenEntryMobileInput mobileInput = new ElmaDepositAccountOpenEntryMobileInput();
                            mobileInput.precheckDone = output.precheckDone;
                            new AccountDetailNavigator(new WeakReference<>(ElmaAccountListActivity.this)).launchServiceAndFinish("cs//investments/elmadepositaccount/open/entry", (BaseInputBean) mobileInput, null);
                            return;
                        }
                        // Third route: navigates straight to the entry page with the returned
                        // output and the request code found for that same route.
                        new AccountDetailNavigator(new WeakReference<>(ElmaAccountListActivity.this)).navigateToPage("cs//investments/elmadepositaccount/open/entry", output, null, NavigationTarget.findRequestCode("cs//investments/elmadepositaccount/open/entry"));
                    }
                }, null);
            }
        };
    }

    @Override
    public View createContentView() {
        rootView = new LinearLayout(this);
        // The condition must pick the same mode as applySavedData, because each branch
        // dereferences only the adapter created in that mode.
        if(listOutput.elmaDepositAccountItemList != null &&
                listOutput.elmaDepositAccountItemList.get(0).elmaDepositAccountMobileContainerItem != null) {
            View.inflate(this, R.layout.activity_content_elma_deposit_account_list, rootView);
            initViews(rootView);
            // Deposit mode shows neither a header nor a footer around the list.
            containerAdapter.primaryView = null;
            containerAdapter.secondaryView = null;
        } else {

            View.inflate(this, R.layout.activity_content_elma_fund_account_list, rootView);
            // initViews runs on the inflated root before the header and footer are inflated
            // against recyclerView.
            initViews(rootView);

            // Inflated with recyclerView as the parent for layout parameters but not attached
            // (false); the fund adapter receives it as its primary view.
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.header_view_elma_fund_list, recyclerView, false);
            GBTextView headerLabel = headerView.findViewById(R.id.headerLabel);
            // The header text is the first item's fund prefilledLabel, rendered as HTML.
            headerLabel.setText(Html.fromHtml(listOutput.elmaDepositAccountItemList.get(0).elmaFundAccountMobileContainerItem.prefilledLabel));

            LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.footer_view_elma_fund_list, recyclerView, false);

            Button cancelButton = footerView.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    ElmaFundAccountCancelConfirmMobileInput fundAccountCancelConfirmMobileInput = new ElmaFundAccountCancelConfirmMobileInput();
                    // With no selection yet, cancel applies to the first account; this also sets
                    // the field, so later presses reuse it.
                    if(selectedItem == null) {
                        selectedItem = listOutput.elmaDepositAccountItemList.get(0);
                    }
                    // A non-TL fund account only gets an information popup, and no service is
                    // called.
                    if(!selectedItem.elmaFundAccountMobileContainerItem.currencyTypeTL) {
                        String message = ElmaAccountListActivity.this.getResources().getString(R.string.elma_fund_cancel_fc_message);
                        String title = ElmaAccountListActivity.this.getResources().getString(R.string.information_popup_title);
                        ElmaAccountListActivity.this.showInfoDialog(title, message);
                    } else {
                        // A TL account has its fund fields copied into the cancel-confirm input,
                        // and that service is launched.
                        fundAccountCancelConfirmMobileInput.accountNumber = selectedItem.accountNumber;
                        fundAccountCancelConfirmMobileInput.fundType = selectedItem.elmaFundAccountMobileContainerItem.fonTipi;
                        fundAccountCancelConfirmMobileInput.fundAmount = selectedItem.elmaFundAccountMobileContainerItem.elmaFonTutarı;
                        fundAccountCancelConfirmMobileInput.elmaBakiye = selectedItem.elmaFundAccountMobileContainerItem.elmaBakiye;
                        fundAccountCancelConfirmMobileInput.hesap = selectedItem.elmaFundAccountMobileContainerItem.account;
                        fundAccountCancelConfirmMobileInput.sube = selectedItem.elmaFundAccountMobileContainerItem.branch;
                        fundAccountCancelConfirmMobileInput.elmaType = selectedItem.elmaFundAccountMobileContainerItem.elmaType;
                        fundAccountCancelConfirmMobileInput.usage = selectedItem.usage;
                        new AccountDetailNavigator(new WeakReference<>(ElmaAccountListActivity.this)).launchServiceAndFinish("cs//investments/elmafundaccount/cancel/confirm", (BaseInputBean) fundAccountCancelConfirmMobileInput, null);
                    }
                    // This is tracked on every press, whether the service call or the popup
                    // followed: the process eVar of the ELMA deposit page.
                    AnalyticsTracker.trackEvent(Value.Evar.PROCESS.getName(), AnalyticsTracker.buildTaxonomy(
                            ElmaAccountListActivity.this.getResources().getString(R.string.page_name_elma_deposit),
                            ElmaAccountListActivity.this.getResources().getString(R.string.elma_fund_cancel_taxonomy_title)));
                }
            });

            // Header and footer become the fund adapter's primary and secondary views.
            fundAdapter.primaryView = headerView;
            fundAdapter.secondaryView = footerView;
        }
        return rootView;
    }

    @Override
    public final void onAccountClicked(ElmaAccountItemMobileOutput output) {
        // Only deposit mode acts on a tap, judged by the first item rather than the tapped one; in
        // fund mode a tap does nothing here.
        if(listOutput.elmaDepositAccountItemList.get(0).elmaDepositAccountMobileContainerItem != null) {
            ElmaDepositAccountDetailListMobileInput detailListMobileInput = new ElmaDepositAccountDetailListMobileInput();
            detailListMobileInput.accountNumber = output.accountNumber;
            detailListMobileInput.limitAmount = output.elmaDepositAccountMobileContainerItem.limitAmount;
            detailListMobileInput.currentAccountBalance = output.elmaDepositAccountMobileContainerItem.currentAccountBalance;
            detailListMobileInput.depositAccountBalance = output.elmaDepositAccountMobileContainerItem.depositAccountBalance;
            detailListMobileInput.advanceAccountLimit = output.elmaDepositAccountMobileContainerItem.advanceAccountLimit;
            detailListMobileInput.blockedAmount = output.elmaDepositAccountMobileContainerItem.blockedAmount;
            detailListMobileInput.usableAmount = output.elmaDepositAccountMobileContainerItem.usableAmount;
            detailListMobileInput.interestRate = output.elmaDepositAccountMobileContainerItem.interestRate;
            detailListMobileInput.lastTransactionDate = output.elmaDepositAccountMobileContainerItem.lastTransactionDate;
            detailListMobileInput.statementMailAddress = output.elmaDepositAccountMobileContainerItem.statementMailAddress;
            detailListMobileInput.bakiye = output.bakiye;
            detailListMobileInput.kull_bakiye = output.kull_bakiye;
            detailListMobileInput.accountType = output.accountType;
            detailListMobileInput.currentAccount = output.elmaDepositAccountMobileContainerItem.currentAccount;
            detailListMobileInput.unitNum = output.elmaDepositAccountMobileContainerItem.unitNum;
            detailListMobileInput.accountNum = output.elmaDepositAccountMobileContainerItem.accountNum;
            detailListMobileInput.relatedUnitNum = output.elmaDepositAccountMobileContainerItem.relatedUnitNum;
            detailListMobileInput.relatedAcctNum = output.elmaDepositAccountMobileContainerItem.relatedAcctNum;
            detailListMobileInput.branchName = output.elmaDepositAccountMobileContainerItem.branchName;
            detailListMobileInput.usage = output.usage;
            detailListMobileInput.instanceId = output.instanceId;

            // The tapped item is passed as the third argument alongside the detail input.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//investments/elmadepositaccount/detail", (BaseInputBean) detailListMobileInput, output);
        }
    }
}
