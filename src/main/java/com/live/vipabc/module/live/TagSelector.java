/*
 * Shows a drop-down popup of tags under an anchor view and reports the user's choice. Tapping a
 * tag row writes its name into the anchor, which must be a TextView, and passes the item to the
 * listener. Tapping the footer row instead starts MoreTagActivity for a result, handing it the
 * full tag list. The popup takes focus and closes on any tap, including taps outside it.
 */
package com.live.vipabc.module.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.utils.DeviceUtils;

import java.util.ArrayList;

public class TagSelector {
    interface TagSelectorListener{
        public void onTagSelect(DataSkillItem item);
    }

    public static void ShowTags(final View tagview, final Context context, final ArrayList<DataSkillItem> tags, final ArrayList<DataSkillItem> allTags, final TagSelectorListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_tag_selector, null);
        ListView lsTags = (ListView) contentView.findViewById(R.id.ls_tags);
        lsTags.setAdapter(new TagAdapter(context, tags));
        // The footer is added after the tag rows, so its click position equals tags.size().
        lsTags.addFooterView(LayoutInflater.from(context).inflate(R.layout.footer_tag_more, null));

        final PopupWindow popWind = new PopupWindow(contentView, DeviceUtils.dip2px(152), WindowManager.LayoutParams.WRAP_CONTENT, true);
        // An empty bitmap background is set together with outside-touchable so that taps outside
        // the popup dismiss it.
        popWind.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popWind.setOutsideTouchable(true);
        popWind.setAnimationStyle(android.R.style.Animation_Dialog);
        popWind.showAsDropDown(tagview, -230, 0);

        lsTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup is dismissed before either branch runs, so it closes for both tags and
                // the footer.
                popWind.dismiss();
                // With three tags, positions 0 to 2 are tags and position 3 is the footer.
                if(i < tags.size()) {
                    ((TextView) tagview).setText(tags.get(i).name);
                    listener.onTagSelect(tags.get(i));
                }else{
                    // footer "more" item: open the full tag list
                    Intent intent = new Intent(context, MoreTagActivity.class);
                    intent.putParcelableArrayListExtra("ALLTAGS", allTags);
                    ((Activity)context).startActivityForResult(intent, 263);
                }
            }
        });
    }
}
