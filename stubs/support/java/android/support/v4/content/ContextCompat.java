// Stand-in for the old Android support library's ContextCompat: the served MaterialHeader (2.1.0) of
// SmartRefreshLayout was built against it and calls only getColor. It hands on to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
