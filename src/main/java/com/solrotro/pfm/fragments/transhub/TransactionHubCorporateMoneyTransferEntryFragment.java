/*
 * Builds the corporate money-transfer menu and routes each choice to an entry screen, a nested
 * sub-hub or the QR scanner. read() assembles the list, adding two entries only when flags from
 * performStop.write() allow. For one of those entries it also schedules a first-time hint unless a
 * stored preference marks the hint as seen. write(item) maps the chosen resource id to its
 * destination: quick transfer and quick EFT get a typed input plus page parameters, SPO, SWIFT and
 * the flagged entry open sub-hubs, and the rest open fixed routes. The QR entry requests the
 * camera permission, and the answer comes back through write(int, boolean) under request code 101.
 */
package com.solrotro.pfm.fragments.transhub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AppConnectRateLimitingHandler;
import o.checkContext;
import o.flagActionItems;
import o.pack;
import o.performResume;
import o.performStop;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubCorporateMoneyTransferEntryFragment extends TransactionHubBaseFragment
		implements performResume.CustomActionResultReceiver, performResume.read {

	/**
	 * The parameters are put into the arguments bundle under "HubViewInitializationParameters",
	 * the key shared by all the hub factories.
	 */
	public static TransactionHubCorporateMoneyTransferEntryFragment write(
			TransactionHubViewInitializationParameters hubViewInitializationParameters) {
		TransactionHubCorporateMoneyTransferEntryFragment fragment = new TransactionHubCorporateMoneyTransferEntryFragment();
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only after the base onCreate has run.
		MediaBrowserCompat$MediaItem = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
		// Three fixed entries come first, then the flag-gated ones, then six more fixed ones. The
		// list therefore holds 9, 10 or 11 entries depending on the two flags.
		ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> items = new ArrayList<>();
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_quick_money_transfer,
				0));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_quick_eft, 0));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_money_transfer_between_my_accounts,
				0));

		// performStop.write() is called again for each flag check. When kolasTransferActive is
		// false, neither the entry nor its hint task is created.
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kolasTransferActive) {
			// This entry uses the four-argument constructor with false last. Keeping it in
			// kolasItem lets the delayed hint task refer to the same instance that sits in the
			// list.
			final TransactionHubBaseFragment.RemoteActionCompatParcelizer kolasItem = new TransactionHubBaseFragment.RemoteActionCompatParcelizer
					(R.string.kolas_mt_page_title, 0, 0, false);
			items.add(kolasItem);
			Context context = requireContext();
			String prefStr = checkContext.read;
			// With no name in checkContext.read, the "com.solrotro.preferences" file is used; mode
			// 0 is Context.MODE_PRIVATE.
			SharedPreferences prefs =
					prefStr == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
							: context.getSharedPreferences(prefStr, 0);
			// getString yields null when the key was never written, and the next line treats that
			// like any value other than "Y".
			String slideStatus =
					prefs.getString("MONEY_TRANSFER_TO_KOLAS_FTU_KEY", null);
			// Example: a stored "N", or no value at all, gives false and schedules the hint. Only
			// an exact, case-sensitive "Y" suppresses it.
			boolean bool = slideStatus == null ? false : "Y".equals(slideStatus);
			// show the first-time-use hint for this item until it has been marked as seen
			if (!bool) {
				// The task receives this fragment, the entry and the preference key, and runs 200
				// ms later rather than during list construction. read() itself never writes the
				// key.
				write.postDelayed(new AppConnectRateLimitingHandler(this, kolasItem,
						"MONEY_TRANSFER_TO_KOLAS_FTU_KEY"), 200L);
			}
		}
		// Gated on trQrCodeActive. The entry's resource id, send_money_with_tr_qr, is what starts
		// the permission flow in write(item).
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.trQrCodeActive)
			items.add(
					new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.send_money_with_tr_qr, 0,
							8));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_money_transfer_to_account,
				0));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_money_transfer_to_name,
				0));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_eft_to_account,
				0));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_spo, 0, 200));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_swift, 0, 122));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_corporate_salary_payment_text, 0));

		return items;
	}

	@Override
	public final void write(TransactionHubBaseFragment.RemoteActionCompatParcelizer item) {
		// A new input is built on every tap from onReceiveResult's quick-action values. Of the
		// branches below, only the kolas one reads it back, through getFromQuickAction.
		BaseInputBean input = new BaseGsonInput();
		input.setFromQuickAction(onReceiveResult.fromQuickAction);
		input.setAccountQuickAction(onReceiveResult.accountQuickAction);
		if (R.string.ic_operation_corporate_quick_money_transfer == item.MediaBrowserCompat$ItemReceiver) {
			// Quick transfer and quick EFT share the route "cs//mntr/qmt/retail/entry" and differ
			// only in processType. Both the page parameters and the mobile input get the same
			// code, "MTR" here and "EFT" in the next branch, and ypAvailable is set to TRUE in
			// both.
			QuickMoneyTransferPageInitializationParameters quickMoneyTransferPageInitializationParameters = new QuickMoneyTransferPageInitializationParameters();
			quickMoneyTransferPageInitializationParameters.processType = "MTR";

			QuickMoneyTransferEntryMobileInput quickMoneyTransferEntryMobileInput = new QuickMoneyTransferEntryMobileInput();
			quickMoneyTransferEntryMobileInput.ypAvailable = Boolean.TRUE;
			quickMoneyTransferEntryMobileInput.processType = "MTR";

			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			// The input and the page parameters go to the three-argument read, upcast to
			// BaseInputBean and BaseOutputBean.
			helper.read("cs//mntr/qmt/retail/entry", (BaseInputBean) quickMoneyTransferEntryMobileInput, (BaseOutputBean) quickMoneyTransferPageInitializationParameters);
		} else if (R.string.ic_operation_corporate_quick_eft == item.MediaBrowserCompat$ItemReceiver) {
			QuickMoneyTransferPageInitializationParameters quickMoneyTransferPageInitializationParameters = new QuickMoneyTransferPageInitializationParameters();
			quickMoneyTransferPageInitializationParameters.processType = "EFT";

			QuickMoneyTransferEntryMobileInput quickMoneyTransferEntryMobileInput = new QuickMoneyTransferEntryMobileInput();
			quickMoneyTransferEntryMobileInput.ypAvailable = Boolean.TRUE;
			quickMoneyTransferEntryMobileInput.processType = "EFT";

			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.read("cs//mntr/qmt/retail/entry", (BaseInputBean) quickMoneyTransferEntryMobileInput, (BaseOutputBean) quickMoneyTransferPageInitializationParameters);
		} else if (R.string.ic_operation_corporate_money_transfer_between_my_accounts == item.MediaBrowserCompat$ItemReceiver) {
			// This entry, the next three and salary payment only pass a route to
			// IconCompatParcelizer, with no parameters.
			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.IconCompatParcelizer("cs//mntr/betweenaccounts/entry");
		} else if (R.string.ic_operation_corporate_money_transfer_to_account == item.MediaBrowserCompat$ItemReceiver) {
			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.IconCompatParcelizer("cs//mntr/havale/entry");
		} else if (R.string.ic_operation_corporate_money_transfer_to_name == item.MediaBrowserCompat$ItemReceiver) {
			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.IconCompatParcelizer("cs//mntr/mntrtoname/entry");
		} else if (R.string.ic_operation_corporate_eft_to_account == item.MediaBrowserCompat$ItemReceiver) {
			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.IconCompatParcelizer("cs//mntr/eft/entry");
		} else if (R.string.ic_operation_spo == item.MediaBrowserCompat$ItemReceiver) {
			// SPO and SWIFT open the shared sub-hub route with a fresh parameters object. Its
			// hubType selects the sub-hub, and its title is resolved from the tapped entry's
			// resource id.
			final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SPO_CORPORATE;
			hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_spo);
			final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.read("cs//transactionsubhubview", hubViewInitializationParameters);
		} else if (R.string.ic_operation_swift == item.MediaBrowserCompat$ItemReceiver) {
			final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_SWIFT_MONEY_TRANSFERS;
			hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.ic_operation_swift);
			final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.read("cs//transactionsubhubview", hubViewInitializationParameters);
		} else if (R.string.ic_operation_corporate_salary_payment_text == item.MediaBrowserCompat$ItemReceiver) {
			final BaseActivity activity = (BaseActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.IconCompatParcelizer("cs//corporate/mntr/salarypayment/entry");
		} else if (R.string.kolas_mt_page_title == item.MediaBrowserCompat$ItemReceiver) {
			// Unlike SPO and SWIFT, this sub-hub also receives the quick-action fields.
			// fromQuickAction goes through input, which was copied from onReceiveResult above, and
			// accountQuickAction is read straight from onReceiveResult, so both come from the same
			// source.
			final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
			hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFER_TO_KOLAS;
			hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.kolas_mt_page_title);
			hubViewInitializationParameters.fromQuickAction = input.getFromQuickAction();
			hubViewInitializationParameters.accountQuickAction = onReceiveResult.accountQuickAction;
			final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
			final setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
			helper.read("cs//transactionsubhubview", hubViewInitializationParameters);
		} else if (R.string.send_money_with_tr_qr == item.MediaBrowserCompat$ItemReceiver) {
			// ask for the camera permission; open the scanner right away if it is already granted
			performResume.read(getActivity(), 101);
			if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(getActivity().getBaseContext(), "android.permission.CAMERA") == 0) {
				BaseActivity activity = (BaseActivity) getActivity();
				setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
				// Opens the scanner route with null and true, the same call the permission
				// callback makes on acceptance.
				helper.write("cs//trqrcode/scanner", null, true);
			}
		}
	}

	@Override
	public final void write(int requestCode, boolean accepted) {
		// Only request code 101, the code the QR branch of write(item) passes, is handled. A
		// denied result or any other code does nothing.
		if (101 == requestCode) {
			if (accepted) {
				BaseActivity activity = (BaseActivity) getActivity();
				setAlignmentMode helper = new setAlignmentMode(new WeakReference<>(activity));
				helper.write("cs//trqrcode/scanner", null, true);
			}
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		// Stores the main hub view route and the page title from onReceiveResult under the two
		// fixed keys, as the sibling hubs do.
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		// Returns the simple class name, without its package.
		return TransactionHubCorporateMoneyTransferEntryFragment.class.getSimpleName();
	}

	@Override
	public final int RemoteActionCompatParcelizer(int requestCode) {
		// Returns qr_code_camera_error for every requestCode, including 101.
		return R.string.qr_code_camera_error;
	}
}
