/*
 * Settings screen where the user chooses which products a products module lists.
 * onPageDataReceived stores the page data as a product summary, and onPageReady builds the layout
 * from it: an explanation text, an optional corporate drop-down, the products module and a
 * collapsible footer. Picking a corporate calls the summary service again, and
 * ProductSelectionSettingsActivity$3 replaces summaryOutput and the module's data. Any selection
 * change expands the footer. The footer action gathers the selected values of each section and
 * sends them to the save service, whose $4 receiver closes the screen. onPageDataReceived must run
 * before onPageReady, which reads summaryOutput without a null check.
 */
package com.solrotro.pfm.activity.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.dashboard.DashboardProductsSummaryMobileInput;
import com.solrotro.input.dashboard.ProductSelectionSettingsMobileInput;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryListRowMobileOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryModelOutput;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummarySectionMobileOutput;
import com.solrotro.pfm.output.dashboard.sme.SMERelatedCorporateMobileOutput;
import com.solrotro.pfm.view.collapsiblelayout.CollapsibleFooterLayout;
import com.solrotro.widget.dashboard.DashboardProductsModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.DashboardProductsSummaryService;
import common.PageLauncher;
import common.ProductSelectionSettingsService;

public class ProductSelectionSettingsActivity extends BaseAppStepActivity {

    private CollapsibleFooterLayout  footerLayout;
    private DropDown relatedCorporates;
	/**
	 * Package-private so ProductSelectionSettingsActivity$3 can replace it after a corporate is
	 * chosen.
	 */
	DashboardProductsSummaryModelOutput summaryOutput;
	/**
	 * Package-private for the same receiver; assigned in onPageReady. The footer action reads its
	 * serviceData, so a reloaded summary is what gets saved.
	 */
	DashboardProductsModule productsModule;

	@Override
	public final void onPageDataReceived(BaseOutputBean result, BaseOutputBean initData) {
		super.onPageDataReceived(result, initData);

		summaryOutput = (DashboardProductsSummaryModelOutput) result;
	}
	
	@Override
	public final View onPageReady() {
		LinearLayout llMainContent = new LinearLayout(this);

		// content
		View.inflate(this, R.layout.activity_content_product_selection_settings, llMainContent);

        final GBTextView selectionExplanationArea = (GBTextView) llMainContent
                .findViewById(R.id.selectionExplanationArea);
        relatedCorporates = (DropDown) llMainContent
                .findViewById(R.id.relatedCorporates);

        footerLayout = (CollapsibleFooterLayout) llMainContent.findViewById(R.id.collapsible_footer_container);

		// The combo is filled only when the summary asks for it; a null corporates list gives an
		// empty combo through createComboItems.
		if(summaryOutput.showRelatedCorporateCombo) {
		    relatedCorporates.setVisibility(View.VISIBLE);
		    relatedCorporates.setData(createComboItems(summaryOutput.relatedCorporates));
		} else {
		    relatedCorporates.setVisibility(View.GONE);
        }
		
		// Kept because inside the anonymous listeners this refers to the listener, not the
		// activity that the launchers and receivers need.
		final ProductSelectionSettingsActivity self = this;
		
		relatedCorporates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {

               DashboardProductsSummaryMobileInput input = new DashboardProductsSummaryMobileInput();
               
               // The display value holds the corporate's itemValue (set in createComboItems), so
               // that value, not the shown name, is sent to the service.
               input.corporationNumItemValue = relatedCorporates.getSelectedItem().getDisplayValue();
               
               PageLauncher launcher = new PageLauncher(new WeakReference<>(self));
               // The reply goes to ProductSelectionSettingsActivity$3, which swaps in the new
               // summary; errors follow ErrorHandlingBehaviourDefault.
               launcher.callService(input, new DashboardProductsSummaryService(),
                       new ProductSelectionSettingsActivity$3(self), null,
                       ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
               
            }});
		
		selectionExplanationArea.setText(summaryOutput.settingsHeaderExplanationText);
		footerLayout.footerTitleView.setText(getResources().getString(R.string.sme_products_save_selections_title));

        footerLayout.setOnCollapsibleSingleFooterActionListener(new CollapsibleFooterLayout.OnCollapsibleSingleFooterActionListener() {
            @Override
            public void onFooterAction() {
           	 ProductSelectionSettingsMobileInput input = new ProductSelectionSettingsMobileInput();

                ArrayList<String> selectionsItemValues = new ArrayList<String>();
                // Sections with a null rowItems list add nothing. Example: section A has row x
                // selected and row y unselected, and section B has no selected row; the result is
                // [x's itemValue, B's delete item value].
                for (DashboardProductsSummarySectionMobileOutput sectionOutput : productsModule.serviceData.sections) {
                    if (sectionOutput.rowItems != null) {
                        boolean hasItem = false;
                        for (DashboardProductsSummaryListRowMobileOutput rowItemsData : sectionOutput.selectedRowItems) {
                            if (rowItemsData.selected) {
                                hasItem = true;
                                selectionsItemValues.add(rowItemsData.selectionRowMobileOutput.itemValue);
                            }
                        }

                        // a section without any selection sends its delete item instead
                        if (!hasItem) {
                            selectionsItemValues.add(sectionOutput.deleteItem.selectionRowMobileOutput.itemValue);
                        }
                    }
                }


                input.selectionsItemValues = selectionsItemValues;
                ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(self));
                launcher.launchService(input, new ProductSelectionSettingsService(),
                        new ProductSelectionSettingsActivity$4(self), null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        });
		
		// Assigned after the footer listener is created; that listener reads productsModule only
		// when clicked, by which time this has run.
		productsModule = (DashboardProductsModule) llMainContent
                .findViewById(R.id.productsModule);
		
		productsModule.setNotiftActivityOnSelectionChangedListener(new DashboardProductsModule.OnSelectionChangedListener() {

            @Override
            public void onSelectionChanged() {

                // Only a collapsed footer is animated, so repeated selection changes do not
                // restart the animation; it lasts 400 ms.
                if (footerLayout.collapsed) {
                    footerLayout.animateFooter(400L, false);
                }
            }
		});
		
		// The module is initialized before it receives data, and its selection listener is already
		// in place at that point.
		productsModule.initialize();
		productsModule.setServiceData(summaryOutput);
		
		return llMainContent;
	}

	/**
	 * Copies each related corporate into a ComboItem. The displayName becomes the shown name, the
	 * itemValue becomes the display value, and selectedItem carries over. A null list returns an
	 * empty list instead of failing.
	 */
	private static ArrayList<ComboItem> createComboItems(List<SMERelatedCorporateMobileOutput> relatedCorporates) {

		ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();

		if (relatedCorporates != null) {
			for (int i = 0; i < relatedCorporates.size(); i++) {
				ComboItem item = new ComboItem();
				item.setDisplayName(relatedCorporates.get(i).displayName);
				item.setDisplayValue(relatedCorporates.get(i).itemValue);
				item.selectedItem = relatedCorporates.get(i).selectedItem;
				comboItems.add(item);
			}
		}
		return comboItems;
	}

	@Override
	public final boolean isStepIndicatorVisible() {
		// Hides the step indicator that the base step activity would otherwise show.
		return false;
	}
}
