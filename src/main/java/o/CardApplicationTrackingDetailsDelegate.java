package o;

import android.view.View;
import android.widget.TextView;

import com.solrotro.pfm.output.applications.card.CardApplicationStatusDetailStepMobileOutput;
import com.solrotro.pfm.output.applications.card.CreditCardApplicationTrackingDetailMobileModelOutput;

/**
 * The card application tracking details list's rows: the card summary (a {@link write}) and one
 * row per application step; the page sets its footer buttons as the delegate's secondaryView.
 */
public final class CardApplicationTrackingDetailsDelegate extends TrackingRowDelegate {
    final CreditCardApplicationTrackingDetailMobileModelOutput detail;
    final String checkUpInd;

    public CardApplicationTrackingDetailsDelegate(CreditCardApplicationTrackingDetailMobileModelOutput detail, String checkUpInd) {
        this.detail = detail;
        this.checkUpInd = checkUpInd;
    }

    @Override
    void bindRow(Object item, TextView title, TextView value, View row) {
        if (item instanceof write) {
            write card = (write) item;
            title.setText(card.IconCompatParcelizer + " - " + card.MediaBrowserCompat$CustomActionResultReceiver);
            value.setText(card.onReceiveResult + " - " + card.RemoteActionCompatParcelizer + " - " + card.write);
        } else if (item instanceof CardApplicationStatusDetailStepMobileOutput) {
            CardApplicationStatusDetailStepMobileOutput step = (CardApplicationStatusDetailStepMobileOutput) item;
            title.setText(step.cardState);
            value.setText(step.applicationNumber + " - " + step.applicationChannel);
        }
    }

    /** The card summary row: image url, card name, owner, state, application number, channel and the primary card flag. */
    public static final class write {
        public String read;
        public String IconCompatParcelizer;
        public String MediaBrowserCompat$CustomActionResultReceiver;
        public String onReceiveResult;
        public String RemoteActionCompatParcelizer;
        public String write;
        public String fromMediaItemList;
    }
}
