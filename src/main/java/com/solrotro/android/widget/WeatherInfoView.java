/*
 * Inflates the weather_widget layout into this LinearLayout and keeps references to its image view
 * and two text views, found by id once in initViews from either constructor. The setters only
 * replace those references and do not change the views shown.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class WeatherInfoView extends LinearLayout {


		private ImageView weatherImageView;
		
		private GBTextView locationTextView;
		private GBTextView tempratureTextView;
		

		public void setWeatherImageView(ImageView weatherImageView) {
			this.weatherImageView = weatherImageView;
		}


		public void setLocationTextView(GBTextView dateTitleTextView) {
			this.locationTextView = dateTitleTextView;
		}


		public void setTempratureTextView(GBTextView dateTextView) {
			this.tempratureTextView = dateTextView;
		}

		


		public WeatherInfoView(Context context) {
			super(context);
			initViews(context);
		}

		public WeatherInfoView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initViews(context);
		}

	
		/**
		 * Inflating with this view as root attaches the layout's views as children, so
		 * findViewById finds them right after.
		 */
		private void initViews(Context context) {
			
			View.inflate(context, R.layout.weather_widget, this);
			
			weatherImageView=(ImageView)findViewById(R.id.weatherInfoImageView);
			locationTextView = (GBTextView) findViewById(R.id.weatherInfoLocationTextView);
			tempratureTextView = (GBTextView) findViewById(R.id.weatherInfoTempratureTextView);
			
		}

}
