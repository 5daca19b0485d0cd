/*
 * Binds a list of SDK Contact entries for the emergency contact screen. Each row shows a name and
 * a number, with empty or null values shown as empty text. Taps on the set-emergency-contact area
 * go to the adapter's child click listener.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrano.bluetoothsdk.data.Contact;
import com.tencent.liteav.demo.vodcommon.R;

import java.util.List;

public class DeviceExigencyContactsListAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    public DeviceExigencyContactsListAdapter(int layoutResId, List<Contact> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        helper.setText(R.id.tv_number, !TextUtils.isEmpty(item.getNumber()) ? item.getNumber() : "");
        ImageView iv_bg=    helper.getView(R.id.iv_bg);

        // Only this area is registered, so other taps on the row are not reported as child clicks.
        helper.addOnClickListener(R.id.ll_set_emergency_contact);
    }
}
