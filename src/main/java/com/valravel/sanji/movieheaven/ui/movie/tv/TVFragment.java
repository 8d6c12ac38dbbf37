/*
 * Builds a tab bar over a ViewPager whose five pages are the TV category fragments, each taken
 * from its getIntance. initData fills titles and fragmentList only once, so a recreated view
 * reuses them. onCreateView builds a fresh adapter and rebinds the views each time. getIntance
 * hands out one shared instance from a static field.
 */
package com.valravel.sanji.movieheaven.ui.movie.tv;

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
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVFragment extends BaseFragment {

    private static TVFragment fragment;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private List<Fragment> fragmentList;
    private String[] titles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_tablayout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The pager is wired for every new view, also when state is restored.
        initData();
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentTabLayoutAdapter adapter = new FragmentTabLayoutAdapter(getChildFragmentManager(),
                getContext(),
                fragmentList,
                titles);
        viewpager.setAdapter(adapter);
        // Contants.viewPagerLimit sets how many pages on each side of the current one the pager
        // keeps alive.
        viewpager.setOffscreenPageLimit(Contants.viewPagerLimit);
        tablayout.setupWithViewPager(viewpager);

        return view;
    }

    public static TVFragment getIntance() {
        if (fragment == null) {
            fragment = new TVFragment();
        }
        return fragment;
    }


    private void initData() {

        // Titles and fragmentList go to the adapter together, and the comment on each add names
        // its tab, so adding or reordering a tab means changing both.
        if (titles == null) {
            titles = getResources().getStringArray(R.array.TvTabLayout);
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(TVChinaFragment.getIntance());//中国
            fragmentList.add(TVJapanSoutFragment.getIntance());//日韩
            fragmentList.add(TVAmericaFragment.getIntance());//欧美
            fragmentList.add(TVChinaHepaiFragment.getIntance());//合拍
            fragmentList.add(TVHKFragment.getIntance());//港台
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super drops the view references, which the next onCreateView binds
        // again.
        unbinder.unbind();
    }
}
