/*
 * Shows one balance group as a header plus a list of label/value rows, built from the two beans
 * handed to applySavedData. The header comes from the AccountBalancesMobileOutput parameters. Each
 * element of the output's labelValueList becomes one row. createContentView reads balancesOutput
 * without a null check, so applySavedData must have run first; that method also sets listArgs with
 * the holder factory and the row data. Tapping a row takes the account at that position in
 * detailContainer.items and hands its branch and account numbers to AccountDetailNavigator.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutput;
import com.solrotro.pfm.output.accountbalances.AssetsAndDebtsDetailLabelValueListContainer;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.CorporateRowItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AccountBalancesDetailActivity extends RecyclerViewListActivity
{
	private AccountBalancesMobileOutput balancesOutput;
	
	private LinearLayout container;
	
	private AccountBalancesDetailMobileOutputContainer detailContainer;
	/**
	 * Number of label/value slots each row view is built with. It stays 0 when labelValueList is
	 * null or empty, or when its first element or that element's list is null.
	 */
	private int assetsCount;

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean parameters)
	{
		detailContainer = (AccountBalancesDetailMobileOutputContainer) outputBean;
		balancesOutput = (AccountBalancesMobileOutput) parameters;

		// The count comes from the first container only and is used for every row. For example, a
		// first container with 4 entries gives every holder 4 slots.
		if (detailContainer.labelValueList != null && detailContainer.labelValueList.size() > 0 && detailContainer.labelValueList.get(0) != null
			&& detailContainer.labelValueList.get(0).assetsAndDebtslist != null)
			assetsCount = detailContainer.labelValueList.get(0).assetsAndDebtslist.size();

		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", detailContainer.labelValueList, null);
		// The factory is built with the count above, so assetsCount has to be settled before this
		// line.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowViewHolderFactory(assetsCount), model);
	}

	@Override
	public final View createContentView()
	{
		container = new LinearLayout(this);
		View.inflate(this, R.layout.account_balances_detail_layout, container);
		initViews(container);

		IdentityHeaderView identityHeader = (IdentityHeaderView) container.findViewById(R.id.identityHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

		// A groupType of 2 gets a single header row with the total debt; any other value gets two
		// rows, total balance and usable limit. Each label carries the product count in
		// parentheses, so a count of 3 gives "label (3)". Each amount is formatted with a grouped
		// two-decimal pattern and followed by a space and its currency code.
		if (balancesOutput.groupType != 2)
		{
			identityHeaderBeans.add(identityHeader.new IdentityHeaderBean(this.getResources().getString(R.string.total_balance_1) + " (" + balancesOutput.productCount + ")",
				NumberFormatter.format(balancesOutput.balance, "###,###,###,###,##0.00") + " " + balancesOutput.balanceCurrency));
			identityHeaderBeans.add(identityHeader.new IdentityHeaderBean(this.getResources().getString(R.string.usable_limit), NumberFormatter.format(balancesOutput.availableBalance,
				"###,###,###,###,##0.00") + " " + balancesOutput.availableBalanceCurrency));
			identityHeader.populateRows(identityHeaderBeans);
		}
		else
		{
			identityHeaderBeans.add(identityHeader.new IdentityHeaderBean(this.getResources().getString(R.string.total_dues) + " (" + balancesOutput.productCount + ")", NumberFormatter.format(
				balancesOutput.totalDebt, "###,###,###,###,##0.00") + " " + balancesOutput.totalDebtCurrency));
			identityHeader.populateRows(identityHeaderBeans);
		}
		return container;
	}

	/**
	 * Every row uses the same layout whatever the viewType. Every holder gets the same slot count,
	 * fixed when the factory is constructed.
	 */
	private static final class RowViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		int position;

		public RowViewHolderFactory(int pos)
		{
			position = pos;
		}

		@Override
		public final int getItemLayoutId(int viewType)
		{
			return R.layout.corporate_row_view_plain_with_arrow;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener)
		{
			return new AssetsViewHolder(v, adapterDelegate, onItemClickListener, position);
		}
	}

	private static final class AssetsViewHolder extends BaseRecyclerViewAdapter.ViewHolder
	{
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;

		/**
		 * Hides listTextView, then resolves rowCount label/value models from the row view. Casting
		 * v to CorporateRowView requires the inflated row layout's root to be a CorporateRowView.
		 */
		public AssetsViewHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int rowCount)
		{
			super(v, adapterDelegate, onItemClickListener);

			((GBTextView) v.findViewById(R.id.listTextView)).setVisibility(View.GONE);
			labelViews = CorporateRowView.resolveLabelValueModels(v, ((CorporateRowView) v).createRowIdList(rowCount));
		}

		/**
		 * Builds one CorporateRowItem per entry in this container's assetsAndDebtslist and applies
		 * them to the slots made in the constructor. Entry 0 uses the four-argument constructor
		 * and a strong right text. Later entries use the three-argument form with one colour when
		 * valueFontIsNormal is true, and the two-argument form otherwise.
		 */
		@Override
		public final void bindData(Context context, Object val, int position, boolean arg3, BaseRecyclerViewAdapter.ViewHolder holder)
		{
			super.bindData(context, val, position, arg3, holder);

			ArrayList<CorporateRowItem> labelValues = new ArrayList<CorporateRowItem>();
			AssetsAndDebtsDetailLabelValueListContainer container = (AssetsAndDebtsDetailLabelValueListContainer) val;

			for (int i = 0; i < container.assetsAndDebtslist.size(); i++)
			{
				if (i == 0)
				{
					// the first row is shown bold on a white background
					CorporateRowItem assetsAndDebts = new CorporateRowItem(container.assetsAndDebtslist.get(i).displayName, container.assetsAndDebtslist.get(i).displayValue,
						-14606047, -1);
					assetsAndDebts.rightTextStrong = true;
					labelValues.add(assetsAndDebts);
				}
				else
				{
					if (container.assetsAndDebtslist.get(i).valueFontIsNormal)
						labelValues.add(new CorporateRowItem(container.assetsAndDebtslist.get(i).displayName, container.assetsAndDebtslist.get(i).displayValue,
							-14606047));
					else
						labelValues.add(new CorporateRowItem(container.assetsAndDebtslist.get(i).displayName, container.assetsAndDebtslist.get(i).displayValue));
				}
			}

			// Pairs the built items with the slots resolved from the first container's entry
			// count.
			CorporateRowView.applyDataToModels(labelViews, labelValues);
		}
	}

	@Override
	public final String getDefaultTitle()
	{
		// Falls back to the accounts title string when balancesOutput is null or productName is
		// null or empty.
		if (balancesOutput != null && !TextUtils.isEmpty(balancesOutput.productName))
			return balancesOutput.productName;
		else
			return getResources().getString(R.string.accounts_title);
	}

	@Override
	public final void onItemClick(View v, int position, int jobTitle, int imgUrl)
	{
		super.onItemClick(v, position, jobTitle, imgUrl);

		// The tapped position indexes detailContainer.items.
		AccountBalancesDetailMobileOutput selectedAccount = detailContainer.items.get(position);

		// The input bean carries the raw numbers for the service request. The page bean carries
		// display strings plus numbers for the next screen.
		AccountDetailMobileInput input = new AccountDetailMobileInput();
		input.branchNum = selectedAccount.branchNumber;
		input.accountNum = selectedAccount.accountNumber;

		MyAccountDetailsMobilePageOutput output = new MyAccountDetailsMobilePageOutput();
		// "##000" pads to at least three digits, so branch 7 becomes "007".
		output.branchStr = NumberFormatter.format(selectedAccount.branchNumber, "##000");
		output.branchNum = selectedAccount.branchNumber;
		output.accountStr = selectedAccount.accountNumber.toString();
		output.accountNum = selectedAccount.accountNumber;

		// Passes the service key, the request bean and the page bean to launchServiceAndFinish,
		// holding this activity only through a WeakReference.
		new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//acandpr/accountdetails", input, output);
	}
}
