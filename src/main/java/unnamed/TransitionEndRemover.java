/*
 * When a transition ends, removes it from the list kept for the host's scene root and detaches
 * this listener. The list must exist for that root, or the remove call throws.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndRemover extends TransitionListener {
    public final SceneHolder host;
    public final TransitionMap transitionMap;

    public TransitionEndRemover(SceneHolder host, TransitionMap transitionMap) {
        this.host = host;
        this.transitionMap = transitionMap;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        ViewGroup root = this.host.sceneRoot;
        ArrayList<Transition> currentTransitions = (ArrayList<Transition>) this.transitionMap.get(root);
        currentTransitions.remove(transition);
        transition.removeListener(this);
    }
}
