/*
 * Shows a list of Recommend items in a RecyclerView, one card per item with a cover image, teacher
 * avatar, course title and time range. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates whatever id it is given, so every row uses the same layout.
 * onBindViewHolder fills the card from the list entry and, if a click listener was set, makes the
 * row report its position. The constructor keeps the caller's list reference, so later changes to
 * that list show up in getItemCount and binding.
 */
package com.live.vipabc.module.user.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Recommend;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanAdAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * The empty list is replaced by the constructor argument; passing null makes getItemCount
     * throw.
     */
    protected List<Recommend> mList = new ArrayList<>();
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public PlanAdAdapter(Context context, List<Recommend> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public PlanAdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, so it is inflated directly.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        PlanAdHolder holder = new PlanAdHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Recommend recommend = mList.get(position);
        PlanAdHolder planAdHolder = (PlanAdHolder) holder;

        // the first item gets a wider leading spacer
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) planAdHolder.mAdSpace.getLayoutParams();
        // The width is set on every bind because holders are reused: a holder that showed row 0
        // would otherwise keep its 13dp width at a later position. dip2px converts the dp value to
        // pixels.
        lp.width = DeviceUtils.dip2px(position == 0 ? 13 : 10);


        // The default avatar goes in first, so a reused holder does not show the previous
        // teacher's head while the new one loads.
        planAdHolder.mAdHead.setImageResource(R.mipmap.ic_avatar_default);
        LoadImageUtil.loadImagePH(mContext, recommend.getPicCover(), planAdHolder.mAdCover);
        // The teacher id is turned into a string by concatenating it with "".
        LoadImageUtil.loadHeadWithNoCache(mContext, recommend.getTeacherId() + "", planAdHolder.mAdHead);
        planAdHolder.mAdTitle.setText(recommend.getCourseName());
        // The text is the start date, the start time, a hyphen, then the end time.
        planAdHolder.mAdTime.setText(
                TimeUtils.getFormatYMD_CHINA(recommend.getStartTime())
                        + TimeUtils.getFormatA_HM(recommend.getStartTime()) + "-"
                        + TimeUtils.getFormatHM(recommend.getEndTime()));

        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again. The position reported is the one captured at
        // bind.
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }


    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same layout id, which onCreateViewHolder inflates.
        return R.layout.layout_plan_ad;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    class PlanAdHolder extends BaseViewHolder {
        @BindView(R.id.ad_cover)
        ImageView mAdCover;
        @BindView(R.id.ad_label)
        TextView mAdLabel;
        @BindView(R.id.ad_head)
        ImageView mAdHead;
        @BindView(R.id.ad_title)
        TextView mAdTitle;
        @BindView(R.id.ad_time)
        TextView mAdTime;
        @BindView(R.id.line)
        View mAdSpace;

        public PlanAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
