/*
 * Builds empty-state panels: a LinearLayout that fills its parent with weight 1, inflated from a
 * layout resource, showing an image and a message, and in one variant a clickable settings row.
 * The overloads resolve a string resource or pick a random image from a list, then call one of the
 * two methods that inflate and fill the views. Random image lists are checked against
 * RANDOM_IMAGES, which the static initializer fills.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.pfm.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class NoDataViews {
   /**
    * Every image in a list passed for random selection has to be in here, and that list can be no
    * longer than this one.
    */
   public static final List<Integer> RANDOM_IMAGES = new ArrayList<>();
   private static boolean useRandomImages = false;

   public static LinearLayout createNoData(Context context, int imageRes, int textRes, boolean useRandomImage) {
      String text = context.getResources().getString(textRes);
      // A random image is used only when both the class flag and the caller's flag are true;
      // otherwise imageRes is used.
      return useRandomImages && useRandomImage ? createNoData(context, RANDOM_IMAGES, text) : createNoData(context, imageRes, text);
   }

   public static LinearLayout createNoData(Context context, int imageRes, String text, boolean useRandomImage) {
      return useRandomImages && useRandomImage ? createNoData(context, RANDOM_IMAGES, text) : createNoData(context, imageRes, text);
   }

   public static LinearLayout createNoData(BaseActivity context, List imageResList, int textRes) {
      String text = context.getResources().getString(textRes);
      return createNoData(context, imageResList, text);
   }

   public static LinearLayout createNoData(FragmentActivity context, int imageRes, int textRes) {
      String text = context.getResources().getString(textRes);
      return createNoData(context, imageRes, text);
   }

   public static LinearLayout createNoData(Context context, List imageResList, String text) {
      checkImageList(imageResList);
      // The check runs first, so a null or empty list throws IllegalArgumentException before
      // nextInt is reached; a list of three gives an index from 0 to 2.
      int randomIndex = (new Random()).nextInt(imageResList.size());
      return createNoData(context, (Integer)imageResList.get(randomIndex), text);
   }

   public static LinearLayout createNoData(Context context, int imageRes, String text) {
      // -1 is LayoutParams.MATCH_PARENT for both sides, with weight 1.
      LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, -1, 1.0F);
      LinearLayout rootLayout = new LinearLayout(context);
      // Inflating with rootLayout as the parent attaches the layout's content to it.
      View.inflate(context, R.layout.no_data_content, rootLayout);
      rootLayout.setLayoutParams(layoutParam);
      ImageView imageView = (ImageView)rootLayout.findViewById(R.id.noDataImageView);
      TextView textView = (TextView)rootLayout.findViewById(R.id.noDataTextView);
      // 0 keeps the image the layout defines.
      if (imageRes != 0) {
         imageView.setImageResource(imageRes);
      }

      // Null or empty text leaves the message blank.
      if (text != null && !"".equals(text)) {
         textView.setText(text);
      } else {
         textView.setText("");
      }

      return rootLayout;
   }

   public static LinearLayout createNoDataWithButton(BaseActivity context, List imageResList, String text, boolean useButton, int settingImageData, String clickableText, View.OnClickListener listener) {
      checkImageList(imageResList);
      int randomIndex = (new Random()).nextInt(imageResList.size());
      return createNoDataWithButton(context, (Integer)imageResList.get(randomIndex), text, useButton, settingImageData, clickableText, listener);
   }

   public static LinearLayout createNoDataWithButton(BaseActivity context, int imageRes, String text, boolean useButton, int settingImageData, String clickableText, View.OnClickListener listener) {
      LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, -1, 1.0F);
      LinearLayout rootLayout = new LinearLayout(context);
      View.inflate(context, R.layout.no_data_content_with_button, rootLayout);
      rootLayout.setLayoutParams(layoutParam);
      ImageView imageView = (ImageView)rootLayout.findViewById(R.id.noDataImageView);
      TextView textView = (TextView)rootLayout.findViewById(R.id.noDataTextView);
      LinearLayout buttonLayout = (LinearLayout)rootLayout.findViewById(R.id.button_settings);
      ImageView settingImage = (ImageView)rootLayout.findViewById(R.id.settingimage);
      TextView bottomText = (TextView)rootLayout.findViewById(R.id.clickableIconText);
      if (imageRes != 0) {
         imageView.setImageResource(imageRes);
      }

      if (text != null && !"".equals(text)) {
         textView.setText(text);
      } else {
         textView.setText("");
      }

      // 0 keeps the settings image the layout defines.
      if (settingImageData != 0) {
         settingImage.setImageResource(settingImageData);
      }

      if (clickableText != null && !"".equals(clickableText)) {
         bottomText.setText(clickableText);
      } else {
         bottomText.setText("");
      }

      // The listener below is attached even when the row is hidden.
      if (useButton) {
         buttonLayout.setVisibility(View.VISIBLE);
      } else {
         buttonLayout.setVisibility(View.GONE);
      }

      buttonLayout.setOnClickListener(listener);
      return rootLayout;
   }

   /**
    * Throws IllegalArgumentException for a null or empty list, a list longer than RANDOM_IMAGES,
    * or any entry not in RANDOM_IMAGES; otherwise returns true. Duplicates pass, e.g. two copies
    * of no_data_0.
    */
   private static boolean checkImageList(List<Integer> imageResArray) {
      if (imageResArray != null && !imageResArray.isEmpty() && imageResArray.size() <= RANDOM_IMAGES.size()) {
         Iterator<Integer> iterator = imageResArray.iterator();

         Integer imgRes;
         // Walks the list until an entry is missing from RANDOM_IMAGES, which ends the loop and
         // throws, or until the list runs out, which returns true.
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            imgRes = iterator.next();
         } while(RANDOM_IMAGES.contains(imgRes));

         throw new IllegalArgumentException("Random image list is invalid!");
      } else {
         throw new IllegalArgumentException("Random image list is invalid!");
      }
   }

   static {
      RANDOM_IMAGES.add(R.drawable.no_data_0);
      RANDOM_IMAGES.add(R.drawable.no_data_1);
      RANDOM_IMAGES.add(R.drawable.no_data_2);
   }
}
