/*
 * Keeps a short search history in the SearchHistory table, listed newest first by Id. insert
 * deletes earlier rows with the same content, adds the new row, then trims the list. queryAll
 * gives the ordering that the trim relies on.
 */
package com.live.vipabc.module.search.dao;

import com.live.vipabc.dao.SearchHistoryDao;
import com.live.vipabc.database.DBManager;

import java.util.List;

public class SearchDao {

    public static void insert(SearchHistory history){
        List<SearchHistory> list = queryAll();
        for (SearchHistory searchHistory:list){
            // Duplicates are matched on content, so repeating a search leaves a single row for it.
            if (searchHistory.getContent().equals(history.getContent())){
                DBManager.getInstance().getDaoSession().getSearchHistoryDao().deleteByKey(searchHistory.getId());
            }
        }
        DBManager.getInstance().getDaoSession().getSearchHistoryDao().insert(history);
        List<SearchHistory> histories = queryAll();
        // With rows sorted newest first, index 3 is the fourth; removing it after an insert into
        // three rows leaves three.
        if (histories!=null && histories.size()>3){
            DBManager.getInstance().getDaoSession().getSearchHistoryDao().delete(histories.get(3));
        }
    }

    public static List<SearchHistory> queryAll(){
        return DBManager.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.Id).list();
    }

    public static void deleteAll(){
        DBManager.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
    }
}
