package com.solrotro.pfm.utils.carddetail;

import android.content.res.Resources;
import android.text.TextUtils;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.utils.CardTextColor;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailSectionOutput;
import com.solrotro.pfm.output.common.CardComboOutputMobileData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the card detail service's sections into the sectioned list the detail pages show: one
 * list model per section, one ComboItem per line, keeping the line's view type and value colour.
 */
public final class CardDetailMapper {

    /**
     * The row kinds of a card detail list; the service sends them as CardComboOutputMobileData's
     * itemViewType.
     */
    public enum ItemViewType {
        DEFAULT_TYPE(0),
        HEADER_TYPE(1),
        SWITCH_TYPE(2),
        SMALL_SIZE(3),
        CLICKABLE_TYPE(4);

        private final int viewType;

        ItemViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    private CardDetailMapper() {
    }

    /**
     * A null section list gives an empty list. Sections without a title get a hidden header.
     */
    public static List<BaseRecyclerViewAdapter.ListContainerModel> mapSectionList(
            List<CardDetailSectionOutput> sectionList, Resources resources) {
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<>();
        if (sectionList == null) {
            return models;
        }
        for (CardDetailSectionOutput section : sectionList) {
            ArrayList<ComboItem> items = new ArrayList<>();
            if (section.sectionLineList != null) {
                for (CardComboOutputMobileData line : section.sectionLineList) {
                    ComboItem item = new ComboItem(line.displayName, line.displayValue, line.itemViewType);
                    item.valueTextColor = CardTextColor.getValueTextColorRGB(line.valueTextColorId, resources);
                    items.add(item);
                }
            }
            models.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, section.sectionTitle, "",
                    TextUtils.isEmpty(section.sectionTitle)));
        }
        return models;
    }
}
