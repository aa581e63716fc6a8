package unnamed;

import android.view.ViewGroup;

/**
 * A scene: the group its transitions run in.
 */
public final class SceneHolder {
    public final ViewGroup sceneRoot;

    public SceneHolder(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }
}
