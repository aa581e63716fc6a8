package unnamed;

import android.os.Parcel;

/**
 * Writes the id-tagged parcel layout: each field has a header (size << 16) | id, or
 * 0xFFFF0000 | id followed by an int size when the size is not known yet.
 */
public final class ParcelWriter {

    // Writes a header with a length to fill in later (an object's or a string's); returns where
    // the body starts.
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // The callers give only the size of an int, which fits in the header.
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    // A null string is left out; the reader then keeps its default.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }

    // Goes back to the size placeholder just before start and writes the body's length.
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
