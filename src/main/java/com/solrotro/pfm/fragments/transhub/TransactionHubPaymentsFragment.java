/*
 * Builds the payments hub menu and routes taps on its entries. createItems reads flags from the
 * shared session in SessionHolder to choose which entries appear. Non-corporate sessions get a
 * longer list and corporate sessions a shorter one. onItemClicked matches each entry's numeric id
 * to a target and reaches it in one of three ways: opening a route directly, opening a sub-hub
 * view configured by a TransactionHubViewInitializationParameters object, or calling a backend
 * service first and navigating with its result. saveState records the transaction hub page and
 * this hub's title for later use.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.collection.secure.CollectionWithQREntryMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditInstallmentPaymentButtonControlOutput;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;
import com.solrotro.pfm.services.collection.CollectionWithQRService;
import com.solrotro.pfm.services.payment.promise.PaymentPromiseService;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import internal.ActivityPreparer;
import internal.NavigationCallback;
import internal.Navigator;
import internal.PageReference;
import internal.ParameterStore;
import internal.RequestBuilder;
import internal.ResultCallback;
import internal.ServiceInvocationHandler;
import internal.ServiceRequest;
import internal.ServiceRequestFactory;
import internal.SessionHolder;

public class TransactionHubPaymentsFragment extends TransactionHubBaseFragment {

    /**
     * Stores the parameters in the fragment arguments under "HubViewInitializationParameters",
     * which the framework keeps when it recreates the fragment.
     */
    public static TransactionHubPaymentsFragment newInstance(
            TransactionHubViewInitializationParameters parameters) {
        TransactionHubPaymentsFragment fragment = new TransactionHubPaymentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", parameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the inherited isBrowsable field after the base setup has run. isBrowsable() below
        // also returns false, so the field and the method agree.
        isBrowsable = false;
    }

    /**
     * Each HubItem gets a string resource, 0 and an id that onItemClicked matches on. Entries are
     * added according to session flags, and no id is added twice to one list, whichever branch
     * runs.
     */
    @Override
    public final ArrayList<HubItem> createItems() {
        ArrayList<HubItem> items = new ArrayList<HubItem>();

        items.add(new HubItem(R.string.ic_operation_bill_text, 0, 12));
        items.add(new HubItem(R.string.ic_operation_pay_card_debt_text, 0, 13));
        // Non-corporate sessions get the full list. The else branch keeps bill and card debt and
        // adds tax, transportation cards, SGK, promissory notes and the optional promise and QR
        // entries, without the other entries.
        if(!SessionHolder.getInstance().session.corporate){
            items.add(new HubItem(R.string.activity_title_credit_account_payment_entry, 0, 236));
            items.add(new HubItem(R.string.ic_operation_game_of_chance_text, 0, 15));
            // The fourth argument comes from a helper that returns false if the session lookup
            // throws.
            items.add(new HubItem(R.string.ic_operation_gsm_topup_text, 0, 14, isTurkTelekomTopUpActive()));
            items.add(new HubItem(R.string.ic_operation_tax_payments, 0, 16));
            items.add(new HubItem(R.string.ic_operation_hgs_payment_op_text, 0, 20));
            items.add(new HubItem(R.string.ic_operation_transportation_cards_text, 0, 162, false));
            items.add(new HubItem(R.string.ic_operation_sgk_payment_op_text, 0, 17));

            // In both branches the payment promise (231) and QR collection (250) entries appear
            // only when their session flags allow them.
            if(SessionHolder.getInstance().session.isPaymentPromiseAvailable()){
                items.add(new HubItem(R.string.hub_payment_promise_title, 0, 231, false));
            }
            items.add(new HubItem(R.string.ic_operation_university_payment_text, 0, 144));
            if(SessionHolder.getInstance().session.qrCollectionUsage){
                items.add(new HubItem(R.string.ic_operation_qr_collection, 0, 250, false));
            }
            if (SessionHolder.getInstance().session.itunesCodeVisible) {
                items.add(new HubItem(R.string.ic_operation_itunes_code_text, 0, 76));
            }
            items.add(new HubItem(R.string.ic_operation_corporate_cn_payment_notes, 0, 18));
            items.add(new HubItem(R.string.ic_operation_donation_payment_op_text, 0, 166));
        }else{
            items.add(new HubItem(R.string.ic_operation_tax_payments, 0, 16));
            items.add(new HubItem(R.string.ic_operation_transportation_cards_text, 0, 162, false));
            items.add(new HubItem(R.string.ic_operation_sgk_payment_op_text, 0, 17));
            if(SessionHolder.getInstance().session.isPaymentPromiseAvailable()){
                items.add(new HubItem(R.string.hub_payment_promise_title, 0, 231, false));
            }
            if(SessionHolder.getInstance().session.qrCollectionUsage){
                items.add(new HubItem(R.string.ic_operation_qr_collection, 0, 250, false));
            }
            items.add(new HubItem(R.string.ic_operation_corporate_cn_payment_notes, 0, 18));
        }

        // The secure sales entry (237) is added after either branch, so when present it is always
        // last. Its flag is read through a helper that returns false on any exception.
        if (isSecureSalesActive()) {
            items.add(new HubItem(R.string.ic_operation_secure_sales_payment, 0, 237, false));

        }
        return items;
    }

    /**
     * Dispatches on item.id through an if/else chain. An id not matched here does nothing.
     */
    @Override
    public final void onItemClicked(HubItem item) {
        if(item.id == 12){
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).open("cs//pymnt/billpayment/subhub", null, true);
        } else if(item.id == 13){
            // Sub-hub pattern: sets a hub type, the parent item id and a localized title, then
            // opens the shared "cs//transactionsubhubview" route. The same route serves card debt,
            // tax, SGK, transportation cards and top-up, and hubType tells them apart.
            TransactionHubViewInitializationParameters hubViewInitializationParameter = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_CARD_DEBT_PAYMENTS;
            hubViewInitializationParameter.parentHubItemKey = 13;
            hubViewInitializationParameter.customPageTitle = getResources().getString(R.string.ic_operation_pay_card_debt_text);

            // This path casts to TransactionsHubActivity, not BaseActivity, so a host of another
            // activity type would raise a ClassCastException here.
            new Navigator(new WeakReference<>((TransactionsHubActivity) getActivity())).navigate(
                    "cs//transactionsubhubview",
                    hubViewInitializationParameter);
        } else if (item.id == 236) {
            // Credit installment entry: a first service call decides which credit page opens. The
            // navigator is final so the anonymous receiver can use it.
            final Navigator navigator = new Navigator(new WeakReference<>((BaseActivity) getActivity()));
            ServiceLauncher.ItemReceiver itemReceiver = new ServiceLauncher.ItemReceiver() {
                @Override
                public final void onItemReceived(BaseOutputBean outputBean) {
                    CreditInstallmentPaymentButtonControlOutput myCreditInfoMobileOutput = (CreditInstallmentPaymentButtonControlOutput)outputBean;
                    // If the output allows the installment payment button, the installment payment
                    // route is launched. Otherwise the general credits route is launched. Both
                    // branches take the same steps in the same order: prepare, notify
                    // routeListener with the route, then launch a request built from that route
                    // with a NavigationCallback bound to the same route.
                    if(myCreditInfoMobileOutput.creditInstallmentPaymentButtonParamOutput.canShowCreditInstallmentPaymentButton){
                        ActivityPreparer.prepare();
                        navigator.routeListener.onRoute(navigator.activityReference.get(),
                                "cs//acandpr/creditsnw/installmentpayment");
                        ServiceRequest request = ServiceRequestFactory.create("cs//acandpr/creditsnw/installmentpayment");
                        new ServiceLauncher(navigator.activityReference).launch(null, request,
                                new NavigationCallback(navigator, "cs//acandpr/creditsnw/installmentpayment", null), null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
                    } else {
                        ActivityPreparer.prepare();
                        navigator.routeListener.onRoute(navigator.activityReference.get(), "cs//acandpr/creditsnw");
                        ServiceRequest request = ServiceRequestFactory.create("cs//acandpr/creditsnw");
                        new ServiceLauncher(navigator.activityReference).launch(null, request,
                                new NavigationCallback(navigator, "cs//acandpr/creditsnw", null), null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
                    }
                }
            };
            // Starts the call whose output reaches itemReceiver. It uses the default error
            // handling, while the follow-up launches use the transaction-entry behaviour.
            navigator.callService(new BaseGsonInput(), new RequestBuilder(), itemReceiver, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (item.id == 15) {
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).open("cs//pymnt/gameofchance/entry", null, true);
        } else if (item.id == 16) {
            TransactionHubViewInitializationParameters hubViewInitializationParameter = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_TAX_TRANSACTIONS;
            hubViewInitializationParameter.parentHubItemKey = 16;
            hubViewInitializationParameter.customPageTitle = getResources().getString(R.string.ic_operation_tax_payments);

            new Navigator(new WeakReference<>((TransactionsHubActivity) getActivity())).navigate(
                    "cs//transactionsubhubview",
                    hubViewInitializationParameter);
        } else if (item.id == 20) {
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).open("cs//pymnt/hgsogs/list", null, true);
        } else if (item.id == 17) {
            TransactionHubViewInitializationParameters hubViewInitializationParameter = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_SGK_PAYMENT;
            hubViewInitializationParameter.parentHubItemKey = 17;
            // The title here comes from the SGK type-selection string, not from the entry's own
            // label.
            hubViewInitializationParameter.customPageTitle = getResources().getString(R.string.activity_title_sgk_type_selection);

            new Navigator(new WeakReference<>((TransactionsHubActivity) getActivity())).navigate(
                    "cs//transactionsubhubview",
                    hubViewInitializationParameter);

        }else if (item.id == 18) {
            // Promissory notes, 76, university payment and donation each open a page by route
            // alone, with no parameters.
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).openPage("cs//pymnt/promissorynotes/payment/entry");
        }else if (item.id == 76) {
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).openPage("cs//pymnt/itunescode/entry");
        }else if (item.id == 144) {
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).openPage("cs//pymnt/universitypayment/entry");
        }else if(item.id == 166) {
            new Navigator(new WeakReference<>((BaseActivity) getActivity())).openPage("cs//pymnt/donation/entry");
        }
        else if (item.id == 162) {
            TransactionHubViewInitializationParameters hubViewInitializationParameter = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_TRANSPORTATION_CARDS;
            hubViewInitializationParameter.parentHubItemKey = 162;
            hubViewInitializationParameter.customPageTitle = getResources().getString(R.string.ic_operation_transportation_cards_text);

            new Navigator(new WeakReference<>((TransactionsHubActivity) getActivity())).navigate(
                    "cs//transactionsubhubview",
                    hubViewInitializationParameter);
        }  else if (item.id == 14) {
            TransactionHubViewInitializationParameters hubViewInitializationParameter = new TransactionHubViewInitializationParameters();
            hubViewInitializationParameter.hubType = TransactionsHubActivity.HubType.TRANSACTION_HUB_TYPE_GSM_TOP_UP;
            hubViewInitializationParameter.parentHubItemKey = 14;
            hubViewInitializationParameter.customPageTitle = getResources().getString(R.string.ic_operation_gsm_topup_text);

            new Navigator(new WeakReference<>((TransactionsHubActivity) getActivity())).navigate(
                    "cs//transactionsubhubview",
                    hubViewInitializationParameter);
        } else if (item.id == 231) {
            // A dynamic proxy implements PaymentPromiseService, and ServiceInvocationHandler,
            // bound to the current activity, carries out each method call. The subscribed callback
            // casts the result to the promise list output and navigates with it as the page model.
            final BaseActivity activity = (BaseActivity)getActivity();
            PaymentPromiseService paymentPromiseService = (PaymentPromiseService) Proxy.newProxyInstance(
                    PaymentPromiseService.class.getClassLoader(), new Class[]{PaymentPromiseService.class},
                    new ServiceInvocationHandler(activity));
            paymentPromiseService.getPaymentPromiseList(new BaseGsonInput()).subscribe(new ResultCallback() {
                @Override
                public final void onResult(Object object) {
                    PaymentPromiseOutput.PaymentPromiseListOutput outputmodel = (PaymentPromiseOutput.PaymentPromiseListOutput) object;
                    // Reads the host activity again when the result arrives instead of using the
                    // captured one, so navigation uses the activity attached at that time.
                    BaseActivity currentActivity = (BaseActivity) TransactionHubPaymentsFragment.this.getActivity();
                    new Navigator(new WeakReference<>(currentActivity)).navigate("cs//payments/paymentpromiselist", outputmodel);
                }
            });
        } else if (item.id == 250) {
            // Same proxy pattern. The QR collection entry service output becomes the model of the
            // QR collection entry page.
            final BaseActivity activity = (BaseActivity)getActivity();
            CollectionWithQRService serviceCalls = (CollectionWithQRService) Proxy.newProxyInstance(
                    CollectionWithQRService.class.getClassLoader(), new Class[]{CollectionWithQRService.class},
                    new ServiceInvocationHandler(activity));
            serviceCalls.callEntryService(new BaseGsonInput()).subscribe(new ResultCallback() {
                @Override
                public final void onResult(Object object) {
                    CollectionWithQREntryMobileOutput model =(CollectionWithQREntryMobileOutput)object;
                    BaseActivity currentActivity = (BaseActivity) TransactionHubPaymentsFragment.this.getActivity();
                    new Navigator(new WeakReference<>(currentActivity)).navigate("cs//qr/collection/entry", model);
                }
            });
        } else if (item.id == 237) {
            // Same proxy pattern, calling the secure sales SSO service.
            final BaseActivity activity = (BaseActivity) getActivity();
            SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(
                    SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class},
                    new ServiceInvocationHandler(activity));
            ssoRedirectService.callSecureSalesSSO(new BaseGsonInput()).subscribe(new ResultCallback() {

                @Override
                public final void onResult(Object object) {
                }
            });
        }
    }

    @Override
    public final void saveState() {
        // Saves the transaction hub page reference and this hub's title under the sub-menu keys of
        // the shared ParameterStore. hubParameters must already be set when this runs.
        ParameterStore.put("SUB_MENU_ITEM",
                new PageReference("cs//transactionhubview"));
        ParameterStore.put("SUB_MENU_TITLE",
                hubParameters.customPageTitle);
    }

    private static boolean isTurkTelekomTopUpActive() {
        // Any exception from the lookup, for example a null session, gives false, so building the
        // menu never fails on this flag.
        try {
            return SessionHolder.getInstance().session.isTurkTelekomPackageTopUpActive();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isSecureSalesActive() {
        // Same guard as above: a failed read of secureSalesActive leaves the secure sales entry
        // out.
        try {
            return SessionHolder.getInstance().session.secureSalesActive;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String getFragmentName() {
        // Returns a fixed literal, so the name stays the same even if the class is renamed.
        return "TransactionHubPaymentsFragment";
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }
}
