/*
 * Root of the live section. It inflates a layout with a toolbar, a search view and a bottom bar,
 * and it hosts three child fragments (index, movie, TV) in the moview_all_fy container, switching
 * between them by tab. On a fresh start it creates and loads the children with index 0 shown.
 * After a restore it looks up the instances the fragment manager brought back, so mFragments
 * points at the attached ones. The toolbar title follows the selected tab, and the toolbar image
 * opens the drawer of the host MainActivity.
 */
package com.valravel.sanji.movieheaven.ui.live;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.ui.BaseFragment;
import com.valravel.sanji.movieheaven.ui.MainActivity;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveIndexFragment;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveMovieFragment;
import com.valravel.sanji.movieheaven.ui.live.fragment.LiveTVFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class LiveAllFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar btnNav;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    Unbinder unbinder;
    @BindView(R.id.include_toolbar)
    Toolbar include_toolbar;


    /**
     * Filled by initBottom from R.array.btnNavLive and indexed by tab position, so it needs at
     * least three entries.
     */
    private String[] bottonTitleArray;
    /**
     * Slot i holds the child shown for tab i, so this order must match the order of items added in
     * initBottom.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only a fresh start creates the children; loading them again after a restore would attach
        // a second set.
        if (savedInstanceState == null) {
            mFragments[0] = LiveIndexFragment.getIntance();
            mFragments[1] = LiveMovieFragment.getIntance();
            mFragments[2] = LiveTVFragment.getIntance();
            loadMultipleRootFragment(R.id.moview_all_fy, 0, mFragments[0], mFragments[1], mFragments[2]);
        } else {
            // After a restore the children already exist, and reusing them keeps tab switching on
            // the attached instances.
            mFragments[0] = findFragment(LiveIndexFragment.class);
            mFragments[1] = findFragment(LiveMovieFragment.class);
            mFragments[2] = findFragment(LiveTVFragment.class);
        }
        // Must run before the title line, because initBottom is what fills bottonTitleArray.
        initBottom();
        toolbar_title.setText(bottonTitleArray[0]);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings with the view, so bound fields are not used after the
        // view is gone.
        unbinder.unbind();
    }

    private void initBottom() {
        // A click on the search icon goes to this fragment's onClick, which installs the query
        // listener.
        mSearchView.setOnSearchClickListener(this);
        btnNav.setMode(BottomNavigationBar.MODE_FIXED);
        btnNav.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottonTitleArray = getResources().getStringArray(R.array.btnNavLive);
        BottomNavigationItem movie = new BottomNavigationItem(R.drawable.ic_btn_home, bottonTitleArray[0]).setActiveColorResource(R.color.colorPrimary);
        BottomNavigationItem hot = new BottomNavigationItem(R.drawable.ic_btn_movie, bottonTitleArray[1]).setActiveColorResource(R.color.colorPrimary);
        BottomNavigationItem tv = new BottomNavigationItem(R.drawable.ic_btn_tv, bottonTitleArray[2]).setActiveColorResource(R.color.colorPrimary);

        // Position 0 is selected first to match the index 0 child loaded in onCreateView;
        // initialise builds the bar from the items added before it.
        btnNav
                .addItem(movie)
                .addItem(hot)
                .addItem(tv)
                .setFirstSelectedPosition(0)
                .initialise();

        // Only a change of selection acts; reselecting the current tab does nothing.
        btnNav.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // position runs from 0 to 2 and indexes both mFragments and bottonTitleArray.
                showHideFragment(mFragments[position]);
                toolbar_title.setText(bottonTitleArray[position]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }


    /**
     * Returns a new instance, so a new activity never gets a fragment of an earlier one.
     */
    public static LiveAllFragment newInstance() {
        return new LiveAllFragment();
    }

    @OnClick({R.id.toolbar_img, R.id.searchView})
    public void onViewClicked(View view) {
        // A searchView click matches no case here, so its setup happens only through onClick.
        switch (view.getId()) {
            case R.id.toolbar_img:
                //打开抽屉
                MainActivity activity = (MainActivity) getContext();
                activity.open();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on each search icon click, so the hint and a new query listener are set again each
        // time, replacing the previous listener.
        mSearchView.setQueryHint(getString(R.string.toolbar_search_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                Toast.makeText(_mActivity, "等待添加功能", Toast.LENGTH_SHORT).show();
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });
    }
}
