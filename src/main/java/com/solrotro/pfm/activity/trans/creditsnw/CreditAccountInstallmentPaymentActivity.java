/*
 * Lists the credit accounts that can take an installment payment and lets the user pick one. read
 * keeps only the creditList entries that have showCreditPaymentButton set and puts them in
 * payableAccounts. It wraps them as one sectioned list for the recycler and notes whether the
 * credit, application and flexi loan lists are all empty. isPlayable inflates the content and
 * selects the account at once when exactly one qualifies. A tap on a row selects the held item. g_
 * builds the empty state from what read stored, and o_ supplies the click handler that opens the
 * credit discovery hub.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o.ActivityTracker;
import o.CreditAccountSelector;
import o.EmptyStateInfo;
import o.ItemUnwrapper;
import o.ListViewType;
import o.SelectionHolder;
import o.ServiceCaller;

public class CreditAccountInstallmentPaymentActivity extends SectionedSelectionListActivity
{
    IdentityHeaderView identityHeader;
    CreditsNwMobileOutputContainer outputContainer;
    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerArgs;
    /**
     * This is true only when all three lists in the service output are empty. It chooses the
     * empty-state message and whether that state gets a button.
     */
    boolean noCreditsAtAll;
    /**
     * This list is created empty in the constructor and filled only by read.
     */
    List<CreditAccountsListNewMobileOutput> payableAccounts;
    
    public CreditAccountInstallmentPaymentActivity() {
        this.payableAccounts = new ArrayList<CreditAccountsListNewMobileOutput>();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.Tracker.track(this, true);
    }
    
    @Override
    public final void read(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.outputContainer = (CreditsNwMobileOutputContainer)baseOutputBean;
        // For example, an empty creditList with one flexi loan gives false.
        this.noCreditsAtAll = (this.outputContainer.creditList.isEmpty() && this.outputContainer.creditApplicationList.isEmpty() && this.outputContainer.flexiLoanList.isEmpty());
        final Iterator<CreditAccountsListNewMobileOutput> iterator = this.outputContainer.creditList.iterator();
        while (iterator.hasNext()) {
            final CreditAccountsListNewMobileOutput e = iterator.next();
            // Accounts without the payment button flag are left out and never reach the list.
            if (e.showCreditPaymentButton) {
                this.payableAccounts.add(e);
            }
        }
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.payableAccounts, "", "", true);
        final ArrayList list = new ArrayList<>();
        list.add(listContainerModel);
        // All payable accounts sit in a single container inside a sectioned list view type.
        this.recyclerArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ListViewType(ListViewType.SECTIONED), list);
        // The arguments are also stored in the inherited newStarRating field.
        this.newStarRating = this.recyclerArgs;
    }
    
    @Override
    public final View isPlayable() {
        this.getRatingStyle = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_credit_accounts_list_nw, (ViewGroup)null);
        this.MediaBrowserCompat$CustomActionResultReceiver(this.getRatingStyle);
        // A single payable account is selected right away
        if (this.payableAccounts.size() == 1) {
            // With no accounts, or with two or more, nothing is picked here and the user chooses
            // from the list.
            CreditAccountSelector.select(this, this.payableAccounts.get(0));
        }
        (this.identityHeader = (IdentityHeaderView)this.getRatingStyle.findViewById(R.id.identityHeader)).setVisibility(8);
        return this.getRatingStyle;
    }
    
    @Override
    public void onDestroy() {
        ActivityTracker.Tracker.track(this, false);
        super.onDestroy();
    }
    
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(final View view, final int n, final int n2, final int n3) {
        super.MediaBrowserCompat$CustomActionResultReceiver(view, n, n2, n3);
        // The pick comes from the shared SelectionHolder.selectedItem, unwrapped and cast, and not
        // from the row numbers passed in.
        CreditAccountSelector.select(this, (CreditAccountsListNewMobileOutput)ItemUnwrapper.unwrap(SelectionHolder.selectedItem));
    }
    
    @Override
    public final String f_() {
        return this.getResources().getString(R.string.ic_credits_text_single_line);
    }
    
    @Override
    public final EmptyStateInfo g_() {
        // The empty state appears when payableAccounts is empty. For example, two credits with
        // neither flagged leave noCreditsAtAll false, so the no-payable-credit text shows with no
        // button. When all three lists are empty, the no-accounts text shows instead.
        final EmptyStateInfo emptyStateInfo = new EmptyStateInfo(this.payableAccounts.isEmpty(), this.noCreditsAtAll ? R.string.no_data_message_credit_accounts : R.string.credit_installment_payment_no_credit_text, R.drawable.no_data_accounts);
        if (this.noCreditsAtAll) {
            emptyStateInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CALCULATE_AND_APPLY;
        }
        return emptyStateInfo;
    }
    
    @Override
    public final View.OnClickListener o_() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // The click is recorded before the service call is built.
                AppConnectInternal.collectButtonClickEvent(view);
                final ImagedHubListMobileInput imagedHubListMobileInput = new ImagedHubListMobileInput();
                // The request asks for the DISCOVER_CREDIT_OVERDRAFT hub group.
                imagedHubListMobileInput.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT.getValue());
                final CreditAccountInstallmentPaymentActivity activity = CreditAccountInstallmentPaymentActivity.this;
                // The call goes to the credit overdraft hub with the activity held weakly and a
                // null output bean.
                new ServiceCaller(new WeakReference<>(activity)).call("cs//imagedhub/creditoverdraft", (BaseInputBean)imagedHubListMobileInput, (BaseOutputBean)null);
            }
        };
    }
}
