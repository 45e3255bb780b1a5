/*
 * Builds the greenDAO access objects for seven entity types from a config map that the caller
 * supplies. For each type, the constructor clones the map's config and sets up its identity scope.
 * It then wraps that config in a DAO bound to this session and registers the DAO under its entity
 * class. The configs stay as fields so that clear() can later empty every identity scope. The
 * getters hand out the same DAO instances for the whole life of the session.
 */
package com.live.vipabc.dao;

import com.dodola.rocoo.Hack;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.entity.RelatedItem;
import com.live.vipabc.module.message.dao.ImFansMsg;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.message.dao.ImLiveRemindMsg;
import com.live.vipabc.module.message.dao.ImOfficialMsg;
import com.live.vipabc.module.search.dao.SearchHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig channelDaoConfig;
    private final DaoConfig relatedItemDaoConfig;
    private final DaoConfig imFansMsgDaoConfig;
    private final DaoConfig imHostInviteMsgDaoConfig;
    private final DaoConfig imLiveRemindMsgDaoConfig;
    private final DaoConfig imOfficialMsgDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final ChannelDao channelDao;
    private final RelatedItemDao relatedItemDao;
    private final ImFansMsgDao imFansMsgDao;
    private final ImHostInviteMsgDao imHostInviteMsgDao;
    private final ImLiveRemindMsgDao imLiveRemindMsgDao;
    private final ImOfficialMsgDao imOfficialMsgDao;
    private final SearchHistoryDao searchHistoryDao;

    /**
     * The map must hold an entry for each of the seven DAO classes. If one is missing, get returns
     * null and the clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Scope setup works on the clone rather than on the map's entry, so the scope created for
        // type belongs to this session alone.
        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        relatedItemDaoConfig = daoConfigMap.get(RelatedItemDao.class).clone();
        relatedItemDaoConfig.initIdentityScope(type);

        imFansMsgDaoConfig = daoConfigMap.get(ImFansMsgDao.class).clone();
        imFansMsgDaoConfig.initIdentityScope(type);

        imHostInviteMsgDaoConfig = daoConfigMap.get(ImHostInviteMsgDao.class).clone();
        imHostInviteMsgDaoConfig.initIdentityScope(type);

        imLiveRemindMsgDaoConfig = daoConfigMap.get(ImLiveRemindMsgDao.class).clone();
        imLiveRemindMsgDaoConfig.initIdentityScope(type);

        imOfficialMsgDaoConfig = daoConfigMap.get(ImOfficialMsgDao.class).clone();
        imOfficialMsgDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // config and this session when it is constructed.
        channelDao = new ChannelDao(channelDaoConfig, this);
        relatedItemDao = new RelatedItemDao(relatedItemDaoConfig, this);
        imFansMsgDao = new ImFansMsgDao(imFansMsgDaoConfig, this);
        imHostInviteMsgDao = new ImHostInviteMsgDao(imHostInviteMsgDaoConfig, this);
        imLiveRemindMsgDao = new ImLiveRemindMsgDao(imLiveRemindMsgDaoConfig, this);
        imOfficialMsgDao = new ImOfficialMsgDao(imOfficialMsgDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registration keys each DAO by its entity class, which lets the base session's generic
        // entity methods find the right DAO. An entity class not listed here has no DAO in this
        // session.
        registerDao(Channel.class, channelDao);
        registerDao(RelatedItem.class, relatedItemDao);
        registerDao(ImFansMsg.class, imFansMsgDao);
        registerDao(ImHostInviteMsg.class, imHostInviteMsgDao);
        registerDao(ImLiveRemindMsg.class, imLiveRemindMsgDao);
        registerDao(ImOfficialMsg.class, imOfficialMsgDao);
        registerDao(SearchHistory.class, searchHistoryDao);

        // hotfix marker
        Class<Hack> hack = Hack.class;
    }

    /**
     * Empties the cached entities in all seven scopes, so later loads read rows from the database
     * instead of returning objects loaded earlier. The DAOs themselves stay usable.
     */
    public void clear() {
        channelDaoConfig.clearIdentityScope();
        relatedItemDaoConfig.clearIdentityScope();
        imFansMsgDaoConfig.clearIdentityScope();
        imHostInviteMsgDaoConfig.clearIdentityScope();
        imLiveRemindMsgDaoConfig.clearIdentityScope();
        imOfficialMsgDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance created in the constructor, so calling it twice gives the
     * same object.
     */
    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public RelatedItemDao getRelatedItemDao() {
        return relatedItemDao;
    }

    public ImFansMsgDao getImFansMsgDao() {
        return imFansMsgDao;
    }

    public ImHostInviteMsgDao getImHostInviteMsgDao() {
        return imHostInviteMsgDao;
    }

    public ImLiveRemindMsgDao getImLiveRemindMsgDao() {
        return imLiveRemindMsgDao;
    }

    public ImOfficialMsgDao getImOfficialMsgDao() {
        return imOfficialMsgDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
