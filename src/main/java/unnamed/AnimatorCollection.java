package unnamed;

import android.animation.Animator;

import java.util.HashMap;

/**
 * A transition's running animators, each with the info it was started with.
 */
public final class AnimatorCollection extends HashMap<Animator, Object> {
}
