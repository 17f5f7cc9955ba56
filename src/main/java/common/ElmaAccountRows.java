package common;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

/**
 * Rows of the ELMA account pages (row_elma_account): a title over a value, both read from the
 * row's item by texts; where the rows take taps (a tap given), a tap hands the item to it.
 */
public abstract class ElmaAccountRows<T> extends BaseRecyclerViewAdapter.AdapterDelegate {

    /** What a tap on a row does with the row's item. */
    public interface Tap<T> {
        void onTap(T item);
    }

    private final Tap<T> tap;

    protected ElmaAccountRows(Tap<T> tap) {
        this.tap = tap;
    }

    /** The row's title and value. */
    protected abstract CharSequence[] texts(T item);

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_elma_account;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            @SuppressWarnings("unchecked")
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final T item = (T) data;
                CharSequence[] texts = texts(item);
                ((GBTextView) itemView.findViewById(R.id.elmaRowTitle)).setText(texts[0]);
                ((GBTextView) itemView.findViewById(R.id.elmaRowValue)).setText(texts[1]);
                if (tap != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tap.onTap(item);
                        }
                    });
                }
            }
        };
    }
}
