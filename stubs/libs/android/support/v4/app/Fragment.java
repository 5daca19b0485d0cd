// Stand-in for the old Android support library (not served here), which SmartRefreshLayout 2.0.6 is compiled against: bridges to androidx.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
    public Fragment() {
        super();
    }
}
