/*
 * Lists the user's credit accounts in a recycler view under a header showing the account count and
 * total debt, and opens the detail page for a tapped account. applySavedData takes the
 * CreditsMobileOutputContainer and builds the list arguments. createContentView builds the header
 * from the same data, so it must run after applySavedData. While refreshable is set, onPageResume
 * reloads the list and header with a CreditAccountsListRequest. Non-corporate users also get a
 * header button that starts a standby credit application check.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.credits.CreditAccountMobileEntryBean;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountsListMobileOutput;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.CreditAccountsListRequest;
import app.core.SessionStore;
import app.core.SessionManager;
import app.core.StandbyCreditApply1Mapping6;
import app.core.SubMenuItem;

public class CreditAccountsActivity extends RecyclerViewListActivity {

	/**
	 * Supplies the row holder, one row layout for every view type, and the empty-list state.
	 */
	private static final class CreditAccountsAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new CreditAccountViewHolder(itemView, adapterDelegate, clickListener);
		}

		@Override
		public int getItemLayoutId(final int type) {
			return R.layout.row_type_product_detail_list_view;
		}

		@Override
		public EmptyStateModel getCustomLayoutSpec() {
			// The empty-state message differs between non-corporate and corporate users, while the
			// icon and the false flag stay the same.
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				return new EmptyStateModel(2131103056, 
						2130838232, false);
			}
			return new EmptyStateModel(2131103057, 
					2130838232, false);
		}
	}

	/**
	 * Binds one account row to three lines of left and right text.
	 */
	private static final class CreditAccountViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public CreditAccountViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			super(itemView, adapterDelegate, onItemClickListener);
			firstLineLeft = (TextView) itemView.findViewById(R.id.line1TextView1);
			firstLineRight = (TextView) itemView.findViewById(R.id.line1TextView2);
			secondLineLeft = (TextView) itemView.findViewById(R.id.line2TextView1);
			secondLineRight = (TextView) itemView.findViewById(R.id.line2TextView2);
			thirdLineLeft = (TextView) itemView.findViewById(R.id.line3TextView1);
			thirdLineRight = (TextView) itemView.findViewById(R.id.line3TextView3);

		}

		TextView firstLineLeft;
		TextView firstLineRight;

		TextView secondLineLeft;
		TextView secondLineRight;

		TextView thirdLineLeft;
		TextView thirdLineRight;

		@Override
		public void bindData(final Context context, final Object rowModel,
				final int position, final boolean isSelected,final BaseRecyclerViewAdapter.ViewHolder holder) {
			super.bindData(context, rowModel, position, isSelected, holder);

			final CreditAccountsListMobileOutput item = (CreditAccountsListMobileOutput) rowModel;
			firstLineLeft.setText(item.firstRowLeft);
			firstLineRight.setText(item.firstRowRight);
			// The second line's left text is a fixed string resource, the same for every row. Only
			// its right side comes from the item.
			secondLineLeft.setText(context.getResources().getString(2131100992));
			secondLineRight.setText(item.secondRowRight);
			thirdLineLeft.setText(item.thirdRowLeft);
		}

	}

	LinearLayout rootLayout;

	/**
	 * Tag that ties the header button added in onLayoutReady to its handling in
	 * onHeaderButtonClicked.
	 */
	private static String headerButtonTag = "CREDIT_ACCOUNTS_ACTIVITY_HEADER_BUTTON_TAG";

	CreditsMobileOutputContainer creditsOutput;

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// Only non-corporate users get the header button, and onHeaderButtonClicked checks the
		// same condition again before acting.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			final String tag = headerButtonTag;
			final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
			headerButton.tag = tag;
			headerButton.iconResId = 2130837978;
			headerButtons.put(tag, headerButton);
		}
	}

	@Override
	public final void applySavedData(final BaseOutputBean outputBean,final BaseOutputBean savedData) {
		creditsOutput = (CreditsMobileOutputContainer) outputBean;

		// list init
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.listCreditAccounts, null);
		// The same list setup is repeated in onPageResume's success callback with fresh data.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditAccountsAdapterFactory(), listContainerModel);
	}

	@Override
	public final void onBundleReady(final Bundle savedInstanceState) {
		// Sub-menu path and title are stored under fixed SessionStore keys.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/creditaccounts"));		
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131099960));
	}

	@Override
	public final void onItemClick(final View selectedView, final int rowNo, final int groupNo, final int position) {
		super.onItemClick(selectedView, rowNo, groupNo, position);

		// The selected row is read from SessionStore after super.onItemClick. Anything that is not a
		// CreditAccountsListMobileOutput is ignored.
		final Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (selectedItem instanceof CreditAccountsListMobileOutput) {

			final CreditAccountsListMobileOutput item = (CreditAccountsListMobileOutput) selectedItem;

			final CreditAccountDetailsMobilePageOutput outputSpec = new CreditAccountDetailsMobilePageOutput();
			outputSpec.creditAccountItem = item;

			final CreditAccountMobileEntryBean entryBean = new CreditAccountMobileEntryBean();
			// The details request carries only the row's itemValue, while the whole row goes to
			// the details page through outputSpec.
			entryBean.selectedItemCredit = item.itemValue;

			new AccountDetailNavigator(new WeakReference<>(CreditAccountsActivity.this))
					.launchPage("cs//acandpr/creditaccountdetails", entryBean,outputSpec);
		}
	}

	@Override
	public final void onPageResume() {
		// refreshable is cleared right after the request is launched, not when it completes, so
		// one reload starts each time the flag is set, even if that request fails.
		if (refreshable) {
			new AccountDetailNavigator(new WeakReference<>(CreditAccountsActivity.this)).launch(null, new CreditAccountsListRequest(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(final BaseOutputBean responseOutput) {
					creditsOutput = (CreditsMobileOutputContainer) responseOutput;

					final IdentityHeaderView identityHeaderView = (IdentityHeaderView) rootLayout.findViewById(R.id.identityHeader);
					final ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

					// Example: three accounts give the header string followed by " (3)".
					final String count = String.valueOf(creditsOutput.listCreditAccounts.size());
					final String headerTitle = getResources().getString(2131101159) + " (" + count + ")";
					final String amount = NumberFormatter.format(creditsOutput.totalDebt, "###,###,###,###,##0.00");
					// The currency is appended after a space only when it is non-null and
					// non-empty. With "TRY" the value is the formatted amount plus " TRY", and
					// with null or "" it is the amount alone.
					final String headerValue = new StringBuilder().append(amount).append(((creditsOutput.totalDebtCurrency != null) & !"".equals(creditsOutput.totalDebtCurrency))?" " + creditsOutput.totalDebtCurrency: "") .toString();

					identityHeaderBeans.add(identityHeaderView.new IdentityHeaderBean(headerTitle, headerValue));
					// Old header rows are removed first so repeated reloads do not stack rows.
					// createContentView skips this because its header is freshly inflated.
					identityHeaderView.headerContainer.removeAllViews();
					identityHeaderView.populateRows(identityHeaderBeans);

					final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", creditsOutput.listCreditAccounts, null);
					listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CreditAccountsAdapterFactory(), listContainerModel);
					// Rebuilds the list from the new data with a fresh adapter delegate.
					setupList(rootLayout, listArgs);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			refreshable = false;
		}
	}

	@Override
	protected final void onHeaderButtonClicked(final String tag) {
		super.onHeaderButtonClicked(tag);

		if (headerButtonTag.equals(tag)) {
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				new AccountDetailNavigator(new WeakReference<>(CreditAccountsActivity.this)).launch(null, new StandbyCreditApply1Mapping6(), new ServiceLauncher.SuccessCallback() {
					
					@Override
					public void onSuccess(BaseOutputBean responseOutput) {
						final StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) responseOutput;

						// The application page opens only when none of the three flags is set.
						// Otherwise the click ends here with no navigation.
						if (!standbyCreditApply1NwMobileOutput.creditAccountsRedirection
								&& !standbyCreditApply1NwMobileOutput.domesticBorrowingsVisible
								&& !standbyCreditApply1NwMobileOutput.refused) {
								new AccountDetailNavigator(new WeakReference<>(CreditAccountsActivity.this))
								.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1",	standbyCreditApply1NwMobileOutput, false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	@Override
	public final View createContentView() {

		rootLayout = new LinearLayout(this);

		View.inflate(this, R.layout.activity_content_credit_accounts_list, rootLayout);
		initViews(rootLayout);

		final IdentityHeaderView identityHeaderView = (IdentityHeaderView) rootLayout.findViewById(R.id.identityHeader);
		// The header is hidden here, and onPageResume refills it without changing its visibility.
		identityHeaderView.setVisibility(View.GONE);

		final ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

		// Reads creditsOutput set in applySavedData. A null output or list throws
		// NullPointerException here.
		final String count = String.valueOf(creditsOutput.listCreditAccounts.size());
		final String headerTitle = getResources().getString(2131101159) + " (" + count + ")";
		// Total debt is formatted with a grouped two-decimal pattern, and the currency follows the
		// same rule as in onPageResume.
		final String amount = NumberFormatter.format(creditsOutput.totalDebt, "###,###,###,###,##0.00");
		final String headerValue = new StringBuilder().append(amount).append(((creditsOutput.totalDebtCurrency != null) & !"".equals(creditsOutput.totalDebtCurrency))?" " + creditsOutput.totalDebtCurrency: "") .toString();

		identityHeaderBeans.add(identityHeaderView.new IdentityHeaderBean(headerTitle, headerValue));
		identityHeaderView.populateRows(identityHeaderBeans);

		return rootLayout;
	}
}
