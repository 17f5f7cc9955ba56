/*
 * View holder for corporate record rows that keeps the row's list text view and the label/value
 * models resolved from its CorporateRowView, sized by the adapter view type.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.adapters.corporate.CorporateRecordsAdapter;

import java.util.ArrayList;

public final class CorporateRecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView listText;
    public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

    public CorporateRecordViewHolder(View view, int i) {
        super(view, null, null, i);
        int i2;
        this.listText = (TextView) view.findViewById(R.id.listTextView);
        // The three five-line view types get five label/value rows and every other type four; the
        // view must be a CorporateRowView or the cast below throws.
        if (i == CorporateRecordsAdapter.ViewType.PLAIN_FIVE_LINE.getValue() || i == CorporateRecordsAdapter.ViewType.WITH_CHECK_BOX_FIVE_LINE.getValue() || i == CorporateRecordsAdapter.ViewType.WITH_DISABLED_CHECK_BOX_FIVE_LINE.getValue()) {
            i2 = 5;
        } else {
            i2 = 4;
        }
        this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(i2));
    }
}
