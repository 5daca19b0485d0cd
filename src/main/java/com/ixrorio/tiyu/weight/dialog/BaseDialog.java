/*
 * Base for full-screen dialogs tied to an Activity. The constructor inflates the subclass layout,
 * wraps it in an AlertDialog, loads enter and exit animations, and then passes the inflated view
 * to initView for subclass wiring. show() displays the dialog and plays the enter animation; on
 * its first successful call it also sets the window's content, padding, background and full-screen
 * size. dismiss() plays the exit animation when enabled and cancels the dialog from that
 * animation's end callback. The animating flag blocks further dismiss calls until then.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.ixrorio.tiyu.R;

public abstract class BaseDialog {
    public Activity activity;

    protected AlertDialog dialog;
    private View contentView;

    private int enterAnimationRes, exitAnimationRes;
    private boolean animated = true;
    private Animation enterAnimation, exitAnimation;
    private Drawable background;

    private boolean firstShow = true;
    private boolean animating = false;

    /**
     * Order matters. Animations load before initView, so a subclass calling setAnimated there only
     * decides whether they play, not whether they load. Binding runs before initView, so any bound
     * views are ready inside it. Subclass fields assigned after super() are still unset while
     * initView runs.
     */
    public BaseDialog(Activity activity) {
        this.activity = activity;

        contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        dialog = new AlertDialog.Builder(this.activity).create();

        initAnimations();
        ButterKnife.bind(this, contentView);
        initView(contentView);
    }

    /**
     * 设置布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局View
     *
     * @param contentView 初始化布局
     */
    public abstract void initView(View contentView);

    /**
     * 设置窗口动画效果
     */
    private void initAnimations() {
        // The constructor calls this before any setter can run, so animated still holds its
        // initializer value true and the animations always load.
        if (!animated) return;
        // Both resource fields are private and never assigned, so they stay 0 and the default
        // dialog_enter and dialog_exit animations are chosen.
        int enterRes = enterAnimationRes == 0 ? R.anim.dialog_enter : enterAnimationRes;
        int exitRes = exitAnimationRes == 0 ? R.anim.dialog_exit : exitAnimationRes;
        loadAnimations(enterRes, exitRes);
    }

    /**
     * 加载窗口动画效果
     *
     * @param enterAnimationRes 进入动画ID
     * @param exitAnimationRes  退出动画ID
     */
    private void loadAnimations(int enterAnimationRes, int exitAnimationRes) {
        enterAnimation = AnimationUtils.loadAnimation(activity, enterAnimationRes);
        exitAnimation = AnimationUtils.loadAnimation(activity, exitAnimationRes);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Only the exit animation sets this flag. dismiss and dismissImmediately return
                // early while it is true.
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                if (contentView != null && dialog != null) {
                    // The cancel is posted to the view's queue instead of running inside the
                    // animation callback. Clearing the animation afterwards removes the finished
                    // exit animation from the view before the dialog is shown again.
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.cancel();
                            contentView.clearAnimation();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 设置窗口
     */
    private void configureWindow() {
        // Runs once, after the first dialog.show() (see show()), so these window settings carry
        // over to every later showing.
        dialog.setContentView(contentView);

        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // background is private and never assigned, so the translucent black color is always used.
        // It tints the area that the dim flag cleared below would otherwise darken.
        dialog.getWindow().setBackgroundDrawable(background == null
                ? new ColorDrawable(Color.parseColor("#8C000000")) : background);
        // MATCH_PARENT in both directions makes the window cover the screen, so the inflated
        // layout decides where its content sits.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft keyboard, which the
        // input dialogs' edit fields need.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 配置初始化窗口
     */
    private void setupWindowOnce() {
        configureWindow();
    }

    /**
     * 关闭（隐藏）Dialog，如果有渐出动画则展示后再隐藏Dialog
     */
    public void dismiss() {
        // Returns while the exit animation is running, so repeated taps start it only once. With
        // animation off, cancel happens at once.
        if (animating) return;
        if (dialog != null && contentView != null) {
            if (animated && exitAnimation != null) {
                contentView.startAnimation(exitAnimation);
            } else {
                dialog.cancel();
            }
        }
    }

    /**
     * 立即隐藏Dialog任何动画效果
     */
    public void dismissImmediately() {
        // Still does nothing while an exit animation runs. Otherwise it cancels without playing
        // the animation, even when animated is true.
        if (animating) return;
        if (dialog != null && contentView != null) {
            dialog.cancel();
        }
    }

    /**
     * 是否显示中
     *
     * @return true 显示中或未初始化   false  未显示
     */
    public boolean isDialogShowing() {
        return dialog == null || contentView == null || dialog.isShowing();
    }

    /**
     * 设置窗口动画效果
     *
     * @param animate true 有  false 无
     */
    public void setAnimated(boolean animate) {
        animated = animate;
    }

    public void setCancelable(boolean value) {

    }

    /**
     * false 时返回键不能关闭 Dialog，只能通过按钮关闭
     */
    public void setDismissible(boolean dismissible) {
        if (dialog != null) {
            // With false, the back key no longer cancels the dialog, so only code paths that call
            // dismiss or cancel can close it.
            dialog.setCancelable(dismissible);
        }
    }

    /**
     * 禁用返回键
     */
    public void disableBackKey() {

        // A dialog keeps a single key listener, so this replaces the one set by
        // enableBackKeyDismiss and the other way round. Returning true consumes the back key. Back
        // events with a repeat count above 0, and all other keys, are left to default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK && arg2.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 启用返回键消失，并关闭所在Activity
     */
    public void enableBackKeyDismiss() {
        // Consumes the back key, starts dismiss (which may still be animating) and finishes the
        // host Activity in the same step.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK && arg2.getRepeatCount() == 0) {
                    dismiss();
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示Dialog
     */
    public void show() {
        // Skipped while the host Activity is null or finishing, since a window cannot be shown for
        // an Activity that is going away.
        if (activity == null || activity.isFinishing()) return;
        // Already showing means nothing happens, so the enter animation does not replay.
        if (dialog != null && contentView != null && !dialog.isShowing()) {
            dialog.show();
            if (animated && enterAnimation != null) {
                contentView.startAnimation(enterAnimation);
            }
            // firstShow flips to false here, so window setup runs only on the first successful
            // show, right after dialog.show().
            if (firstShow) {
                firstShow = !firstShow;
                setupWindowOnce();
            }
        }
    }

    public void showDialog() {
        show();
    }

}
