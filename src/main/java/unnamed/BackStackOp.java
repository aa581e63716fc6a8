package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * One op of a fragment transaction. The states are saved by ordinal.
 */
public final class BackStackOp {
    public int cmd;
    public FragmentInfo fragment;
    public boolean fromExpandedOp;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    // A new op lets its fragment reach RESUMED until told otherwise.
    public Lifecycle.State oldState = Lifecycle.State.RESUMED;
    public Lifecycle.State newState = Lifecycle.State.RESUMED;
}
