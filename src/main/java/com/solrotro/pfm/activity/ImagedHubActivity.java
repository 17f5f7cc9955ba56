/*
 * Shows hub items as a single section without a header, and starts the matching application or
 * insurance flow when an item is tapped, chosen by its hubItemType. applySavedData passes the
 * response items through filterVisibleItems and hands them to the superclass with an
 * ImagedHubAdapterHolder that has this activity as its listener. Many tap branches first write the
 * discover hub route and the apply tab title into SessionStore under SUB_MENU_ITEM and
 * SUB_MENU_TITLE before launching. onPageResume and onCustomActionResult rewrite those same two
 * entries unconditionally.
 */
package com.solrotro.pfm.activity;

import android.content.res.Resources;
import android.os.Bundle;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.imagedhub.ImagedHubItemDetailMobileInput;
import com.solrotro.pfm.input.investments.currencytransactions.parity.ParityListMobileInput;
import com.solrotro.pfm.output.imagedhub.ImagedHubListMobileItem;
import com.solrotro.pfm.output.imagedhub.ImagedHubListMobileOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubAdapterHolder;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubItemTypeEnum;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountOpeningLauncher;
import app.core.AnalyticsTracker;
import app.core.EmptyStateModel;
import app.core.KmhCreditFlow;
import app.core.SavingInsuranceEntryMapping;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping6;
import app.core.StandbyCreditApplyCallback;
import app.core.SubMenuItem;
import app.core.SessionManager;
import common.DaskInsuranceLauncher;
import common.SavingInsuranceCallback;
import common.TrafficInsuranceLauncher;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class ImagedHubActivity extends SectionedSelectionListActivity implements ImagedHubAdapterHolder.ImagedHubItemListener
{
    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean payLoad)
    {
	if (result != null)
	{
	    // There is exactly one container. Its section text is empty and its last flag is true,
	    // matching the no-text case used for headerless sections in the dynamic hub screen.
	    List listContainerModelList = new ArrayList();
	    ImagedHubListMobileOutput imagedHubListMobileOutput = (ImagedHubListMobileOutput) result;

	    listContainerModelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", filterVisibleItems(imagedHubListMobileOutput.itemList),
		    "", "", true));

	    final ImagedHubAdapterHolder adapterHolder = new ImagedHubAdapterHolder("", this);
	    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterHolder, listContainerModelList);

	    super.applySavedData(new BaseRecyclerViewAdapter.SectionedListActivityArgs(customArgs), null);
	}
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
	return new EmptyStateModel(false, 0, 0);
    }

    /**
     * Returns a new list in the original order, dropping only goal tracker items when goal
     * tracking is not visible for the current user. Every other item type is always kept. A null
     * originalList throws on iteration.
     */
    private static List<ImagedHubListMobileItem> filterVisibleItems(List<ImagedHubListMobileItem> originalList)
    {
	List<ImagedHubListMobileItem> filteredList = new ArrayList<ImagedHubListMobileItem>();

	for (ImagedHubListMobileItem imagedHubListMobileItem : originalList)
	{
	    boolean isVisible = true;
	    if (imagedHubListMobileItem.hubItemType == ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING.getValue())
	    {
		// The checks short-circuit left to right. A missing user info or a missing
		// goalTrackerContainer hides the item instead of throwing, and so does goalTrackerVisible
		// being false.
		if (SessionManager.getInstance().currentUserInfo == null || SessionManager.getInstance().currentUserInfo.goalTrackerContainer == null
			|| !SessionManager.getInstance().currentUserInfo.goalTrackerContainer.goalTrackerVisible)
		{
		    isVisible = false;
		}
	    }

	    if (isVisible)
	    {
		filteredList.add(imagedHubListMobileItem);
	    }
	}

	return filteredList;
    }

    /**
     * Compares hubItemType against each enum value in turn, and the first match decides the flow.
     * A type that matches no branch does nothing. Only the standby credit branch accepts two
     * types.
     */
    @Override
    public final void onEntryClick(ImagedHubListMobileItem item)
    {

	if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_DASK_INSURANCE.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    // The sub-menu entries are written before the launcher runs, so they are already in
	    // SessionStore when the new flow starts.
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    DaskInsuranceLauncher.launch(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_SAVING_INSURANCE.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));

	    Resources res = GBApplication.getInstance().getResources();

	    // Starts the saving insurance service with its entry mapping and a callback that holds the
	    // resources and the navigator. This branch writes no sub-menu entries.
	    new ServiceLauncher(new WeakReference<>(this)).launch(null, new SavingInsuranceEntryMapping(), new SavingInsuranceCallback(res, activityNavigator),
		    null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_TRAVEL_HEALTH_INSURANCE.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    // Goes through launchServiceOrNavigate with the travel health identity route, a null
	    // argument and true, the same pattern used by several branches below.
	    activityNavigator.launchServiceOrNavigate("cs//appl/insurance/travelhealth/identity", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_TRAFFIC_INSURANCE.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    TrafficInsuranceLauncher.launch(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PERSONAL_ACCIDENT_INSURANCE.getValue())
	{
	    new AccountDetailNavigator(new WeakReference<>(this));
	    AccountOpeningLauncher.openPersonalAccident(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_HOME_INSURANCE.getValue())
	{
	    new AccountDetailNavigator(new WeakReference<>(this));
	    AccountOpeningLauncher.openHome(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_CURRENT_ACCOUNT_OPEN.getValue())
	{
	    // Casting null to BaseOutputBean selects that overload of launchTransactionEntry.
	    new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/currentAccountopen/entry", (BaseOutputBean) null);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_ETIME_DEPOSIT_ACCOUNT_OPENING.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    activityNavigator.launchServiceOrNavigate("cs//appl/etimedepositopen/entry", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_STOCK_ACCOUNT_OPENING.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    activityNavigator.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING.getValue())
	{
	    AccountOpeningLauncher.openGoalTracker(new AccountDetailNavigator(new WeakReference<>(this)), this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_NET_ACCOUNT_OPENING.getValue())
	{
	    // Builds SsoRedirectService as a dynamic proxy, so each interface call is passed to a
	    // ServiceInvocationHandler bound to this activity.
	    final SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
		    new Class[] { SsoRedirectService.class }, new ServiceInvocationHandler(this));
	    // The response callback is empty, so this method does no handling of the SSO result
	    // itself.
	    service.callNetAccountSSO(new BaseGsonInput()).send(new ServiceResponseCallback()
	{
	    @Override
	    public void onResponse(Object result)
	    {
	    }
	});
	    // The screen is tracked right after the request is sent, not when it answers. The name is
	    // the first page string lowercased, a colon, then the second string unchanged.
	    AnalyticsTracker.trackScreen(this, getString(R.string.page_name_anything_else_account_openning).toLowerCase() + ":"
		    + getString(R.string.page_name_account_center_net_account_openning));
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_STANDBY_CREDIT.getValue() || item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_STANDBY_CREDIT_SME.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));
	    activityNavigator.launch(null, new StandbyCreditApply1Mapping6(), new StandbyCreditApplyCallback(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_KMH.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    // The KMH, installment KMH, mortgage and vehicle loan branches differ only in which
	    // KmhCreditFlow entry they call after the sub-menu update.
	    KmhCreditFlow.startKmhApplicationCheck(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_INSTALLMENT_KMH.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    KmhCreditFlow.openInstallmentKmh(this, false);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_MORTGAGE.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    KmhCreditFlow.openMortgage(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_VEHICLE_LOAN.getValue())
	{
	    new AccountDetailNavigator(new WeakReference<>(this));
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    KmhCreditFlow.openVehicleLoan(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PENSION_BANK_CHANGE.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//acandpr/pensionoperations/moving", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PENSION_PROMOTION.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//acandpr/pensionoperations/promotion", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_ONLY_LINK_FX_BUY_SELL.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));

	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    activityNavigator.launchPage("cs//investments/currencytransactions/paritylist", new ParityListMobileInput(), null);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PENSION_FRIENDS_REFERRAL.getValue())
	{
	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//acandpr/pensionoperations/invitefriend", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_CURRENCY_HEDGED_DEPOSIT_ACCOUNT_OPENING.getValue())
	{
	    // The three currency-hedged deposit types share openCurrencyDeposit and differ only in the
	    // code string and entry route passed in. None of them writes sub-menu entries.
	    AccountOpeningLauncher.openCurrencyDeposit(new AccountDetailNavigator(new WeakReference<>(this)), "VKT", "cs//appl/currencyhedgeddepositopen/entry");
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_FOREIGN_MONEY_CUR_HEDGED_DEPOSIT_ACC_OPENING.getValue())
	{
	    AccountOpeningLauncher.openCurrencyDeposit(new AccountDetailNavigator(new WeakReference<>(this)), "VKY",
		    "cs//appl/foreignmoneycurrencyhedgeddepositopen/entry");
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_YUVAM_CUR_HEDGED_DEPOSIT_ACC_OPENING.getValue())
	{
	    AccountOpeningLauncher.openCurrencyDeposit(new AccountDetailNavigator(new WeakReference<>(this)), "VKU", "cs//appl/yuvamaccountopen/entry");
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PRIVATE_PENSION.getValue())
	{
	    AccountDetailNavigator activityNavigator = new AccountDetailNavigator(new WeakReference<>(this));

	    Resources res = GBApplication.getInstance().getResources();
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", res.getString(R.string.tab_view_apply));
	    activityNavigator.launchServiceOrNavigate("cs//appl/digibes/entry", null, true);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_PRIVATE_PENSION_CHILDREN.getValue())
	{
	    new AccountDetailNavigator(new WeakReference<>(this));
	    AccountOpeningLauncher.openPrivatePensionChildren(this);
	}
	else if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_COMPLEMENTARY_HEALTH_INSURANCE.getValue())
	{
	    new AccountDetailNavigator(new WeakReference<>(this));
	    AccountOpeningLauncher.openComplementaryHealth(this);
	}
    }

    /**
     * Only goal tracker items have a detail action. The item's type is copied into the input for
     * the imagedhubdetail page, and taps on any other type are ignored.
     */
    @Override
    public final void onDetailClick(ImagedHubListMobileItem item)
    {
	if (item.hubItemType == ImagedHubItemTypeEnum.DISCOVER_GOAL_TRACKER_OPENING.getValue())
	{
	    ImagedHubItemDetailMobileInput input = new ImagedHubItemDetailMobileInput();
	    input.setImagedHubItemType(item.hubItemType);

	    new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//imagedhubdetail", input, null);
	}
    }

    /**
     * Unlike the dynamic hub screen, this always resets the sub-menu to the discover hub route
     * whatever item was opened, so returning from any flow leaves the same entries.
     */
    public final void onCustomActionResult(Bundle returnBundle)
    {
	SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.tab_view_apply));

    }

    @Override
    protected final void onPageResume()
    {
	SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.tab_view_apply));
    }

	public final boolean isSectionEnabled() {
		return true;
	}
}
