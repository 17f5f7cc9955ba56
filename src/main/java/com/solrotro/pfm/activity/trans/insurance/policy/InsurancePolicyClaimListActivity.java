/*
 * Lists the claims of an insurance policy. Each row shows the claim number, claim date and file
 * status under labels taken from the output container. The container arrives as the second
 * argument of applySavedData and must be set before createContentView reads claimItemList. Tapping
 * a row requests that claim's detail, using the same detail params class as the policies screen
 * with isPolicyClaimDetail set to true.
 */
package com.solrotro.pfm.activity.trans.insurance.policy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InsurancePolicyDetailPageInitializationParams;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.insurance.policy.InsurancePolicyClaimDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimMobileItem;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimsMobileOutputContainer;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;

public class InsurancePolicyClaimListActivity extends RecyclerViewListActivity {

	/**
	 * Set once in applySavedData. It is then read by the list model, the empty-state config and
	 * row clicks.
	 */
	private InsurancePolicyClaimsMobileOutputContainer claimsOutput;

	@Override
	public final void applySavedData(BaseOutputBean initialDataContainer, BaseOutputBean outputContainer) {
		// The data comes from the second argument; the first argument is not used.
		this.claimsOutput = (InsurancePolicyClaimsMobileOutputContainer) outputContainer;
	}

	@Override
	public final View createContentView() {
		
		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_insurance_policy_list_view, null);

		// The item count comes from claimItemList. The model's list is null because rows read
		// their items through the factory's container.
		BaseRecyclerViewAdapter.ListContainerModel dataProvider = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		dataProvider.itemSize = claimsOutput.claimItemList.size();
		
		final InsurancePolicyClaimAdapterFactory adapterFactory = new InsurancePolicyClaimAdapterFactory(claimsOutput);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterFactory, dataProvider);
		
		initViews(rootView);

		return rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is built from noClaimExist on the activity itself, not on the adapter
		// factory as on the policies screen.
		final boolean noClaimExist = claimsOutput.noClaimExist;
		return new EmptyStateModel(noClaimExist, 2131103018, 2130838242, false);
	}
	
	@Override
	public final void onItemClick(View view, int itemPosition, int parent, int child) {
		super.onItemClick(view, itemPosition, parent, child);

		// itemPosition indexes claimItemList directly, matching the item count set in
		// createContentView.
		final InsurancePolicyClaimMobileItem item = claimsOutput.claimItemList.get(itemPosition);
		
		final InsurancePolicyClaimDetailMobileInput claimDetailMobileInput = new InsurancePolicyClaimDetailMobileInput();
		// The detail request identifies the claim only by the item's itemValue.
		claimDetailMobileInput.claimItemValue = item.itemValue;
		
		final InsurancePolicyDetailPageInitializationParams params = new InsurancePolicyDetailPageInitializationParams();
		// true marks the detail page as a claim detail; the policies list passes false with the
		// same class.
		params.isPolicyClaimDetail = true;
		
		// Launches the claim-detail route with the input and params together, through an activity
		// held by a WeakReference.
		new AccountDetailNavigator(new WeakReference<>(InsurancePolicyClaimListActivity.this)).
			launchServiceAndFinish("cs//acandpr/insurance/policyclaimdetail", claimDetailMobileInput, params);

	}
	
	/**
	 * Binds one row with six text views: three labels from the container and three values from the
	 * item at the bound position.
	 */
	private static final class InsurancePolicyClaimViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		GBTextView	claimNoLabelView;

		GBTextView	claimDateLabelView;

		GBTextView	fileStatusLabelView;

		GBTextView	claimNoView;

		GBTextView	claimDateView;

		GBTextView	fileStatusView;

		private InsurancePolicyClaimsMobileOutputContainer claimsOutput;

		public InsurancePolicyClaimViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, InsurancePolicyClaimsMobileOutputContainer output) {
			super(itemView, adapter, clickListener);

			this.claimNoLabelView = (GBTextView) itemView.findViewById(R.id.claimNoLabel);
			this.claimDateLabelView = (GBTextView) itemView.findViewById(R.id.claimDateLabel);
			this.fileStatusLabelView = (GBTextView) itemView.findViewById(R.id.fileStatusLabel);
			this.claimNoView = (GBTextView) itemView.findViewById(R.id.claimNo);
			this.claimDateView = (GBTextView) itemView.findViewById(R.id.claimDate);
			this.fileStatusView = (GBTextView) itemView.findViewById(R.id.fileStatus);
			
			this.claimsOutput = output;
		}

		@Override
		public final void bindPosition(Context context, int position, int type, BaseRecyclerViewAdapter.ViewHolder holder) {
			final InsurancePolicyClaimMobileItem item = this.claimsOutput.claimItemList.get(position);
			
			// The labels are the same on every row; only the values below change with position.
			this.claimNoLabelView.setText(this.claimsOutput.claimNumLabel);
			this.claimDateLabelView.setText(this.claimsOutput.claimDateLabel);
			this.fileStatusLabelView.setText(this.claimsOutput.fileStatusExpLabel);
			// claimNum is passed through String.valueOf before display, while the other two values
			// are set as they are.
			this.claimNoView.setText(String.valueOf(item.claimNum));
			this.claimDateView.setText(item.claimDateStr);
			this.fileStatusView.setText(item.fileStatusExp);

		}
	}

	/**
	 * Supplies row holders and the row layout only; empty-state handling is done by
	 * getContentConfig on the activity.
	 */
	private static final class InsurancePolicyClaimAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		private InsurancePolicyClaimsMobileOutputContainer outputContainer;

		public InsurancePolicyClaimAdapterFactory(InsurancePolicyClaimsMobileOutputContainer container) {
			this.outputContainer = container;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			// Every holder shares this container, so rows read from the list the factory was built
			// with.
			return new InsurancePolicyClaimViewHolder(itemView, delegate, clickListener, this.outputContainer);
		}

		@Override
		public final int getItemLayoutId(int type) {
			return R.layout.row_type_policy_claim_list;
		}

	}
}
