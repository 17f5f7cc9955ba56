/*
 * Runs step one of a private pension application: the user picks a saving type (monthly or saving
 * aim) and an amount, asks the server to calculate results, and then continues to the simulation
 * page. The screen has two parts, tracked by the part field. In part ONE, submit sends the amount,
 * currency and chosen type to a calculation service. On success it moves to part TWO, lists the
 * results, shows optional info text with clickable link keys, and offers a recalculate button; in
 * part TWO, submit opens the simulation page. Changing the saving type or editing the amount drops
 * back to part ONE through resetToFirstPart. entryOutput must be set through applySavedData before
 * createContentView or getContentConfig runs, since both read it without a null check.
 */
package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBMainScrollView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.VideoViewWithPreviewImage;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationStep1SecondPartMobileInput;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationStep2EntryMobileInput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep1EntryMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep1SecondPartMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionKeyValuePair;
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.support.v4.content.ContextCompat;

import app.core.AccountDetailNavigator;
import app.core.AmountRangeValidator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.Validator;
import core.CalculationResponseHandler;
import core.EntryResponseHandler;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;
import app.core.SessionStore;

public class PrivatePensionStep1EntryActivity extends BaseTransactionActivity {

    /**
     * Entry data from the server holding video info, saving type options, recommendations, limits
     * and the info-text parameters; null until applySavedData stores it.
     */
    private PrivatePensionApplicationStep1EntryMobileOutput entryOutput;
    private RadioButtonView savingChoiceOptions;
    private VideoViewWithPreviewImage videoView;
    private PrefilledSimpleView pensionInfoLabel;
    private PrefilledSimpleView explanationLabel;
    private AmountView savingAmount;
    /**
     * Package-private so the static resetToFirstPart can reach it through the activity argument;
     * the same holds for the three fields below.
     */
    PrefilledLabelListView calculatedList;
    PrefilledSimpleView dynamicInfoLabel;
    GBButton calculateAgainButton;
    GBMainScrollView scrollView;

    private ViewGroup rootView;

    /**
     * Decides which branch onSubmit takes and which label getSubmitButtonText returns; set to TWO
     * only by a successful calculation and back to ONE only by resetToFirstPart.
     */
    Part part = Part.ONE;
    /**
     * Starts as MONTHLY, so the first updateSavingAmount call in createContentView applies the
     * monthly recommendation.
     */
    SavingType savingType = SavingType.MONTHLY;

    enum Part {
        ONE, TWO
    }

    enum SavingType {
        MONTHLY, SAVING_AIM
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Dereferences entryOutput, so applySavedData must already have run; the no-data flag
        // comes straight from the entry data.
        EmptyStateModel noDataInfo = new EmptyStateModel(
                entryOutput.isHasNoAvailableAccount(),
                R.string.private_pension_no_data_msg,
                R.drawable.no_data_accounts,
                true);
        noDataInfo.showAddAccount = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Acts only when a menu item with this key exists; the lookup is repeated to pass
                // the item on.
                if (findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG") != null) {
                    onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
                }
            }
        };
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean commonOutputBean) {
        // Any output that is not the step-one entry type fails this cast with a
        // ClassCastException.
        entryOutput = (PrivatePensionApplicationStep1EntryMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {

        // entryOutput must already be set by applySavedData, since this method reads it throughout.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_private_pension_entry, null);

        scrollView = (GBMainScrollView) rootView.findViewById(com.ralvara.iksdk.R.id.scrollView);
        videoView = (VideoViewWithPreviewImage) rootView.findViewById(R.id.videoView);
        pensionInfoLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel1);
        savingChoiceOptions = (RadioButtonView) rootView.findViewById(R.id.savingChoiceOptions);
        explanationLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel2);

        savingAmount = (AmountView) rootView.findViewById(R.id.savingAmount);
        calculatedList = (PrefilledLabelListView) rootView.findViewById(R.id.calculatedList);
        calculateAgainButton = (GBButton) rootView.findViewById(R.id.calculateAgainButton);
        dynamicInfoLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel3);

        // The video is shown only when its info is present and marked active; otherwise the view
        // is removed from layout with GONE.
        if (entryOutput.getVideoInfoMobileOutput() != null && entryOutput.getVideoInfoMobileOutput().videoActive) {
            videoView.setVideoInfo(entryOutput.getVideoInfoMobileOutput(), this);
        } else {
            videoView.setVisibility(View.GONE);
        }

        // Add saving type options radio buttons
        List<ComboItem> savingTypeOptionsList = new ArrayList<ComboItem>(2);
        // Copies each server option into a ComboItem for the radio group; the label of the first
        // item then titles the group, so an empty list would make get(0) throw.
        for (int i = 0; i < entryOutput.getSavingTypeList().size(); i++) {
            ComboOutputData comboOutputData = entryOutput.getSavingTypeList().get(i);
            ComboItem item = new ComboItem();
            item.setLabelText(comboOutputData.labelText);
            item.setDisplayName(comboOutputData.displayName);
            item.setDisplayValue(comboOutputData.displayValue);
            item.setSelectedItem(comboOutputData.selectedItem);
            savingTypeOptionsList.add(item);
        }
        savingChoiceOptions.setDataObject(savingTypeOptionsList);
        savingChoiceOptions.setVisibility(View.VISIBLE);
        savingChoiceOptions.setLabelText(savingTypeOptionsList.get(0).labelText);

        savingChoiceOptions.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);

                View radioButton = radioGroup.findViewById(i);

                // The tag of the checked button picks the type; a tag other than radio0 or radio1
                // leaves savingType and the explanation as they were, but the steps below still
                // run.
                if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")) {
                    savingType = SavingType.MONTHLY;
                    explanationLabel.setValueText(R.string.saving_choice_options_monthly_exp);
                } else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
                    savingType = SavingType.SAVING_AIM;
                    explanationLabel.setValueText(R.string.saving_aim_options_monthly_exp);
                }

                // Replaces the amount and validators with the recommendation and limits for the
                // newly chosen type.
                updateSavingAmount();

                if (savingType == SavingType.MONTHLY)
                    calculatedList.labelTextView.setText(R.string.simulation_results_header_monthly);
                else if (savingType == SavingType.SAVING_AIM)
                    calculatedList.labelTextView.setText(R.string.simulation_results_header_saving_aim);

                // Passes false so the freshly applied recommendation stays in the field while any
                // shown results are hidden.
                resetToFirstPart(PrivatePensionStep1EntryActivity.this, false);
            }
        });

        savingAmount.setVisibility(View.VISIBLE);
        // Validators are cleared here and then rebuilt by updateSavingAmount through
        // applyRecommendation.
        savingAmount.setAllowEmpty(false);
        savingAmount.setDoublePartEnabilty(false);
        savingAmount.clearValidators();

        updateSavingAmount();

        savingAmount.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit of the amount makes shown results stale, so the screen returns to part
                // ONE; false keeps what the user typed.
                resetToFirstPart(PrivatePensionStep1EntryActivity.this, false);
            }

        });

        // A custom preference file name, when set, replaces the default file when reading the
        // language setting.
        String tempLang = PreferenceStore2.customPreferenceName;

        SharedPreferences prefs = (tempLang == null ? getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE) : getSharedPreferences(tempLang, Context.MODE_PRIVATE));
        String currentLang = prefs.getString("languagePref", null);

        // With no stored language, Turkish is used as the locale for formatting the info text.
        if(TextUtils.isEmpty(currentLang)){
            currentLang = "tr";
        }

        Locale locale = new Locale(currentLang);
        // The minimum contribution is formatted with grouping and no fraction digits, and the
        // percent sign is passed as a format argument rather than written into the string.
        String infoText = String.format(locale, getString(R.string.pension_application_explanation), NumberFormatter.format(entryOutput.getInfoTextParams().getMinContributionAmount(), "###,###,###,###,##0"), "%");
        pensionInfoLabel.setValueText(infoText);

        pensionInfoLabel.setVisibility(View.VISIBLE);
        explanationLabel.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public final void onSubmit() {

        // Part ONE sends the entered values for calculation; the result UI is built in the success
        // callback.
        if (part == Part.ONE) {
            CalculationResponseHandler messagesHandler = new CalculationResponseHandler();
            PrivatePensionApplicationStep1SecondPartMobileInput input = new PrivatePensionApplicationStep1SecondPartMobileInput();
            input.setSavingAmount(savingAmount.getAmount());
            input.setSavingCurrencyCode(savingAmount.getCurrency());
            int selectedIndex = savingChoiceOptions.getSelectedIndex();
            // With no selection (index below zero) an empty choice type is sent.
            input.setSavingChoiceType(selectedIndex >= 0 ? savingChoiceOptions.items.get(selectedIndex).displayValue : "");
            // The helper holds the activity only weakly.
            AccountDetailNavigator mainApplicationHelper = new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep1EntryActivity.this));
            mainApplicationHelper.launch(input, messagesHandler, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean outputData) {
                    PrivatePensionApplicationStep1SecondPartMobileOutput output = (PrivatePensionApplicationStep1SecondPartMobileOutput) outputData;
                    // part becomes TWO before the result views are built; the submit label is
                    // refreshed at the end of this callback to match.
                    part = Part.TWO;
                    List<ComboOutputData> calculatedData = output.getCalculatedData();
                    calculatedList.setVisibility(View.VISIBLE);
                    calculatedList.setSingleLine(false);
                    calculatedList.setEqualWidth(true);
                    int i;
                    ArrayList<ComboItem> result = new ArrayList<>();

                    // longDisplayText is copied because the click listener below shows it in an
                    // info dialog.
                    for (i = 0; i < calculatedData.size(); i++) {
                        ComboOutputData comboOutputData = calculatedData.get(i);
                        ComboItem item = new ComboItem();
                        item.setLongDisplayText(comboOutputData.longDisplayText);
                        item.setDisplayName(comboOutputData.displayName);
                        item.setDisplayValue(comboOutputData.displayValue);
                        item.setSelectedItem(comboOutputData.selectedItem);
                        result.add(item);
                    }

                    calculatedList.addItems(result);
                    calculatedList.setLabelItemClickListener(new PrefilledLabelListView.LabelItemClickListener() {
                        @Override
                        public final void onLabelClick(ComboItem item) {
                            // A click on the label behaves the same as a click on the value.
                            onValueClick(item);
                        }

                        @Override
                        public final void onValueClick(ComboItem item) {
                            String s = item.longDisplayText;
                            // When an item has no long text, the server error string is shown
                            // instead.
                            showInfoDialog(getResources().getString(R.string.information_popup_title), s == null ? getResources().getString(R.string.server_err) : s);
                        }
                    });

                    String tmpHtmlText = output.getDynamicInfoText();
                    // True means the text is null or blank, and in that case the label is hidden.
                    boolean showHideDynamicInfoText = (tmpHtmlText == null || tmpHtmlText.trim().equals(""));

                    if (showHideDynamicInfoText) {
                        dynamicInfoLabel.setVisibility(View.GONE);
                    } else {

                        if (output.getLinkKeysAndLinks() != null && output.getLinkKeysAndLinks().size() != 0) {

                            // Holds one start offset per link key, in the same order as the link
                            // list, for the span pass below.
                            int startPoints[] = new int[output.getLinkKeysAndLinks().size()];

                            // Only the plain text of the parsed HTML is carried forward, since
                            // each replacement below builds a new SpannableString from a String.
                            Spannable innerSultobu = new SpannableString(Html.fromHtml(output.getDynamicInfoText()));

                            for (int j = 0; j < output.getLinkKeysAndLinks().size(); ++j) {

                                String keyStr = ((PrivatePensionKeyValuePair) output.getLinkKeysAndLinks().get(j)).keyStr;
                                String separator = ((PrivatePensionKeyValuePair) output.getLinkKeysAndLinks().get(j)).separator;

                                // The position is searched in text from which the separators of
                                // all earlier keys have already been removed, and earlier offsets
                                // lying after it are moved back when this key's separators go, so
                                // each offset matches the text that will finally carry the spans. For example,
                                // with separator "#" and key "link", "see #link# here" gives 4 and
                                // becomes "see link here", and the span covers 4 to 8.
                                int startPos = new StringBuilder(innerSultobu.toString()).indexOf(separator + keyStr + separator);
                                startPoints[j] = startPos;
                                // A missing key stores -1 here; setting its span later throws and
                                // is caught, so that key gets no link.
                                if (startPos >= 0) {
                                    for (int k = 0; k < j; ++k) {
                                        if (startPoints[k] > startPos) {
                                            startPoints[k] -= 2 * separator.length();
                                        }
                                    }
                                }

                                // Removes the separators around the first occurrence only, which
                                // is the same occurrence indexOf found above.
                                String plainStrWithoutSeperators = innerSultobu.toString().replaceFirst(separator + keyStr + separator, keyStr);
                                innerSultobu = new SpannableString(plainStrWithoutSeperators);

                            }

                            // Second pass, run on the final text, which attaches one clickable
                            // span per key using the adjusted offsets.
                            for (int i1 = 0; i1 < output.getLinkKeysAndLinks().size(); ++i1) {

                                final String explanationStr = ((PrivatePensionKeyValuePair) output.getLinkKeysAndLinks().get(i1)).explanationStr;
                                final String keyStr = ((PrivatePensionKeyValuePair) output.getLinkKeysAndLinks().get(i1)).keyStr;

                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    private TextPaint textPaint;

                                    @Override
                                    public void onClick(View view) {

                                        String url = explanationStr;

                                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                            url = "http://" + url;
                                        }

                                        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        // NEW_TASK starts the viewer in its own task.
                                        openUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(openUrlIntent);

                                    }

                                    @Override
                                    public void updateDrawState(TextPaint paint) {
                                        // Link keys are drawn in the turquoise text color and a
                                        // bold face, without an underline.
                                        textPaint = paint;
                                        textPaint.setColor(ContextCompat.getColor(PrivatePensionStep1EntryActivity.this, R.color.turquoiseTextColor));
                                        Typeface font = Typeface.create("Helvetica", Typeface.BOLD);
                                        textPaint.setTypeface(font);
                                        paint.setUnderlineText(false);
                                    }
                                };

                                // The span covers exactly the key text, from its start offset to
                                // start plus the key length.
                                try {
                                    int spanStart = startPoints[i1];
                                    int spanEnd = (spanStart + keyStr.length());
                                    innerSultobu.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                    // Key not found in the text; it stays without a link
                                }

                            }

                            dynamicInfoLabel.valueTextView.setText(innerSultobu);
                            // Without LinkMovementMethod the TextView would not pass touches to
                            // the ClickableSpans.
                            dynamicInfoLabel.valueTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            dynamicInfoLabel.valueTextView.setHighlightColor(Color.RED);

                        } else {
                            // With no link keys, the HTML text is shown as parsed, without any
                            // spans.
                            dynamicInfoLabel.valueTextView.setText(Html.fromHtml(output.getDynamicInfoText()));
                        }

                        dynamicInfoLabel.setVisibility(View.VISIBLE);
                    }

                    // Recalculate goes back to part ONE and clears the amount (true), unlike the
                    // automatic resets.
                    calculateAgainButton.setVisibility(View.VISIBLE);
                    calculateAgainButton.setText(R.string.reevaluate_button_text);
                    calculateAgainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            resetToFirstPart(PrivatePensionStep1EntryActivity.this, true);
                        }
                    });

                    // Posted so the scroll runs after layout, when getTop of the newly shown list
                    // has its final value.
                    calculateAgainButton.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, calculatedList.getTop());
                        }
                    });

                    ((Button) submitButton).setText(getSubmitButtonText());

                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (part == Part.TWO) {
            // Part TWO opens the simulation page with an empty step-two input and no preset
            // output.
            PrivatePensionApplicationStep2EntryMobileInput input = new PrivatePensionApplicationStep2EntryMobileInput();
            AccountDetailNavigator mainApplicationHelper = new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep1EntryActivity.this));
            mainApplicationHelper.launchPage("cs//appl/privatepension/simulation", input, (BaseOutputBean) null);
        }

    }

    /**
     * Fetches entry data with an empty input and stores it through applySavedData; views already
     * built are not rebuilt from it here.
     */
    public final void loadEntryData() {

        AccountDetailNavigator mainApplicationHelper = new AccountDetailNavigator(new WeakReference<>(PrivatePensionStep1EntryActivity.this));
        mainApplicationHelper.launch(new BaseGsonInput(), new EntryResponseHandler(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean outputData) {
                applySavedData(outputData, null);
            }
        }, null);

    }

    @Override
    public final String getSubmitButtonText() {
        // Only the two enum values are handled; the null return is reached only if part is null.
        if (part == Part.ONE)
            return getString(R.string.submit_button_calculate);
        else if (part == Part.TWO)
            return getString(R.string.global_continue_button_title);

        return null;
    }

    /**
     * Clears any shown error, then sets the label, currency, recommended amount and range
     * validators for the current savingType.
     */
    final void updateSavingAmount() {
        savingAmount.hideError();

        if (savingType == SavingType.MONTHLY) {
            savingAmount.setLabelText(getString(R.string.amount_header_monthly));
            applyRecommendation(this.savingAmount, entryOutput.getMonthlyRecommendation());
        } else if (savingType == SavingType.SAVING_AIM) {
            savingAmount.setLabelText(getString(R.string.amount_header_saving_aim));
            applyRecommendation(this.savingAmount, entryOutput.getSavingAimRecommendation());
        }

    }

    /**
     * The currency is set before the validators are built, so the range error message below reads
     * it through getCurrency.
     */
    public static void applyRecommendation(AmountView amountView, RecommendedAmountOutput recommendedAmount) {
        amountView.setCurrency(recommendedAmount.getCurrency());
        amountView.setAmount(recommendedAmount.getRecommendedAmount());
        amountView.setDoublePartEnabilty(false);
        applyRecommendation(amountView, recommendedAmount, false);
    }

    /**
     * Rebuilds validators from scratch: a non-empty check, then a min–max range check whose
     * message reads min, currency, max, currency.
     */
    public static void applyRecommendation(AmountView amountView, RecommendedAmountOutput recommendedAmount, boolean clearText) {
        amountView.clearValidators();

        amountView.hideError();

        amountView.addValidator(new Validator(amountView.getContext().getResources().getString(R.string.money_transfer_empty_err)));

        BigDecimal minimum = recommendedAmount.getMinLimit();
        BigDecimal maximum = recommendedAmount.getMaxLimit();
        String minErrorMessage = String.format(amountView.getContext().getResources().getString(R.string.qr_withdraw_money_min_max_err_msg), NumberFormatter.format(minimum, "###,###,###,###,##0.00"), amountView.getCurrency(),
                NumberFormatter.format(maximum, "###,###,###,###,##0.00"), amountView.getCurrency());
        amountView.addValidator(new AmountRangeValidator(minimum, maximum, amountView, minErrorMessage));
        if (clearText) {
            // With clearText true, the amount is set again to its own current value; the
            // one-argument overload passes false and skips this.
            amountView.setAmount(amountView.getAmount());
        }
    }

    /**
     * Static and driven by the activity argument; it does nothing in part ONE, so repeated calls
     * from the watcher and radio listener are harmless.
     */
    static void resetToFirstPart(PrivatePensionStep1EntryActivity activity, boolean clearEditText) {

        if (activity.part == Part.TWO) {
            // Removing the row views keeps the next calculation's addItems from stacking on old
            // results.
            activity.calculatedList.container.removeAllViews();
            activity.calculatedList.setVisibility(View.GONE);
            activity.dynamicInfoLabel.setVisibility(View.GONE);
            activity.calculateAgainButton.setVisibility(View.GONE);
            if (clearEditText) {
                activity.savingAmount.clearAmount();
            }

            // The submit label is refreshed after part changes, because getSubmitButtonText depends on
            // part.
            activity.part = Part.ONE;
            ((Button) activity.submitButton).setText(activity.getSubmitButtonText());
        }

    }

    /**
     * Records the saving choice for analytics as a LIST_3 entry with the header lowercased in
     * Latin letters and the selected option text, stored in SessionStore under a fixed key; no
     * page list is returned.
     */
    @Override
    public final List<TrackingPage> getTrackingPages() {
        // LIST 3
        TrackingParameter.Builder remoteTrackList = new TrackingParameter.Builder();
        remoteTrackList.key = Value.Custom.LIST_3.getName();

        TrackingParameter.Entry list3Li1 = new TrackingParameter.Entry(TurkishLetters.toLatinLowerCase(savingChoiceOptions.getHeaderText()), savingChoiceOptions.getSelectedText());
        remoteTrackList.values.add(list3Li1.toString());
        SessionStore.put("PRIVATE_PENSION_STEP1_LIST3", remoteTrackList);

        return null;
    }

}
