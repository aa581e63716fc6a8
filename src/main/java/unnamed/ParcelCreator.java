package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creators chosen by kind.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            // Kind 3, the only one used: a saved fragment back-stack entry.
            default:
                return new BackStackState(source);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            default:
                return new BackStackState[size];
        }
    }
}
