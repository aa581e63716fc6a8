/*
 * Rebuilds a ParcelableConfig from the id-tagged layout: an object header, then fields that each
 * carry an id and a size, read until the object's end. readSize gives each header's size, either
 * from its high 16 bits or from the int that follows the header.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what ParcelWriter wrote. Kind 27 (the only one used) builds a ParcelableConfig.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The size is read before the check because a long-form header is followed by its size
        // int; the low 16 bits must then equal the object id 20293.
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = parcel.dataPosition() + size;
        // Any field absent from the parcel keeps this zero, false or null default.
        int priority = 0;
        int interval = 0;
        int fastestInterval = 0;
        int maxWaitTime = 0;
        int numUpdates = 0;
        int smallestDisplacement = 0;
        boolean waitForAccurateLocation = false;
        String tag = null;
        while (parcel.dataPosition() < end) {
            // Example: header 0x00040002 is id 2 with 4 bytes, so interval is read and the
            // position then moves to fieldStart + 4.
            int field = parcel.readInt();
            int fieldSize = readSize(parcel, field);
            int fieldStart = parcel.dataPosition();
            switch (field & 0xFFFF) {
                case 1:
                    priority = parcel.readInt();
                    break;
                case 2:
                    interval = parcel.readInt();
                    break;
                case 3:
                    fastestInterval = parcel.readInt();
                    break;
                case 4:
                    maxWaitTime = parcel.readInt();
                    break;
                case 5:
                    numUpdates = parcel.readInt();
                    break;
                case 6:
                    smallestDisplacement = parcel.readInt();
                    break;
                case 7:
                    // Any nonzero int reads as true.
                    waitForAccurateLocation = parcel.readInt() != 0;
                    break;
                case 8:
                    tag = parcel.readString();
                    break;
                default:
                    break;
            }
            // The size says where the next field starts; unknown ids are skipped this way.
            parcel.setDataPosition(fieldStart + fieldSize);
        }
        return new ParcelableConfig(priority, interval, fastestInterval, maxWaitTime, numUpdates,
                smallestDisplacement, waitForAccurateLocation, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableConfig[size];
    }

    private static int readSize(Parcel parcel, int header) {
        // A high half of 0xFFFF marks the long form, so 0xFFFF0008 takes its size from the next
        // int, while 0x00040001 gives a size of 4.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }
}
