// Stand-in for a class of the old Android support library, which SmartRefreshLayout 2.0.6 is compiled against: a bridge to its androidx successor (the support library itself would clash with androidx; its annotations come from the served support-annotations jar).
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
