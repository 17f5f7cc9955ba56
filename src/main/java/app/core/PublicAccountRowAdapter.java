/*
 * Supplies the row layout, the view holder and the empty-state model for a selectable list of
 * PublicTransAccountOutput items. Each holder looks up its four views once. bindData fills them
 * with the branch and masked account number and the branch name. It shows the nickname line only
 * when a nickname exists and the tick only for the selected row.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;

public final class PublicAccountRowAdapter extends AdapterDelegate
{

	/**
	 * Given once at construction and handed to every holder this adapter creates.
	 */
	OnItemClickListener	viewHolderListener;

	public PublicAccountRowAdapter(final OnItemClickListener viewHolderListener)
	{
		this.viewHolderListener = viewHolderListener;
	}

	@Override
	public final int getItemLayoutId(final int viewType)
	{
		return R.layout.row_type_public_account_selection;
	}

	@Override
	public final ViewHolder createHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
	{
		// The onItemClickListener argument is ignored; item clicks go to viewHolderListener
		// instead.
		return new PublicAccountViewHolder(itemView, adapterDelegate, viewHolderListener);
	}

	@Override
	public final EmptyStateModel getCustomLayoutSpec()
	{
		return new EmptyStateModel(2131102816, 2130838232, false);
	}

	public static final class PublicAccountViewHolder extends ViewHolder
	{
		public GBTextView	branchAndAccountText;
		public GBTextView	branchNameText;
		public GBTextView	accountNameText;
		public View			tickView;

		public PublicAccountViewHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
		{
			super(itemView, adapterDelegate, onItemClickListener);

			tickView = itemView.findViewById(R.id.account_selected_tick);
			branchAndAccountText = (GBTextView) itemView.findViewById(R.id.branch_and_account_num);
			branchNameText = (GBTextView) itemView.findViewById(R.id.branch_name);
			accountNameText = (GBTextView) itemView.findViewById(R.id.account_name);

		}

		@Override
		public final void bindData(final Context context, final Object item, final int position, final boolean selected, final ViewHolder holder)
		{
			final PublicTransAccountOutput output = (PublicTransAccountOutput) item;
			// Example: branchNum 123 and maskedAccountNum "****5678" display as "123-****5678".
			branchAndAccountText.setText(output.branchNum + "-" + output.maskedAccountNum);
			branchNameText.setText(output.branchName);

			// Null and empty nicknames are treated alike. The else branch also clears the text, so
			// a recycled holder does not keep the previous row's nickname.
			if (output.nick != null && !"".equals(output.nick))
			{
				this.accountNameText.setVisibility(View.VISIBLE);
				this.accountNameText.setText(output.nick);
			}
			else
			{
				this.accountNameText.setVisibility(View.GONE);
				this.accountNameText.setText("");
			}

			if (selected)
			{
				tickView.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE rather than GONE keeps the tick's space, so selected and unselected
				// rows lay out identically.
				tickView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
