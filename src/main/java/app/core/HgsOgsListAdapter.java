/*
 * Supplies list rows for KgsogsProductListMobileOutput items. The holder finds its views once.
 * bindData then greys the secondary texts and fills in the plate, type label, product id, status
 * and balance. It also sets a click listener that opens either the HGS or the OGS detail page. The
 * type is chosen by comparing device_type with hgsDeviceCode ("H"): a match means HGS, and any
 * other value, null included, means OGS. The labels and code live in public static fields, so
 * changing one affects every row bound afterwards.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;

import java.lang.ref.WeakReference;

public final class HgsOgsListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * The line1 to line4 view ids map to plate and type on the first line, then a label and value
     * pair for status, product id and balance.
     */
    public static final class HgsOgsViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView balanceText;
        TextView statusText;
        TextView plateText;
        TextView typeText;
        TextView productIdText;
        TextView headerLine2Label;
        TextView headerLine3Label;
        TextView headerLine4Label;

        public HgsOgsViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, adapterDelegate, onItemClickListener);
            plateText = (TextView) view.findViewById(R.id.line1TextView1);
            typeText = (TextView) view.findViewById(R.id.line1TextView2);
            statusText = (TextView) view.findViewById(R.id.line2TextView2);
            productIdText = (TextView) view.findViewById(R.id.line3TextView2);
            balanceText = (TextView) view.findViewById(R.id.line4TextView2);
            headerLine2Label = (TextView) view.findViewById(R.id.line2TextView1);
            headerLine3Label = (TextView) view.findViewById(R.id.line3TextView1);
            headerLine4Label = (TextView) view.findViewById(R.id.line4TextView1);
        }

        @Override
        public final void bindData(final Context context, Object object, final int position,
                boolean temp,
                BaseRecyclerViewAdapter.ViewHolder holder) {
            super.bindData(context, object, position, temp, holder);
            // The grey colour is applied on every bind, so each bound row gets it no matter what
            // earlier binds did to the views.
            statusText.setTextColor(greyColor);
            productIdText.setTextColor(greyColor);
            balanceText.setTextColor(greyColor);
            headerLine2Label.setTextColor(greyColor);
            headerLine3Label.setTextColor(greyColor);
            headerLine4Label.setTextColor(greyColor);
            KgsogsProductListMobileOutput kgsogsProductListMobileOutput = ((KgsogsProductListMobileOutput) object);
            if (kgsogsProductListMobileOutput != null) {
                plateText.setText(
                        ActivityHelper.separateLettersAndDigits(kgsogsProductListMobileOutput.plate_text));
                // With the constant on the left, a null device_type falls to the OGS branch
                // instead of throwing.
                if (hgsDeviceCode.equals(kgsogsProductListMobileOutput.device_type)) {
                    typeText.setText(hgsLabel);
                    // HGS rows show product_id, and OGS rows show technical_prdct_id below. Either
                    // one shows "-" when it is null or empty.
                    if (kgsogsProductListMobileOutput.product_id != null && !kgsogsProductListMobileOutput.product_id.equals(
                            "")) {
                        productIdText.setText(kgsogsProductListMobileOutput.product_id);
                    } else {
                        productIdText.setText("-");
                    }
                } else {
                    typeText.setText(ogsLabel);
                    if (kgsogsProductListMobileOutput.technical_prdct_id != null && !kgsogsProductListMobileOutput.technical_prdct_id.equals(
                            "")) {
                        productIdText.setText(kgsogsProductListMobileOutput.technical_prdct_id);
                    } else {
                        productIdText.setText("-");
                    }
                }
                statusText.setText(kgsogsProductListMobileOutput.status_text);
                String amount = NumberFormatter.format(kgsogsProductListMobileOutput.balance_amount,
                        "###,###,###,###,##0.00");
                // The balance always gets a " TL" suffix. For example, 1234.5 shows as "1,234.50
                // TL" where the pattern's separators are ',' and '.'.
                balanceText.setText(amount + " TL");
                // The listener is attached only when the item is non-null.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        KgsogsProductListMobileOutput kgsogsProductListMobileOutput = (KgsogsProductListMobileOutput) object;
                        // The same device_type test as in binding decides which detail route gets
                        // the clicked item.
                        if (hgsDeviceCode.equals(kgsogsProductListMobileOutput.device_type)) {
                            new AccountDetailNavigator(
                                    new WeakReference((BaseActivity) context)).launchServiceOrNavigate
                                    ("cs//pymnt/hgs/detail", kgsogsProductListMobileOutput, false);
                        } else {
                            new AccountDetailNavigator(
                                    new WeakReference((BaseActivity) context)).launchServiceOrNavigate
                                    ("cs//pymnt/ogs/detail", kgsogsProductListMobileOutput, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Parsed once when the class loads and shared by all holders.
     */
    public static final int greyColor = Color.parseColor("#8e8e93");
    public static String productKey = "product";
    public static String ogsLabel = "OGS";
    public static String hgsLabel = "HGS";
    public static String hgsDeviceCode = "H";

    /**
     * Every view type gets the same row layout.
     */
    @Override
    public final int getItemLayoutId(int hgsog) {
        return R.layout.row_type_trans_hgslist;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
            BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new HgsOgsListAdapter.HgsOgsViewHolder(view, adapterDelegate, onItemClickListener);
    }
}
