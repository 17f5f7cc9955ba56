package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout dcs_bottom_bill_order, with the sheet's header title and description.
 */
public final class DcsBottomBillOrderBinding extends BottomSheetHeaderBinding {
    public final RecyclerView dcsBottomBillRecyclerView;
    public final Button confirmButton;
    public final Button cancelButton;

    private DcsBottomBillOrderBinding(LinearLayout rootView) {
        super(rootView);
        this.dcsBottomBillRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomBillRecyclerView);
        this.confirmButton = (Button) rootView.findViewById(R.id.confirmButton);
        this.cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
    }

    public static DcsBottomBillOrderBinding inflate(LayoutInflater inflater) {
        return new DcsBottomBillOrderBinding((LinearLayout) inflater.inflate(R.layout.dcs_bottom_bill_order, null, false));
    }
}
