package com.solrotro.android.widget.tagging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import common.OnTagClickListener;
import common.OnTagDeleteListener;
import common.TagData;

/**
 * The tags of the tagging widget, one tappable line each in its state's colours; its filter shows
 * only the tags whose text holds the typed text.
 */
public class TagView extends LinearLayout implements Filterable {
    public List<TagData> tags = new ArrayList<>();
    public List<TagData> filteredTags = new ArrayList<>();
    public boolean filtered;
    private OnTagClickListener tagClickListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /** Tags are not deleted one by one here: the listener has nothing to be told. */
    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
    }

    /** Shows the filtered tags when filtered is true, else all of them. */
    public void refresh(boolean filtered) {
        this.filtered = filtered;
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (final TagData tag : filtered ? filteredTags : tags) {
            TextView line = new TextView(getContext());
            line.setText(tag.text);
            line.setBackgroundColor(tag.backgroundColor);
            line.setTextColor(tag.textColor);
            line.setPadding(padding, padding, padding, padding);
            line.setOnClickListener(view -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tag, getResources());
                }
            });
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (tagClickListener != null) {
            tagClickListener.onTagsChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<TagData> found = new ArrayList<>();
                String text = query == null ? "" : query.toString().toLowerCase();
                for (TagData tag : tags) {
                    if (tag.text != null && tag.text.toLowerCase().contains(text)) {
                        found.add(tag);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                filteredTags = (List<TagData>) results.values;
                refresh(query != null && query.length() > 0);
            }
        };
    }
}
