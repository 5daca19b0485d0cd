// Stand-in for a class of the old Android support library, which SmartRefreshLayout 2.0.6 is compiled against: a bridge to its androidx successor (the support library itself would clash with androidx; its annotations come from the served support-annotations jar).
package android.support.v4.app;

import java.util.List;

/** The support-typed face of an androidx FragmentManager: the fragment list is the wrapped manager's own. */
public class FragmentManager extends androidx.fragment.app.FragmentManager {
    private final androidx.fragment.app.FragmentManager mManager;

    public FragmentManager(androidx.fragment.app.FragmentManager manager) {
        mManager = manager;
    }

    @Override
    public List<androidx.fragment.app.Fragment> getFragments() {
        return mManager.getFragments();
    }
}
