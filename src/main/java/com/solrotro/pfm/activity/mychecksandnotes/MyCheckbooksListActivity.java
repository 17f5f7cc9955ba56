/*
 * Shows the checkbook list returned by the entry screen's query and opens the detail service for a
 * tapped row. applySavedData keeps the response container and the account from the page output,
 * then wires the list through RowFactory. RowFactory's CheckbookViewHolder turns each checkbook
 * into up to four label and value rows. The account is shared state: every row takes its branch
 * name from it, and onItemClick combines its number and itemValue with the tapped checkbook's
 * number to build the detail request.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyCheckBooksListPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.CheckbookDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbookAppDisplaySearchMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbooksMobileContainerOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.DateFormats;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 *  My Checkbooks List Screen 
 */
public class MyCheckbooksListActivity extends RecyclerViewListActivity {
	private CheckbooksMobileContainerOutput	checkbookContainer;
	/**
	 * Set from the page output in applySavedData. It must be in place before rows bind or an item
	 * is clicked, since both read it.
	 */
	private TransAccountMobileOutput	account;

	@Override
	public final void applySavedData(BaseOutputBean output,
			BaseOutputBean parameterBean) {
		checkbookContainer = (CheckbooksMobileContainerOutput) output;
		MyCheckBooksListPageOutput myCheckBooksListPageOutput = (MyCheckBooksListPageOutput) parameterBean; 
		account = myCheckBooksListPageOutput.account;
		// Construct the data model
		BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				checkbookContainer.checkbookList, null);

		// List arguments with the row factory
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowFactory(), model);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCheckbooks;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The list counts as empty when the container, its list or its entries are missing.
		// Corporate and other users get an identical model built from that flag.
		boolean empty = checkbookContainer==null 
				|| checkbookContainer.checkbookList==null 
				|| checkbookContainer.checkbookList.size()==0;

			// For  corporate
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(empty,  2131103060, 2130838249, false); 
		}
		return new EmptyStateModel(empty,  2131103060, 2130838249, false); 
			
	}

	@Override
	public final void clearSelections() {
		super.clearSelections();
	}
	
	@Override
	public final void onItemClick(View itemView, int viewType, int dataIndex, int resourceId) {
		super.onItemClick(itemView, viewType, dataIndex, resourceId);
		
		// Checkbook view
		selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		
		CheckbookAppDisplaySearchMobileOutput selectedCheckbookDetail;
		
		// The tapped checkbook is read from SessionStore under SELECTED_ITEM after the base
		// handling, not looked up by dataIndex. If anything of another type is stored there, no
		// navigation happens.
		if (selectedItem instanceof CheckbookAppDisplaySearchMobileOutput) {
			selectedCheckbookDetail = (CheckbookAppDisplaySearchMobileOutput) selectedItem;

			MyCheckBooksListPageOutput response = new MyCheckBooksListPageOutput();
			
			AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
			CheckbookDetailMobileInput request = new CheckbookDetailMobileInput();
			
			// The account number and cheque number are sent as strings together with the account's
			// itemValue. The response object starts empty and is passed as the page output for the
			// detail screen.
			request.hesap = account.accountNum.toString();
			request.checkbookNumber = selectedCheckbookDetail.chequeNumber.toString();
			request.transAccountItemValue = account.itemValue;
	
			// Open the checkbook detail page
			launcher.launchServiceAndFinish("cs//acandpr/mychecksnotes/checkbook/detailedinfo", request, response);
			
		}
	}
	
	private final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		
		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain_without_touch_event;
		}
		
		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
				BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new CheckbookViewHolder(view, adapterDelegate, itemClickListener);
		}
	}
	
	private final class CheckbookViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		
		public CheckbookViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
			super(itemView, delegate, clickListener);
			
			// hide the list text
			TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
			// The plain list text is hidden so that only the four resolved label and value rows
			// show, matching the at most four items that bindData produces.
			listTextView.setVisibility(View.GONE);
			
			// link labels and text view
			labelValueModels = CorporateRowView.resolveLabelValueModels(itemView, 
					((CorporateRowView)itemView).createRowIdList(4));
		}

		public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueModels;

		@Override
		public final void bindData(Context context, Object data, int pos, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			
			// data view
			CheckbookAppDisplaySearchMobileOutput checkbookDisplay =  (CheckbookAppDisplaySearchMobileOutput) data;
			
			// Create list
			ArrayList<CorporateRowItem> listModels = new ArrayList<CorporateRowItem>();
			
			// Checkbook view number
			String value = checkbookDisplay.chequeNumber+"";
			// The cheque number is shown without a label.
			listModels.add(new CorporateRowItem("", value));
			
			
			// Creation date
			try{
				String key = context.getResources().getString(2131102920);
				String dateValue = checkbookDisplay.date.toString();
				// The stored date is converted from the compact format to the slash format. If it
				// cannot be parsed, the date row is left out and the row shows three items.
				dateValue = DateFormats.slashDateFormat.format(DateFormats.compactDateFormat.parse(dateValue));
				listModels.add(new CorporateRowItem(key, dateValue));
			} catch(ParseException e) {
				// dont show
			}
			
			// Check type
			String key = context.getResources().getString(2131102917);
			String value2 = checkbookDisplay.chequeTypeText;
			listModels.add(new CorporateRowItem(key,  value2));
			
			// Branch
			key = context.getResources().getString(2131102919);
			// The branch comes from the account, not from the checkbook, so every row shows the
			// same branch.
			String subatValue = account.branchName;
			listModels.add(new CorporateRowItem(key,subatValue));
			
			// Items are applied in order to the resolved label and value views.
			CorporateRowView.applyDataToModels(labelValueModels, listModels);
		}
	}
}
