// Stand-in for obfuscated Kotlin array helpers (written in Java: Kotlin sources may not declare
// this package): q0 gives the elements of an array as a list.
package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class c_2 {
    private c_2() {}

    public static <T> List<T> q0(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
