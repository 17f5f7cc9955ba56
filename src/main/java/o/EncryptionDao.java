package o;

import android.view.View;
import android.widget.TextView;

import com.solrotro.pfm.output.applications.card.CardTrackingItemMobileOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingsListMobileOutput;

/**
 * The card application tracking list's rows (GarantiCepCardApplicationTrackingActivity): one row
 * per application (card name, owner), or the group's placeholder text; a tap on an application
 * goes to the page's {@link CustomActionResultReceiver}.
 */
public final class EncryptionDao extends TrackingRowDelegate {
    final CardTrackingsListMobileOutput trackings;
    final CustomActionResultReceiver listener;

    public EncryptionDao(CardTrackingsListMobileOutput trackings, CustomActionResultReceiver listener) {
        this.trackings = trackings;
        this.listener = listener;
    }

    @Override
    void bindRow(Object item, TextView title, TextView value, View row) {
        if (item instanceof CardTrackingItemMobileOutput) {
            final CardTrackingItemMobileOutput application = (CardTrackingItemMobileOutput) item;
            title.setText(application.cardName);
            value.setText(application.cardOwner);
            row.setOnClickListener(v -> listener.write(application));
        } else {
            title.setText(String.valueOf(item));
            value.setText("");
            row.setOnClickListener(null);
        }
    }

    /** Told which application the user tapped. */
    public interface CustomActionResultReceiver {
        void write(CardTrackingItemMobileOutput item);
    }

    /** Reopens the card application tracking list. */
    public interface IconCompatParcelizer {
        void MediaBrowserCompat$CustomActionResultReceiver();
    }
}
