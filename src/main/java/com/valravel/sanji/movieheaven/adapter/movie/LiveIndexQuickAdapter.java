/*
 * Binds a mixed list of live-index entries to a RecyclerView, where each entry is either a section
 * title or a content card. The constructor registers one layout per item type. The library then
 * inflates the layout that matches each entity's type and calls convert, which switches on that
 * same type to fill the inflated views. Content cards load a poster, a name, a star bar and a
 * numeric score.
 */
package com.valravel.sanji.movieheaven.adapter.movie;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravel.sanji.movieheaven.R;
import com.valravel.sanji.movieheaven.entity.Contants;
import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;
import com.valravel.sanji.movieheaven.view.StarBar;

import java.util.List;

public class LiveIndexQuickAdapter extends BaseMultiItemQuickAdapter<LiveIndexEntity, BaseViewHolder> {

    /**
     * Each entity in data must report LIVE_TOP_LIST_TITLE or LIVE_TOP_LIST_CONTENT as its type,
     * since only these two layouts are registered.
     */
    public LiveIndexQuickAdapter(List<LiveIndexEntity> data) {
        super(data);
        addItemType(Contants.LIVE_TOP_LIST_TITLE, R.layout.item_live_index_title);
        addItemType(Contants.LIVE_TOP_LIST_CONTENT, R.layout.item_live_index_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveIndexEntity item) {
        // Any view type other than the two handled cases falls through the switch, so its views
        // are left unbound.
        switch (helper.getItemViewType()) {
            case Contants.LIVE_TOP_LIST_TITLE:
                helper.setText(R.id.tv_title_name, item.getTitleName());
                break;
            case Contants.LIVE_TOP_LIST_CONTENT:
                // The placeholder drawable shows until Glide finishes loading the image, and
                // crossFade then fades the loaded image in.
                Glide.with(mContext).load(item.getImg()).crossFade().placeholder(R.drawable.ic_movie_pay_area_limit).into((ImageView) helper.getView(R.id.img_content));
                helper.setText(R.id.tv_content_title, item.getName());
                StarBar starBar = helper.getView(R.id.startBar);
                // The float cast keeps the half, so a score of 7 gives 3.5 stars and a score of 10
                // gives 5 stars; the text view still shows the raw score.
                starBar.setStarMark((float) item.getScore() / 2);
                helper.setText(R.id.tv_socre, String.valueOf(item.getScore()));
                break;
        }
    }
}
