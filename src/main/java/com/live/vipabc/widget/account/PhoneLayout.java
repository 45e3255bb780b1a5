package com.live.vipabc.widget.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.model.VTextWatcher;
import com.live.vipabc.module.user.ui.ChooseNationCodeActivity;
import com.live.vipabc.utils.DeviceUtils;

/**
 * Composite phone-number input made of a country row that opens the nation-code chooser, a nation
 * code label, a phone field with a clear icon and two divider lines. The constructor reads the
 * sizes and the divider drawable from styled attributes, and then initLayout inflates the layout,
 * binds it, applies the sizes and wires the listeners. The text watcher shows or hides the clear
 * icon and tells an optional EditCallback whether the number has at least 8 characters. Country
 * and nation code are saved through UserUtil when set, and refreshCountryInfo reloads the saved
 * values into the labels.
 */
public class PhoneLayout extends RelativeLayout {
    @BindView(R.id.txt_country)
    TextView mCountry;

    @BindView(R.id.txt_nation_code)
    TextView mNationCode;

    @BindView(R.id.edit_phone)
    EditText mEditPhone;

    @BindView(R.id.imv_clear)
    ImageView mImvClear;

    @BindView(R.id.layout_country)
    RelativeLayout mLayoutCountry;

    @BindView(R.id.layout_phone)
    RelativeLayout mLayoutPhone;

    @BindView(R.id.line_1)
    View mLine1;

    @BindView(R.id.line_2)
    View mLine2;

    @BindView(R.id.arrow)
    ImageView mArrow;

    /**
     * Applied to both divider lines; if the attribute is absent this is null.
     */
    Drawable lineColor;

    int marginLeft;
    int marginRight;
    int itemHeight;
    int arrowMargin;
    int iconMargin;

    EditCallback mEditCallback;

    /**
     * Filled by casting the constructor's context, so this view can only be inflated with a
     * BaseActivity context.
     */
    BaseActivity mActivity;

    /**
     * One listener serves both the country row and the clear icon and tells them apart by view id.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_country:
                    // 257 is the request code that the chooser's result carries back to mActivity.
                    mActivity.openActivityForResult(ChooseNationCodeActivity.class, 257);
                    break;
                case R.id.imv_clear:
                    // Clearing the text fires the watcher, which hides the icon and reports false
                    // to the callback.
                    mEditPhone.setText("");
                    break;
            }
        }
    };

    TextWatcher watcher = new VTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            setImvClearVisible(!TextUtils.isEmpty(mEditPhone.getText()));
            if (mEditCallback != null) {
                // A length of 7 reports false and a length of 8 reports true, and the check runs
                // again on every edit.
                mEditCallback.callback(mEditPhone.getText().length() >= 8);
            }
        }
    };


    public PhoneLayout(Context context) {
        this(context, null);
    }

    public PhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhoneLayout);
        // The numeric indices select entries of R.styleable.PhoneLayout and must follow that
        // array's order; the margins default to 50dp, the height to account_edit_height and both
        // extra margins to 0.
        marginLeft = ta.getLayoutDimension(2, DeviceUtils.dip2px(50));
        marginRight = ta.getLayoutDimension(3, DeviceUtils.dip2px(50));
        itemHeight = ta.getLayoutDimension(0, (int) context.getResources().getDimension(R.dimen.account_edit_height));
        arrowMargin = ta.getLayoutDimension(4, 0);
        iconMargin = ta.getLayoutDimension(5, 0);
        lineColor = ta.getDrawable(1);
        // All values are copied into fields before the recycle, because initLayout reads those
        // fields afterwards.
        ta.recycle();
        initLayout(context);
    }

    public void initLayout(Context context) {
        mActivity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_phone_layout, this);
        // Binding has to follow the inflate, since the bound views come from widget_phone_layout.
        ButterKnife.bind(this);
        mLine1.setBackground(lineColor);
        mLine2.setBackground(lineColor);
        // Each row gets its own params object, because the height and side margins apply to both
        // rows separately.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        mLayoutCountry.setLayoutParams(lp);

        LinearLayout.LayoutParams lpPhone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        lpPhone.leftMargin = marginLeft;
        lpPhone.rightMargin = marginRight;
        mLayoutPhone.setLayoutParams(lpPhone);
        // A margin of 0 means the attribute was absent, so the arrow keeps the params from the
        // inflated layout; a non-zero value replaces them entirely.
        if (arrowMargin != 0) {
            LinearLayout.LayoutParams lpArrow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpArrow.rightMargin = arrowMargin;
            lpArrow.gravity = Gravity.CENTER_VERTICAL;
            mArrow.setLayoutParams(lpArrow);
        }
        if (iconMargin != 0) {
            LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpIcon.rightMargin = iconMargin;
            lpIcon.gravity = Gravity.CENTER_VERTICAL;
            mImvClear.setLayoutParams(lpIcon);
        }
        mLayoutCountry.setOnClickListener(listener);
        mImvClear.setOnClickListener(listener);
        // The watcher is attached last, once the clear icon it toggles is bound.
        mEditPhone.addTextChangedListener(watcher);
    }

    public void setEditCallback(EditCallback callback) {
        this.mEditCallback = callback;
    }

    public void setImvClearVisible(boolean visible) {
        mImvClear.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setmNationCode(String mNationCode) {
        // Adds a missing plus sign, so "86" becomes "+86"; a null argument throws a
        // NullPointerException here.
        if (!mNationCode.startsWith("+")) {
            mNationCode = "+" + mNationCode;
        }
        this.mNationCode.setText(mNationCode);
        // The label keeps the prefixed text, while the saved value is whatever
        // UserUtil.handleNationCode returns for it.
        UserUtil.saveNationCode(UserUtil.handleNationCode(mNationCode));
    }

    public void setCountry(String country) {
        mCountry.setText(country);
        // Saving here is what lets refreshCountryInfo restore the country later.
        UserUtil.saveCountry(country);
    }

    public void refreshCountryInfo() {
        // Saved values replace the labels only when they are non-empty, and the nation code goes
        // through setmNationCode, so it is prefixed and saved again.
        if (!TextUtils.isEmpty(UserUtil.getNationCode())) {
            setmNationCode(UserUtil.getNationCode());
        }
        if (!TextUtils.isEmpty(UserUtil.getCountry())) {
            mCountry.setText(UserUtil.getCountry());
        }
    }

    public void setPhone(String txt) {
        mEditPhone.setText(txt);
    }

    public String getPhone() {
        // Returns the raw field text without trimming or validation.
        return mEditPhone.getText().toString();
    }

    public String getNationCode() {
        // Passes the label text through the same handleNationCode step used when saving it.
        return UserUtil.handleNationCode(mNationCode.getText().toString());
    }

    public String getCountry() {
        return mCountry.getText().toString();
    }

}
