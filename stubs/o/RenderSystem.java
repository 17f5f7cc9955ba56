// Stand-in for a piece of the confetti library's particle engine that KonfettiView (com.solrotro.widget.konfetti)
// names in package o (the library is not in this project and no registry here serves it), written from
// KonfettiView.onDraw and FTUDialogFragment's confetti burst, its readers.
package o;

import java.util.ArrayList;
import java.util.List;

/** A burst of confetti: its emitter, the particles in flight and the gravity on them. */
public final class RenderSystem {
    public final ParticleEmitter emitter;
    public final List<Particle> particles = new ArrayList<>();
    public final Vector2 gravity = new Vector2(0f, 0.01f);

    public RenderSystem() {
        this(new ParticleEmitter());
    }

    public RenderSystem(ParticleEmitter emitter) {
        this.emitter = emitter;
    }
}
