package unnamed;

import android.os.Parcel;

/**
 * Writes the id-tagged parcel layout: each field has a header (size << 16) | id, or
 * 0xFFFF0000 | id followed by an int size when the size is large or not known yet.
 */
public final class ParcelWriter {

    // Writes the object header with a length to fill in later; returns where the body starts.
    public static int beginObject(Parcel parcel, int id) {
        return beginVariable(parcel, id);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    // A null string is left out; the reader then keeps its default.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginVariable(parcel, id);
        parcel.writeString(value);
        finishVariable(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    private static int beginVariable(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back to the size placeholder just before start and writes the body's length.
    private static void finishVariable(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
