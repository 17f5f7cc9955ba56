/*
 * Lists time-deposit accounts in a recycler list and opens an account's detail page when a row is
 * tapped. applySavedData casts the screen output to the account model and pairs its accountList
 * with AccountViewHolderFactory in listArgs. Each row inflates row_type_etime_deposit_accounts and
 * is filled by AccountRowViewHolder.bindData. getContentConfig asks for the empty-state logo when
 * there are no accounts. A header button tagged ETIME_HEADER_BUTTON_TAG launches the entry at the
 * etimedepositopen path, and a row tap sends the selected account from SessionStore to the account
 * detail service.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositTransactionsPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.investments.etimedeposit.accountlist.EtimeDepositAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.accountlist.EtimeDepositAccountModelMobileOutput;

import java.lang.ref.WeakReference;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class EtimeDepositAccountListActivity extends RecyclerViewListActivity {
    /**
     * Set in applySavedData so that getContentConfig can tell whether there are any accounts. It
     * is null until then.
     */
    private EtimeDepositAccountModelMobileOutput modelOutput;

    @Override
    public void applySavedData(BaseOutputBean screenOutput, final BaseOutputBean savedInstanceState) {
        this.modelOutput = (EtimeDepositAccountModelMobileOutput) screenOutput;
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", modelOutput.accountList, null);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                new AccountViewHolderFactory(), listContainerModel);
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // The logo defaults to shown and is turned off only when a non-null list has at least one
        // item. A missing model, a null list or zero accounts all show it, while 3 accounts give
        // showLogo false.
        boolean showLogo = true;
        if (modelOutput != null) {
            if (modelOutput.accountList != null) {
                showLogo = modelOutput.accountList.size() == 0;
            }
        }
        return new EmptyStateModel(showLogo, 2131101624, 2130838239, false);
    }

    @Override
    protected void onBundleReady(Bundle extras) {
        // Only sets the inherited addCloseButton flag to false once the bundle is ready; nothing
        // from extras is read.
        this.addCloseButton = false;
    }


    /**
     * Holds the ten text views of one account row, looked up once in the constructor. bindData
     * refills them for whichever account the row shows.
     */
    private static final class AccountRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView row1Value1;
        TextView row1Value2;
        TextView row2Value1;
        TextView row2Value2;
        TextView row2Value3;
        TextView row3Value1;
        TextView row3Value2;
        TextView row3Value3;
        TextView row4Value1;
        TextView row4Value2;

        public AccountRowViewHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, OnItemClickListener onItemClickListener) {
            super(v, adapterDelegate, onItemClickListener);
            row1Value1 = (TextView) v.findViewById(R.id.row1Value1);
            row1Value2 = (TextView) v.findViewById(R.id.row1Value2);
            row2Value1 = (TextView) v.findViewById(R.id.row2Value1);
            row2Value2 = (TextView) v.findViewById(R.id.row2Value2);
            row2Value3 = (TextView) v.findViewById(R.id.row2Value3);
            row3Value1 = (TextView) v.findViewById(R.id.row3Value1);
            row3Value2 = (TextView) v.findViewById(R.id.row3Value2);
            row3Value3 = (TextView) v.findViewById(R.id.row3Value3);
            row4Value1 = (TextView) v.findViewById(R.id.row4Value1);
            row4Value2 = (TextView) v.findViewById(R.id.row4Value2);
        }

        @Override
        public void bindData(Context context, Object data, int position, boolean isChecked, BaseRecyclerViewAdapter.ViewHolder holder) {
            EtimeDepositAccountMobileOutput accountMobileOutput = (EtimeDepositAccountMobileOutput) data;
            String accountInfo = accountMobileOutput.branchNum + " - " + accountMobileOutput.accountNum;
            // balanceStr is trimmed here and so must be non-null for every listed account.
            String accountBalance = accountMobileOutput.balanceStr.trim();
            // The pattern groups every three integer digits and always prints two decimals. The
            // actual separator characters come from NumberFormatter.
            String maturityAmount = NumberFormatter.format(accountMobileOutput.valueOnMaturity, "###,###,###,###,##0.00");
            // The nick is shown when it is non-null and non-empty; otherwise the trimmed branch
            // name is used, which must then be non-null. A nick of only spaces counts as set and
            // trims to an empty string.
            String accountNick = accountMobileOutput.nick != null && !"".equals(accountMobileOutput.nick) ? accountMobileOutput.nick.trim() : accountMobileOutput.branchName.trim();
            String currency = accountMobileOutput.currencyCode;
            String endDate = accountMobileOutput.maturityDate;
            row1Value1.setText(accountInfo);
            row1Value2.setText(accountNick);
            // Rows 2 to 4 each pair a label from a string resource with values. They are the
            // balance plus currency, the maturity amount plus the same currency, and the maturity
            // date.
            row2Value1.setText(context.getResources().getString(2131100364));
            row2Value2.setText(accountBalance);
            row2Value3.setText(currency);
            row3Value1.setText(context.getResources().getString(2131101732));
            row3Value2.setText(maturityAmount);
            row3Value3.setText(currency);
            row4Value1.setText(context.getResources().getString(2131101731));
            row4Value2.setText(endDate);
        }
    }

    /**
     * Returns the same row layout for every viewType and wraps each inflated row in an
     * AccountRowViewHolder.
     */
    private static final class AccountViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.row_type_etime_deposit_accounts;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new AccountRowViewHolder(rowView, adapterDelegate, onItemClickListener);
        }
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The button is registered under the same tag string that onHeaderButtonClicked compares
        // against, so the two literals must stay equal. This runs after the base layout setup.
        BaseActivity.HeaderButton plusButton = new BaseActivity.HeaderButton();
        plusButton.tag = "ETIME_HEADER_BUTTON_TAG";
        plusButton.iconResId = 2130837978;
        headerButtons.put("ETIME_HEADER_BUTTON_TAG", plusButton);
    }

    @Override
    public void onHeaderButtonClicked(String tag) {
        if ("ETIME_HEADER_BUTTON_TAG".equals(tag)) {
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
            // Launches that transaction entry with a null input bean, so it starts with no account
            // preselected.
            transactionLauncher.launchTransactionEntry("cs//appl/etimedepositopen/entry", (BaseOutputBean) null);
        }
    }

    @Override
    public void onItemClick(View o, int pos, int id, int origPos) {
        // The selected account is taken from SessionStore under SELECTED_ITEM, not from pos.
        // super.onItemClick is called before it is read.
        super.onItemClick(o, pos, id, origPos);
        EtimeDepositAccountMobileOutput selectedItem = (EtimeDepositAccountMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        // The selected account is wrapped in the same page bean type that the detail activity
        // reads in applySavedData. FROM_INVESTMENTS is set as its origin.
        EtimeDepositTransactionsPageOutput output = new EtimeDepositTransactionsPageOutput();
        output.mobileOutput = selectedItem;
        output.comeFrom = "FROM_INVESTMENTS";
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        transactionLauncher.launchServiceOrNavigate("cs//invst/etime/accountdetail", output, false);
    }

}
