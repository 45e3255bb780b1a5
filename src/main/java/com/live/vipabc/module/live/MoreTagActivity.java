/*
 * Shows the tag list handed in by the caller and returns the tapped item as the result. It
 * finishes right after the first tap, so only one tag can come back.
 */
package com.live.vipabc.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.apply.data.DataSkillItem;

import java.util.ArrayList;

/**
 * Lists every tag (extra ALLTAGS). The picked one goes back under KEY_TAG.
 */
public class MoreTagActivity extends BaseActivity {
    public static final String KEY_TAG = "TAG";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_tag;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Final because the click listener indexes into this same list. Row i maps straight to
        // tags.get(i), since TagAdapter shows the tags in list order.
        final ArrayList<DataSkillItem> tags = getIntent().getParcelableArrayListExtra("ALLTAGS");
        ListView lsTags = (ListView) findViewById(R.id.ls_tags);
        lsTags.setAdapter(new TagAdapter(this, tags));
        lsTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent data = new Intent();
                // DataSkillItem is parcelable, so the whole item is returned, and the caller reads
                // it back with getParcelableExtra(KEY_TAG).
                data.putExtra(KEY_TAG, tags.get(i));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
