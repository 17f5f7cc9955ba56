/*
 * Shows a list of credit choices from the saved output bean as radio-button rows and lets the user
 * pick one. The buttons below the list accept the picked choice, decline the offer, open a
 * payment-plan PDF, or go home. When a row's radio button is checked, the row holder reports it
 * back to this activity through StandbyCreditSelectListener.onSelect. onSelect moves the selected
 * flag in mkdOutput.mkdList, stores the choice in selectedMkd and rebuilds the list. The accept
 * and PDF buttons send selectedMkd. Tapping a row fetches that choice's detail and opens a detail
 * page, and initFromBundle and the title rely on applySavedData having filled the fields first.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.StandbyCreditApplyOkMapping3;
import app.core.StandbyCreditApplicationMkdDetailMapping;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyMkdListNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdDetailNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyOkNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import core.NavigationTarget;
import app.core.PdfDocumentOpener;
import app.core.PdfTypeKeys;
import app.core.SessionStore;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.StandbyCreditSelectListener;

public class StandbyCreditApplication1MKDNwActivity extends RecyclerViewListActivity implements StandbyCreditSelectListener {

	/**
	 * Saved output shared by the whole screen; the selected flags of its list items are changed by
	 * onSelect and onItemClick and read back when rows are bound.
	 */
	private StandbyCreditApply1NwMobileOutput mkdOutput;
	private LinearLayout mkdButtonLayout;
	/**
	 * itemValue of the chosen row, set by onSelect or by applySavedData for a single preselected
	 * item; stays null until one of these runs.
	 */
	private String selectedMkd;
	/**
	 * True when the saved bean marks this as the after-confirm page; it blocks back navigation,
	 * disables the header back button and shows the home button.
	 */
	private boolean isAfterConfirm;
	/**
	 * Index of the row last chosen through onSelect; -1 means none yet, so there is no earlier
	 * flag to clear.
	 */
	private int selectedIndex = -1;
	private boolean mkdSelected = false;

	@Override
	public final void applySavedData(BaseOutputBean activityParam,
			BaseOutputBean savedData) {
		mkdOutput = (StandbyCreditApply1NwMobileOutput)savedData;

		// Reset on every call, so reapplying a bean without afterConfirmPage clears a flag left
		// from an earlier bean.
		isAfterConfirm = false;

		if (mkdOutput != null && (mkdOutput.afterConfirmPage)) {
			isAfterConfirm = true;
		}

		// Only a list of exactly one item that already carries selected counts as preselected;
		// with two items and the first flagged, selectedMkd stays null.
		if (mkdOutput != null && (mkdOutput.mkdList != null) && (mkdOutput.mkdList.size() == 1) && (mkdOutput.mkdList.get(0).selected)) {
			mkdSelected = true;
			selectedMkd = mkdOutput.mkdList.get(0).itemValue;
		}
	}

	@Override
	protected boolean isBackNavigationBlocked() {
		if (isAfterConfirm) {
			return true;
		}

		return false;
	}

	@Override
	public void initFromBundle(Bundle bundle) {
		// Set before the super call so the flag is already in place when the base class processes
		// the bundle.
		if (isAfterConfirm) {
			headerBackButtonEnabled = false;
		}
		super.initFromBundle(bundle);
	}

	@Override
	public String getDefaultTitle() {
		if (mkdOutput.smeCustomer) {
			return this.getResources().getString(R.string.standby_credit_smeCustomerMKDListTitle);
		}
		return this.getResources().getString(R.string.standby_credit_MKDListTitle);
	}

	@Override
	public EmptyStateModel getContentConfig() {
		EmptyStateModel hConfig = new EmptyStateModel(false,
				0, 0, false);
		return hConfig;
	}

	@Override
	public View createContentView() {

		rootView = (ViewGroup) LayoutInflater.from(
				StandbyCreditApplication1MKDNwActivity.this).inflate(
				R.layout.activity_content_standby_credit_mkdlist_nw, null);

		//Configure the list
		BaseRecyclerViewAdapter.ListContainerModel listModel;

		// A list that is null or empty falls through to the branch with a null item list.
		if (mkdOutput!=null && mkdOutput.mkdList != null && (mkdOutput.mkdList.size() > 0 )) {
			listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", mkdOutput.mkdList,
					null);
		}
		else { //Without items the list still gets one row
			listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
			// With no items the row count is forced to 1.
			listModel.itemSize = 1;
		}
		
		String headerText=mkdOutput.mkdHeaderTxt;
		// Whitespace-only text counts as empty, so a header of "  " leaves the explanation view at
		// its layout visibility.
		boolean emptyHeaderText = headerText == null || headerText.trim().equals("");
		
		if (!emptyHeaderText) {
			PrefilledSimpleView headerExplanationText = (PrefilledSimpleView) rootView.findViewById(R.id.headerExplanationText);
			headerExplanationText.setValueText(mkdOutput.mkdHeaderTxt);
			headerExplanationText.setVisibility(View.VISIBLE);
		}
		
		//RowFactory creation
		BaseRecyclerViewAdapter.AdapterDelegate delegate = new MkdRowFactory();

		// Kept in a field because onSelect hands the same args to setupList to redraw the rows.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(delegate, listModel);

		initViews(rootView);
		
		//Button layout is taken out of the root view and handed to the list adapter
		mkdButtonLayout = (LinearLayout) rootView.findViewById(R.id.mkdButtonLayout);
		// Detached from the root view because an Android view can have only one parent; it is
		// attached again through the delegate's secondaryView below.
		rootView.removeView(mkdButtonLayout);
		
		//Set listeners and visibility of buttons
		GBButton takeOfferButton=(GBButton)mkdButtonLayout.findViewById(R.id.takeOfferButton);
		takeOfferButton.setVisibility(View.VISIBLE);
		takeOfferButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends whatever choice selectedMkd holds at the moment of the click.
				CreditApplicationNwHelper.sendMkdChoice(StandbyCreditApplication1MKDNwActivity.this,selectedMkd);
			}
		});
		
		GBButton ntInterestedButton=(GBButton)mkdButtonLayout.findViewById(R.id.ntInterestedButton);
		ntInterestedButton.setVisibility(View.VISIBLE);
		ntInterestedButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Declining calls the service with no input; on success the response's explanation
				// is shown on a custom OK page.
				StandbyCreditApplyOkMapping3 mapping = new StandbyCreditApplyOkMapping3();
				new ServiceLauncher(new WeakReference<>(StandbyCreditApplication1MKDNwActivity.this)).launch(null, mapping, new ServiceLauncher.SuccessCallback(){

					@Override
					public void onSuccess(BaseOutputBean data) {

						StandbyCreditApplyOkNwMobileOutput outputBean = (StandbyCreditApplyOkNwMobileOutput)data;

						final CustomOkPageOutput customOkPageParam = new CustomOkPageOutput();

						customOkPageParam.message = outputBean.detailExplanation;

						customOkPageParam.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;

						ArrayList<CustomOkButton> customOkButtonArray = new ArrayList<CustomOkButton>();

						// ok button
						CustomOkButton customOkButton = new CustomOkButton();
						customOkButton.visible = true;
						customOkButton.enabled = true;
						customOkButtonArray.add(customOkButton);

						// home button
						CustomOkButton customCloseButton = new CustomOkButton();
						// The home button gets a title and a listener but is created hidden.
						customCloseButton.title = GBApplication.getInstance().getResources().getString(R.string.home);
						customCloseButton.visible = false;
						customCloseButton.clickListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								navigateToDashboard();

							}
						};
						customOkButtonArray.add(customCloseButton);

						customOkPageParam.customOkButtonList = customOkButtonArray;

						// The title depends on the smeCustomer flag of this response, not the one
						// in mkdOutput.
						if (outputBean.smeCustomer) {
							customOkPageParam.pageTitle = getResources().getString(R.string.standby_credit_smeCustomerMKDListTitle);
						} else {
							customOkPageParam.pageTitle = getResources().getString(
									R.string.standby_credit_MKDListTitle);
						}

						// The same route string is used as the target and to look up its request
						// code.
						new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1MKDNwActivity.this)).navigateToPage(
								"cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", customOkPageParam, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
					}

				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});
		
		GBButton mkdPaymentPlanButton=(GBButton)mkdButtonLayout.findViewById(R.id.mkdPaymentPlanButton);
		mkdPaymentPlanButton.setVisibility(View.VISIBLE);
		mkdPaymentPlanButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StandbyCreditApplyMkdListNwMobileInput mkdPdfInput=new StandbyCreditApplyMkdListNwMobileInput();
				// The PDF request carries the currently selected choice in the same input type
				// used for the detail call.
				mkdPdfInput.mkdChoice=selectedMkd;
				PdfDocumentOpener.getInstance().requestPdf(StandbyCreditApplication1MKDNwActivity.this, mkdPdfInput, PdfTypeKeys.standByCreditApplicationMkdPaymentPlanNwPdf);
			}
		});
		
		GBButton goToHomePageButton=(GBButton)mkdButtonLayout.findViewById(R.id.mkdHomepageButton);
		// Shown only after confirmation; otherwise the button keeps its layout visibility, though
		// its listener is still set.
		if (isAfterConfirm) {
			goToHomePageButton.setVisibility(View.VISIBLE);
		}
		goToHomePageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final GTDialog dialog = GTDialog.newInstanceWithButtons(
						getResources().getString(R.string.popup_standbyCreditApply_home_warning_title),
						getResources().getString(R.string.popup_standbyCreditApply_home_warning_message), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
						GTDialog.GTDialogType.DEFAULT,
						getResources().getString(R.string.popup_standbyCreditApply_home_warning_explanation), 
						getResources().getString(R.string.correct));
				dialog.buttonListener = new GTDialog.ButtonListener() {
					
					@Override
					public void onButtonClick(int which) {
						// A positive click dismisses and leaves for the dashboard; a negative
						// click only dismisses.
						if (DialogInterface.BUTTON_POSITIVE == which) {
							dialog.dismiss();
							navigateToDashboard();
						} else if (DialogInterface.BUTTON_NEGATIVE == which) {
							dialog.dismiss();
						}
					}
				};
				// The dialog is shown only while the activity is not stopped, and any failure from
				// show is swallowed, leaving the screen as it was.
				if (activityStatus!=ActivityStatus.STOPPED) {
					try {
						dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_2_HOME_PAGE_WARN_DIALOG");
					}
					catch (Throwable t) {
						// the dialog is simply not shown
					}
				}
				
			}
		});
		
		// The adapter gets no primary view and uses the detached button layout as its secondary
		// view.
		delegate.primaryView = null;
		delegate.secondaryView = mkdButtonLayout;

		return rootView;
	}

	@Override
	protected void onLayoutReady(Bundle argument) {
		super.onLayoutReady(argument);

	}

	@Override
	protected void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
	}

	/**
	 * Every position uses the same row layout, and every holder is an MkdRowHolder.
	 */
	public final static class MkdRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public int getItemLayoutId(int position) {
			return R.layout.row_type_standby_credit_nw_mkd_list;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View v,
				BaseRecyclerViewAdapter.AdapterDelegate onItemSelectedNotifier,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new MkdRowHolder(v, onItemSelectedNotifier,
					onItemClickListener);
		}
	}

	/**
	 * Binds one choice's texts and its radio button, and reports user checks to the hosting
	 * activity.
	 */
	private final static class MkdRowHolder extends BaseRecyclerViewAdapter.ViewHolder {
		private GBTextView mkdNoView, creditAmountView, dueNumView,
				installmentAmountView, interestRateView;
		private LinearLayout mainRowLayout;
		private RadioButton radioButton;
		/**
		 * Rebuilt on every bind so it captures the current item and position of a recycled holder.
		 */
		CompoundButton.OnCheckedChangeListener checkedChangeListener;

		public MkdRowHolder(View itemView,
				BaseRecyclerViewAdapter.AdapterDelegate onItemSelectedNotifier,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			super(itemView, onItemSelectedNotifier, onItemClickListener);
			mkdNoView = (GBTextView) itemView.findViewById(R.id.mkdNo);
			creditAmountView = (GBTextView) itemView.findViewById(R.id.mkd_credit_amount);
			dueNumView = (GBTextView) itemView.findViewById(R.id.mkd_due_num);
			installmentAmountView = (GBTextView) itemView.findViewById(R.id.mkd_installment_amount);
			interestRateView = (GBTextView) itemView.findViewById(R.id.mkd_interest_rate);
			mainRowLayout = (LinearLayout) itemView.findViewById(R.id.mkd_main_row);

			radioButton = (RadioButton) itemView.findViewById(R.id.radio_button_check);
		}

		@Override
		public void bindData(Context context, final Object data,
				final int pos, boolean post, final BaseRecyclerViewAdapter.ViewHolder holder) {

			final StandbyCreditApplicationMkdListNwMobileOutput item = (StandbyCreditApplicationMkdListNwMobileOutput) data;

			mkdNoView.setText(item.choiceNoTxt);
			creditAmountView.setText(String.format("%s", item.creditAmountTxt));
			dueNumView.setText(String.format("%s", item.creditDueNumTxt));
			installmentAmountView.setText(String.format("%s",item.installmentAmtTxt));
			interestRateView.setText(String.format("%s", item.interestRateTxt));
			checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// notify the hosting activity about the selected row
						if (isChecked) {
							// The report is made only when the view's context implements the
							// listener, which this activity does.
							if (buttonView.getContext() instanceof StandbyCreditSelectListener)
								((StandbyCreditSelectListener) buttonView
										.getContext()).onSelect(item, pos);
						}

					}
			};

			// The listener is removed before setChecked so that restoring the bound state does not
			// call onSelect. Otherwise onSelect would call setupList, the rebind would check the
			// row again, and onSelect would run again.
			radioButton.setOnCheckedChangeListener(null);
			if (!item.selected) {
				radioButton.setChecked(false);
			}else{
				radioButton.setChecked(true);
			}
			radioButton.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	/**
	 * Fetches the tapped choice's detail and opens the detail page with it.
	 */
	@Override
	public void onItemClick(View view, int position, int groupPosition,
			int childPosition) {
		super.onItemClick(view, position, groupPosition, childPosition);

		final StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
		// The tapped row is read from the SessionStore entry under SELECTED_ITEM, not from
		// mkdOutput by position.
		final StandbyCreditApplicationMkdListNwMobileOutput selectedItem = (StandbyCreditApplicationMkdListNwMobileOutput) SessionStore
				.get(CardSelectionKeys.SELECTED_ITEM);
		input.mkdChoice = ((StandbyCreditApplicationMkdListNwMobileOutput)selectedItem).itemValue;
		
		new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1MKDNwActivity.this)).launch(input, new StandbyCreditApplicationMkdDetailMapping(), new ServiceLauncher.SuccessCallback(){
			public void onSuccess(BaseOutputBean data){
				StandbyCreditApplicationMkdDetailNwMobileOutput outputBean = (StandbyCreditApplicationMkdDetailNwMobileOutput)data;
				outputBean.selectedMkd = ((StandbyCreditApplicationMkdListNwMobileOutput)selectedItem).itemValue;
				// The detail output takes the customer-type flag from the list output so the
				// detail page can use it.
				outputBean.smeCustomer = mkdOutput.smeCustomer;
				new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication1MKDNwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/mkddetail", outputBean,false);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		
		// While nothing has been chosen, the tapped row's selected flag is cleared, so a row tap
		// alone does not mark it as chosen.
		if(!mkdSelected) {
			mkdOutput.mkdList.get(position).selected = false;
		}
		
	}

	@Override
	public void onSelect(StandbyCreditApplicationMkdListNwMobileOutput item,int position) {
		// Called from a row's radio button when it becomes checked.
		selectedMkd=item.itemValue;

		// Clears the previous choice so that only one flag stays set. For example, with row 0
		// chosen and row 2 then picked, row 0 turns false, row 2 turns true and selectedIndex
		// becomes 2.
		if (selectedIndex != -1) {
			mkdOutput.mkdList.get(selectedIndex).selected = false;
		}

		mkdOutput.mkdList.get(position).selected = true;

		mkdSelected = true;

		selectedIndex = position;

		// Rebuilds the list from the same args so every row rebinds its radio button from the
		// updated flags.
		setupList(rootView, listArgs);
	}
}
