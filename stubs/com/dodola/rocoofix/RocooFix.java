// Stand-in for com.dodola.rocoofix.RocooFix, the hot-fix patch loader, which no registry serves.
// It cannot patch classes here: both calls do nothing and a downloaded patch is never loaded.
package com.dodola.rocoofix;

import android.content.Context;

public class RocooFix {

    public static void init(Context context) {
    }

    public static void applyPatch(Context context, String dexPath) {
    }
}
