/*
 * Lists EFT banks taken from the page parameters, marks and scrolls to the bank chosen before, and
 * on a row tap records that bank and opens city selection with the same parameter object. The
 * inner adapter reads and writes the activity's selectedBank, selectedBankValue and pageParams
 * directly, so a tap changes the state that the back and result handlers later return. When city
 * selection comes back confirmed, the bank is added to that result intent under "BANK_ITEM" and
 * the page finishes. bankList is set in applySavedData and read by createContentView; if it is
 * still null there, the adapter reports zero rows.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class TransactionEFTBankSelectActivity extends RecyclerViewListActivity {
	/**
	 * Adapter over the bank list that draws a code, a name and a tick for each row and starts city
	 * selection on a tap.
	 */
	public final class BankListAdapter extends BaseRecyclerViewAdapter {
		private List<EftBankMobileOutput> banks;
		private Context                   context;
		private int                       rowLayout = R.layout.row_type_branch_list;

		/**
		 * Binding is routed through bindRow, where the row text, tick and click handler are set.
		 */
		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			this.bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			return this.createRowHolder(parent, viewType);
		}

		/**
		 * The base class receives the list as a raw ArrayList, while banks keeps the typed
		 * reference that this adapter uses.
		 */
		public BankListAdapter(final Context context, final ArrayList<EftBankMobileOutput> listOutput) {
			super((ArrayList) listOutput);
			this.banks = listOutput;
			this.context = context;
		}

		@Override
		public final int getItemCount() {
			// A null list yields zero rows rather than failing.
			return this.banks == null ? 0 : this.banks.size();
		}

		@Override
		public final ViewHolder createRowHolder(final ViewGroup parent, final int viewType) {
			final View inflate = LayoutInflater.from(parent.getContext()).inflate(this.rowLayout, parent, false);
			// The click listener forwards to the view's context only when that context itself
			// implements OnItemClickListener, passing zeros for the last two arguments.
			return new ViewHolder(inflate, null, new ViewHolder.OnItemClickListener() {
				@Override
				public final void onItemClick(final View view, final int n, final int n2, final int n3) {
					final Context viewContext = view.getContext();
					if (viewContext instanceof ViewHolder.OnItemClickListener) {
						((ViewHolder.OnItemClickListener) viewContext).onItemClick(view, n, 0, 0);
					}
				}
			}, viewType);
		}

		@Override
		public final void bindRow(final ViewHolder viewHolder, final int n) {
			final EftBankMobileOutput bank = this.banks.get(n);
			final TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.branch_code);
			final TextView textView2 = (TextView) viewHolder.itemView.findViewById(R.id.branch_name);
			textView.setVisibility(View.VISIBLE);
			// Left-pad the bank code with zeros to three digits
			final String string = "000" + bank.bankCode.toString();
			textView.setText(string.substring(bank.bankCode.toString().length()));
			textView2.setText(bank.bankName);
			// The tick shows only when a bank has been chosen and this row's itemValue matches it.
			// INVISIBLE keeps the image's space so rows stay aligned.
			if (!TransactionEFTBankSelectActivity.this.selectedBankValue.equals("")
					&& bank.itemValue.equals(TransactionEFTBankSelectActivity.this.selectedBankValue)) {
				((ImageView) viewHolder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) viewHolder.itemView.findViewById(R.id.branch_selected_image)).setVisibility(View.INVISIBLE);
			}
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					TransactionEFTBankSelectActivity.this.selectedBank = bank;
					TransactionEFTBankSelectActivity.this.selectedBankValue = bank.itemValue;

					// pageParams is also the city page's parameter object, so the chosen bank
					// travels with it.
					TransactionEFTBankSelectActivity.this.pageParams.selectedBankItem = TransactionEFTBankSelectActivity.this.selectedBankValue;

					final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(TransactionEFTBankSelectActivity.this));
					final EFTBankCitySelectionOpeningPageInitializationParameters cityPageOutput = TransactionEFTBankSelectActivity.this.pageParams;
					// The last argument is true only when a provider is registered for the
					// city-selection route.
					if (NavigationTarget.findProvider("cs//common/eft/cityselection") != null) {
						transactionLauncher.launchServiceOrNavigate("cs//common/eft/cityselection", cityPageOutput, true);
					} else {
						transactionLauncher.launchServiceOrNavigate("cs//common/eft/cityselection", cityPageOutput, false);
					}
				}
			});
		}
	}

	private ArrayList<EftBankMobileOutput> bankList;
	private EFTBankCitySelectionOpeningPageInitializationParameters pageParams;
	RecyclerView bankRecyclerView;
	private EftBankMobileOutput            selectedBank;
	private String                         selectedBankValue = "";
	/**
	 * Holds the last intent received in onActivityResult; finishWithResult reuses it in place of a
	 * new Intent.
	 */
	Intent callerIntent = null;

	@Override
	public EmptyStateModel getContentConfig() {
		// listEmpty is true for both a null and an empty list.
		if (this.bankList != null && this.bankList.size() > 0) {
			this.listEmpty = false;
		} else {
			this.listEmpty = true;
		}
		return new EmptyStateModel(this.listEmpty, 2131101431, 2130838232, false);
	}

	@Override
	public void applySavedData(final BaseOutputBean bankListOutput, final BaseOutputBean pageBean) {
		// pageBean must be an EFTBankCitySelectionOpeningPageInitializationParameters, since it is
		// cast without a check.
		this.pageParams = (EFTBankCitySelectionOpeningPageInitializationParameters) pageBean;
		// A null list in the parameters leaves bankList as it was.
		if (this.pageParams.bankList != null) {
			this.bankList = (ArrayList) this.pageParams.bankList;
		}
		// Without a chosen bank, selectedBankValue stays "", which the adapter and scroll logic
		// read as no selection.
		if (this.pageParams.selectedBankItem != null) {
			this.selectedBankValue = this.pageParams.selectedBankItem;
		}
	}

	@Override
	public void initFromBundle(final Bundle bundle) {
		// Orientation is set before the base initialisation runs.
		ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
		super.initFromBundle(bundle);
	}

	@Override
	public String getDefaultTitle() {
		return this.getResources().getString(2131099883);
	}

	@Override
	public View createContentView() {
		// As in the EFT city and branch selection pages: the tablet dialog layout flag.
		this.needChangeKey = true;
		final LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((LayoutInflater) this.getSystemService("layout_inflater")).inflate(R.layout.recyclerview_list_activity, layout);
		this.bankRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
		this.bankRecyclerView.setLayoutManager(new LinearLayoutManager(this.bankRecyclerView.getContext()));
		this.bankRecyclerView.setAdapter(new BankListAdapter(this, this.bankList));
		// Scrolls to the chosen bank: for banks X, Y, Z with Z chosen, the index is 2. If no row
		// matches, the index stays 0 and the list opens at the top. With no chosen bank there is
		// no scroll.
		if (this.selectedBankValue != null && this.bankList != null) {
			int currentIndex = 0;
			if (!this.selectedBankValue.equals("")) {
				for (int i = 0; i < this.bankList.size(); ++i) {
					if (this.bankList.get(i).itemValue.equals(this.selectedBankValue)) {
						currentIndex = i;
						break;
					}
				}
				this.bankRecyclerView.scrollToPosition(currentIndex);
			}
		}
		return layout;
	}

	/**
	 * The bank goes back under "BANK_ITEM" only if one was tapped, reusing the intent last
	 * received from city selection when there is one. The page finishes either way.
	 */
	private void finishWithResult() {
		if (this.selectedBank != null) {
			Intent callerIntent;
			if (this.callerIntent != null) {
				callerIntent = this.callerIntent;
			} else {
				callerIntent = new Intent();
			}
			callerIntent.putExtra("BANK_ITEM", this.selectedBank);
			this.setResult(RESULT_OK, callerIntent);
		}
		this.finish();
	}

	@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
		// Back is consumed here, so super.onKeyDown only sees other keys.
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
		// Stored for every result, including a null intent, so a later back exit reuses whatever
		// arrived last.
		this.callerIntent = intent;
		// -1 is Activity.RESULT_OK; 95 is the city page's return.
		if (n2 == -1) {
			// Returning from city selection
			if (n == 95) {
				// An absent flag reads as false and counts as a confirmed city, which sends the
				// bank back with the city page's intent. A canceled city only redraws the rows,
				// and only when a bank is selected.
				if (!intent.getExtras().getBoolean("CITY_SELECT_CANCELED")) {
					intent.putExtra("BANK_ITEM", this.selectedBank);
					this.setResult(RESULT_OK, intent);
					this.finish();
				} else if (this.bankRecyclerView != null && this.bankRecyclerView.getAdapter() != null && this.selectedBankValue != null && !this.selectedBankValue.equals("")) {
					((BaseRecyclerViewAdapter) this.bankRecyclerView.getAdapter()).notifyDataSetChanged();
				}
			}
		} else if (this.bankRecyclerView != null && this.bankRecyclerView.getAdapter() != null && this.selectedBankValue != null && !this.selectedBankValue.equals("")) {
			((BaseRecyclerViewAdapter) this.bankRecyclerView.getAdapter()).notifyDataSetChanged();
		}
	}

}
