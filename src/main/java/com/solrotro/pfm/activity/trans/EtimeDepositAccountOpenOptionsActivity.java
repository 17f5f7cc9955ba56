/*
 * Lets the user pick a time-deposit term option for an amount, across two tab pages: an options
 * list in rateOptionsView and a rate grid in interestRateView. Both pages are drawn by the
 * inherited list code, which swaps listArgs and calls initViews for each page. The page state
 * restored in applySavedData decides how the page starts: with no amount only a placeholder
 * options list is shown, otherwise openBranchFinder requests the time list from the service. Each
 * successful time-list reply replaces timeListOutput and rebuilds both lists, and picking a value
 * in a combo calls calculateWithCombo to fetch a fresh list. Tapping an option row other than the
 * header sends a calculation request and, on success, leaves the results in SessionStore and
 * finishes with RESULT_OK.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositOpenOptionsPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenAccountUpdateComboInput;
import com.solrotro.pfm.input.investments.etimedeposit.openaccount.EtimeDepositOpenAccountUpdateInput;
import com.solrotro.pfm.output.investments.etimedeposit.ETimeDepositAccountIntRateGridMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenCalculateMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import core.EtimeDepositOpenAccountUpdateOutputDescriptor;
import app.core.EtimeDepositOpenCalculateOutputDescriptor;
import app.core.EtimeDepositOpenTimeListAltResponseType;
import app.core.EtimeDepositRateAdapter;
import app.core.IntValued;
import app.core.SessionStore;

public class EtimeDepositAccountOpenOptionsActivity extends RecyclerViewListActivity {
    /**
     * Row to preselect in the options list. It is restored from the page output and applied again
     * every time that list is rebuilt.
     */
    public int selectedOptionsIndex;
    /**
     * Row the list scrolls to after a reload while refreshingRows is set. Only the rate list's
     * combo callbacks assign it, always to 3 or 4, so it stays 0 until one of them fires.
     */
    public int selectedRowIndex;
    BigDecimal amount;
    AmountView amountView;
    EtimeDepositOpenOptionsPageOutput pageOutput;
    /**
     * True only while no usable amount exists: createTabContentViews sets it for a null or zero
     * amount, and a successful openBranchFinder reply clears it. While it is true the options list
     * holds a placeholder row and row taps are ignored.
     */
    private boolean amountEmpty;
    private String account;
    private EtimeDepositOpenTimeListMobileOutput timeListOutput;
    /**
     * Title of the first tab; the failure path of openBranchFinder selects that tab again by this
     * text.
     */
    private String headerText = "";
    private ViewGroup rateOptionsView;
    private ViewGroup interestRateView;
    private GBTextView campaignParametricLabel;
    private GBTextView campaignLabel;
    private ImageView campaignStarView;
    private String currency;
    private String purposeOfAccount;
    private String purposeOfAccountCode;
    /**
     * Lets onTabChanged take no action on its first notification.
     */
    private boolean firstLoad = true;
    /**
     * refreshingRows marks a reload started by moving to the rate tab: replies then scroll, and
     * failures go back to the first tab instead of showing a dialog. showErrorPopup stays true
     * until the first successful time-list reply; after that, failures of openBranchFinder show no
     * dialog.
     */
    private boolean refreshingRows, showErrorPopup = true;

    @Override
    public final void applySavedData(final BaseOutputBean p1, final BaseOutputBean p2) {
        // p1 is not read; every value comes from the page output. The timeListOutput taken here is
        // what the options adapter and onTabChanged use until a service reply replaces it.
        this.pageOutput = (EtimeDepositOpenOptionsPageOutput)p2;
        this.currency = this.pageOutput.etimeSelectedAmountCurrency;
        this.selectedOptionsIndex = this.pageOutput.selectedOptionsIndex;
        this.account = this.pageOutput.etimeSelectedAccount;
        this.amount = this.pageOutput.etimeSelectedAmount;
        this.purposeOfAccount = this.pageOutput.etimePurposeOfAccount;
        this.purposeOfAccountCode = this.pageOutput.etimePurposeOfAccountCode;
        this.timeListOutput = this.pageOutput.etimeContainerData;
    }
    
    @Override
	public final void initFromBundle(final Bundle p1) {
		// Assigned before super.initFromBundle so that call already runs with the flag set.
		super.needChangeKey = true;
		super.initFromBundle(p1);
	}
    
    @Override
	protected final void onLayoutReady(final Bundle p1) {
		// Set before calling super, for the same reason as needChangeKey.
		super.addCloseButton = false;
		super.onLayoutReady(p1);
	}
	
	@Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }
    
    @Override
	public final View createContentView() {
		return null;
	}
    
    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }
    
    @Override
	public final String getDefaultTitle() {
		return null;
	}
    
    @Override
	public final View[] createTabContentViews() {
		// Both pages are inflated without a parent. The array returns them in the same order as
		// the two tabs added below.
		this.rateOptionsView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_content_etime_deposit_rate_options, null);
		this.interestRateView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_content_etime_deposit_interest_rate_view, null);
    	final View[] views = {  this.rateOptionsView, this.interestRateView };
		this.headerText = this.getResources().getString(2131101754);
		final String rateText = this.getResources().getString(2131101744);
		this.campaignLabel = (GBTextView) this.rateOptionsView.findViewById(R.id.header_campaign_label);
		this.campaignParametricLabel = (GBTextView) this.rateOptionsView.findViewById(R.id.header_campaign_parametric_label);
		this.campaignStarView = (ImageView) this.rateOptionsView.findViewById(R.id.campaignStarView);
		this.amountView = (AmountView) this.rateOptionsView.findViewById(R.id.etime_deposit_openingaccount_amountview);
		// Both amount fields finish with the Done action, so the editor-action listeners
		// registered below can start a reload.
		this.amountView.setCheckOnFocusChanged(false);
		this.amountView.setImeOptions(AmountView.Field.FIRST_TEXT, EditorInfo.IME_ACTION_DONE);
		this.amountView.setImeOptions(AmountView.Field.SECOND_TEXT, EditorInfo.IME_ACTION_DONE);
		this.amountView.setLabelText(this.getResources().getString(2131101745));
		final GBTextView mHeaderView = (GBTextView) this.interestRateView.findViewById(R.id.headerSectionView);
		mHeaderView.setText(this.getResources().getString(2131101757));
		// A missing or zero amount shows the placeholder list at once, with no service call;
		// compareTo treats 0.00 as equal to zero. Any other amount is written into the field and
		// the time list is requested.
		if (this.amount == null || this.amount.compareTo(BigDecimal.ZERO) == 0) {
            this.amountEmpty = true;
            if (this.currency != null) {
            	this.amountView.setCurrency(this.currency);
            }
            this.onAdditionalInfoClicked();
        }
        else {
        	this.amountView.setAmount(this.amount);
            if (this.currency != null) {
            	this.amountView.setCurrency(this.currency);
            }
            this.openBranchFinder();
        }
        // Done on either amount field stores a valid amount and reloads the time list. On an
        // invalid amount it returns false, so the event is left unconsumed.
        this.amountView.getFirstGBEditText().setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (EtimeDepositAccountOpenOptionsActivity.this.amountView.validate()) {
                    EtimeDepositAccountOpenOptionsActivity.this.amount = EtimeDepositAccountOpenOptionsActivity.this.amountView.getAmount();
                    EtimeDepositAccountOpenOptionsActivity.this.openBranchFinder();
                    return true;
                }
                return false;
            }
            return false;
        });
        this.amountView.getSecondGBEditText().setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (EtimeDepositAccountOpenOptionsActivity.this.amountView.validate()) {
                    EtimeDepositAccountOpenOptionsActivity.this.amount = EtimeDepositAccountOpenOptionsActivity.this.amountView.getAmount();
                    EtimeDepositAccountOpenOptionsActivity.this.openBranchFinder();
                    return true;
                }
                return false;
            }
            return false;
        });
        // Dismissing the keyboard reloads only when the amount validates and differs from the
        // stored one. For example, with 1000 stored, typing 1000.00 compares equal and sends no
        // request.
        this.amountView.setKeyBoardBackPressCalled(() -> {
            if (EtimeDepositAccountOpenOptionsActivity.this.amountView.validate() && (EtimeDepositAccountOpenOptionsActivity.this.amount == null || EtimeDepositAccountOpenOptionsActivity.this.amountView.getAmount().compareTo(EtimeDepositAccountOpenOptionsActivity.this.amount) != 0)) {
                EtimeDepositAccountOpenOptionsActivity.this.amount = EtimeDepositAccountOpenOptionsActivity.this.amountView.getAmount();
                EtimeDepositAccountOpenOptionsActivity.this.openBranchFinder();
            }
        });
		// The icon is drawn only when an amount was already present when the views were created.
		if (!this.amountEmpty) {
            this.amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(2130838291), null, null, null);
        }
		// The tabs are added in the same order as the views array, options page first and rate
		// page second, and the first tab is selected.
		this.addTextTab(headerText);
		this.addTextTab(rateText);
		this.selectTabByTitle(headerText);
		return views;
	}

	@Override
	protected final void onTabChanged(String title, int position) {
		super.onTabChanged(title, position);
		// The first notification only clears firstLoad. After that, moving to any tab but the
		// first marks a refresh: if the current data has no firstDetailList the time list is
		// fetched again, otherwise the rate list is rebuilt from the data already held. Going back
		// to the first tab clears the mark.
		if(!this.firstLoad) {
			if(this.getSelectedTabPosition2() != 0) { 
				this.refreshingRows = true;
				if(this.timeListOutput.containerData.firstDetailList == null) {
					this.openBranchFinder();
				}
				else {
					this.onFirmActivitiesClicked();
				}
			}
			else {
				this.refreshingRows = false;
			}
		}
		else {
			this.firstLoad = false;
		}
	}

    @Override
	protected final void onPageDestroy() {
	}

	@Override
	protected final boolean hasTabLayout() {
		return true;
	}
	
	@Override
	protected final boolean usesViewPager() {
		return true;
	}
	
	@Override
	public final void onItemClick(final View view, final int position, final int viewType, final int adapterPos) {
		super.onItemClick(view, position, viewType, adapterPos);
		// Taps count only once a time list has loaded and the amount field validates. The row
		// index is read from SessionStore rather than from the click arguments, and row 0 is the
		// header, so it is skipped.
		if (!this.amountEmpty && this.amountView.validate()) {
            final int selectedRowIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            if (selectedRowIndex != 0 && !this.amountEmpty) {
                final EtimeDepositOpenAccountUpdateInput mInput = new EtimeDepositOpenAccountUpdateInput();
                mInput.account = this.account;
                mInput.sendAmount = this.amount;
                // The chosen row's specialList entry supplies the term value sent to the
                // calculation service; for example, row 2 sends specialList.get(2).value.
                mInput.etimeRadioName = this.timeListOutput.containerData.specialList.get(selectedRowIndex).value;
                mInput.purposeOfAccount = this.purposeOfAccount;
                mInput.purposeOfAccountCode = this.purposeOfAccountCode;
                // On success the calculation output, row, amount and account name are written to
                // SessionStore under fixed keys before the page finishes with RESULT_OK. No error
                // handler is passed, so failures get the launcher's default handling.
                new ServiceLauncher(new WeakReference<>(this)).launch(mInput, new EtimeDepositOpenCalculateOutputDescriptor(), p8 -> {
                        final EtimeDepositOpenCalculateMobileOutput mOutput = (EtimeDepositOpenCalculateMobileOutput) p8;
                        SessionStore.put("calculatedData", mOutput);
                        // The local index read from SessionStore is stored here, not the
                        // selectedRowIndex field, which it shadows.
                        SessionStore.put("selectedOptionsIndex", selectedRowIndex);
                        SessionStore.put("etimeComponentSelectedAmount", EtimeDepositAccountOpenOptionsActivity.this.amount);
                        SessionStore.put("etimeEnterAccountName", EtimeDepositAccountOpenOptionsActivity.this.pageOutput.etimeEnterAccountName);
                        EtimeDepositAccountOpenOptionsActivity.this.setResult(RESULT_OK);
                        EtimeDepositAccountOpenOptionsActivity.this.finish();
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
	}
	
	/**
	 * Rebuilds the options list on rateOptionsView from the current timeListOutput. While
	 * amountEmpty it uses two items, the header plus one placeholder row. Otherwise it uses six:
	 * the header, three rate rows at positions 1 to 3, and combo rows at 4 and 5, matching
	 * OptionsAdapter.getViewTypeFor. Both combos call calculateWithCombo without changing
	 * selectedRowIndex.
	 */
	public final void onAdditionalInfoClicked() {
        final BaseRecyclerViewAdapter.ListContainerModel listConfig = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        if (this.amountEmpty) {
            listConfig.itemSize = 2;
        }
        else {
            listConfig.itemSize = 6;
        }
        final ComboSelectionListener mComboSelectionListener = new ComboSelectionListener() {
            @Override
            public final void onFirstComboSelected(final String value) {
                EtimeDepositAccountOpenOptionsActivity.this.calculateWithCombo(value);
            }
            
            @Override
            public final void onSecondComboSelected(final String value) {
            	EtimeDepositAccountOpenOptionsActivity.this.calculateWithCombo(value);
            }
        };
        // listArgs is shared with onFirmActivitiesClicked, which overwrites it for the other page,
        // so it is assigned right before initViews for this container.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OptionsAdapter(this.amountEmpty, this.timeListOutput, mComboSelectionListener), listConfig);
        this.initViews(this.rateOptionsView);
        this.setSelectedPosition(this.selectedOptionsIndex);  
    }
	
	/**
	 * Requests the time list for the current account, amount and purpose, so callers must set
	 * amount first. Its success handler rebuilds both lists, which makes it the path that turns
	 * the placeholder list into real rows.
	 */
	final void openBranchFinder() {
        final EtimeDepositOpenAccountUpdateInput mInput = new EtimeDepositOpenAccountUpdateInput();
        mInput.account = this.account;
        mInput.sendAmount = this.amount;
        mInput.purposeOfAccount = this.purposeOfAccount;
        mInput.purposeOfAccountCode = this.purposeOfAccountCode;
        new ServiceLauncher(new WeakReference<>(this)).launch(mInput, new EtimeDepositOpenAccountUpdateOutputDescriptor(), output -> {
	            final EtimeDepositOpenTimeListMobileOutput mOutput = (EtimeDepositOpenTimeListMobileOutput) output;
	            EtimeDepositAccountOpenOptionsActivity.this.timeListOutput = mOutput;
	            // Clearing amountEmpty before the rebuild makes onAdditionalInfoClicked use six
	            // items and enables row taps.
	            EtimeDepositAccountOpenOptionsActivity.this.amountEmpty = false;
	            EtimeDepositAccountOpenOptionsActivity.this.onAdditionalInfoClicked();
	            // The campaign text is rendered as HTML. When it is absent, all three campaign
	            // views are removed from the layout with GONE.
	            if (EtimeDepositAccountOpenOptionsActivity.this.timeListOutput.containerData.campaignOutput.info1 != null) {
	                EtimeDepositAccountOpenOptionsActivity.this.campaignParametricLabel.setText(Html.fromHtml(EtimeDepositAccountOpenOptionsActivity.this.timeListOutput.containerData.campaignOutput.info1));
	                EtimeDepositAccountOpenOptionsActivity.this.campaignParametricLabel.setVisibility(View.VISIBLE);
	                EtimeDepositAccountOpenOptionsActivity.this.campaignLabel.setVisibility(View.VISIBLE);
	                EtimeDepositAccountOpenOptionsActivity.this.campaignStarView.setVisibility(View.VISIBLE);
	            }
	            else {
	                EtimeDepositAccountOpenOptionsActivity.this.campaignParametricLabel.setVisibility(View.GONE);
	                EtimeDepositAccountOpenOptionsActivity.this.campaignLabel.setVisibility(View.GONE);
	                EtimeDepositAccountOpenOptionsActivity.this.campaignStarView.setVisibility(View.GONE);
	            }
	            EtimeDepositAccountOpenOptionsActivity.this.onFirmActivitiesClicked();
	            // Only reloads started from the rate tab scroll, to the row a rate-list combo
	            // recorded, or to 0 if no combo has been picked yet.
	            if(refreshingRows) {
	            	EtimeDepositAccountOpenOptionsActivity.this.recyclerView.getLayoutManager().scrollToPosition(selectedRowIndex);
	            }
	            // From here on, failures of this request no longer show the dialog with the
	            // CLOSE_PAGE type.
	            EtimeDepositAccountOpenOptionsActivity.this.showErrorPopup = false;
	        },
	        output -> {
	        	// A failed refresh started from the rate tab silently returns to the first tab and
	        	// clears the flag. Otherwise the dialog appears only before the first success; for
	        	// example, a failed first load with a preset amount shows it.
	        	if(EtimeDepositAccountOpenOptionsActivity.this.refreshingRows) {
		    		EtimeDepositAccountOpenOptionsActivity.this.selectTabByTitle(EtimeDepositAccountOpenOptionsActivity.this.headerText);
		    		EtimeDepositAccountOpenOptionsActivity.this.refreshingRows = false;
		    		return;
		    	}
	        	if(showErrorPopup) {
	        		EtimeDepositAccountOpenOptionsActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
	        	}
	        },
	        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
	
	/**
	 * Sends only the chosen combo's display value. The reply replaces timeListOutput and rebuilds
	 * both lists, like openBranchFinder, but leaves amountEmpty and the campaign views untouched
	 * and has no failure handler of its own.
	 */
	public final void calculateWithCombo(final String selectedCombo) {
        final EtimeDepositOpenAccountUpdateComboInput mInput = new EtimeDepositOpenAccountUpdateComboInput();
        mInput.selectedCombo = selectedCombo;
        new ServiceLauncher(new WeakReference<>(this)).launch(mInput, new EtimeDepositOpenTimeListAltResponseType(), p8 -> {
        	final EtimeDepositOpenTimeListMobileOutput mOutput = (EtimeDepositOpenTimeListMobileOutput) p8;
        	EtimeDepositAccountOpenOptionsActivity.this.timeListOutput = mOutput;
            EtimeDepositAccountOpenOptionsActivity.this.onAdditionalInfoClicked();
            EtimeDepositAccountOpenOptionsActivity.this.onFirmActivitiesClicked();
            if(refreshingRows) {
            	EtimeDepositAccountOpenOptionsActivity.this.recyclerView.getLayoutManager().scrollToPosition(selectedRowIndex);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
	
	/**
	 * Rebuilds the rate list on interestRateView with five items through EtimeDepositRateAdapter.
	 * Its combo callbacks record row 3 or 4 in selectedRowIndex before recalculating, so a reload
	 * during refreshingRows scrolls back to the combo that was used.
	 */
	public final void onFirmActivitiesClicked() {
        final ComboSelectionListener mComboSelectionListener = new ComboSelectionListener() {
            @Override
            public final void onFirstComboSelected(final String value) {
            	EtimeDepositAccountOpenOptionsActivity.this.selectedRowIndex = 3;
            	EtimeDepositAccountOpenOptionsActivity.this.calculateWithCombo(value);
            }
            
            @Override
            public final void onSecondComboSelected(final String value) {
            	EtimeDepositAccountOpenOptionsActivity.this.selectedRowIndex = 4;
            	EtimeDepositAccountOpenOptionsActivity.this.calculateWithCombo(value);
            }
        };
        final BaseRecyclerViewAdapter.ListContainerModel listConfig = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        listConfig.itemSize = 5;
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new EtimeDepositRateAdapter(this.timeListOutput, mComboSelectionListener), listConfig);
        this.initViews(this.interestRateView);  
    }
	
	/**
	 * Supplies the view types and layouts of the options list; every holder gets the same noData
	 * flag, data and listener.
	 */
	private static final class OptionsAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
	{
        public boolean noData;
        public EtimeDepositOpenTimeListMobileOutput timeListOutput;
        public ComboSelectionListener selectionListener;
        public int rowType;
        
        public OptionsAdapter(final boolean p1, final EtimeDepositOpenTimeListMobileOutput p2, final ComboSelectionListener p3) {
        	this.rowType = 0;
        	this.noData = p1;
            this.timeListOutput = p2;
            this.selectionListener = p3;
        }
        
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View convertView, final BaseRecyclerViewAdapter.AdapterDelegate adapter, final int position, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new OptionsViewHolder(convertView, adapter, listener, position, this.noData, this.timeListOutput, this.selectionListener);
        }
        
        @Override
        public final int getViewTypeFor(final int position, final Object dataItem) {
            // Position 0 is the header (type 0), positions 1 to 3 are rate rows (type 1, or
            // placeholder type 3 when noData), and position 4 and up are combo rows (type 2). With
            // noData and two items, positions 0 and 1 map to types 0 and 3.
            if (position == 0) {
                return 0;
            }
            if (position < 4) {
                if (this.noData) {
                    return 3;
                }
                return 1;
            }
            else {
                return 2;
            }
        }
        
        @Override
        public final int getItemLayoutId(final int viewType) {
            // View types outside 0 to 3 yield -1.
            int id = -1;
            switch (viewType) {
                case 0: {
                    id = R.layout.etime_deposit_options_calculation_header_view;
                    break;
                }
                case 1: {
                    id = R.layout.etime_deposit_options_calculation_list_view;
                    break;
                }
                case 2: {
                    id = R.layout.etime_deposit_options_calculation_with_combo_list_view;
                    break;
                }
                case 3: {
                    id = R.layout.etime_deposit_options_calculation_nodata_view;
                    break;
                }
            }
            return id;
        }
        
        /**
         * Holds the views of one options row and binds them from timeListOutput.
         */
        private static final class OptionsViewHolder extends BaseRecyclerViewAdapter.ViewHolder
        {
            public boolean noData;
            public int position;
            public EtimeDepositOpenTimeListMobileOutput timeListOutput;
            public ComboSelectionListener selectionListener;
            Context context;
            GBTextView headerLabel;
            GBTextView rateLabel;
            GBTextView dateLabel;
            ImageView campaignStar;
            ImageView rowSelectedIcon;
            DropDown comboView;
            
            public OptionsViewHolder(final View convertView, final BaseRecyclerViewAdapter.AdapterDelegate adapter, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, final int position, final boolean noData, final EtimeDepositOpenTimeListMobileOutput timeListOutput, final ComboSelectionListener selectionListener) {
                super(convertView, adapter, listener, position);
                this.position = position;
                this.timeListOutput = timeListOutput;
                this.noData = noData;
                this.selectionListener = selectionListener;
                // Views are looked up by the position given at creation: 0 finds the three header
                // labels, 1 the rate-row labels with the star and selection icon, and 2 the
                // combo-row views. The combo is given type "S" before it is used.
                if (position == 0) {
                    this.headerLabel = (GBTextView)convertView.findViewById(R.id.textView1);
                    this.rateLabel = (GBTextView)convertView.findViewById(R.id.textView2);
                    this.dateLabel = (GBTextView)convertView.findViewById(R.id.textView3);
                }
                else if (position == 1) {
                    this.campaignStar = (ImageView)convertView.findViewById(R.id.campaignStar);
                    this.headerLabel = (GBTextView)convertView.findViewById(R.id.textView1);
                    this.rateLabel = (GBTextView)convertView.findViewById(R.id.textView2);
                    this.dateLabel = (GBTextView)convertView.findViewById(R.id.textView3);
                    this.rowSelectedIcon = (ImageView)convertView.findViewById(R.id.optionsRowSelected);
                }
                else if (position == 2) {
                    this.comboView = (DropDown)convertView.findViewById(R.id.rowComboView);
                    this.comboView.setType("S");
                    this.rateLabel = (GBTextView)convertView.findViewById(R.id.textView2);
                    this.dateLabel = (GBTextView)convertView.findViewById(R.id.textView3);
                    this.campaignStar = (ImageView)convertView.findViewById(R.id.campaignStar);
                    this.rowSelectedIcon = (ImageView)convertView.findViewById(R.id.optionsRowSelected);
                }
            }
        	
            @Override
            public final void bindPosition(final Context context, final int position, final int selectedPosition, final BaseRecyclerViewAdapter.ViewHolder holder) {
    
                this.context = context;
                // Binding switches on the holder's view type, not on the position passed to the
                // constructor.
                switch (holder.viewType) {
                    case 0: {
                        this.headerLabel.setText(context.getResources().getString(2131102733));
                        this.rateLabel.setText(context.getResources().getString(2131100694));
                        this.dateLabel.setText(context.getResources().getString(2131101797));
                        break;
                    }
                    case 1: {
                        // A placeholder row binds nothing. Real rows read the three parallel lists
                        // at the same index; for example, position 2 shows headerList[2].header
                        // trimmed, specialList[2].rate and dateList[2].header.
                        if (!this.noData) {
                        	
                            final ETimeDepositAccountIntRateGridMobileOutput currencyOutput = this.timeListOutput.containerData.headerList.get(position);
                            final ETimeDepositAccountIntRateGridMobileOutput rateOutput = this.timeListOutput.containerData.specialList.get(position);
                            final ETimeDepositAccountIntRateGridMobileOutput dateOutput = this.timeListOutput.containerData.dateList.get(position);
                            this.headerLabel.setText(currencyOutput.header.trim());
                            this.rateLabel.setText(rateOutput.rate);
                            this.dateLabel.setText(dateOutput.header);
                            // INVISIBLE rather than GONE keeps the icon's space, so the layout
                            // does not shift between selected and unselected rows.
                            if (position == selectedPosition) {
                                this.rowSelectedIcon.setVisibility(View.VISIBLE);
                            }
                            else {
                                this.rowSelectedIcon.setVisibility(View.INVISIBLE);
                            }
                            if (rateOutput.hasCampaign) {
                                this.campaignStar.setVisibility(View.VISIBLE);
                            }
                            else {
                                this.campaignStar.setVisibility(View.INVISIBLE);
                            }
                            break;
                        }
                        break;
                    }
                    case 2: {
                        // Combo rows take their rate and date from the same index. Position 4
                        // draws its options from headerList[4] and reports through
                        // onFirstComboSelected; any other combo row uses headerList[5] and
                        // onSecondComboSelected.
                        final ETimeDepositAccountIntRateGridMobileOutput rateOutput2 = this.timeListOutput.containerData.specialList.get(position);
                        final ETimeDepositAccountIntRateGridMobileOutput dateOutput2 = this.timeListOutput.containerData.dateList.get(position);
                        this.rateLabel.setText(rateOutput2.rate);
                        this.dateLabel.setText(dateOutput2.header);
                        if (position == 4) {
                            this.comboView.setData(ComboItemMapper.toComboItems(this.timeListOutput.containerData.headerList.get(4).itemComboOutputList));
                            this.comboView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                                    if (OptionsViewHolder.this.selectionListener != null) {
                                        OptionsViewHolder.this.selectionListener.onFirstComboSelected(((ComboItem) ComboItemMapper.toComboItems(OptionsViewHolder.this.timeListOutput.containerData.headerList.get(4).itemComboOutputList).get(position)).getDisplayValue());
                                    }
                                }
                                
                                @Override
                                public final void onNothingSelected(final AdapterView<?> adapterView) {
                                }
                            });
                        }
                        else {
                            this.comboView.setData(ComboItemMapper.toComboItems(this.timeListOutput.containerData.headerList.get(5).itemComboOutputList));
                            this.comboView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                                    if (OptionsViewHolder.this.selectionListener != null) {
                                        OptionsViewHolder.this.selectionListener.onSecondComboSelected(((ComboItem) ComboItemMapper.toComboItems(OptionsViewHolder.this.timeListOutput.containerData.headerList.get(5).itemComboOutputList).get(position)).getDisplayValue());
                                    }
                                }
                                
                                @Override
                                public final void onNothingSelected(final AdapterView<?> adapterView) {
                                }
                            });
                        }
                        if (position == selectedPosition) {
                            this.rowSelectedIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            this.rowSelectedIcon.setVisibility(View.INVISIBLE);
                        }
                        if (rateOutput2.hasCampaign) {
                            this.campaignStar.setVisibility(View.VISIBLE);
                            break;
                        }
                        this.campaignStar.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
            }
        }
    }
	
	/**
	 * Callback for the two combo rows. In the options list both methods forward to
	 * calculateWithCombo, while the rate list also records row 3 or 4 first.
	 */
	public interface ComboSelectionListener {
        void onFirstComboSelected(final String p0);
        
        void onSecondComboSelected(final String p0);
    }
}
