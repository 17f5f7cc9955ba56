package common;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaAccountItemMobileOutput;
import com.solrotro.pfm.output.investments.elma.depositaccount.list.ElmaDepositAccountDetailMobileItem;

/**
 * Rows of the ELMA deposit account list: one row an account (its number and balance); a tap hands
 * the account to the listener. {@link DetailAdapter} shows the label and value rows of one
 * account's detail.
 */
public class ElmaDepositAccountListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    public interface Listener {
        void onAccountClicked(ElmaAccountItemMobileOutput item);
    }

    final Listener listener;

    public ElmaDepositAccountListAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_elma_account;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new AccountHolder(view, delegate);
    }

    final class AccountHolder extends BaseRecyclerViewAdapter.ViewHolder {
        final GBTextView title;
        final GBTextView value;

        AccountHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate) {
            super(view, delegate, null);
            title = view.findViewById(R.id.elmaRowTitle);
            value = view.findViewById(R.id.elmaRowValue);
        }

        @Override
        public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
            final ElmaAccountItemMobileOutput item = (ElmaAccountItemMobileOutput) data;
            title.setText(item.accountNumber);
            value.setText(item.bakiye);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAccountClicked(item);
                }
            });
        }
    }

    /** The label and value rows of one deposit account's detail. */
    public static class DetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.row_elma_account;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
                @Override
                public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                    ElmaDepositAccountDetailMobileItem row = (ElmaDepositAccountDetailMobileItem) data;
                    ((GBTextView) itemView.findViewById(R.id.elmaRowTitle)).setText(row.label);
                    ((GBTextView) itemView.findViewById(R.id.elmaRowValue)).setText(row.value);
                }
            };
        }
    }
}
