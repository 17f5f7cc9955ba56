package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Wraps a BaseRecyclerViewAdapter and puts a section header row before the first row of every
 * section. Section positions are rows of the wrapped adapter; each header shifts the rows after
 * it by one, so adapter positions are converted back with toDataPosition.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_TYPE = -1000;
    private static final int EXPANDABLE_SECTION_TYPE = -1001;

    public final BaseRecyclerViewAdapter baseAdapter;
    /** The headers by their adapter position, in position order. */
    public final SparseArray<SectionHeader> sectionMap = new SparseArray<SectionHeader>();

    private final Context context;
    private final int sectionLayoutId;
    private final int titleTextId;
    private int valueTextId = -1;
    private int expandIconId = -1;
    private int expandableSectionLayoutId = -1;
    private boolean showEmptySections;
    private boolean collapsible;
    private boolean valid = true;

    /**
     * Told when the user opens or closes a section: the header view, its adapter position, the
     * section's index, its row count and the new state. itemEventListener gets it, else the
     * hosting activity when it is one.
     */
    public interface ItemEventListener {
        void onSectionExpandedChanged(View sectionView, int position, int sectionIndex, int length, boolean expanded);
    }

    /**
     * Binds the header view of a visible section itself (groupIndex is the section index):
     * itemOptionsListener, else the hosting activity when it is one.
     */
    public interface ItemOptionsListener {
        void bindGroupView(Context context, View sectionView, int groupIndex);
    }

    public ItemEventListener itemEventListener;
    public ItemOptionsListener itemOptionsListener;

    public SectionedAdapter(Context context, int sectionLayoutId, BaseRecyclerViewAdapter baseAdapter) {
        this(context, sectionLayoutId, R.id.listTextView, baseAdapter);
    }

    public SectionedAdapter(Context context, int sectionLayoutId, int titleTextId, BaseRecyclerViewAdapter baseAdapter) {
        this.context = context;
        this.sectionLayoutId = sectionLayoutId;
        this.titleTextId = titleTextId;
        this.baseAdapter = baseAdapter;
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refresh();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refresh();
            }
        });
    }

    /**
     * valueTextId shows the section's secondary value, expandIconId is selected while the section
     * is open, expandableSectionLayoutId is the header layout of expandable sections (-1 or 0:
     * none of them). With showEmptySections a section without rows keeps its header; with
     * collapsible every header opens and closes its section, not only expandable ones.
     */
    public SectionedAdapter(Context context, int sectionLayoutId, BaseRecyclerViewAdapter baseAdapter,
                            boolean showEmptySections, int valueTextId, int expandIconId,
                            int expandableSectionLayoutId, boolean collapsible) {
        this(context, sectionLayoutId, baseAdapter);
        this.showEmptySections = showEmptySections;
        this.valueTextId = valueTextId;
        this.expandIconId = expandIconId;
        this.expandableSectionLayoutId = expandableSectionLayoutId;
        this.collapsible = collapsible;
    }

    private void refresh() {
        valid = showEmptySections || baseAdapter.getItemCount() > 0;
        notifyDataSetChanged();
    }

    public static class SectionHeader {
        public int firstPosition;
        public int sectionedPosition;
        /** One past the section's last row; -1 when the section was given without it. */
        public int lastPosition = -1;
        public String title;
        public boolean invisible;
        public boolean showNoData;
        public String secondaryValue;
        public boolean expanded = true;
        public boolean expandable;
        public List rows;

        public SectionHeader(int firstPosition, String title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public SectionHeader(int firstPosition, String title, boolean invisible) {
            this(firstPosition, title);
            this.invisible = invisible;
        }

        public SectionHeader(int firstPosition, String title, List rows, boolean invisible) {
            this(firstPosition, title, invisible);
            this.rows = rows;
            if (rows != null) {
                lastPosition = firstPosition + rows.size();
            }
        }

        public SectionHeader(int firstPosition, String title, int lastPosition, boolean invisible,
                             boolean showNoData, String secondaryValue, boolean expanded, boolean expandable) {
            this(firstPosition, title, invisible);
            this.lastPosition = lastPosition;
            this.showNoData = showNoData;
            this.secondaryValue = secondaryValue;
            this.expanded = expanded;
            this.expandable = expandable;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;
        public final ImageView expandIcon;
        final ViewGroup.LayoutParams layoutParams;

        public SectionViewHolder(View view, int titleTextId, int valueTextId, int expandIconId) {
            super(view);
            layoutParams = view.getLayoutParams();
            title = titleTextId > 0 ? (TextView) view.findViewById(titleTextId) : null;
            value = valueTextId > 0 ? (TextView) view.findViewById(valueTextId) : null;
            expandIcon = expandIconId > 0 ? (ImageView) view.findViewById(expandIconId) : null;
        }
    }

    /** Sorts the headers by their first row and places each before that row. */
    public void setSections(SectionHeader[] sections) {
        sectionMap.clear();
        Arrays.sort(sections, new Comparator<SectionHeader>() {
            @Override
            public int compare(SectionHeader a, SectionHeader b) {
                return a.firstPosition == b.firstPosition ? 0 : (a.firstPosition < b.firstPosition ? -1 : 1);
            }
        });
        int offset = 0;
        for (SectionHeader section : sections) {
            if (!showEmptySections && section.lastPosition == section.firstPosition) {
                continue;
            }
            section.sectionedPosition = section.firstPosition + offset;
            sectionMap.append(section.sectionedPosition, section);
            offset++;
        }
        refresh();
    }

    public boolean isSectionHeaderPosition(int position) {
        return sectionMap.get(position) != null;
    }

    /** The adapter position at which this row of the wrapped adapter is shown. */
    public int toSectionedPosition(int dataPosition) {
        int offset = 0;
        for (int i = 0; i < sectionMap.size(); i++) {
            if (sectionMap.valueAt(i).firstPosition > dataPosition) {
                break;
            }
            offset++;
        }
        return dataPosition + offset;
    }

    /** The row of the wrapped adapter shown at this adapter position; NO_POSITION for a header. */
    public int toDataPosition(int position) {
        if (isSectionHeaderPosition(position)) {
            return RecyclerView.NO_POSITION;
        }
        int offset = 0;
        for (int i = 0; i < sectionMap.size(); i++) {
            if (sectionMap.valueAt(i).sectionedPosition > position) {
                break;
            }
            offset--;
        }
        return position + offset;
    }

    /** The index of the section this adapter position lies in (-1 before the first header). */
    public int getSectionIndex(int position) {
        int index = -1;
        for (int i = 0; i < sectionMap.size(); i++) {
            if (sectionMap.keyAt(i) > position) {
                break;
            }
            index = i;
        }
        return index;
    }

    @Override
    public int getItemCount() {
        return valid ? baseAdapter.getItemCount() + sectionMap.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        SectionHeader section = sectionMap.get(position);
        if (section != null) {
            return section.expandable && expandableSectionLayoutId > 0 ? EXPANDABLE_SECTION_TYPE : SECTION_TYPE;
        }
        return baseAdapter.getItemViewType(toDataPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - sectionMap.indexOfKey(position)
                : baseAdapter.getItemId(toDataPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE || viewType == EXPANDABLE_SECTION_TYPE) {
            int layoutId = viewType == EXPANDABLE_SECTION_TYPE ? expandableSectionLayoutId : sectionLayoutId;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            final SectionViewHolder holder = new SectionViewHolder(view, titleTextId, valueTextId, expandIconId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSection(v, holder.getAdapterPosition());
                }
            });
            return holder;
        }
        return baseAdapter.onCreateViewHolder(parent, viewType);
    }

    private void toggleSection(View sectionView, int position) {
        SectionHeader section = sectionMap.get(position);
        if (section == null || !(section.expandable || collapsible)) {
            return;
        }
        section.expanded = !section.expanded;
        notifyItemChanged(position);
        ItemEventListener listener = itemEventListener != null ? itemEventListener
                : (context instanceof ItemEventListener ? (ItemEventListener) context : null);
        if (listener != null) {
            int length = section.lastPosition >= section.firstPosition ? section.lastPosition - section.firstPosition : 0;
            listener.onSectionExpandedChanged(sectionView, position, sectionMap.indexOfKey(position), length, section.expanded);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionHeader section = sectionMap.get(position);
        if (section == null) {
            int dataPosition = toDataPosition(position);
            // The row's section and its place in that section, which the row's click hands on.
            int sectionIndex = getSectionIndex(position);
            // The row's binding reads its section's title (the card transactions' currency rows).
            if (holder instanceof BaseRecyclerViewAdapter.ViewHolder && sectionIndex >= 0) {
                ((BaseRecyclerViewAdapter.ViewHolder) holder).label = sectionMap.valueAt(sectionIndex).title;
            }
            baseAdapter.onBindViewHolder(holder, dataPosition);
            if (holder instanceof BaseRecyclerViewAdapter.ViewHolder && sectionIndex >= 0) {
                ((BaseRecyclerViewAdapter.ViewHolder) holder).clickGroup = sectionIndex;
                ((BaseRecyclerViewAdapter.ViewHolder) holder).position = dataPosition - sectionMap.valueAt(sectionIndex).firstPosition;
            }
            return;
        }
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        View view = sectionHolder.itemView;
        if (section.invisible) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (sectionHolder.layoutParams != null) {
            view.setLayoutParams(sectionHolder.layoutParams);
        }
        ItemOptionsListener binder = itemOptionsListener != null ? itemOptionsListener
                : (context instanceof ItemOptionsListener ? (ItemOptionsListener) context : null);
        if (binder != null) {
            binder.bindGroupView(context, view, sectionMap.indexOfKey(position));
        } else if (sectionHolder.title != null) {
            sectionHolder.title.setText(section.title);
        }
        if (sectionHolder.value != null) {
            sectionHolder.value.setText(section.secondaryValue);
        }
        if (sectionHolder.expandIcon != null) {
            sectionHolder.expandIcon.setSelected(section.expanded);
        }
    }
}
