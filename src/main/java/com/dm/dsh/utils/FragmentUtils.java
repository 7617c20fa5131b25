package com.dm.dsh.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dm.dsh.surface.fragment.AddFragment;
import com.dm.dsh.surface.fragment.HomeFragmentEx;
import com.dm.dsh.surface.fragment.UserFragment;

/**
 * MainActivity's bottom tabs in one container: page 0 home, 1 publish, 2 user. Each fragment is
 * added (hidden) the first time its page is shown and is then only hidden and shown, so its
 * onHiddenChanged tells it each time it is shown, the first time too, and when it leaves.
 */
public class FragmentUtils {

    private final int mContainerId;
    private final FragmentManager mFragmentManager;
    private final Fragment[] mFragments = new Fragment[3];

    public FragmentUtils(int containerId, FragmentActivity activity) {
        mContainerId = containerId;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Shows the page and hides the others; showing the page already shown changes nothing. The
     * show and hide run after the caller returns, so a tab tap has set its click flag before the
     * fragments' onHiddenChanged runs. If the shown fragment's view is made, its visible hint is
     * read once they have run, when its onHiddenChanged has recorded its tab: the tab fragments act
     * on that read.
     */
    public void showFragment(int page) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment shown = mFragments[page];
        if (shown == null) {
            shown = page == 0 ? new HomeFragmentEx() : page == 1 ? new AddFragment() : new UserFragment();
            mFragments[page] = shown;
            mFragmentManager.beginTransaction().add(mContainerId, shown).hide(shown).commitNowAllowingStateLoss();
        }
        transaction.show(shown);
        for (Fragment fragment : mFragments) {
            if (fragment != null && fragment != shown) {
                transaction.hide(fragment);
            }
        }
        if (shown.getView() != null) {
            transaction.runOnCommit(shown::getUserVisibleHint);
        }
        transaction.commitAllowingStateLoss();
    }
}
