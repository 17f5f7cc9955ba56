/*
 * Base for hub fragments that show their items in sections: onCreateView inflates the hub layout,
 * fills a vertical RecyclerView with a SectionedHubAdapter built from the subclass's
 * createSections, and forwards each item click to onHubItemSelected.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.util.ArrayList;

import common.SectionedHubAdapter;

public abstract class TransactionSectionedHubBaseFragment extends TransactionHubBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent, so the layout's root is not attached to or sized by the
        // container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_hubview, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.transactionHubRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView hubRecyclerView = recyclerView;
        // createSections runs again each time the view is recreated, so the sections reflect the
        // subclass's state at that moment.
        SectionedHubAdapter adapter = new SectionedHubAdapter((BaseActivity) getActivity(), createSections().sections);
        adapter.itemClickListener = new SectionedHubAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(TransactionHubBaseFragment.HubItem hubItem) {
                onHubItemSelected(hubItem);
            }
        };
        hubRecyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final ArrayList<TransactionHubBaseFragment.HubItem> getHubItems() {
        // Sectioned hubs get their items from createSections, so the flat item list is always null
        // here.
        return null;
    }

    /**
     * Called from onCreateView, so subclasses must have their data ready by then.
     */
    public abstract TransactionHubBaseFragment.Sections createSections();
}
