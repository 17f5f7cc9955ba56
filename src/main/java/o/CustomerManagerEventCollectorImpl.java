package o;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.PosAggregation.PosAggregationOtherBankListFragment;
import com.solrotro.pfm.output.posaggregation.MemberCorporationConsentProductInfoList;
import com.solrotro.pfm.output.posaggregation.PosAggregationOtherBanksPosListOutput;
import com.solrotro.pfm.output.posaggregation.PosAggregationWithProviderListOutputs;

import app.core.SessionStore;

/**
 * Rows of the other banks' POS list: one row a bank (its name, and its blocked amount with its
 * currency). A tap stores the bank's entry and the whole list under the keys the other bank detail
 * page reads.
 */
public class CustomerManagerEventCollectorImpl extends BaseRecyclerViewAdapter.AdapterDelegate {

    static final String DETAIL_OUTPUT_KEY = PosAggregationOtherBankListFragment.class.getName() + "OTHER_ACCOUNT_DETAIL_OUTPUT_TAG";
    static final String LIST_OUTPUT_KEY = PosAggregationOtherBankListFragment.class.getName() + "ARK_VISIBILITY_TAG";

    final PosAggregationOtherBankListFragment fragment;
    final PosAggregationOtherBanksPosListOutput output;

    public CustomerManagerEventCollectorImpl(PosAggregationOtherBankListFragment fragment, PosAggregationOtherBanksPosListOutput output) {
        this.fragment = fragment;
        this.output = output;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_pos_aggregation_other_bank_list;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final PosAggregationWithProviderListOutputs bank = (PosAggregationWithProviderListOutputs) data;
                MemberCorporationConsentProductInfoList info = bank.getMemberCorporationConsentProductInfoList();
                if (info != null) {
                    ((GBTextView) itemView.findViewById(R.id.account_name_text_value)).setText(info.getBankName());
                    ((GBTextView) itemView.findViewById(R.id.balance_value_text)).setText(info.getBlockedAmount() + " " + info.getCurrencyName());
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionStore.put(DETAIL_OUTPUT_KEY, bank);
                        SessionStore.put(LIST_OUTPUT_KEY, output);
                    }
                });
            }
        };
    }
}
