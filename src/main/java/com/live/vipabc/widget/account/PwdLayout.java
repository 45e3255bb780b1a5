/*
 * A password input row with an edit field, a checkbox that shows or masks the password, and a
 * divider line, all inflated from a layout into this RelativeLayout. Setup inflates and binds the
 * views, then attaches the checkbox listener and a text watcher. After each edit the watcher tells
 * an optional EditCallback whether the text has at least six characters. setHint and setTextLeft
 * adjust the look after construction.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.model.VTextWatcher;

public class PwdLayout extends RelativeLayout{
    protected BaseActivity mActivity;
    @BindView(R.id.icon)
    CheckBox mCheckEye;
    @BindView(R.id.edit)
    EditText mEditPwd;
    @BindView(R.id.line)
    View mLine;
    EditCallback callback;

    public PwdLayout(Context context) {
        this(context, null);
    }

    public PwdLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initLayout(context);
    }

    public void initLayout(Context context){
        // The cast requires the hosting Context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        mActivity = (BaseActivity) context;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.widget_pwd_layout, this);
        // Binding has to follow inflation, because the bound views are looked up among the
        // children just added.
        ButterKnife.bind(this);
        mCheckEye.setOnCheckedChangeListener(listener);
        // Both listeners are field initializers, so they already exist when the constructor
        // reaches this point.
        mEditPwd.addTextChangedListener(watcher);
    }

    public void setEditCallback(EditCallback editCallback){
        this.callback = editCallback;
    }

    public CharSequence getEditText(){
        return mEditPwd.getText();
    }

    /**
     * With "abc12" (5 chars) the callback gets false; with "abc123" (6 chars) it gets true. If no
     * callback is set, edits are ignored.
     */
    TextWatcher watcher = new VTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if(callback != null) {
                callback.callback(mEditPwd.getText().length() >= 6);
            }
        }
    };

    //切换密码显示/隐藏
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Checked shows the text as typed through HideReturnsTransformationMethod; unchecked
            // masks it with PasswordTransformationMethod.
            mEditPwd.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            Editable text = mEditPwd.getText();
            // Puts the cursor back at the end of the text after the display mode changes.
            Selection.setSelection(text, text.length());
        }
    };

    public void setHint(int resId){
        mEditPwd.setHint(resId);
    }

    //输入框改为左对齐样式
    public void setTextLeft(){
        // getDimension returns pixels as a float, and the int cast drops the fraction.
        int dimens = (int) getContext().getResources().getDimension(R.dimen.layout_margin);
        mEditPwd.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mEditPwd.setPadding(dimens, 0, 0, 0);
        mLine.setBackgroundResource(R.color.grey_line);
        mCheckEye.setPadding(0, 0, dimens, 0);
    }
}
