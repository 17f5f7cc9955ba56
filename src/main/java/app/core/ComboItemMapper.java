package app.core;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the service's combo rows into the ComboItems that the combo and radio widgets show, one
 * item per row, in order.
 */
public final class ComboItemMapper {

    private ComboItemMapper() {
    }

    /**
     * Copies each row's display name, value, long text and selection; a null list gives an empty
     * one.
     */
    public static ArrayList<ComboItem> toComboItems(List<? extends ComboOutputData> comboOutputDataList) {
        ArrayList<ComboItem> items = new ArrayList<>();
        if (comboOutputDataList == null) {
            return items;
        }
        for (ComboOutputData data : comboOutputDataList) {
            ComboItem item = new ComboItem(data.displayName, data.displayValue);
            item.longDisplayText = data.longDisplayText;
            item.selectedItem = data.selectedItem != null && data.selectedItem;
            items.add(item);
        }
        return items;
    }

    /**
     * The same for label and value rows (OutputMobileData: display name and value).
     */
    public static ArrayList<ComboItem> toComboItemsFromOutputData(List<? extends com.solrotro.pfm.output.common.OutputMobileData> outputDataList) {
        ArrayList<ComboItem> items = new ArrayList<>();
        if (outputDataList == null) {
            return items;
        }
        for (com.solrotro.pfm.output.common.OutputMobileData data : outputDataList) {
            items.add(new ComboItem(data.displayName, data.displayValue));
        }
        return items;
    }

    /**
     * The same for cities (CityMobileOutput: the city's name shown, its item value kept).
     */
    public static ArrayList<ComboItem> toComboItemsFromCities(List<com.solrotro.pfm.output.profile.CityMobileOutput> cities) {
        ArrayList<ComboItem> items = new ArrayList<>();
        if (cities == null) {
            return items;
        }
        for (com.solrotro.pfm.output.profile.CityMobileOutput city : cities) {
            ComboItem item = new ComboItem(city.cityName, city.itemValue);
            item.selectedItem = city.selected;
            items.add(item);
        }
        return items;
    }
}
