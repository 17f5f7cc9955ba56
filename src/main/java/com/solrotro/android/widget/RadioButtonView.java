/*
 * A form field that shows a header label above a RadioGroup of options built from ComboItem lists,
 * and reports the checked option's index, name and value to the error-view base class for
 * validation. Inside the group, buttons sit at even child indexes with an image between each pair,
 * and each button is tagged "radio" plus its item position. getSelectedIndex, selectIndex,
 * hideFirstItem and the tag-based setters all rely on that layout. Options come either from XML
 * attributes read in init or from setDataObject and setDataObjectWithClear, which also store the
 * list in items so getValue and getSelectedText can map the checked button back to its item. In
 * two-labelled mode, setDataObject ends by rewriting each button's text as HTML lines through
 * setMultiLineRadio.
 */
package com.solrotro.android.widget;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.dialog.ComboItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;


public class RadioButtonView extends ViewWithErrorView {

    /**
     * The list last passed to a setDataObject method; a button tagged "radioN" stands for
     * items.get(N), and getSelectedIndex, getValue and getSelectedText index into it. It stays
     * null while no data has been set.
     */
    public List<ComboItem> items;
    /**
     * Error text that validate shows when required is set and no button is checked.
     */
    private String noSelectionMessage = getResources().getString(R.string.please_choose_one);

    /**
     * Used only by the wrapper that setOnCheckChangedListenerWithParent installs; it is read each
     * time a check event fires, so it may be set before or after that call.
     */
    public RadioButtonCheckListener checkChangedListener;
    
    public RadioGroup radioGroup;

    /**
     * When false, validate passes without looking at the buttons.
     */
    public boolean required;

    /** ONE_LABELLED: a button shows its item's name; TWO_LABELLED: its name and, below, its long text. */
    public enum RadioButtonViewType { ONE_LABELLED_BUTTON_TEXT, TWO_LABELLED_BUTTON_TEXT }

    /**
     * Read only at the end of setDataObject, so a change takes effect only for data loaded after
     * it.
     */
    private RadioButtonViewType radioButtonViewType = RadioButtonViewType.ONE_LABELLED_BUTTON_TEXT;

    public void setRadioButtonViewType(RadioButtonViewType radioButtonViewType) {
        this.radioButtonViewType = radioButtonViewType;
    }

    /** The header (label) text above the buttons. */
    public String getHeaderText() {
        return ((TextView) findViewById(R.id.radioLabelTextView)).getText().toString();
    }

    /** The name of the checked item, empty with none checked. */
    public String getSelectedText() {
        int index = getSelectedIndex();
        // A -1 from getSelectedIndex (nothing checked, or a tag past the end of items) yields the
        // empty string.
        return index >= 0 ? items.get(index).displayName : "";
    }

    /** The header (label) above the buttons takes taps, e.g. to open a page that fills the options. */
    public void setOnClickListenerHeaderTextView(View.OnClickListener listener) {
        findViewById(R.id.radioLabelTextView).setOnClickListener(listener);
    }
    
    public RadioButtonView(Context context) {
        super(context);
    }

    public RadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public interface RadioButtonCheckListener{
    	void onItemChecked(RadioButtonView parent, RadioGroup group, int checkedId);
    }
    
    @Override
    protected final void init(Context context, AttributeSet attrs) {
        // The layout must be inflated first, because every lookup here and in the other methods
        // searches its children; setDataObject expects reusable buttons at child indexes 0 and 2.
        inflate(context, R.layout.radio_button_view, this);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroupView);
        TextView label = (TextView) findViewById(R.id.radioLabelTextView);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonView);
            String labelString = typedArray.getString(R.styleable.RadioButtonView_radio_button_label_text);
            if (TextUtils.isEmpty(labelString) == false) {
                label.setText(labelString);
            }
            // The default -1 means no item is preselected.
            int selectedIndex = typedArray.getInt(R.styleable.RadioButtonView_selected_index, -1);
            // Up to five option texts are read, each only if the one before it is non-empty, so a
            // gap ends the list; texts for 0, 1 and 3 give two items. Each item uses the same text
            // as display name and value.
            String radio0 = typedArray.getString(R.styleable.RadioButtonView_radio_button_0);
            if (TextUtils.isEmpty(radio0) == false) {
                List<ComboItem> datas = new ArrayList<>();
                ComboItem comboItem0 = new ComboItem();
                comboItem0.setDisplayName(radio0);
                comboItem0.setDisplayValue(radio0);
                datas.add(comboItem0);
                String radio1 = typedArray.getString(R.styleable.RadioButtonView_radio_button_1);
                if (TextUtils.isEmpty(radio1) == false) {
                    ComboItem comboItem1 = new ComboItem();
                    comboItem1.setDisplayName(radio1);
                    comboItem1.setDisplayValue(radio1);
                    datas.add(comboItem1);
                    String radio2 = typedArray.getString(R.styleable.RadioButtonView_radio_button_2);
                    if (TextUtils.isEmpty(radio2) == false) {
                        ComboItem comboItem2 = new ComboItem();
                        comboItem2.setDisplayName(radio2);
                        comboItem2.setDisplayValue(radio2);
                        datas.add(comboItem2);
                        String radio3 = typedArray.getString(R.styleable.RadioButtonView_radio_button_3);
                        if (TextUtils.isEmpty(radio3) == false) {
                            ComboItem comboItem3 = new ComboItem();
                            comboItem3.setDisplayName(radio3);
                            comboItem3.setDisplayValue(radio3);
                            datas.add(comboItem3);
                            String radio4 = typedArray.getString(R.styleable.RadioButtonView_radio_button_4);
                            if (TextUtils.isEmpty(radio4) == false) {
                                ComboItem comboItem4 = new ComboItem();
                                comboItem4.setDisplayName(radio4);
                                comboItem4.setDisplayValue(radio4);
                                datas.add(comboItem4);
                            }
                        }
                    }
                }
                // An index outside the built list is ignored; selected_index 4 with three texts
                // preselects nothing.
                if (selectedIndex >= 0 && datas.size() > selectedIndex) {
                    datas.get(selectedIndex).setSelectedItem(true);
                }
                // Reached only when radio_button_0 is given; otherwise the layout's buttons keep
                // their inflated text.
                setDataObject(datas);
            }
            // recycle hands the TypedArray back to the framework, so no attribute may be read
            // after it.
            typedArray.recycle();
        }
        // The base init runs last, after the label and options are in place.
        super.init(context, attrs);
    }
    
    /** 
     * use {@link #setOnCheckChangedListener(RadioGroup.OnCheckedChangeListener)}
     * instead
     * @param context the activity that uses the view
     */
    @Deprecated
    public void setOnCheckedChangeListener(Context context) {
        // The context must implement RadioGroup.OnCheckedChangeListener, or the cast throws
        // ClassCastException.
        radioGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)context);
    }
    
    public void setOnCheckChangedListener(RadioGroup.OnCheckedChangeListener listener){
    	// RadioGroup holds one listener, so this replaces any wrapper set by
    	// setOnCheckChangedListenerWithParent, and that method replaces this one.
    	radioGroup.setOnCheckedChangeListener(listener);
    }
    
    /**
     * 
     * when this method is used instead of the above one,
     * also be sure to call {@link #setCheckChangedListener(RadioButtonCheckListener)}
     * and give it a listener. make sure that {@link RadioButtonCheckListener#onItemChecked(RadioButtonView, RadioGroup, int)}
     * is overridden.
     */
    public void setOnCheckChangedListenerWithParent(){
    	// The wrapper passes this view along with the group, so one listener can tell several
    	// RadioButtonView instances apart; events that arrive while checkChangedListener is null
    	// are dropped.
    	radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (null != checkChangedListener) {
					checkChangedListener.onItemChecked(RadioButtonView.this, group, checkedId);
				}
			}
		});
    }

    /**
     * use {@link #setDataObject(List)}
     * @param context context of this view
     */
    @Deprecated
    public void setDataObject(ArrayList<ComboItem> items, Context context) {
        setDataObject(items);
    }

    public final int getSelectedIndex() {
        // The checked id is the hashCode the setDataObject methods assigned; with nothing checked
        // the group returns -1 and findViewById finds no view.
        RadioButton checked = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        // A checked button whose tag lacks "radio" also gives -1.
        if (checked != null && ((String)checked.getTag()).contains("radio")){
            // The number after "radio" in the tag is read as the index. For example, tag "radio3"
            // gives 3. The result is checked against items so that a tag left over from earlier
            // data returns -1.
            int selectedIndex = Integer.parseInt(((String)checked.getTag()).substring(((String)checked.getTag()).indexOf("radio") + 5));
            if (selectedIndex >= this.items.size()) {
                return -1;
            } else {
                return selectedIndex;
            }
        } else {
            return -1;
        }
    }

    public final void selectIndex(int index) {
        // Item 2 is child 4, since an image sits between each pair of buttons; an index past the
        // last child is ignored.
        int indexType = index * 2;
        if (radioGroup.getChildCount() > indexType) {
            radioGroup.check(radioGroup.getChildAt(indexType).getId());
        }
    }
    
    
    /**
     * Unlike setDataObject, this clears the check first and removes no children: the buttons at
     * child 0 and 2 are reused, and each later item appends a new image and button pair after
     * whatever children the group already holds. Null items are skipped without using a child slot
     * or a tag number.
     */
    public void setDataObjectWithClear(List<ComboItem> dataObject) {
    	int firsetIndexType = 0;
    	int counter = 0;
    	items = dataObject;
    	// Clearing before the loop leaves checked only the items flagged selectedItem.
    	radioGroup.clearCheck();
        for (ComboItem comboItem : dataObject) {
            if (comboItem != null) {
            	// firsetIndexType is the child index of the current button, stepping by 2; values
            	// 0 and 2 are the layout's own buttons.
            	if(firsetIndexType < 3 ){
            			if (((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType) instanceof RadioButton){
            				RadioButton radioButton = (RadioButton) ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType);
            				if (radioButton != null) {
            					radioButton.setText(comboItem.displayName);
            					radioButton.setTag("radio" + counter);
            					// The id lets the group check this button and lets
            					// getSelectedIndex find it again from getCheckedRadioButtonId.
            					radioButton.setId(radioButton.hashCode());
            					if (comboItem.selectedItem) {
            						radioGroup.check(radioButton.getId());
            					}
            					counter++;
            				}
            			}
            	}
            	else{
            		// radio_button_layout supplies an image as child 0 and a button as child 1;
            		// both are moved out of that wrapper into the group.
            		LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.radio_button_layout, null);
                    RadioButton radioButton = (RadioButton) ll.getChildAt(1);
                    int index = ((RadioGroup)findViewById(R.id.radioGroupView)).getChildCount();
                    if (radioButton != null) {
                        radioButton.setTag("radio" + counter);
                        radioButton.setId(radioButton.hashCode());
                        radioButton.setText(comboItem.displayName);
                        counter++;
                        if (comboItem.selectedItem) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }
                    }
                    ImageView image = (ImageView) ll.getChildAt(0);
                    // The button's params are read before it leaves the wrapper and applied again
                    // when it is added, so its layout settings carry over into the group.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                    ll.removeView(image);
                    ll.removeView(radioButton);
                    ((RadioGroup)findViewById(R.id.radioGroupView)).addView(image, index, image.getLayoutParams());
                    ((RadioGroup)findViewById(R.id.radioGroupView)).addView(radioButton, index + 1, params);
                    ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(index + 1).setLayoutParams(params);
                    
            	}
            	// Advanced only for non-null items, keeping the buttons at consecutive even
            	// indexes.
            	firsetIndexType = firsetIndexType+2;
            }
        }
    	
    	
    }
    
    public void setDataObject(List<ComboItem> dataObject) {
        int firsetIndexType = 0;
        int counter = 0;
        items = dataObject;
        // Surplus pairs beyond the two buttons of the inflated layout are removed from the end.
        while (radioGroup.getChildCount() > Math.max(dataObject.size()*2-1, 3)) {
            radioGroup.removeViewAt(radioGroup.getChildCount() - 1);
        }
        for (ComboItem comboItem : dataObject) {
            if (comboItem != null) {

            	// Child indexes 0 and 2 are the buttons the trimming above never removes.
            	if(firsetIndexType < 3){
            		if (((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType) instanceof RadioButton){
                    	RadioButton radioButton = (RadioButton) ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType);
                        if (radioButton != null) {
                            radioButton.setText(comboItem.displayName);
                            radioButton.setTag("radio" + counter);
                            radioButton.setId(radioButton.hashCode());
                            if (comboItem.selectedItem) {
                                // Each reused button's check state is set from its item, replacing
                                // whatever state it had before.
                                radioButton.setChecked(true);
                            } else {
                                radioButton.setChecked(false);
                            }
                            counter++;
                        }
                    }
            	}
            	else{
            		// The group's current size, which grows by two each time a pair is appended
            		// below.
            		int childCount = ((RadioGroup)findViewById(R.id.radioGroupView)).getChildCount();
            		
                    if(dataObject.size()*2-1 < childCount) {
                    	int differance = (childCount-(dataObject.size()*2-1))/2;
                    	for(int i = 0 ; i < differance ; i++){
                    		View radio = ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(childCount-1);
                    		View icon = ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(childCount-2);
                    		((RadioGroup)findViewById(R.id.radioGroupView)).removeView(radio);
                    		((RadioGroup)findViewById(R.id.radioGroupView)).removeView(icon);
                    		childCount = childCount - 2;
                    		}
                    	childCount = ((RadioGroup)findViewById(R.id.radioGroupView)).getChildCount();
                    }
            		
            		
                    // Appends one image/button pair at the end when no button exists yet at this
                    // index. childCount is read again each iteration.
                    if(firsetIndexType >= childCount){
                    	// The image goes at childCount and the button right after it; for
                    	// childCount 3 and the third item (firsetIndexType 4), the image lands at
                    	// 3 and the button at 4, keeping buttons at even indexes.
                    	LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.radio_button_layout, null);
                        RadioButton radioButton = (RadioButton) ll.getChildAt(1);
                        if (radioButton != null) {
                            radioButton.setTag("radio" + counter);
                            radioButton.setId(radioButton.hashCode());
                            radioButton.setText(comboItem.displayName);
                            counter++;
                            if (comboItem.selectedItem) {
                                radioButton.setChecked(true);
                            } else {
                                radioButton.setChecked(false);
                            }
                        }
                        ImageView image = (ImageView) ll.getChildAt(0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                        ll.removeView(image);
                        ll.removeView(radioButton);
                        ((RadioGroup)findViewById(R.id.radioGroupView)).addView(image, childCount, image.getLayoutParams());
                        ((RadioGroup)findViewById(R.id.radioGroupView)).addView(radioButton, childCount + 1, params);
                        ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(childCount + 1).setLayoutParams(params);
                    }
                    
                    // A button already exists at this even index, so it is reused instead of
                    // adding a new one.
                    if(firsetIndexType < childCount){
                    	// childCount is not re-read after an append, so a pair just added above is
                    	// not visited a second time here.
                    	if (((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType) instanceof RadioButton){
                        	RadioButton radioButton = (RadioButton) ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(firsetIndexType);
                            if (radioButton != null) {
                                radioButton.setText(comboItem.displayName);
                                radioButton.setTag("radio" + counter);
                                radioButton.setId(radioButton.hashCode());
                                if (comboItem.selectedItem) {
                                    radioButton.setChecked(true);
                                } else {
                                    radioButton.setChecked(false);
                                }
                                counter++;
                            }
                        }
                    }      	
            	}
            	firsetIndexType = firsetIndexType+2;
            }
        }
        // In two-labelled mode every button's plain name is replaced by HTML text; map key i
        // matches the tag "radio"+i set above.
        if (radioButtonViewType == RadioButtonViewType.TWO_LABELLED_BUTTON_TEXT) {
            HashMap<Integer, List<ComboItem>> lines = new HashMap<>();
            for (int i = 0; i < dataObject.size(); i++) {
                ComboItem name = new ComboItem();
                name.displayName = dataObject.get(i).displayName;
                // boldLabel keeps the name out of the grey font markup that setMultiLineRadio
                // applies.
                name.boldLabel = true;
                ComboItem text = new ComboItem();
                text.displayName = dataObject.get(i).longDisplayText;
                // An empty long text leaves the button with its name alone and no trailing line
                // break.
                lines.put(i, TextUtils.isEmpty(text.displayName) ? Arrays.asList(name) : Arrays.asList(name, text));
            }
            setMultiLineRadio(lines);
        }
    }

    /**
     * clears the selection and hides the error
     * 
     */
    public final void clear() {
        // After this, getSelectedIndex returns -1 and getValue returns the empty string.
        radioGroup.clearCheck();
        super.hideError();
    }
    

    /**
     * Set the radio button text with index 
     * 
     * @param index
     * @param text
     */
    public void setRadioTextWithIndex(int index , String text){
    	((RadioButton)((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(index*2)).setText(text);
    }

    
   /**
    * Set radio button enable 
    * @param name
    * name: radio button tag =  "radio"+something
    * 
    */
   public void setRadioButtonEnabled(String name, boolean isShow){
	   (radioGroup.findViewWithTag(name)).setEnabled(isShow);
   }
   
   /**
    * Set radio button disabled 
    * @param name
    * name: radio button tag =  "radio"+something
    * 
    */
   /**
    * Enables or disables the radio button at an item index (buttons sit at even child indexes,
    * as in selectIndex).
    */
   public void setRadioButtonEnabled(int index, boolean isShow){
	   radioGroup.getChildAt(index * 2).setEnabled(isShow);
   }

   /**
    * Only greys the text through light_grey; the button stays enabled and can still be checked.
    */
   public void setRadioButtonDisabled(String name){
	   ((RadioButton)radioGroup.findViewWithTag(name)).setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
   }

   /**
    * Set radio button text color enabled or disabled 
    * @param name
    * name: radio button tag =  "radio"+something
    * 
    */
   public void setRadioButtonTextEnabled(String name, boolean isShow){
	   // true restores black text and false applies light_grey; a tag with no matching button
	   // makes findViewWithTag return null, so the call throws NullPointerException.
	   if(isShow){
		   ((RadioButton)radioGroup.findViewWithTag(name)).setTextColor(ContextCompat.getColor(getContext(), R.color.black));
	   }
	   else {
		   ((RadioButton)radioGroup.findViewWithTag(name)).setTextColor(ContextCompat.getColor(getContext(), R.color.light_grey));
	   }
   }   
   
   
   /**
    * Set radio button typeface to normal sans-serif 
    * @param name
    * name: radio button tag =  "radio"+something
    * 
    */
   public void setRadioTextSmall(String name){
	   ((RadioButton)radioGroup.findViewWithTag(name)).setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
   }    
   
   @Override
   public final void showError(String errorMessage) {
       super.showError(errorMessage);
   }

   @Override
   public final boolean validate() {
       if (required == false) {
           return true;
       }
       boolean atLeastOneItemChecked = false;
       // Scans the children rather than asking the group, skipping the images between buttons; the
       // first checked button ends the scan.
       for (int i = 0; i < radioGroup.getChildCount(); i++) {
           View v = radioGroup.getChildAt(i);
           if (v instanceof RadioButton) {
               if (((RadioButton)v).isChecked()) {
                   atLeastOneItemChecked = true;
                   break;
               }
           }
       }
       if (atLeastOneItemChecked == false) {
           // The base class's own checks in super.validate run only once a button is checked.
           super.showError(noSelectionMessage);
           return false;
       } else {
           return super.validate();
       }
   }

   @Override
   public final void hideError() {
       super.hideError();
   }

@Override
public final String getValue() {
	// Returns displayValue rather than displayName; for items built from XML attributes both hold
	// the same text.
	int position = getSelectedIndex();
	if (position >= 0) {
		return items.get(position).displayValue;
	} else {
		return "";
	}
}

@Override
public void setFocusChangedListener() {
	 // Focus events are taken from the group rather than this view, using the focusChangeListener
	 // held by the base class.
	 radioGroup.setOnFocusChangeListener(this.focusChangeListener);
}

@Override
public final EditText getEditText() {
	// The view has no text field, so callers of the base API get null here and from
	// getIconTextView.
	return null;
}

@Override
public final View getBackgroundView() {
	return findViewById(R.id.radioGroupLayout);
}


/**
 * Hides child 2, the button for item index 1 under the even-index layout, plus the image at child
 * 1 before it; the button at child 0 stays visible.
 */
public final void hideFirstItem(){
    ((RadioButton)radioGroup.getChildAt(2)).setVisibility(GONE);
    // Hides the image before that button as well, so no leftover separator shows.
    if (((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(1) instanceof ImageView) {
        ((RadioGroup)findViewById(R.id.radioGroupView)).getChildAt(1).setVisibility(GONE);
    }
}

/**
 * Sets the first radio buttons to 2 lines, by splitting each text after
 * 16 characters and placing the rest into the second line
 * @param size
 */
public void setTwoLineRadio(int size){
	// Each of the first size buttons, found by tag, must carry at least 16 characters, or
	// substring throws StringIndexOutOfBoundsException.
	for(int i=0;i<size;i++){
		String currentItemText = ((RadioButton)radioGroup.findViewWithTag("radio"+i)).getText().toString();
		String firstPart = currentItemText.substring(0, 16);
		String secondPart = currentItemText.substring(16, currentItemText.length());
		// Only the part after the 16th character goes through the conformity_second_line format,
		// and the joined string is parsed as HTML, so that format may carry markup.
		String totalString = firstPart + String.format(getResources().getString(R.string.conformity_second_line), secondPart);
		((RadioButton)radioGroup.findViewWithTag("radio"+i)).setText(Html.fromHtml(totalString));
	}
}

public void setMultiLineRadio(HashMap<Integer, List<ComboItem>> radioLabelList) {
    // Each key is an item position used in the tag "radio"+key; a key with no matching button
    // makes the setText line throw NullPointerException.
    Iterator<Entry<Integer, List<ComboItem>>> it = radioLabelList.entrySet().iterator();
    while (it.hasNext()) {
        Map.Entry<Integer, List<ComboItem>> pairs = it.next();
        int radioPosition = pairs.getKey();
        List<ComboItem> lineList = pairs.getValue();
        int size = lineList.size();
        StringBuffer currentString = new StringBuffer();
        for(int i = 0 ; i < size ; i++){
            ComboItem comboItem = lineList.get(i);
            String text = comboItem.displayName;
            if (!comboItem.boldLabel) {
                // The mask drops the alpha byte so the colour prints as six hex digits; 0xFFCCCCCC
                // becomes "#CCCCCC" in the font tag.
                String colorTruncatedString = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), R.color.light_grey));
                text = "<font color=\"" + colorTruncatedString + "\">" + text + "</font>";
            }
            currentString.append(text);
            // Lines are joined by <br/>, with none after the last line.
            if (i != size - 1) {
                currentString.append("<br/>");
            }
        }
        ((RadioButton)radioGroup.findViewWithTag("radio"+radioPosition)).setText(Html.fromHtml(currentString.toString()));
    }
}

public void setLabelText(String labelString) {
    // Empty or null text leaves the current label in place, as in init.
    GBTextView label = (GBTextView) findViewById(R.id.radioLabelTextView);
    if (TextUtils.isEmpty(labelString) == false) {
        label.setText(labelString);
    }
}

@Override
public final EditText getIconTextView() {
	return null;
}

public void setCheckChangedListener(RadioButtonCheckListener checkChangedListener) {
	this.checkChangedListener = checkChangedListener;
}

@Override
public final Object getDataObject() {
	// Returns the very list object stored by the last setDataObject call.
	return items;
}

}
