package com.solrotro.mobilebanking.application.data.model.input;

import com.solrotro.android.bean.BaseGsonInput;

public class ThemeChangeMobileInput extends BaseGsonInput {

	/** The theme now shown: "dark" or "light". */
	public String theme;

	public ThemeChangeMobileInput() {
	}

	public ThemeChangeMobileInput(String theme) {
		this.theme = theme;
	}
}
