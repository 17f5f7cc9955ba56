/*
 * Runs the second step of a private pension application in two parts. First the user picks a fund
 * distribution option and, for the option at index one, a risk group; these values go to a service
 * whose reply fills a pie chart and a sectioned list of funds. The shared `step` field decides
 * what onSubmit and validateForm do, and resetFonLayout returns to part one whenever a selection
 * changes, hiding the chart and list so a fresh request is needed. When the reply says the user
 * builds their own fund list, each row's amount field edits its fund's slice through
 * FonItemInfo.setValue, and a total the chart rejects shows an error bubble. Submitting part two
 * passes each fund with a positive share, as a whole percentage, to the payment page.
 */
package com.solrotro.pfm.activity.trans.applications.privatepension;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrivatePensionCircularPieChartContainer;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationFonDetailMobileInput;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationStep2SecondPartMobileInput;
import com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationStep3EntryMobileInput;
import com.solrotro.pfm.input.applications.privatepension.container.PrivatePensionApplicationFundContainerMobileInput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep2EntryMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationStep2SecondPartMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.PrivatePensionApplicationrRiskSurveyOkMobileOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonInfoOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonListContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.graph.circularpiechart.CircularPieChartIllegalStateException;
import com.solrotro.widget.graph.circularpiechart.Pie;
import com.solrotro.widget.modaldialog.ModalDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import app.core.SectionedAdapter;
import app.core.SessionStore;
import core.FundListResponseHandler;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import o.TurkishLetters;

/**
 * Listens to the pie chart container so that selecting a slice rebinds the fund list and the row
 * highlights follow the chart.
 */
public class PrivatePensionStep2SimulationActivity extends BaseTransactionActivity implements PrivatePensionCircularPieChartContainer.PieChartContainerListener {
    /**
     * Set from the second part reply. When true, rows can edit their amounts, the chart shows the
     * remaining percentage, the info view is visible and onSubmit sends the chosen funds.
     */
    private boolean hasSelfFundListChosen = false;
    /**
     * Lets bindData focus the first row's amount field only once per shown list; resetFonLayout
     * clears it so the next list focuses again.
     */
    private boolean initialFocusDone = false;
    /**
     * Stays null until onActivityResult reads a survey result from SessionStore; getTrackingPages
     * adds the risk profile parameter only when it is set.
     */
    private PrivatePensionApplicationrRiskSurveyOkMobileOutput riskSurveyOutput = null;
    /**
     * Entry reply holding the distribution and risk options. applySavedData must set it before
     * onLayoutReady reads it, and onActivityResult may replace its risk options.
     */
    PrivatePensionApplicationStep2EntryMobileOutput entryOutput;
    /**
     * ONE while choices are being made and TWO once showSecondPart has run; resetFonLayout always
     * sets it back to ONE.
     */
    Part step = Part.ONE;
    private ViewGroup rootView;
    private RadioButtonView fonDistributionOptions;
    private RadioButtonView riskOptions;
    private PrivatePensionCircularPieChartContainer pieChartContainer;
    /**
     * Error bubble from a rejected amount, kept here so the next touch anywhere in the activity
     * dismisses it.
     */
    private ModalDialog modalDialog;
    private PrefilledSimpleView newFundInfoView;
    /**
     * Every fund row of the last reply in list order, rebuilt by showSecondPart; onSubmit reads
     * their pie shares in part two.
     */
    private List<FonItemInfo> fonItems;
    private RecyclerView recyclerView;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PRIVATE_PENSION_APPLICATION;
    }

    /**
     * Keeps only the first bean as the entry reply; the second one is not used here.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.entryOutput = (PrivatePensionApplicationStep2EntryMobileOutput) baseOutputBean;
    }

    /**
     * Inflates the layout and caches the views the other methods reuse. Each cast relies on that
     * id having that view type in the layout.
     */
    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_private_pension_simulation, null);
        this.fonDistributionOptions = (RadioButtonView) this.rootView.findViewById(R.id.fonDistributionOptions);
        this.riskOptions = (RadioButtonView) this.rootView.findViewById(R.id.riskOptions);
        this.pieChartContainer = (PrivatePensionCircularPieChartContainer) this.rootView.findViewById(R.id.circularPieChartContainer);
        this.newFundInfoView = (PrefilledSimpleView) this.rootView.findViewById(R.id.chooseFonsInfoTextControl);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        return this.rootView;
    }

    /**
     * Fills the distribution options from entryOutput and hides everything past them with
     * resetFonLayout(true). If the preselected option is at index one, it also shows the risk
     * options.
     */
    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // Copies each ComboOutputData into a ComboItem, so a preselected item keeps its selection
        // through setSelectedItem.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.entryOutput.getFonDistributionOptions().size(); i++) {
            ComboOutputData comboOutputData = (ComboOutputData) this.entryOutput.getFonDistributionOptions().get(i);
            ComboItem comboItem = new ComboItem();
            comboItem.setLabelText(comboOutputData.labelText);
            comboItem.setDisplayName(comboOutputData.displayName);
            comboItem.setDisplayValue(comboOutputData.displayValue);
            comboItem.setSelectedItem(comboOutputData.selectedItem);
            arrayList.add(comboItem);
        }
        this.fonDistributionOptions.setDataObject(arrayList);
        this.fonDistributionOptions.setVisibility(View.VISIBLE);
        this.fonDistributionOptions.required = true;
        // Any change resets the layout, which clears and hides the risk options. Only the button
        // tagged radio1 brings them back through setupRiskOptions.
        this.fonDistributionOptions.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View view = radioGroup.findViewById(i);
                PrivatePensionStep2SimulationActivity.this.resetFonLayout(true);
                if (!((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio0")) {
                    if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio1")) {
                        PrivatePensionStep2SimulationActivity.this.setupRiskOptions();
                        return;
                    }
                    AppConnectInternal.getTag(view);
                }
            }
        });
        // Runs before the index check, so the risk options start hidden and empty unless the
        // preselection at index one calls setupRiskOptions.
        resetFonLayout(true);
        if (this.fonDistributionOptions.getSelectedIndex() == 1) {
            setupRiskOptions();
        }
    }

    /**
     * Builds the risk group radio list from entryOutput the same way as the distribution list, but
     * adds the long display text for the two-label layout, then makes it visible.
     */
    final void setupRiskOptions() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.entryOutput.getRiskOptions().size(); i++) {
            ComboOutputData comboOutputData = (ComboOutputData) this.entryOutput.getRiskOptions().get(i);
            ComboItem comboItem = new ComboItem();
            comboItem.setLabelText(comboOutputData.labelText);
            comboItem.setDisplayName(comboOutputData.displayName);
            comboItem.setDisplayValue(comboOutputData.displayValue);
            comboItem.setLongDisplayText(comboOutputData.longDisplayText);
            comboItem.setSelectedItem(comboOutputData.selectedItem);
            arrayList.add(comboItem);
        }
        this.riskOptions.setRadioButtonViewType(RadioButtonView.RadioButtonViewType.TWO_LABELLED_BUTTON_TEXT);
        this.riskOptions.setDataObject(arrayList);
        this.riskOptions.required = true;
        // Kept final so the anonymous listeners below can reach the activity.
        final PrivatePensionStep2SimulationActivity activityRef = this;
        this.riskOptions.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                // Passes false, so a new risk group hides the chart and list but keeps the risk
                // options themselves on screen.
                activityRef.resetFonLayout(false);
            }
        });
        // Height -2 is WRAP_CONTENT, so the radio list grows to fit the loaded items.
        ViewGroup.LayoutParams layoutParams = this.riskOptions.getLayoutParams();
        layoutParams.height = -2;
        this.riskOptions.setLayoutParams(layoutParams);
        // Tapping the header opens the risk survey page. onActivityResult later reads a survey
        // result from SessionStore and rebuilds these options from it.
        this.riskOptions.setOnClickListenerHeaderTextView(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference<>(activityRef)).launchServiceOrNavigate("cs//appl/privatepension/survey", null, true);
            }
        });
        this.riskOptions.setVisibility(View.VISIBLE);
    }

    /**
     * In part one, the choices go to the second part service, and a successful reply is shown by
     * showSecondPart. In part two, the chosen funds go to the payment page.
     */
    @Override
    public final void onSubmit() {
        if (this.step.equals(Part.ONE)) {
            FundListResponseHandler requestConfig = new FundListResponseHandler();
            PrivatePensionApplicationStep2SecondPartMobileInput privatePensionApplicationStep2SecondPartMobileInput = new PrivatePensionApplicationStep2SecondPartMobileInput();
            RadioButtonView fonDistributionOptions = this.fonDistributionOptions;
            int selectedIndex = fonDistributionOptions.getSelectedIndex();
            String emptyValue = "";
            // A selected index below zero means nothing is picked, and the empty string is sent;
            // otherwise the selected item's displayValue is sent.
            privatePensionApplicationStep2SecondPartMobileInput.setFonDistributionType(selectedIndex >= 0 ? fonDistributionOptions.items.get(selectedIndex).displayValue : "");
            // The risk group is sent only while its options are shown, so a distribution without
            // risk options sends no risk type.
            if (this.riskOptions.getVisibility() == View.VISIBLE) {
                RadioButtonView riskOptions = this.riskOptions;
                int riskIndex = riskOptions.getSelectedIndex();
                privatePensionApplicationStep2SecondPartMobileInput.setRiskGrubuType(riskIndex >= 0 ? riskOptions.items.get(riskIndex).displayValue : emptyValue);
            }
            // Launched through a weak reference to this activity. onSuccess casts the reply to the
            // second part output, so this service must return that type.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(privatePensionApplicationStep2SecondPartMobileInput, requestConfig, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    PrivatePensionStep2SimulationActivity.this.showSecondPart((PrivatePensionApplicationStep2SecondPartMobileOutput) baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        // Part two attaches the fund list only for a self-chosen list; otherwise the input goes
        // without chosen funds.
        PrivatePensionApplicationStep3EntryMobileInput privatePensionApplicationStep3EntryMobileInput = new PrivatePensionApplicationStep3EntryMobileInput();
        if (this.hasSelfFundListChosen && this.fonItems != null) {
            ArrayList arrayList = new ArrayList();
            for (FonItemInfo fonItemInfo : this.fonItems) {
                // Skips funds with no share, so a fund whose field was cleared to empty, which is
                // share 0, is not sent.
                if (fonItemInfo.pie.describeContents > 0.0d) {
                    PrivatePensionApplicationFundContainerMobileInput fundInput = new PrivatePensionApplicationFundContainerMobileInput();
                    fundInput.setFundNum(fonItemInfo.fundNum);
                    // Turns the fraction back into a whole percentage: a share of 0.4 gives
                    // round(40.0) = 40, and a share of 0.333 gives 33.
                    fundInput.setFundRate((int) Math.round(fonItemInfo.pie.describeContents * 100.0d));
                    arrayList.add(fundInput);
                }
            }
            privatePensionApplicationStep3EntryMobileInput.setChosenFunds(arrayList);
        }
        // Opens the payment page with the built input and no reply bean.
        new AccountDetailNavigator(new WeakReference<>(this)).launchPage("cs//appl/privatepension/payment", privatePensionApplicationStep3EntryMobileInput, (BaseOutputBean) null);
    }

    /**
     * In part one, only the risk group is checked, and only while it is shown. Part two falls back
     * to the base validation.
     */
    @Override
    public final boolean validateForm() {
        if (this.step.equals(Part.ONE)) {
            if (this.riskOptions.getVisibility() == View.VISIBLE) {
                if (this.riskOptions.validate()) {
                    return true;
                }
                ((AppBarLayout.LayoutParams) this.fonDistributionOptions.getLayoutParams()).setScrollFlags(17);
                // 17 combines AppBarLayout SCROLL (1) and SNAP (16), so the option groups above
                // scroll away and snap while the error message is shown.
                if (this.riskOptions.getVisibility() == View.VISIBLE) {
                    ((AppBarLayout.LayoutParams) this.riskOptions.getLayoutParams()).setScrollFlags(17);
                }
                this.riskOptions.showError(getString(R.string.please_choose_one));
                return false;
            }
            return true;
        }
        return super.validateForm();
    }

    /**
     * Switches to part two and shows the reply. Fund groups become list sections, funds with a
     * non-zero share become pie slices, and the list height is capped so chart, list and button
     * fit on one screen.
     */
    private void showSecondPart(PrivatePensionApplicationStep2SecondPartMobileOutput privatePensionApplicationStep2SecondPartMobileOutput) {
        this.step = Part.TWO;
        this.hasSelfFundListChosen = privatePensionApplicationStep2SecondPartMobileOutput.getHasSelfFundListChosen();
        ((AppBarLayout.LayoutParams) this.fonDistributionOptions.getLayoutParams()).setScrollFlags(17);
        // Risk options scroll and snap only while shown; hidden ones get no scroll flags (0).
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) this.riskOptions.getLayoutParams();
        if (this.riskOptions.getVisibility() == View.VISIBLE) {
            layoutParams.setScrollFlags(17);
        } else {
            layoutParams.setScrollFlags(0);
        }
        this.pieChartContainer.setVisibility(View.VISIBLE);
        this.pieChartContainer.setPieChartContainerListener(this);
        // The remaining percentage is shown only when the user splits the shares themselves.
        this.pieChartContainer.setShowRemainingPercentage(this.hasSelfFundListChosen);
        List<PrivatePensionFonListContainerOutput> fonList = privatePensionApplicationStep2SecondPartMobileOutput.getFonList();
        String newFundInfoText = privatePensionApplicationStep2SecondPartMobileOutput.getNewFundInfoText();
        if (this.hasSelfFundListChosen) {
            newFundInfoView.setVisibility(View.VISIBLE);
        } else {
            newFundInfoView.setVisibility(View.GONE);
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        this.fonItems = new ArrayList();
        int i = 0;
        for (int i2 = 0; i2 < fonList.size(); i2++) {
            // Header position i is the flat index of the group's first fund: groups of 3 and 4
            // funds get headers at 0 and 3.
            SectionedAdapter.SectionHeader section = new SectionedAdapter.SectionHeader(i, fonList.get(i2).getFonRiskCategory());
            section.secondaryValue = getString(R.string.fon_list_right_header);
            arrayList.add(section);
            ArrayList arrayList3 = new ArrayList();
            for (int i3 = 0; i3 < fonList.get(i2).getFonList().size(); i3++) {
                FonItemInfo fonItemInfo = new FonItemInfo(fonList.get(i2).getFonList().get(i3));
                // For a fixed list, the first fund of the first group starts as the highlighted
                // slice and fills the chart's info area.
                if (!this.hasSelfFundListChosen && i3 == 0 && i2 == 0) {
                    fonItemInfo.pie.fromMediaItemList = true;
                    this.pieChartContainer.setPieInfoLayout(fonItemInfo.pie);
                }
                arrayList3.add(fonItemInfo);
                // Slices with a zero share are left off the chart; for a self-chosen list,
                // setValue adds them once the user enters an amount.
                if (fonItemInfo.pie.describeContents != 0.0d) {
                    this.pieChartContainer.addPie(fonItemInfo.pie, false);
                }
            }
            this.fonItems.addAll(arrayList3);
            // Moves the header position past this group's funds for the next section.
            i += fonList.get(i2).getFonList().size();
            arrayList2.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", arrayList3, "", ""));
        }
        // Flattens the groups into one item list in the same order as fonItems, which is the order
        // the section header positions refer to.
        ArrayList arrayList4 = new ArrayList();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            arrayList4.addAll((Collection) ((BaseRecyclerViewAdapter.ListContainerModel) it.next()).list);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The delegate gets the info text, so a non-blank text becomes the adapter's header view.
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, new FonItemDelegate(newFundInfoText), arrayList4);
        SectionedAdapter.SectionHeader[] sections = new SectionedAdapter.SectionHeader[arrayList.size()];
        // Wraps the fund adapter so the section headers computed above appear at their flat
        // positions.
        SectionedAdapter sectionedAdapter = new SectionedAdapter(this, R.layout.section_view_two_header_for_fon_list, baseRecyclerViewAdapter, false, R.id.listTextView2, 0, 0, false);
        sectionedAdapter.setSections((SectionedAdapter.SectionHeader[]) arrayList.toArray(sections));
        this.recyclerView.setAdapter(sectionedAdapter);
        this.recyclerView.getAdapter().notifyDataSetChanged();
        // Measures with UNSPECIFIED specs (mode 0, size 0) to get each view's natural height
        // before it is laid out.
        this.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = this.recyclerView.getMeasuredHeight();
        this.pieChartContainer.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Chart, info view and button heights include their top and bottom margins; the info view
        // counts as zero when hidden.
        int measuredHeight2 = this.pieChartContainer.getMeasuredHeight() + ((LinearLayout.LayoutParams) this.pieChartContainer.getLayoutParams()).bottomMargin + ((LinearLayout.LayoutParams) this.pieChartContainer.getLayoutParams()).topMargin;
        int measuredHeight3;
        if (this.newFundInfoView.getVisibility() == View.VISIBLE) {
            this.newFundInfoView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            measuredHeight3 = this.newFundInfoView.getMeasuredHeight() + ((LinearLayout.LayoutParams) this.newFundInfoView.getLayoutParams()).bottomMargin + ((LinearLayout.LayoutParams) this.newFundInfoView.getLayoutParams()).topMargin;
        } else {
            measuredHeight3 = 0;
        }
        this.submitButton.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight4 = this.submitButton.getMeasuredHeight() + ((LinearLayout.LayoutParams) this.submitButton.getLayoutParams()).bottomMargin + ((LinearLayout.LayoutParams) this.submitButton.getLayoutParams()).topMargin;
        View findViewById = findViewById(R.id.toolbar);
        findViewById.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight5 = findViewById.getMeasuredHeight();
        // Height left for the list once toolbar, chart, info text and buttons are placed
        int i4 = UIUtils.getScreenSize(this)[1] - measuredHeight5 - measuredHeight2 - measuredHeight3 - measuredHeight4;
        // Caps the list only when it would overflow. For example, with a 1920 px screen, a 168 px
        // toolbar, a 700 px chart, no info view and a 200 px button, 852 px are left, so a 1200 px
        // list is fixed at 852 and scrolls inside.
        if (measuredHeight > i4) {
            ViewGroup.LayoutParams layoutParams2 = this.recyclerView.getLayoutParams();
            layoutParams2.height = i4;
            this.recyclerView.setLayoutParams(layoutParams2);
            // Tells RecyclerView that item changes do not change its own size; resetFonLayout
            // turns this back off.
            this.recyclerView.setHasFixedSize(true);
        }
        this.recyclerView.setNestedScrollingEnabled(true);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one tracking page. A risk result parameter comes first when a survey result exists,
     * then the distribution choice.
     */
    @Override
    public final List<TrackingPage> getTrackingPages() {
        TrackingPage trackingPage = new TrackingPage("cs//appl/privatepension/ok");
        if (this.riskSurveyOutput != null) {
            TrackingParameter.Builder builder = new TrackingParameter.Builder();
            builder.key = Value.Evar.BES_RISK_RESULT.getName();
            builder.value = this.riskSurveyOutput.getRiskProfileName();
            TrackingParameter r = new TrackingParameter(builder);
            // The full key is the page name followed by the parameter key.
            r.fullKey = String.valueOf(trackingPage.pageName) + r.key;
            trackingPage.parameters.add(r);
        }
        // Adds to the step one tracking builder if SessionStore has one, otherwise starts a new
        // builder. The distribution header and selected label are appended as one value.
        TrackingParameter.Builder builder2 = (TrackingParameter.Builder) SessionStore.get("PRIVATE_PENSION_STEP1_LIST3");
        if (builder2 == null) {
            builder2 = new TrackingParameter.Builder();
        }
        RadioButtonView radioButtonView = this.fonDistributionOptions;
        String headerText = radioButtonView.getHeaderText();
        // The header text is turned into lower-case Latin letters and paired with the selected
        // option's text as one entry.
        builder2.values.add(new TrackingParameter.Entry(TurkishLetters.toLatinLowerCase(headerText), radioButtonView.getSelectedText()).toString());
        TrackingParameter r2 = new TrackingParameter(builder2);
        r2.fullKey = String.valueOf(trackingPage.pageName) + r2.key;
        trackingPage.parameters.add(r2);
        return Collections.singletonList(trackingPage);
    }

    /**
     * Handles only RESULT_OK (-1) with request code 1100; any other result leaves the screen as it
     * is.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 1100) {
            this.riskSurveyOutput = (PrivatePensionApplicationrRiskSurveyOkMobileOutput) SessionStore.get("RISK_SURVEY_OUTPUT");
            PrivatePensionApplicationrRiskSurveyOkMobileOutput privatePensionApplicationrRiskSurveyOkMobileOutput = this.riskSurveyOutput;
            if (privatePensionApplicationrRiskSurveyOkMobileOutput != null) {
                // Replaces the risk options with the survey's, then resets and rebuilds the layout
                // so the new list and selection appear.
                this.entryOutput.setRiskOptions(privatePensionApplicationrRiskSurveyOkMobileOutput.getRiskOptions());
                resetFonLayout(true);
                if (this.fonDistributionOptions.getSelectedIndex() == 1) {
                    setupRiskOptions();
                }
            }
        }
    }

    /**
     * Any touch first dismisses a pending error bubble and clears the reference. The touch is then
     * dispatched as usual, so it still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ModalDialog modalDialog2 = this.modalDialog;
        if (modalDialog2 != null) {
            modalDialog2.dismiss();
            this.modalDialog = null;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Hides everything that depends on the last reply. Passing true also clears and hides the risk
     * options; passing false, used when only the risk group changed, keeps them.
     */
    private void resetFonLayout(boolean z) {
        // Back to part one. The distribution options get SCROLL only (1) and the risk options
        // none, which undoes the SCROLL and SNAP flags set in part two.
        this.step = Part.ONE;
        ((AppBarLayout.LayoutParams) this.fonDistributionOptions.getLayoutParams()).setScrollFlags(1);
        ((AppBarLayout.LayoutParams) this.riskOptions.getLayoutParams()).setScrollFlags(0);
        this.initialFocusDone = false;
        if (z) {
            this.riskOptions.clear();
            this.riskOptions.setVisibility(View.GONE);
        }
        // Clears every slice and the info area, so the next showSecondPart starts from an empty
        // chart.
        this.pieChartContainer.setVisibility(View.GONE);
        this.pieChartContainer.circularPieChart.clearPies();
        this.pieChartContainer.setPieInfoLayout(null);
        this.newFundInfoView.setVisibility(View.GONE);
        // Restores WRAP_CONTENT height and variable size, undoing the cap set by showSecondPart.
        ViewGroup.LayoutParams layoutParams = this.recyclerView.getLayoutParams();
        layoutParams.height = -2;
        this.recyclerView.setLayoutParams(layoutParams);
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setVisibility(View.GONE);
    }

    /**
     * The chart container calls this when a slice is selected. Rebinding lets each row's
     * background follow its pie's highlight flag.
     */
    @Override
    public final void onPieSelected(Pie pie) {
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Which half of the step is active.
     */
    enum Part {
        ONE,
        TWO
    }

    /**
     * Adapter delegate for fund rows. It supplies the row layout, creates a FonItemViewHolder for
     * each row, and may provide a header view with the new fund info text.
     */
    final class FonItemDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {
        private String newFundInfoText;

        /**
         * The header view is built once here from the given text.
         */
        public FonItemDelegate(String str) {
            this.newFundInfoText = str;
            this.primaryView = createHeaderView();
        }

        @Override 
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate itemDelegate, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new FonItemViewHolder(view, itemDelegate, clickListener);
        }

        @Override 
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_fon_item;
        }

        /**
         * Returns null for null, empty or whitespace-only text, so no header is shown; otherwise
         * it returns a PrefilledSimpleView holding the text.
         */
        final View createHeaderView() {
            String str = this.newFundInfoText;
            if (str == null || str.trim().equals("")) {
                return null;
            } 
            PrefilledSimpleView prefilledSimpleView = new PrefilledSimpleView(PrivatePensionStep2SimulationActivity.this);
            prefilledSimpleView.setValueText(this.newFundInfoText);
            return prefilledSimpleView;
        }

        /**
         * Binds one fund row: colour, name, share field, yield text and detail link. For a
         * self-chosen list, amountWatcher writes the share field back to the fund's pie.
         */
        final class FonItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            final FonItemDelegate delegate;
            FonItemInfo fonItem;
            private LinearLayout rowDetailLayout;
            private View fonColorView;
            private TextView nameText;
            private EditText valueEdit;
            private TextView performanceText;
            private TextView detailText;
            /**
             * Debounces edits by 500 ms on one handler per holder, so only the last change in a
             * burst updates the chart.
             */
            private TextWatcher amountWatcher = new TextWatcher() {
                Handler handler = new Handler();

                @Override
                public final void onTextChanged(final CharSequence text, int start, int i2, int count) {
                    // Empty text is handled in afterTextChanged; each change first cancels any
                    // update still pending.
                    if (text.length() > 0) {
                        this.handler.removeCallbacksAndMessages(null);
                        // Captures the bound fund now, because the holder may be rebound to
                        // another fund before the delayed run.
                        final FonItemInfo targetItem = fonItem;
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (text.length() > 0) {
                                    int i = 0;
                                    // Non-numeric text clears the field and leaves i at 0, so the
                                    // fund's share is then set to zero.
                                    try {
                                        i = Integer.parseInt(text.toString());
                                    } catch (Exception unused) {
                                        valueEdit.setText("");
                                    }
                                    try {
                                        // A value the chart rejects throws
                                        // CircularPieChartIllegalStateException after setValue has
                                        // restored the old share, and the field then gets an error
                                        // bubble.
                                        targetItem.setValue(i);
                                    } catch (CircularPieChartIllegalStateException unused2) {
                                        if (valueEdit != null) {
                                            ((InputMethodManager)delegate.getOuterActivity().getSystemService("input_method")).hideSoftInputFromWindow(valueEdit.getWindowToken(), 0);
                                            valueEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    // Removes itself at once, so the bubble is built
                                                    // only on this first layout pass.
                                                    valueEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                    View inflate = View.inflate(delegate.getOuterActivity(), R.layout.layout_tip_content_horizontal, null);
                                                    ((TextView) AppConnectInternal.findViewById(inflate, R.id.title_view)).setText(R.string.error_total_ratio);
                                                    PrivatePensionStep2SimulationActivity activity = delegate.getOuterActivity();
                                                    ModalDialog modalDialog = new ModalDialog(delegate.getOuterActivity());
                                                    if (inflate != null) {
                                                        modalDialog.write = inflate;
                                                    }
                                                    // Laid out (cancelable on back) before its bubble and window are set up.
                                                    ModalDialog configuredDialog = modalDialog.setPosition(1).setAnchor(valueEdit).setBubbleColor(ContextCompat.getColor(delegate.getOuterActivity(), R.color.error_red)).setFade(false, 200, 1.0f, 0.0f).create(true);
                                                    // Converts 10 dp side margins to pixels: with a
                                                    // density of 3.0, each margin is 30 px.
                                                    int leftMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 10.0f);
                                                    int rightMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 10.0f);
                                                    ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) configuredDialog.MediaBrowserCompat$MediaItem.getLayoutParams();
                                                    layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
                                                    configuredDialog.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
                                                    // Flag 16 is FLAG_NOT_TOUCHABLE, so touches pass to
                                                    // the activity window, where dispatchTouchEvent
                                                    // dismisses the bubble.
                                                    configuredDialog.dialog.getWindow().addFlags(16);
                                                    configuredDialog.describeContents = true;
                                                    configuredDialog.getFlags.setOnTouchListener(configuredDialog.isBrowsable);
                                                    ModalDialog cancelableDialog = configuredDialog;
                                                    cancelableDialog.getFlags.setBackgroundColor(ContextCompat.getColor(delegate.getOuterActivity(), R.color.transparent));
                                                    // On dismissal, the keyboard is shown again
                                                    // (SHOW_FORCED, 2) and the field is emptied.
                                                    // afterTextChanged then sets the share to zero.
                                                    cancelableDialog.dismissListener = new ModalDialog.OnDismissListener() {
                                                        @Override
                                                        public final void onDismiss() {
                                                            InputMethodManager inputMethodManager = (InputMethodManager)delegate.getOuterActivity().getSystemService("input_method");
                                                            if (inputMethodManager != null) {
                                                                inputMethodManager.toggleSoftInput(2, 0);
                                                            }
                                                            valueEdit.setText("");
                                                        }
                                                    };
                                                    cancelableDialog.show();
                                                    // Stored on the activity so the next touch can
                                                    // dismiss it.
                                                    activity.modalDialog = cancelableDialog;
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // An empty field cancels pending updates and, after 500 ms, sets the share to
                    // zero, which removes the slice and blanks the stored value.
                    if (editable.length() == 0) {
                        editable.append("");
                        this.handler.removeCallbacksAndMessages((Object) null);
                        final FonItemInfo targetItem = fonItem;
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                targetItem.setValue(0);
                            }
                        }, 500);
                    } else if (editable.toString().charAt(0) == '0' && editable.length() > 1) {
                        // Drops one leading zero and moves the cursor to the end. Because this
                        // setText runs the watcher again, '007' becomes '07' and then '7'.
                        valueEdit.setText(valueEdit.getText().toString().substring(1));
                        valueEdit.setSelection(valueEdit.getText().length());
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
            };
            /**
             * The share field is editable only for a self-chosen list; for a fixed list it just
             * shows the share from the reply.
             */
            public FonItemViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate itemDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
                super(view, itemDelegate, clickListener);
                this.delegate = FonItemDelegate.this;
                this.rowDetailLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.rowDetailLayout);
                this.fonColorView = AppConnectInternal.findViewById(view, R.id.fonColor);
                this.nameText = (TextView) AppConnectInternal.findViewById(view, R.id.nameText);
                this.valueEdit = (EditText) AppConnectInternal.findViewById(view, R.id.valueText);
                this.performanceText = (TextView) AppConnectInternal.findViewById(view, R.id.fonPerformance);
                this.detailText = (TextView) AppConnectInternal.findViewById(view, R.id.detail);
                if (hasSelfFundListChosen) {
                    this.valueEdit.setEnabled(true);
                } else {
                    this.valueEdit.setEnabled(false);
                }
            }

            /**
             * Rebinds a row for position i and binds only FonItemInfo items. The watcher is
             * detached while the stored value is written into the field.
             */
            @Override
            public final void bindData(Context context, Object obj, final int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (obj != null && (obj instanceof FonItemInfo)) {
                    this.fonItem = (FonItemInfo) obj;
                    // A highlighted pie gives the row the neutral background; any other row gets
                    // white (-1).
                    if (((FonItemInfo) obj).pie.fromMediaItemList) {
                        this.rowDetailLayout.setBackgroundColor(ContextCompat.getColor(this.delegate.getOuterActivity().getBaseContext(), R.color.neutral_background_color));
                    } else {
                        this.rowDetailLayout.setBackgroundColor(-1);
                    }
                    this.rowDetailLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            // Only a fund already drawn on the chart with a positive share can be
                            // toggled. The chart's selection is cleared, this pie's highlight flag
                            // is flipped, and the chart is redrawn.
                            if (fonItem.pie != null && fonItem.pie.fromMediaItem != null && fonItem.pie.describeContents > 0.0d) {
                                boolean z = fonItem.pie.fromMediaItemList;
                                fonItem.pie.fromMediaItem.clearSelection();
                                fonItem.pie.fromMediaItemList = !z;
                                fonItem.pie.fromMediaItem.invalidate();
                                // Notifies the container so onPieSelected rebinds the list and the
                                // row backgrounds match the new selection.
                                fonItem.pie.onReceiveResult.onPieSelected(fonItem.pie);
                                return;
                            }
                            // Otherwise the row just stays white.
                            rowDetailLayout.setBackgroundColor(-1);
                        }
                    });
                    this.fonColorView.setBackgroundColor(this.fonItem.color);
                    this.nameText.setText(this.fonItem.displayName);
                    // Detaching first keeps this setText from posting an update back to the fund;
                    // the watcher is added again at the end of the bind.
                    this.valueEdit.removeTextChangedListener(this.amountWatcher);
                    this.valueEdit.setText(this.fonItem.displayValue);
                    this.performanceText.setText(this.fonItem.subText);
                    // The detail link opens the fund detail page for the fund number of the row
                    // bound at the time of the tap.
                    this.detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AppConnectInternal.collectButtonClickEvent(view);
                            PrivatePensionApplicationFonDetailMobileInput privatePensionApplicationFonDetailMobileInput = new PrivatePensionApplicationFonDetailMobileInput();
                            privatePensionApplicationFonDetailMobileInput.fundNum = FonItemViewHolder.this.fonItem.fundNum;
                            PrivatePensionStep2SimulationActivity actvity = delegate.getOuterActivity();
                            new AccountDetailNavigator(new WeakReference<>(actvity)).launchPage("cs//appl/privatepension/fondetail", privatePensionApplicationFonDetailMobileInput, (BaseOutputBean) null);
                        }
                    });
                    // Focuses the first row's field once per shown list, because initialFocusDone
                    // stays set until resetFonLayout.
                    if (i == 0 && !this.delegate.getOuterActivity().initialFocusDone) {
                        this.valueEdit.requestFocus();
                        PrivatePensionStep2SimulationActivity.this.initialFocusDone = true;
                    }
                    // Attached last, so only user edits after binding reach the fund.
                    this.valueEdit.addTextChangedListener(this.amountWatcher);
                }
            }
        }

        /**
         * Gives the nested holder and its listeners the enclosing activity.
         */
        final PrivatePensionStep2SimulationActivity getOuterActivity() {
            return PrivatePensionStep2SimulationActivity.this;
        }
    }

    /**
     * One fund row: a ComboItem name and display value, plus colour, yield text, fund number and
     * the pie slice whose share the row edits.
     */
    class FonItemInfo extends ComboItem {
        private int color;
        private BigDecimal fundNum;
        private Pie pie;
        private String subText;

        public FonItemInfo(PrivatePensionFonInfoOutput privatePensionFonInfoOutput) {
            super(privatePensionFonInfoOutput.getFonName(), "");
            // A zero ratio leaves displayValue empty, so the field starts blank; a ratio of 25
            // shows '25'.
            if (privatePensionFonInfoOutput.getPieRatio().compareTo(new BigDecimal(0)) != 0) {
                this.displayValue = String.valueOf(privatePensionFonInfoOutput.getPieRatio());
            }
            this.color = privatePensionFonInfoOutput.getFonColor().getColor();
            this.subText = privatePensionFonInfoOutput.getFonYield();
            this.fundNum = new BigDecimal(privatePensionFonInfoOutput.getFundNum());
            // The share is stored as a fraction, so a ratio of 25 gives 0.25.
            this.pie = new Pie(this.color, privatePensionFonInfoOutput.getPieRatio().doubleValue() / 100.0, privatePensionFonInfoOutput.getFundNum(), privatePensionFonInfoOutput.getFonName(), true);
        }

        /**
         * Two rows are equal when their pies are equal.
         */
        @Override
        public boolean equals(Object obj) {
            return (obj instanceof FonItemInfo) && ((FonItemInfo) obj).pie.equals(this.pie);
        }

        /**
         * Sets the share from a whole percentage: 40 sets 0.40 and adds or updates the slice; 0
         * removes the slice and blanks displayValue. A CircularPieChartIllegalStateException from
         * the chart puts back the old share and is rethrown to the caller.
         */
        public void setValue(int i) {
            // Saved so that a rejected value can be undone.
            double d = this.pie.describeContents;
            try {
                if (i != 0) {
                    // Copies getMediaId into getFlags before each update, as the catch below does
                    // again on failure.
                    this.pie.getFlags = this.pie.getMediaId;
                    this.pie.describeContents = ((double) i) / 100.0d;
                    PrivatePensionCircularPieChartContainer priovatePensionCircularPieChartContainer = PrivatePensionStep2SimulationActivity.this.pieChartContainer;
                    Pie pie2 = this.pie;
                    // Attaches the container's listener the first time the slice is added, so a
                    // later row click has a listener to call.
                    if (pie2.onReceiveResult == null) {
                        pie2.onReceiveResult = priovatePensionCircularPieChartContainer.pieListener;
                    }
                    priovatePensionCircularPieChartContainer.circularPieChart.addPie(pie2, true);
                } else {
                    PrivatePensionCircularPieChartContainer privatePensionCircularPieChartContainer = PrivatePensionStep2SimulationActivity.this.pieChartContainer;
                    Pie pie3 = this.pie;
                    // A zero share removes the slice by the pie's writeToParcel value.
                    privatePensionCircularPieChartContainer.circularPieChart.removePie(pie3.writeToParcel, true);
                }
                this.displayValue = String.valueOf(i);
                // Zero is shown as an empty field, not as '0'.
                if (i == 0) {
                    this.displayValue = "";
                }
            } catch (CircularPieChartIllegalStateException e) {
                // Puts back the previous share before rethrowing, so the fund keeps its last
                // accepted value.
                this.pie.getFlags = this.pie.getMediaId;
                this.pie.describeContents = d;
                throw e;
            }
        }
    }
}
