package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

/** Shared helpers for applying font families to view hierarchies */
public abstract class FontHelper {

    /**
     * Typefaces keyed by asset file name, so a font file is read from assets only when it is not
     * already cached. The map is created on first store.
     */
    private static HashMap<String, Typeface> typefaceCache;

    /** Walks down the view hierarchy starting with the given view and applies the font to all
     * {@link TextView} instances found.
     *
     * @param view        The view to start walking. Can be root view or any inner view.
     * @param fontName    Name of the font to use, such as <code>Roboto-Regular.ttf</code>
     * @param optimize    If {@code true}, the font is applied as given and the view is tagged with
     *                    {@link Integer#MIN_VALUE}. If {@code false}, views already tagged are skipped
     *                    and the font is swapped for its bold or regular variant to match each TextView's style.
     * @param flattenButtonFont If {@code true}, {@link Button} fonts will be set to be default device font (sans serif).
     */
    public static void applyFont(View view, String fontName, boolean optimize, boolean flattenButtonFont) {

        if (fontName == null || view == null) {
            return;
        }

        Object optimized = view.getTag(Integer.MIN_VALUE);
        // Only TextViews ever carry the tag, so a ViewGroup is never skipped here and its children
        // check their own tags. Optimized passes always reapply.
        if (optimized != null && (Boolean) optimized && !optimize) {
            return;
        }

        // Button extends TextView, so a flattened Button returns here and skips the TextView
        // branch below.
        if (view instanceof Button && flattenButtonFont) {
            applySansSerif((TextView) view);
            return;
        }

        if (view instanceof TextView) {
            // determine if bold / regular
            Typeface oldTypeface = ((TextView) view).getTypeface();
            int style = Typeface.NORMAL;
            // Bold is read from the current typeface before it is replaced; a null typeface counts
            // as normal.
            if (   oldTypeface != null
                && (oldTypeface.isBold() || oldTypeface.getStyle() == Typeface.BOLD)) {
                style = Typeface.BOLD;
            }
            // now change typeface
            if (optimize) {
                Context context = view.getContext();
                Typeface tf = null;
                if (typefaceCache != null) {
                    tf = typefaceCache.get(fontName);
                }
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.getAssets(), fontName);
                    cacheTypeface(fontName, tf);
                }
                // In optimized mode the view's own style is ignored: the text is bold only when
                // the file is one of the two bold Roboto files.
                boolean bold = "Roboto-Bold.ttf".equals(fontName)
                                || "Roboto-BoldCondensed.ttf".equals(fontName);
                ((TextView) view).setTypeface(tf, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
            else {
                // Non-optimized mode keeps each view's weight, e.g. "Roboto-Bold.ttf" on a
                // normal-style view becomes "Roboto-Regular.ttf".
                Typeface tf = resolveTypeface(view.getContext(), fontName, style);
                ((TextView) view).setTypeface(tf, style);
            }


            // Marks the view so later non-optimized passes leave it as it is.
            if (optimize) {
                view.setTag(Integer.MIN_VALUE, true);
            }

        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            if (vg.getChildCount() > 0) {
                for (int i = 0; i < vg.getChildCount(); i++) {
                    // Recursion reaches every descendant; a view that is neither TextView nor
                    // ViewGroup is left alone.
                    applyFont(vg.getChildAt(i), fontName, optimize, flattenButtonFont);
                }
            }
        }
    } // ..applyFont(..)

    /** Internal cache */
    private static synchronized void cacheTypeface(final String fontName, final Typeface tf) {
        if (typefaceCache == null) {
            typefaceCache = new HashMap<>();
        }
        typefaceCache.put(fontName, tf);
    }

    /** Resolve font names into correct typeface type names.
     * They can have different names depending on their bold/non-bold status */
    private static Typeface resolveTypeface(final Context context,
                                            final String fontName,
                                            final int style)
    {
        // Names other than the Roboto regular, bold, condensed and bold condensed files pass
        // through unchanged, as does "Roboto-Medium.ttf" for any style.
        String resolved = fontName;
        if ("Roboto-Medium.ttf".equals(fontName)) {
            // no need for resolving
        }
        else if (Typeface.NORMAL == style) {
            if (fontName.equals("Roboto-Bold.ttf")) {
                resolved = "Roboto-Regular.ttf";
            }
            else if (fontName.equals("Roboto-BoldCondensed.ttf")) {
                resolved = "Roboto-Condensed.ttf";
            }
        }
        else if (Typeface.BOLD == style) {
            if (fontName.equals("Roboto-Regular.ttf")) {
                resolved = "Roboto-Bold.ttf";
            }
            else if (fontName.equals("Roboto-Condensed.ttf")) {
                resolved = "Roboto-BoldCondensed.ttf";
            }
        }

        Typeface tf = null;
        if (typefaceCache != null) {
            tf = typefaceCache.get(resolved);
        }
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), resolved);
            // Cached under the resolved name, so the bold and regular variants of a family are
            // cached separately.
            cacheTypeface(resolved, tf);
        }

        return tf;
    }

    /** Applies the sans-serif, bold, medium font */
    public static void applySansSerif(TextView tv) {
        // The medium family is used only from API 21; older devices get sans-serif in bold
        // instead.
        final boolean android5Up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (android5Up) {
            tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            tv.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
    }

    /** Applies the sans-serif, bold, medium font to {@link Paint} instances */
    public static void applySansSerif(Paint paint) {
        final boolean android5Up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (android5Up) {
            paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        }
    }
}
