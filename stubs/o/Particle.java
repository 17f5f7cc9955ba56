// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw, its only reader.
package o;

import android.graphics.Paint;
import android.graphics.RectF;

import com.solrotro.widget.konfetti.models.Shape;

/** One confetti piece as KonfettiView moves and draws it. */
public final class Particle {
    public Vector2 location = new Vector2(0f, 0f);
    public Vector2 velocity = new Vector2(0f, 0f);
    public Vector2 acceleration = new Vector2(0f, 0f);
    public float mass = 1f;
    public float speed;
    public long timeLeft;
    public boolean fadeOut;
    public int alpha = 255;
    public float flipSpeed;
    public float rotation;
    public float flipPhase;
    public int size;
    public Shape shape = Shape.RECT;
    public final Paint paint = new Paint();
    public final RectF bounds = new RectF();
}
