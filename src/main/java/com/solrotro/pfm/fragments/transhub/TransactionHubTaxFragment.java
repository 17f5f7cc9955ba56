/*
 * Builds the tax payment hub menu and sends a tapped item to its payment screen. getItems chooses
 * between a corporate list and an individual list and shows the customs item only when
 * hasCustomsTax reports it active. onItemSelected matches the tapped item by its title string
 * resource and takes one of three routes. It navigates straight to an entry path, or it launches a
 * service request whose NavigationCallback opens the entry page with a tax-type parameter object,
 * or it navigates to the customs hub through a URL input. A title with no matching branch does
 * nothing.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.TaxPaymentEntryPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.search.URLNavigationInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.AppSession;
import o.NavigationAction;
import o.NavigationCallback;
import o.NavigationHelper;
import o.RequestArguments;
import o.RequestArgumentsFactory;

public class TransactionHubTaxFragment extends TransactionHubBaseFragment {

    /**
     * Creates the fragment with the given hub parameters stored in its arguments.
     * @param hubViewInitParams
     * @return
     */
    public static TransactionHubTaxFragment newInstance(final TransactionHubViewInitializationParameters hubViewInitParams) {
        TransactionHubTaxFragment fragment = new TransactionHubTaxFragment();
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

        // A null customerInfo counts as corporate here. In that case hasCustomsTax hits an
        // exception and returns false, so the list has six items with no customs entry.
        if (AppSession.getInstance().customerInfo == null || AppSession.getInstance().customerInfo.corporate) {
            if (hasCustomsTax()) {
                // In the corporate list, customs comes first when active, giving seven items in
                // all.
                items.add(new HubItem(R.string.ic_operation_tax_payments_customs, 0, 23));
            }
            items.add(new HubItem(R.string.ic_operation_tax_payments_mtv, 0, 22));
            items.add(new HubItem(R.string.ic_operation_tax_payments_titledeed, 0, 158, false));
            items.add(new HubItem(R.string.ic_operation_tax_payments_income_tax, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_MS_credit_debt, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_MS_fee_credit, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_tax, 0, 21));
        } else {
            // The individual list adds TPC and IMEI items that the corporate list lacks: eight
            // items, or nine with customs appended last.
            items.add(new HubItem(R.string.ic_operation_tax_payments_mtv, 0, 22));
            items.add(new HubItem(R.string.ic_operation_tpc_payment_text, 0, 19));
            items.add(new HubItem(R.string.ic_operation_tax_payments_titledeed, 0, 158, false));
            items.add(new HubItem(R.string.ic_operation_tax_payments_imei, 0, 309));
            items.add(new HubItem(R.string.ic_operation_tax_payments_income_tax, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_MS_credit_debt, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_MS_fee_credit, 0, -1));
            items.add(new HubItem(R.string.ic_operation_tax_payments_tax, 0, 21));
            if (hasCustomsTax()) {
                items.add(new HubItem(R.string.ic_operation_tax_payments_customs, 0, 23));
            }
        }
        return items;
    }

    @Override
    public final void onItemSelected(final HubItem item) {
        // One parameter object is shared by every branch. Only the service-launch branches set
        // taxType and pass it on; the other routes ignore it.
        final TaxPaymentEntryPageInitializationParameters pip = new TaxPaymentEntryPageInitializationParameters();

        if (R.string.ic_operation_tax_payments_mtv == item.titleResId) {
            final BaseActivity activity = (BaseActivity) getActivity();
            // MTV, TPC and title deed open their entry paths directly, with no service call first.
            new NavigationHelper(new WeakReference<>(activity)).navigateTo("cs//pymnt/mtv/entry");
        } else if (R.string.ic_operation_tpc_payment_text == item.titleResId) {
            final BaseActivity activity = (BaseActivity) getActivity();
            new NavigationHelper(new WeakReference<>(activity)).navigateTo("cs//pymnt/tpc/entry");
        } else if (R.string.ic_operation_tax_payments_imei == item.titleResId) {
            // The same path string is used twice below, once to build the request arguments and
            // once for the callback's target, so both must be changed together.
            pip.taxType = "TAX_TYPE_IMEI";
            final BaseActivity activity = (BaseActivity) getActivity();
            final NavigationHelper navigationHelper = new NavigationHelper(new WeakReference<>(activity));
            final RequestArguments arguments = RequestArgumentsFactory.fromPath("cs//pymnt/tax/imeientry");
            // The first and fourth launch arguments are null. The entry page is reached only
            // through the NavigationCallback, which carries the path and pip, and errors follow
            // the transaction-entry behaviour.
            new ServiceLauncher(navigationHelper.activityReference).launch(null, arguments,
                    new NavigationCallback(navigationHelper, "cs//pymnt/tax/imeientry", pip), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
        } else if (R.string.ic_operation_tax_payments_tax == item.titleResId) {
            // Same launch pattern as the IMEI branch, with only the tax type and entry path
            // changed.
            pip.taxType = "TAX_TYPE_DEFAULT";
            final BaseActivity activity = (BaseActivity) getActivity();
            final NavigationHelper navigationHelper = new NavigationHelper(new WeakReference<>(activity));
            final RequestArguments arguments = RequestArgumentsFactory.fromPath("cs//pymnt/tax/defaultentry");
            new ServiceLauncher(navigationHelper.activityReference).launch(null, arguments,
                    new NavigationCallback(navigationHelper, "cs//pymnt/tax/defaultentry", pip), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
        } else if (R.string.ic_operation_tax_payments_customs == item.titleResId) {
            URLNavigationInput urlInput = new URLNavigationInput();
            // Customs goes to a hub rather than an entry page. Its path travels in a
            // URLNavigationInput handed over with a new NavigationAction.
            urlInput.navigationURL = "cs//custom_tax_payment_hub";
            final BaseActivity activity = (BaseActivity) getActivity();
            new NavigationHelper(new WeakReference<>(activity)).navigateWithAction(new NavigationAction(), urlInput);
        } else if (R.string.ic_operation_tax_payments_income_tax == item.titleResId) {
            // The income tax, MS credit debt and MS fee credit items use the same launch pattern,
            // each with its own tax type and path.
            pip.taxType = "TAX_TYPE_INCOMETAX";
            final BaseActivity activity = (BaseActivity) getActivity();
            final NavigationHelper navigationHelper = new NavigationHelper(new WeakReference<>(activity));
            final RequestArguments arguments = RequestArgumentsFactory.fromPath("cs//pymnt/tax/incometaxentry");
            new ServiceLauncher(navigationHelper.activityReference).launch(null, arguments,
                    new NavigationCallback(navigationHelper, "cs//pymnt/tax/incometaxentry", pip), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
        } else if (R.string.ic_operation_tax_payments_MS_credit_debt == item.titleResId) {
            pip.taxType = "TAX_TYPE_MSCREDITDEBT";
            final BaseActivity activity = (BaseActivity) getActivity();
            final NavigationHelper navigationHelper = new NavigationHelper(new WeakReference<>(activity));
            final RequestArguments arguments = RequestArgumentsFactory.fromPath("cs//pymnt/tax/creditdebtentry");
            new ServiceLauncher(navigationHelper.activityReference).launch(null, arguments,
                    new NavigationCallback(navigationHelper, "cs//pymnt/tax/creditdebtentry", pip), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
        } else if (R.string.ic_operation_tax_payments_MS_fee_credit == item.titleResId) {
            pip.taxType = "TAX_TYPE_MSFEECREDIT";
            final BaseActivity activity = (BaseActivity) getActivity();
            final NavigationHelper navigationHelper = new NavigationHelper(new WeakReference<>(activity));
            final RequestArguments arguments = RequestArgumentsFactory.fromPath("cs//pymnt/tax/feecreditentry");
            new ServiceLauncher(navigationHelper.activityReference).launch(null, arguments,
                    new NavigationCallback(navigationHelper, "cs//pymnt/tax/feecreditentry", pip), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
        }else if (R.string.ic_operation_tax_payments_titledeed == item.titleResId){
        	final BaseActivity activity = (BaseActivity) getActivity();
        	new NavigationHelper(new WeakReference<>(activity)).navigateTo("cs//pymnt/tax/titledeed/entry");
        }
    }

    // Any failure reading the session (e.g. missing customer info) hides the customs item.
    private static boolean hasCustomsTax() {
        try {
            return AppSession.getInstance().customerInfo.customsTaxPaymentActive;
        } catch (final Exception e) {
            return false;
        }
    }

    @Override
    public final String getFragmentName() {
        // A fixed literal, so renaming the class leaves this value unchanged.
        return "TransactionHubTaxFragment";
    }
}
