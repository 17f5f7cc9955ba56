/*
 * Recycler adapter delegate that fills rows from one shared
 * SavingInsuranceOfferListContainerMobileOutput. createHolder hands each
 * SavingInsuranceOfferViewHolder the same container. bindPosition uses the row position as an
 * index into getInsuranceOfferListMobileOutputs to fill four label and value lines: an item
 * number, then getPlateParsed, getTotGrossPrmAmount and getOfferDueDate. Labels come from string
 * resources, and every view type uses the same row layout.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;

public final class SavingInsuranceOfferDelegate extends BaseRecyclerViewAdapter.AdapterDelegate
{
    private SavingInsuranceOfferListContainerMobileOutput output;

    public SavingInsuranceOfferDelegate(SavingInsuranceOfferListContainerMobileOutput output)
    {
        this.output = output;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
                                                                 BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                                                                 BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener)
    {
        // Every holder gets the same container reference, so all rows read from a single offer
        // list.
        return new SavingInsuranceOfferViewHolder(view, adapterDelegate, onItemClickListener, output);
    }

    @Override
    public final int getItemLayoutId(int type)
    {
        // The type argument is ignored. The layout must contain all seven TextView ids looked up
        // in the holder, or binding fails on a null view.
        return R.layout.row_type_saving_insurance_offer;
    }

    public final static class SavingInsuranceOfferViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public TextView line1TextView1;
        public TextView line2TextView1, line2TextView2;
        public TextView line3TextView1, line3TextView2;
        public TextView line4TextView1, line4TextView2;
        public SavingInsuranceOfferListContainerMobileOutput container;
        /**
         * The seven text views are looked up once per holder, so binding only sets text. The
         * container is kept for lookup by position.
         */
        public SavingInsuranceOfferViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, OnItemClickListener onItemClickListener,
                                              SavingInsuranceOfferListContainerMobileOutput output)
        {
            super(itemView, adapterDelegate, onItemClickListener);
            container = output;
            line1TextView1 = (TextView) itemView.findViewById(R.id.line1TextView1);
            line2TextView1 = (TextView) itemView.findViewById(R.id.line2TextView1);
            line2TextView2 = (TextView) itemView.findViewById(R.id.line2TextView2);

            line3TextView1 = (TextView) itemView.findViewById(R.id.line3TextView1);
            line3TextView2 = (TextView) itemView.findViewById(R.id.line3TextView2);

            line4TextView1 = (TextView) itemView.findViewById(R.id.line4TextView1);
            line4TextView2 = (TextView) itemView.findViewById(R.id.line4TextView2);
        }


        /**
         * position must be a valid index into getInsuranceOfferListMobileOutputs, or get throws;
         * the list is read three times per bind. The first line is numbered from 1, so position 0
         * shows its label followed by 1.
         */
        @Override
        public final void bindPosition(Context context, int position,
                                       int lastBoundPosition, BaseRecyclerViewAdapter.ViewHolder holder)
        {
            line1TextView1.setText(String.format("%s %d", context.getResources().getString(2131104822), Integer.valueOf(position + 1)));

            line2TextView1.setText(context.getResources().getString(2131104824));
            line2TextView2.setText(container.getInsuranceOfferListMobileOutputs().get(position).getPlateParsed());

            line3TextView1.setText(context.getResources().getString(2131104821));
            // In DecimalFormat syntax, the pattern asks for digit grouping, at least one integer
            // digit and exactly two decimals. " TL" is appended after formatting.
            line3TextView2.setText(NumberFormatter.format(container.getInsuranceOfferListMobileOutputs().get(position).getTotGrossPrmAmount(),"###,###,###,###,##0.00") +
                    " TL");

            line4TextView1.setText(context.getResources().getString(2131104813));
            line4TextView2.setText(container.getInsuranceOfferListMobileOutputs().get(position).getOfferDueDate());
        }
    }
}
