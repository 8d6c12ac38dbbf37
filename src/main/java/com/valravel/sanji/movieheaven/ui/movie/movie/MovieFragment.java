/*
 * Shows the movie section as a tab strip over a ViewPager of five movie list pages. onCreateView
 * inflates the shared tab layout, binds both views, has initData fill the titles and pages, then
 * puts them in a FragmentTabLayoutAdapter on the child fragment manager and ties the tabs to the
 * pager. The lists sit on the fragment rather than on its view, so they outlive view teardown, and
 * getIntance hands out one shared instance.
 */
package com.valravel.sanji.movieheaven.ui.movie.movie;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MovieFragment extends BaseFragment {

    private static MovieFragment fragment;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set in onCreateView and released in onDestroyView, which needs onCreateView to have bound it
     * first.
     */
    Unbinder unbinder;
    private List<Fragment> fragmentList;
    private String[] titles;

    public static MovieFragment getIntance() {
        if (fragment == null) {
            fragment = new MovieFragment();
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_tablayout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter and tabs are built for every new view; after a restore the adapter finds the
        // pages that the child manager brought back.
        initData();
        FragmentTabLayoutAdapter adapter = new FragmentTabLayoutAdapter(getChildFragmentManager(), getContext(), fragmentList, titles);
        viewpager.setAdapter(adapter);//给ViewPager设置适配器
        // ViewPager keeps this many pages alive on each side of the shown one; a limit of 2 while
        // page 2 of pages 0 to 4 is shown keeps all five.
        viewpager.setOffscreenPageLimit(Contants.viewPagerLimit);
        tablayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager关联起来。

        return view;
    }


    private void initData() {
        // The null checks let each later view reuse the same titles and pages instead of adding a
        // second set of five.
        if (titles == null) {
            titles = getResources().getStringArray(R.array.MovieTabLayout);
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            // List order is tab order, from MovieNewFragment at index 0 to MovieZongheFragment at
            // index 4.
            fragmentList.add(MovieNewFragment.getIntance());
            fragmentList.add(MovieAmericaFragment.getIntance());
            fragmentList.add(MovieJapanSoutFragment.getIntance());
            fragmentList.add(MovieChinaFragment.getIntance());
            fragmentList.add(MovieZongheFragment.getIntance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they no longer point at the destroyed view.
        unbinder.unbind();
    }
}
