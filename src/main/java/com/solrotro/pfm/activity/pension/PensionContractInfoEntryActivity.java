/*
 * Shows the details of one pension contract as a sectioned list, with a footer button that moves
 * on to the contract view. applySavedData turns the server output into up to five list sections
 * and stores them in listArgs. createContentView then builds the list and attaches the footer to
 * that same listArgs, so it relies on applySavedData having run first. The output field is kept so
 * that the footer button can later send its selectedContractItemValue to the next service.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractInfoEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.support.v4.content.ContextCompat;
import app.core.AccountDetailNavigator;
import app.core.DetailRowAdapter;
import app.core.IntValued;

public class PensionContractInfoEntryActivity extends SectionedSelectionListActivity {
	private GBButton showContractButton;
	/**
	 * Set by applySavedData and read again when the footer button is tapped.
	 */
	PensionContractInfoEntryMobileOutput output;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean summaryOutputBean) {
		// The cast assumes the bean is this screen's output type. A null bean skips the whole
		// block and leaves listArgs as it was.
		output = (PensionContractInfoEntryMobileOutput) baseOutputBean;

		if (output != null) {
			// Sections are added in a fixed order: contract, payment, to-effective-date fund
			// distribution, fund distribution, then govFundDistrInfoSection. A section is added
			// only when it exists and its infoList has at least one row, so an empty server
			// section produces no bare header.
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listModels = new ArrayList<>();
			
			if (output.contractInfoSection != null && output.contractInfoSection.infoList != null 
					&& output.contractInfoSection.infoList.size() > 0) {
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.contractInfoSection.infoList, output.contractInfoSection.sectionName, "", false));
			}
			
			if (output.paymentInfoSection != null && output.paymentInfoSection.infoList != null 
					&& output.paymentInfoSection.infoList.size() > 0) {
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.paymentInfoSection.infoList, output.paymentInfoSection.sectionName, "", false));

			}
			
			if (output.toEffectiveDateFundDistrInfoSection != null && output.toEffectiveDateFundDistrInfoSection.infoList != null && output.toEffectiveDateFundDistrInfoSection.infoList.size() > 0) {
				// Both fund distribution sections put an info message and a blank line before
				// their header, so message M and section name N give the header "M\n\nN".
				String sectionHeader = output.toEffectiveDateFundInfoMsg + "\n\n" + output.toEffectiveDateFundDistrInfoSection.sectionName;
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.toEffectiveDateFundDistrInfoSection.infoList, sectionHeader, "", false));
			}
			
			if (output.fundDistrInfoSection != null && output.fundDistrInfoSection.infoList != null 
					&& output.fundDistrInfoSection.infoList.size() > 0) {
				String sectionHeader = output.fundDistrInfoMsg + "\n\n" + output.fundDistrInfoSection.sectionName;
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.fundDistrInfoSection.infoList, sectionHeader, "", false));
			}
			
			if (output.govFundDistrInfoSection != null && output.govFundDistrInfoSection.infoList != null 
					&& output.govFundDistrInfoSection.infoList.size() > 0) {
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.govFundDistrInfoSection.infoList, output.govFundDistrInfoSection.sectionName, "", false));

			}

			// The list is still built when all five sections are skipped; it just has no sections.
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listModels, -1);
		}
	}

	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_INFO;
    }

	public final boolean isListEnabled() {
		return true;
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);
	}

	public final boolean isMenuEnabled() {
		return false;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		// setupRecyclerView must run before the footer is inflated, because the footer inflation
		// below reads recyclerView.
		contentView = (ViewGroup) LayoutInflater.from(this).
				inflate(R.layout.activity_content_pension_contract_info_entry, null);

		setupRecyclerView((ViewGroup) contentView);

		LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
		// The recycler view is passed as parent only for layout parameters, and attachToRoot is
		// false, so the inflater does not add the footer itself; the adapter holder below places
		// it.
		LinearLayout footerLayout = (LinearLayout) inflater.inflate(R.layout.pension_contract_info_footer_layout, recyclerView, false);
		showContractButton = (GBButton) AppConnectInternal.findViewById(footerLayout, R.id.showContractButton);
		showContractButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				PensionContractDetailMobileInput input = new PensionContractDetailMobileInput();
				// The item value is read from the stored output at click time, so it reflects the
				// output most recently applied.
				input.itemValue = PensionContractInfoEntryActivity.this.output.selectedContractItemValue;
				new AccountDetailNavigator(new WeakReference<>(PensionContractInfoEntryActivity.this))
					.launchServiceAndFinish("cs//acandpr/pensioncontracts/infoshowcontract", input, null);
			}
		});

		PrefilledSimpleView infoBottomTextView = (PrefilledSimpleView) AppConnectInternal.findViewById(footerLayout, R.id.infoBottomTextView);
		// Only the value text of the footer info view is recoloured, to the section text colour.
		infoBottomTextView.valueTextView.setTextColor(ContextCompat.getColor(this, R.color.section_text_color));
		// The footer is set as the holder's secondary view and the primary view is cleared. This
		// dereferences listArgs, so applySavedData must already have set it.
		listArgs.listListAdapterHolderImp.primaryView = null;
		listArgs.listListAdapterHolderImp.secondaryView = footerLayout;
        return contentView;
	}

}
