/*
 * Builds and binds a vertical card-list row. setRowType lays out a section view above a horizontal
 * container that holds a padded vertical section. buildItems places a CardListItemView header
 * inside that section and returns the id list the adapter works from. bindCardRows later fills
 * that header and the rows after it from CardItem data. Both lists share one layout: entry 0 is
 * the header and entries from 1 on are the rows. Card images are chosen by bindCardImage from
 * special marker texts, or loaded from the item text through Picasso.
 */
package com.solrotro.widget.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CardListItemView;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.utils.CardImageViewType;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import o.CardItem;
import o.ColorHelper;
import o.IdGenerator;
import o.ImageCallback;
import o.RoundedImageDrawable;
import o.RoundedImageFactory;
import o.SessionInfo;

public class CardListRowView extends CorporateRowView {

    /**
     * Null until buildItems runs; its generated id becomes the headerId of the first list entry.
     */
    public CardListItemView cardItemView;

    public CardListRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setRowType(final RowType rowType, final boolean isLast) {
        // Vertical so the section view inflated here sits above rowContainer, which is added after
        // it.
        this.setOrientation(LinearLayout.VERTICAL);
        final View rowSectionView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.corporate_row_section_view, null);
        this.addView(rowSectionView);
        this.rowContainer = new LinearLayout(this.context);
        this.rowContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rowContainer.setPadding(0, 0, 0, 0);
        this.rowContainer.setOrientation(LinearLayout.HORIZONTAL);
        int padLeft;
        int padRight;
        // Plain rows get 16 dp side padding and all other types 10 dp; top and bottom stay at 10
        // dp either way.
        if (RowType.PLAIN == rowType) {
            padLeft = 16;
            padRight = 16;
        }
        else {
            padLeft = 10;
            padRight = 10;
        }
        this.sectionContainer = new LinearLayout(this.context);
        this.sectionContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.sectionContainer.setOrientation(LinearLayout.VERTICAL);
        // Each dp value is turned into pixels as value × density + 0.5, then truncated, which
        // rounds to the nearest pixel: at density 2.0, 16 dp gives 32.5 and so 32 px, and 10 dp
        // gives 20 px.
        this.sectionContainer.setPadding((int)(padLeft * this.context.getResources().getDisplayMetrics().density + 0.5f),
        		(int)(10 * this.context.getResources().getDisplayMetrics().density + 0.5f),
        		(int)(padRight * this.context.getResources().getDisplayMetrics().density + 0.5f),
        		(int)(10 * this.context.getResources().getDisplayMetrics().density + 0.5f));
        this.rowContainer.addView(this.sectionContainer);
        this.addView(this.rowContainer);
    }

    @Override
    public final ArrayList<BaseRecyclerViewAdapter.IdListClass> buildItems(final int rowCount) {
        this.initLayout();
        (this.cardItemView = new CardListItemView(this.context, null)).setId(IdGenerator.generate());
        this.cardItemView.setOrientation(LinearLayout.VERTICAL);
        this.cardItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // Top padding is 0 px at any density, because 0 × density + 0.5 truncates to 0; the bottom
        // value of 10 is used as raw pixels.
        this.cardItemView.setPadding(0, (int)(0 * this.context.getResources().getDisplayMetrics().density + 0.5f), 0, 10);
        this.sectionContainer.addView(this.cardItemView);
        final ArrayList<BaseRecyclerViewAdapter.IdListClass> itemList = new ArrayList<BaseRecyclerViewAdapter.IdListClass>();
        // Entry 0 is always the header; bindCardRows relies on this by starting its row index at
        // 1.
        final BaseRecyclerViewAdapter.IdListClass idListClass = new BaseRecyclerViewAdapter.IdListClass();
        idListClass.headerId = this.cardItemView.getId();
        itemList.add(idListClass);
        // Only the first row uses createRowItem and the rest use createPlainItem. For rowCount 3
        // the list holds four entries: header, row item 0, plain items 1 and 2. A rowCount of 0 or
        // less returns the header alone.
        for (int i = 0; i < rowCount; ++i) {
            itemList.add((i == 0) ? this.createRowItem(i, false, true) : this.createPlainItem(i));
        }
        return itemList;
    }

    public final GBButton createSubmitButton() {
        // The inflate call uses this view only for layout params and does not attach the button.
        // It is then appended last, below the rows, and starts GONE, so the caller has to make it
        // visible.
        final GBButton submitButton = (GBButton)LayoutInflater.from(this.context).inflate(R.layout.submit_button, (ViewGroup)this, false);
        submitButton.setVisibility(View.GONE);
        final int padTop = (int)(5 * this.context.getResources().getDisplayMetrics().density + 0.5f);
        // The bottom margin is 12 dp plus 0.5, truncated at the margin call: at density 1.5 this
        // is 18.5, so 18 px.
        final float d = 12 * this.context.getResources().getDisplayMetrics().density + 0.5f;
        // getDimension already returns pixels, so the side margins are only truncated to int.
        final int padSides = (int)this.context.getResources().getDimension(R.dimen.default_padding);
        final LinearLayout.LayoutParams layoutImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutImageParams.setMargins(padSides, padTop, padSides, (int) d);
        submitButton.setLayoutParams(layoutImageParams);
        this.addView(submitButton);
        return submitButton;
    }

    /**
     * Picks the header card image from item.text and, for loaded images, sets the closed labels.
     * Null, missing or blank text gives the base image and leaves the labels untouched. The two
     * marker texts set a fixed drawable and return before any label visibility is set, so those
     * labels keep their previous state.
     */
    private static void bindCardImage(final ImageView cardImageView, final CardItem item, TextView closedText, TextView temporaryClosedText,
            final Context context) {
        if (item == null || item.text == null || item.text.trim().equals("")) {
            cardImageView.setImageResource(R.drawable.card_image_base);
        }
        else {
            if (item.text.equals("PREPAID_CARD_IMAGE")) {
                cardImageView.setImageResource(R.drawable.prepaid_card_img);
                return;
            }

            if (item.text.equals("ALL_CARD_IMAGE")) {

                // Stored language preference, read from the configured preferences file or the default one
                final Context imageContext = cardImageView.getContext();
                final String preferencesName = SessionInfo.preferencesName;
                final String languagePref = (preferencesName == null
                        ? imageContext.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
                        : imageContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getString("languagePref", null);
                // A missing or empty preference counts as "tr". Only "en", in any case, selects
                // the English image, so "EN" matches while "de" falls back to the default
                // multi-card image.
                final String language = TextUtils.isEmpty(languagePref)?"tr":languagePref;

                if (language.equalsIgnoreCase("en")) {
                	cardImageView.setImageResource(R.drawable.mult_card_image_base_en);
                }else{
                	cardImageView.setImageResource(R.drawable.mult_card_image_base);
                }
                return;
            }
            // The flags are computed here so that the callback, which may run later, uses the
            // values captured now.
            final boolean closed = item.styleType == CardImageViewType.CLOSED_STYLE.getViewType();
            final boolean temporaryClosed = item.styleType == CardImageViewType.TEMPORARY_CLOSED_STYLE.getViewType();
            // Any other text is treated as the image location and loaded into the view, with
            // success and failure handled in the callback. The label visibility below is set at
            // once and does not wait for the load.
            Picasso.write(context).write(item.text).read(cardImageView, new ImageCallback() {

                @Override
                public void onSuccess() {
                    // Reads back the bitmap just placed in the view; the cast requires the loaded
                    // drawable to be a BitmapDrawable.
                    final Bitmap imageBitmap = ((BitmapDrawable) cardImageView.getDrawable()).getBitmap();
                    final RoundedImageDrawable mDrawable = RoundedImageFactory.create(context.getResources(), imageBitmap);
                    mDrawable.setCircular(true);
                    // Closed and temporarily closed cards both get the dark grey tint drawn over
                    // the image.
                    if (closed) {
                        mDrawable.setColorFilter(ColorHelper.getColor(context, R.color.card_closed_dark_grey), PorterDuff.Mode.SRC_ATOP);
                    } else if (temporaryClosed) {
                        mDrawable.setColorFilter(ColorHelper.getColor(context, R.color.card_closed_dark_grey), PorterDuff.Mode.SRC_ATOP);
                    }
                    mDrawable.setCornerRadius(11f);
                    cardImageView.setImageDrawable(mDrawable);

                }

                @Override
                public void onError() {
                    // A failed load falls back to the same base image used for missing text.
                    cardImageView.setImageResource(R.drawable.card_image_base);
                }
            });
            // Closed and temporarily closed cards each show their own label. Any other card hides
            // both labels and clears the view's colour filter.
            if (closed) {
                closedText.setVisibility(View.VISIBLE);
                temporaryClosedText.setVisibility(View.GONE);
            }
            else if (temporaryClosed) {
                closedText.setVisibility(View.GONE);
                temporaryClosedText.setVisibility(View.VISIBLE);
            }
            else {
                cardImageView.clearColorFilter();
                closedText.setVisibility(View.GONE);
                temporaryClosedText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header held by model 0 from headerItems, fills the models after it from rowItems,
     * and returns the same list. Row j is bound to model j + 1, so rowViewModels needs at least
     * rowItems.size() + 1 entries, matching the layout from buildItems.
     */
    public static ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> bindCardRows(final ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowViewModels, final ArrayList<CardItem> rowItems,
            final ArrayList<CardItem> headerItems, final Context context) {
        int modelIndex = 1;
        final CardListItemView headerView = (CardListItemView)rowViewModels.get(0).headerView;
        final GBTextView firstLine = (GBTextView) headerView.findViewById(R.id.card_header_line_first);
        final GBTextView secondLine = (GBTextView) headerView.findViewById(R.id.card_header_line_second);
        final GBTextView thirdLine = (GBTextView) headerView.findViewById(R.id.card_header_line_third);
        final ImageView cardImageView = (ImageView) headerView.findViewById(R.id.card_image);
        final TextView closedText = (TextView)headerView.findViewById(R.id.card_closed_text_view);
        final TextView temporaryClosedText = (TextView)headerView.findViewById(R.id.card_temporary_closed_text_view);
        final ImageView statusImageView = (ImageView) headerView.findViewById(R.id.card_status_image);
        // The image-section dividers are hidden for every header, whatever the item count.
        headerView.findViewById(R.id.divider_image_section_start).setVisibility(View.GONE);
        headerView.findViewById(R.id.divider_image_section_end).setVisibility(View.GONE);
        // headerItems is read by position: item 0 is the image and items 1 to 3 fill the first to
        // third text lines. With 3 items the image and the first and second lines are set, and the
        // third line keeps its prior state. An empty list or more than 4 items binds nothing here.
        if (headerItems.size() == 1) {
            bindCardImage(cardImageView, headerItems.get(0), closedText, temporaryClosedText, context);
        }
        else if (headerItems.size() == 2) {
            bindCardImage(cardImageView, headerItems.get(0), closedText, temporaryClosedText, context);
            final CardItem cardItem = headerItems.get(1);
            firstLine.setText(cardItem.text);
            firstLine.setTextColor(cardItem.textColor);
            firstLine.setVisibility(View.VISIBLE);
        }
        else if (headerItems.size() == 3) {
            bindCardImage(cardImageView, headerItems.get(0), closedText, temporaryClosedText, context);
            CardItem cardItem = headerItems.get(1);
            firstLine.setText(cardItem.text);
            firstLine.setTextColor(cardItem.textColor);
            firstLine.setVisibility(View.VISIBLE);
            cardItem = headerItems.get(2);
            secondLine.setText(cardItem.text);
            secondLine.setTextColor(cardItem.textColor);
            secondLine.setVisibility(View.VISIBLE);
        }
        else if (headerItems.size() == 4) {
            bindCardImage(cardImageView, headerItems.get(0), closedText, temporaryClosedText, context);
            CardItem cardItem = headerItems.get(1);
            firstLine.setText(cardItem.text);
            firstLine.setTextColor(cardItem.textColor);
            firstLine.setVisibility(View.VISIBLE);
            cardItem = headerItems.get(2);
            secondLine.setText(cardItem.text);
            secondLine.setTextColor(cardItem.textColor);
            secondLine.setVisibility(View.VISIBLE);
            cardItem = headerItems.get(3);
            thirdLine.setText(cardItem.text);
            thirdLine.setTextColor(cardItem.textColor);
            thirdLine.setVisibility(View.VISIBLE);
        }

        // The status badge depends only on item 0's specialType and is shown only when it matches.
        // It is never hidden here, so otherwise it keeps its existing visibility.
        if (headerItems.size() > 0
                && headerItems.get(0) != null
                && "SHOW_APP_TRACKING_IMAGE".equals(headerItems.get(0).specialType)) {
            statusImageView.setBackground(context.getResources().getDrawable(R.drawable.card_tracking_status_ok_bg));
            statusImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.white_status_ok));
            statusImageView.setVisibility(View.VISIBLE);
        }
        for (int j = 0; j < rowItems.size(); ++j, ++modelIndex) {
            final CardItem curItem = rowItems.get(j);
            // Only the first row is flagged as first with top spacing; the flags of later rows are
            // left as they came.
            if (j == 0) {
                curItem.isFirst = true;
                curItem.hasTopSpacing = true;
            }
            bindRowItem(rowViewModels.get(modelIndex), j, curItem);
        }
        return rowViewModels;
    }
}
