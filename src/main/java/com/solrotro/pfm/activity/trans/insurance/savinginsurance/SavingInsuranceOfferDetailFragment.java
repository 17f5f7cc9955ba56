/*
 * Renders one saving insurance offer as a list of label/value rows, built when the view is
 * created, plus a row of three action buttons. The owner must set offerOutput before the view is
 * created, because buildContent reads it with no null check. onAttach takes the host activity as
 * the OfferActionListener, and each button forwards its click to one method of that listener. The
 * rows are wrapped in a SectionedAdapter that adds one header when there is at least one row.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.NumberFormatter;
import app.core.SectionedAdapter;

public class SavingInsuranceOfferDetailFragment extends BasePFMFragment
{
    /**
     * The wrapper returned as the fragment view; buildContent looks up the RecyclerView inside it.
     */
    private LinearLayout rootLayout;
    /**
     * The host activity, when it implements OfferActionListener; if the cast fails, the exception
     * is caught and the field stays unset.
     */
    private OfferActionListener listener4;
    /**
     * Package-private so the activity in this package can fill it directly before the view is
     * built.
     */
    SavingInsuranceOfferListMobileOutput offerOutput;

    public static SavingInsuranceOfferDetailFragment newInstance()
    {
        // No arguments bundle is set; all data reaches the fragment through offerOutput.
        return new SavingInsuranceOfferDetailFragment();
    }

    @Override
    public void onAttach(android.app.Activity activity)
    {
        super.onAttach(activity);
        try
        {
            listener4 = (OfferActionListener) activity;
        }
        catch (Exception e)
        {}
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle)
    {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        rootLayout = new LinearLayout(getActivity());
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        // The passed-in inflater is replaced by the activity's inflater service, which inflates
        // the content into rootLayout.
        layoutInflater = (android.view.LayoutInflater) getActivity().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.activity_content_saving_insurance_offer_details, rootLayout);
        rootLayout = (LinearLayout) rootLayout;
        // Must run after inflation, because it looks up views inside rootLayout.
        buildContent();
        return rootLayout;
    }

    /**
     * Builds label/value items from the offer, flattens them into one list for a DetailRowAdapter,
     * attaches the button view as the adapter's secondary view, and wraps the result in a
     * sectioned adapter.
     */
    private void buildContent()
    {
        RecyclerView mRecyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        android.content.Context ctx = getActivity();
        SavingInsuranceOfferListMobileOutput output = offerOutput;
        java.util.ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list;
        list = new java.util.ArrayList();
        String label, value;
        List<ComboItem> listItem = new ArrayList<ComboItem>();
        // A row is added only when its value is non-null and non-empty. The order of these checks
        // sets the row order: plate, additional guaranties, discounts, premium and due date.
        if (null != output.getPlateParsed() && !"".equals(output.getPlateParsed()))
        {
            label = ctx.getResources().getString(2131104820);
            value = output.getPlateParsed();
            listItem.add(new ComboItem(label, value));
        }
        if (null != output.getAdditionalGuarantiesAndServices() && !"".equals(output.getAdditionalGuarantiesAndServices()))
        {
            label = ctx.getResources().getString(2131104816);
            value = output.getAdditionalGuarantiesAndServices();
            listItem.add(new ComboItem(label, value));
        }
        if (null != output.getDiscounts() && !"".equals(output.getDiscounts()))
        {
            label = ctx.getResources().getString(2131104817);
            value = output.getDiscounts();
            listItem.add(new ComboItem(label, value));
        }
        if (null != output.getTotGrossPrmAmount() && !"".equals(output.getTotGrossPrmAmount().toPlainString()))
        {
            label = ctx.getResources().getString(2131104821);
            String chfName = "TL";
            // The pattern groups digits in threes and keeps two decimals. Read as a DecimalFormat
            // pattern, 1234.5 becomes "1,234.50", so the row shows "1,234.50 TL".
            value = String.format("%s %s", NumberFormatter.format(output.getTotGrossPrmAmount(), "###,###,###,###,##0.00"), chfName);
            listItem.add(new ComboItem(label, value));
        }
        if (null != output.getOfferDueDate() && !"".equals(output.getOfferDueDate()))
        {
            label = ctx.getResources().getString(2131104818);
            value = output.getOfferDueDate();
            listItem.add(new ComboItem(label, value));
        }
        // A single container with an empty section header holds every row.
        BaseRecyclerViewAdapter.ListContainerModel modell = new BaseRecyclerViewAdapter.ListContainerModel(false, "", listItem, "", "");
        list.add(modell);
        // Merges the rows of all containers into one list; with the single container above, it
        // equals listItem.
        List combinedList = new java.util.ArrayList<>();
        for (BaseRecyclerViewAdapter.ListContainerModel r : list)
        {
            combinedList.addAll(r.list);
        }
        java.util.List headerList2 = new java.util.ArrayList();
        // A header at position 0 is added only when at least one row exists. With no rows, the
        // header array below is empty and no section is shown.
        if (list.get(0).list != null && list.get(0).list.size() > 0)
        {
            String header = list.get(0).sectionHeader;
            headerList2.add(new SectionedAdapter.SectionHeader(0, header));
        }
        BaseRecyclerViewAdapter.AdapterDelegate delegate = new DetailRowAdapter();
        // The RecyclerView is passed only for layout parameters; the button view is not attached
        // to it here.
        LinearLayout customButtons = (LinearLayout) android.view.LayoutInflater.from(mRecyclerView.getContext())
                .inflate(R.layout.custom_saving_insurance_offer_details_buttons, mRecyclerView, false);
        android.widget.Button btnFX = (android.widget.Button) customButtons.findViewById(R.id.custom_detail_show_offer_button);
        android.widget.Button btnCash = (android.widget.Button) customButtons.findViewById(R.id.custom_detail_update_offer_button);
        android.widget.Button btnCS = (android.widget.Button) customButtons.findViewById(R.id.custom_detail_get_offer_button);
        // Each of the three buttons forwards to exactly one listener method: show PDF, update
        // offer, or get offer.
        btnFX.setOnClickListener(new android.view.View.OnClickListener()
        {
                                     @Override
                                     public void onClick(android.view.View v)
                                     {
                                        listener4.showOfferPdf();
                                     }
                                 }
        );

        btnCash.setOnClickListener(new android.view.View.OnClickListener()
        {
                                       @Override
                                       public void onClick(android.view.View v)
                                       {
                                        listener4.updateOffer();
                                       }
                                   }
        );
        btnCS.setOnClickListener(new android.view.View.OnClickListener()
        {
                                     @Override
                                     public void onClick(android.view.View v)
                                     {
                                        listener4.getOffer();
                                     }
                                 }
        );
        // The adapter has no primary view, and the buttons go in as its secondary view.
        delegate.primaryView = null;
        delegate.secondaryView = customButtons;
        BaseRecyclerViewAdapter detailRowAdapter = new BaseRecyclerViewAdapter(
                getActivity(), delegate, (ArrayList) combinedList);
        SectionedAdapter.SectionHeader[] headers = new SectionedAdapter.SectionHeader[headerList2.size()];
        // toArray fills the presized array, so headers holds either zero or one header.
        headers = (SectionedAdapter.SectionHeader[]) headerList2.toArray(headers);
        // The section adapter wraps the row adapter and uses section_view for header rows.
        SectionedAdapter sectionedAdapter = new SectionedAdapter(
                getActivity(), R.layout.section_view, detailRowAdapter);
        sectionedAdapter.setSections(headers);
        mRecyclerView.setAdapter(sectionedAdapter);
    }

    /**
     * Implemented by the host activity, with one method per button.
     */
    public interface OfferActionListener
    {
        void showOfferPdf();

        void getOffer();

        void updateOffer();
    }
}
