/*
 * Shows the result of a customs tax inquiry. applySavedData stores the query result, and
 * createContentView lists one row per inquiry entry, showing its tax name and revenue amount,
 * followed by a total line.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentQueryResultOutput;
import com.solrotro.pfm.output.payments.customstaxpayment.OnlineCustomsTaxInquiryMobileOutput;

import app.core.FontHelper;
import app.core.IntValued;

public class CustomsTaxPaymentDetailViewActivity extends BaseTransactionActivity {

    CustomsTaxPaymentQueryResultOutput queryResult;

    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        super.applySavedData(initialData, customArgs);
        // createContentView reads this value, so it must be set before the view is built.
        queryResult = (CustomsTaxPaymentQueryResultOutput) initialData;
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.customs_tax_payment_detail_view, null);

        LinearLayout emptyListViewLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);

        // Cleared first so that the rows added below are the container's only children, at indices
        // 0 to n-1.
        emptyListViewLayout.removeAllViews();

        // With an empty inquiryGridList no rows are added, and the total line keeps whatever the
        // layout defines.
        if(queryResult.inquiryGridList.size() > 0) {
            for (int i = 0; i < queryResult.inquiryGridList.size(); i++) {
                LinearLayout emptyListRow = new LinearLayout(this);
                emptyListRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // Each entry gets its own row, inflated into a new full-width LinearLayout.
                View.inflate(this, R.layout.customs_tax_payment_empty_list_view, emptyListRow);

                OnlineCustomsTaxInquiryMobileOutput emptyAccountInfo = queryResult.inquiryGridList.get(i);

                GBTextView headerLeft = (GBTextView)  emptyListRow.findViewById(R.id.headerLeft);
                GBTextView definitionValue =  (GBTextView)  emptyListRow.findViewById(R.id.definitionValue);
                headerLeft.setText(emptyAccountInfo.taxName);
                definitionValue.setText(emptyAccountInfo.revenueAmount);
                // Adding at index i keeps the rows in list order.
                emptyListViewLayout.addView(emptyListRow, i);
            }
            // totalTaxValue
            GBTextView headerLeft = (GBTextView)  view.findViewById(R.id.bottomHeaderLeft);
            GBTextView definitionValue =  (GBTextView)  view.findViewById(R.id.bottomDefinitionValue);

            // The total line pairs a fixed label with totalTaxValue from the result, both set in
            // sans-serif.
            headerLeft.setText(getResources().getString(R.string.CustomsTax_TotalRevenueAmount));
            FontHelper.applySansSerif(headerLeft);
            definitionValue.setText(queryResult.totalTaxValue);
            FontHelper.applySansSerif(definitionValue);
        }

        return view;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCustomsTaxPayment;
    }

}
