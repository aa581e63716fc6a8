/*
 * String joining helpers; a null argument is joined as the text "null".
 */
package unnamed;

public final class StringConcat {
    public static String concat(String a, String b) {
        return a + b;
    }

    // e.g. withNumber(8443, ":") is ":8443".
    public static String withNumber(int n, String prefix) {
        return prefix + n;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
