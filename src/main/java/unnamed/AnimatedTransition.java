package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * A transition; currentAnimators holds its animators from start to end.
 */
public final class AnimatedTransition {
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
