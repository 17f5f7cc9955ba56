/*
 * Builds one dashboard account row in code: a vertical stack with an inflated section header on
 * top and a horizontal content row below. The content row starts with a ribbon, then, depending on
 * the row type, holds a text column plus a tick image, or a card image plus the text column. The
 * views created here are kept in fields so other code can fill and toggle them after the build.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;

import o.flagActionItems;

public class DashboardAccountRowView extends CorporateRowView {

    public FrameLayout ribbonView;
    public ImageView ribbonImageView;

    /**
     * Card views, created only for the image row type; for other row types these stay null.
     */
    ImageView cardImageView;
    RelativeLayout cardLayout;
    GBTextView closedText;
    GBTextView temporaryClosedText;
    /**
     * Created only for the tick row type, otherwise null.
     */
    ImageView tickImageView;

    public DashboardAccountRowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Must run before any code that reads the view fields, since it creates them; calling it twice
     * would add a second header and content row to this view.
     */
    @Override
    public final void RemoteActionCompatParcelizer(RowType rowType, boolean z) {
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams viewGroupLayoutParams;
        LinearLayout.LayoutParams linearLayout;
        LinearLayout.LayoutParams linearLayoutTicButton;

        // Added first so the header sits above the content row, which is added last.
        addView(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.corporate_row_section_view, null));

        this.contentLayout = new LinearLayout(this.context);
        viewGroupLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentLayout.setLayoutParams(viewGroupLayoutParams);
        // Converts 16 dp to pixels, rounding to nearest: at density 2.625, 16 * 2.625 = 42.0, plus
        // 0.5 gives 42.5, cast to 42. It is used as the text column's right padding, not for this
        // layout.
        int paddingInPixel = (int) ((context.getResources().getDisplayMetrics().density * 16.0f) + 0.5f);
        this.contentLayout.setPadding(0, 0, 0, 0);
        this.contentLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout ribbonWrapLayout = new LinearLayout(context);
        ribbonWrapLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 7 dp on each side; at density 2.625 that is 18.375 + 0.5 = 18.875, truncated to 18
        // pixels.
        ribbonWrapLayout.setPadding((int) ((context.getResources().getDisplayMetrics().density * 7) + 0.5f), 0, (int) ((context.getResources().getDisplayMetrics().density * 7) + 0.5f), 0);
        LinearLayout.LayoutParams ribbonViewLinearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ribbonWrapLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Public so callers can set or hide the ribbon after construction.
        ribbonView = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.radio_ribbon_view_layout, null);

        ribbonViewLinearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Leaves a 4 dp gap between the ribbon and the next view in the row.
        ribbonViewLinearLayoutParams.setMargins(0, 0, (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f), 0);
        ribbonView.setLayoutParams(ribbonViewLinearLayoutParams);

        ribbonWrapLayout.addView(ribbonView);

        // Looked up inside the inflated ribbon layout, so it is null if that layout has no view
        // with this id.
        ribbonImageView = (ImageView) ribbonView.findViewById(R.id.ribbon_image_view);

        contentLayout.addView(ribbonWrapLayout);
        this.textContainer = new LinearLayout(context);
        // Zero width with weight 1 lets the text column take all width left over by the ribbon and
        // the tick or card views.
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        this.textContainer.setOrientation(VERTICAL);
        // 8 dp left, 11 dp top and bottom, 16 dp right.
        this.textContainer.setPadding((int) ((context.getResources().getDisplayMetrics().density * 8.0f) + 0.5f), (int) ((context.getResources().getDisplayMetrics().density * 11.0f) + 0.5f), paddingInPixel, (int) ((context.getResources().getDisplayMetrics().density * 11.0f) + 0.5f));
        this.textContainer.setBackgroundResource(R.color.transparent);
        // Only the two row types below get a text column; for any other type the content row holds
        // just the ribbon.
        if (CorporateRowView.RowType.STARRED_WITH_TICK_AND_CLICK.equals(rowType)) {
            linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setMargins(0, 0, (int) ((context.getResources().getDisplayMetrics().density * 10.0f) + 0.5f), 0);
            this.tickImageView = new ImageView(context);
            this.tickImageView.setId(R.id.corporate_row_view_tick_image_view_id);
            this.tickImageView.setLayoutParams(linearLayout);
            this.tickImageView.setBackgroundResource(R.drawable.checkmark_list);
            // Invisible rather than gone, so the tick keeps its space and the text column does not
            // change width when the tick is shown.
            this.tickImageView.setVisibility(View.INVISIBLE);
            this.contentLayout.addView(this.textContainer);
            // Added after the text column, so the tick sits at the right end of the row.
            this.contentLayout.addView(this.tickImageView);
            if (this.fromMediaItem) {
                // With the media flag set, the view returned by read(10) is appended after the
                // tick.
                ImageView read = read(10);
                this.contentLayout.addView(read);
            }
        } else if (CorporateRowView.RowType.STARRED_WITH_IMAGE_AND_CLICK.equals(rowType)) {
            // Fixed 200 by 150 raw pixels, not scaled by density, unlike the dp margins beside it.
            linearLayoutTicButton = new LinearLayout.LayoutParams(200, 150);
            linearLayoutTicButton.gravity = Gravity.CENTER_VERTICAL;
            linearLayoutTicButton.setMargins((int) ((context.getResources().getDisplayMetrics().density * 8.0f) + 0.5f), 0, (int) ((context.getResources().getDisplayMetrics().density * 8.0f) + 0.5f), 0);
            this.cardLayout = new RelativeLayout(context);
            this.cardLayout.setId(R.id.corporate_row_view_tick_image_view_id_with_card_layout);
            this.cardLayout.setLayoutParams(linearLayoutTicButton);
            this.cardLayout.setVisibility(View.VISIBLE);
            linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.cardImageView = new ImageView(context);
            this.cardImageView.setId(R.id.corporate_row_view_tick_image_view_id_with_card_image);
            this.cardImageView.setLayoutParams(linearLayout);
            this.cardImageView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeLayoutClosedText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is the value RelativeLayout uses for a rule that takes no anchor view, turning
            // centering on.
            relativeLayoutClosedText.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            this.closedText = new GBTextView(context);
            this.closedText.setId(R.id.corporate_row_view_tick_image_view_id_with_card_closed_text);
            this.closedText.setLayoutParams(relativeLayoutClosedText);
            // Both status labels start hidden; other code must make one visible for a closed or
            // temporarily closed card.
            this.closedText.setVisibility(View.GONE);
            this.closedText.setGravity(Gravity.CENTER);
            this.closedText.setText(getResources().getString(R.string.card_closed_text));
            // Unit 2 is scaled pixels, so the 12 size follows the user's font scale.
            this.closedText.setTextSize(2, 12.0f);
            this.closedText.setTextColor(flagActionItems.write(context, R.color.whiteAbsolute));
            // The image is added first so the labels, added after it, are drawn on top of it at
            // its center.
            this.cardLayout.addView(this.cardImageView);
            this.cardLayout.addView(this.closedText);
            RelativeLayout.LayoutParams relativeLayoutTemporaryClosedText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutTemporaryClosedText.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            this.temporaryClosedText = new GBTextView(context);
            this.temporaryClosedText.setId(R.id.corporate_row_view_tick_image_view_id_with_card_temporary_closed_text);
            this.temporaryClosedText.setLayoutParams(relativeLayoutTemporaryClosedText);
            this.temporaryClosedText.setVisibility(View.GONE);
            this.temporaryClosedText.setGravity(Gravity.CENTER);
            this.temporaryClosedText.setText(getResources().getString(R.string.card_temporary_close_text));
            this.temporaryClosedText.setTextSize(2, 12.0f);
            this.temporaryClosedText.setTextColor(flagActionItems.write(context, R.color.whiteAbsolute));
            this.cardLayout.addView(this.temporaryClosedText);
            // Card goes in before the text column, so the card image sits on the left of the text.
            this.contentLayout.addView(this.cardLayout);
            this.contentLayout.addView(this.textContainer);
        }

        addView(this.contentLayout);
    }
}
