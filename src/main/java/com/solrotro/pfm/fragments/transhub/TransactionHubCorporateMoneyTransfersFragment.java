/*
 * Corporate money-transfers hub screen: it shows a list of recent transfers and builds the menu of
 * transfer actions. Parameters arrive through setExitTransition under the
 * "HubViewInitializationParameters" key. onCreate either takes a prefetched
 * MoneyTransfersListHubEntryMobileOutput from customArgs or requests one, and every path that
 * replaces listHubOutput ends in bindLastTransfers. The menu has a short and a long form, chosen
 * by showMoreLessStatus. navigateToRecords maps a two-letter referer code to one of three record
 * pages.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.MoneyTransfersLastProcessListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.corp.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryMobileOutput;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AppConnectSuperAttributeHandler;
import o.AttributeBuilder;
import o.Attributes;
import o.BannerDraggingLayout$OnDismissListener;
import o.ButtonClickAttributes;
import o.considerReleasingGlowsOnScroll;
import o.getAll;
import o.getAttributes;
import o.pack;
import o.performResume;
import o.setAlignmentMode;
import o.setExitTransition;
import o.subscribeToStateChanges;
import o.unblockEventsIfNeeded;

public class TransactionHubCorporateMoneyTransfersFragment extends TransactionHubBaseFragment
	implements performResume.CustomActionResultReceiver, performResume.read
{
	private MoneyTransfersLastProcessListView lastProcessListView;
	/**
	 * Source of the last-transfers list; it stays null if onCreate returns early and is replaced
	 * whenever a hub request returns. The view listener reads and edits its list directly.
	 */
	MoneyTransfersListHubEntryMobileOutput listHubOutput;
	/**
	 * The swipe row currently open in the last-transfers list, or null; the view listener swaps it
	 * so that only one row stays open.
	 */
	SwipeLayout openSwipeLayout;
	private BannerDraggingLayout$OnDismissListener omnitureHelper;
	/**
	 * Starts at SHOW_LESS; read and buildTopMenuItems check it to decide which items and which
	 * toggle entry to include.
	 */
	private ShowMoreLessStatus showMoreLessStatus;

	public TransactionHubCorporateMoneyTransfersFragment() {
		super();
		omnitureHelper = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();
		showMoreLessStatus = ShowMoreLessStatus.SHOW_LESS;
	}

	public static TransactionHubCorporateMoneyTransfersFragment newInstance(final TransactionHubViewInitializationParameters viewParameters) {
		// Nothing goes into fragment arguments here. The parameters are handed to
		// setExitTransition.read under the key that onCreate looks up with
		// setExitTransition.IconCompatParcelizer, and onCreate finishes the activity when that
		// lookup gives null.
		setExitTransition.read("HubViewInitializationParameters", viewParameters);
		return new TransactionHubCorporateMoneyTransfersFragment();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loaded = false;
		viewParameters = (TransactionHubViewInitializationParameters) setExitTransition.IconCompatParcelizer("HubViewInitializationParameters");
		// With no parameters the activity is finished and onCreate returns early. listHubOutput is
		// left null, so a later bindLastTransfers takes its error branch.
		if (viewParameters == null) {
			if (this.getActivity() != null) {
				this.getActivity().finish();
			}
			return;
		}
		// An output passed in by the caller is used as is, and no request is sent.
		if (viewParameters.customArgs instanceof MoneyTransfersListHubEntryMobileOutput) {
			this.listHubOutput = (MoneyTransfersListHubEntryMobileOutput) viewParameters.customArgs;
			return;
		}
		// A placeholder output is set first so that listHubOutput is not null while the hub
		// request is in flight; the callback replaces it and rebinds.
		this.listHubOutput = new MoneyTransfersListHubEntryMobileOutput();
		new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput()
				, new considerReleasingGlowsOnScroll(), new ServiceLauncher.ItemReceiver() {
					@Override
					public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
						listHubOutput = (MoneyTransfersListHubEntryMobileOutput) baseOutputBean;
						bindLastTransfers();
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
		);
	}

	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_content_mt_corporate_hubview, null);
		this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.transactionHubRecyclerView);
		(this.lastProcessListView = (MoneyTransfersLastProcessListView) this.rootView.findViewById(R.id.moneyTransfersLastProcessListView)).setLastProcessListViewListener(new TransactionHubCorporateMoneyTransfersFragment$3(this));
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
		this.fromMediaItem();
		// Binds whatever listHubOutput holds at this point: the prefetched output, the
		// placeholder, or null when parameters were missing. A later hub response binds again.
		this.bindLastTransfers();
		return this.rootView;
	}

	final void bindLastTransfers() {
		// A null or failed output binds a null list with the flag set to true; otherwise the
		// output's last-transfer list is bound with the flag false. This is called from
		// onCreateView, from both hub-response callbacks and after a row is deleted.
		if ((this.listHubOutput == null) || (this.listHubOutput.isErrorHappened())) {
			this.lastProcessListView.IconCompatParcelizer(null, true, (BaseActivity) this.getActivity(), this.viewParameters);
			return;
		}
		this.lastProcessListView.IconCompatParcelizer(this.listHubOutput.getLastTransferList(), false, (BaseActivity) this.getActivity(), this.viewParameters);
	}

	@Override
	public final void fromMediaItemList() {
		// Refetches the hub data with the same request that onCreate sends.
		new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new considerReleasingGlowsOnScroll(), new ServiceLauncher.ItemReceiver() {
			@Override
			public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
				// isAdded drops a response that arrives after the fragment is detached, so the
				// view is never rebound without a host.
				if (isAdded()) {
					listHubOutput = (MoneyTransfersListHubEntryMobileOutput) baseOutputBean;
					bindLastTransfers();
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		// Short form: the four top items plus a SHOW_MORE toggle, five entries. Long form: the
		// four top items, five further items and a SHOW_LESS toggle, ten entries. The long form
		// gets no SHOW_MORE toggle because buildTopMenuItems adds one only under SHOW_LESS.
		if (this.showMoreLessStatus == ShowMoreLessStatus.SHOW_LESS) {
			return this.buildTopMenuItems();
		}
		final ArrayList<RemoteActionCompatParcelizer> list = new ArrayList<RemoteActionCompatParcelizer>(this.buildTopMenuItems());
		final RemoteActionCompatParcelizer menuItem = new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_salary_payment_text, 0);
		menuItem.action = new unblockEventsIfNeeded(this);
		list.add(menuItem);
		final RemoteActionCompatParcelizer menuItem2 = new RemoteActionCompatParcelizer(R.string.ic_operation_spo, 0, 200);
		menuItem2.action = new AttributeBuilder(this);
		list.add(menuItem2);
		final RemoteActionCompatParcelizer menuItem3 = new RemoteActionCompatParcelizer(R.string.ic_operation_record_track_cancel_text, 0);
		menuItem3.action = new getAttributes(this);
		list.add(menuItem3);
		final RemoteActionCompatParcelizer menuItem4 = new RemoteActionCompatParcelizer(R.string.ic_operation_record_approval_cancellation_text, 0);
		menuItem4.action = new ButtonClickAttributes(this);
		list.add(menuItem4);
		final RemoteActionCompatParcelizer menuItem5 = new RemoteActionCompatParcelizer(R.string.ic_operation_record_track_text, 0);
		menuItem5.action = new Attributes(this);
		list.add(menuItem5);
		list.add(new TransactionHubBaseFragment.CustomActionResultReceiver(ShowMoreLessStatus.SHOW_LESS));
		return list;
	}

	private ArrayList<RemoteActionCompatParcelizer> buildTopMenuItems() {
		final ArrayList<RemoteActionCompatParcelizer> list = new ArrayList<RemoteActionCompatParcelizer>();
		// The first entry builds its request inline: the quick-action flags from viewParameters go
		// into both the input bean and the page parameters before it navigates to the record-list
		// page.
		final RemoteActionCompatParcelizer menuItem = new RemoteActionCompatParcelizer(R.string.money_transfer_list_recorded_transfer, 0, 6);
		menuItem.action = () -> {
			final BaseInputBean baseInputBean = new BaseGsonInput();
			baseInputBean.setFromQuickAction(TransactionHubCorporateMoneyTransfersFragment.this.viewParameters.fromQuickAction);
			baseInputBean.setAccountQuickAction(TransactionHubCorporateMoneyTransfersFragment.this.viewParameters.accountQuickAction);
			final QuickMoneyTransferPageInitializationParameters quickMoneyTransferPageInitializationParameters = new QuickMoneyTransferPageInitializationParameters();
			quickMoneyTransferPageInitializationParameters.fromQuickAction = TransactionHubCorporateMoneyTransfersFragment.this.viewParameters.fromQuickAction;
			quickMoneyTransferPageInitializationParameters.accountQuickAction = TransactionHubCorporateMoneyTransfersFragment.this.viewParameters.accountQuickAction;
			new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) TransactionHubCorporateMoneyTransfersFragment.this.getActivity())).RemoteActionCompatParcelizer("cs//mntr/qmt/retail/recordlist", baseInputBean, (BaseOutputBean) quickMoneyTransferPageInitializationParameters);
		};
		list.add(menuItem);
		final RemoteActionCompatParcelizer menuItem2 = new RemoteActionCompatParcelizer(R.string.money_transfer_list_new, 0);
		menuItem2.action = new subscribeToStateChanges(this);
		list.add(menuItem2);
		final RemoteActionCompatParcelizer menuItem3 = new RemoteActionCompatParcelizer(R.string.Money_Transfer_Between_My_Accounts, 0);
		menuItem3.action = new AppConnectSuperAttributeHandler(this);
		list.add(menuItem3);
		final RemoteActionCompatParcelizer menuItem4 = new RemoteActionCompatParcelizer(R.string.ic_operation_swift, 0, 122);
		menuItem4.action = new getAll(this);
		list.add(menuItem4);
		// The SHOW_MORE toggle is added only in the short form, because read appends its own
		// SHOW_LESS toggle for the long form.
		if (this.showMoreLessStatus == ShowMoreLessStatus.SHOW_LESS) {
			list.add(new TransactionHubBaseFragment.CustomActionResultReceiver(ShowMoreLessStatus.SHOW_MORE));
		}
		return list;
	}

	@Override
	protected final void setShowMoreLessStatus(final ShowMoreLessStatus showMoreLessStatus) {
		// Stores the status that read consults, then calls fromMediaItem, the same call
		// onCreateView makes.
		this.showMoreLessStatus = showMoreLessStatus;
		this.fromMediaItem();
	}

	@Override
	public final void write(final RemoteActionCompatParcelizer menuItem) {
	}

	public final void navigateToRecords(final String refererType) {
		final CorporateRecordsFilterMobileInput corporateRecordsFilterMobileInput = new CorporateRecordsFilterMobileInput();
		corporateRecordsFilterMobileInput.firstRequest = true;
		corporateRecordsFilterMobileInput.refererType = refererType;
		final CorporateRecordsMobileCommonOutput corporateRecordsMobileCommonOutput = new CorporateRecordsMobileCommonOutput();
		corporateRecordsMobileCommonOutput.pageType = corporateRecordsFilterMobileInput.refererType;
		corporateRecordsMobileCommonOutput.initWithFilter = true;
		// A switch on hashCode, confirmed with equals, picks the page. "TK" hashes to 84*31+75 =
		// 2679 and gives 2; "CT" hashes to 67*31+84 = 2161 and gives 1; "CA" hashes to 67*31+65 =
		// 2142 and gives 0. Any other code keeps -1, so no page opens, and a null refererType
		// throws NullPointerException at hashCode.
		final int hashCode = refererType.hashCode();
		int recordType = -1;
		switch (hashCode) {
			case 2679: {
				if (refererType.equals("TK")) {
					recordType = 2;
					break;
				}
				break;
			}
			case 2161: {
				if (refererType.equals("CT")) {
					recordType = 1;
					break;
				}
				break;
			}
			case 2142: {
				if (refererType.equals("CA")) {
					recordType = 0;
					break;
				}
				break;
			}
		}
		switch (recordType) {
			case 0: {
				new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).read("cs//mntr/corporateRecordsApprovalCancel", corporateRecordsFilterMobileInput, (BaseOutputBean) corporateRecordsMobileCommonOutput);
				break;
			}
			case 1: {
				new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).read("cs//mntr/corporateRecordsTrackCancel", corporateRecordsFilterMobileInput, (BaseOutputBean) corporateRecordsMobileCommonOutput);
				break;
			}
			case 2: {
				new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).read("cs//mntr/corporateRecordsTrack", corporateRecordsFilterMobileInput, (BaseOutputBean) corporateRecordsMobileCommonOutput);
				break;
			}
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		// Sets the sub-menu entry and title under fixed keys. viewParameters must be non-null
		// here, or reading customPageTitle throws.
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
		setExitTransition.read("SUB_MENU_TITLE", this.viewParameters.customPageTitle);
	}

	@Override
	public final int RemoteActionCompatParcelizer(final int requestCode) {
		return R.string.qr_code_camera_error;
	}

	@Override
	public final void write(final int requestCode, final boolean granted) throws IOException {
		// Only request code 101 with permission granted opens the QR scanner page; a denial or any
		// other code does nothing.
		if (101 == requestCode && granted) {
			new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity())).write("cs//trqrcode/scanner", null, true);
		}
	}

	@Override
	public final String IconCompatParcelizer() {
		return "TransactionHubCorporateMoneyTransfersFragment";
	}
}
