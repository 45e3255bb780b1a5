/*
 * RecyclerView adapter for a ticket ranking of users, shown in list order. Each row shows its
 * 1-based rank, the user's name, avatar and ticket count. onBindViewHolder restyles rows by
 * position: the first gets a taller layout with a badge, and the second and third get their own
 * rank colors. The list is read directly and not copied, and a null list yields zero rows.
 */
package com.live.vipabc.module.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.entity.VTicketRank;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.widget.account.LevelView;

import java.text.NumberFormat;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<VTicketRank> mList;

    public RankAdapter(Context context, List<VTicketRank> list) {
        mContext = context;
        mList = list;
        Class<Hack> c = Hack.class;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_rank_2, whose root must be a RelativeLayout because UserHolder
        // casts it.
        return new UserHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rank_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserHolder itemHolder = ((UserHolder) holder);
        // Each branch sets the badge visibility, row height and number color, so a recycled holder
        // never keeps the styling of the row it showed before.
        if (position == 0) {
            itemHolder.mRankNum.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.mRankNo1.setVisibility(View.VISIBLE);
            // The first row is 113 dp tall and the rest are 81 dp. New RecyclerView.LayoutParams
            // replace the inflated ones with full width and that height.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(113));
            itemHolder.mLayout.setLayoutParams(lp);
        } else {
            itemHolder.mRankNo1.setVisibility(View.GONE);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(81));
            itemHolder.mLayout.setLayoutParams(lp);
            if (position == 1) {
                itemHolder.mRankNum.setTextColor(mContext.getResources().getColor(R.color.vrank_2));
            } else if (position == 2) {
                itemHolder.mRankNum.setTextColor(mContext.getResources().getColor(R.color.vrank_3));
            } else {
                itemHolder.mRankNum.setTextColor(mContext.getResources().getColor(R.color.grey_text_light));
            }
        }

        // The rank is position plus one, e.g. position 0 shows "1". Appending the empty string
        // makes it text, not a resource id.
        itemHolder.mRankNum.setText((position + 1) + "");
        itemHolder.mRankName.setText(mList.get(position).getUserName());
        // The default avatar is set first, so a reused row starts from it rather than the previous
        // user's picture. loadCircleImage then receives the user id as text.
        itemHolder.mRankHead.setImageResource(R.mipmap.ic_avatar_default);
        LoadImageUtil.loadCircleImage(mContext, mList.get(position).getUserId() + "", itemHolder.mRankHead);
        int vTicket = mList.get(position).getvNumber();
        // NumberFormat uses the default locale, so 12345 shows as "12,345" under en_US, followed
        // by the piao string.
        itemHolder.mRankTicket.setText(NumberFormat.getInstance().format(vTicket) + mContext.getString(R.string.piao));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return mList == null ? 0 : mList.size();
    }

    public enum RankType {
        ITEM1, ITEM2;

        RankType() {
            Class<Hack> c = Hack.class;
        }
    }

    class UserHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        TextView mRankNum;
        TextView mRankName;
        ImageView mRankHead;
        LevelView mRankLevel;
        TextView mRankTicket;
        ImageView mRankNo1;

        public UserHolder(View itemView) {
            super(itemView);
            // The item view itself is the layout whose height onBindViewHolder changes.
            mLayout = (RelativeLayout) itemView;
            mRankNum = (TextView) itemView.findViewById(R.id.rank_num);
            mRankName = (TextView) itemView.findViewById(R.id.rank_name);
            mRankHead = (ImageView) itemView.findViewById(R.id.rank_head);
            mRankLevel = (LevelView) itemView.findViewById(R.id.rank_level);
            mRankTicket = (TextView) itemView.findViewById(R.id.rank_vticket);
            mRankNo1 = (ImageView) itemView.findViewById(R.id.rank_no1);
            Class<Hack> c = Hack.class;
        }
    }


}
