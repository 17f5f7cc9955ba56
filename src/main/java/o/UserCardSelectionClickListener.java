package o;

import android.view.View;

import com.solrotro.widget.AbstractUserCardView;

/**
 * The click on a user card's selection frame (AbstractUserCardView.initSelectionFrame): the card
 * is chosen, so its widget listener, when one is set, is told.
 */
public final class UserCardSelectionClickListener implements View.OnClickListener {
    private final AbstractUserCardView card;

    public UserCardSelectionClickListener(AbstractUserCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        if (card.widgetListener != null) {
            card.widgetListener.onSelected();
        }
    }
}
