/*
 * Pager with two fixed tabs, titled from TITLES. Position 0 gets a MessageOneFragment and any
 * other position gets a MessageTwoFragment, each created by newInstance with its position.
 * instantiateItem first lets FragmentPagerAdapter return a fragment the manager may already hold.
 * It then compares that fragment's class with a freshly built one and swaps it through the stored
 * FragmentManager when the classes differ.
 */
package com.pridenix.fireclear.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pridenix.fireclear.fragment.MessageOneFragment;
import com.pridenix.fireclear.fragment.MessageTwoFragment;

public class MyMessageAdapter extends FragmentPagerAdapter{

    private FragmentManager mFm;
    /**
     * The array length sets the page count, so adding a title adds a page. getItem would send that
     * new position to MessageTwoFragment.
     */
    private final String[] TITLES = {"业务消息","系统消息"};

    public MyMessageAdapter(FragmentManager fm) {
        super(fm);
        mFm = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 throw ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
    @Override
    public int getCount() {
        return TITLES.length;
    }
    @Override
    public Fragment getItem(int position) {
        if (position==0) {
            return  MessageOneFragment.newInstance(position);
        } else {
            return MessageTwoFragment.newInstance(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // Kept so that FragmentPagerAdapter's later lookups by tag find the replacement.
        String tag = f.getTag();
        // If the fragment the manager returns is not of the class getItem gives, it is replaced
        // under the same tag. commitAllowingStateLoss does not throw when called after the state
        // has been saved.
        if (f.getClass()!=getItem(position).getClass()) {
            FragmentTransaction ft = mFm.beginTransaction();
            ft.remove(f);
            f = getItem(position);
            ft.add(container.getId(), f, tag);
            ft.attach(f);
            ft.commitAllowingStateLoss();
        }
        return f;
    }
}
