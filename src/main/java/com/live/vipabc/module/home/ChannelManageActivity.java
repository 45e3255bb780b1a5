/*
 * Lets the user edit which channels appear as tabs, using two lists. mLocalChannels holds the
 * shown channels in a draggable list, and mOtherChannels holds the available channels. Each
 * adapter wraps one of these lists, and removing an item from either list inserts it at the top of
 * the other. On load, the server list is merged with the saved channels the same way
 * ChannelFragment does, and the rest become other channels. Save persists mLocalChannels and
 * returns RESULT_OK, which makes ChannelFragment rebuild its tabs.
 */
package com.live.vipabc.module.home;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.home.dao.ChannelDao;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.home.DragRecyclerView;
import com.live.vipabc.widget.home.adapters.DragChannelAdapter;
import com.live.vipabc.widget.home.adapters.StickChannelAdapter;
import com.live.vipabc.widget.home.interfaces.DragItemStartListener;
import com.live.vipabc.widget.home.interfaces.OnItemRemovedListener;
import com.live.vipabc.widget.home.interfaces.OnLocalChannelChangeListener;
import com.live.vipabc.widget.home.interfaces.OnLongPressListener;

import java.util.ArrayList;

public class ChannelManageActivity extends BaseActivity {

    /**
     * Channels offered but not shown. The list is shared with mStickAdapter and filled by onNext
     * and by moves from the drag list.
     */
    private ArrayList<Channel> mOtherChannels = new ArrayList<>();
    private DragChannelAdapter mDragAdapter;
    private StickChannelAdapter mStickAdapter;
    private ArrayList<Channel> mLocalChannels = new ArrayList<>();
    /**
     * Gives a 50 ms buzz when a drag list item is long-pressed.
     */
    private Vibrator mVibrator;

    @BindView(R.id.rcv_drag)
    DragRecyclerView mRcvDrag;
    @BindView(R.id.rcv_stick)
    DragRecyclerView mRcvStick;
    @BindView(R.id.btn_save)
    TextView mBtnSave;

    public ChannelManageActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_manage;
    }


    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        VLiveProgressDialog.initDialog(this);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // This merge matches ChannelFragment's. onCompleted also dismisses the dialog, which the
        // error path does as well.
        RetrofitManager.getInstance().getChannelList(UserUtil.getToken(), new SilentSubscriber<ListResult<Channel>>(null) {
            @Override
            public void onCompleted() {
                VLiveProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VLiveProgressDialog.dismiss();
                LogUtils.e(e.getMessage());

                // When offline, only the saved channels are listed. mOtherChannels stays empty, so
                // there is nothing to add.
                mLocalChannels.clear();
                mLocalChannels.addAll(ChannelDao.queryAll());
                mDragAdapter.notifyDataSetChanged();
                mStickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(ListResult<Channel> channelListResult) {
                VLiveProgressDialog.dismiss();
                LogUtils.object(channelListResult.getList());
                ArrayList<Channel> allChannels = new ArrayList<>();
                ArrayList<Channel> tempChannels = new ArrayList<>();
                mLocalChannels.clear();
                // tempChannels is iterated while mLocalChannels shrinks, which avoids
                // ConcurrentModificationException.
                tempChannels.addAll(ChannelDao.queryAll());
                mLocalChannels.addAll(tempChannels);
                allChannels.addAll(channelListResult.getList());

                // drop saved channels that the server no longer offers
                for (Channel localChannel : tempChannels) {
                    if (!allChannels.contains(localChannel)) {
                        mLocalChannels.remove(localChannel);
                    }
                }

                // pinned and special channels are always shown
                for (Channel channel : allChannels) {
                    if ((channel.getType().equals("pinned") || channel.getType().equals("special"))
                            && !mLocalChannels.contains(channel)) {
                        mLocalChannels.add(channel);
                    }
                }
                LogUtils.object(mLocalChannels);
                // The merged list is saved at once, before any user save, so channels the server
                // dropped vanish from storage even if the user closes.
                ChannelDao.save(mLocalChannels);

                // whatever is not shown goes to the list of other channels
                allChannels.removeAll(mLocalChannels);
                mOtherChannels.addAll(allChannels);
                mDragAdapter.notifyDataSetChanged();
                mStickAdapter.notifyDataSetChanged();
            }
        });


        mDragAdapter = new DragChannelAdapter(this, mLocalChannels);
        mStickAdapter = new StickChannelAdapter(this, mOtherChannels);
        mRcvDrag.adapter(mDragAdapter)
                .onDragStart(new DragItemStartListener() {
                    @Override
                    public void onDragStart(DragChannelAdapter.DragViewHolder viewHolder) {
                        viewHolder.onDrag();
                    }
                })
                .onLongPress(new OnLongPressListener() {
                    @Override
                    public void onLongPress() {
                        mVibrator.vibrate(50);
                    }
                })
                .onItemRemoved(new OnItemRemovedListener() {
                    @Override
                    public void onItemRemoved(int position, Channel removedItem) {
                        // A channel removed from the shown list appears first in the other list.
                        mStickAdapter.onItemInsert(0, removedItem);

                        LogUtils.object(mOtherChannels);

                    }
                })
                .onLocalChanged(new OnLocalChannelChangeListener() {
                    @Override
                    public void onLocalChanged(boolean hasChanged) {
                        // The save button's enabled state doubles as the "unsaved changes" flag
                        // that btn_close checks.
                        mBtnSave.setEnabled(hasChanged);
                    }
                })
                .build();

        // The other-channels list gets no drag, long-press or click handlers; only removal moves
        // items.
        mRcvStick.adapter(mStickAdapter)
                .onDragStart(null)
                .onLongPress(null)
                .onItemClick(null)
                .onItemRemoved(new OnItemRemovedListener() {
                    @Override
                    public void onItemRemoved(int position, Channel removedItem) {
                        // A channel taken from the other list is added at the front of the shown
                        // list.
                        mDragAdapter.onItemInsert(0, removedItem);

                        LogUtils.object(mLocalChannels);
                    }
                })
                .build();

    }

    @OnClick({R.id.btn_close, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Unsaved changes trigger a confirmation dialog before the screen closes.
                if (mBtnSave.isEnabled()) {
                    VLiveDialog.showStandDialog(this,
                            getResources().getString(R.string.channel_unsave_close_confirm),
                            "",
                            getResources().getString(R.string.cancel),
                            getResources().getColor(R.color.black_text),
                            getResources().getString(R.string.confirm_close),
                            getResources().getColor(R.color.black_text),
                            new View.OnClickListener() {
                                // The cancel listener does nothing, so the screen stays open.
                                @Override
                                public void onClick(View view) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                } else {
                    finish();
                }
                break;
            case R.id.btn_save:
                // RESULT_OK is what ChannelFragment's onActivityResult waits for under request
                // code 264.
                ChannelDao.save(mLocalChannels);
                setResult(RESULT_OK);
                finish();
                break;
            default:

        }
    }
}
