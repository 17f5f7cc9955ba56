package o;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_content_my_stock_orders_detailed_search_result_list.
 */
public final class TimerCycle {
    private final LinearLayout rootView;

    public final RecyclerView myStockOrdersList;
    public final LinearLayout myStockOrdersNoData;

    private TimerCycle(LinearLayout rootView) {
        this.rootView = rootView;
        this.myStockOrdersList = (RecyclerView) rootView.findViewById(R.id.my_stock_orders_list);
        this.myStockOrdersNoData = (LinearLayout) rootView.findViewById(R.id.my_stock_orders_no_data);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TimerCycle inflate(LayoutInflater inflater) {
        return new TimerCycle((LinearLayout) inflater.inflate(R.layout.activity_content_my_stock_orders_detailed_search_result_list, null, false));
    }
}
