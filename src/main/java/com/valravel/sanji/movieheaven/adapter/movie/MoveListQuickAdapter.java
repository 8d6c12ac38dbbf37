/*
 * Shows a flat list of movie entries, each as a name and publish time, in whatever row layout the
 * caller supplies.
 */
package com.valravel.sanji.movieheaven.adapter.movie;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.movie.BaseInfoEntity;

import java.util.List;

public class MoveListQuickAdapter extends BaseQuickAdapter<BaseInfoEntity, BaseViewHolder> {

    /**
     * The layoutResId passed in must contain tv_index_name and tv_index_time, because convert
     * looks both up.
     */
    public MoveListQuickAdapter(int layoutResId, List<BaseInfoEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseInfoEntity item) {
        helper.setText(R.id.tv_index_name, item.getName());
        helper.setText(R.id.tv_index_time, item.getPublishTime());
    }
}
