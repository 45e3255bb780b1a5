/*
 * Keeps a full replica of the channel list: save clears every stored Channel row and then inserts
 * a clone of each given channel, so the table matches the last list saved. queryAll reads back all
 * rows.
 */
package com.live.vipabc.module.home.dao;

import com.live.vipabc.database.DBManager;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelDao {
    public static void save(ArrayList<Channel> channels) {
        deleteAll();
        for (Channel channel : channels) {
            try {
                // A channel whose clone fails is logged and skipped, and the remaining channels
                // are still inserted.
                DBManager.getInstance().getDaoSession().getChannelDao().insert((Channel) channel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
        }
    }

    public static List<Channel> queryAll() {
        return DBManager.getInstance().getDaoSession().getChannelDao().queryBuilder().list();
    }

    public static void deleteAll() {
        DBManager.getInstance().getDaoSession().getChannelDao().deleteAll();
    }
}
