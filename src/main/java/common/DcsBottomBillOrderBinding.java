package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout dcs_bottom_bill_order, with the sheet's header title and description.
 */
public final class DcsBottomBillOrderBinding {
    private final LinearLayout rootView;
    private final TextView sheetHeaderTitle;
    private final TextView sheetHeaderDescription;
    private BottomSheetHeader header;

    public final RecyclerView dcsBottomBillRecyclerView;
    public final Button confirmButton;
    public final Button cancelButton;

    private DcsBottomBillOrderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.sheetHeaderTitle = (TextView) rootView.findViewById(R.id.sheetHeaderTitle);
        this.sheetHeaderDescription = (TextView) rootView.findViewById(R.id.sheetHeaderDescription);
        this.dcsBottomBillRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomBillRecyclerView);
        this.confirmButton = (Button) rootView.findViewById(R.id.confirmButton);
        this.cancelButton = (Button) rootView.findViewById(R.id.cancelButton);
    }

    public BottomSheetHeader getHeader() {
        return header;
    }

    /** Shows the header's title and description at the top of the sheet. */
    public void setHeader(BottomSheetHeader header) {
        this.header = header;
        sheetHeaderTitle.setText(header == null ? null : header.getTitle());
        sheetHeaderDescription.setText(header == null ? null : header.getDescription());
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DcsBottomBillOrderBinding inflate(LayoutInflater inflater) {
        return new DcsBottomBillOrderBinding((LinearLayout) inflater.inflate(R.layout.dcs_bottom_bill_order, null, false));
    }
}
