/*
 * Lets the user pick one recorded bill from a searchable list that is built either as a single
 * section from modelOutput or as one section per group titled with the firm name. The list data
 * and the current selection live in static fields, so they outlive any one instance until
 * clearCachedData resets them, and the static row holder reads selectedBill to mark the current
 * choice. applySavedData builds listArgs from the page parameters, and createContentView sets up
 * the recycler and the search box. Typing runs the adapter filter, which calls
 * RecordListAdapterConfig.filterModel. A tap stores the chosen bill in SessionStore under
 * "selected_bill_record", sets RESULT_OK and finishes.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillSelectionPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileGroupOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileModelOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.SectionedAdapter;
import app.core.SessionStore;

/**
 * RecordedBillPaymentRecordListActivity
 * Recorded bills firmlist activity
 */
public class RecordedBillPaymentRecordListActivity extends SectionedSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {
    
    /**
     * These fields are static so that the static nested view holder and other callers can reach
     * them; they keep their values between launches until clearCachedData runs.
     */
    public static RecordedBillMobileModelOutput modelOutput = null;
    public static List<RecordedBillMobileGroupOutput> groupOutputs = null;
    public static RecordedBillMobileOutput selectedBill = null;
    public static int selectionIndex = 0;
    
    /*==============================================================
    ==================== ACTIVITY LIFE CYCLE =======================
    ================================================================*/
    
    @Override
    public final void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
        
        // When no page parameters are given, the static fields and listArgs keep whatever values
        // they already had.
        RecordedBillSelectionPageInitializationParameters pageInitialData = (RecordedBillSelectionPageInitializationParameters) customArgs;
        
        /* check for page init params */
        if (pageInitialData != null) {
            modelOutput = pageInitialData.recordedBillMobileModelOutput;
            groupOutputs = pageInitialData.recordedBillMobileGroupModelOutput;
            selectedBill = pageInitialData.recordedBillMobileOutput;
            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> finalList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
            
            // A non-empty single model list takes priority; groups are shown only when that list
            // is null or empty. This section has an empty title and keeps the model's paging
            // values hasMore and currentOffset.
            if (modelOutput != null && null != modelOutput.recordedBills && modelOutput.recordedBills.size() > 0) {
                // we should show recorded group invoices for single item;
                finalList.add(new BaseRecyclerViewAdapter.ListContainerModel(modelOutput.hasMore, modelOutput.currentOffset, modelOutput.recordedBills, "", null));
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListAdapterConfig(), finalList);
                
            } else if (groupOutputs != null && groupOutputs.size() > 0) {
                showGroups(groupOutputs);
            }
        }
    }
    
    @Override
    public final void onBundleReady(Bundle customArgs) {
        needChangeKey = true;
    }
    
    @Override
    public final View createContentView() {
        
        // With no bill selected, the selection index starts over at zero.
        if (selectedBill == null) {
            selectionIndex = 0;
        }
        
        // The root view must be inflated before setupRecyclerView, which receives it and finds the
        // list inside it.
        rootView = (ViewGroup) (getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firm_types, null));
        setupRecyclerView(rootView);
        
        // search view
        final SearchView searchView = (SearchView) rootView.findViewById(R.id.firm_search_view);
        // The hint comes from a string resource, and this activity receives the search callbacks
        // as a SearchViewKeyboardListener.
        searchView.searchEditText.setHint(2131104731);
        searchView.setiSearchViewListener(this);
        // The no-result label starts hidden whenever the view is created.
        GBTextView noResultTextView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);
        noResultTextView.setVisibility(View.GONE);
        
        return rootView;
    }
    
    @Override
    public final void onItemClick(View view, final int position, int groupPosition, int childPosition) {
        
        // The superclass handles the click first, and the tapped element is then read back from
        // SessionStore under CardSelectionKeys.SELECTED_ITEM. Two shapes are accepted: a bill
        // itself or a BillHolder that wraps one. Any other element leaves the activity open
        // without setting a result.
        super.onItemClick(view, position, groupPosition, childPosition);
        
        Object element = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        
        if (element instanceof RecordedBillMobileOutput) {
            RecordedBillMobileOutput item = (RecordedBillMobileOutput) element;
            SessionStore.put("selected_bill_record", item);
            setResult(RESULT_OK);
            finish();
            // The return stops the holder check below from also running once a plain bill has been
            // handled.
            return;
        }
        if (element instanceof BillHolder) {
            BillHolder item = (BillHolder) element;
            SessionStore.put("selected_bill_record", item.bill);
            setResult(RESULT_OK);
            finish();
        }
    }
    
    @Override
    public final void onBackPressed2() {
    }
    
    @Override
    public final void onTouched(View touchedView, MotionEvent motionEvent) {
        // not used
    }
    
    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
        // not used
    }
    
    @Override
    public final void onTextAfterChanged(Editable s) {
        
        // do filtering
        if (s != null) {
            String value = s.toString();
            // Filtering runs only for an empty query or one of at least three characters. For
            // example, "ab" changes nothing, "abc" filters, and clearing the box passes the empty
            // string through.
            if (value.length() == 0 || value.length() > 2) {
                // The cast assumes the recycler's adapter is a SectionedAdapter; a missing base
                // adapter or filter skips filtering.
                if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter != null && ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter() != null) {
                    ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter().filter(value);
                }
            }
        }
    }
    
    @Override
    public final void onSearchConfirmed() {
        // not used
    }
    
    @Override
    public final void onSearchCleared() {
        // not used
    }
    
    /**
     * Because the fields are static, this must be called to drop the previous list and selection;
     * otherwise the next launch starts with them.
     */
    public static void clearCachedData() {
        selectedBill = null;
        groupOutputs = null;
        modelOutput = null;
        selectionIndex = 0;
    }
    
    private void showGroups(List<RecordedBillMobileGroupOutput> groups) {
        
        // Groups that are null or have a null or empty recordList are skipped. Each kept group
        // becomes a section titled with its firmName, with paging disabled and offset "0".
        // listArgs always wraps the same finalList, so it ends up holding every kept section.
        if (groups != null && groups.size() > 0) {
            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> finalList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
            //present groups
            for (int i = 0; i < groups.size(); i++) {
                RecordedBillMobileGroupOutput recordedBillMobileGroupOutput = groups.get(i);
                if (recordedBillMobileGroupOutput != null && recordedBillMobileGroupOutput.recordList != null && recordedBillMobileGroupOutput.recordList.size() > 0) {
                    finalList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", recordedBillMobileGroupOutput.recordList, recordedBillMobileGroupOutput.firmName, null));
                }
                listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListAdapterConfig(), finalList);
            }
        }
    }
    
    /**
     * Supplies the adapter with one row layout for all items, the holder for each row, the two
     * empty-state specs and the text filter.
     */
    public static final class RecordListAdapterConfig extends BaseRecyclerViewAdapter.AdapterDelegate {
        
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemLayout, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int viewType,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            return new RecordRowViewHolder(itemLayout, adapterDelegate, itemClickListener, viewType);
        }
        
        @Override
        public final int getViewTypeFor(int position, Object itemModel) {
            return super.getViewTypeFor(position, itemModel);
        }
        
        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            // Both empty-state specs use the same image resource and differ only in their text
            // resource.
            return new EmptyStateModel(2131103060, 2130838232, false);
        }
        
        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(2131103067, 2130838232, false);
        }
        
        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_recorded_group_invoice;
        }
        
        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel containerModelAtHand, CharSequence specArgs) {
            
            // filteredList is replaced on every call, so results never carry over from an earlier
            // query; a null or empty query leaves it empty.
            containerModelAtHand.filteredList = new ArrayList<>();
            
            if (specArgs != null && specArgs.toString().length() > 0) {
                // The query and each field go through the same normalization, so case and the
                // listed accented letters do not affect matching. For example, the query "GUL"
                // becomes "gul", and a name "Gül" also becomes "gul", which matches.
                String filterQuery = normalizeText(specArgs.toString());
                for (int i = 0; i < containerModelAtHand.list.size(); i++) {
                    // The cast requires every element of the container list to be a
                    // RecordedBillMobileOutput; null elements are skipped.
                    RecordedBillMobileOutput item = (RecordedBillMobileOutput) containerModelAtHand.list.get(i);
                    if (item != null) {
                        String name = item.nameTxt;
                        String nickName = item.nickNameTxt;
                        String contractId = item.contractId;
                        
                        name = normalizeText(name);
                        // Fields are checked in order: name, then nickname, then contract id. The
                        // continue after a match adds each item to the filtered list at most once.
                        if (name != null && !"".equals(name) && name.contains(filterQuery)) {
                            containerModelAtHand.filteredList.add(item);
                            continue;
                        }
                        
                        nickName = normalizeText(nickName);
                        if (nickName != null && !"".equals(nickName) && nickName.contains(filterQuery)) {
                            containerModelAtHand.filteredList.add(item);
                            continue;
                        }
                        
                        contractId = normalizeText(contractId);
                        if (contractId != null && !"".equals(contractId) && contractId.contains(filterQuery)) {
                            containerModelAtHand.filteredList.add(item);
                        }
                        
                    }
                }
                
            }
            return containerModelAtHand;
        }
        
        private static String normalizeText(String input) {
            
            // Null and empty input are returned unchanged, which is why the callers test for null
            // and "" after normalizing.
            if (input == null || "".equals(input)) {
                return input;
            }
            
            return input.replace('\u0130', 'i') // İ
                    .toLowerCase(Locale.US) // locale-independent lowercasing
                    .replace('\u00E7', 'c') // ç
                    .replace('\u0131', 'i') // ı
                    .replace('\u00FC', 'u') // ü
                    .replace('\u011F', 'g') // ğ
                    .replace('\u00F6', 'o') // ö
                    .replace('\u015F', 's') // ş
                    .trim();
        }
    }
    
    /*=================================================================================
    ================================= BILL HOLDER OBJECT  ==========================
    =================================================================================*/
    
    private class BillHolderBase {
        /**
         * A BillHolder wraps a bill in this field, and onItemClick unwraps it when storing the
         * selection.
         */
        protected RecordedBillMobileOutput bill;
    }
    
    private final class BillHolder extends BillHolderBase {
    }
    
    /**
     * Looks up all row views once in the constructor, so bindData only sets their content.
     */
    public static final class RecordRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        
        TextView nameView;
        TextView typeView;
        TextView contractIdView;
        TextView dateView;
        TextView amountView;
        ImageView selectionImage;
        TextView sectionTitleView;
        
        public RecordRowViewHolder(View itemLayout, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener, int viewType) {
            super(itemLayout, adapterDelegate, itemClickListener, viewType);
            nameView = (TextView) itemLayout.findViewById(R.id.recordNameTextView);
            typeView = (TextView) itemLayout.findViewById(R.id.typeTextView);
            contractIdView = (TextView) itemLayout.findViewById(R.id.contractIdTextView);
            dateView = (TextView) itemLayout.findViewById(R.id.lastPaymentDateTextView);
            amountView = (TextView) itemLayout.findViewById(R.id.amountTextView);
            selectionImage = (ImageView) itemLayout.findViewById(R.id.selectionImageView);
            sectionTitleView = (TextView) itemLayout.findViewById(R.id.sectionTitleTextView);
            
        }
        
        @Override
        public final void bindData(Context context, Object dataModelAtHand, int position, boolean filtered, BaseRecyclerViewAdapter.ViewHolder cachedHolder) {
            super.bindData(context, dataModelAtHand, position, filtered, cachedHolder);
            
            RecordedBillMobileOutput dataModel = (RecordedBillMobileOutput) dataModelAtHand;
            // The check image is shown when the row's itemValue equals that of the static
            // selectedBill. INVISIBLE keeps the image's space, so rows line up whether or not they
            // are selected.
            if (selectedBill != null && selectedBill.itemValue.equals(dataModel.itemValue)) {
                selectionImage.setVisibility(View.VISIBLE);
            } else selectionImage.setVisibility(View.INVISIBLE);
            
            // The row shows nickNameTxt and contractIdNotFormatted, while filterModel matches
            // against nameTxt, nickNameTxt and contractId.
            String name = dataModel.nickNameTxt;
            String type = dataModel.paymentTypeText;
            String contractId = dataModel.contractIdNotFormatted;
            String date = dataModel.billDate;
            BigDecimal amount = dataModel.billAmount;
            
            // Each text value is trimmed before display, and a null or blank value shows "-".
            if (name != null && !"".equals(name.trim())) {
                nameView.setText(name.trim());
            } else nameView.setText("-");
            
            if (type != null && !"".equals(type.trim())) {
                typeView.setText(type.trim());
            } else typeView.setText("-");
            
            if (contractId != null && !"".equals(contractId.trim())) {
                contractIdView.setText(contractId.trim());
            } else {
                contractIdView.setText("-");
            }
            
            if (date != null && !"".equals(date.trim())) {
                dateView.setText(date.trim());
            } else {
                dateView.setText("-");
            }
            
            // The amount is shown only when it is strictly greater than zero; zero, negative or
            // null amounts show "-". The pattern asks for grouped thousands and exactly two
            // decimal places.
            if (amount != null && BigDecimal.ZERO.compareTo(amount) < 0) {
                amountView.setText(NumberFormatter.format(amount, "###,###,###,###,##0.00"));
            } else amountView.setText("-");
        }
    }
}
