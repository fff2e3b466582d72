/*
 * Serves a caller-supplied list of fragments to FragmentPagerAdapter by position. The page count
 * is the list size.
 */
package com.jalvano.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvano.project.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> fragments = new ArrayList<>();

	public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.fragments.clear();
		// The caller's list itself is kept, so the clear above affects only the initial empty
		// list.
		this.fragments = fragments;
	}
	
	@Override
	public int getCount(){
		return fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
