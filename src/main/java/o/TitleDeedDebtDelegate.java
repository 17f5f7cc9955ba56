package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentDebtObject;

/**
 * Rows of the title deed debt choice (TitleDeedTaxPaymentQueryResultActivity): a debt shows its
 * service code and explanation with its amount; a query's error message shows as it is.
 */
public final class TitleDeedDebtDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_titledeed_debt;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
            @Override
            public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                TextView text = (TextView) itemView.findViewById(R.id.debtText);
                if (item instanceof TitleDeedTaxPaymentDebtObject) {
                    TitleDeedTaxPaymentDebtObject debt = (TitleDeedTaxPaymentDebtObject) item;
                    text.setText(debt.serviceCode + "-" + debt.serviceExplanation + "  " + debt.paymentAmount + " " + debt.currencyCode);
                } else {
                    text.setText(String.valueOf(item));
                }
            }
        };
    }
}
