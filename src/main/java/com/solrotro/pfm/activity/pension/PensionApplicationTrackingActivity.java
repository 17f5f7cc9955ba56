/*
 * Shows a pension customer's bank-change and promotion application tracking records in one
 * RecyclerView, using the output saved by applySavedData. createContentView chooses a list mode
 * from which of the two lists have entries and builds a TrackingListAdapter for that mode. It also
 * calls the promotion-cancel service to decide whether the cancel link under the list stays
 * visible. The adapter merges the chosen lists into one item list, and bindRow fills the shared
 * row layout from each item's class and payment status code. Back, the empty-state button and the
 * cancel link each leave through AccountDetailNavigator with a fixed service path.
 */
package com.solrotro.pfm.activity.pension;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.PensionApplicationTrackingPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.pension.data.output.PensionPromotionCancelMobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionBankChangeTrackingItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionPromotionTrackingItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionSalaryTrackingMobileOutput;
import com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.PensionPromotionCancelService;
import app.core.SessionManager;
import common.LinkClickEvent;
import common.LinkTextFormatter;

/**
 * Implements LinkClickEvent.Listener so that taps on links in the formatted cancel-navigation text
 * arrive in onLinkClicked.
 */
public class PensionApplicationTrackingActivity extends BaseTransactionEntryActivity implements LinkClickEvent.Listener {
    public ViewGroup contentView;
    private RecyclerView recyclerView;
    /**
     * Tracking output set by applySavedData; createContentView and getContentConfig both check it
     * for null before reading its lists.
     */
    private PensionSalaryTrackingMobileOutput pensionOutput;
    /**
     * Stays null unless applySavedData receives a non-null page output; onBackPressed checks it
     * for null before reading isFromOkPage.
     */
    private PensionApplicationTrackingPageOutput pageOutput;
    GBTextView navigationTextView;
    /**
     * List mode chosen on the first createContentView call and kept, so later calls reuse it
     * instead of counting the lists again.
     */
    private SelectionViewType selectionViewType;

    /**
     * The base output is cast without a check, so it must be a PensionSalaryTrackingMobileOutput
     * or null. A null page output leaves any earlier pageOutput in place.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutput, BaseOutputBean pageOutput) {
        super.applySavedData(baseOutput, pageOutput);
        this.pensionOutput = (PensionSalaryTrackingMobileOutput) baseOutput;
        if (pageOutput != null) {
            this.pageOutput = (PensionApplicationTrackingPageOutput) pageOutput;
        }
    }

    @Override
    public final View createContentView() {
        LayoutInflater li = LayoutInflater.from(this);
        TrackingListAdapter listAdapter = null;
        contentView = (ViewGroup) li.inflate(R.layout.pension_application_tracking, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Trace: bank-change 2 and promotion 3 gives SECTION_LIST; bank-change 2 and promotion 0
        // gives BANK_CHANGE_LIST; bank-change 0 gives PROMOTION_LIST whatever the promotion count.
        // With both lists empty, the adapter is therefore built over an empty list and
        // getContentConfig reports showNoData.
        if (selectionViewType == null) {
            int bankChangeListSize = 0;
            int promotionListSize = 0;
            if (pensionOutput != null && pensionOutput.bnkChgTrackingList != null) {
                bankChangeListSize = pensionOutput.bnkChgTrackingList.size();
            }
            if (pensionOutput != null && pensionOutput.promTrackingList != null) {
                promotionListSize = pensionOutput.promTrackingList.size();
            }
            if (bankChangeListSize > 0 && promotionListSize > 0) {
                selectionViewType = SelectionViewType.SECTION_LIST;
            } else if (bankChangeListSize == 0) {
                selectionViewType = SelectionViewType.PROMOTION_LIST;
            } else if (promotionListSize == 0) {
                selectionViewType = SelectionViewType.BANK_CHANGE_LIST;
            } else {
                selectionViewType = SelectionViewType.NO_DATA;
            }
        }
        // Maps the mode onto the adapter's ListType; for NO_DATA no adapter is built and
        // setAdapter receives null.
        if (selectionViewType == SelectionViewType.SECTION_LIST) {
            listAdapter = new TrackingListAdapter(pensionOutput, ListType.BANK_CHANGE_AND_PROMOTION_LIST);
        } else if (selectionViewType == SelectionViewType.BANK_CHANGE_LIST) {
            listAdapter = new TrackingListAdapter(pensionOutput, ListType.BANK_CHANGE_LIST);
        } else if (selectionViewType == SelectionViewType.PROMOTION_LIST) {
            listAdapter = new TrackingListAdapter(pensionOutput, ListType.PROMOTION_LIST);
        }
        recyclerView.setAdapter(listAdapter);
        navigationTextView = contentView.findViewById(R.id.promotionCancelNavigationTextview);
        // This activity is passed as the link listener, which is how taps on the link inside the
        // string resource reach onLinkClicked. LinkMovementMethod makes those spans clickable, and
        // red is the highlight shown while a span is pressed.
        SpannableString navigationText = LinkTextFormatter.format(this, getResources().getString(R.string.pension_promotion_cancel_navigation_text), this);
        navigationTextView.setText(navigationText);
        navigationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        navigationTextView.setHighlightColor(Color.RED);
        // The link starts out visible and the service is called right away. Only the success
        // callback below ever hides it, so no other outcome in this code hides it.
        ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        serviceLauncher.launch(null, new PensionPromotionCancelService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // Hide the cancel link when cancellation is off or nothing can be cancelled
                PensionPromotionCancelMobileOutput pensionPromotionCancelMobileOutput = (PensionPromotionCancelMobileOutput) baseOutputBean;
                // Conditions are checked left to right, so the list getter is never called on a
                // null response. Visibility is never set back to VISIBLE here.
                if (!SessionManager.getInstance().currentUserInfo.pensionCancelActive || pensionPromotionCancelMobileOutput == null || pensionPromotionCancelMobileOutput.getSalaryCustomerRetiringCancelablePromotionList() == null || pensionPromotionCancelMobileOutput.getSalaryCustomerRetiringCancelablePromotionList().isEmpty()) {
                    navigationTextView.setVisibility(View.GONE);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        // Returned before the service responds; the callback changes navigationTextView
        // afterwards.
        return contentView;
    }

    @Override
    public void onBackPressed() {
        // Only when pageOutput.isFromOkPage is true does Back open the pension imaged-hub list
        // instead of the default back action. CLEAR_TOP with SINGLE_TOP is the Android combination
        // that reuses an existing instance of the target in the task and removes the activities
        // above it, and launchServiceAndFinish also finishes this one.
        if (pageOutput != null && pageOutput.isFromOkPage) {
            ImagedHubListMobileInput getImagedHubListInput = new ImagedHubListMobileInput();
            getImagedHubListInput.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_PENSION.getValue());
            AccountDetailNavigator service = new AccountDetailNavigator(new WeakReference<>(this));
            service.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            service.launchServiceAndFinish("cs//imagedhub/pension", getImagedHubListInput, (BaseOutputBean) null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Parsed as null || (bank empty && promotion empty) because && binds tighter than ||, and
        // a null list counts as empty. Example: a null bank list with one promotion item gives
        // false.
        boolean showNoData = pensionOutput == null || (pensionOutput.bnkChgTrackingList == null || pensionOutput.bnkChgTrackingList.size() == 0) && (pensionOutput.promTrackingList == null || pensionOutput.promTrackingList.size() == 0);
        EmptyStateModel noDataInfo1 = new EmptyStateModel(showNoData, getString(R.string.pension_app_tracking_no_data_message), R.drawable.no_data_pension, false);
        // CREATE_NEW_APPLICATION pairs with getNoDataClickListener, whose click opens the pension
        // imaged-hub list.
        noDataInfo1.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataInfo1;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Records the click with AppConnectInternal first, then opens the same imaged-hub list as
        // Back does but sets no intent flags, finishing this activity.
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                ImagedHubListMobileInput getImagedHubListInput = new ImagedHubListMobileInput();
                getImagedHubListInput.setImagedHubGroupType(ImagedHubGroupTypeEnum.DISCOVER_PENSION.getValue());
                AccountDetailNavigator service = new AccountDetailNavigator(new WeakReference<>(PensionApplicationTrackingActivity.this));
                service.launchServiceAndFinish("cs//imagedhub/pension", getImagedHubListInput, (BaseOutputBean) null);
            }
        };
    }

    @Override
    public final void onLinkClicked(LinkClickEvent tappedLink) {
        // Null or blank links are dropped. Otherwise only a link equal to <clickhere>, ignoring
        // case, is acted on; it is not trimmed for this comparison, so surrounding spaces make it
        // miss.
        boolean isEmptyURLString = (tappedLink.link == null || tappedLink.link.trim().equals(""));
        if (!isEmptyURLString && "<clickhere>".equalsIgnoreCase(tappedLink.link)) {
            AccountDetailNavigator service = new AccountDetailNavigator(new WeakReference<>(this));
            service.launchServiceOrNavigate("cs//acandpr/pensionprmcancel", null, true);
        }
    }

    /**
     * Holds the views of row_type_pension_application_tracking, each looked up once through
     * AppConnectInternal.findViewById; listTextView carries the header text that bindRow shows or
     * hides.
     */
    static final class TrackingViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView listTextView;
        LinearLayout trackingLayout;
        GBTextView firmCode;
        GBTextView salaryRecordLabel;
        GBTextView employeeId;
        GBTextView applicationDateLabel;
        GBTextView applicationDate;
        GBTextView statusLabel;
        GBTextView status;
        GBTextView promotionAmountLabel;
        GBTextView promotionAmount;
        GBTextView commitmentStartDateLabel;
        GBTextView commitmentStartDate;
        GBTextView commitmentEndDateLabel;
        GBTextView commitmentEndDate;

        /**
         * Private, so within this file only createRowHolder creates it, passing the view type,
         * which equals the row position.
         */
        private TrackingViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate listener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener longListener, int type) {
            super(itemView, listener, longListener, type);
            trackingLayout = (LinearLayout) AppConnectInternal.findViewById(itemView, R.id.tracking_layout);
            firmCode = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.firm_code);
            salaryRecordLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.salary_record_label);
            employeeId = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.employee_id);
            applicationDateLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.application_date_label);
            applicationDate = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.application_date);
            statusLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.status_label);
            status = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.status);
            promotionAmountLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.promotion_amount_label);
            promotionAmount = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.promotion_amount);
            commitmentStartDateLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.commitment_start_date_label);
            commitmentStartDate = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.commitment_start_date);
            commitmentEndDateLabel = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.commitment_end_date_label);
            commitmentEndDate = (GBTextView) AppConnectInternal.findViewById(itemView, R.id.commitment_end_date);
            listTextView = (TextView) AppConnectInternal.findViewById(itemView, R.id.listTextView);
        }

        /**
         * Only forwards to the base class; row content is filled by TrackingListAdapter.bindRow.
         */
        @Override
        public final void bindData(Context context, Object setItem, int position, boolean isLandscape, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            super.bindData(context, setItem, position, isLandscape, viewHolder);
        }
    }

    /**
     * Merges the selected tracking lists into items, bank-change entries first, and binds every
     * position with the same row layout.
     */
    final class TrackingListAdapter extends BaseRecyclerViewAdapter {
        private int layoutResId;
        /**
         * Raw list mixing bank-change and promotion tracking items; bindRow tells them apart with
         * instanceof.
         */
        private List items;
        /**
         * Header positions in section mode, set to {0, bank-change count} only when the
         * bank-change list has entries.
         */
        int[] sectionStartIndexes;
        boolean hasSections;
        boolean headerShown;

        /**
         * addAll copies the elements into the adapter's own ArrayList, so later additions to or
         * removals from the source lists do not change items.
         */
        public TrackingListAdapter(PensionSalaryTrackingMobileOutput pensionSalaryBankAndPromotionListOutput, ListType listType) {
            this.items = new ArrayList<>();
            this.layoutResId = R.layout.row_type_pension_application_tracking;
            if (listType == ListType.BANK_CHANGE_LIST) {
                if (pensionSalaryBankAndPromotionListOutput != null && pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList != null && pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList.size() > 0) {
                    this.items.addAll(pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList);
                }
            } else if (listType == ListType.PROMOTION_LIST) {
                if (pensionSalaryBankAndPromotionListOutput != null && pensionSalaryBankAndPromotionListOutput.promTrackingList != null && pensionSalaryBankAndPromotionListOutput.promTrackingList.size() > 0) {
                    this.items.addAll(pensionSalaryBankAndPromotionListOutput.promTrackingList);
                }
            } else if (listType == ListType.BANK_CHANGE_AND_PROMOTION_LIST) {
                // Example: 3 bank-change and 2 promotion items give 5 items and
                // sectionStartIndexes {0, 3}, so headers show at positions 0 and 3. Section mode
                // needs a non-empty bank-change list for this array to exist; createContentView
                // chooses SECTION_LIST only when both lists have entries.
                this.hasSections = true;
                if (pensionSalaryBankAndPromotionListOutput != null && pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList != null && pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList.size() > 0) {
                    this.items.addAll(pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList);
                    this.sectionStartIndexes = new int[]{0, pensionSalaryBankAndPromotionListOutput.bnkChgTrackingList.size()};
                }
                if (pensionSalaryBankAndPromotionListOutput != null && pensionSalaryBankAndPromotionListOutput.promTrackingList != null && pensionSalaryBankAndPromotionListOutput.promTrackingList.size() > 0) {
                    this.items.addAll(pensionSalaryBankAndPromotionListOutput.promTrackingList);
                }
            }

        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) viewHolder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRowHolder(parent, viewType);
        }

        @Override
        public final int getItemCount() {
            if (this.items == null) {
                return 0;
            }
            return this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView keeps a
            // separate holder per position and only rebinds a holder at the position it was
            // created for.
            return position;
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, int position) {
            // Strings and colours come from the application's resources, not the activity's.
            Resources resources = GBApplication.getInstance().getResources();
            Object item = this.items.get(position);
            TrackingViewHolder holder = (TrackingViewHolder) viewHolder;
            // Hidden first because a rebound holder may already show it. In section mode it is
            // then shown only where the position matches a section start.
            holder.listTextView.setVisibility(View.GONE);
            if (hasSections) {
                for (int sectionStart : sectionStartIndexes) {
                    if (position == sectionStart) {
                        holder.listTextView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            else {
                // With no sections, only the row at position 0 shows the header, each time it is
                // bound.
                if (position == 0) {
                    headerShown = true;
                    holder.listTextView.setVisibility(View.VISIBLE);
                }
            }
            // Bank-change rows set the bank-change header text, which is visible only where the
            // code above showed it. firmNameText, employeeId, processStatusExpl and activeInd are
            // trimmed without null checks, so they must be non-null. The amount and commitment
            // views keep their inflated state.
            if (item instanceof PensionBankChangeTrackingItemMobileOutput) {
                PensionBankChangeTrackingItemMobileOutput bankChangeTrackingMobileItem = (PensionBankChangeTrackingItemMobileOutput) item;
                holder.listTextView.setText(resources.getString(R.string.pension_bank_change_promotion_header));
                holder.firmCode.setText(bankChangeTrackingMobileItem.firmNameText.trim());
                holder.salaryRecordLabel.setText(resources.getString(R.string.pension_operations_salary_record_number));
                holder.employeeId.setText(bankChangeTrackingMobileItem.employeeId.trim());
                holder.applicationDateLabel.setText(resources.getString(R.string.pension_tracking_bank_change_appl_date));
                holder.applicationDate.setText(bankChangeTrackingMobileItem.applicationDateFormatted);
                holder.statusLabel.setText(resources.getString(R.string.pension_operations_application_tracking_status));
                holder.status.setText(bankChangeTrackingMobileItem.processStatusExpl.trim());
                // After trimming, activeInd "H" turns the status red; any other value leaves the
                // colour unchanged.
                if (bankChangeTrackingMobileItem.activeInd.trim().equals("H")) {
                    holder.status.setTextColor(resources.getColor(R.color.red));
                }
            }
            if (item instanceof PensionPromotionTrackingItemMobileOutput) {
                PensionPromotionTrackingItemMobileOutput promotionTrackingMobileItem = (PensionPromotionTrackingItemMobileOutput) item;
                holder.listTextView.setText(resources.getString(R.string.pension_tracking_promotion_header));
                holder.firmCode.setText(promotionTrackingMobileItem.firmNameText.trim());
                holder.salaryRecordLabel.setText(resources.getString(R.string.pension_operations_salary_record_number));
                holder.employeeId.setText(promotionTrackingMobileItem.employeeId.trim());
                // Codes 3, 4 and 6 with a cancelAppDate that is non-null and not "0" show the
                // cancel application date instead of the promotion date; code 4 with cancelAppDate
                // "0" takes the else branch. The code is trimmed before each comparison, so " 4"
                // also matches, but it must not be null.
                if ((promotionTrackingMobileItem.paymentStatusCode.trim().equals("3") || promotionTrackingMobileItem.paymentStatusCode.trim().equals("4") || promotionTrackingMobileItem.paymentStatusCode.trim().equals("6"))
                        && promotionTrackingMobileItem.cancelAppDate != null
                        && !promotionTrackingMobileItem.cancelAppDate.equals("0")) {
                    holder.applicationDateLabel.setText(resources.getString(R.string.cancel_app_date));
                    holder.applicationDate.setText(promotionTrackingMobileItem.cancelAppDate);
                } else {
                    holder.applicationDateLabel.setText(resources.getString(R.string.pension_operations_application_tracking_date));
                    holder.applicationDate.setText(promotionTrackingMobileItem.promotionDateFormatted);
                }
                holder.statusLabel.setText(resources.getString(R.string.pension_operations_application_tracking_status));
                holder.status.setText(promotionTrackingMobileItem.promotionPSt.trim());
                // Status colour by code: 3, 5 and 6 red, 4 orange; other codes keep whatever
                // colour the view already has.
                if (promotionTrackingMobileItem.paymentStatusCode.trim().equals("5") || promotionTrackingMobileItem.paymentStatusCode.trim().equals("6")
                        || promotionTrackingMobileItem.paymentStatusCode.trim().equals("3")) {
                    holder.status.setTextColor(resources.getColor(R.color.red));
                }
                if (promotionTrackingMobileItem.paymentStatusCode.trim().equals("4")) {
                    holder.status.setTextColor(resources.getColor(R.color.status_orange));
                }
                // The amount and commitment block is shown for codes 2, 4 and 6 and hidden
                // otherwise, with both cases set explicitly. Amount and currency are joined with
                // one space, so 250 and EUR give "250 EUR". Trace: code 6 shows the cancel date if
                // present, a red status and the block; code 5 shows the promotion date, a red
                // status and no block.
                if (promotionTrackingMobileItem.paymentStatusCode.trim().equals("2") || promotionTrackingMobileItem.paymentStatusCode.trim().equals("4") || promotionTrackingMobileItem.paymentStatusCode.trim().equals("6")) {
                    holder.promotionAmountLabel.setText(resources.getString(R.string.salary_pension_operations_promotion_amount));
                    String promotionAmountText = promotionTrackingMobileItem.promotionAmount + " " + promotionTrackingMobileItem.promotionCurr;
                    holder.promotionAmount.setText(promotionAmountText);
                    holder.commitmentStartDateLabel.setText(resources.getString(R.string.pension_operations_salary_commitment_start_date));
                    holder.commitmentStartDate.setText(promotionTrackingMobileItem.commitmentStrtFormatted);
                    holder.commitmentEndDateLabel.setText(resources.getString(R.string.pension_operations_salary_commitment_end_date));
                    holder.commitmentEndDate.setText(promotionTrackingMobileItem.commitmentEndFormatted);
                    holder.promotionAmountLabel.setVisibility(View.VISIBLE);
                    holder.promotionAmount.setVisibility(View.VISIBLE);
                    holder.commitmentStartDateLabel.setVisibility(View.VISIBLE);
                    holder.commitmentStartDate.setVisibility(View.VISIBLE);
                    holder.commitmentEndDateLabel.setVisibility(View.VISIBLE);
                    holder.commitmentEndDate.setVisibility(View.VISIBLE);
                } else {
                    holder.promotionAmountLabel.setVisibility(View.GONE);
                    holder.promotionAmount.setVisibility(View.GONE);
                    holder.commitmentStartDateLabel.setVisibility(View.GONE);
                    holder.commitmentStartDate.setVisibility(View.GONE);
                    holder.commitmentEndDateLabel.setVisibility(View.GONE);
                    holder.commitmentEndDate.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            // Inflated against parent with attachToRoot false, so the parent's layout params apply
            // and RecyclerView does the attaching.
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            // Both listener arguments are null; viewType is passed through to the holder.
            return new TrackingViewHolder(view, null, null, viewType);
        }
    }

    /**
     * Chooses which lists the adapter copies; BANK_CHANGE_AND_PROMOTION_LIST also turns on section
     * headers.
     */
    enum ListType {
        BANK_CHANGE_LIST, PROMOTION_LIST, BANK_CHANGE_AND_PROMOTION_LIST
    }

    /**
     * Mode cached in selectionViewType; NO_DATA has no matching ListType, so no adapter is set for
     * it.
     */
    enum SelectionViewType {
        BANK_CHANGE_LIST, PROMOTION_LIST, SECTION_LIST, NO_DATA
    }
}
