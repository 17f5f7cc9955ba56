package o;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

/**
 * View binding of layout offer_chooser.
 */
public final class OfferChooserBinding {
    private final LinearLayout rootView;

    public final TextView textView;
    public final RecyclerView recyclerView;
    public final SeekBar progressBar;
    public final GBTextView dcsOfferPromotionValueForItem0;
    public final GBTextView dcsOfferPromotionValueForItem1;
    public final GBTextView dcsOfferPromotionValueForItem2;
    public final TextView productAddDropInfo;
    public final LinearLayout advantageBarLayout;

    private OfferChooserBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.textView = (TextView) rootView.findViewById(R.id.textView);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        this.progressBar = (SeekBar) rootView.findViewById(R.id.progressBar);
        this.dcsOfferPromotionValueForItem0 = (GBTextView) rootView.findViewById(R.id.dcsOfferPromotionValueForItem0);
        this.dcsOfferPromotionValueForItem1 = (GBTextView) rootView.findViewById(R.id.dcsOfferPromotionValueForItem1);
        this.dcsOfferPromotionValueForItem2 = (GBTextView) rootView.findViewById(R.id.dcsOfferPromotionValueForItem2);
        this.productAddDropInfo = (TextView) rootView.findViewById(R.id.productAddDropInfo);
        this.advantageBarLayout = (LinearLayout) rootView.findViewById(R.id.advantageBarLayout);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OfferChooserBinding inflate(LayoutInflater inflater) {
        return new OfferChooserBinding((LinearLayout) inflater.inflate(R.layout.offer_chooser, null, false));
    }
}
