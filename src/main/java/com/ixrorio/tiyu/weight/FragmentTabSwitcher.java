/*
 * Keeps a RadioGroup and a list of fragments in step: the child at index n is paired with
 * fragments.get(n), and checking a child shows its fragment in the container and hides the others.
 * The constructor registers itself as the group's listener, checks the first child and adds the
 * first fragment. Each later fragment is added only the first time its tab is chosen. The third
 * tab opens only when UserManager reports a login; otherwise the login screen starts and the
 * selection falls back to tab 0. An optional OnTabSelectedListener is called after a tab's
 * transactions are committed.
 */
package com.ixrorio.tiyu.weight;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrorio.tiyu.util.UserManager;
import com.ixrorio.tiyu.mvp.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:RadioGroup切换时显示对应fragment，同时将其他fragment隐藏
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

    RadioGroup radioGroup;
    FragmentManager fragmentManager;
    /**
     * The constructor replaces this with the caller's list, so the list passed in is the one used,
     * and its order must match the group's child order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private int containerId;
    private Context context;
    private OnTabSelectedListener listener;

    /**
     * fragments must not be empty and the group must have a RadioButton at index 0, because both
     * are read before this constructor returns.
     */
    public FragmentTabSwitcher(Context context, List<Fragment> fragments, RadioGroup radioGroup,
                               FragmentManager fragmentManager, int containerId) {
        this.context=context;
        this.radioGroup = radioGroup;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        // The layout checks the first tab already, so checkTab(0) changes nothing and does not
        // run onCheckedChanged; the add below is what shows the first fragment.
        radioGroup.setOnCheckedChangeListener(this);
        checkTab(0); // 默认选中第一个item
        newTransaction().add(containerId, fragments.get(0)).commit(); // 默认显示第一个fragment
    }

    /**
     * The listener is assigned only after the chained constructor has run, so the initial
     * checkTab(0) there never reaches it.
     */
    public FragmentTabSwitcher(Context context, List<Fragment> fragments, RadioGroup radioGroup,
                               FragmentManager fragmentManager, int containerId,OnTabSelectedListener listener) {
        this(context,fragments,radioGroup,fragmentManager,containerId);
        this.listener=listener;
    }

    /**
     * Each call starts a separate transaction, so one tab change commits one transaction for every
     * add, show or hide it makes.
     */
    public FragmentTransaction newTransaction() {
        return fragmentManager.beginTransaction();
    }

    /**
     * The child at position must be a RadioButton. Checking it makes the RadioGroup uncheck the
     * previous button, and it fires onCheckedChanged only when the checked state actually changes.
     */
    public void checkTab(int position) {
        RadioButton checkedTab = (RadioButton) radioGroup.getChildAt(position);
        checkedTab.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // With three tabs and the second one checked, fragments 0 and 2 each get a hide
        // transaction, and fragment 1 gets an add or a show.
        for (int position = 0; position < radioGroup.getChildCount(); position++) {
            // The fragment is read before the id comparison, so fragments needs at least as many
            // entries as the group has children.
            Fragment fragment = fragments.get(position);

                    if (radioGroup.getChildAt(position).getId() == i) {
                        // Index 2 is the tab that needs a login; every other index takes the plain
                        // path below.
                        if (position == 2){
                            if (!UserManager.isLoggedIn()){
                                // 未登录时跳转登录
                                LoginActivity.start(context);
                                // 重新选中第一个item
                                RadioButton checkedTab = (RadioButton) this.radioGroup.getChildAt(0);
                                // Positions 0 and 1 were already passed in this loop, so a hide
                                // for fragment 0 is queued but not yet run. The re-entrant
                                // onCheckedChanged started by this setChecked therefore sees
                                // isHidden() false and shows nothing. The explicit show below is
                                // queued after that hide and leaves fragment 0 visible.
                                checkedTab.setChecked(true);
                                // 显示第一个fragment
                                newTransaction().show(fragments.get(0)).commit();
                                return;
                            }
                            // commitAllowingStateLoss lets the switch go through even after the
                            // host has saved its state, but the change is then not part of that
                            // saved state.
                            if (!fragment.isAdded()) {
                                newTransaction().add(containerId, fragment).commitAllowingStateLoss();
                            }

                            // A fragment that was only just added is not hidden, so this show runs
                            // only for a fragment that an earlier switch hid.
                            if (fragment.isHidden()) {
                                newTransaction().show(fragment).commitAllowingStateLoss();
                            }
                            // Commits run asynchronously, so the fragment may not be on screen yet
                            // when this callback runs.
                            if(null != listener)
                                listener.onTabSelected(radioGroup, i, position);
                        }else {
                            // This is the same add-then-show path as the guarded tab, without the
                            // login check.
                            if (!fragment.isAdded()) {
                                newTransaction().add(containerId, fragment).commitAllowingStateLoss();
                            }

                            if (fragment.isHidden()) {
                                newTransaction().show(fragment).commitAllowingStateLoss();
                            }
                            if(null != listener)
                                listener.onTabSelected(radioGroup, i, position);
                        }


                    } else {
                        // Every unmatched position gets its own hide commit on each change,
                        // whether or not that fragment is currently visible.
                        newTransaction().hide(fragment).commitAllowingStateLoss();
                    }
                }



    }

    /**
     * 监听器接口，选中的tab变化的时候，回调
     */
    public interface OnTabSelectedListener {
        void onTabSelected(RadioGroup radioGroup, int checkedId, int position);
    }
}
