/*
 * Lists four corporate money-transfer operations and routes a tap by comparing the item's string
 * resource ID, because these items carry no integer code. The entry operation opens a sub-hub. The
 * three record operations share navigateToRecords, which maps a two-letter referer type to an
 * action path and sends a filter input and a matching output together. The page publishes a
 * sub-menu item and title through setExitTransition, and it has no onResume override of its own.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.corp.CorporateRecordsFilterMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.pack;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubTstCorporateMoneyTransfersFragment extends TransactionHubBaseFragment {

	public static TransactionHubTstCorporateMoneyTransfersFragment write(TransactionHubViewInitializationParameters hubViewInitializationParameters) {
		TransactionHubTstCorporateMoneyTransfersFragment fragment = new TransactionHubTstCorporateMoneyTransfersFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}

	@Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so whatever the base class set there, the inherited
        // MediaBrowserCompat$MediaItem holds false once creation finishes.
        MediaBrowserCompat$MediaItem = false;
    }
	
	@Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing to the base behaviour.
        super.onViewCreated(view, savedInstanceState);
    }
	
	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();
		// Built without an integer code, so write() identifies these items by resource ID and
		// their order here does not affect dispatch.
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_money_transfer_entry_text, 0));
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_record_approval_cancellation_text, 0));
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_record_track_cancel_text, 0));
		items.add(new RemoteActionCompatParcelizer(R.string.ic_operation_record_track_text, 0));
		return items;
	}

	@Override
	public final void write(RemoteActionCompatParcelizer item) {
		if (R.string.ic_operation_money_transfer_entry_text == item.MediaBrowserCompat$ItemReceiver) {
			TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_MONEY_TRANSFERS_ENTRY;
			// The sub-hub title comes from approvals_left_tab_title rather than from the tapped
			// item's text.
			transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.approvals_left_tab_title);
			// The cast requires the host to be a TransactionsHubActivity.
			TransactionsHubActivity myPfmActivity = (TransactionsHubActivity)getActivity();
			new setAlignmentMode(new WeakReference<>(myPfmActivity)).read("cs//transactionsubhubview",
					transactionHubViewInitializationParameters);
		} else if (R.string.ic_operation_record_track_text == item.MediaBrowserCompat$ItemReceiver) {
			navigateToRecords("TK");
		} else if (R.string.ic_operation_record_approval_cancellation_text == item.MediaBrowserCompat$ItemReceiver) {
			navigateToRecords("CA");
		} else if (R.string.ic_operation_record_track_cancel_text == item.MediaBrowserCompat$ItemReceiver) {
			navigateToRecords("CT");
		}
	}

	private void navigateToRecords(String refererType) {
		CorporateRecordsFilterMobileInput input = new CorporateRecordsFilterMobileInput();
		// Marks the request as the first one and carries the referer type that selected the action
		// path.
		input.firstRequest = true;
		input.refererType = refererType;

		CorporateRecordsMobileCommonOutput output = new CorporateRecordsMobileCommonOutput();
		// pageType mirrors the referer type, so "CA" gives refererType "CA", pageType "CA" and the
		// path cs//mntr/corporateRecordsApprovalCancel.
		output.pageType = input.refererType;
		output.initWithFilter = true;

		String actionId;
		switch (refererType) {
		case "TK":
			actionId = "cs//mntr/corporateRecordsTrack";
			break;
		case "CA":
			actionId = "cs//mntr/corporateRecordsApprovalCancel";
			break;
		case "CT":
			actionId = "cs//mntr/corporateRecordsTrackCancel";
			break;
		default:
			// Any other code returns before the activity is touched, so nothing opens, and a null
			// argument would throw in the switch.
			return;
		}

		BaseActivity myPfmActivity = (BaseActivity)getActivity();
		new setAlignmentMode(new WeakReference<>(myPfmActivity)).read(actionId, input, output) ;
	}

	@Override
	public final String IconCompatParcelizer() {
		// Returns a fixed literal instead of getClass().getName(), so a subclass would still
		// report this name.
		return "TransactionHubTstCorporateMoneyTransfersFragment";
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		// Sub menu item and title for this page
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		// The stored title is the inherited onReceiveResult's customPageTitle.
		setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
	}
}
