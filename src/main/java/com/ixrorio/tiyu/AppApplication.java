/*
 * Sets up app-wide state when the process starts. The static block registers default
 * pull-to-refresh headers and footers. onCreate stores the context and instance, registers
 * activity lifecycle callbacks, reads the version, sets a StrictMode VM policy, starts push and
 * analytics SDKs once privacy consent is stored, and configures Toasty. The lifecycle callbacks
 * count started activities. When the count goes from zero to one and a user is logged in, a token
 * check runs, and a reply coded "00002" posts BaseEvent(0) on EventBus. initBluetoothSdk and
 * initCrashReport are public and are not called from onCreate, so they run only when a caller
 * invokes them.
 */
package com.ixrorio.tiyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.calrano.bluetoothsdk.StarmaxSend;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.vodcommon.R;
import com.umeng.commonsdk.UMConfigure;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.http.RetrofitClient;
import com.ixrorio.tiyu.push.AppInitializer;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.android.agoo.huawei.HuaWeiRegister;
import org.greenrobot.eventbus.EventBus;

public class AppApplication extends Application {
    /**
     * Assigned in onCreate after the lifecycle callbacks are registered, so it is null until then.
     */
    public static AppApplication instance;
    /**
     * The application context, set first thing in onCreate; null before that.
     */
    public static Context appContext;
    /**
     * If the package lookup fails, versionCode stays 0 and versionName stays null.
     */
    public int versionCode=0;
    public String versionName;
    static {//通过静态代码块对SmartRefreshLayout设置
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.white,R.color.holo_blue_light);
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            // With the Translate style, the footer moves together with the content as it is pulled
            // up.
            classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
            return classicsFooter;
        });
    }
    protected final String className = AppApplication.class.getSimpleName();
    /**
     * Counts activities that are started but not yet stopped, so zero means no activity is
     * visible; both callbacks run on the main thread.
     */
    private int activityCount = 0;
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // On launch the count is 0, so a check runs. Going from A to B, B starts (count 2)
            // before A stops (back to 1), so no check runs. Returning from the background takes
            // the count from 0 to 1 and triggers a check again.
            if (activityCount == 0) {
                // The login test and the network check run on a new thread, off the main thread.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logInfo("ActivityLifecycleCallbacks", "onActivityStarted / activityNumber = " + activityCount);
                                if (UserManager.isLoggedIn()) {
                                    //检测token
                                    checkToken();
                                }

                            }
                        }
                ).start();
            }
            // The increment comes after the zero test, so the check fires only on the 0 to 1
            // transition.
            activityCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            activityCount--;
            if (activityCount == 0) {
                LogUtils.logInfo("ActivityLifecycleCallbacks", "onActivityStopped / activityNumber = " + activityCount);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    /**
     * Reads this package's own PackageInfo; a NameNotFoundException is printed and leaves the
     * defaults in place.
     */
    private void loadVersionInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode =packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtils.logInfo(className, "【版本名】:" + versionName + "/【版本号】" + versionCode);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * From API 24 on, installs a VM policy built with no detections. This replaces the platform
     * default, so its file-URI-exposure check no longer applies.
     */
    private void initStrictMode() {
        if(Build.VERSION.SDK_INT >= 24){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * preInit always runs. The Huawei register and the full init run only when the stored privacy
     * flag is true. It defaults to false when the key is absent, as on first launch.
     */
    private void initThirdPartySdks() {
        //日志输出开关
        UMConfigure.setLogEnabled(true);
        AppInitializer.preInit(this);
        // Reads AppApplication.instance, so this must run after onCreate assigns instance. The
        // Boolean.FALSE default keeps the cast valid when nothing is stored.
        boolean isAgreePrivacy = (boolean) SpUtils.get(AppApplication.instance, "IS_AGREED_PRIVACY_POLICY", Boolean.FALSE);
        if (isAgreePrivacy) {
            HuaWeiRegister.register(this);
            //异步初始化UM
            new Thread(() -> {
                AppInitializer.init(getApplicationContext());
            }).start();
            LogUtils.logInfo(className, "HuaWeiRegister.register | UMPushManager.init");
        }
    }

    /**
     * Only onNext acts. Code "00002" posts the same BaseEvent(0) that BaseObserver posts for that
     * code. Errors and other codes are ignored apart from the log call.
     */
    private void checkToken() {
        RetrofitClient.getInstance().createApiService().checkToken()
                .subscribe(new Observer<BaseResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResultBean o) {
                        o.log();
                        if ("00002".equals(o.getCode())) {
                            EventBus.getDefault().post(new BaseEvent<>(0));
                            LogUtils.logInfo(className, "requestCheckToken // BaseEvent.Type.TOKEN_OVERDUE");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Configures BLE with no reconnect attempts and 5000 ms connect and operation timeouts. It
     * then initializes the DFU and core SDKs with instance, so it must be called after onCreate.
     */
    public void initBluetoothSdk(){
        /* 蓝牙SDK相关配置*/
        com.clj.fastble.BleManager sdkConfig = com.clj.fastble.BleManager.getInstance();
        sdkConfig.enableLog(true);
        sdkConfig.setReConnectCount(0,0L);
        sdkConfig.setConnectOverTime(5000L);
        sdkConfig.setOperateTimeout(5000);
        sdkConfig.init(getInstance());

        /* 负责固件升级SDK的配置*/
        com.realsil.sdk.dfu.RtkDfu.initialize(instance,true);

        /* 负责瑞昱SDK的配置*/
        com.realsil.sdk.core.RtkConfigure.Builder builder=new com.realsil.sdk.core.RtkConfigure.Builder();
        builder.debugEnabled(true);
        builder.printLog(true);
        builder.logTag("RtkCore");
        com.realsil.sdk.core.RtkCore.initialize(instance, builder.build());

        LogUtils.logInfo(className,"蓝牙SDK当前版本号：" + new StarmaxSend().version()+ " / NetSDK当前版本号：1.0.2");
    }

    public void initCrashReport(){
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set first so later steps can use it.
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Must precede initThirdPartySdks, which reads instance.
        instance = AppApplication.this;
        loadVersionInfo();
        initStrictMode();
        initThirdPartySdks();

        // 各种 toast 控制
        Toasty.Config instence = Toasty.Config.getInstance();
        instence.tintIcon(false);
        instence.setGravity(Gravity.CENTER, 0, 0); // 显示位置居中
        instence.apply();
    }
}
