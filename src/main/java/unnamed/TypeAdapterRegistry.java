/*
 * Keeps two maps from class to encoder: one for built-in encoders for String, Boolean and Date,
 * and one for registered ones. Registering a type puts it in the registered map and removes it
 * from the built-ins, so after any of these calls a type sits in at most one map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements AdapterRegistry {

    public static final DateEncoder dateAdapter;

    static {
        dateAdapter = new DateEncoder();
    }

    public final HashMap serializers;
    public final HashMap builtinSerializers;
    public final FallbackEncoder fallback;
    public boolean serializeNulls;

    public TypeAdapterRegistry() {
        this.serializers = new HashMap();
        this.builtinSerializers = new HashMap();
        this.fallback = FallbackEncoder.INSTANCE;
        this.serializeNulls = false;

        builtinSerializers.put(String.class, PrimitiveEncoders.STRING);
        // Each built-in put is paired with a removal from the other map, the same rule register
        // applies in reverse.
        serializers.remove(String.class);

        builtinSerializers.put(Boolean.class, PrimitiveEncoders.BOOLEAN);
        serializers.remove(Boolean.class);

        builtinSerializers.put(Date.class, dateAdapter);
        serializers.remove(Date.class);
    }

    @Override
    public final AdapterRegistry register(Class type, ValueEncoder serializer) {
        HashMap map = this.serializers;
        map.put(type, serializer);
        HashMap map2 = this.builtinSerializers;
        map2.remove(type);
        // Returns itself so registrations can be chained.
        return this;
    }
}
