/*
 * Shows the funds of a private pension plan in three parts: a header list of label, name and value
 * rows, a circular pie chart with one slice per fund, and a scrolling list with each fund's color,
 * name and percentage. applySavedData keeps the server output, and createContentView inflates the
 * layout and finds its three views. onLayoutReady needs both and then fills all three parts from
 * that output. The same fund content list feeds the pies and the RecyclerView, whose rows come
 * from a delegate that gives every row one layout and one holder type.
 */
package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrivatePensionCircularPieChartContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.enums.DigiBes.PlanType;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationFonDetailMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonInfoOutput;
import com.solrotro.widget.graph.circularpiechart.Pie;

import java.util.ArrayList;
import java.util.Locale;

import app.core.DigiBesPlanHolder;
import app.core.IntValued;
import app.core.PreferenceStore2;

public class PrivatePensionFonDetailActivity extends BaseTransactionActivity
{
    /**
     * Set only by applySavedData; if it is null, onLayoutReady fails on its first read.
     */
    private PrivatePensionApplicationFonDetailMobileOutput fonDetailOutput;
    private PrivatePensionCircularPieChartContainer pieChartContainer;
    private PrefilledLabelListView fonHeaderList;
    private RecyclerView contentRecyclerView;
    private ViewGroup fonDetailContainer;

    @Override
    public final String getCustomTitle()
    {
        // Any plan type other than DIGIBES_STANDARD, including null, gets the advantageous title.
        return getString(DigiBesPlanHolder.planType == PlanType.DIGIBES_STANDARD ? R.string.page_name_digibes_small_saver_fund_detail : R.string.page_name_advantageous_digibes_fund_detail);
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBeanFromTransactionFlow)
    {
        // The cast throws ClassCastException if the base class passes any other bean type.
        this.fonDetailOutput = (PrivatePensionApplicationFonDetailMobileOutput) outputBean;
    }

    @Override
    public final View createContentView()
    {
        final LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the root's layout attributes are not applied here; the
        // base class places the returned view.
        fonDetailContainer = (ViewGroup) inflater.inflate(R.layout.activity_private_pension_fon_detail, null);

        fonHeaderList = (PrefilledLabelListView) fonDetailContainer.findViewById(R.id.fonDetailInfo);
        pieChartContainer = (PrivatePensionCircularPieChartContainer) fonDetailContainer.findViewById(R.id.circularPieChartContainer);
        contentRecyclerView = (RecyclerView) fonDetailContainer.findViewById(R.id.recyclerView);

        return fonDetailContainer;
    }

    @Override
    public final boolean isSubmitButtonHidden()
    {
        // The page only displays data, so no submit button is shown.
        return true;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);

        fonHeaderList.setVisibility(View.VISIBLE);
        fonHeaderList.setSingleLine(false);

        final ArrayList<ComboItem> comboItems = new ArrayList<>();
        // Each header entry's three text fields are copied into a ComboItem in order; an empty
        // header list adds no rows.
        for (int index = 0; index < fonDetailOutput.getFonHeaderInfo().size(); index++)
        {
            final ComboItem comboItem = new ComboItem();
            comboItem.setLabelText(fonDetailOutput.getFonHeaderInfo().get(index).labelText);
            comboItem.setDisplayName(fonDetailOutput.getFonHeaderInfo().get(index).displayName);
            comboItem.setDisplayValue(fonDetailOutput.getFonHeaderInfo().get(index).displayValue);
            comboItems.add(comboItem);
        }
        fonHeaderList.addItems(comboItems);

        addPieCharts();

        // The list's data is the same fund content that addPieCharts just used, so row i and pie i
        // describe the same fund.
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", fonDetailOutput.getFonContent(), null);
        final BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, new FonContentAdapterFactory(), listContainerModel);

        contentRecyclerView.setVisibility(View.VISIBLE);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        contentRecyclerView.setNestedScrollingEnabled(true); //Parent ile birlikte scroll yapabilmesi icin
        contentRecyclerView.setAdapter(baseRecyclerViewAdapter);
    }

    private void addPieCharts()
    {
        pieChartContainer.setVisibility(View.VISIBLE);

        for (PrivatePensionFonInfoOutput fonInfo : fonDetailOutput.getFonContent())
        {
            // The fund's share is a percentage; the pie takes it as a fraction (25 becomes 0.25).
            final Pie pie = new Pie(fonInfo.getFonColor().color, fonInfo.getPieRatio().doubleValue() / 100.0, fonInfo.getFundNum(), fonInfo.getFonName(), false);
            // Pies without their own listener take the container's
            if (pie.onReceiveResult == null)
                pie.onReceiveResult = pieChartContainer.pieListener;
            pieChartContainer.addPie(pie, false);
        }
    }

    /**
     * Every row gets the same layout whatever its view type, and a FonContentViewHolder.
     */
    private final class FonContentAdapterFactory extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate rowTypeProvider, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemCallback)
        {
            // The click callback is dropped and null is passed, so rows get no item click listener
            // from the holder.
            return new FonContentViewHolder(itemView, rowTypeProvider, null);
        }

        @Override
        public final int getItemLayoutId(int inputType)
        {
            return R.layout.row_type_fon_content_detail;
        }
    }

    private final class FonContentViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public FonContentViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate rowTypeProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemCallback)
        {
            super(itemView, rowTypeProvider, itemCallback);
        }

        @Override
        public final void bindData(Context context, Object item, final int position, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder holder)
        {
            // Items come from getFonContent, so each one is a PrivatePensionFonInfoOutput.
            final PrivatePensionFonInfoOutput fonInfo = (PrivatePensionFonInfoOutput)item;
            final View itemView = holder.itemView;

            final View fonColor = AppConnectInternal.findViewById(itemView, R.id.fonColor);
            final TextView fonName = (TextView) AppConnectInternal.findViewById(itemView, R.id.fonName);
            final TextView fonPercentage = (TextView) AppConnectInternal.findViewById(itemView, R.id.fonPercentage);
            fonColor.setBackgroundColor(fonInfo.getFonColor().color);
            fonName.setText(fonInfo.getFonName());

            Context context1 = PrivatePensionFonDetailActivity.this;
            // The language is read from preferences on every bind, so a changed language setting
            // shows up as rows are rebound.
            String str = PreferenceStore2.customPreferenceName;
            // Reads the preference file named by PreferenceStore2.customPreferenceName, or
            // "com.solrotro.preferences" when that name is null.
            SharedPreferences sharedPreferences = str == null ? context1.getSharedPreferences("com.solrotro.preferences", 0) : context1.getSharedPreferences(str, 0);
            String language = sharedPreferences.getString("languagePref", null);
            // A missing or empty stored language falls back to "tr".
            if (TextUtils.isEmpty(language))
                language = "tr";

            // The doubled percent sign prints a literal % before the number, and the locale picks
            // the decimal separator: a ratio of 25.5 shows as "%25,50" under "tr" and "%25.50"
            // under "en".
            fonPercentage.setText(String.format(new Locale(language), "%%%.2f", fonInfo.getPieRatio()));
        }
    }
}
