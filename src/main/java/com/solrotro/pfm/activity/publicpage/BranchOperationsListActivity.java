/*
 * Lists the branch operations returned by the server and opens a content page for the tapped one.
 * applySavedData keeps the output and builds the list from its operationList. The click listener
 * inside OperationItemFactory indexes that same list by position and reads the operation code. It
 * then attaches tokenization info fetched by a reflective static call, picks a service name from
 * the code and launches that service with the code also set as a page parameter. The screen is
 * fixed to portrait and uses its own content layout.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DirectToDirectChannelsBranchPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.DirectionToDirectChanneldContentMobileInput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.ReflectionLoader2;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class BranchOperationsListActivity extends RecyclerViewListActivity {
	/**
	 * Set in applySavedData; the click listener reads operationList from it, so list positions and
	 * clicks refer to the same entries.
	 */
	BranchOperationsListMobileOutput output = null;
	
	
	@Override
	public final void initFromBundle(Bundle savedInstanceState) {
		// Orientation and needChangeKey are set before the base initFromBundle runs.
		ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.portraitOrientationType));
		needChangeKey = true;
		super.initFromBundle(savedInstanceState);
	}

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean savedData) {
		this.output = (BranchOperationsListMobileOutput) output;
		BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.output.operationList, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OperationItemFactory(), listContainer);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeBranchOperations;
	}

	@Override
	public final View createContentView() {

		// Kept in rootView and filled with the branch-operations layout before initViews works on
		// the views inside it.
		rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_branch_operations, rootView);
		initViews(rootView);

		return rootView;
	}

	public final class OperationItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public final int getItemLayoutId(int actionId) {
			return R.layout.row_type_branch_operation;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			// The listener passed in is ignored; every holder gets this factory's clickListener,
			// so each tap goes through the routing below.
			return new OperationViewHolder(layoutView, adapterDelegate, clickListener);
		}

		BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {

			@Override
			public final void onItemClick(View clickedView, int position, int actionId, int columnIndex) {
				DirectionToDirectChanneldContentMobileInput input = new DirectionToDirectChanneldContentMobileInput();
				input.opType = output.operationList.get(position).operationCode;
				TokenizationInfoInput tokenizationInfo;
				try {
					// the tokenization utility is resolved by name at runtime
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, new Object[] { BranchOperationsListActivity.this });
				} catch (Throwable e) {
					// As on the hub page, the cause of a failed reflective call is rethrown
					// unchecked instead of the wrapping exception.
					throw this.<RuntimeException>sneakyThrow(e.getCause());
				}
				input.tokenizationInfo = tokenizationInfo;

				// Default target for any code not matched below. For example, "KRDKTOD" selects
				// the card payment entry, while an unlisted code such as "ABC" keeps this default.
				String serviceName = "cs//public/directtodirectchannelscontent";
				if (input.opType.equals("PRYTRM")) {
					serviceName = "cs//public/depositmoneycontententry";
				} else if (input.opType.equals("PRCKME")) {
					serviceName = "cs//public/withdrawmoneycontententry";
				} else if (input.opType.equals("KRDKTOD")) { // kredi karti ode
					serviceName = "cs//public/cardpaymentcontententry";
				} else if (input.opType.equals("KRDKTRX")) { // kredi karti islemleri
					serviceName = "cs//public/cardtransactioncontententry";
				} else if (input.opType.equals("FOTRX")) { // faturalar
					serviceName = "cs//public/billpaymentcontententry";
				} else if (input.opType.equals("PTTRX")) {
					serviceName = "cs//public/moneytransfercontententry";
				}
				final DirectToDirectChannelsBranchPageInitializationParameters pageInitializationParameters = new DirectToDirectChannelsBranchPageInitializationParameters();
				// The page parameters repeat the operation code that is already in input.opType.
				pageInitializationParameters.optype = output.operationList.get(position).operationCode;
				new AccountDetailNavigator(new WeakReference<>(BranchOperationsListActivity.this)).launchServiceAndFinish(serviceName, input, pageInitializationParameters);
			}

			// rethrows any throwable without declaring it
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// A per-instance copy of the rethrow helper inside the anonymous listener; the
				// erased cast throws the throwable unchanged.
				throw (T) thrown;
			}
		};

		/**
		 * Caches the name view once per holder in the constructor, so binding only sets the
		 * operation name text.
		 */
		private final class OperationViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			private TextView nameView;

			public OperationViewHolder(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
				super(layoutView, adapterDelegate, onItemClickListener);
				nameView = (TextView) layoutView.findViewById(R.id.nameTextView);
			}

			@Override
			public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder parent) {
				BranchOperationsItemMobileOutput operation = (BranchOperationsItemMobileOutput) data;
				nameView.setText(operation.operationName);
			}
		}
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

}
