/*
 * Shows a tax assessment detail as a sectioned list under a header that holds the formatted total
 * amount. applySavedData turns each detail item into one section of rows and hands the result to
 * the sectioned-list parent. createContentView then builds the recycler view and the header from
 * that state, so it depends on applySavedData having run first. A nested adapter and view holder
 * bind every row as a single CorporateRowView line that carries only the item's name and trimmed
 * value.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.LabelValueTextViewModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.SectionedListActivityArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.TaxPaymentConstants;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.tax.TaxAssesstmentDetailListItem;
import com.solrotro.pfm.output.payments.tax.TaxAssesstmentDetailListMobileOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;
import core.DetailRowBinding;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.ListItemFactory;

public class TaxAssesstmentDetailActivity extends SectionedSelectionListActivity {

    private TaxAssesstmentDetailListMobileOutput detailOutput;

    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // The second state argument is ignored; when the output is null no sections are built, and
        // getContentConfig reports the empty state.
        this.detailOutput = (TaxAssesstmentDetailListMobileOutput) baseOutputBean;
        if (this.detailOutput != null) {
            ArrayList sections = new ArrayList();
            for (TaxAssesstmentDetailListItem detailListItemField : this.detailOutput.detailListItemFields) {
                // A missing header, or one equal to the EMPTY_HEADER constant, becomes a blank
                // section title; any other header is used unchanged.
                final String sectionTitle = TextUtils.isEmpty(detailListItemField.header) || detailListItemField.header.equals(TaxPaymentConstants.EMPTY_HEADER) ? "" : detailListItemField.header;
                // Each section's rows are the item's own inner detailListItemFields, and the
                // remaining string arguments are passed as empty strings.
                sections.add(new ListContainerModel(false, "", detailListItemField.detailListItemFields, sectionTitle, ""));
            }
            // One RowAdapter instance binds the rows of every section.
            RecyclerViewListCustomArgs listCustomArgs = new RecyclerViewListCustomArgs(new RowAdapter(), sections);
            // The built arguments go to the parent as its output state with a null input state,
            // and the parent sets the list up from them.
            super.applySavedData(new SectionedListActivityArgs(listCustomArgs), null);
        }
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeTAX;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        boolean condition = this.detailOutput == null;
        return new EmptyStateModel(condition, R.string.error_msg_no_data_retrieved, R.drawable.empty_card_illustration, false);
    }

    @Override
    public View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_tax_assesstment_detail, this.rootView);
        // The recycler view is built from the list arguments prepared in applySavedData, so that
        // call must already have run.
        setupRecyclerView(this.rootView);

        IdentityHeaderView identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> headerModels = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        // The header gets a single row with the tax header label and the formatted total; this
        // line reads detailOutput, so applySavedData must already have set it.
        headerModels.add(identityHeader.new IdentityHeaderBean( //
                getResources().getString(R.string.tax_paymennt_tax_header), //
                detailOutput.formattedTotalAmount));
        identityHeader.populateRows(headerModels);
        return this.rootView;
    }

    /**
     * Every row, whatever its index or view type, uses the same plain corporate row layout and a
     * new DetailRowBinding.
     */
    private static final class RowAdapter extends AdapterDelegate {
        public RowAdapter() {
        }

        @Override
        public ViewHolder createHolder(View itemView, AdapterDelegate adapter, OnItemClickListener itemClickDelegate) {
            return new DetailViewHolder(itemView, adapter, itemClickDelegate);
        }

        @Override
        public int getItemLayoutId(int index) {
            return R.layout.corporate_row_view_plain;
        }

        @Override
        public EmptyStateModel getCustomLayoutSpec() {
            // Spec shown for an empty list: the empty card illustration with the no-data message.
            return new EmptyStateModel(R.drawable.empty_card_illustration, R.string.error_msg_no_data_retrieved, false);
        }

        @Override
        public ListItemFactory getLayoutForType(int viewType) {
            return new DetailRowBinding();
        }

        private static final class DetailViewHolder extends ViewHolder {

            public ArrayList<LabelValueTextViewModel> labelModels;

            public DetailViewHolder(View itemView, AdapterDelegate adapter, OnItemClickListener itemClickDelegate) {
                super(itemView, adapter, itemClickDelegate);
                // The holder hides the list text view and resolves label/value models for a
                // one-row id list once, when it is created, so bindData only has to fill those
                // models.
                TextView listTextView = (TextView) itemView.findViewById(R.id.listTextView);
                listTextView.setVisibility(View.GONE);
                CorporateRowView storageItem = (CorporateRowView) itemView;
                labelModels = CorporateRowView.resolveLabelValueModels(itemView, storageItem.createRowIdList(1));
            }

            @Override
            public void bindData(Context context, Object dataForPosition, int position, boolean isAltRow, ViewHolder viewHolder) {
                // Rows arrive as ComboOutputData; each becomes one CorporateRowItem with a trimmed
                // value, flagged with noTitle and hideLabel.
                ComboOutputData listItem = (ComboOutputData) dataForPosition;
                final ArrayList<CorporateRowItem> rowModels = new ArrayList<CorporateRowItem>();
                {
                    CorporateRowItem item = new CorporateRowItem(listItem.displayName, listItem.displayValue.trim());
                    item.noTitle = true;
                    item.hideLabel = true;
                    rowModels.add(item);
                }

                // Copies the one-item row list into the label models resolved in the constructor.
                CorporateRowView.applyDataToModels(labelModels, rowModels);
            }
        }
    }

}
