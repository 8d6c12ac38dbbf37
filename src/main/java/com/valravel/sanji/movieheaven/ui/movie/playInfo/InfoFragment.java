/*
 * Hosts two detail pages, a content page and a download-address page, in a ViewPager with tabs:
 * onCreateView binds the views, pairs each fragment by index with its title through
 * FragmentTabLayoutAdapter, and links the TabLayout to the pager.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.adapter.movie.FragmentTabLayoutAdapter;
import com.valravel.sanji.movieheaven.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介和下载地址两个页签
 */
public class InfoFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_tablayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new InfoContentFragment());
        fragmentList.add(new InfoUrlFragment());
        String[] titles = {"简介", "下载地址"};
        // The child fragment manager nests the pages inside this fragment, so they are created and
        // destroyed with it rather than with the activity.
        viewpager.setAdapter(new FragmentTabLayoutAdapter(getChildFragmentManager(), getContext(), fragmentList, titles));
        tablayout.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound fields, so they read as null after this.
        unbinder.unbind();
    }
}
