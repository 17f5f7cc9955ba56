/*
 * Radio list of delivery options in which only allowed options, or ones the caller's validator
 * accepts, stay selected. setDeliveryOptions is the only way to fill it: it maps the options to
 * combo items, binds the listeners to the option values "1", "2" and "3", and checks the first
 * allowed option. Each check goes through onCheckedChanged. It finds the option by the button's
 * "radio<n>" tag and runs the matching listener when the option is accepted. Otherwise it moves
 * the check back to the last accepted option.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.common.DeliveryComboOutputData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ComboItemMapper;

public class DeliveryRadioButtonView extends RadioButtonView implements RadioGroup.OnCheckedChangeListener {
    private DeliveryValidator validator;
    String selectedValue;
    /**
     * Keyed by an option's displayValue; a value with no entry, or with a null listener, runs
     * nothing when selected.
     */
    private Map<String, DeliverySelectedListener> listenersByValue = new HashMap<>();

    List<DeliveryComboOutputData> deliveryOptions = new ArrayList<>();
    /**
     * Index in deliveryOptions of the last accepted option; radio buttons sit at even child
     * positions, so its button is child selectedIndex * 2.
     */
    int selectedIndex = 0;

    public DeliveryRadioButtonView(Context context) {
        super(context);
        super.setOnCheckChangedListener(this);
    }

    public DeliveryRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckChangedListener(this);
    }

    public void setDeliveryOptions(List<DeliveryComboOutputData> deliveryComboItems, DeliverySelectedListener branchPickupListener, DeliverySelectedListener addressDeliveryListener, DeliveryValidator validator) {
        setDeliveryOptions(deliveryComboItems, branchPickupListener, addressDeliveryListener, null, validator);
    }

    public void setDeliveryOptions(List<DeliveryComboOutputData> deliveryComboItems, DeliverySelectedListener branchPickupListener,
                                   DeliverySelectedListener addressDeliveryListener, DeliverySelectedListener kgsListener,
                                   DeliveryValidator validator) {
        this.deliveryOptions = deliveryComboItems;
        // super is called because this class's own setDataObject throws.
        super.setDataObject(ComboItemMapper.toComboItems(deliveryComboItems));
        listenersByValue.put("1", branchPickupListener);
        listenersByValue.put("2", addressDeliveryListener);
        listenersByValue.put("3", kgsListener);
        this.validator = validator;

        int selectedIndex = 0;
        // Takes the first allowed option and falls back to index 0 when none is allowed. Example:
        // allowed flags false, true, true give selectedIndex 1 and child 2 is checked.
        for (int i = 0; i < deliveryComboItems.size(); i++) {
            if (deliveryComboItems.get(i).allowed) {
                selectedIndex = i;
                break;
            }
        }

        this.selectedIndex = selectedIndex;
        this.selectedValue = deliveryComboItems.get(selectedIndex).displayValue;

        clear();
        // If this check changes the group's selection, onCheckedChanged runs for it, and so does
        // the matching option listener.
        if (radioGroup.getChildCount() > selectedIndex * 2)
            radioGroup.check(radioGroup.getChildAt(selectedIndex * 2).getId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
        View val = group.findViewById(checkedId);
        // A cleared group reports a checked id of -1, which finds no view.
        if (val == null)
            return;
        String tag = (String) AppConnectInternal.getTag(val);
        // A tag such as "radio2" gives index 2 in deliveryOptions.
        int index = Integer.valueOf(tag.replace("radio", ""));
        DeliveryComboOutputData deliveryComboOutputData = deliveryOptions.get(index);
        boolean allowed = deliveryComboOutputData.allowed;
        // The validator is asked only about options that are not allowed and gets their
        // nonAllowedReasonMessage; without a validator such options are always refused.
        if (!allowed && validator != null) {
            allowed = validator.validate(deliveryComboOutputData.nonAllowedReasonMessage);
        }
        // When refused, the check moves back to selectedIndex's button, which calls this method
        // again for that earlier option and runs its listener again.
        if (allowed) {
            DeliverySelectedListener selectedListener = listenersByValue.get(deliveryComboOutputData.displayValue);
            if (selectedListener != null)
                selectedListener.onSelected();
            selectedIndex = index;
        } else {
            // go back to the last allowed option
            if (radioGroup.getChildCount() > selectedIndex * 2)
                radioGroup.check(radioGroup.getChildAt(selectedIndex * 2).getId());
        }

    }

    /**
     * Both overrides block outside use; the constructors and setDeliveryOptions reach the
     * superclass versions through super.
     */
    @Override
    public void setOnCheckChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        throw new UnsupportedOperationException("Please use setDeliveryOptions method");
    }

    @Override
    public void setDataObject(List<ComboItem> items) {
        throw new UnsupportedOperationException("Please use setDeliveryOptions method");
    }

    public interface DeliverySelectedListener {
        void onSelected();
    }

    public interface DeliveryValidator {
        boolean validate(String reason);
    }
}
