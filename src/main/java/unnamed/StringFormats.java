/*
 * Builds messages by filling each %s in a template with the next argument's string form, and turns
 * an argument whose toString throws into a placeholder instead of failing.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormats {
    public static String formatTemplate(String template, Object... args) {
        int templateStart = 0;
        // The capacity only assumes about 16 characters per argument; the builder grows if more
        // are needed.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int i = 0;
        while (i < args.length) {
            // Only the exact text %s is a placeholder, and other percent sequences are copied as
            // they are. formatTemplate("a %s b %s", 1) gives a 1 b %s, and formatTemplate("x %s",
            // 1, 2, 3) gives x 1 [2, 3].
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[i]));
            templateStart = placeholderStart + "%s".length();
            i++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets.
        if (i < args.length) {
            builder.append(" [");
            builder.append(safeToString(args[i]));
            for (int i2 = i + 1; i2 < args.length; i2++) {
                builder.append(", ");
                builder.append(safeToString(args[i2]));
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String objString = new StringBuilder().append(obj.getClass().getName()).append('@').append(Integer.toHexString(System.identityHashCode(obj))).toString();
            String valueOf = String.valueOf(objString);
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
            String strValueOf = String.valueOf(e.getClass().getName());
            StringBuilder sb = new StringBuilder(objString.length() + 8 + strValueOf.length());
            sb.append("<");
            sb.append(objString);
            sb.append(" threw ");
            sb.append(strValueOf);
            sb.append(">");
            return sb.toString();
        }
    }
}
