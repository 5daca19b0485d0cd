// Stand-in for the old Android support library (not served here), which SmartRefreshLayout 2.0.6 is compiled against: bridges to androidx.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the listener with the material AppBarLayout; each offset change reaches it with this layout. */
    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        if (listener == null) {
            return;
        }
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (appBarLayout, verticalOffset) -> listener.onOffsetChanged(AppBarLayout.this, verticalOffset));
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
