package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import com.solrotro.android.widget.PageOpenerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_credit_card_bottom_sheet, with the sheet's header title and description.
 */
public final class DigitalCrossSellingCreditCardBottomSheetBinding {
    private final LinearLayout rootView;
    private final TextView sheetHeaderTitle;
    private final TextView sheetHeaderDescription;
    private BottomSheetHeader header;

    public final RecyclerView dcsBottomCardRecyclerView;
    public final Button creditCardListButton;
    public final PageOpenerView closeItemView;

    private DigitalCrossSellingCreditCardBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.sheetHeaderTitle = (TextView) rootView.findViewById(R.id.sheetHeaderTitle);
        this.sheetHeaderDescription = (TextView) rootView.findViewById(R.id.sheetHeaderDescription);
        this.dcsBottomCardRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomCardRecyclerView);
        this.creditCardListButton = (Button) rootView.findViewById(R.id.creditCardListButton);
        this.closeItemView = (PageOpenerView) rootView.findViewById(R.id.closeItemView);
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

    public static DigitalCrossSellingCreditCardBottomSheetBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingCreditCardBottomSheetBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_credit_card_bottom_sheet, null, false));
    }
}
