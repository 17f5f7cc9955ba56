/*
 * View holder for approval file list rows that keeps the list text view as inflated and resolves
 * label/value models from its CorporateRowView by adapter view type.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.adapters.corporate.CMCorporateApprovalsFileListAdapter;

import java.util.ArrayList;

public final class RadioFileRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView listText;
    public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

    public RadioFileRowViewHolder(View view, int i) {
        super(view, null, null, i);
        int i2;
        this.listText = (TextView) view.findViewById(R.id.listTextView);
        int value = CMCorporateApprovalsFileListAdapter.ViewType.RADIO_FOUR_LINE.getValue();
        // RADIO_FOUR_LINE gets four rows and every other view type falls through to five; the view
        // must be a CorporateRowView or the cast below throws.
        if (i == value) {
            i2 = 4;
        } else {
            i2 = 5;
        }
        this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(i2));
    }
}
