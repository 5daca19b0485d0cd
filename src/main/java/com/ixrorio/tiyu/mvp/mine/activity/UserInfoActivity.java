/*
 * Shows and edits the signed-in user's profile: name, sex, birthday, avatar and emergency contact
 * phone. initData loads the profile by the userID stored in SpUtils and builds the birthday
 * picker. onUserInfo fills the views, saves the profile through UserManager and posts event 17.
 * Each edit dialog updates the screen and sends only the changed field, plus the id, through
 * updateUserInfo. When the presenter reports the update result the profile is loaded again, so the
 * server's reply replaces the local edits; an event with code 98 also triggers a reload.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseDataActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.base.BaseResultBean;
import com.ixrorio.tiyu.bean.UserInfoBean;
import com.ixrorio.tiyu.mvp.mine.presenter.UserInfoPresenter2;
import com.ixrorio.tiyu.mvp.mine.view.UserInfoView;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.DateUtil;
import com.ixrorio.tiyu.util.ImageLoader;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.weight.CustomRoundImageView;
import com.ixrorio.tiyu.weight.dialog.InputDialog;
import com.ixrorio.tiyu.weight.dialog.InputDialog2;
import com.ixrorio.tiyu.weight.dialog.RadioChoiceDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseDataActivity<UserInfoView, UserInfoPresenter2> implements UserInfoView {
    @BindView(R.id.ivHeadPhoto)
    CustomRoundImageView ivHeadPhoto;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvEmergencyContactPhone)
    TextView tvEmergencyContactPhone;
    @BindView(R.id.tvToSettings)
    TextView tvToSettings;

    /**
     * Set in createPresenter; loadUserInfo and updateUserInfo use it directly.
     */
    private UserInfoPresenter2 userInfoPresenter;
    /**
     * Sex code as sent to the server; it stays "1" until a profile with a non-empty sex arrives,
     * and it is preselected in the sex dialog.
     */
    private String sex = "1";
    /**
     * Built in initData and null until then, so a tap on the birthday row does nothing before
     * initData has run.
     */
    private TimePickerView birthdayPicker = null;
    /**
     * Avatar url from the last loaded profile; null or empty when the user has none.
     */
    private String headImg = null;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter2 createPresenter() {
        userInfoPresenter = new UserInfoPresenter2(this);
        return userInfoPresenter;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void initData() {
        setTitle("个人信息");
        initBackButton();
        loadUserInfo();
        // The picker is built up front so a tap on the birthday row can show it at once.
        showBirthdayPicker();
    }

    private void loadUserInfo() {
        // The loading indicator is stopped in onUserInfo.
        showLoading();

        // userID falls back to 0 when nothing is stored; the cast requires the stored value to be
        // an Integer.
        int userID = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("id", userID);
        userInfoPresenter.loadUserInfo(maps);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white).init();
    }

    @OnClick({R.id.rlUsername, R.id.rlSex, R.id.ivHeadPhoto, R.id.rlBirthday, R.id.tvEmergencyContactPhone,
            R.id.tvToSettings})
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        // A tap is ignored when AppTools.isIntervalElapsed(800) returns false, on top of the
        // binding's per-view debouncing.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlSex:
                showSexDialog();
                break;
            case R.id.rlUsername:
                showUsernameDialog();
                break;
            case R.id.ivHeadPhoto:
                AvatarPreviewActivity.start(getSelf());
                break;
            case R.id.rlBirthday:
                if (birthdayPicker != null) {
                    birthdayPicker.show();
                }
                break;
            // The number text and the tvToSettings prompt open the same dialog; only one of the
            // two is visible at a time.
            case R.id.tvEmergencyContactPhone:
            case R.id.tvToSettings:
                showEmergencyPhoneDialog();
                break;
            default:
                break;
        }
    }

    private void showEmergencyPhoneDialog() {
        InputDialog.InputListener listener = new InputDialog.InputListener() {
            @Override
            public void confirm(String value) {
                // Only the emergency number is passed. An empty value is dropped by
                // updateUserInfo, so clearing the field sends just the id while the screen shows
                // the prompt again.
                updateUserInfo(null, null, null, null, null, value);

                tvEmergencyContactPhone.setText(value);
                // Exactly one of the two views is visible: an empty value shows the prompt, any
                // other value shows the number.
                tvToSettings.setVisibility(TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
                tvEmergencyContactPhone.setVisibility(!TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void cancel() {

            }
        };
        InputDialog inputDialog = new InputDialog(getSelf(), listener);
        inputDialog.setConfirmText("保存");
        inputDialog.setTitleText("设置紧急联系人电话");
        inputDialog.setCancelText("取消");
        // The dialog opens with the current number, trimmed.
        String inputPhone = tvEmergencyContactPhone.getText().toString().trim();
        inputDialog.setInputText(inputPhone);
        inputDialog.show();
    }

    private void showBirthdayPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // The earliest date that can be picked is 1 January 1900 (month 0 is January in Calendar).
        // The latest is the moment the picker is built, and the initial selection is that same
        // day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        TimePickerView timePickerView = new TimePickerBuilder(getSelf(), (date, v) -> {
            // The label uses slashDateFormat while the server gets chineseDateFormat; after the
            // update result, the reload replaces the label with the server's birthday string.
            tvBirthday.setText(DateUtil.formatDate(date, DateUtil.slashDateFormat));
            String birthday = DateUtil.formatDate(date, DateUtil.chineseDateFormat);
            updateUserInfo(null, birthday, null, null, null, null);
        })
                .setTitleText("生日")
                .setBgColor(0xFFFFFFFF)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleColor(0xFF333333)
                .setLabel("年", "月", "日", "", "", "")
                .setBackgroundId(0)
                .setSubmitColor(0xFF4C64FF)
                .setCancelColor(0xFF999999)
                .setDate(selectedDate)
                .setRangDate(startDate, Calendar.getInstance())
                .build();
        birthdayPicker = timePickerView;
    }

    private void showSexDialog() {
        RadioChoiceDialog.RadioChoiceListener listener = new RadioChoiceDialog.RadioChoiceListener() {
            @Override
            public void confirm(String value) {

                // sex is set before the request so the dialog preselects the new choice next time
                // it opens.
                sex = value;
                // "1" shows 男 and the man avatar; any other value shows 女 and the woman avatar.
                // The default avatar is only shown when the user has no photo of their own.
                if ("1".equals(value)) {
                    if (TextUtils.isEmpty(headImg)) {
                        ImageLoader.loadResource(AppApplication.instance, ivHeadPhoto, R.mipmap.ic_default_man);
                    }
                    tvSex.setText("男");
                    updateUserInfo(value, null, null, null, null, null);
                } else {
                    if (TextUtils.isEmpty(headImg)) {
                        ImageLoader.loadResource(AppApplication.instance, ivHeadPhoto, R.mipmap.ic_default_woman);
                    }
                    tvSex.setText("女");
                    updateUserInfo(value, null, null, null, null, null);
                }
            }

            @Override
            public void cancel() {

            }
        };
        RadioChoiceDialog radioChoiceDialog = new RadioChoiceDialog(getSelf(), listener);
        radioChoiceDialog.setConfirmText("确定");
        radioChoiceDialog.setTitle("性别");
        radioChoiceDialog.setCancelText("取消");
        radioChoiceDialog.setSelectedValue(sex);
        radioChoiceDialog.show();
    }

    private void showUsernameDialog() {
        InputDialog2.InputListener listener = new InputDialog2.InputListener() {
            @Override
            public void confirm(String value) {
                LogUtils.logInfo("showUpdateUsernameDialog", "confirm = " + value);

                // An empty name is not sent by updateUserInfo, but the label below is still
                // cleared.
                updateUserInfo(null, null, value, null, null, null);

                tvUsername.setText(value);
            }

            @Override
            public void cancel() {

            }
        };
        InputDialog2 inputDialog = new InputDialog2(getSelf(), listener);
        inputDialog.setConfirmText("确定");
        inputDialog.setTitle("昵称");
        inputDialog.setCancelText("取消");
        // The dialog is prefilled with the current name, trimmed.
        String name = tvUsername.getText().toString().trim();
        inputDialog.setInputText(name);
        inputDialog.show();
    }

    /**
     * Builds a partial update: the id always, plus each argument that is neither null nor empty,
     * so callers pass null for fields they leave alone. For example, updateUserInfo("2", null,
     * null, null, null, null) sends {id, sex="2"}.
     */
    private void updateUserInfo(String sex, String birthday, String name, String mphone, String img, String emergencyContactNumber) {
        int userID = (Integer) SpUtils.get(AppApplication.instance, "userID", 0);
        Map maps = new HashMap<>();
        maps.put("id", userID);

        if (!TextUtils.isEmpty(sex)) {
            maps.put("sex", sex);
        }

        if (!TextUtils.isEmpty(birthday)) {
            maps.put("birthday", birthday);
        }

        if (!TextUtils.isEmpty(name)) {
            maps.put("name", name);
        }

        if (!TextUtils.isEmpty(mphone)) {
            maps.put("mphone", mphone);
        }

        if (!TextUtils.isEmpty(img)) {
            maps.put("img", img);
        }

        if (!TextUtils.isEmpty(emergencyContactNumber)) {
            maps.put("emergencyContactNumber", emergencyContactNumber);
        }

        userInfoPresenter.updateUserInfo(maps);
    }

    @Override
    public void onUserInfo(UserInfoBean userBean) {
        // Loading is stopped before the null check, so a null profile still hides the indicator.
        stopLoading();
        if (userBean != null) {
            tvUsername.setText(TextUtils.isEmpty(userBean.getName()) ? "" : userBean.getName());
            tvBirthday.setText(TextUtils.isEmpty(userBean.getBirthday()) ? "" : userBean.getBirthday());
            if (!TextUtils.isEmpty(userBean.getSex())) {
                // Any non-empty sex other than "1" shows 女; an empty sex clears the label and
                // leaves the sex field unchanged.
                tvSex.setText("1".equals(userBean.getSex()) ? "男" : "女");
                sex = userBean.getSex();
            } else {
                tvSex.setText("");
            }

            // headImg is stored even when empty, so the sex dialog can tell whether to swap in a
            // default avatar.
            headImg = userBean.getImg();
            if (!TextUtils.isEmpty(userBean.getImg())) {
                ImageLoader.loadUrl(AppApplication.instance, ivHeadPhoto, userBean.getImg());
            } else {
                // Only "2" picks the woman image here; empty, "1" or any other value picks the man
                // image. The label above instead shows 女 for any non-empty value other than "1".
                ImageLoader.loadResource(AppApplication.instance, ivHeadPhoto, "2".equals(userBean.getSex())?R.mipmap.ic_default_woman:R.mipmap.ic_default_man);
            }

            tvToSettings.setVisibility(TextUtils.isEmpty(userBean.getEmergencyContactNumber()) ? View.VISIBLE : View.GONE);
            tvEmergencyContactPhone.setVisibility(!TextUtils.isEmpty(userBean.getEmergencyContactNumber()) ? View.VISIBLE : View.GONE);
            tvEmergencyContactPhone.setText(TextUtils.isEmpty(userBean.getEmergencyContactNumber()) ? "" : userBean.getEmergencyContactNumber());

            // The profile is saved and event 17 is posted only for a non-null profile, after the
            // views are filled.
            UserManager.saveUserInfo(getSelf(), userBean);
            EventBus.getDefault().post(new BaseEvent(17));
        }
    }

    @Override
    public void onLogoutResult(BaseResultBean resultBean) {
    }

    @Override
    public void onUserInfoUpdateResult(BaseResultBean resultBean) {
        // Called with the result of an update; the profile is loaded again so the screen shows
        // what the server holds.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMsgReceiver(BaseEvent event) {
        // Only code 98 is handled, by loading the profile again.
        switch (event.getCode()) {
            case 98:
                loadUserInfo();
                break;
            default:
                break;
        }
    }
}
