package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.solrotro.android.widget.PageOpenerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_paracard_bottom_sheet, with the sheet's header title and description.
 */
public final class DigitalCrossSellingParacardBottomSheetBinding {
    private final LinearLayout rootView;
    private final TextView sheetHeaderTitle;
    private final TextView sheetHeaderDescription;
    private BottomSheetHeader header;

    public final RecyclerView dcsBottomCardRecyclerView;
    public final ImageView closeButton;
    public final PageOpenerView showAllRow;

    private DigitalCrossSellingParacardBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.sheetHeaderTitle = (TextView) rootView.findViewById(R.id.sheetHeaderTitle);
        this.sheetHeaderDescription = (TextView) rootView.findViewById(R.id.sheetHeaderDescription);
        this.dcsBottomCardRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomCardRecyclerView);
        this.closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        this.showAllRow = (PageOpenerView) rootView.findViewById(R.id.showAllRow);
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

    public static DigitalCrossSellingParacardBottomSheetBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingParacardBottomSheetBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_paracard_bottom_sheet, null, false));
    }
}
