/*
 * Lists SWIFT requests so the user can check several for cancellation or tap one to open its
 * detail. applySavedData wraps the service output into recycler arguments. createContentView
 * builds the layout and a footer button that sends the checked values to the cancel-confirm
 * service and opens the confirm screen on success. onSelectionChanged keeps selectedValues, the
 * item flags and the footer state in step, then adjusts scrolling after the footer animation.
 * createContentView must run before any selection callback, since it creates selectedValues and
 * looks up footerLayout.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestCancelConfirmMobileInput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestCancelConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListItemMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;
import com.solrotro.pfm.viewholder.SwiftRequestCancelListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.CorporateEventListener;
import app.core.RowTypeConstants;
import o.SwiftRequestCancelConfirmRequest;

public class SwiftRequestCancelListActivity extends RecyclerViewListActivity implements CorporateEventListener
{

	/**
	 * Set only in read; getContentConfig and the selection and row handlers dereference it, so read must run
	 * before them.
	 */
	private SwiftRequestListMobileOutput listOutput;

	/**
	 * Looked up in createContentView; its expanded flag is compared with the selection count to
	 * decide whether to toggle.
	 */
	private CollapsibleFooterLayout footerLayout;

	/**
	 * Checked item values keyed by row position; SparseArray keeps keys ascending, so checking row
	 * 5 before row 2 still yields the values in the order 2, 5.
	 */
	SparseArray<String> selectedValues;

	/**
	 * Row of the most recent selection change, read by scrollRunnable after the footer animation
	 * ends.
	 */
	private int lastPosition = 0;

	/**
	 * Created during field initialization, so it posts to the thread that constructs the activity.
	 */
	Handler handler = new Handler();

	// Keeps the last checked row visible once the footer animation has finished
	Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Acts only when the last changed row is the last completely visible one; both casts
			// assume the list uses a LinearLayoutManager.
			if (recyclerView != null
					&& ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == lastPosition) {
				int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
				recyclerView.scrollToPosition(firstVisiblePosition + 1);
			}
		}
	};

	@Override
	public void applySavedData(final BaseOutputBean transactionOutput, final BaseOutputBean previousTransactionOutput) {
		// Any other output type fails with ClassCastException; previousTransactionOutput is not
		// used.
		listOutput = (SwiftRequestListMobileOutput)transactionOutput;
		// Paging state comes from the output: hasMore, the offset converted to a string, and the
		// item list, with the last model argument left null.
		super.applySavedData((BaseOutputBean) new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SwiftRequestCancelListAdapterHolder(),
				new BaseRecyclerViewAdapter.ListContainerModel(listOutput.hasMore, //hasMore
						Integer.toString(listOutput.currentOffset), //currentOffset
						listOutput.itemList, //items
						null)
		), (BaseOutputBean) null);
	}

	@Override
	public EmptyStateModel getContentConfig() {
		// The service's hasNoAvailableData flag decides whether the empty-state text and image
		// replace the list.
		return new EmptyStateModel(listOutput.hasNoAvailableData, R.string.no_data_text
				, R.drawable.no_data_accounts);
	}

	@Override
	public View createContentView() {
		rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_swift_request_cancel_list, rootView);
		initViews(rootView);
		setupList(rootView, listArgs);

		// Recreated with every content view, so any earlier selection is dropped.
		selectedValues = new SparseArray<>();

		footerLayout = rootView.findViewById(R.id.collapsible_footer_container);
		footerLayout.singleButton.setText(getResources().getString(R.string.swift_cancel));
		footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.SingleFooterActionListener() {
			@Override
			public void onClick() {
				SwiftRequestCancelConfirmMobileInput input = new SwiftRequestCancelConfirmMobileInput();

				// Values come out in ascending row order, the order SparseArray iteration gives.
				List<String> infoList = new ArrayList<>();
				for (int i = 0; i < selectedValues.size(); i++) {
					int key = selectedValues.keyAt(i);
					infoList.add(selectedValues.get(key));
				}

				input.selectedItemValues = infoList;

				// On success the response is cast to the cancel-confirm output and handed to the
				// transaction confirm screen; errors use the confirm-style handling.
				new AccountDetailNavigator(new WeakReference(SwiftRequestCancelListActivity.this)).launch(input, new SwiftRequestCancelConfirmRequest(), new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean item) {
										new AccountDetailNavigator(new WeakReference(SwiftRequestCancelListActivity.this))
												.openTransactionConfirm(RowTypeConstants.swiftRequestCancel, (SwiftRequestCancelConfirmMobileOutput) item);
									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			}
		});

		return rootView;
	}

	/**
	 * Selection is tracked in onSelectionChanged instead; this callback and onCheckChanged do
	 * nothing.
	 */
	@Override
	public void onRadioClick(int position) {

	}

	@Override
	public void onCheckChanged(boolean isChecked, CheckBox cbSelect) {
	}

	@Override
	public void onSelectionChanged(boolean isChecked, int position) {
		SwiftRequestListItemMobileOutput swiftRequestListItemMobileOutput = listOutput.itemList.get(position);
		// Stored on the item so that rebinding shows the check state; a repeated position
		// overwrites or removes its own entry.
		swiftRequestListItemMobileOutput.selected = isChecked;
		if (isChecked) {
			selectedValues.put(position, swiftRequestListItemMobileOutput.itemValue);
		} else {
			selectedValues.remove(position);
		}

		RecyclerView recyclerView = this.recyclerView;
		// The adapter may not exist yet, in which case the refresh of all rows is skipped.
		if (recyclerView != null && recyclerView.getAdapter() != null) {
			this.recyclerView.getAdapter().notifyDataSetChanged();
		}
		lastPosition = position;

		// The footer toggles in only two cases: something is selected while expanded is true, or
		// nothing is selected while expanded is false. In any other state a further change leaves
		// the footer alone.
		if (selectedValues.size() > 0 && footerLayout.expanded) {
			footerLayout.toggle(400)
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Removing first leaves at most one pending scroll when animations end
							// close together.
							handler.removeCallbacks(scrollRunnable);
							handler.post(scrollRunnable);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
		} else if (selectedValues.size() <= 0 && !footerLayout.expanded) {
			footerLayout.toggle(400)
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							handler.removeCallbacks(scrollRunnable);
							handler.post(scrollRunnable);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
		}
	}

    @Override
    protected boolean hasTabLayout() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Registered here and cleared in onDestroy before super runs, so the tracker marks this
		// activity active only between creation and destruction.
		ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

	@Override
	public void onRowClick(int row, int column) {
		// Taps at positions at or past the item count are ignored.
		if(listOutput.itemList.size()>row){
			SwiftRequestListItemMobileOutput listOutputItem = listOutput.itemList.get(row);
			RecordTrackingDetailMobileInput detailMobileInput = new RecordTrackingDetailMobileInput();
			detailMobileInput.swiftTrackingRecordItemValue = listOutputItem.trackingRecordItemValue;
			detailMobileInput.recordType = "S";

			CustomDetailCommonParameter commonParameter = new CustomDetailCommonParameter();
			if(listOutputItem.cancellable)//işlem iptal edilebilir
			{
				// Only cancellable items get the cancel footer button, with the list item itself
				// carried in the parameter.
				commonParameter.hasFooterButton = true;
				commonParameter.footerTitle = getResources().getString(R.string.swift_cancel);
				commonParameter.type = CustomDetailActivity.OperationType.SWIFT_REQUEST_CANCEL;
				commonParameter.swiftRequestListItemMobileOutput = listOutputItem;
			}else{
				commonParameter.hasFooterButton = false;
			}

			// Calls the record-detail path with the tracking value and the footer settings chosen
			// above.
			new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", detailMobileInput, commonParameter);
		}
	}
}
