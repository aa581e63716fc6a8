/*
 * Acts on a watched view's attach and detach according to kind. Kind 0, built from a
 * FragmentInflaterFactory and a FragmentStateManager, moves the fragment to its expected state
 * when the view attaches. It then force-completes every effect of the controller for the fragment
 * view's parent, got or created with the fragment manager's controller factory, and it ignores
 * detach. Kind 1 adds the backdrop view at index 0 of the container on the first attach or detach
 * event and then unregisters itself, so the view is added once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public AttachStateListener(FragmentInflaterFactory factory, androidx.fragment.app.FragmentStateManager stateManager) {
        this.kind = 0;
        this.target = factory;
        this.holder = stateManager;
    }

    /**
     * Here holder is the container and target is the view to add, the reverse of the kind 0 field
     * layout.
     */
    public AttachStateListener(ViewGroup viewGroup, BackdropView backdropView) {
        this.kind = 1;
        this.holder = viewGroup;
        this.target = backdropView;
    }

    private final void onViewAttached(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.FragmentStateManager stateManager = (androidx.fragment.app.FragmentStateManager) this.holder;
                HostFragment fragment = stateManager.fragment;
                // moveToExpectedState() runs before the controller lookup. The cast assumes the fragment's view has
                // a ViewGroup parent.
                stateManager.moveToExpectedState();
                EffectsController.getOrCreate((ViewGroup) fragment.view.getParent(),
                        ((FragmentInflaterFactory) this.target).fragmentManager.getControllerFactory()).forceCompleteAll();
                return;
            default:
                ((ViewGroup) this.holder).addView((BackdropView) this.target, 0);
                v.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((ViewGroup) this.holder).addView((BackdropView) this.target, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
