/*
 * Shows salary records taken from the opening data's pension container and lets the user pick one,
 * then hands the choice back to the calling screen. applySavedData stores the opening info and any
 * preselected indexes. createContentView then asks getSelectionViewType for a layout: two tabs,
 * one sectioned list, a single list or a no-data view. It builds one or two SalaryListAdapter
 * instances over either the bank-change lists or the promotion lists, chosen by
 * pensionContainer.bankChange. A row click ends in selectSalary or clearSelection, which write
 * into openingInfo. selectSalary and onBackPressed both call buildResultBundle, which puts the
 * selection in SessionStore and the view type and ids in the result Bundle. openingInfo must be
 * set before createContentView runs, since several paths read it without a null check.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.SalarySelectionOpeningInfo;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationPromotionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.SalaryCustomerRetiringBankSalaryTransferLineOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.IntValued;
import app.core.NoDataViews;
import app.core.Selectable;
import app.core.SessionStore;

public class SalarySelectionActivity extends BaseTransactionActivity {
    /**
     * Exists only in tab mode, created together with unavailableAdapter; onTabChanged swaps one of
     * the two into recyclerView.
     */
    private SalaryListAdapter availableAdapter;
    /**
     * Made in applySavedData with ArrayList.clone, which copies the list but shares its elements
     * with selectedSalaryList.
     */
    private ArrayList selectedSalaryListCopy = new ArrayList();
    /**
     * Filled lazily by getSelectionViewType. It stays null when both lists are empty, because
     * NO_DATA is returned without being stored, so each call then recomputes it.
     */
    private SelectionViewType selectionViewType;
    private RecyclerView recyclerView;
    /**
     * Key for the opening's salarySelectorViewId, written on back press only after a selection was
     * cleared.
     */
    public static String selectorIdKey = "SELECTED_SELECTOR_ID";
    /**
     * Key that onBackPressed always writes, as "Y" after a cleared selection and "N" otherwise.
     */
    public static String backResultKey = "deselectreturnforback";
    /**
     * Hidden on creation and shown per view type. bindRow can overwrite its text while it renders
     * a header row.
     */
    private GBTextView infoText;
    private SalaryListAdapter unavailableAdapter;
    private CommonNoDataInfo.NoDataButtonType noDataButtonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
    private SalaryScrollListener scrollListener = new SalaryScrollListener();
    private SalarySelectionOpeningInfo openingInfo;
    private ArrayList pendingSalaries = new ArrayList();
    private ArrayList selectedSalaryList = new ArrayList();
    private List<Integer> extraIndexes = new ArrayList();
    /**
     * Replaced in applySavedData when the opening info carries indexes. Its size against the row
     * count decides the header tick, and when it is empty with deselection enabled, a back press
     * returns RESULT_OK.
     */
    private List<Integer> selectedIndexes = new ArrayList();
    private List<Integer> unCheckableIndexes = new ArrayList();
    /**
     * Root view inflated in createContentView. showNoData and hideNoData find noDataLayout inside
     * it, so they work only after it exists.
     */
    public ViewGroup contentView;
    /**
     * Starts as ENABLED, but createContentView overwrites it with the opening info's option, or
     * null without opening info, before any row holder is built.
     */
    private BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED;
    /**
     * Set only by clearSelection and read by onBackPressed to pick the backResultKey value.
     */
    boolean selectionCleared = false;

    /**
     * Holds the child views of one salary row; bindRow fills them and createRowHolder decides
     * whether the row gets a click listener.
     */
    static final class SalaryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView commitmentDate;
        GBTextView commitmentLabel;
        GBTextView employeeId;
        GBTextView firmCode;
        LinearLayout salaryLayout;
        TextView listText;
        GBTextView salaryRecordTitle;
        ImageView selectedImage;
        GBTextView salaryType;

        /**
         * The byte argument only picks this overload; its value is never read.
         */
        SalaryViewHolder(View view, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener longClickListener, int toggleSelectionMessageId, BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption option, byte defaultConstructorMaker) {
            this(view, longClickListener, toggleSelectionMessageId, option);
        }

        private SalaryViewHolder(View view, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener longClickListener, int toggleSelectionMessageId, BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption option) {
            // The click listener built in createRowHolder arrives here as longClickListener and
            // becomes the base class's third argument. toggleSelectionMessageId carries the view
            // type, which equals the row position.
            super(view, null, longClickListener, toggleSelectionMessageId, option);
            this.salaryLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.salary_layout);
            this.firmCode = (GBTextView) AppConnectInternal.findViewById(view, R.id.firm_code);
            this.salaryType = (GBTextView) AppConnectInternal.findViewById(view, R.id.salary_type);
            this.salaryRecordTitle = (GBTextView) AppConnectInternal.findViewById(view, R.id.salary_record_title);
            this.employeeId = (GBTextView) AppConnectInternal.findViewById(view, R.id.employee_id);
            this.commitmentLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.commitment_label);
            this.commitmentDate = (GBTextView) AppConnectInternal.findViewById(view, R.id.commitment_date);
            this.selectedImage = (ImageView) AppConnectInternal.findViewById(view, R.id.salary_selected);
            this.listText = (TextView) AppConnectInternal.findViewById(view, R.id.listTextView);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean isSelectionEnabled, BaseRecyclerViewAdapter.ViewHolder selectedHolder) {
            // Only delegates, so all row content comes from the adapter's bindRow.
            super.bindData(context, item, position, isSelectionEnabled, selectedHolder);
        }
    }

    /**
     * Turns one or both salary containers into one flat row list. The selectedItem it tracks is
     * shared between bindRow, which marks the preselected row, and the click listener, which
     * updates it.
     */
    final class SalaryListAdapter extends BaseRecyclerViewAdapter {
        /**
         * When true, tapping the already selected row clears the selection instead of returning
         * it.
         */
        boolean deselectionEnabled;
        ListType listType;
        List items;
        private Object selectedItem;
        /**
         * Set only for AVAILABLE_AND_UNAVAILABLE_SALARY. bindRow then shows a header on the row
         * where the second section starts.
         */
        boolean sectioned;
        /**
         * Holds {0, size of the available list} and is filled only when that list is non-empty.
         * getSelectionViewType chooses SECTION_LIST from the list sizes only when both are
         * non-empty.
         */
        int[] sectionBounds;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Delegates, so bindRow is the one place that fills a row.
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the row position here (see getItemViewType), which createRowHolder uses
            // to look up the row's item.
            return createRowHolder(parent, viewType);
        }

        /**
         * Every row uses this one layout; view types differ only to give each position its own
         * holder.
         */
        private int rowLayout = R.layout.row_type_salary_selection;

        /**
         * Reads openingInfo.pensionContainer.bankChange directly, so the opening info and its
         * container must be set. Null or empty source lists add nothing. Example for
         * AVAILABLE_AND_UNAVAILABLE_SALARY: 3 available and 2 blocked salaries give 5 items and
         * sectionBounds {0, 3}, so row 3 carries the section header.
         */
        public SalaryListAdapter(PensionOperationPromotionMobileOutput availableAccountsContainer, PensionOperationPromotionMobileOutput unavailableAccountsContainer, Object selectedItem2, boolean deselectionEnabled2, ListType listType2) {
            this.selectedItem = selectedItem2;
            this.deselectionEnabled = deselectionEnabled2;
            this.listType = listType2;
            this.items = new ArrayList();
            if (listType2 == ListType.AVAILABLE_SALARY) {
                if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                    if (!(availableAccountsContainer == null || availableAccountsContainer.bankChangeAvailableSalaryList == null || availableAccountsContainer.bankChangeAvailableSalaryList.size() <= 0)) {
                        this.items.addAll(availableAccountsContainer.bankChangeAvailableSalaryList);
                    }
                } else if (!(availableAccountsContainer == null || availableAccountsContainer.promotionAvailableSalaryList == null || availableAccountsContainer.promotionAvailableSalaryList.size() <= 0)) {
                    this.items.addAll(availableAccountsContainer.promotionAvailableSalaryList);
                }
            } else if (listType2 == ListType.UNAVAILABLE_SALARY) {
                if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                    if (!(unavailableAccountsContainer == null || unavailableAccountsContainer.bankChangeBlockagedSalaryList == null || unavailableAccountsContainer.bankChangeBlockagedSalaryList.size() <= 0)) {
                        this.items.addAll(unavailableAccountsContainer.bankChangeBlockagedSalaryList);
                    }
                } else if (!(unavailableAccountsContainer == null || unavailableAccountsContainer.promotionUnavailableSalaryList == null || unavailableAccountsContainer.promotionUnavailableSalaryList.size() <= 0)) {
                    this.items.addAll(unavailableAccountsContainer.promotionUnavailableSalaryList);
                }
            } else if (listType2 == ListType.AVAILABLE_AND_UNAVAILABLE_SALARY) {
                this.sectioned = true;
                if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                    if (!(availableAccountsContainer == null || availableAccountsContainer.bankChangeAvailableSalaryList == null || availableAccountsContainer.bankChangeAvailableSalaryList.size() <= 0)) {
                        this.items.addAll(availableAccountsContainer.bankChangeAvailableSalaryList);
                        this.sectionBounds = new int[]{0, availableAccountsContainer.bankChangeAvailableSalaryList.size()};
                    }
                } else if (!(availableAccountsContainer == null || availableAccountsContainer.promotionAvailableSalaryList == null || availableAccountsContainer.promotionAvailableSalaryList.size() <= 0)) {
                    this.items.addAll(availableAccountsContainer.promotionAvailableSalaryList);
                    this.sectionBounds = new int[]{0, availableAccountsContainer.promotionAvailableSalaryList.size()};
                }
                if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                    if (!(unavailableAccountsContainer == null || unavailableAccountsContainer.bankChangeBlockagedSalaryList == null || unavailableAccountsContainer.bankChangeBlockagedSalaryList.size() <= 0)) {
                        this.items.addAll(unavailableAccountsContainer.bankChangeBlockagedSalaryList);
                    }
                } else if (!(unavailableAccountsContainer == null || unavailableAccountsContainer.promotionUnavailableSalaryList == null || unavailableAccountsContainer.promotionUnavailableSalaryList.size() <= 0)) {
                    this.items.addAll(unavailableAccountsContainer.promotionUnavailableSalaryList);
                }
            }
            // Starts at -1 and becomes the position of the row matching selectedItem once bindRow
            // reaches it.
            this.defaultLayoutId = -1;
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
            // Each position is its own view type, so RecyclerView, which reuses holders only
            // within a view type, never rebinds a holder made for one row to another. This keeps
            // the per-row click decision in createRowHolder valid.
            return position;
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            Resources resources = GBApplication.getInstance().getResources();
            Object item = this.items.get(position);
            SalaryViewHolder viewHolder = (SalaryViewHolder) holder;
            // Hidden first, then shown again only on the row where the second section begins.
            viewHolder.listText.setVisibility(View.GONE);
            if (this.sectioned) {
                // the section header is shown on the first row of the second section
                for (int foo : this.sectionBounds) {
                    if (position == foo && foo != 0) {
                        viewHolder.listText.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // Rows whose item is not this type keep the layout's default texts.
            if (item instanceof SalaryCustomerRetiringBankSalaryTransferLineOutput) {
                // Greying is applied only to the header row, and only when its promotionFlag is
                // neither "Y" nor "R" and its transferableInd is neither "Y" nor "T". Other rows
                // in the second section keep normal colors.
                if (((SalaryViewHolder) holder).listText.getVisibility() == View.VISIBLE) {
                    SalaryCustomerRetiringBankSalaryTransferLineOutput salaryTransferLineOutput = (SalaryCustomerRetiringBankSalaryTransferLineOutput) item;
                    if (!salaryTransferLineOutput.promotionFlag.equals("Y") && !salaryTransferLineOutput.promotionFlag.equals("R") && !salaryTransferLineOutput.transferableInd.equals("Y") && !salaryTransferLineOutput.transferableInd.equals("T")) {
                        // The header text and the activity's infoText are both chosen by
                        // bankChange, so the info line changes when a header row is bound.
                        if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                            ((SalaryViewHolder) holder).listText.setText(resources.getString(R.string.pension_bank_change_blockaged_salary_payment));
                            SalarySelectionActivity.this.infoText.setText(resources.getString(R.string.pension_blockaged_salary_info));
                        } else {
                            ((SalaryViewHolder) holder).listText.setText(resources.getString(R.string.pension_operations_salary_under_commitment));
                            SalarySelectionActivity.this.infoText.setText(resources.getString(R.string.pension_operations_salary_commitment_info));
                        }
                        ((SalaryViewHolder) holder).salaryLayout.setBackground(SalarySelectionActivity.this.getResources().getDrawable(R.color.salary_selection_disable_bg));
                        ((SalaryViewHolder) holder).firmCode.setTextColor(Color.rgb(162, 162, 162));
                        ((SalaryViewHolder) holder).salaryType.setTextColor(Color.rgb(162, 162, 162));
                        ((SalaryViewHolder) holder).salaryRecordTitle.setTextColor(Color.rgb(162, 162, 162));
                        ((SalaryViewHolder) holder).employeeId.setTextColor(Color.rgb(162, 162, 162));
                        ((SalaryViewHolder) holder).commitmentLabel.setTextColor(Color.rgb(162, 162, 162));
                        ((SalaryViewHolder) holder).commitmentDate.setTextColor(Color.rgb(162, 162, 162));
                    }
                }
                // firmCodeExTextVal, salaryType and employeeId are trimmed without null checks, so
                // every bound item must carry them.
                SalaryCustomerRetiringBankSalaryTransferLineOutput salaryTransferLineOutput2 = (SalaryCustomerRetiringBankSalaryTransferLineOutput) item;
                ((SalaryViewHolder) holder).firmCode.setText(salaryTransferLineOutput2.firmCodeExTextVal.trim());
                // Guards layouts that do not contain the salary type view.
                if (((SalaryViewHolder) holder).salaryType != null) {
                    ((SalaryViewHolder) holder).salaryType.setText(salaryTransferLineOutput2.salaryType.trim());
                }
                ((SalaryViewHolder) holder).salaryRecordTitle.setText(resources.getString(R.string.pension_operations_salary_record_number));
                ((SalaryViewHolder) holder).employeeId.setText(salaryTransferLineOutput2.employeeId.trim());
                // In bank-change mode the second field shows blockageTypeExplA in capitalized
                // words, or a fallback label when it is blank. Otherwise it shows the commitment
                // end date.
                if (SalarySelectionActivity.this.openingInfo.pensionContainer.bankChange) {
                    ((SalaryViewHolder) holder).commitmentLabel.setText(resources.getString(R.string.pension_bank_change_blockaged_situation));
                    // Only a non-blank value reaches capitalizeWords, which needs at least one
                    // character.
                    if (!salaryTransferLineOutput2.blockageTypeExplA.trim().equals("")) {
                        ((SalaryViewHolder) holder).commitmentDate.setText(SalarySelectionActivity.capitalizeWords(salaryTransferLineOutput2.blockageTypeExplA.trim()));
                    } else {
                        ((SalaryViewHolder) holder).commitmentDate.setText(SalarySelectionActivity.this.getResources().getString(R.string.transportation_card_standing_order_not_existing_label));
                    }
                } else {
                    ((SalaryViewHolder) holder).commitmentLabel.setText(resources.getString(R.string.pension_operations_salary_commitment_end_date));
                    // The trimmed value is compared but the untrimmed one is shown. Example: " 0 "
                    // trims to "0" and shows a dash, while "20.05" is shown as is.
                    if (!salaryTransferLineOutput2.commitmentDate.trim().equals("0")) {
                        ((SalaryViewHolder) holder).commitmentDate.setText(salaryTransferLineOutput2.commitmentDate);
                    } else {
                        ((SalaryViewHolder) holder).commitmentDate.setText(SalarySelectionActivity.this.getResources().getString(R.string.global_character_dash));
                    }
                }
                ((SalaryViewHolder) holder).selectedImage.setVisibility(View.INVISIBLE);
                // Matches by itemValue, not identity, because the preselected salary from the
                // opening info can be a different object. Storing the bound instance lets the
                // click listener's == check recognize a tap on that same row.
                if (this.selectedItem != null && (this.selectedItem instanceof SalaryCustomerRetiringBankSalaryTransferLineOutput) && ((SalaryCustomerRetiringBankSalaryTransferLineOutput) this.selectedItem).itemValue.equals(salaryTransferLineOutput2.itemValue)) {
                    this.selectedItem = salaryTransferLineOutput2;
                    ((SalaryViewHolder) holder).selectedImage.setVisibility(View.VISIBLE);
                    // Records where the preselected row sits.
                    this.defaultLayoutId = position;
                }
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(this.rowLayout, parent, false);
            // viewType equals the position (see getItemViewType), so this is the item the holder
            // will show.
            Object obj = this.items.get(viewType);
            // salaries that cannot be transferred get no selection listener
            if (!(obj instanceof SalaryCustomerRetiringBankSalaryTransferLineOutput) || !((SalaryCustomerRetiringBankSalaryTransferLineOutput) obj).promotionFlag.equals("Y")) {
                SalaryCustomerRetiringBankSalaryTransferLineOutput salaryTransferLineOutput = (SalaryCustomerRetiringBankSalaryTransferLineOutput) obj;
                // A listener is attached when promotionFlag is "Y", or otherwise when
                // promotionFlag is "R" or transferableInd is "Y" or "T". Example: promotionFlag
                // "N" with transferableInd "T" gets one; "N" with "N" does not.
                if (!salaryTransferLineOutput.promotionFlag.equals("R") && !salaryTransferLineOutput.transferableInd.equals("Y") && !salaryTransferLineOutput.transferableInd.equals("T")) {
                    // Built without a click listener.
                    return new SalaryViewHolder(view, null, viewType, SalarySelectionActivity.this.clickDelayOption, (byte) 0);
                }
            }
            // Captured so the anonymous listener can reach the adapter's fields.
            final SalaryListAdapter adapter = this;
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onClickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                @Override
                public final void onItemClick(View relativeLayout, int position, int flags, int extra) {
                    Object clickedItem = adapter.items.get(position);
                    // Identity check; bindRow swaps selectedItem for the list instance so a tap on
                    // a preselected row compares equal.
                    boolean currentlySelected = adapter.selectedItem == clickedItem;
                    adapter.selectedItem = clickedItem;
                    // Deselect path: clears the item's flag, hides this row's tick, records the
                    // cleared state through clearSelection, and keeps the activity open.
                    if (adapter.deselectionEnabled && currentlySelected) {
                        ((Selectable) adapter.selectedItem).setSelected(false);
                        adapter.selectedItem = null;
                        ((ImageView) AppConnectInternal.findViewById(relativeLayout, R.id.salary_selected)).setVisibility(View.INVISIBLE);
                        SalarySelectionActivity.clearSelection(adapter.getActivity());
                        return;
                    }
                    // New choice: every Selectable row is unflagged before the clicked one is
                    // flagged, so at most one carries the flag. Tapping the same row with
                    // deselection disabled skips this and returns it again.
                    if (!currentlySelected) {
                        if (adapter.items != null) {
                            for (Object item : adapter.items) {
                                if (item instanceof Selectable) {
                                    ((Selectable) item).setSelected(false);
                                }
                            }
                        }
                        if (adapter.selectedItem != null && (adapter.selectedItem instanceof Selectable)) {
                            ((Selectable) adapter.selectedItem).setSelected(true);
                        }
                    }
                    // Ends the activity with this item as the result.
                    SalarySelectionActivity.selectSalary(adapter.getActivity(), position, adapter.selectedItem);
                }
            };
            SalarySelectionActivity activity = SalarySelectionActivity.this;
            BaseRecyclerViewAdapter.ViewHolder viewHolder = new SalaryViewHolder(view, onClickListener, viewType, activity.clickDelayOption, (byte) 0);
            // Stored on the holder so the base class can read the row's view type.
            viewHolder.viewType = viewType;
            return viewHolder;
        }

        final SalarySelectionActivity getActivity() {
            return SalarySelectionActivity.this;
        }
    }

    /**
     * Turns off the list once its last row is fully visible. Example: with 10 items, when
     * findLastCompletelyVisibleItemPosition returns 9, recyclerView is disabled.
     */
    final class SalaryScrollListener extends RecyclerView.OnScrollListener {
        SalaryScrollListener() {
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int listItemSize = recyclerView.getAdapter().getItemCount();
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == listItemSize - 1) {
                SalarySelectionActivity.this.recyclerView.setEnabled(false);
            }
        }
    }

    enum HasMoreCondition {
        AVAILABLE_SALARY,
        UNAVAILABLE_SALARY,
        NONE
    }

    /**
     * Tells SalaryListAdapter which container lists to load.
     */
    enum ListType {
        AVAILABLE_SALARY,
        UNAVAILABLE_SALARY,
        AVAILABLE_AND_UNAVAILABLE_SALARY
    }

    /**
     * Stored by ordinal in the result Bundle and read back through values() in
     * getPreviousSessionType, so reordering these constants changes how stored values map back.
     */
    enum SelectionViewType {
        AVAILABLE_SALARY_LIST,
        UNAVAILABLE_SALARY_LIST,
        SECTION_LIST,
        TAB,
        NO_DATA
    }

    /**
     * A stored previous-session type wins. Otherwise the type follows the two list sizes, for
     * example 2 available and 0 blocked gives AVAILABLE_SALARY_LIST and 2 and 3 gives
     * SECTION_LIST. The size checks cover every combination before the last branch, so TAB comes
     * only from a stored previous-session type.
     */
    private SelectionViewType getSelectionViewType() {
        if (this.selectionViewType == null) {
            SelectionViewType prevSessionType = getPreviousSessionType();
            if (prevSessionType != null) {
                this.selectionViewType = prevSessionType;
            } else {
                int availableListSize = 0;
                if (getAvailableList() != null) {
                    availableListSize = getAvailableList().size();
                }
                int unavailableListSize = 0;
                if (getUnavailableList() != null) {
                    unavailableListSize = getUnavailableList().size();
                }
                // Returned without caching, so selectionViewType stays null in this case.
                if (availableListSize + unavailableListSize == 0) {
                    return SelectionViewType.NO_DATA;
                }
                if (availableListSize > 0 && unavailableListSize > 0) {
                    this.selectionViewType = SelectionViewType.SECTION_LIST;
                } else if (unavailableListSize == 0) {
                    this.selectionViewType = SelectionViewType.AVAILABLE_SALARY_LIST;
                } else if (availableListSize == 0) {
                    this.selectionViewType = SelectionViewType.UNAVAILABLE_SALARY_LIST;
                } else {
                    this.selectionViewType = SelectionViewType.TAB;
                }
            }
        }
        return this.selectionViewType;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the second bean is used, and it must be a SalarySelectionOpeningInfo.
        this.openingInfo = (SalarySelectionOpeningInfo) baseOutputBean2;
        // Without indexes in the opening info, the empty lists from the field initializers stay in
        // place.
        if (this.openingInfo.selectedIndexes != null) {
            this.selectedIndexes = this.openingInfo.selectedIndexes;
            this.selectedSalaryList = (ArrayList) this.openingInfo.selectedSalary;
            this.selectedSalaryListCopy = (ArrayList) this.selectedSalaryList.clone();
            this.unCheckableIndexes = this.openingInfo.unCheckableIndexes;
        }
    }

    @Override
    public final View createContentView() {
        Object selectedItem;
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_salary_list_for_trx, null);
        // Deselection defaults to off when there is no opening info.
        boolean deselectionEnabled = this.openingInfo != null && this.openingInfo.deselectionEnabled;
        this.clickDelayOption = this.openingInfo != null ? this.openingInfo.clickDelayOption : null;
        // In tab mode, when one salary of the row type is preselected without an index list, the
        // screen opens on the first tab.
        if (this.openingInfo.selectedSalary != null && this.openingInfo.selectedIndexes == null && getSelectionViewType() == SelectionViewType.TAB && this.openingInfo.selectedSalary != null && (this.openingInfo.selectedSalary instanceof SalaryCustomerRetiringBankSalaryTransferLineOutput) && this.openingInfo != null) {
            this.openingInfo.selectedTabIndex = 0;
        }
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.infoText = (GBTextView) this.contentView.findViewById(R.id.unavailable_salary_info);
        this.infoText.setVisibility(View.GONE);
        // selectedIndexes starts as an empty list and applySavedData replaces it only with a
        // non-null one. So this passes openingInfo.selectedSalary whenever openingInfo is set.
        if (this.selectedIndexes != null) {
            selectedItem = (this.openingInfo != null && this.selectedIndexes != null) ? this.openingInfo.selectedSalary : null;
        } else {
            selectedItem = null;
        }
        SelectionViewType type = getSelectionViewType();
        SalaryListAdapter adapter = null;
        // In tab mode recyclerView is not given an adapter here; onTabChanged sets
        // availableAdapter or unavailableAdapter. A stored tab index other than 0 or 1 leaves
        // adapter null, so the no-data view is shown.
        if (type == SelectionViewType.TAB) {
            addTextTab(getResources().getString(R.string.pension_operations_salary_payment));
            // The second tab's label follows bankChange, like the section header in bindRow.
            addTextTab(getResources().getString(this.openingInfo.pensionContainer != null && this.openingInfo.pensionContainer.bankChange ? R.string.pension_bank_change_blockaged_salary_payment : R.string.pension_operations_salary_under_commitment));
            this.availableAdapter = new SalaryListAdapter(getAvailableContainer(), null, selectedItem, deselectionEnabled, ListType.AVAILABLE_SALARY);
            this.unavailableAdapter = new SalaryListAdapter(null, getUnavailableContainer(), selectedItem, deselectionEnabled, ListType.UNAVAILABLE_SALARY);
            int selectedTabIndex = this.openingInfo != null ? this.openingInfo.selectedTabIndex : 0;
            if (selectedTabIndex == 0) {
                adapter = this.availableAdapter;
            } else if (selectedTabIndex == 1) {
                adapter = this.unavailableAdapter;
            }
            selectTabByIndex(selectedTabIndex);
            // infoText is shown for every layout that can hold blocked rows and hidden for the
            // available-only list.
            this.infoText.setVisibility(View.VISIBLE);
        } else if (type == SelectionViewType.SECTION_LIST) {
            adapter = new SalaryListAdapter(getAvailableContainer(), getUnavailableContainer(), selectedItem, deselectionEnabled, ListType.AVAILABLE_AND_UNAVAILABLE_SALARY);
            this.infoText.setVisibility(View.VISIBLE);
        } else if (type == SelectionViewType.AVAILABLE_SALARY_LIST) {
            adapter = new SalaryListAdapter(getAvailableContainer(), null, selectedItem, deselectionEnabled, ListType.AVAILABLE_SALARY);
            this.infoText.setVisibility(View.GONE);
        } else if (type == SelectionViewType.UNAVAILABLE_SALARY_LIST) {
            adapter = new SalaryListAdapter(null, getUnavailableContainer(), selectedItem, deselectionEnabled, ListType.UNAVAILABLE_SALARY);
            this.infoText.setVisibility(View.VISIBLE);
        }
        if (type != SelectionViewType.TAB) {
            this.recyclerView.setAdapter(adapter);
            if (type == SelectionViewType.AVAILABLE_SALARY_LIST) {
                ListType listType = ListType.AVAILABLE_SALARY;
            } else if (type == SelectionViewType.UNAVAILABLE_SALARY_LIST) {
                ListType listType2 = ListType.UNAVAILABLE_SALARY;
            }
        }
        // The header tick shows when the row count equals the number of preselected indexes. For
        // example, 3 rows and 3 selected indexes show the selected icon. Without an adapter the
        // tick stays hidden.
        boolean allSalariesSelected = adapter != null && adapter.items.size() == this.selectedIndexes.size();
        // The header row inside contentView has its own selected and unselected icons, and only
        // one of them is visible.
        LinearLayout layout = (LinearLayout) this.contentView.findViewById(R.id.salary_layout);
        ImageView imageView = (ImageView) layout.findViewById(R.id.salary_selected);
        ImageView imageView2 = (ImageView) layout.findViewById(R.id.salary_unselected);
        if (allSalariesSelected) {
            imageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.VISIBLE);
        }
        // Reads openingInfo.selectedIndex, the last chosen row, not a tab index. The list scrolls
        // there only for positions above 0 and inside the list. Example: 7 with 5 rows stays at
        // the top, and -1 means nothing was chosen.
        int selectedTabIndex2 = this.openingInfo != null ? this.openingInfo.selectedIndex : -1;
        if (adapter != null && selectedTabIndex2 > 0 && selectedTabIndex2 < adapter.getItemCount()) {
            this.recyclerView.getLayoutManager().scrollToPosition(selectedTabIndex2);
        }
        // Covers both a missing adapter and an empty list.
        if (adapter == null || adapter.getItemCount() == 0) {
            showNoData();
        } else {
            hideNoData();
        }
        return this.contentView;
    }

    /**
     * Disables and hides the list, then rebuilds the no-data view. Old children are removed so
     * repeated calls leave exactly one.
     */
    private void showNoData() {
        this.recyclerView.setEnabled(false);
        this.recyclerView.setVisibility(View.GONE);
        View noData = NoDataViews.createNoData(this, R.drawable.no_data_pension, R.string.no_data_text);
        LinearLayout linearLayoutNoData = (LinearLayout) this.contentView.findViewById(R.id.noDataLayout);
        linearLayoutNoData.setVisibility(View.VISIBLE);
        if (linearLayoutNoData.getChildCount() > 0) {
            linearLayoutNoData.removeAllViews();
        }
        // Both -1 values are LayoutParams.MATCH_PARENT, so the no-data view fills its container.
        linearLayoutNoData.addView(noData, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * Undoes showNoData, and also empties noDataLayout so a later showNoData starts clean.
     */
    private void hideNoData() {
        this.recyclerView.setEnabled(true);
        this.recyclerView.setVisibility(View.VISIBLE);
        LinearLayout linearLayoutNoData = (LinearLayout) this.contentView.findViewById(R.id.noDataLayout);
        linearLayoutNoData.setVisibility(View.GONE);
        if (linearLayoutNoData.getChildCount() > 0) {
            linearLayoutNoData.removeAllViews();
        }
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        // This is set before super.onLayoutReady runs, so it is already false during the base setup.
        this.addCloseButton = false;
        super.onLayoutReady(bundle);
    }

    @Override
    protected final void onTabChanged(String tabTitle, int tabIndex) {
        super.onTabChanged(tabTitle, tabIndex);
        if (getResources().getString(R.string.pension_operations_salary_payment).equals(tabTitle)) {
            if (this.availableAdapter.items.size() == 0) {
                showNoData();
            } else {
                hideNoData();
            }
            this.recyclerView.setAdapter(this.availableAdapter);
            return;
        }
        if (tabIndex == 1) {
            if (this.unavailableAdapter.items.size() == 0) {
                showNoData();
            } else {
                hideNoData();
            }
            this.recyclerView.setAdapter(this.unavailableAdapter);
        }
    }

    /**
     * Returns null when there is no opening info, the stored value is -1, or the caller asked to
     * ignore it. Any other value must be a valid ordinal written by buildResultBundle.
     */
    private SelectionViewType getPreviousSessionType() {
        if (this.openingInfo == null || this.openingInfo.prevSessionSelectionViewType == -1 || this.openingInfo.doNotUsePrevSessionSelectionViewType) {
            return null;
        }
        return SelectionViewType.values()[this.openingInfo.prevSessionSelectionViewType];
    }

    /**
     * Returns the inner pensionContainer of openingInfo.pensionContainer, first replacing a null
     * available list (bank-change or promotion, by bankChange) with an empty one. It returns null
     * without an outer container, and the inner container itself may be null.
     */
    private PensionOperationPromotionMobileOutput getAvailableContainer() {
        PensionOperationContainerOutput promotionMobileOutput = null;
        if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null) != null) {
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).bankChange) {
                if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer != null) {
                    if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer.bankChangeAvailableSalaryList == null) {
                        if (this.openingInfo != null) {
                            promotionMobileOutput = this.openingInfo.pensionContainer;
                        }
                        promotionMobileOutput.pensionContainer.bankChangeAvailableSalaryList = new ArrayList();
                    }
                }
                if (this.openingInfo != null) {
                    promotionMobileOutput = this.openingInfo.pensionContainer;
                }
                return promotionMobileOutput.pensionContainer;
            }
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer != null) {
                if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer.promotionAvailableSalaryList == null) {
                    if (this.openingInfo != null) {
                        promotionMobileOutput = this.openingInfo.pensionContainer;
                    }
                    promotionMobileOutput.pensionContainer.promotionAvailableSalaryList = new ArrayList();
                }
            }
            if (this.openingInfo != null) {
                promotionMobileOutput = this.openingInfo.pensionContainer;
            }
            return promotionMobileOutput.pensionContainer;
        }
        return null;
    }

    /**
     * Same pattern as getAvailableContainer, but it fills in the blocked list (bank-change) or the
     * unavailable list (promotion).
     */
    private PensionOperationPromotionMobileOutput getUnavailableContainer() {
        PensionOperationContainerOutput promotionMobileOutput = null;
        if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null) != null) {
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).bankChange) {
                if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer != null) {
                    if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer.bankChangeBlockagedSalaryList == null) {
                        if (this.openingInfo != null) {
                            promotionMobileOutput = this.openingInfo.pensionContainer;
                        }
                        promotionMobileOutput.pensionContainer.bankChangeBlockagedSalaryList = new ArrayList();
                    }
                }
                if (this.openingInfo != null) {
                    promotionMobileOutput = this.openingInfo.pensionContainer;
                }
                return promotionMobileOutput.pensionContainer;
            }
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer != null) {
                if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).pensionContainer.promotionUnavailableSalaryList == null) {
                    if (this.openingInfo != null) {
                        promotionMobileOutput = this.openingInfo.pensionContainer;
                    }
                    promotionMobileOutput.pensionContainer.promotionUnavailableSalaryList = new ArrayList();
                }
            }
            if (this.openingInfo != null) {
                promotionMobileOutput = this.openingInfo.pensionContainer;
            }
            return promotionMobileOutput.pensionContainer;
        }
        return null;
    }

    /**
     * Returns the bank-change or promotion available list, creating an empty one when null. It is
     * null only when there is no container, and each call re-runs getAvailableContainer.
     */
    private List<SalaryCustomerRetiringBankSalaryTransferLineOutput> getAvailableList() {
        if (getAvailableContainer() != null) {
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).bankChange) {
                if (getAvailableContainer().bankChangeAvailableSalaryList == null) {
                    getAvailableContainer().bankChangeAvailableSalaryList = new ArrayList();
                }
                return getAvailableContainer().bankChangeAvailableSalaryList;
            }
            if (getAvailableContainer().promotionAvailableSalaryList == null) {
                getAvailableContainer().promotionAvailableSalaryList = new ArrayList();
            }
            return getAvailableContainer().promotionAvailableSalaryList;
        }
        return null;
    }

    /**
     * Mirror of getAvailableList for the blocked or unavailable list, returning null only when
     * there is no container.
     */
    private List<SalaryCustomerRetiringBankSalaryTransferLineOutput> getUnavailableList() {
        if (getUnavailableContainer() != null) {
            if ((this.openingInfo != null ? this.openingInfo.pensionContainer : null).bankChange) {
                if (getUnavailableContainer().bankChangeBlockagedSalaryList == null) {
                    getUnavailableContainer().bankChangeBlockagedSalaryList = new ArrayList();
                }
                return getUnavailableContainer().bankChangeBlockagedSalaryList;
            }
            if (getUnavailableContainer().promotionUnavailableSalaryList == null) {
                getUnavailableContainer().promotionUnavailableSalaryList = new ArrayList();
            }
            return getUnavailableContainer().promotionUnavailableSalaryList;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Building the bundle also writes the current selection and container to SessionStore.
        Bundle result = buildResultBundle();
        // BACK_PRESSED marks the result as coming from the back key rather than a row tap.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("BACK_PRESSED", true);
        if (this.selectionCleared) {
            result.putString(backResultKey, "Y");
            // The selector id is added under selectorIdKey only when a selection was cleared, so
            // the caller can tell which selector lost its value.
            result.putInt(selectorIdKey, this.openingInfo != null ? this.openingInfo.salarySelectorViewId : 0);
        } else {
            result.putString(backResultKey, "N");
        }
        returnIntent.putExtras(result);
        // RESULT_OK only when deselection is enabled and no indexes are preselected; every other
        // back press reports RESULT_CANCELED, still carrying the extras.
        if (((this.openingInfo == null || !this.openingInfo.deselectionEnabled) ? false : true) && this.selectedIndexes.size() == 0) {
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }
        super.onBackPressed();
    }

    /**
     * The selection travels through SessionStore; only ids and the view type go in the Bundle.
     * getPreviousSessionType reads the stored ordinal back on the next opening. The tab index is
     * stored only in tab mode.
     */
    private Bundle buildResultBundle() {
        Bundle result = new Bundle();
        // -1 stands for no index when there is no opening info.
        SessionStore.put("SELECTED_SALARY_INDEX", this.openingInfo != null ? this.openingInfo.selectedIndex : -1);
        SessionStore.put("SELECTED_SALARY_ITEM", (this.openingInfo == null || this.selectedIndexes == null) ? null : this.openingInfo.selectedSalary);
        SessionStore.put("SALARY_CONTAINER", this.openingInfo != null ? this.openingInfo.pensionContainer : null);
        result.putInt("SALARY_SELECTOR_VIEW_ID", this.openingInfo != null ? this.openingInfo.salarySelectorViewId : 0);
        SelectionViewType selectionViewType2 = getSelectionViewType();
        if (selectionViewType2 != null) {
            // The ordinal of the current type goes into the Bundle; for a type from
            // getPreviousSessionType, this is the same value it read.
            result.putInt("PREV_SESSION_SELECTION_VIEW_TYPE", selectionViewType2.ordinal());
        } else {
            result.putInt("PREV_SESSION_SELECTION_VIEW_TYPE", -1);
        }
        if (selectionViewType2 == SelectionViewType.TAB) {
            result.putInt("PREV_SESSION_SELECTED_TAB_INDEX", this.openingInfo != null ? this.openingInfo.selectedTabIndex : 0);
        }
        return result;
    }

    @Override
    public final String getDefaultTitle() {
        // A header title from the opening info replaces the default.
        if (this.openingInfo.headerTitle != null) {
            return this.openingInfo.headerTitle;
        }
        return getResources().getString(R.string.pension_operations_salary_selection);
    }

    @Override
    protected final boolean hasTabLayout() {
        // Depends on getSelectionViewType, so it is correct only once openingInfo is set.
        return getSelectionViewType() == SelectionViewType.TAB;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final String getCustomTitle() {
        return getString(R.string.page_name_pension_salary_choose);
    }

    /**
     * Lowercases the text and splits it on single spaces. A single word keeps its original case
     * apart from an upper-cased first letter. With several words, each is lowercased and gets a
     * capital first letter. Examples: "ACTIVE BLOCK" gives "Active Block"; "ABC" stays "ABC"; "A
     * B" splits into "a", "", "b" and gives "A  B". The input must be non-empty.
     */
    static String capitalizeWords(String str) {
        String str2 = str;
        String[] words = str2.toLowerCase().split(" ");
        if (words.length < 2) {
            StringBuilder singleWord = new StringBuilder(str2);
            singleWord.setCharAt(0, Character.toUpperCase(singleWord.charAt(0)));
            return singleWord.toString();
        }
        StringBuilder firstWord = new StringBuilder(words[0]);
        firstWord.setCharAt(0, Character.toUpperCase(firstWord.charAt(0)));
        String result = firstWord.toString();
        for (int i = 1; i < words.length; i++) {
            StringBuilder word = new StringBuilder(words[i]);
            if (word.length() > 0) {
                word.setCharAt(0, Character.toUpperCase(word.charAt(0)));
            }
            result = result + " " + word.toString();
        }
        return result;
    }

    /**
     * Only forgets the choice and sets selectionCleared; the activity stays open until back is
     * pressed.
     */
    static void clearSelection(SalarySelectionActivity activity) {
        if (activity.openingInfo != null) {
            activity.openingInfo.selectedSalary = null;
        }
        if (activity.openingInfo != null) {
            activity.openingInfo.selectedIndex = -1;
        }
        activity.selectionCleared = true;
    }

    // stores the chosen salary and returns it to the caller
    static void selectSalary(SalarySelectionActivity activity, int selectedIndex, Object selectedSalary) {
        if (activity.openingInfo != null) {
            activity.openingInfo.selectedSalary = selectedSalary;
        }
        if (activity.openingInfo != null) {
            activity.openingInfo.selectedIndex = selectedIndex;
        }
        // The current tab is recorded so buildResultBundle stores it when the view type is TAB.
        int selectedTabIndex = activity.getSelectedTabPosition2();
        if (activity.openingInfo != null) {
            activity.openingInfo.selectedTabIndex = selectedTabIndex;
        }
        // Built after openingInfo is updated, so SessionStore receives the new item and index.
        Bundle selectionResult = activity.buildResultBundle();
        Intent resultIntent = new Intent();
        resultIntent.putExtras(selectionResult);
        activity.setResult(RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    protected final boolean shouldSkipCallerPrefix() {
        return true;
    }
}
