/*
 * Shows the offered choices from the previous step's output as a list of radio rows, and lets the
 * user pick one, open its detail, request its payment plan PDF, decline, or exit. applySavedData
 * reads the incoming output and records which item is already marked selected, and
 * createContentView then builds the list and wires the buttons. A row holder's radio listener
 * walks up the context chain to the hosting activity and calls onSelect. onSelect moves the
 * selected flag in mkdList, stores the chosen itemValue and rebuilds the list. The take-offer and
 * payment-plan buttons both send whatever itemValue onSelect last stored, and tapping a row
 * fetches that item's detail and navigates to the detail screen.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.PdfDocumentOpener;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;
import app.core.StandbyCreditApplicationMkdDetailNwService;
import app.core.EmptyStateModel;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply3NwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplyMkdListNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdDetailNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationMkdListNwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyOkMapping3;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.StandbyCreditSelectListener;

/**
 * Screen listing the offered choices from mkdList as radio rows. It implements
 * StandbyCreditSelectListener so a row holder can report a checked row back through
 * onSelect.
 */
public class ECommerceStandbyCreditApplication1MKDActivity extends RecyclerViewListActivity implements StandbyCreditSelectListener {
	/**
	 * Output of the previous step, cast in applySavedData. View building checks it for null, but
	 * onSelect and onItemClick assume it and its mkdList are present.
	 */
	private StandbyCreditApply1NwMobileOutput apply1Output;
	/**
	 * itemValue of the row last reported through onSelect. It stays null until a radio is checked,
	 * and it is what the take-offer and payment-plan buttons send.
	 */
	private String selectedItemValue;
	/**
	 * -1 means no item is marked selected yet. Otherwise it is the index into
	 * apply1Output.mkdList of the item last marked selected.
	 */
	private int selectedIndex = -1;
	/**
	 * Set when the only item in mkdList arrives already selected, or once onSelect runs. While it
	 * stays false, onItemClick clears the selected flag of the tapped item.
	 */
	private boolean preselected = false;
	
	@Override
	public void applySavedData(final BaseOutputBean previousActivityOutput, final BaseOutputBean results) {
		apply1Output = (StandbyCreditApply1NwMobileOutput) results;
		// Only a single-item list that arrives selected counts as preselected. A longer list with
		// a selected item still leaves this flag false.
		if (apply1Output != null && apply1Output.mkdList != null && apply1Output.mkdList.size() == 1) {
			if (apply1Output.mkdList.get(0).selected) {
				preselected = true;
			}
		}
		if (apply1Output != null && apply1Output.mkdList != null) {
			// The loop scans the whole list without stopping, so with several flagged items the
			// last one wins. For example, flags at 0 and 2 give selectedIndex 2.
			for (int i = 0; i < apply1Output.mkdList.size(); i++) {
				if (apply1Output.mkdList.get(i).selected) {
					selectedIndex = i;
				}
			}
		}
	}
	
	@Override
	public final void onBundleReady(final Bundle savedInstanceState) {
		// Assigned before super.onBundleReady so the value is already set while the base class
		// runs its setup.
		addCloseButton = false;
		super.onBundleReady(savedInstanceState);
	}
	
	@Override
	public final String getDefaultTitle() {
		return getResources().getString(R.string.activity_title_standby_credit_application_1_Nw);
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 0, 0, false);
	}
	
	@Override
	public final View createContentView() {
		// Inflated with no parent. rootView is kept in a field because onSelect redraws the list
		// into it.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_mkdlist, null);
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel;
		
		// A non-empty mkdList backs the list. Otherwise the model gets no items and its itemSize
		// is forced to 1.
		if (apply1Output != null && apply1Output.mkdList != null && apply1Output.mkdList.size() > 0) {
			listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.apply1Output.mkdList, null);
		} else {
			listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
			listContainerModel.itemSize = 1;
		}
		
		final MkdRowFactory rowFactory = new MkdRowFactory();
		
		// The header is only made visible when the text has something besides whitespace, so "  "
		// leaves it as the layout sets it.
		if (apply1Output != null && apply1Output.mkdHeaderTxt != null && !apply1Output.mkdHeaderTxt.trim().equals("")) {
			PrefilledSimpleView headerTxt = (PrefilledSimpleView) rootView.findViewById(R.id.headerExplanationText);
			headerTxt.setValueText(this.apply1Output.mkdHeaderTxt);
			headerTxt.setVisibility(View.VISIBLE);
		}
		
		// listArgs is kept in a field because onSelect passes it back to setupList to redraw the
		// rows.
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(rowFactory, listContainerModel);
		initViews(rootView);
		
		// The button bar must be detached from rootView before it is handed to the row
		// factory below. A view that still has a parent cannot be added to another one.
		final View bottomView = (LinearLayout) rootView.findViewById(R.id.mkdButtonLayout);
		rootView.removeView(bottomView);
		
		View mkdTakeOfferButton = (GBButton) bottomView.findViewById(R.id.takeOfferButton);
		mkdTakeOfferButton.setVisibility(View.VISIBLE);
		mkdTakeOfferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				// Sends selectedItemValue as it is at click time, which is null if no radio has
				// been checked yet.
				CreditApplicationNwHelper.sendMkdChoice(ECommerceStandbyCreditApplication1MKDActivity.this, selectedItemValue);
			}
		});
		
		View notInterestedButton = (GBButton) bottomView.findViewById(R.id.ntInterestedButton);
		notInterestedButton.setVisibility(View.VISIBLE);
		notInterestedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				final ServiceLauncher service = new ServiceLauncher(new WeakReference<>(ECommerceStandbyCreditApplication1MKDActivity.this));
				// Launches the decline request with a fresh, empty input. The success callback is
				// empty, so this screen takes no action of its own on success.
				service.launch(new StandbyCreditApply3NwMobileInput(), new StandbyCreditApplyOkMapping3(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(final BaseOutputBean serviceOutput) {
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		});
		
		View mkdPaymentPlanButton = (GBButton) bottomView.findViewById(R.id.mkdPaymentPlanButton);
		mkdPaymentPlanButton.setVisibility(View.VISIBLE);
		mkdPaymentPlanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				
				final StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
				input.mkdChoice = selectedItemValue;
				
				// Requests the payment plan for the currently selected choice, using a fixed
				// document key string.
				PdfDocumentOpener.getInstance().requestPdf(ECommerceStandbyCreditApplication1MKDActivity.this, input, 
						"ECOMMERCE_STAND_BY_CREDIT_APPLICATION_MKD_PAYMENT_PLAN_PDF");
			}
		});

		// Unlike the other three buttons, this one's visibility is not changed here, so the exit
		// button keeps its layout setting.
		View mkdExitButton = (GBButton) bottomView.findViewById(R.id.mkdExitButton);
		mkdExitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				closeTransaction();
			}
		});

		// The row factory gets no primary view and gets the detached button bar as its secondary
		// view. Both are assigned after every listener is attached.
		rowFactory.primaryView = null;
		rowFactory.secondaryView = bottomView;
		
		return rootView;
	}
	
	@Override
	public final boolean isBackNavigationBlocked() {
		// Returns true on every call. The exit button's closeTransaction is this screen's own way
		// out.
		return true;
	}
	
	@Override
	public final void onItemClick(final View view,
			final int passedOnAdapterItem,
			final int listContainerIndex,
			final int innerListIndex) {
		super.onItemClick(view, passedOnAdapterItem, listContainerIndex, innerListIndex);
		
		final StandbyCreditApplyMkdListNwMobileInput input = new StandbyCreditApplyMkdListNwMobileInput();
		// The tapped item is read from the session store under SELECTED_ITEM, not from mkdList at
		// passedOnAdapterItem. The base onItemClick call above runs first.
		final StandbyCreditApplicationMkdListNwMobileOutput itemOutput = (StandbyCreditApplicationMkdListNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		input.mkdChoice = itemOutput.itemValue;
		
		final AccountDetailNavigator service = new AccountDetailNavigator(new WeakReference<>(this));
		service.launch(input, new StandbyCreditApplicationMkdDetailNwService(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean serviceOutput) {
				// Before navigating, the detail output gets the chosen itemValue as selectedMkd
				// and the list output's smeCustomer value. The detail screen receives these
				// through applySavedData.
				final StandbyCreditApplicationMkdDetailNwMobileOutput saveOutput=((StandbyCreditApplicationMkdDetailNwMobileOutput)serviceOutput);
				
				saveOutput.selectedMkd=itemOutput.itemValue;
				saveOutput.smeCustomer=apply1Output.smeCustomer;
				
				final AccountDetailNavigator navigation = new AccountDetailNavigator(new WeakReference<>(ECommerceStandbyCreditApplication1MKDActivity.this));
				navigation.launchServiceOrNavigate("cs//appl/ecommerce/standbycreditapplication/mkddetail", saveOutput, false);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		// Runs right after the detail request is launched, not inside its callback. While nothing
		// is preselected, the tapped item's selected flag is reset to false.
		if (!preselected) {
			apply1Output.mkdList.get(passedOnAdapterItem).selected = false;
		}
	}
	
	/**
	 * Keeps exactly one flag set: it clears the flag at the previous selectedIndex, sets it at
	 * position, then redraws the list so every radio rebinds to the new flags. For example, with
	 * selectedIndex 1 and row 3 checked, item 1 becomes false, item 3 becomes true, and
	 * selectedIndex becomes 3.
	 */
	@Override
	public void onSelect(StandbyCreditApplicationMkdListNwMobileOutput itemOutput,final int position) {
		selectedItemValue = itemOutput.itemValue;
		
		if (selectedIndex != -1) {
			apply1Output.mkdList.get(selectedIndex).selected = false;
		}
		
		apply1Output.mkdList.get(position).selected = true;
		preselected = true;
		selectedIndex = position;
		
		setupList(rootView, listArgs);
	}
	
	/**
	 * Returns the same row layout for every position and builds an MkdViewHolder for each row. The
	 * activity assigns its primaryView and secondaryView.
	 */
	private static class MkdRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public int getItemLayoutId(final int position) {
			return R.layout.row_type_standby_credit_nw_mkd_list;
		}
		
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(final View view,
				final BaseRecyclerViewAdapter.AdapterDelegate factory,
				final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickedListener) {
			return new MkdViewHolder(view, factory, onItemClickedListener);
		}
	}
	
	/**
	 * Binds one offered choice into its text fields and radio button, and reports a check to the
	 * hosting activity.
	 */
	private static class MkdViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		private GBTextView mkdNo;
		private GBTextView creditAmount;
		private GBTextView dueNum;
		private GBTextView installmentAmount;
		private GBTextView interestRate;
		private RadioButton radioButton;
		/**
		 * Recreated on every bind, so it captures that bind's listItem and position.
		 */
		CompoundButton.OnCheckedChangeListener checkedListener;
		
		MkdViewHolder(final View convertView, BaseRecyclerViewAdapter.AdapterDelegate factory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			super(convertView, factory, listener);
			mkdNo = (GBTextView) AppConnectInternal.findViewById(convertView, R.id.mkdNo);
			creditAmount = (GBTextView) AppConnectInternal.findViewById(convertView, R.id.mkd_credit_amount);
			dueNum = (GBTextView) AppConnectInternal.findViewById(convertView, R.id.mkd_due_num);
			installmentAmount = (GBTextView) AppConnectInternal.findViewById(convertView, R.id.mkd_installment_amount);
			interestRate = (GBTextView) AppConnectInternal.findViewById(convertView, R.id.mkd_interest_rate);
			radioButton = (RadioButton) AppConnectInternal.findViewById(convertView, R.id.radio_button_check);
		}
		
		@Override
		public void bindData(final Context context, Object itemModel,final int position, final boolean isFullWidth, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			final StandbyCreditApplicationMkdListNwMobileOutput listItem = (StandbyCreditApplicationMkdListNwMobileOutput) itemModel;
			mkdNo.setText(listItem.choiceNoTxt);
			// String.format with %s turns a null field into the text "null" rather than an empty
			// view.
			creditAmount.setText(String.format("%s", listItem.creditAmountTxt));
			dueNum.setText(String.format("%s", listItem.creditDueNumTxt));
			installmentAmount.setText(String.format("%s", listItem.installmentAmtTxt));
			interestRate.setText(String.format("%s", listItem.interestRateTxt));

			checkedListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

					// Only a check is reported. Unchecking does nothing here, because onSelect
					// clears the previous selection in the model instead.
					if (isChecked) {
						Context buttonContext = buttonView.getContext();

						// Unwrap the context chain to reach the hosting activity
						Activity wrappedActivity = null;
						if (buttonContext instanceof Activity) {
							wrappedActivity = (Activity) buttonContext;
						} else if (buttonContext instanceof ContextWrapper) {
							Context baseContext = ((ContextWrapper) buttonContext).getBaseContext();
							// Follows getBaseContext links until an Activity is found or a context
							// that is not a ContextWrapper ends the chain.
							while (true) {
								if (baseContext instanceof Activity) {
									wrappedActivity = (Activity) baseContext;
									break;
								}
								else if (baseContext instanceof ContextWrapper) {
									baseContext = ((ContextWrapper) baseContext).getBaseContext();
								} else {
									break;
								}
							}
						}

						// A host that does not implement StandbyCreditSelectListener never learns of the
						// check.
						if (wrappedActivity != null && wrappedActivity instanceof StandbyCreditSelectListener) {
							StandbyCreditSelectListener parentActivity = (StandbyCreditSelectListener) wrappedActivity;
							parentActivity.onSelect(listItem, position);
						}
					}
				}
			};

			// The listener is detached before setChecked, so restoring the state from the model
			// does not fire onSelect and trigger another rebuild during binding.
			radioButton.setOnCheckedChangeListener(null);

			// The radio mirrors listItem.selected exactly, so a recycled holder does not carry
			// over a previous row's checked state.
			if (!listItem.selected) {
				radioButton.setChecked(false);
			}else{
				radioButton.setChecked(true);
			}

			radioButton.setOnCheckedChangeListener(checkedListener);
		}
	}
}
