/*
 * Runs a contact page that switches among three fragments (connection-option details, a mailbox
 * list and a nearby ATM and branch finder) by hiding and showing them in transactions committed
 * with state loss allowed. Callbacks from the options and connection fragments drive the
 * switching. The finder first checks the GPS and then the network provider, offering the location
 * settings screen when one is off; with both on, it fetches units around the listener's last fix
 * through a logged-in or public service and passes them to the finder fragment. A location
 * listener made in onLayoutReady is paused and resumed with the page, and it triggers a refetch on
 * the first fix and whenever the device moves more than 50 metres. unitList is shared by
 * loadNearbyUnits, addUnitsFromOutput and openBranchFinder, which reuses a non-empty list instead
 * of fetching again.
 */
package com.solrotro.pfm.activity.fragmentmaster;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ContactUsInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.input.UnitInfoMobileInput;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.MapViewInitialServiceData;
import com.solrotro.maps.output.Unit;
import com.solrotro.maps.output.UnitInfoMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.GetInTouchConnectionOptionFragment;
import com.solrotro.pfm.fragments.GetInTouchFindATMFragment;
import com.solrotro.pfm.fragments.GetInTouchMailBoxFragment;
import com.solrotro.pfm.fragments.GetInTouchOptionsFragment;
import com.solrotro.pfm.fragments.MailBoxBaseListFragment;
import com.solrotro.pfm.output.mailbox.MailboxUnreadMessageCountMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.PublicUnitInfoService;
import app.core.UnitInfoService;
import app.core.UnreadMessageCountService;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.ViewUnbinder;

public class GetInTouchMasterFragmentActivity extends BaseAppStepActivity implements GetInTouchOptionsFragment.OnOptionsSelectedListener, GetInTouchConnectionOptionFragment.GetInTouchOptionListener, MailBoxBaseListFragment.MailBoxRemoveListener, LocationListenerImpl.LocationUpdateListener {

   /**
    * Unit type value that addUnitsFromOutput maps to a Branch; the match is case-sensitive, and
    * types other than this and TYPE_ATM are dropped.
    */
   private static final String TYPE_BRANCH = "branch";

   /**
    * Unit type value that addUnitsFromOutput maps to an Atm.
    */
   private static final String TYPE_ATM = "atm";

   /**
    * Tag of the header button registered in createContentView; onHeaderButtonClicked compares
    * against it, while the menu-item lookups use the same literal directly.
    */
   public static final String LOCATION_TAG = "LOCATION";

   /**
    * Assigned only by showCallOption, and createContentView and refreshMailboxCount dereference
    * it, so that callback has to run before either of them.
    */
   GetInTouchOptionsFragment optionsFragment;

   GetInTouchConnectionOptionFragment connectionOptionFragment;

   GetInTouchFindATMFragment findAtmFragment;

   /**
    * Looked up from the layout lazily in createContentView, onFirmActivitiesClicked or
    * showMailboxOption; onMailBoxRemove removes this fragment from the manager.
    */
   MailBoxBaseListFragment mailBoxFragment;

   /**
    * Copied from initParameters in applySavedData; FIND_ATM opens the finder first, and DEFAULT,
    * for a user not logged in by credit card, fills the contact info.
    */
   public ContactUsInitializationParameters.ContactUsInitializationType initializationType;

   public ContactUsInitializationParameters initParameters;

   /**
    * Re-read on each openBranchFinder call and again when the settings screen returns with request
    * code 0.
    */
   public boolean gpsEnabled;

   private ViewGroup contentView = null;

   /**
    * Holds the most recent transaction; each view switch begins a new one rather than reusing it.
    */
   FragmentTransaction transaction;

   /**
    * Last fix that triggered a unit fetch, used by onLocationUpdated to ignore moves of 50 metres
    * or less.
    */
   private Location lastLocation;

   private LocationManager locationManager;

   private LocationListenerImpl locationListener;

   /**
    * Null until a fetch returns at least one unit; each such fetch replaces the list rather than
    * appending to it.
    */
   private ArrayList<Unit> unitList = null;

   @Override
   public final boolean requiresSession() {
      return true;
   }

   @Override
   public final void applySavedData(BaseOutputBean previousPageSavedData, BaseOutputBean inputOutputBean) {
      // The input bean is cast without a check, so callers must pass
      // ContactUsInitializationParameters; the previous page's saved data is ignored.
      initParameters = (ContactUsInitializationParameters) inputOutputBean;
      initializationType = initParameters.initializationType;
   }

   @Override
   public final View createContentView() {
      // Inflated with no parent; the fragment lookups that follow use ids from this layout.
      contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.get_in_touch_main_fragment, null);

      // Looked up only while still null, so a fragment already set by showMailboxOption is kept.
      if (mailBoxFragment == null) {
         mailBoxFragment = (MailBoxBaseListFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_mailBox);
      }

      findAtmFragment = (GetInTouchFindATMFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_findATM);

      connectionOptionFragment = (GetInTouchConnectionOptionFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_option_detail_fragment);

      // register the location button in the header
      BaseActivity.HeaderButton locationButton = new BaseActivity.HeaderButton();
      locationButton.tag = "LOCATION";
      locationButton.iconResId = R.drawable.header_refresh_ds_default;
      // Keyed by the same literal as LOCATION_TAG, which findMenuItemByKey also uses to find the
      // matching menu item.
      headerButtons.put("LOCATION", locationButton);

      // Hidden at start; openBranchFinder makes it visible, and the other two view switches hide
      // it again.
      final MenuItem findMenuItemByKey = findMenuItemByKey("LOCATION");
      if (findMenuItemByKey != null) {
         findMenuItemByKey.setVisible(false);
      }

      // The start type picks the first view: FIND_ATM opens the finder and marks option 3,
      // anything else opens the connection details and marks option 1, and the adapter refresh
      // makes the options list rebind with the new selection.
      if (initializationType == ContactUsInitializationParameters.ContactUsInitializationType.FIND_ATM) {

         openBranchFinder();
         GetInTouchOptionsFragment fragment = optionsFragment;
         fragment.selectedOption = 3;
         if (fragment.recyclerView != null) {
            ((BaseRecyclerViewAdapter) fragment.recyclerView.getAdapter()).notifyDataSetChanged();
         }

      } else {

         onAdditionalInfoClicked();
         GetInTouchOptionsFragment fragment = optionsFragment;
         fragment.selectedOption = 1;
         if (fragment.recyclerView != null) {
            ((BaseRecyclerViewAdapter) fragment.recyclerView.getAdapter()).notifyDataSetChanged();
         }

      }
      return contentView;
   }

   @Override
   protected final void onHeaderButtonClicked(String tag) {
      super.onHeaderButtonClicked(tag);
      // Only the location button is handled here; it navigates to the ATM finder route with the
      // request code looked up for that same route.
      if (LOCATION_TAG.equals(tag)) {
         transaction = getSupportFragmentManager().beginTransaction();
         transaction.addToBackStack(null);
         new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//atmFinder", null, null, NavigationTarget.findRequestCode("cs//atmFinder"));
      }

   }

   @Override
   public final void initFromBundle(Bundle navigationInfo) {
      // Both flags are set before super so the values are in place while the base class
      // initialises from the bundle.
      needChangeKey = false;
      logonRequired = false;
      super.initFromBundle(navigationInfo);
   }

   @Override
   public final void onLayoutReady(Bundle navigationInfo) {
      super.onLayoutReady(navigationInfo);
      // An earlier listener is released before a new one is made, so a repeated layout pass does
      // not leave the old one registered.
      if (locationListener != null) {
         locationListener.release();
      }
      locationListener = new LocationListenerImpl(this);
   }

   @Override
   public final int getBackgroundResId() {
      return R.drawable.bg_v2_bar;
   }

   @Override
   public final LinearLayout onAdditionalInfoClicked() {
      final MenuItem findMenuItemByKey = findMenuItemByKey("LOCATION");
      if (findMenuItemByKey != null) {
         findMenuItemByKey.setVisible(false);
      }

      transaction = getSupportFragmentManager().beginTransaction();

      // The finder and mailbox may be absent, so each is hidden only when present; the connection
      // fragment is shown unconditionally.
      if (findAtmFragment != null) {
         transaction.hide(findAtmFragment);
      }
      if (mailBoxFragment != null) {
         transaction.hide(mailBoxFragment);
      }

      transaction.show(connectionOptionFragment);

      // Allowing state loss lets the switch commit even after the activity state has been saved,
      // at the cost of the change being lost if the activity is restored.
      transaction.commitAllowingStateLoss();
      // True only when a session, its user info and the credit-card login flag are all present.
      final boolean b = SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.loginTypeCreditCard;
      if (initializationType == ContactUsInitializationParameters.ContactUsInitializationType.DEFAULT && !b) {
         
         LinearLayout userInfo = connectionOptionFragment.fillContactInfo();
         return userInfo;
         
      }
      LinearLayout userInfo = connectionOptionFragment.hideSections();
      return userInfo;

   }

   @Override
   public final void onFirmActivitiesClicked() {

      final MenuItem findMenuItemByKey = findMenuItemByKey("LOCATION");
      if (findMenuItemByKey != null) {
         findMenuItemByKey.setVisible(false);
      }

      transaction = getSupportFragmentManager().beginTransaction();
      transaction.hide(connectionOptionFragment);

      if (findAtmFragment != null) {
         transaction.hide(findAtmFragment);
      }
      // When the mailbox has not been looked up yet, it is fetched and attached in the same
      // transaction before being shown.
      if (mailBoxFragment == null) {
         mailBoxFragment = (MailBoxBaseListFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_mailBox);
         transaction.attach(mailBoxFragment);
      }
      transaction.show(mailBoxFragment);
      transaction.commitAllowingStateLoss();
   }

   @Override
   public final void openBranchFinder() {

      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

      gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

      if (!gpsEnabled) {
         // Both dialogs open the settings screen with request code 0, which onActivityResult uses
         // to recheck GPS on return.
         final GTDialog dialog = showWarnOkCancelDialog(getResources().getString(R.string.warning), getResources().getString(R.string.gps_enable_message));
         dialog.buttonListener = new GTDialog.ButtonListener() {

            @Override
            public void onButtonClick(int which) {
               // Cancel only closes the dialog; OK closes it and opens the system location
               // settings.
               if (which == DialogInterface.BUTTON_NEGATIVE) {
                  dialog.dismiss();
               } else if (which == DialogInterface.BUTTON_POSITIVE) {
                  dialog.dismiss();
                  final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                  startActivityForResult(intent, 0);
               }

            }

         };
      }

      else if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
         final GTDialog dialog = showWarnOkCancelDialog(getResources().getString(R.string.warning), getResources().getString(R.string.network_provider_enable_message));
         dialog.buttonListener = new GTDialog.ButtonListener() {

            @Override
            public void onButtonClick(int which) {
               if (which == DialogInterface.BUTTON_NEGATIVE) {
                  dialog.dismiss();
               } else if (which == DialogInterface.BUTTON_POSITIVE) {
                  dialog.dismiss();
                  final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                  startActivityForResult(intent, 0);
               }

            }

         };
      }

      else if (!(unitList != null && unitList.size() > 0)) {
         loadNearbyUnits();
      } else {
         final Bundle args = new Bundle();
         args.putParcelableArrayList("unitList", unitList);
         findAtmFragment.updateUnits(unitList);
      }

      // Reached on every branch, so the finder and location item appear even while a settings
      // dialog is open.
      showLocationMenuItem();

      transaction = getSupportFragmentManager().beginTransaction();
      transaction.show(findAtmFragment);
      if (mailBoxFragment != null) {
         transaction.hide(mailBoxFragment);
      }
      transaction.hide(connectionOptionFragment);
      transaction.commitAllowingStateLoss();

   }

   private void showLocationMenuItem() {
      final MenuItem findMenuItemByKey = findMenuItemByKey("LOCATION");
      if (findMenuItemByKey != null) {
         findMenuItemByKey.setVisible(true);
      }

   }

   /**
    * Returns without a request when there is no listener or no last fix yet; otherwise it asks for
    * units near the fix and hands the result to the finder fragment.
    */
   private void loadNearbyUnits() {

      Location loc = null;
      if (locationListener != null) {
         loc = locationListener.getLastLocation();
      }

      if (loc != null) {
         // The search centre and the user position are both set from the same fix, with the fixed
         // type code and distance below.
         UnitInfoMobileInput input = new UnitInfoMobileInput();
         input.setLatitude(loc.getLatitude());
         input.setLongitude(loc.getLongitude());

         input.setUserLongitude(loc.getLongitude());
         input.setUserLatitude(loc.getLatitude());
         input.setUnitType("c");
         input.setDistance(2);

         // A session with user info selects the logged-in service; otherwise the public one is
         // used.
         boolean isLoginUser = !(SessionManager.instance == null || (SessionManager.instance.currentUserInfo == null));

         final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
         launcher.launchGson(input, isLoginUser ? new UnitInfoService() : new PublicUnitInfoService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean response) {
               // A null response or one of any other type is ignored.
               if ((response != null) && (response instanceof UnitInfoMobileOutput)) {
                  final UnitInfoMobileOutput output = (UnitInfoMobileOutput) response;
                  // A null or empty list keeps the previous unitList, and the fragment is updated
                  // with that previous value, which may still be null.
                  if (output.getUnitList() != null && output.getUnitList().size() > 0) {
                     unitList = new ArrayList<Unit>();
                     addUnitsFromOutput(output);
                  }
                  final Bundle args = new Bundle();
                  args.putParcelableArrayList("unitList", unitList);
                  findAtmFragment.updateUnits(unitList);
               }
            }
         }, new ServiceLauncher.ErrorCallback() {
            // Failures are swallowed, so the finder keeps whatever units it last received.
            @Override
            public void onError(ErrorOutput errorOutput) {
            }
         });

      }

   }

   /**
    * Turns each response entry into an Atm or Branch by copying its fields one by one and appends
    * it to unitList, which must already be non-null. Null entries and unmatched types are skipped;
    * for example, entries typed atm, branch and anything else add two units.
    */
   public final void addUnitsFromOutput(UnitInfoMobileOutput output) {

      for (int i = 0; i < output.getUnitList().size(); i++) {
         final MapViewInitialServiceData mapViewInitialServiceData = output.getUnitList().get(i);
         if (mapViewInitialServiceData != null) {
            final String unitType = mapViewInitialServiceData.unitType;
            if (TYPE_ATM.equals(unitType)) {

               Atm atm = new Atm();
               atm.setModel(mapViewInitialServiceData.model);
               atm.setHasEnv(mapViewInitialServiceData.hasEnv);
               atm.setHasCashPayment(mapViewInitialServiceData.hasCashPayment);
               atm.setHasUsdCashPayment(mapViewInitialServiceData.hasUsdCashPayment);
               atm.setOpenTime(mapViewInitialServiceData.openTime);
               atm.setCode(mapViewInitialServiceData.code);
               atm.setBranchCode(mapViewInitialServiceData.branchCode);
               atm.setHasUsd(mapViewInitialServiceData.hasUsd);
               atm.setCity(mapViewInitialServiceData.city);
               atm.setDistance(mapViewInitialServiceData.distance);
               atm.setCloseTime(mapViewInitialServiceData.closeTime);
               atm.setHasEur(mapViewInitialServiceData.hasEur);
               atm.setHasCoin(mapViewInitialServiceData.hasCoin);
               atm.setAddress(mapViewInitialServiceData.address);
               atm.setName(mapViewInitialServiceData.name);
               atm.setLongitude(mapViewInitialServiceData.longitude);
               atm.setLatitude(mapViewInitialServiceData.latitude);
               atm.setTown(mapViewInitialServiceData.town);
               atm.setHasGbp(mapViewInitialServiceData.hasGbp);
               atm.setFormattedDistance(mapViewInitialServiceData.formattedDistance);

               unitList.add(atm);

            } else if (TYPE_BRANCH.equals(unitType)) {

               final Branch branch = new Branch();

               branch.setFax(mapViewInitialServiceData.fax);
               branch.setAreaCode(mapViewInitialServiceData.areaCode);
               branch.setTownName(mapViewInitialServiceData.townName);
               branch.setCityName(mapViewInitialServiceData.cityName);
               branch.setCityCode(mapViewInitialServiceData.cityCode);
               branch.setAddress1(mapViewInitialServiceData.address1);
               branch.setAddress2(mapViewInitialServiceData.address2);
               branch.setAddress3(mapViewInitialServiceData.address3);
               branch.setCode(mapViewInitialServiceData.code);
               branch.setType(mapViewInitialServiceData.type);
               branch.setTownCode(mapViewInitialServiceData.townCode);
               branch.setDistance(mapViewInitialServiceData.distance);
               branch.setZipCode(mapViewInitialServiceData.zipCode);
               branch.setName(mapViewInitialServiceData.name);
               branch.setLongitude(mapViewInitialServiceData.longitude);
               branch.setLatitude(mapViewInitialServiceData.latitude);
               branch.setTelephone(mapViewInitialServiceData.telephone);
               branch.setOpenAfternoon(mapViewInitialServiceData.openAfternoon);
               branch.setAfternoonHours(mapViewInitialServiceData.afternoonHours);
               branch.setFormattedDistance(mapViewInitialServiceData.formattedDistance);

               unitList.add(branch);

            }
         }
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request code 0 comes from the settings screen that openBranchFinder opens, which is also
      // where locationManager was set. Only GPS is rechecked, and units load only when it is now
      // on.
      if (requestCode == 0) {
         gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
         if (gpsEnabled) {
            loadNearbyUnits();
         }
      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void hideMailboxOption() {
      // Sets a static counter shared with GetInTouchMailBoxFragment; onPageDestroy resets it to 0.
      GetInTouchMailBoxFragment.instanceCounter = 1;
   }

   @Override
   public final void showMailboxOption() {
      // Caches the mailbox fragment so later switches can show it or remove it.
      mailBoxFragment = (MailBoxBaseListFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_mailBox);
   }

   @Override
   public final void showCallOption() {
      // The only place optionsFragment is assigned.
      optionsFragment = (GetInTouchOptionsFragment) getSupportFragmentManager().findFragmentById(R.id.get_in_touch_options_fragment);
   }

   @Override
   public final void onMailBoxRemove() {
      transaction = getSupportFragmentManager().beginTransaction();
      // mailBoxFragment must be non-null when this runs.
      transaction.remove(mailBoxFragment);
      transaction.commitAllowingStateLoss();
   }

   @Override
   protected final void onPageDestroy() {
      // Unbinding errors are swallowed, so teardown always goes on to reset the counter and
      // release the listener.
      if (contentView != null) {
         try {
            if (contentView instanceof ViewGroup) {
               ViewUnbinder.unbind((ViewGroup) contentView);
            }
            ViewUnbinder.unbind(contentView);
         } catch (Throwable e) {            
         }
      }

      // Resets the shared static counter so the next page starts from zero.
      GetInTouchMailBoxFragment.instanceCounter = 0;

      if (locationListener != null) {
         locationListener.release();
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }

   @Override
   protected final void onPageResume() {
      // Updates restart and units are refetched each time the page resumes; loadNearbyUnits itself
      // skips the request when there is no fix.
      if (locationListener != null) {
         locationListener.resumeUpdates();
      }
      loadNearbyUnits();

      if (mailBoxFragment != null) {
         // Lets the mailbox list restore its own saved list state.
         mailBoxFragment.restoreListState();
      }
   }

   @Override
   protected final void onPagePause() {
      // Location updates stop while the page is paused; onPageResume restarts them.
      if (locationListener != null) {
         locationListener.removeUpdates();
      }
   }

   @Override
   public final void refreshMailboxCount() {
      final BaseGsonInput input = new BaseGsonInput();
      final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
      launcher.launchGson(input, new UnreadMessageCountService(), new ServiceLauncher.SuccessCallback() {

         @Override
         public void onSuccess(BaseOutputBean response) {
            final MailboxUnreadMessageCountMobileOutput out = (MailboxUnreadMessageCountMobileOutput) response;
            int unreadNumber = out.unreadMessageCount;
            GetInTouchOptionsFragment.mailboxCount = String.valueOf(unreadNumber);
            final GetInTouchOptionsFragment fragment = optionsFragment;
            GetInTouchOptionsFragment.mailboxCount = String.valueOf(unreadNumber);
            if (fragment.recyclerView != null) {
               ((BaseRecyclerViewAdapter) fragment.recyclerView.getAdapter()).notifyDataSetChanged();
            }
         }
      }, new ServiceLauncher.ErrorCallback() {

         @Override
         public void onError(ErrorOutput response) {

         }
      });

   }

   @Override
   public final FragmentActivity getContextForLocationListener2() {
      return this;
   }

   @Override
   public final void onLocationUpdated(Location location) {

      boolean performUpdate = false;
      if (lastLocation == null) {
         lastLocation = new Location(LocationManager.NETWORK_PROVIDER);
         lastLocation.set(location);

         lastLocation = location;
         performUpdate = true;
      } else if (Math.abs(lastLocation.distanceTo(location)) > 50) {
         lastLocation = location;
         performUpdate = true;
      }
      if (performUpdate) {
         loadNearbyUnits();
      }
   }
}
