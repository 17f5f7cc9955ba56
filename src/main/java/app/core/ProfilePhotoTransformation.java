package app.core;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Cuts the largest centred square out of a profile photo (the close-up the photo preview shows).
 */
public final class ProfilePhotoTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public String key() {
        return "profilePhotoSquare";
    }
}
