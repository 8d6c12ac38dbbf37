/*
 * Lists every download address of the current film, taken from the shared MyApp.entity, in a
 * RecyclerView with one text row per address. A tap hands the address to ThunderHelper to start a
 * download, and a long press copies it to the clipboard and shows a toast.
 */
package com.valravel.sanji.movieheaven.ui.movie.playInfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valravel.sanji.movieheaven.MyApp;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.movie.InfoEntity;
import com.valravel.sanji.movieheaven.ui.BaseFragment;
import com.valravel.sanji.movieheaven.utils.ThunderHelper;
import com.valravel.sanji.movieheaven.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * URL地址
 */

public class InfoUrlFragment extends BaseFragment {


    @BindView(R.id.recyclerViewUrl)
    RecyclerView recyclerViewUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_url, container, false);
        ButterKnife.bind(this, view);
        // Read once when the view is built, so InfoMovieActivity must already have published the
        // entity; later changes to MyApp.entity do not reach this list.
        InfoEntity entity = MyApp.entity;
        ArrayList<String> downloadUrls = entity.getDownloadUrls();
        recyclerViewUrl.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row uses item_url and shows one address in tv_url_item, so adapter positions match
        // indexes in downloadUrls.
        final UrlQuickAdapter urlQuickAdapter = new UrlQuickAdapter(R.layout.item_url, downloadUrls);
        recyclerViewUrl.setAdapter(urlQuickAdapter);
//        单击
        recyclerViewUrl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from the touch listener indexes the adapter's data, so item is the
                // address shown in the tapped row.
                String item = urlQuickAdapter.getItem(position);
                ThunderHelper.getInstance(getContext()).onClickDownload(view, item);
            }
        });
//        长按事件
        recyclerViewUrl.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                String item = urlQuickAdapter.getItem(position);
                // Copies under the label url, then confirms with the copy_url string.
                Utils.setCopy(getContext(), "url", item);
                Toast.makeText(getContext(), R.string.copy_url, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }


    /**
     * Binds plain strings to rows; convert is called for each row with that row's address.
     */
    public class UrlQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public UrlQuickAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_url_item, item);
        }
    }
}
