/*
 * Shows a list of districts with a tick on the one chosen before, and a row tap either hands the
 * district straight back (tax-offline flow) or loads the branches for the chosen city and district
 * and opens branch selection. The page data is unpacked once in applySavedData into fields that
 * the tap, back and result handlers read later. Results go through SessionStore under
 * "DISTRICT_ITEM", "DISTRICT_SELECT_CANCELED" and "BRANCH_SELECT_CANCELED" rather than intent
 * extras. The branch page's result decides whether this page finishes or clears its tick and stays
 * open.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransactionBranchCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.CurrentAccountOpenBranchListMobileInput;
import com.solrotro.pfm.output.profile.DistrictListMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import core.BranchListService;
import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class TransactionDistrictSelectActivity extends RecyclerViewListActivity {
	private String                 selectedDistrictValue = null;
	/**
	 * Re-read from SessionStore on every row tap; once non-null, leaving with back returns it to
	 * the caller.
	 */
	private Object                 selectedDistrictItem;
	/**
	 * Taken from the page data and passed unchanged to the branch page as its
	 * selectedBranchItemValue.
	 */
	String                         selectedBranchValue   = null;
	private String                 selectedCity;
	private String                 transactionType;

	/**
	 * Both beans are cast without checks, so they must be a DistrictListMobileOutput and a
	 * TransactionDistrictCAPageOutput.
	 */
	@Override
	public void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean pageBean) {
		final DistrictListMobileOutput districtListOutput = (DistrictListMobileOutput) outputBean;

		this.selectedCity = ((TransactionDistrictCAPageOutput) pageBean).selectedCityItemValue;
		this.selectedDistrictValue = ((TransactionDistrictCAPageOutput) pageBean).selectedDistrictItemValue;
		this.selectedBranchValue = ((TransactionDistrictCAPageOutput) pageBean).selectedBranchItemValue;
		this.transactionType = ((TransactionDistrictCAPageOutput) pageBean).transactionType;

		// Flags are only rewritten when a district was chosen before; for districts "A", "B", "C"
		// with "B" chosen, only "B" ends up selected. With no chosen value the flags stay as the
		// response delivered them.
		if (this.selectedDistrictValue != null) {
			for (int i = 0; i < districtListOutput.districtList.size(); i++) {
				if (!districtListOutput.districtList.get(i).itemValue.equals(this.selectedDistrictValue)) {
					districtListOutput.districtList.get(i).setSelected(false);
				} else {
					districtListOutput.districtList.get(i).setSelected(true);
				}
			}
		}

		// Carries the response's paging state (hasMoreDistrict, currentOffsetDistrict) along with
		// the rows.
		final BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(districtListOutput.hasMoreDistrict,
				districtListOutput.currentOffsetDistrict, districtListOutput.districtList, null);
		this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DistrictRowFactory(), listModel);
	}

	/**
	 * Every row uses the same layout whatever its position.
	 */
	private static final class DistrictRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public int getItemLayoutId(final int i) {
			return R.layout.corporate_row_view_plain_with_tick_and_arrow;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			return new DistrictViewHolder(itemView, adapterDelegate, clickListener);
		}
	}

	/**
	 * Looks up the row control and label models once per inflated view, so bindData only fills
	 * them.
	 */
	private static final class DistrictViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueList;
		public View rowView;

		public DistrictViewHolder(final View v, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			super(v, adapterDelegate, clickListener);
			((GBTextView) v.findViewById(R.id.listTextView)).setVisibility(View.GONE);
			this.rowView = ((CorporateRowView) v).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK_AND_ARROW);
			// Builds a single label/value pair for the row.
			this.labelValueList = CorporateRowView.resolveLabelValueModels(v, ((CorporateRowView) v).createRowIdList(1));
		}

		@Override
		public void bindData(final Context context, final Object object, final int position, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			final DistrictMobileOutput item = (DistrictMobileOutput) object;
			final ArrayList<CorporateRowItem> listOutput = new ArrayList<CorporateRowItem>();
			// Empty label with the district name as the value.
			listOutput.add(new CorporateRowItem("", item.ilce_adi));
			// The tick follows the selection flag supplied by the adapter.
			CorporateRowView.setRowSelection(this.rowView, selected);
			CorporateRowView.applyDataToModels(this.labelValueList, listOutput);
		}
	}

	@Override
	protected void onBundleReady(final Bundle bundle) {
		super.onBundleReady(bundle);
		// Set after super.onBundleReady so this value is the one left in effect: no close button.
		this.addCloseButton = false;
	}

	/**
	 * The tapped item is read from SessionStore after the base handler runs, and nothing further
	 * happens unless it is a DistrictMobileOutput. For a non-null transaction type other than
	 * taxOffline no action is taken here.
	 */
	@Override
	public void onItemClick(final View view, final int n, final int n2, final int n3) {
		super.onItemClick(view, n, n2, n3);
		this.selectedDistrictItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		if (this.selectedDistrictItem instanceof DistrictMobileOutput) {
			final DistrictMobileOutput districtOutput = (DistrictMobileOutput) this.selectedDistrictItem;

			if (this.transactionType != null) {
				// Tax-offline flow: the district goes back through SessionStore with the incoming
				// intent, and no branches are loaded.
				if (this.transactionType.equals(RowTypeConstants.taxOffline)) {
					final Intent callerIntent = this.getIntent();
					SessionStore.put("DISTRICT_ITEM", districtOutput);
					this.setResult(RESULT_OK, callerIntent);
					this.finish();
					return;
				}
			} else {
				// Without a transaction type, the branch request is built from the city in the
				// page data and the district's itemValue.
				final String city = this.selectedCity;
				final String district = districtOutput.itemValue;
				final CurrentAccountOpenBranchListMobileInput input =
						new CurrentAccountOpenBranchListMobileInput();
				input.selectedCity = city;
				input.selectedDistrict = district;
				// Load the branches of the chosen district, then open branch selection
				new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new BranchListService(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public final void onSuccess(final BaseOutputBean res) {
								final TransactionBranchCAPageOutput transactionBranchCAPageOutput =
										new TransactionBranchCAPageOutput();
								transactionBranchCAPageOutput.selectedBranchItemValue =
										TransactionDistrictSelectActivity.this.selectedBranchValue;
								// The request code comes from the same route key; onActivityResult
								// treats 94 as the branch page's return.
								new AccountDetailNavigator(new WeakReference<>(TransactionDistrictSelectActivity.this)).navigateToPage("cs//currentAccountOpen//branchSelection", res,
										transactionBranchCAPageOutput,
										NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	@Override
	public void clearSelections() {
		super.clearSelections();
	}

	/**
	 * A result is only set once a district has been tapped; it is stored together with a
	 * DISTRICT_SELECT_CANCELED flag of true so the caller can tell a back exit apart. With nothing
	 * tapped the page just finishes.
	 */
	private void finishWithResult() {
		if (this.selectedDistrictItem != null) {
			final Intent callerIntent = new Intent();
			SessionStore.put("DISTRICT_ITEM", this.selectedDistrictItem);
			SessionStore.put("DISTRICT_SELECT_CANCELED", true);
			this.setResult(RESULT_OK, callerIntent);
		}
		this.finish();
	}

	@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
		// Back is consumed here, so super.onKeyDown is only reached for other keys.
		if (n == KeyEvent.KEYCODE_BACK) {
			this.finishWithResult();
			return true;
		}
		return super.onKeyDown(n, keyEvent);
	}

	@Override
	public void onBackPressed() {
		this.finishWithResult();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(final int n, final int n2, final Intent intent) {
		super.onActivityResult(n, n2, intent);
		// -1 is Activity.RESULT_OK.
		if (n2 == -1) {
			this.recyclerView.getAdapter().notifyDataSetChanged();
			// Returning from branch selection
			if (n == 94) {
				// A missing flag counts as not canceled. When the branch page was canceled, the
				// district tick is cleared and this page stays open; otherwise the district is
				// stored and the branch page's intent is passed on to the caller.
				if (SessionStore.get("BRANCH_SELECT_CANCELED") != null
						? ((Boolean) SessionStore.get("BRANCH_SELECT_CANCELED")).booleanValue() : false) {
					super.clearSelections();
				} else {
					SessionStore.put("DISTRICT_ITEM", this.selectedDistrictItem);
					this.setResult(RESULT_OK, intent);
					this.finish();
				}
			}
		} else {
			// For any other result code the rows are only redrawn.
			this.recyclerView.getAdapter().notifyDataSetChanged();
		}
	}
}
