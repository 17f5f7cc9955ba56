/*
 * Renders a collapsible dashboard section: it inflates a header-plus-table layout and lays card
 * items into rows of a fixed width. Subclasses build a list of CardItem, call addCards once from
 * their constructor, and override onCardClick. Every card shares one click listener, which
 * forwards a tap only when the hosting context is an ActionGuard that currently allows clicks.
 * Containers registered with the same CardStack through setGroupHandler behave as a group: tapping
 * a collapsed header expands that container, collapses all the others and resets their dividers.
 * The state read from XML is applied to the views only when addCards runs.
 */
package com.solrotro.android.widget.dashboard;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

import app.core.ActionGuard;
import app.core.CardStack;

public class CardContainer extends LinearLayout
{
    /**
     * Holds the child views of the inflated card_container layout, looked up once. The collapsed
     * text and arrow are searched inside collapsedHeaderLayout, so that layout must exist or the
     * constructor throws.
     */
    private static final class CardViews
    {
        View collapsedHeaderLayout;
        View headerDivider;
        View headerDividerNoMargin;
        TextView collapsedHeaderText;
        ImageView collapsedArrow;
        TextView expandedHeaderText;
        TableLayout cardTable;

        CardViews(ViewGroup viewGroup)
        {
            this.collapsedHeaderLayout = viewGroup.findViewById(R.id.card_container_collapsed_header_layout);
            this.headerDivider = viewGroup.findViewById(R.id.card_container_header_divider);
            this.headerDividerNoMargin = viewGroup.findViewById(R.id.card_container_header_divider_no_margin);

            this.collapsedHeaderText = (TextView) this.collapsedHeaderLayout.findViewById(R.id.card_container_collapsed_header_text_view);
            this.collapsedArrow = (ImageView) this.collapsedHeaderLayout.findViewById(R.id.card_container_collapsed_header_arrow_image_view);

            this.expandedHeaderText = (TextView) viewGroup.findViewById(R.id.card_container_expanded_header_text_view);
            this.cardTable = (TableLayout) viewGroup.findViewById(R.id.card_container);
        }
    }

    /**
     * Describes one card for addCards: a title string resource, optional inner text, a flag that
     * reveals the new badge, and the background resource for the inner text view. titleRes also
     * becomes the card's tags, so it must be unique within a container for findViewWithTag and the
     * subclasses' click switches to tell cards apart.
     */
    protected static final class CardItem
    {
        int titleRes;
        String text;
        boolean isNew = false;
        int backgroundRes;

        public CardItem(int titleRes, int backgroundColorRes)
        {
            this.titleRes = titleRes;
            this.text = null;
            this.backgroundRes = backgroundColorRes;
        }

        /**
         * A text-only card falls back to fixed title and background ids, so several such cards in
         * one container share the same tags.
         */
        public CardItem(String text)
        {
            this.titleRes = 2131102321;
            this.text = text;
            this.backgroundRes = 2130837911;
        }
    }

    /**
     * Shared CardStack this container belongs to. While it is null, selectInGroup expands only
     * this container.
     */
    private CardStack groupHandler;

    private boolean startExpanded = true;
    private int cardsPerRow = 3;
    private String title;
    private LayoutInflater inflater;
    private CardViews views;
    private int cardMargin = 0;
    private int cardCount = 0;
    private boolean noDividers = false;

    /**
     * Position of this container in groupHandler.cards, assigned by setGroupHandler. selectInGroup
     * reads index minus one to find the container above it.
     */
    public int groupIndex = 0;

    /**
     * Tracks which view set is meant to show. The constructor sets it from startExpanded, but the
     * views only follow it once addCards or selectInGroup runs.
     */
    private State state = State.EXPANDED;

    private int extraMargin = 0;

    /**
     * One listener shared by every card. A tap is dropped unless the context is an ActionGuard
     * whose isClickAllowed returns true, so a context that is not an ActionGuard never reaches
     * onCardClick.
     */
    private OnClickListener cardClickListener = new OnClickListener()
    {
        public final void onClick(View v)
        {
            if (v.getContext() instanceof ActionGuard)
            {
                if (((ActionGuard) v.getContext()).isClickAllowed())
                {
                    CardContainer.this.onCardClick(v);
                }
            }
        }
    };

    public CardContainer(Context context)
    {
        this(context, null);
    }

    public CardContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (attrs != null)
        {
            // The indexes follow the styleable order used below: 0 is the title resource, 1 is
            // cards per row (default 3), 2 is start expanded (default true) and 3 is no dividers
            // (default false). recycle releases the array once the values are copied.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardContainer);
            int titleRes = attributes.getResourceId(0, 0);
            if (titleRes != 0)
            {
                this.title = getResources().getString(titleRes);
            }
            this.startExpanded = attributes.getBoolean(2, true);
            this.cardsPerRow = attributes.getInt(1, 3);
            this.noDividers = attributes.getBoolean(3, false);
            attributes.recycle();
        }

        this.inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the layout's children go into this LinearLayout, and the
        // returned root is this container, which is where CardViews searches.
        ViewGroup viewGroup = (ViewGroup) this.inflater.inflate(R.layout.card_container, this, true);
        this.views = new CardViews(viewGroup);

        // A CHANGING transition animates the size change when the header and table toggle
        // visibility. enableTransitionType exists only from API 16, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            LayoutTransition collapseTransition = new LayoutTransition();
            collapseTransition.enableTransitionType(LayoutTransition.CHANGING);
            setLayoutTransition(collapseTransition);
        }
        // Reads the margin from the divider's layout params, so the layout must give headerDivider
        // a LinearLayout parent.
        this.cardMargin = ((LinearLayout.LayoutParams) this.views.headerDivider.getLayoutParams()).leftMargin;

        if (this.title != null)
        {
            this.setTitle(this.title);
        }

        if (this.startExpanded)
        {
            this.state = State.EXPANDED;
        }
        else
        {
            this.state = State.COLLAPSED;
        }

        // Only the collapsed header text is clickable, and selectInGroup ignores the tap unless
        // the container is collapsed.
        this.views.collapsedHeaderText.setOnClickListener(new OnClickListener()
        {
            public final void onClick(View v)
            {
                selectInGroup();
            }
        });
    }

    /**
     * Finds the card by the plain Integer tag that addCards set from titleRes, so addCards must
     * already have added a card with that title. Null or empty text clears and hides the
     * notification; any other text is shown trimmed.
     */
    public void setCardNotificationText(int cardTitleRes, String notificationText)
    {
        CardView cardView = (CardView) this.findViewWithTag(cardTitleRes);
        TextView notificationTextView = (TextView) cardView.findViewById(R.id.card_notification_text_view);
        if (!TextUtils.isEmpty(notificationText))
        {
            notificationTextView.setText(notificationText.trim());
            notificationTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            notificationTextView.setText(null);
            notificationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when collapsed. With a group, every other member collapses, the one directly above
     * gets the margin-less divider and the rest get the normal one. Example: in a group of three,
     * tapping index 2 collapses 0 and 1, gives 1 the margin-less divider and 0 the normal divider
     * unless isTop reports it, then expands 2 and notifies the listener with 2.
     */
    private void selectInGroup()
    {
        if (State.COLLAPSED == this.state)
        {
            if (this.groupHandler != null)
            {
                CardStack groupHandler = this.groupHandler;
                if (this instanceof CardContainer)
                {
                    CardContainer selectedContainer = (CardContainer) this;
                    CardContainer previousContainer = null;
                    // Index 0 has no container above it, so previousContainer stays null and no
                    // other member gets the selected divider.
                    if (selectedContainer.groupIndex != 0)
                    {
                        previousContainer = groupHandler.cards.get(selectedContainer.groupIndex - 1);
                    }

                    for (CardContainer c : groupHandler.cards)
                    {
                        if (c != selectedContainer)
                        {
                            c.showCollapsedView();
                            if (c == previousContainer)
                            {
                                c.updateDividers(true);
                            }
                            else
                            {
                                c.updateDividers(false);
                            }
                        }
                    }
                    selectedContainer.showExpandedView();
                    selectedContainer.updateDividers(true);

                    // The listener is called only after every view has been switched, so it sees
                    // the final state.
                    if (groupHandler.listener != null)
                    {
                        groupHandler.listener.onIndexChanged(selectedContainer.groupIndex);
                    }
                }
            }
            else
            {
                this.showExpandedView();
            }
        }
    }

    /**
     * Appends this container to the handler's list, creating the list on first use, and takes the
     * prior size as its index, so registration order defines groupIndex. Example: the third
     * container registered gets index 2. Calling this again for the same container appends it a
     * second time with a new index.
     */
    public void setGroupHandler(CardStack groupHandler)
    {
        this.groupHandler = groupHandler;
        if (this.groupHandler != null)
        {
            CardStack groupHandler2 = this.groupHandler;
            if (this instanceof CardContainer)
            {
                CardContainer currentContainer = (CardContainer) this;
                int groupSize = 0;
                if (groupHandler2.cards == null)
                {
                    groupHandler2.cards = new ArrayList<>();
                }
                else
                {
                    groupSize = groupHandler2.cards.size();
                }
                groupHandler2.cards.add(currentContainer);
                currentContainer.groupIndex = groupSize;
            }
        }
    }

    /**
     * The value goes to setBackgroundColor, so callers pass a color value, not a resource id.
     */
    public void setCardContainerBackground(int res)
    {
        this.views.cardTable.setBackgroundColor(res);
        this.views.expandedHeaderText.setBackgroundColor(res);
    }

    private void setTitle(String title)
    {
        this.title = title;
        if (this.views.expandedHeaderText != null)
        {
            this.views.expandedHeaderText.setText(title);
        }
        if (this.views.collapsedHeaderText != null)
        {
            this.views.collapsedHeaderText.setText(title);
        }
    }

    /**
     * Hook for subclasses, called through cardClickListener. The base version ignores taps.
     */
    protected void onCardClick(View v)
    {
    }

    /**
     * When noDividers is set, both dividers stay hidden. Otherwise their visibility is left to
     * updateDividers.
     */
    private void showExpandedView()
    {
        this.views.collapsedHeaderLayout.setVisibility(View.GONE);
        this.views.expandedHeaderText.setVisibility(View.VISIBLE);
        this.views.cardTable.setVisibility(View.VISIBLE);
        if (noDividers)
        {
            this.views.headerDividerNoMargin.setVisibility(View.GONE);
            this.views.headerDivider.setVisibility(View.GONE);
        }
        state = State.EXPANDED;
    }

    private void showCollapsedView()
    {
        this.views.collapsedHeaderLayout.setVisibility(VISIBLE);
        this.views.expandedHeaderText.setVisibility(GONE);
        this.views.cardTable.setVisibility(GONE);
        if (noDividers)
        {
            this.views.headerDividerNoMargin.setVisibility(GONE);
            this.views.headerDivider.setVisibility(GONE);
        }
        this.state = State.COLLAPSED;
    }

    /**
     * Public entry that behaves like a header tap, so it has no effect on a container that is
     * already expanded.
     */
    public void setExpanded()
    {
        this.selectInGroup();
    }

    /**
     * Starts a new TableRow at every multiple of cardsPerRow. Example: with 7 items and 3 per row,
     * rows start at positions 0, 3 and 6, and the last row holds one card plus two Spaces. Rows
     * are appended to the existing table, so a second call adds more rows. The method ends by
     * applying the current state to the views.
     */
    protected final void addCards(ArrayList<CardItem> cardItems)
    {
        this.cardCount = cardItems.size();

        if (this.cardCount > 0)
        {
            TableRow currentTableRow = null;

            for (int currentPosition = 0; currentPosition < this.cardCount; currentPosition++)
            {
                CardItem currentItem = cardItems.get(currentPosition);
                if (currentPosition % this.cardsPerRow == 0)
                {
                    currentTableRow = new TableRow(this.getContext());
                    // A color value of 0 makes the row transparent.
                    currentTableRow.setBackgroundColor(0);
                    this.views.cardTable.addView(currentTableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }

                // Passing the row as parent gives the card TableRow layout params, and
                // attachToRoot false defers adding it until the end of the loop.
                CardView newChild = (CardView) this.inflater.inflate(R.layout.card_container_card, currentTableRow, false);
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) newChild.getLayoutParams();
                TextView titleTextView = (TextView) (newChild.findViewById(R.id.card_title_text_view));
                TextView innerTextView = (TextView) newChild.findViewById(R.id.card_inner_text_view);
                TextView notificationTextView = (TextView) newChild.findViewById(R.id.card_notification_text_view);

                titleTextView.setText(getResources().getString(currentItem.titleRes));
                innerTextView.setBackgroundResource(currentItem.backgroundRes);
                // The plain tag lets setCardNotificationText locate the card through
                // findViewWithTag.
                newChild.setTag(currentItem.titleRes);
                // keyed tag read back by the click handlers of the subclasses
                newChild.setTag(2131427340, currentItem.titleRes);
                newChild.setOnClickListener(this.cardClickListener);
                if (TextUtils.isEmpty(currentItem.text))
                {
                    innerTextView.setText(null);
                }
                else
                {
                    innerTextView.setText(currentItem.text.trim());
                }

                // The badge is only ever made visible here, so a card that is not new keeps
                // whatever visibility the layout gives it.
                if (currentItem.isNew)
                {
                    TextView newTextView = (TextView) newChild.findViewById(R.id.card_new_badge_text_view);
                    newTextView.setVisibility(View.VISIBLE);
                }

                // Every card starts with its notification hidden until setCardNotificationText is
                // called.
                notificationTextView.setText(null);
                notificationTextView.setVisibility(View.GONE);

                currentTableRow.addView(newChild, layoutParams);
            }

            // fill the last row with empty spaces so the cards keep their width
            int spaceCount = this.cardsPerRow - currentTableRow.getChildCount();
            // Spaces of width 0 and weight 1 take equal shares of the row, and the margins convert
            // dp to pixels, rounding half up. Example: at density 2.0, the 1 dp margin gives (int)
            // 2.5 = 2 px and the 2 dp margin gives (int) 4.5 = 4 px. One params object is shared
            // by every Space.
            if (spaceCount > 0)
            {
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);

                int topBottomMarginsInPixels = (int) (1.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
                int leftRightMarginsInPixels = (int) (2.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
                params.setMargins(leftRightMarginsInPixels, topBottomMarginsInPixels, leftRightMarginsInPixels, topBottomMarginsInPixels);
                for (int i = 0; i < spaceCount; i++)
                {
                    currentTableRow.addView(new Space(this.getContext()), params);
                }
            }
        }

        // The table is filled at this point, so the state chosen in the constructor is now applied
        // to the views.
        if (state == State.EXPANDED)
        {
            this.showExpandedView();
        }
        else
        {
            this.showCollapsedView();
        }
    }

    /**
     * Shows one divider at most. noDividers hides both. A selected or top container gets the
     * margin-less divider, and any other gets the margined one. When noDividers is false, a group
     * handler is required because isTop is asked of it.
     */
    public final void updateDividers(boolean isSelected)
    {
        if (noDividers)
        {
            this.views.headerDivider.setVisibility(View.GONE);
            this.views.headerDividerNoMargin.setVisibility(View.GONE);
        }
        else if (isSelected || (groupHandler.isTop(this)))
        {
            this.views.headerDivider.setVisibility(View.GONE);
            this.views.headerDividerNoMargin.setVisibility(View.VISIBLE);
        }
        else
        {
            this.views.headerDivider.setVisibility(View.VISIBLE);
            this.views.headerDividerNoMargin.setVisibility(View.GONE);
        }
    }

}
