/*
 * Shows one financial-health plan as a card. It inflates the card layout into itself, fills the
 * text, icon, progress bar and buttons from a FinancialHealthMyPlansOutput, and wires taps to
 * navigation and tracking. The constructor must run with a BaseActivity context, because both the
 * navigator and tracking cast it. setupMyPlansView sets the plan-type flags, planOutput and
 * planName first, and the click handlers, including the separate MyPlansContainer$3 and $5
 * listeners, read those fields when tapped. Where a tap goes depends on the plan type, skipDetail
 * and which view was tapped.
 */
package com.solrotro.android.widget.myplans;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.view.progress.ProgressBarWithText;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthPlanType;
import com.solrotro.pageinitializationparameters.SpendingsEditComparisonInfoCustomInitializationParams;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.search.URLNavigationInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansOutput;
import com.solrotro.utils.omniture.common.Value;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import o.BannerDraggingLayout$OnDismissListener;
import o.Errors;
import o.FileValidationRule;
import o.isForceStopped;
import o.setAlignmentMode;
import o.setExitTransition;

public class MyPlansContainer extends LinearLayout {
    /**
     * Package-private so the separate button listeners can read the plan data; it stays null until
     * setupMyPlansView runs.
     */
    FinancialHealthMyPlansOutput planOutput;
    private boolean skipDetail;
    private View planView;
    private GBTextView categoryNameText, dateText;
    private GBTextView warningText, progressTitleText, progressMaxAmountText;
    private ImageView planImage;
    private ProgressBarWithText progressBar;
    private GBTextView buttonText, examineButton;
    private LinearLayout receiptBadge;
    String planName;
    /**
     * Shared by the card click and both button listeners to open the next page.
     */
    setAlignmentMode navigator;
    /**
     * Package-private for MyPlansContainer$3; each flag is true only when planType equals that
     * type's value.
     */
    boolean isCollective, isSaving;
    private boolean isSpendingLimit, isReceipt;

    // Gives the button listener access to the private receipt flag.
    static boolean isReceiptPlan(MyPlansContainer container) {
        return container.isReceipt;
    }

    public MyPlansContainer(Context context) {
        this(context,null);
    }

    public MyPlansContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        skipDetail = false;
        dismissListener = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();
        // Casting the context to BaseActivity throws ClassCastException for any other host; the
        // navigator holds the activity only through a WeakReference.
        navigator = new setAlignmentMode(new WeakReference<>((BaseActivity) getContext()));
        // With this as root, inflate attaches the card and returns this container itself. So
        // planView, and later the card-wide click listener, refer to the whole container.
        planView = inflate(getContext(), R.layout.my_plans_card_view, this);
        categoryNameText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.my_plan_category_name);
        dateText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.my_plan_date_text);
        warningText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.my_plan_warning_text);
        progressTitleText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.my_plan_progress_title_text);
        progressMaxAmountText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.my_plan_progress_max_amount_text);
        planImage = (ImageView) AppConnectInternal.findViewById(planView, R.id.myPlanImage);
        progressBar = (ProgressBarWithText) AppConnectInternal.findViewById(planView, R.id.myPlanProgressBar);
        buttonText = (GBTextView) AppConnectInternal.findViewById(planView, R.id.buttonText);
        examineButton = (GBTextView) AppConnectInternal.findViewById(planView, R.id.buttonExamine);
        receiptBadge = (LinearLayout) AppConnectInternal.findViewById(planView, R.id.receiptBadge);
    }

    public void setupMyPlansView(Context context, FinancialHealthMyPlansOutput planOutput, String planName) {
        setupMyPlansView(context, planOutput, planName, false);
    }

    public void setupMyPlansView(Context context, FinancialHealthMyPlansOutput planOutput, String planName, boolean skipDetail) {
        this.planOutput = planOutput;
        // A null planType leaves every flag false. The card then gets the receipt button text, the
        // main button falls through to the spending edit page, and a card tap opens the spending
        // plan detail.
        isCollective = planOutput.planType != null && this.planOutput.planType.equals(FinancialHealthPlanType.COLLECTIVE_SPENGING_PLAN.getValue());
        isSaving = planOutput.planType != null && this.planOutput.planType.equals(FinancialHealthPlanType.SAVING_PLAN.getValue());
        isSpendingLimit = planOutput.planType != null && this.planOutput.planType.equals(FinancialHealthPlanType.SPENDING_LIMIT.getValue());
        isReceipt = planOutput.planType != null && this.planOutput.planType.equals(FinancialHealthPlanType.RECEIPT.getValue());
        this.planName = planName;
        this.skipDetail = skipDetail;
        categoryNameText.setText(this.planOutput.categoryName);
        // With no icon name the image view is left untouched.
        if(this.planOutput.iconName != null){
            Picasso.write(getContext()).write(this.planOutput.iconName).read(planImage, null);
        }
        dateText.setText(this.planOutput.dateInfo);
        progressTitleText.setText(this.planOutput.progressHeader);
        // planStatus 2 colours the warning text and bar red, 1 colours them orange, and any other
        // value uses the primary colour.
        if (this.planOutput.planStatus == 2) {
            warningText.setTextColor(getResources().getColor(R.color.redAlertColor));
            progressBar.setProgressColor(getResources().getColor(R.color.redAlertColor));
        } else if (this.planOutput.planStatus == 1) {
            warningText.setTextColor(getResources().getColor(R.color.status_orange));
            progressBar.setProgressColor(getResources().getColor(R.color.status_orange));
        } else {
            warningText.setTextColor(getResources().getColor(R.color.primaryColor));
            progressBar.setProgressColor(getResources().getColor(R.color.primaryColor));
        }
        String limitExceedText = this.planOutput.limitExceedText;
        // Null or whitespace-only text such as "  " clears the warning instead of showing blanks.
        if (limitExceedText == null || limitExceedText.trim().equals("")) {
            warningText.setText("");
        } else {
            warningText.setText(this.planOutput.limitExceedText);
        }
        // 17 dp in pixels, e.g. 34 px at density 2.0, used as the bar height.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
        progressBar.setHeight(px);
        progressBar.setBackgroundPaint(R.color.financial_health_graph_no_data_color);
        progressMaxAmountText.setText(this.planOutput.amountInfo);
        double percent = 0;
        // A missing percentage counts as 0.
        if (this.planOutput.percentage == null) {
            percent = 0;
        } else {
            percent = this.planOutput.percentage.doubleValue();
        }
        // A spending-limit plan at 0 gets progress 1 instead, e.g. a null percentage yields 1 for
        // that type and 0 for the others.
        if(isSpendingLimit && percent==0){
            progressBar.setProgress(1);
        }else{
            progressBar.setProgress(percent);
        }
        progressBar.setIsRounded(true);
        if (isSpendingLimit) {
            // The examine button is only ever made visible here; with skipDetail true its
            // visibility is left as it was.
            if (!skipDetail) {
                examineButton.setVisibility(VISIBLE);
            }
            // Only the string "0" picks the set-limit label; null or any other value shows the
            // use-limit label.
            if (this.planOutput.buttonType != null && this.planOutput.buttonType.equals("0")) {
                buttonText.setText(getResources().getString(R.string.my_plan_set_limit_text));
            } else {
                buttonText.setText(getResources().getString(R.string.spendings_use_limit));
            }

        } else if (isSaving) {
            buttonText.setText(getResources().getString(R.string.goal_tracker_goal_edit));
            examineButton.setVisibility(GONE);
        } else {
            buttonText.setText(getResources().getString(R.string.examine_the_receipt));
            examineButton.setVisibility(GONE);
        }
        // New listeners are attached on every setup call. They read the container's fields when
        // tapped, not values captured now.
        buttonText.setOnClickListener(new MyPlansContainer$3(this));
        examineButton.setOnClickListener(new MyPlansContainer$5(this));

        setMyPlanViewClick(planView, planOutput.targetPageUrl);
        // The badge is only shown here and never hidden, so a card set up as a receipt keeps it if
        // it is set up again with another type.
        if (isReceipt) {
            receiptBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the card-wide tap handler. Its order differs from the main button: spending limit
     * first, then saving, then receipt, and otherwise the spending plan detail page. targetPageUrl
     * is used only by the saving branch.
     */
    public void setMyPlanViewClick(View view, final String targetPageUrl) {

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Tracked with the category code. skipDetail then decides between opening the
                // limit edit page directly and the category URL that the examine button also
                // opens.
                if (isSpendingLimit) {
                    trackOmniture(getResources().getString(R.string.financial_health_omniture_key_spending), MyPlansContainer.this.planOutput.categoryCode);
                    if (skipDetail) {
                        SpendingsEditComparisonInfoCustomInitializationParams editPlanInitParams = new SpendingsEditComparisonInfoCustomInitializationParams();
                        editPlanInitParams.selectedTag = new ComboOutputData();
                        editPlanInitParams.selectedTag.displayName = planName;
                        editPlanInitParams.selectedTag.displayValue = MyPlansContainer.this.planOutput.categoryCode;
                        if (MyPlansContainer.this.planOutput.limitAmountDecimal != null) {
                            editPlanInitParams.alertAmount = MyPlansContainer.this.planOutput.limitAmountDecimal;
                        }
                        // Blank receipts count as none, as in the main button's edit branch.
                        editPlanInitParams.hasReceipt = MyPlansContainer.this.planOutput.receipt != null && !MyPlansContainer.this.planOutput.receipt.trim().equals("");
                        editPlanInitParams.alertEnabled = true;
                        editPlanInitParams.fromAlert = true;
                        navigator.write("cs//spendings/edittaglimit/entry", editPlanInitParams, false);
                    } else {
                        URLNavigationInput input = new URLNavigationInput();
                        input.navigationURL = Errors.MediaBrowserCompat$CustomActionResultReceiver.RemoteActionCompatParcelizer(MyPlansContainer.this.planOutput.categoryCode);
                        navigator.write(new isForceStopped(), input);
                    }
                } else if (isSaving) {
                    // Passes PLAN_REFRESH_KEY with true before opening the saving plan's target
                    // URL.
                    setExitTransition.read("PLAN_REFRESH_KEY", Boolean.TRUE);
                    trackOmniture(getResources().getString(R.string.financial_health_omniture_key_saving), "");
                    URLNavigationInput input = new URLNavigationInput();
                    input.navigationURL = targetPageUrl;
                    navigator.write(new isForceStopped(), input);

                } else if (isReceipt) {
                    // Receipt plans and all remaining plans track with the receipt key; only the
                    // destination page differs.
                    navigator.write("cs//dashboard/financialhealth/receipt/categorylist", planOutput, false);
                    trackOmniture(getResources().getString(R.string.financial_health_omniture_key_receipt), "");
                } else {
                    navigator.write("cs//dashboard/financialhealth/spendingplan/detail", planOutput, false);
                    trackOmniture(getResources().getString(R.string.financial_health_omniture_key_receipt), "");
                }
            }
        });
    }

    private o.BannerDraggingLayout$OnDismissListener dismissListener;

    /**
     * Sends one tracking event. The internal-campaign eVar name goes into one field of an
     * o.R.RemoteActionCompatParcelizer. A value that FileValidationRule composes from the
     * lowercased My Plans title, the insight prefix, pageName and chapterValue, with empty strings
     * in the other slots, goes into another field. That object is passed to the o.R constructor,
     * and the result is handed with the host activity to
     * BannerDraggingLayout$OnDismissListener.write, so this also needs a BaseActivity context.
     */
    final void trackOmniture(String pageName, String chapterValue) {
        o.R.RemoteActionCompatParcelizer omnitureData = new o.R.RemoteActionCompatParcelizer((byte) 0);
        omnitureData.RemoteActionCompatParcelizer = Value.Evar.INTERNAL_CAMPAIGN.getName();
        omnitureData.MediaBrowserCompat$ItemReceiver = FileValidationRule.RemoteActionCompatParcelizer(getResources().getString(R.string.activity_title_my_plans).toLowerCase(), getResources().getString(R.string.discover_insight_prefix), "", pageName, chapterValue, "", "");

        o.R omnitureObject = new o.R(omnitureData, (byte) 0);
        BannerDraggingLayout$OnDismissListener.write((BaseActivity) this.getContext(), omnitureObject);
    }

}
