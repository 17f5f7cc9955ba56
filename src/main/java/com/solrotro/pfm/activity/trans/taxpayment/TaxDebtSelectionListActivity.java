/*
 * Lets the user choose tax debts from the list in the page parameters, in single or multiple
 * selection mode, and hands the choice back through SessionStore under "TAX_DEBT_ITEM". In single
 * mode a tap runs the base click handling, stores that one item and finishes with RESULT_OK. In
 * multiple mode taps toggle items in selectedItems2 and their check boxes, and only onBackPressed
 * publishes the list, so the key then holds an ArrayList rather than one item. applySavedData must
 * run before createContentView and the click handlers, which read pageParameters and
 * selectedItems2. DebtListAdapter picks one row layout for the whole list from the mode, and
 * DebtViewHolder binds it and can open the debt detail service.
 */
package com.solrotro.pfm.activity.trans.taxpayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TaxDebtSelectionPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.payments.tax.TaxOnlineDetailInput;
import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.Selectable;
import app.core.SessionManager;

public class TaxDebtSelectionListActivity extends RecyclerViewListActivity {

    /**
     * Single-mode choice: set at start from the first item already flagged selected, then replaced
     * by the tapped item in onItemClick.
     */
    private OnlineTaxInquiryOutputMobileItem selectedItem7;
    private GBTextView noRecordView;
    /**
     * Header above the list, shown in multiple mode only and hidden again when the list is empty.
     */
    private PrefilledSimpleView infoHeaderView;
    /**
     * Type and ViewHolder id for single debt selection
     */
    public int singleSelectionViewType = 1;

    /**
     * Type and ViewHolder id for multiple debt selection
     */
    public int multipleSelectionViewType = 2;

    /**
	 * Holds selected items to list
	 */
	private ArrayList<OnlineTaxInquiryOutputMobileItem> selectedItems2;
	
    /**
     * Set by applySavedData; getContentConfig checks it for null, while the other methods
     * dereference it directly.
     */
    private TaxDebtSelectionPageInitializationParameters pageParameters = null;

    @Override
    public final void applySavedData(BaseOutputBean savedOutputElements, BaseOutputBean initialPageParameters) {
        pageParameters = (TaxDebtSelectionPageInitializationParameters)savedOutputElements;
        // Only multiple mode creates selectedItems2; in single mode it stays null, and only the
        // multiple-mode paths touch it.
        if (pageParameters.isMultipleSelection) {
            selectedItems2 = new ArrayList<>();
        }
        // Items already flagged selected in listData start out chosen before the list is shown.
        collectSelectedItems(pageParameters.listData);
    }

    /**
     * Walks the list in order. Single mode stops at the first flagged item and keeps it in
     * selectedItem7, while multiple mode adds every flagged item to selectedItems2. With flags
     * [false, true, true], single mode keeps item 1 and multiple mode keeps items 1 and 2.
     */
    private void collectSelectedItems(List<OnlineTaxInquiryOutputMobileItem> list) {
        for (int i = 0; i < list.size(); i++) {
            OnlineTaxInquiryOutputMobileItem item = ((OnlineTaxInquiryOutputMobileItem) list.get(i));
            if (item.selectedItem) {
                if (!pageParameters.isMultipleSelection) {
                    selectedItem7 = item;
                    break;
                }
                selectedItems2.add(item);
            }
        }
    }

    /**
     * content view is inflated and PA is set to list.
     */
    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_tax_debt_select_list_view,
                null);
        // Adapter and list model share this same reference.
        List<OnlineTaxInquiryOutputMobileItem> list = pageParameters.listData;
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list,
                null);
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DebtListAdapter(list), model);


        initViews(rootView);
		noRecordView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);

		infoHeaderView=(PrefilledSimpleView)rootView.findViewById(R.id.infoHeaderView);

		// Header text depends on debtPaymentComponentModeMultiple; in single mode the header's
		// visibility is left as the layout sets it.
		if (pageParameters.isMultipleSelection) {
		    infoHeaderView.setVisibility(View.VISIBLE);
            if (pageParameters.debtPaymentComponentModeMultiple) {
                infoHeaderView.setValueText(getResources().getString(2131105380));
            } else {
                infoHeaderView.setValueText(getResources().getString(2131105389));
            }
        }
		
		// Since list and listData are the same reference, the no-record text is hidden only for a
		// non-empty list. When that text shows, a visible header is hidden too, so the empty
		// screen shows only that text.
		if (null != pageParameters.listData && pageParameters.listData.size() > 0) {
			if (list != null && list.size() > 0) {
				noRecordView.setVisibility(View.GONE);
			} else  {
				noRecordView.setVisibility(View.VISIBLE);
				if(infoHeaderView.getVisibility() == View.VISIBLE){
					infoHeaderView.setVisibility(View.GONE);
				}
			}
		} else{
			noRecordView.setVisibility(View.VISIBLE);
			if(infoHeaderView.getVisibility() == View.VISIBLE){
				infoHeaderView.setVisibility(View.GONE);
			}
		}
		
        return rootView;
    }

    @Override
    public void onBackPressed() {
		if (pageParameters.isMultipleSelection) {
			if (selectedItems2.size() > 0) {
				SessionStore.put("TAX_DEBT_ITEM", selectedItems2);
				setResult(RESULT_OK);
				finish();
				return;
			} else {
				setResult(RESULT_CANCELED);
				finish();					
				return;
			}			
		}
    	setResult(RESULT_CANCELED);
        finish();						
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public final void onItemClick(View v, int index, int mode, int selectedPosCursor) {
		// In single mode the base handler runs first; the item is then read from SessionStore's
		// SELECTED_ITEM entry, stored under this screen's key, and the screen finishes.
		if (!pageParameters.isMultipleSelection) {
			super.onItemClick(v, index, mode, selectedPosCursor);
			selectedItem7 = (OnlineTaxInquiryOutputMobileItem) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			SessionStore.put("TAX_DEBT_ITEM", selectedItem7);
			setResult(RESULT_OK);
			finish();
			return;
		}
		// Multiple mode skips the base handler and keeps the screen open; the tapped index becomes
		// the current position in the inherited selection fields.
		v.setSelected(true);
		selectedPosition = index;
		((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = selectedPosition;
		if (selectedPosition != lastSelectedPosition) {
			lastSelectedPosition = selectedPosition;
		}
		// The tapped row's object is taken from the adapter's items by index; if items is null,
		// selectedItem keeps its previous value.
		if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
			selectedItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(selectedPosition);
		}
		// Each tap flips the item. The first tap on a row marks it selected and adds it to
		// selectedItems2, and a second tap clears it and removes it, so adds and removes stay
		// paired.
		if ((selectedItem != null) && (selectedItem instanceof Selectable)) {
			Selectable item = (Selectable) selectedItem;
			if (item.isSelected()) {
				item.setSelected(false);
				selectedItems2.remove(selectedItem);
			} else {
				item.setSelected(true);
				selectedItems2.add((OnlineTaxInquiryOutputMobileItem) selectedItem);
			}
		}

		((CheckBox) v.findViewById(R.id.tax_radio_button)).setChecked(((OnlineTaxInquiryOutputMobileItem) selectedItem).selectedItem);
	}

    @Override
    public final EmptyStateModel getContentConfig() {
        // The back button is offered only when the list is empty; listData is dereferenced here
        // without a null check.
        boolean hasBackButton = (pageParameters != null && pageParameters.listData.size() == 0);
        boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
        if (isCorporate) {
            return new EmptyStateModel(hasBackButton, 2131103060, 2130838232, false);
        }
        return new EmptyStateModel(hasBackButton, 2131103060, 2130838232, false);
    }

    /**
     * A custom delegate that is to be used with
     * {@link TaxDebtSelectionListActivity} to provide appropriate row
     * type view cell to the adapter.
     *
     * <pre>
     * Accepts two custom row layouts for single or multiple selection
     * </pre>
     *
     */
    private final class DebtListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        List<OnlineTaxInquiryOutputMobileItem> items;

        public DebtListAdapter(List<OnlineTaxInquiryOutputMobileItem> list) {
            items = list;
        }

        @Override
        public final int getViewTypeFor(int position, Object data) {
			if (pageParameters.isMultipleSelection)
				return multipleSelectionViewType;
			return singleSelectionViewType;
		}

		@Override
        public final int getItemLayoutId(int viewType) {
            // An unknown view type gives -1, which is not a layout id.
            if (viewType == singleSelectionViewType) {
                return R.layout.row_type_custom_tax_payment_plan;
            } else if (viewType == multipleSelectionViewType) {
                return R.layout.row_type_tax_payment_online_multiple_selection;
            }
            return -1;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new DebtViewHolder(view, adapterDelegate, onItemClickListener, viewType);
        }
    }

    /**
     * Row holder for a tax debt, bound either to the single selection layout
     * or to the multiple selection layout with a check box.
     */
    private final class DebtViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private GBTextView label1;
        private GBTextView value1;
        private GBTextView subLabel1;
        private GBTextView subValue1;
        private GBTextView label2;
        private GBTextView value2;
        private GBTextView subLabel2;
        private GBTextView subValue2;
        private ImageView tickImage;
        private ImageView arrowImage;
        private ImageView bellImage;
        private ImageView detailImage;
        private ImageView rowDetailClick;
        private CheckBox radioButton;
        /**
         * View type this holder was created for.
         */
        int viewType2 = 0;
        
        public DebtViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int viewType) {
			
			// Check box rows are created with the click delay option DISABLED and single selection
			// rows with ENABLED.
			super(view, adapterDelegate, onItemClickListener, viewType, viewType == multipleSelectionViewType ? BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED : BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED);
			
			viewType2 = viewType;
			
			// The two layouts use different ids. Fields that belong only to the other layout stay
			// null, which is why bindData branches on viewType2 before touching them.
			if (viewType2 == singleSelectionViewType) {
                this.label1 = (GBTextView) view.findViewById(R.id.definitionLabel);
                this.value1 = (GBTextView) view.findViewById(R.id.definitionValue);
                this.subLabel1 = (GBTextView) view.findViewById(R.id.definitionSubLabel);
                this.subValue1 = (GBTextView) view.findViewById(R.id.definitonSubValue);
                this.label2 = (GBTextView) view.findViewById(R.id.definitionLabel2);
                this.value2 = (GBTextView) view.findViewById(R.id.definitionValue2);
                this.subLabel2 = (GBTextView) view.findViewById(R.id.definitionSubLabel2);
                this.subValue2 = (GBTextView) view.findViewById(R.id.definitionSubValue2);
                this.tickImage = (ImageView) view.findViewById(R.id.tickImagePanel);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
                this.detailImage = (ImageView) view.findViewById(R.id.detailImagePanel);
            } else {
            	
            	// Only the check box layout has rowDetailClick, radioButton and arrowImage; only
            	// the single layout has tickImage and detailImage.
            	this.rowDetailClick = (ImageView) view.findViewById(R.id.rowDetailClickView);
            	this.radioButton = (CheckBox) view.findViewById(R.id.tax_radio_button);
                this.label1 = (GBTextView) view.findViewById(R.id.l1);
                this.value1 = (GBTextView) view.findViewById(R.id.r1);
                this.subLabel1 = (GBTextView) view.findViewById(R.id.l2);
                this.subValue1 = (GBTextView) view.findViewById(R.id.r2);
                this.label2 = (GBTextView) view.findViewById(R.id.l3);
                this.value2 = (GBTextView) view.findViewById(R.id.r3);
                this.subLabel2 = (GBTextView) view.findViewById(R.id.l4);
                this.subValue2 = (GBTextView) view.findViewById(R.id.r4);
                this.arrowImage = (ImageView) view.findViewById(R.id.arrow_image);
                this.bellImage = (ImageView) view.findViewById(R.id.bellImagePanel);
			}
		}


        @Override
        public final void bindData(final Context context, Object data, int position, boolean selected,
                final BaseRecyclerViewAdapter.ViewHolder holder) {
            final OnlineTaxInquiryOutputMobileItem item = (OnlineTaxInquiryOutputMobileItem) data;

            if (viewType2 == singleSelectionViewType) {
                this.label1.setText(2131105370);
                this.subLabel1.setText(2131105371);
                this.label2.setText(2131105372);
                this.subLabel2.setText(2131105373);

                this.value1.setText(item.taxTypeAndName);
                this.subValue1.setText(item.periodStartAndEndDateNum);
                this.value2.setText(item.dueDateString);
                
                // The installment number is appended only when present, so an amount of "150.00"
                // with installment "2" reads "150.00 / 2". A null or empty installment leaves just
                // "150.00".
                if(item.installmentNum!=null && !item.installmentNum.equals(""))
                {
                	this.subValue2.setText(item.formattedTotalAmount +" / "+ item.installmentNum);
                }
                else
                {
                	this.subValue2.setText(item.formattedTotalAmount);
                }

                // Overdue debts show the bell and use a different amount colour. Both branches set
                // the colour because rows are recycled, and a previous item's colour would
                // otherwise remain.
                if (item.pastDueDate) {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.subValue2.setTextColor(-3407872);
                } else {
                    this.bellImage.setVisibility(View.INVISIBLE);
                    this.subValue2.setTextColor(-16777216);
                }
                
                // The listener is set anew on each bind, so it uses this binding's item. It opens
                // the online tax detail service with that item's inquiryItemString, casting the
                // clicked view's context to BaseActivity.
                this.detailImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(final View v) {

					    TaxOnlineDetailInput input = new TaxOnlineDetailInput();
						input.setOnlineTaxInquiryResultItemValue(item.inquiryItemString);
						new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) v.getContext())).launchServiceAndFinish(
								"cs//pymnt/tax/online/detail", input,
								(BaseOutputBean) null);
					}
				});

                // tickImagePanel is looked up again here, and the tick follows the item's
                // selectedItem flag.
                ImageView iv = (ImageView) this.itemView.findViewById(R.id.tickImagePanel);

                if (item.selectedItem) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            } else if (viewType2 == multipleSelectionViewType) {
            	this.label1.setText(2131105370);
                this.subLabel1.setText(2131105371);
                this.label2.setText(2131105372);
                this.subLabel2.setText(2131105373);

                this.value1.setText(item.taxTypeAndName);
                this.subValue1.setText(item.periodStartAndEndDateNum);
                this.value2.setText(item.dueDateString);
                
                if(item.installmentNum!=null && !item.installmentNum.equals(""))
                {
                	this.subValue2.setText(item.formattedTotalAmount +" / "+ item.installmentNum);
                }
                else
                {
                	this.subValue2.setText(item.formattedTotalAmount);
                }

                if (item.pastDueDate) {
                    this.bellImage.setVisibility(View.VISIBLE);
                    this.subValue2.setTextColor(-3407872);
                } else {
                    this.bellImage.setVisibility(View.INVISIBLE);
                    this.subValue2.setTextColor(-16777216);
                }

				// The check box is reset on every bind from the item flag, so a recycled row never
				// keeps the previous item's tick.
				if (item.selectedItem) {
					this.radioButton.setChecked(true);
				} else {
					this.radioButton.setChecked(false);
				}
				
				// Set on click listeners
				this.radioButton.setOnClickListener(new View.OnClickListener() 
				{	
					@Override
					public final void onClick(View v) 
					{
						holder.itemView.performClick();
					}
				});
				
				// Same detail launch as the single layout, started from the row detail view.
				this.rowDetailClick.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public final void onClick(View v) {
					    TaxOnlineDetailInput input = new TaxOnlineDetailInput();
						input.setOnlineTaxInquiryResultItemValue(item.inquiryItemString);
						new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) v.getContext())).launchServiceAndFinish(
								"cs//pymnt/tax/online/detail", input,
								(BaseOutputBean) null);
					}
				});
			}
        }
    }
}
