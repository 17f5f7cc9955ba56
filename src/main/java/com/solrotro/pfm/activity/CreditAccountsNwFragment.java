/*
 * Lists credit items in a sectioned selection list on a RecyclerView and opens a detail page for
 * the item the user picks. On attach it requires the host activity to implement an empty marker
 * interface and keeps a reference to it. onItemClick later casts that reference to BaseActivity
 * and uses it for navigation. Each click reads the selected object from SessionStore and branches
 * on its type: a credit account, an overdraft or credit application proposal, or a flexi loan.
 * Each branch builds a page output and a service input for its own service path.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditsNwMobileOutputContainer;
import com.solrotro.pfm.output.creditsnw.FlexiLoanListMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class CreditAccountsNwFragment extends SectionedSelectionListFragment {

	public static String outputTag = CreditAccountsNwFragment.class.getName() + "CREDIT_ACCOUNTS_OUTPUT_TAG";

	private CreditsNwMobileOutputContainer creditsNwOutput = null;

	/**
	 * Holds the host activity; onItemClick casts it to BaseActivity, so the host must be a
	 * BaseActivity as well or clicks throw ClassCastException.
	 */
	private OnCreditAccountNwSelectedListener listener3 = null;

	/**
	 * Has no methods; implementing it is the only thing onAttach checks.
	 */
	public static interface OnCreditAccountNwSelectedListener {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A host without this interface fails right away with a ClassCastException naming the
			// activity.
			listener3 = (OnCreditAccountNwSelectedListener) activity; // check if activity implements the interface
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnCreditAccountNwFragmentSelectedListener");
		}
	}

	private FrameLayout containerLayout;

	/**
	 * recycler view
	 */

	private RecyclerView recyclerView2;

	/**
	 * Create the initial view hierarchy of the fragment.
	 * 
	 * @param inflater
	 *            The inflater used to instantiate views
	 * @param container
	 *            The container that this fragment's view is attached to
	 * @param savedInstanceState
	 *            Saved instance state for when orientation changes etc.
	 * @return The created view hierarchy
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Create the view
		LayoutInflater localInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout's root must be a FrameLayout for this cast to succeed.
		containerLayout = (FrameLayout) localInflater.inflate(R.layout.recyclerview_list_activity, null);

		return containerLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// retrieve the recycler view
		this.recyclerView2 = (RecyclerView) containerLayout.findViewById(R.id.recyclerView);

		// Only the layout manager is set here; no adapter is attached in this class.
		this.recyclerView2.setLayoutManager(new LinearLayoutManager(this.getActivity()));
	}

	@Override
	public final void onItemClick(View view, int position, int sectionId, int viewTag) {
		super.onItemClick(view, position, sectionId, viewTag);

		// The selection is read from SessionStore only after super.onItemClick has run. An item of
		// any type other than the three checked below opens nothing.
		Object o = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

		if (o instanceof CreditAccountsListNewMobileOutput) {

			final CreditAccountsListNewMobileOutput creditAccountsListNewMobileBean = (CreditAccountsListNewMobileOutput) o;

			// goto credit account detail page
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			// Each branch fills a different field of the same page output type: accountItem here,
			// creditItem and flexiItem below.
			pageOutput.accountItem = creditAccountsListNewMobileBean;

			CreditAccountDetailNwMobileInput serviceInput = new CreditAccountDetailNwMobileInput();
			// Every branch sends only the item's itemValue to identify it; the flexi branch also
			// sets accounttype.
			serviceInput.accountItemValue = creditAccountsListNewMobileBean.itemValue;

			// The navigator holds the host activity through a weak reference, so it does not keep
			// the activity reachable on its own.
			AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener3));
			nav.launchServiceAndFinish("cs//acandpr/creditsnw/accountdetail", serviceInput, pageOutput);
		} else if (o instanceof OverdraftAndCreditApplicationMobileOutput) {
			final OverdraftAndCreditApplicationMobileOutput creditAccountsListNewMobileBean = (OverdraftAndCreditApplicationMobileOutput) o;

			// goto credit application proposal detail page
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			pageOutput.creditItem = creditAccountsListNewMobileBean;
			CreditAccountDetailNwMobileInput serviceInput = new CreditAccountDetailNwMobileInput();
			serviceInput.accountItemValue = creditAccountsListNewMobileBean.itemValue;

			AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener3));
			// Proposals go to their own proposal-detail service path instead of the account-detail
			// path.
			nav.launchServiceAndFinish("cs//acandpr/creditsnw/accountapplicationproposaldetail", serviceInput, pageOutput);
		} else if (o instanceof FlexiLoanListMobileOutput) {
			final FlexiLoanListMobileOutput creditAccountsListNewMobileBean = (FlexiLoanListMobileOutput) o;

			// goto flexi loan account detail page
			CreditAccountDetailsNwMobilePageOutput pageOutput = new CreditAccountDetailsNwMobilePageOutput();
			pageOutput.flexiItem = creditAccountsListNewMobileBean;
			CreditAccountDetailNwMobileInput serviceInput = new CreditAccountDetailNwMobileInput();
			serviceInput.accountItemValue = creditAccountsListNewMobileBean.itemValue;
			// The flexi loan uses the same service path and input type as a plain account. Setting
			// accounttype here is the only input difference between the two.
			serviceInput.accounttype = "F";

			AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>((BaseActivity) listener3));
			nav.launchServiceAndFinish("cs//acandpr/creditsnw/accountdetail", serviceInput, pageOutput);
		}

	}

}
