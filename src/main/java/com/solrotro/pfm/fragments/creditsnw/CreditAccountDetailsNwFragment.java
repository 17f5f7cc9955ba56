/*
 * Shows the details of one credit account as a sectioned list, with identity header rows above it
 * and a set of action buttons. After onAttach stores the host activity as the action listener and
 * onCreateView inflates the layout, onActivityCreated reads the page output from SessionStore and
 * picks one of two populate methods. It uses the list variant when the session holds a
 * CreditAccountsListNewMobileOutput under the activity's item key, and the plain variant
 * otherwise. Both flatten the detail groups into one item list, record where each group starts as
 * a section header, and hand the items to a BaseRecyclerViewAdapter wrapped in a SectionedAdapter.
 */
package com.solrotro.pfm.fragments.creditsnw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditsnw.CreditAccountNwDetailMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsNwDetailPageMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.SectionedAdapter;
import app.core.SessionStore;

/**
 * Its fields are filled in lifecycle order: the listener in onAttach, the view and inflater in
 * onCreateView, then the outputs in onActivityCreated. The populate methods rely on all of them
 * being set.
 */
public class CreditAccountDetailsNwFragment extends BasePFMFragment {
    private ViewGroup contentView;
    /**
     * Detail groups shown in the list, taken from pageOutput; when it is null, the populate
     * methods build only the header.
     */
    public CreditAccountNwDetailMobileOutput accountDetailOutput;
    /**
     * Read from SessionStore under "CREDIT_OUTPUT"; supplies the header rows and the button titles
     * and actions.
     */
    public CreditAccountsNwDetailPageMobileOutput pageOutput;
    /**
     * Set only when the session item under the activity's item key has this type; it then also
     * supplies the cancel warning section.
     */
    public CreditAccountsListNewMobileOutput listOutput = null;
    /**
     * The host activity, cast in onAttach; each button click reports its tag through it.
     */
    private ActionListener actionListener;

    /**
     * Kept from onCreateView so the populate methods can inflate buttons with the button layout as
     * parent.
     */
    private LayoutInflater inflater;
    /**
     * Button container; on phones it is detached from contentView and given to the adapter
     * delegate.
     */
    private LinearLayout buttonLayout;

    /**
     * Builds one row type for every detail item; section headers come from the wrapping
     * SectionedAdapter, not from this delegate.
     */
    public final class DetailViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener) {
            // Every view type gets the same holder, so viewType is ignored.
            return new DetailViewHolder(itemView, adapterDelegate, itemListener);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_detail_layout;
        }

        /**
         * Holder for one name/value row. Holders are reused, so each bind branch resets the
         * visibility, color and menu registration left by an earlier bind.
         */
        private final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TextView nameView;
            TextView valueView;

            public DetailViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
                super(itemView, adapterDelegate, listener);
                nameView = (TextView) itemView.findViewById(R.id.nameText);
                valueView = (TextView) itemView.findViewById(R.id.valueText);
                // The row itself does not react to taps; only the value text can, and only in the
                // branches that register it.
                itemView.setClickable(false);
            }

            @Override
            public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder items) {
                // Items that are not OutputMobileData, including null, leave the row as it was
                // last bound.
                if (data != null && data instanceof OutputMobileData) {
                    final OutputMobileData item = (OutputMobileData) data;
                    // With longDisplay, displayValue goes into the name view and the value view is
                    // hidden, so the row shows one text only.
                    if (item.longDisplay) {
                        valueView.setVisibility(View.GONE);
                        nameView.setVisibility(View.VISIBLE);
                        nameView.setText(item.displayValue.trim());
                        unregisterForContextMenu(valueView);
                        getResources();
                        valueView.setTextColor(0xFF212121);
                    } else if (item.noLabel) {
                        nameView.setVisibility(View.GONE);
                        valueView.setVisibility(View.VISIBLE);
                        valueView.setText(item.displayValue.trim());
                        getResources();
                        valueView.setTextColor(0xFF2FA8AC);
                        // Registering lets a long press open the fragment's context menu on this
                        // view; the click listener makes a plain tap do the same.
                        registerForContextMenu(valueView);
                        valueView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivity().openContextMenu(view);
                            }
                        });
                    } else {
                        // Default branch: label and value side by side. It first undoes any menu
                        // registration and click listener left by a previous noLabel or IBAN bind.
                        nameView.setVisibility(View.VISIBLE);
                        valueView.setVisibility(View.VISIBLE);
                        unregisterForContextMenu(valueView);
                        valueView.setOnClickListener(null);
                        getResources();
                        valueView.setTextColor(0xFF212121);
                        nameView.setText(item.displayName.trim());
                        // Only a row whose trimmed label is exactly "IBAN" gets the highlighted
                        // color and the tap-to-menu behavior; "IBAN " matches but "iban" does not.
                        if (item.displayName.trim().equals("IBAN")) {
                            getResources();
                            valueView.setTextColor(0xFF2FA8AC);
                            registerForContextMenu(valueView);
                            valueView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getActivity().openContextMenu(view);
                                }
                            });
                        }
                        // Only this branch handles a null displayValue, showing an empty value;
                        // the other two branches expect it to be non-null.
                        if (item.displayValue != null)
                            valueView.setText(item.displayValue.trim());
                        else
                            valueView.setText("");
                    }

                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ActionListener, or this cast throws ClassCastException
        // during attach.
        actionListener = (ActionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent and cast to LinearLayout. The populate methods
        // look up child views in it and may remove the button layout from it.
        contentView = (LinearLayout) inflater.inflate(R.layout.activity_content_kmh_account_detail, null);
        contentView.setVisibility(View.VISIBLE);
        this.inflater = inflater;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here, after onCreateView, because the populate methods need contentView and
        // the inflater to be set.
        pageOutput = (CreditAccountsNwDetailPageMobileOutput) SessionStore.get("CREDIT_OUTPUT");
        if (pageOutput != null)
            accountDetailOutput = pageOutput.accountDetailOutput;

        // There are three outcomes: with no session item, or an item of another type,
        // populateDetails runs; with a CreditAccountsListNewMobileOutput, populateDetailsForList
        // runs.
        if(null != SessionStore.get(CreditAccountDetailNwActivity.creditItemKey)) {
            if (SessionStore.get(CreditAccountDetailNwActivity.creditItemKey) instanceof CreditAccountsListNewMobileOutput) {
                listOutput = (CreditAccountsListNewMobileOutput) SessionStore.get(CreditAccountDetailNwActivity.creditItemKey);
                populateDetailsForList(listOutput);
            } else
            populateDetails();

        } else
            populateDetails();

    }

    /**
     * Builds the header, list and buttons without any cancel warning section.
     */
    private void populateDetails() {
        IdentityHeaderView identityHeader2 = (IdentityHeaderView) contentView.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeanArrayList = new ArrayList<>();
        // Header rows show only on phones, and only when headerInfoList has entries; on tablets or
        // with an empty list, the header is hidden.
        if (!GBApplication.isTablet() && pageOutput.headerInfoList != null && pageOutput.headerInfoList.size() > 0) {
            for (ComboOutputData pf : pageOutput.headerInfoList) {
                // Each header bean takes the display name first and the display value second.
                String value = pf.displayName;
                String key = pf.displayValue;
                identityHeaderBeanArrayList.add(identityHeader2.new IdentityHeaderBean(value, key));
            }
            identityHeader2.populateRows(identityHeaderBeanArrayList);
        } else
            identityHeader2.setVisibility(View.GONE);


        // Without detail output, no list and no buttons are built.
        if (accountDetailOutput != null) {
            ArrayList<AccountDetailGroupMobileOutput> detailGroupList = accountDetailOutput.detailGroupList;
            // sectionOffset is the flat index where the next group starts. With groups of 3 and 2
            // items, the headers sit at 0 and 3 and the flat list holds 5 items.
            int sectionOffset = 0;
            List<SectionedAdapter.SectionHeader> sections = new ArrayList<>();
            List<BaseRecyclerViewAdapter.ListContainerModel> listData = new ArrayList<>();
            for (AccountDetailGroupMobileOutput groupItem : detailGroupList) {
                String sectionTitle = groupItem.groupLabel;
                sections.add(new SectionedAdapter.SectionHeader(sectionOffset, sectionTitle));
                sectionOffset += groupItem.detailInfoList.size();

                listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", groupItem.detailInfoList, "", ""));
            }
            // Groups are flattened in order, so the item indexes match the section offsets
            // recorded above.
            List items = new ArrayList();
            for (BaseRecyclerViewAdapter.ListContainerModel model : listData) {
                items.addAll(model.list);
            }
            buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
            // Cleared first so that a second populate call does not duplicate the buttons.
            buttonLayout.removeAllViews();
            for (final ComboOutputData button : pageOutput.buttonKeyTitleList) {
                Button view = (Button) inflater.inflate(R.layout.submit_button, buttonLayout, false);
                view.setText(button.displayName);
                // The tag holds the action value, which the click listener reads back and passes
                // to the listener.
                view.setTag(button.displayValue);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onActionSelected((String) view.getTag());
                    }
                });
                buttonLayout.addView(view);
            }
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BaseRecyclerViewAdapter.AdapterDelegate detailDelegate = new DetailViewHolderFactory();

            // On tablets the buttons stay in the layout. On phones the delegate gets no primary
            // view and the button layout as its secondary view.
            if(!GBApplication.isTablet())
            {
                // The buttons move from the layout to the end of the list
                buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
                // A view can have only one parent, so the layout is detached from contentView
                // before the list can place it.
                contentView.removeView(buttonLayout);
                detailDelegate.primaryView = null;
                detailDelegate.secondaryView = buttonLayout;
            }
            BaseRecyclerViewAdapter detailViewAdapter = new BaseRecyclerViewAdapter(getActivity(), detailDelegate, (ArrayList) items);
            // An array sized to the list lets toArray fill it in place.
            SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
            // The wrapper shows the recorded headers, using section_view, around the items of the
            // inner adapter.
            SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, detailViewAdapter);
            sectionedAdapter.setSections(sections.toArray(dummy));
            recyclerView.setAdapter(sectionedAdapter);
            // Forces a full redraw after the new adapter is set.
            recyclerView.getAdapter().notifyDataSetChanged();
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host activity; receives the displayValue tag of the tapped button.
     */
    public interface ActionListener {
        void onActionSelected(String action);
    }

    /**
     * Follows the same steps as populateDetails, and may also add one cancel warning section after
     * all the detail groups. It reads pageOutput and accountDetailOutput, so it needs
     * onActivityCreated to have set them.
     */
    public final void populateDetailsForList(CreditAccountsListNewMobileOutput out) {
        IdentityHeaderView identityHeader2 = (IdentityHeaderView) contentView.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderBeanArrayList = new ArrayList<>();
        if (!GBApplication.isTablet() && pageOutput.headerInfoList != null && pageOutput.headerInfoList.size() > 0) {
            for (ComboOutputData pf : pageOutput.headerInfoList) {
                String value = pf.displayName;
                String key = pf.displayValue;
                identityHeaderBeanArrayList.add(identityHeader2.new IdentityHeaderBean(value, key));
            }
            identityHeader2.populateRows(identityHeaderBeanArrayList);
        } else
            identityHeader2.setVisibility(View.GONE);

        CreditAccountDetailNwMobileInput accountDetail = new CreditAccountDetailNwMobileInput();
        accountDetail.accountItemValue = out.itemValue;
        if (accountDetailOutput != null) {
            ArrayList<AccountDetailGroupMobileOutput> detailGroupList = accountDetailOutput.detailGroupList;
            int sectionOffset = 0;
            List<SectionedAdapter.SectionHeader> sections = new ArrayList<>();
            List<BaseRecyclerViewAdapter.ListContainerModel> listData = new ArrayList<>();
            for (AccountDetailGroupMobileOutput groupItem : detailGroupList) {
                String sectionTitle = groupItem.groupLabel;
                sections.add(new SectionedAdapter.SectionHeader(sectionOffset, sectionTitle));
                sectionOffset += groupItem.detailInfoList.size();

                listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", groupItem.detailInfoList, "", ""));
            }
            // A non-blank cancel warning is shown as an extra, empty section
            if (sectionOffset > 0 && out.cancelMessageAvailable) {
                if ((out.cancelWarningMessage != null && !out.cancelWarningMessage.equalsIgnoreCase("")) &&
                        !(out.cancelWarningMessage.trim().equalsIgnoreCase(""))) {
                    String sectionTitle = out.cancelWarningMessage;
                    // Its header sits at the total item count, after the last detail item; with
                    // groups of 3 and 2 items it is at 5.
                    sections.add(new SectionedAdapter.SectionHeader(sectionOffset, sectionTitle));
                    List item = new ArrayList();
                    // The empty list adds no items, so the flat list size stays equal to the
                    // warning's offset and the header closes the list.
                    listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", item, "", ""));
                }
            }
            List items = new ArrayList();
            for (BaseRecyclerViewAdapter.ListContainerModel model : listData) {
                items.addAll(model.list);
            }
            // From here on, the buttons, adapter and phone-only button placement follow
            // populateDetails step by step.
            buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
            buttonLayout.removeAllViews();
            for (final ComboOutputData button : pageOutput.buttonKeyTitleList) {
                Button view = (Button) inflater.inflate(R.layout.submit_button, buttonLayout, false);
                view.setText(button.displayName);
                view.setTag(button.displayValue);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.onActionSelected((String) view.getTag());
                    }
                });
                buttonLayout.addView(view);
            }
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            BaseRecyclerViewAdapter.AdapterDelegate detailDelegate = new DetailViewHolderFactory();

            if(!GBApplication.isTablet())
            {
                // The buttons move from the layout to the end of the list
                buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
                // Detached from contentView for the same reason as in populateDetails, before the
                // delegate takes it.
                contentView.removeView(buttonLayout);
                detailDelegate.primaryView = null;
                detailDelegate.secondaryView = buttonLayout;
            }
            BaseRecyclerViewAdapter detailViewAdapter = new BaseRecyclerViewAdapter(getActivity(), detailDelegate, (ArrayList) items);
            SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
            SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, detailViewAdapter);
            // The headers now include the warning section when it was added, so the wrapper places
            // it after the last detail row.
            sectionedAdapter.setSections(sections.toArray(dummy));
            recyclerView.setAdapter(sectionedAdapter);
            recyclerView.getAdapter().notifyDataSetChanged();
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
