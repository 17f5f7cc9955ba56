/*
 * Insurance applications hub page: it lists insurance products and opens the matching flow for
 * each tapped item. For corporate users with the dynamic applications menu enabled, both the list
 * and the tap handling go to the shared DynamicApplicationsMenuUtils instance. Otherwise read()
 * builds a fixed list from remote flags and server-configured items, and write() switches on the
 * tapped item's string id. Each id starts either a ServiceLauncher request, whose reply goes to
 * the callback classes ($2, $5 and others), a static helper, or a direct page open. onCreate sets
 * the dynamic-menu flag before either method runs.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.corporate.dynamicmenu.DynamicApplicationsMenuUtils;
import com.solrotro.pfm.activity.corporate.dynamicmenu.output.ApplicationsMenuParameter;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.insurance.personalaccidentinsurance.PersonalAccidentInsuranceEntryInput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.ActionBasedNotificationContent;
import o.ClearCartAttributes;
import o.ComponentTrackingAttributeNames;
import o.RegularGoldSavingConfirmInput;
import o.createQuery;
import o.getChannelIdForNotification;
import o.onEnteredHiddenState;
import o.performStop;
import o.putValue;
import o.setAlignmentMode;
import o.setFlags;
import o.setProductDescription;

public class TransactionHubInsuranceApplicationsFragment extends TransactionHubBaseFragment
{
    /**
     * Set once in onCreate from the remote settings and read by both read() and write(). A setting
     * that changes later takes effect only when the fragment is recreated.
     */
    private boolean isCorporateDynamicMenuActive;
    
    public TransactionHubInsuranceApplicationsFragment() {
        super();
        this.isCorporateDynamicMenuActive = false;
    }
    
    /**
     * Stores the view parameters under the same argument key that the other hub fragments use.
     */
    public static TransactionHubInsuranceApplicationsFragment MediaBrowserCompat$CustomActionResultReceiver(final TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
        final TransactionHubInsuranceApplicationsFragment transactionHubInsuranceApplicationsFragment = new TransactionHubInsuranceApplicationsFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
        transactionHubInsuranceApplicationsFragment.setArguments(arguments);
        return transactionHubInsuranceApplicationsFragment;
    }
    
    @Override
    public final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> read() {
        final ArrayList<TransactionHubBaseFragment.RemoteActionCompatParcelizer> list = new ArrayList<>();
        // In dynamic-menu mode the menu utility builds the whole list, and none of the fixed items
        // below are added.
        if (this.isCorporateDynamicMenuActive) {
            // Creates the shared menu utility on first use. The second lookup below repeats the
            // same check before reading it again.
            if (DynamicApplicationsMenuUtils.IconCompatParcelizer() == null) {
                DynamicApplicationsMenuUtils.read(new DynamicApplicationsMenuUtils());
            }
            final DynamicApplicationsMenuUtils instance = DynamicApplicationsMenuUtils.IconCompatParcelizer();
            RegularGoldSavingConfirmInput.checkNotNull(instance);
            if (DynamicApplicationsMenuUtils.IconCompatParcelizer() == null) {
                DynamicApplicationsMenuUtils.read(new DynamicApplicationsMenuUtils());
            }
            final DynamicApplicationsMenuUtils instance2 = DynamicApplicationsMenuUtils.IconCompatParcelizer();
            RegularGoldSavingConfirmInput.checkNotNull(instance2);
            // Passes the utility's own RemoteActionCompatParcelizer_3 field as the menu source.
            return instance.RemoteActionCompatParcelizer(this, instance2.RemoteActionCompatParcelizer_3);
        }
        // The two server-configured items are shown only to non-corporate users, and each appears
        // only when the parameter list has an entry for its hub type. They take their title and
        // badge from the server item, and their tap handlers (ComponentTrackingAttributeNames,
        // putValue) are attached to the item itself rather than going through the switch in
        // write().
        if (!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
            }
            final setProductDescription parameters = setProductDescription.read();
            RegularGoldSavingConfirmInput.checkNotNull(parameters);
            final TransactionHubArkParameterListMobileItem item = parameters.RemoteActionCompatParcelizer(DynamicTransactionHubType.INSURANCE_COMPLEMENTARY_HEALTH);
            if (item != null) {
                list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(item.getButtonTitle(), item.isButtonNewBadgeVisible(), new ComponentTrackingAttributeNames(this)));
            }
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
            }
            final setProductDescription parameters2 = setProductDescription.read();
            RegularGoldSavingConfirmInput.checkNotNull(parameters2);
            final TransactionHubArkParameterListMobileItem item2 = parameters2.RemoteActionCompatParcelizer(DynamicTransactionHubType.INSURANCE_DIGITAL_PROTECTION);
            if (item2 != null) {
                list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(item2.getButtonTitle(), item2.isButtonNewBadgeVisible(), new putValue(this)));
            }
        }
        // Each of the next three items depends on its own remote flag. For example, a
        // non-corporate user with every flag on and both server items present sees 8 entries,
        // while a corporate user with every flag off sees 3.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isHomeInsuranceActive()) {
            list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.title_home_insurance_application, 0, 290, true));
        }
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isPersonalAccidentInsuranceActive()) {
            list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.title_personal_accident_insurance_application, 0, 239));
        }
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.daskActive) {
            list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.dask_insurance_title, 0, 235));
        }
        // Saving, traffic and travel-health insurance are added in every non-dynamic case, in this
        // order, at the end of the list.
        list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.activity_title_saving_insurance, 0, 119));
        list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.traffic_insurance_title, 0, 211));
        list.add(new TransactionHubBaseFragment.RemoteActionCompatParcelizer(R.string.title_travel_health_insurance_application, 0, 120));
        return list;
    }
    
    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubInsuranceApplicationsFragment";
    }
    
    @Override
    public final void write(final TransactionHubBaseFragment.RemoteActionCompatParcelizer hubItem) {
        if (this.isCorporateDynamicMenuActive) {
            if (DynamicApplicationsMenuUtils.IconCompatParcelizer() == null) {
                DynamicApplicationsMenuUtils.read(new DynamicApplicationsMenuUtils());
            }
            final DynamicApplicationsMenuUtils instance = DynamicApplicationsMenuUtils.IconCompatParcelizer();
            RegularGoldSavingConfirmInput.checkNotNull(instance);
            // Looks up the tapped item's fromMediaItem under the corporate insurance menu key.
            final ApplicationsMenuParameter menuParameter = instance.read(hubItem.fromMediaItem, "MOBILE_MENU_CORP_INSURANCE_APPLICATION");
            // In effect, only a known item whose redirect type is not NATIVEPAGE is opened by the
            // menu utility. Native pages and unknown items fall through to the switch below.
            if (menuParameter != null && (menuParameter == null || !menuParameter.getRedirectType().equals(DynamicApplicationsMenuUtils.PageType.NATIVEPAGE.getValue())) && this.isCorporateDynamicMenuActive) {
                if (DynamicApplicationsMenuUtils.IconCompatParcelizer() == null) {
                    DynamicApplicationsMenuUtils.read(new DynamicApplicationsMenuUtils());
                }
                final DynamicApplicationsMenuUtils instance2 = DynamicApplicationsMenuUtils.IconCompatParcelizer();
                RegularGoldSavingConfirmInput.checkNotNull(instance2);
                final FragmentActivity activity = this.getActivity();
                if (DynamicApplicationsMenuUtils.IconCompatParcelizer() == null) {
                    DynamicApplicationsMenuUtils.read(new DynamicApplicationsMenuUtils());
                }
                RegularGoldSavingConfirmInput.checkNotNull(DynamicApplicationsMenuUtils.IconCompatParcelizer());
                // The redirect type is converted by DynamicApplicationsMenuUtils.write before the
                // utility opens the target.
                instance2.MediaBrowserCompat$CustomActionResultReceiver(activity, menuParameter, DynamicApplicationsMenuUtils.write(menuParameter.getRedirectType()));
                return;
            }
        }
        switch (hubItem.MediaBrowserCompat$ItemReceiver) {
            case R.string.title_home_insurance_application: {
                // Sends an empty input with default error handling, and ClearCartAttributes
                // receives the reply.
                new ServiceLauncher(new WeakReference<>((BaseActivity)this.getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new onEnteredHiddenState(), new ClearCartAttributes(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            case R.string.title_personal_accident_insurance_application: {
                // Starts the two-step personal-accident flow: $5 gets the entry reply and then
                // requests a customer token.
                new ServiceLauncher(new WeakReference<>((BaseActivity)this.getActivity())).MediaBrowserCompat$CustomActionResultReceiver(new PersonalAccidentInsuranceEntryInput(), new setFlags(), new TransactionHubInsuranceApplicationsFragment$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            case R.string.activity_title_saving_insurance: {
                // Sends no input, and $2 chooses between the offer list and step 1 from the reply.
                new ServiceLauncher(new WeakReference<>((BaseActivity)this.getActivity())).MediaBrowserCompat$CustomActionResultReceiver(null, new createQuery(), new TransactionHubInsuranceApplicationsFragment$2(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                return;
            }
            case R.string.traffic_insurance_title: {
                ActionBasedNotificationContent.IconCompatParcelizer((BaseActivity)this.getActivity());
                return;
            }
            case R.string.dask_insurance_title: {
                getChannelIdForNotification.IconCompatParcelizer((BaseActivity)this.getActivity());
                return;
            }
            case R.string.title_travel_health_insurance_application: {
                new setAlignmentMode(new WeakReference<>((BaseActivity)this.getActivity())).IconCompatParcelizer("cs//appl/insurance/travelhealth/identity");
                return;
            }
            // Ids that match no case, such as those of the server-configured items, do nothing
            // here.
            default: {}
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the base fragment calls read() or write(), which both branch on this
        // flag.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.isCorporateDynamicApplicationsMenuActive()) {
            this.isCorporateDynamicMenuActive = true;
        }
        this.MediaBrowserCompat$MediaItem = false;
    }
}
