// Stand-in for a class of the old Android support library, which SmartRefreshLayout 2.0.6 is compiled against: a bridge to its androidx successor (the support library itself would clash with androidx; its annotations come from the served support-annotations jar).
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
