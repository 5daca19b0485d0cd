/*
 * Shows contacts as rows with a name, a phone number and a check icon that mirrors each bean's
 * select flag, with the row registered as a child-click target.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.PhoneAddressBookBeanList;

/**
 * @功能描述: 联系人搜索列表适配器
 */
public class SearchContactsListAdapter extends BaseQuickAdapter<PhoneAddressBookBeanList, BaseViewHolder> {

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, PhoneAddressBookBeanList item) {
        helper.getAdapterPosition();
        // Empty name or phone values are shown as empty text.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_tel_phone, TextUtils.isEmpty(item.getTelPhone()) ? "" : item.getTelPhone());


        ImageView iv_select = helper.getView(R.id.iv_select);
        // The check icon follows only the bean's flag; changing the flag needs a redraw for the
        // icon to update.
        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.icon_check_selected);
        } else {
            iv_select.setImageResource(R.drawable.icon_check_default);
        }

        helper.addOnClickListener(R.id.rel_item);
    }

    /**
     * Passes 0 as the layout id and no data; being protected, it can be called only from
     * subclasses or code in the same package.
     */
    protected SearchContactsListAdapter() {
        super(0);
    }

}
