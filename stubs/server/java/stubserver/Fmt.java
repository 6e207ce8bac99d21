// Stand-in for the app's backend: number and date helpers shared by the operations.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class Fmt {
    private Fmt() {
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static int integer(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    static String two(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String whole(double d) {
        return String.valueOf(Math.round(d));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** A yyyy-MM-dd date. */
    static LocalDate date(String s) {
        return LocalDate.parse(s.substring(0, 10));
    }

    static String date(LocalDate d, String pattern) {
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }
}
