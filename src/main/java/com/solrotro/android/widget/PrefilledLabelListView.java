/*
 * Builds a vertical list of label and value rows from ComboItem entries, under an optional heading
 * label. Rows are created in code and appended to container, with a one-pixel divider between rows
 * and, outside receipt style, another divider after the last row. The singleLine, equalWidth,
 * receiptAppearance and showOnlyLabel flags are read as each row is built, so they must be set
 * before addItems to affect those rows. setLabelItemClickListener attaches to rows that already
 * exist, so it has to be called after the rows are added.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrotro.android.dialog.ComboItem;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.FontHelper;

public class PrefilledLabelListView extends RelativeLayout {
    public LinearLayout container;
    public GBTextView labelTextView;
    /**
     * Row-building flags; changing one later does not restyle rows already in container.
     */
    boolean singleLine = true;
    boolean equalWidth = false;
    boolean receiptAppearance = false;
    boolean showOnlyLabel = false;

    public PrefilledLabelListView(Context context) {
        super(context);
        this.initViews(context, null);
    }

    public PrefilledLabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.prefilled_label_list_control, this);
        this.container = (LinearLayout) this.findViewById(R.id.prefilled_container);
        this.labelTextView = (GBTextView) this.findViewById(R.id.labelTextView);
        // A non-blank heading from XML shows the label and a blank one hides it; without attrs the
        // label keeps the visibility the layout gives it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrefilledLabelListView);
            String prefilledText = typedArray.getString(R.styleable.PrefilledLabelListView_prefilled_label);
            if (prefilledText != null && !"".equals(prefilledText.trim())) {
                this.labelTextView.setText(prefilledText);
                this.labelTextView.setVisibility(View.VISIBLE);
            } else {
                this.labelTextView.setVisibility(View.GONE);
            }

            typedArray.recycle();
        }

    }

    public final void addItems(ArrayList<ComboItem> items) {
        // Each call appends to container without clearing it, so two calls list both sets of rows;
        // a null list throws on size().
        for (int i = 0; i < items.size(); ++i) {
            ComboItem aItem = items.get(i);
            // Converts dp to pixels with rounding. At density 2.0 this gives 16*2+0.5=32.5, so 32;
            // then 11*2+0.5=22.5, so 22; and 5*2+0.5=10.5, so 10 pixels.
            int labelPadding = (int) (16.0F * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
            int peracePadding = (int) (11.0F * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
            int paddingscale = (int) (5.0F * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
            TextView itemLabelView = new TextView(this.getContext());
            itemLabelView.setTextColor(this.getResources().getColor(R.color.value_primary_text_color));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size of 17 follows the user's font
            // scale.
            itemLabelView.setTextSize(2, 17.0F);
            // Names and values are parsed as HTML, so tags render as styling and a literal < or &
            // must be escaped.
            itemLabelView.setText(Html.fromHtml(aItem.displayName));
            itemLabelView.setId(itemLabelView.hashCode());
            itemLabelView.setSingleLine(this.singleLine);
            itemLabelView.setGravity(Gravity.LEFT);
            TextView itemValueView = new TextView(this.getContext());
            itemValueView.setTextColor(this.getResources().getColor(R.color.value_primary_text_color));
            itemValueView.setTextSize(2, 17.0F);
            itemValueView.setText(Html.fromHtml(aItem.displayValue));
            FontHelper.applySansSerif(itemValueView);
            itemValueView.setId(itemValueView.hashCode());
            itemValueView.setSingleLine(this.singleLine);
            itemValueView.setGravity(Gravity.RIGHT);
            itemValueView.setEllipsize(TextUtils.TruncateAt.END);
            if (this.showOnlyLabel) {
                itemValueView.setVisibility(View.GONE);
            }
            // -1 keeps the default value color; any other int is applied as the color.
            if (aItem.valueTextColor != -1) {
                itemValueView.setTextColor(aItem.valueTextColor);
            }

            LinearLayout item;
            // The row keeps its item, so setLabelItemClickListener can hand it to the listener.
            // The first row differs from later rows only in label margins. In non-receipt style
            // its label gets a bottom margin when it is also the last row, while labels of later
            // rows never do.
            if (i == 0) {
                item = new LinearLayout(this.getContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and
                // wraps its height.
                item.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                LinearLayout.LayoutParams itemLabelLayoutparams = new LinearLayout.LayoutParams(-2, -2);
                // With equalWidth the label takes weight 1 like the value, so the two split the
                // row width. Otherwise the label wraps its text and the value takes the rest.
                if (this.equalWidth) {
                    itemLabelLayoutparams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
                }

                if (i == items.size() - 1) {
                    if (this.receiptAppearance) {
                        itemLabelLayoutparams.setMargins(labelPadding, 0, paddingscale, peracePadding);
                        // Gravity 16 is CENTER_VERTICAL, so in receipt style the label is centered
                        // vertically in its row.
                        itemLabelLayoutparams.gravity = 16;
                    } else {
                        itemLabelLayoutparams.setMargins(labelPadding, 0, 0, peracePadding);
                    }
                } else if (this.receiptAppearance) {
                    itemLabelLayoutparams.setMargins(labelPadding, 0, paddingscale, 0);
                    itemLabelLayoutparams.gravity = 16;
                } else {
                    itemLabelLayoutparams.setMargins(labelPadding, 0, 0, 0);
                }

                item.addView(itemLabelView, itemLabelLayoutparams);
                LinearLayout.LayoutParams itemValueLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
                if (i == items.size() - 1) {
                    // Only the last row's value gets a bottom margin; between rows, the dividers'
                    // own margins provide the spacing.
                    itemValueLayoutParams.setMargins(paddingscale, 0, labelPadding, peracePadding);
                } else {
                    itemValueLayoutParams.setMargins(paddingscale, 0, labelPadding, 0);
                }

                item.addView(itemValueView, itemValueLayoutParams);
                item.setTag(aItem);
                this.container.addView(item);
            } else {
                item = new LinearLayout(this.getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                LinearLayout.LayoutParams itemLabelLayoutparams = new LinearLayout.LayoutParams(-2, -2);
                if (this.equalWidth) {
                    itemLabelLayoutparams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
                }

                if (this.receiptAppearance) {
                    if (i == items.size() - 1) {
                        itemLabelLayoutparams.setMargins(labelPadding, 0, paddingscale, peracePadding);
                    } else {
                        itemLabelLayoutparams.setMargins(labelPadding, 0, paddingscale, 0);
                    }

                    itemLabelLayoutparams.gravity = 16;
                } else {
                    itemLabelLayoutparams.setMargins(labelPadding, 0, 0, 0);
                }

                item.addView(itemLabelView, itemLabelLayoutparams);
                LinearLayout.LayoutParams itemValueLayoutParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
                if (i == items.size() - 1) {
                    itemValueLayoutParams.setMargins(paddingscale, 0, labelPadding, peracePadding);
                } else {
                    itemValueLayoutParams.setMargins(paddingscale, 0, labelPadding, 0);
                }

                // Later rows set the params on the view before adding it, while the first row
                // passes them to addView; the effect is the same.
                itemValueView.setLayoutParams(itemValueLayoutParams);
                item.addView(itemValueView);
                item.setTag(aItem);
                this.container.addView(item);
            }

            // Dividers go only between rows. Three items give row, divider, row, divider, row, and
            // the trailing divider below makes six children in non-receipt style.
            if (i < items.size() - 1) {
                ImageView divider = new ImageView(this.getContext());
                divider.setId(divider.hashCode());
                if (this.receiptAppearance) {
                    divider.setBackgroundResource(R.drawable.dashed_line);
                } else {
                    divider.setBackgroundColor(this.getResources().getColor(R.color.divider_grey));
                }

                // Full width and one pixel high.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
                if (this.receiptAppearance) {
                    // The 12 side margins are raw pixels, not converted from dp like the other
                    // sizes.
                    params.setMargins(12, peracePadding, 12, peracePadding);
                } else {
                    params.setMargins(0, peracePadding, 0, peracePadding);
                }

                divider.setLayoutParams(params);
                this.container.addView(divider);
            }
        }

        // Added even when items is empty, so an empty call in non-receipt style still adds one
        // line.
        if (!this.receiptAppearance) {
            ImageView divider = new ImageView(this.getContext());
            divider.setId(divider.hashCode());
            divider.setBackgroundColor(this.getResources().getColor(R.color.divider_grey));
            divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
            this.container.addView(divider);
        }

    }

    public void setSingleLine(boolean flag) {
        this.singleLine = flag;
    }

    /**
     * Rows added afterwards give their label weight 1 as well as their value.
     */
    public void setEqualWidth(boolean eqWidth) {
        this.equalWidth = eqWidth;
    }

    public void setReceiptAppearence(boolean value) {
        this.receiptAppearance = value;
    }

    /**
     * Sets the single-line mode and the list's label (shown only when not blank), then appends
     * the rows as addItems does.
     */
    public final void addItems(ArrayList<ComboItem> items, boolean singleLine, String label) {
        this.singleLine = singleLine;
        // A null or blank label leaves the heading as it was; it is not hidden.
        if (label != null && !"".equals(label.trim())) {
            this.labelTextView.setText(label);
            this.labelTextView.setVisibility(View.VISIBLE);
        }
        addItems(items);
    }

    /**
     * Told when a row's label or its value is tapped, with the row's item.
     */
    public interface LabelItemClickListener {
        void onLabelClick(ComboItem item);

        void onValueClick(ComboItem item);
    }

    /**
     * Makes the labels and values of the rows added so far tappable, telling listener.
     */
    public void setLabelItemClickListener(final LabelItemClickListener listener) {
        // Only children tagged with a ComboItem are rows; dividers carry no tag and are skipped.
        // Child 0 of a row is the label and child 1 the value, in the order addItems adds them.
        // Calling this again replaces the listeners on those rows.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View row = this.container.getChildAt(i);
            if (row.getTag() instanceof ComboItem) {
                final ComboItem rowItem = (ComboItem) row.getTag();
                ((ViewGroup) row).getChildAt(0).setOnClickListener(view -> listener.onLabelClick(rowItem));
                ((ViewGroup) row).getChildAt(1).setOnClickListener(view -> listener.onValueClick(rowItem));
            }
        }
    }

    /**
     * Rows added after this show their label only (the value view is hidden), e.g. a list of
     * document names.
     */
    public void setShowOnlyLabel(boolean value) {
        this.showOnlyLabel = value;
    }
}
