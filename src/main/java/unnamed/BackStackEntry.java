package unnamed;

import java.util.ArrayList;

/**
 * A recorded fragment transaction: its ops and the details kept with it on the back stack.
 */
public final class BackStackEntry {
    public final ArrayList<BackStackOp> ops = new ArrayList<>();
    public boolean addToBackStack;
    public int transition;
    public String name;
    public int breadCrumbTitleRes;
    public int transitionStyle;
    public CharSequence breadCrumbTitle;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitle;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;
}
