/*
 * Base fragment for a paged movie list with pull to refresh and load more at the end. Subclasses
 * create their presenter and fetch in setData, which takes no argument and is driven by the page
 * field; answers come back through getDataResponse or getDataFailure. The flags isRefresh and
 * isLoadMore are shared by the refresh listener, the load-more listener and both callbacks: each
 * listener starts a request only when both are false, which keeps to one request at a time. A
 * refresh replaces the list and reads the total page count from page 1, while a load-more appends
 * and closes the footer when the last page is reached.
 */
package com.valravel.sanji.movieheaven.ui.movie;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.adapter.movie.MoveListQuickAdapter;
import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;
import com.valravel.sanji.movieheaven.ui.BaseFragment;
import com.valravel.sanji.movieheaven.ui.movie.playInfo.InfoMovieActivity;
import com.valravel.sanji.movieheaven.utils.Utils;
import com.valravel.sanji.movieheaven.view.movie.IMovieView;

import java.util.List;

public abstract class BaseDataBind extends BaseFragment implements IMovieView {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private MoveListQuickAdapter adapter;
    private View emptyView;
    private ProgressBar progressBar;
    /**
     * 是否上拉加载
     */
    private boolean isLoadMore = false;
    /**
     * 是否下拉刷新
     */
    private boolean isRefresh = true;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 页码  从1开始
     */
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: the presenter exists before the subclass hook runs, and the adapter from
        // initRecycler must exist before initListener attaches to it.
        initialPresenter();
        myOnCreateView();
        initRecycler();
        initListener();
        // A new view starts again from page 1 as a refresh, also in an instance that had a view
        // before.
        page = 1;
        isRefresh = true;
        isLoadMore = false;
        setData();
        return view;
    }

    /**
     * 初始化Presenter
     */
    protected abstract void initialPresenter();

    /**
     * fragment的onCreateView不能满足需求，需要用到时直接重写
     */
    protected abstract void myOnCreateView();

    /**
     * fragment的onDestroyView不能满足需求，需要用到时直接重写
     */
    protected abstract void myonDestroyView();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myonDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取数据
     */
    protected abstract void setData();

    /**
     * 初始化监听
     */
    private void initListener() {
        //加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The footer can ask again while a refresh or an earlier load is running; the
                // guard drops those calls. From page 2 the next request is page 3.
                if (!isRefresh && !isLoadMore) {
                    isLoadMore = true;
                    page++;
                    setData();
                }
            }
        }, recyclerView);

        //点击监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to BaseInfoEntity, so the adapter must only hold that type.
                BaseInfoEntity baseInfoEntity = (BaseInfoEntity) adapter.getItem(position);
                Intent intent = new Intent(getContext(), InfoMovieActivity.class);
                intent.putExtra("url", baseInfoEntity.getUrl());
                intent.putExtra("name", baseInfoEntity.getName());
                startActivity(intent);
            }
        });

        //长按监听
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                BaseInfoEntity baseInfoEntity = (BaseInfoEntity) adapter.getItem(position);
                // The stored url is joined to the site host before copying, so the clipboard gets
                // a full address.
                Utils.setCopy(getContext(), "url", "http://www.ygdy8.com" + baseInfoEntity.getUrl());
                Toast.makeText(getContext(), R.string.copy_url, Toast.LENGTH_SHORT).show();
            }
        });

        //下拉刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefresh && !isLoadMore) {
                    // Going back to page 1 makes the response replace the list and re-read
                    // totalPage.
                    page = 1;
                    swipe.setRefreshing(true);
                    isRefresh = true;
                    setData();
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        swipe.setColorSchemeResources(R.color.colorAccent);
        // The adapter starts with no data, so the loading layout set as its empty view is what
        // shows until the first answer.
        adapter = new MoveListQuickAdapter(R.layout.item_movie_index_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        //Loading
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_loading, null);
        progressBar = emptyView.findViewById(R.id.progressBar);
        adapter.setEmptyView(emptyView);
        // Pull to refresh stays off until the first answer or failure turns it on, so the first
        // load cannot be started twice.
        swipe.setEnabled(false);
    }


    @Override
    public void getDataResponse(List<BaseInfoEntity> infoEntities) {
        progressBar.setEnabled(false);
        swipe.setEnabled(true);
        // A null list changes no flags and no footer state; only a message is shown.
        if (infoEntities != null) {
            if (isRefresh) {
                //刷新数据
                if (swipe != null) {
                    swipe.setRefreshing(false);
                    swipe.setEnabled(true);
                }
                adapter.setNewData(infoEntities);
                isRefresh = false;
            }
            //获取总页数
            if (page == 1) {
                // get(0) needs the page 1 answer to hold at least one item.
                totalPage = infoEntities.get(0).getTotalPage();
            }
            //加载更多
            if (totalPage != 0) {

                // An answer to a refresh has isLoadMore false and skips this block, since
                // setNewData already put it in the list.
                if (isLoadMore) {
                    isLoadMore = false;
                    adapter.addData(infoEntities);
                    adapter.notifyDataSetChanged();
                    // totalPage is the last page number. With 5, the answer for page 5 ends loading
                    // more.
                    if (page >= totalPage) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // With no page count the footer is closed at once, so no load-more follows.
                isLoadMore = false;
                adapter.loadMoreEnd();
            }
        } else {
            Toast.makeText(_mActivity, R.string.list_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getDataFailure(Throwable t) {
        Toast.makeText(_mActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        progressBar.setEnabled(false);
        swipe.setEnabled(true);
        // The footer switches to its failed state, which lets the user ask for the same page
        // again.
        adapter.loadMoreFail();
        if (isLoadMore) {
            // A failed load-more gives its page back, so a retry asks for that page again.
            page--;
        }
        isLoadMore = false;
        swipe.setRefreshing(false);
        isRefresh = false;
        // The error layout replaces the loading one, and only shows when the list has no items.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_error, null);
        adapter.setEmptyView(emptyView);
    }

}
