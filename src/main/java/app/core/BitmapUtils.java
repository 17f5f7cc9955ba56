package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Scales photos and crops them to a circle (manager and profile photos).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap scaled to size x size pixels. Null stays null.
     */
    public static Bitmap decodeScaledBitmap(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * The largest centred circle of the bitmap, on a transparent square. Null stays null.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - diameter) / 2f, -(bitmap.getHeight() - diameter) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = diameter / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    /**
     * The bitmap scaled to size x size pixels and cropped to a circle of that diameter.
     */
    public static Bitmap cropToCircle(Bitmap bitmap, int size) {
        return toCircle(decodeScaledBitmap(bitmap, size));
    }
}
