/*
 * Builds the SWIFT money transfer hub menu and sends a tapped item to the matching screen.
 * getItems picks the first item's label and number from the session's customer type and corporate
 * flag, then always adds a tracking item. onItemSelected tells items apart only by their title
 * string resource, so the labels chosen in getItems and the checks in onItemSelected must stay in
 * step. Each navigation goes through a NavigationHelper holding a weak reference to the host
 * activity, and saveSubMenuState records the sub-hub path and title in ParameterStore.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestListEntryMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AppSession;
import o.NavigationHelper;
import o.NavigationPath;
import o.ParameterStore;

public class TransactionHubSwiftMoneyTransfersFragment extends TransactionHubBaseFragment {

    /**
     * Creates the fragment with the given hub parameters stored in its arguments.
     * @param hubViewInitParams
     * @return
     */
    public static TransactionHubSwiftMoneyTransfersFragment newInstance(final TransactionHubViewInitializationParameters hubViewInitParams) {
        TransactionHubSwiftMoneyTransfersFragment fragment = new TransactionHubSwiftMoneyTransfersFragment();
        final Bundle args = new Bundle();
        // The parameters are stored as a Parcelable in the arguments Bundle, which Android keeps
        // and restores when it recreates the fragment.
        args.putParcelable("HubViewInitializationParameters", hubViewInitParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any value the base class gives this flag during its own
        // onCreate is overwritten with false.
        isLoadPending = false;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public final ArrayList<HubItem> getItems() {
        final ArrayList<HubItem> items = new ArrayList<HubItem>();

		// customerInfo is read here without a null check, so it must be set before the menu is
		// built. Personal-type customers get the entry item that opens a sub-hub; otherwise the
		// corporate or retail transfer label is shown.
		if (AppSession.getInstance().customerInfo.corporateCustomerTypePersonal) {
			items.add(new HubItem(R.string.swift_entry, 0, 186));
        } else if (AppSession.getInstance().isCorporateSession()) {
            items.add(new HubItem(R.string.swift_coorparate_outgoing, 0, 123));
        } else {
        	items.add(new HubItem(R.string.activity_title_swift_transfer, 0, 123));
        }
		// Always present as the second item. Only its label depends on the corporate session, and
		// both labels lead to the same request list screen.
		items.add(new HubItem(((AppSession.getInstance().isCorporateSession()) ? R.string.swift_tracking_cancelation : R.string.activity_title_swift_followup), 0, 187));
		
        return items;
    }

    @Override
    public final void onItemSelected(final HubItem item) {
        // Built before the branch and given the quick-action values from the init parameters, but
        // only the transfer-entry branch passes it on.
        final BaseInputBean bibb = new SwiftRequestEntryMobileInput();
        bibb.setFromQuickAction(initializationParameters.fromQuickAction);
        bibb.setAccountQuickAction(initializationParameters.accountQuickAction);
        if ((R.string.swift_coorparate_outgoing == item.titleResId) || (R.string.activity_title_swift_transfer == item.titleResId) ) {
        	final SwiftRequestEntryMobileInput entryInput = (SwiftRequestEntryMobileInput) bibb;
            // Both codes are fixed for the corporate and retail outgoing items alike, so those two
            // labels open the same entry screen with the same input.
            entryInput.swiftOperationType = "SM";
            entryInput.swiftCustomerType  = "SCB";
            new NavigationHelper(new WeakReference<>((BaseActivity) getActivity()))
                    .navigateWithInput("cs//mntr/swift/entry1", (BaseInputBean) entryInput, (BaseOutputBean) null);
            
        } else if (R.string.swift_entry == item.titleResId) {
            // The sub-hub gets the corporate SWIFT hub type and reuses the item's own label as its
            // page title.
            final TransactionHubViewInitializationParameters hubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CORPORATE_SWIFT_MONEY_TRANSFERS;
            hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.swift_entry);
            // This cast throws ClassCastException unless the fragment is hosted by a
            // TransactionsHubActivity.
            final TransactionsHubActivity activity = (TransactionsHubActivity) getActivity();
            new NavigationHelper(new WeakReference<>(activity)).navigateWithParameters("cs//transactionsubhubview", hubViewInitializationParameters);
        } else if ((R.string.swift_tracking_cancelation == item.titleResId) || (R.string.activity_title_swift_followup == item.titleResId)) {
			// A new, empty list input is sent, so the quick-action values set on bibb above do not
			// reach the list screen.
			final SwiftRequestListEntryMobileInput listInput = new SwiftRequestListEntryMobileInput();
			new NavigationHelper(new WeakReference<>((BaseActivity) getActivity()))
			        .navigateWithInput("cs//mntr/swift/requestlistentry", (BaseInputBean) listInput, (BaseOutputBean) null);
		}
    }

    @Override
    public final void saveSubMenuState() {
        // The stored path points at the sub-hub view, and the title comes from the init
        // parameters, so it is whatever customPageTitle holds, null included.
        ParameterStore.put("SUB_MENU_ITEM", new NavigationPath("cs//transactionsubhubview"));
    	ParameterStore.put("SUB_MENU_TITLE", initializationParameters.customPageTitle);
    }

    @Override
    public final String getFragmentName() {
        return "TransactionHubSwiftMoneyTransfersFragment";
    }
}
