/*
 * Hosts a circular pie chart for modular health limits with a remaining label and a spending
 * label, all reached through the binding created in inflateLayout. setGraphInfo stores the limit
 * data and hands it to the binding. When IconCompatParcelizer receives a Pie, its tag decides
 * which label is toggled bold. The other label is reset to the default typeface. The chart's
 * center texts then switch to that slice's middle text and upper-cased tag string.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.insurance.modularhealthinsurance.remaininglimit.RemainingLimitGraphInfo;
import com.solrotro.widget.graph.circularpiechart.Pie;

import o.DataDispatcher$$ExternalSyntheticLambda0;
import o.doubleCapacity;
import o.onReceiveContent;
import o.unsubscribeToCreateMessages;
import o.unsubscribeToUpdateMessages;

public class ModularHealthRemainingLimitChartContainer extends LinearLayout implements unsubscribeToCreateMessages {
    private doubleCapacity binding;
    /**
     * Null until setGraphInfo runs; setInsideTexts dereferences it, so a pie callback arriving
     * earlier would fail.
     */
    private RemainingLimitGraphInfo graphInfo;

    public ModularHealthRemainingLimitChartContainer(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ModularHealthRemainingLimitChartContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // The layout is attached to this view, and both labels are then reset to Typeface.DEFAULT
        // so the first toggleBold call turns a label bold rather than plain.
        this.binding = (doubleCapacity) onReceiveContent.MediaBrowserCompat$CustomActionResultReceiver(LayoutInflater.from(context), R.layout.circular_pie_char_for_modular_health_cons, this, true);
        // getMediaId holds the spending label, isBrowsable the remaining label
        setDefaultTextStyle(this.binding.getMediaId);
        setDefaultTextStyle(this.binding.isBrowsable);
    }

    /**
     * Flips a label between bold and Typeface.DEFAULT: style 1 (bold) goes back to default, the
     * default typeface becomes bold, and any other typeface is left unchanged. Selecting the same
     * slice twice therefore bolds its label, then clears it.
     */
    private static void toggleBold(GBTextView gBTextView) {
        if (gBTextView.getTypeface().getStyle() == 1) {
            gBTextView.setTypeface(Typeface.DEFAULT);
        } else if (gBTextView.getTypeface() == Typeface.DEFAULT) {
            gBTextView.setTypeface(gBTextView.getTypeface(), 1);
        }
    }

    public void setDefaultTextStyle(GBTextView gBTextView) {
        gBTextView.setTypeface(Typeface.DEFAULT);
    }

    public void setGraphInfo(RemainingLimitGraphInfo remainingLimitGraphInfo) {
        this.graphInfo = remainingLimitGraphInfo;
        this.binding.read(new DataDispatcher$$ExternalSyntheticLambda0(remainingLimitGraphInfo));
    }

    @Override // o.unsubscribeToCreateMessages
    public final void IconCompatParcelizer(Pie pie) {
        // Tags are compared with the PieTag values "R" and "S"; a pie with any other tag changes
        // nothing. The chosen label is toggled while the other is forced to default, so at most
        // one label stays bold.
        if (pie.writeToParcel.equals(PieTag.REMAINING.getTag())) {
            toggleBold(this.binding.isBrowsable);
            setDefaultTextStyle(this.binding.getMediaId);
            setInsideTexts(PieTag.REMAINING);
        } else if (pie.writeToParcel.equals(PieTag.SPENDING.getTag())) {
            toggleBold(this.binding.getMediaId);
            setDefaultTextStyle(this.binding.isBrowsable);
            setInsideTexts(PieTag.SPENDING);
        }
    }

    public void setInsideTexts(PieTag pieTag) {
        String string;
        String middleText;
        if (pieTag == PieTag.REMAINING) {
            middleText = this.graphInfo.getRemainingDetail().getMiddleText();
            string = getResources().getString(R.string.modular_health_limit_info_remaining_tag).toUpperCase();
        } else {
            middleText = this.graphInfo.getSpendingDetail().getMiddleText();
            string = getResources().getString(R.string.modular_health_limit_info_spending_tag).toUpperCase();
        }
        this.binding.read.setPieChartTextModel("TOP_PERCENTAGE", new unsubscribeToUpdateMessages(0.5d, 0.0d, null, middleText, 18));
        this.binding.read.setPieChartTextModel("TOTAL_TEXT", new unsubscribeToUpdateMessages(-0.05d, -0.45d, null, string, 15));
    }

    public enum PieTag {
        REMAINING("R"),
        SPENDING("S");
        
        String tag;

        PieTag(String str) {
            this.tag = str;
        }

        public final String getTag() {
            return this.tag;
        }
    }
}
