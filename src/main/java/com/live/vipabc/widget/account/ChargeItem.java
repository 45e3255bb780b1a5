/*
 * A selectable recharge option tile that inflates item_charge into itself, binds its views and
 * starts unchecked. setIsChecked switches the background, the price colour and the flag icon
 * between the selected and unselected looks. The price, the diamond count and the product id are
 * set by the caller, and the tile keeps the product id only to hand it back.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;

public class ChargeItem extends FrameLayout {
    @BindView(R.id.charge_num)
    TextView mChargeDiamond;

    @BindView(R.id.charge_money)
    TextView mChargeMoney;

    @BindView(R.id.charge_flag)
    ImageView mChargeFlag;

    /**
     * Changes only through setIsChecked, which keeps this flag and the visual state in step.
     */
    boolean isChecked;

    /**
     * Not shown on screen; it is stored so a caller can tell which option was picked.
     */
    String productId;

    public ChargeItem(Context context) {
        this(context, null);
    }

    public ChargeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_charge, this);
        // Binding must follow the inflate, since the bound views exist only after it, and
        // setUnCheckAction needs mChargeMoney to be bound.
        ButterKnife.bind(this);
        setUnCheckAction();
    }

    private void setCheckAction() {
        setBackgroundResource(R.drawable.bg_charge_selected);
        mChargeMoney.setTextColor(getContext().getResources().getColor(R.color.aly_red));
        mChargeFlag.setVisibility(VISIBLE);
    }

    private void setUnCheckAction() {
        setBackgroundResource(R.drawable.bg_charge_unselected);
        mChargeMoney.setTextColor(getContext().getResources().getColor(R.color.grey_text));
        // INVISIBLE rather than GONE keeps the flag's space, so the tile's layout does not shift
        // when it is checked.
        mChargeFlag.setVisibility(INVISIBLE);
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            setCheckAction();
        } else {
            setUnCheckAction();
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setMoney(float tempMoney, String currency) {
        // Joins the currency and the float with one space, so setMoney(6.5f, "$") shows "$ 6.5"
        // and a value of 30f shows "$ 30.0".
        mChargeMoney.setText(currency + " " + String.valueOf(tempMoney));
    }

    public void setDiamond(int vDiamond) {
        mChargeDiamond.setText(String.valueOf(vDiamond));
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
