/*
 * Shows one account per RecyclerView row. The delegate returns the shared corporate row layout and
 * creates the holder, which resolves four label/value slots once. bindData fills them with an
 * account title, the account type, the balance and the available balance. A tap on any row starts
 * the corporate account balances service as a first-page request, and the request carries nothing
 * from the tapped account.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final
class TransAccountRowFactory
extends BaseRecyclerViewAdapter.AdapterDelegate {
    @Override
    public int getItemLayoutId(int viewType) {
        // Same layout as AccountBalancesRowFactory. The holder casts its root to CorporateRowView.
        return R.layout.corporate_row_view_plain_with_arrow;
    }
    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new TransAccountRowHolder(view, adapterDelegate, onItemClickListener);
    }

    public static final
    class TransAccountRowHolder
    extends BaseRecyclerViewAdapter.ViewHolder {
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowValues;

        public TransAccountRowHolder(View rowView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(rowView, adapterDelegate, onItemClickListener);

            CorporateRowView view = (CorporateRowView)rowView;
            ((TextView) view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            // Four row ids are resolved, one for each item bindData adds, after the plain list
            // text view is hidden.
            rowValues = CorporateRowView.resolveLabelValueModels(rowView, view.createRowIdList(4));
        }

        @Override
        public
        void bindData(final Context context, Object item, final int position, boolean sectionHeader, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            super.bindData(context, item, position, sectionHeader, viewHolder);
            TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput)item;
            if (transAccountMobileOutput != null) {
                ArrayList<CorporateRowItem> arrayList = new ArrayList<CorporateRowItem>();
                // The label joins branch and account numbers, so 12 and 3456 give "12 - 3456". The
                // value falls back from nick to branchName to an empty string, and
                // TextUtils.isEmpty treats null as empty. The toString calls require both numbers
                // to be non-null.
                CorporateRowItem accountLongTitleRowModel = new CorporateRowItem(
                        transAccountMobileOutput.branchNum.toString() + " - " + transAccountMobileOutput.accountNum.toString(),
                        !TextUtils.isEmpty(transAccountMobileOutput.nick) ? transAccountMobileOutput.nick : 
                        !TextUtils.isEmpty(transAccountMobileOutput.branchName) ? transAccountMobileOutput.branchName : ""
                        ); String balanceString;
                // Only the title item asks CorporateRowView for a status indicator.
                accountLongTitleRowModel.withStatusIndicator = true;
                arrayList.add(accountLongTitleRowModel);
                arrayList.add(
                    new CorporateRowItem(context.getResources().getString(2131099846), transAccountMobileOutput.accountTypeExplanation)
                );
                // Both amounts use the same two-decimal grouped pattern and the single currency
                // field. The AccountBalancesRowFactory rows, by contrast, read two separate
                // currencies.
                balanceString = NumberFormatter.format(transAccountMobileOutput.balance, "###,###,###,###,##0.00");
                arrayList.add(
                    new CorporateRowItem(context.getResources().getString(2131100904), balanceString + " " + transAccountMobileOutput.currency)
                );
                balanceString = NumberFormatter.format(transAccountMobileOutput.availableBalance, "###,###,###,###,##0.00");
                // Only the available balance item gets the extra -1 and colour arguments, as in
                // the balances rows.
                arrayList.add(
                    new CorporateRowItem(
                        context.getResources().getString(2131100362),
                        balanceString + " " + transAccountMobileOutput.currency,
                        -1,
                        -14606047
                    )
                );
                CorporateRowView.applyDataToModels(rowValues, arrayList);
            }
            final Context activityContext = context;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public
                void onClick(View view) 
                {
                    // The request asks for the account list from its start: firstRequest is true
                    // and currentOffset is empty. No identifier of the tapped account is sent.
                    AccountListMobileInput accountListMobileInput = new AccountListMobileInput();
                    accountListMobileInput.currentOffset = "";
                    accountListMobileInput.firstRequest = true;
                    BaseActivity activity = ((BaseActivity) activityContext);
                    new AccountDetailNavigator(
                    new WeakReference<>(activity)
                    ).launchServiceAndFinish("cs//acandpr/accountbalancesforcorp", (BaseInputBean) accountListMobileInput, (BaseOutputBean) null); 
                }
            });
        }
    }
}
