/*
 * Compound row view for account screens: a title with optional icon, info text, arrow, image,
 * check box and bind label. The constructor reads six styled attributes into fields, then init
 * inflates item_user into this RelativeLayout, binds the views and shows or hides them from those
 * values. Later the setters write straight to the bound views, not to the stored attribute fields.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;

public class UserItem extends RelativeLayout{
    Context mContext;
    @BindView(R.id.item_icon) ImageView mItemIcon;
    @BindView(R.id.item_title) TextView mItemTitle;
    @BindView(R.id.item_arrow) ImageView mItemArrow;
    @BindView(R.id.item_image) ImageView mItemImage;
    @BindView(R.id.item_check) CheckBox mItemCheck;
    @BindView(R.id.item_bind) TextView mItemBind;
    @BindView(R.id.item_info) TextView mItemInfo;

    String title;
    Drawable icon;
    boolean isArrowShow;
    boolean isCheckShow;
    String mInfo;
    Drawable mImage;

    public UserItem(Context context){
        this(context,null);
    }

    public UserItem(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.userItem);
        // indices into R.styleable.userItem
        title = typedArray.getString(1);
        icon = typedArray.getDrawable(0);
        // When the attribute is absent the arrow defaults to shown and the check box to hidden.
        isArrowShow = typedArray.getBoolean(4, true);
        isCheckShow = typedArray.getBoolean(5, false);
        mInfo = typedArray.getString(2);
        mImage = typedArray.getDrawable(3);
        // Every read has already copied its value into a field, so the array can be recycled
        // before init uses them.
        typedArray.recycle();
        // init reads the fields set just above, so it has to run after them.
        init(context);
    }

    public ImageView getImageView() {
        return mItemImage;
    }

    public void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_user, this);
        // Binding has to follow inflation because the views exist only once item_user is attached
        // to this.
        ButterKnife.bind(this);

        if(icon == null){
            mItemIcon.setVisibility(GONE);
        }
        else{
            mItemIcon.setImageDrawable(icon);
        }

        mItemTitle.setText(title);

        // Info is made visible only for non-empty text; otherwise it keeps the visibility set in
        // the layout.
        if(!TextUtils.isEmpty(mInfo)){
            mItemInfo.setVisibility(VISIBLE);
            mItemInfo.setText(mInfo);
        }

        if(!isArrowShow){
            mItemArrow.setVisibility(GONE);
        }

        // An image hides the check box, but isCheckShow below shows it again, so with both set the
        // image and check box both show and the arrow hides.
        if(mImage != null){
            mItemImage.setVisibility(VISIBLE);
            mItemImage.setImageDrawable(mImage);
            mItemCheck.setVisibility(GONE);
        }

        if(isCheckShow){
            mItemCheck.setVisibility(VISIBLE);
            mItemArrow.setVisibility(GONE);
        }
    }

    /**
     * The state is set before the listener is attached, so the new listener does not fire for the
     * initial value.
     */
    public void initChecked(boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        mItemCheck.setChecked(isChecked);
        mItemCheck.setOnCheckedChangeListener(listener);
    }

    public void setOnCheckedListener() {

    }

    /**
     * Unlike init, this shows the info view even for null or empty text.
     */
    public void setmInfo(String mInfo) {
        mItemInfo.setVisibility(VISIBLE);
        mItemInfo.setText(mInfo);
    }

    public void setmBind(String bind) {
        mItemBind.setVisibility(VISIBLE);
        mItemBind.setText(bind);
    }

    /**
     * Returns the view's current text, which reflects setmInfo calls, not the mInfo attribute
     * field.
     */
    public String getmInfo() {
        return mItemInfo.getText().toString();
    }

    public TextView getmItemBind() {
        return mItemBind;
    }
}
