/*
 * Reads and writes KDS config rows keyed by entityId, userId, type and code, where userId "0"
 * marks the shop level. Single lookups go through getConfigByCode, which caches each key for
 * ONE_DAY and caches an empty KdsConfig when no row exists. Every save path writes through
 * kdsConfigMapper and then deletes the matching cache keys, so the next lookup reloads from the
 * store. saveUserConfigList also re-syncs plans from a KDS_PLAN_LIST value and calls useKds. All
 * collaborators arrive through setters and must be set before any call.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.logic.api.common.IKdsCacheService;
import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsNotifyService;
import com.ralsalor.kds.logic.api.data.IKdsConfigDao;
import com.ralsalor.kds.logic.api.data.IKdsPlanDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class KdsLogicConfigService
{
    /**
     * 1*60*60*24 = 86400, the expiry passed to setObject when a lookup result is cached.
     */
    private static final int ONE_DAY = 1 * 60 * 60 * 24;

    private IKdsConfigDao kdsConfigMapper;

    private IKdsIdService kdsIdService;

    private IKdsNotifyService kdsNotifyService;

    private IKdsCacheService kdsCacheService;

    private IKdsLoggerService kdsLoggerService;

    private IKdsPlanDao kdsPlanMapper;

    public void setKdsConfigMapper(IKdsConfigDao kdsConfigMapper)
    {
        this.kdsConfigMapper = kdsConfigMapper;
    }

    public void setKdsIdService(IKdsIdService kdsIdService)
    {
        this.kdsIdService = kdsIdService;
    }

    public void setKdsNotifyService(IKdsNotifyService kdsNotifyService)
    {
        this.kdsNotifyService = kdsNotifyService;
    }

    public void setKdsCacheService(IKdsCacheService kdsCacheService)
    {
        this.kdsCacheService = kdsCacheService;
    }

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService)
    {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsPlanMapper(IKdsPlanDao kdsPlanMapper)
    {
        this.kdsPlanMapper = kdsPlanMapper;
    }

    public List<KdsConfig> getShopConfigList(String entityId, int type)
    {
        return kdsConfigMapper.selectKdsConfigList(entityId, "0", type);
    }

    /**
     * Gives entries with id <= 0 a fresh id, forces entityId and userId "0", saves each and
     * collects its key, e.g. entity "e1", type 1, code "X" gives
     * "kds_config_entity_id_user_id_type_code:e1_0_1_X". Keys are deleted in one call after all
     * saves, then the update message is sent; an empty list still sends it.
     */
    public boolean saveShopConfigList(String entityId, List<KdsConfig> configList, String curUserId)
    {
        List<String> redisKeys = new ArrayList<>();
        configList.forEach(kdsConfig -> {
            if(kdsConfig.getId() <= 0)
            {
                kdsConfig.setId(kdsIdService.nextId());
            }
            kdsConfig.setEntityId(entityId);
            kdsConfig.setUserId("0");
            kdsConfigMapper.saveKdsConfig(kdsConfig);
            int type = kdsConfig.getType();
            String code = kdsConfig.getCode();
            String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + kdsConfig.getUserId() + "_" + type + "_" + code;
            redisKeys.add(cacheKey);
        });
        String[] keys = redisKeys.toArray(new String[0]);
        kdsCacheService.del(keys);
        kdsNotifyService.sendShopConfigUpdateMessage(entityId, curUserId);
        return true;
    }

    public List<KdsConfig> getUserConfigList(String entityId, String userId, int type)
    {
        return kdsConfigMapper.selectKdsConfigList(entityId, userId, type);
    }


    /**
     * Saves each entry under the given user and clears its key; a KDS_PLAN_LIST entry also passes
     * its listed plan ids to updateNotInUseKdsPlan, and useKds clears all collected keys at the
     * end.
     */
    public boolean saveUserConfigList(String entityId, String userId, List<KdsConfig> configList)
    {
        List<String> redisKeys = new ArrayList<>();
        for(KdsConfig kdsConfig : configList)
        {
            if(kdsConfig.getId() <= 0)
            {
                kdsConfig.setId(kdsIdService.nextId());
            }
            // A null userId is replaced by the first entry's userId, and because the parameter
            // itself is reassigned, that value is used for every later entry as well.
            if(userId == null)
            {
                userId = kdsConfig.getUserId();
            }

            kdsConfig.setEntityId(entityId);
            kdsConfig.setUserId(userId);
            kdsConfigMapper.saveKdsConfig(kdsConfig);
            int type = kdsConfig.getType();
            String code = kdsConfig.getCode();
            String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + userId + "_" + type + "_" + code;
            redisKeys.add(cacheKey);
            if(code.equals("KDS_PLAN_LIST"))
            {
                String kdsPlanStr = kdsConfig.getVal();
                Set<Long> kdsPlanIdSet = new HashSet<>();
                if(StringUtils.isNotBlank(kdsPlanStr))
                {
                    try
                    {
                        // The value is a pipe-separated id list, e.g. "12|34" yields {12, 34}; a
                        // bad token as in "12|x|34" stops parsing with {12} kept, and the error is
                        // logged.
                        String[] kdsPlanStrs = kdsPlanStr.split("\\|");
                        for(String kdsPlanIdStr : kdsPlanStrs)
                        {
                            kdsPlanIdSet.add(Long.parseLong(kdsPlanIdStr));
                        }
                    }
                    catch(Exception e)
                    {
                        kdsLoggerService.error(getClass(), "生成kdsPlanIdSet异常:", e);
                    }
                }
                // Runs even when the value was blank or failed to parse, so it may get an empty or
                // partial set; its failure is logged and the loop continues.
                try
                {
                    kdsPlanMapper.updateNotInUseKdsPlan(entityId, userId, type, kdsPlanIdSet);
                }
                catch(Exception e)
                {
                    kdsLoggerService.error(getClass(), "updateNotInUseKdsPlan异常:", e);
                }
            }
        }
        useKds(entityId, redisKeys);
        return true;
    }

    /**
     * Saves a shop-level (userId "0", type 0) USE_KDS row with value "1" and a new id on every
     * call, appends its key to the caller's list and deletes all keys at once; the list is
     * mutated, so it must be mutable.
     */
    public void useKds(String entityId, List<String> redisKeys)
    {
        KdsConfig kdsConfig = new KdsConfig();
        kdsConfig.setId(kdsIdService.nextId());
        kdsConfig.setType(0);
        String userId = "0";
        kdsConfig.setUserId(userId);
        kdsConfig.setEntityId(entityId);
        kdsConfig.setCode("USE_KDS");
        kdsConfig.setVal("1");
        kdsConfigMapper.saveKdsConfig(kdsConfig);
        int type = kdsConfig.getType();
        String code = kdsConfig.getCode();
        String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + kdsConfig.getUserId() + "_" + type + "_" + code;
        redisKeys.add(cacheKey);
        String[] keys = redisKeys.toArray(new String[0]);
        kdsCacheService.del(keys);
    }

    /**
     * Shop rows come first, then the user's rows; nothing is merged, so a code set at both levels
     * appears twice.
     */
    public List<KdsConfig> getShopUserConfigList(String entityId, String userId, int type)
    {
        List<KdsConfig> shopConfigList = kdsConfigMapper.selectKdsConfigList(entityId, "0", type);
        List<KdsConfig> userConfigList = kdsConfigMapper.selectKdsConfigList(entityId, userId, type);
        List<KdsConfig> result = new ArrayList<>();;
        result.addAll(shopConfigList);
        result.addAll(userConfigList);
        return result;
    }

    /**
     * Each entry is saved with whatever userId it carries, while the cleared keys use the userId
     * parameter plus the shop key for the same type and code. No update message is sent.
     */
    public boolean saveShopUserConfigList(String entityId, String userId, List<KdsConfig> configList)
    {
        List<String> redisKeyList = new ArrayList<>();
        configList.forEach(kdsConfig -> {
            if(kdsConfig.getId() <= 0)
            {
                kdsConfig.setId(kdsIdService.nextId());
            }
            kdsConfig.setEntityId(entityId);
            kdsConfigMapper.saveKdsConfig(kdsConfig);
            int type = kdsConfig.getType();
            String code = kdsConfig.getCode();
            String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + userId + "_" + type + "_" + code;
            redisKeyList.add(cacheKey);
            //店家的kds_config也要删除
            String cacheKey2 = "kds_config_entity_id_user_id_type_code:" + entityId + "_0_" + type + "_" + code;
            redisKeyList.add(cacheKey2);
        });
        String[] keys = redisKeyList.toArray(new String[0]);
        kdsCacheService.del(keys);
        return true;
    }

    public KdsConfig getEntityConfigByCode(String entityId, int type, String code)
    {
        return getConfigByCode(entityId, "0", type, code);
    }

    // 根据code获取单个config对象，userId = 0 则代表店家级别
    public KdsConfig getConfigByCode(String entityId, String userId, int type, String code)
    {
        KdsConfig kdsConfig;
        // cache first
        String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + userId + "_" + type + "_" + code;
        // A cache hit may be the empty placeholder, which the check below turns into null.
        kdsConfig = (KdsConfig)kdsCacheService.getObject(cacheKey);
        if(kdsConfig == null)
        {
            kdsConfig = kdsConfigMapper.selectOneKdsConfig(entityId, userId, type, code);
            // A missing row is cached as an empty KdsConfig for ONE_DAY, so repeated lookups of an
            // absent code skip the store until a save deletes the key.
            kdsConfig = kdsConfig == null ? new KdsConfig() : kdsConfig;
            kdsCacheService.setObject(cacheKey, kdsConfig, ONE_DAY);
        }
        // 这里增加空config, 方便cache增加,解决缓存穿透问题
        if(kdsConfig.getId() <= 0 && kdsConfig.getEntityId() == null)
        {
            return null;
        }
        return kdsConfig;
    }

    /**
     * Builds a new row with a fresh id on each call and deletes only the key for that entity,
     * user, type and code.
     */
    public boolean saveConfigByCode(String entityId, String userId, int type, String code, String val)
    {
        KdsConfig kdsConfig = new KdsConfig();
        kdsConfig.setId(kdsIdService.nextId());
        kdsConfig.setEntityId(entityId);
        kdsConfig.setUserId(userId);
        kdsConfig.setType(type);
        kdsConfig.setCode(code);
        kdsConfig.setVal(val);
        kdsConfigMapper.saveKdsConfig(kdsConfig);
        String cacheKey = "kds_config_entity_id_user_id_type_code:" + entityId + "_" + userId + "_" + type + "_" + code;
        kdsCacheService.del(cacheKey);
        return true;
    }

    public List<String> getInUseUserIdListByEntityId(String entityId)
    {
        return kdsConfigMapper.getInUseUserIdListByEntityId(entityId);
    }

    /**
     * True only when the shop-level type 0 row exists with value exactly "1"; a missing row or any
     * other value gives false. The read is cached, so a change shows only after that key is
     * deleted or expires.
     */
    public boolean useMultiPlanVersion(String entityId)
    {
        // 多方案过渡标识
        KdsConfig config_code = getEntityConfigByCode(entityId, 0, "KDS_MULTI_PLAN_VERSION_CODE");
        if (config_code == null)
        {
            return false;
        }
        return StringUtils.equals(config_code.getVal(), "1");
    }
}
