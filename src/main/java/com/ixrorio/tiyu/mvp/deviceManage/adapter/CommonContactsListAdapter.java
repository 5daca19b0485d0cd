/*
 * Binds a list of SDK Contact entries, showing the name and number in each row. An empty or null
 * field appears as empty text. Taps on the delete icon go to the adapter's child click listener,
 * where the owning screen handles removal.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrano.bluetoothsdk.data.Contact;
import com.tencent.liteav.demo.vodcommon.R;

import java.util.List;

public class CommonContactsListAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    public CommonContactsListAdapter(int layoutResId, List<Contact> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        helper.setText(R.id.tv_number, !TextUtils.isEmpty(item.getNumber()) ? item.getNumber() : "");
        helper.addOnClickListener(R.id.imgDeleteContacts);
    }
}
