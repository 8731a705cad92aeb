/*
 * Orders version names by splitting both on dots and comparing the parts from left to right as
 * integers; the first part that differs decides.
 */
package com.cynonex.hompathbase.hompath;

/**
 * A dotted version name such as "6.0.0", compared part by part as numbers; a missing part counts
 * as 0.
 */
public class Version implements Comparable<Version> {
    private final String version;

    public Version(String version) {
        // A null name becomes "0", so it is equal to "0.0" and to any name whose parts all read as
        // 0.
        this.version = version == null ? "0" : version.trim();
    }

    @Override
    public int compareTo(Version that) {
        String[] these = this.version.split("\\.");
        String[] those = that.version.split("\\.");
        // Runs to the longer name's length, so "6.0" against "6.0.0" ends equal, and "6.10" beats
        // "6.9" because 10 > 9.
        for (int i = 0; i < Math.max(these.length, those.length); i++) {
            int a = i < these.length ? parse(these[i]) : 0;
            int b = i < those.length ? parse(those[i]) : 0;
            if (a != b) return a < b ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // A part that isn't a plain integer, such as "2b", counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
