package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import com.solrotro.android.widget.PageOpenerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_credit_card_bottom_sheet, with the sheet's header title and description.
 */
public final class DigitalCrossSellingCreditCardBottomSheetBinding extends BottomSheetHeaderBinding {
    public final RecyclerView dcsBottomCardRecyclerView;
    public final Button creditCardListButton;
    public final PageOpenerView closeItemView;

    private DigitalCrossSellingCreditCardBottomSheetBinding(LinearLayout rootView) {
        super(rootView);
        this.dcsBottomCardRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomCardRecyclerView);
        this.creditCardListButton = (Button) rootView.findViewById(R.id.creditCardListButton);
        this.closeItemView = (PageOpenerView) rootView.findViewById(R.id.closeItemView);
    }

    public static DigitalCrossSellingCreditCardBottomSheetBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingCreditCardBottomSheetBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_credit_card_bottom_sheet, null, false));
    }
}
