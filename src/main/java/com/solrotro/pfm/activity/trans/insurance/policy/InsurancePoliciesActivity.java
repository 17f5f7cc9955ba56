/*
 * Shows insurance policies in a list. Each row pairs label texts shared by the output container
 * with one item's policy number, renewal number, product name and detail. applySavedData stores
 * the service output, and createContentView builds the adapter factory and list model from it, so
 * it must come first. On a resume after the first one, if refreshable is set, the list is fetched
 * again and rebuilt. A header button opens the insurance applications hub, and tapping a row
 * requests that policy's detail page.
 */
package com.solrotro.pfm.activity.trans.insurance.policy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InsurancePolicyDetailPageInitializationParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.insurance.policy.InsurancePolicyDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePoliciesMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyMobileItem;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.InsurancePoliciesMobileBinding;
import core.NavigationTarget;
import app.core.SubMenuItem;

public class InsurancePoliciesActivity extends RecyclerViewListActivity {

	/**
	 * Replaced on each refresh and read by onItemClick. The adapter factory keeps its own
	 * reference, so each refresh builds a new factory for the rows to show the new data.
	 */
	InsurancePoliciesMobileOutputContainer		policiesOutput;

	/**
	 * Stays true until the first onPageResume finishes, so that first resume skips the reload and
	 * keeps the data createContentView just used.
	 */
	private boolean								firstLoad	= true;

	@Override
	public final void applySavedData(BaseOutputBean accountsOutput, BaseOutputBean customArgs) {
		this.policiesOutput = (InsurancePoliciesMobileOutputContainer) accountsOutput;
	}

	@Override
	public final View createContentView() {

		this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_insurance_policy_list_view, null);

		// The item count comes from policyItemList. The model's list argument is null because rows
		// read their items through the factory's container.
		BaseRecyclerViewAdapter.ListContainerModel dataProvider = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
		dataProvider.itemSize = policiesOutput.policyItemList.size();
		final InsurancePoliciesAdapterFactory adapterFactory = new InsurancePoliciesAdapterFactory(this.policiesOutput);
		this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterFactory, dataProvider);

		initViews(rootView);

		this.setupList(rootView, this.listArgs);
		return this.rootView;
	}

	@Override
	protected final void onPageResume() {
		// The sub-menu item and title are stored on every resume, and also in onBundleReady, under
		// the same two keys.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/insurancepolicies"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131100046));

		// On the first resume firstLoad is true, so no call is made and firstLoad becomes false.
		// On a later resume with refreshable true, the list is requested with null input and
		// refreshable is cleared.
		if (this.refreshable && !firstLoad) {
			new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new InsurancePoliciesMobileBinding(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(BaseOutputBean outputBean) {
					// The new output replaces the field so that onItemClick indexes the refreshed
					// list. A fresh factory and model pass it to setupList on the existing root
					// view.
					InsurancePoliciesActivity.this.policiesOutput = (InsurancePoliciesMobileOutputContainer) outputBean;
					BaseRecyclerViewAdapter.ListContainerModel dataProvider = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
					dataProvider.itemSize = policiesOutput.policyItemList.size();

					final InsurancePoliciesAdapterFactory adapterFactory = new InsurancePoliciesAdapterFactory(InsurancePoliciesActivity.this.policiesOutput);
					listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterFactory, dataProvider);
					setupList(rootView, listArgs);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			// Cleared once the request is launched, so another reload happens only after
			// refreshable is set true again.
			this.refreshable = false;
		}
		if (firstLoad) {
			firstLoad = false;
		}
	}

	@Override
	public final void onBundleReady(Bundle bundle) {
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/insurancepolicies"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131100046));
	}

	@Override
	protected final void onLayoutReady(Bundle p_SavedInstance) {
		super.onLayoutReady(p_SavedInstance);

		// Registers an add button under the tag INSURANCE_ADD; onHeaderButtonClicked matches the
		// same string.
		final BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
		addButton.tag = "INSURANCE_ADD";
		addButton.iconResId = 2130837978;

		headerButtons.put("INSURANCE_ADD", addButton);

	}

	@Override
	protected final void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);

		// The literal is the receiver of equals, so a null tag yields false rather than throwing.
		if ("INSURANCE_ADD".equals(tag)) {
			final InsurancePoliciesActivity insurancePoliciesActivity = InsurancePoliciesActivity.this;
			final TransactionHubViewInitializationParameters hubParams = new TransactionHubViewInitializationParameters();
			hubParams.hubType = TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications;
			// The hub opens with the insurance applications type, a fixed parent key and a custom
			// title. Its request code is looked up from the same route string that is navigated
			// to.
			hubParams.parentHubItemKey = 118;
			hubParams.customPageTitle = insurancePoliciesActivity.getResources().getString(2131100045);
			final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(insurancePoliciesActivity));
			accountDetailNavigator.navigateToPage("cs//transactionsubhubview", hubParams, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
		}
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 2131103060, 2130838232);
	}

	@Override
	public final void onItemClick(View view, int itemPosition, int parent, int child) {
		super.onItemClick(view, itemPosition, parent, child);

		// itemPosition indexes policyItemList directly. This works because the model's itemSize
		// was set from that same list.
		final InsurancePolicyMobileItem item = policiesOutput.policyItemList.get(itemPosition);

		final InsurancePolicyDetailMobileInput policyDetailMobileInput = new InsurancePolicyDetailMobileInput();
		policyDetailMobileInput.insurancePolicyItemValue = item.itemValue;

		final InsurancePolicyDetailPageInitializationParams params = new InsurancePolicyDetailPageInitializationParams();
		// false marks the request as a policy detail; the claim list screen sets true with the
		// same params class.
		params.isPolicyClaimDetail = false;

		new AccountDetailNavigator(new WeakReference<>(InsurancePoliciesActivity.this)).launchServiceAndFinish("cs//acandpr/insurance/policydetail", policyDetailMobileInput, params);
	}

	/**
	 * Binds one row with eight text views: four labels filled from the container and four values
	 * filled from the item at the bound position.
	 */
	private static final class InsurancePoliciesViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		GBTextView	policeNoLabelView;

		GBTextView	renewalNoLabelView;

		GBTextView	productNameLabelView;

		GBTextView	productDetailLabelView;

		GBTextView	policeNoView;

		GBTextView	renewalNoView;

		GBTextView	productNameView;

		GBTextView	productDetailView;

		private InsurancePoliciesMobileOutputContainer policiesOutput;

		public InsurancePoliciesViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, InsurancePoliciesMobileOutputContainer output) {
			super(itemView, adapter, clickListener);

			this.policeNoLabelView = (GBTextView) itemView.findViewById(R.id.policeNoLabel);
			this.renewalNoLabelView = (GBTextView) itemView.findViewById(R.id.renewalNoLabel);
			this.productNameLabelView = (GBTextView) itemView.findViewById(R.id.productNameLabel);
			this.productDetailLabelView = (GBTextView) itemView.findViewById(R.id.productDetailLabel);
			this.policeNoView = (GBTextView) itemView.findViewById(R.id.policeNo);
			this.renewalNoView = (GBTextView) itemView.findViewById(R.id.renewalNo);
			this.productNameView = (GBTextView) itemView.findViewById(R.id.productName);
			this.productDetailView = (GBTextView) itemView.findViewById(R.id.productDetail);
			
			this.policiesOutput = output;
		}

		@Override
		public final void bindPosition(Context context, int position, int type, BaseRecyclerViewAdapter.ViewHolder holder) {

			// The labels come from the container and are the same on every row; only the four
			// values change with position.
			final InsurancePolicyMobileItem item = this.policiesOutput.policyItemList.get(position);
			policeNoLabelView.setText(this.policiesOutput.policyNumLabel);
			renewalNoLabelView.setText(this.policiesOutput.renewalNumLabel);
			productNameLabelView.setText(this.policiesOutput.productNameLabel);
			productDetailLabelView.setText(this.policiesOutput.productDetailLabel);
			policeNoView.setText(item.policyNo);
			renewalNoView.setText(item.renewalNo);
			productNameView.setText(item.productName);
			productDetailView.setText(item.productDetail);

		}
	}

	/**
	 * Creates row holders from one output container and supplies the row layout. Both empty-state
	 * specs are built identically from noPolicyExist with the same resource ids.
	 */
	static final class InsurancePoliciesAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		private InsurancePoliciesMobileOutputContainer outputContainer;

		public InsurancePoliciesAdapterFactory(InsurancePoliciesMobileOutputContainer container) {
			this.outputContainer = container;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			// Every holder gets the factory's container, so all rows read the output the factory
			// was built with.
			return new InsurancePoliciesViewHolder(itemView, delegate, clickListener, this.outputContainer);
		}

		@Override
		public final int getItemLayoutId(int type) {
			return R.layout.row_type_insurance_policy_list;
		}

		@Override
		public final EmptyStateModel getCustomLayoutSpec() {
			final boolean noPolicyExist = outputContainer.noPolicyExist;
			return new EmptyStateModel(noPolicyExist, 2131103048, 2130838242, false);
		}

		@Override
		public final EmptyStateModel getFallbackLayoutSpec() {
			final boolean noPolicyExist = outputContainer.noPolicyExist;
			return new EmptyStateModel(noPolicyExist, 2131103048, 2130838242, false);
		}

	}
}
