/*
 * Lists the investment accounts held in the static modelOutput and lets the user pick one.
 * createContentView shows a no-data view when modelOutput is null or has no accounts, and
 * otherwise builds a ListView backed by InvestmentAccountAdapter. A row tap stores the chosen item
 * and its position in the static selectedItem and selectedIndex, sets RESULT_OK and finishes.
 * These fields and transactionType are static, so they must be filled before the activity is
 * shown. onDestroy clears all of them except transactionType.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.NumberFormatter;
import app.core.NoDataViews;
import app.core.ScreenUtils;
import app.core.FontHelper;

public class InvestmentAccountSelectionActivity extends BaseAppStepActivity {

	/**
	 * Shared by all instances. A row tap sets it, the adapter uses it to mark the chosen row, and
	 * onDestroy clears it.
	 */
	public static Object selectedItem = null;
	/**
	 * -1 means nothing has been chosen. onAdditionalInfoClicked sets it to 1 for the preselected
	 * first row, while a row tap stores the 0-based list position.
	 */
	public static int selectedIndex = -1;
	public static InvestmentAccountsMobileModelOutput modelOutput;

	@Override
	public final String getDefaultTitle() {
		return getResources().getString(2131105249);
	}

	@Override
	public final View createContentView() {

		List<InvestmentAccountsMobileOutput> content = new ArrayList<InvestmentAccountsMobileOutput>();

		// The cast requires investmentAccounts to be an ArrayList at runtime, otherwise it throws
		// ClassCastException.
		content = modelOutput != null ? (ArrayList<InvestmentAccountsMobileOutput>) modelOutput.investmentAccounts : null;

		if (modelOutput != null) {
			// An empty list gets the same no-data view as a missing model, which also keeps
			// onAdditionalInfoClicked from reading element 0 of an empty list.
			if (content == null || content.size() <= 0) {

				return NoDataViews.createNoData(this, 2130838232, getResources().getString(2131103010));
			} else {
				return onAdditionalInfoClicked();
			}
		} else {

			return NoDataViews.createNoData(this, 2130838232, getResources().getString(2131103010));
		}

	}

	public enum stockTransactionType {
		STOCK_BUY_SELL, STOCK_ORDERS
	};

	/**
	 * Every adapter row reads this to show or hide the balance section. It must be set before the
	 * list draws, since a null value makes the equals call throw NullPointerException.
	 */
	public static stockTransactionType transactionType;

	@Override
	public final void initFromBundle(Bundle extras) {
		// needChangeKey and the screen orientation, read from an integer resource, are both set
		// before the base initFromBundle runs.
		needChangeKey = true;

		ScreenUtils.setScreenOrientation(this, getResources().getInteger(2131427333));
		super.initFromBundle(extras);
	}

	private LinearLayout onAdditionalInfoClicked() {

		// Only reached when modelOutput exists and its account list is non-empty, so
		// content.get(0) below has an element to return.
		ArrayList<InvestmentAccountsMobileOutput> content = (ArrayList<InvestmentAccountsMobileOutput>) modelOutput.investmentAccounts;

		LinearLayout listViewLayout = new LinearLayout(this);
		ViewGroup.LayoutParams listViewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listViewLayout.setLayoutParams(listViewLayoutParam);

		LayoutInflater.from(this).inflate(R.layout.list_view_without_divider, listViewLayout);

		ListView listView = (ListView) listViewLayout.findViewById(R.id.listView);
		listView.setDividerHeight(0);

		// With no earlier choice, every account's selected flag is cleared before the first one is
		// flagged below.
		if (selectedIndex == -1) {
			for (int i = 0; i < content.size(); i++) {
				content.get(i).selected = false;
			}
		}

		final int FIRST_AVAILABLE_POSITION = 0;
		final int FIRST_AVAILABLE_INDEX = 1;

		// The first account is always preselected
		content.size();
		// selectedIndex counts from 1 here, so index 1 corresponds to list position 0.
		selectedIndex = FIRST_AVAILABLE_INDEX;
		InvestmentAccountsMobileOutput item = content.get(FIRST_AVAILABLE_POSITION);
		item.selected = true;

		// selectedItem may be null on the first visit, in which case the adapter shows no check
		// icon on any row.
		listView.setAdapter(new InvestmentAccountAdapter(this, content, selectedItem));

		// selectedIndex was just set to 1, so the first inner branch runs and the list scrolls to
		// position 0.
		if ((-1 == selectedIndex) || (FIRST_AVAILABLE_INDEX == selectedIndex))
			if (selectedIndex == FIRST_AVAILABLE_INDEX)
				listView.setSelection(FIRST_AVAILABLE_POSITION);
			else {
			}
		else {

			listView.setSelection(selectedIndex - 2);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				InvestmentAccountAdapter adapter = (InvestmentAccountAdapter) parent.getAdapter();
				// getItem returns the InvestmentAccountsMobileOutput at the tapped position, typed
				// as Object.
				selectedItem = adapter.getItem(position);
				selectedIndex = position;
				setResult(RESULT_OK);
				InvestmentAccountSelectionActivity.this.finish();
			}
		});

		return listViewLayout;
	}

	@Override
	public final int getBackgroundResId() {
		return 2130837609;
	}

	@Override
	public final int getBackgroundColor() {
		return Color.WHITE;
	}

	/**
	 * Renders each row from its own content list. getCount and getItem read that list, not the
	 * ArrayAdapter's internal storage, which stays empty because the super constructor gets no
	 * objects.
	 */
	public static final class InvestmentAccountAdapter extends ArrayAdapter<Object> {

		private Context context;
		private List<InvestmentAccountsMobileOutput> content;
		/**
		 * Starts as the activity's selectedItem, and getView may replace it with the matching row
		 * item. selectedPosition records the last row drawn as matching and stays -1 until then.
		 */
		private Object selectedValue = null;
		private int selectedPosition;
		private int rowLayoutId = R.layout.row_type_trans_accounts;

		public InvestmentAccountAdapter(InvestmentAccountSelectionActivity context, ArrayList<InvestmentAccountsMobileOutput> content, Object selectedValue) {
			super(context, R.layout.row_type_trans_accounts);
			this.content = content;
			this.selectedValue = selectedValue;
			this.context = context;
			this.selectedPosition = -1;
		}

		@Override
		public final int getCount() {
			// A null list yields zero rows instead of a NullPointerException.
			if (content == null) {
				return 0;
			} else {

				return content.size();
			}

		}

		@Override
		public final Object getItem(int position) {
			return content.get(position);
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are, so the code below sets every field on each
			// call, including the label text and check icon visibility.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(rowLayoutId, null);
			}
			InvestmentAccountsMobileOutput item = content.get(position);
			if (item != null) {
				TextView branchName = (TextView) convertView.findViewById(R.id.trans_accounts_row_branch_name);
				TextView totalBalance = (TextView) convertView.findViewById(R.id.trans_accounts_row_total_balance);
				TextView availableBalance = (TextView) convertView.findViewById(R.id.trans_accounts_row_available_balance);
				TextView accountName = (TextView) convertView.findViewById(R.id.trans_accounts_row_account_name);
				ImageView selectedIcon = (ImageView) convertView.findViewById(R.id.trans_accunts_selected);
				TextView totalBalanceCurrency = (TextView) convertView.findViewById(R.id.trans_accounts_total_balance_currency);
				TextView availableBalanceCurrency = (TextView) convertView.findViewById(R.id.trans_accounts_available_balance_currency);
				TextView availableBalanceTitle = (TextView) convertView.findViewById(R.id.available_balance_title);

				LinearLayout avBalanceLayout = (LinearLayout) convertView.findViewById(R.id.trans_account_avbalance_layout);

				// For example, unitNum 12 and accountNum 3456 produce "12 - 3456".
				branchName.setText(item.unitNum + " - " + item.accountNum);

				availableBalanceTitle.setText(context.getResources().getString(2131105247));

				// The view named totalBalance shows availableBalanceAmount, and availableBalance
				// below shows totalLimitAmount. Both use the same pattern with two fixed decimal
				// places and the row's currency code after a space.
				totalBalance.setText(NumberFormatter.format(item.availableBalanceAmount, "###,###,###,###,##0.00"));

				totalBalanceCurrency.setText(" " + item.currCode);


				availableBalance.setText(NumberFormatter.format(item.totalLimitAmount, "###,###,###,###,##0.00"));
				availableBalanceCurrency.setText(" " + item.currCode);

				// Label: nickname or unit name, followed by the stock account number when present
				if (item.nickNameText != null && !"".equals(item.nickNameText) && (item.stockAcntNum != null && !"".equals(item.stockAcntNum.toString()))) {
					// Only the nickname is trimmed. For example, " Main " with stock account 789
					// shows "Main - 789".
					accountName.setText(item.nickNameText.trim() + " - " + item.stockAcntNum.toString()); 
					accountName.setVisibility(View.VISIBLE);

				} else if (item.nickNameText != null && !"".equals(item.nickNameText) && (item.stockAcntNum == null || "".equals(item.stockAcntNum.toString()))) {
					accountName.setVisibility(View.VISIBLE);
					accountName.setText(item.nickNameText.toString()); 
				}

				else if ((item.nickNameText == null || "".equals(item.nickNameText)) && item.unit_name != null && !"".equals(item.unit_name) && item.stockAcntNum != null
						&& !"".equals(item.stockAcntNum.toString())) {
					accountName.setVisibility(View.VISIBLE);
					accountName.setText(item.unit_name + " - " + item.stockAcntNum.toString()); 
				} else if ((item.nickNameText == null || "".equals(item.nickNameText)) && item.unit_name != null && !"".equals(item.unit_name) && (item.stockAcntNum == null
						|| "".equals(item.stockAcntNum.toString()))) {
					accountName.setVisibility(View.VISIBLE);
					accountName.setText(item.unit_name); 
				}

				else {
					// Reached when neither a nickname nor a unit name is present. The label is
					// then blank but visible, even if a stock account number exists.
					accountName.setVisibility(View.VISIBLE);
					accountName.setText(""); 
				}

				FontHelper.applySansSerif(accountName);

				// Mark the row that matches the previously selected account
				if (selectedValue != null) {
					// The comparison is by itemValue, so the selected account's itemValue must not
					// be null. This check also replaces selectedValue with the row's own item when
					// the row is flagged selected.
					if (item.selected && ((InvestmentAccountsMobileOutput) selectedValue).itemValue.equals(item.itemValue)) {
						selectedIcon.setVisibility(View.VISIBLE);
						selectedValue = item;
						selectedPosition = position;
					} else {
						selectedIcon.setVisibility(View.INVISIBLE);
					}
					// A matching itemValue shows the icon even when the row's selected flag is
					// false, overriding the hide in the else branch above.
					if (((InvestmentAccountsMobileOutput) selectedValue).itemValue.equals(item.itemValue)) {
						selectedIcon.setVisibility(View.VISIBLE);
						selectedPosition = position;
					}

				} else {
					selectedIcon.setVisibility(View.INVISIBLE);
				}

				// STOCK_BUY_SELL shows the available-balance section and STOCK_ORDERS hides it.
				if (InvestmentAccountSelectionActivity.transactionType.equals(stockTransactionType.STOCK_BUY_SELL)) {
					avBalanceLayout.setVisibility(View.VISIBLE);

				}

				else if (InvestmentAccountSelectionActivity.transactionType.equals(stockTransactionType.STOCK_ORDERS)) {
					avBalanceLayout.setVisibility(View.GONE);
				}

			}

			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting these statics lets the next launch start with no prior choice and no list.
		// transactionType is left unchanged.
		selectedIndex = -1;
		selectedItem = null;

		modelOutput = null;
	}
}
