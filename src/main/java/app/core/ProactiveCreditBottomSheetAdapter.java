package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.proactivecredit.model.output.ProactiveCreditBottomSheetOutput;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The proactive credit sheet's items (find out my limit, apply for a loan): each row shows its
 * image, name, description and button; the button hands the item to the click handler.
 */
public class ProactiveCreditBottomSheetAdapter extends RecyclerView.Adapter<ProactiveCreditBottomSheetAdapter.ItemHolder> {
    private final List<ProactiveCreditBottomSheetOutput> items;
    private final Function1<ProactiveCreditBottomSheetOutput, Unit> onItemClick;

    public ProactiveCreditBottomSheetAdapter(List<ProactiveCreditBottomSheetOutput> items, Function1<ProactiveCreditBottomSheetOutput, Unit> onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_proactive_credit_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final ProactiveCreditBottomSheetOutput item = items.get(position);
        holder.image.setImageResource(item.getItemImage());
        holder.name.setText(item.getItemName());
        holder.description.setText(item.getItemDescription());
        holder.button.setText(item.getButtonName());
        holder.button.setOnClickListener(view -> onItemClick.invoke(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView description;
        final TextView button;

        ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.proactiveCreditItemImage);
            name = view.findViewById(R.id.proactiveCreditItemName);
            description = view.findViewById(R.id.proactiveCreditItemDescription);
            button = view.findViewById(R.id.proactiveCreditItemButton);
        }
    }
}
