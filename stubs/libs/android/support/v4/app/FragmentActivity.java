// Stand-in for the old Android support library (not served here), which SmartRefreshLayout 2.0.6 is compiled against: bridges to androidx.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
    private FragmentManager mSupportManager;

    public FragmentActivity() {
        super();
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        androidx.fragment.app.FragmentManager manager = super.getSupportFragmentManager();
        if (mSupportManager == null) {
            mSupportManager = new FragmentManager(manager);
        }
        return mSupportManager;
    }
}
