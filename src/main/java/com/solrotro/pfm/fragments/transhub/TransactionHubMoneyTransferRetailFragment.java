/*
 * Shows the retail money-transfer hub: a menu of transfer options and a list of recent transfers
 * loaded from the server. newInstance stores the page parameters under a fixed key, and onCreate
 * reads them back by that key. onCreate then either reuses a list output passed in customArgs or
 * starts a server query, whose reply is stored in listHubOutput. onCreateView binds the list view
 * and calls refreshLastProcessList, which renders whatever output is present at that moment. The
 * showMoreLessStatus field decides whether read() builds the short or the full menu, and
 * write(item) turns the chosen item's title resource id into a page launch, a sub-hub, an SSO call
 * or a camera flow.
 */
package com.solrotro.pfm.fragments.transhub;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.MoneyTransfersLastProcessListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferRecentlyListRemoveItemMobileInput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.BannerDraggingLayout$OnDismissListener;
import o.InAppFileValidationRule;
import o.InAppMessageActivity;
import o.checkContext;
import o.considerReleasingGlowsOnScroll;
import o.flagActionItems;
import o.onCapabilitiesChanged;
import o.pack;
import o.performResume;
import o.performStop;
import o.setAccessibilityLabel;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;

public class TransactionHubMoneyTransferRetailFragment extends TransactionHubBaseFragment implements performResume.CustomActionResultReceiver, performResume.read {

	/**
	 * Assigned in onCreateView and dereferenced by refreshLastProcessList, so a refresh must not
	 * run before the view exists; onListHubLoaded guards its refresh with getView() for that
	 * reason.
	 */
	private MoneyTransfersLastProcessListView lastProcessListView;
	private SwipeLayout swipeLayout; // the current swipe layout that user opens for removing last process item

	/**
	 * Shared by the list view, the remove callback and both server replies. It stays null only
	 * when onCreate finds no page parameters, and the remove callback changes its last-transfer
	 * list in place.
	 */
	private MoneyTransfersListHubEntryMobileOutput listHubOutput;

	private BannerDraggingLayout$OnDismissListener omnitureTracker = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();

	/**
	 * The parameters are not placed in the fragment's arguments but passed to
	 * setExitTransition.read under a key that onCreate reads back, so the two key strings must
	 * stay identical.
	 */
	public static TransactionHubMoneyTransferRetailFragment newInstance(TransactionHubViewInitializationParameters pageData) {

		TransactionHubMoneyTransferRetailFragment fragment = new TransactionHubMoneyTransferRetailFragment();
		setExitTransition.read("TransactionHubMoneyTransferRetailFragment_PAGE_DETAIL_DATA", pageData);
		return fragment;
	}

	/**
	 * Starts at SHOW_LESS, so the first menu built by read() is the short list that ends with a
	 * SHOW_MORE toggle.
	 */
	private ShowMoreLessStatus showMoreLessStatus = ShowMoreLessStatus.SHOW_LESS;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MediaBrowserCompat$MediaItem = false;

		onReceiveResult = (TransactionHubViewInitializationParameters) setExitTransition.IconCompatParcelizer("TransactionHubMoneyTransferRetailFragment_PAGE_DETAIL_DATA");
		// With no parameters found, the host activity is finished and the rest of onCreate is
		// skipped, leaving listHubOutput null; refreshLastProcessList treats that null as the
		// error state.
		if (onReceiveResult == null) {
			if (getActivity() != null)
				getActivity().finish();
			return;
		} // problem

		// try to recycle list hub output from custom arguments
		if ((onReceiveResult.customArgs != null) && (onReceiveResult.customArgs instanceof MoneyTransfersListHubEntryMobileOutput)) {
			// The early return skips the server query below, so the hub shows the transfers it was
			// handed without calling the server.
			listHubOutput = (MoneyTransfersListHubEntryMobileOutput) onReceiveResult.customArgs;
			return;
		}

		// reset the page
		listHubOutput = new MoneyTransfersListHubEntryMobileOutput();

		// query server
		new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), this::onListHubLoaded, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Stores the reply even when the view does not exist yet. In that case onCreateView's own
	 * refreshLastProcessList call renders it later, so a reply that arrives before the view is
	 * created is not lost.
	 */
	public final void onListHubLoaded(BaseOutputBean response) {
		listHubOutput = (MoneyTransfersListHubEntryMobileOutput) response;
		if (isAdded() && getView() != null) {
			refreshLastProcessList();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root; the root is kept in the inherited field and returned at the end.
		View content = inflater.inflate(R.layout.fragment_content_mt_retail_hubview, null);

		RemoteActionCompatParcelizer = (ViewGroup) content;

		// The menu recycler view; read() later posts the delayed hint on it, so read() relies on
		// this assignment having run.
		write = (RecyclerView) content.findViewById(R.id.transactionHubRecyclerView);

		lastProcessListView = (MoneyTransfersLastProcessListView) content.findViewById(R.id.moneyTransfersLastProcessListView);
		// Each callback reads fragment state such as listHubOutput and swipeLayout when it fires,
		// not when the listener is created.
		lastProcessListView.setLastProcessListViewListener(new MoneyTransfersLastProcessListView.write() {
			@Override
			public void RemoteActionCompatParcelizer() {
				// First records the sub-menu target and title through the fragment's own
				// RemoteActionCompatParcelizer(), then sends the analytics event with the
				// last-transfers label as the process value.
				TransactionHubMoneyTransferRetailFragment.this.RemoteActionCompatParcelizer();

				Map<String, Object> omnitureInfoMap = new HashMap<>();
				omnitureInfoMap.put(Value.Evar.PROCESS.getName(), getResources().getString(R.string.money_transfer_list_last_transfers));

				// page name comes from the in-app rule if defined, otherwise the default title
				InAppFileValidationRule pageRule = InAppMessageActivity.read().read.get("cs//mntr/retail/hub");
				String pageName;
				// A rule missing from the map gives an empty name, and an empty name from either
				// source falls back to the page_name_money_transfers string in the call below.
				if (pageRule == null) {
					pageName = "";
				} else {
					pageName = pageRule.read;
				}
				BannerDraggingLayout$OnDismissListener.IconCompatParcelizer(((BaseActivity) getActivity()), pageName.isEmpty() ? getResources().getString(R.string.page_name_money_transfers) : pageName, omnitureInfoMap);
			}

			@Override
			public void write(SwipeLayout layout) {
				// Opening a different row first closes the one opened before, so at most one row
				// stays swiped open; reopening the same layout leaves it untouched.
				if (swipeLayout != null && swipeLayout != layout) {
					swipeLayout.read(); // close previous opened swipe layout
				}
				swipeLayout = layout;
			}

			@Override
			public void read(int position) {
				// The success callback removes by this same position from this same list object,
				// so the position must still point at the removed entry when the reply arrives.
				List<MoneyTransfersListHubEntryListItem> transfers = listHubOutput.getLastTransferList();

				MoneyTransferRecentlyListRemoveItemMobileInput input = new MoneyTransferRecentlyListRemoveItemMobileInput();
				// The server identifies the entry by its transaction reference, not by its
				// position; removing row 2 sends transfers.get(2).getTrxRef().
				input.instanceId = ((MoneyTransfersListHubEntryListItem) transfers.get(position)).getTrxRef();
				new ServiceLauncher(new WeakReference<>((BaseActivity) getContext())).MediaBrowserCompat$CustomActionResultReceiver(input, new onCapabilitiesChanged(), new ServiceLauncher.ItemReceiver() {
					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean newOutput) {
						// remove and update UI
						transfers.remove(position);

						// Rebuilds the whole view from listHubOutput, which now lacks the entry,
						// instead of removing a single row.
						refreshLastProcessList();
					}
				}, new ServiceLauncher.write() {
					@Override
					public void write(ErrorOutput errorOutput) {
						throw new UnsupportedOperationException();
					}
				}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});

		// The layout manager is set before fromMediaItem() runs; that same fromMediaItem() call is
		// repeated whenever the show-more status changes.
		write.setLayoutManager(new LinearLayoutManager((getActivity())));
		fromMediaItem();
		refreshLastProcessList();

		return RemoteActionCompatParcelizer;
	}

	// ---------------------------------------------------------------
	// Last process
	// ---------------------------------------------------------------

	private void refreshLastProcessList() {
		// listHubOutput is null only when onCreate found no parameters. Before the server reply
		// arrives it holds the empty output created in onCreate, which takes the normal path
		// unless its error flag is set.
		if (listHubOutput == null || listHubOutput.isErrorHappened()) {
			lastProcessListView.IconCompatParcelizer(null, true, ((BaseActivity) getActivity()), onReceiveResult);
			return;
		}

		lastProcessListView.IconCompatParcelizer(listHubOutput.getLastTransferList(), false, ((BaseActivity) getActivity()), onReceiveResult);
	}

	@Override
	protected final boolean MediaBrowserCompat$ItemReceiver() {
		return true;
	}

	@Override
	public final String IconCompatParcelizer() {
		return "TransactionHubMoneyTransferFragment";
	}

	@Override
	public final void fromMediaItemList() {
		// query server for last process
		new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean genericServiceOutput) {
				if (isAdded()) {
					listHubOutput = (MoneyTransfersListHubEntryMobileOutput) genericServiceOutput;
					refreshLastProcessList();
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	protected final void MediaBrowserCompat$CustomActionResultReceiver(ShowMoreLessStatus status) {
		showMoreLessStatus = status;
		fromMediaItem(); // refresh list
	}

	/**
	 * Builds the full menu anew on each call. Four items always lead. The kolas item needs a
	 * non-corporate user with its flag on, the QR item needs its own flag, and the SSO item needs
	 * a non-corporate user whose flag reads true. A SHOW_LESS toggle comes last. Example: a
	 * corporate user with only the QR flag on gets 4 + 1 + 2 + 3 items plus the toggle, 11
	 * entries.
	 */
	private ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> getMoreMenuItems() {

		ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<RemoteActionCompatParcelizer>();

		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_recorded_transfer, 0, 6));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_with_iban, 0, 228));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_with_account, 0, 229));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_to_my_account, 0, 2));

		if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kolasTransferActive) items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.kolas_mt_page_title, 0, 0, false));
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.trQrCodeActive) items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.send_money_with_tr_qr, 0, 8));

		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_cepbank, 0, 7));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_swift, 0, 122));

		// no western union for corporate
		if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && isWesternUnionTransferActive()) {
			items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_money_transfer_western_union, 0, 236, false));
		}

		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_to_name, 0, 4));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.ic_operation_spo, 0, 194));
		items.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_my_orders, 0, 8));
		items.add(new TransactionHubBaseFragment.CustomActionResultReceiver(ShowMoreLessStatus.SHOW_LESS));

		return items;
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {

		if (showMoreLessStatus == ShowMoreLessStatus.SHOW_MORE) {
			return getMoreMenuItems();

		} else if (showMoreLessStatus == ShowMoreLessStatus.SHOW_LESS) {
			ArrayList<RemoteActionCompatParcelizer> modifyingItems = new ArrayList<RemoteActionCompatParcelizer>();

			modifyingItems.add(new RemoteActionCompatParcelizer(R.string.money_transfer_list_recorded_transfer, 0, 6));
			modifyingItems.add(new RemoteActionCompatParcelizer(R.string.money_transfer_list_with_iban, 0, 228));
			modifyingItems.add(new RemoteActionCompatParcelizer(R.string.money_transfer_list_with_account, 0, 229));

			modifyingItems.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.money_transfer_list_to_my_account, 0, 2));

			if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.kolasTransferActive) {
				RemoteActionCompatParcelizer parcelizer = new RemoteActionCompatParcelizer(R.string.kolas_mt_page_title,
						0, 0, false);
				modifyingItems.add(parcelizer);

				// first time usage hint is shown once, tracked in shared preferences
				Context context = requireContext();
				// The preferences file falls back to "com.solrotro.preferences" when no name is
				// set. The hint is posted 200 ms later on the recycler view each time this list is
				// built, as long as the stored value is not "Y".
				String preferencesName = checkContext.read;
				String ftuValue = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", 0)
						: context.getSharedPreferences(preferencesName, 0)).getString("MONEY_TRANSFER_TO_KOLAS_FTU_KEY", null);
				boolean mt_kolas_ftu_shown = ftuValue != null && "Y".equals(ftuValue);
				if (!mt_kolas_ftu_shown) {
					// The runnable receives this fragment, the same item instance that was just
					// added to the list, and the key checked above. The write recycler view must
					// already exist here, which holds once onCreateView has run.
					write.postDelayed(new setAccessibilityLabel(this, parcelizer,
							"MONEY_TRANSFER_TO_KOLAS_FTU_KEY"), 200);
				}
			}

			// The toggle always comes last, after any kolas item.
			modifyingItems.add(new CustomActionResultReceiver(ShowMoreLessStatus.SHOW_MORE));

			return modifyingItems;
		}

		return getMoreMenuItems();
	}

	@Override
	public final void write(RemoteActionCompatParcelizer item) {

		BaseGsonInput input = new BaseGsonInput();
		// onReceiveResult is dereferenced here, so this relies on onCreate having found the page
		// parameters.
		input.setFromQuickAction(onReceiveResult.fromQuickAction);
		input.setAccountQuickAction(onReceiveResult.accountQuickAction);

		if (R.string.money_transfer_list_recorded_transfer == item.MediaBrowserCompat$ItemReceiver) {
			QuickMoneyTransferPageInitializationParameters pageData = new QuickMoneyTransferPageInitializationParameters();

			pageData.fromQuickAction = onReceiveResult.fromQuickAction;
			pageData.accountQuickAction = onReceiveResult.accountQuickAction;

			BaseActivity currentActivity = (BaseActivity) getActivity();
			// The recorded-transfer page gets the quick-action flags twice: in input and in a
			// page-data object cast to BaseOutputBean.
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/qmt/retail/recordlist", input, (BaseOutputBean) pageData);
			return;

		} else if (R.string.money_transfer_list_with_iban == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/withiban/entry", input, (BaseOutputBean) null);

		} else if (R.string.money_transfer_list_with_account == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/withaccount/entry", input, (BaseOutputBean) null);

		} else if (R.string.money_transfer_list_to_my_account == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/betweenaccounts/entry", input, (BaseOutputBean) null);

		} else if (R.string.kolas_mt_page_title == item.MediaBrowserCompat$ItemReceiver) {
			TransactionHubViewInitializationParameters pageDataKolas = new TransactionHubViewInitializationParameters();
			// Sub-hub branches open the transactionsubhubview route with a new parameter object
			// whose hubType selects the hub, and they cast the host to TransactionsHubActivity
			// rather than BaseActivity.
			pageDataKolas.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_MONEY_TRANSFER_TO_KOLAS;
			pageDataKolas.customPageTitle = getResources().getString(R.string.kolas_mt_page_title);
			pageDataKolas.fromQuickAction = input.getFromQuickAction();
			pageDataKolas.accountQuickAction = onReceiveResult.accountQuickAction;

			TransactionsHubActivity currentActivity = (TransactionsHubActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).read("cs//transactionsubhubview", pageDataKolas);

		} else if (R.string.money_transfer_list_cepbank == item.MediaBrowserCompat$ItemReceiver) {
			TransactionHubViewInitializationParameters pageData = new TransactionHubViewInitializationParameters();
			pageData.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CEP_BANK;
			// Same value as the third argument of the cepbank menu item.
			pageData.parentHubItemKey = 7;

			// The title depends on a flag from performStop.write(); when it is true, the
			// send-money-to-phone string is used instead of the cepbank title.
			if (performStop.write().MediaBrowserCompat$ItemReceiver())
				pageData.customPageTitle = getResources().getString(R.string.ic_operation_send_money_to_phone_text);
			else
				pageData.customPageTitle = getResources().getString(R.string.money_transfer_list_cepbank);

			pageData.fromQuickAction = input.getFromQuickAction();
			pageData.accountQuickAction = onReceiveResult.accountQuickAction;

			TransactionsHubActivity currentActivity = (TransactionsHubActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).read("cs//transactionsubhubview", pageData);

		} else if (R.string.money_transfer_list_swift == item.MediaBrowserCompat$ItemReceiver) {
			TransactionHubViewInitializationParameters pageData = new TransactionHubViewInitializationParameters();
			// Unlike the cepbank branch, no parent key or quick-action flags are set, so these
			// keep the parameter object's defaults.
			pageData.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SWIFT_MONEY_TRANSFERS;

			if (performStop.write().MediaBrowserCompat$ItemReceiver())
				pageData.customPageTitle = getResources().getString(R.string.ic_operation_swift);
			else
				pageData.customPageTitle = getResources().getString(R.string.money_transfer_list_swift);

			TransactionsHubActivity currentActivity = (TransactionsHubActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).read("cs//transactionsubhubview", pageData);

		} else if (R.string.ic_operation_money_transfer_western_union == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			// The service has no concrete class here: a java.lang.reflect.Proxy routes each
			// interface call to a setCallbackParameters handler built with the current activity.
			SsoRedirectService ssoService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
					new Class[]{SsoRedirectService.class}, new setCallbackParameters(currentActivity));
			ssoService.callWesternUnionSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
				@Override
				public final void MediaBrowserCompat$CustomActionResultReceiver(Object response) {
					// nothing to do with the response
				}
			});

		} else if (R.string.money_transfer_list_to_name == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/mntrtoname/entry", input, (BaseOutputBean) null);

		} else if (R.string.ic_operation_spo == item.MediaBrowserCompat$ItemReceiver) {
			TransactionHubViewInitializationParameters pageData = new TransactionHubViewInitializationParameters();
			pageData.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SPO;
			pageData.customPageTitle = getResources().getString(R.string.ic_operation_spo);

			TransactionsHubActivity currentActivity = (TransactionsHubActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).read("cs//transactionsubhubview", pageData);

		} else if (R.string.money_transfer_list_my_orders == item.MediaBrowserCompat$ItemReceiver) {
			BaseActivity currentActivity = (BaseActivity) getActivity();
			new setAlignmentMode(new WeakReference<>(currentActivity)).RemoteActionCompatParcelizer("cs//mntr/orders/entry", input, (BaseOutputBean) null);
		} else if (R.string.send_money_with_tr_qr == item.MediaBrowserCompat$ItemReceiver) {
			// Request code 101 is passed to performResume.read, and only results that carry that
			// code reach openTrQrScanner through write(int, boolean). When CAMERA is already
			// granted, the scanner opens right here.
			performResume.read(getActivity(), 101);
			if (flagActionItems.MediaBrowserCompat$CustomActionResultReceiver(getActivity().getBaseContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				openTrQrScanner();
			}
		}
	}

	@Override
	public final void write(int requestCode, boolean permissionsGranted) {
		// Results for any other request code are ignored, and a denial with the matching code does
		// nothing.
		if (101 != requestCode) return;

		if (permissionsGranted) {
			openTrQrScanner();
		}
	}

	private void openTrQrScanner() {
		// Both paths, an already-granted permission and a granted result, end here.
		BaseActivity currentActivity = (BaseActivity) getActivity();
		new setAlignmentMode(new WeakReference<>(currentActivity)).write("cs//trqrcode/scanner",
				null, true);
	}

	@Override
	public final void RemoteActionCompatParcelizer() {

		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
	}

	/**
	 * The flag is read inside a try, so any exception while reading the settings yields false and
	 * the item is left out of the full menu.
	 */
	private static boolean isWesternUnionTransferActive() {

		boolean activity = false;
		try {
			activity = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.westernUnionTransferActive;
		} catch (Exception e) {
		}
		return activity;
	}

	@Override
	public final int RemoteActionCompatParcelizer(int item) {
		return R.string.qr_code_camera_error;
	}

}
