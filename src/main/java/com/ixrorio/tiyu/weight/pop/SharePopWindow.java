/*
 * Share sheet popup built on BasePopWindow. It inflates pop_share_view, and ButterKnife binds four
 * clickable views to onViewClicked. That method forwards the chosen option to a ShareListener and
 * then dismisses the popup.
 */
package com.ixrorio.tiyu.weight.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorio.tiyu.R;

import butterknife.BindView;
import butterknife.OnClick;

public class SharePopWindow extends BasePopWindow {

    private ShareListener listener;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout ll_share_wechat_friend;
    @BindView(R.id.ll_share_friend_circle)
    LinearLayout ll_share_friend_circle;
    @BindView(R.id.ll_share_copy_url)
    LinearLayout ll_share_copy_url;


    /**
     * The listener may be null, and every click branch checks it. It is stored before initView
     * runs.
     */
    public SharePopWindow(Activity activity, ShareListener listener) {
        super(activity);
        this.listener = listener;
        initView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Supplies the content view for the base class, inflated from pop_share_view with a null root.
     */
    @Override
    protected View createContentView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.pop_share_view, null);
    }

    public interface ShareListener {
        void onCancel();

        void onFriendCircle();

        void onWechatFriend();

        void onCopyUrl();
    }

    /**
     * Each branch first notifies the matching listener method and then dismisses, so the listener
     * runs while the popup is still showing. The switch tells the four bound views apart by id;
     * any other id falls through and does nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_share_wechat_friend, R.id.ll_share_friend_circle,R.id.ll_share_copy_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.ll_share_wechat_friend:
                if (listener != null) {
                    listener.onWechatFriend();
                }
                dismiss();
                break;
            case R.id.ll_share_friend_circle:
                if (listener != null) {
                    listener.onFriendCircle();
                }
                dismiss();
                break;
            case R.id.ll_share_copy_url:
                if (listener != null) {
                    listener.onCopyUrl();
                }
                dismiss();
                break;
        }
    }
}
