// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw, its only reader.
package o;

/** A point or a step in the view's plane. */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void add(Vector2 other) {
        x += other.x;
        y += other.y;
    }
}
