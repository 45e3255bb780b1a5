package com.live.vipabc.utils.logger;

import java.util.List;

/**
 * Copies a list of Integers into an int array in the same order; a null element throws a
 * NullPointerException on unboxing.
 */
public class ConvertUtils {

    public static int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i);
        }
        return ret;
    }
}
