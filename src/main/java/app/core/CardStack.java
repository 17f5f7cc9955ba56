/*
 * Holds an ordered list of card containers with the last one on top, plus an index-change
 * listener; isTop compares by reference and returns false for a null or empty list.
 */
package app.core;

import com.solrotro.android.widget.dashboard.CardContainer;

import java.util.List;

public final class CardStack
{
    public List<CardContainer> cards;
    public OnIndexChangedListener listener;

    public final boolean isTop(final CardContainer cardContainer) {
        return this.cards != null && this.cards.size() > 0 && this.cards.get(this.cards.size() - 1) == cardContainer;
    }

    public interface OnIndexChangedListener
    {
        void onIndexChanged(int index);
    }
}
