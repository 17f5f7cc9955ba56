/*
 * Activity that shows the dashboard product cards and, when the virtual assistant is enabled, an
 * assistant header whose layout follows a LiveData state. read(BaseOutputBean, BaseOutputBean)
 * stores the card output and page name. RemoteActionCompatParcelizer(Bundle) creates the view
 * models and registers five broadcast receivers. isPlayable inflates and wires the views, and
 * IconCompatParcelizer(Bundle) then attaches click handlers, resolves the navigation target and
 * starts the device data timer; each step reads fields an earlier one set, so the order matters.
 * u_ and t_ start and cancel per-visit work such as delayed runnables, card refreshes and location
 * calls, T_ stops the location listener, the timer and the receivers, and many interface methods
 * forward to the card view at the pager's current position.
 */
package com.solrotro.pfm.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.UserProfileCommonInfo;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ProfileInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.ViewPagerWithIndicator;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.util.LifecycleSafeHandler;
import com.solrotro.cepsubesi.widget.NotificationView;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.mobilebanking.dashboard.data.model.DashboardUgiStates;
import com.solrotro.mobilebanking.smartassistance.data.model.input.GatewayMobileInput;
import com.solrotro.mobilebanking.smartassistance.data.model.output.GatewayMobileOutput;
import com.solrotro.mobilebanking.smartassistance.data.model.output.NavigationResponse;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UGIOpeningType;
import com.solrotro.mobilebanking.smartassistance.data.model.output.UGIPageInput;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.output.dashboard.DashboardRefreshCardsMobileOutput;
import com.solrotro.output.offers.GenericSalesDtyImageType;
import com.solrotro.output.offers.GenericSalesDtyTypeEnum;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.fragments.CardsHubFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubBaseFragment;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.dashboard.DashboardProductCardMobileInput;
import com.solrotro.pfm.input.dashboard.ProfilePhotoTimestampInput;
import com.solrotro.pfm.input.devicedatacollection.MobileDeviceDataCollectionFeedMobileInput;
import com.solrotro.pfm.input.moneytransfers.corp.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.dashboard.ProfilePhotoOutput;
import com.solrotro.pfm.output.notification.NotificationCountOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.services.ugi.GatewayServices;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.widget.AbstractUserCardView;
import com.solrotro.widget.DashboardCardsWidget;
import com.solrotro.widget.DashboardViewPagerWithPosition;
import com.solrotro.widget.modaldialog.ModalDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import o.$AutoValue_ChannelMessage;
import o.$AutoValue_TemplateDefinition;
import o.APMRecordRoomDao;
import o.ActionBasedJobInfoRoomDao;
import o.AppConnectCrashReporting;
import o.AutoValue_Channel;
import o.AutoValue_ChannelMessage;
import o.AutoValue_TemplateDefinition;
import o.Channel;
import o.Channel$ChannelType;
import o.ComponentDefinition$ComponentType;
import o.EventNameStartsWithRule;
import o.EventNameWhitespaceRule;
import o.FragmentManager$LaunchedFragmentInfo;
import o.GeolocationContainer$Keys;
import o.GeolocationHandler;
import o.GoalDataDBI;
import o.IVideo$IExternalCameraConfig;
import o.InAppMessageBroadcastModel;
import o.LiveDataUtils;
import o.LoggerLevel;
import o.RegularGoldSavingConfirmInput;
import o.RetentionPolicy;
import o.ServerMessageHandler;
import o.ShutterSpeed;
import o.TemplateDefinition;
import o.TicketCancellationInsuranceEntry1Activity;
import o.UriValidator;
import o.WebTarget$sendPostMessage$1;
import o.WebViewReaction;
import o.WorkQuery;
import o.addPartnerParameter;
import o.buildPreinstallSdkClickPackage;
import o.channelMessage;
import o.channelName;
import o.checkContext;
import o.createNewMenuItem;
import o.flagActionItems;
import o.getBottomRight;
import o.getNanoTime;
import o.getNavigationIcon;
import o.getNextLocationOffset;
import o.getPackageManager;
import o.getRecycledViewPool;
import o.getRequiredConverters;
import o.getTopLeft;
import o.goalRoomDao;
import o.insertAll;
import o.measureNullChild;
import o.nativeLink;
import o.nextJobSchedulerIdWithRange;
import o.onClick;
import o.onInstallReferrerSetupFinished;
import o.parseResponse;
import o.performDestroy;
import o.performPictureInPictureModeChanged;
import o.performSaveInstanceState;
import o.performStop;
import o.resetSessionAttributes;
import o.setAlignmentMode;
import o.setArguments;
import o.setAutocaptureMode;
import o.setBottomLeft;
import o.setBottomRight;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setErrorMessage;
import o.setExitTransition;
import o.setHeaderView;
import o.setLoadingLayoutId;
import o.setReferrer;
import o.setRequestPayloadSize;
import o.setShowDividers;
import o.stamp;
import o.startCapture;
import o.tag;
import o.tryDispatchImmediately;
import o.webLink;

/**
 * Implements several listener interfaces so the location listener, card fragments and cards hub
 * can call back into the activity. Most card callbacks below take the child at the pager's current
 * item and cast it to AbstractUserCardView, so that child must exist when they are called.
 */
public class DashboardProductCardsActivity extends BaseActivity implements LocationListenerImpl.LocationUpdateListener, tryDispatchImmediately, performPictureInPictureModeChanged.write, performPictureInPictureModeChanged.CustomActionResultReceiver, FragmentManager$LaunchedFragmentInfo, CardsHubFragment.RemoteActionCompatParcelizer, CardsHubFragment.write {
    /**
     * Log tag used for the unexpected-state warning in onUgiStateChanged.
     */
    private static final String TAG = DashboardProductCardsActivity.class.getName();
    /**
     * Read once when the class loads; the static MediaSessionCompat$QueueItem() accessor, which
     * the broadcast receivers call, hands it out.
     */
    private static final goalRoomDao GOAL_ROOM_DAO = goalRoomDao.read;
    /**
     * View model whose LiveData fields drive the assistant header. It stays null until
     * RemoteActionCompatParcelizer(Bundle) creates it, and isPlayable, updateSystemUiVisibility
     * and showClusterChangeFtu dereference it, so that method must run first.
     */
    public getBottomRight MediaBrowserCompat$MediaItem = null;
    /**
     * Title used for page tracking in onResume and returned by h_. read(BaseOutputBean,
     * BaseOutputBean) picks it from the product type, and isPlayable then sets it to the dashboard
     * title again.
     */
    private String pageName;
    /**
     * Card widget taken from the binding in isPlayable; the card callbacks reach the current card
     * through its pager.
     */
    DashboardCardsWidget MediaDescriptionCompat;
    /**
     * Dialog reference that other classes set through the static
     * IconCompatParcelizer(DashboardProductCardsActivity, ModalDialog) accessor.
     */
    ModalDialog MediaSessionCompat$QueueItem;
    /**
     * Handler created in u_ for the 400 ms delayed runnable; it is kept in a field so t_ can
     * remove its pending callbacks.
     */
    public Handler fromMediaItem;
    /**
     * The short and long header texts start as string resources in
     * RemoteActionCompatParcelizer(Bundle), and loadGatewayMessages replaces them with the gateway
     * messages. onUgiStateChanged puts one of them into the header text view, depending on the
     * state.
     */
    private CharSequence ugiShortInfo;
    private CharSequence ugiLongInfo;
    /**
     * Latest fix from RemoteActionCompatParcelizer(Location); the device data payload adds
     * provider and coordinates only when it is non-null.
     */
    private Location lastLocation;
    public NotificationView isBrowsable;
    /**
     * Created near the end of IconCompatParcelizer(Bundle); the other methods that use it check it
     * for null first.
     */
    private LocationListenerImpl locationListener;
    /**
     * View binding inflated in isPlayable; its root view is what isPlayable returns.
     */
    private parseResponse binding;
    /**
     * Card output taken from the initialization parameters; isPlayable wraps it in a one-element
     * list for the widget's first setup.
     */
    private DashboardProductCardMobileOutput productCardOutput;
    private Bitmap profilePhoto;
    private ImageView profilePhotoView;
    private ImageView searchIcon;
    private DashboardInitializationParameters initializationParameters;
    /**
     * Cached system UI flags. updateSystemUiVisibility rebuilds the decor flags from this value
     * and stores the result back, and the state handlers OR in or mask out bit 8192 on top of it.
     */
    private int systemUiVisibility = 0;
    /**
     * Runs for 3000 ms with 1000 ms ticks, so onTick fires a few times and does nothing, and
     * onFinish runs once about three seconds after start(). IconCompatParcelizer(Bundle) starts it
     * only when dataCollectionServiceCalled is false, and T_ cancels it.
     */
    private CountDownTimer dataCollectionTimer = new CountDownTimer(3000L, 1000L) {

        @Override
        public final void onTick(long j) {
        }

        @Override
        public final void onFinish() {
            DashboardProductCardsActivity dashboardProductCardsActivity = DashboardProductCardsActivity.this;
            // The flag is set before collection starts, so even if collection throws, a later
            // state save records the service as called and a recreated activity does not start the
            // timer again.
            synchronized (dashboardProductCardsActivity) {
                try {
                    dashboardProductCardsActivity.dataCollectionServiceCalled = true;
                    // Starts collection with the getDescription callback, which builds and sends
                    // the feed request once the device data arrives.
                    setReferrer.IconCompatParcelizer(dashboardProductCardsActivity.getDescription);
                } catch (Exception unused) {
                    // Failures are swallowed; the debug line is written only when
                    // GBApplication.onReceiveResult() returns true.
                    if (GBApplication.onReceiveResult()) {
                        GBLogger.IconCompatParcelizer("DeviceDataCollection", "Unexpected error", GBLogger.Level.DEBUG);
                    }
                }
            }
        }
    };
    /**
     * Saved under DATA_COLLECTION_SERVICE_ALREADY_CALLED in read(Bundle) and restored in
     * IconCompatParcelizer(Bundle), so a recreated activity that gets that bundle skips the timer.
     */
    private boolean dataCollectionServiceCalled = false;
    /**
     * Navigation target read from the initialization parameters or from the intent extras and
     * passed to navigateToTarget.
     */
    private String targetActivity = "";
    private boolean handleNavigationFromLogin = false;
    /**
     * Set by the offer receiver and cleared again in t_.
     */
    private boolean dtyOfferReceived = false;
    /**
     * Snapshot of the profile's disableDashboardBalance, taken in
     * RemoteActionCompatParcelizer(Bundle). u_ refreshes the cards when the profile value differs
     * from it, then stores the new value.
     */
    private boolean dashboardBalanceDisabled = false;
    /**
     * Set in onNewIntent so the next u_ skips the 400 ms runnable and, once, the card, count and
     * location work. u_ clears it in the branch that skips that work, and navigateToTarget clears
     * it when the target is empty.
     */
    private boolean newIntentReceived = false;
    private boolean dashboardTabClicked = false;
    /**
     * Added as a lifecycle observer at the end of RemoteActionCompatParcelizer(Bundle); isPlayable
     * posts the delayed header runnable through it.
     */
    public final LifecycleSafeHandler fromMediaItemList = new LifecycleSafeHandler();
    /**
     * Dynamic proxy: every call on the GatewayServices interface, such as getGatewayMessages in
     * loadGatewayMessages, goes to the setCallbackParameters invocation handler built with this
     * activity.
     */
    private final GatewayServices gatewayServices = (GatewayServices) Proxy.newProxyInstance(GatewayServices.class.getClassLoader(), new Class[]{GatewayServices.class}, new setCallbackParameters(this));
    /**
     * Assistant view model created in RemoteActionCompatParcelizer(Bundle); isPlayable observes
     * one of its LiveData fields when the assistant is enabled.
     */
    private onInstallReferrerSetupFinished assistantViewModel = null;
    /**
     * Assistant container found in the card widget. isPlayable sets its visibility, and
     * showClusterChangeFtu anchors its hint to it.
     */
    public FrameLayout getMediaId;
    private ImageView virtualAssistantView;
    /**
     * Three constraint sets, all filled in isPlayable: dashboardSet from the dashboard root,
     * ugiLongSuggestionSet from the header container and ugiShortSuggestionSet from the short
     * suggestion layout resource. onUgiStateChanged and showFacelift edit and apply them to switch
     * layouts.
     */
    private final createNewMenuItem ugiLongSuggestionSet = new createNewMenuItem();
    private final createNewMenuItem ugiShortSuggestionSet = new createNewMenuItem();
    private final createNewMenuItem dashboardSet = new createNewMenuItem();
    /**
     * Device data callback that the timer passes to collection. A null result sends nothing;
     * otherwise each collected value is copied into a feed request and sent.
     */
    setReferrer.write getDescription = new setReferrer.write() {

        @Override
        public final void IconCompatParcelizer(addPartnerParameter addpartnerparameter) {
            if (addpartnerparameter != null) {
                try {
                    MobileDeviceDataCollectionFeedMobileInput mobileDeviceDataCollectionFeedMobileInput = new MobileDeviceDataCollectionFeedMobileInput();
                    // The device identifier provider is resolved and invoked reflectively.
                    Object deviceIdentifierProvider;
                    try {
                        deviceIdentifierProvider = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char) 0)).getMethod("read").invoke(null);
                    } catch (Throwable th) {
                        // A failure inside the reflectively invoked method arrives wrapped in
                        // another Throwable. Rethrowing its cause lets the outer catch log the
                        // underlying error instead of the wrapper.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    String uniqueDeviceIdentifier;
                    try {
                        uniqueDeviceIdentifier = (String) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(183, 16, (char) 0)).getMethod("fromMediaItem", Context.class).invoke(deviceIdentifierProvider, DashboardProductCardsActivity.this);
                    } catch (Throwable th) {
                        // Same unwrapping for the identifier lookup, which is called on the
                        // provider obtained just above with this activity as the Context.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // The remaining fields are copied one to one from the collected bean; only the
                    // user agent comes from setReferrer.read and the location fields from
                    // lastLocation.
                    mobileDeviceDataCollectionFeedMobileInput.uniqueDeviceIdentifier = uniqueDeviceIdentifier;
                    mobileDeviceDataCollectionFeedMobileInput.phoneModel = addpartnerparameter.getBundle;
                    mobileDeviceDataCollectionFeedMobileInput.operatingSystemVersion = addpartnerparameter.getTitle;
                    mobileDeviceDataCollectionFeedMobileInput.rootedOrJailbroken = addpartnerparameter.getIconUri;
                    mobileDeviceDataCollectionFeedMobileInput.tablet = addpartnerparameter.getIconBitmap;
                    mobileDeviceDataCollectionFeedMobileInput.userAgent = setReferrer.read(DashboardProductCardsActivity.this);
                    mobileDeviceDataCollectionFeedMobileInput.screenResolution = addpartnerparameter.containsKey;
                    mobileDeviceDataCollectionFeedMobileInput.verifyAppsChecked = addpartnerparameter.fromMediaMetadata;
                    mobileDeviceDataCollectionFeedMobileInput.unknownSourcesChecked = addpartnerparameter.fromMediaDescription;
                    mobileDeviceDataCollectionFeedMobileInput.smsForwardingAppsPackageNameList = addpartnerparameter.getBitmap;
                    mobileDeviceDataCollectionFeedMobileInput.vpnAccessAppsPackageNameList = addpartnerparameter.size;
                    mobileDeviceDataCollectionFeedMobileInput.drawOverOtherAppsPackageNameList = addpartnerparameter.getMediaId;
                    // The three location fields stay unset until a fix has arrived. Coordinates
                    // are sent as strings through Double.toString, so a latitude of 41.5 becomes
                    // "41.5".
                    if (DashboardProductCardsActivity.this.lastLocation != null) {
                        mobileDeviceDataCollectionFeedMobileInput.geoLocationProvider = DashboardProductCardsActivity.this.lastLocation.getProvider();
                        mobileDeviceDataCollectionFeedMobileInput.geoLocationLatitude = Double.toString(DashboardProductCardsActivity.this.lastLocation.getLatitude());
                        mobileDeviceDataCollectionFeedMobileInput.geoLocationLongitude = Double.toString(DashboardProductCardsActivity.this.lastLocation.getLongitude());
                    }
                    mobileDeviceDataCollectionFeedMobileInput.wifiOn = addpartnerparameter.getString;
                    mobileDeviceDataCollectionFeedMobileInput.wifiDetailInfo = addpartnerparameter.getRating;
                    mobileDeviceDataCollectionFeedMobileInput.macAddress = addpartnerparameter.getSubtitle;
                    mobileDeviceDataCollectionFeedMobileInput.ipAddress = addpartnerparameter.isPlayable;
                    mobileDeviceDataCollectionFeedMobileInput.gsmNetworkConnected = addpartnerparameter.MediaBrowserCompat$SearchResultReceiver;
                    mobileDeviceDataCollectionFeedMobileInput.runningUniquePackagesCount = addpartnerparameter.getLong;
                    mobileDeviceDataCollectionFeedMobileInput.installedUniquePackagesCount = addpartnerparameter.toString;
                    mobileDeviceDataCollectionFeedMobileInput.deviceStorageFreePercentage = addpartnerparameter.getDescription;
                    mobileDeviceDataCollectionFeedMobileInput.externalStorageFreePercentage = addpartnerparameter.MediaDescriptionCompat;
                    mobileDeviceDataCollectionFeedMobileInput.applicationMemoryFreePercentage = addpartnerparameter.MediaBrowserCompat$ItemReceiver;
                    mobileDeviceDataCollectionFeedMobileInput.deviceMemoryFreePercentage = addpartnerparameter.isBrowsable;
                    mobileDeviceDataCollectionFeedMobileInput.languageAndLocale = addpartnerparameter.MediaMetadataCompat;
                    mobileDeviceDataCollectionFeedMobileInput.cpuUsagePercentage = addpartnerparameter.fromMediaItemList;
                    mobileDeviceDataCollectionFeedMobileInput.orientation = addpartnerparameter.getMediaUri;
                    mobileDeviceDataCollectionFeedMobileInput.deviceBatteryAvailablePercentage = addpartnerparameter.describeContents;
                    mobileDeviceDataCollectionFeedMobileInput.alwaysFinishActiviesChecked = addpartnerparameter.writeToParcel;
                    mobileDeviceDataCollectionFeedMobileInput.deviceTelephonyFeatureAvaliable = addpartnerparameter.getFlags;
                    mobileDeviceDataCollectionFeedMobileInput.simCardAvaliable = addpartnerparameter.getMediaMetadata;
                    mobileDeviceDataCollectionFeedMobileInput.applicationPackageName = addpartnerparameter.MediaBrowserCompat$MediaItem;
                    mobileDeviceDataCollectionFeedMobileInput.applicationVersion = addpartnerparameter.fromMediaItem;
                    mobileDeviceDataCollectionFeedMobileInput.androidManifestVersionCode = addpartnerparameter.read;
                    mobileDeviceDataCollectionFeedMobileInput.androidManifestVersionName = addpartnerparameter.IconCompatParcelizer;
                    mobileDeviceDataCollectionFeedMobileInput.applicationInstalledDate = addpartnerparameter.write;
                    mobileDeviceDataCollectionFeedMobileInput.applicationLastUpdatedDate = addpartnerparameter.onReceiveResult;
                    mobileDeviceDataCollectionFeedMobileInput.applicationCertificateHashCode = addpartnerparameter.RemoteActionCompatParcelizer;
                    mobileDeviceDataCollectionFeedMobileInput.applicationInDebugState = addpartnerparameter.getExtras;
                    mobileDeviceDataCollectionFeedMobileInput.applicationRunOnSimulator = addpartnerparameter.getMediaDescription;
                    mobileDeviceDataCollectionFeedMobileInput.androidId = addpartnerparameter.MediaBrowserCompat$CustomActionResultReceiver;
                    // The request is sent with empty success and error callbacks, so the response
                    // and any service error are ignored.
                    new ServiceLauncher(new WeakReference(DashboardProductCardsActivity.this)).RemoteActionCompatParcelizer(mobileDeviceDataCollectionFeedMobileInput, new WorkQuery(), new ServiceLauncher.ItemReceiver() {

                        @Override
                        public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                        }
                    }, new ServiceLauncher.write() {

                        @Override
                        public final void write(ErrorOutput errorOutput) {
                        }
                    });
                } catch (Throwable th) {
                    // Any failure in building or sending the request ends here, including causes
                    // rethrown from the reflective calls, and is only logged.
                    GBLogger.write("onDeviceDataCollected", "Unexpected error occured: ".concat(String.valueOf(th)));
                }
            }
        }
    };
    /**
     * On a push broadcast, writes null under the PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP key and
     * refetches the unread count. It also stores TRUE under two TransactionCompleteActivity keys;
     * u_ reads the fromMediaItem one to decide on a card refresh.
     */
    private BroadcastReceiver pushNotificationReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            checkContext.MediaBrowserCompat$CustomActionResultReceiver(DashboardProductCardsActivity.this, "PUBLIC_NOTIFICATION_UPDATE_TIMESTAMP", null);
            DashboardProductCardsActivity.MediaBrowserCompat$CustomActionResultReceiver(DashboardProductCardsActivity.this);
            setExitTransition.read(TransactionCompleteActivity.fromMediaItem, Boolean.TRUE);
            setExitTransition.read(TransactionCompleteActivity.getFlags, Boolean.TRUE);
        }
    };
    private BroadcastReceiver dtyOfferReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Acts only while the activity is not finishing and the notification view is attached
            // to a window. It then marks an offer as received and, unless goalRoomDao.write()
            // returns true, shows the offer taken from the intent.
            if (!DashboardProductCardsActivity.this.isFinishing() && DashboardProductCardsActivity.this.isBrowsable.isAttachedToWindow()) {
                DashboardProductCardsActivity.MediaBrowserCompat$MediaItem(DashboardProductCardsActivity.this);
                DashboardProductCardsActivity.MediaSessionCompat$QueueItem();
                if (!goalRoomDao.write()) {
                    DashboardProductCardsActivity.this.IconCompatParcelizer(getRequiredConverters.MediaBrowserCompat$CustomActionResultReceiver(intent));
                }
            }
        }
    };
    private final BroadcastReceiver ugiDecisionReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A decision broadcast reloads the gateway header texts and may show the cluster
            // change hint, unless the activity is finishing.
            if (!DashboardProductCardsActivity.this.isFinishing()) {
                DashboardProductCardsActivity.this.loadGatewayMessages();
                DashboardProductCardsActivity.this.showClusterChangeFtu();
            }
        }
    };
    private final BroadcastReceiver salesDtyOfferReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Hands the context and intent to ActionBasedJobInfoRoomDao unless the activity is
            // finishing.
            if (!DashboardProductCardsActivity.this.isFinishing()) {
                ActionBasedJobInfoRoomDao.MediaBrowserCompat$CustomActionResultReceiver(context, intent);
            }
        }
    };
    private final BroadcastReceiver dashboardSalesDtyOfferReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!DashboardProductCardsActivity.this.isFinishing()) {
                try {
                    DashboardProductCardsActivity.MediaSessionCompat$QueueItem();
                    // getActions() is forwarded only when goalRoomDao.write() is false, no
                    // birthday popup is due and the actions are non-null. Any exception in this
                    // path is swallowed.
                    if (!goalRoomDao.write() && !DashboardProductCardsActivity.MediaSessionCompat$ResultReceiverWrapper() && DashboardProductCardsActivity.this.getActions() != null) {
                        DashboardProductCardsActivity dashboardProductCardsActivity = DashboardProductCardsActivity.this;
                        ActionBasedJobInfoRoomDao.read(dashboardProductCardsActivity, dashboardProductCardsActivity.getActions());
                    }
                } catch (Exception unused) {
                }
            }
        }
    };

    /**
     * Static accessors that let other classes read or set private fields and call private methods;
     * the setters return the value they store.
     */
    public static ModalDialog IconCompatParcelizer(DashboardProductCardsActivity activity, ModalDialog modalDialog) {
        activity.MediaSessionCompat$QueueItem = modalDialog;
        return modalDialog;
    }

    public static CharSequence IconCompatParcelizer(DashboardProductCardsActivity activity) {
        return activity.ugiLongInfo;
    }

    static CharSequence MediaBrowserCompat$CustomActionResultReceiver(DashboardProductCardsActivity activity, CharSequence longInfo) {
        activity.ugiLongInfo = longInfo;
        return longInfo;
    }

    static void MediaBrowserCompat$CustomActionResultReceiver(DashboardProductCardsActivity activity) {
        activity.fetchNotificationCount();
    }

    static void MediaBrowserCompat$ItemReceiver(DashboardProductCardsActivity activity) {
        activity.fetchProfilePhoto();
    }

    static boolean MediaBrowserCompat$MediaItem(DashboardProductCardsActivity activity) {
        activity.dtyOfferReceived = true;
        return true;
    }

    /**
     * Returns the instance captured in GOAL_ROOM_DAO when the class loaded.
     */
    static goalRoomDao MediaSessionCompat$QueueItem() {
        return GOAL_ROOM_DAO;
    }

    public static getBottomRight fromMediaItemList(DashboardProductCardsActivity activity) {
        return activity.MediaBrowserCompat$MediaItem;
    }

    public static parseResponse getFlags(DashboardProductCardsActivity activity) {
        return activity.binding;
    }

    public static CharSequence read(DashboardProductCardsActivity activity) {
        return activity.ugiShortInfo;
    }

    /**
     * Empty hook that isPlayable calls with the binding root. It is public and not final, so a
     * subclass can override it to adjust the card view.
     */
    public void createCardViewDashboard(View view) {
    }

    @Override
    public final boolean l_() {
        return true;
    }

    @Override
    public final View isPlayable() {
        // Inflation comes first, because the widget, notification view, photo view, assistant view
        // and search icon are all looked up from the binding.
        this.binding = parseResponse.IconCompatParcelizer(getLayoutInflater());
        this.MediaDescriptionCompat = this.binding.MediaBrowserCompat$ItemReceiver;
        this.pageName = getResources().getString(R.string.page_name_dashboard);
        ArrayList arrayList = new ArrayList();
        // Seeds the widget with a one-element list holding the card output that
        // read(BaseOutputBean, BaseOutputBean) stored, so that method must run before this one.
        arrayList.add(this.productCardOutput);
        this.MediaDescriptionCompat.setCardDashboardOutput(arrayList, DashboardCardsWidget.InitializationStatus.FIRST_INITIALIZATION);
        ViewGroup.LayoutParams layoutParams = this.binding.MediaBrowserCompat$MediaItem.getLayoutParams();
        stamp stampInstance = stamp.RemoteActionCompatParcelizer;
        // The height comes from stamp.read(this), and requestLayout makes the changed layout
        // params take effect.
        layoutParams.height = stamp.read(this);
        this.binding.MediaBrowserCompat$MediaItem.requestLayout();
        createCardViewDashboard(this.binding.MediaBrowserCompat$CustomActionResultReceiver);
        this.isBrowsable = (NotificationView) this.MediaDescriptionCompat.findViewById(R.id.notificationView);
        this.profilePhotoView = (ImageView) this.MediaDescriptionCompat.findViewById(R.id.profile_photo_image_view);
        this.virtualAssistantView = (ImageView) this.MediaDescriptionCompat.findViewById(R.id.virtual_assistant_mia_dashboard);
        this.searchIcon = (ImageView) this.MediaDescriptionCompat.findViewById(R.id.dashboard_search_icon);
        // Only the values 0 and 1 register the assistant view for a context menu, the same values
        // for which onCreateContextMenu inflates the menu.
        int read = GBApplication.read();
        boolean z = false;
        if (read == 0 || read == 1) {
            registerForContextMenu(this.virtualAssistantView);
        }
        this.getMediaId = (FrameLayout) this.MediaDescriptionCompat.findViewById(R.id.miaShimmerFrameLayout);
        // z becomes true only when the profile exists, the virtual assistant is enabled and
        // dashboardDidAppear is set; RemoteActionCompatParcelizer(Bundle) sets dashboardDidAppear
        // at its end.
        if (!(performStop.write() == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver == null || !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled || !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear)) {
            z = true;
        }
        if (z) {
            // With the assistant on, the container is given visibility 0 and the assistant view
            // model's LiveData gets a webLink observer bound to this lifecycle.
            this.getMediaId.setVisibility(0);
            ((LiveData) this.assistantViewModel.RemoteActionCompatParcelizer).write(this, new webLink(this));
            // Header wiring is skipped only when the channel type is "UGI" and
            // dashboardGatewayEnabled is false. For example, channel "PB" always wires it, while
            // "UGI" wires it only when the gateway is enabled.
            if (!"UGI".equals(getTopLeft.MediaBrowserCompat$CustomActionResultReceiver(this)) || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardGatewayEnabled) {
                loadGatewayMessages();
                // The three constraint sets are filled before any state observer is attached,
                // since onUgiStateChanged applies them.
                this.dashboardSet.write(this.binding.read);
                this.ugiLongSuggestionSet.write((ConstraintLayout) this.binding.fromMediaItemList.MediaBrowserCompat$CustomActionResultReceiver);
                this.ugiShortSuggestionSet.read(this, R.layout.layout_ugi_suggestion_short);
                ((LiveData) this.MediaBrowserCompat$MediaItem.read).write(this, (getNextLocationOffset<DashboardUgiStates>) this::onUgiStateChanged);
                // The closing count from the profile is passed both to the delayed nativeLink
                // runnable and to the Channel gesture callback below.
                int ugiHeaderClosingCount = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ugiHeaderClosingCount;
                TicketCancellationInsuranceEntry1Activity safeRunnable = new nativeLink(this, ugiHeaderClosingCount);
                RegularGoldSavingConfirmInput.checkNotNullParameter(safeRunnable, "safeRunnable");
                // The runnable is not run directly. After 1500 ms it is handed to
                // LifecycleSafeHandler.write together with the handler that
                // RemoteActionCompatParcelizer(Bundle) registered as a lifecycle observer.
                this.fromMediaItemList.IconCompatParcelizer.postDelayed(() -> LifecycleSafeHandler.write(this.fromMediaItemList, safeRunnable), 1500L);
                ((LiveData) this.MediaBrowserCompat$MediaItem.fromMediaItem).write(this, new AutoValue_ChannelMessage(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.IconCompatParcelizer).write(this, new WebViewReaction(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.MediaBrowserCompat$CustomActionResultReceiver).write(this, new $AutoValue_ChannelMessage(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.RemoteActionCompatParcelizer).write(this, new ComponentDefinition$ComponentType(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.fromMediaItemList).write(this, new AutoValue_Channel(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.MediaBrowserCompat$MediaItem).write(this, new AutoValue_TemplateDefinition(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.onReceiveResult).write(this, new tag(this));
                ((LiveData) this.MediaBrowserCompat$MediaItem.write).write(this, new $AutoValue_TemplateDefinition(this));
                // Builds a gesture handler with two callbacks and installs it as the card widget's
                // touch listener through channelName; clicks on the header container go to
                // channelMessage.
                buildPreinstallSdkClickPackage.write write = new buildPreinstallSdkClickPackage.write(this);
                write.MediaBrowserCompat$CustomActionResultReceiver = new Channel$ChannelType(this);
                write.MediaBrowserCompat$MediaItem = new Channel(this, ugiHeaderClosingCount);
                buildPreinstallSdkClickPackage gestureHandler = write.write();
                this.binding.MediaBrowserCompat$ItemReceiver.setOnTouchListener(new channelName(gestureHandler));
                this.binding.fromMediaItemList.MediaBrowserCompat$CustomActionResultReceiver.setOnClickListener(new channelMessage(this));
            }
        } else {
            // Without the assistant, the container is given visibility 8 and no header observer or
            // listener is set.
            this.getMediaId.setVisibility(8);
        }
        // Corporate users are gated by GBApplication.describeContents and other users by
        // GBApplication.getFlags. When the chosen flag is false, the search icon gets visibility 8
        // and no listener.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate ? GBApplication.describeContents : GBApplication.getFlags) {
            this.searchIcon.setVisibility(0);
            this.searchIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // Opens the "cs//search" route through setAlignmentMode, which holds a weak
                    // reference to this activity.
                    new setAlignmentMode(new WeakReference(DashboardProductCardsActivity.this)).write("cs//search", null, false);
                }
            });
        } else {
            this.searchIcon.setVisibility(8);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(flagActionItems.write(this, R.color.transparent));
        }
        // Applies the system UI flags once the views exist; onWindowFocusChanged applies them
        // again whenever focus is gained.
        updateSystemUiVisibility();
        // A due birthday popup is shown by handing its content URL to a new getPackageManager
        // helper. onBackPressed tears down the instance held in getPackageManager.write when a
        // birthday video container is present.
        if (MediaSessionCompat$ResultReceiverWrapper()) {
            String popupContentURL = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.getPopupContentURL();
            getPackageManager getpackagemanager = new getPackageManager();
            getpackagemanager.read = popupContentURL;
            getpackagemanager.write(this);
        }
        // Returns the binding root as the page's content view.
        return this.binding.MediaBrowserCompat$CustomActionResultReceiver;
    }

    /**
     * Opens the assistant page with the DashboardClick opening type.
     */
    public final void getQueueId() {
        openUgi(UGIOpeningType.DashboardClick.INSTANCE);
    }

    private void showProfilePhoto(Bitmap bitmap) {
        // A non-null bitmap is shown with a padding of two density units, converted to pixels and
        // truncated; for density 2.75 that is (int) 5.5 = 5 px on each side. Null shows the
        // default drawable with no padding.
        if (bitmap != null) {
            int i = (int) (Resources.getSystem().getDisplayMetrics().density * 2.0f);
            this.profilePhotoView.setPadding(i, i, i, i);
            this.profilePhotoView.setImageBitmap(bitmap);
            this.profilePhotoView.setVisibility(0);
            return;
        }
        this.profilePhotoView.setImageResource(R.drawable.dashboard_profile_image);
        this.profilePhotoView.setPadding(0, 0, 0, 0);
        this.profilePhotoView.setVisibility(0);
    }

    private void updateSystemUiVisibility() {
        View decorView = getWindow().getDecorView();
        // Bits 256 and 1024 are ORed into the cached flags on every call, so they persist across
        // calls.
        decorView.setSystemUiVisibility(this.systemUiVisibility | 256 | 1024);
        if (Build.VERSION.SDK_INT >= 23) {
            // Needs MediaBrowserCompat$MediaItem to be set, because its state LiveData is read
            // here on API 23 and above.
            Object state = ((LiveData) this.MediaBrowserCompat$MediaItem.read).read;
            // A value equal to the LiveData.write marker is treated as no state, which falls into
            // the else branch and sets bit 8192.
            if (state == LiveData.write) {
                state = null;
            }
            // DEFAULT and IDLE clear bit 8192 by ANDing with -8193, its complement; every other
            // state, including no state, sets the bit.
            if (state == DashboardUgiStates.DEFAULT || state == DashboardUgiStates.IDLE) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
        }
        // Stores the resulting flags so later state changes OR or mask against the current value.
        this.systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a profile, nothing below runs, not even page tracking.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver == null) {
            return;
        }
        // fetchProfilePhoto checks refetchPhoto itself, so the flag must still be true when it is
        // called; it is cleared only afterwards.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto) {
            fetchProfilePhoto();
            performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto = false;
        } else {
            // Otherwise the stored photo is loaded and shown, and a null result shows the default
            // image.
            Bitmap storedPhoto = UriValidator.RemoteActionCompatParcelizer(this);
            this.profilePhoto = storedPhoto;
            showProfilePhoto(storedPhoto);
        }
        // Page tracking is reported with the current page name whenever one is set.
        if (this.pageName != null) {
            performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer((Activity) this, this.pageName);
        }
    }

    private void showFacelift(AutoTransition autoTransition) {
        // Reconnects the top of financial_status_widget to the top of dashboardFaceliftContainer.
        // It passes the dashboard root and the transition to getNavigationIcon before applying the
        // set, removes the widget's outline clipping and clears bit 8192 from the cached flags.
        this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(R.id.financial_status_widget, 3);
        this.dashboardSet.read(R.id.financial_status_widget, 3, R.id.dashboardFaceliftContainer, 3);
        getNavigationIcon.MediaBrowserCompat$CustomActionResultReceiver(this.binding.read, autoTransition);
        this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(this.binding.read);
        this.MediaDescriptionCompat.setOutlineProvider(null);
        this.MediaDescriptionCompat.setClipToOutline(false);
        this.MediaDescriptionCompat.RemoteActionCompatParcelizer(false);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility & -8193);
        }
    }

    @Override
    public final void IconCompatParcelizer(Bundle bundle) {
        // ai_().fromMediaItem() runs before the superclass call.
        ai_().fromMediaItem();
        super.IconCompatParcelizer(bundle);
        if (bundle != null) {
            // Restores the flag so the data collection timer below is not started again after
            // recreation.
            this.dataCollectionServiceCalled = bundle.getBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", false);
        }
        // The customer name and birthdate are stored from the profile before the photo is chosen.
        UriValidator.RemoteActionCompatParcelizer(this, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userCustomerName);
        UriValidator.IconCompatParcelizer(this, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customerBirthdate);
        // Non-corporate users fetch the photo, which sends a request only when refetchPhoto is
        // set. Corporate users, or a missing profile, use the stored photo instead.
        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            fetchProfilePhoto();
        } else {
            Bitmap storedPhoto = UriValidator.RemoteActionCompatParcelizer(this);
            this.profilePhoto = storedPhoto;
            showProfilePhoto(storedPhoto);
        }
        DashboardInitializationParameters dashboardInitializationParameters = this.initializationParameters;
        // navigationType is assigned in each of the three branches below, while the other
        // navigation values stay null unless a branch sets them.
        Integer navigationType;
        HashMap queryParams = null;
        BaseGsonInput baseGsonInput = null;
        setArguments setarguments = null;
        String dataCollectorName = null;
        // Initialization parameters win over the intent. With neither, the default navigation type
        // is used and targetActivity keeps the value it was initialized with.
        if (dashboardInitializationParameters != null) {
            this.handleNavigationFromLogin = dashboardInitializationParameters.handleNavigationFromLogin;
            this.targetActivity = dashboardInitializationParameters.targetActivity;
            navigationType = dashboardInitializationParameters.navigationType;
            queryParams = dashboardInitializationParameters.queryParams;
            baseGsonInput = dashboardInitializationParameters.navigationInput;
            dataCollectorName = dashboardInitializationParameters.navigationDataCollectorName;
        } else if (getIntent() != null) {
            this.targetActivity = getIntent().getExtras().getString("TARGET_ACTIVITY");
            navigationType = getIntent().getExtras().getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue());
            queryParams = (HashMap) getIntent().getExtras().getSerializable("NAVIGATION_QUERY_PARAMS");
            baseGsonInput = (BaseGsonInput) getIntent().getExtras().getSerializable(NavigationUtils.RemoteActionCompatParcelizer);
            dataCollectorName = getIntent().getExtras().getString(NavigationUtils.read);
        } else {
            navigationType = NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue();
        }
        // A named data collector is instantiated by reflection through its no-argument
        // constructor. If that fails, the error is logged and null is passed on to navigation.
        if (!(dataCollectorName == null || dataCollectorName.trim().equals(""))) {
            try {
                setarguments = (setArguments) Class.forName(dataCollectorName).newInstance();
            } catch (Exception e) {
                GBLogger.write(getClass().getSimpleName(), "DataCollector could not be created after login" + e.toString());
            }
        }
        // Opens the profile page with DASHBOARD initialization and both customer names taken from
        // the profile at click time.
        this.profilePhotoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                ProfileInitializationParameters profileInitializationParameters = new ProfileInitializationParameters();
                profileInitializationParameters.initializationType = ProfileInitializationParameters.ProfileInitializationType.DASHBOARD;
                profileInitializationParameters.customerName = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.customername;
                profileInitializationParameters.userCustomerName = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userCustomerName;
                GoalDataDBI.write(DashboardProductCardsActivity.this, profileInitializationParameters, false);
            }
        });
        // Taps on the assistant view go to setLoadingLayoutId.
        this.virtualAssistantView.setOnClickListener(new setLoadingLayoutId(this));
        // The notification icon requests the notification list with makeRead true, type "B" and
        // the device token, and hands the result to DashboardProductCardsActivity$1 with default
        // error handling.
        this.isBrowsable.setNotificationIconClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                NotificationCenterListMobileInput notificationCenterListMobileInput = new NotificationCenterListMobileInput();
                notificationCenterListMobileInput.fromPublic = false;
                notificationCenterListMobileInput.makeRead = true;
                notificationCenterListMobileInput.msgType = "B";
                notificationCenterListMobileInput.deviceToken = EventNameStartsWithRule.write(DashboardProductCardsActivity.this);
                new ServiceLauncher(new WeakReference(DashboardProductCardsActivity.this)).MediaBrowserCompat$CustomActionResultReceiver(notificationCenterListMobileInput, new LiveDataUtils(), new DashboardProductCardsActivity$1(DashboardProductCardsActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
        // A pending notification flag takes precedence over navigation. It is cleared first, then
        // the stored notification opens if it has a destination URL, and navigateToTarget is not
        // called.
        if (EventNameStartsWithRule.MediaBrowserCompat$CustomActionResultReceiver) {
            EventNameStartsWithRule.MediaBrowserCompat$CustomActionResultReceiver = false;
            NotificationListLineMobileOutput notificationListLineMobileOutput = (NotificationListLineMobileOutput) setExitTransition.write("current_ntf_instance_key");
            if (!(notificationListLineMobileOutput == null || notificationListLineMobileOutput.destinationURL == null)) {
                EventNameWhitespaceRule.write(this, notificationListLineMobileOutput);
            }
        } else {
            navigateToTarget(this.targetActivity, navigationType, queryParams, baseGsonInput, setarguments);
        }
        // Status "P" is cleared so the dialog is not built again, then a confirmation dialog with
        // a warning image is created. It is shown only when the activity status is not STOPPED;
        // any other status calls ResultReceiver() instead.
        if ("P".equals(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.notificationStatus)) {
            performStop.write().MediaBrowserCompat$CustomActionResultReceiver.notificationStatus = "";
            GTDialog notificationDialog = GTDialog.IconCompatParcelizer(getString(R.string.warning), performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingYesText, performStop.write().MediaBrowserCompat$CustomActionResultReceiver.ntfCorpSettingNoText);
            if (notificationDialog.getArguments() != null) {
                notificationDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            notificationDialog.setCancelable(true);
            notificationDialog.IconCompatParcelizer = new DashboardProductCardsActivity$14(this);
            if (ActivityStatus.STOPPED != this.getMediaUri) {
                notificationDialog.show(describeContents(), "NOTIFICATION_CONFIRM_DIALOG");
            }
        } else {
            ResultReceiver();
        }
        // Created here, so u_, t_ and T_ find it null if they run earlier, which is why each of
        // them checks it.
        this.locationListener = new LocationListenerImpl(this, 30000L, 500.0f);
        // Starts the three-second data collection timer unless a restored bundle says the service
        // was already called.
        if (!this.dataCollectionServiceCalled) {
            this.dataCollectionTimer.start();
        }
        // ActionBasedJobInfoRoomDao is called with a null intent at the end of setup.
        ActionBasedJobInfoRoomDao.MediaBrowserCompat$CustomActionResultReceiver(this, null);
    }

    /**
     * Opens the assistant page with the Standard opening type.
     */
    public final void fromQueueItemList() {
        openUgi(UGIOpeningType.Standard.INSTANCE);
    }

    private void openUgi(UGIOpeningType uGIOpeningType) {
        // Opens when getState() is false or the virtual assistant is enabled; with getState() true
        // and the assistant disabled, nothing happens. setBottomRight.write runs before
        // startCapture opens the page.
        if (!getState() || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.virtualAssistantEnabled) {
            setBottomRight.write(this);
            startCapture.IconCompatParcelizer(this, false, new UGIPageInput(uGIOpeningType));
        }
    }

    private void fetchProfilePhoto() {
        // The request is sent only while the profile's refetchPhoto flag is true; otherwise the
        // method does nothing.
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto) {
            new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(new BaseGsonInput(), new getNanoTime(), new ServiceLauncher.ItemReceiver() {

                @Override
                public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                    ProfilePhotoOutput profilePhotoOutput = (ProfilePhotoOutput) baseOutputBean;
                    // The photo content is Base64-decoded with flags 0 and scaled to a
                    // UriValidator.write by UriValidator.write square before it becomes a bitmap.
                    byte[] photoBytes = Base64.decode(profilePhotoOutput.photoContent, 0);
                    int photoSize = UriValidator.write;
                    Bitmap bitmap = UriValidator.MediaBrowserCompat$CustomActionResultReceiver(resetSessionAttributes.write(photoBytes, photoSize, photoSize));
                    // The raw bytes and the update timestamp are persisted only when the response
                    // asks for it.
                    if (profilePhotoOutput.persistPhoto) {
                        UriValidator.RemoteActionCompatParcelizer(DashboardProductCardsActivity.this, photoBytes, profilePhotoOutput.updateTimestamp);
                    }
                    // Non-corporate users see the decoded bitmap. For other users, a defaultPhoto
                    // response shows the default image and any other response shows the bitmap.
                    if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                        DashboardProductCardsActivity.this.profilePhoto = bitmap;
                        DashboardProductCardsActivity.this.showProfilePhoto(DashboardProductCardsActivity.this.profilePhoto);
                        return;
                    }
                    if (profilePhotoOutput.defaultPhoto) {
                        DashboardProductCardsActivity.this.showProfilePhoto(null);
                        return;
                    }
                    DashboardProductCardsActivity.this.profilePhoto = bitmap;
                    DashboardProductCardsActivity.this.showProfilePhoto(DashboardProductCardsActivity.this.profilePhoto);
                }
            }, new ServiceLauncher.write() {

                // Errors are ignored, so the current image stays as it is.
                @Override
                public final void write(ErrorOutput errorOutput) {
                }
            });
        }
    }

    /**
     * Sets refetchPhoto so the next onResume fetches the photo from the service.
     */
    public static void isThumbUp() {
        performStop.write().MediaBrowserCompat$CustomActionResultReceiver.refetchPhoto = true;
    }

    @Override
    public final void u_() {
        super.u_();
        // Posts LoggerLevel after 1000 ms on a new Handler unless
        // goalRoomDao.IconCompatParcelizer() is true. This handler is not kept, so t_ does not
        // remove that runnable.
        if (!goalRoomDao.IconCompatParcelizer()) {
            new Handler().postDelayed(new LoggerLevel(this), 1000L);
        }
        // The 400 ms runnable is posted on a handler kept in fromMediaItem so t_ can remove it. It
        // is skipped after a new intent or when
        // startCapture.MediaBrowserCompat$CustomActionResultReceiver(this) is true.
        if (!this.newIntentReceived && !startCapture.MediaBrowserCompat$CustomActionResultReceiver(this)) {
            Handler handler = new Handler();
            this.fromMediaItem = handler;
            handler.postDelayed(new DashboardProductCardsActivity$24(this), 400L);
        }
        // The rest of this pass runs only when
        // performStop.MediaBrowserCompat$CustomActionResultReceiver() is false; describeContents
        // is removed first.
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
            setExitTransition.write(TransactionCompleteActivity.describeContents);
            try {
                // The stored flag is read as a Boolean. A missing value fails unboxing and a value
                // of another type fails the cast, and both count as false.
                containsKey = ((Boolean) setExitTransition.write(TransactionCompleteActivity.fromMediaItem)).booleanValue();
            } catch (Exception unused) {
                containsKey = false;
            }
            // The flag is copied to two other keys, and then either getLong or the flag triggers a
            // card refresh.
            setExitTransition.read(TransactionCompleteActivity.MediaBrowserCompat$MediaItem, containsKey);
            setExitTransition.read(TransactionCompleteActivity.fromMediaItemList, containsKey);
            if (getLong || containsKey) {
                refreshDashboardCards();
            }
            try {
                // After a new intent, the card, count and location work is skipped once and the
                // flag is cleared.
                if (!this.newIntentReceived) {
                    DashboardCardsWidget dashboardCardsWidget = this.MediaDescriptionCompat;
                    if (dashboardCardsWidget != null) {
                        ViewPagerWithIndicator viewPagerWithIndicator = dashboardCardsWidget.MediaDescriptionCompat;
                        // The current card is refreshed only when the pager has a child at the
                        // current index.
                        if (viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem()) != null) {
                            ViewPagerWithIndicator viewPagerWithIndicator2 = this.MediaDescriptionCompat.MediaDescriptionCompat;
                            ((AbstractUserCardView) viewPagerWithIndicator2.read.getChildAt(viewPagerWithIndicator2.read.getCurrentItem())).fromMediaItemList();
                        }
                    }
                    // Corporate users also run toBundle() before the count is fetched.
                    if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
                        toBundle();
                    }
                    fetchNotificationCount();
                    if (this.locationListener != null) {
                        this.locationListener.MediaBrowserCompat$CustomActionResultReceiver();
                    }
                } else {
                    this.newIntentReceived = false;
                }
            } catch (Throwable th) {
                // Any failure in this block is only logged, and the resets below still run.
                GBLogger.write(getClass().getSimpleName(), "onPageResume Exception-3 : ".concat(String.valueOf(th)));
            }
            // Both refresh triggers are reset after use, so the next pass refreshes only if
            // something sets them again.
            this.getLong = false;
            containsKey = false;
            // z is true when the balance setting changed since the last snapshot. For example, a
            // snapshot of false with a profile value of true gives z true, a refresh, and a new
            // snapshot of true.
            boolean z = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.disableDashboardBalance != this.dashboardBalanceDisabled;
            // The APMRecordRoomDao instance is created lazily on first use, and its
            // IconCompatParcelizer flag also forces a refresh.
            if (APMRecordRoomDao.read == null) {
                APMRecordRoomDao.read = new APMRecordRoomDao();
            }
            if (z || APMRecordRoomDao.read.IconCompatParcelizer) {
                this.dashboardBalanceDisabled = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.disableDashboardBalance;
                refreshDashboardCards();
            }
            // Removes the stored sub menu item and title keys at the end of each pass.
            setExitTransition.write("SUB_MENU_ITEM");
            setExitTransition.write("SUB_MENU_TITLE");
        }
    }

    @Override
    public final void t_() {
        Handler handler = this.fromMediaItem;
        if (handler != null) {
            // Removes the pending 400 ms runnable, so it does not run after this point.
            handler.removeCallbacksAndMessages(null);
        }
        LocationListenerImpl locationListenerImpl = this.locationListener;
        if (locationListenerImpl != null) {
            // Calls IconCompatParcelizer() on the listener, as the location callback also does.
            locationListenerImpl.IconCompatParcelizer();
        }
        // Resets the offer marker before the superclass call, which comes last.
        this.dtyOfferReceived = false;
        super.t_();
    }

    @Override
    public final void T_() {
        // Stops this page's work before the superclass call: write() on the location listener,
        // then the data timer, then all five receivers that RemoteActionCompatParcelizer(Bundle)
        // registered.
        LocationListenerImpl locationListenerImpl = this.locationListener;
        if (locationListenerImpl != null) {
            locationListenerImpl.write();
        }
        CountDownTimer countDownTimer = this.dataCollectionTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setShowDividers.IconCompatParcelizer(this).read(this.pushNotificationReceiver);
        setShowDividers.IconCompatParcelizer(this).read(this.dtyOfferReceiver);
        setShowDividers.IconCompatParcelizer(this).read(this.ugiDecisionReceiver);
        setShowDividers.IconCompatParcelizer(this).read(this.salesDtyOfferReceiver);
        setShowDividers.IconCompatParcelizer(this).read(this.dashboardSalesDtyOfferReceiver);
        super.T_();
    }

    @Override
    public final void RemoteActionCompatParcelizer(Location location) {
        // Keeps the latest fix for the data collection payload, then calls the listener's
        // IconCompatParcelizer() and write(), the same two calls t_ and T_ make.
        this.lastLocation = location;
        LocationListenerImpl locationListenerImpl = this.locationListener;
        if (locationListenerImpl != null) {
            locationListenerImpl.IconCompatParcelizer();
            this.locationListener.write();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored entirely, so newIntentReceived keeps its previous
        // value.
        if (intent != null && intent.getExtras() != null) {
            // The tab click flag is set only for the exact string "TRUE".
            if (!(intent.getExtras().getString("DASHBOARD_TAB_VIEW_CLICKED") == null || !"TRUE".equals(intent.getExtras().getString("DASHBOARD_TAB_VIEW_CLICKED")))) {
                this.dashboardTabClicked = true;
            }
            // Set before any branch, so the following u_ skips its usual refresh work whichever
            // branch runs.
            this.newIntentReceived = true;
            // Assistant navigation takes priority; the parcelable data is handed on when present,
            // and the method returns in either case.
            if (intent.getExtras().getBoolean("UGI_NAVIGATION")) {
                NavigationResponse navigationResponse = (NavigationResponse) intent.getParcelableExtra("UGI_NAVIGATION_DATA");
                if (navigationResponse != null) {
                    IVideo$IExternalCameraConfig.MediaBrowserCompat$CustomActionResultReceiver(this, navigationResponse);
                    return;
                }
                return;
            }
            // Tab navigation reads TAB_NAVIGATION_URL and defaults to "cs//offers/list" when that
            // extra is missing. A URL that matches none of the six branches opens nothing.
            if (intent.getExtras().getString("TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT") != null && "TRUE".equals(intent.getExtras().getString("TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT"))) {
                String string = intent.getExtras().getString("TAB_NAVIGATION_URL", "cs//offers/list");
                if (!(string == null || string.trim().equals(""))) {
                    if (string.equals("cs//offers/list")) {
                        setAlignmentMode setalignmentmode = new setAlignmentMode(new WeakReference(this));
                        // Every tab route except the corporate confirm page is launched with flags
                        // 603979776 set on the setAlignmentMode helper.
                        setalignmentmode.write = 603979776;
                        setalignmentmode.write("cs//offers/list", null, false);
                        return;
                    } else if (string.equals("cs//transactionhubview")) {
                        String str = "TRANSACTION_HUB_ACTIVITY_DATA_HOLDER_CONSTANT_PARAMS";
                        TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = (TransactionHubViewInitializationParameters) intent.getExtras().get("TAB_NAVIGATION_DATA");
                        setAlignmentMode setalignmentmode2 = new setAlignmentMode(new WeakReference(this));
                        setalignmentmode2.write = 603979776;
                        // The hub parameters are stored under the params key before navigating and
                        // are also passed to the navigation call.
                        setExitTransition.read(str, transactionHubViewInitializationParameters);
                        setalignmentmode2.read("cs//transactionhubview", transactionHubViewInitializationParameters);
                        return;
                    } else if (string.equals("cs//corporate/confirm")) {
                        CorporateRecordsFilterMobileInput corporateRecordsFilterMobileInput = new CorporateRecordsFilterMobileInput();
                        // The corporate confirm page is opened as a first request with referer
                        // "AP", and the output's page type mirrors that referer.
                        corporateRecordsFilterMobileInput.firstRequest = true;
                        corporateRecordsFilterMobileInput.refererType = "AP";
                        CorporateRecordsMobileCommonOutput corporateRecordsMobileCommonOutput = new CorporateRecordsMobileCommonOutput();
                        corporateRecordsMobileCommonOutput.pageType = corporateRecordsFilterMobileInput.refererType;
                        corporateRecordsMobileCommonOutput.initWithFilter = true;
                        new setAlignmentMode(new WeakReference(this)).read("cs//corporate/confirm", (BaseInputBean) corporateRecordsFilterMobileInput, (BaseOutputBean) corporateRecordsMobileCommonOutput);
                        return;
                    } else if (string.equals("cs//dashboard/discoverhub")) {
                        setAlignmentMode setalignmentmode3 = new setAlignmentMode(new WeakReference(this));
                        setalignmentmode3.write = 603979776;
                        setalignmentmode3.write("cs//dashboard/discoverhub", null, false);
                        return;
                    } else if (string.equals("cs//hub/financialhealthdashboard")) {
                        setAlignmentMode setalignmentmode4 = new setAlignmentMode(new WeakReference(this));
                        setalignmentmode4.write = 603979776;
                        setalignmentmode4.write("cs//hub/financialhealthdashboard", null, false);
                        return;
                    } else if (string.equals("cs//hub/financialhealthdashboardtabbed")) {
                        setAlignmentMode setalignmentmode5 = new setAlignmentMode(new WeakReference(this));
                        setalignmentmode5.write = 603979776;
                        setalignmentmode5.write("cs//hub/financialhealthdashboardtabbed", null, false);
                        return;
                    } else if (string.equals("cs//hub/newsummary")) {
                        setAlignmentMode setalignmentmode6 = new setAlignmentMode(new WeakReference(this));
                        setalignmentmode6.write = 603979776;
                        setalignmentmode6.write("cs//hub/newsummary", null, false);
                        return;
                    }
                }
            } else {
                // Any other intent goes to navigateToTarget without an input or a data collector.
                navigateToTarget(intent.getExtras().getString("TARGET_ACTIVITY"), Integer.valueOf(intent.getExtras().getInt("NAVIGATION_TYPE", NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT.getValue())), (HashMap) intent.getExtras().getSerializable("NAVIGATION_QUERY_PARAMS"), null, null);
            }
        }
    }

    private boolean navigateToTarget(String str, Integer num, HashMap hashMap, BaseGsonInput baseGsonInput, setArguments setarguments) {
        // An empty or null target clears newIntentReceived and returns false; every non-empty
        // target returns true, whichever branch handles it.
        boolean isEmpty = TextUtils.isEmpty(str);
        if (!isEmpty) {
            // Link-style types open as a universal link when NavigationUtils.write(num) is true
            // and as a deep link otherwise, both in PERSONAL mode.
            if (NavigationUtils.RemoteActionCompatParcelizer(num)) {
                if (NavigationUtils.write(num)) {
                    NavigationUtils.write(str, (Activity) this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK, hashMap, (Boolean) false);
                } else {
                    NavigationUtils.write(str, (Activity) this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEEP_LINKING, hashMap, (Boolean) false);
                }
            } else {
                // For other types, the AppConnectCrashReporting instance is created lazily and its
                // flag selects DTY navigation. Otherwise the loan utilization URL opens as a
                // universal link, a collector or input goes through setAlignmentMode, and anything
                // else uses plain URL navigation.
                if (AppConnectCrashReporting.read == null) {
                    AppConnectCrashReporting.read = new AppConnectCrashReporting();
                }
                if (AppConnectCrashReporting.read.IconCompatParcelizer) {
                    NavigationUtils.write(str, (Activity) this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_DTY, hashMap, (Boolean) false);
                } else if ("tp//appl/ecommerce/loanutilization".equals(str)) {
                    NavigationUtils.write(str, (Activity) this, LoginLauncher.LoginOpenMode.PERSONAL, NavigationUtils.NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK, hashMap, (Boolean) false);
                } else if (setarguments != null || baseGsonInput != null) {
                    setAlignmentMode setalignmentmode = new setAlignmentMode(new WeakReference(this));
                    // baseGsonInput is cast to URLNavigationInput here, so callers must pass that
                    // type or null.
                    setalignmentmode.write(setarguments, (URLNavigationInput) baseGsonInput);
                } else {
                    NavigationUtils.MediaBrowserCompat$CustomActionResultReceiver(str, (Activity) this);
                }
            }
            return true;
        }
        this.newIntentReceived = false;
        return false;
    }

    /**
     * Asks the service for the unread notification count and shows it on the notification view.
     */
    private void fetchNotificationCount() {
        NotificationOperationsMobileInput notificationOperationsMobileInput = new NotificationOperationsMobileInput();
        String str;
        // Preferences come from the file named by checkContext.read, or from the default file when
        // it is null; the key depends on
        // performStop.MediaBrowserCompat$CustomActionResultReceiver().
        if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
            String str2 = checkContext.read;
            str = (str2 == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(str2, 0)).getString("PUSH_NOTIFICATION_COME_LOGGED", null);
        } else {
            String str3 = checkContext.read;
            str = (str3 == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(str3, 0)).getString("PUSH_NOTIFICATION_COME_PUBLIC", null);
        }
        // callOptionally is false only when the stored value is "Y"; a missing value or "N" gives
        // true.
        notificationOperationsMobileInput.callOptionally = !"Y".equals(str);
        notificationOperationsMobileInput.fromPublic = "N";
        new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(notificationOperationsMobileInput, new nextJobSchedulerIdWithRange(), new ServiceLauncher.ItemReceiver() {

            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                NotificationCountOutput notificationCountOutput = (NotificationCountOutput) baseOutputBean;
                final NotificationView notificationView = DashboardProductCardsActivity.this.isBrowsable;
                final int unreadNtfCount = notificationCountOutput.unreadNtfCount;
                // The count is applied through a post on the view, then "N" is passed to
                // EventNameStartsWithRule.write.
                notificationView.post(() -> NotificationView.MediaBrowserCompat$CustomActionResultReceiver(unreadNtfCount, notificationView));
                EventNameStartsWithRule.write(DashboardProductCardsActivity.this, "N");
            }
        }, new ServiceLauncher.write() {

            // Errors are ignored, so the view keeps its last count.
            @Override
            public final void write(ErrorOutput errorOutput) {
            }
        });
    }

    /**
     * Returns the page name that is also used for tracking in onResume.
     */
    @Override
    public final String h_() {
        return this.pageName;
    }

    public final void IconCompatParcelizer(final getRequiredConverters.RemoteActionCompatParcelizer remoteActionCompatParcelizer) {
        // A null offer is ignored; otherwise the view model is notified before the campaign is
        // shown.
        if (remoteActionCompatParcelizer != null) {
            this.MediaBrowserCompat$MediaItem.MediaBrowserCompat$CustomActionResultReceiver();
            final NotificationView notificationView = this.isBrowsable;
            final String campaignId = remoteActionCompatParcelizer.write;
            // The campaign id is checked as non-null under the name campaignId, then posted to the
            // notification view.
            RegularGoldSavingConfirmInput.checkNotNullParameter(campaignId, "campaignId");
            notificationView.post(() -> NotificationView.MediaBrowserCompat$CustomActionResultReceiver(campaignId, notificationView));
            this.isBrowsable.setNotificationCloseIconClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    try {
                        // Closing reports a CLOSE action with OPEN_DTY and ICON for the campaign
                        // when it has an id; errors here are swallowed.
                        if (remoteActionCompatParcelizer.write != null) {
                            insertAll.IconCompatParcelizer(new WeakReference(DashboardProductCardsActivity.this), remoteActionCompatParcelizer.write, GenericSalesDtyTypeEnum.OPEN_DTY, GenericSalesDtyImageType.ICON, false, "CLOSE");
                        }
                    } catch (Exception unused) {
                    }
                }
            });
            // getRequiredConverters.IconCompatParcelizer runs after the view and the close
            // listener are set.
            getRequiredConverters.IconCompatParcelizer(this);
        }
    }

    public static boolean MediaSessionCompat$ResultReceiverWrapper() {
        // True only when the profile, its birthday popup info, the display flag and a non-null
        // content URL are all present; any missing part gives false.
        return (performStop.write() == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver == null || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo == null || !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.isShouldDisplayBirthdayPopup() || performStop.write().MediaBrowserCompat$CustomActionResultReceiver.birthdayPopupInfo.getPopupContentURL() == null) ? false : true;
    }

    private void onUgiStateChanged(DashboardUgiStates dashboardUgiStates) {
        AutoTransition autoTransition = new AutoTransition();
        // Transition length of 150 ms, used by the cases that animate below.
        autoTransition.read(150L);
        // Passes the dashboard page name and the state name to a new InAppMessageBroadcastModel on
        // every state change.
        new InAppMessageBroadcastModel().read(getResources().getString(R.string.page_name_dashboard), dashboardUgiStates.name(), (String) null);
        // Cases follow the ordinal mapping held in DashboardProductCardsActivity$19, not the enum
        // order directly.
        switch (DashboardProductCardsActivity$19.MediaBrowserCompat$CustomActionResultReceiver[dashboardUgiStates.ordinal()]) {
            case 1:
                // Case 1 gives the getPlaybackState() view visibility 0 and anchors the top of
                // financial_status_widget to the bottom of ugiContainer with the transition. It
                // then applies the long set, clips the card outline and shows the long text.
                getPlaybackState().setVisibility(0);
                this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(R.id.financial_status_widget, 3);
                this.dashboardSet.read(R.id.financial_status_widget, 3, R.id.ugiContainer, 4);
                getNavigationIcon.MediaBrowserCompat$CustomActionResultReceiver(this.binding.read, autoTransition);
                this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(this.binding.read);
                this.ugiLongSuggestionSet.MediaBrowserCompat$CustomActionResultReceiver((ConstraintLayout) this.binding.fromMediaItemList.MediaBrowserCompat$CustomActionResultReceiver);
                this.MediaDescriptionCompat.setOutlineProvider(new DashboardProductCardsActivity$20(this));
                this.MediaDescriptionCompat.setClipToOutline(true);
                this.MediaDescriptionCompat.RemoteActionCompatParcelizer(true);
                this.binding.fromMediaItemList.onReceiveResult.setText(this.ugiLongInfo);
                if (Build.VERSION.SDK_INT >= 23) {
                    // Bit 8192 is set on top of the cached flags from API 23 on.
                    getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility | 8192);
                    return;
                }
                return;
            case 2:
                // Case 2 anchors the widget the same way but applies dashboardSet without passing
                // the root to getNavigationIcon. It then applies the short set, passes the header
                // container there instead, and shows the short text.
                this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(R.id.financial_status_widget, 3);
                this.dashboardSet.read(R.id.financial_status_widget, 3, R.id.ugiContainer, 4);
                this.dashboardSet.MediaBrowserCompat$CustomActionResultReceiver(this.binding.read);
                this.ugiShortSuggestionSet.MediaBrowserCompat$CustomActionResultReceiver((ConstraintLayout) this.binding.fromMediaItemList.MediaBrowserCompat$CustomActionResultReceiver);
                getNavigationIcon.MediaBrowserCompat$CustomActionResultReceiver((ViewGroup) this.binding.fromMediaItemList.MediaBrowserCompat$CustomActionResultReceiver, autoTransition);
                this.binding.fromMediaItemList.onReceiveResult.setText(this.ugiShortInfo);
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility | 8192);
                    return;
                }
                return;
            case 3:
                // Case 3 restores the facelift layout and may show the cluster change hint; case 4
                // only restores the layout.
                showFacelift(autoTransition);
                showClusterChangeFtu();
                return;
            case 4:
                showFacelift(autoTransition);
                return;
            case 5:
                // Case 5 opens the assistant page with the DashboardSwipe type.
                openUgi(UGIOpeningType.DashboardSwipe.INSTANCE);
                return;
            default:
                // Any other state is logged as a warning when GBApplication.onReceiveResult() is
                // true.
                if (GBApplication.onReceiveResult()) {
                    GBLogger.IconCompatParcelizer(TAG, "Unexpected State", GBLogger.Level.WARN);
                }
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // A birthday video container in the content view takes priority: onPause is called on the
        // helper's player, its view is removed and the static reference is cleared, with no
        // further back handling.
        if (AppConnectInternal.findViewById(AppConnectInternal.findViewById(getWindow().getDecorView(), android.R.id.content), R.id.birthday_video_container) != null) {
            getPackageManager getpackagemanager = getPackageManager.write;
            if (getpackagemanager != null) {
                getpackagemanager.RemoteActionCompatParcelizer.onPause();
                getpackagemanager.IconCompatParcelizer.removeView(getpackagemanager.MediaBrowserCompat$CustomActionResultReceiver);
                getPackageManager.write = null;
            }
        } else if (this.MediaDescriptionCompat != null && !this.MediaDescriptionCompat.getMediaId) {
            ViewPagerWithIndicator viewPagerWithIndicator = this.MediaDescriptionCompat.MediaDescriptionCompat;
            ((AbstractUserCardView) viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem())).read(false);
            // The current card gets read(false) before the back stack is inspected.
            FragmentManager fragmentManager = describeContents();
            // A null back stack list counts as zero entries, which calls ImmLeaksCleaner().
            int i = 0;
            if (fragmentManager.read != null) {
                i = fragmentManager.read.size();
            }
            if (i > 0) {
                // The top entry is at size - 1, so with three entries index 2 is used and its name
                // looks up the fragment.
                Fragment topFragment = fragmentManager.findFragmentByTag(((FragmentManager.read) fragmentManager.read.get((fragmentManager.read != null ? fragmentManager.read.size() : 0) - 1)).MediaBrowserCompat$MediaItem());
                if (topFragment instanceof TransactionHubBaseFragment) {
                    // A transaction hub fragment with its MediaBrowserCompat$MediaItem flag set
                    // gets an ItemReceiver(null, -1, 0) action through the fragment manager; every
                    // other case calls ImmLeaksCleaner().
                    if (((TransactionHubBaseFragment) topFragment).MediaBrowserCompat$MediaItem) {
                        fragmentManager.write(fragmentManager.new ItemReceiver(null, -1, 0), false);
                        return;
                    }
                    ImmLeaksCleaner();
                    return;
                }
                ImmLeaksCleaner();
                return;
            }
            ImmLeaksCleaner();
        }
    }

    private void refreshDashboardCards() {
        final ArrayList arrayList = new ArrayList();
        // Requests fresh card data and refreshes the widget with the first card; a null error
        // callback with default behaviour leaves errors to ServiceLauncher.
        DashboardProductCardMobileInput dashboardProductCardMobileInput = new DashboardProductCardMobileInput();
        new setAlignmentMode(new WeakReference(this)).MediaBrowserCompat$CustomActionResultReceiver(dashboardProductCardMobileInput, new ServerMessageHandler(), new ServiceLauncher.ItemReceiver() {

            @Override
            public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
                DashboardRefreshCardsMobileOutput dashboardRefreshCardsMobileOutput = (DashboardRefreshCardsMobileOutput) baseOutputBean;
                // The card types and titles in the profile are replaced only when the response
                // sets refreshCardArray.
                if (dashboardRefreshCardsMobileOutput.refreshCardArray) {
                    performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userProductCardTypes = dashboardRefreshCardsMobileOutput.userProductCardTypes;
                    performStop.write().MediaBrowserCompat$CustomActionResultReceiver.userProductCardTitles = dashboardRefreshCardsMobileOutput.userProductCardTitles;
                }
                // The widget receives a one-element list with REFRESH status, holding the first
                // card after the refresh.
                arrayList.add(dashboardRefreshCardsMobileOutput.firstCardAfterRefresh);
                DashboardProductCardsActivity.this.MediaDescriptionCompat.setCardDashboardOutput(arrayList, DashboardCardsWidget.InitializationStatus.REFRESH);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void U_() {
    }

    @Override
    public final Context write() {
        // Returns this activity as the Context for the interfaces that ask for one.
        return this;
    }

    @Override
    public final void read(Bundle bundle) {
        // After the superclass save, the data collection flag is written so
        // IconCompatParcelizer(Bundle) can restore it; failures are logged.
        super.read(bundle);
        if (bundle != null) {
            try {
                bundle.putBoolean("DATA_COLLECTION_SERVICE_ALREADY_CALLED", this.dataCollectionServiceCalled);
            } catch (Throwable th) {
                GBLogger.write(getClass().getSimpleName(), "onSaveInstanceState Exception : ".concat(String.valueOf(th)));
            }
        }
    }

    @Override
    public final void read(View view, int i, int i2, int i3, boolean z) {
        // Forwards to the card at the pager's current index, which must exist.
        ViewPagerWithIndicator viewPagerWithIndicator = this.MediaDescriptionCompat.MediaDescriptionCompat;
        ((AbstractUserCardView) viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem())).write(view, i, i2, i3, z);
    }

    @Override
    public final void read(Context context, View view, int i) {
        // Same forwarding to the card at the current index.
        ViewPagerWithIndicator viewPagerWithIndicator = this.MediaDescriptionCompat.MediaDescriptionCompat;
        ((AbstractUserCardView) viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem())).RemoteActionCompatParcelizer(context, view, i);
    }

    @Override
    public final void RemoteActionCompatParcelizer(AllCardsAccountsSummaryMobileModelOutput allCardsAccountsSummaryMobileModelOutput) {
        // Forwards the summary to the widget with index 0.
        this.MediaDescriptionCompat.read(allCardsAccountsSummaryMobileModelOutput, 0);
    }

    @Override
    public final void read(BaseGsonOutput baseGsonOutput, int i) {
        // Forwards the output with the caller's index unchanged.
        this.MediaDescriptionCompat.read(baseGsonOutput, i);
    }

    @Override
    public final void IconCompatParcelizer(BaseGsonOutput baseGsonOutput) {
        this.MediaDescriptionCompat.IconCompatParcelizer(baseGsonOutput);
    }

    @Override
    public final RecyclerView MediaBrowserCompat$CustomActionResultReceiver() {
        // Returns the RecyclerView of the card at the current index.
        ViewPagerWithIndicator viewPagerWithIndicator = this.MediaDescriptionCompat.MediaDescriptionCompat;
        return ((AbstractUserCardView) viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem())).MediaBrowserCompat$CustomActionResultReceiver();
    }

    @Override
    public final void IconCompatParcelizer(Object obj) {
        // Anything that is not a BaseGsonOutput is ignored.
        if (obj instanceof BaseGsonOutput) {
            this.MediaDescriptionCompat.IconCompatParcelizer((BaseGsonOutput) obj);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pager's ValueAnimator if it is still running; a null widget, pager or
        // animator is skipped.
        DashboardCardsWidget dashboardCardsWidget = this.MediaDescriptionCompat;
        if (dashboardCardsWidget != null) {
            DashboardViewPagerWithPosition dashboardViewPagerWithPosition = dashboardCardsWidget.MediaDescriptionCompat;
            if (dashboardViewPagerWithPosition != null) {
                ValueAnimator valueAnimator = dashboardViewPagerWithPosition.RemoteActionCompatParcelizer;
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    dashboardViewPagerWithPosition.RemoteActionCompatParcelizer.cancel();
                }
            }
        }
    }

    @Override
    public final boolean J_() {
        return true;
    }

    @Override
    public final boolean isBrowsable() {
        return false;
    }

    @Override
    public final void K_() {
        // When the widget exists, the current card gets read(false), the widget is reset and
        // ModalDialog.read() runs before the assistant page opens.
        if (this.MediaDescriptionCompat != null) {
            ViewPagerWithIndicator viewPagerWithIndicator = this.MediaDescriptionCompat.MediaDescriptionCompat;
            ((AbstractUserCardView) viewPagerWithIndicator.read.getChildAt(viewPagerWithIndicator.read.getCurrentItem())).read(false);
            this.MediaDescriptionCompat.RemoteActionCompatParcelizer();
            ModalDialog.read();
        }
        UGIPageInput uGIPageInput = new UGIPageInput();
        uGIPageInput.setUgiOpeningType(UGIOpeningType.Shake.INSTANCE);
        // Opens the assistant page with the Shake type, passing true where openUgi passes false.
        startCapture.IconCompatParcelizer(this, true, uGIPageInput);
    }

    @Override
    public final int I_() {
        return 0;
    }

    @Override
    public final int F_() {
        return -1;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Reapplies the system UI flags only when focus is gained.
        if (z) {
            updateSystemUiVisibility();
        }
    }

    @Override
    public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The first bean must be a DashboardInitializationParameters; the second is not used.
        this.initializationParameters = (DashboardInitializationParameters) baseOutputBean;
        this.productCardOutput = this.initializationParameters.dashboardProductCardMobileOutput;
        // Product type "N" selects the dashboard title and any other value the account title; the
        // product type must be non-null.
        this.pageName = this.productCardOutput.productType.equals("N") ? getResources().getString(R.string.page_name_dashboard) : getResources().getString(R.string.page_name_dashboard_account);
        GBApplication.isBrowsable = "garanti.login";
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        int read = GBApplication.read();
        // The menu is inflated only for the values 0 and 1, the same values for which isPlayable
        // registers the assistant view.
        if (read == 0 || read == 1) {
            getMenuInflater().inflate(R.menu.context_menu, contextMenu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int read = GBApplication.read();
        // The values 2, 3 and 4 leave item selection to the superclass.
        if (read == 4 || read == 3 || read == 2) {
            return super.onContextItemSelected(menuItem);
        }
        switch (menuItem.getItemId()) {
            // Each item passes a channel code to setBottomLeft: plain items pass false and items
            // ending in 1 pass true, except intentpre_ntf1 to intentpre_ntf5, which pass a fixed
            // integer instead.
            case R.id.brm_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "BURIM", false);
                return true;
            case R.id.brm_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "BURIM", true);
                return true;
            case R.id.fh_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "FH", false);
                return true;
            case R.id.fh_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "FH", true);
                return true;
            case R.id.intentpre_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "INTPRE", false);
                return true;
            case R.id.intentpre_ntf1:
                setBottomLeft.MediaBrowserCompat$CustomActionResultReceiver(this, "INTPRE", 1111);
                return true;
            case R.id.intentpre_ntf2:
                setBottomLeft.MediaBrowserCompat$CustomActionResultReceiver(this, "INTPRE", 2222);
                return true;
            case R.id.intentpre_ntf3:
                setBottomLeft.MediaBrowserCompat$CustomActionResultReceiver(this, "INTPRE", 3333);
                return true;
            case R.id.intentpre_ntf4:
                setBottomLeft.MediaBrowserCompat$CustomActionResultReceiver(this, "INTPRE", 4444);
                return true;
            case R.id.intentpre_ntf5:
                setBottomLeft.MediaBrowserCompat$CustomActionResultReceiver(this, "INTPRE", 5555);
                return true;
            case R.id.lc_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "LIVECHAT", false);
                return true;
            case R.id.lc_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "LIVECHAT", true);
                return true;
            case R.id.lchd_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "LIVECHATHD", false);
                return true;
            case R.id.lchd_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "LIVECHATHD", true);
                return true;
            case R.id.newdigi_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "NEWDIGI", false);
                return true;
            case R.id.newdigi_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "NEWDIGI", true);
                return true;
            case R.id.pb_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "PB", false);
                return true;
            case R.id.pb_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "PB", true);
                return true;
            case R.id.ugi_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "UGI", false);
                return true;
            case R.id.ugi_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "UGI", true);
                return true;
            case R.id.welcome_ntf:
                setBottomLeft.RemoteActionCompatParcelizer(this, "WELCOME", false);
                return true;
            case R.id.welcome_ntf1:
                setBottomLeft.RemoteActionCompatParcelizer(this, "WELCOME", true);
                return true;
            // Unknown items go to the superclass.
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(Bundle bundle) {
        super.RemoteActionCompatParcelizer(bundle);
        // getString is reset right after the superclass call.
        getString = false;
        // The tracking code is handled only before the dashboard first appears, when a non-empty
        // code exists and GeolocationHandler.IconCompatParcelizer is true.
        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null && !performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear && !TextUtils.isEmpty(((UserProfileCommonInfo) performStop.write().MediaBrowserCompat$CustomActionResultReceiver).trackingCode)) {
            String trackingCode = ((UserProfileCommonInfo) performStop.write().MediaBrowserCompat$CustomActionResultReceiver).trackingCode;
            if (GeolocationHandler.IconCompatParcelizer) {
                // Each tracking code is reported only once per installation.
                String trackingKey = "Adjust" + trackingCode;
                String preferencesName = checkContext.read;
                // Reads the named preferences file when checkContext.read is set, otherwise the
                // default file; the key is written after reporting, so later passes skip the code.
                if (!(preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getBoolean(trackingKey, false)) {
                    GeolocationHandler.read(trackingCode);
                    checkContext.read(this, trackingKey, true);
                }
            }
        }
        GeolocationContainer$Keys.RemoteActionCompatParcelizer(this, null, true);
        ShutterSpeed shutterSpeed = new ShutterSpeed();
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference(this));
        // This launcher's MediaBrowserCompat$CustomActionResultReceiver flag is set to false
        // before the request, which sends a null input with setRequestPayloadSize and
        // setErrorMessage callbacks.
        serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver = false;
        serviceLauncher.RemoteActionCompatParcelizer(null, shutterSpeed, new setRequestPayloadSize(this), new setErrorMessage(this));
        // Sends the stored photo timestamp, and DashboardProductCardsActivity$11 handles the
        // response.
        new ServiceLauncher(new WeakReference(this)).RemoteActionCompatParcelizer(new ProfilePhotoTimestampInput(UriValidator.IconCompatParcelizer(this)), new getRecycledViewPool(), new DashboardProductCardsActivity$11(this), TemplateDefinition.RemoteActionCompatParcelizer);
        if (performStop.write() != null && performStop.write().MediaBrowserCompat$CustomActionResultReceiver != null) {
            // Marks the dashboard as appeared, which blocks the tracking step on later passes and
            // lets isPlayable wire the assistant.
            performStop.write().MediaBrowserCompat$CustomActionResultReceiver.dashboardDidAppear = true;
        }
        onClick.IconCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
        setShowDividers broadcastManager = setShowDividers.IconCompatParcelizer(this);
        // Registers the five receivers through the setShowDividers instance; T_ unregisters the
        // same five.
        broadcastManager.read(this.pushNotificationReceiver, new IntentFilter("push-notification-receive"));
        broadcastManager.read(this.dtyOfferReceiver, new IntentFilter("dty-offer-incoming"));
        broadcastManager.read(this.ugiDecisionReceiver, new IntentFilter("com.solrotro.cepsubes.UGI_DECISION"));
        broadcastManager.read(this.salesDtyOfferReceiver, new IntentFilter("sales-dty-offer-incoming"));
        broadcastManager.read(this.dashboardSalesDtyOfferReceiver, new IntentFilter("sales-dty-offer-for-dashboard-incoming"));
        // Snapshot that u_ compares against to detect a change in the balance setting.
        this.dashboardBalanceDisabled = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.disableDashboardBalance;
        // Both view models are created here, so isPlayable and the state handlers need this method
        // to run first.
        this.MediaBrowserCompat$MediaItem = new measureNullChild(this).RemoteActionCompatParcelizer(getBottomRight.class);
        this.assistantViewModel = new measureNullChild(this).RemoteActionCompatParcelizer(onInstallReferrerSetupFinished.class);
        // Resource texts fill the header until loadGatewayMessages replaces them.
        this.ugiShortInfo = performSaveInstanceState.IconCompatParcelizer(getApplicationContext(), R.string.ugi_short_info);
        this.ugiLongInfo = performSaveInstanceState.IconCompatParcelizer(getApplicationContext(), R.string.ugi_long_info);
        startCapture.RemoteActionCompatParcelizer(new WeakReference(this));
        // Registers the handler as a lifecycle observer; isPlayable posts its delayed runnable
        // through it.
        getLifecycle().MediaBrowserCompat$CustomActionResultReceiver(this.fromMediaItemList);
    }

    private void loadGatewayMessages() {
        // Loads the header texts for the current channel type through the gateway proxy.
        String channelType = getTopLeft.MediaBrowserCompat$CustomActionResultReceiver(this);
        GatewayMobileInput gatewayMobileInput = new GatewayMobileInput();
        gatewayMobileInput.setRawChannelType(channelType);
        // For channel "INTPRE", the proactive id is added as a string only when
        // setBottomRight.read(this) is true; other channels send only the type.
        if (channelType.equals("INTPRE")) {
            if (setBottomRight.read(this)) {
                gatewayMobileInput.setRawProactiveID(String.valueOf(getTopLeft.IconCompatParcelizer(this)));
            }
        }
        this.gatewayServices.getGatewayMessages(gatewayMobileInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {

            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(Object obj) {
                GatewayMobileOutput gatewayMobileOutput = (GatewayMobileOutput) obj;
                String shortMessage = gatewayMobileOutput.getShortMessage();
                // A null short message throws before any field changes, and a null long message
                // throws after the short text has already been replaced.
                Objects.requireNonNull(shortMessage);
                // Each message goes through setHeaderView.IconCompatParcelizer with flag 0 before
                // it is stored.
                DashboardProductCardsActivity.this.ugiShortInfo = setHeaderView.IconCompatParcelizer(shortMessage, 0);
                String longMessage = gatewayMobileOutput.getLongMessage();
                Objects.requireNonNull(longMessage);
                DashboardProductCardsActivity.this.ugiLongInfo = setHeaderView.IconCompatParcelizer(longMessage, 0);
                // WebTarget$sendPostMessage$1 runs on the UI thread after both fields are set.
                DashboardProductCardsActivity.this.runOnUiThread(new WebTarget$sendPostMessage$1(this));
            }
        });
    }

    private void showClusterChangeFtu() {
        // A hint is shown only when getTopLeft.MediaBrowserCompat$ItemReceiver(this) is true and
        // the header state is DEFAULT; the marker value counts as no state and shows nothing.
        if (getTopLeft.MediaBrowserCompat$ItemReceiver(this)) {
            Object state = ((LiveData) this.MediaBrowserCompat$MediaItem.read).read;
            if ((state == LiveData.write ? null : state) == DashboardUgiStates.DEFAULT) {
                String channelType = getTopLeft.read(this);
                int messageId;
                // Channel codes map to one of four messages; for example, "LIVECHATHD" gives the
                // live chat message, and an unknown code returns without a hint.
                switch (channelType) {
                    case "INTPRE":
                    case "NEWDIGI":
                    case "FH":
                    case "UGI":
                    case "WELCOME":
                        messageId = R.string.dashboard_ugi_cluster_change_ftu;
                        break;
                    case "LIVECHAT":
                    case "LIVECHATHD":
                        messageId = R.string.dashboard_livechat_cluster_change_ftu;
                        break;
                    case "PB":
                        messageId = R.string.dashboard_privatebanking_cluster_change_ftu;
                        break;
                    case "BURIM":
                        messageId = R.string.dashboard_burim_cluster_change_ftu;
                        break;
                    default:
                        return;
                }
                // Nothing is shown while the activity is finishing; otherwise the hint is anchored
                // to the assistant container.
                if (isFinishing()) {
                    return;
                }
                setAutocaptureMode.MediaBrowserCompat$CustomActionResultReceiver(this, this.getMediaId, getResources().getString(messageId));
            }
        }
    }

    public static boolean RemoteActionCompatParcelizer(buildPreinstallSdkClickPackage gestureHandler, MotionEvent motionEvent) {
        // Passes the motion event to the gesture handler's write and returns its boolean result.
        return gestureHandler.write.write(motionEvent);
    }

    @Override
    public final void read(TransAccountMobileOutput transAccountMobileOutput) {
    }

    @Override
    public final void read(Object obj) {
    }
}
