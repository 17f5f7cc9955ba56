/*
 * Lists news headlines from saved container output in a recycler view and opens a detail screen on
 * tap. applySavedData builds the list arguments, pairing the container's line list with a row
 * factory whose view holders bind each line's headline and dtime text. A tap stores the position
 * and the whole container in SessionStore before navigating, so the detail screen gets both from
 * there.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.markettracking.ReutersNewsContainerOutput;
import com.solrotro.pfm.output.markettracking.ReutersNewsListLineOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public class ReutersNewsActivity extends RecyclerViewListActivity
{
	ReutersNewsContainerOutput newsContainerOutput;
	private List<ReutersNewsListLineOutput> newsList;
	
	public ReutersNewsActivity() {
		this.newsList = null;
	}
	
	@Override
	public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
		// The output must be non-null and of the container type, because its list is read on the
		// next line.
		this.newsContainerOutput = (ReutersNewsContainerOutput)baseOutputBean;
		// The same list object goes both to the list model and to newsList; the false flag, the
		// empty string and null are passed to ListContainerModel unchanged.
		final BaseRecyclerViewAdapter.ListContainerModel listArgs = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.newsContainerOutput.reutersList, null);
		this.newsList = this.newsContainerOutput.reutersList;
		super.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ReutersNewsRowFactory(), listArgs);
	}
	
	@Override
	public final void onBundleReady(final Bundle bundle) {
		super.logonRequired = false;
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public final void onItemClick(final View view, final int position, final int n, final int n2) {
		// The detail screen gets the tapped position and the whole container through SessionStore,
		// not through the launch call, which passes null. Both keys must match what the detail
		// screen reads.
		SessionStore.put("SELECTED_INDEX", Integer.valueOf(position));
		SessionStore.put("REUTERS_CONTAINER_OUTPUT", this.newsContainerOutput);
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//reuters/detail", null, false);
	}
	
	/**
	 * Supplies one row layout for every view type and builds the view holder below for each row.
	 */
	private final class ReutersNewsRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final int n, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new ReutersNewsViewHolder(view, adapterDelegate, onItemClickListener, n);
		}
		
		@Override
		public final int getItemLayoutId(final int n) {
			return R.layout.row_type_reuters_news_list_item;
		}
	}
	
	private final class ReutersNewsViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public ReutersNewsViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, final int n) {
			super(view, adapterDelegate, onItemClickListener, n);
		}
		
		@Override
		public final void bindData(final Context context, final Object o, final int n, final boolean b, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			final ReutersNewsListLineOutput reutersNewsListLineOutput = (ReutersNewsListLineOutput)o;
			final GBTextView gbTextView = (GBTextView)this.itemView.findViewById(R.id.headlineTextView);
			final GBTextView gbTextView2 = (GBTextView)this.itemView.findViewById(R.id.dateTextView);
			gbTextView.setText(reutersNewsListLineOutput.headline);
			gbTextView2.setText(reutersNewsListLineOutput.dtime);
		}
	}
}
