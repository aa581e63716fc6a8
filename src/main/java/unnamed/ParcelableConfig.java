/*
 * An immutable set of eight request settings that writeToParcel stores as tagged fields through
 * ParcelWriter. Field ids 1 to 8 follow declaration order. Reading back goes through the shared
 * IndexedCreator, whose field order and ids have to match the ones written here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends ParcelableBase {

    public final int priority;
    public final int interval;
    public final int fastestInterval;
    public final int maxWaitTime;
    public final int numUpdates;
    public final int smallestDisplacement;
    public final boolean waitForAccurateLocation;
    public final String tag;

    /**
     * Creator selected by index from the shared IndexedCreator.
     */
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new IndexedCreator(27);

    public ParcelableConfig(int priority, int interval, int fastestInterval, int maxWaitTime, int numUpdates, int smallestDisplacement, boolean waitForAccurateLocation, String tag) {
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.maxWaitTime = maxWaitTime;
        this.numUpdates = numUpdates;
        this.smallestDisplacement = smallestDisplacement;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position beginObject returns is what finishObject needs to close the object; all
        // eight fields are written between the two calls.
        int p = ParcelWriter.beginObject(parcel, 20293);
        // Each int field gets a header with its id and size 4 before its value; the boolean is
        // stored as an int, 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.interval);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.fastestInterval);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.maxWaitTime);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.numUpdates);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.smallestDisplacement);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.waitForAccurateLocation ? 1 : 0);
        // The string field writes its own header.
        ParcelWriter.writeString(parcel, 8, this.tag);
        ParcelWriter.finishObject(parcel, p);

    }
}
