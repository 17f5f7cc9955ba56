package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;

/**
 * The payment promise list's rows (the overdue products tab and the promise tracking tab): each
 * row shows the product's group and its overdue label/value rows; a tap hands the row's position to
 * the listener in read.
 */
public final class resolveContentProvider extends RecyclerView.Adapter<resolveContentProvider.RowHolder> {

    /** Told which row was tapped. */
    public abstract static class RemoteActionCompatParcelizer {
        public abstract void IconCompatParcelizer(int position);
    }

    private final List<PaymentPromiseOutput.PaymentPromiseProductMobileOutput> rows;
    /** True for the overdue products tab, false for the promise tracking tab. */
    public final boolean productsList;
    public RemoteActionCompatParcelizer read;

    public resolveContentProvider(List<PaymentPromiseOutput.PaymentPromiseProductMobileOutput> rows, boolean productsList) {
        this.rows = rows;
        this.productsList = productsList;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_payment_promise_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        PaymentPromiseOutput.PaymentPromiseProductMobileOutput row = rows.get(position);
        holder.title.setText(row.productGroupDesc);
        // A recycled row gets a new list, since PrefilledLabelListView only appends rows.
        holder.infoContainer.removeAllViews();
        PrefilledLabelListView infoList = new PrefilledLabelListView(holder.itemView.getContext());
        infoList.addItems((ArrayList<ComboItem>) ComboItemMapper.toComboItemsFromOutputData(row.overdueInfoList), false, null);
        holder.infoContainer.addView(infoList);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (read != null) {
                    read.IconCompatParcelizer(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ViewGroup infoContainer;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.paymentPromiseProductTitle);
            infoContainer = itemView.findViewById(R.id.paymentPromiseProductInfoList);
        }
    }
}
