package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_my_stock_orders_detailed_search.
 */
public final class ActivityContentMyStockOrdersDetailedSearchBinding {
    private final LinearLayout rootView;

    public final PrefilledSimpleView searchLabel;
    public final SelectorView stockSelector;
    public final SelectorView orderKindSelector;
    public final DateRangePickerView dateRangePickerView;

    private ActivityContentMyStockOrdersDetailedSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchLabel = (PrefilledSimpleView) rootView.findViewById(R.id.search_label);
        this.stockSelector = (SelectorView) rootView.findViewById(R.id.stock_selector);
        this.orderKindSelector = (SelectorView) rootView.findViewById(R.id.orderKindSelector);
        this.dateRangePickerView = (DateRangePickerView) rootView.findViewById(R.id.date_range_picker_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContentMyStockOrdersDetailedSearchBinding inflate(LayoutInflater inflater) {
        return new ActivityContentMyStockOrdersDetailedSearchBinding((LinearLayout) inflater.inflate(R.layout.activity_content_my_stock_orders_detailed_search, null, false));
    }
}
