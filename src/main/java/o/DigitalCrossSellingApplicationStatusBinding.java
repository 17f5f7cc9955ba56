package o;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout digital_cross_selling_application_status.
 */
public final class DigitalCrossSellingApplicationStatusBinding {
    private final LinearLayout rootView;

    public final TextView headerTitle;
    public final TextView subtitle;
    public final PrefilledSimpleView prefilledText;
    public final LinearLayout productsContainer;
    public final LinearLayout explanationContainer;
    public final ImageView explanationIcon;
    public final TextView explanationText;

    private DigitalCrossSellingApplicationStatusBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.headerTitle = (TextView) rootView.findViewById(R.id.headerTitle);
        this.subtitle = (TextView) rootView.findViewById(R.id.subtitle);
        this.prefilledText = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledText);
        this.productsContainer = (LinearLayout) rootView.findViewById(R.id.productsContainer);
        this.explanationContainer = (LinearLayout) rootView.findViewById(R.id.explanationContainer);
        this.explanationIcon = (ImageView) rootView.findViewById(R.id.explanationIcon);
        this.explanationText = (TextView) rootView.findViewById(R.id.explanationText);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DigitalCrossSellingApplicationStatusBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.digital_cross_selling_application_status, null, false);
        return new DigitalCrossSellingApplicationStatusBinding((LinearLayout) root);
    }
}
