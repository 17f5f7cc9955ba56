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
}
