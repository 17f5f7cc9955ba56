/*
 * Corporate SWIFT sub-hub screen that offers three SWIFT operations and opens the same entry page
 * for each. Unlike the money-transfers hub, newInstance stores the parameters in the fragment's
 * arguments Bundle. When an item is picked, write fills a SwiftRequestEntryMobileInput with the
 * quick-action flags from viewParameters. It then adds a customer type and an operation code
 * chosen from the item's titleRes, and navigates to "cs//mntr/swift/entry1".
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestEntryMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.pack;
import o.performStop;
import o.setAlignmentMode;
import o.setExitTransition;

public class TransactionHubCorporateSwiftMoneyTransfersFragment extends TransactionHubBaseFragment
{
	public static TransactionHubCorporateSwiftMoneyTransfersFragment newInstance(final TransactionHubViewInitializationParameters viewParameters) {
		final TransactionHubCorporateSwiftMoneyTransfersFragment transactionHubCorporateSwiftMoneyTransfersFragment = new TransactionHubCorporateSwiftMoneyTransfersFragment();
		final Bundle arguments = new Bundle();
		arguments.putParcelable("HubViewInitializationParameters", viewParameters);
		transactionHubCorporateSwiftMoneyTransfersFragment.setArguments(arguments);
		return transactionHubCorporateSwiftMoneyTransfersFragment;
	}

	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.loaded = false;
	}

	public void onViewCreated(final View view, final Bundle bundle) {
		super.onViewCreated(view, bundle);
	}

	@Override
	public final ArrayList<RemoteActionCompatParcelizer> read() {
		final ArrayList<RemoteActionCompatParcelizer> list = new ArrayList<RemoteActionCompatParcelizer>();
		// Three items, one per SWIFT operation. write matches them by titleRes, so a title
		// resource changed here must also be changed there.
		list.add(new RemoteActionCompatParcelizer(R.string.swift_coorparate_outgoing, 0, 123));
		list.add(new RemoteActionCompatParcelizer(R.string.swift_coorparate_importation_cash, 0, 124));
		list.add(new RemoteActionCompatParcelizer(R.string.swift_coorparate_importation_cross, 0, 125));
		return list;
	}

	@Override
	public final void write(final RemoteActionCompatParcelizer menuItem) {
		final SwiftRequestEntryMobileInput swiftRequestEntryMobileInput = new SwiftRequestEntryMobileInput();
		swiftRequestEntryMobileInput.setFromQuickAction(this.viewParameters.fromQuickAction);
		swiftRequestEntryMobileInput.setAccountQuickAction(this.viewParameters.accountQuickAction);
		String customerType;
		// The customer type is read from the current customer's corporateCustomerTypePersonal flag
		// on each selection: true gives "SCB", false gives "SCC".
		if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporateCustomerTypePersonal) {
			customerType = "SCB";
		}
		else {
			customerType = "SCC";
		}
		// The branches differ only in swiftOperationType: the outgoing item gives "SM",
		// importation cash gives "CP" and importation cross gives "AG". A titleRes that matches
		// none of the three builds the input but opens nothing.
		if (R.string.swift_coorparate_outgoing == menuItem.titleRes) {
			swiftRequestEntryMobileInput.swiftOperationType = "SM";
			swiftRequestEntryMobileInput.swiftCustomerType = customerType;
			new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity)this.getActivity())).read("cs//mntr/swift/entry1", (BaseInputBean)swiftRequestEntryMobileInput, (BaseOutputBean)null);
		}
		else if (R.string.swift_coorparate_importation_cash == menuItem.titleRes) {
			swiftRequestEntryMobileInput.swiftOperationType = "CP";
			swiftRequestEntryMobileInput.swiftCustomerType = customerType;
			new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity)this.getActivity())).read("cs//mntr/swift/entry1", (BaseInputBean)swiftRequestEntryMobileInput, (BaseOutputBean)null);
		}
		else if (R.string.swift_coorparate_importation_cross == menuItem.titleRes) {
			swiftRequestEntryMobileInput.swiftOperationType = "AG";
			swiftRequestEntryMobileInput.swiftCustomerType = customerType;
			new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity)this.getActivity())).read("cs//mntr/swift/entry1", (BaseInputBean)swiftRequestEntryMobileInput, (BaseOutputBean)null);
		}
	}

	@Override
	public final void RemoteActionCompatParcelizer() {
		// Uses the same sub-menu keys as the corporate money-transfers hub, but the item points to
		// "cs//transactionsubhubview". viewParameters must be non-null here.
		setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionsubhubview"));
		setExitTransition.read("SUB_MENU_TITLE", this.viewParameters.customPageTitle);
	}

	@Override
	public final String IconCompatParcelizer() {
		return "TransactionHubCorporateSwiftMoneyTransfersFragment";
	}
}
