/*
 * Runs a paged movie search: the query from the launching Intent goes to the presenter as page 1,
 * and the results fill a RecyclerView. The list supports pull-to-refresh, load-more and new
 * queries from the toolbar SearchView. The flags isRefresh and isLoadMore mark the request in
 * flight: refresh and load-more start only when both are false, and getDataResponse or
 * getDataFailure clears them. page rises on load-more and drops back to 1 on refresh or a new
 * query, while totalPage is read from the page-1 response. Tapping a row opens InfoMovieActivity
 * with that item's url and name.
 */
package com.valravel.sanji.movieheaven.ui.movie.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.adapter.movie.MoveListQuickAdapter;
import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.presenter.movie.impl.MovieSearchPresenterImpl;
import com.valravel.sanji.movieheaven.presenter.movie.interfaces.IMovieSearchPresenter;
import com.valravel.sanji.movieheaven.ui.BaseActivity;
import com.valravel.sanji.movieheaven.ui.movie.playInfo.InfoMovieActivity;
import com.valravel.sanji.movieheaven.utils.Utils;
import com.valravel.sanji.movieheaven.view.movie.IMovieSearchView;

import java.util.List;

public class SearchActivity extends BaseActivity implements IMovieSearchView {

    /**
     * True while a load-more request is pending; getDataResponse appends a response only when this
     * is set, and a new query clears it.
     */
    private boolean isLoadMore = false;
    /**
     * True while a request whose result replaces the whole list is pending, covering the first
     * load, pull-to-refresh and each new query.
     */
    private boolean isRefresh = false;

    private IMovieSearchPresenter presenter;
    private MoveListQuickAdapter adapter;

    /**
     * searchOld only fills the search hint; searchNew is what every getSearch call sends, and
     * after a query with multi-byte characters it holds the URL-encoded text.
     */
    private String searchOld;
    private String searchNew;
    /**
     * Taken from the first entity of each page-1 response; 0 means no further pages are offered.
     */
    private int totalPage;
    public int page = 1;
    private SearchView mSearchView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.include_toolbar)
    Toolbar includeToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views are bound here, so swipe, includeToolbar and recyclerView are null before this
        // line.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, which then goes to getSearch unchanged;
        // a null searchOld shows up as the text null in the hint.
        searchNew = intent.getStringExtra("searchNew");
        searchOld = intent.getStringExtra("searchOld");


        //toolbar
        setSupportActionBar(includeToolbar);
        //设置返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new MovieSearchPresenterImpl(this);
        presenter.onCreate();

        // The first load counts as a refresh, so its result replaces the list and stops the
        // spinner.
        swipe.setRefreshing(true);
        isRefresh = true;
        presenter.getSearch(searchNew, page);

        // initListener attaches listeners to the adapter made in initRecycler, so these two calls
        // must keep this order.
        initRecycler();

        initListener();
    }


    private void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Skips the request while any load is pending, so page advances by one per
                // answered request.
                if (!isRefresh && !isLoadMore) {
                    isLoadMore = true;
                    page++;
                    presenter.getSearch(searchNew, page);
                }
            }
        }, recyclerView);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold BaseInfoEntity items, and their url and name are passed on under these
                // extra keys.
                BaseInfoEntity item = (BaseInfoEntity) adapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, InfoMovieActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("name", item.getName());
                startActivity(intent);
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!isRefresh && !isLoadMore) {
                    // A refresh starts again from page 1, which makes getDataResponse read
                    // totalPage again.
                    page = 1;
                    swipe.setRefreshing(true);
                    isRefresh = true;
                    presenter.getSearch(searchNew, page);
                }
            }
        });

    }

    @Override
    public void getDataResponse(List<BaseInfoEntity> infoEntities) {
        // A refresh response replaces the list; isLoadMore is false then, so the append below is
        // skipped.
        if (isRefresh) {
            swipe.setRefreshing(false);
            adapter.setNewData(infoEntities);
            isRefresh = false;
        }

        if (page == 1) {
            // Page 1 must hold at least one entity, since totalPage comes from the first one.
            totalPage = infoEntities.get(0).getTotalPage();

        }
        if (totalPage != 0) {
            if (isLoadMore) {
                isLoadMore = false;
                adapter.addData(infoEntities);
                adapter.notifyDataSetChanged();
                // Paging ends once the page number reaches totalPage. For example, with
                // totalPage 3 the response for page 3 calls loadMoreEnd.
                if (page >= totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    isLoadMore = false;
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A totalPage of 0 ends paging at once; for example, a page-1 response with totalPage
            // 0 calls loadMoreEnd right after the list is set.
            isLoadMore = false;
            adapter.loadMoreEnd();
        }



    }

    @Override
    public void getDataFailure(Throwable e) {
        // Resets both flags and the spinner, so a pull-to-refresh or a load-more can retry after
        // any failure.
        showToast(e.getMessage());
        adapter.loadMoreFail();
        if (isLoadMore) {
            // A failed load-more gives its page back, so a retry asks for that page again.
            page--;
        }
        isLoadMore = false;
        swipe.setRefreshing(false);
        isRefresh = false;
    }

    /**
     * Left empty, so no status-bar setup from this hook runs on this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    private void initRecycler() {

        swipe.setColorSchemeResources(R.color.colorAccent);
        // The adapter starts with no data; the first response fills it through setNewData.
        adapter = new MoveListQuickAdapter(R.layout.item_movie_index_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The action view of action_search in toolbar_menu_main is cast to the support SearchView,
        // so the menu must declare that class.
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setQueryHint("搜索" + searchOld + "的结果");

        mSearchView.setOnCloseListener(
                new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        mSearchView.clearFocus();
                        return false;
                    }
                });
        // Keeps the search field expanded rather than collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                //执行搜索功能
                if (search.getBytes().length == search.length()) {
                    //都是英文或者数字
                    if (search.length() >= 4) {
                        swipe.setRefreshing(true);
                        isRefresh = true;
                        // The presenter drops a load-more still running for the old query.
                        isLoadMore = false;
                        page = 1;
                        searchNew = search;
                        presenter.getSearch(searchNew, page);
                    } else {
                        Toast.makeText(SearchActivity.this, R.string.zuishao4, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    //带汉字
                    //检测是否至少两个
                    if (search.length() >= 2) {
                        // Only this branch runs the query through Utils.URLEncoder before sending;
                        // single-byte queries go out as typed.
                        String code = Utils.URLEncoder(search);

                        swipe.setRefreshing(true);
                        isRefresh = true;
                        // The presenter drops a load-more still running for the old query.
                        isLoadMore = false;
                        page = 1;
                        searchNew = code;
                        presenter.getSearch(searchNew, page);

                    } else {
                        Toast.makeText(SearchActivity.this, R.string.zuishao2, Toast.LENGTH_SHORT).show();
                    }
                }


                // Returning true marks the submit as handled, even when a short query only shows a
                // toast.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView itself; typing starts no
                // search.
                return false;
            }
        });


        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the activity's own teardown.
        presenter.onDestroy();
    }
}
