/*
 * Builds one working set of all seventeen DAOs over a shared database. For each entity it copies
 * the master's config, gives the copy an identity scope of the chosen type, and builds the DAO on
 * that copy, so generic session calls such as insert or load can reach it through the entity
 * class. Every session clones its own configs, so two sessions keep separate identity caches and
 * can hold different in-memory objects for the same row. clear empties those caches without
 * touching stored rows.
 */
package com.ixrorio.tiyu.db;

import java.util.Map;

import com.ixrorio.tiyu.db.bloodoxygen.BloodOxygenDayBean;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureItem;
import com.ixrorio.tiyu.db.bloodpressure.BloodPressureRecord;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarItem;
import com.ixrorio.tiyu.db.bloodsugar.BloodSugarRecord;
import com.ixrorio.tiyu.db.calorie.SportsInfoBean;
import com.ixrorio.tiyu.db.devicebase.DeviceBaseInfoBean;
import com.ixrorio.tiyu.db.heartrate.HeartRateRecord;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorCardListBean;
import com.ixrorio.tiyu.db.indicatorcard.HealthIndicatorUnselectedCardListBean;
import com.ixrorio.tiyu.db.messagelist.MessageListBean;
import com.ixrorio.tiyu.db.met.MetteInfoBean;
import com.ixrorio.tiyu.db.pressure.PressureInfoBean;
import com.ixrorio.tiyu.db.searchrecordlist.SearchRecordListBean;
import com.ixrorio.tiyu.db.sleep.SleepInfoBean;
import com.ixrorio.tiyu.db.temperatureinfo.TemperatureInfoBean;
import com.ixrorio.tiyu.gen.entity.DeviceDataDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One DAO per entity of the app database, each registered for its entity class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept per session so that clear can reach each identity scope. Each one is a clone, so
     * clearing it leaves the caches of other sessions alone.
     */
    private final DaoConfig bloodOxygenInfoBeanDaoConfig;
    private final DaoConfig bloodPressureInfoBeanDaoConfig;
    private final DaoConfig bloodPressureItemInfoBeanDaoConfig;
    private final DaoConfig bloodSugarInfoBeanDaoConfig;
    private final DaoConfig bloodSugarItemInfoBeanDaoConfig;
    private final DaoConfig deviceBaseInfoBeanDaoConfig;
    private final DaoConfig deviceDataDaoDaoConfig;
    private final DaoConfig healthIndicatorCardListBeanDaoConfig;
    private final DaoConfig healthIndicatorUnselectedCardListBeanDaoConfig;
    private final DaoConfig heartRateInfoBeanDaoConfig;
    private final DaoConfig messageListBeanDaoConfig;
    private final DaoConfig metteInfoBeanDaoConfig;
    private final DaoConfig pressureInfoBeanDaoConfig;
    private final DaoConfig searchRecordListBeanDaoConfig;
    private final DaoConfig sleepInfoBeanDaoConfig;
    private final DaoConfig sportsInfoBeanDaoConfig;
    private final DaoConfig temperatureInfoBeanDaoConfig;

    /**
     * Final and built once in the constructor. Callers obtain them through the getters; a DAO
     * constructed elsewhere would not be registered with this session.
     */
    private final BloodOxygenInfoBeanDao bloodOxygenInfoBeanDao;
    private final BloodPressureInfoBeanDao bloodPressureInfoBeanDao;
    private final BloodPressureItemInfoBeanDao bloodPressureItemInfoBeanDao;
    private final BloodSugarInfoBeanDao bloodSugarInfoBeanDao;
    private final BloodSugarItemInfoBeanDao bloodSugarItemInfoBeanDao;
    private final DeviceBaseInfoBeanDao deviceBaseInfoBeanDao;
    private final DeviceDataDaoDao deviceDataDaoDao;
    private final HealthIndicatorCardListBeanDao healthIndicatorCardListBeanDao;
    private final HealthIndicatorUnselectedCardListBeanDao healthIndicatorUnselectedCardListBeanDao;
    private final HeartRateInfoBeanDao heartRateInfoBeanDao;
    private final MessageListBeanDao messageListBeanDao;
    private final MetteInfoBeanDao metteInfoBeanDao;
    private final PressureInfoBeanDao pressureInfoBeanDao;
    private final SearchRecordListBeanDao searchRecordListBeanDao;
    private final SleepInfoBeanDao sleepInfoBeanDao;
    private final SportsInfoBeanDao sportsInfoBeanDao;
    private final TemperatureInfoBeanDao temperatureInfoBeanDao;

    /**
     * daoConfigMap must come from a DaoMaster whose constructor registered all seventeen DAO
     * classes. The map is only read here, never changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db and the entity-to-DAO map that registerDao fills below.
        super(db);

        // get returns null for a DAO class the master never registered, so clone() would throw
        // NullPointerException here. Cloning keeps the master's config unshared, because
        // initIdentityScope then changes only the copy.
        bloodOxygenInfoBeanDaoConfig = daoConfigMap.get(BloodOxygenInfoBeanDao.class).clone();
        // The scope type decides caching: Session keeps one object per key and None keeps no
        // cache. The config must carry its scope before the DAO is built below, because the DAO
        // takes its identity scope from its config when it is constructed.
        bloodOxygenInfoBeanDaoConfig.initIdentityScope(type);

        bloodPressureInfoBeanDaoConfig = daoConfigMap.get(BloodPressureInfoBeanDao.class).clone();
        bloodPressureInfoBeanDaoConfig.initIdentityScope(type);

        bloodPressureItemInfoBeanDaoConfig = daoConfigMap.get(BloodPressureItemInfoBeanDao.class).clone();
        bloodPressureItemInfoBeanDaoConfig.initIdentityScope(type);

        bloodSugarInfoBeanDaoConfig = daoConfigMap.get(BloodSugarInfoBeanDao.class).clone();
        bloodSugarInfoBeanDaoConfig.initIdentityScope(type);

        bloodSugarItemInfoBeanDaoConfig = daoConfigMap.get(BloodSugarItemInfoBeanDao.class).clone();
        bloodSugarItemInfoBeanDaoConfig.initIdentityScope(type);

        deviceBaseInfoBeanDaoConfig = daoConfigMap.get(DeviceBaseInfoBeanDao.class).clone();
        deviceBaseInfoBeanDaoConfig.initIdentityScope(type);

        deviceDataDaoDaoConfig = daoConfigMap.get(DeviceDataDaoDao.class).clone();
        deviceDataDaoDaoConfig.initIdentityScope(type);

        healthIndicatorCardListBeanDaoConfig = daoConfigMap.get(HealthIndicatorCardListBeanDao.class).clone();
        healthIndicatorCardListBeanDaoConfig.initIdentityScope(type);

        healthIndicatorUnselectedCardListBeanDaoConfig = daoConfigMap.get(HealthIndicatorUnselectedCardListBeanDao.class).clone();
        healthIndicatorUnselectedCardListBeanDaoConfig.initIdentityScope(type);

        heartRateInfoBeanDaoConfig = daoConfigMap.get(HeartRateInfoBeanDao.class).clone();
        heartRateInfoBeanDaoConfig.initIdentityScope(type);

        messageListBeanDaoConfig = daoConfigMap.get(MessageListBeanDao.class).clone();
        messageListBeanDaoConfig.initIdentityScope(type);

        metteInfoBeanDaoConfig = daoConfigMap.get(MetteInfoBeanDao.class).clone();
        metteInfoBeanDaoConfig.initIdentityScope(type);

        pressureInfoBeanDaoConfig = daoConfigMap.get(PressureInfoBeanDao.class).clone();
        pressureInfoBeanDaoConfig.initIdentityScope(type);

        searchRecordListBeanDaoConfig = daoConfigMap.get(SearchRecordListBeanDao.class).clone();
        searchRecordListBeanDaoConfig.initIdentityScope(type);

        sleepInfoBeanDaoConfig = daoConfigMap.get(SleepInfoBeanDao.class).clone();
        sleepInfoBeanDaoConfig.initIdentityScope(type);

        sportsInfoBeanDaoConfig = daoConfigMap.get(SportsInfoBeanDao.class).clone();
        sportsInfoBeanDaoConfig.initIdentityScope(type);

        temperatureInfoBeanDaoConfig = daoConfigMap.get(TemperatureInfoBeanDao.class).clone();
        temperatureInfoBeanDaoConfig.initIdentityScope(type);

        // Every config is scoped before any DAO is built, so the config block must stay above this
        // one. Each DAO gets its own config and a reference to this session.
        bloodOxygenInfoBeanDao = new BloodOxygenInfoBeanDao(bloodOxygenInfoBeanDaoConfig, this);
        bloodPressureInfoBeanDao = new BloodPressureInfoBeanDao(bloodPressureInfoBeanDaoConfig, this);
        bloodPressureItemInfoBeanDao = new BloodPressureItemInfoBeanDao(bloodPressureItemInfoBeanDaoConfig, this);
        bloodSugarInfoBeanDao = new BloodSugarInfoBeanDao(bloodSugarInfoBeanDaoConfig, this);
        bloodSugarItemInfoBeanDao = new BloodSugarItemInfoBeanDao(bloodSugarItemInfoBeanDaoConfig, this);
        deviceBaseInfoBeanDao = new DeviceBaseInfoBeanDao(deviceBaseInfoBeanDaoConfig, this);
        deviceDataDaoDao = new DeviceDataDaoDao(deviceDataDaoDaoConfig, this);
        healthIndicatorCardListBeanDao = new HealthIndicatorCardListBeanDao(healthIndicatorCardListBeanDaoConfig, this);
        healthIndicatorUnselectedCardListBeanDao = new HealthIndicatorUnselectedCardListBeanDao(healthIndicatorUnselectedCardListBeanDaoConfig, this);
        heartRateInfoBeanDao = new HeartRateInfoBeanDao(heartRateInfoBeanDaoConfig, this);
        messageListBeanDao = new MessageListBeanDao(messageListBeanDaoConfig, this);
        metteInfoBeanDao = new MetteInfoBeanDao(metteInfoBeanDaoConfig, this);
        pressureInfoBeanDao = new PressureInfoBeanDao(pressureInfoBeanDaoConfig, this);
        searchRecordListBeanDao = new SearchRecordListBeanDao(searchRecordListBeanDaoConfig, this);
        sleepInfoBeanDao = new SleepInfoBeanDao(sleepInfoBeanDaoConfig, this);
        sportsInfoBeanDao = new SportsInfoBeanDao(sportsInfoBeanDaoConfig, this);
        temperatureInfoBeanDao = new TemperatureInfoBeanDao(temperatureInfoBeanDaoConfig, this);

        // The keys are entity classes, not DAO classes. A generic call such as insert(entity)
        // looks up the DAO by entity.getClass(), so an instance of a subclass of a registered
        // entity is not found.
        registerDao(BloodOxygenDayBean.class, bloodOxygenInfoBeanDao);
        // The DAO names do not always match the entity names: BloodPressureRecord pairs with
        // BloodPressureInfoBeanDao, and HeartRateRecord below with HeartRateInfoBeanDao, so use
        // this list to pair them.
        registerDao(BloodPressureRecord.class, bloodPressureInfoBeanDao);
        registerDao(BloodPressureItem.class, bloodPressureItemInfoBeanDao);
        registerDao(BloodSugarRecord.class, bloodSugarInfoBeanDao);
        registerDao(BloodSugarItem.class, bloodSugarItemInfoBeanDao);
        registerDao(DeviceBaseInfoBean.class, deviceBaseInfoBeanDao);
        registerDao(DeviceDataDao.class, deviceDataDaoDao);
        registerDao(HealthIndicatorCardListBean.class, healthIndicatorCardListBeanDao);
        registerDao(HealthIndicatorUnselectedCardListBean.class, healthIndicatorUnselectedCardListBeanDao);
        registerDao(HeartRateRecord.class, heartRateInfoBeanDao);
        registerDao(MessageListBean.class, messageListBeanDao);
        registerDao(MetteInfoBean.class, metteInfoBeanDao);
        registerDao(PressureInfoBean.class, pressureInfoBeanDao);
        registerDao(SearchRecordListBean.class, searchRecordListBeanDao);
        registerDao(SleepInfoBean.class, sleepInfoBeanDao);
        registerDao(SportsInfoBean.class, sportsInfoBeanDao);
        // A second registerDao for the same entity class would replace the earlier entry, since
        // the base class keeps these pairs in a map.
        registerDao(TemperatureInfoBean.class, temperatureInfoBeanDao);
    }

    /**
     * Empties every identity cache, so later loads read rows afresh from the database. Stored data
     * does not change, and objects already handed out keep their state but are no longer the ones
     * load returns.
     */
    public void clear() {
        bloodOxygenInfoBeanDaoConfig.clearIdentityScope();
        bloodPressureInfoBeanDaoConfig.clearIdentityScope();
        bloodPressureItemInfoBeanDaoConfig.clearIdentityScope();
        bloodSugarInfoBeanDaoConfig.clearIdentityScope();
        bloodSugarItemInfoBeanDaoConfig.clearIdentityScope();
        deviceBaseInfoBeanDaoConfig.clearIdentityScope();
        deviceDataDaoDaoConfig.clearIdentityScope();
        healthIndicatorCardListBeanDaoConfig.clearIdentityScope();
        healthIndicatorUnselectedCardListBeanDaoConfig.clearIdentityScope();
        heartRateInfoBeanDaoConfig.clearIdentityScope();
        messageListBeanDaoConfig.clearIdentityScope();
        metteInfoBeanDaoConfig.clearIdentityScope();
        pressureInfoBeanDaoConfig.clearIdentityScope();
        searchRecordListBeanDaoConfig.clearIdentityScope();
        sleepInfoBeanDaoConfig.clearIdentityScope();
        sportsInfoBeanDaoConfig.clearIdentityScope();
        temperatureInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built for this session. DAOs from different sessions
     * share the database but not their caches.
     */
    public BloodOxygenInfoBeanDao getBloodOxygenInfoBeanDao() {
        return bloodOxygenInfoBeanDao;
    }

    public BloodPressureInfoBeanDao getBloodPressureInfoBeanDao() {
        return bloodPressureInfoBeanDao;
    }

    public BloodPressureItemInfoBeanDao getBloodPressureItemInfoBeanDao() {
        return bloodPressureItemInfoBeanDao;
    }

    public BloodSugarInfoBeanDao getBloodSugarInfoBeanDao() {
        return bloodSugarInfoBeanDao;
    }

    public BloodSugarItemInfoBeanDao getBloodSugarItemInfoBeanDao() {
        return bloodSugarItemInfoBeanDao;
    }

    public DeviceBaseInfoBeanDao getDeviceBaseInfoBeanDao() {
        return deviceBaseInfoBeanDao;
    }

    public DeviceDataDaoDao getDeviceDataDaoDao() {
        return deviceDataDaoDao;
    }

    public HealthIndicatorCardListBeanDao getHealthIndicatorCardListBeanDao() {
        return healthIndicatorCardListBeanDao;
    }

    public HealthIndicatorUnselectedCardListBeanDao getHealthIndicatorUnselectedCardListBeanDao() {
        return healthIndicatorUnselectedCardListBeanDao;
    }

    public HeartRateInfoBeanDao getHeartRateInfoBeanDao() {
        return heartRateInfoBeanDao;
    }

    public MessageListBeanDao getMessageListBeanDao() {
        return messageListBeanDao;
    }

    public MetteInfoBeanDao getMetteInfoBeanDao() {
        return metteInfoBeanDao;
    }

    public PressureInfoBeanDao getPressureInfoBeanDao() {
        return pressureInfoBeanDao;
    }

    public SearchRecordListBeanDao getSearchRecordListBeanDao() {
        return searchRecordListBeanDao;
    }

    public SleepInfoBeanDao getSleepInfoBeanDao() {
        return sleepInfoBeanDao;
    }

    public SportsInfoBeanDao getSportsInfoBeanDao() {
        return sportsInfoBeanDao;
    }

    public TemperatureInfoBeanDao getTemperatureInfoBeanDao() {
        return temperatureInfoBeanDao;
    }

}
