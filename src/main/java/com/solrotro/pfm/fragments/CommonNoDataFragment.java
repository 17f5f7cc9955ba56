/*
 * Shows a fixed no-data screen by inflating one layout and returning it as the fragment's view; it
 * holds no data of its own.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;

public class CommonNoDataFragment extends BasePFMFragment {

	/**
	 * Tag built from the fully qualified class name plus a fixed suffix.
	 */
	public static String NO_DATA_TAG = CommonNoDataFragment.class.getName()
			+ "NO_DATA_OUTPUT_TAG";
	private LinearLayout rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.no_data_container_content, null);
		return rootLayout;

	}

}
