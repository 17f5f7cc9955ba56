/*
 * Builds a conformity test entry screen from the question list handed in through applySavedData,
 * and sends the chosen answers when the user submits. createContentView must run after
 * applySavedData, because it reads questionListOutput with no null check. It shows one radio
 * question, then adds a text line or a selector view for each remaining question, and sets up a
 * confirmation checkbox. Picking an answer in one selector can enable the next two selectors in
 * selectorViews, or reset and disable them, so the order of that list matters. onSubmit reads
 * radioAnswer and the selections held by the selectors, builds a ConformityTestConfirmationInput
 * and launches it; on a non-null result it navigates to the conformity warning page.
 */
package com.solrotro.pfm.activity.trans;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.ConformityTestConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.conformitytest.ConformityTestConfirmationInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionListOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestQuestionOutput;
import com.solrotro.pfm.output.investments.conformitytest.ConformityTestSubHubOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.TransactionOptions;

/**
 * Also listens for checked changes on the confirmation checkbox, which createContentView registers
 * through setOnCheckedChangeListener(this).
 */
public class ConformityTestStartEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Question list assigned by applySavedData. createContentView and addQuestionViews read it
     * directly, so it must be set before the content view is built.
     */
    private ConformityTestQuestionListOutput   questionListOutput;
    /**
     * Root view returned by createContentView; the layout resource is inflated into it, and every
     * findViewById lookup here searches inside it.
     */
    private LinearLayout                       contentLayout;
    /**
     * Container inside contentLayout that receives the dynamically built text lines and selectors.
     */
    private LinearLayout                       questionLayout;
    /**
     * Radio view for the question found at the RADIO_VALUE ordinal of the question list.
     */
    private RadioButtonView                    riskIncomeSelector;
    /**
     * Confirmation checkbox. onSubmit validates it, and onCheckedChanged validates it again each
     * time it becomes checked.
     */
    private CheckBoxErrorView                  confirmCheckBox;
    /**
     * Rebuilt from scratch on every submit, so answers from an earlier submit never carry over.
     */
    private ConformityTestConfirmationInput    confirmationInput;
    /**
     * displayValue of the checked radio item, written by the radio listener. It stays null until a
     * radio button is first checked, and it is set to an empty string when the checked button's
     * tag matches no item; onSubmit skips both cases.
     */
    String                                     radioAnswer;
    /**
     * displayValue of the first radio item, captured in createContentView.
     */
    private String                             defaultRadioValue;
    /**
     * Holds only SelectorView instances, one per D or F question, in the order they were created.
     * The picker handler finds a selector's position here and then addresses the two selectors
     * after it at i + 1 and i + 2. C questions add no entry, so these indices count selectors
     * only, not rows in the layout.
     */
    ArrayList<View>                            selectorViews = new ArrayList<View>();
    /**
     * Radio answers mapped from the radio question's answerListCombo. The radio listener indexes
     * into this list using the number taken from a button's tag.
     */
    List<ComboItem>                            radioItems;

    /**
     * Keeps the input for the later createContentView call. The cast throws ClassCastException for
     * any other bean type, and customArgsData is ignored.
     */
    @Override
    public final void applySavedData(BaseOutputBean inputData, BaseOutputBean customArgsData) {
        this.questionListOutput = (ConformityTestQuestionListOutput) inputData;
    }

    @Override
    public final IntValued getHowToType() {
        // Identifies this screen as the conformity test when the base activity asks for its help
        // type.
        return HowToType.HowToTypeConformityTest;
    }

    @Override
    protected final void onSubmit() {
        // The base submit handling runs before the answers are collected and the request is
        // launched.
        super.onSubmit();

        confirmationInput = new ConformityTestConfirmationInput();

        // Answer order is the radio answer first, if there is one, then each selected selector in
        // selectorViews order.
        final ArrayList<String> answerList = new ArrayList<String>();

        // isEmpty covers both null (no radio button checked yet) and the empty string (no tag
        // matched), so neither adds an entry.
        if (!TextUtils.isEmpty(radioAnswer)) {
            answerList.add(radioAnswer);
        }

        final Iterator<View> iterator = selectorViews.iterator();
        while (iterator.hasNext()) {
            // The cast is sound because addQuestionViews adds only SelectorView instances to
            // selectorViews.
            final SelectorView selectorView = (SelectorView) iterator.next();
            // A selector with no data object is skipped. So is one whose data object does not
            // report isSelected. The picker handler below sets selectedItem on the objects it
            // stores.
            if (null != selectorView.getDataObject() && ((ComboOutputData) selectorView.getDataObject()).isSelected()) {
                answerList.add(((ComboOutputData) selectorView.getDataObject()).displayValue);
            }
        }

        // The checkbox is validated here, but the launch below does not depend on the result of
        // this call.
        confirmCheckBox.validate();

        // Copies the list into an array sized exactly to it. For example, radio answer "A" plus
        // two selected selectors gives a three-element array with "A" at index 0, followed by the
        // two selector values in list order.
        confirmationInput.secondAnswerList = new String[answerList.size()];

        for (int i = 0; i < answerList.size(); i++) {
            confirmationInput.secondAnswerList[i] = answerList.get(i);
        }

        // Sends the confirmation input with default TransactionOptions and the default error
        // handling behaviour; this activity is passed in a WeakReference. On success, the callback
        // receives the service result.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(confirmationInput, new TransactionOptions(),
                                                                         new ServiceLauncher.SuccessCallback() {

                                                                             @Override
                                                                             public void onSuccess(BaseOutputBean result) {
                                                                                 // The cast assumes the service returns a
                                                                                 // ConformityTestSubHubOutput. A null result ends the
                                                                                 // callback without navigation.
                                                                                 final ConformityTestSubHubOutput conformityTestSubHubOutput = (ConformityTestSubHubOutput) result;
                                                                                 final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                                                                                                                                                         new WeakReference<>(
                                                                                                                                                                                    ConformityTestStartEntryActivity.this));
                                                                                 // The route string is used both as the page path and
                                                                                 // as the key for findRequestCode, so the two
                                                                                 // literals must stay identical.
                                                                                 if (conformityTestSubHubOutput != null) {
                                                                                     transactionLauncher
                                                                                                        .navigateToPage("cs//invst/conformity/conformitywarningpage",
                                                                                                                        conformityTestSubHubOutput,
                                                                                                                        null,
                                                                                                                        NavigationTarget
                                                                                                                                     .findRequestCode("cs//invst/conformity/conformitywarningpage"));
                                                                                 }

                                                                             }
                                                                         }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final View createContentView() {
        // A fresh LinearLayout is created on every call, so calling this again rebuilds the whole
        // view tree. selectorViews is never cleared, though, so it keeps growing.
        contentLayout = new LinearLayout(this);

        // The layout is inflated into contentLayout rather than returned, which is why every later
        // lookup goes through contentLayout.findViewById.
        View.inflate(this, R.layout.activity_content_conformity_start_entry, contentLayout);

        riskIncomeSelector = (RadioButtonView) contentLayout.findViewById(R.id.conformity_test_risk_income_selector);

        // Forces the radio selector visible whatever the inflated layout declares.
        riskIncomeSelector.setVisibility(View.VISIBLE);
        // The radio question sits at the RADIO_VALUE ordinal of the list. If the list is shorter
        // than that ordinal plus one, get throws IndexOutOfBoundsException.
        ConformityTestQuestionOutput conformityQuestionOutput = questionListOutput.conformityOutputList
                                                                                                      .get(ConformityTestConstants.SELECTOR_VIEW_TYPE.RADIO_VALUE
                                                                                                                                                                .ordinal());
        radioItems = ComboItemMapper.toComboItems(conformityQuestionOutput.answerListCombo);
        riskIncomeSelector.setDataObject(radioItems);
        // Requires at least one answer for the radio question; an empty answerListCombo makes
        // get(0) throw.
        defaultRadioValue = radioItems.get(0).displayValue;
        riskIncomeSelector.setLabelText(conformityQuestionOutput.questionText);
        riskIncomeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Looks up the newly checked button inside the group so its tag can be read.
                View radioButton = group.findViewById(checkedId);
                // Reset before matching, so a tag that matches no item leaves an empty answer
                // rather than the previous one.
                radioAnswer = "";
                for (int i = 0; i < radioItems.size(); i++) {
                    // Each button's tag must be a String of the form "radio" plus an index,
                    // compared without regard to case. For example, tag "radio2" picks
                    // radioItems.get(2).displayValue. The loop does not break, so if several
                    // indices matched, the last one would win.
                    if (((String) radioButton.getTag()).equalsIgnoreCase("radio" + i)) {

                        radioAnswer = radioItems.get(i).displayValue;
                    }
                }

            }
        });

        // This must run after inflation, because addQuestionViews finds conformity_question_layout
        // inside contentLayout.
        addQuestionViews();

        confirmCheckBox = (CheckBoxErrorView) contentLayout.findViewById(R.id.confirmCheckBox);
        confirmCheckBox.setOnCheckedChangeListener(this);
        confirmCheckBox.setVisibility(View.VISIBLE);
        // The checkbox text comes from the conformity_test_confirm_msg string resource.
        confirmCheckBox.setInfoText(getResources().getString(R.string.conformity_test_confirm_msg));
        // Clears any validators the inflated view brought with it, so the EqualToValidator added
        // below becomes the only one.
        confirmCheckBox.clearValidators();
        ViewWithErrorView checkBoxView = confirmCheckBox;
        // The validator is built with the string "false" and the general checkbox error message.
        // What counts as passing is decided inside EqualToValidator.
        EqualToValidator checkedValidator = new EqualToValidator("false", getResources()
                                                                               .getString(R.string.general_error_message_check_box));
        // validators may be null after clearValidators, so a list is created before the add;
        // otherwise the add would throw NullPointerException.
        if (checkBoxView.validators == null) {
            checkBoxView.validators = new ArrayList<>();
        }
        checkBoxView.validators.add(checkedValidator);

        return contentLayout;
    }

    private void addQuestionViews() {
        // Questions are processed in list order, starting at the QUESTION_START_VALUE ordinal. The
        // type codes are matched without regard to case: C adds a text line only, D adds a text
        // line plus an enabled selector, and F adds a selector that starts disabled. Entries of
        // any other type are skipped.
        questionLayout = (LinearLayout) contentLayout.findViewById(R.id.conformity_question_layout);
        for (int i = ConformityTestConstants.SELECTOR_VIEW_TYPE.QUESTION_START_VALUE.ordinal(); i < questionListOutput.conformityOutputList
                                                                                                                                           .size(); i++) {
            // Each entry needs a non-null questionType, or equalsIgnoreCase throws
            // NullPointerException.
            if (questionListOutput.conformityOutputList.get(i).questionType.equalsIgnoreCase("C")) {
                final PrefilledSimpleView questionText = new PrefilledSimpleView(this);
                // Dynamically created views have no layout id, so each one gets its own hashCode
                // as an id.
                questionText.setId(questionText.hashCode());
                // The lowercasing locale comes from the stored "languagePref" value. When it is
                // missing or empty, Turkish ("tr") is used instead.
                final String languagePref = PreferenceStore2.getString3(getBaseContext(), "languagePref");
                // The first character is kept as it is and the rest is lowercased in that locale.
                // For example, with the "tr" locale, "RISK" becomes "Rısk", because the Turkish
                // locale lowercases "I" to a dotless "ı". questionText must have at least one
                // character, or substring(0, 1) throws StringIndexOutOfBoundsException.
                questionText.setValueText(String
                                                .valueOf(questionListOutput.conformityOutputList
                                                                                               .get(i).questionText
                                                                                                                  .substring(0, 1))
                                                + questionListOutput.conformityOutputList
                                                                                         .get(i).questionText
                                                                                                            .substring(1,
                                                                                                                       questionListOutput.conformityOutputList
                                                                                                                                                              .get(i).questionText
                                                                                                                                                                                 .length())
                                                                                                                                                                                            .toLowerCase(new Locale(
                                                                                                                                                                                                                    TextUtils.isEmpty(languagePref)
                                                                                                                                                                                                                                                                 ? "tr"
                                                                                                                                                                                                                                                                 : languagePref)));
                // Applies the conformity text colour to the C line after its text is set.
                questionText.setTextConformityColor();

                questionLayout.addView(questionText);
            } else if (questionListOutput.conformityOutputList.get(i).questionType.equalsIgnoreCase("D")
                                       || questionListOutput.conformityOutputList.get(i).questionType.equalsIgnoreCase("F")) {

                // Records whether a D question label sits above the selector. That decides whether
                // the selector starts enabled (D) or disabled (F).
                boolean hasQuestionText = false;

                if (questionListOutput.conformityOutputList.get(i).questionType.equalsIgnoreCase("D")) {
                    // Unlike the C branch, the D label is shown without any case change.
                    final PrefilledSimpleView questionText = new PrefilledSimpleView(this);
                    questionText.setId(questionText.hashCode());
                    questionText.setValueText(questionListOutput.conformityOutputList.get(i).questionText);
                    questionLayout.addView(questionText);
                    hasQuestionText = true;
                }

                // selectorRef is the same object as selectorView. Both names are used later: the
                // click listener checks the flag through selectorRef and reads the data through
                // selectorView.
                final SelectorView selectorView = new SelectorView(this);
                selectorView.setId(selectorView.hashCode());
                final SelectorView selectorRef = selectorView;
                // Trims the answers' display names in place, before the list becomes the data
                // source. The trimmed names therefore stay in questionListOutput and appear in
                // every picker dialog opened later.
                trimDisplayNames(questionListOutput.conformityOutputList.get(i).answerListCombo);
                selectorView.setDataSource(questionListOutput.conformityOutputList.get(i).answerListCombo);
                // The selector label comes from labelText, while the D line above it shows
                // questionText.
                selectorView.setLabelText(questionListOutput.conformityOutputList.get(i).labelText);
                // Text shown before any answer is picked, taken from the
                // conformity_test_pleaseselect string resource.
                selectorView
                            .setDefaultValueTextForConformity(getResources()
                                                                            .getString(R.string.conformity_test_pleaseselect));

                selectorView.addValidationBase();

                // The check flag is what onClick tests before opening the picker. A D selector can
                // be opened at once.
                if (hasQuestionText == true) {
                    selectorView.setCheckOnFocusChanged(true);
                } else {
                    // An F selector starts with the flag off, not clickable or focusable, cleared,
                    // and drawn with the disabled background when it has an input layout. It can
                    // only be opened after an earlier selection turns its flag back on through the
                    // cascade below.
                    selectorView.setCheckOnFocusChanged(false);

                    selectorView.setClickable(false);
                    selectorView.setFocusable(false);

                    selectorView.clear();
                    if (selectorView.getInputLayout() != null) {
                        selectorView.setDisabledBackground(selectorView.getInputLayout());
                    }
                }
                // The picker opens only when this selector's check flag is on and the inherited
                // activityStatus is not STOPPED.
                selectorView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selectorRef.isCheckOnFocusChanged()
                                                               && activityStatus != ActivityStatus.STOPPED) {
                            // The dialog shows the same combo list that setDataSource received,
                            // already trimmed by trimDisplayNames.
                            List comboData = (List) selectorView.getDataSource();
                            ComboPickerDialog activitySelectionArguments = new ComboPickerDialog(
                                                                                                 ConformityTestStartEntryActivity.this,
                                                                                                 comboData);
                            activitySelectionArguments
                                                      .setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                                                          @Override
                                                          public void onItemSelected(int index, Object object) {

                                                              // Only ComboOutputData selections are handled; any
                                                              // other selected object is ignored.
                                                              if (object instanceof ComboOutputData) {
                                                                  boolean erase = false;
                                                                  ComboOutputData selectedComboOutputData = (ComboOutputData) object;
                                                                  ComboOutputData erasedComboOutputData = null;
                                                                  // The branch depends on the selector's current data
                                                                  // object. If it already holds a ComboOutputData, the
                                                                  // replacement branch runs; otherwise the
                                                                  // first-selection branch below runs.
                                                                  Object previousSelection = selectorView.getDataObject();
                                                                  if (previousSelection != null
                                                                                                && previousSelection instanceof ComboOutputData) {
                                                                      erasedComboOutputData = (ComboOutputData) previousSelection;
                                                                      erase = true;
                                                                  }
                                                                  if (erase) {
                                                                      // The previous displayValue is trimmed, but the new
                                                                      // one is compared as it is. If they are equal,
                                                                      // nothing happens, so picking the current answer
                                                                      // again does not re-run the cascade.
                                                                      if (!erasedComboOutputData.displayValue
                                                                                                                         .trim()
                                                                                                                         .equals(selectedComboOutputData.displayValue)) {
                                                                          // Moves the selected mark from the old item to the
                                                                          // new one, since onSubmit later collects the
                                                                          // selectors whose data object reports selected.
                                                                          erasedComboOutputData.selectedItem = false;
                                                                          selectedComboOutputData.selectedItem = true;
                                                                          selectorView
                                                                                      .setValueText(selectedComboOutputData.displayName
                                                                                                                                       .trim());
                                                                          selectorView.setDataObject(selectedComboOutputData);
                                                                          // displayValue is split on ";" and must have at
                                                                          // least two parts. The second part needs at least
                                                                          // three characters, or substring(2, 3) throws.
                                                                          String[] values = selectedComboOutputData.displayValue
                                                                                                                                .split(";");
                                                                          // The cascade runs only when the third character of
                                                                          // the second part is "0". For example, "2;ab0"
                                                                          // triggers it, while "2;ab1" only records the new
                                                                          // selection.
                                                                          if (values[1]
                                                                                       .substring(2, 3)
                                                                                       .equalsIgnoreCase("0")) {
                                                                              // Finds the first selector whose data object has the
                                                                              // same displayValue, ignoring case. Normally this is
                                                                              // the current selector, whose data object was just
                                                                              // set, unless an earlier selector holds an equal
                                                                              // value. The two selectors after it must exist, or
                                                                              // get(i + 1) or get(i + 2) throws
                                                                              // IndexOutOfBoundsException.
                                                                              for (int i = 0; i < selectorViews
                                                                                                               .size(); i++) {
                                                                                  SelectorView sv = (SelectorView) selectorViews
                                                                                                                                .get(i);
                                                                                  if ((ComboOutputData) sv
                                                                                                          .getDataObject() != null
                                                                                                          && ((ComboOutputData) sv
                                                                                                                                  .getDataObject()).displayValue
                                                                                                                                                              .equalsIgnoreCase(selectedComboOutputData.displayValue)) {
                                                                                      // When the first part is not "1", the next two
                                                                                      // selectors get their check flag on and, where they
                                                                                      // have an input layout, the enabled background. For
                                                                                      // example, "2;ab0" enables both.
                                                                                      if (!values[0]
                                                                                                   .equalsIgnoreCase("1")) {
                                                                                          SelectorView nextObject = (SelectorView) selectorViews
                                                                                                                                                .get(i + 1);
                                                                                          nextObject.setCheckOnFocusChanged(true);
                                                                                          if (nextObject.getInputLayout() != null) {
                                                                                              nextObject.setEnabledBackground(nextObject.getInputLayout());
                                                                                          }
                                                                                          nextObject = (SelectorView) selectorViews
                                                                                                                                            .get(i + 2);
                                                                                          nextObject.setCheckOnFocusChanged(true);
                                                                                          if (nextObject.getInputLayout() != null) {
                                                                                              nextObject.setEnabledBackground(nextObject.getInputLayout());
                                                                                          }
                                                                                      } else {
                                                                                          // When the first part is "1", the next two selectors
                                                                                          // are reset instead. For example, "1;ab0" takes this
                                                                                          // path.
                                                                                          SelectorView nextObject = (SelectorView) selectorViews
                                                                                                                                                .get(i + 1);
                                                                                          List comboData = (List) nextObject
                                                                                                                            .getDataSource();
                                                                                          // A selector that never had a selection is not given
                                                                                          // a value here; it is only disabled further down.
                                                                                          if (nextObject
                                                                                                        .getDataObject() != null) {
                                                                                              Object previousSelectionMulti = nextObject
                                                                                                                                        .getDataObject();
                                                                                              ComboOutputData comboOutputData = null;
                                                                                              // The data object here is expected to be a
                                                                                              // ComboOutputData, as stored by this handler.
                                                                                              // Anything else would leave comboOutputData null and
                                                                                              // make the next line throw.
                                                                                              if (previousSelectionMulti != null
                                                                                                                                    && previousSelectionMulti instanceof ComboOutputData) {
                                                                                                  comboOutputData = (ComboOutputData) previousSelectionMulti;
                                                                                              }
                                                                                              // Moves the selected mark from the old answer to the
                                                                                              // first item of the selector's data source, and
                                                                                              // shows that item's trimmed name. The data source
                                                                                              // needs at least one item for get(0).
                                                                                              comboOutputData.selectedItem = false;
                                                                                              comboOutputData = (ComboOutputData) comboData
                                                                                                                                           .get(0);
                                                                                              comboOutputData.selectedItem = true;
                                                                                              nextObject
                                                                                                        .setValueText(comboOutputData.displayName
                                                                                                                                                .trim());
                                                                                              nextObject
                                                                                                        .setDataObject(comboOutputData);
                                                                                          }
                                                                                          // Whether or not it held a value, the selector is
                                                                                          // then locked: flag off, cleared, and given the
                                                                                          // disabled background when it has an input layout.
                                                                                          nextObject
                                                                                                    .setCheckOnFocusChanged(false);
                                                                                          nextObject.clear();
                                                                                          if (nextObject.getInputLayout() != null) {
                                                                                              nextObject.setDisabledBackground(nextObject.getInputLayout());
                                                                                          }

                                                                                          // The selector two places after the match gets the
                                                                                          // same reset-and-lock treatment as the one just
                                                                                          // handled.
                                                                                          nextObject = (SelectorView) selectorViews
                                                                                                                                            .get(i + 2);
                                                                                          comboData = (List) nextObject
                                                                                                                       .getDataSource();
                                                                                          if (nextObject
                                                                                                        .getDataObject() != null) {
                                                                                              Object previousSelectionMulti = nextObject
                                                                                                                                        .getDataObject();
                                                                                              ComboOutputData comboOutputData = null;
                                                                                              if (previousSelectionMulti != null
                                                                                                                                    && previousSelectionMulti instanceof ComboOutputData) {
                                                                                                  comboOutputData = (ComboOutputData) previousSelectionMulti;
                                                                                              }
                                                                                              // Same mark move as for the first following
                                                                                              // selector: the old answer is unmarked and item 0 of
                                                                                              // this selector's data source becomes its selected
                                                                                              // data object.
                                                                                              comboOutputData.selectedItem = false;
                                                                                              comboOutputData = (ComboOutputData) comboData
                                                                                                                                           .get(0);
                                                                                              comboOutputData.selectedItem = true;
                                                                                              nextObject
                                                                                                        .setValueText(comboOutputData.displayName
                                                                                                                                                .trim());
                                                                                              nextObject
                                                                                                        .setDataObject(comboOutputData);
                                                                                          }
                                                                                          nextObject
                                                                                                    .setCheckOnFocusChanged(false);
                                                                                          nextObject.clear();
                                                                                          if (nextObject.getInputLayout() != null) {
                                                                                              nextObject.setDisabledBackground(nextObject.getInputLayout());
                                                                                          }

                                                                                      }
                                                                                      // Setting i to the list size ends the loop after the
                                                                                      // first matching selector, acting as a break.
                                                                                      i = selectorViews
                                                                                                       .size();
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  } else {
                                                                      // First selection on this selector: there is no old
                                                                      // item to unmark, so the new item is marked, shown
                                                                      // and stored unconditionally.
                                                                      selectedComboOutputData.selectedItem = true;
                                                                      selectorView
                                                                                  .setValueText(selectedComboOutputData.displayName
                                                                                                                                   .trim());
                                                                      selectorView.setDataObject(selectedComboOutputData);
                                                                      // The same split and parsing rules as in the
                                                                      // replacement branch apply, including the two-part
                                                                      // and three-character requirements.
                                                                      String[] values = selectedComboOutputData.displayValue
                                                                                                                            .split(";");
                                                                      if (values[1]
                                                                                   .substring(2, 3)
                                                                                   .equalsIgnoreCase("0")) {
                                                                          // Same search as the replacement branch: the first
                                                                          // selector whose data object's displayValue equals
                                                                          // the new one, ignoring case. The two selectors
                                                                          // after it must exist.
                                                                          for (int i = 0; i < selectorViews
                                                                                                           .size(); i++) {
                                                                              SelectorView sv = (SelectorView) selectorViews
                                                                                                                            .get(i);
                                                                              if ((ComboOutputData) sv
                                                                                                      .getDataObject() != null
                                                                                                      && ((ComboOutputData) sv
                                                                                                                              .getDataObject()).displayValue
                                                                                                                                                          .equalsIgnoreCase(selectedComboOutputData.displayValue)) {
                                                                                  // A first part other than "1" enables the next two
                                                                                  // selectors, exactly as in the replacement branch.
                                                                                  if (!values[0]
                                                                                               .equalsIgnoreCase("1")) {
                                                                                      SelectorView nextObject = (SelectorView) selectorViews
                                                                                                                                            .get(i + 1);
                                                                                      nextObject.setCheckOnFocusChanged(true);
                                                                                      if (nextObject.getInputLayout() != null) {
                                                                                          nextObject.setEnabledBackground(nextObject.getInputLayout());
                                                                                      }
                                                                                      nextObject = (SelectorView) selectorViews
                                                                                                                                        .get(i + 2);
                                                                                      nextObject.setCheckOnFocusChanged(true);
                                                                                      if (nextObject.getInputLayout() != null) {
                                                                                          nextObject.setEnabledBackground(nextObject.getInputLayout());
                                                                                      }
                                                                                  } else {
                                                                                      // A first part of "1" resets both following
                                                                                      // selectors to their first item, where they held a
                                                                                      // value, and then locks them.
                                                                                      SelectorView nextObject = (SelectorView) selectorViews
                                                                                                                                            .get(i + 1);
                                                                                      List comboData = (List) nextObject
                                                                                                                        .getDataSource();
                                                                                      if (nextObject
                                                                                                    .getDataObject() != null) {
                                                                                          Object previousSelectionMulti = nextObject
                                                                                                                                    .getDataObject();
                                                                                          ComboOutputData comboOutputData = null;
                                                                                          if (previousSelectionMulti != null
                                                                                                                                && previousSelectionMulti instanceof ComboOutputData) {
                                                                                              comboOutputData = (ComboOutputData) previousSelectionMulti;
                                                                                          }
                                                                                          // Unmarks the following selector's old answer, then
                                                                                          // marks and stores item 0 of its data source in its
                                                                                          // place.
                                                                                          comboOutputData.selectedItem = false;
                                                                                          comboOutputData = (ComboOutputData) comboData
                                                                                                                                       .get(0);
                                                                                          comboOutputData.selectedItem = true;
                                                                                          nextObject
                                                                                                    .setValueText(comboOutputData.displayName
                                                                                                                                            .trim());
                                                                                          nextObject.setDataObject(comboOutputData);
                                                                                      }
                                                                                      // Locks the first following selector after its
                                                                                      // optional reset: flag off, cleared, and the
                                                                                      // disabled background when it has an input layout.
                                                                                      nextObject.setCheckOnFocusChanged(false);
                                                                                      nextObject.clear();
                                                                                      if (nextObject.getInputLayout() != null) {
                                                                                          nextObject.setDisabledBackground(nextObject.getInputLayout());
                                                                                      }

                                                                                      // The second following selector gets the same
                                                                                      // optional reset to item 0 and the same lock.
                                                                                      nextObject = (SelectorView) selectorViews
                                                                                                                                        .get(i + 2);
                                                                                      comboData = (List) nextObject
                                                                                                                   .getDataSource();
                                                                                      if (nextObject
                                                                                                    .getDataObject() != null) {
                                                                                          Object previousSelectionMulti = nextObject
                                                                                                                                    .getDataObject();
                                                                                          ComboOutputData comboOutputData = null;
                                                                                          if (previousSelectionMulti != null
                                                                                                                                && previousSelectionMulti instanceof ComboOutputData) {
                                                                                              comboOutputData = (ComboOutputData) previousSelectionMulti;
                                                                                          }
                                                                                          comboOutputData.selectedItem = false;
                                                                                          comboOutputData = (ComboOutputData) comboData
                                                                                                                                       .get(0);
                                                                                          comboOutputData.selectedItem = true;
                                                                                          nextObject
                                                                                                    .setValueText(comboOutputData.displayName
                                                                                                                                            .trim());
                                                                                          nextObject.setDataObject(comboOutputData);
                                                                                      }
                                                                                      // Locks the second following selector the same way
                                                                                      // as the first.
                                                                                      nextObject.setCheckOnFocusChanged(false);
                                                                                      nextObject.clear();
                                                                                      if (nextObject.getInputLayout() != null) {
                                                                                          nextObject.setDisabledBackground(nextObject.getInputLayout());
                                                                                      }

                                                                                  }
                                                                                  // Leaves the search after the first match, the same
                                                                                  // as in the replacement branch.
                                                                                  i = selectorViews
                                                                                                   .size();
                                                                              }
                                                                          }
                                                                      }

                                                                  }
                                                              }
                                                          }

                                                      });
                            // The dialog is shown only after its listener is attached, so every
                            // pick goes through the handler above.
                            activitySelectionArguments.show();
                        }
                    }
                });
                // The selector is added to the layout and to selectorViews in the same step, so
                // both keep the same relative order for D and F questions.
                questionLayout.addView(selectorRef);
                selectorViews.add(selectorView);
            }
        }

    }

    /**
     * trims the combo items' display names
     * 
     * @param items
     *            item list
     */
    private static void trimDisplayNames(List<ComboOutputData> items) {
        // Works in place on the given list and changes nothing for an empty list. Every
        // displayName must be non-null, or trim throws NullPointerException.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).displayName = items.get(i).displayName.trim();
        }
    }

    @Override
    protected final String getSubmitButtonText() {
        // The submit button label comes from the onay string resource.
        return getResources().getString(R.string.onay);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Validation runs only when the box becomes checked. Unchecking does not trigger it here;
        // the next onSubmit validates the box again.
        if (isChecked) {
            confirmCheckBox.validate();
        }
    }
}
