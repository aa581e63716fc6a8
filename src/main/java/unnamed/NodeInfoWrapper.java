/*
 * Wraps an AccessibilityNodeInfo and forwards its calls to it: adding actions, either as bit flags
 * or as AccessibilityAction objects, and setting the class name.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    /**
     * Takes the older bit-flag constants such as ACTION_CLICK.
     */
    public final void addAction(int action) {
        nodeInfo.addAction(action);
    }

    // Id-based actions (scroll up/down) need this form; addAction(int) rejects them.
    public final void addAction(AccessibilityNodeInfo.AccessibilityAction action) {
        nodeInfo.addAction(action);
    }

    public final void setClassName(CharSequence className) {
        nodeInfo.setClassName(className);
    }
}
