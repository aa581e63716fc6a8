package unnamed;

public final class SupportFunctions {
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    // The static blocks build a type binding chain and drop it; nothing reads it back, so each
    // step passes its value through.
    public static Object bindClass(Class type, Object value) {
        return value;
    }

    public static Object bindCount(Object value, int count) {
        return value;
    }

    public static void register(Object binding) {
    }

    public static RuntimeException toRuntimeException(Object value) {
        if (value instanceof RuntimeException) {
            return (RuntimeException) value;
        }
        if (value instanceof Throwable) {
            return new RuntimeException((Throwable) value);
        }
        return new RuntimeException(String.valueOf(value));
    }
}
