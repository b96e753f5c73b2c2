/*
 * Loads kitchen instances from the local store and, on a miss, from kdsExternalDataService,
 * optionally enriching them with order code, seat data, pinyin spellings, menu code and combo info
 * and saving them. insertKdsInstance is the save path: a combo sub-item's parent must first get
 * its combine flag set under a setnx lock, then the instance is enriched from its order, and -1 is
 * returned when either step fails. getComboInfo reads the parent through getKdsInstanceById
 * without saving or enriching, while a parent missing locally may itself be inserted through
 * insertKdsInstance.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.constant.KdsCacheConstant;
import com.ralsalor.kds.logic.api.common.IKdsLockService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsStatisticsService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.logic.api.data.IKdsInstanceDao;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.util.KdsUtil;
import com.ralsalor.kds.util.PYUtil;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class KdsLogicInstanceService
{
    private IKdsLoggerService kdsLoggerService;

    private IKdsInstanceDao kdsInstanceMapper;

    private KdsLogicOrderService kdsLogicOrderService;

    private IKdsExternalDataService kdsExternalDataService;

    private IKdsStatisticsService kdsStatisticsService;

    private IKdsLockService kdsLockService;

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService)
    {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsInstanceMapper(IKdsInstanceDao kdsInstanceMapper)
    {
        this.kdsInstanceMapper = kdsInstanceMapper;
    }

    public void setKdsLogicOrderService(KdsLogicOrderService kdsLogicOrderService)
    {
        this.kdsLogicOrderService = kdsLogicOrderService;
    }

    public void setKdsExternalDataService(IKdsExternalDataService kdsExternalDataService)
    {
        this.kdsExternalDataService = kdsExternalDataService;
    }

    public void setKdsStatisticsService(IKdsStatisticsService kdsStatisticsService)
    {
        this.kdsStatisticsService = kdsStatisticsService;
    }

    /**
     * Defaults to enriching without saving: a remote-only instance comes back with order, seat and
     * combo data filled in but is not stored.
     */
    public KdsInstance getKdsInstanceById(String entityId, String id)
    {
        return getKdsInstanceById(entityId, id, false, true);
    }

    // 优化获取实例方法，查询数据库，没有则查远程库,是否保存，是否生成其它信息
    public KdsInstance getKdsInstanceById(String entityId, String instanceId, boolean saveIfNotInDb,
            boolean uploadExternal)
    {
        // A local hit is returned as stored, with no enrichment.
        KdsInstance instance = kdsInstanceMapper.selectKdsInstanceById(entityId, instanceId);
        if(instance == null)
        {
            if(saveIfNotInDb)
            {
                // Saving implies enrichment, so the raw return below is skipped whenever
                // saveIfNotInDb is set.
                uploadExternal = true;
            }
            instance = kdsExternalDataService.getInstance(entityId, instanceId);
            if(instance == null)
            {
                return null;
            }

            if(!uploadExternal)
            {
                // With both flags false the remote instance is returned untouched; getComboInfo
                // relies on this to read a parent without starting its own combo lookup or a save.
                return instance;
            }

            if(saveIfNotInDb)
            {
                // insertKdsInstance returns -1 when the combo parent or the order cannot be
                // handled; a store insert count of 0 still passes and the instance is returned.
                int insertCount = insertKdsInstance(instance);
                if(insertCount < 0)
                {
                    return null;
                }
            }
            else
            {
                // The boolean from buildInstanceCommon is not checked here, so an instance whose
                // order is missing is still returned, only without order data.
                buildInstanceCommon(instance);
                getComboInfo(instance);
            }
        }
        return instance;
    }

    // 先查本地子实例，没有则从远程获取并保存
    public List<KdsInstance> getChildInstances(KdsInstance instance)
    {
        String entityId = instance.getEntityId();
        String instanceId = instance.getInstanceId();
        // Local children win if any exist; otherwise remote children are fetched and
        // batch-inserted as received, without the enrichment insertKdsInstance applies.
        List<KdsInstance> instances = kdsInstanceMapper.findByParentId(entityId, instanceId);
        if(CollectionUtils.isNotEmpty(instances))
        {
            return instances;
        }
        instances = kdsExternalDataService.getChildrenInstance(instance);

        // 如果查到子实例不为空,往表增加子实例不为空，增加父子关系
        if(CollectionUtils.isNotEmpty(instances))
        {
            kdsInstanceMapper.batchInsert(instances);
        }
        return instances;

    }

    public KdsInstance selectKdsInstanceById(String entityId, String id)
    {
        return kdsInstanceMapper.selectKdsInstanceById(entityId, id);
    }

    public KdsInstance selectOrderFirstInstance(String entityId, String orderId)
    {
        return kdsInstanceMapper.selectOrderFirstInstance(entityId, orderId);
    }

    public boolean updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds)
    {
        return kdsInstanceMapper.updateHurryFlag(entityId, hurryFlag, instanceIds) > 0;
    }

    public int insertKdsInstance(KdsInstance kdsInstance)
    {
        // Order matters: a sub-item whose kindMenuId is in the entity's list makes getComboInfo
        // return 1, so updateComboMainComboFlagTrue must succeed before enrichment and the insert
        // run; otherwise the child is not stored.
        if(getComboInfo(kdsInstance) == 1)
        {
            boolean result = updateComboMainComboFlagTrue(kdsInstance.getEntityId(), kdsInstance.getParentId());
            if(!result)
            {
                return -1;
            }
        }
        boolean ok = buildInstanceCommon(kdsInstance);
        if(!ok)
        {
            return -1;
        }
        return kdsInstanceMapper.insertKdsInstance(kdsInstance);
    }

    public void updateKdsInstance(KdsInstance kdsInstance)
    {
        kdsInstanceMapper.updateByPrimaryKeySelective(kdsInstance);
    }

    private boolean buildInstanceCommon(KdsInstance kdsInstance)
    {
        // The order must exist; without it nothing is copied and the caller gets false.
        KdsOrder order = kdsLogicOrderService.getKdsOrderById(kdsInstance.getEntityId(), kdsInstance.getOrderId());

        if(order == null)
        {
            String errMsg = KdsUtil.getLogJson("无法获取KdsOrder", "entityId", kdsInstance.getEntityId(), "instanceId",
                    kdsInstance.getInstanceId(), "orderId", kdsInstance.getOrderId());
            kdsLoggerService.error(getClass(), errMsg);
            return false;
        }
        // status=3 且 originId 为空时，从远程获取 originId
        if(kdsInstance.getStatus() == 3 && StringUtils.isBlank(kdsInstance.getOriginId()))
        {
            KdsInstance storedInstance = kdsExternalDataService.getInstance(kdsInstance.getEntityId(),
                    kdsInstance.getInstanceId());
            // If the remote instance is not found, originId stays blank and enrichment continues.
            if(storedInstance != null)
            {
                kdsInstance.setOriginId(storedInstance.getOriginId());
            }
        }
        kdsInstance.setMenuSpell(PYUtil.getPYString(kdsInstance.getInstanceName()));
        kdsInstance.setCode(order.getCode());
        kdsInstance.setSeatCode(order.getSeatCode());
        kdsInstance.setSeatName(order.getSeatName());
        // A null seat name gives a null spelling instead of being passed to PYUtil.
        kdsInstance.setSeatNameSpell(order.getSeatName() == null ? null : PYUtil.getPYString(order.getSeatName()));
        getMenuCode(kdsInstance);
        return true;
    }

    private void getMenuCode(KdsInstance instance)
    {
        int kind = instance.getKind();
        // KIND_SELF and KIND_SELF_SUIT instances get no menu lookup; for others a missing menu
        // leaves menuCode unchanged.
        if(kind == KdsUtil.KIND_SELF || kind == KdsUtil.KIND_SELF_SUIT)
        {
            return;
        }
        KdsMenuPo kdsMenu = kdsExternalDataService.getMenuById(instance.getEntityId(), instance.getMenuId());
        if(kdsMenu != null)
        {
            instance.setMenuCode(kdsMenu.getCode());
        }
    }

    private int getComboInfo(KdsInstance instance)
    {
        boolean configComboInfo = KdsUtil.isComboSub(instance);
        if(!configComboInfo)
        {
            return 0;
        }

        String entityId = instance.getEntityId();
        // Both flags false: the parent is read locally or fetched remotely as is, never saved or
        // enriched here, which keeps the parent's own combo handling out of this path.
        KdsInstance comboMainInstance = getKdsInstanceById(entityId, instance.getParentId(), false, false);
        if(comboMainInstance == null)
        {
            String errMsg = KdsUtil.getLogJson("无法获取主菜", "entityId", entityId, "instanceId", instance.getInstanceId(),
                    "parentId", instance.getParentId());

            kdsLoggerService.error(getClass(), errMsg);
            // A missing parent is logged and treated as flag 0, so the child is still inserted,
            // without combo name or flag.
            return 0;
        }
        String comboInstanceName = comboMainInstance.getInstanceName();
        List<String> kindMenuIdList = kdsExternalDataService.getKindMenuIdByEntityId(entityId);
        int comboInstanceCombineFlag = 0;
        if(CollectionUtils.isNotEmpty(kindMenuIdList))
        {
            // The flag is 1 only when the entity's kind menu id list contains this instance's
            // kindMenuId, e.g. list [a, b] with kindMenuId b gives 1; an empty or null list gives
            // 0.
            if(kindMenuIdList.contains(instance.getKindMenuId()))
            {
                comboInstanceCombineFlag = 1;
            }
        }
        instance.setComboInstanceName(comboInstanceName);
        instance.setComboInstanceCombineFlag(comboInstanceCombineFlag);
        return comboInstanceCombineFlag;
    }

    public boolean updateChangeSeatInfo(KdsChangeSeatPo kdsChangeSeatPo)
    {
        return kdsInstanceMapper.updateChangeSeatInfo(kdsChangeSeatPo) > 0;
    }

    // 更新主菜的合并标志，但是要注意，这里可能并发
    private boolean updateComboMainComboFlagTrue(String entityId, String parentId)
    {
        KdsInstance kdsInstance = kdsInstanceMapper.selectKdsInstanceById(entityId, parentId);
        if(kdsInstance != null)
        {
            // A parent already flagged in the local store needs no lock and counts as success.
            if(kdsInstance.getComboInstanceCombineFlag() == 1)
            {
                return true;
            }
        }
        String lockKey = KdsCacheConstant.getParentInstanceLockKey(entityId, parentId);
        // Only the caller that wins the setnx on the parent key updates the parent; a losing
        // caller returns false, which makes insertKdsInstance return -1 for its child.
        boolean isLocked = kdsLockService.setnx(lockKey, 5, lockKey);
        if(isLocked)
        {
            int result;
            if(kdsInstance == null)
            {
                // A parent missing locally is fetched remotely, flagged 1 and stored through
                // insertKdsInstance, so it gets the same enrichment as any insert.
                kdsInstance = kdsExternalDataService.getInstance(entityId, parentId);
                kdsInstance.setComboInstanceCombineFlag(1);
                result = insertKdsInstance(kdsInstance);
            }
            else
            {
                result = kdsInstanceMapper.setCombineFlagTrue(entityId, parentId);
            }
            // The parent count is added whenever the lock was taken, before the insert or update
            // result is checked.
            kdsStatisticsService.addParentInstanceCount(kdsInstance);
            return result > 0;
        }
        return false;
    }

    public void setKdsLockService(IKdsLockService kdsLockService)
    {
        this.kdsLockService = kdsLockService;
    }
}
