/*
 * Decides how a page identifier string is opened, depending on whether a logged-in session exists
 * and what kind of navigation asked for it. navigate is the entry point: it either routes in
 * place, when the current activity already is the public page or the dashboard, or starts that
 * activity with the target and link data as intent extras. In-place routing goes through
 * navigateWithDeepLinkCheck, which validates deep and universal links with a service call before
 * calling routeToPage. routeToPage builds the page input from SessionStore entries and the
 * navigation type, then picks a branch by comparing the target string. Session state is read from
 * SessionManager.instance.currentUserInfo throughout.
 */
package com.solrotro.pfm.utils;

import android.content.Context;
import android.content.Intent;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ExchangeBuySellPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.FundBuySellPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.common.pageinitializationparameters.StockBuySellPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.deeplinking.DeepLinkCheckInput;
import com.solrotro.pfm.input.deeplinking.DeepLinkingInput;
import com.solrotro.pfm.input.notification.NavigationBaseMobileInput;
import com.solrotro.pfm.input.paramatik.PublicParamatikWithdrawMoneyEntryInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListContainerMobileOutput;
import com.solrotro.pfm.output.deeplinking.DeepLinkCheckOutput;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.core.AccountDetailNavigator;
import app.core.ConformityTestLauncher;
import app.core.CustomerSegmentNavigator;
import app.core.DeepLinkCheckTask;
import app.core.DeepLinkTask;
import app.core.DeepLinkingWithTokenizationTask;
import app.core.SessionStore;
import app.core.KmhCreditFlow;
import core.NavigationTarget;
import app.core.ParamatikHistoryCallback;
import app.core.ParamatikOperationHistoryOutput;
import app.core.PreferenceStore2;
import app.core.ReflectionLoader2;
import app.core.SavingInsuranceOfferService;
import app.core.SessionManager;

public abstract class NavigationUtils {
	/**
	 * Gives each navigation kind a fixed int so the kind can travel as an int intent extra
	 * (NAVIGATION_TYPE) and be turned back into a constant.
	 */
	public static enum NavigationType {
		NAVIGATION_TYPE_DEFAULT(0), NAVIGATION_TYPE_DEEP_LINKING(1), NAVIGATION_TYPE_UNIVERSAL_LINK(2), NAVIGATION_TYPE_OPEN_IN_PUBLIC(3);

		private final int value;

		/**
		 * Reverse lookup from int to constant, filled once in the static block below after all
		 * constants exist.
		 */
		private static Map<Integer, NavigationType> map = new HashMap<Integer, NavigationType>();

		private NavigationType(int value) {
			this.value = value;
		}

		public final int getValue() {
			return value;
		}

		static {
			for (NavigationType pageType : NavigationType.values())
				map.put(pageType.value, pageType);
		}

		/**
		 * Looks the int up in the map, so an int with no constant, such as 4, gives null rather
		 * than an exception.
		 */
		public static NavigationType valueOf(int type) {
			return map.get(type);
		}
	}

	/**
	 * Every path that returns gives true; no session means the public page is used, an active
	 * session means the dashboard. type must be non-null, and fromSideMenu must be non-null when a
	 * session exists and context is not a DashBoardActivity, because of the toString call below.
	 * In-place routing later casts context to BaseActivity.
	 */
	public static boolean navigate(String targetActivity, Context context, LoginLauncher.LoginOpenMode loginOpenMode, NavigationType type, HashMap<String, String> paramDict, Boolean fromSideMenu) {
		Intent transitionIntent;
		// A session counts as active only when both the singleton and its user info are set.
		boolean isSessionActive = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
		if (!isSessionActive) {
			boolean isPublicPage = NavigationUtils.isAllowedInPublicPage(targetActivity, context);
			// Reduces to (target allowed publicly or type is OPEN_IN_PUBLIC) and already inside
			// PublicPageActivity. Example: DEFAULT type, allowed target, context
			// PublicPageActivity routes in place; the same call from another activity starts
			// PublicPageActivity instead. With OPEN_IN_PUBLIC the target is routed in place even
			// when it is not allowed publicly.
			if (((type != NavigationType.NAVIGATION_TYPE_OPEN_IN_PUBLIC && isPublicPage) || type == NavigationType.NAVIGATION_TYPE_OPEN_IN_PUBLIC) && context instanceof PublicPageActivity) {
				NavigationUtils.navigateWithDeepLinkCheck(targetActivity, context, type, true, paramDict, fromSideMenu);
				return true;
			}
			// Also reached for targets not allowed publicly; the target and login mode ride along
			// as extras. By Android's flag rules, CLEAR_TOP with SINGLE_TOP reuses an existing
			// instance on the stack and hands it this intent.
			transitionIntent = new Intent(context, PublicPageActivity.class);
			transitionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			transitionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			transitionIntent.putExtra("TARGET_ACTIVITY", targetActivity);
			transitionIntent.putExtra("LOGIN_OPEN_MODE", loginOpenMode);
			// Only the two link types forward their type and parameters; other types send just the
			// target. A null or empty map is not added as an extra.
			if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
				transitionIntent.putExtra("NAVIGATION_TYPE", type.getValue());
				if (paramDict != null && !paramDict.isEmpty()) {
					transitionIntent.putExtra("NAVIGATION_QUERY_PARAMS", paramDict);
				}
			}
		} else if ((type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue())
				&& SessionManager.getInstance().currentUserInfo.corporate && loginOpenMode == LoginLauncher.LoginOpenMode.PERSONAL) { // DeepLinking
			// A deep or universal link opened by a corporate user in PERSONAL login mode starts
			// nothing but still reports true.
			return true;
		} else if (NavigationTarget.isPublicRoute(targetActivity)) {
			// While logged in, a target that NavigationTarget lists as a public route opens
			// nothing.
			return true;
		} else {
			if (context instanceof DashBoardActivity) {
				NavigationUtils.navigateWithDeepLinkCheck(targetActivity, context, type, false, paramDict, fromSideMenu);
				return true;
			} else {
				transitionIntent = new Intent(context, DashBoardActivity.class);
				// Passed as the string "true" or "false", not as a boolean extra.
				transitionIntent.putExtra("SHOW_SIDE_MENU_ICON", fromSideMenu.toString());
				transitionIntent.putExtra("TARGET_ACTIVITY", targetActivity);
				transitionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				transitionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
					transitionIntent.putExtra("NAVIGATION_TYPE", type.getValue());
					if (paramDict != null && !paramDict.isEmpty()) {
						transitionIntent.putExtra("NAVIGATION_QUERY_PARAMS", paramDict);
					}
				}
			}
		}

		SessionStore.get("SUB_MENU_ITEM");
		SessionStore.get("SUB_MENU_TITLE");
		// Reached only from branches that assigned transitionIntent; the others returned earlier.
		context.startActivity(transitionIntent);
		return true;
	}

	/**
	 * For link types, the link is first sent through openDeepLink, then checked with
	 * DeepLinkCheckTask. Routing then happens later in the success callback, after navigate has
	 * already returned true. Other types route at once. No error callback is passed, so failures
	 * get only the default handling and no routing.
	 */
	private static void navigateWithDeepLinkCheck(final String targetActivity, final Context context, final NavigationType type, final Boolean inPublicPage, final HashMap<String, String> paramDict, final Boolean fromSideMenu) {

		if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
			NavigationUtils.openDeepLink(targetActivity, context, type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue());

			final DeepLinkCheckInput deepLinkCheckInput = new DeepLinkCheckInput();
			deepLinkCheckInput.deepLinkUrl = targetActivity;

			// The activity is held weakly, so the pending call does not keep it reachable.
			final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) context));
			serviceLauncher.launch(deepLinkCheckInput, new DeepLinkCheckTask(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean baseOutput) {
					final DeepLinkCheckOutput deepLinkCheckOutput = (DeepLinkCheckOutput) baseOutput;
					// A link reported as not valid ends silently with no page opened.
					if (deepLinkCheckOutput.validUrl) {
						routeToPage(targetActivity, context, type, inPublicPage, paramDict, fromSideMenu);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			routeToPage(targetActivity, context, type, inPublicPage, paramDict, fromSideMenu);
		}
	}

	/**
	 * Builds the navigation context first, then compares targetActivity against known identifiers.
	 * The first five comparisons ignore case and the later ones use equals, so case matters for
	 * those. A target that matches nothing special falls through to the generic launchPage at the
	 * end. Any Throwable, checked ones included, leaves through rethrow.
	 */
	static void routeToPage(final String targetActivity, final Context context, final NavigationType type, final Boolean inPublicPage, final HashMap<String, String> paramDict, final Boolean fromSideMenu) {
		final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(((BaseActivity) context)));
		NavigationCommonBasePageOutput navigationCommonBasePageOutput = new NavigationCommonBasePageOutput();

		boolean openInPublic = false;
		// Example: a call from PublicPageActivity via navigate passes inPublicPage true, so public
		// inputs are built even for DEFAULT type.
		if (inPublicPage || type == NavigationType.NAVIGATION_TYPE_OPEN_IN_PUBLIC) {
			openInPublic = true;
		}

		// In public mode these two insurance targets are dropped before any SessionStore lookup.
		if (GBApplication.isRestrictedMode() && (targetActivity.equalsIgnoreCase("cs//appl/insurance/savinginsurance") || targetActivity.equalsIgnoreCase("cs//appl/insurance/travelhealth/identity"))) {
			return;
		}

		try {
			// Stored custom arguments, if any, are reused as the page output, so a caller can
			// prepare them under target + "CUSTOM_ARGS_NAVIGATION" before navigating.
			if (null != SessionStore.get(targetActivity + "CUSTOM_ARGS_NAVIGATION")) {
				try {
					navigationCommonBasePageOutput = (NavigationCommonBasePageOutput) SessionStore.get(targetActivity + "CUSTOM_ARGS_NAVIGATION");
				} catch (Exception e) {
					// A stored value of another type fails the cast and is replaced by an empty
					// output.
					navigationCommonBasePageOutput = new NavigationCommonBasePageOutput();
				} finally {
					// Deep links carry the query params. Other types carry the notification
					// instance id from SessionStore instead.
					navigationCommonBasePageOutput.fromNavigation = true;
					// The finally block runs after both the successful cast and the fallback, so
					// fromNavigation and the link or notification data are set either way.
					if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
						navigationCommonBasePageOutput.paramDict = paramDict;
					} else {
						// A non-String stored under NOTIFICATION_INSTANCE_ID throws here and
						// reaches the outer catch.
						navigationCommonBasePageOutput.instanceID = (String) SessionStore.get("NOTIFICATION_INSTANCE_ID");
					}
				}
			} else {
				navigationCommonBasePageOutput.fromNavigation = true;
				if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
					navigationCommonBasePageOutput.paramDict = paramDict;
				} else {
					navigationCommonBasePageOutput.instanceID = (String) SessionStore.get("NOTIFICATION_INSTANCE_ID");
				}
			}

			// The hub targets in this group each open the shared transaction hub view with their
			// own hub type, parent item key and title resource. The navigation output built above
			// is not passed to them (the third argument is null).
			if (targetActivity.equalsIgnoreCase("cs//investment/hub")) {
				final TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();

				final TransactionHubViewInitializationParameters params2 = new TransactionHubViewInitializationParameters();
				params2.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeInvestments;
				params2.parentHubItemKey = 24;
				params2.customPageTitle = context.getResources().getString(2131102533);

				navigator.navigateToPage("cs//transactionhubview", params2, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
			} else if (targetActivity.equalsIgnoreCase("cs//pymnt/subhub")) {
				final TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();

				final TransactionHubViewInitializationParameters params2 = new TransactionHubViewInitializationParameters();
				params2.hubType = TransactionsHubActivity.HubType.TransactionsHubTypePayments;
				params2.parentHubItemKey = 11;
				params2.customPageTitle = context.getResources().getString(2131102466);

				navigator.navigateToPage("cs//transactionhubview", params2, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
			} else if (targetActivity.equalsIgnoreCase("cs//transactionhubview")) {
				final TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();
				params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
				params.parentHubItemKey = 37;
				// Among the hub branches, only this one forwards fromSideMenu, and it takes its
				// title from the application's resources.
				params.customPageTitle = GBApplication.getInstance().getResources().getString(2131102347);
				params.fromSideMenu = fromSideMenu;
				navigator.navigateToPage("cs//transactionhubview", params, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
			} else if (targetActivity.equalsIgnoreCase("cs//appl/credit")) {
				final TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();
				params.fromNavigation = true;
				// Carries the notification instance id into the credit sub-hub; KmhCreditFlow does
				// the actual opening.
				params.instanceID = navigationCommonBasePageOutput.instanceID;
				params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCreditApplicationsNw;
				params.parentHubItemKey = 111;
				params.customPageTitle = GBApplication.getInstance().getResources().getString(KmhCreditFlow.getKmhMenuIconId());
				KmhCreditFlow.openTransactionSubHub(params, navigator);
			} else if (targetActivity.equalsIgnoreCase("cs//appl/insurance/savinginsurance")) {
				final AccountDetailNavigator savingNavigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(((BaseActivity) context)));
				// Fetches saving insurance offers with no input. A non-empty list opens the offer
				// list with the fetched output as its data; a null output or list, or 0 offers,
				// opens the first application step instead.
				savingNavigator.launch(null, new SavingInsuranceOfferService(), new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean output) {
						final SavingInsuranceOfferListContainerMobileOutput outputL = (SavingInsuranceOfferListContainerMobileOutput) output;
						if (outputL != null && outputL.getInsuranceOfferListMobileOutputs() != null && outputL.getInsuranceOfferListMobileOutputs().size() > 0) {
							savingNavigator.navigateToPage("cs//appl/insurance/savinginsurance/savinginsuranceofferlist", outputL, null, NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsuranceofferlist"));

						} else {
							savingNavigator.launchTransactionEntry("cs//appl/insurance/savinginsurance/savinginsurancestep1", (BaseOutputBean) null);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

			} else if (targetActivity.equals("cs//appl/credit/standbyappl")) {
				KmhCreditFlow.startStandbyCreditApply((BaseActivity) context);
			} else if (targetActivity.equals("cs//appl/credit/kmhappl")) {
				KmhCreditFlow.startKmhApplicationCheck((BaseActivity) context);
			} else if (targetActivity.equals("cs//appl/credit/videosupport")) {
				KmhCreditFlow.openFullSupport((BaseActivity) context, true);
			} else if (targetActivity.equals("cs//taxpayments/hub")) {
				final TransactionHubViewInitializationParameters params2 = new TransactionHubViewInitializationParameters();
				params2.fromNavigation = true;
				params2.hubType = TransactionsHubActivity.HubType.TransactionHubTypeTaxTransactions;
				params2.parentHubItemKey = 16;
				params2.customPageTitle = context.getResources().getString(2131102454);
				navigator.navigateToPage("cs//transactionhubview", params2, null, NavigationTarget.findRequestCode("cs//transactionhubview"));

			} else if (targetActivity.equals("cs//appl/cardappl/subhub") || targetActivity.equals("cs//appl/debitcardappl/subhub")) {
				// card application sub hubs are not routed from here

			} else if (targetActivity.equals("cs//branchops/ticketops")) {
				CustomerSegmentNavigator.openTicketOperationsSubhub(context, new WeakReference<BaseActivity>(((BaseActivity) context)));

			} else if (targetActivity.equals("cs//branchops/makeappointment")) {
				CustomerSegmentNavigator.openAppointmentIfActive(context, new WeakReference<BaseActivity>(((BaseActivity) context)));

			} else if (targetActivity.equals("cs//invst/fundbuysell/sell")) {
				final FundBuySellPageInitializationParameters params = new FundBuySellPageInitializationParameters();
				// Each .../sell target in this method uses selectedTab 1 on its entry page, marked
				// as reached by navigation.
				params.selectedTab = 1;
				params.fromNavigation = true;
				navigator.launchServiceOrNavigate("cs//invst/fundbuysell/entry", params, true);

			} else if (targetActivity.equals("cs//inv/exchangebuysell/sell")) {
				final ExchangeBuySellPageInitializationParameters params = new ExchangeBuySellPageInitializationParameters();
				params.selectedTab = 1;
				params.fromNavigation = true;
				navigator.launchServiceOrNavigate("cs//inv/exchangebuysell/entry", params, true);

			} else if (targetActivity.equals("cs//qr/withdrawmoney")) {
				// In public mode, tokenization info is attached only when the availability check
				// returns true; otherwise the input goes out without it. In the reflective calls,
				// each caught exception's cause is thrown and reaches the outer catch.
				if (openInPublic) {
					final PublicParamatikWithdrawMoneyEntryInput params = new PublicParamatikWithdrawMoneyEntryInput();

					// tokenization helpers are resolved reflectively
					Object tokenizationSingleton;
					try {
						tokenizationSingleton = ReflectionLoader2.loadClass("o.alu").getMethod("\u02ca", null).invoke(null, null);
					} catch (Throwable e) {
						throw e.getCause();
					}
					boolean tokenAvailable;
					try {
						tokenAvailable = (Boolean) ReflectionLoader2.loadClass("o.alu").getMethod("\u02ce", Context.class).invoke(tokenizationSingleton, context);
					} catch (Throwable e) {
						throw e.getCause();
					}
					if (tokenAvailable) {
						final TokenizationInfoInput tokenInput;
						try {
							tokenInput = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, context);
						} catch (Throwable e) {
							throw e.getCause();
						}
						params.tokenizationInfo = tokenInput;
					}

					navigator.launchPage("cs//public/paramatik/withdrawmoney/entry", (BaseGsonInput) params, (NavigationCommonBasePageOutput) null);
				} else {
					// When logged in, the flow starts only for users with the QR withdraw flag set
					// who are not corporate, and only outside restricted mode; otherwise nothing
					// opens.
					if (SessionManager.getInstance().currentUserInfo.qrWithdrawMoneyVisible && !SessionManager.getInstance().currentUserInfo.corporate && !GBApplication.isRestrictedMode()) {
						final WeakReference<BaseActivity> weakReference1 = new WeakReference<BaseActivity>((BaseActivity) context);
						final BaseActivity activity1 = weakReference1.get();
						final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(activity1));
						accountDetailNavigator.launch(null, new ParamatikOperationHistoryOutput(), new ParamatikHistoryCallback(false, weakReference1), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}

			} else if (targetActivity.equals("cs//invst/conformitytest/open")) {
				ConformityTestLauncher.launchConformityTest((BaseActivity) context);

			} else if (targetActivity.equals("cs//invst/stocksbuysell/sellnsdq")) {
				final StockBuySellPageInitializationParameters params = new StockBuySellPageInitializationParameters();
				params.selectedTab = 1;
				params.fromNavigation = true;
				navigator.launchServiceOrNavigate("cs//invst/stocksbuysell/entrynsdq", params, true);

			} else if (!targetActivity.equals("ig//offerlist") && !targetActivity.equals("ig//invst/savenow")) {
				BaseGsonInput input;
				if (openInPublic) {
					final PublicBaseMobileInput params = new PublicBaseMobileInput();
					input = params;
					params.setFromNtfctn(true);

					if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
						params.setParamDict(paramDict);
					} else {
						params.setNtfInstanceId(navigationCommonBasePageOutput.instanceID);
					}

					final TokenizationInfoInput tokenInput;
					try {
						// Unlike the QR withdraw branch, public inputs here always get
						// tokenization info, with no availability check first.
						tokenInput = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, context);
					} catch (Throwable e) {
						throw e.getCause();
					}
					params.tokenizationInfo = tokenInput;
				} else {
					final NavigationBaseMobileInput params = new NavigationBaseMobileInput();
					input = params;
					params.setFromNtfctn(true);

					if (type.getValue() == NavigationType.NAVIGATION_TYPE_DEEP_LINKING.getValue() || type.getValue() == NavigationType.NAVIGATION_TYPE_UNIVERSAL_LINK.getValue()) {
						params.setParamDict(paramDict);
					} else {
						params.setNtfInstanceId(navigationCommonBasePageOutput.instanceID);
					}
				}

				navigator.launchPage(targetActivity, input, navigationCommonBasePageOutput);
			}
		} catch (Throwable throwable) {
			// Writing it as throw rethrow(...) tells the compiler this statement does not complete
			// normally.
			throw rethrow(throwable);
		}
	}

	/**
	 * Reports a deep link to the backend and ignores the result, since both callbacks are empty.
	 * Nothing is sent unless context is a BaseActivity. Without a session the request carries
	 * tokenization info and uses the tokenization task; with a session it uses DeepLinkTask.
	 */
	public static void openDeepLink(String deepLinkingPath, Context context, boolean fromUniversalLink) {
		try {
			DeepLinkingInput deepLinkingInput = new DeepLinkingInput();
			deepLinkingInput.deepLinkingPath = deepLinkingPath;
			deepLinkingInput.fromUniversalLink = fromUniversalLink;
			if (context instanceof BaseActivity) {
				ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) context));

				boolean isSessionActive = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
				if (!isSessionActive) {
					final TokenizationInfoInput tokenInput;
					try {
						tokenInput = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, context);
					} catch (Throwable e) {
						throw e.getCause();
					}
					deepLinkingInput.tokenizationInfo = tokenInput;
					serviceLauncher.launch(deepLinkingInput, new DeepLinkingWithTokenizationTask(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean baseOutput) {

						}
					}, new ServiceLauncher.ErrorCallback() {

						@Override
						public void onError(ErrorOutput errorOutput) {

						}
					}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				} else {
					serviceLauncher.launch(deepLinkingInput, new DeepLinkTask(), new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean baseOutput) {

						}
					}, new ServiceLauncher.ErrorCallback() {

						@Override
						public void onError(ErrorOutput errorOutput) {

						}
					}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The dashboard's page URL (cs//dashboard; DashBoardActivity shows both the customer's and the
	 * firm's dashboard).
	 */
	public static String getDashboardUrl() {
		return "cs//dashboard";
	}

	/**
	 * Only targets that NavigationTarget marks as restricted can be opened publicly; every other
	 * target gives false. For the QR withdraw target, the stored preference must be exactly "Y",
	 * so a missing value gives false. ig//offerlist is always excluded, and any other restricted
	 * target gives true.
	 */
	public static boolean isAllowedInPublicPage(String menuId, Context context) {
		boolean isRestricted = NavigationTarget.isRestricted(menuId);
		if (isRestricted) {
			if (menuId.equals("cs//qr/withdrawmoney")) {
				return "Y".equals(PreferenceStore2.getString3(context, "PUBLIC_PARAMATIK_ENABLED"));
			}
			return !menuId.equals("ig//offerlist");
		}
		return false;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred at the call site and the cast is erased at runtime, so any Throwable,
		// checked ones included, propagates without a throws clause.
		throw (T) thrown;
	}

	/** Opens a menu target in the given login mode, with the default navigation type. */
	public static boolean navigate(String targetActivity, Context context, LoginLauncher.LoginOpenMode loginOpenMode) {
		// Like the overload below, passes a non-null fromSideMenu, so the dashboard intent path
		// never sees null.
		return navigate(targetActivity, context, loginOpenMode, NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
	}

	/**
	 * Opens a menu target with the defaults the ok pages' buttons use: last selected login mode,
	 * default navigation type, no parameters, not from the side menu.
	 */
	public static boolean navigate(String targetActivity, Context context) {
		return navigate(targetActivity, context, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
	}
}
