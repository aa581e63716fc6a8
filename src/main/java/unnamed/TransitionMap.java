package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scene root to the transitions running in it.
 */
public final class TransitionMap extends HashMap<ViewGroup, ArrayList<Transition>> {
}
