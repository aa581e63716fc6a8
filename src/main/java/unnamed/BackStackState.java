/*
 * Turns one back-stack entry into a Parcelable snapshot so that it can be saved and rebuilt later.
 * Each operation is flattened into primitive arrays: six ints per op in ops, plus one slot per op
 * in fragmentNames, oldStates and newStates, all sharing the op index. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Any change to one of the two must be
 * mirrored in the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreator(3);
    /**
     * Op i occupies ops[6i] to ops[6i+5], holding cmd, the expanded-op flag, enterAnim, exitAnim,
     * popEnterAnim and popExitAnim.
     */
    public final int[] ops;
    public final ArrayList<String> fragmentNames;
    public final int[] oldStates;
    public final int[] newStates;
    public final int transition;
    public final String name;
    public final int breadCrumbTitleRes;
    public final int transitionStyle;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final ArrayList<String> sharedElementSourceNames;
    public final ArrayList<String> sharedElementTargetNames;
    public final boolean reorderingAllowed;

    public BackStackState(BackStackEntry backStackEntry) {
        int numFrags = backStackEntry.ops.size();
        // For example, two ops give an array of length 12, and the second op starts at index 6.
        this.ops = new int[numFrags * 6];
        // Only entries added to the back stack can be saved; any other entry throws
        // IllegalStateException.
        if (!backStackEntry.addToBackStack) {
            throw new IllegalStateException("Not on back stack");
        }
        this.fragmentNames = new ArrayList<>(numFrags);
        this.oldStates = new int[numFrags];
        this.newStates = new int[numFrags];
        int outPos = 0;
        // Each op is flattened into six consecutive ints.
        for (int i = 0; i < numFrags; i++) {
            BackStackOp op = (BackStackOp) backStackEntry.ops.get(i);
            int outPos2 = outPos + 1;
            this.ops[outPos] = op.cmd;
            FragmentInfo f = op.fragment;
            // A null is stored when the op has no fragment, which keeps the list aligned with the
            // op index.
            this.fragmentNames.add(f != null ? f.name : null);
            int outPos3 = outPos2 + 1;
            this.ops[outPos2] = op.fromExpandedOp ? 1 : 0;
            this.ops[outPos3] = op.enterAnim;
            this.ops[outPos3 + 1] = op.exitAnim;
            this.ops[outPos3 + 2] = op.popEnterAnim;
            this.ops[outPos3 + 3] = op.popExitAnim;
            // Lifecycle states are stored as enum ordinals, so restoring them depends on the
            // enum's constant order staying the same.
            this.oldStates[i] = op.oldState.ordinal();
            this.newStates[i] = op.newState.ordinal();
            // The position moves six ints past the start of this op, ready for the next one.
            outPos = outPos3 + 4;
        }
        this.transition = backStackEntry.transition;
        this.name = backStackEntry.name;
        this.breadCrumbTitleRes = backStackEntry.breadCrumbTitleRes;
        this.transitionStyle = backStackEntry.transitionStyle;
        this.breadCrumbTitle = backStackEntry.breadCrumbTitle;
        this.breadCrumbShortTitleRes = backStackEntry.breadCrumbShortTitleRes;
        this.breadCrumbShortTitle = backStackEntry.breadCrumbShortTitle;
        this.sharedElementSourceNames = backStackEntry.sharedElementSourceNames;
        this.sharedElementTargetNames = backStackEntry.sharedElementTargetNames;
        this.reorderingAllowed = backStackEntry.reorderingAllowed;
    }

    public BackStackState(Parcel in) {
        this.ops = in.createIntArray();
        this.fragmentNames = in.createStringArrayList();
        this.oldStates = in.createIntArray();
        this.newStates = in.createIntArray();
        this.transition = in.readInt();
        this.name = in.readString();
        this.breadCrumbTitleRes = in.readInt();
        this.transitionStyle = in.readInt();
        // The shared CharSequence creator is used so that text written with
        // TextUtils.writeToParcel is read back the same way, including its styling.
        this.breadCrumbTitle = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.breadCrumbShortTitleRes = in.readInt();
        this.breadCrumbShortTitle = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.sharedElementSourceNames = in.createStringArrayList();
        this.sharedElementTargetNames = in.createStringArrayList();
        // The boolean travels as an int, and any nonzero value reads as true.
        this.reorderingAllowed = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the snapshot carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(this.ops);
        dest.writeStringList(this.fragmentNames);
        dest.writeIntArray(this.oldStates);
        dest.writeIntArray(this.newStates);
        dest.writeInt(this.transition);
        dest.writeString(this.name);
        dest.writeInt(this.breadCrumbTitleRes);
        dest.writeInt(this.transitionStyle);
        TextUtils.writeToParcel(this.breadCrumbTitle, dest, 0);
        dest.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, dest, 0);
        dest.writeStringList(this.sharedElementSourceNames);
        dest.writeStringList(this.sharedElementTargetNames);
        dest.writeInt(this.reorderingAllowed ? 1 : 0);
    }
}
