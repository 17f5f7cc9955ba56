/*
 * Request bean that carries one integer plate number on top of BaseGsonInput.
 */
package com.solrotro.pfm.input.weatherinfo;

import com.solrotro.android.bean.BaseGsonInput;

public class WeatherInfoMobileInput extends BaseGsonInput {
    public int              plateNo;          // type = int
}
