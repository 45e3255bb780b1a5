/*
 * A title bar that reads title, right and left texts from XML attributes and inflates its layout
 * with a back icon, left text, title and right text. The constructor reads the attributes before
 * calling init, because init uses those strings to fill the views. Both the back icon and, when a
 * left text is set, the left text finish the hosting Activity. Callers can later change the title
 * and right text and control the right text's click and enabled state.
 */
package com.live.vipabc.widget.account;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;

public class TitleLayout extends FrameLayout {

    @BindView(R.id.imv_back)
    ImageView mBack;
    @BindView(R.id.title_left)
    TextView mLeft;
    @BindView(R.id.text_title)
    TextView mTitle;
    @BindView(R.id.title_right)
    TextView mRight;
    Context mContext;
    String title, left, right;

    public TitleLayout(Context context) {
        // Passing null attrs leaves all three strings null, so the layout keeps its own defaults.
        this(context, null);
    }

    public TitleLayout(Context context,AttributeSet attrs){
        super(context, attrs);
        // Indexes 0, 1 and 2 are positions in the Title styleable array; getString returns null
        // for an absent attribute, which init treats as unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Title);
        title = ta.getString(0);
        right = ta.getString(1);
        left = ta.getString(2);
        // The TypedArray has to be recycled once its values are copied out.
        ta.recycle();
        init(context);
    }

    public void init(Context context){
        mContext = context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.layout_title, this);
        ButterKnife.bind(this);
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
        if(!TextUtils.isEmpty(right)){
            mRight.setText(right);
        }
        if(!TextUtils.isEmpty(left)){
            // A left text replaces the back icon visually: INVISIBLE keeps the icon's space, and
            // its click listener is still set below.
            mBack.setVisibility(View.INVISIBLE);
            mLeft.setVisibility(View.VISIBLE);
            mLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });
        }
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
    }

    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        mRight.setOnClickListener(onClickListener);
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setRight(String right){
        mRight.setText(right);
    }

    public void setRightEnabled(boolean enabled){
        mRight.setEnabled(enabled);
    }

}
