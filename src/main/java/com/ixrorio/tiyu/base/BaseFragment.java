/*
 * Base fragment built around a presenter. onCreate creates and attaches the presenter and restores
 * shown or hidden state. onCreateView inflates, binds, registers with EventBus and runs initView
 * then initData. The presenter is detached in onDestroy, and EventBus is unregistered in
 * onDestroyView. It also reuses a loading dialog and turns visibility hints into onVisible and
 * onInvisible hooks.
 */
package com.ixrorio.tiyu.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    private ProgressBar progressBar;
    protected LoadingDialog loadingDialog;
    public T presenter;

    /**
     * getActivity() is dereferenced, so call this only while the fragment is attached.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            int width = ResUtils.dp2px(AppApplication.getInstance(), 200.0F);
            int Height = ResUtils.dp2px(AppApplication.getInstance(), 200.0F);
            loadingDialog = new LoadingDialog(getActivity(), width, Height, R.layout.view_tips_loading, R.style.Custom_Progress,
                    Gravity.CENTER, R.style.pop_anim_style);
            loadingDialog.setCanceledOnTouchOutside(false);
            progressBar = loadingDialog.findViewById(R.id.loading);
        }
        if (!getActivity().isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Unchecked cast: the subclass must implement V.
        presenter.attachView((V) this);
        //解决fragment重影
        if (null != savedInstanceState) {
            // Reads the visibility that onSaveInstanceState stored. A fragment hidden before
            // recreation is hidden again, and a visible one is shown, so recreated fragments keep
            // their earlier state.
            boolean isSupportHidden = savedInstanceState.getBoolean("outState");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                //显示之前隐藏的Fragment
                mFragTransaction.show(this);
            } else {
                //隐藏当前的Fragment
                mFragTransaction.hide(this);
            }
            mFragTransaction.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Registers on each view creation, paired with unregister in onDestroyView. EventBus
        // throws unless the subclass declares a @Subscribe method, since none is declared here.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    public final void init() {
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Nulling presenter stops later calls from reaching a detached presenter.
            presenter = null;
        }
        ImmersionBar.destroy(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //将当前Fragment的状态保存
        outState.putBoolean("outState", this.isVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract int getLayoutId();

    public abstract T createPresenter();
}
