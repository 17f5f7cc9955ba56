/*
 * Shows corporate accounts as label/value rows, optionally preceded by a header view at adapter
 * position 0. Whenever a header exists, row positions are one higher than data indexes. The
 * constructor derives the column count from the first row and the first highlighted position from
 * a pending account index. bindRow fills each row and, on tablets, highlights the selected one. A
 * tap on a tablet moves the highlight and reports the position, while on a phone it opens that
 * account's detail page.
 */
package app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentForCorporateActivity;
import com.solrotro.pfm.fragments.AccountBalancesListFragmentForCorporate;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.CorporateAccountsLabelValueContainer;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CorporateAccountsAdapter extends BaseRecyclerViewAdapter {
    /**
     * Source of the account objects that taps and getTransAccount resolve by position.
     */
    private TransAccountAndCompanyListMobileContainer container;
    /**
     * One entry per row, each holding the name/value pairs shown in that row; getItemCount reads
     * its size, so it must be non-null.
     */
    public List<CorporateAccountsLabelValueContainer> labelValues;
    private View headerView;

    /**
     * Pair count of the first row, used by every RowHolder to resolve that many columns; stays 0
     * when the first row or its pairs are missing.
     */
    private int columnCount;

    private Context context;

    /**
     * Adapter position, header included, of the row highlighted on tablets.
     */
    private int selectedPosition = 0;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both RecyclerView hooks forward to the base adapter's holder methods, bindRow and
        // createRowHolder.
        bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createRowHolder(viewGroup, type);
    }

    public CorporateAccountsAdapter(FragmentActivity activity, TransAccountAndCompanyListMobileContainer transAccountAndCompanyListMobileContainer, SearchViewWithComboLayout searchViewWithComboLayout) {
        context = activity;
        labelValues = transAccountAndCompanyListMobileContainer.transAccountLabelValueList;
        container = transAccountAndCompanyListMobileContainer;
        headerView = searchViewWithComboLayout;
        if (labelValues != null && labelValues.size() > 0 && null != labelValues.get(0) && null != labelValues.get(0).corporateAccountsPairs) {
            columnCount = labelValues.get(0).corporateAccountsPairs.size();
        }
        // Only tablets with a pending index other than -1 take it over, and an index past the end
        // of the account list falls back to 0. For example, pending index 2 with five accounts and
        // a header gives selectedPosition 3.
        if (GBApplication.isTablet() && AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex != -1) {
            if (labelValues == null || transAccountAndCompanyListMobileContainer.transAccountMobileModelOutput.transAccounts == null || AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex >= transAccountAndCompanyListMobileContainer.transAccountMobileModelOutput.transAccounts.size()) {
                selectedPosition = 0;
            } else {
                selectedPosition = AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex;
            }
        }
        // Turns the data index into an adapter position, since the header occupies position 0.
        if (headerView != null) {
            selectedPosition++;
        }
    }

    @Override
    public final int getItemCount() {
        if (headerView != null) {
            return labelValues.size() + 1;
        }
        return labelValues.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is the header and appears only at position 0 when a header exists; every other
        // position is type 1.
        if (headerView == null || position != 0) {
            return 1;
        }
        return 0;
    }

    public final TransAccountMobileOutput getTransAccount(int position) {
        // Positions after the header are shifted down by one to index the account list; a missing
        // or empty list returns null.
        if (headerView != null && position != 0) {
            position--;
        }
        if (null == container.transAccountMobileModelOutput || null == container.transAccountMobileModelOutput.transAccounts || container.transAccountMobileModelOutput.transAccounts.size() <= 0) {
            return null;
        }
        return container.transAccountMobileModelOutput.transAccounts.get(position);
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup viewGroup, int type) {
        if (type == 0) {
            // The header view is wrapped as it is, with no delegate or click listener.
            return new ViewHolder(headerView, (AdapterDelegate) null, (ViewHolder.OnItemClickListener) null, type);
        }
        // Rows are inflated against the parent without being attached, and each resolves
        // columnCount columns.
        return new RowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.corporate_row_view_plain_with_arrow, viewGroup, false), columnCount);
    }

    @Override
    public final void bindRow(ViewHolder viewHolder, final int position) {
        CorporateAccountsLabelValueContainer labelValueContainer;
        // The header position binds nothing; for rows, i is the labelValues index, which is
        // position minus one when a header exists.
        if (headerView == null || position != 0) {
            int i = position;
            if (headerView != null && position != 0) {
                i = position - 1;
            }
            if (labelValues == null || labelValues.size() <= 0) {
                labelValueContainer = null;
            } else {
                labelValueContainer = labelValues.get(i);
            }
            RowHolder rowHolder = (RowHolder) viewHolder;
            CorporateRowView corporateRowView = (CorporateRowView) rowHolder.itemView;
            ArrayList arrayList = new ArrayList();
            // The first pair is a title with two labels and gets two colour arguments. The last pair gets
            // one colour argument, and middle pairs get none. With a single pair, only the
            // first-item styling applies.
            for (int i2 = 0; i2 < labelValueContainer.corporateAccountsPairs.size(); i2++) {
                if (i2 == 0) {
                    CorporateRowItem corporateRowItem = new CorporateRowItem(labelValueContainer.corporateAccountsPairs.get(i2).displayName, labelValueContainer.corporateAccountsPairs.get(i2).displayValue, -14606047, -1);
                    corporateRowItem.titleWithTwoLabel = true;
                    arrayList.add(corporateRowItem);
                } else if (i2 == labelValueContainer.corporateAccountsPairs.size() - 1) {
                    arrayList.add(new CorporateRowItem(labelValueContainer.corporateAccountsPairs.get(i2).displayName, labelValueContainer.corporateAccountsPairs.get(i2).displayValue, -14606047));
                } else {
                    arrayList.add(new CorporateRowItem(labelValueContainer.corporateAccountsPairs.get(i2).displayName, labelValueContainer.corporateAccountsPairs.get(i2).displayValue));
                }
            }
            CorporateRowView.applyDataToModels(rowHolder.labelViews, arrayList);
            // The background is chosen on every bind, so a reused row drops an earlier highlight.
            if (GBApplication.isTablet()) {
                if (position == selectedPosition) {
                    corporateRowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.account_widget_row_selected));
                } else {
                    corporateRowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.account_widget_row_sel));
                }
            }
            // position is captured per bind, so the handler uses the adapter position the row had
            // when last bound.
            corporateRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (GBApplication.isTablet()) {
                        // On tablets the tap only changes selection. notifyDataSetChanged rebinds
                        // every row so the old highlight is cleared and the new one drawn. Then
                        // the header-inclusive position is reported and the pending index is
                        // copied into the first counter slot.
                        CorporateAccountsAdapter.this.selectedPosition = position;
                        CorporateAccountsAdapter.this.notifyDataSetChanged();
                        AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(position);
                        AccountBalancesListFragmentForCorporate.getCounter()[0] = AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex;
                        return;
                    }
                    // On phones the header offset is removed to index the account list. The
                    // account's branch and account numbers go into both the request input and the
                    // page output before the detail service is launched, and the adapter's context
                    // must be a BaseActivity.
                    int pos = position;
                    if (null != CorporateAccountsAdapter.this.headerView) {
                        pos = position - 1;
                    }
                    TransAccountMobileOutput transAccountMobileOutput = CorporateAccountsAdapter.this.container.transAccountMobileModelOutput.getTransAccounts().get(pos);
                    MyAccountDetailsMobilePageOutput myAccountDetailsMobilePageOutput = new MyAccountDetailsMobilePageOutput();
                    myAccountDetailsMobilePageOutput.branchStr = NumberFormatter.format(transAccountMobileOutput.branchNum, "##000");
                    myAccountDetailsMobilePageOutput.branchNum = transAccountMobileOutput.branchNum;
                    myAccountDetailsMobilePageOutput.accountStr = transAccountMobileOutput.accountNum.toString();
                    myAccountDetailsMobilePageOutput.accountNum = transAccountMobileOutput.accountNum;
                    AccountDetailMobileInput accountDetailMobileInput = new AccountDetailMobileInput();
                    accountDetailMobileInput.branchNum = transAccountMobileOutput.branchNum;
                    accountDetailMobileInput.accountNum = transAccountMobileOutput.accountNum;
                    new AccountDetailNavigator(new WeakReference((BaseActivity) CorporateAccountsAdapter.this.context)).launchServiceAndFinish("cs//acandpr/accountdetails", (BaseInputBean) accountDetailMobileInput, (BaseOutputBean) myAccountDetailsMobilePageOutput);
                }
            });
        }
    }

    private final class RowHolder extends ViewHolder {
        /**
         * Label/value view models for this row, filled by bindRow through applyDataToModels.
         */
        public ArrayList<LabelValueTextViewModel> labelViews;

        /**
         * Hides the layout's listTextView and resolves columnCount label/value column models from
         * the row, which must be a CorporateRowView.
         */
        public RowHolder(View view, int columnCount) {
            super(view, (AdapterDelegate) null, (OnItemClickListener) null);
            ((TextView) view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            this.labelViews = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(columnCount));
        }
    }
}
