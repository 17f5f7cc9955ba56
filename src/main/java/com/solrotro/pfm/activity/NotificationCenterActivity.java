/*
 * Shows the notification center as a list split into a personal tab (0) and a corporate tab (1).
 * Page data comes from applySavedData or, when that is missing, from a list request in
 * createContentView. selectListContainer then picks the list and tab, and showNotificationList
 * builds a fresh adapter and list arguments. Pull-to-refresh and tab changes refetch through
 * fetchCurrentTab. The nested adapter pages further results and binds rows, sending settings,
 * delete-all and single-delete actions back to the static helpers. Adapter position 0 is a header,
 * and an optional settings row at position 1 shifts every notification index by one.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.NotificationCenterPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.igaranti.constants.BenefitConstants;
import com.solrotro.input.benefits.SSCustomerRewardDetailMobileInput;
import com.solrotro.pageinitializationparameters.BenefitDetailPageInitializationParameters;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.notification.NotificationCenterListMobileInput;
import com.solrotro.pfm.input.notification.NotificationDeletePublicMobileInput;
import com.solrotro.pfm.input.notification.NotificationOperationsMobileInput;
import com.solrotro.pfm.output.notification.NotificationCenterItemMobileOutput;
import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.EmptyStateModel;
import app.core.NotificationCenterBinding;
import app.core.NotificationNavigator;
import app.core.NotificationOperationsAlt2Binding;
import app.core.NotificationOperationsAlt3Binding;
import app.core.NotificationOperationsAltBinding;
import app.core.NotificationOperationsBinding;
import app.core.ListItemFactory;
import app.core.PushNotifications;
import app.core.ReflectionLoader2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class NotificationCenterActivity
  extends RecyclerViewListActivity
{
  /**
   * True when there is no SessionManager instance or it has no currentUserInfo. Public requests
   * set fromPublic and carry tokenization info.
   */
  boolean isPublic;
  /**
   * Set when applySavedData received no NotificationCenterPageOutput. createContentView then
   * fetches the list itself, and getContentConfig returns null.
   */
  public boolean pageMissing;
  public NotificationCenterPageOutput pageOutput;
  View placeholderView;
  /**
   * Latest list response, replaced by the initial fetch callback, by applySavedData and by every
   * fetchCurrentTab success.
   */
  NotificationCenterMobileOutput output;
  /**
   * The personal or corporate list chosen by selectListContainer. showNotificationList reads it
   * without a null check, so it must be set before that call.
   */
  NotificationCenterItemMobileOutput listContainer = null;
  /**
   * False only for a public user whose public notifications are off. In that case the list is not
   * populated and getContentConfig shows the empty state with its button.
   */
  boolean isSessionValid = true;
  /**
   * 0 selects the personal list, message type B, application reference CEPSUBE and personal login
   * mode. 1 selects the corporate list, type T, CEPSUBETUZEL and corporate login mode.
   */
  int currentTab = 0;
  SwipeRefreshLayout swipeRefreshLayout;
  private boolean skipTabChange = true;
  /**
   * Written by the view holder during binding: cleared when the header binds and set when the
   * settings-close row binds. onInputChanged and the remove button read it to shift positions.
   */
  boolean settingsRowShown = false;
  /**
   * Inflated content root. Every list rebuild, the empty-state calls and the swipe layout lookup
   * go through it.
   */
  ViewGroup rootView2;
  /**
   * Pull-to-refresh fetches the current tab again through fetchCurrentTab.
   */
  private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
  {
    @Override
    public final void onRefresh()
    {
      fetchCurrentTab();
    }
  };
  
  /**
   * Sets opacity with a zero-duration animation whose fill-after keeps the value afterwards. For
   * example, alpha 0.5 leaves the view half transparent.
   */
  static void applyAlpha(View view, float alpha)
  {
    AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
    animation.setDuration(0L);
    animation.setFillAfter(true);
    view.startAnimation(animation);
  }
  
  /**
   * Static wrapper for the private onInputChanged, so the same header and settings-row position
   * rules apply.
   */
  static void openItemAt(NotificationCenterActivity activity, int position)
  {
    activity.onInputChanged(position);
  }
  
  /**
   * Sends a delete request for the notification at an adapter position, where position - 1 skips
   * the header row. Public users send the public delete input with tokenization info. Signed-in
   * users send the operations input. In both paths the row is removed only in the success
   * callback.
   */
  static void deleteRow(NotificationCenterActivity activity, View view, int position)
  {
    try
    {
      NotificationListLineMobileOutput line = (NotificationListLineMobileOutput)((BaseRecyclerViewAdapter)activity.recyclerView.getAdapter()).items.get(position - 1);
      if (line != null)
      {
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
        if (activity.isPublic)
        {
          NotificationDeletePublicMobileInput input = new NotificationDeletePublicMobileInput();
          input.instanceId = line.instanceId;
          input.fromPublic = true;
          TokenizationInfoInput tokenizationInfo;
          try
          {
            // The tokenization utility is resolved reflectively by class and method name
            Object[] args = { activity };
            tokenizationInfo = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, args);
          }
          catch (Throwable e)
          {
            // When the invoked method itself fails, getCause is that method's own exception, which
            // is rethrown in place of the reflective wrapper.
            throw e.getCause();
          }
          input.tokenizationInfo = tokenizationInfo;
          // The same tab-to-application-reference choice is made in the signed-in branch below and
          // in deleteAllNotifications.
          if (activity.currentTab == 1) {
            input.applicationRefId = "CEPSUBETUZEL";
          } else {
            input.applicationRefId = "CEPSUBE";
          }
          // The view and position are stored in the success callback, so removeRow later acts on
          // the row that was tapped.
          launcher.launch(input, new NotificationOperationsAlt3Binding(), new NotificationCenterActivity$12(activity, view, position), new NotificationCenterActivity$2(activity), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
          return;
        }
        // Signed-in path: only the instanceId and application reference are set, with no
        // tokenization info or fromPublic flag.
        NotificationOperationsMobileInput input = new NotificationOperationsMobileInput();
        input.instanceId = line.instanceId;
        if (activity.currentTab == 1) {
          input.applicationRefId = "CEPSUBETUZEL";
        } else {
          input.applicationRefId = "CEPSUBE";
        }
        launcher.launch(input, new NotificationOperationsAlt2Binding(), new NotificationCenterActivity$3(activity, view, position), new NotificationCenterActivity$4(activity), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      }
    }
    catch (Throwable undeclared)
    {
      // sneakyThrow lets checked exceptions from the reflective call leave this method without a
      // throws clause.
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Static wrapper around the private populateList, called by the initial fetch callback once the
   * session check passes.
   */
  static void refreshList(NotificationCenterActivity activity, boolean keepList)
  {
    activity.populateList(keepList);
  }
  
  /**
   * Forces the personal tab from a static context and returns the new value, which is 0.
   */
  static int resetTab(NotificationCenterActivity activity)
  {
    activity.currentTab = 0;
    return 0;
  }
  
  /**
   * Updates the list after a successful single delete. It hides the row's remove button,
   * re-enables the recycler view, removes items at position - 1, lowers itemSize and rebuilds.
   * When only header rows remain, it clears the list so the rebuild shows the empty state.
   */
  static void removeRow(NotificationCenterActivity activity, View view, int position)
  {
    Button removeButton = (Button)view.findViewById(R.id.btn_remove);
    if (removeButton != null) {
      removeButton.setVisibility(View.GONE);
    }
    activity.recyclerView.setEnabled(true);
    ((BaseRecyclerViewAdapter)activity.recyclerView.getAdapter()).items.remove(position - 1);
    // Example: with the settings row shown, itemSize 4 is header, settings and two notifications.
    // Two deletes bring it to 2, which triggers the empty-list branch below.
    activity.listArgs.listModel.itemSize -= 1;
    // setupList rebuilds from listArgs, whose itemSize was just lowered, so the row count matches
    // the shorter items list.
    activity.setupList(activity.rootView2, activity.listArgs);
    // Only the header rows are left
    boolean onlyHeadersLeft;
    if (activity.settingsRowShown) {
      onlyHeadersLeft = activity.listArgs.listModel.itemSize == 2;
    } else {
      onlyHeadersLeft = activity.listArgs.listModel.itemSize == 1;
    }
    if (onlyHeadersLeft)
    {
      // A null list makes computeItemCount return 0, so showNotificationList with keepList true
      // ends in showEmptyState.
      activity.listContainer.list = null;
      activity.showNotificationList(true);
    }
  }
  
  /**
   * Called when the delete-all dialog is confirmed. It tracks an analytics screen, then sends
   * either the public delete input with tokenization info and the tab's application reference, or,
   * for signed-in users, a null input. No error callback is passed, and success empties the list.
   */
  static void deleteAllNotifications(NotificationCenterActivity activity)
  {
    try
    {
      AnalyticsTracker.trackScreen(activity.getApplicationContext(), activity.getPageTitle2() + " : " + activity.getResources().getString(2131103858));
      ServiceLauncher launcher = new ServiceLauncher(new WeakReference(activity));
      if (activity.isPublic)
      {
        NotificationDeletePublicMobileInput input = new NotificationDeletePublicMobileInput();
        // Unlike the public path in deleteRow, instanceId is left unset here.
        input.fromPublic = true;
        TokenizationInfoInput tokenizationInfo;
        try
        {
          Object[] args = { activity };
          tokenizationInfo = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.tokenizationInfo = tokenizationInfo;
        if (activity.currentTab == 1) {
          input.applicationRefId = "CEPSUBETUZEL";
        } else {
          input.applicationRefId = "CEPSUBE";
        }
        launcher.launch(input, new NotificationOperationsAltBinding(), new NotificationCenterActivity$8(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        return;
      }
      launcher.launch(null, new NotificationOperationsBinding(), new NotificationCenterActivity$9(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    catch (Throwable undeclared)
    {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * True only below API level 11.
   */
  static boolean isPreHoneycomb()
  {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
  }
  
  /**
   * Both flags are assigned before super.initFromBundle runs, so they are already in place for
   * anything it reads.
   */
  @Override
  public final void initFromBundle(Bundle bundle)
  {
    needChangeKey = true;
    logonRequired = false;
    super.initFromBundle(bundle);
  }
  
  @Override
  public final String getCustomTitle()
  {
    return getResources().getString(2131103856);
  }
  
  @Override
  public final String getDefaultTitle()
  {
    return getResources().getString(2131103086);
  }
  
  /**
   * The empty-state button opens notification settings, in corporate login mode on tab 1 and
   * personal mode otherwise.
   */
  @Override
  public final View.OnClickListener getNoDataClickListener()
  {
    return new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        LoginLauncher.LoginOpenMode loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
        if (currentTab == 1) {
          loginOpenMode = LoginLauncher.LoginOpenMode.CORPORATE;
        }
        NavigationUtils.navigate("cs//settings/notification", NotificationCenterActivity.this, loginOpenMode, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
      }
    };
  }
  
  /**
   * Restores state from page parameters: a NotificationCenterPageOutput supplies the response and
   * the tab, and public status is read from the session. Any other or null parameter sets
   * pageMissing, so createContentView fetches instead.
   */
  @Override
  public final void applySavedData(BaseOutputBean savedOutput, BaseOutputBean pageParameters)
  {
    if ((pageParameters != null) && ((pageParameters instanceof NotificationCenterPageOutput)))
    {
      pageMissing = false;
      pageOutput = ((NotificationCenterPageOutput)pageParameters);
      output = pageOutput.entryPageOutput;
      currentTab = pageOutput.tabType;
      isPublic = (SessionManager.instance == null) || (SessionManager.instance.currentUserInfo == null);
      // A public user with public notifications off gets isSessionValid false. Every other case
      // sets the public notification setting to true, marks the session usable and picks the list
      // and tab.
      if ((isPublic) && (!PushNotifications.isPublicNotificationEnabled(this)))
      {
        isSessionValid = false;
      }
      else
      {
        PushNotifications.setPublicNotificationEnabled(this, true);
        isSessionValid = true;
        selectListContainer();
      }
    }
    else
    {
      pageMissing = true;
    }
    // SUB_MENU_ITEM is removed from the session store on every call, whichever branch ran.
    SessionStore.remove("SUB_MENU_ITEM");
  }
  
  /**
   * Inflates the layout, then does one of two things. With pageMissing it starts the initial list
   * request, and that request's callback finishes setup later. Otherwise it adds tabs at once and
   * builds the list only while isSessionValid holds.
   */
  @Override
  public final View createContentView()
  {
    rootView2 = ((ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_notification_center, null));
    if (pageMissing)
    {
      NotificationCenterListMobileInput input = new NotificationCenterListMobileInput();
      input.fromPublic = false;
      input.makeRead = true;
      // The first fetch always sends fromPublic false and message type B. The callback decides
      // public status and the tab afterwards.
      input.msgType = "B";
      input.deviceToken = PushNotifications.getRegistrationId(this);
      new ServiceLauncher(new WeakReference(this)).launch(input, new NotificationCenterBinding(), new NotificationCenterActivity$5(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    else
    {
      addTabs();
      if (isSessionValid) {
        populateList(false);
      }
    }
    return rootView2;
  }
  
  /**
   * When settingsClose is set, position 1 is the settings-close row, and tapping it opens
   * notification settings instead of a notification.
   */
  @Override
  public final void onItemClick(View view, int position, int subPosition, int id)
  {
    super.onItemClick(view, position, subPosition, id);
    if ((listContainer.settingsClose) && (position == 1))
    {
      LoginLauncher.LoginOpenMode loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
      NavigationUtils.navigate("cs//settings/notification", this, currentTab == 1 ? LoginLauncher.LoginOpenMode.CORPORATE : loginOpenMode, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
      return;
    }
    onInputChanged(position);
  }
  
  /**
   * Maps an adapter position to a notification line and opens its destination. Position 0 is the
   * header. When the settings row is shown, the position is first lowered by one, then position -
   * 1 indexes items. Example: with the settings row, position 3 becomes 2 and reads items[1].
   */
  private void onInputChanged(int position)
  {
    if (position == 0) {
      return;
    }
    if (settingsRowShown) {
      position -= 1;
    }
    NotificationListLineMobileOutput line = (NotificationListLineMobileOutput)((BaseRecyclerViewAdapter)recyclerView.getAdapter()).items.get(position - 1);
    if (line == null) {
      return;
    }
    // Lines with a null or blank destinationURL do nothing when tapped.
    if ((line.destinationURL == null) || ("".equals(line.destinationURL.trim()))) {
      return;
    }
    // The instance id, the FROM_NTFCTN flag and the current tab are recorded before either
    // navigation branch below runs.
    SessionStore.put("NOTIFICATION_INSTANCE_ID", line.instanceId);
    SessionStore.put("FROM_NTFCTN", Boolean.valueOf(true));
    PushNotifications.pushState = currentTab;
    LoginLauncher.LoginOpenMode loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
    if (currentTab == 1) {
      loginOpenMode = LoginLauncher.LoginOpenMode.CORPORATE;
    }
    NavigationTarget.RouteInfo routeInfo = NavigationTarget.find(line.destinationURL);
    boolean loggedIn = (SessionManager.instance != null) && (SessionManager.instance.currentUserInfo != null);
    // Logged-in users and public routes open the destination directly
    if ((loggedIn) || ((routeInfo != null) && (routeInfo.publicRoute)))
    {
      // Bonus and cashback-bonus messages open the benefit detail page instead of the line's own
      // destination.
      if ((BenefitConstants.BONUS.equalsIgnoreCase(line.messageKeyText)) || (BenefitConstants.CASHBACKBONUS.equalsIgnoreCase(line.messageKeyText)))
      {
        openBenefitDetail(line.messageKeyText);
        return;
      }
      NotificationNavigator.openNotificationDestination(this, line);
      return;
    }
    // Otherwise the whole line is stored under current_ntf_instance_key, and the dashboard
    // notification route opens in the tab's login mode.
    PushNotifications.pushEnabled = true;
    SessionStore.put("current_ntf_instance_key", line);
    NavigationUtils.navigate("cs//dashboard/notification", this, loginOpenMode, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
  }
  
  /**
   * Builds the reward detail request and page parameters for the benefit detail route. A BONUS key
   * selects the bonus sub-type and tab, and any other key selects the cashback ones.
   */
  private void openBenefitDetail(String messageKey)
  {
    SSCustomerRewardDetailMobileInput rewardDetailInput = new SSCustomerRewardDetailMobileInput();
    BenefitDetailPageInitializationParameters detailParameters = new BenefitDetailPageInitializationParameters();
    if (BenefitConstants.BONUS.equalsIgnoreCase(messageKey))
    {
      rewardDetailInput.campaignSubType = BenefitConstants.BONUSSERREFNBR;
      detailParameters.pageType = BenefitConstants.CASHBACKBONUSTABTYPE.BONUS_TAB.ordinal();
    }
    else
    {
      rewardDetailInput.campaignSubType = BenefitConstants.CASHBACKBONUSSERREFNBR;
      detailParameters.pageType = BenefitConstants.CASHBACKBONUSTABTYPE.CASHBACK_TAB.ordinal();
    }
    new AccountDetailNavigator(new WeakReference(this)).launchPage("ig//benefits/cashbackbonusdetail", rewardDetailInput, detailParameters);
  }
  
  /**
   * Requests the list for currentTab again with the launcher's progress display off;
   * pull-to-refresh and tab changes both call it. Public users add tokenization info, and tab 1
   * asks for type T while tab 0 asks for B. Success stops the refresh spinner, stores the response
   * and repopulates with keepList true.
   */
  private void fetchCurrentTab()
  {
    try
    {
      NotificationCenterListMobileInput input = new NotificationCenterListMobileInput();
      if (isPublic)
      {
        input.fromPublic = true;
        TokenizationInfoInput tokenizationInfo;
        try
        {
          Object[] args = { this };
          tokenizationInfo = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, args);
        }
        catch (Throwable e)
        {
          throw e.getCause();
        }
        input.tokenizationInfo = tokenizationInfo;
      }
      else
      {
        input.fromPublic = false;
      }
      input.makeRead = true;
      if (currentTab == 1) {
        input.msgType = "T";
      } else {
        input.msgType = "B";
      }
      input.deviceToken = PushNotifications.getRegistrationId(this);
      ServiceLauncher launcher = new ServiceLauncher(new WeakReference(this));
      launcher.showProgress = false;
      launcher.launch(input, new NotificationCenterBinding(), new ServiceLauncher.SuccessCallback()
      {
        @Override
        public final void onSuccess(BaseOutputBean bean)
        {
          if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
          }
          output = ((NotificationCenterMobileOutput)bean);
          populateList(true);
        }
      }, new ServiceLauncher.ErrorCallback()
      {
        @Override
        public final void onError(ErrorOutput errorOutput)
        {
          if (swipeRefreshLayout != null)
          {
            swipeRefreshLayout.setRefreshing(false);
            // dismissProgressDialog runs only when the swipe layout exists.
            dismissProgressDialog();
          }
        }
      }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    catch (Throwable undeclared)
    {
      throw sneakyThrow(undeclared);
    }
  }
  
  /**
   * Chooses listContainer and currentTab from output, which must be non-null. Public users with
   * both lists keep the current tab, or switch to tab 1 when corporateSelected is set. Public
   * users with one list get the corporate list if hasCorporate is set, otherwise the personal
   * list. Signed-in users get the corporate list only when corporateCustomer is set. Example:
   * public, corporateSelected false, hasCorporate true, hasPersonal false gives corporateList and
   * tab 1.
   */
  final void selectListContainer()
  {
    if ((isPublic) && (output.corporateSelected)) {
      currentTab = 1;
    }
    if ((isPublic) && (output.hasCorporate) && (output.hasPersonal))
    {
      if (currentTab == 1)
      {
        listContainer = output.corporateList;
        return;
      }
      listContainer = output.personalList;
      return;
    }
    if (isPublic)
    {
      if (output.hasCorporate)
      {
        listContainer = output.corporateList;
        currentTab = 1;
        return;
      }
      listContainer = output.personalList;
      currentTab = 0;
      return;
    }
    if (output.corporateCustomer)
    {
      listContainer = output.corporateList;
      currentTab = 1;
      return;
    }
    listContainer = output.personalList;
    currentTab = 0;
  }
  
  /**
   * Picks the list, shows the tab bar only for public users with both lists, calls
   * setPublicNotificationCenterFtu and rebuilds the list.
   */
  private void populateList(boolean keepList)
  {
    selectListContainer();
    if ((isPublic) && (output.hasCorporate) && (output.hasPersonal)) {
      setTabLayoutVisible(true);
    } else {
      setTabLayoutVisible(false);
    }
    PushNotifications.setPublicNotificationCenterFtu(this);
    showNotificationList(keepList);
  }
  
  @Override
  protected final void onTabChanged(String tabTitle, int tabIndex)
  {
    super.onTabChanged(tabTitle, tabIndex);
    // The first callback is skipped. That callback comes from the initial tab selection, and
    // handling it would fetch the list a second time. Tabs are matched by title, so these strings
    // must equal the ones added in addTabs.
    if (!skipTabChange)
    {
      // A title that matches neither tab string leaves currentTab unchanged and fetches nothing.
      if (tabTitle.equals(getResources().getString(2131105355)))
      {
        currentTab = 0;
        fetchCurrentTab();
        return;
      }
      if (tabTitle.equals(getResources().getString(2131105351)))
      {
        currentTab = 1;
        fetchCurrentTab();
        return;
      }
    }
    else
    {
      skipTabChange = false;
    }
  }
  
  /**
   * Adds the tabs in index order, personal then corporate, and selects the title that matches
   * currentTab, so tab 1 selects the second one.
   */
  final void addTabs()
  {
    addTextTab(getResources().getString(2131105355));
    addTextTab(getResources().getString(2131105351));
    if (currentTab == 1) {
      selectTabByTitle(getResources().getString(2131105351));
    } else {
      selectTabByTitle(getResources().getString(2131105355));
    }
  }
  
  /**
   * Builds the empty-state model, or returns null when page data was missing. The message and
   * image start as defaults and switch to a prompt when the session is invalid. The response's
   * errorText or the list's statusText then overrides them. The empty view is visible for an
   * invalid session or an empty list, but never while the tab bar is shown.
   */
  @Override
  public final EmptyStateModel getContentConfig()
  {
    if (!pageMissing)
    {
      String message = getResources().getString(2131103085);
      int imageResId = 2130838259;
      boolean showButton = false;
      if (!isSessionValid)
      {
        message = getResources().getString(2131104602);
        showButton = true;
        // While isPublicNotificationCenterFtu is false, the alternate message and image are used
        // and the flag is then set, so later calls get the first prompt.
        if (!PushNotifications.isPublicNotificationCenterFtu(this))
        {
          message = getResources().getString(2131104601);
          PushNotifications.setPublicNotificationCenterFtu(this);
          imageResId = 2130838256;
        }
      }
      else
      {
        PushNotifications.setPublicNotificationCenterFtu(this);
      }
      // A response error takes precedence over statusText. An empty errorText keeps the earlier
      // message but still switches the image.
      if ((output != null) && (output.hasError))
      {
        if (!TextUtils.isEmpty(output.errorText)) {
          message = output.errorText;
        }
        imageResId = 2130838261;
      }
      else if ((listContainer != null) && (!TextUtils.isEmpty(listContainer.statusText)))
      {
        message = listContainer.statusText;
        // A status message with settingsClose set also turns on the button.
        if (listContainer.settingsClose)
        {
          imageResId = 2130838261;
          showButton = true;
        }
      }
      boolean emptyVisible;
      if (!isSessionValid) {
        emptyVisible = true;
      } else if ((isSessionValid) && (hasNoNotifications())) {
        emptyVisible = true;
      } else {
        emptyVisible = false;
      }
      // With both tabs available, the tab bar is shown and the empty view is hidden, even when the
      // list has no items.
      if ((isPublic) && (output != null) && (output.hasCorporate) && (output.hasPersonal))
      {
        setTabLayoutVisible(true);
        if (emptyVisible) {
          emptyVisible = false;
        }
      }
      else
      {
        setTabLayoutVisible(false);
      }
      return new EmptyStateModel(emptyVisible, message, imageResId, showButton, 2130838263, getResources().getString(2131103084));
    }
    return null;
  }
  
  /**
   * True for a missing or empty list, a noData flag or an error response. When the list has items
   * and noData is false, output must be non-null.
   */
  private boolean hasNoNotifications()
  {
    return (listContainer == null) || (listContainer.list == null) || (listContainer.list.size() <= 0) || (listContainer.noData) || (output.hasError);
  }
  
  /**
   * Builds a fresh adapter and list arguments from listContainer and shows them. With keepList
   * false it calls initViews and tests the list for emptiness. With keepList true it calls
   * setupList and tests itemSize. It then looks up the swipe layout again and wires
   * pull-to-refresh.
   */
  public final void showNotificationList(boolean keepList)
  {
    // Receives actions from rows: the header's settings and delete-all buttons, and a
    // notification's remove button.
    NotificationActionListener listener = new NotificationActionListener()
    {
      @Override
      public final void onSettingsClick()
      {
        LoginLauncher.LoginOpenMode loginOpenMode = LoginLauncher.LoginOpenMode.PERSONAL;
        if (currentTab == 1) {
          loginOpenMode = LoginLauncher.LoginOpenMode.CORPORATE;
        }
        // The analytics screen is tracked only for a signed-in user, but navigation happens either
        // way.
        if (SessionManager.getInstance().currentUserInfo != null) {
          AnalyticsTracker.trackScreen(NotificationCenterActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131103859));
        }
        NavigationUtils.navigate("cs//settings/notification", NotificationCenterActivity.this, loginOpenMode, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
      }
      
      @Override
      public final void onDeleteAllClick()
      {
        GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686), getResources().getString(2131103090), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(2131100943), getResources().getString(2131100536));
        if (dialog.getArguments() != null) {
          dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener()
        {
          @Override
          public final void onButtonClick(int button)
          {
            // -1 marks the confirming button; any other value does nothing here.
            if (-1 == button) {
              NotificationCenterActivity.deleteAllNotifications(NotificationCenterActivity.this);
            }
          }
        };
        // The dialog is not shown once the activity has stopped, but the analytics screen below is
        // still tracked.
        if (activityStatus != ActivityStatus.STOPPED) {
          try
          {
            dialog.show(((FragmentActivity)NotificationCenterActivity.this).getSupportFragmentManager(), "DELETEALL_POPUP");
          }
          catch (Throwable ignored)
          {
            // The dialog is simply not shown
          }
        }
        AnalyticsTracker.trackScreen(NotificationCenterActivity.this, getPageNameWithCaller() + " : " + getResources().getString(2131103858));
      }
      
      @Override
      public final void onRowClick(View view, int position)
      {
        NotificationCenterActivity.deleteRow(NotificationCenterActivity.this, view, position);
      }
    };
    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(listContainer.devam, "0", listContainer.list, null);
    listContainerModel.itemSize = computeItemCount();
    listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new NotificationListAdapter(listContainer.list, listContainer, listener, currentTab, isPublic, this), listContainerModel);
    if (!keepList)
    {
      initViews(rootView2);
      // A fresh build tests the raw list, while the kept-list branch tests itemSize. Both are zero
      // only for an empty or missing list.
      if ((listArgs.listModel.list == null) || (listArgs.listModel.list.size() == 0)) {
        showEmptyState(rootView2);
      } else {
        hideNoData(rootView2);
      }
    }
    else
    {
      setupList(rootView2, listArgs);
      if (listArgs.listModel.itemSize == 0) {
        showEmptyState(rootView2);
      } else {
        hideNoData(rootView2);
      }
    }
    swipeRefreshLayout = ((SwipeRefreshLayout)rootView2.findViewById(R.id.swipeRefreshLayout));
    swipeRefreshLayout.setColorSchemeResources(new int[] { 2131493099 });
    swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
  }
  
  /**
   * Returns 0 for a missing or empty list, which sends showNotificationList to the empty state.
   * Otherwise it returns the list size plus header rows. Example: 5 notifications with
   * settingsClose set give 7.
   */
  private int computeItemCount()
  {
    if ((listContainer != null) && (listContainer.list != null) && (listContainer.list.size() > 0))
    {
      // One header row, plus the settings row when notifications are closed
      int count = listContainer.list.size() + 1;
      if (listContainer.settingsClose) {
        return count + 1;
      }
      return count;
    }
    return 0;
  }
  
  @Override
  protected final void onPageDestroy() {}
  
  @Override
  public final boolean requiresSession()
  {
    return true;
  }
  
  @Override
  protected final boolean hasTabLayout()
  {
    return true;
  }
  
  /**
   * Casts to an inferred unchecked type, so any Throwable is rethrown unwrapped. The declared
   * return type lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  /**
   * Adapter delegate for one tab's list. It maps view types to header, settings-close and
   * notification layouts, builds next-page requests from the stored instanceId, and appends each
   * page's lines to the shared list output.
   */
  public final class NotificationListAdapter
    extends BaseRecyclerViewAdapter.AdapterDelegate
  {
    private List<NotificationListLineMobileOutput> listLines;
    private NotificationCenterItemMobileOutput listOutput;
    private NotificationActionListener actionListener;
    /**
     * The tab captured when the adapter was built. mapModel and buildRequest use it rather than
     * the activity's currentTab.
     */
    private int tabType;
    private boolean isPublicList;
    private Context context;
    
    public NotificationListAdapter(List<NotificationListLineMobileOutput> lines, NotificationCenterItemMobileOutput itemOutput, NotificationActionListener listener, int tabType, boolean isPublicList, Context context)
    {
      listLines = lines;
      listOutput = itemOutput;
      actionListener = listener;
      this.tabType = tabType;
      this.isPublicList = isPublicList;
      this.context = context;
    }
    
    /**
     * Type 0 falls through to the delete-all header layout; unknown types return -1.
     */
    @Override
    public final int getItemLayoutId(int viewType)
    {
      switch (viewType)
      {
      default: 
        return -1;
      case 2: 
        return R.layout.row_type_notification_center;
      case 1: 
        return R.layout.row_type_notification_setting_close;
      case 0: 
      }
      return R.layout.row_type_notification_setting_deleteall;
    }
    
    /**
     * The item argument is not consulted; the type depends only on the position and settingsClose.
     */
    @Override
    public final int getViewTypeFor(int position, Object item)
    {
      if (position == 0) {
        return 0;
      }
      if ((listOutput.settingsClose) && (position == 1)) {
        return 1;
      }
      return 2;
    }
    
    /**
     * Picks message, image and button the same way getContentConfig does, from the adapter's list
     * output and public flag. Visibility here comes straight from hasNoNotifications and is not
     * hidden when the tab bar is shown.
     */
    @Override
    public final EmptyStateModel getFallbackLayoutSpec()
    {
      String message = NotificationCenterActivity.this.getResources().getString(2131103085);
      int imageResId = 2130838259;
      boolean showButton = false;
      if (!isSessionValid)
      {
        message = NotificationCenterActivity.this.getResources().getString(2131104602);
        showButton = true;
        if (!PushNotifications.isPublicNotificationCenterFtu(context))
        {
          message = NotificationCenterActivity.this.getResources().getString(2131104601);
          PushNotifications.setPublicNotificationCenterFtu(context);
          imageResId = 2130838256;
        }
      }
      else
      {
        PushNotifications.setPublicNotificationCenterFtu(context);
      }
      if ((output != null) && (output.hasError))
      {
        if (!TextUtils.isEmpty(output.errorText)) {
          message = output.errorText;
        }
        imageResId = 2130838261;
      }
      else if ((listOutput != null) && (!TextUtils.isEmpty(listOutput.statusText)))
      {
        message = listOutput.statusText;
        if (listOutput.settingsClose)
        {
          imageResId = 2130838261;
          showButton = true;
        }
      }
      if ((isPublicList) && (output != null) && (output.hasCorporate) && (output.hasPersonal)) {
        setTabLayoutVisible(true);
      } else {
        setTabLayoutVisible(false);
      }
      return new EmptyStateModel(hasNoNotifications(), message, imageResId, showButton, 2130838263, NotificationCenterActivity.this.getResources().getString(2131103084));
    }
    
    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener)
    {
      // Every holder shares the same lines, list output and action listener; only viewType
      // differs.
      return new NotificationViewHolder(view, adapterDelegate, itemClickListener, viewType, listLines, listOutput, actionListener);
    }
    
    /**
     * Appends one page of results for the adapter's tab to listOutput.list. It stores that page's
     * instanceId and devam for the next request, and devam also becomes the model's hasMore.
     */
    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean bean, BaseRecyclerViewAdapter.ListContainerModel model)
    {
      NotificationCenterMobileOutput notificationOutput = (NotificationCenterMobileOutput)bean;
      if (tabType == 1)
      {
        if ((notificationOutput != null) && (notificationOutput.corporateList != null) && (notificationOutput.corporateList.list != null) && (notificationOutput.corporateList.list.size() > 0)) {
          listOutput.list.addAll(notificationOutput.corporateList.list);
        }
        listOutput.instanceId = notificationOutput.corporateList.instanceId;
        listOutput.devam = notificationOutput.corporateList.devam;
        model.hasMore = notificationOutput.corporateList.devam;
      }
      else
      {
        if ((notificationOutput != null) && (notificationOutput.personalList != null) && (notificationOutput.personalList.list != null) && (notificationOutput.personalList.list.size() > 0)) {
          listOutput.list.addAll(notificationOutput.personalList.list);
        }
        listOutput.instanceId = notificationOutput.personalList.instanceId;
        listOutput.devam = notificationOutput.personalList.devam;
        model.hasMore = notificationOutput.personalList.devam;
      }
      // Example: a list of 10 with settingsClose set gives itemSize 12.
      if (listArgs.listModel.list != null) {
        // +1 counts the header row, and one more counts the settings row when it is present.
        listArgs.listModel.itemSize = (listArgs.listModel.list.size() + 1 + (listOutput.settingsClose ? 1 : 0));
      }
      return model;
    }
    
    /**
     * Builds the next-page request. The stored instanceId goes into mtimestamp with type T for tab
     * 1, or into atimestamp with type B for tab 0.
     */
    @Override
    public final BaseGsonInput buildRequest(String fromKey, String toKey)
    {
      try
      {
        NotificationCenterListMobileInput input = new NotificationCenterListMobileInput();
        if (isPublicList)
        {
          input.fromPublic = true;
          NotificationCenterActivity activity = NotificationCenterActivity.this;
          TokenizationInfoInput tokenizationInfo;
          try
          {
            Object[] args = { activity };
            tokenizationInfo = (TokenizationInfoInput)ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils").getMethod("\u02cb", Context.class).invoke(null, args);
          }
          catch (Throwable e)
          {
            throw e.getCause();
          }
          input.tokenizationInfo = tokenizationInfo;
        }
        if (tabType == 1)
        {
          input.msgType = "T";
          input.mtimestamp = listOutput.instanceId;
        }
        else
        {
          input.msgType = "B";
          input.atimestamp = listOutput.instanceId;
        }
        return input;
      }
      catch (Throwable undeclared)
      {
        throw rethrowUnchecked(undeclared);
      }
    }
    
    @Override
    public final ListItemFactory getLayoutForType(int viewType)
    {
      return new NotificationCenterBinding();
    }
    
    /**
     * The same unchecked rethrow as sneakyThrow, kept on the inner class for buildRequest.
     */
    private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
      throw (T)thrown;
    }
    
    /**
     * Holds the views for one row type, looked up in the constructor by viewType. bindPosition
     * fills them and wires clicks and the swipe listener.
     */
    public final class NotificationViewHolder
      extends BaseRecyclerViewAdapter.ViewHolder
    {
      Context context;
      /**
       * Cleared by the swipe reset callbacks when a row snaps back.
       */
      boolean isDeleting = false;
      boolean isSwiping = false;
      /**
       * Each holder owns one touch listener, which is attached to notification rows in
       * bindPosition.
       */
      private View.OnTouchListener swipeTouchListener = new NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4(this);
      public List<NotificationListLineMobileOutput> items;
      NotificationCenterItemMobileOutput itemOutput;
      NotificationActionListener actionListener;
      public int viewType;
      LinearLayout settingsButton;
      LinearLayout deleteAllButton;
      TextView closeText;
      TextView infoText;
      TextView dayText;
      TextView monthText;
      Button removeButton;
      ImageView statusImage;
      
      public NotificationViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, int viewType, List<NotificationListLineMobileOutput> lines, NotificationCenterItemMobileOutput itemOutput, NotificationActionListener actionListener)
      {
        super(view, adapterDelegate, itemClickListener);
        items = lines;
        this.itemOutput = itemOutput;
        this.actionListener = actionListener;
        this.viewType = viewType;
        // Only the views for this holder's type are looked up, and the rest stay null. Binding
        // must touch only the fields of holder.viewType.
        if (viewType == 0)
        {
          settingsButton = ((LinearLayout)view.findViewById(R.id.button_settings));
          deleteAllButton = ((LinearLayout)view.findViewById(R.id.button_deleteall));
        }
        else if (viewType == 1)
        {
          closeText = ((TextView)view.findViewById(R.id.ncsettingclosetext));
        }
        else if (viewType == 2)
        {
          infoText = ((TextView)view.findViewById(R.id.notificationtext));
          dayText = ((TextView)view.findViewById(R.id.text_day));
          monthText = ((TextView)view.findViewById(R.id.text_mnth));
          removeButton = ((Button)view.findViewById(R.id.btn_remove));
          statusImage = ((ImageView)view.findViewById(R.id.ncStatusImageView));
        }
      }
      
      // Lets the swipe animation callbacks reach the hosting activity
      NotificationCenterActivity ownerActivity()
      {
        return NotificationCenterActivity.this;
      }
      
      /**
       * Fills one row according to its type. The header wires the settings and delete-all buttons.
       * The settings-close row shows its text. A notification row gets the swipe and remove
       * handlers plus its text, date, background and color dot.
       */
      @Override
      public final void bindPosition(Context context, int position, int itemCount, final BaseRecyclerViewAdapter.ViewHolder holder)
      {
        this.context = context;
        switch (holder.viewType)
        {
        case 0: 
          // Reset whenever the header binds and set again if the settings-close row binds, so the
          // flag reflects the rows bound most recently.
          settingsRowShown = false;
          if (position == 0)
          {
            settingsButton.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public final void onClick(View view)
              {
                if (actionListener != null) {
                  actionListener.onSettingsClick();
                }
              }
            });
            deleteAllButton.setOnClickListener(new View.OnClickListener()
            {
              @Override
              public final void onClick(View view)
              {
                if (actionListener != null) {
                  actionListener.onDeleteAllClick();
                }
              }
            });
            return;
          }
          break;
        case 1: 
          if ((itemOutput.settingsClose) && (position == 1))
          {
            closeText.setText(itemOutput.settingCloseText);
            settingsRowShown = true;
            return;
          }
          break;
        case 2: 
          // Attached on every bind, which replaces any listener left from the row this holder
          // showed before.
          holder.itemView.setOnTouchListener(swipeTouchListener);
          removeButton.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public final void onClick(View clickedView)
            {
              if (actionListener != null)
              {
                // With the settings row shown, the position is lowered by one so that deleteRow's
                // position - 1 lands on the right item. Example: adapter position 3 is sent as 2
                // and deletes items[1].
                if (settingsRowShown)
                {
                  actionListener.onRowClick(clickedView, holder.getAdapterPosition() - 1);
                  return;
                }
                actionListener.onRowClick(clickedView, holder.getAdapterPosition());
              }
            }
          });
          NotificationListLineMobileOutput line;
          // Position 0, and position 1 when settingsClose is set, are not notifications. Other
          // positions subtract the header and any settings row. Example: with settingsClose set,
          // position 4 reads index 2.
          if ((!((itemOutput.settingsClose) && (position == 1))) && (position != 0))
          {
            int index = position - 1;
            if (itemOutput.settingsClose) {
              index -= 1;
            }
            line = (NotificationListLineMobileOutput)((BaseRecyclerViewAdapter)NotificationCenterActivity.this.recyclerView.getAdapter()).items.get(index);
          }
          else
          {
            line = null;
          }
          if (line != null)
          {
            if (line.informationText != null) {
              infoText.setText(line.informationText.trim());
            }
            if (line.dateName != null) {
              dayText.setText(line.day.trim());
            }
            monthText.setText(line.month.trim().toUpperCase());
            // Record status U selects one background drawable, and any other status selects the
            // other.
            if ("U".equals(line.recordStatus)) {
              holder.itemView.setBackgroundResource(2130838193);
            } else {
              holder.itemView.setBackgroundResource(2130838198);
            }
            ImageView imageView = statusImage;
            String subAppColor = line.subAppColor;
            // A missing or unrecognised color name falls back to the same default fill.
            if (subAppColor != null)
            {
              if ("Red".equals(subAppColor)) {
                ((GradientDrawable)imageView.getBackground()).setColor(-3407872);
              } else if ("Yellow".equals(subAppColor)) {
                ((GradientDrawable)imageView.getBackground()).setColor(-924656);
              } else if ("Green".equals(subAppColor)) {
                ((GradientDrawable)imageView.getBackground()).setColor(-10769371);
              } else if ("Orange".equals(subAppColor)) {
                ((GradientDrawable)imageView.getBackground()).setColor(-1601000);
              } else {
                ((GradientDrawable)imageView.getBackground()).setColor(-7171438);
              }
            }
            else {
              ((GradientDrawable)imageView.getBackground()).setColor(-7171438);
            }
          }
          break;
        default: 
          break;
        }
      }
    }
  }
  
  /**
   * Row actions passed to the activity. onRowClick receives the position deleteRow expects,
   * already adjusted for the settings row.
   */
  interface NotificationActionListener
  {
    void onSettingsClick();
    
    void onRowClick(View view, int position);
    
    void onDeleteAllClick();
  }
}
