// Stand-in for the old Android support library (not served here), which SmartRefreshLayout 2.0.6 is compiled against: bridges to androidx.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
