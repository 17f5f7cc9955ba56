/*
 * Shows a two-section list of QR cash-withdrawal operations: an optional saved quick-withdrawal
 * row on top and the returned operation history below, with a footer button that opens a new
 * withdrawal entry. The data comes from saved state, from SessionStore on a new intent, or from a
 * service call in fetchOperationHistory. Each of these paths ends in showOutput, which stores
 * containerOutput, sets the two flags and rebuilds listArgs through buildListData.
 * createContentView reads those flags to decide on the footer, so the data must be loaded before
 * the view is built. Row clicks read the selected operation from SessionStore and either start the
 * quick withdrawal, continue a pending operation or show a balance error dialog.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ParamatikQRScannerPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.paramatik.ParamatikWithdrawMoneyConfirmMobileInput;
import com.solrotro.pfm.input.paramatik.PublicParamatikWithdrawMoneyEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikOperationHistoryContainerMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikOperationMobileOutput;
import com.solrotro.pfm.output.paramatik.ParamatikQuickMoneyWithdrawalMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.CardNumberFormatter;
import app.core.DateFormatter;
import app.core.SessionStore;
import app.core.CardSelectionKeys;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.ParamatikOperationHistoryOutput;

public class ParamatikOperationHistoryActivity extends SectionedSelectionListActivity {

	/**
	 * Last loaded result. Its quickMoneyWithdrawalRecord and activities drive both the list
	 * contents and click handling.
	 */
	private ParamatikOperationHistoryContainerMobileOutput containerOutput;
	/**
	 * Both flags are recomputed from containerOutput in showOutput and getContentConfig.
	 * createContentView reads them to decide whether the footer is added.
	 */
	private boolean hasQuickWithdrawal;
	private boolean hasActivities;
	/**
	 * Created anew in each buildListData call. configureFooter then places the footer on it as
	 * secondaryView.
	 */
	private RowAdapterFactory listAdapter;

	@Override
	public final void applySavedData(BaseOutputBean loadedOutputBean, BaseOutputBean loadedInputBean) {
		// With no saved output, the history is fetched from the service; otherwise the saved
		// output is shown without a call.
		ParamatikOperationHistoryContainerMobileOutput containerOutput = (ParamatikOperationHistoryContainerMobileOutput)loadedOutputBean;
		this.containerOutput = containerOutput;
		if (this.containerOutput == null) {
			this.fetchOperationHistory();
		} else {
			this.showOutput(this.containerOutput);
		}
	}

	@Override
	public final View createContentView() {
		this.rootView = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_content_qr_paramatik_operation_history, null);
		this.setupRecyclerView(this.rootView);
		// The footer is configured at most once, and only when at least one section exists. If
		// only the quick record exists, the first branch runs; if activities exist (with or
		// without a quick record), the second runs; with neither, no footer is added.
		boolean isListAdapterAdded = false;
		if (this.hasQuickWithdrawal && !this.hasActivities) {
			configureFooter(this.listAdapter);
			isListAdapterAdded = true;
		}
		if (this.hasActivities && !isListAdapterAdded) {
			configureFooter(this.listAdapter);
		}
		return this.rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		boolean hideBack = false;
		// When there is neither a quick record nor any activity, true is passed as the first
		// EmptyStateModel argument.
		this.hasQuickWithdrawal = this.containerOutput.quickMoneyWithdrawalRecord != null;
		this.hasActivities = this.containerOutput.activities != null && this.containerOutput.activities.size() > 0;
		if (!this.hasQuickWithdrawal && !this.hasActivities) {
			hideBack = true;
		}
		return new EmptyStateModel(hideBack, 2131103040, 2130838232);
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		// When the activity is reused, the history is read from SessionStore under the
		// operations-history key and fetched again only if absent.
		this.containerOutput = (ParamatikOperationHistoryContainerMobileOutput) SessionStore.get("PARAMATIK_OPERATIONS_HISTORY_OUTPUT_KEY");
		if (this.containerOutput == null) {
			this.fetchOperationHistory();
		} else {
			this.showOutput(this.containerOutput);
		}
	}

	@Override
	public final void onItemClick(View view, int selectedIndex, int groupIndex, int itemIndex) {
		// Dispatches on the selected operation: a row with a null itemValue starts the quick
		// withdrawal, a row with txnStatus "PE" is continued, and any other status does nothing.
		super.onItemClick(view, selectedIndex, groupIndex, itemIndex);
		ParamatikOperationMobileOutput operation = (ParamatikOperationMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		// The quick withdrawal row is built locally without an item value
		boolean isQuiclWithdrawal = operation.itemValue == null;
		if (isQuiclWithdrawal) {
			ParamatikQuickMoneyWithdrawalMobileOutput quickMoneyWithdrawalRecord = this.containerOutput.quickMoneyWithdrawalRecord;
			TransAccountMobileOutput account = quickMoneyWithdrawalRecord.definedAccount;
			TransPrepaidCardMobileOutput card = quickMoneyWithdrawalRecord.definedCard;
			// log holds the account check. It becomes false only when an account is defined and
			// its availableBalance is below definedAmount, e.g. a balance of 50 against an amount
			// of 100.
			boolean log = true;
			if (quickMoneyWithdrawalRecord.definedAccount != null && account.availableBalance.compareTo(quickMoneyWithdrawalRecord.definedAmount) == -1) {
				log = false;
			}
			// The card check fails when a card is defined and its usableLimit is below the amount;
			// otherwise the account result carries over. With an account balance of 200, a card
			// limit of 30 and an amount of 100, log stays true but canWithdraw becomes false, so
			// the card message is chosen.
			boolean canWithdraw;
			if (quickMoneyWithdrawalRecord.definedCard != null && card.usableLimit.compareTo(quickMoneyWithdrawalRecord.definedAmount) == -1) {
				canWithdraw = false;
			} else {
				canWithdraw = log;
			}
			if (!canWithdraw) {
				ErrorOutput errorOutput = new ErrorOutput();
				account = this.containerOutput.quickMoneyWithdrawalRecord.definedAccount;
				card = this.containerOutput.quickMoneyWithdrawalRecord.definedCard;
				// The account message is shown when the account check failed; otherwise the card
				// message is shown. When neither is defined, no dialog is shown and the click does nothing.
				if (account != null && !log) {
					String accountIdString = account.branchNum + " - " + account.accountNum;
					errorOutput.setExceptionInfo(String.format(this.getResources().getString(2131104668), accountIdString));
					this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
				} else if (card != null) {
					errorOutput.setExceptionInfo("Kartında para çekme tutarını karşılayacak bakiyen bulunmamaktadır.");
					this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
				}
			} else {
				// The confirm input takes whichever of account and card is defined, the saved
				// amount and "N" for the save-as-quick flag.
				ParamatikWithdrawMoneyConfirmMobileInput paramatikWithdrawMoneyConfirmInput = new ParamatikWithdrawMoneyConfirmMobileInput();
				if (this.containerOutput.quickMoneyWithdrawalRecord.definedAccount != null) {
					paramatikWithdrawMoneyConfirmInput.account = this.containerOutput.quickMoneyWithdrawalRecord.definedAccount.itemValue;
				}
				if (this.containerOutput.quickMoneyWithdrawalRecord.definedCard != null) {
					paramatikWithdrawMoneyConfirmInput.prepaidCard = this.containerOutput.quickMoneyWithdrawalRecord.definedCard.itemValue;
				}
				paramatikWithdrawMoneyConfirmInput.amount = this.containerOutput.quickMoneyWithdrawalRecord.definedAmount;
				paramatikWithdrawMoneyConfirmInput.saveAsQuickMoneyWithdrawalFlag = "N";
				ParamatikQRScannerPageInitializationParameters parameters = new ParamatikQRScannerPageInitializationParameters();
				// Both flags true mark a direct quick operation for the scanner page; the
				// pending-operation path sets both to false.
				parameters.isDirectOperation = true;
				parameters.isQuickOperation = true;
				// The confirm input travels through SessionStore because navigateToPage only carries
				// the parameters. It must be stored before navigating.
				SessionStore.put("PARAMATIK_WITHDRAW_CONFIRM_INPUT_KEY", paramatikWithdrawMoneyConfirmInput);
				(new AccountDetailNavigator(new WeakReference<>(this))).navigateToPage("cs//paramatik/qrcodescanner", (BaseOutputBean)parameters, (BaseOutputBean)null, NavigationTarget.findRequestCode("cs//paramatik/qrcodescanner"));
			}
		} else if (operation.txnStatus.equals("PE")) {
			// A pending operation is blocked only when availableBalance is present and below
			// txnAmount. A null balance lets it through.
			boolean canMakeQuickWithdraw = true;
			if (operation.availableBalance != null && operation.availableBalance.compareTo(operation.txnAmount) == -1) {
				canMakeQuickWithdraw = false;
			}
			if (canMakeQuickWithdraw) {
				ParamatikQRScannerPageInitializationParameters parameters = new ParamatikQRScannerPageInitializationParameters();
				parameters.isDirectOperation = false;
				parameters.isQuickOperation = false;
				// The scanner page receives the pending operation through SessionStore under
				// PARAMATIK_OP_TAG, which is stored before navigating.
				SessionStore.put("PARAMATIK_OP_TAG", operation);
				(new AccountDetailNavigator(new WeakReference<>(this))).navigateToPage("cs//paramatik/qrcodescanner", (BaseOutputBean)parameters, (BaseOutputBean)null, NavigationTarget.findRequestCode("cs//paramatik/qrcodescanner"));
			} else {
				ErrorOutput errorOutput = new ErrorOutput();
				// A non-empty cardNum selects the fixed card message. Otherwise the account
				// appears as "unitNum - accountNum" inside a resource format string.
				if (!TextUtils.isEmpty(operation.cardNum)) {
					errorOutput.setExceptionInfo("Kartında Hızlı Para Çekme tutarını karşılayacak bakiyen bulunmamaktadır.");
					this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
				} else {
					String accountIdString = operation.unitNum + " - " + operation.accountNum;
					errorOutput.setExceptionInfo(String.format(this.getResources().getString(2131104253), accountIdString));
					this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeParamatikHistory;
	}

	/**
	 * Calls the service with a fresh entry input and sends the result to showOutput on success. No
	 * error callback is passed, so failures follow the default error handling behaviour.
	 */
	private synchronized void fetchOperationHistory() {
		PublicParamatikWithdrawMoneyEntryInput paramatikWithdrawMoneyEntryInput = new PublicParamatikWithdrawMoneyEntryInput();
		ParamatikOperationHistoryOutput paramatikOperationHistoryOutput = new ParamatikOperationHistoryOutput();
		(new ServiceLauncher(new WeakReference<>(this))).launch(paramatikWithdrawMoneyEntryInput, paramatikOperationHistoryOutput, new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean bean) {
				ParamatikOperationHistoryContainerMobileOutput result = (ParamatikOperationHistoryContainerMobileOutput) bean;
				ParamatikOperationHistoryActivity.this.showOutput(result);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void showOutput(ParamatikOperationHistoryContainerMobileOutput containerOutput) {
		// A null result is ignored, leaving the current state and list as they were.
		if (containerOutput != null) {
			this.containerOutput = containerOutput;
			this.hasQuickWithdrawal = this.containerOutput.quickMoneyWithdrawalRecord != null;
			this.hasActivities = this.containerOutput.activities != null && this.containerOutput.activities.size() > 0;
			this.buildListData();
		}
	}

	private void configureFooter(final RowAdapterFactory listAdapter) {
		// Inflates a footer whose single button opens the withdraw-money entry page. It becomes
		// the adapter's secondaryView, and primaryView is cleared.
		LinearLayout footer = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.custom_detail_footer_button, recyclerView, false);
		Button button = (Button)footer.findViewById(R.id.custom_detail_submit_button);
		button.setText(getResources().getString(2131105713));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				(new AccountDetailNavigator(new WeakReference<>(ParamatikOperationHistoryActivity.this))).launchTransactionEntry("cs//paramatik/withdrawmoney/entry", (BaseOutputBean)null);
			}
		});
		listAdapter.primaryView = null;
		listAdapter.secondaryView = footer;
	}

	/**
	 * Builds up to two sections that share one adapter: the quick row first, synthesized from the
	 * quick record, then the history rows in the order the service returned them.
	 */
	private void buildListData() {
		List operationsListUpper = new ArrayList();
		List operationsListdown = new ArrayList();
		ArrayList sections = new ArrayList();
		listAdapter = new RowAdapterFactory();
		this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, sections);
		if (this.hasQuickWithdrawal) {
			String quickWithdrawHeader = this.getResources().getString(2131104667);
			// The synthetic row maps the defined account's accountNum and branchNum to accountNum
			// and unitNum, and the card's cardNumber to cardNum. Its txnAmount is the defined
			// amount.
			ParamatikOperationMobileOutput quickOperation = new ParamatikOperationMobileOutput();
			if (this.containerOutput.quickMoneyWithdrawalRecord.definedAccount != null) {
				quickOperation.accountNum = this.containerOutput.quickMoneyWithdrawalRecord.definedAccount.accountNum;
				quickOperation.unitNum = this.containerOutput.quickMoneyWithdrawalRecord.definedAccount.branchNum;
			}
			if (this.containerOutput.quickMoneyWithdrawalRecord.definedCard != null) {
				quickOperation.cardNum = this.containerOutput.quickMoneyWithdrawalRecord.definedCard.cardNumber;
			}
			quickOperation.txnAmount = this.containerOutput.quickMoneyWithdrawalRecord.definedAmount;
			quickOperation.processName = this.getResources().getString(2131104667);
			quickOperation.itemValue = null;
			operationsListUpper.add(quickOperation);
			sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", operationsListUpper, quickWithdrawHeader, null));
			// listArgs is reassigned after each section over the same sections list. The last
			// assignment therefore holds both sections, with the quick row first. If neither flag
			// is set, listArgs holds no sections.
			this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, sections);
		}
		if (this.hasActivities) {
			String operationsHeader = this.getResources().getString(2131100280);
			// Copies the activities so the section list is separate from
			// containerOutput.activities.
			for (int i = 0; i < this.containerOutput.activities.size(); ++i) {
				operationsListdown.add(this.containerOutput.activities.get(i));
			}
			sections.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", operationsListdown, operationsHeader, null));
			this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, sections);
		}
	}

	/**
	 * Holds one row's views. The quick row hides the channel and date and always shows the arrow;
	 * history rows show date and channel and show the arrow only when the row is pending.
	 */
	private static final class OperationViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		TextView accountOrCardNumber;
		TextView amount;
		TextView channel;
		TextView processDate;
		ImageView arrowRight;
		LinearLayout channelLayout;

		public OperationViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			super(view, adapterDelegate, onItemClickListener);
			this.accountOrCardNumber = (TextView)view.findViewById(R.id.account_or_card_number);
			this.amount = (TextView)view.findViewById(R.id.amount);
			this.channel = (TextView)view.findViewById(R.id.channel);
			this.processDate = (TextView)view.findViewById(R.id.process_date);
			this.arrowRight = (ImageView)view.findViewById(R.id.arrow_right);
			this.channelLayout = (LinearLayout)view.findViewById(R.id.channel_layout);
		}

		@Override
		public final void bindData(Context context, Object model, int selectedIndex, boolean isCollapsed, BaseRecyclerViewAdapter.ViewHolder holder) {
			ParamatikOperationMobileOutput operation = (ParamatikOperationMobileOutput)model;
			boolean isBalanceChangesWithdrawal = operation.itemValue == null;
			if (isBalanceChangesWithdrawal) {
				// For the quick row, a non-empty card number is shown formatted; otherwise the
				// account is shown as "unitNum - accountNum".
				if (!TextUtils.isEmpty(operation.cardNum)) {
					this.accountOrCardNumber.setText(CardNumberFormatter.format(operation.cardNum, 1));
				} else {
					this.accountOrCardNumber.setText(operation.unitNum + " - " + operation.accountNum.toString());
				}

				// Amount is shown with digit grouping and two decimals, followed by " TL".
				this.amount.setText(NumberFormatter.format(operation.txnAmount, "###,###,###,###,##0.00") + " TL");
				this.channelLayout.setVisibility(View.GONE);
				this.arrowRight.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE, so the date's space stays in the row layout.
				this.processDate.setVisibility(View.INVISIBLE);
			} else {
				this.channelLayout.setVisibility(View.VISIBLE);
				this.processDate.setVisibility(View.VISIBLE);
				// Expects processDate as dd/MM/yyyy. It takes the day, the month name for the
				// numeric second part, and everything from index 6 on, so the day and month must
				// each be two digits for the substring to land on the year.
				String processDate = operation.processDate.split("/")[0] + " " + DateFormatter.getMonthName(Integer.parseInt(operation.processDate.split("/")[1]), context) + " " + operation.processDate.substring(3 + 3);
				this.processDate.setText(processDate);
				this.amount.setText(NumberFormatter.format(operation.txnAmount, "###,###,###,###,##0.00") + " TL");
				if (operation.cardNum != null && !operation.cardNum.equals("")) {
					this.accountOrCardNumber.setText(CardNumberFormatter.format(operation.cardNum, 1));
				} else {
					this.accountOrCardNumber.setText(operation.unitNum + " - " + operation.accountNum.toString());
				}

				this.channel.setText(operation.processChannel);
				// Only pending operations can be continued
				if (operation.txnStatus.equals("PE")) {
					this.arrowRight.setVisibility(View.VISIBLE);
				} else {
					this.arrowRight.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Every row uses one layout and one holder type, so viewType is ignored.
	 */
	private static final class RowAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		private RowAdapterFactory() {
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			return new OperationViewHolder(view, delegate, itemClickListener);
		}

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.row_type_paramatik_operation;
		}
	}
}
