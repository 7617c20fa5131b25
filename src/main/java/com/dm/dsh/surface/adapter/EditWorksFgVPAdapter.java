/*
 * Pages a list of fragments in a ViewPager and gives each page an id taken from a rising counter,
 * so a replaced or inserted page is seen as new. mFragments and mItemIdList are kept parallel:
 * each add, update, delete and clear changes both lists and then calls notifyDataSetChanged. The
 * page count and titles come from selectList, not from the fragment list. The caller must
 * therefore keep selectList no longer than the fragment list, or getItem goes out of range.
 */
package com.dm.dsh.surface.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditWorksFgVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<Integer> mItemIdList = new ArrayList<>();
    /**
     * Only ever increases, so no page id is reused within one adapter.
     */
    private int id = 0;
    private FragmentManager mFm;
    private List<LocalMedia> selectList;
    /**
     * This constructor leaves selectList null, so getCount reports no pages.
     */
    public EditWorksFgVPAdapter(FragmentManager fm) {
        super(fm);
    }
    public EditWorksFgVPAdapter(FragmentManager fm, List<Fragment> list, List<LocalMedia> selectList) {
        super(fm);
        mFm = fm;
        this.selectList = selectList;
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(list.get(i));
            mItemIdList.add(id++);
        }
    }

    public List<Fragment> getFragmentList() {
        return mFragments;
    }


    /**
     * 添加页
     *
     * @param position 添加页的位置
     * @param fragment 添加的页
     */
    public void addPage(int position, Fragment fragment) {
        mFragments.add(position, fragment);
        //mItemIdList为mFragments每项的ID
        mItemIdList.add(position, id++);
        notifyDataSetChanged();
    }


    /**
     * 更新页
     *
     * @param position 更新页的位置
     * @param fragment 新的页
     */
    public void updatePage(int position, Fragment fragment) {
        // A new id makes FragmentPagerAdapter build a new fragment tag, so the old instance under
        // that tag is not reused for the page.
        mFragments.set(position, fragment);
        //mItemIdList为mFragments每项的ID
        mItemIdList.set(position, id++);
        notifyDataSetChanged();
    }

    /**
     * 添加页
     *
     * @param fragment fragment
     */
    public void addPage(Fragment fragment) {
        mFragments.add(fragment);
        //mItemIdList为mFragments每项的ID
        mItemIdList.add(id++);
        notifyDataSetChanged();
    }

    /**
     * 删除页
     *
     * @param position 删除页的位置
     */
    public void delPage(int position) {
        // Both lists drop the same index, which keeps each id aligned with its fragment.
        mFragments.remove(position);
        mItemIdList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 更新所有页
     *
     * @param fragmentList List<fragment>
     */
    public void updatePage(List<Fragment> fragmentList) {
        mFragments.clear();
        mItemIdList.clear();
        for (int i = 0; i < fragmentList.size(); i++) {
            mFragments.add(fragmentList.get(i));
            //mItemIdList为mFragments每项的ID
            mItemIdList.add(id++);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空所有页
     */
    public void clearPage() {
        mFragments.clear();
        mItemIdList.clear();
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // A position equal to the size wraps to 0; with three fragments, position 3 returns the
        // first.
        return mFragments.get(position == mFragments.size() ? 0 : position);
    }

    @Override
    public int getCount() {
        // The count follows selectList, so a null list yields zero pages.
        return selectList == null ? 0 : selectList.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the media path of the matching entry, with the same wrap at size as
        // getItem.
        return selectList.get(position == selectList.size() ? 0 : position).getPath();
    }

    @Override
    public int getItemPosition(Object object) {

        // A fragment still held returns its current index; a removed one returns POSITION_NONE, so
        // the pager destroys it on notifyDataSetChanged.
        if (object instanceof Fragment) {
            if (mFragments.contains(object)) {
                return mFragments.indexOf(object);
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same wrap as getItem, so position size returns the first page's id.
        return mItemIdList.get(position == mItemIdList.size() ? 0 : position);
    }


}
