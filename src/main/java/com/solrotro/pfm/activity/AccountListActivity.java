/*
 * Runs the account list screen around one AccountListFragment created with the activity.
 * onPageResume fills the fragment once from saved data. It fills it again through a list service
 * call each time the inherited refreshable flag is set, and it clears the flag as it starts the
 * call. Section events and group binding are forwarded to the fragment. An ADD header button opens
 * the applications hub. A chosen account is turned into the request and page beans for the
 * account-details service.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.AccountListFragment;
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput;
import com.solrotro.pfm.output.accountlist.AccountListMobileOutputContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.AccountListService;
import core.NavigationTarget;
import app.core.SectionedAdapter;
import app.core.SubMenuItem;

/**
 * Account list screen. The fragment reads its data from SessionStore under accountListOutputTag,
 * both on first resume and after each reload.
 */
public class AccountListActivity extends BaseAppStepActivity implements AccountListFragment.AccountSelectionListener, SectionedAdapter.ItemEventListener, SectionedAdapter.ItemOptionsListener
{
	private ViewGroup rootLayout;

	AccountListFragment listFragment;

	AccountListMobileOutputContainer listContainer;

	/**
	 * True from construction until the first onPageResume, so saved data is pushed into the
	 * fragment at most once per instance.
	 */
	private boolean firstRun;

	public AccountListActivity()
	{
		firstRun = true;
		listFragment = AccountListFragment.newInstance();
	}

	@Override
	public final void applySavedData(BaseOutputBean savedValues, BaseOutputBean parameters)
	{
		listContainer = (AccountListMobileOutputContainer) savedValues;
		SessionStore.put(AccountListFragment.accountListOutputTag, listContainer);
	}

	@Override
	protected final void onPageResume()
	{
		// The sub-menu item and title are put again on every resume, matching what onBundleReady
		// puts, so another screen's values do not linger.
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.accounts_title));

		if(firstRun)
		{
			firstRun = false;
			AccountListFragment fragment = listFragment;
			fragment.outputContainer = (AccountListMobileOutputContainer) SessionStore.get(AccountListFragment.accountListOutputTag);
			// When nothing is stored under the tag, the fragment is left as it is and no search
			// view or content is set up.
			if (fragment.outputContainer != null)
			{
				fragment.setupSearchView();
				fragment.refreshContent(false);
			}
		}

		// The flag is cleared right after the request is started, not in the callback. A second
		// resume before the response therefore starts no extra request.
		if(refreshable)
		{
			BaseGsonInput gsonInput = new BaseGsonInput();
			// Sends an empty BaseGsonInput through AccountListService. The null argument and the
			// default error behaviour are passed on as given, and only the success path is handled
			// here.
			new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launch(
				gsonInput,
				new AccountListService(),
				new ServiceLauncher.SuccessCallback()
				{
					@Override
					public void onSuccess(BaseOutputBean result)
					{
						// The result replaces the stored container before the fragment reads it
						// back.
						listContainer = (AccountListMobileOutputContainer) result;
						SessionStore.put(AccountListFragment.accountListOutputTag, listContainer);

						AccountListFragment fragment = listFragment;
						// Read back from SessionStore just after the put, the same path as the
						// first-run branch.
						fragment.outputContainer = (AccountListMobileOutputContainer) SessionStore.get(AccountListFragment.accountListOutputTag);
						if (fragment.outputContainer != null)
						{
							fragment.setupSearchView();
							fragment.refreshContent(false);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			refreshable = false;
		}
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState)
	{
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.accounts_title));
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState)
	{
		super.onLayoutReady(savedInstanceState);
		// Registers the button under "ADD", the same key onHeaderButtonClicked tests for and
		// setHeaderActionType may remove.
		BaseActivity.HeaderButton button = new BaseActivity.HeaderButton();
		button.tag = "ADD";
		button.iconResId = R.drawable.bcstandardbranch_ico_add;
		headerButtons.put("ADD", button);
	}

	/** Keeps only the header button of this tag (a tab of the page asks for its own). */
	public final void setHeaderActionType(String tag)
	{
		// retainAll on the keySet view removes entries from headerButtons itself. With only "ADD"
		// present, tag "X" empties the map and tag "ADD" leaves it unchanged.
		headerButtons.keySet().retainAll(java.util.Collections.singleton(tag));
	}

	@Override
	protected final void onHeaderButtonClicked(String tag)
	{
		super.onHeaderButtonClicked(tag);
		if ("ADD".equals(tag))
		{
			// Asks for the applications hub type, marks the request as coming from the account
			// page and not the market info page, and sets a custom title.
			TransactionHubViewInitializationParameters pageParametersOutput = new TransactionHubViewInitializationParameters();
			pageParametersOutput.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;

			pageParametersOutput.parentHubItemKey = 37;
			pageParametersOutput.fromAccountPage = true;
			pageParametersOutput.fromMarketInfoPage = false;
			pageParametersOutput.customPageTitle = getResources().getString(R.string.application_menu_title);

			// The request code is looked up from the same key used for the navigation, so they
			// stay paired.
			new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).navigateToPage(
				"cs//transactionhubview",
				pageParametersOutput,
				null,
				NavigationTarget.findRequestCode("cs//transactionhubview")
			);
		}
	}

	@Override
	public final View createContentView()
	{
		rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, listFragment).commitAllowingStateLoss();

		return rootLayout;
	}

	@Override
	public final void onSectionExpandedChanged(View sender, int groupIndex, int jobTitle, int imgUrl, boolean state)
	{
		// Both SectionedAdapter callbacks are passed to the fragment unchanged.
		listFragment.onSectionExpandedChanged(sender, groupIndex, jobTitle, imgUrl, state);
	}

	@Override
	public final void bindGroupView(Context context, View rowView, int groupIndex)
	{
		listFragment.bindGroupView(context, rowView, groupIndex);
	}

	@Override
	public final void onAccountSelected(TransAccountMobileOutput accountItemOutputParameters)
	{
		MyAccountDetailsMobilePageOutput pageParametersOutput = new MyAccountDetailsMobilePageOutput();
		// "##000" pads the branch to at least three digits, so 42 becomes "042". The account
		// string is the number's toString.
		pageParametersOutput.branchStr = NumberFormatter.format(accountItemOutputParameters.branchNum, "##000");
		pageParametersOutput.branchNum = accountItemOutputParameters.branchNum;
		pageParametersOutput.accountStr = accountItemOutputParameters.accountNum.toString();
		pageParametersOutput.accountNum = accountItemOutputParameters.accountNum;

		AccountDetailMobileInput inputBeanParameters = new AccountDetailMobileInput();
		inputBeanParameters.branchNum = accountItemOutputParameters.branchNum;
		inputBeanParameters.accountNum = accountItemOutputParameters.accountNum;

		// Hands off like the balances detail screen: account-details service key, request bean,
		// page bean, and a WeakReference to this activity.
		new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launchServiceAndFinish("cs//acandpr/accountdetails", inputBeanParameters, pageParametersOutput);
	}
}
