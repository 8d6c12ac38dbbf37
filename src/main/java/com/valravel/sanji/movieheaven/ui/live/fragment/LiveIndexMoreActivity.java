/*
 * Lists the live entries of one category picked on the index screen, in the same paged
 * three-column grid. onCreate reads the tapped entity from the "data" extra. Its title name
 * becomes the toolbar title and its title id goes with every request. Paging follows the same
 * scheme as the index screen: the isRefresh and isLoadMore flags block new requests until
 * getDataResponse or getDataFailure clears them, and page moves up for load-more and back to 1 for
 * refresh. Every tapped item opens the player screen with that entity.
 */
package com.valravel.sanji.movieheaven.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.adapter.movie.LiveIndexQuickAdapter;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.presenter.live.impl.LiveIndexMorePresenterImpl;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILiveIndexMorePresenter;
import com.valravel.sanji.movieheaven.ui.BaseActivity;
import com.valravel.sanji.movieheaven.ui.live.player.LivePlayerInfoActivity;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexMoreView;

import java.util.List;

/**
 * 活动
 * 更多界面
 */
public class LiveIndexMoreActivity extends BaseActivity implements ILiveIndexMoreView {

    // 声明全局变量
    private ILiveIndexMorePresenter presenter;
    private LiveIndexQuickAdapter adapter;
    /**
     * The entity passed in by the index screen; initToolbar and setData both read it, so it is
     * read first in onCreate.
     */
    private LiveIndexEntity data;
    private View emptyView;
    private ProgressBar progressBar;
    private boolean isLoadMore = false; // 是否加载更多
    /**
     * Starts true because onCreate sends the first request without going through onRefresh. Its
     * answer then replaces the list, and load-more stays blocked until it arrives.
     */
    private boolean isRefresh = true; // 是否刷新
    /**
     * Page sent with each request: raised by load-more, reset to 1 by refresh, lowered again when
     * a load-more fails.
     */
    public int page = 1;

    // 控件声明
    @BindView(R.id.include_toolbar)
    Toolbar include_toolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_index_more);
        unbinder = ButterKnife.bind(this);
        presenter = new LiveIndexMorePresenterImpl(this);
        presenter.onCreate();
        // Must run before initToolbar and setData, which dereference data.
        data = (LiveIndexEntity) getIntent().getSerializableExtra("data");

        initToolbar();
        setData();
        initRecycler();
        initListener();
    }

    /**
     * 设置 recyclerview 初始状态
     */
    private void initRecycler() {
        // 刷新色彩
        swipe.setColorSchemeResources(R.color.colorAccent);

        // 初始化适配器
        adapter = new LiveIndexQuickAdapter(null);

        // 布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_loading, null);
        progressBar = emptyView.findViewById(R.id.progressBar);
        adapter.setEmptyView(emptyView);
        // Pull-to-refresh stays off until the first answer or failure enables it.
        swipe.setEnabled(false);
    }

    /**
     * 加载数据
     */
    private void setData() {
        // Asks for ten entries of the current page within the category given by the entity's title
        // id.
        presenter.getIndexMoreData(page, 10, data.getTitleId());
    }

    /**
     * 监听器
     */
    private void initListener() {

        // 上拉刷新监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 判断是否满足条件
                if (isRefresh || isLoadMore) {
                    return;
                }
                isLoadMore = true;
                // Raised before the request. getDataFailure lowers it again if the request fails.
                ++page;
                setData();
            }
        }, recyclerView);

        // rv item 监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                LiveIndexEntity item = (LiveIndexEntity) adapter.getItem(position);

                // 主体部分点击
                Intent intent = new Intent(LiveIndexMoreActivity.this, LivePlayerInfoActivity.class);

                // 放入值
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // 下拉刷新监听
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 判断是否满足条件
                if (isRefresh || isLoadMore) {
                    return;
                }
                // A refresh restarts at page 1, and its answer replaces the list.
                page = 1;
                // The spinner is cleared by getDataResponse and by getDataFailure.
                swipe.setRefreshing(true);
                isRefresh = true;
                setData();
            }
        });
    }

    /**
     * 取消 绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The presenter is told about destruction after the views are unbound.
        presenter.onDestroy();
    }

    // toolbar
    private void initToolbar() {
        include_toolbar.setTitle(data.getTitleName());
        setSupportActionBar(include_toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here and
        // the up arrow can be shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 重写去除沉浸式状态栏
     */
    @Override
    protected void setStatusBar() {
        // Returning without calling super keeps BaseActivity's status bar setup from running for
        // this screen.
        return;
    }

    /**
     * 获取数据
     */
    @Override
    public void getDataResponse(List<LiveIndexEntity> bodyBeen) {
        progressBar.setEnabled(false);
        swipe.setEnabled(true);

        // An empty page ends both load-more and refresh and marks the list as finished.
        if (bodyBeen.size() > 0) {
            // 获取到数据
            if (isRefresh) {
                // 刷新设置
                if (swipe != null) {
                    swipe.setRefreshing(false);
                    swipe.setEnabled(true);
                }
                // setNewData replaces the list and hides the loading empty view.
                adapter.setNewData(bodyBeen);
                isRefresh = false;
            }

            if (isLoadMore) {
                // 加载更多设置
                isLoadMore = false;
                // Appended after the existing items. loadMoreComplete lets the adapter request the
                // next page.
                adapter.addData(bodyBeen);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        } else {
            // 加载结束
            isLoadMore = false;
            // An empty page ends a refresh too.
            isRefresh = false;
            swipe.setRefreshing(false);
            // loadMoreEnd tells the adapter that no further pages will come.
            adapter.loadMoreEnd();
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getDataFailure(Throwable e) {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        progressBar.setEnabled(false);
        swipe.setEnabled(true);

        // 加载更多设置
        adapter.loadMoreFail();
        if (isLoadMore) {
            // A failed load-more gives its page back, so a retry asks for that page again.
            page--;
        }
        isLoadMore = false;

        // 刷新设置
        swipe.setRefreshing(false);
        isRefresh = false;
        // Swaps the loading empty view for the error layout, which shows only while the list is
        // empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_error, null);
        adapter.setEmptyView(emptyView);

    }
}
