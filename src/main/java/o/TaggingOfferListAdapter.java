package o;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.spendingsandearnings.SpendingEarningTagOfferListMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.NumberFormatter;
import common.TagData;
import common.TagsBottomSheetHost;

/**
 * The tagged spendings page's list of movements offered for tagging: a title row, then one row a
 * movement (what, when, how much, its tags); a row's tag button opens the page's tagging sheet
 * with the movement's tags, at the row's adapter position (the title row is position 0).
 */
public class TaggingOfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<SpendingEarningTagOfferListMobileOutput> offerList;
    private final String titleText;
    private final TagsBottomSheetHost host;

    public TaggingOfferListAdapter(List<SpendingEarningTagOfferListMobileOutput> offerList, String titleText,
            TagsBottomSheetHost host) {
        this.offerList = offerList;
        this.titleText = titleText;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return offerList == null ? 1 : offerList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 0 ? R.layout.header_view_spending_earning_category_summary : R.layout.row_tagging_offer, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            ((TextView) view.findViewById(R.id.categoriesTitle)).setText(titleText);
            return;
        }
        final SpendingEarningTagOfferListMobileOutput offer = offerList.get(position - 1);
        ((TextView) view.findViewById(R.id.offerDescription)).setText(offer.description);
        ((TextView) view.findViewById(R.id.offerDate)).setText(offer.date);
        ((TextView) view.findViewById(R.id.offerAmount)).setText(offer.amount == null ? ""
                : NumberFormatter.format(offer.amount, "###,###,###,###,##0.00") + " " + offer.currency);
        TextView tagButton = view.findViewById(R.id.offerTagButton);
        if (offer.tagged && offer.tagList != null && !offer.tagList.isEmpty()) {
            tagButton.setText(android.text.TextUtils.join(", ", offer.tagList));
        } else {
            tagButton.setText(R.string.tagging_offer_add_tag);
        }
        tagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TagData> tags = new ArrayList<>();
                if (offer.tagList != null) {
                    for (String text : offer.tagList) {
                        tags.add(new TagData(null, text, 2, v.getResources()));
                    }
                }
                host.showTagsBottomSheet(tags, offer.tagsForActivity, holder.getAdapterPosition());
            }
        });
    }
}
