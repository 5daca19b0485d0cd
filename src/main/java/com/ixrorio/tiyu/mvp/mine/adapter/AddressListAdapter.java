/*
 * Fills one address row from a MyAddressListBean.Records: the contact name, phone number and
 * address each show as empty text when the value is null or empty, and the default tag shows only
 * when isDefault is "1". It registers iv_edit and rl_address_item as child click targets, so the
 * host screen's item-child listener receives taps on either one and can tell them apart by view
 * id.
 */
package com.ixrorio.tiyu.mvp.mine.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.bean.MyAddressListBean;

public class AddressListAdapter extends BaseQuickAdapter<MyAddressListBean.Records, BaseViewHolder> {
    public AddressListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, MyAddressListBean.Records item) {
        int position = helper.getAdapterPosition();
        // 联系人
        helper.setText(R.id.tv_contacts, !TextUtils.isEmpty(item.getUserName()) ? item.getUserName() : "");
        // 手机号码
        helper.setText(R.id.tv_phone, !TextUtils.isEmpty(item.getTel()) ? item.getTel() : "");
        // 详细地址
        helper.setText(R.id.tv_address, !TextUtils.isEmpty(item.getAddress()) ? item.getAddress() : "");
        // 是否默认 1是
        helper.setVisible(R.id.tv_default_address, "1".equals(item.getIsDefault()));
        // 编辑
        helper.addOnClickListener(R.id.iv_edit);
        // 地址list
        helper.addOnClickListener(R.id.rl_address_item);
    }
}
