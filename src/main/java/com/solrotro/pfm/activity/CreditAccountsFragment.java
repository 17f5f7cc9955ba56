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

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.credits.CreditsMobileOutputContainer;

/**
 * Fragment holding a vertical RecyclerView. The host activity must implement
 * OnCreditAccountSelectedListener.
 */
public class CreditAccountsFragment extends BasePFMFragment
{

    public interface OnCreditAccountSelectedListener
    {

    }

	public static String outputTag = CreditAccountsFragment.class.getName() + "CREDIT_ACCOUNTS_OUTPUT_TAG";


	private CreditsMobileOutputContainer creditsOutput = null;






	private OnCreditAccountSelectedListener listener2 = null;


	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		try
        {
            // The cast fails fast on attach with a ClassCastException naming the host activity,
            // instead of failing later at first use.
            listener2 = (OnCreditAccountSelectedListener) activity; // check if activity implements the interface
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCreditAccountFragmentSelectedListener");
        }
	}

	private FrameLayout containerLayout;
	
	/**
	 * recycler view
	 */

	private RecyclerView recyclerView;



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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Create the view
		LayoutInflater localInflater =
				(LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		containerLayout = (FrameLayout) localInflater.inflate(
				R.layout.recyclerview_list_activity, null);

		return containerLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);


		// retrieve the recycler view
		this.recyclerView =
				(RecyclerView) containerLayout
						.findViewById(R.id.recyclerView);

		// This runs after onCreateView, so containerLayout is already inflated and findViewById on
		// it can find the list.
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this
				.getActivity()));
	}

}
