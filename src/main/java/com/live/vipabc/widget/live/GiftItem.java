/*
 * Gift tile that inflates its own layout and binds the price, image and selection-marker views. It
 * also holds a gift id, a price and a selected flag. setPrice and setSelect update both the stored
 * value and the view that shows it, while setGiftId only stores the id.
 */
package com.live.vipabc.widget.live;

import android.content.Context;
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
import com.live.vipabc.utils.LoadImageUtil;

public class GiftItem extends FrameLayout {
    @BindView(R.id.gift_price) TextView mPrice;
    @BindView(R.id.gift_image) ImageView mImage;
    @BindView(R.id.gift_select) View mSelect;
    int price;
    String giftId;
    boolean isSelected = false;

    public GiftItem(Context context) {
        this(context, null);
    }

    public GiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_gift, this);
        // Binding must come after inflation, because the bound views come from the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    public void setPrice(int price) {
        this.price = price;
        mPrice.setText(String.valueOf(price));
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getPrice() {
        return price;
    }

    public void setImage(String url) {
        // An empty or null url leaves the current image unchanged.
        if (!TextUtils.isEmpty(url)) {
            LoadImageUtil.loadImageBase(getContext(), url, mImage);
        }
    }

    public void setImageDrawable(int drawable) {
        mImage.setImageResource(drawable);
    }

    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
        if (isSelected) {
            mSelect.setBackgroundResource(R.drawable.bg_gift_select);
        } else {
            mSelect.setBackground(null);
        }
    }

    /**
     * Returns this class's own flag, which only setSelect changes; View.setSelected does not
     * update it.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
