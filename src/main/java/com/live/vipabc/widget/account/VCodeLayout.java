/*
 * Input row for a verification code, an EditText over a line, that reports through an optional
 * EditCallback whether the typed code is long enough. initLayout inflates widget_vcode_layout,
 * finds both views by id and attaches the text watcher. After each edit the callback gets true
 * once the text has four or more characters.
 */
package com.live.vipabc.widget.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.user.EditCallback;
import com.live.vipabc.module.user.model.VTextWatcher;

public class VCodeLayout extends RelativeLayout{

    protected BaseActivity mActivity;
    @BindView(R.id.edit) EditText mEditText;
    @BindView(R.id.line) View mLine;

    EditCallback mEditCallback = null;

    public VCodeLayout(Context context){
        this(context,null);
    }

    public VCodeLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        initLayout(context);
    }

    public void initLayout(Context context) {
        // The cast requires a BaseActivity context; any other context throws ClassCastException
        // here.
        mActivity = (BaseActivity) context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.widget_vcode_layout, this);

        mEditText = (EditText) findViewById(R.id.edit);
        mLine = findViewById(R.id.line);

        // watcher is already assigned at this point because field initializers run right after the
        // super constructor, before initLayout is called.
        mEditText.addTextChangedListener(watcher);
    }

    public void setEditCallback(EditCallback callback) {
        mEditCallback = callback;
    }

    TextWatcher watcher = new VTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(mEditCallback != null){
                // For example, "123" reports false, while "1234" and any longer text report true.
                mEditCallback.callback(mEditText.getText().length()>=4);
            }
        }
    };

    public CharSequence getEditText() {
        return mEditText.getText();
    }

    public void setHint(int res){
        mEditText.setHint(res);
    }
}
