/*
 * Builds a stacked header of label and value rows inside an inflated container, one row per
 * IdentityHeaderBean. Callers set the first-line font flags, then call populateRows directly or
 * through createTopView, which wraps combo items as beans. populateRows first splits
 * currency-suffixed values into value and secondValue. It then creates text views row by row,
 * placing each row BELOW the previous row's label and keeping consecutive second-value cells in
 * one aligned column. The view ids it assigns are recorded in rowIds, one entry per bean, so
 * callers can find the created views afterwards.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrotro.android.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import com.solrotro.cepsubesi.R;
import app.core.BaseBean;
import app.core.FontHelper;

public class IdentityHeaderView extends RelativeLayout {

	/**
	 * Cleared and refilled by every populateRows call. Entry i belongs to bean i of the list
	 * passed in, and holds -1 for each kind of view that row did not get.
	 */
	public ArrayList<IdentityRowIds> rowIds = new ArrayList<IdentityHeaderView.IdentityRowIds>();
	/**
	 * Read only while populateRows builds row 0: when true, that row's label, value and second
	 * value use 14 sp instead of 17 sp. Later rows are always 14 sp.
	 */
	boolean firstLineSmall = false;
	/**
	 * Read only for row 0's label. Later rows are never bold.
	 */
	boolean firstLineBold = false;

	/**
	 * Non-static inner class, so code outside this view must create it through an instance, as
	 * header.new IdentityRowIds().
	 */
	public class IdentityRowIds extends BaseBean {
		/**
		 * A field left at -1 means populateRows created no view of that kind for the row.
		 */
		public int labelID = -1;
		public int valueID = -1;
		public int secondValueID = -1;

		public IdentityRowIds(int labelID, int valueID, int secondValueID) {
			this.labelID = labelID;
			this.valueID = valueID;
			this.secondValueID = secondValueID;
		}

		/**
		 * Leaves all three ids at -1. populateRows then fills in only the ids of the views it
		 * actually creates.
		 */
		public IdentityRowIds() {

		}
	}

	/**
	 * Found in the inflated layout by both constructors.
	 */
	public RelativeLayout headerContainer = null;

	/**
	 * Inflates the layout and finds headerContainer.
	 */
	public IdentityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.identity_header_view_, this);
		// populateRows adds every row view to this container and dereferences it without a check,
		// so both constructors must set it first.
		headerContainer = (RelativeLayout) findViewById(R.id.identity_header_container);

	}

	/**
	 * Inflates the same layout as the two-argument constructor.
	 */
	public IdentityHeaderView(Context context) {
		super(context);

		View.inflate(context, R.layout.identity_header_view_, this);
		headerContainer = (RelativeLayout) findViewById(R.id.identity_header_container);
	}

	/**
	 * Chooses which side of the value view gets the drawable. With non, populateRows attaches no
	 * drawable even when the bean is flagged.
	 */
	public static enum CompoundDrawableLocation {
		leftDrawable, rightDrawable, topDrawable, bottomDrawable, non
	}

	/**
	 * Also a non-static inner class, so callers outside this view write header.new
	 * IdentityHeaderBean(...). An empty string means the part is absent, which decides the row's
	 * layout in populateRows.
	 */
	public class IdentityHeaderBean extends BaseBean {
		String label = "";
		String value = "";
		String secondValue = "";
		/**
		 * These values are passed straight to setTextColor, so they act as color ints. -1, which
		 * as a color int is opaque white, is the marker for keeping the default color.
		 */
		int labelColorId = -1;
		int valueColorId = -1;
		int secondValueColorId = -1;
		/**
		 * Set to true only by the drawable constructor. populateRows checks it before reading the
		 * location.
		 */
		boolean isWithCompoundDrawable = false;
		CompoundDrawableLocation compoundDrawableLocation = CompoundDrawableLocation.non;
		Drawable compoundDrawable = null;

		public IdentityHeaderBean(String label, String value) {
			this.label = label;
			this.value = value;
		}

		public IdentityHeaderBean(String label, String value, String secondValue) {
			this.label = label;
			this.value = value;
			this.secondValue = secondValue;
		}

		public IdentityHeaderBean(String label) {
			this.label = label;
		}

		public IdentityHeaderBean(String label, int labelColorId) {
			this.label = label;
			this.labelColorId = labelColorId;
		}

		public IdentityHeaderBean(String label, String value, int labelColorId, int valueColorId) {
			this.label = label;
			this.value = value;
			this.labelColorId = labelColorId;
			this.valueColorId = valueColorId;
		}

		public IdentityHeaderBean(String label, String value, String secondValue, int labelColorId, int valueColorId, int secondValueColorId) {
			this.label = label;
			this.value = value;
			this.secondValue = secondValue;
			this.labelColorId = labelColorId;
			this.valueColorId = valueColorId;
			this.secondValueColorId = secondValueColorId;
		}

		/**
		 * The only constructor that turns the drawable on. secondValue stays empty, although
		 * populateRows may still fill it by splitting a currency value.
		 */
		public IdentityHeaderBean(String label, String value, CompoundDrawableLocation compoundDrawableLocation, Drawable compoundDrawable) {
			this.label = label;
			this.value = value;
			this.isWithCompoundDrawable = true;
			this.compoundDrawableLocation = compoundDrawableLocation;
			this.compoundDrawable = compoundDrawable;
		}

		/*
		 * dikkat: secondValue degeri eklendiginde value degeri de secondValue
		 * ile birlikte eklenmeli yoksa sag sol hizalama dogru olmaz.
		 */
	}

	/**
	 * Like the bold flag, this is read only during populateRows, so it must be set before that
	 * call to take effect.
	 */
	public void setFirstLineSmallFont(boolean firstLineSmallFont) {
		this.firstLineSmall = firstLineSmallFont;
	}

	/**
	 * One row a combo item of a service's identity header (its display name and value); a null
	 * list adds no rows.
	 */
	public final void createTopView(List<? extends com.solrotro.pfm.output.common.ComboOutputData> comboList) {
		// With a null list, populateRows still runs on an empty bean list. It clears any earlier
		// rows, so the header ends up empty.
		ArrayList<IdentityHeaderBean> beans = new ArrayList<IdentityHeaderBean>();
		if (comboList != null) {
			for (com.solrotro.pfm.output.common.ComboOutputData combo : comboList) {
				// Each bean gets only a label and a value. A currency code at the end of
				// displayValue is moved into secondValue later, by populateRows.
				beans.add(new IdentityHeaderBean(combo.displayName, combo.displayValue));
			}
		}
		populateRows(beans);
	}

	/**
	 * Whether the first row's label is bold. Must be called before populateRows.
	 */
	public void setFirstLineBoldFont(boolean firstLineBoldFont) {
		this.firstLineBold = firstLineBoldFont;
	}

	/**
	 * Rebuilds the header from list, which must not be null. The beans are changed in place by the
	 * currency split, so the caller's objects change too. Rows with both value and secondValue get
	 * three cells, rows with only a value get two, and label-only rows span the full width.
	 */
	public final void populateRows(ArrayList<IdentityHeaderBean> list) {
		// The id list and the views added by an earlier call are both reset.
		rowIds.clear();
		// Without this, views from an earlier call would stay in the container next to the new
		// rows.
		headerContainer.removeAllViews();

		// label holds the previous row's label view, and each later row is placed BELOW its id.
		// secondValue holds the previous row's second-value view, or null when that row had none.
		GBTextView label = null;
		GBTextView secondValue = null;

		// Para birimi iceren degerler ("100 TL" gibi) secondValue bos ise value ve secondValue olarak bolunur.
		for(int i = 0; i < list.size(); i++) {
			IdentityHeaderBean tempBean = list.get(i);
			// When both parts are already given, the bean is left exactly as passed in.
			if(tempBean.value != null && !"".equals(tempBean.value) && (tempBean.secondValue != null && !"".equals(tempBean.secondValue))) {
			}
			else {
				// A split happens only for a non-empty value that contains a space followed by one
				// of the five codes. "100TL" has no space and stays whole.
				if(tempBean.value != null && !"".equals(tempBean.value) && (tempBean.value.contains(" TL") || tempBean.value.contains(" EUR") || tempBean.value.contains(" ALT") || tempBean.value.contains(" JPY") || tempBean.value.contains(" USD"))) {

					String[] parts = null;
					// Failures leave the bean unchanged. For example, " TL" trims to "TL",
					// lastIndexOf returns -1, and substring(0, -1) throws, which is caught here.
					try {
						if(tempBean.value.contains(" ")) {
							// The last space-separated token becomes secondValue. Everything
							// before it stays in value.
							String trimmed = tempBean.value.trim();
							// Only the last token is split off. "1.250,00 TL" gives value
							// "1.250,00" and secondValue "TL", while "100 TL ek" gives "100 TL"
							// and "ek".
							int lastSpace = trimmed.lastIndexOf(' ');
							parts = new String[] { trimmed.substring(0, lastSpace), trimmed.substring(lastSpace + 1) };
							tempBean.value = parts[0];
							tempBean.secondValue = parts[1];
							// tempBean is the same object as list.get(i). After one split,
							// secondValue is non-empty, so a later call with the same list takes
							// the branch at the top and does not split again.
							list.get(i).value = tempBean.value;
							list.get(i).secondValue = tempBean.secondValue;
						}
					} catch (Exception e) {
					}
				}
			}
		}

		// This pass must come after the split, because each row's branch depends on whether
		// secondValue is empty.
		for (int i = 0; i < list.size(); i++) {
			// A new entry for each bean. Fields stay -1 unless a matching view is created below.
			IdentityRowIds temp = new IdentityRowIds();
			// Row 0 is pinned to the parent top and honours the font flags. Later rows are fixed
			// at 14 sp and anchored below the previous label.
			if (i == 0) {
				// Row 0's label view stays in label, which makes it the anchor for row 1.
				label = new GBTextView(getContext());
				label.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

				if (!firstLineSmall) {
					label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				} else {
					label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				if (firstLineBold) {
					label.setTypeface(label.getTypeface(), Typeface.BOLD);
				}

				IdentityHeaderBean temp2 = list.get(i);

				// A value with no secondValue gives two cells, both parts set give three cells,
				// and neither gives a label alone. If value is empty but secondValue is set,
				// neither inner branch matches: the row adds no view and its ids stay -1.
				if ((temp2.value != null && !temp2.value.equals("")) || (temp2.secondValue != null && !temp2.secondValue.equals(""))) {
					if ((temp2.value != null && !temp2.value.equals("")) && (temp2.secondValue == null || temp2.secondValue.equals(""))) {
						label.setText(Html.fromHtml(temp2.label));
						// The identity hash becomes the view id. RelativeLayout rules such as
						// RIGHT_OF and BELOW refer to views by these ids, and rowIds exposes them
						// to callers.
						label.setId(label.hashCode());
						temp.labelID = label.getId();
						label.setSingleLine(true);
						label.setGravity(Gravity.LEFT);
						FontHelper.applySansSerif(label);

						if (-1 != temp2.labelColorId) {
							label.setTextColor(temp2.labelColorId);
						}

						LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						label.setLayoutParams(labelLayoutParams);
						headerContainer.addView(label);

						GBTextView value = new GBTextView(getContext());
						value.setId(value.hashCode());
						temp.valueID = value.getId();
						value.setText(Html.fromHtml(temp2.value));
						value.setEllipsize(TruncateAt.END);
						value.setSingleLine(true);

						float scale = getContext().getResources().getDisplayMetrics().density;
						int padding_in_dp = 10;
						// Converts dp to px with rounding. At density 2.0, 10 * 2.0 + 0.5 = 20.5,
						// which truncates to 20 px. At density 1.5, 15.5 truncates to 15 px.
						int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
						value.setPadding(padding_in_px, 0, 0, 0);

						value.setGravity(Gravity.RIGHT);
						value.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						FontHelper.applySansSerif(value);

						if (!firstLineSmall) {
							value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
						} else {
							value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						}

						if (-1 != temp2.valueColorId) {
							value.setTextColor(temp2.valueColorId);
						}

						LayoutParams valueLayoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						valueLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						valueLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						// The value fills the space to the right of the label with right-aligned
						// text, so its text sits against the right edge.
						valueLayoutParams1.addRule(RelativeLayout.RIGHT_OF, label.getId());
						value.setLayoutParams(valueLayoutParams1);

						// setCompoundDrawables draws the drawable with the bounds it already has,
						// so the caller must set those bounds for it to appear.
						if (temp2.isWithCompoundDrawable) {
							if (temp2.compoundDrawableLocation == CompoundDrawableLocation.leftDrawable) {
								value.setCompoundDrawables(temp2.compoundDrawable, null, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.rightDrawable) {
								value.setCompoundDrawables(null, null, temp2.compoundDrawable, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.topDrawable) {
								value.setCompoundDrawables(null, temp2.compoundDrawable, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.bottomDrawable) {
								value.setCompoundDrawables(null, null, null, temp2.compoundDrawable);
							}
						}

						headerContainer.addView(value);

						// The length is measured on the raw label string, HTML markup included.
						// For long labels, the value is pinned right at its own width and the
						// label sits LEFT_OF it and is ellipsized. The new params drop the value's
						// RIGHT_OF rule, because keeping it together with the label's LEFT_OF
						// would make each view depend on the other.
						if (temp2.label.length() > 25) {
							LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							value.setLayoutParams(params4);

							LayoutParams labelLayoutParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							labelLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							labelLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							labelLayoutParams4.addRule(RelativeLayout.LEFT_OF, value.getId());
							label.setLayoutParams(labelLayoutParams4);

							label.setEllipsize(TruncateAt.END);
						}

					}
					else if ((temp2.value != null && !temp2.value.equals("")) && (temp2.secondValue != null || !temp2.secondValue.equals(""))) {

						label.setText(Html.fromHtml(temp2.label));
						label.setId(label.hashCode());
						temp.labelID = label.getId();
						// Unlike the value-only layout, the label may wrap onto several lines
						// here.
						label.setSingleLine(false);
						label.setGravity(Gravity.LEFT);
						FontHelper.applySansSerif(label);

						if (-1 != temp2.labelColorId) {
							label.setTextColor(temp2.labelColorId);
						}

						LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						label.setLayoutParams(labelLayoutParams);
						headerContainer.addView(label);

						// ikinci bir deger daha var
						secondValue = new GBTextView(getContext());
						secondValue.setId(secondValue.hashCode());
						temp.secondValueID = secondValue.getId();
						secondValue.setText(Html.fromHtml(temp2.secondValue));
						secondValue.setEllipsize(TruncateAt.END);
						secondValue.setSingleLine(true);

						float scale = getContext().getResources().getDisplayMetrics().density;
						// The second value gets 6 dp of left padding against 10 dp for the value.
						// At density 1.5, 6 * 1.5 + 0.5 = 9.5, which truncates to 9 px.
						int padding_in_dp = 6;
						int padding_in_px = (int) (padding_in_dp * scale + 0.5f);

						secondValue.setPadding(padding_in_px, 0, 0, 0);
						secondValue.setGravity(Gravity.LEFT);
						secondValue.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						FontHelper.applySansSerif(secondValue);

						if (!firstLineSmall) {
							secondValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
						} else {
							secondValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						}

						if (-1 != temp2.secondValueColorId) {
							// ikinci deger icin secondValueColorId kullaniliyor
							secondValue.setTextColor(temp2.secondValueColorId);
						}

						// Pinned to the right edge at its own width. It is added before the value
						// so the value can refer to its id with LEFT_OF.
						LayoutParams secondValueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						secondValueParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						secondValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						secondValue.setLayoutParams(secondValueParams);
						headerContainer.addView(secondValue);

						GBTextView value = new GBTextView(getContext());
						value.setId(value.hashCode());
						temp.valueID = value.getId();
						value.setText(Html.fromHtml(temp2.value));
						value.setEllipsize(TruncateAt.END);
						value.setSingleLine(true);

						scale = getContext().getResources().getDisplayMetrics().density;
						padding_in_dp = 10;
						padding_in_px = (int) (padding_in_dp * scale + 0.5f);

						value.setPadding(padding_in_px, 0, 0, 0);
						value.setGravity(Gravity.RIGHT);
						value.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						FontHelper.applySansSerif(value);

						if (!firstLineSmall) {
							value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
						} else {
							value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						}

						if (-1 != temp2.valueColorId) {
							value.setTextColor(temp2.valueColorId);
						}

						LayoutParams valueLayoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						valueLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						valueLayoutParams1.addRule(RelativeLayout.RIGHT_OF, label.getId());
						// The value stretches between the label and the second value, with its
						// text right-aligned against the second value.
						valueLayoutParams1.addRule(RelativeLayout.LEFT_OF, secondValue.getId());
						value.setLayoutParams(valueLayoutParams1);

						if (temp2.isWithCompoundDrawable) {
							if (temp2.compoundDrawableLocation == CompoundDrawableLocation.leftDrawable) {
								value.setCompoundDrawables(temp2.compoundDrawable, null, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.rightDrawable) {
								value.setCompoundDrawables(null, null, temp2.compoundDrawable, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.topDrawable) {
								value.setCompoundDrawables(null, temp2.compoundDrawable, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.bottomDrawable) {
								value.setCompoundDrawables(null, null, null, temp2.compoundDrawable);
							}
						}

						headerContainer.addView(value);
					}

				}
				else {
					label.setText(Html.fromHtml(temp2.label));
					label.setId(label.hashCode());
					temp.labelID = label.getId();
					label.setGravity(Gravity.LEFT);
					label.setSingleLine(true);
					FontHelper.applySansSerif(label);

					if (-1 != temp2.labelColorId) {
						label.setTextColor(temp2.labelColorId);
					}

					LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					label.setLayoutParams(labelLayoutParams);
					headerContainer.addView(label);
				}
			}
			else {
				// Later rows always use 14 sp and are never bold. FontHelper is not applied to
				// their views.
				GBTextView labelText = new GBTextView(getContext());
				labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

				// label text, ilk satırda yok
				IdentityHeaderBean temp2 = list.get(i);

				if ((temp2.value != null && !temp2.value.equals("")) || (temp2.secondValue != null && !temp2.secondValue.equals(""))) {

					if ((temp2.value != null && !temp2.value.equals("")) && (temp2.secondValue == null || temp2.secondValue.equals(""))) {

						labelText.setText(Html.fromHtml(temp2.label));
						labelText.setId(labelText.hashCode());
						temp.labelID = labelText.getId();
						labelText.setSingleLine(true);
						labelText.setGravity(Gravity.LEFT);
						labelText.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						if (-1 != temp2.labelColorId) {
							labelText.setTextColor(temp2.labelColorId);
						}

						LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						// label still refers to the previous row's label here, so this row stacks
						// directly under it.
						labelLayoutParams.addRule(RelativeLayout.BELOW, label.getId());
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						labelText.setLayoutParams(labelLayoutParams);
						headerContainer.addView(labelText);

						GBTextView value = new GBTextView(getContext());
						value.setId(value.hashCode());
						temp.valueID = value.getId();
						value.setText(Html.fromHtml(temp2.value));
						value.setEllipsize(TruncateAt.END);
						value.setSingleLine(true);

						float scale = getContext().getResources().getDisplayMetrics().density;
						int padding_in_dp = 10;
						int padding_in_px = (int) (padding_in_dp * scale + 0.5f);

						value.setPadding(padding_in_px, 0, 0, 0);
						value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

						value.setGravity(Gravity.RIGHT);
						value.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						if (-1 != temp2.valueColorId) {
							value.setTextColor(temp2.valueColorId);
						}

						LayoutParams valueLayoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						valueLayoutParams1.addRule(RelativeLayout.BELOW, label.getId());
						valueLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						// The value fills the width to the right of this row's label, with
						// right-aligned text.
						valueLayoutParams1.addRule(RelativeLayout.RIGHT_OF, labelText.getId());
						value.setLayoutParams(valueLayoutParams1);

						if (temp2.isWithCompoundDrawable) {
							if (temp2.compoundDrawableLocation == CompoundDrawableLocation.leftDrawable) {
								value.setCompoundDrawables(temp2.compoundDrawable, null, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.rightDrawable) {
								value.setCompoundDrawables(null, null, temp2.compoundDrawable, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.topDrawable) {
								value.setCompoundDrawables(null, temp2.compoundDrawable, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.bottomDrawable) {
								value.setCompoundDrawables(null, null, null, temp2.compoundDrawable);
							}
						}

						headerContainer.addView(value);
						// This row becomes the anchor for the next one. secondValue is reset
						// because this row has no second cell, so the next row's second value is
						// not aligned with anything above it.
						label = labelText;
						secondValue = null;
					}
					else if ((temp2.value != null && !temp2.value.equals("")) && (temp2.secondValue != null || !temp2.secondValue.equals(""))) {

						labelText.setText(Html.fromHtml(temp2.label));
						labelText.setId(labelText.hashCode());
						temp.labelID = labelText.getId();
						labelText.setSingleLine(true);
						labelText.setGravity(Gravity.LEFT);
						labelText.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						if (-1 != temp2.labelColorId) {
							labelText.setTextColor(temp2.labelColorId);
						}

						LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						labelLayoutParams.addRule(RelativeLayout.BELOW, label.getId());
						labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						labelText.setLayoutParams(labelLayoutParams);
						headerContainer.addView(labelText);

						// ikinci bir deger daha var
						GBTextView secondValueText = new GBTextView(getContext());
						secondValueText.setId(secondValueText.hashCode());
						temp.secondValueID = secondValueText.getId();
						secondValueText.setText(Html.fromHtml(temp2.secondValue));
						secondValueText.setEllipsize(TruncateAt.END);
						secondValueText.setSingleLine(true);

						float scale = getContext().getResources().getDisplayMetrics().density;
						int padding_in_dp = 6;
						int padding_in_px = (int) (padding_in_dp * scale + 0.5f);

						secondValueText.setPadding(padding_in_px, 0, 0, 0);

						secondValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						secondValueText.setGravity(Gravity.LEFT);
						secondValueText.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						if (-1 != temp2.secondValueColorId) {
							// ikinci deger icin secondValueColorId kullaniliyor
							secondValueText.setTextColor(temp2.secondValueColorId);
						}

						LayoutParams secondValueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						// Placed below the previous label and pinned right, like the row 0 layout.
						secondValueParams.addRule(RelativeLayout.BELOW, label.getId());
						secondValueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

						// onceki satirin ikinci degeri ile hizala ve genislikleri esitle
						if (secondValue != null) {
							secondValueParams.addRule(RelativeLayout.ALIGN_LEFT, secondValue.getId());
							secondValueParams.addRule(RelativeLayout.ALIGN_RIGHT, secondValue.getId());
							UIUtils.measureView(secondValue);
							UIUtils.measureView(secondValueText);
							if (secondValue.getMeasuredWidth() < secondValueText.getMeasuredWidth()) {
								secondValue.setWidth(secondValueText.getMeasuredWidth());
							}
							else {
								secondValueText.setWidth(secondValue.getMeasuredWidth());
							}

						}
						secondValueText.setLayoutParams(secondValueParams);
						headerContainer.addView(secondValueText);

						GBTextView value = new GBTextView(getContext());
						value.setId(value.hashCode());
						temp.valueID = value.getId();
						value.setText(Html.fromHtml(temp2.value));
						value.setEllipsize(TruncateAt.END);
						value.setSingleLine(true);

						scale = getContext().getResources().getDisplayMetrics().density;
						padding_in_dp = 10;
						padding_in_px = (int) (padding_in_dp * scale + 0.5f);

						value.setPadding(padding_in_px, 0, 0, 0);
						value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						value.setGravity(Gravity.RIGHT);
						value.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

						if (-1 != temp2.valueColorId) {
							value.setTextColor(temp2.valueColorId);
						}

						LayoutParams valueLayoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						// The value stretches between this row's label and its second value.
						valueLayoutParams1.addRule(RelativeLayout.BELOW, label.getId());
						valueLayoutParams1.addRule(RelativeLayout.RIGHT_OF, labelText.getId());
						valueLayoutParams1.addRule(RelativeLayout.LEFT_OF, secondValueText.getId());
						value.setLayoutParams(valueLayoutParams1);

						if (temp2.isWithCompoundDrawable) {
							if (temp2.compoundDrawableLocation == CompoundDrawableLocation.leftDrawable) {
								value.setCompoundDrawables(temp2.compoundDrawable, null, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.rightDrawable) {
								value.setCompoundDrawables(null, null, temp2.compoundDrawable, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.topDrawable) {
								value.setCompoundDrawables(null, temp2.compoundDrawable, null, null);
							} else if (temp2.compoundDrawableLocation == CompoundDrawableLocation.bottomDrawable) {
								value.setCompoundDrawables(null, null, null, temp2.compoundDrawable);
							}
						}

						headerContainer.addView(value);
						// Both anchors move to this row, so the next row stacks below it and can
						// extend the aligned second-value column.
						secondValue = secondValueText;
						label = labelText;
					}

				}
				else {

					// A label-only row spans the full width and resets secondValue, which ends any
					// second-value column alignment above it.
					labelText.setText(Html.fromHtml(temp2.label));
					labelText.setId(labelText.hashCode());
					temp.labelID = labelText.getId();
					labelText.setSingleLine(true);
					labelText.setGravity(Gravity.LEFT);
					labelText.setTextColor(getResources().getColor(R.color.identityHeaderTextColor));

					if (-1 != temp2.labelColorId) {
						labelText.setTextColor(temp2.labelColorId);
					}

					LayoutParams labelLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					labelLayoutParams.addRule(RelativeLayout.BELOW, label.getId());
					labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					labelText.setLayoutParams(labelLayoutParams);
					headerContainer.addView(labelText);
					label = labelText;
					secondValue = null;
				}
			}
			// An entry is added for every bean, even a row that created no views, so indexes stay
			// in step with the list.
			rowIds.add(temp);
		}

	}

}
