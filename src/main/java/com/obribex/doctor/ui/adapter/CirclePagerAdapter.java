/*
 * Pages through a caller-supplied list of fragments. getCount treats a null list as zero pages,
 * and getItem returns the list entry at that position.
 */
package com.obribex.doctor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.util.List;

public class CirclePagerAdapter extends FragmentPagerAdapter {

    private List<EBBaseFragment> fragmentsList;

    @Override
    public int getCount() {
        return fragmentsList != null ? fragmentsList.size() : 0;
    }

    public CirclePagerAdapter(FragmentManager fm, List<EBBaseFragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    /**
     * Defers to the PagerAdapter default, which reports every page as unchanged, so
     * notifyDataSetChanged does not recreate pages that already exist.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
