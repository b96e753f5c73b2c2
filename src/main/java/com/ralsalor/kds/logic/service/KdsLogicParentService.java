/*
 * Picks or creates the merge parent record that a new split-user child is grouped under, in two
 * variants: one for KdsInstanceSplitUser rows and one for KdsSplitUser rows (V2). Each call loads
 * a parent candidate through its DAO and reads the COMBINE_TYPE config. When the value is "2" it
 * checks whether the candidate still falls inside a configured time window; otherwise it checks a
 * child count limit plus a two-hour cap. A candidate that fails the check is locked and replaced
 * by a freshly inserted MERGE_MAIN_SPLIT parent copied from the child. Every config lookup chooses
 * per-user or entity-level settings through useNewMergeSetting.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.constant.KdsWebConstant;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitUserDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitUserDao;
import com.ralsalor.kds.util.KdsUtil;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class KdsLogicParentService {

    /**
     * Milliseconds, as getComboTime's minutes-to-milliseconds conversion implies, so 7,200,000 is
     * two hours. It serves as the DAO cutoff and as the age cap in count mode.
     */
    private final int MAX_COMBO_TIME_RANGE = 7200000;

    private IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper;
    private IKdsLoggerService kdsLoggerService;
    private IKdsIdService kdsIdService;
    private KdsLogicConfigService kdsLogicConfigService;
    private IKdsSplitUserDao kdsSplitUserMapper;

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsInstanceSplitUserMapper(IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        this.kdsInstanceSplitUserMapper = kdsInstanceSplitUserMapper;
    }

    public void setKdsIdService(IKdsIdService kdsIdService) {
        this.kdsIdService = kdsIdService;
    }

    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }

    public void setKdsSplitUserMapper(IKdsSplitUserDao kdsSplitUserMapper) {
        this.kdsSplitUserMapper = kdsSplitUserMapper;
    }

    /**
     * Returns the parent the child should join: either the reused candidate or a newly inserted
     * one. The result is never null, because the fallback path always creates a parent.
     */
    public KdsInstanceSplitUser getLastCombineParent(String entityId, String menuId,String userId, long nowTime, KdsInstanceSplitUser kdsInstanceSplitUser, long kdsPlanId) {
        KdsInstanceSplitUser currentParentSplitUser = null;
        // The DAO gets nowTime minus two hours as its cutoff, so no candidate is supplied by this
        // query once the window has passed since the cutoff value.
        KdsInstanceSplitUser lastParentSplitUser = kdsInstanceSplitUserMapper
                .getLastParentSplitUserForCombine(entityId, userId, menuId, nowTime - MAX_COMBO_TIME_RANGE);
        // Time mode reuses the candidate while it is within COMBINE_TIME_RANGE of its instance
        // load time. Count mode reuses it while its child count is below COMBINE_LIMIT and it is
        // younger than two hours.
        if (theEntityComboWithTime(entityId,userId)) {
            if (lastParentSplitUser == null
                    || !isComboTimeWithTheParent(nowTime, lastParentSplitUser.getEntityId(),
                    lastParentSplitUser.getInstanceLoadTime(),userId)) {
                // A candidate that failed the check gets CombineLock.LOCK before its replacement
                // is created, so it is not left unlocked next to the new parent.
                if (lastParentSplitUser != null) {
                    lockParent(lastParentSplitUser);
                }
                currentParentSplitUser = createAParent(entityId,menuId, kdsInstanceSplitUser, kdsPlanId);
            } else {
                currentParentSplitUser = lastParentSplitUser;
            }
        } else {
            if (lastParentSplitUser == null
                    || !isComboNumWithTheParent(nowTime, lastParentSplitUser,userId)) {
                if (lastParentSplitUser != null) {
                    lockParent(lastParentSplitUser);
                }
                currentParentSplitUser = createAParent(entityId,menuId, kdsInstanceSplitUser, kdsPlanId);
            } else {
                currentParentSplitUser = lastParentSplitUser;
            }
        }
        return currentParentSplitUser;
    }

    /**
     * V2 differs from the method above in three ways: it measures age from the parent's stored
     * comboTime, it counts through the parent's stored comboNum instead of a count query, and it
     * writes through insertOrUpdate.
     */
    public KdsSplitUser getLastCombineParentV2(String entityId, String menuId, String userId, long nowTime, long planId, KdsSplitUser kdsSplitUser, int kdsType) {
        KdsSplitUser currentParentSplitUser = null;
        KdsSplitUser lastParentSplitUser = kdsSplitUserMapper
                .getLastParentSplitUserForCombine(entityId, userId, menuId, nowTime - MAX_COMBO_TIME_RANGE);
        if (theEntityComboWithTime(entityId,userId)) {
            if (lastParentSplitUser == null
                    || !isComboTimeWithTheParent(nowTime, lastParentSplitUser.getEntityId(),
                    lastParentSplitUser.getComboTime(),userId)) {
                if (lastParentSplitUser != null) {
                    lockParent(entityId,lastParentSplitUser.getId());
                }
                currentParentSplitUser = createAParent(kdsSplitUser, userId, planId,kdsType,menuId,nowTime);
            } else {
                currentParentSplitUser = lastParentSplitUser;
            }
        } else {
            if (lastParentSplitUser == null
                    || !isComboNumWithTheParent(entityId,nowTime, lastParentSplitUser.getComboTime(), lastParentSplitUser.getComboNum(),userId)) {
                if (lastParentSplitUser != null) {
                    lockParent(entityId,lastParentSplitUser.getId());
                }
                currentParentSplitUser = createAParent(kdsSplitUser, userId, planId,kdsType,menuId,nowTime);
            } else {
                // Because the count check reads the stored comboNum rather than counting children,
                // reusing a parent must bump that stored number here. Otherwise the COMBINE_LIMIT
                // would never be reached.
                kdsSplitUserMapper.parentComboNumPlus(entityId,lastParentSplitUser.getId());
                currentParentSplitUser = lastParentSplitUser;
            }
        }
        return currentParentSplitUser;
    }

    private void lockParent(KdsInstanceSplitUser kdsInstanceSplitUser) {
        Set<Long> idSet = new HashSet<>();
        idSet.add(kdsInstanceSplitUser.getId());
        kdsInstanceSplitUserMapper.updateCombineLockByIdSet(kdsInstanceSplitUser.getEntityId(), CombineLock.LOCK.getLock(), idSet);
    }

    /**
     * Locking here is left entirely to the DAO, keyed by entity and parent id.
     */
    private void lockParent(String entityId,long id) {
        kdsSplitUserMapper.lockSplitUser(entityId,id);
    }

    /**
     * Builds the parent from a copy of the child, then overwrites the identity and grouping fields
     * so it becomes a valid, unlocked MERGE_MAIN_SPLIT row for the given plan. It is inserted
     * before being returned.
     */
    private KdsInstanceSplitUser createAParent(String entityId,String menuId,KdsInstanceSplitUser child, long kdsPlanId) {
        KdsInstanceSplitUser secondKdsInstanceSplitUser = new KdsInstanceSplitUser(child);
        secondKdsInstanceSplitUser.setIsValid(1);
        secondKdsInstanceSplitUser.setEntityId(entityId);
        secondKdsInstanceSplitUser.setType(SplitType.MERGE_MAIN_SPLIT.getType());
        // The id service is called twice, so the split id and the row id come from separate nextId
        // calls.
        secondKdsInstanceSplitUser.setSplitId(kdsIdService.nextId());
        secondKdsInstanceSplitUser.setId(this.kdsIdService.nextId());
        secondKdsInstanceSplitUser.setMenuId(menuId);
        // A parent id of 0 marks this row as a top-level record, not a child.
        secondKdsInstanceSplitUser.setParentSplitUserId(0L);
        secondKdsInstanceSplitUser.setCombineLock(CombineLock.UNLOCK.getLock());
        secondKdsInstanceSplitUser.setKdsPlanId(kdsPlanId);
        this.kdsInstanceSplitUserMapper.insertKdsInstanceSplitUser(secondKdsInstanceSplitUser);
        return secondKdsInstanceSplitUser;
    }

    /**
     * The V2 parent gets a new id, is unlocked, and takes the caller's user, plan, KDS type and
     * menu. Its comboTime is the time it was built.
     */
    private KdsSplitUser createAParent(KdsSplitUser child, String userId, long kdsPlanId, int kdsType, String menuId, long buildTime) {
        KdsSplitUser secondKdsInstanceSplitUser = KdsUtil.convert(child);
        secondKdsInstanceSplitUser.setId(this.kdsIdService.nextId());
        secondKdsInstanceSplitUser.setComboLock(CombineLock.UNLOCK.getLock());
        secondKdsInstanceSplitUser.setInsType(SplitType.MERGE_MAIN_SPLIT.getType());
        secondKdsInstanceSplitUser.setUserId(userId);
        secondKdsInstanceSplitUser.setPlanId(kdsPlanId);
        secondKdsInstanceSplitUser.setKdsType(kdsType);
        secondKdsInstanceSplitUser.setMenuId(menuId);
        // Storing buildTime (the caller's nowTime) gives later time and count checks their
        // starting point for this parent's age.
        secondKdsInstanceSplitUser.setComboTime(buildTime);
        this.kdsSplitUserMapper.insertOrUpdate(secondKdsInstanceSplitUser);
        return secondKdsInstanceSplitUser;
    }

    /**
     * Time mode holds only when a COMBINE_TYPE config exists and its value is exactly "2". A
     * missing config or any other value selects count mode.
     */
    private boolean theEntityComboWithTime(String entityId,String userId) {
        boolean useNewMergeSetting = useNewMergeSetting(entityId, userId);
        KdsConfig config ;
        if(useNewMergeSetting){
            config = kdsLogicConfigService.getConfigByCode(entityId,userId,1,"COMBINE_TYPE");
        }else{
            config =kdsLogicConfigService.getEntityConfigByCode(entityId, 1, "COMBINE_TYPE");
        }
        if (config != null && StringUtils.equals("2", config.getVal())) {
            return true;
        }
        return false;
    }

    /**
     * Strictly-less comparison. With the default window of 180,000 ms and a load time of 0,
     * nowTime 179,999 reuses the parent, while nowTime 180,000 starts a new one.
     */
    private boolean isComboTimeWithTheParent(long nowTime, String entityId, long instanceLoadTime, String userId) {
        return nowTime - instanceLoadTime < getComboTime(entityId,userId);
    }

    private long getComboTime(String entityId,String userId) {
        KdsConfig config ;
        boolean useNewMergeSetting = useNewMergeSetting(entityId, userId);
        if(useNewMergeSetting){
            config = kdsLogicConfigService.getConfigByCode(entityId,userId,1,"COMBINE_TIME_RANGE");
        }else{
            config =kdsLogicConfigService.getEntityConfigByCode(entityId, 1, "COMBINE_TIME_RANGE");
        }
        // The window defaults to 3 minutes, both when no config exists and when parsing fails,
        // since a failed Long.parseLong leaves timeRange unchanged.
        long timeRange = 3;
        try {
            if (config != null) {
                timeRange = Long.parseLong(config.getVal());
            }
        } catch (Exception e) {
            kdsLoggerService.error(this.getClass(), "timeRange转数字异常:", e);
        }
        // Converts minutes to milliseconds. For example, a config value of "5" gives 5 * 60 * 1000
        // = 300,000 ms.
        return timeRange * 60 * 1000;
    }

    /**
     * Asks the DAO for a count of children tied to this parent id and compares it with
     * COMBINE_LIMIT. The parent's age is still capped at two hours from its instance load time.
     */
    private boolean isComboNumWithTheParent(long nowTime,  KdsInstanceSplitUser lastParentSplitUser,String userId) {
        String entityId = lastParentSplitUser.getEntityId();
        int comboNumConfig = getComboNumConfig(entityId,userId);
        long parentSplitUserId = lastParentSplitUser.getId();
        int comboNum = kdsInstanceSplitUserMapper.countNumByParentSplitUserId(entityId, parentSplitUserId);
        // With the default limit of 3, a parent with 2 children below the two-hour cap is reused.
        // Once it holds 3 children, 3 < 3 fails and a new parent is created.
        return comboNum < comboNumConfig && nowTime - lastParentSplitUser.getInstanceLoadTime() < MAX_COMBO_TIME_RANGE;
    }

    private boolean isComboNumWithTheParent(String entityId,long nowTime, long comboTime, int comboNum, String userId) {
        return comboNum < getComboNumConfig(entityId, userId) && nowTime - comboTime < MAX_COMBO_TIME_RANGE;
    }

    /**
     * The limit defaults to 3 when the config is missing or its value does not parse as an int. A
     * parse error is swallowed without logging.
     */
    private int getComboNumConfig(String entityId,String userId) {
        KdsConfig config;
        boolean useNewMergeSetting = useNewMergeSetting(entityId, userId);
        if(useNewMergeSetting){
            config  = kdsLogicConfigService.getConfigByCode(entityId,userId,1,"COMBINE_LIMIT");
        }else{
            config = kdsLogicConfigService.getEntityConfigByCode(entityId, 1, "COMBINE_LIMIT");
        }
        if (config == null) {
            return 3;

        }
        try {
            return Integer.parseInt(config.getVal());
        } catch (Exception e) {

        }
        return 3;
    }

    /**
     * Inserts a caller-built parent as is. It returns that same object when the DAO reports at
     * least one affected row, or null when the count is zero.
     */
    public KdsInstanceSplitUser insertComboParent(KdsInstanceSplitUser kdsInstanceSplitUser) {
        int count = kdsInstanceSplitUserMapper.insertKdsInstanceSplitUser(kdsInstanceSplitUser);
        if (count > 0) {
            return kdsInstanceSplitUser;
        } else {
            return null;
        }
    }



    /**
     * Only a per-user config whose value is exactly "1" turns the new settings on. Each combine
     * config lookup above calls this again, so one merge decision can query it several times.
     */
    public boolean useNewMergeSetting(String entityId,String userId){
        KdsConfig config = kdsLogicConfigService.getConfigByCode(entityId,userId,1, KdsWebConstant.NEW_MERGE_SETTING_CODE);
        return config != null && StringUtils.equals("1", config.getVal());
    }

}
