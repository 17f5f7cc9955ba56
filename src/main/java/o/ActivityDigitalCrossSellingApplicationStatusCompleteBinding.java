package o;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.GBButton;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout activity_digital_cross_selling_application_status_complete.
 */
public final class ActivityDigitalCrossSellingApplicationStatusCompleteBinding {
    private final LinearLayout rootView;

    public final LinearLayout productsContainer;
    public final LinearLayout informationContainer;
    public final LinearLayout explanationContainer;
    public final ImageView infoIcon;
    public final TextView infoText;
    public final GBButton homeButton;

    private ActivityDigitalCrossSellingApplicationStatusCompleteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.productsContainer = (LinearLayout) rootView.findViewById(R.id.productsContainer);
        this.informationContainer = (LinearLayout) rootView.findViewById(R.id.informationContainer);
        this.explanationContainer = (LinearLayout) rootView.findViewById(R.id.explanationContainer);
        this.infoIcon = (ImageView) rootView.findViewById(R.id.infoIcon);
        this.infoText = (TextView) rootView.findViewById(R.id.infoText);
        this.homeButton = (GBButton) rootView.findViewById(R.id.homeButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDigitalCrossSellingApplicationStatusCompleteBinding inflate(LayoutInflater inflater) {
        return new ActivityDigitalCrossSellingApplicationStatusCompleteBinding((LinearLayout) inflater.inflate(
                R.layout.activity_digital_cross_selling_application_status_complete, null, false));
    }
}
