package common;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;

/**
 * Rows of the ELMA fund account list: one row a fund account (its fund type and balance); a tap
 * picks the account, which the list's cancel button then acts on.
 */
public class ElmaFundAccountListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    public interface Listener {
        void onAccountSelected(ElmaAccountItemMobileOutput item);
    }

    final Listener listener;

    public ElmaFundAccountListAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_elma_account;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final ElmaAccountItemMobileOutput item = (ElmaAccountItemMobileOutput) data;
                ((GBTextView) itemView.findViewById(R.id.elmaRowTitle)).setText(item.elmaFundAccountMobileContainerItem.fonTipi);
                ((GBTextView) itemView.findViewById(R.id.elmaRowValue)).setText(item.elmaFundAccountMobileContainerItem.elmaBakiye);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAccountSelected(item);
                    }
                });
            }
        };
    }
}
