package shared;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_offer.
 */
public final class DigitalCrossSellingOfferBinding {
    private final LinearLayout rootView;

    public final TextView addRemoveProductButton;
    public final TextView productPackageTitle;
    public final RecyclerView recyclerView;
    public final LinearLayout advantageInfoLayout;
    public final TextView advantageInfoText;

    private DigitalCrossSellingOfferBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.addRemoveProductButton = (TextView) rootView.findViewById(R.id.addRemoveProductButton);
        this.productPackageTitle = (TextView) rootView.findViewById(R.id.productPackageTitle);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.advantageInfoLayout = (LinearLayout) rootView.findViewById(R.id.advantageInfoLayout);
        this.advantageInfoText = (TextView) rootView.findViewById(R.id.advantageInfoText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingOfferBinding inflate(LayoutInflater inflater) {
        return new DigitalCrossSellingOfferBinding((LinearLayout) inflater.inflate(R.layout.digital_cross_selling_offer, null, false));
    }
}
