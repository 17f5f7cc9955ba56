/*
 * Shows the detail rows of one ELMA deposit account, with a footer that offers update and cancel.
 * applySavedData stores the detail output, takes the account item from the second bean and builds
 * the detail adapter. createContentView needs both that adapter and the item, so it must run
 * afterwards. Each footer button copies fields from the stored item into a service input and
 * launches the change-entry or cancel-confirm service.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.elma.depositaccount.cancel.ElmaDepositAccountCancelConfirmMobileInput;
import com.solrotro.pfm.input.investments.elma.depositaccount.change.ElmaDepositAccountChangeEntryMobileInput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountDetailListMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;

import java.lang.ref.WeakReference;

import common.ElmaDepositAccountListAdapter;
import app.core.AccountDetailNavigator;
import app.core.IntValued;

public class ElmaDepositAccountItemDetailActivity extends RecyclerViewListActivity {

    /**
     * Response whose detail item list fills the rows.
     */
    private ElmaAccountDetailListMobileOutput detailOutput;

    private ElmaDepositAccountListAdapter.DetailAdapter detailAdapter;

    /**
     * Account item from the second bean; both footer buttons read it, so it must be set before
     * either is pressed.
     */
    private ElmaAccountItemMobileOutput selectedItem;

    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean grandParentOutput) {
        // The first bean must be a detail list output and the second an account item, or the casts
        // throw.
        detailOutput = (ElmaAccountDetailListMobileOutput) baseOutputBean;
        detailAdapter = new ElmaDepositAccountListAdapter.DetailAdapter();
        selectedItem = (ElmaAccountItemMobileOutput) grandParentOutput;
        // Only the detail rows feed the list; the account item is used only by the footer.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", detailOutput.elmaDepositAccountDetailMobileItemList, null);
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(detailAdapter, listContainerModel), null);
    }

    @Override
    public IntValued getHowToType() {
        // A fixed help type, the same one the list screen uses in deposit mode.
        return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_DETAIL;
    }

    @Override
    public View createContentView() {
        rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_elma_deposit_account_detail, rootView);
        initViews(rootView);

        // Inflated with recyclerView as the parent for layout parameters but not attached; the
        // adapter shows it as its secondary view.
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.footer_view_elma_deposit_detail, recyclerView, false);
        Button updateButton = footerView.findViewById(R.id.updateButton);
        Button cancelButton = footerView.findViewById(R.id.cancelButton);
        // Captured so the listeners can reach selectedItem through the activity.
        final ElmaDepositAccountItemDetailActivity self = this;
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference<>(self));
                ElmaDepositAccountChangeEntryMobileInput elmaDepositAccountChangeEntryMobileInput = new ElmaDepositAccountChangeEntryMobileInput();
                // The change-entry input carries only usage and instanceId from the account.
                elmaDepositAccountChangeEntryMobileInput.usage = self.selectedItem.usage;
                elmaDepositAccountChangeEntryMobileInput.instanceId = self.selectedItem.instanceId;
                new AccountDetailNavigator(new WeakReference<>(self)).launchServiceAndFinish("cs//investments/elmadepositaccount/change/entry", (BaseInputBean) elmaDepositAccountChangeEntryMobileInput, null);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ElmaDepositAccountCancelConfirmMobileInput elmaDepositAccountCancelConfirmMobileInput = new ElmaDepositAccountCancelConfirmMobileInput();
                // The account number comes from the item itself, and the other cancel fields come
                // from its deposit container item, which must therefore be non-null.
                elmaDepositAccountCancelConfirmMobileInput.accountNumber = self.selectedItem.accountNumber;
                elmaDepositAccountCancelConfirmMobileInput.emailAddress = self.selectedItem.elmaDepositAccountMobileContainerItem.statementMailAddress;
                elmaDepositAccountCancelConfirmMobileInput.unitNum = self.selectedItem.elmaDepositAccountMobileContainerItem.unitNum;
                elmaDepositAccountCancelConfirmMobileInput.accountNum = self.selectedItem.elmaDepositAccountMobileContainerItem.accountNum;
                elmaDepositAccountCancelConfirmMobileInput.relatedUnitNum = self.selectedItem.elmaDepositAccountMobileContainerItem.relatedUnitNum;
                elmaDepositAccountCancelConfirmMobileInput.relatedAcctNum = self.selectedItem.elmaDepositAccountMobileContainerItem.relatedAcctNum;
                elmaDepositAccountCancelConfirmMobileInput.depositAccountBalanceAmount = self.selectedItem.elmaDepositAccountMobileContainerItem.depositAccountBalance;
                elmaDepositAccountCancelConfirmMobileInput.usage = self.selectedItem.usage;
                new AccountDetailNavigator(new WeakReference<>(ElmaDepositAccountItemDetailActivity.this)).launchServiceAndFinish("cs//investments/elmadepositaccount/cancel/confirm", (BaseInputBean) elmaDepositAccountCancelConfirmMobileInput, null);
            }
        });
        // No header is shown, and the update and cancel footer follows the rows.
        detailAdapter.primaryView = null;
        detailAdapter.secondaryView = footerView;
        return rootView;
    }

}
