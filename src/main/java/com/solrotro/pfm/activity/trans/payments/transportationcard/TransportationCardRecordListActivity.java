/*
 * Shows the user's saved transportation card records in a searchable, pageable list, either for
 * browsing or for picking one record to top up. applySavedData picks the mode from whether page
 * initialization parameters were passed. It stores the mode and the preselected record in static
 * fields that the row view holders read, and also in instance fields that onResume writes back. It
 * then hands the first page and a RecordListCallbacks to the base list activity. The callbacks
 * build paging requests from an offset, append each returned page, filter rows locally and bind
 * each row. A row tap either fetches payment info and finishes with RESULT_OK, or opens the record
 * detail page, fetching standing-order detail first when the record has one.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.TransportationCardRecordSelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.RecordedTransportationCardEntryMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardRecordListPagingMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardStandingOrderDetailMobileInput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordContainerMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionStore;
import app.core.TransportationCardTopupEntryPaymentInfoRequest;
import common.ResponseBeanHandler;
import common.TextNormalizer;
import core.NavigationTarget;
import shared.ScreenSecurityHelper;

/**
 * The activity of Transportation Card Record List page.
 */
public class TransportationCardRecordListActivity extends RecyclerViewListActivity implements
        SearchEditText.SearchViewKeyboardListener {

    /**
     * Set in applySavedData and read by getContentConfig, so applySavedData must run before the
     * empty-state configuration is requested.
     */
    TransportationCardRecordContainerMobileOutput recordContainer;
    /**
     * Static so the static nested RecordViewHolder can read it. initPage sets it again on every
     * page load, and onResume puts back this instance's value when the page returns to the front.
     */
    private static boolean isSelectionMode;
    /**
     * Per-instance copy of the selection mode, which onResume writes back into the static field.
     */
    private boolean pageSelectionMode;
    /**
     * Per-instance copy of the preselected record, which onResume writes back into selectedRecord.
     */
    private TransportationCardRecordMobileOutput pageSelectedRecord;
    /**
     * Static so RecordViewHolder can read it. When it is non-null, the row whose itemValue equals
     * its itemValue shows the selection mark.
     */
    static TransportationCardRecordMobileOutput selectedRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the screen guard on for this activity's whole lifetime. onDestroy turns it off
        // again with the same helper.
        ScreenSecurityHelper.Guard.write(this, true);
    }

    @Override
    public final void applySavedData(final BaseOutputBean result, BaseOutputBean pageInitParams) {
        // The cast is unchecked. The value is replaced below when initialization parameters are
        // supplied.
        recordContainer = (TransportationCardRecordContainerMobileOutput) result;

        TransportationCardRecordSelectionPageInitializationParameters initParams =
                (TransportationCardRecordSelectionPageInitializationParameters) pageInitParams;

        // Initialization parameters are present only when the page was opened to pick a record. In
        // that case they also supply the record container and the record to pre-mark.
        if (initParams != null) {
            recordContainer = initParams.recordContainer;
            selectedRecord = initParams.recordOutput;
            isSelectionMode = true;
        } else {
            isSelectionMode = false;
            selectedRecord = null;
        }
        // Both static values are copied into this instance so onResume can put them back if
        // another instance of this activity overwrites them.
        pageSelectionMode = isSelectionMode;
        pageSelectedRecord = selectedRecord;

        // The first page from the container seeds the adapter model. Later pages are merged into
        // it by mapModel, using its hasMore and currentOffset.
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel =
                new BaseRecyclerViewAdapter.ListContainerModel(recordContainer.hasMore,
                        recordContainer.currentOffset, recordContainer.recordList, "");

        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordListCallbacks(), listContainerModel);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Whether this empty state applies is decided by the container's hasNoAvailableRecord
        // flag.
        final EmptyStateModel noInternetDataParams = new EmptyStateModel(recordContainer.hasNoAvailableRecord,
                R.string.no_record_exists_msg_with_plus, R.drawable.no_data_accounts, false);
        // The button on the empty state is handled by getNoDataClickListener.
        noInternetDataParams.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
        return noInternetDataParams;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        {
            // Create header button and fill the arrays
            final BaseActivity.HeaderButton headerBtn = new BaseActivity.HeaderButton();
            // This tag must match the literal used in getNoDataClickListener and
            // onHeaderButtonClicked, or clicks on the button will not be routed.
            final String headerBtnTag = "TRANSPORTATION_CARD_HEADER_BUTTON_TAG";
            headerBtn.tag = headerBtnTag;
            headerBtn.iconResId = R.drawable.ic_header_add;

            // The button is registered under its tag, which is the key that getNoDataClickListener
            // later uses to look up the menu item.
            headerButtons.put(headerBtnTag, headerBtn);
        }
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        final TransportationCardRecordListActivity screen = this;
        return new View.OnClickListener() {
            public final void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Goes through the options-menu path using the header button's item, so the
                // empty-state button behaves like a tap on the header add button.
                screen.onOptionsItemSelected(screen.findMenuItemByKey("TRANSPORTATION_CARD_HEADER_BUTTON_TAG"));
            }
        };
    }

    @Override
    protected final void onHeaderButtonClicked(final String tag) {
        super.onHeaderButtonClicked(tag);

        // Only this tag is handled here. Every other tag is left to the superclass, which has
        // already been called.
        if ("TRANSPORTATION_CARD_HEADER_BUTTON_TAG".equals(tag))
        {
            final AccountDetailNavigator serviceNavigator = new AccountDetailNavigator(new WeakReference<>(this));
            // Starts the flow for adding a new transportation card.
            serviceNavigator.launchServiceOrNavigate("cs//pymnt/transportationcard/addnewcard/entry", null, true);
        }
    }

    @Override
    public final View createContentView() {
        // Inflate the layout for activity
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_record_list, null);

        // Initialize the base components of the page
        this.initViews(rootView);

        // The search view reports text changes to this activity, which ends up in
        // onTextAfterChanged.
        final SearchView searchEditTextLayout =
                (SearchView) rootView.findViewById(R.id.firm_search_view);
        searchEditTextLayout.searchEditText.setHint(R.string.recorded_bill_payment_search_input_hint);
        searchEditTextLayout.setiSearchViewListener(this);
        return rootView;
    }

    /**
     * Handles a click on a record row.
     * <nl>
     * In selection mode the chosen record and its payment info are returned to the caller,
     * otherwise the record detail page is opened.
     */
    @Override
    public final void onItemClick(final View inflatedRowView, final int position, final int sectionIndex,
                                    final int childPosition) {
        super.onItemClick(inflatedRowView, position, sectionIndex, childPosition);

        // The tapped record is read from SessionStore under the selected-item key rather than
        // looked up by position.
        final Object pendingItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

        // instanceof is false for null, so a missing entry or one of another type makes the tap do
        // nothing.
        if (pendingItem != null && pendingItem instanceof TransportationCardRecordMobileOutput) {
            final TransportationCardRecordMobileOutput record = (TransportationCardRecordMobileOutput)pendingItem;

            // This static flag reflects this instance's mode because onResume restores it whenever
            // the page returns to the front.
            if (isSelectionMode) {
                RecordedTransportationCardEntryMobileInput recordedTransportationCardEntryMobileInput =
                        new RecordedTransportationCardEntryMobileInput();
                recordedTransportationCardEntryMobileInput.recordedCard = record.itemValue;
                AccountDetailNavigator serviceNavigator =
                        new AccountDetailNavigator(new WeakReference<>(this));

                // Only a success callback is given, with the default error handling. On failure
                // the page stays open and no result is set.
                serviceNavigator.launch(recordedTransportationCardEntryMobileInput, new TransportationCardTopupEntryPaymentInfoRequest(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                // The record and payment info go back to the caller through
                                // SessionStore under these keys, not through the result intent.
                                // The caller reads them after it receives RESULT_OK.
                                SessionStore.put("selected_card_record", record);
                                SessionStore.put("payment_info_output", result);
                                TransportationCardRecordListActivity.this.setResult(Activity.RESULT_OK);
                                TransportationCardRecordListActivity.this.finish();
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else if (record.hasStandingOrder) {
                TransportationCardStandingOrderDetailMobileInput input =
                        new TransportationCardStandingOrderDetailMobileInput();
                input.recordItemValue = record.itemValue;
                AccountDetailNavigator serviceNavigator =
                        new AccountDetailNavigator(new WeakReference<>(this));

                serviceNavigator.launch(input, new ResponseBeanHandler(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean result) {
                        // A new navigator is built from the outer activity because this callback
                        // runs after the request completes.
                        AccountDetailNavigator serviceNavigator =
                                new AccountDetailNavigator(new WeakReference<>(TransportationCardRecordListActivity.this));
                        serviceNavigator.navigateToPage("cs//pymnt/transportationcard/recorddetail", record, result, NavigationTarget.findRequestCode("cs//pymnt/transportationcard/recorddetail"));
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                final AccountDetailNavigator serviceNavigator = new AccountDetailNavigator(new WeakReference<>(this));
                serviceNavigator.navigateToPage("cs//pymnt/transportationcard/recorddetail", record, null, NavigationTarget.findRequestCode("cs//pymnt/transportationcard/recorddetail"));
            }
        }
    }

    @Override
    public final void onTextAfterChanged(final Editable editable) {
        if (editable != null) {
            final String constraint = editable.toString();
            // True for empty text or for three or more characters. For example, "" filters, "ab"
            // does not, and "abc" filters, so one or two typed characters leave the current list
            // untouched.
            final boolean isSearchTextEmpty = editable.toString().length() == 0 || editable.toString().length() > 2;
            // The adapter and its filter are both checked, because filtering is skipped when
            // either one is null.
            if (isSearchTextEmpty && recyclerView.getAdapter() != null
                    && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null) {
                ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(constraint);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes any change another instance made to the static selection state while this page
        // was in the background.
        isSelectionMode = pageSelectionMode;
        selectedRecord = pageSelectedRecord;
    }

    @Override
    public void onDestroy() {
        // The guard is switched off before the superclass tears the activity down.
        ScreenSecurityHelper.Guard.write(this, false);
        super.onDestroy();
    }



    /**
     * Required by the search listener interface. This page reacts only to onTextAfterChanged.
     */
    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int i, int i2, int i3) { }

    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onSearchCleared() { }

    @Override
    public final void onBackPressed2() { }

    @Override
    public final void onTouched(View inflatedRowView, MotionEvent motionEvent) {}


    /**
     * Class definition for callbacks to be passed to the RecyclerView's Adapter.
     *
     */
    static final class RecordListCallbacks extends BaseRecyclerViewAdapter.AdapterDelegate {
        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            // Layout shown when the list has no records at all.
            return new EmptyStateModel(R.string.no_record_exists_msg, R.drawable.no_data_accounts, false);
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Layout shown when a search filter leaves no matching rows.
            return new EmptyStateModel(R.string.no_search_result, R.drawable.no_data_accounts, false);
        }

        @Override
        public final int getItemLayoutId(final int row_track) {
            // Every row uses the same layout, whatever row_track is.
            return R.layout.row_type_transportation_card_record_list_item;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(
                final View inflatedRowView, final BaseRecyclerViewAdapter.AdapterDelegate adapter,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new RecordViewHolder(inflatedRowView, adapter, listener);
        }

        @Override
        public final BaseGsonInput buildRequest(final String offset, final String searchValue) {
            // Only the offset is sent and searchValue is ignored, because searching is done
            // locally by filterModel.
            final TransportationCardRecordListPagingMobileInput input = new TransportationCardRecordListPagingMobileInput();
            input.currentOffset = offset;
            return input;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(
                final BaseOutputBean result, BaseRecyclerViewAdapter.ListContainerModel listContainer) {
            // A null result, or a result of another type, leaves the model unchanged, and the same
            // object is returned either way.
            if (result != null && result instanceof TransportationCardRecordContainerMobileOutput) {
                final TransportationCardRecordContainerMobileOutput containerResult = (TransportationCardRecordContainerMobileOutput) result;
                listContainer.hasMore = containerResult.hasMore;
                listContainer.currentOffset = containerResult.currentOffset;

                if (containerResult.recordList != null && containerResult.recordList.size() > 0) {
                    // Records are appended, so the list grows page by page. filteredList is not
                    // rebuilt here.
                    listContainer.list.addAll(containerResult.recordList);
                }
            }
            return listContainer;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel list, CharSequence constraint) {
            // A fresh filteredList is built on every call, so records that matched earlier
            // constraints never carry over.
            list.filteredList = new ArrayList();

            // The constraint goes through the same normalizer as each field, so the comparison
            // works on the same normalized form on both sides.
            final String match = TextNormalizer.normalize(constraint.toString());
            for (int i = 0; i < list.list.size(); ++i) {
                // Null entries are skipped. Each record is then tested on its name, then its firm
                // name, then its card number.
                final TransportationCardRecordMobileOutput record = (TransportationCardRecordMobileOutput)list.list.get(i);

                if (record != null) {
                    final String cardName = record.recordName;
                    final String firmName = record.firmName;
                    final String cardNo = record.cardNumber;

                    final String normalizedCardName = TextNormalizer.normalize(cardName);
                    // A field that normalizes to null or empty never matches. The continue adds a
                    // record at most once; for example, a record whose name and firm both contain
                    // the text appears one time.
                    if (normalizedCardName != null && !"".equals(normalizedCardName) && normalizedCardName.contains(match)) {
                        list.filteredList.add(record);
                        continue;
                    }

                    final String normalizedFirmName = TextNormalizer.normalize(firmName);
                    // Checked only when the record name did not match.
                    if (normalizedFirmName != null && !"".equals(normalizedFirmName) && normalizedFirmName.contains(match)) {
                        list.filteredList.add(record);
                        continue;
                    }

                    final String normalizedCardNo = TextNormalizer.normalize(cardNo);
                    // The last check, so no continue is needed after it.
                    if (normalizedCardNo != null && !"".equals(normalizedCardNo) && normalizedCardNo.contains(match)) {
                        list.filteredList.add(record);
                    }
                }
            }

            return list;
        }

        /**
         * Class definition for basic elements of a RecyclerView Adapter.
         *
         */
        static final class RecordViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

            TextView recordNameView;
            TextView firmNameView;
            TextView cardNumberView;
            TextView standingOrderView;
            ImageView arrowView;

            ImageView selectionView;

            private RecordViewHolder(final View inflatedRowView, final BaseRecyclerViewAdapter.AdapterDelegate callbacks,
                                     final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
                super(inflatedRowView, callbacks, listener);
                // Each view is looked up once per holder and reused for every record bound to this
                // row.
                recordNameView = (TextView) AppConnectInternal.findViewById(inflatedRowView, R.id.recordNameTextView);
                firmNameView = (TextView) AppConnectInternal.findViewById(inflatedRowView, R.id.cityCardValueLabel);
                cardNumberView = (TextView) AppConnectInternal.findViewById(inflatedRowView, R.id.cardNumberValueLabel);
                standingOrderView = (TextView) AppConnectInternal.findViewById(inflatedRowView, R.id.standingOrderValueLabel);
                arrowView = (ImageView) AppConnectInternal.findViewById(inflatedRowView, R.id.arrowImageView);
                selectionView = (ImageView) AppConnectInternal.findViewById(inflatedRowView, R.id.selectionImageView);
            }

            @Override
            public final void bindData(final Context context, final Object value, final int position, final boolean isLast, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                final TransportationCardRecordMobileOutput record = (TransportationCardRecordMobileOutput)value;
                // The cast assumes the adapter holds only record objects, as mapModel and the
                // initial container supply.
                recordNameView.setText(record.recordName);
                firmNameView.setText(record.firmName);
                cardNumberView.setText(record.cardNumber);

                // Shows whether the record has a standing order; onItemClick uses the same flag to
                // decide whether to fetch its detail.
                if (record.hasStandingOrder) {
                    standingOrderView.setText(context.getString(R.string.transportation_card_existing_standing_order_label));
                } else {
                    standingOrderView.setText(context.getString(R.string.transportation_card_standing_order_not_existing_label));
                }

                // The arrow that hints at opening a detail page is hidden while picking a record.
                if (isSelectionMode) {
                    arrowView.setVisibility(View.GONE);
                } else {
                    arrowView.setVisibility(View.VISIBLE);
                }

                // Compared by itemValue, so a record equal in value matches even when it is a
                // different object.
                if (selectedRecord != null && selectedRecord.itemValue.equals(record.itemValue)) {
                    selectionView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked
                    // rows keep the same layout.
                    selectionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
