/*
 * Builds and drives the application-tracking screen of the transaction hub. read() picks the
 * entries from flags on performStop.write(), with one set for corporate users and a longer one
 * otherwise. onCreateView passes that list to an IconCompatParcelizer adapter, and write(...)
 * handles a tapped entry by comparing its resource id and opening a path or an SSO call. For
 * non-corporate users, onViewCreated also asks a service whether to show a separate information
 * banner with a details link. Several steps lazily register a setProductDescription instance on
 * first use and then read it back.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.dcs.ProductSelectionInformationView;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointTransactionActivationOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.AppConnectEventDispatchJobService;
import o.AppConnectEventManager;
import o.AppConnectEventManagerProvider;
import o.RegularGoldSavingConfirmInput;
import o.addEvent;
import o.onRemoteUnheld;
import o.pack;
import o.performStop;
import o.putTax;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;
import o.setProductDescription;

/**
 * This fragment is the navigation point for the application tracking services of the transaction hub.
 */
public class TransactionHubApplicationTrackingFragment extends TransactionHubBaseFragment {

    /**
     * Container of the banner; it and applicationTrackingView are made visible only by the service
     * callback in onViewCreated, so otherwise they keep whatever visibility the layout gives them.
     */
    LinearLayout applicationTrackingParent;

    ProductSelectionInformationView applicationTrackingView;

    /**
     * Factory that stores the hub parameters in the fragment arguments. The key
     * "HubViewInitializationParameters" must match the key used wherever these arguments are read
     * back.
     */
    public static TransactionHubApplicationTrackingFragment newInstance(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {

        TransactionHubApplicationTrackingFragment transactionHubApplicationTrackingFragment = new TransactionHubApplicationTrackingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubApplicationTrackingFragment.setArguments(bundle);
        return transactionHubApplicationTrackingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Sets the inherited flag during creation, so it is already true before any view is built.
        MediaBrowserCompat$MediaItem = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root is not attached here and the framework attaches
        // it after this method returns.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_application_tracking_view, null);

        applicationTrackingParent = (LinearLayout) AppConnectInternal.findViewById(rootView, R.id.dcs_application_tracking_parent);
        applicationTrackingView = (ProductSelectionInformationView) AppConnectInternal.findViewById(rootView, R.id.dcs_application_tracking);

        // Fills the inherited RecyclerView field, which the rest of the hub code uses for the
        // entry list.
        write = (RecyclerView) AppConnectInternal.findViewById(rootView, R.id.transactionHubRecyclerView);

        write.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the list from read() once, at view creation, so later flag changes
        // only show after the view is rebuilt.
        write.setAdapter(new IconCompatParcelizer(read()));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner is only considered for non-corporate users; for corporate users this method
        // does nothing beyond the super call.
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            // The three texts are resolved up front into final locals so the anonymous callback
            // below can capture them.
            final String title = getResources().getString(R.string.dcs_application_tracking_track_single_application);
            final String subtitle = getResources().getString(R.string.dcs_application_tracking_track_single_application_subtitle);
            final String seeDetails = getResources().getString(R.string.dcs_application_tracking_see_details);

            // The launcher holds the activity through a WeakReference, so the pending request does
            // not keep the activity strongly referenced.
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(((BaseActivity) getActivity())));
            serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new onRemoteUnheld(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    // The cast assumes this request always returns a
                    // DigitalCrossSellingJointTransactionActivationOutput; any other output type
                    // throws ClassCastException here.
                    DigitalCrossSellingJointTransactionActivationOutput digitalCrossSellingJointTransactionActivationOutput = (DigitalCrossSellingJointTransactionActivationOutput) baseOutputBean;
                    // The banner is shown only when the output is not marked hidden. If it is
                    // hidden, nothing is changed and both views keep their layout visibility.
                    if (!digitalCrossSellingJointTransactionActivationOutput.getHidden()) {
                        applicationTrackingParent.setVisibility(View.VISIBLE);
                        applicationTrackingView.setVisibility(View.VISIBLE);
                        applicationTrackingView.setTitleText(title);
                        applicationTrackingView.setVisibilityExplanationTwoText(View.VISIBLE);
                        applicationTrackingView.setExplanationTwoText(subtitle);
                        applicationTrackingView.setImage(R.drawable.dcs_icon_info_grey);
                        applicationTrackingView.setEditLinkText(seeDetails);

                        applicationTrackingView.setOnClickListenerProductEditLink(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records the click before navigating, so the event is logged even
                                // if the navigation that follows fails.
                                AppConnectInternal.collectButtonClickEvent(v);
                                setAlignmentMode enumHandler = new setAlignmentMode(new WeakReference(getActivity()));
                                // Opens the application-tracking path through setAlignmentMode,
                                // the same mechanism write(...) uses for the fixed entries.
                                enumHandler.write("cs//appl/digitalcrossselling/application/tracking", null, true);
                            }
                        });
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the activity title on each resume, so the hub title comes back after returning
        // from a screen that changed it. The same value is registered as SUB_MENU_TITLE in
        // RemoteActionCompatParcelizer().
        getActivity().setTitle(onReceiveResult.customPageTitle);

    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        // Entries appear in the order they are added, and that order is what the adapter shows.
        ArrayList<RemoteActionCompatParcelizer> remoteActionCompatParcelizerList = new ArrayList<RemoteActionCompatParcelizer>();
        // Corporate users get only the flag-gated entries. The else branch always adds four fixed
        // entries as well: card application, card limit, standby credit and pension operations.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {

            // Limit Application Tracking
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.limitApplicationActive) {
                // If no setProductDescription instance is registered yet, a new one is stored and
                // then read back. checkNotNull guards the reread value before use.
                setProductDescription accountProductDescriptionPaymentRelatedServices = setProductDescription.read();
                if (accountProductDescriptionPaymentRelatedServices == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription = setProductDescription.read();
                RegularGoldSavingConfirmInput.checkNotNull(productDescription);
                // The limit entry is driven by data: its title and badge come from the item
                // returned for LIMIT_APPLICATION_TRACKING, and when no item comes back the entry
                // is skipped.
                TransactionHubArkParameterListMobileItem transactionHubArkParameterListMobileItem1 = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.LIMIT_APPLICATION_TRACKING);
                if (transactionHubArkParameterListMobileItem1 != null) {
                    // Entries built from an item carry their own handler object created with this
                    // fragment and the item. Their taps do not depend on the resource-id checks in
                    // write(...).
                    remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(transactionHubArkParameterListMobileItem1.getButtonTitle(), transactionHubArkParameterListMobileItem1.isButtonNewBadgeVisible(),
                            new AppConnectEventManagerProvider(this, transactionHubArkParameterListMobileItem1)));
                }
            }

            // Added only when the flag is set and
            // performStop.MediaBrowserCompat$CustomActionResultReceiver() returns false. The
            // corporate branch passes an extra false argument that the non-corporate branch leaves
            // out.
            if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.memberMerchantApplicationTrackingEnabled) {
                remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_member_merchant_application_tracking, 0, 238, false));
            }

            if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.financialDataTransferActive) {
                remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_financial_data_transfer, 0, 292, true));
            }

            // Cheque Book Application
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.chequeBookApplicationActive) {
                setProductDescription accountProductDescriptionPaymentRelatedServices = setProductDescription.read();
                if (accountProductDescriptionPaymentRelatedServices == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription = setProductDescription.read();
                RegularGoldSavingConfirmInput.checkNotNull(productDescription);
                TransactionHubArkParameterListMobileItem transactionHubArkParameterListMobileItem1 = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.CHEQUE_BOOK_APPLICATION_TRACKING);
                if (transactionHubArkParameterListMobileItem1 != null) {
                    remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(transactionHubArkParameterListMobileItem1.getButtonTitle(), transactionHubArkParameterListMobileItem1.isButtonNewBadgeVisible(),
                            new AppConnectEventDispatchJobService(this, transactionHubArkParameterListMobileItem1)));

                }
            }
        } else {

            // Limit Application Tracking
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.limitApplicationActive) {
                // Non-corporate copy of the limit entry. It differs from the corporate one only in
                // the handler class (addEvent).
                setProductDescription accountProductDescriptionPaymentRelatedServices = setProductDescription.read();
                if (accountProductDescriptionPaymentRelatedServices == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription = setProductDescription.read();
                RegularGoldSavingConfirmInput.checkNotNull(productDescription);
                TransactionHubArkParameterListMobileItem transactionHubArkParameterListMobileItem1 = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.LIMIT_APPLICATION_TRACKING);
                if (transactionHubArkParameterListMobileItem1 != null) {
                    remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(transactionHubArkParameterListMobileItem1.getButtonTitle(), transactionHubArkParameterListMobileItem1.isButtonNewBadgeVisible(),
                            new addEvent(this, transactionHubArkParameterListMobileItem1)));
                }
            }

            // Fixed entries built from a string resource id. write(...) matches a tap against
            // these same ids, so the id must stay the same in both places.
            remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_card_application_track, 0, 138));// Card Application Track

            //Kredi kartı Limit artırım
            remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.card_limit_tracking, 0, 208));//Card Limit Track

            remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_standby_credit_application_tracking_search_Nw, 0, 113));// Standby Credit Application Tracking NW
            remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_pension_operations_application_tracking, 0, 343));// Pension Operations Application Tracking

            // Non-corporate member merchant entry, built with the three-argument constructor.
            if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.memberMerchantApplicationTrackingEnabled) {
                remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_member_merchant_application_tracking, 0, 238));
            }

            if (!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.financialDataTransferActive) {
                remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(R.string.activity_title_financial_data_transfer, 0, 292, true));
            }

            // Cheque Book Application
            if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.chequeBookApplicationActive) {
                setProductDescription accountProductDescriptionPaymentRelatedServices = setProductDescription.read();
                if (accountProductDescriptionPaymentRelatedServices == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription = setProductDescription.read();
                RegularGoldSavingConfirmInput.checkNotNull(productDescription);
                // Non-corporate cheque book lookup. Its tap handler is an AppConnectEventManager
                // instead of the corporate AppConnectEventDispatchJobService.
                TransactionHubArkParameterListMobileItem transactionHubArkParameterListMobileItem1 = productDescription.RemoteActionCompatParcelizer(DynamicTransactionHubType.CHEQUE_BOOK_APPLICATION_TRACKING);
                if (transactionHubArkParameterListMobileItem1 != null) {
                    remoteActionCompatParcelizerList.add(new RemoteActionCompatParcelizer(transactionHubArkParameterListMobileItem1.getButtonTitle(), transactionHubArkParameterListMobileItem1.isButtonNewBadgeVisible(),
                            new AppConnectEventManager(this, transactionHubArkParameterListMobileItem1)));

                }
            }
        }
        return remoteActionCompatParcelizerList;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        // csPath is set only in the branches that navigate by path. An id that matches no branch
        // does nothing.
        String csPath = null;
        // The tapped entry's MediaBrowserCompat$ItemReceiver is compared with each fixed resource
        // id in turn. For example, an entry built from R.string.card_limit_tracking takes the
        // second branch and opens "cs//appl/cardlimittrack".
        if (R.string.activity_title_card_application_track == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            // Card application tracking goes through putTax.IconCompatParcelizer with the
            // activity, not through a path handler; csPath is still null when it is passed.
            putTax.IconCompatParcelizer(getActivity(), csPath, null);
        } else if (R.string.card_limit_tracking == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            csPath = "cs//appl/cardlimittrack";
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // Each path branch builds a new setAlignmentMode over a weak activity reference and
            // calls write with the path, null and true, the same call used by the banner link.
            setAlignmentMode activityResultHandler = new setAlignmentMode(new WeakReference<>(baseActivity));
            activityResultHandler.write(csPath, null, true);
        } else if (R.string.activity_title_standby_credit_application_tracking_search_Nw == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            csPath = "cs//appl/standbycreditapplicationtrackingnw/search";
            BaseActivity baseActivity = (BaseActivity) getActivity();
            setAlignmentMode activityResultHandler = new setAlignmentMode(new WeakReference<>(baseActivity));
            activityResultHandler.write(csPath, null, true);
        } else if (R.string.activity_title_pension_operations_application_tracking == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            csPath = "cs//acandpr/pensionoperations/applicationtracking";
            BaseActivity baseActivity = (BaseActivity) getActivity();
            setAlignmentMode activityResultHandler = new setAlignmentMode(new WeakReference<>(baseActivity));
            activityResultHandler.write(csPath, null, true);
        } else if (R.string.activity_title_member_merchant_application_tracking == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity = ((BaseActivity) TransactionHubApplicationTrackingFragment.this.getActivity());
            // A dynamic proxy implements SsoRedirectService, so every interface call is routed to
            // the setCallbackParameters invocation handler created with the current activity.
            SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters(baseActivity));
            // The result callback ignores its output; any visible effect of the SSO request comes
            // from the proxy's handler side.
            ssoRedirectService.callMemberMerchantApplicationTrackingSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object output) {
                }
            });

        } else if (R.string.activity_title_financial_data_transfer == remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver) {
            BaseActivity baseActivity = ((BaseActivity) TransactionHubApplicationTrackingFragment.this.getActivity());
            // Same proxy setup as the member merchant branch, here calling the financial data
            // transfer SSO method.
            SsoRedirectService ssoRedirectService = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters(baseActivity));
            ssoRedirectService.callFinancialDataTransferSSO(new BaseGsonInput()).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public final void MediaBrowserCompat$CustomActionResultReceiver(Object output) {
                }
            });

        }


    }

    // Registers the sub menu item and title of this hub view
    @Override
    public final void RemoteActionCompatParcelizer() {
        // Registers this hub's path and title under the SUB_MENU_ITEM and SUB_MENU_TITLE keys
        // through setExitTransition.read.
        setExitTransition.read("SUB_MENU_ITEM", new pack("cs//transactionhubview"));
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    // Sends an application tracking event for the given screen and entity
    public final void trackEvent(String screenName, String entityId) {
        // Same lazy register-then-read steps as in read(). The local is reassigned from a second
        // read() after a new instance may have been stored.
        setProductDescription descProductApplicationTracking = setProductDescription.read();
        if (descProductApplicationTracking == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        descProductApplicationTracking = setProductDescription.read();

        RegularGoldSavingConfirmInput.checkNotNull(descProductApplicationTracking);
        // Passes the activity, the caller's screen name, the fixed "ApplicationTracking" label and
        // the entity id; the two middle arguments are null.
        descProductApplicationTracking.write(((BaseActivity) getActivity()), screenName, "ApplicationTracking", null, null, entityId);
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns a fixed name equal to the simple class name; it will not follow a rename of the
        // class.
        return "TransactionHubApplicationTrackingFragment";
    }

}
