/*
 * Shows a three-column grid of live entries that a presenter fetches ten at a time:
 * pull-to-refresh replaces the list and scrolling to the end appends the next page. onCreateView
 * binds the views, creates the presenter, sets up the recycler and its listeners, then requests
 * page 1. The presenter answers through getDataResponse or getDataFailure. The flags isRefresh and
 * isLoadMore and the page field are shared between the listeners and these callbacks. Each
 * listener returns early while either flag is set, and each callback clears both flags, so a
 * listener never sends a request while another one is pending. Tapping an item opens the player
 * screen or LiveIndexMoreActivity, passing the tapped entity under "data".
 */
package com.valravel.sanji.movieheaven.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.adapter.movie.LiveIndexQuickAdapter;
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.presenter.live.impl.LiveIndexPresenterImpl;
import com.valravel.sanji.movieheaven.presenter.live.interfaces.ILiveIndexPresenter;
import com.valravel.sanji.movieheaven.ui.BaseFragment;
import com.valravel.sanji.movieheaven.ui.live.player.LivePlayerInfoActivity;
import com.valravel.sanji.movieheaven.view.live.ILiveIndexView;

import java.util.List;

/**
 * 直播
 * 首页
 * Fragment
 */
public class LiveIndexFragment extends BaseFragment implements ILiveIndexView {

    // 声明全局变量
    private static LiveIndexFragment fragment;
    /**
     * Created in onCreateView with this fragment as its view, and told about view destruction in
     * onDestroyView.
     */
    private ILiveIndexPresenter presenter;
    private LiveIndexQuickAdapter adapter;
    private View view;
    private View emptyView;
    private ProgressBar progressBar;
    private boolean isLoadMore = false; // 是否加载更多
    /**
     * Set from the moment a page-1 request is sent until its answer or failure arrives.
     */
    private boolean isRefresh = false; // 是否刷新
    /**
     * Page sent with each request. Load-more raises it first, refresh resets it to 1, and a failed
     * load-more lowers it again: on page 2 a load-more asks for 3, and if that fails page goes
     * back to 2.
     */
    public int page = 1;

    // 控件声明
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_recyclerview_three, container, false);
        // Binding must come before initRecycler and initListener, which use swipe and
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);
        presenter = new LiveIndexPresenterImpl(this);
        presenter.onCreateView();

        initRecycler();
        initListener();
        // Set before the first request so its response replaces the list through setNewData, and
        // load more stays blocked until it arrives. It starts from page 1 also in an instance that
        // had a view before.
        isRefresh = true;
        isLoadMore = false;
        page = 1;
        setData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
        // The presenter is notified before unbinding, while the bound views are still set.
        unbinder.unbind();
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
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data, so the empty view below is what shows until the first
        // page arrives.
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_loading, null);
        // Kept so that getDataResponse and getDataFailure can stop the loading indicator.
        progressBar = emptyView.findViewById(R.id.progressBar);
        adapter.setEmptyView(emptyView);
        // Pull-to-refresh stays off until getDataResponse or getDataFailure turns it on.
        swipe.setEnabled(false);
    }

    /**
     * 加载数据
     */
    private void setData() {
        // The current page is always requested with a page size of 10.
        presenter.getIndexData(page, 10);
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
                // Raised before the request, so the answer is appended as the next page.
                ++page;
                setData();
            }
        }, recyclerView);

        // rv item 监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            private Intent intent;

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Both branches below pass this entity on to the screen they open.
                LiveIndexEntity item = (LiveIndexEntity) adapter.getItem(position);

                // The tapped child view decides the target: the main area opens the player, and
                // the "more" area opens the category list, which reads the entity's title id and
                // name.
                switch (view.getId()) {
                    case R.id.live_content_linearout:
                        // 主体部分点击
                        intent = new Intent(getContext(), LivePlayerInfoActivity.class);

                        break;

                    case R.id.live_content_linearout_more:
                        // 更多点击
                        intent = new Intent(getContext(), LiveIndexMoreActivity.class);
                        break;
                }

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
                // A refresh always restarts at page 1, and its answer replaces the whole list.
                page = 1;
                isRefresh = true;
                setData();
            }
        });

        // 网格布局监听
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 根据 item type 判断
                return adapter.getData().get(position).getItemType() == Contants.LIVE_TOP_LIST_TITLE ? 3 : 1;
            }
        });
    }

    /**
     * 单例模式
     */
    public static LiveIndexFragment getIntance() {
        // Creates the instance on the first call and returns that same static instance on every
        // later call.
        if (fragment == null) {
            fragment = new LiveIndexFragment();
        }
        return fragment;

    }

    /**
     * 获取数据
     */
    @Override
    public void getDataResponse(List<LiveIndexEntity> bodyBeen) {
        progressBar.setEnabled(false);
        // From the first answer on, pull-to-refresh is available.
        swipe.setEnabled(true);

        // An empty page is taken as the end of the data, whichever request asked for it.
        if (bodyBeen.size() > 0) {
            // 获取到数据
            if (isRefresh) {
                // 刷新设置
                if (swipe != null) {
                    swipe.setRefreshing(false);
                    swipe.setEnabled(true);
                }
                // setNewData replaces the list, which also hides the loading empty view.
                adapter.setNewData(bodyBeen);
                isRefresh = false;
            }

            if (isLoadMore) {
                // 加载更多设置
                isLoadMore = false;
                // New items go after the existing ones. loadMoreComplete lets the adapter ask for
                // the next page again.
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
            // loadMoreEnd tells the adapter there are no further pages to request.
            adapter.loadMoreEnd();
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void getDataFailure(Throwable e) {
        Toast.makeText(_mActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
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
        // The error layout replaces the loading one and shows while the adapter holds no items.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_error, null);
        adapter.setEmptyView(emptyView);

    }

}
