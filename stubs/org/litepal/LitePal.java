package org.litepal;

import android.content.Context;

/** Stand-in for LitePal, which no registry here serves: it only keeps the context it is given. */
public class LitePal {

    public static Context context;

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}
