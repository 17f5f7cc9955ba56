package com.solrotro.android.common.beans;

import android.util.SparseArray;

import com.solrotro.android.bean.BaseGsonOutput;

public class MultipleSelectionCustomArgs extends BaseGsonOutput
{
	public boolean multipleSelection;
	public int tickId;
	/**
	 * Keys are ints, and SparseArray avoids boxing them as a HashMap would.
	 */
	public SparseArray<Object> selectedItems;
	/** True on a list's first opening, where the items' own selected flags are the selection. */
	public boolean isDecidedSelectedItem;
}
