/*
 * Drives a paged, searchable list of saved money-transfer records. The delegate builds the request
 * for the next page from an offset and maps each response into the list container, either
 * appending or replacing. It also filters loaded records by their display text and supplies
 * empty-state specs and row factories. The holder shows the record nickname, then the account or
 * the receiver depending on transfer type, and a check image on the selected row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransfersGetRecordsInput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;

import java.util.ArrayList;
import java.util.Locale;

public final class RecordedMoneyTransferAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new RecordedMoneyTransferViewHolder(itemView, delegate, listener);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_record_list;
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        return new EmptyStateModel(R.drawable.cancel, 2131103060, false);
    }

    /**
     * Appends to the caller's container. Offset and hasMore are copied whenever the response has
     * the expected type, but records are added only when the list is non-empty, so an empty page
     * leaves earlier records in place.
     */
    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean outputBean,
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
        if (outputBean != null && (outputBean instanceof RecordedMoneyTransferMobileModelOutput)) {
            RecordedMoneyTransferMobileModelOutput recordedMoneyTransferMobileListOutput =
                    (RecordedMoneyTransferMobileModelOutput) outputBean;
            if (recordedMoneyTransferMobileListOutput != null) {
                listContainerModel.currentOffset = recordedMoneyTransferMobileListOutput.currentOffset;
                listContainerModel.hasMore = recordedMoneyTransferMobileListOutput.hasMore;
                if (recordedMoneyTransferMobileListOutput != null &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList != null &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList.size() > 0 &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList != null) {
                    listContainerModel.list.addAll(recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList);
                }
            }
        }
        return listContainerModel;
    }

    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean outputBean,
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel, int sortPosition, ArrayList<Object> arrayList, int position) {
        // Unlike mapModel, this does not touch the container passed in. It returns a fresh model
        // whose list is the response's list object itself.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel();
        if (outputBean != null && (outputBean instanceof RecordedMoneyTransferMobileModelOutput)) {
            RecordedMoneyTransferMobileModelOutput recordedMoneyTransferMobileListOutput =
                    (RecordedMoneyTransferMobileModelOutput) outputBean;
            if (recordedMoneyTransferMobileListOutput != null) {
                model.currentOffset = recordedMoneyTransferMobileListOutput.currentOffset;
                model.hasMore = recordedMoneyTransferMobileListOutput.hasMore;
                if (recordedMoneyTransferMobileListOutput != null &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList != null &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList.size() > 0 &&
                        recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList != null) {
                    model.list = recordedMoneyTransferMobileListOutput.recordedMoneyTransferMobileOutputList;
                }
            }
        }
        return model;
    }

    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel listContainerModel,
            CharSequence charSequence) {
        // Rebuilds filteredList from scratch on each call and keeps the order of list.
        listContainerModel.filteredList = new ArrayList<Object>();
        for (int i = 0; i < listContainerModel.list.size(); i++) {
            RecordedMoneyTransferMobileOutput item = (RecordedMoneyTransferMobileOutput) listContainerModel.list.get(i);
            if (item != null) {
                String displayValue = item.displayValue;
                if (displayValue != null && !"".equals(displayValue)) {
                    // Upper-casing uses Turkish locale rules, so a lower-case i becomes a dotted
                    // capital İ. The query is compared as given, with no case change, so only text
                    // that matches the upper-cased value is kept.
                    displayValue = displayValue.toUpperCase(new Locale("tr", "TR"));
                }
                // Null or empty display values never match, even for an empty query.
                if (displayValue != null && (!"".equals(displayValue)) &&
                        displayValue.contains(charSequence)) {
                    listContainerModel.filteredList.add(item);
                }
            }
        }
        return listContainerModel;
    }

    @Override
    public final EmptyStateModel getFallbackLayoutSpec() {
        return new EmptyStateModel(R.string.quick_money_transfers_record_list_page_title, R.drawable.cancel, false);
    }

    @Override
    public final BaseGsonInput buildRequest(String quickOffset, String addOffset) {
        // The request carries quickOffset as its currentOffset, the same field mapModel stores
        // from each response.
        QuickMoneyTransfersGetRecordsInput quickMoneyTransfersGetRecordsInput = new QuickMoneyTransfersGetRecordsInput();
        quickMoneyTransfersGetRecordsInput.currentOffset = quickOffset;
        return quickMoneyTransfersGetRecordsInput;
    }

    @Override
    public final ListItemFactory getLayoutForType(int viewType) {
        // View type 0 gets the default row factory; every other type gets the compact one.
        if (viewType == 0) {
            return new DefaultRowFactory();
        }
        return new CompactRowFactory();
    }

    private static final class RecordedMoneyTransferViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        ImageView selectedImageView;
        GBTextView receiverNameView;
        GBTextView recordNameView;

        public RecordedMoneyTransferViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, delegate, listener);
            this.recordNameView = (GBTextView) itemView.findViewById(R.id.record_name);
            this.receiverNameView = (GBTextView) itemView.findViewById(R.id.receiver_name);
            this.selectedImageView = (ImageView) itemView.findViewById(R.id.record_selected_image);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            RecordedMoneyTransferMobileOutput output = (RecordedMoneyTransferMobileOutput) item;
            recordNameView.setText(output.nickName);
            // Transfers whose type equals the third action code show the account; all others show
            // the receiver.
            if (output.transferType.equals(ActionCodeTable.thirdCode)) {
                receiverNameView.setText(output.account);
            } else {
                receiverNameView.setText(output.receiver);
            }
            // Visibility is set in both cases, so a recycled row never keeps another row's check
            // image.
            if (selected) {
                selectedImageView.setVisibility(View.VISIBLE);
            } else {
                selectedImageView.setVisibility(View.GONE);
            }
        }
    }
}
