/*
 * Hosts the variety section as a tabbed pager. Each new view binds the layout and fills the tab
 * titles and the five child fragments. Those lists are built only once per instance. It then hands
 * both lists to a FragmentTabLayoutAdapter backed by the child fragment manager and links the
 * TabLayout to the pager. The fragment itself is cached in a static field, so the lazily built
 * lists outlive view recreation.
 */
package com.valravel.sanji.movieheaven.ui.movie.variety;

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

public class VarietyFragment extends BaseFragment {

    /**
     * Cached instance returned by getIntance; because it persists, titles and fragmentList are
     * filled only on the first initData call.
     */
    private static VarietyFragment fragment;
    private List<Fragment> fragmentList;
    private String[] titles;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base_tablayout, container, false);
        // Binding has to happen before viewpager and tablayout are used below; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Pager and tab setup run for every new view, also when the fragment is restored from
        // saved state.
        initData();
        // getChildFragmentManager scopes the page fragments to this fragment rather than to the
        // hosting activity.
        FragmentTabLayoutAdapter adapterManager = new
                FragmentTabLayoutAdapter(getChildFragmentManager(),
                getContext(), fragmentList, titles);
        viewpager.setAdapter(adapterManager);
        // Keeps Contants.viewPagerLimit pages on each side of the current one alive instead of
        // destroying them when they scroll away.
        viewpager.setOffscreenPageLimit(Contants.viewPagerLimit);
        // Runs after setAdapter so the tabs are created from the adapter's pages.
        tablayout.setupWithViewPager(viewpager);
        return view;
    }

    public static VarietyFragment getIntance() {
        if (fragment == null) {
            fragment = new VarietyFragment();
        }
        return fragment;
    }

    private void initData() {
        // The null check makes the resource lookup happen once; later views reuse the same array.
        if (titles == null) {
            titles = getResources().getStringArray(R.array.VarietyTabLayout);
        }

        // The list order is the order given to the adapter: VarietyNewFragment,
        // VarietyChineseFragment, VarietyHKTFragment, VarietyOtherFragment,
        // VarietyOldChineseFragment. Each is the cached singleton of its class.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(VarietyNewFragment.getIntance());
            fragmentList.add(VarietyChineseFragment.getIntance());
            fragmentList.add(VarietyHKTFragment.getIntance());
            fragmentList.add(VarietyOtherFragment.getIntance());
            fragmentList.add(VarietyOldChineseFragment.getIntance());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields so the destroyed view is no longer referenced.
        unbinder.unbind();
    }
}
