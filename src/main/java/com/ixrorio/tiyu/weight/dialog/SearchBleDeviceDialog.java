/*
 * Bluetooth device picker that moves through stages by toggling view visibility: a spinning radar
 * while searching, a list of found devices, a paired view, then a wear reminder. The caller drives
 * it by calling startSpin, then setDevices when results arrive, then showConnected after a
 * pairing. The action button's label decides what its next tap does. User choices go out through
 * SearchBleDeviceListener, and spinAnimation is shared by the search stage, the cancel paths and
 * stopSpin.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.mvp.deviceManage.adapter.SearchBleDeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchBleDeviceDialog extends BaseDialog {

    private SearchBleDeviceListener listener;
    private TextView titleText;
    private TextView subtitleText;
    private TextView tipText;
    private TextView cancelText;
    private RecyclerView deviceList;
    private ImageView backIcon;
    private ImageView cancelIcon;
    private RelativeLayout deviceLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout pairedLayout;
    private ImageView pairIcon;
    private ImageView doneIcon;
    private RelativeLayout actionArea;
    private TextView actionText;

    private ImageView radarIcon;
    private ImageView successIcon;

    private int selectedIndex = 0;

    private SearchBleDeviceListAdapter deviceAdapter;
    /**
     * Holds whatever list setDevices last passed in, so row clicks index into the same list the
     * adapter shows.
     */
    private List<BleDevice> devices;

    private RotateAnimation spinAnimation;

    /**
     * The activity given to the constructor. It is used for the layout manager and for loading the
     * stage-change animations.
     */
    private Activity activity2;

    public interface SearchBleDeviceListener {
        void cancel();

        void onNoDevice();

        void onBluetoothCall();

        void onRescan();

        void onDeviceClick(BleDevice bleDevice, View view);
    }

    public SearchBleDeviceDialog(Activity activity, SearchBleDeviceListener searchBleDeviceListener) {
        super(activity);
        this.activity2 = activity;
        this.listener = searchBleDeviceListener;
    }

    public void initView(View view) {
        // This dialog is animated, unlike the other dialogs in this package, which all pass false.
        setAnimated(true);
        titleText = view.findViewById(R.id.title_view);
        subtitleText = view.findViewById(R.id.tv_subtitle);
        tipText = view.findViewById(R.id.tv_tip);
        cancelText = view.findViewById(R.id.cancel_text);
        deviceList = view.findViewById(R.id.rv_device_list);
        backIcon = view.findViewById(R.id.iv_back);
        deviceLayout = view.findViewById(R.id.rl_device_layout);
        radarIcon = view.findViewById(R.id.iv_radar);
        searchLayout = view.findViewById(R.id.rl_search_layout);
        pairedLayout = view.findViewById(R.id.rl_paired);
        pairIcon = view.findViewById(R.id.iv_pair);
        doneIcon = view.findViewById(R.id.iv_done);
        actionArea = view.findViewById(R.id.action_view);
        actionText = view.findViewById(R.id.tv_action_text);
        cancelIcon = view.findViewById(R.id.iv_cancel);
        successIcon = view.findViewById(R.id.iv_success);

        devices = new ArrayList<>();
        // The adapter starts with an empty list; setDevices later swaps in the real data.
        deviceAdapter = new SearchBleDeviceListAdapter(R.layout.layout_ch210_item, devices);
        // Only clicks on child views inside a row reach this handler. The device at the clicked
        // position is passed on together with deviceLayout, so position 2 sends devices.get(2).
        deviceAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            selectedIndex = position;
            if (listener != null) {
                listener.onDeviceClick(devices.get(position), deviceLayout);
            }
        });
        // Vertical and not reversed, so devices appear top to bottom in list order.
        deviceList.setLayoutManager(new LinearLayoutManager(activity2, LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(deviceAdapter);

        // The close icon reports cancel and the skip text reports onNoDevice. Both dismiss before
        // notifying.
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
                if (spinAnimation != null) {
                    spinAnimation.cancel();
                }
            }
        });


        cancelText.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNoDevice();
                if (spinAnimation != null) {
                    spinAnimation.cancel();
                }
            }
        });

        actionArea.setOnClickListener(v -> {
            // The action tap keys on the visible label. "完成" shows the wear reminder and relabels
            // the button "我知道了". "我知道了" dismisses and calls onBluetoothCall. "重新配对" returns to the search
            // stage. Renaming any of these strings, here or in showConnected, breaks the flow.
            if ("完成".equals(actionText.getText().toString())) {
                pairIcon.setVisibility(View.GONE);
                successIcon.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.dialog_animation));
                successIcon.setVisibility(View.VISIBLE);
                actionText.setText("我知道了");
                titleText.setText("佩戴提醒");
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("为了准确的测量数据，和不影响APP正常使用，请您尽量常佩戴手机至离腕骨一指距离位置。");
                tipText.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.dialog_animation));
            } else if ("我知道了".equals(actionText.getText().toString())) {
                // Dismiss is requested before onBluetoothCall runs.
                this.dismiss();
                if (this.listener != null) {
                    listener.onBluetoothCall();
                }
            } else if ("重新配对".equals(actionText.getText().toString())) {
                // Without a listener, this tap does nothing and the paired view stays on screen.
                if (listener != null) {
                    listener.onRescan();

                    pairedLayout.setVisibility(View.GONE);
                    actionArea.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    // The texts are reset to the search-stage wording because the wear-reminder
                    // step overwrote the title and tip.
                    titleText.setText("选择一个设备");
                    subtitleText.setText("正在搜寻设备…");
                    tipText.setText("取出设备，充电激活，并且靠近手机");
                    subtitleText.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.VISIBLE);
                    radarIcon.setVisibility(View.VISIBLE);
                    searchLayout.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.dialog_animation));
                    // A fresh animation replaces the shared one, so later stopSpin and cancel
                    // calls act on this instance.
                    spinAnimation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    spinAnimation.setDuration(1500); // 设置动画持续时间
                    spinAnimation.setRepeatCount(Animation.INFINITE); // 设置动画重复次数
                    spinAnimation.setRepeatMode(Animation.INFINITE);
                    spinAnimation.setInterpolator(new LinearInterpolator());
                    // 开始动画
                    radarIcon.startAnimation(spinAnimation);
                }
            }
        });

        // Built here but not started; startSpin runs it. It turns the view a full 360 degrees
        // around its centre every 1500 ms and repeats until cancelled.
        spinAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1500);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.INFINITE);
        spinAnimation.setInterpolator(new LinearInterpolator());
    }

    public void setTitleText(String str) {
        // Like the other setters, this needs initView to have run first. A null str is passed
        // straight to setText.
        titleText.setText(str);
    }

    public void setTip(String str) {
        tipText.setText(str);
    }

    public void setSubtitle(String str) {
        subtitleText.setText(str);
    }

    public void setDevices(List<BleDevice> list) {
        this.devices = list;
        // The spin is stopped before the new data is handed over, so the list is already populated
        // when showDeviceList reveals it.
        stopSpin();
        deviceAdapter.setNewData(list);
    }

    public void startSpin() {
        if (spinAnimation != null) {
            radarIcon.startAnimation(spinAnimation);
        }
    }

    public void stopSpin() {
        // Because of the hasStarted check, the list is revealed only if the radar was animating.
        // Otherwise the search stage stays visible while the adapter is filled.
        if (spinAnimation != null && spinAnimation.hasStarted()) {
            spinAnimation.cancel();
            showDeviceList();
        }
    }

    public void showConnected() {
        // Hiding the close icon removes the cancel path once a device is paired.
        cancelIcon.setVisibility(View.GONE);
        deviceLayout.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);
        pairedLayout.setVisibility(View.VISIBLE);
        pairIcon.setVisibility(View.VISIBLE);
        actionArea.setVisibility(View.VISIBLE);
        // This sets the label that the action handler's first branch matches, which starts the
        // done-then-wear-reminder sequence.
        actionText.setText("完成");
        doneIcon.setVisibility(View.GONE);
        actionText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        pairedLayout.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.dialog_animation));
    }

    private void showDeviceList() {
        actionArea.setVisibility(View.GONE);
        // The skip text is hidden here, so once results are shown, onNoDevice can no longer be
        // triggered.
        cancelText.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        deviceList.setVisibility(View.VISIBLE);
        deviceList.startAnimation(AnimationUtils.loadAnimation(activity2, R.anim.dialog_animation));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_search_ble_device;
    }
}
