package app.core;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.LimitInfoMobileOutput;

/**
 * Draws the rows of the my-limits list (MyLimitsActivity): one LimitInfoMobileOutput a row, its
 * limit type's name in the user's language, its usable, daily and top limit; a tap on a row hands
 * the limit to the page's listener.
 */
public final class MyLimitsAdapterHolder extends BaseRecyclerViewAdapter.AdapterDelegate {

    public interface LimitClickListener {
        void onLimitClick(LimitInfoMobileOutput limit);
    }

    final boolean turkish;
    final LimitClickListener listener;

    public MyLimitsAdapterHolder(boolean turkish, LimitClickListener listener) {
        this.turkish = turkish;
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_my_limits;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new LimitHolder(view, delegate);
    }

    final class LimitHolder extends BaseRecyclerViewAdapter.ViewHolder {

        LimitHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate) {
            super(view, delegate, null);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
            final LimitInfoMobileOutput limit = (LimitInfoMobileOutput) item;
            String name = limit.getLimitType() == null ? null
                    : (turkish ? limit.getLimitType().descriptionTr : limit.getLimitType().descriptionEn);
            ((GBTextView) itemView.findViewById(R.id.limitTypeTextView)).setText(name == null ? limit.getLimitTypeCode() : name);
            ((GBTextView) itemView.findViewById(R.id.usableLimitTextView)).setText(limit.getUsableLimit());
            ((GBTextView) itemView.findViewById(R.id.dailyLimitTextView)).setText(limit.getDailyLimit());
            ((GBTextView) itemView.findViewById(R.id.topLimitTextView)).setText(limit.getTopLimit());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLimitClick(limit);
                }
            });
        }
    }
}
