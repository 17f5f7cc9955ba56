/*
 * Builds a read-only sectioned list of pension contract investment details, with a footer label
 * that opens a text page of further information. applySavedData turns the service output into list
 * containers and stores them in listArgs. createContentView then reads listArgs when it builds the
 * list, so applySavedData has to run first. The footer's click handler reads entryOutput at tap
 * time to get the page text.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractInvestInfoEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractSectionItemMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.LinkedDetailRowAdapter;

public class PensionContractInvestInfoEntryActivity extends SectionedSelectionListActivity {

    /**
     * Kept after applySavedData so that the footer label's click handler can read infoPageContent
     * long after the list has been built.
     */
    PensionContractInvestInfoEntryMobileOutput entryOutput;
    private CheckBoxSelectorView infoView;

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, BaseOutputBean secondBaseOutputBean) {
        entryOutput = (PensionContractInvestInfoEntryMobileOutput) baseOutputBean;

        if (entryOutput != null) {
            // One container per section: the contract info block first, then one for each fund
            // section, in the order they arrive.
            final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listData =
                    new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
            if (entryOutput != null) {
                if (entryOutput.contractInfoList != null && entryOutput.contractInfoList.size() > 0) {
                    // Inserting at index size() appends, so the contract info section ends with
                    // one extra row built from fundListInfo. That row is only added when the
                    // contract list already has entries, and it changes the output's own list.
                    entryOutput.contractInfoList
                            .add(entryOutput.contractInfoList.size(), new OutputMobileData(entryOutput.fundListInfo, "", true));
                    // This container has no title and its last flag is true, while the fund
                    // sections below pass false.
                    BaseRecyclerViewAdapter.ListContainerModel listModel =
                            new BaseRecyclerViewAdapter.ListContainerModel(false, "0", entryOutput.contractInfoList, "", "", true);
                    listData.add(listModel);
                }

                if (entryOutput.fundList != null && entryOutput.fundList.size() > 0) {
                    // Each fund section becomes its own container titled with its sectionName. A
                    // null or empty fundList adds nothing, leaving only the contract info block.
                    for (final PensionContractSectionItemMobileOutput pensionContractSectionItemMobileOutput : entryOutput.fundList) {
                        String sectionTitle = pensionContractSectionItemMobileOutput.sectionName;
                        BaseRecyclerViewAdapter.ListContainerModel fundListModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
                                pensionContractSectionItemMobileOutput.infoList, sectionTitle, "", false);
                        listData.add(fundListModel);
                    }

                }
                // The adapter receives tefasURL and fundListInfoRedirectPart from the output. If
                // entryOutput is null, listArgs is not assigned here at all.
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                        new LinkedDetailRowAdapter(entryOutput.tefasURL, entryOutput.fundListInfoRedirectPart), listData, -1);
            }
        }
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
    }

    @Override
    public final void onPageResume() {
        super.onPageResume();
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_pension_contract_invest_info_entry, null);

        // The recycler view is set up first because the footer inflation below uses its context
        // and passes it as parent. With attachToRoot false, the footer takes its layout params
        // from the list without being added to it.
        setupRecyclerView((ViewGroup) contentView);
        // The delegate comes from listArgs, which only applySavedData fills. A page opened without
        // output data has no adapter delegate at this point.
        final BaseRecyclerViewAdapter.AdapterDelegate itemSelectListener = listArgs.listListAdapterHolderImp;
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.pension_contract_invest_info_footer_layout, recyclerView, false);
        infoView = (CheckBoxSelectorView) AppConnectInternal.findViewById(footerView, R.id.informationView);

        infoView.hideIcon();

        infoView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

            @Override
            public void onLabelClick(CheckBoxSelectorView informationView) {
                final ManifestInitializationParameters parameters = new ManifestInitializationParameters();
                // The text is read when the label is tapped, not when the view is built, so it
                // reflects entryOutput at that moment.
                parameters.contentText = entryOutput.infoPageContent;
                parameters.activityTitle =
                        getResources().getString(R.string.activity_title_pension_contracts_invest_info);
                parameters.contentTextContainLink = true;

                getApplicationContext();

                BaseActivity baseActivity = PensionContractInvestInfoEntryActivity.this;
                if (!TextUtils.isEmpty(baseActivity.getPageNameWithCaller())) {
                    baseActivity.getPageNameWithCaller();
                }
                getResources().getString(R.string.omniture_pension_contract_invest_info_form);

                // Opens the common manifest route with these parameters. The weak reference means
                // the navigator does not keep this activity alive.
                new AccountDetailNavigator(new WeakReference<>(PensionContractInvestInfoEntryActivity.this))
                        .launchServiceOrNavigate("cs//common/manifest", parameters, false);
            }
        });
        // no header; the info label is shown as the list footer
        itemSelectListener.primaryView = null;
        // With primaryView null and the footer as secondaryView, the label renders after the list
        // rows rather than above them.
        itemSelectListener.secondaryView = footerView;

        return contentView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_INVEST_INFO;
    }

    public final boolean isPageEnabled() {
        return true;
    }

    public final boolean isSectionHeaderVisible() {
        return false;
    }
}
