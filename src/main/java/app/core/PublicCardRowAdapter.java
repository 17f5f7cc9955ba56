/*
 * Supplies layout, holders and the empty-state model for a selectable list of
 * PublicTransCardOutput items drawn inside a CorporateRowView. Each holder resolves its row
 * control and label/value models once, when it is constructed. bindData builds two row items, the
 * card name and then the labelled formatted card number, and passes them to
 * CorporateRowView.applyDataToModels. It then sets the row's tick from the selection flag.
 */
package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.LabelValueTextViewModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.publicpage.PublicTransCardOutput;

import java.util.ArrayList;

public final class PublicCardRowAdapter extends AdapterDelegate
{

	OnItemClickListener	viewHolderListener;

	public PublicCardRowAdapter(final OnItemClickListener viewHolderListener)
	{
		this.viewHolderListener = viewHolderListener;
	}

	@Override
	public final int getItemLayoutId(final int viewType)
	{
		return R.layout.corporate_row_view_plain_with_tick;
	}

	@Override
	public final ViewHolder createHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
	{
		// The listener from the constructor replaces the onItemClickListener argument for every
		// holder.
		return new PublicCardViewHolder(itemView, adapterDelegate, viewHolderListener);

	}

	@Override
	public final EmptyStateModel getCustomLayoutSpec()
	{
		return new EmptyStateModel(2131103070, 2130838017, false);
	}

	public static final class PublicCardViewHolder extends ViewHolder
	{
		public ArrayList<LabelValueTextViewModel>	labelValueModels;

		public View									rowView;

		public PublicCardViewHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
		{
			super(itemView, adapterDelegate, onItemClickListener);

			// The cast requires the inflated root view to be a CorporateRowView; the same cast is
			// repeated below.
			rowView = ((CorporateRowView) itemView).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);

			final TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			// Hidden once here; bindData never touches it, so it stays hidden on every rebind.
			listTextView.setVisibility(View.GONE);

			// Models are resolved once per holder and reused by every bindData call.
			labelValueModels = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(2));

		}

		@Override
		public final void bindData(final Context context, final Object item, final int position, final boolean selected, final ViewHolder holder)
		{
			final String value = context.getResources().getString(2131100734);
			final PublicTransCardOutput output = (PublicTransCardOutput) item;

			final ArrayList<CorporateRowItem> rowItemList = new ArrayList<CorporateRowItem>();
			final int textColor = ContextCompat.getColor(context, 2131493163);
			// The first item has an empty label and passes the same color twice, computed once
			// above.
			rowItemList.add(new CorporateRowItem("", output.cardName, textColor, textColor));

			// Added second, after the name, so applyDataToModels receives the name first and the
			// card number second.
			rowItemList.add(new CorporateRowItem(value, output.formattedCardNum));

			CorporateRowView.applyDataToModels(labelValueModels, rowItemList);
			// Selection is reapplied on every bind, so a recycled row reflects its current
			// selected state.
			CorporateRowView.setRowSelection(rowView, selected);
		}
	}
}
