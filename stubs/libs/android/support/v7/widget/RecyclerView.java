// Stand-in for a class of the old Android support library, which SmartRefreshLayout 2.0.6 is compiled against: a bridge to its androidx successor (the support library itself would clash with androidx; its annotations come from the served support-annotations jar).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
