/*
 * Base activity for every screen. It registers with EventBus for its lifetime, lazily builds and
 * reuses one loading dialog, and pins the font scale to the default. It also wires an optional
 * back button and title, and hides the keyboard on touches that no view consumed.
 */
package com.ixrorio.tiyu.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.KeyboardUtils;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    /**
     * Looked up once, when the dialog is first built.
     */
    private ProgressBar progressBar;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //事件注册
        EventBus.getDefault().register(this);
        LogUtils.logInfo("BaseActivity--", getClass().getName());
    }

    /**
     * Layouts without an R.id.back view are skipped; otherwise a click finishes the activity.
     */
    public void initBackButton() {
        ImageView imageView = findViewById(R.id.back);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public boolean isDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Call only after showLoading has built the dialog, since loadingDialog is null until then.
     * Cancelling dismisses the dialog and finishes the given activity.
     */
    public void setDialogCancelListener(Activity activity) {
        loadingDialog.setOnCancelListener(
                dialog -> {
                    loadingDialog.dismiss();
                    activity.finish();
                }
        );
    }

    public void setTitle(String value){
        TextView textView=findViewById(R.id.title);
        if(textView!=null) {
            textView.setText(value);
        }
    }

    /**
     * loading相关
     */
    public void showLoading() {
        if (loadingDialog == null) {
            int width = ResUtils.dp2px(AppApplication.getInstance(), 200.0F);
            int Height = ResUtils.dp2px(AppApplication.getInstance(), 200.0F);
            loadingDialog = new LoadingDialog(getSelf(), width, Height, R.layout.view_tips_loading, R.style.Custom_Progress,
                    Gravity.CENTER, R.style.pop_anim_style);
            loadingDialog.setCanceledOnTouchOutside(false);
            progressBar = loadingDialog.findViewById(R.id.loading);
        }
        if (!getSelf().isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Example: the user picks a system scale of 1.15, so the configuration is reset to 1 and
        // the resources are updated. Sp-sized text then renders at the default size.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;//1为默认大小，0.85小，1.15大，
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Called for its side effect of resetting the font scale before the superclass handles
            // the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        event.getCode();
    }

    @Override
    protected void onDestroy() {
        //事件注册解除
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ImmersionBar.with(this).init();
        super.onDestroy();

    }

    /**
     * Activity.onTouchEvent gets only touches that no view consumed, so tapping empty space on
     * press-down hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            //收起键盘
            KeyboardUtils.hideKeyboard(this);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Used by showLoading as the dialog's owner and the finishing check; subclasses may override
     * it.
     */
    protected BaseActivity getSelf() {
        return this;
    }
}
