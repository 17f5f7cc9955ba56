/*
 * View holder for approval record selection rows that hides the list text view and resolves four,
 * five or six label/value models from its CorporateRowView according to the adapter view type.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.adapters.corporate.CMApprovalRecordSelectionAdapter;

import java.util.ArrayList;

public final class CreditCardRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView listText;
    public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

    public CreditCardRowViewHolder(View view, int i) {
        super(view, null, null, i);
        int i2;
        this.listText = (TextView) view.findViewById(R.id.listTextView);
        // Hidden here, whereas CorporateRecordViewHolder leaves it as inflated.
        this.listText.setVisibility(View.GONE);
        if (i == CMApprovalRecordSelectionAdapter.ViewType.FOUR_LINE.getValue()) {
            i2 = 4;
        } else if (i == CMApprovalRecordSelectionAdapter.ViewType.FIVE_LINE.getValue()) {
            i2 = 5;
        } else {
            int value = CMApprovalRecordSelectionAdapter.ViewType.SIX_LINE.getValue();
            // Any view type other than the three line types asks createRowIdList for zero rows.
            i2 = i == value ? 6 : 0;
        }
        this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(i2));
    }
}
