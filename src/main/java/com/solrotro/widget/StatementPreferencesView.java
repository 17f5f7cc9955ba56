/*
 * A form section with two radio groups, one for card type and one for statement delivery, plus a
 * detail line that shows the long text of the chosen delivery type. setData binds a
 * StatementPreferencesEntryOutput to both groups, and each user choice is written straight back
 * into that same object. validate later reads the delivery choice from that object and the card
 * choice from the radio group, and shows an error on each group left empty. The children are
 * looked up in init, so setData must come after it. When the view is validatable, validate also
 * needs setData to have supplied preferences.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.enums.statementpreferences.StatementCardType;
import com.solrotro.pfm.output.accountsandproducts.StatementPreferencesEntryOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboItemMapper;

public class StatementPreferencesView extends ViewWithErrorView {
    boolean cardTypeToggled;
    RadioButtonView cardTypeRadio;
    boolean digitalDeliveryToggled;
    RadioButtonView deliveryTypeRadio;
    PrefilledSimpleView optionDetailView;
    StatementPreferencesEntryOutput preferences;
    boolean printedDeliveryToggled;

    public void setData(StatementPreferencesEntryOutput statementPreferencesEntryOutput) {
        // A null argument is ignored, which leaves any earlier preferences and listeners in place.
        if (statementPreferencesEntryOutput != null) {
            this.preferences = statementPreferencesEntryOutput;
            // The toggled flags restart at false for each data object. Each check in the matching
            // group flips one, so true means an odd number of checks since setData.
            this.digitalDeliveryToggled = false;
            this.printedDeliveryToggled = false;
            this.cardTypeToggled = false;
            // The options come from the card type list, but the listener maps them by tag position
            // rather than by list content: radio0 gives MAIN_CARDS and radio1 gives ALL_CARDS. The
            // list's order must match that mapping.
            this.cardTypeRadio.setDataObject(ComboItemMapper.toComboItems(statementPreferencesEntryOutput.getCardTypeList()));
            this.cardTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                    StatementPreferencesView.this.cardTypeRadio.hideError();
                    // The checked child's tag gives its position and is compared ignoring case;
                    // any other tag changes nothing beyond clearing the error.
                    String tag = (String) AppConnectInternal.getTag(radioGroup.findViewById(i));
                    if (tag.equalsIgnoreCase("radio0")) {
                        StatementPreferencesView statementPreferencesView = StatementPreferencesView.this;
                        statementPreferencesView.cardTypeToggled = !statementPreferencesView.cardTypeToggled;
                        StatementPreferencesView.this.preferences.setStatementCardType(StatementCardType.MAIN_CARDS.getType());
                        StatementPreferencesView.this.cardTypeRadio.hideError();
                    } else if (tag.equalsIgnoreCase("radio1")) {
                        StatementPreferencesView statementPreferencesView2 = StatementPreferencesView.this;
                        statementPreferencesView2.cardTypeToggled = !statementPreferencesView2.cardTypeToggled;
                        StatementPreferencesView.this.preferences.setStatementCardType(StatementCardType.ALL_CARDS.getType());
                        StatementPreferencesView.this.cardTypeRadio.hideError();
                    }
                }
            });
            this.deliveryTypeRadio.setDataObject(ComboItemMapper.toComboItems(this.preferences.getStatementTypeList()));
            this.deliveryTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                    StatementPreferencesView.this.deliveryTypeRadio.hideError();
                    String tag = (String) AppConnectInternal.getTag(radioGroup.findViewById(i));
                    // Picking one delivery type always clears the other, so after any check in
                    // this group exactly one of digital and printed is selected.
                    if (tag.equalsIgnoreCase("radio0")) {
                        StatementPreferencesView.this.preferences.setDigitalStatementSelected(true);
                        StatementPreferencesView.this.preferences.setPrintedStatementSelected(false);
                        StatementPreferencesView statementPreferencesView = StatementPreferencesView.this;
                        statementPreferencesView.digitalDeliveryToggled = !statementPreferencesView.digitalDeliveryToggled;
                        // The detail text comes from the statement type list at the same index as
                        // the chosen radio, so choosing radio1 needs at least two entries.
                        StatementPreferencesView.this.optionDetailView.setValueText(((ComboOutputData) StatementPreferencesView.this.preferences.getStatementTypeList().get(0)).longDisplayText);
                    } else if (tag.equalsIgnoreCase("radio1")) {
                        StatementPreferencesView.this.preferences.setPrintedStatementSelected(true);
                        StatementPreferencesView.this.preferences.setDigitalStatementSelected(false);
                        StatementPreferencesView statementPreferencesView2 = StatementPreferencesView.this;
                        statementPreferencesView2.printedDeliveryToggled = !statementPreferencesView2.printedDeliveryToggled;
                        StatementPreferencesView.this.optionDetailView.setValueText(((ComboOutputData) StatementPreferencesView.this.preferences.getStatementTypeList().get(1)).longDisplayText);
                    }
                }
            });
        }
    }

    public StatementPreferencesView(Context context) {
        super(context);
    }

    public StatementPreferencesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StatementPreferencesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected final void init(Context context, AttributeSet attributeSet) {
        // The children are assigned before super.init runs, so anything the parent's init does
        // already sees them set.
        inflate(context, R.layout.layout_statement_preferences, this);
        this.cardTypeRadio = (RadioButtonView) findViewById(R.id.statement_card_type_radiobutton);
        this.optionDetailView = (PrefilledSimpleView) findViewById(R.id.statement_option_detail_prefilled);
        this.deliveryTypeRadio = (RadioButtonView) findViewById(R.id.statement_delivery_type_radiobutton);
        super.init(context, attributeSet);
    }

    @Override
    public void setFocusChangedListener() {
    }

    /**
     * This view has no text field, icon, background or single value of its own, so these getters
     * return null.
     */
    @Override
    public final EditText getEditText() {
        return null;
    }

    @Override
    public final EditText getIconTextView() {
        return null;
    }

    @Override
    public final View getBackgroundView() {
        return null;
    }

    @Override
    public final String getValue() {
        return null;
    }

    @Override
    public final boolean validate() {
        // Card type counts as chosen unless the radio reports index -1, meaning no option is
        // selected.
        boolean cardTypeChosen = true;
        // When isValidatableComponent is false the form passes without checks.
        if (!isValidatableComponent) {
            return true;
        }
        // The delivery choice is read from the preferences object, so a choice already set in the
        // data passed to setData counts even if the user never touched the group.
        boolean deliveryTypeChosen = this.preferences.isDigitalStatementSelected() || this.preferences.isPrintedStatementSelected();
        if (!deliveryTypeChosen) {
            // Both checks run before returning, so both groups can show their errors at the same
            // time.
            this.deliveryTypeRadio.showError(getContext().getString(R.string.statement_preference_no_choice_validation_error));
        }
        if (this.cardTypeRadio.getSelectedIndex() == -1) {
            cardTypeChosen = false;
        }
        if (!cardTypeChosen) {
            this.cardTypeRadio.showError(getContext().getString(R.string.please_choose_one));
        }
        return deliveryTypeChosen && cardTypeChosen;
    }
}
