/*
 * Shows a financial health score as an arc graph with two segments, plus three rated parameter
 * rows, built from a FinancialHealthMoneyStatusOutput. applySavedData keeps the output,
 * createContentView inflates the layout, and onLayoutReady fills it, so onLayoutReady needs both
 * to have run first. The graph gets this activity as its animation host. The activity exposes
 * animatorMap through onAdditionalInfoClicked, and in onFirmActivitiesClicked it plays whatever
 * animators the map holds under the graph's two labels. Each parameter row is wrapped in a
 * ParameterRow, which looks up its child views and binds one detail item.
 */
package com.solrotro.pfm.activity.financialhealth;

import app.core.IntValued;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.financialhealth.FinancialHealthMoneyStatusItemDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthMoneyStatusOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthMoneyStatusType;
import com.solrotro.pfm.utils.login.InternetBankingTokenizationCountDownTimerGraph;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.core.EmptyStateModel;
import app.core.AnimatorHolder;
import android.support.v4.content.ContextCompat;

public class FinancialHealthMoneyStatuActivity extends BaseAppStepActivity implements AnimatorHolder
{
    /**
     * Set only by applySavedData; while it is null, onLayoutReady leaves the inflated layout as it
     * is.
     */
    FinancialHealthMoneyStatusOutput output;
    /**
     * Inflated by createContentView; onLayoutReady looks up every view through it, so
     * createContentView must run first.
     */
    ViewGroup                       rootView;
    TextView                        scoreText;
    InternetBankingTokenizationCountDownTimerGraph progressGraph;
    /**
     * Keyed by the graph's PRIMARY_LABEL and SECONDARY_LABEL. The same object is handed out by
     * onAdditionalInfoClicked, so any entries added through that reference are the ones
     * onFirmActivitiesClicked plays.
     */
    private HashMap<String, Animator> animatorMap;
    /**
     * Created once per activity and reused on every onFirmActivitiesClicked call.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is read. If it is another type, output stays null and onLayoutReady
        // draws nothing.
        if (baseOutputBean instanceof FinancialHealthMoneyStatusOutput) {
            this.output = (FinancialHealthMoneyStatusOutput)baseOutputBean;
        }
    }

    /**
     * Fixed help-content type that this step reports for the screen.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_FH_MONEY_ANALYSIS;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the caller attaches the returned view as the screen content.
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_money_statu_analysis, null);
        return this.rootView;
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        if (this.output != null) {
            // Rows map by position: itemView1 gets parameter 0 and the rounded top background, and
            // itemView2 and itemView3 get parameters 1 and 2.
            final LinearLayout linearLayout = (LinearLayout)this.rootView.findViewById(R.id.itemView1);
            final LinearLayout linearLayout2 = (LinearLayout)this.rootView.findViewById(R.id.itemView2);
            final LinearLayout linearLayout3 = (LinearLayout)this.rootView.findViewById(R.id.itemView3);
            // This is a fresh, empty map. onFirmActivitiesClicked does nothing while it is null or empty,
            // so nothing runs before this point or when output is null.
            this.animatorMap = new HashMap<String, Animator>();
            (this.progressGraph = (InternetBankingTokenizationCountDownTimerGraph)this.rootView.findViewById(R.id.circleProgressbar)).animationHost = this;
            // Background ring: a full 360-degree segment from -90 degrees in the lighter green
            // under PRIMARY_LABEL; the score segment below shares its start angle.
            this.progressGraph.addSegment(-90.0f, 360.0f, ContextCompat.getColor(this, R.color.green_bg_color_opacity), InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL, 0L);
            // the 0-100 score is drawn as an arc of up to 360 degrees
            this.progressGraph.addSegment(-90.0f, ((this.output.financialHealthScore != null && this.output.financialHealthScore.compareTo(BigDecimal.ZERO) > 0) ? this.output.financialHealthScore.divide(new BigDecimal(100), 2, RoundingMode.CEILING).multiply(new BigDecimal(360)).setScale(0, RoundingMode.CEILING) : BigDecimal.ZERO).floatValue(), ContextCompat.getColor(this, R.color.green_bg_color), InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL, 1000L);
            // Worked example for the score segment above: a score of 73.4 divides to 0.734, rounds
            // up to 0.74, times 360 gives 266.40, and rounds up again to 267 degrees. A null, zero
            // or negative score gives 0. rebuild is called only after both segments are added.
            this.progressGraph.rebuild();
            this.scoreText = (TextView)this.rootView.findViewById(R.id.money_statu_score_text);
            // The text is set only when both the score text and the score are present; otherwise
            // the view keeps its layout text.
            if (this.output != null && this.output.financialHealthScoreText != null && this.output.financialHealthScore != null) {
                this.scoreText.setText(this.output.financialHealthScoreText);
            }
            // Rows are bound only when exactly three parameters arrive; any other count, including
            // a null list, leaves all three rows as inflated.
            if (this.output != null && this.output.financialHealthParamList != null && this.output.financialHealthParamList.size() == 3) {
                new ParameterRow(linearLayout, true, this.output.financialHealthParamList.get(0)).bind();
                new ParameterRow(linearLayout2, false, this.output.financialHealthParamList.get(1)).bind();
                new ParameterRow(linearLayout3, false, this.output.financialHealthParamList.get(2)).bind();
            }
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, R.string.no_record_exists_msg, R.drawable.no_data_accounts);
    }

    /**
     * Returns the live map rather than a copy, so callers share state with
     * onFirmActivitiesClicked; before onLayoutReady has run with a non-null output, it returns
     * null.
     */
    @Override
    public final HashMap<String, Animator> onAdditionalInfoClicked() {
        return this.animatorMap;
    }

    /**
     * Starts both labelled animators together after a 10 ms delay with an accelerating curve; an
     * empty or null map makes this a no-op.
     */
    @Override
    public final void onFirmActivitiesClicked() {
        if (this.animatorSet != null && this.animatorMap != null && this.animatorMap.size() > 0) {
            this.animatorSet.play(this.animatorMap.get(InternetBankingTokenizationCountDownTimerGraph.PRIMARY_LABEL));
            this.animatorSet.play(this.animatorMap.get(InternetBankingTokenizationCountDownTimerGraph.SECONDARY_LABEL));
            this.animatorSet.setStartDelay(10L);
            this.animatorSet.setInterpolator(new AccelerateInterpolator());
            this.animatorSet.start();
        }
    }

    /**
     * Binds one detail item to a row container: the constructor finds the row's three text views
     * and its dot icon, and bind fills them.
     */
    public final class ParameterRow
    {
        final  FinancialHealthMoneyStatuActivity activity = FinancialHealthMoneyStatuActivity.this;
        public boolean isFirst;
        View rowView;
        FinancialHealthMoneyStatusItemDetailOutput item;
        public TextView parameterText;
        public TextView explanationText;
        public TextView hintText;
        public ImageView dotIcon;


        public ParameterRow(final View rowView, final boolean isFirst, final FinancialHealthMoneyStatusItemDetailOutput item) {
            this.isFirst = isFirst;
            this.rowView = rowView;
            this.item = item;
            this.parameterText = (TextView)AppConnectInternal.findViewById(rowView, R.id.money_statu_parameter_text);
            this.explanationText = (TextView)AppConnectInternal.findViewById(rowView, R.id.monet_statu_explanation_text);
            this.hintText = (TextView)AppConnectInternal.findViewById(rowView, R.id.money_statu_hint_text);
            this.dotIcon = (ImageView)AppConnectInternal.findViewById(rowView, R.id.monetStatuDotIcon);
        }

        /**
         * A null item leaves the row untouched; only the row marked isFirst gets the rounded-top
         * background.
         */
        public final void bind() {
            if (item != null) {
                if (this.isFirst) {
                    this.rowView.setBackgroundResource(R.drawable.rounded_top_corner_white_card_view);
                }
                parameterText.setText(item.headerText);
                explanationText.setText(item.moneyStatusExplanationText);
                this.hintText.setText(item.moneyStatusHintText);

                // The dot image follows the status: RED gets the red icon, GREEN the green one and
                // YELLOW the orange one; any other type keeps the layout's icon.
                if (item.getMoneyStatusType().equals(FinancialHealthMoneyStatusType.RED)) {
                    this.dotIcon.setImageResource(R.drawable.icon_red_bg);
                } else if (item.getMoneyStatusType().equals(FinancialHealthMoneyStatusType.GREEN)) {
                    this.dotIcon.setImageResource(R.drawable.icon_green_bg);
                } else if (item.getMoneyStatusType().equals(FinancialHealthMoneyStatusType.YELLOW)) {
                    this.dotIcon.setImageResource(R.drawable.icon_orange_bg);
                }
            }
        }
    }
}
