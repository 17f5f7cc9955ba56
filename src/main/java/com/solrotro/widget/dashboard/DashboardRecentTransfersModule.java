/*
 * Shows a dashboard card listing recent money transfers in a MoneyTransfersLastProcessListView.
 * Each constructor looks up that view and installs a listener that tracks the most recently
 * reported SwipeLayout, calling read() on the previous one when a different one arrives. Every
 * request sends a MoneyTransferSummaryInfoOperationsMobileInput flagged fromDashboardModule. Both
 * response paths cast the result to MoneyTransfersListHubEntryMobileOutput and give the list view
 * either its last-transfer list or null with an error flag, plus hub parameters for the retail
 * money-transfer hub.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.daimajia.swipe.SwipeLayout;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.MoneyTransfersLastProcessListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferSummaryInfoOperationsMobileInput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryMobileOutput;
import com.solrotro.utils.CoachmarkUtils;

import o.considerReleasingGlowsOnScroll;

public class DashboardRecentTransfersModule extends AbstractDashboardModule {

	private MoneyTransfersLastProcessListView recentsView;
	/**
	 * Most recently reported swipe row, written by the listener that the constructor installed.
	 */
	private SwipeLayout openLayout;

	/**
	 * The three constructors repeat the same lookup and listener setup, so a change to one must be
	 * copied to the other two.
	 */
	public DashboardRecentTransfersModule(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		recentsView = (MoneyTransfersLastProcessListView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.recentsView);
		recentsView.setLastProcessListViewListener(new MoneyTransfersLastProcessListView.write() {

			@Override
			public final void read(int newState) {

			}

			@Override
			public final void write(SwipeLayout swipeLayout) {
				// Example: reporting A and then A again makes no call, while A and then B calls
				// A.read() and then records B.
				if (openLayout != null && openLayout != swipeLayout) {
					openLayout.read();
				}
				openLayout = swipeLayout;
			}

			@Override
			public final void RemoteActionCompatParcelizer() {

			}
		});
	}

	public DashboardRecentTransfersModule(Context context, AttributeSet attrs) {
		super(context, attrs);
		recentsView = (MoneyTransfersLastProcessListView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.recentsView);
		recentsView.setLastProcessListViewListener(new MoneyTransfersLastProcessListView.write() {

			@Override
			public final void read(int newState) {

			}

			@Override
			public final void write(SwipeLayout swipeLayout) {
				if (openLayout != null && openLayout != swipeLayout) {
					openLayout.read();
				}
				openLayout = swipeLayout;
			}

			@Override
			public final void RemoteActionCompatParcelizer() {

			}
		});
	}

	public DashboardRecentTransfersModule(Context context) {
		super(context);
		recentsView = (MoneyTransfersLastProcessListView) AppConnectInternal.findViewById(MediaBrowserCompat$CustomActionResultReceiver, R.id.recentsView);
		recentsView.setLastProcessListViewListener(new MoneyTransfersLastProcessListView.write() {

			@Override
			public final void read(int newState) {

			}

			@Override
			public final void write(SwipeLayout swipeLayout) {
				if (openLayout != null && openLayout != swipeLayout) {
					openLayout.read();
				}
				openLayout = swipeLayout;
			}

			@Override
			public final void RemoteActionCompatParcelizer() {

			}
		});
	}

	/**
	 * Builds hub parameters (retail money-transfer hub, parent key 1, the approvals_left_tab_title
	 * string) and passes them with the data. getContext() must be a BaseActivity, or the cast
	 * throws ClassCastException.
	 */
	@Override
	protected final void read(BaseOutputBean baseOutput, int transactionType) {
		TransactionHubViewInitializationParameters transactionHubInitParams = new TransactionHubViewInitializationParameters();
		transactionHubInitParams.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFERS_RETAIL;
		transactionHubInitParams.parentHubItemKey = 1;
		transactionHubInitParams.customPageTitle = getResources().getString(R.string.approvals_left_tab_title);

		MoneyTransfersListHubEntryMobileOutput moneyTransfersListHubEntryMobileOutput = ((MoneyTransfersListHubEntryMobileOutput) baseOutput);
		// The null check comes first because casting null succeeds, but calling isErrorHappened()
		// on null would throw. A null or failed output sends a null list with true; otherwise
		// getLastTransferList() is sent with false.
		if (moneyTransfersListHubEntryMobileOutput == null || moneyTransfersListHubEntryMobileOutput.isErrorHappened()) {
			recentsView.IconCompatParcelizer(null, true, (BaseActivity) getContext(), transactionHubInitParams);
		} else {
			recentsView.IconCompatParcelizer(moneyTransfersListHubEntryMobileOutput.getLastTransferList(), false, (BaseActivity) getContext(), transactionHubInitParams);
		}
	}

	/**
	 * This method and fromMediaItemList send the same input through the inherited
	 * RemoteActionCompatParcelizer with a fresh considerReleasingGlowsOnScroll and 0;
	 * describeContents uses read instead.
	 */
	@Override
	protected final void MediaBrowserCompat$MediaItem() {
		MoneyTransferSummaryInfoOperationsMobileInput moneyTransferSummaryInfoOperationsMobileInput = new MoneyTransferSummaryInfoOperationsMobileInput();
		moneyTransferSummaryInfoOperationsMobileInput.fromDashboardModule = true;

		RemoteActionCompatParcelizer(moneyTransferSummaryInfoOperationsMobileInput, new considerReleasingGlowsOnScroll(), 0);

	}

	@Override
	protected final void fromMediaItemList() {
		final MoneyTransferSummaryInfoOperationsMobileInput moneyTransferSummaryInfoOperationsMobileInput = new MoneyTransferSummaryInfoOperationsMobileInput();
		moneyTransferSummaryInfoOperationsMobileInput.fromDashboardModule = true;

		RemoteActionCompatParcelizer(moneyTransferSummaryInfoOperationsMobileInput, new considerReleasingGlowsOnScroll(), 0);

	}

	/**
	 * Same body as read(BaseOutputBean,int), so both response paths render the list the same way;
	 * an edit must be made in both.
	 */
	@Override
	protected final void RemoteActionCompatParcelizer(BaseOutputBean baseOutput) {

		TransactionHubViewInitializationParameters transactionHubInitParams = new TransactionHubViewInitializationParameters();
		transactionHubInitParams.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFERS_RETAIL;
		transactionHubInitParams.parentHubItemKey = 1;
		transactionHubInitParams.customPageTitle = getResources().getString(R.string.approvals_left_tab_title);

		MoneyTransfersListHubEntryMobileOutput moneyTransfersListHubEntryMobileOutput = ((MoneyTransfersListHubEntryMobileOutput) baseOutput);
		if (moneyTransfersListHubEntryMobileOutput == null || moneyTransfersListHubEntryMobileOutput.isErrorHappened()) {
			recentsView.IconCompatParcelizer(null, true, (BaseActivity) getContext(), transactionHubInitParams);
		} else {
			recentsView.IconCompatParcelizer(moneyTransfersListHubEntryMobileOutput.getLastTransferList(), false, (BaseActivity) getContext(), transactionHubInitParams);
		}
	}

	@Override
	protected final int IconCompatParcelizer() {
		return R.string.dashboard_module_title_transfers;
	}

	@Override
	public final int getFlags() {
		return R.layout.module_content_recents;
	}

	/**
	 * Returns 0 instead of a layout resource id, whereas the POS card returns its subtitle layout
	 * here.
	 */
	@Override
	public final int isBrowsable() {
		return 0;
	}

	/**
	 * True while CoachmarkUtils.write reports false for SME_TOOLTIP_RECENT, the same key that
	 * getDescription passes to CoachmarkUtils after showing its text.
	 */
	@Override
	public final boolean MediaBrowserCompat$CustomActionResultReceiver() {
		return !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_RECENT);
	}

	@Override
	public final void getDescription() {
		String text = getResources().getString(R.string.sme_tooltip_recents);
		RemoteActionCompatParcelizer(write(), text);
		CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_RECENT);

	}


	/**
	 * The inherited flag is set before sending, so only a call made while it is false sends the
	 * request; later calls do nothing while it stays true.
	 */
	@Override
	public final void describeContents() {
		if (!RemoteActionCompatParcelizer_3) {
			RemoteActionCompatParcelizer_3 = true;
			MoneyTransferSummaryInfoOperationsMobileInput summaryInfoOperationsMobileInput = new MoneyTransferSummaryInfoOperationsMobileInput();
			summaryInfoOperationsMobileInput.fromDashboardModule = true;
			read(summaryInfoOperationsMobileInput, new considerReleasingGlowsOnScroll(), 0);
		}
	}
}
