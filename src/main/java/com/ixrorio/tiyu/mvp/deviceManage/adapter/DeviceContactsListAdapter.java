/*
 * Shows the phone's address book as a selectable, searchable list. The full list passed in is kept
 * in contacts. The Filter builds filteredContacts from it and swaps the adapter's data for the
 * result, so getData and getSelectedContacts see only the current view. Selection lives on the
 * entries themselves through setSelect, which toggleSelect flips. Row taps are forwarded to the
 * ViewObjectCallback given to setListener, which must be set before any row is tapped.
 */
package com.ixrorio.tiyu.mvp.deviceManage.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.vodcommon.R;
import com.ixrorio.tiyu.bean.PhoneAddressBookBeanList;
import com.ixrorio.tiyu.listener.ViewObjectCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceContactsListAdapter extends BaseQuickAdapter<PhoneAddressBookBeanList, BaseViewHolder> implements Filterable {
    /**
     * Receives each row tap together with the tapped entry; it is assigned through setListener.
     */
    private ViewObjectCallback listener;
    /**
     * Every search starts from this unfiltered list, which is the same list object the base
     * adapter received.
     */
    private List<PhoneAddressBookBeanList> contacts = new ArrayList<>();
    /**
     * Holds the result of the last search, which becomes the adapter's data in publishResults.
     */
    private List<PhoneAddressBookBeanList> filteredContacts = new ArrayList<>();


    public DeviceContactsListAdapter(int layoutResId, List<PhoneAddressBookBeanList> data) {
        super(layoutResId, data);
        this.contacts=data;
        this.filteredContacts=data;
    }

    /**
     * Flips the entry's own flag and redraws every row, because the adapter does not track which
     * position holds the entry.
     */
    public void toggleSelect(PhoneAddressBookBeanList item) {
        item.setSelect(!item.isSelect());
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, PhoneAddressBookBeanList item) {
        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        helper.setText(R.id.tv_number, !TextUtils.isEmpty(item.getTelPhone()) ? item.getTelPhone() : "");
        ImageView iv_bg = helper.getView(R.id.iv_bg);

        // isNotSelect takes priority: such rows show the plus icon whatever their select flag is.
        if(item.isNotSelect()){
            iv_bg.setImageResource(R.mipmap.ic_circular_use_plus_normal_icon);
        }else{
            if(item.isSelect()){
                iv_bg.setImageResource(R.mipmap.ic_circular_use_select_selected_icon);
            }else{
                iv_bg.setImageResource(R.mipmap.ic_circular_use_select_normal_icon);
            }
        }
        // A new listener is set on each bind, so it refers to the item now shown in this row.
        helper.getView(R.id.rel_item).setOnClickListener(v -> listener.onViewAction(v,item));
    }

    /**
     * Reads the data currently shown. While a filter is active, it returns only selected rows
     * among the filtered ones.
     */
    public List<PhoneAddressBookBeanList> getSelectedContacts() {
        List<PhoneAddressBookBeanList> contacts = getData();
        List<PhoneAddressBookBeanList> selectedContacts = new ArrayList<>();
        for (PhoneAddressBookBeanList contact : contacts) {
            if (contact.isSelect()) {
                selectedContacts.add(contact);
            }
        }
        return selectedContacts;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android's Filter runs this on a worker thread and publishResults on the main
                // thread.
                String charString = constraint.toString();
                if (charString.isEmpty()) {
                    filteredContacts = contacts; // 如果搜索框为空，则显示所有联系人
                } else {
                    List<PhoneAddressBookBeanList> filteredList = new ArrayList<>();
                    for (PhoneAddressBookBeanList contact : contacts) {
                        // Names match without regard to case, while phone numbers match only as a
                        // plain substring; for example, typing an matches the name Anna, and
                        // typing 12 matches any number containing 12.
                        if (contact.getName().toUpperCase(Locale.ROOT).contains(charString.toUpperCase(Locale.ROOT)) ||
                                contact.getTelPhone().contains(charString)) {
                            // Matches are the full list's own entries, so a mark toggled while
                            // filtered stays when the search is cleared.
                            filteredList.add(contact);
                        }
                    }
                    filteredContacts = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredContacts;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredContacts = (List<PhoneAddressBookBeanList>) results.values;
                // setNewData replaces the adapter's list, so after a search, getData returns only
                // the matches.
                setNewData(filteredContacts);
                notifyDataSetChanged();
            }
        };
    }
    public void setListener(ViewObjectCallback listener) {
        this.listener = listener;
    }
}
