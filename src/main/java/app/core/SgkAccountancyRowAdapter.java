/*
 * Shows SGK accountancy entries, a code and an explanation, in a recycler list and filters them by
 * a search text. filterModel rebuilds filteredList from list on each call. It keeps every non-null
 * entry whose Turkish-locale upper-cased code or explanation contains the query, and leaves list
 * unchanged. The view holder copies code and explanation into two text views. getLayoutForType and
 * getFallbackLayoutSpec supply the row model and the empty-state model.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkAccountancyMobileOutput;

import java.util.ArrayList;
import java.util.Locale;

public final class SgkAccountancyRowAdapter extends AdapterDelegate
{
	@Override
	public final int getItemLayoutId(final int viewType)
	{
		return R.layout.row_type_sgk_accountancy_item;
	}

	@Override
	public final ViewHolder createHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
	{
		return new SgkAccountancyViewHolder(itemView, adapterDelegate, onItemClickListener);
	}

	@Override
	public final ListItemFactory getLayoutForType(final int type)
	{
		return new SgkAccountancyRowModel();
	}

	@Override
	public final EmptyStateModel getFallbackLayoutSpec()
	{
		return new EmptyStateModel(2131103067, 2130838232, false);
	}

	private static final class SgkAccountancyViewHolder extends ViewHolder
	{
		private TextView	codeText;
		private TextView	explanationText;

		public SgkAccountancyViewHolder(final View itemView, final AdapterDelegate adapterDelegate, final OnItemClickListener onItemClickListener)
		{
			super(itemView, adapterDelegate, onItemClickListener);
			codeText = (TextView) itemView.findViewById(R.id.accountancy_code);
			explanationText = (TextView) itemView.findViewById(R.id.accountancy_explanation);
		}

		@Override
		public final void bindData(final Context context, final Object item, final int position, final boolean selected, final ViewHolder holder)
		{
			final SgkAccountancyMobileOutput output = (SgkAccountancyMobileOutput) item;
			codeText.setText(output.code);
			explanationText.setText(output.explanation);
		}
	}

	@Override
	public final ListContainerModel filterModel(final ListContainerModel listContainerModel, final CharSequence seq)
	{
		// A new list on every call means results never accumulate across successive queries;
		// matches keep their order from list.
		listContainerModel.filteredList = new ArrayList<>();
		for (int i = 0; i < listContainerModel.list.size(); i++)
		{
			final SgkAccountancyMobileOutput output = (SgkAccountancyMobileOutput) listContainerModel.list.get(i);

			if (output != null)
			{
				// Upper-casing uses the Turkish locale, where 'i' becomes 'İ' and 'ı' becomes 'I';
				// for example "gider" becomes "GİDER".
				final String accountancyCodeUpperCase = toUpperTurkish(output.code);
				final String accountancyExplanationUpperCase = toUpperTurkish(output.explanation);

				// seq is used exactly as given, so matching is case-sensitive against the
				// upper-cased text. For example, "GİD" matches "GİDER", but "gid" and an ASCII
				// "GID" do not. Null or empty fields never match.
				final boolean preparedAccountancyCodeContains = !TextUtils.isEmpty(accountancyCodeUpperCase) && accountancyCodeUpperCase.contains(seq);
				final boolean preparedAccountancyExplanationContains = !TextUtils.isEmpty(accountancyExplanationUpperCase)
						&& accountancyExplanationUpperCase.contains(seq);

				if (preparedAccountancyCodeContains || preparedAccountancyExplanationContains)
				{
					listContainerModel.filteredList.add(output);
				}
			}
		}
		return listContainerModel;
	}

	private static String toUpperTurkish(final String text)
	{
		// Null and empty strings are returned unchanged, so callers still need their own null
		// check, as filterModel does with TextUtils.isEmpty.
		return text != null && !"".equals(text) ? text.toUpperCase(new Locale("tr", "TR")) : text;

	}
}
