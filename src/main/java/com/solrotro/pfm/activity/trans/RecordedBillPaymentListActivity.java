/*
 * Shows the user's recorded bill payments in a searchable, sectioned list and opens a record's
 * contract details when a row is tapped. applySavedData takes the entry output and sets listArgs.
 * It builds either one flat, pageable section of recordedBills or, when that list is empty, one
 * section per firm group through showGroups. RecordedBillRowType supplies the row layout, the
 * holders and the text filter, and RecordViewHolder fills each row. Text typed in the firm search
 * view reaches onTextAfterChanged, which hands it to the adapter's filter. A row tap requests the
 * contract detail, stores the results in SessionStore and then navigates to the detail route.
 */
package com.solrotro.pfm.activity.trans;

import app.core.BillContractDetailService;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.payments.recordedbills.BillContractMenuMobileInput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileGroupOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileModelOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.recordedbills.BillContractDetailMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.SessionStore;
import app.core.SectionedAdapter;

public class RecordedBillPaymentListActivity extends SectionedSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Firm sections from an entry output. It is replaced only when an entry output has no further
     * flat pages and non-null groups, so otherwise it keeps the value from an earlier call.
     */
    private List<RecordedBillMobileGroupOutput> groups = null;
    /**
     * While this is null, createContentView resets selectedIndex to 0.
     */
    private RecordedBillMobileOutput selectedOutput = null;
    /**
     * Set by applySavedData. getContentConfig dereferences it, so that method throws
     * NullPointerException if it runs before an entry output has been applied.
     */
    private RecordedBillPaymentEntryMobileOutput entryOutput;

    /**
     * Only the first bean is read, and only when it is a RecordedBillPaymentEntryMobileOutput. Any
     * other type leaves the list untouched. Example: a container holding 3 bills with hasMore true
     * gives one section with those bills and its currentOffset, and groups keeps its previous
     * value. A null container or an empty bill list with groups present leads to showGroups.
     */
    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        if (baseOutputBean != null) {
            if (baseOutputBean instanceof RecordedBillPaymentEntryMobileOutput) {
                entryOutput = (RecordedBillPaymentEntryMobileOutput) baseOutputBean;

                ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<>();
                RecordedBillMobileModelOutput recordedBillMobileModelOutput = this.entryOutput.recordedBillContainer;
                List<RecordedBillMobileGroupOutput> modelGroups = this.entryOutput.recordGroups;
                // Firm groups are kept only when the flat list has no further pages
                if ((recordedBillMobileModelOutput == null || !recordedBillMobileModelOutput.hasMore) && modelGroups != null) {
                    this.groups = modelGroups;
                }
                RecordedBillPaymentListActivity.RecordedBillRowType rowType = new RecordedBillPaymentListActivity.RecordedBillRowType();

                if (recordedBillMobileModelOutput != null && recordedBillMobileModelOutput.recordedBills != null &&
                        recordedBillMobileModelOutput.recordedBills.size() > 0) {
                    // The flat section carries hasMore and currentOffset so the base list can
                    // page, and it passes an empty title.
                    models.add(new BaseRecyclerViewAdapter.ListContainerModel(
                            recordedBillMobileModelOutput.hasMore, recordedBillMobileModelOutput.currentOffset, recordedBillMobileModelOutput.recordedBills, "", null));
                    this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(rowType, models);
                } else {
                    // This falls back to groups, which may have been kept from an earlier call.
                    // When there are neither flat bills nor groups, this method does not reassign
                    // listArgs.
                    if (this.groups != null && this.groups != null && this.groups.size() > 0) {
                        this.showGroups(this.groups);
                    }
                }
            }
        }
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // Passes the entry output's hasNoAvailableRecord flag together with a text resource id,
        // the header icon and false.
        return new EmptyStateModel(entryOutput.hasNoAvailableRecord , 2131103065, R.drawable.header_one_btn_icon2, false);
    }

    @Override
    protected void onLayoutReady(Bundle resumeState) {
        super.onLayoutReady(resumeState);
        final BaseActivity.HeaderButton plusBtn = new BaseActivity.HeaderButton();
        // This tag string must match the one compared in onHeaderButtonClicked, or the button does
        // nothing.
        plusBtn.tag = "ADD";
        plusBtn.iconResId = R.drawable.ic_microform_button;
        headerButtons.put(plusBtn.tag, plusBtn);
    }

    @Override
    protected void onHeaderButtonClicked(String buttonTag) {
        if ("ADD".equals(buttonTag)) {
            // ADD opens the bill payment add-order entry route with no input bean.
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", (BaseOutputBean) null);
        } else if ("CLOSE".equals(buttonTag)) {
            // A close tap is ignored unless addCloseButton is set.
            if (addCloseButton) {
                closeTransaction();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, int visibleRowCount, int section) {
        // The base class handles the tap first. Taps whose stored selection is not a recorded bill
        // do nothing further here.
        super.onItemClick(view, position, visibleRowCount, section);

        // The type test reads the value in SessionStore, but the casts below read selectedObject, so
        // the two must hold the same record.
        if (SessionStore.get(CardSelectionKeys.SELECTED_ITEM) instanceof RecordedBillMobileOutput) {
            // selectedIndex takes the record's own index field, not the adapter position.
            selectedIndex = ((RecordedBillMobileOutput) selectedObject).index;
            final RecordedBillMobileOutput output = (RecordedBillMobileOutput) selectedObject;

            // launch details
            BillContractMenuMobileInput input = new BillContractMenuMobileInput();
            // Only itemValue is sent to identify the contract for the detail request.
            input.contractItemValue = output.itemValue;

            (new ServiceLauncher(new WeakReference<>(RecordedBillPaymentListActivity.this)))
                    .launch(input,
                            new BillContractDetailService(), new ServiceLauncher.SuccessCallback() {

                                // Only success is handled in this callback. The call passes null
                                // after it and asks for ErrorHandlingBehaviourDefault for
                                // failures.
                                @Override
                                public void onSuccess(BaseOutputBean response) {
                                    // This cast relies on BillContractDetailService
                                    // yielding a BillContractDetailMobileOutput.
                                    BillContractDetailMobileOutput detailOutput = (BillContractDetailMobileOutput) response;
                                    // All three values are stored before navigating so the details
                                    // screen can read them by these keys. The stored input is the
                                    // same request object that was sent.
                                    SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_DETAIL_KEY, detailOutput);
                                    SessionStore.put(RecordedBillPaymentListDetailsActivity.CONTRACT_SELECTED_KEY, input);
                                    SessionStore.put(RecordedBillPaymentListDetailsActivity.RECORDED_BILL_KEY, output);
                                    // Opens the recorded bill detail route with a null bean and
                                    // false.
                                    new AccountDetailNavigator(new WeakReference<>(RecordedBillPaymentListActivity.this))
                                            .launchServiceOrNavigate("cs//pymnt/recordedbilldetail", null, false);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public View createContentView() {
        if (selectedOutput == null) {
            selectedIndex = 0;
        }

        // Inflated without a parent, then handed to setupRecyclerView so the list lives inside
        // this layout.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firm_types, null);
        setupRecyclerView(rootView);

        SearchView firmSearchView = (SearchView) rootView.findViewById(R.id.firm_search_view);
        firmSearchView.searchEditText.setHint(R.string.common_phrase_firmFilterFirmName);
        // Registering this activity routes search text changes to onTextAfterChanged.
        firmSearchView.setiSearchViewListener(this);
        GBTextView noRecordTextView = (GBTextView) rootView.findViewById(R.id.noRecordTextView);
        // The no-record text starts hidden in every case.
        noRecordTextView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.background_mid_screen;
    }

    /**
     * Builds one unpaged section (false, offset "0") per group that has a non-empty recordList,
     * titled with firmName. Null or empty groups are skipped. Example: groups A with 2 records, B
     * empty and C with 1 record give two sections, A and C. listArgs ends up pointing at models2
     * holding every kept section.
     */
    private void showGroups(List<RecordedBillMobileGroupOutput> groups) {
        if (groups != null && groups.size() > 0) {
            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models2;
            models2 = new ArrayList<>();

            for (int i = 0; i < groups.size(); i++) {
                RecordedBillMobileGroupOutput group = groups.get(i);
                if (group != null && group.recordList != null && group.recordList.size() > 0) {
                    models2.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", group.recordList, group.firmName, null));
                }

                RecordedBillPaymentListActivity.RecordedBillRowType rowType = new RecordedBillPaymentListActivity.RecordedBillRowType();
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(rowType, models2);
            }

        }
    }

    /**
     * Row configuration shared by both list modes. Every view type uses one layout and a
     * RecordViewHolder.
     */
    public static final class RecordedBillRowType extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getViewTypeFor(int section, Object model) {
            // Defers to the base class, so view types come from the base delegate.
            return super.getViewTypeFor(section, model);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // The same layout is returned for every viewType.
            return R.layout.row_type_recorded_group_invoice;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int itemViewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            // itemViewType is passed through as the holder's last constructor argument.
            return new RecordedBillPaymentListActivity.RecordViewHolder(itemView, delegate, onItemClickListener, itemViewType);
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(R.string.common_phrase_close, R.drawable.header_one_btn_icon2, false);
        }

        @Override
        public EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(2131103067, R.drawable.header_one_btn_icon2, false);
        }

        @Override
        public BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel model, CharSequence filter) {
            if(filter != null && filter.toString().length() > 0) {
                String searchString = normalizeText(filter.toString());
                model.filteredList = new ArrayList<>();
                for (int i = 0; i < model.list.size(); i++) {
                    // The cast expects every list item to be a RecordedBillMobileOutput. Null
                    // entries are skipped.
                    RecordedBillMobileOutput output = (RecordedBillMobileOutput)model.list.get(i);
                    if(output != null) {
                        String nick = output.nickNameTxt;
                        String name = output.nameTxt;
                        String contID = output.contractId;

                        String normalizedName = normalizeText(name);
                        // A field that is null or blank after normalizing never matches, even an
                        // empty query.
                        if(normalizedName != null && !"".equals(normalizedName) && normalizedName.contains(searchString)) {
                            model.filteredList.add(model.list.get(i));
                        } else {
                            String normalizedNick = normalizeText(nick);
                            if(normalizedNick != null && !"".equals(normalizedNick) && normalizedNick.contains(searchString)) {
                                model.filteredList.add(model.list.get(i));
                            } else {
                                String normalizedContID = normalizeText(contID);
                                if(normalizedContID != null && !"".equals(normalizedContID) && normalizedContID.contains(searchString)) {
                                    model.filteredList.add(model.list.get(i));
                                }
                            }
                        }
                    }
                }
            }
            return model;
        }

        // Lower-cases and folds Turkish letters to ASCII for matching
        private static String normalizeText(String text) {
            // Null and empty input are returned unchanged, which is why callers check for null
            // afterwards.
            if(text == null || "".equals(text)) return text;
            // 'İ' is replaced before lower-casing because Locale.US lower-cases it to 'i' plus a
            // combining dot, which would not match 'i'. The other Turkish letters are folded after
            // lower-casing, which also covers their capitals. Trimming comes last. Example: "
            // İZMİR Şube " becomes "izmir sube".
            return text.replace('\u0130', 'i').toLowerCase(Locale.US).replace('\u00E7', 'c').replace('\u0131', 'i').replace('\u00FC', 'u').replace('\u011F', 'g').replace('\u00F6', 'o').replace('\u015F', 's').trim();
        }
    }

    @Override
    public int getBackgroundColor() {
        // A light grey background, with all three channels at 242.
        return Color.rgb(242, 242, 242);
    }

    /**
     * Holds one row's views, looked up once when the holder is created and filled on each bind.
     */
    public static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView recordNameTextView, amountTextView, contractIdTextView, typeTextView, lastPaymentDateTextView;
        ImageView selectionImageView;

        public RecordViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int layoutId) {
            super(itemView, delegate, onItemClickListener, layoutId);
            recordNameTextView = (TextView) itemView.findViewById(R.id.recordNameTextView);
            typeTextView = (TextView) itemView.findViewById(R.id.typeTextView);
            contractIdTextView = (TextView) itemView.findViewById(R.id.contractIdTextView);
            lastPaymentDateTextView = (TextView) itemView.findViewById(R.id.lastPaymentDateTextView);
            amountTextView = (TextView) itemView.findViewById(R.id.amountTextView);
            selectionImageView = (ImageView) itemView.findViewById(R.id.selectionImageView);
        }

        @Override
        public void bindData(Context context, Object itemData, int position, boolean isLastItem, BaseRecyclerViewAdapter.ViewHolder holder) {
            super.bindData(context, itemData, position, isLastItem, holder);

            RecordedBillMobileOutput item = (RecordedBillMobileOutput)itemData;

            selectionImageView.setVisibility(View.VISIBLE);
            // The selection icon is shown on every row, whatever the item.
            selectionImageView.setImageResource(R.drawable.ic_mw_select);

            String recordName = item.nickNameTxt;
            String type = item.paymentTypeText;
            String contractId = item.contractIdNotFormatted;
            String lastPaymentDate = item.billDate;
            BigDecimal amoount = item.billAmount;

            if(recordName != null && !"".equals(recordName.trim())) {
                recordNameTextView.setText(recordName.trim());
            } else {
                recordNameTextView.setText("-");
            }

            if(type != null && !"".equals(type.trim())) {
                typeTextView.setText(type.trim());
            } else {
                typeTextView.setText("-");
            }

            if(contractId != null && !"".equals(contractId.trim())) {
                contractIdTextView.setText(contractId.trim());
            } else {
                contractIdTextView.setText("-");
            }

            if(lastPaymentDate != null && !"".equals(lastPaymentDate.trim())) {
                lastPaymentDateTextView.setText(lastPaymentDate.trim());
            } else {
                lastPaymentDateTextView.setText("-");
            }

            // Only a strictly positive amount is shown. Zero, a negative value or null shows "-".
            // The pattern asks for digit grouping and exactly two decimals, so 1234.5 becomes
            // 1,234.50 where commas group digits.
            if(amoount != null && BigDecimal.ZERO.compareTo(amoount) < 0) {
                amountTextView.setText(NumberFormatter.format(amoount, "###,###,###,###,##0.00"));
            } else {
                amountTextView.setText("-");
            }
        }
    }

    /**
     * The empty callbacks here and below are required by the search listener and deliberately take
     * no action.
     */
    @Override public void onBackPressed2() {
    }

    @Override public void onTouched(View v, MotionEvent ev) {
    }

    @Override public void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextAfterChanged(Editable s) {
        // A null Editable is ignored.
        if (s != null) {
            String str = s.toString();
            // Filter only when cleared or longer than two characters
            if ((str.length() != 0) && (str.length() <= 2)) {
                return;
            } else {
                // The cast expects the recycler's adapter to be a SectionedAdapter. Filtering runs
                // only when its baseAdapter and filter both exist.
                SectionedAdapter adapter = (SectionedAdapter) recyclerView.getAdapter();
                if (adapter.baseAdapter != null && adapter.baseAdapter.getFilter() != null) {
                    adapter.baseAdapter.getFilter().filter(str);
                }
            }
        }
    }

    @Override public void onSearchCleared() {
    }

    @Override public void onSearchConfirmed() {
    }

}
