/*
 * View holder for plain corporate rows: hides the list text view, calls setNoTitle(false) on the
 * CorporateRowView and always resolves five label/value models, matching the five items
 * PayrollRecordsAdapter builds per row.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

public final class PlainRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView listText;
    public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

    public PlainRowViewHolder(View view, int i) {
        super(view, null, null, i);
        this.listText = (TextView) view.findViewById(R.id.listTextView);
        this.listText.setVisibility(View.GONE);
        ((CorporateRowView) view).setNoTitle(false);
        this.labelValues = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(5));
    }
}
