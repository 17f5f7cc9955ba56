/*
 * Lists a hub whose entries come from a SubHubItemContainer carried in the fragment arguments, and
 * routes a tapped entry either to a URL or to a single sign-on redirect. newInstance packs the
 * parameters, onCreate unpacks the container, getHubItems turns its entries into titled items, and
 * onHubItemSelected matches the tapped title against three resource strings. The container field
 * is the shared state: it is set in onCreate, so getHubItems and the URL lookup rely on onCreate
 * having run first.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.urlnavigation.SubHubItemContainer;
import com.solrotro.pfm.output.urlnavigation.SubHubItemOutput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.NavigationCommand;
import o.PageNavigator;
import o.SsoCallback;
import o.SsoRedirectHandler;

public class TransactionHubKmhChangeDetailFragment extends TransactionHubBaseFragment {
	
	// Read in onCreate from the parameters' custom arguments; holds the sub hub entries and their URLs
	 private SubHubItemContainer subHubItemContainer;

	public static TransactionHubKmhChangeDetailFragment newInstance(TransactionHubViewInitializationParameters transactionHubViewInitializationParameters) {
		TransactionHubKmhChangeDetailFragment fragment = new TransactionHubKmhChangeDetailFragment();
							
		// The container travels in the arguments, so each instance lists its own items and URLs.
		Bundle args = new Bundle();
		args.putParcelable("HubViewInitializationParameters", transactionHubViewInitializationParameters);
		fragment.setArguments(args);

		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This requires arguments built by newInstance whose customArgs is a SubHubItemContainer.
		// Missing arguments or parameters give a NullPointerException, and any other customArgs
		// type gives a ClassCastException.
		TransactionHubViewInitializationParameters parameters = getArguments().getParcelable("HubViewInitializationParameters");
		subHubItemContainer = (SubHubItemContainer) parameters.customArgs;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public final ArrayList<HubItem> getHubItems() {
		
		hubParameters.customPageTitle = getResources().getString(R.string.kmh_account_change_account_button);
		ArrayList<HubItem> itemList = new ArrayList<HubItem>();
		
		ArrayList<SubHubItemOutput> subHubItemList = subHubItemContainer.subHubItemList;
		
		// Each entry becomes one item, in list order, titled with its hubName. Both ids are 0, so
		// onHubItemSelected and getNavigationUrl can identify the entry only by its title. An
		// empty list gives an empty hub.
		for (int i = 0; i < subHubItemList.size(); i++) {
			HubItem item = new HubItem(0, 0);

			item.itemTitle = subHubItemList.get(i).hubName;
			itemList.add(item);
		}
		
		return itemList;
	}

	@Override
	public final void onHubItemSelected(HubItem hubItem) {

		BaseActivity thisActivity = (BaseActivity) getActivity();
		PageNavigator pageNavigator = new PageNavigator(new WeakReference<BaseActivity>(thisActivity));
		
		URLNavigationInput links;
		
		// Titles are compared case-insensitively here but looked up with exact equals in
		// getNavigationUrl; this works because item titles are copied unchanged from hubName. A
		// title that matches none of the three strings does nothing.
		if (getResources().getString(R.string.activity_title_kmh_change).equalsIgnoreCase(hubItem.itemTitle)) {
			links = new URLNavigationInput();
			links.navigationURL = getNavigationUrl(hubItem.itemTitle);
			NavigationCommand navigationCommand = new NavigationCommand();
			pageNavigator.navigate(navigationCommand, links);
		} else if (getResources().getString(R.string.activity_title_kmh_close).equalsIgnoreCase(hubItem.itemTitle)) {
			links = new URLNavigationInput();
			links.navigationURL = getNavigationUrl(hubItem.itemTitle);
			NavigationCommand navigationCommand = new NavigationCommand();	
			pageNavigator.navigate(navigationCommand, links);
		} else if (getResources().getString(R.string.overdraft_account_limit_decrease).equalsIgnoreCase(hubItem.itemTitle)) {
			BaseActivity baseActivity = (BaseActivity) getActivity();
			// Every call on this proxy goes to SsoRedirectHandler with the current activity bound
			// in, and a new proxy is built on each tap.
			SsoRedirectService service = (SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(),
					new Class<?>[] { SsoRedirectService.class }, new SsoRedirectHandler(baseActivity));
			service.callKmhLimitDecreaseSSO(new BaseGsonInput()).subscribe(new SsoCallback() {
				@Override
				public void onResult(Object result) {
					// The redirect is handled by the service handler; nothing to do with the result here
				}
			});
		}
	}
	
	private String getNavigationUrl(String itemTitle){
		String navigationUrl="";
		
		ArrayList<SubHubItemOutput> subHubItemList = subHubItemContainer.subHubItemList;
		// This is a linear scan in which the first entry whose hubName equals the title wins. With
		// duplicate names, later URLs are never used, and when nothing matches the empty string is
		// returned.
		for (int i = 0; i < subHubItemList.size(); i++) {
			if(itemTitle.equals(subHubItemList.get(i).hubName)){
				navigationUrl = subHubItemList.get(i).navigationURL;
				return navigationUrl;
			}
		}
		return navigationUrl;
	}

	@Override
	public final String getFragmentTag() {
		return "TransactionHubKmhChangeDetailFragment";
	}
}
