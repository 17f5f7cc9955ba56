package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.stockorder.nw.StocksOrdersNwMobileOutput;

import java.util.List;

import app.core.NumberFormatter;

/**
 * Rows of the stock order search result: the stock, the kind of order, its price and count, its
 * time and its state. A tap tells the page the row's position.
 */
public final class StockOrderSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<StocksOrdersNwMobileOutput> write;
    private final ScreenTrackingAttributeNames listener;

    public StockOrderSearchResultAdapter(List<StocksOrdersNwMobileOutput> orders, ScreenTrackingAttributeNames listener) {
        this.write = orders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return write == null ? 0 : write.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_stock_order_list3, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        StocksOrdersNwMobileOutput order = write.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.stock_code_for_order)).setText(order.stockCode);
        ((TextView) view.findViewById(R.id.stocks_order_trans_type_value)).setText(order.processTypeDisplayValue);
        ((TextView) view.findViewById(R.id.stock_order_price_count_value)).setText(order.orderPriceDisplayValue + " / "
                + NumberFormatter.format(order.procCount, "###,###,###,###,##0"));
        ((TextView) view.findViewById(R.id.stock_order_hour)).setText(order.procTimeDisplayValue);
        ((TextView) view.findViewById(R.id.stocks_order_order_type_value)).setText(order.orderType);
        ((TextView) view.findViewById(R.id.stocks_order_state_value)).setText(order.statusDisplayValue);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.read(holder.getAdapterPosition());
            }
        });
    }
}
