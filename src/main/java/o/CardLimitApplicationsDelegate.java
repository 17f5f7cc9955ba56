package o;

import android.view.View;
import android.widget.TextView;

import com.solrotro.pfm.output.limit.CardApplicationStatusListItemMobileOutput;
import com.solrotro.pfm.output.limit.LimitEnhancementMobileOutput;

/**
 * The card limit applications list's rows: the header message, then one row per application; a
 * tap on an application hands it to the page.
 */
public final class CardLimitApplicationsDelegate extends TrackingRowDelegate {
    final LimitEnhancementMobileOutput limitEnhancement;
    final CustomActionResultReceiver listener;

    public CardLimitApplicationsDelegate(LimitEnhancementMobileOutput limitEnhancement, CustomActionResultReceiver listener) {
        this.limitEnhancement = limitEnhancement;
        this.listener = listener;
    }

    @Override
    void bindRow(Object item, TextView title, TextView value, View row) {
        if (item instanceof CardApplicationStatusListItemMobileOutput) {
            final CardApplicationStatusListItemMobileOutput application = (CardApplicationStatusListItemMobileOutput) item;
            title.setText(application.requestDate + " - " + application.requestChannel);
            value.setText(application.lastStatusDate);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.read(application);
                }
            });
        } else {
            title.setText(String.valueOf(item));
            value.setText(null);
            row.setOnClickListener(null);
        }
    }

    /** Receives the tapped application. */
    public interface CustomActionResultReceiver {
        void read(CardApplicationStatusListItemMobileOutput model);
    }
}
