/*
 * Stores recently invited users as RelatedItem rows, listed newest first by Index. insert drops
 * earlier rows for the same user id, adds the invitee and trims the list. updateAll clears the
 * isInvited flag on every stored row.
 */
package com.live.vipabc.module.search.dao;

import com.live.vipabc.dao.RelatedItemDao;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.entity.RelatedItem;

import java.util.List;

public class SearchInviteDao {

    public static void insert(RelatedItem invitee){
        List<RelatedItem> list = queryAll();
        for (RelatedItem stored:list){
            // Rows are matched by user id but deleted by their Index key, so a re-invited user is
            // left with a single row.
            if (stored.getId() == invitee.getId()){
                DBManager.getInstance().getDaoSession().getRelatedItemDao().deleteByKey(stored.getIndex());
            }
        }
        DBManager.getInstance().getDaoSession().getRelatedItemDao().insert(invitee);
        List<RelatedItem> invitees = queryAll();
        // Index 10 is the eleventh row in the newest-first list; one insert into ten rows ends
        // with ten.
        if (invitees!=null && invitees.size()>10){
            DBManager.getInstance().getDaoSession().getRelatedItemDao().delete(invitees.get(10));
        }
    }

    public static List<RelatedItem> queryAll(){
        return DBManager.getInstance().getDaoSession().getRelatedItemDao().queryBuilder()
                .orderDesc(RelatedItemDao.Properties.Index).list();
    }

    public static void deleteAll(){
        DBManager.getInstance().getDaoSession().getRelatedItemDao().deleteAll();
    }

    /**
     * Resets each stored row's flag and writes it back one update at a time.
     */
    public static void updateAll(){
        List<RelatedItem> list = queryAll();
        for (RelatedItem stored:list){
            stored.isInvited = false;
            DBManager.getInstance().getDaoSession().getRelatedItemDao().update(stored);
        }
    }
}
