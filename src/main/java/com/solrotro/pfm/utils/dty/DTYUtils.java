/*
 * Carries out the buttons of DTY messages and the native navigation they lead to.
 * handleButtonClick fills a DTYCustomerResponseInput from the button, picks the session or public
 * request variant depending on whether SessionManager holds a session, and then either runs
 * server-side URL navigation or posts the response and passes the reply to handleButtonResponse.
 * handleButtonResponse sets the tracking action name and then opens a detail page, an in-app URL
 * through navigateToInAppUrl, an external browser or a web view. It always reports back through
 * ButtonActionListener. navigateToInAppUrl dispatches native URLs, and while logged out it stores
 * KMH and credit targets in AppConnectCrashReporting.instance so they can run after login. Further
 * helpers hide a cached message, load images and track campaigns.
 */
package com.solrotro.pfm.utils.dty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DTYDetailPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DTYNavigationInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.output.offers.GetRulerPushNotificationInfoOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.dty.DTYCustomerResponseInput;
import com.solrotro.pfm.input.investments.investmentextres.InvestmentExtreNavigationDataMobileInput;
import com.solrotro.pfm.input.investments.investmentextres.PreferenceUpdateEntryMobileInput;
import com.solrotro.pfm.input.salarycustomer.SalaryCustomerDocumentConfirmInput;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.dty.DTYButton;
import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.investments.invesmentextres.InvestmentExtreListMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.omniture.common.Value;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import o.RetentionPolicy;
import shared.APMRecordRoomDao;
import shared.AnalyticsTracker;
import shared.AppConnectCrashReporting;
import shared.BaseUtils;
import shared.CoordinateValidator;
import shared.DtyNavigationRequest;
import shared.DtyResponseRequest;
import shared.FileValidationRule;
import shared.FundBuySellLauncher;
import shared.ImageRequestCreator;
import shared.InvestmentExtreListRequest;
import shared.InvestmentExtreNavigationDataRequest;
import shared.NavigationRequest;
import shared.PageServiceLauncher;
import shared.PublicDtyNavigationRequest;
import shared.PublicDtyResponseRequest;
import shared.RateLimitingStateChangeListener;
import shared.SecurityValueProvider;
import shared.ServiceCallback;
import shared.ServiceInvocationHandler;
import shared.ServiceRequest;
import shared.SessionManager;
import shared.TrackingEvent;
import shared.UrlNavigationRequest;
import shared.ValueStore;

public final class DTYUtils extends BaseUtils
{
	/**
	 * Button type for closing; compared case-insensitively in setActionName and
	 * handleButtonResponse. It is public and non-final, so reassigning it changes both
	 * comparisons.
	 */
	public static String CLOSE_TYPE = "close";

	/**
	 * Whole-string, case-insensitive match against four KMH URLs; a URL with any extra suffix or
	 * query does not match. A null navigationURL throws NullPointerException.
	 */
	public static boolean isKmhNavigationUrl(final String navigationURL)
	{
		return (navigationURL.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfo"))
				|| (navigationURL.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfofromapptracking"))
				|| (navigationURL.equalsIgnoreCase("cs//appl/credit/kmh/limitincrease/creditinfofromapptracking"))
				|| (navigationURL.equalsIgnoreCase("cs//appl/kmhutilization/entry"));
	}

	/**
	 * Same whole-string, case-insensitive test against three credit URLs; navigateToInAppUrl
	 * checks it only after the KMH test.
	 */
	public static boolean isCreditNavigationUrl(final String navigationURL)
	{
		return (navigationURL.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/1"))
				|| (navigationURL.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/completion1"))
				|| (navigationURL.equalsIgnoreCase("cs//appl/creditutilizationnw/entry"));
	}


	/**
	 * Tests in order and the first match wins: KMH or credit URLs, the three investment preference
	 * URLs, fund buy/sell, the two salary URLs, spending prefixes, the profile settings prefix,
	 * and otherwise generic navigation. bean and itemValue are used only by the KMH and credit
	 * branch. The activity may be gone, so every get() here can return null.
	 */
	public static void navigateToInAppUrl(final String navURL, final WeakReference<BaseActivity> baseActivityWeakReference,
													 DTYCustomerResponseOutput bean, String itemValue) {
		// The KMH and credit branch returns early, so these URLs never reach the generic fallback
		// at the end.
		if (isKmhNavigationUrl(navURL) || isCreditNavigationUrl(navURL)) {
			// With a session, navigation runs at once. Without one, the target is stored and login
			// is started, as in the else branch.
			if (SessionManager.getInstance().session != null) {
				Context appContext = baseActivityWeakReference.get();

				if (isKmhNavigationUrl(navURL)) {
					CoordinateValidator.navigate(navURL, appContext,
							bean,
							itemValue);
				} else if (isCreditNavigationUrl(navURL)) {
					RateLimitingStateChangeListener.navigate(navURL, appContext,
							bean,
							itemValue);
				}

				// After navigating directly, the shared state is created if absent and cleared, so
				// a stored pending navigation is not replayed later.
				if (AppConnectCrashReporting.instance == null) {
					AppConnectCrashReporting.instance = new AppConnectCrashReporting();
				}
				final AppConnectCrashReporting navigationState = AppConnectCrashReporting.instance;
				navigationState.navigationParameters = null;
				navigationState.pendingData = null;
				navigationState.navigationPending = false;

			} else {

				// Without a session, the response output and item value are kept in the shared
				// state and navigationPending is set. Navigation is then routed through
				// NavigationUtils with the PERSONAL login mode.
				final DTYNavigationInitializationParameters param = new DTYNavigationInitializationParameters();
				param.dtyItemValue = itemValue;
				param.dtyResponseOutput = bean;

				if (AppConnectCrashReporting.instance == null) {
					AppConnectCrashReporting.instance = new AppConnectCrashReporting();
				}
				AppConnectCrashReporting.instance.navigationPending = true;
				if (AppConnectCrashReporting.instance == null) {
					AppConnectCrashReporting.instance = new AppConnectCrashReporting();
				}
				AppConnectCrashReporting.instance.navigationParameters = param;

				NavigationUtils.navigate(navURL, baseActivityWeakReference.get(), LoginLauncher.LoginOpenMode.PERSONAL,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DTY, null, Boolean.FALSE);

			}
			return;
		}

		// The three investment preference URLs run only with a session; without one these branches
		// do nothing and no login is offered.
		if (navURL.equalsIgnoreCase("cs//invst/invstextre/preferenceupdate/entry/f")) {
			if (SessionManager.getInstance().session != null) {
				final BaseActivity activity = baseActivityWeakReference.get();
				// Requests the preference list with a null input; DTYUtils$2 filters the reply for
				// "U" entries.
				new PageServiceLauncher(new WeakReference<BaseActivity>(activity))
						.launchService(null, new InvestmentExtreListRequest(),
								new DTYUtils$2(baseActivityWeakReference), null,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} else if (navURL.equalsIgnoreCase("cs//invst/invstextre/preferenceupdate/entry/h")) {
			if (SessionManager.getInstance().session != null) {
				final BaseActivity activity = baseActivityWeakReference.get();
				// Same two-step flow as DTYUtils$2, but it matches productType "H" and sends
				// typeFlag "H".
				new PageServiceLauncher(new WeakReference<BaseActivity>(activity))
						.launchService(null, new InvestmentExtreListRequest(), new ServiceLauncher.ItemReceiver() {
							@Override
							public final void onItemReceived(final BaseOutputBean baseOutputBean) {
								final InvestmentExtreListMobileOutput preferenceListOutput = (InvestmentExtreListMobileOutput) baseOutputBean;
								// Each matching "H" entry with status "N" starts its own
								// navigation-data request.
								for (int i = 0; i < preferenceListOutput.preferencesList.size(); i++) {
									if (preferenceListOutput.preferencesList.get(i).productType.equals("H")
											&& preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("N")) {
										ValueStore.put("INVESTMENT_ACTIVITY_NAME", "DTY");
										final InvestmentExtreNavigationDataMobileInput navigationDataInput = new InvestmentExtreNavigationDataMobileInput();
										navigationDataInput.typeFlag = "H";
										final BaseActivity listActivity = baseActivityWeakReference.get();
										new PageServiceLauncher(new WeakReference<BaseActivity>(listActivity))
												.launchService(navigationDataInput, new InvestmentExtreNavigationDataRequest(),
														new ServiceLauncher.ItemReceiver() {
															@Override
															public final void onItemReceived(final BaseOutputBean navigationDataOutput) {
																final InvestmentExtreListMobileOutput selectedOutput = (InvestmentExtreListMobileOutput) navigationDataOutput;
																final PreferenceUpdateEntryMobileInput preferenceUpdateEntryMobileInput = new PreferenceUpdateEntryMobileInput();
																// Opens the entry page with the first entry of the
																// navigation-data reply; an empty list throws
																// IndexOutOfBoundsException.
																preferenceUpdateEntryMobileInput.preferenceItemValue = selectedOutput.preferencesList.get(0).itemValue;
																final BaseActivity entryActivity = baseActivityWeakReference.get();
																new PageServiceLauncher(new WeakReference<BaseActivity>(entryActivity))
																		.openPage("cs//invst/invstextre/preferenceupdate/entry",
																				(BaseInputBean) preferenceUpdateEntryMobileInput, (BaseOutputBean) null);
															}
														}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									} else if (preferenceListOutput.preferencesList.get(i).productType.equals("H")
											&& preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("T")) {
										// Status "T" means the user was already informed; the
										// product name is shown instead of opening a page.
										final BaseActivity baseActivity = new WeakReference<BaseActivity>(baseActivityWeakReference.get()).get();
										DTYUtils.notifyAlreadyInformed(baseActivity, preferenceListOutput.preferencesList.get(i).productName);
									}
								}
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} else if (navURL.equalsIgnoreCase("cs//invst/invstextre/preferenceupdate/entry/v")) {
			if (SessionManager.getInstance().session != null) {
				final BaseActivity activity = baseActivityWeakReference.get();
				// Same flow again for productType "V", sending typeFlag "V".
				new PageServiceLauncher(new WeakReference<BaseActivity>(activity))
						.launchService(null, new InvestmentExtreListRequest(), new ServiceLauncher.ItemReceiver() {
							@Override
							public final void onItemReceived(final BaseOutputBean baseOutputBean) {
								final InvestmentExtreListMobileOutput preferenceListOutput = (InvestmentExtreListMobileOutput) baseOutputBean;
								for (int i = 0; i < preferenceListOutput.preferencesList.size(); i++) {
									if (preferenceListOutput.preferencesList.get(i).productType.equals("V")
											&& preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("N")) {
										ValueStore.put("INVESTMENT_ACTIVITY_NAME", "DTY");
										final InvestmentExtreNavigationDataMobileInput navigationDataInput = new InvestmentExtreNavigationDataMobileInput();
										navigationDataInput.typeFlag = "V";
										final BaseActivity listActivity = baseActivityWeakReference.get();
										new PageServiceLauncher(new WeakReference<BaseActivity>(listActivity))
												.launchService(navigationDataInput, new InvestmentExtreNavigationDataRequest(),
														new ServiceLauncher.ItemReceiver() {
															@Override
															public final void onItemReceived(final BaseOutputBean navigationDataOutput) {
																final InvestmentExtreListMobileOutput selectedOutput = (InvestmentExtreListMobileOutput) navigationDataOutput;
																final PreferenceUpdateEntryMobileInput preferenceUpdateEntryMobileInput = new PreferenceUpdateEntryMobileInput();
																// As in the H branch, only preferencesList.get(0) of
																// the reply is used.
																preferenceUpdateEntryMobileInput.preferenceItemValue = selectedOutput.preferencesList.get(0).itemValue;
																final BaseActivity entryActivity = baseActivityWeakReference.get();
																new PageServiceLauncher(new WeakReference<BaseActivity>(entryActivity))
																		.openPage("cs//invst/invstextre/preferenceupdate/entry",
																				(BaseInputBean) preferenceUpdateEntryMobileInput, (BaseOutputBean) null);
															}
														}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									} else if (preferenceListOutput.preferencesList.get(i).productType.equals("V")
											&& preferenceListOutput.preferencesList.get(i).informProcessStatus.equals("T")) {
										final BaseActivity baseActivity = new WeakReference<BaseActivity>(baseActivityWeakReference.get()).get();
										DTYUtils.notifyAlreadyInformed(baseActivity, preferenceListOutput.preferencesList.get(i).productName);
									}
								}
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} else if (navURL.equalsIgnoreCase("cs//invst/fundbuysell/entry")) {
			// Fund buy/sell is launched whether or not a session exists.
			FundBuySellLauncher.launch(baseActivityWeakReference.get());
		} else if (navURL.equalsIgnoreCase("cs//salarycustomer/promotionmoving")) {
			// Opens the retiring salary customer document confirmation with hasPromotion true;
			// without a session nothing happens.
			if (SessionManager.getInstance().session != null) {
				final BaseActivity activity = baseActivityWeakReference.get();
				final SalaryCustomerDocumentConfirmInput documentConfirmInput = new SalaryCustomerDocumentConfirmInput();
				documentConfirmInput.setHasPromotion(true);
				new PageServiceLauncher(new WeakReference<BaseActivity>(activity))
						.openPage("cs//salarycustomer/retiringsalarycustomer/confirmdocuments",
								(BaseInputBean) documentConfirmInput, (BaseOutputBean) null);
			}
		} else if (navURL.equalsIgnoreCase("cs//salarycustomer/withoutpromotionmoving")) {
			// Same page with hasPromotion false.
			if (SessionManager.getInstance().session != null) {
				final BaseActivity activity = baseActivityWeakReference.get();
				final SalaryCustomerDocumentConfirmInput documentConfirmInput = new SalaryCustomerDocumentConfirmInput();
				documentConfirmInput.setHasPromotion(false);
				new PageServiceLauncher(new WeakReference<BaseActivity>(activity))
						.openPage("cs//salarycustomer/retiringsalarycustomer/confirmdocuments",
								(BaseInputBean) documentConfirmInput, (BaseOutputBean) null);
			}
		} else if (navURL.startsWith("cs//dashboard/spendingearning") || navURL.startsWith("cs//spendings/tagdetail")) {
			final URLNavigationInput urlNavigationInput = new URLNavigationInput();
			urlNavigationInput.navigationURL = navURL;
			new PageServiceLauncher(baseActivityWeakReference).launchNavigation(new UrlNavigationRequest(), urlNavigationInput);
		} else if (navURL.startsWith("cs//profile/productselectionrootsettings")) {
			// Builds a dynamic proxy of SsoRedirectService whose calls are handled by a
			// ServiceInvocationHandler bound to the activity. It then queues the information
			// channel preference SSO call with an empty input.
			final BaseActivity activity = baseActivityWeakReference.get();
			((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
					new Class[]{SsoRedirectService.class}, new ServiceInvocationHandler(activity)))
					.callInformationChannelPreferenceSSO(new BaseGsonInput())
					.enqueue(new ServiceCallback() {
						@Override
						public final void onResult(final Object result) {
							// The SSO result is not used here.
						}
					});
		} else {
			// Every URL not matched above goes to generic URL navigation in PERSONAL login mode.
			NavigationUtils.navigateToUrl(navURL, baseActivityWeakReference.get(), LoginLauncher.LoginOpenMode.PERSONAL);
		}
	}

	/**
	 * Maps the button type to the tracking action name, ignoring case. Close, in-app and the two
	 * external types get their own names; "detail-page", null or any other type gives "". For
	 * example, "External-Web-View-URL" gets the same external-direction name as
	 * "external-app-url".
	 */
	static void setActionName(final String type) {
		GBApplication.trackingActionName = CLOSE_TYPE.equalsIgnoreCase(type) ? "acmebank.dtyclose"
				: ("in-app-url".equalsIgnoreCase(type) ? "acmebank.dtynativedirection"
				: ("external-app-url".equalsIgnoreCase(type) || "external-web-view-url".equalsIgnoreCase(type) ? "acmebank.dtyexternaldirection" : ""));
	}

	/**
	 * Two paths. "serverside-navigation" buttons, and in-app buttons whose nativeURL starts with
	 * "@", post the button and response as URL navigation parameters. All other buttons post the
	 * response, if any, and then act on it through handleButtonResponse. Any Throwable, including
	 * the causes unwrapped from the reflective calls, is rethrown unchanged through sneakyThrow.
	 */
	public static void handleButtonClick(final BaseActivity baseActivity, final DTYButton button, final String itemValue,
							final DTYFlowType dtyFlowType, final GetRulerPushNotificationInfoOutput getRulerPushNotificationInfoOutput,
							final String campaignParams, final ButtonActionListener listener) {
		try {
			// The target is always the fixed DTY main navigation URL; the actual destination is
			// decided from the "buttonItem" and "dtyInput" parameters.
			if ("serverside-navigation".equalsIgnoreCase(button.type)) {
				final URLNavigationInput urlNavigationInput = new URLNavigationInput();
				urlNavigationInput.navigationURL = "cs//dty/main/navigation";
				final DTYCustomerResponseInput dtyCustomerResponseInput = new DTYCustomerResponseInput();
				dtyCustomerResponseInput.dtyItemValue = itemValue;
				dtyCustomerResponseInput.response = button.response;
				dtyCustomerResponseInput.campaignParams = campaignParams;
				dtyCustomerResponseInput.detailPageID = button.detailPageID;


				NavigationRequest navigationRequest;

				// With a session, the authenticated request is used and security values for its
				// service URL are attached. A malformed service URL is only logged, and the
				// request still goes out without those values.
				if (SessionManager.getInstance().session != null) {
					navigationRequest = new DtyNavigationRequest();
					try {
						dtyCustomerResponseInput.addSecurityValues(SecurityValueProvider.forUrl(new URL(navigationRequest.serviceUrl)));
					} catch (final MalformedURLException e) {
						GBLogger.error("DTY", e.getMessage());
					}
				} else {
					// Without a session, the public request is used and tokenization info is
					// attached if the device supports it.
					navigationRequest = new PublicDtyNavigationRequest();
					// Tokenization support is resolved reflectively.
					Object tokenizationManager;
					// First of three reflective steps: a static "read" gives the manager,
					// "fromMediaItemList" with the activity reports availability, and "read" with
					// the activity returns the info.
					try {
						long uptimeMillis = SystemClock.uptimeMillis();
						tokenizationManager = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(184
								- (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
								16 - TextUtils.getOffsetBefore("", 0), (char) View.MeasureSpec.getMode(0)))
								.getMethod("read", null).invoke(null, null);
					} catch (Throwable e) {
						// The cause of a failed reflective invocation is rethrown in place of its
						// wrapper, so the outer catch passes on the underlying error.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					boolean isTokenizationAvailable;
					try {
						Object[] arguments = {baseActivity};
						int offset = View.resolveSizeAndState(0, 0, 0) + 183;
						long uptimeMillis = SystemClock.uptimeMillis();
						isTokenizationAvailable = (Boolean) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(offset,
								(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 15,
								(char) (-1 - MotionEvent.axisFromString(""))))
								.getMethod("fromMediaItemList", Context.class).invoke(tokenizationManager, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Tokenization info is read only when the manager reports it available; a null
					// Boolean here would throw on unboxing.
					if (isTokenizationAvailable) {
						TokenizationInfoInput tokenizationInfo;
						try {
							Object[] arguments = {baseActivity};
							tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(TextUtils.getOffsetAfter("",
									0), 51 - View.combineMeasuredStates(0, 0), (char) Color.green(0)))
									.getMethod("read", Context.class).invoke(null, arguments);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						dtyCustomerResponseInput.tokenizationInfo = tokenizationInfo;
					}
				}

				// Transient and static fields are left out of both JSON strings, so only instance
				// state of the button and input is sent.
				final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create();
				urlNavigationInput.addParam("buttonItem", gson.toJson(button));
				urlNavigationInput.addParam("dtyInput", gson.toJson(dtyCustomerResponseInput));
				new PageServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
						.launchUrlNavigation(navigationRequest, urlNavigationInput, new ServiceLauncher.ErrorListener() {
							@Override
							public final void onError(final ErrorOutput errorOutput) {
								listener.onActionFailed(button);
							}
						}, new ServiceLauncher.CompletionListener() {
							@Override
							public final void onComplete() {
								setActionName(button.type);
								listener.onActionCompleted(button);
							}
						});

			} else {

				// Non-detail buttons without response text skip the server and are handled locally
				// with a null output. For example, a close button whose response is "  " trims to
				// "" and goes straight to handleButtonResponse. Detail pages always call the
				// server because their content comes from the reply.
				if (!"detail-page".equalsIgnoreCase(button.type)
						&& (button.response == null || button.response.trim().equals(""))) {
					handleButtonResponse(baseActivity, button, null, itemValue, listener);
					return;
				}

				final ServiceRequest responseRequest;

				final DTYCustomerResponseInput dtyInput = new DTYCustomerResponseInput();
				dtyInput.dtyItemValue = itemValue;
				dtyInput.response = button.response;
				dtyInput.campaignParams = campaignParams;

				// Detail-page buttons ask for web detail page content and pass their detailPageID.
				if ("detail-page".equalsIgnoreCase(button.type)) {
					dtyInput.requestsWebDetailPage = true;
					dtyInput.detailPageID = button.detailPageID;
				}

				// in-app-url buttons must carry a non-null nativeURL, because equalsIgnoreCase is
				// called on it here before the null check further down. The flag is true only for
				// the two new-application URLs.
				if (button.type.equalsIgnoreCase("in-app-url")) {
					dtyInput.creditOrKmhNewApplication = button.nativeURL.equalsIgnoreCase("cs//appl/credit/kmh/application/creditinfo")
							|| button.nativeURL.equalsIgnoreCase("cs//appl/standbycreditapplicationnw/1");
				} else {
					dtyInput.creditOrKmhNewApplication = false;
				}

				// The salary customer and the two financial health flows always use the
				// authenticated DtyResponseRequest, whatever the session state. DEFAULT, the
				// receipt flow and a null flow type fall through to the session check.
				if (dtyFlowType == DTYFlowType.SALARY_CUSTOMER) {
					dtyInput.forMg = true;
					dtyInput.dtyFlowType = DTYFlowType.SALARY_CUSTOMER.getValue();
					responseRequest = new DtyResponseRequest();
				} else if (dtyFlowType == DTYFlowType.FINANCIAL_HEALTH) {
					dtyInput.dtyFlowType = DTYFlowType.FINANCIAL_HEALTH.getValue();
					responseRequest = new DtyResponseRequest();
				} else if (dtyFlowType == DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY) {
					dtyInput.dtyFlowType = DTYFlowType.FINANCIAL_HEALTH_CRM_ADVISORY.getValue();
					responseRequest = new DtyResponseRequest();
					// For CRM advisory, the item value is also kept in ValueStore under its own
					// key.
					ValueStore.put("DTY_TYPE_FINANCIAL_HEALTH_CRM_ADVISORY", itemValue);
				} else if (SessionManager.getInstance().session != null) {
					responseRequest = new DtyResponseRequest();
				} else {
					// The public response request gets the same three-step tokenization lookup as
					// the navigation path above.
					responseRequest = new PublicDtyResponseRequest();
					// Tokenization support is resolved reflectively.
					Object tokenizationManager;
					try {
						long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
						tokenizationManager = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(183
								- (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
								15 - TextUtils.indexOf("", '0'), (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
								.getMethod("read", null).invoke(null, null);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					boolean isTokenizationAvailable;
					try {
						Object[] arguments = {baseActivity};
						isTokenizationAvailable = (Boolean) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(182
								- ExpandableListView.getPackedPositionChild(0L), 16 - View.resolveSize(0, 0),
								(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
								.getMethod("fromMediaItemList", Context.class).invoke(tokenizationManager, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// As above, the info is attached only when the availability call returns true.
					if (isTokenizationAvailable) {
						TokenizationInfoInput tokenizationInfo;
						try {
							Object[] arguments = {baseActivity};
							int offset = TextUtils.lastIndexOf("", '0', 0) + 1;
							double lengthDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							double keyDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
							tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(offset,
									(lengthDegrees > 0.0 ? 1 : lengthDegrees == 0.0 ? 0 : -1)
									+ 51,
									(char) (keyDegrees > 0.0 ? 1
									: keyDegrees == 0.0 ? 0 : -1))).getMethod("read", Context.class)
									.invoke(null, arguments);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						dtyInput.tokenizationInfo = tokenizationInfo;
					}
				}

				// An in-app URL starting with "@" is sent as server-side navigation with the "@"
				// removed, so "@cs//x" navigates to "cs//x". Empty or unprefixed URLs fall through
				// to the ordinary response path.
				if (button.type.equalsIgnoreCase("in-app-url")) {
					final String nativeUrl = button.nativeURL;
					if (nativeUrl != null && !nativeUrl.trim().equals("")) {
						if(nativeUrl.startsWith("@")) {
							final URLNavigationInput navURLIn = new URLNavigationInput();
							navURLIn.navigationURL = nativeUrl.substring(1);
							final DTYCustomerResponseInput dtyCustomerResponseInput = new DTYCustomerResponseInput();
							dtyCustomerResponseInput.dtyItemValue = itemValue;
							dtyCustomerResponseInput.response = button.response;
							dtyCustomerResponseInput.campaignParams = campaignParams;
							dtyCustomerResponseInput.detailPageID = button.detailPageID;

							NavigationRequest navigationRequest;

							// Session handling mirrors the serverside-navigation path: security
							// values with a session, tokenization info without one.
							if (SessionManager.getInstance().session != null) {
								navigationRequest = new DtyNavigationRequest();
								try {
									dtyCustomerResponseInput.addSecurityValues(SecurityValueProvider.forUrl(new URL(navigationRequest.serviceUrl)));
								} catch (final MalformedURLException e) {
									GBLogger.error("DTY", e.getMessage());
								}
							} else {
								navigationRequest = new PublicDtyNavigationRequest();
								// Tokenization support is resolved reflectively.
								Object tokenizationManager;
								try {
									int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 183;
									int length = 15 - TextUtils.lastIndexOf("", '0', 0);
									long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
									tokenizationManager = ((Class) RetentionPolicy.RemoteActionCompatParcelizer(offset, length,
											(char) (1
											- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
											.getMethod("read", null).invoke(null, null);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									if (cause != null) {
										throw cause;
									}
									throw e;
								}
								boolean isTokenizationAvailable;
								try {
									Object[] arguments = {baseActivity};
									long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
									int offset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 183;
									int length = 16 - (ViewConfiguration.getScrollBarSize() >> 8);
									long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
									isTokenizationAvailable = (Boolean) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(offset, length,
											(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)))
											.getMethod("fromMediaItemList", Context.class).invoke(tokenizationManager, arguments);
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									if (cause != null) {
										throw cause;
									}
									throw e;
								}
								if (isTokenizationAvailable) {
									TokenizationInfoInput tokenizationInfo;
									try {
										Object[] arguments = {baseActivity};
										int offset = KeyEvent.getMaxKeyCode() >> 16;
										int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 51;
										long uptimeMillis = SystemClock.uptimeMillis();
										tokenizationInfo = (TokenizationInfoInput) ((Class) RetentionPolicy.RemoteActionCompatParcelizer(offset,
												length, (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1)))
												.getMethod("read", Context.class).invoke(null, arguments);
									} catch (Throwable e) {
										Throwable cause = e.getCause();
										if (cause != null) {
											throw cause;
										}
										throw e;
									}
									dtyCustomerResponseInput.tokenizationInfo = tokenizationInfo;
								}
							}

							final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create();
							navURLIn.addParam("buttonItem", gson.toJson(button));
							navURLIn.addParam("dtyInput", gson.toJson(dtyCustomerResponseInput));
							// The push notification instance ID is added only when both the
							// notification info and its ID are present.
							if ((getRulerPushNotificationInfoOutput != null) && (getRulerPushNotificationInfoOutput.notificationInstanceId != null)) {
								navURLIn.addParam("instanceID", getRulerPushNotificationInfoOutput.notificationInstanceId);
							}
							// The response post and the navigation are started one after the other
							// without waiting. The response reply is ignored, so only the
							// navigation outcome reaches the listener.
							new ServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
									.launchService(dtyInput, responseRequest, new ServiceLauncher.ItemReceiver() {
										@Override
										public final void onItemReceived(final BaseOutputBean baseOutputBean) {
											// The response is only recorded; navigation follows below.
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
							new PageServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
									.launchUrlNavigation(navigationRequest, navURLIn, new ServiceLauncher.ErrorListener() {
										@Override
										public final void onError(final ErrorOutput errorOutput) {
											listener.onActionFailed(button);
										}
									}, new ServiceLauncher.CompletionListener() {
										@Override
										public final void onComplete() {
											// Unlike the serverside-navigation path, no tracking
											// action name is set before completion here.
											listener.onActionCompleted(button);
										}
									});

							// Returning here keeps the ordinary response post below from sending
							// the response a second time.
							return;
						}
					}
				}

				// Ordinary path: the DTY response reply is cast and handed to
				// handleButtonResponse, which acts on the button type.
				final ServiceLauncher.ItemReceiver receiver = new ServiceLauncher.ItemReceiver() {
					@Override
					public final void onItemReceived(final BaseOutputBean baseOutputBean) {
						final DTYCustomerResponseOutput dtyCustomerResponseOutput = (DTYCustomerResponseOutput) baseOutputBean;
						handleButtonResponse(baseActivity, button, dtyCustomerResponseOutput, itemValue, listener);
					}
				};
				// A failed response post reports onActionFailed and skips handleButtonResponse, so
				// no navigation happens.
				final ServiceLauncher.ErrorListener errorListener = new ServiceLauncher.ErrorListener() {
					@Override
					public final void onError(final ErrorOutput errorOutput) {
						listener.onActionFailed(button);
					}
				};

				new PageServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
						.launchService(dtyInput, responseRequest, receiver, errorListener,
								ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} catch (final Throwable throwable) {
			// sneakyThrow always throws; the throw keyword only ends this path for flow analysis.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * dtyCustomerResponseOutput is null when no response was posted. The tracking name is set
	 * first, and onActionCompleted runs at the end for every type, including close, unknown types
	 * and a detail page with no output.
	 */
	static void handleButtonResponse(final BaseActivity baseActivity, final DTYButton button, final DTYCustomerResponseOutput dtyCustomerResponseOutput,
					 final String itemValue, final ButtonActionListener listener) {
		setActionName(button.type);
		// A detail page needs the server output; with a null output nothing is opened, but
		// completion is still reported.
		if ("detail-page".equalsIgnoreCase(button.type) && dtyCustomerResponseOutput != null) {
			DTYDetailPageInitializationParameters param = new DTYDetailPageInitializationParameters();
			param.htmlContent = dtyCustomerResponseOutput.htmlContent;
			param.dtyItemValue = itemValue;
			param.detailPageOutput = dtyCustomerResponseOutput.detailPageOutput;
			param.campaignParams = dtyCustomerResponseOutput.campaignParams;
			// When the button carried a response, back navigation on the detail page is disabled.
			if(button.response != null && !button.response.trim().equals("")) {
				param.backDisabled = true;
			}
			new PageServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
					.openPageWithParameters("cs//dashboard/dtydetail", param, false);
		} else if (CLOSE_TYPE.equalsIgnoreCase(button.type)) {
			// DO NOTHING
		} else if ("in-app-url".equalsIgnoreCase(button.type)) {
			// The response output, possibly null, and the item value are passed on; only the KMH
			// and credit branches use them.
			navigateToInAppUrl(button.nativeURL, new WeakReference<BaseActivity>(baseActivity), dtyCustomerResponseOutput, itemValue);
		} else if ("external-app-url".equalsIgnoreCase(button.type)) {
			if (!button.externalWebURL.startsWith("http://") && !button.externalWebURL.startsWith("https://")) {
				button.externalWebURL = "http://" + button.externalWebURL;
			}
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(button.externalWebURL));
			// The new-task flag lets the browser start as its own task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			baseActivity.startActivity(i);
		} else if ("external-web-view-url".equalsIgnoreCase(button.type)) {
			DTYDetailPageInitializationParameters param = new DTYDetailPageInitializationParameters();
			param.remoteURL = button.webViewURL;
			// Unlike a detail page, the web view opens even without server output;
			// detailPageOutput is then null.
			param.detailPageOutput = dtyCustomerResponseOutput != null ? dtyCustomerResponseOutput.detailPageOutput : null;
			if(button.response != null && !button.response.trim().equals("")) {
				param.backDisabled = true;
			}
			new PageServiceLauncher(new WeakReference<BaseActivity>(baseActivity))
					.openPageWithParameters("cs//dashboard/dtydetail", param, false);
		}

		// Completion is reported whether or not a page was opened.
		listener.onActionCompleted(button);
	}
	
	/**
	 * Loads the locally stored messages, marks each one with the same campaignNum (ignoring case)
	 * as hidden with "Y", and saves the list back. A null list from loadMessages is passed to
	 * saveMessages unchanged. A null campaignNum on the argument throws once any stored message
	 * exists.
	 */
	public static void hideMessage(final DTYDetailOutput dtyDetailOutput) {
		ArrayList<DTYDetailOutput> localMessages;

		// The DAO instance is created before use if absent; the same check is repeated before
		// saving.
		if (APMRecordRoomDao.instance == null) {
			APMRecordRoomDao.instance = new APMRecordRoomDao();
		}
		localMessages = APMRecordRoomDao.loadMessages(GBApplication.getInstance().getApplicationContext());
		
		if (localMessages != null) {
			for (int i = 0; i < localMessages.size(); i++) {
				final DTYDetailOutput message = localMessages.get(i);
				if (dtyDetailOutput.campaignNum.equalsIgnoreCase(message.campaignNum)) {
					message.hiddenOnClient = "Y";
				}
			}
		}
		
		if (APMRecordRoomDao.instance == null) {
			APMRecordRoomDao.instance = new APMRecordRoomDao();
		}

		APMRecordRoomDao.saveMessages(GBApplication.getInstance().getApplicationContext(), localMessages);
	}

	/**
	 * A String source loads as a URL and an Integer as a drawable resource ID. Zero is rejected
	 * with IllegalArgumentException. Any other type, and null, returns without loading anything.
	 */
	public static void loadImage(final ImageView target, final Object source) {
		final Picasso mPicasso = Picasso.with(target.getContext());
		ImageRequestCreator creator;
		if (source instanceof String) {
			creator = mPicasso.load((String) source);
		} else if (source instanceof Integer) {
			final int drawableId = (Integer) source;
			if (drawableId == 0) {
				throw new IllegalArgumentException("Resource ID must not be zero.");
			}
			creator = new ImageRequestCreator(mPicasso, null , drawableId);
		} else {
			return;
		}
		// The request is attached to the target without a callback.
		creator.into(target, null);
	}
	
	/**
	 * Records the message's campaign as the internal campaign variable. It runs only for a
	 * non-null output on a BaseActivity that is not finishing.
	 */
	public static void trackCampaign(final Activity activity, final DTYDetailOutput dtyDetailOutput) {

		if(dtyDetailOutput != null && activity instanceof BaseActivity && !activity.isFinishing()) {

			// Mass DTY messages are not tracked.
			if(true == dtyDetailOutput.massDty)
				return;

			TrackingEvent.Builder builder = new TrackingEvent.Builder((byte) 0);
			builder.variableName = Value.Evar.INTERNAL_CAMPAIGN.getName();
			// The tracking code is built from "dty", an empty middle part and the campaign number.
			builder.variableValue = FileValidationRule.buildTrackingCode("dty", "", dtyDetailOutput.campaignNum);
			final TrackingEvent event = new TrackingEvent(builder, (byte) 0);

			AnalyticsTracker.getInstance();
			AnalyticsTracker.trackEvent((BaseActivity) activity, event);
		}

	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked exceptions pass through
		// without being declared or wrapped.
		throw (T) thrown;
	}

	/**
	 * Each flow type has a numeric code; handleButtonClick sends getValue() as the request's
	 * dtyFlowType.
	 */
	public enum DTYFlowType {
		DEFAULT(0),
		SALARY_CUSTOMER(1),
		FINANCIAL_HEALTH(2),
		FINANCIAL_HEALTH_CRM_ADVISORY(3),
		FINANCIAL_HEALTH_CRM_ADVISORY_RECEIPT(4);

		private final int value;

		DTYFlowType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Built once in the static block from values(); codes are unique, so each code maps to one
		 * constant, and the map cannot be changed afterwards.
		 */
		private static final Map<Integer, DTYFlowType> ENUM_MAP;

		static {
			Map<Integer, DTYFlowType> map = new ConcurrentHashMap<>();
			for (DTYFlowType instance : DTYFlowType.values()) {
				map.put(instance.getValue(), instance);
			}
			ENUM_MAP = Collections.unmodifiableMap(map);
		}

		/**
		 * Unknown codes give DEFAULT: get(7) returns DEFAULT, while get(2) returns
		 * FINANCIAL_HEALTH. A null code throws NullPointerException, because a ConcurrentHashMap
		 * rejects null keys in get.
		 */
		public static DTYFlowType get (Integer name) {
			DTYFlowType result = ENUM_MAP.get(name);
			if (result == null) {
				result = DEFAULT;
			}
			return result;
		}

	}

	/**
	 * Callback for button handling: onActionCompleted after a button was handled, and
	 * onActionFailed when its service call reports an error.
	 */
	public interface ButtonActionListener {
		void onActionCompleted(DTYButton button);

		void onActionFailed(DTYButton button);
	}

}
