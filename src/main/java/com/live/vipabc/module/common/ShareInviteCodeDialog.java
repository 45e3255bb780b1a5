/*
 * Shows the invite-code sharing dialog in the stand_dialog style, with a close icon and four share
 * entries that onCreate finds by id. A single onClick handles every view by switching on the view
 * id, and the close icon dismisses the dialog.
 */
package com.live.vipabc.module.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.vipabc.R;

public class ShareInviteCodeDialog extends Dialog implements View.OnClickListener {
    ImageView mClose;
    TextView mShareWx;
    TextView mShareSina;
    TextView mShareQQ;
    TextView mShareContacts;

    public ShareInviteCodeDialog(Context context) {
        super(context, R.style.stand_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_invitecode);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // getDimension returns pixels as a float; the cast truncates it to the width stored in the
        // window's layout attributes.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.dialog_share_invitecode_width);

        mClose = (ImageView) findViewById(R.id.close);
        mShareWx = (TextView) findViewById(R.id.share_wx);
        mShareSina = (TextView) findViewById(R.id.share_sina);
        mShareQQ = (TextView) findViewById(R.id.share_qq);
        mShareContacts = (TextView) findViewById(R.id.share_contacts);

        // Every view shares this dialog as its listener, so onClick has to branch on the view id.
        mClose.setOnClickListener(this);
        mShareWx.setOnClickListener(this);
        mShareSina.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mShareContacts.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.share_wx:
                break;
            case R.id.share_sina:
                break;
            case R.id.share_qq:
                break;
            case R.id.share_contacts:
                break;
        }
    }
}
