/*
 * Shows the pension contract term queries from the service output as one read-only section of a
 * sectioned list. applySavedData stores the output and builds listArgs, which hold a single
 * section with every query rendered through a DetailRowAdapter. createContentView inflates the
 * layout and hands it to setupRecyclerView. getContentConfig takes the empty-state flag from the
 * output, and isSelectable and isInformational mark the rows as display-only.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractTermInfoItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractTermInfoMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.IntValued;

public class PensionContractTermInfoActivity extends SectionedSelectionListActivity
{
	/**
	 * Assigned in applySavedData and read directly by getContentConfig, so applySavedData has to
	 * have run with a non-null output before the empty state is requested.
	 */
	PensionContractTermInfoMobileOutput termInfoOutput;
	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_TERM_INFO;
    }
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final View createContentView()
	{
		// The layout is inflated without a parent, and the same root is passed to
		// setupRecyclerView and returned as the content view.
		contentView = (ViewGroup)LayoutInflater.from(this)
		        .inflate(R.layout.activity_content_pension_contract_term_info, null);
		setupRecyclerView((ViewGroup) contentView);
		return contentView;
	}
	
	 /**
     * {@inheritDoc}
     */
	@Override
	public final void applySavedData(BaseOutputBean outputBean, final BaseOutputBean baseOutputBean)
	{
		// A null output leaves listArgs as they were. An output of any other type throws
		// ClassCastException here.
		this.termInfoOutput = (PensionContractTermInfoMobileOutput) outputBean;
		if(this.termInfoOutput != null)
		{
			final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			// When queries is null or empty the list stays empty, but listArgs is still assigned
			// below, so the adapter receives zero sections instead of keeping old ones.
			if(this.termInfoOutput != null && this.termInfoOutput.queries != null && this.termInfoOutput.queries.size() > 0)
			{
				final List<PensionContractTermInfoItemMobileOutput> listItem = this.termInfoOutput.queries;
				// All queries go into one section with key "0" and a header title taken from
				// resources, so the screen never shows more than one section.
				list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listItem, getResources()
				        .getString(R.string.pension_contract_term_info_top_info), "", false));
			}
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), list, -1);
		}
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final EmptyStateModel getContentConfig()
	{
		// Whether the empty state shows comes from the server's hasNoAvailableQuery flag, not from
		// the size of queries.
		return new EmptyStateModel(termInfoOutput.hasNoAvailableQuery, R.string.no_record_exists_msg,
		        R.drawable.no_data_accounts, false);
	}

	/**
	 * This override, onRestoreState and onPageResume only delegate to the superclass.
	 */
	@Override
	public final void onSaveState(Bundle outState)
	{
		super.onSaveState(outState);
	}
	
	@Override
	/**
     * {@inheritDoc}
     */
	public final void onRestoreState(Bundle savedInstanceState)
	{
		super.onRestoreState(savedInstanceState);
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final void onPageResume()
	{
		super.onPageResume();
	}
	
	/**
     * {@inheritDoc}
     */
	public final boolean isSelectable()
	{
		// Rows cannot be selected. Together with isInformational returning true, the list is
		// display-only.
		return false;
	}

    /**
     * {@inheritDoc}
     */
	public final boolean isInformational()
	{
		return true;
	}
}
