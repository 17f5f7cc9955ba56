/*
 * Turns a hub list response into sectioned recycler rows, and uses the response's group type to
 * pick the screen layout and the sub-menu target. applySavedData stores the response in
 * listOutput. It then builds one container per section, taking sectionList first and
 * onlyLinkSectionList after it, and hands the containers to the superclass together with an
 * adapter holder that has this activity as its listener. getLayoutId, onPageResume and
 * onCustomActionResult all read listOutput.hubGroupType, so they depend on applySavedData having
 * already stored a non-null result.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubListMobileOutput;
import com.solrotro.pfm.output.imagedhub.ImagedDynamicHubSectionMobileOutput;
import com.solrotro.pfm.viewholder.imagedhub.ImagedDynamicHubAdapterHolder;
import com.solrotro.pfm.viewholder.imagedhub.ImagedDynamicHubGroupTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.SubMenuItem;

public class ImagedDynamicHubActivity extends SectionedSelectionListActivity implements ImagedDynamicHubAdapterHolder.ItemActionListener
{
    /**
     * Response saved by applySavedData. getLayoutId and updateSubMenu read it later without a null
     * check, so it must be set before either runs.
     */
    private ImagedDynamicHubListMobileOutput listOutput;

    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean payLoad)
    {
	if (result != null)
	{
	    List listContainerModelList = new ArrayList();

	    listOutput = (ImagedDynamicHubListMobileOutput) result;

	    for (ImagedDynamicHubSectionMobileOutput imagedDynamicHubSectionMobileOutput : listOutput.sectionList)
	    {
		// sectionFlag is true only when the section has no text, whether null or empty; for
		// example, sectionText "" gives true. It is passed as the container's last argument.
		boolean sectionFlag = false;
		if (imagedDynamicHubSectionMobileOutput.sectionText == null || imagedDynamicHubSectionMobileOutput.sectionText.isEmpty())
		{
		    sectionFlag = true;
		}

		listContainerModelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", imagedDynamicHubSectionMobileOutput.itemList,
			imagedDynamicHubSectionMobileOutput.sectionText, "", sectionFlag));
	    }

	    // Link-only sections are appended after all regular sections, so they always come last in
	    // the rows, in their own order.
	    for (ImagedDynamicHubSectionMobileOutput imagedDynamicHubSectionMobileOutput : listOutput.onlyLinkSectionList)
	    {
		boolean sectionFlag = false;
		if (imagedDynamicHubSectionMobileOutput.sectionText == null || imagedDynamicHubSectionMobileOutput.sectionText.isEmpty())
		{
		    sectionFlag = true;
		}

		listContainerModelList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", imagedDynamicHubSectionMobileOutput.itemList,
			imagedDynamicHubSectionMobileOutput.sectionText, "", sectionFlag));
	    }

	    final ImagedDynamicHubAdapterHolder adapterHolder = new ImagedDynamicHubAdapterHolder("", this);
	    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapterHolder, listContainerModelList);

	    // The original payLoad is not forwarded; the superclass receives only the wrapped adapter
	    // arguments and null.
	    super.applySavedData(new BaseRecyclerViewAdapter.SectionedListActivityArgs(customArgs), null);
	}
    }

    @Override
    public final EmptyStateModel getContentConfig()
    {
	return new EmptyStateModel(false, 0, 0);
    }

    public final void onCustomActionResult(Bundle returnBundle)
    {
	updateSubMenu();
	
    }
    
    @Override
    protected final void onPageResume()
    {
	updateSubMenu();
    }

    /**
     * Chooses the layout by group type. DISCOVER_CARD gets the green header, SALARY_CUSTOMER_CARD
     * gets the green header with a help button, and any other value falls back to the superclass
     * layout.
     */
    @Override
    public final int getLayoutId()
    {
	if (listOutput.hubGroupType == ImagedDynamicHubGroupTypeEnum.DISCOVER_CARD.getValue())
	{
	    return R.layout.section_view_green_header;
	}
	else if (listOutput.hubGroupType == ImagedDynamicHubGroupTypeEnum.SALARY_CUSTOMER_CARD.getValue())
	{
	    return R.layout.section_view_green_header_with_help_button;
	}
	else
	    return super.getLayoutId();
    }
    
    
    /**
     * Writes SUB_MENU_ITEM and SUB_MENU_TITLE into SessionStore. The salary customer card group
     * points to the account balances route and title; every other group points to the discover hub
     * route with the apply tab title. It runs on resume and after a custom action result, so both
     * entries are rewritten each time the page comes back.
     */
    private void updateSubMenu(){
	if (listOutput.hubGroupType == ImagedDynamicHubGroupTypeEnum.SALARY_CUSTOMER_CARD.getValue())
	{
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
	    SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_account_balances));
	}
	else
	{
	    SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
	    SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.tab_view_apply));
	}
    }
    
    public void detailPrivilegedCards(View view)
    {
	new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//salarycustomerpriviledcards", new BaseGsonInput(), null);
    }

	public final boolean isSectionEnabled() {
		return true;
	}
}
