package common;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.solrotro.android.widget.PageOpenerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_paracard_bottom_sheet, with the sheet's header title and description.
 */
public final class DigitalCrossSellingParacardBottomSheetBinding extends BottomSheetHeaderBinding {
    public final RecyclerView dcsBottomCardRecyclerView;
    public final ImageView closeButton;
    public final PageOpenerView showAllRow;

    private DigitalCrossSellingParacardBottomSheetBinding(LinearLayout rootView) {
        super(rootView);
        this.dcsBottomCardRecyclerView = (RecyclerView) rootView.findViewById(R.id.dcsBottomCardRecyclerView);
        this.closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        this.showAllRow = (PageOpenerView) rootView.findViewById(R.id.showAllRow);
    }

    public static DigitalCrossSellingParacardBottomSheetBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingParacardBottomSheetBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_paracard_bottom_sheet, null, false));
    }
}
