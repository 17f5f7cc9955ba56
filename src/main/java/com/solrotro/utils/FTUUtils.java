/*
 * Builds a paged first-time-use overlay over an activity's content view and removes it again.
 * showFtu takes the FtuConfig from BaseActivity.getActiveQueueItemId and checks the boolean stored
 * under its preferenceKey in shared preferences. If that flag is unset it inflates a container
 * with a ViewPager fed by FtuPagerAdapter, a dot row and an OK button, adds it to
 * android.R.id.content and animates it in. The OK button calls removeFtu, which takes the
 * ftu_container view out again. The static listener field is cleared by both paths, and the
 * remaining helpers map publicKey or spendingsKey to lists of images, titles and descriptions.
 */
package com.solrotro.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.utils.UIUtils;
import com.solrotro.android.widget.DotContainer;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.checkContext;
import o.flagActionItems;
import o.setNavigationIcon;

public final class FTUUtils 
{
	public interface FtuActivity {}
	
	public static final class FtuConfig  
	{
		/**
		 * Boolean preference key checked by showFtu; when it holds true the overlay is not shown.
		 */
		public String preferenceKey;
		/**
		 * One pager page per item; null or empty makes showFtu return false without showing
		 * anything.
		 */
		public FtuItem[] items;
		public boolean cancelable = true;
		/**
		 * Background resource for ftu_bottom_view; -1 leaves the layout's own background or the
		 * gray default.
		 */
		public int backgroundResId = -1;
		/**
		 * Picks the top- or bottom-text page layout when dialog is false; TEXT_BOTTOM also gets a
		 * gray20 bottom background.
		 */
		public FtuType type = FtuType.TEXT_BOTTOM;
		/**
		 * Stored on the inflated container under R.id.ftu_tag_id.
		 */
		public String tag;
		public boolean fromMediaItemList = false;
		/**
		 * When true, the dialog container and page layouts are used, image scaling is turned off
		 * and no default background is set.
		 */
		public boolean dialog = false;
	}
	
	public static final class FtuItem 
	{
		/**
		 * String resources placed in the title and info text views of a page.
		 */
		public int titleResId;
		public int infoResId;
		public int imageResId;
		/**
		 * Read only by the page listener when the activity is not an FtuActivity.
		 */
		public String description;
	}
	
	public interface FtuListener 
	{
	}
	
	public static enum FtuType
	{
		TEXT_TOP,
		TEXT_BOTTOM
	}
	
	public static FtuListener listener;

	/**
	 * Produces one inflated page per FtuItem for the overlay's ViewPager, holding the context
	 * weakly so the adapter does not keep the activity alive.
	 */
	static final class FtuPagerAdapter extends setNavigationIcon 
	{
		int layoutResId;
		FtuItem[] items;
		boolean scaleImage;
		WeakReference<Context> contextRef;

		FtuPagerAdapter(final Context context, int layoutResId, FtuItem[] items, boolean scaleImage) 
		{
			super();
			this.layoutResId = layoutResId;
			this.items = items;
			this.contextRef = new WeakReference<Context>(context);
			this.scaleImage = scaleImage;
		}

		@Override
		public int write() 
		{
			if(items != null) 
			{
				return items.length;
			}
			
			return 0;
		}

		@Override
		public boolean MediaBrowserCompat$CustomActionResultReceiver(final View view, final Object object) 
		{
			return view == object;
		}

		@Override
		public Object MediaBrowserCompat$CustomActionResultReceiver(final ViewGroup container, final int position) 
		{
			final Context context = contextRef.get();
			View viewContainer = null;
			
			if(context != null) 
			{
				viewContainer = LayoutInflater.from(context).inflate(layoutResId, null, false);
				final ImageView imageView = (ImageView) AppConnectInternal.findViewById(viewContainer, R.id.ftu_image_view);
				final GBTextView titleTextView = (GBTextView) AppConnectInternal.findViewById(viewContainer, R.id.ftu_title_text_view);
				final GBTextView infoTextView = (GBTextView) AppConnectInternal.findViewById(viewContainer, R.id.ftu_info_text_view);
				
				final FtuItem item = items[position];

				// On older platforms, size the image to the screen width keeping its aspect ratio
				if (scaleImage) 
				{
					// Example: a 720 px screen and a 360x240 bitmap give width 720 and height 240
					// * (720 / 360.0) = 480; the double cast keeps 720/1080 from truncating to 0.
					if(Build.VERSION.SDK_INT < 18)
					{
						final BitmapDrawable db = (BitmapDrawable) flagActionItems.read(context, item.imageResId);
						final int screenWidth = UIUtils.write(context)[0];
						final int bmpWidth = db.getBitmap().getWidth();
				        final int bmpHeight = db.getBitmap().getHeight();

				        imageView.getLayoutParams().width = screenWidth;
				        imageView.getLayoutParams().height = (int) (bmpHeight * ((double) screenWidth / bmpWidth));
					}
				}
				
				imageView.setImageResource(item.imageResId);
				titleTextView.setText(item.titleResId);
				infoTextView.setText(item.infoResId);
				
				container.addView(viewContainer);
			}
			
			return viewContainer;
		}

		@Override
		public void MediaBrowserCompat$CustomActionResultReceiver(final ViewGroup container, final int position, final Object object) 
		{
			container.removeView((View) object);
		}
	}
	
    
    /**
     * Returns true when an ftu_container view was found under the content view and removed, false
     * when no overlay is present.
     */
    public static boolean removeFtu(final BaseActivity activity)
    {
    	final ViewGroup decorView = (ViewGroup) AppConnectInternal.findViewById(activity.getWindow().getDecorView(), android.R.id.content);
    	
    	final View ftuContainer = decorView.findViewById(R.id.ftu_container);
		if(ftuContainer != null) 
		{
			ftuContainer.getTag(R.id.ftu_tag_id);
			decorView.removeView(ftuContainer);
			if (listener != null) 
			{
				if(listener != null) 
				{
					listener = null;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
    }
    
    public static boolean showFtu(final BaseActivity activity)
    {
		// A null config keeps show true, but the later check still needs a non-null config, so
		// nothing is shown.
		boolean show = true;
		listener = null;
		
		final FtuConfig config = BaseActivity.getActiveQueueItemId();
		
		listener = null;
		
		if(config != null)
		{
			// A null checkContext.read falls back to the "com.solrotro.preferences" file.
			final String preferencesName = checkContext.read;
			show = !(preferencesName == null
					? activity.getSharedPreferences("com.solrotro.preferences", 0)
					: activity.getSharedPreferences(preferencesName, 0)).getBoolean(config.preferenceKey, false);
		}

		listener = null;
		
		if(show && config != null && config.items != null && config.items.length > 0)
		{	
			final WeakReference<Activity> reference = new WeakReference<Activity>(activity);
			
			final int itemCount = config.items.length;
			
			final View viewContainer;
			if(!config.dialog)
			{
				viewContainer = activity.getLayoutInflater().inflate(
						R.layout.ftu_container_layout, null, false);
			}
			else
			{
				viewContainer = activity.getLayoutInflater().inflate(
						R.layout.ftu_container_dialog_layout, null, false);
			}
			viewContainer.setTag(R.id.ftu_tag_id, config.tag);
			
			// Registering a listener makes the full-screen container clickable, so taps on it are
			// consumed here instead of reaching the activity views beneath; the handler only
			// records the click.
			viewContainer.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					AppConnectInternal.collectButtonClickEvent(v);
				}
			});

			final DotContainer dotContainer = (DotContainer) AppConnectInternal.findViewById(
					viewContainer, R.id.ftu_dot_container);
			dotContainer.setDotCount(itemCount);
			
			final GBButton okButton = (GBButton) AppConnectInternal.findViewById(viewContainer,
					R.id.ftu_ok_button);
			okButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(final View v)
				{
					AppConnectInternal.collectButtonClickEvent(v);
					
					try
					{
						// The activity is reached through a weak reference, so a destroyed
						// activity is skipped; any exception from removal is swallowed.
						final Activity activity = reference.get();
						if(activity != null) 
						{
							FTUUtils.removeFtu((BaseActivity) activity);
						}
					} 
					catch (final Exception e) {}
				}
			});
			
			final int adapterResId;
			if(!config.dialog)
			{
				adapterResId = (FtuType.TEXT_TOP.equals(config.type) 
						? R.layout.ftu_top_text_layout : R.layout.ftu_bottom_text_layout);
			}
			else
			{
				adapterResId = R.layout.ftu_bottom_text_dialog_layout;
			}
			
			// With one page the OK button is visible at once; with several it starts invisible and
			// only appears on the last page.
			if(config.items.length == 1)
			{
				okButton.setVisibility(View.VISIBLE);
			} 
			else 
			{
				okButton.setVisibility(View.INVISIBLE);
			}
			
			final ViewPager viewPager = (ViewPager) AppConnectInternal.findViewById(viewContainer, R.id.ftu_view_pager);
			final ViewPager.read pageListener = new ViewPager.read() 
			{
				@Override
				public void onPageScrollStateChanged(final int state)
				{
				}
				
				@Override
				public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) 
				{
				}
	
				@Override
				public void onPageSelected(final int position) 
				{
					dotContainer.setSelectedPosition(position);
					
					// The OK button is only shown on the last page
					if (position == (itemCount - 1)) 
					{
						final View okButtonView = AppConnectInternal.findViewById(viewContainer, R.id.ftu_ok_button);
						
						if (View.VISIBLE != okButtonView.getVisibility()) 
						{
							okButtonView.setAlpha(0f);
							okButtonView.setVisibility(View.VISIBLE);
							// Clearing the listener drops any end listener left by an earlier
							// fade-out, so it cannot hide the button after this fade-in.
							okButtonView.animate().alpha(1f).setDuration(100).setListener(null);
						}
					} 
					else
					{
						final View okButtonView = AppConnectInternal.findViewById(viewContainer, R.id.ftu_ok_button);
	
						if (View.INVISIBLE != okButtonView.getVisibility()) 
						{
							// The button is set INVISIBLE only after the 100 ms fade ends, so it
							// keeps its layout space and the fade-out stays visible.
							okButtonView.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() 
							{
								@Override
								public void onAnimationEnd(final Animator animation)
								{
									okButtonView.setVisibility(View.INVISIBLE);
								}
							});
						}
					}
					
					if (activity != null && activity instanceof FtuActivity) 
					{
						try 
						{
							final setNavigationIcon adapter = viewPager
									.getAdapter();
							
						} 
						catch (final Exception e)
						{
						}
					} 
					else
					{
						if (config.items == null || config.items.length <= 0
								|| config.items[position] == null) 
						{
						}
						else
						{
							final String description = config.items[position].description;
							if(description != null && !description.trim().equals(""))
							{
							}
						}
					}
				}
			};
			
			viewPager.addOnPageChangeListener(pageListener);
			// Image scaling is requested only for the non-dialog layouts.
			viewPager.setAdapter(new FtuPagerAdapter(activity,
					adapterResId, config.items, !config.dialog));
			// Runs the page listener by hand once the pager has been laid out, so the dots and OK
			// button match the starting page.
			viewPager.post(new Runnable() 
			{
				@Override
				public void run() 
				{
					pageListener.onPageSelected(viewPager.getCurrentItem());
				}
			});
			
			final View bottomView = AppConnectInternal.findViewById(viewContainer,
					R.id.ftu_bottom_view);
			if (config.backgroundResId != -1) 
			{
				bottomView.setBackgroundResource(config.backgroundResId);
			}
			else if(!config.dialog)
			{
				if(FtuType.TEXT_BOTTOM.equals(config.type))
				{
					bottomView.setBackgroundResource(R.color.gray20);
				}
			} 
			
			final ViewGroup decorView = (ViewGroup) AppConnectInternal.findViewById(activity.getWindow().getDecorView(), android.R.id.content);
			// Added at full size on top of the existing content; removeFtu later looks it up under
			// this same content view.
			decorView.addView(viewContainer, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			
			// Starts fully transparent at zero scale, then grows to full size and opacity over 300
			// ms.
			viewContainer.setAlpha(0F);
			viewContainer.setScaleX(0F);
			viewContainer.setScaleY(0F);
			
			viewContainer.animate().alpha(1F).scaleX(1F).scaleY(1F).setDuration(300).start();
			
			// Called with the same preferenceKey and true after the overlay is added.
			checkContext.read(activity, config.preferenceKey, true);
			
			return true;
		}
		
		return false;
    }
    
    
    public static String publicKey = "PUBLIC_FTU_KEY";
    
	/**
	 * Returns two drawable ids for publicKey and the same two for spendingsKey, or an empty list
	 * for any other key; a null key throws because equals is called on it. The comparisons use the
	 * current values of the mutable static keys.
	 */
	public static ArrayList<Integer> getImageResIds(final String titleKey)
	{		
		final ArrayList<Integer> imageResList = new ArrayList<Integer>();
		
		if(titleKey.equals(publicKey))
		{
			Integer[] resIds = new Integer[] 
			{
					Integer.valueOf(R.drawable.public_ftu_1),
					Integer.valueOf(R.drawable.public_ftu_2)
			};
			
			for(Integer resId : resIds)
			{
				imageResList.add(resId);
			}
		}
		else if(titleKey.equals(spendingsKey))
		{
			Integer[] resIds = new Integer[] 
			{
					Integer.valueOf(R.drawable.public_ftu_1),
					Integer.valueOf(R.drawable.public_ftu_2)
			};
			
			for(Integer resId : resIds)
			{
				imageResList.add(resId);
			}
		}
		
		return imageResList;
	}
	
	/**
	 * Resolves two title strings through the context's resources, in page order, for publicKey or
	 * spendingsKey; any other key gives an empty list.
	 */
	public static ArrayList<String> getTitles(final Context activity, final String titleKey)
	{		
		final ArrayList<String> stringResList = new ArrayList<String>();
		
		if(titleKey.equals(publicKey))
		{
			String[] resStrings = new String[]
			{
					activity.getResources().getString(R.string.ftu_public_header_text_1),
					activity.getResources().getString(R.string.ftu_public_header_text_2)
			};

			for(String resString : resStrings)
			{
				stringResList.add(resString);
			}
		}
		else if(titleKey.equals(spendingsKey))
		{
			String[] resStrings = new String[] 
			{
					activity.getResources().getString(R.string.ftu_spendings_1_title),
					activity.getResources().getString(R.string.ftu_spendings_2_title)
			};
			
			for(String resString : resStrings)
			{
				stringResList.add(resString);
			}
		}
		
		return stringResList;
	}
	
	/**
	 * Same key rules as getTitles, but returns the two description strings for each key in page
	 * order.
	 */
	public static ArrayList<String> getDescriptions(final Context activity, final String titleKey)
	{		
		final ArrayList<String> stringResList = new ArrayList<String>();
		
		if(titleKey.equals(publicKey))
		{
			String[] resStrings = new String[] 
			{
					activity.getResources().getString(R.string.ftu_public_desc_text_1),
					activity.getResources().getString(R.string.ftu_public_desc_text_2)
			};
			
			for(String resString : resStrings)
			{
				stringResList.add(resString);
			}
		}
		else if(titleKey.equals(spendingsKey))
		{
			String[] resStrings = new String[] 
			{
					activity.getResources().getString(R.string.ftu_spendings_1_explanation),
					activity.getResources().getString(R.string.ftu_spendings_2_explanation)
			};
			
			for(String resString : resStrings)
			{
				stringResList.add(resString);
			}
		}
		
		return stringResList;
	}
	
	public static String spendingsKey = "SPENDINGS_FTU_KEY";
	
}
