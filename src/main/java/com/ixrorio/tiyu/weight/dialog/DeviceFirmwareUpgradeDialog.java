/*
 * A firmware-upgrade prompt that switches between an idle view (title, remark, update and cancel
 * buttons) and a progress view. Every public setter except setVersionText only posts a message to
 * handler, and handleMessage makes the view changes on that handler's thread. Cancel dismisses and
 * reports cancel. Update only reports confirm, leaving it to the caller to drive progress through
 * updateProgress and to return to idle through showIdleState. The message codes are 1 progress, 2
 * title, 3 button text, 4 remark and 5 idle.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.LogUtils;

public class DeviceFirmwareUpgradeDialog extends BaseDialog {

    @BindView(R.id.tv_update_title)
    TextView tvUpdateTitle;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.tv_update_remark)
    TextView tvUpdateRemark;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.ll_progress_view)
    LinearLayout llProgressView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_update_cancel)
    TextView tvUpdateCancel;

    public DeviceFirmwareUpgradeDialog(Activity context, OnUpgradeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_device_upgrade_tips;
    }

    @Override
    public void initView(View view) {
        setAnimated(false);
        disableBackKey();
        // Cancel stays hidden while progress is showing, so it can be used only in the idle state.
        tvUpdateCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        // The dialog stays open after confirm, so the progress updates that follow have a view to
        // draw into.
        btnUpdate.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
        });
    }

    /**
     * 恢复空闲状态
     */
    public void showIdleState() {
        handler.obtainMessage(5).sendToTarget();
    }

    public void updateProgress(int downloadProgress) {
        // The int is boxed into msg.obj and unboxed in case 1.
        handler.obtainMessage(1, downloadProgress).sendToTarget();
    }

    public void setTitle(String title) {
        handler.obtainMessage(2, title).sendToTarget();
    }

    public void setConfirmText(String text) {
        handler.obtainMessage(3, text).sendToTarget();
    }

    public void setRemark(String remark) {
        handler.obtainMessage(4, remark).sendToTarget();
    }

    public void setVersionText(String versionText) {
        // Unlike the other setters, this writes to the view directly, so call it on the UI thread
        // after binding.
        tvUpdateVersion.setText(versionText);
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the dialog, which must have a
     * Looper; the handler's messages are processed on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With a progress of 42, the button and cancel are hidden, the progress bar is set to
            // 42 and the label reads 42%.
            if (msg.what == 1) {
                //更新进度
                LogUtils.logInfo("DeviceFirmwareUpgradeDialog", "更新进度：" + (int) msg.obj + "%");
                btnUpdate.setVisibility(View.GONE);
                // The title is overwritten on every progress message, replacing any text set with
                // setTitle.
                tvUpdateTitle.setText("设备升级");
                tvUpdateCancel.setVisibility(View.GONE);
                llProgressView.setVisibility(View.VISIBLE);
                progressBar.setProgress((Integer) msg.obj);
                tvProgress.setText((int) msg.obj + "%");
            } else if (msg.what == 2) {
                //标题
                if (TextUtils.isEmpty((String) msg.obj)) {
                    // Both a null and an empty title hide the view rather than showing blank text.
                    tvUpdateTitle.setVisibility(View.GONE);
                } else {
                    tvUpdateTitle.setVisibility(View.VISIBLE);
                    tvUpdateTitle.setText((String) msg.obj);
                }
            } else if (msg.what == 3) {
                //按钮文字
                if (TextUtils.isEmpty((String) msg.obj)) {
                    // An empty button text hides the update button, but a later idle message (code
                    // 5) shows it again.
                    btnUpdate.setVisibility(View.GONE);
                } else {
                    btnUpdate.setVisibility(View.VISIBLE);
                    btnUpdate.setText((String) msg.obj);
                }
            } else if (msg.what == 4) {
                //备注
                if (TextUtils.isEmpty((String) msg.obj)) {
                    tvUpdateRemark.setVisibility(View.GONE);
                } else {
                    tvUpdateRemark.setVisibility(View.VISIBLE);
                    tvUpdateRemark.setText((String) msg.obj);
                }
            } else if (msg.what == 5) {
                //恢复空闲状态
                llProgressView.setVisibility(View.GONE);
                // Idle restores only the button, cancel and progress visibility. The title keeps
                // 设备升级 until setTitle runs again.
                btnUpdate.setVisibility(View.VISIBLE);
                tvUpdateCancel.setVisibility(View.VISIBLE);
            }
        }
    };

    private OnUpgradeListener listener;


    public interface OnUpgradeListener {
        void cancel();

        void confirm();
    }

}
