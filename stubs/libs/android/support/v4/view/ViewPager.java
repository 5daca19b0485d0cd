// Stand-in for a class of the old Android support library, which SmartRefreshLayout 2.0.6 is compiled against: a bridge to its androidx successor (the support library itself would clash with androidx; its annotations come from the served support-annotations jar).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
