/*
 * Checks the greenDAO session that DBManager hands out. The session has seven DAOs, and every
 * table starts empty. Official messages can be filtered by user and sorted newest first. Search
 * history keeps distinct entries, newest first, at most three. setUp takes the singleton's session
 * before each test, and the zero counts hold only if each test starts on an empty database.
 */
package com.live.vipabc.database;

import com.live.vipabc.dao.DaoSession;
import com.live.vipabc.dao.ImOfficialMsgDao;
import com.live.vipabc.module.message.dao.ImOfficialMsg;
import com.live.vipabc.module.search.dao.SearchDao;
import com.live.vipabc.module.search.dao.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The session App opens through DBManager, its seven tables, and the queries screens run on it. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private DaoSession session;

    @Before
    public void setUp() {
        session = DBManager.getInstance().getDaoSession();
    }

    @Test
    public void sevenTablesAndOfficialMessagesNewestFirstForOneUser() {
        assertEquals(7, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is the assertion message, so a failure names the table that already
            // held rows.
            assertEquals(dao.getTablename(), 0, dao.count());
        }
        // Each row is {myID, timestamp}: user 10001 gets timestamps 100 and 200, and user 10002
        // gets 300, which the MyID filter must drop.
        long[][] rows = {{10001, 100}, {10002, 300}, {10001, 200}};
        for (long[] row : rows) {
            ImOfficialMsg m = new ImOfficialMsg();
            m.myID = (int) row[0];
            m.timestamp = row[1];
            m.title = "t" + row[1];
            session.getImOfficialMsgDao().insert(m);
        }
        // The query of MsgNotifyView / MsgOfficialActivity.
        List<ImOfficialMsg> mine = session.getImOfficialMsgDao().queryBuilder()
                .where(ImOfficialMsgDao.Properties.MyID.eq(10001)).orderDesc(ImOfficialMsgDao.Properties.Timestamp).list();
        // Two rows match 10001, and descending timestamp puts 200 before 100, hence t200 then
        // t100.
        assertEquals(2, mine.size());
        assertEquals("t200", mine.get(0).title);
        assertEquals("t100", mine.get(1).title);
    }

    @Test
    public void searchHistoryKeepsThreeDistinctNewestFirst() {
        // Inserted as a, b, a, c, d: the second a must not make a second row, and re-entering it
        // puts it ahead of b. Newest first that is d, c, a, b, and keeping three drops b.
        for (String s : new String[]{"a", "b", "a", "c", "d"}) {
            SearchHistory h = new SearchHistory();
            h.setContent(s);
            SearchDao.insert(h);
        }
        List<String> got = new ArrayList<>();
        for (SearchHistory h : SearchDao.queryAll()) got.add(h.getContent());
        assertEquals(Arrays.asList("d", "c", "a"), got);
    }
}
