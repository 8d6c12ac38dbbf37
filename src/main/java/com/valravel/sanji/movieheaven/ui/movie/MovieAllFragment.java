/*
 * Hosts four list fragments under one toolbar, a search box and a bottom bar with four tabs. On a
 * fresh start it creates the four fragments and loads them into one container with the first one
 * shown; after a restore it finds the ones the fragment manager kept. Choosing a tab shows the
 * fragment at the same index and puts the matching string array entry in the toolbar title, so
 * fragments, tab items and titles must keep the same order. Tapping the search button sets up a
 * submit handler that checks the query length and opens the search screen.
 */
package com.valravel.sanji.movieheaven.ui.movie;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.valravel.sanji.movieheaven.ui.movie.comic.ComicFragment;
import com.valravel.sanji.movieheaven.ui.movie.movie.MovieFragment;
import com.valravel.sanji.movieheaven.ui.movie.search.SearchActivity;
import com.valravel.sanji.movieheaven.ui.movie.tv.TVFragment;
import com.valravel.sanji.movieheaven.ui.movie.variety.VarietyFragment;
import com.valravel.sanji.movieheaven.utils.Utils;

import me.yokeyword.fragmentation.SupportFragment;

public class MovieAllFragment extends BaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.include_toolbar)
    Toolbar include_toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_img)
    ImageView toolbarImg;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar btnNav;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    //定义4个Fragment
    private SupportFragment[] mFragments = new SupportFragment[4];
    private String[] bottonTitleArray;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without saved state the fragments are new; otherwise they already sit in the container,
        // and creating them again would add copies.
        if (savedInstanceState == null) {
            mFragments[0] = MovieFragment.getIntance();
            mFragments[1] = TVFragment.getIntance();
            mFragments[2] = VarietyFragment.getIntance();
            mFragments[3] = ComicFragment.getIntance();

            // The second argument 0 makes mFragments[0] the one shown first; the rest are loaded
            // hidden.
            loadMultipleRootFragment(R.id.moview_all_fy, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3]);
        } else {
            mFragments[0] = findFragment(MovieFragment.class);
            mFragments[1] = findFragment(TVFragment.class);
            mFragments[2] = findFragment(VarietyFragment.class);
            mFragments[3] = findFragment(ComicFragment.class);
        }

        initBottom();
        // initBottom must run first, since it fills bottonTitleArray.
        toolbar_title.setText(bottonTitleArray[0]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ((MainActivity) getContext()).navCheckedItem(R.id.nav_livePlayer);
    }

    @OnClick({R.id.toolbar_img, R.id.searchView})
    public void onViewClicked(View view) {
        // searchView is also bound to this handler, but only the toolbar image has a case, and it
        // calls open on MainActivity.
        switch (view.getId()) {
            case R.id.toolbar_img:
                MainActivity activity = (MainActivity) getContext();
                activity.open();
                break;
        }
    }

    /**
     * 初始化底部导航
     */
    private void initBottom() {
        mSearchView.setOnSearchClickListener(this);
        btnNav.setMode(BottomNavigationBar.MODE_FIXED);
        btnNav.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // R.array.btnNavDownload needs at least four entries, one per tab.
        bottonTitleArray = getResources().getStringArray(R.array.btnNavDownload);
        BottomNavigationItem movie = new BottomNavigationItem(R.drawable.ic_btn_movie, bottonTitleArray[0])
                .setActiveColorResource(R.color.colorPrimary);
        BottomNavigationItem tv = new BottomNavigationItem(R.drawable.ic_btn_tv, bottonTitleArray[1])
                .setActiveColorResource(R.color.colorPrimary);
        BottomNavigationItem variety = new BottomNavigationItem(R.drawable.ic_btn_variety, bottonTitleArray[2])
                .setActiveColorResource(R.color.colorPrimary);
        BottomNavigationItem comic = new BottomNavigationItem(R.drawable.ic_btn_comic, bottonTitleArray[3])
                .setActiveColorResource(R.color.colorPrimary);

        btnNav.addItem(movie)
                .addItem(tv)
                .addItem(variety)
                .addItem(comic)
                .setFirstSelectedPosition(0)
                .initialise();
        btnNav.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // position runs from 0 to 3 and picks the fragment and title with the same index.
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

    public static MovieAllFragment newInstance() {
        return new MovieAllFragment();
    }

    @Override
    public void onClick(View v) {

        // The hint and the query listener are set each time the search button is tapped.
        mSearchView.setQueryHint(getString(R.string.toolbar_search_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // getBytes uses the platform charset, UTF-8 on Android, so the byte count matches
                // the character count only when every character is one byte. For example "abcd" is
                // 4 and 4, while "电影" is 2 characters but 6 bytes.
                if (s.getBytes().length == s.length()) {
                    if (s.length() >= 4) {
                        // A single-byte query needs at least 4 characters and is sent unchanged
                        // under both keys.
                        intent.putExtra("searchOld", s);
                        intent.putExtra("searchNew", s);
                        startActivity(intent);
                    } else {
                        Toast.makeText(_mActivity, getString(R.string.zuishao4), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Any query with a multi-byte character needs only 2 characters; "searchOld"
                    // keeps the raw text and "searchNew" gets the URL-encoded form.
                    if (s.length() >= 2) {
                        String code = Utils.URLEncoder(s);
                        intent.putExtra("searchOld", s);
                        intent.putExtra("searchNew", code);
                        startActivity(intent);
                    } else {
                        Toast.makeText(_mActivity, getString(R.string.zuishao2), Toast.LENGTH_SHORT).show();
                    }


                }

                // Returning true marks the submit as handled, so SearchView does not run its own
                // submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to SearchView's default handling.
                return false;
            }
        });

    }
}
