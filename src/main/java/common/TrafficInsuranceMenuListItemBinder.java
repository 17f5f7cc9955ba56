package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceMenuListItemMobileOutput;

/**
 * The rows of the saved traffic insurance offers list: each offer's plate, premium and policy end
 * date; a tap selects the offer (the list page opens its detail).
 */
public final class TrafficInsuranceMenuListItemBinder extends BaseRecyclerViewAdapter.AdapterDelegate {
    private final Context context;

    public TrafficInsuranceMenuListItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_traffic_insurance_menu_list_item;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, listener) {
            @Override
            public void bindData(Context c, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                TrafficInsuranceMenuListItemMobileOutput offer = (TrafficInsuranceMenuListItemMobileOutput) item;
                ((TextView) itemView.findViewById(R.id.trafficInsuranceOfferPlate)).setText(offer.plateStr);
                ((TextView) itemView.findViewById(R.id.trafficInsuranceOfferAmount)).setText(offer.insuranceAmountStr);
                ((TextView) itemView.findViewById(R.id.trafficInsuranceOfferEndDate)).setText(context.getString(R.string.traffic_insurance_offer_policy_end_date, offer.policyEndDate));
            }
        };
    }
}
