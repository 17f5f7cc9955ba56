/*
 * Shows a hub list of three rows, two summary rows with money totals and one cash flow card, each
 * of which launches a navigation action when tapped. onLayoutReady reads dashboard totals cached
 * in SessionStore and refetches them when none are stored or a refresh flag is set, writing a
 * fresh result back to the cache. Every path then calls getQueueId, which builds a new adapter
 * around the current items and a snapshot of the data. Row layout and content are both chosen by
 * list position, so the item order set in createContentView drives what each row shows.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthDashboardDataOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.EmptyStateModel;
import app.core.DashboardDataRequest;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;

public class NewSummaryHubActivity extends RecyclerViewListActivity {

	/**
	 * Inner rather than static because titles and subtitles are resolved through the enclosing
	 * activity's getResources() when the item is built.
	 */
	public final class SummaryItem {
		public String       action;
		public int          iconRes;
		public int          subtitleRes;
		public String       subtitle;
		public int          titleRes;
		public String       title;

		/**
		 * A non-positive title id sets title to null, and a non-positive icon id stores 0, which
		 * bindData treats as "hide the icon"; subtitle fields are left as they are.
		 */
		private void setResources(int titleRes_, int iconRes_) {
			titleRes = titleRes_;

			if (titleRes_ > 0) {
				title = getResources().getString(titleRes_);
			}
			else {
				title = null;
			}

			if (iconRes_ > 0) {
				iconRes = iconRes_;
			}
			else {
				iconRes = 0;
			}
		}

		/**
		 * Leaves subtitle null and subtitleRes 0, so this form suits the summary rows that do not
		 * show a subtitle.
		 */
		public SummaryItem(final int title, final int icon, final String action) {
			this.action = action;
			setResources(title, icon);
		}

		/**
		 * Whatever action is given, this form always yields the cash flow card with its fixed
		 * title, subtitle and icon.
		 */
		public SummaryItem(final String action) {
			this.action = action;

			subtitleRes = R.string.cash_flow_hub_subtitle;
			subtitle = getResources().getString(subtitleRes);

			setResources(R.string.ic_cash_flow_text_single_line, R.drawable.ic_summary_dashboard_cashflow_min);
		}
	}

	/**
	 * Holds the item list and the dashboard data given at construction; it never reloads them, so
	 * new data needs a new adapter, as getQueueId builds.
	 */
	public final class SummaryAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

		public ArrayList<SummaryItem>             items;
		FinancialHealthDashboardDataOutput        dashboardData;

		public SummaryAdapter(final ArrayList<SummaryItem> items, FinancialHealthDashboardDataOutput dashboardData) {
			this.items = items;
			this.dashboardData = dashboardData;
		}

		@Override
		public final int getItemLayoutId(int viewType) {
			// View type 0 maps to the summary row layout, 1 to the card layout, and anything else
			// to -1.
			if (viewType == 0) {
				return R.layout.row_type_hub_summary_item;
			}

			if (viewType == 1) {
				return R.layout.discover_card_container_card;
			}

			return -1;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new SummaryViewHolder(view, adapter, itemClickListener);
		}

		@Override
		public final int getViewTypeFor(int position, Object item) {
			// the first two rows use the summary layout, the rest the card layout
			int type = 1;
			// With the three items built in createContentView, positions 0 and 1 get type 0 and
			// position 2 gets type 1.
			if ((position == 0) || (position == 1)) {
				type = 0;
			}
			return type;
		}

		public final class SummaryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			public TextView        line1Left;
			public TextView        line1Right;
			public TextView        line2Left;
			public TextView        line2Right;
			public TextView        line3Left;
			public TextView        line3Right;
			final SummaryAdapter   adapter;

			public SummaryViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapter,
					final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
				super(itemView, adapter, itemClickListener);
				// Stores the enclosing SummaryAdapter rather than the adapter parameter, so the
				// field has the concrete type and gives access to dashboardData and items.
				this.adapter = SummaryAdapter.this;

				line1Left = (TextView) AppConnectInternal.findViewById(itemView, R.id.line1TextView1);
				line1Right = (TextView) AppConnectInternal.findViewById(itemView, R.id.line1TextView2);
				line2Left = (TextView) AppConnectInternal.findViewById(itemView, R.id.line2TextView1);
				line2Right = (TextView) AppConnectInternal.findViewById(itemView, R.id.line2TextView2);
				line3Left = (TextView) AppConnectInternal.findViewById(itemView, R.id.line3TextView1);
				line3Right = (TextView) AppConnectInternal.findViewById(itemView, R.id.line3TextView2);
			}

			@Override
			public final void bindData(Context context, Object item, final int position, boolean lastShown,
					final BaseRecyclerViewAdapter.ViewHolder self) {
				final SummaryItem d = (SummaryItem) item;
				final View view = self.itemView;
				if (item != null && self.viewType == 0) {
					final GBTextView GBTextView = (GBTextView) AppConnectInternal.findViewById(view, R.id.nameTextView);
					final ImageView imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.iconImageView);
					GBTextView.setText(d.title);

					if (d.iconRes != 0) {
						imageView.setVisibility(View.VISIBLE);
						imageView.setImageResource(d.iconRes);
					}
					else {
						imageView.setVisibility(View.GONE);
					}

					// Position 0 shows asset, debt and net totals, and position 1 shows earnings,
					// spending and net, each formatted with a grouping pattern with two fixed
					// decimals followed by the currency string.
					if (position == 0) {
						// When no dashboard data exists, as after a failed fetch, the amount views
						// are left untouched and only the left-hand labels are set.
						if (adapter.dashboardData != null) {
							line1Right.setText(NumberFormatter.format(adapter.dashboardData.totalAssetsAmount, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
							line2Right.setText(NumberFormatter.format(adapter.dashboardData.totalDebtsAmount, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
							line3Right.setText(NumberFormatter.format(adapter.dashboardData.netAssetsDebts, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
						}
						line1Left.setText(R.string.assets);
						line2Left.setText(R.string.debts);
						line3Left.setText(R.string.net_status);
					}
					else if (position == 1) {
						if (adapter.dashboardData != null) {
							line1Right.setText(NumberFormatter.format(adapter.dashboardData.totalEarningsAmount, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
							line2Right.setText(NumberFormatter.format(adapter.dashboardData.totalSpendingsAmount, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
							line3Right.setText(NumberFormatter.format(adapter.dashboardData.netSpendingsEarnings, "###,###,###,###,##0.00") + " "
									+ adapter.getActivity().getResources().getString(R.string.currency_code_TL));
						}
						line1Left.setText(R.string.calendar_in);
						line2Left.setText(R.string.calendar_out);
						line3Left.setText(R.string.ic_quick_look_text_single_line);
					}
				}
				else if (item != null && self.viewType == 1) {
					final View titleTextView = AppConnectInternal.findViewById(view, R.id.card_title_text_view);
					final View detailTextView = AppConnectInternal.findViewById(view, R.id.card_detail_text_view);
					// Only setVisibility and setBackgroundResource are used on this view, so it is
					// kept as a plain View after the cast.
					final View iconTextView = (TextView) AppConnectInternal.findViewById(view, R.id.card_inner_text_view);
					final View dividerView = AppConnectInternal.findViewById(view, R.id.divider_image_section_end);
					((TextView) titleTextView).setText(d.title);
					((TextView) detailTextView).setText(d.subtitle);

					if (d.iconRes != 0) {
						iconTextView.setVisibility(View.VISIBLE);
						// On cards the icon is drawn as the background of a text view instead of
						// an image resource.
						iconTextView.setBackgroundResource(d.iconRes);
					}
					else {
						iconTextView.setVisibility(View.GONE);
					}

					dividerView.setVisibility(View.GONE);
				}

				// Set on every bind, replacing any earlier listener, so a recycled view acts on
				// the item it currently shows.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppConnectInternal.collectButtonClickEvent(v);

						final SummaryViewHolder holder = SummaryViewHolder.this;
						final SummaryItem item = d;

						// Items with a null action do nothing on tap.
						if (item.action != null) {
							// The cash flow card is recognised by its title resource, not its
							// action string, and is launched with an empty entry input before this
							// screen finishes.
							if (R.string.ic_cash_flow_text_single_line == item.titleRes) {
								CashFlowEntryMobileInput cashFlowEntryInput = new CashFlowEntryMobileInput();
								new AccountDetailNavigator(new WeakReference<>(holder.adapter.getActivity())).launchServiceAndFinish(item.action,
										(BaseInputBean) cashFlowEntryInput, (BaseOutputBean) null);
							}
							else {
								final NewSummaryHubActivity activity = holder.adapter.getActivity();
								// All other actions go through launchServiceOrNavigate with a null
								// second argument and true.
								new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate(item.action, null, true);
							}
						}
					}
				});

				// Marks the last row with a divider background; with three items that is position
				// 2, and with a null list the target is -1, so no row matches.
				if (position == (adapter.items != null ? adapter.items.size() : 0) - 1) {
					view.setBackgroundResource(R.drawable.input_layout_divider_background);
				}
			}
		}

		/**
		 * Gives the view holder the activity for resources and for building navigators.
		 */
		final NewSummaryHubActivity getActivity() {
			return NewSummaryHubActivity.this;
		}
	}

	RecyclerView                         recyclerView;
	/**
	 * Comes from SessionStore or from the fetch in onLayoutReady, and may stay null if the fetch
	 * fails.
	 */
	FinancialHealthDashboardDataOutput   dashboardData;
	/**
	 * Mirrors the refresh flag read from SessionStore; when true, the dashboard is fetched even if
	 * cached data exists.
	 */
	boolean                              fromCache = false;
	private ArrayList<SummaryItem>       summaryItems;

	@Override
	public final String getDefaultTitle() {

		// The summary title is used only when the session, its user info and the corporate flag
		// are all present and true; any null falls through to the default title.
		if ((SessionManager.getInstance() != null) && ((SessionManager.getInstance().currentUserInfo != null) && SessionManager.getInstance().currentUserInfo.corporate)) {
			return getResources().getString(R.string.tab_view_summary);
		}

		return getResources().getString(R.string.tab_view_my_status);
	}

	@Override
	public final View createContentView() {
		// Order matters because positions 0 and 1 get the summary layout and their specific
		// totals, and later positions get the card layout.
		ArrayList<SummaryItem> items = new ArrayList<SummaryItem>();
		items.add(new SummaryItem(R.string.ic_assets_debts_text_single_line, R.drawable.ic_summary_dashboard_assets_debts_min, "cs//dashboard/assetsdebts"));
		items.add(new SummaryItem(R.string.ic_spending_earning_text_single_line, R.drawable.ic_summary_dashboard_spending_earning_min,
				"cs//dashboard/spendingearning"));
		items.add(new SummaryItem("cs//dashboard/cashflow"));

		this.summaryItems = items;
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_content_hubview, null);
		return rootView;
	}

	public final void getQueueId() {
		// Relies on isPlayable() having inflated rootView first.
		recyclerView = (RecyclerView) rootView.findViewById(R.id.transactionHubRecyclerView);
		// Each call makes a new adapter that captures the dashboardData value current at that
		// moment.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		SummaryAdapter adapter = new SummaryAdapter(summaryItems, dashboardData);
		recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, adapter, summaryItems));
		recyclerView.getAdapter().notifyDataSetChanged();

	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, R.string.no_record_exists_msg, R.drawable.no_data_accounts);
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		invalidateOptionsMenu();
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		// Same key the success callback below writes to, so a later visit can reuse the result
		// without a network call.
		dashboardData = (FinancialHealthDashboardDataOutput) SessionStore.get("NEW_SUMMARY_SERVICE_OUTPUT");

		if (SessionStore.get(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY) != null) {
			fromCache = (Boolean) SessionStore.get(TransactionCompleteActivity.DASHBOARD_REFRESH_KEY);
		}

		// reload the dashboard when nothing is stored yet or a refresh was requested
		if ((dashboardData == null) || fromCache) {
			final BaseGsonInput input = new BaseGsonInput();
			// The dashboard request is sent with an empty base input.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new DashboardDataRequest(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean baseResult) {
					dashboardData = (FinancialHealthDashboardDataOutput) baseResult;
					SessionStore.put("NEW_SUMMARY_SERVICE_OUTPUT", dashboardData);

					getQueueId();
				}
			}, new ServiceLauncher.ErrorCallback() {
				@Override
				public void onError(final ErrorOutput errorOutput) {
					// On failure the list is still built, with whatever dashboardData holds,
					// possibly null, so the rows show labels without amounts.
					getQueueId();
				}
			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
		else {
			// Cached data with no refresh requested builds the list at once, without a service
			// call.
			getQueueId();
		}

	}

	@Override
	public final void applySavedData(final BaseOutputBean oldBaseResult, final BaseOutputBean newBaseResult) {

	}
}
