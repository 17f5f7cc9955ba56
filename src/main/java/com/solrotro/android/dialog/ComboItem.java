/*
 * Holds one selectable row of a list or combo: a display name and value, a selection flag,
 * optional long text, a label and colours, plus a view type and an action id. It implements
 * Parcelable so rows can pass through bundles, writing and reading seven fields in one fixed
 * order. As a SelectableTextItem it exposes the name as the shown text and the selection flag as
 * its selected state.
 */
package com.solrotro.android.dialog;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.SelectableTextItem;

public class ComboItem implements Parcelable,SelectableTextItem {
	
	public String displayName;
	public String displayValue;
	/**
	 * Boxed, so setSelectedItem can store null; isSelected and writeToParcel unbox it and need a
	 * non-null value.
	 */
	public Boolean selectedItem = false;
	public String longDisplayText;
	public String cssClass = ""; 
	public String labelText = ""; 
	public boolean boldLabel;
	public int valueTextColor = Color.WHITE;
	public int nameTextColor = Color.WHITE;
	
	private int viewType = 0;
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; boldLabel, both colours and
	 * comboId are not in the parcel, so a restored item has them at their declared defaults
	 * (false, white, white, 0).
	 */
	protected ComboItem(Parcel in) {
		displayName= in.readString();
		displayValue= in.readString();
		selectedItem= in.readInt() == 0;
		longDisplayText= in.readString();
		cssClass= in.readString();
		labelText= in.readString();
		viewType= in.readInt();
    }
	
	public static final Parcelable.Creator<ComboItem> CREATOR
    = new Parcelable.Creator() {
        public ComboItem createFromParcel(Parcel in) {
            return new ComboItem(in);
        }
        
        public ComboItem[] newArray(int size) {
            return new ComboItem[size];
        }
    };
    
	public ComboItem() {
    	viewType = 0;
    }
	
	public ComboItem(String displayName, String displayValue) {
    	super();
    	this.displayName=displayName; 
    	this.displayValue=displayValue;
    	viewType = 0;
    }
	
	
	
	public ComboItem(String displayName, String displayValue, int viewType) {
		// The delegated constructor sets viewType to 0 first; the given value then replaces it.
		this(displayName,displayValue);
		this.viewType = viewType;
	}

	/**
	 * displayValue stays null with this constructor, so getDisplayValue returns null until it is
	 * set.
	 */
	public ComboItem(String displayName, int viewType) {
		this.displayName = displayName;
		this.viewType = viewType;
	}

	/** Which action a row of a list of actions stands for (the commercial debit card's properties). */
	public int comboId;

	public ComboItem(String displayName, String displayValue, int viewType, int comboId) {
		this(displayName, displayValue, viewType);
		this.comboId = comboId;
	}

	/** A row with its own value and name colours, as the summary label lists draw it. */
	public ComboItem(String displayName, String displayValue, int valueTextColor, int nameTextColor, int viewType, int comboId) {
		this(displayName, displayValue, viewType, comboId);
		this.valueTextColor = valueTextColor;
		this.nameTextColor = nameTextColor;
	}

	public int getComboId() {
		return comboId;
	}

	public void setComboId(int comboId) {
		this.comboId = comboId;
	}

	/**
	 * Beyond name and value, only the selection flag is set here; viewType stays 0.
	 */
	public ComboItem(String displayName, String displayValue, boolean selectedItem) {
		this(displayName,displayValue);
		this.selectedItem = selectedItem;
	}

	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDisplayValue() {
		return this.displayValue;
	}
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}
	public Boolean getSelectedItem() {
		return selectedItem;
	}
	public void setSelectedItem(Boolean selectedItem) {
		this.selectedItem = selectedItem;
	}
	public String getLongDisplayText() {
		return longDisplayText;
	}
	public void setLongDisplayText(String longDisplayText) {
		this.longDisplayText = longDisplayText;
	}
	public String getCssClass() {
		return cssClass;
	}
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}
	public String getLabelText() {
		return labelText;
	}
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public static Parcelable.Creator<ComboItem> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(displayName);
		parcel.writeString(displayValue);
		// 0 marks a selected item, matching the Parcel constructor
		parcel.writeInt(selectedItem ? 0:1);
		parcel.writeString(longDisplayText);
		parcel.writeString(cssClass); 
		parcel.writeString(labelText);
		parcel.writeInt(viewType);
	}

	@Override
	public String getTextItemToShow() {
		return displayName;
	}

	@Override
	public boolean isSelected() {
		return selectedItem;
	}

	@Override
	public String toString() {
		// A null or empty long text falls back to the name: with displayName "Cash" and
		// longDisplayText "", this returns "Cash".
		return longDisplayText==null || "".equals(longDisplayText)?displayName:longDisplayText;
	}
	
}
