/*
 * A ranking row that inflates its own layout and binds a rank number, avatar, name, level view and
 * divider line. Callers fill those fields directly and can hide either the divider or the whole
 * row.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;

public class RankItem extends RelativeLayout{

    @BindView(R.id.rank_num)
    TextView mRankNum;
    @BindView(R.id.rank_head)
    ImageView mRankHead;
    @BindView(R.id.rank_name)
    TextView mRankName;
    @BindView(R.id.rank_level)
    LevelView mRankLevel;
    @BindView(R.id.line)
    View mRankLine;

    public RankItem(Context context) {
        this(context, null);
    }

    public RankItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView uses getContext(), which the super constructor has already set.
        initView();
    }

    public void initView(){
        Context context = getContext();
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children of this row.
        vi.inflate(R.layout.item_rank_1, this);
        ButterKnife.bind(this);
    }

    public void hideRankLine(){
        // GONE also frees the divider's space in the layout.
        mRankLine.setVisibility(View.GONE);
    }

    public void hideLayout(){
        // Hides the entire row and removes it from layout.
        this.setVisibility(View.GONE);
    }
}
