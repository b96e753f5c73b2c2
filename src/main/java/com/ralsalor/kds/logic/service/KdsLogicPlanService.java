/*
 * Creates, edits, reads and deletes kitchen display plans for an entity, along with the plans'
 * links to menus, seats, order kinds and staff. It also decides which user is currently working
 * each plan, and which plans an ordered item is routed to. saveKdsPlan validates a view object and
 * may reject menus already claimed by other plans. It then rewrites each link table through small
 * diff helpers, writes the plan row last, and notifies plan users. The read methods rebuild view
 * objects in which every menu, category, area and seat carries a selectStatus: 2 for selected, 3
 * for a menu claimed elsewhere, and 1 otherwise. The only shared state is the set of injected
 * collaborators, and all of them must be wired through the setters before any method is called.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.chef.enums.ChefResultCode;
import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsPlan;
import com.ralsalor.kds.bo.KdsPlanMenu;
import com.ralsalor.kds.bo.KdsPlanOrderKind;
import com.ralsalor.kds.bo.KdsPlanSeat;
import com.ralsalor.kds.bo.KdsPlanUser;
import com.ralsalor.kds.enums.KdsNotifyType;
import com.ralsalor.kds.logic.api.common.IKdsIdService;
import com.ralsalor.kds.logic.api.common.IKdsLoggerService;
import com.ralsalor.kds.logic.api.common.IKdsNotifyService;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.logic.api.data.IKdsPlanDao;
import com.ralsalor.kds.logic.api.data.IKdsPlanMenuDao;
import com.ralsalor.kds.logic.api.data.IKdsPlanOrderKindDao;
import com.ralsalor.kds.logic.api.data.IKdsPlanSeatDao;
import com.ralsalor.kds.logic.api.data.IKdsPlanUserDao;
import com.ralsalor.kds.po.KdsAreaPo;
import com.ralsalor.kds.po.KdsAreaSeatPo;
import com.ralsalor.kds.po.KdsKindMenuPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.ralsalor.kds.vo.KdsAreaSeatVo;
import com.ralsalor.kds.vo.KdsKindMenuVo;
import com.ralsalor.kds.vo.KdsMenuVo;
import com.ralsalor.kds.vo.KdsPlanVo;
import com.ralsalor.kds.vo.KdsSeatVo;
import com.ralsalor.kds.vo.ShopUserVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The class keeps no per-request data. Every field is a collaborator filled by a setter, and no
 * method checks that the collaborator it uses was set, so a missing one fails with a null
 * dereference at its first use.
 */
public class KdsLogicPlanService {
    /**
     * Cap on plans per entity and type, checked only when a plan is created with id 0. With the
     * value 20, an existing count of 20 already rejects the new plan, so each type holds at most
     * 20 plans.
     */
    private final static int MAX_PLAN_NUM = 20;
    private IKdsPlanDao kdsPlanMapper;
    private IKdsPlanMenuDao kdsPlanMenuMapper;
    private IKdsPlanSeatDao kdsPlanSeatMapper;
    private IKdsPlanOrderKindDao kdsPlanOrderKindMapper;
    /**
     * Supplies fresh long ids for new plans and for every link row inserted by the save helpers.
     */
    private IKdsIdService kdsIdService;
    private IKdsLoggerService kdsLoggerService;
    /**
     * Supplies the per-entity multi-plan switch and the configuration value read by
     * checkKdsPlanConflict.
     */
    private KdsLogicConfigService kdsLogicConfigService;
    /**
     * Sends the plan-user update broadcast after a save, and the notice sent to users who lose a
     * plan in confirmKdsPlanWorking.
     */
    private IKdsNotifyService kdsNotifyService;
    /**
     * Source of catalog data that this class does not store itself: categories, menus, areas with
     * their seats, and shop users.
     */
    private IKdsExternalDataService kdsExternalDataService;
    private IKdsPlanUserDao kdsPlanUserMapper;

    /**
     * The setters only assign fields; nothing validates the injected objects or guards against
     * being called twice.
     */
    public void setKdsIdService(IKdsIdService kdsIdService) {
        this.kdsIdService = kdsIdService;
    }

    public void setKdsNotifyService(IKdsNotifyService kdsNotifyService) {
        this.kdsNotifyService = kdsNotifyService;
    }

    public void setKdsLoggerService(IKdsLoggerService kdsLoggerService) {
        this.kdsLoggerService = kdsLoggerService;
    }

    public void setKdsPlanMapper(IKdsPlanDao kdsPlanMapper) {
        this.kdsPlanMapper = kdsPlanMapper;
    }

    public void setKdsLogicConfigService(KdsLogicConfigService kdsLogicConfigService) {
        this.kdsLogicConfigService = kdsLogicConfigService;
    }

    public void setKdsPlanSeatMapper(IKdsPlanSeatDao kdsPlanSeatMapper) {
        this.kdsPlanSeatMapper = kdsPlanSeatMapper;
    }

    public void setKdsPlanMenuMapper(IKdsPlanMenuDao kdsPlanMenuMapper) {
        this.kdsPlanMenuMapper = kdsPlanMenuMapper;
    }

    public void setKdsPlanOrderKindMapper(IKdsPlanOrderKindDao kdsPlanOrderKindMapper) {
        this.kdsPlanOrderKindMapper = kdsPlanOrderKindMapper;
    }

    public void setKdsExternalDataService(IKdsExternalDataService kdsExternalDataService) {
        this.kdsExternalDataService = kdsExternalDataService;
    }

    public void setKdsPlanUserMapper(IKdsPlanUserDao kdsPlanUserMapper) {
        this.kdsPlanUserMapper = kdsPlanUserMapper;
    }

    /**
     * Returns a map whose "result" entry is a Boolean and whose "code" entry is a ChefResultCode
     * that is null on success. The checks run in a fixed order: type, count for new plans,
     * existence for edits, blank name, duplicate name, empty menu list, then conflicts. The first
     * check that fails returns before anything is written. Exceptions from the collaborators are
     * logged and rethrown, not turned into a result map.
     */
    public Map<String, Object> saveKdsPlan(String entityId, String userId, KdsPlanVo vo) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Stays null unless a check fails, so the success map and the exception log both carry a
        // null code.
        ChefResultCode chefResultCode = null;
        try {
            // An id of 0 means create, so only this case runs the count check. A positive id means
            // edit, so only this case runs the existence check. A negative id skips both checks
            // and later gets a fresh id like a new plan.
            long kdsPlanId = vo.getKdsPlanId();
            int type = vo.getType();
            // Only types 1, 2 and 4 are accepted. These are the same three types that
            // getKdsPlanDetail names and that buildPlanTypeMap groups into.
            if (type != 1 && type != 2 && type != 4) {
                // 不合法的档口类型
                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_TYPE_INVALID;
                map.put("result", false);
                map.put("code", chefResultCode);
                return map;
            }

            if (kdsPlanId == 0) {
                // The count is taken per entity and type, so each of the three types has its own
                // limit of MAX_PLAN_NUM.
                int count = kdsPlanMapper.checkKdsPlanCount(entityId, type);
                if (count >= MAX_PLAN_NUM) {
                    // 达到最大档口数量
                    chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_REACH_MAX_NUM;
                    map.put("result", false);
                    map.put("code", chefResultCode);
                    return map;
                }
            }

            if (kdsPlanId > 0) {
                // 编辑
                KdsPlan storage = kdsPlanMapper.selectKdsPlanByKdsPlanId(entityId, kdsPlanId);
                if (storage == null) {
                    // 档口逻辑删除，提示刷新
                    chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_DELETED;
                    map.put("result", false);
                    map.put("code", chefResultCode);
                    return map;
                }
            }

            String name = vo.getName();
            if (StringUtils.isBlank(name)) {
                // 请填写档口名称
                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_EMPTY_NAME;
                map.put("result", false);
                map.put("code", chefResultCode);
                return map;
            }

            // The name is checked within the same entity and type, and the current plan id is
            // passed along with it. Any count above zero rejects the save, so names only need to
            // be unique per type.
            int dCount = kdsPlanMapper.checkKdsPlanName(entityId, type, kdsPlanId, name);
            if (dCount > 0) {
                // 档口名称已经被使用
                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_DUPLICATE_NAME;
                map.put("result", false);
                map.put("code", chefResultCode);
                return map;
            }

            // Collects the chosen menu ids. Because it is a set, a menu id listed twice is stored
            // once, while menuCount below still counts every selected entry.
            Set<String> menuIdSet = new HashSet<>();
            List<KdsKindMenuVo> kindMenuVos = vo.getKindMenuList();
            if (CollectionUtils.isEmpty(kindMenuVos)) {
                // 请选择分类菜品
                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_EMPTY_MENU_LIST;
                map.put("result", false);
                map.put("code", chefResultCode);
                return map;
            }

            int menuCount = 0;
            // Uses a raw Iterator, so each element is cast back to KdsKindMenuVo. Any other
            // element type in the list would fail here with a ClassCastException.
            Iterator menuIterator = kindMenuVos.iterator();
            while (menuIterator.hasNext()) {
                KdsKindMenuVo kindMenuVo = (KdsKindMenuVo) menuIterator.next();
                String kindMenuId = kindMenuVo.getKindMenuId();
                int selectStatus = kindMenuVo.getSelectStatus();
                // A category with id "0" and status 2 is the custom-item category, and it is
                // stored as menu id "0" itself. Any other category contributes only its menus
                // whose status is 2. Example: category A with m1 (status 2) and m2 (status 1),
                // plus category "0" with status 2, gives menuIdSet {m1, "0"} and menuCount 2.
                if (("0".equals(kindMenuId)) && selectStatus == 2) {
                    // 自定义商品
                    menuCount++;
                    menuIdSet.add(kindMenuId);
                } else {
                    List<KdsMenuVo> menuVoList = kindMenuVo.getMenuList();
                    for (KdsMenuVo menuVo : menuVoList) {
                        if (menuVo.getSelectStatus() == 2) {
                            menuCount++;
                            menuIdSet.add(menuVo.getMenuId());
                        }
                    }
                }
            }

            // The plan row is built here but saved only after all link tables are written. A
            // rejection by the conflict checks therefore leaves the stored plan unchanged.
            KdsPlan kdsPlan = new KdsPlan();
            vo.copyToKdsPlan(kdsPlan);
            kdsPlan.setMenuCount(menuCount);
            kdsPlan.setEntityId(entityId);

            // A non-positive id on the built plan is replaced by a fresh id. The resulting
            // mKdsPlanId is used for every link row, and it keeps the plan from conflicting with
            // itself in the queries below.
            if (kdsPlan.getKdsPlanId() <= 0) {
                kdsPlan.setKdsPlanId(kdsIdService.nextId());
            }
            long mKdsPlanId = kdsPlan.getKdsPlanId();
            List<KdsAreaSeatVo> areaSeatVos = vo.getAreaSeatList();
            int isAllArea = vo.getIsAllArea();
            // 座位id
            Set<String> seatIdSet = new HashSet<>();
            // 订单类型
            List<Integer> orderKindList = vo.getOrderKindList();
            Set<Integer> orderKindSet = new HashSet<>();
            // A null order-kind list defaults to {4, 5}. An empty list stays empty, so the plan
            // gets no order-kind links and the order-kind conflict check is skipped.
            if (orderKindList == null) {
                orderKindSet.add(4);
                orderKindSet.add(5);
            } else {
                orderKindSet.addAll(orderKindList);
            }

            // The selected seats are collected once for every plan not bound to all areas.
            if (isAllArea != 1) {
                // Assumes the area list is non-null whenever the plan is not bound to all areas.
                // Pseudo-area "0" with status 2 is stored as seat id "0". Any other area
                // contributes only its seats whose status is 2.
                for (KdsAreaSeatVo areaSeatVo : areaSeatVos) {
                    String areaId = areaSeatVo.getAreaId();
                    int selectStatus = areaSeatVo.getSelectStatus();
                    if (("0".equals(areaId)) && selectStatus == 2) {
                        // 外卖单
                        seatIdSet.add(areaId);
                    } else {
                        List<KdsSeatVo> seatVos = areaSeatVo.getSeatList();
                        for (KdsSeatVo seatVo : seatVos) {
                            if (seatVo.getSelectStatus() == 2) {
                                seatIdSet.add(seatVo.getSeatId());
                            }
                        }
                    }
                }
            }

            // In the multi-plan version, no conflict check runs, so several plans may share the
            // same menus and seats.
            if (!useMultiPlanVersion(entityId, kdsPlan.getType())) {
                // 老版本逻辑判断冲突
                if (menuIdSet.size() > 0) {
                    // A plan covering all areas overlaps every other plan of the same type that
                    // either covers all areas or is bound to any seat. Sharing even one menu id
                    // with such a plan rejects the save.
                    if (isAllArea == 1) {
                        // 全区域
                        List<KdsPlan> allAreaKdsPlans = kdsPlanMapper.selectAllAreaKdsPlanListByEntityIdType(entityId, type);
                        List<KdsPlan> anySeatKdsPlans = kdsPlanMapper.selectAnySeatKdsPlanListByEntityIdType(entityId, type);
                        List<KdsPlan> kdsPlanList = new ArrayList<>();
                        kdsPlanList.addAll(allAreaKdsPlans);
                        kdsPlanList.addAll(anySeatKdsPlans);
                        Set<String> mKdsPlanIdSet = new HashSet<>();
                        // The plan's own id is skipped, so editing a plan never reports a conflict
                        // with its stored self.
                        for (KdsPlan kdsPlan1 : kdsPlanList) {
                            long kdsPlanId1 = kdsPlan1.getKdsPlanId();
                            if (mKdsPlanId != kdsPlanId1) {
                                mKdsPlanIdSet.add(Long.toString(kdsPlanId1));
                            }
                        }
                        if (mKdsPlanIdSet.size() > 0) {
                            // 冲突的菜品
                            List<String> menuIdList = new ArrayList<>(mKdsPlanIdSet);
                            List<String> conflictMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, menuIdList);
                            // Example: other plans hold menus {m1, m9} and this plan selects {m1,
                            // m2}. The shared m1 makes containsAny true, and the save is rejected
                            // with the seat-menu conflict code.
                            boolean isMenuConflict = CollectionUtils.containsAny(conflictMenuIdList, menuIdSet);
                            if (isMenuConflict) {
                                // 存在菜品冲突
                                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_SEAT_MENU_CONFLICT;
                                map.put("result", false);
                                map.put("code", chefResultCode);
                                return map;
                            }
                        }
                    } else {
                        // A seat-bound plan can conflict only with plans that share a chosen seat,
                        // or with plans covering all areas. Plans bound to other seats are
                        // ignored, and an empty seat selection skips this check entirely.
                        if (seatIdSet.size() > 0) {
                            // 1.判断出座位已选中，切  所在档口id和当前档口id不相等的档口id集合
                            List<String> seatIdKdsPlanIds = kdsPlanSeatMapper.selectKdsPlanIdListBySeatIdSetExceptCurrKdsPlanId(entityId, seatIdSet, mKdsPlanId, type);
                            // 2.如果区域为全部的冲突
                            List<KdsPlan> allAreaKdsPlans = kdsPlanMapper.selectAllAreaKdsPlanListByEntityIdType(entityId, type);
                            // 选中座位的冲突档口id列表
                            Set<String> mKdsPlanIdSet = new HashSet<>();
                            // Plan ids found through shared seats are merged with the ids of plans
                            // covering all areas, and duplicates collapse in the set. The current
                            // plan's id is passed to the seat query and skipped explicitly in the
                            // all-area loop.
                            mKdsPlanIdSet.addAll(seatIdKdsPlanIds);
                            for (KdsPlan kdsPlan1 : allAreaKdsPlans) {
                                long kdsPlanId1 = kdsPlan1.getKdsPlanId();
                                if (mKdsPlanId != kdsPlanId1) {
                                    mKdsPlanIdSet.add(Long.toString(kdsPlanId1));
                                }
                            }
                            if (mKdsPlanIdSet.size() > 0) {
                                List<String> menuIdList = new ArrayList<>(mKdsPlanIdSet);
                                List<String> conflictMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, menuIdList);
                                boolean isMenuConflict = CollectionUtils.containsAny(conflictMenuIdList, menuIdSet);
                                if (isMenuConflict) {
                                    // 存在菜品冲突
                                    chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_SEAT_MENU_CONFLICT;
                                    map.put("result", false);
                                    map.put("code", chefResultCode);
                                    return map;
                                }
                            }
                        }
                    }
                    // Order kinds are checked separately from seats and areas, and they report
                    // their own error code. Example: another plan of this type has order kind 4
                    // and menu m1. A new plan with order kinds {4, 5} and menu m1 is then rejected
                    // even if their seats do not overlap.
                    if (orderKindSet.size() > 0) {
                        List<String> orderKindKdsPlanIds = kdsPlanOrderKindMapper.selectKdsPlanIdListByOrderKindSetExceptCurrKdsPlanId(entityId, orderKindSet, mKdsPlanId, type);
                        if (orderKindKdsPlanIds.size() > 0) {
                            List<String> conflictMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, orderKindKdsPlanIds);
                            boolean isMenuConflict = CollectionUtils.containsAny(conflictMenuIdList, menuIdSet);
                            if (isMenuConflict) {
                                chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR_ORDERKIND_MENU_CONFLICT;
                                map.put("result", false);
                                map.put("code", chefResultCode);
                                return map;
                            }
                        }
                    }
                }
            }

            // 先写入座位关联
            if (isAllArea != 1) {
                // Links are written in this order: seats, but only when the plan is not bound to
                // all areas, then order kinds, menus and users. The plan row comes last. A plan
                // switched to all areas keeps whatever seat links it already had.
                saveKdsPlanSeat(entityId, mKdsPlanId, seatIdSet, type);
            }
            saveKdsPlanOrderKind(entityId, mKdsPlanId, orderKindSet, type);
            // 再写入菜品分类关联
            saveKdsPlanMenu(entityId, mKdsPlanId, menuIdSet, type);

            // 保存档口人员
            saveKdsPlanUser(entityId, mKdsPlanId, type, vo.getShopUserVoList());

            // 再写入档口
            kdsPlanMapper.saveKdsPlan(kdsPlan);

            // After every successful save, each distinct user id returned by getAllPlanUserId for
            // the entity is sent the plan-user update message. Duplicates collapse in the set, so
            // each user is notified once.
            List<String> userIds = kdsPlanMapper.getAllPlanUserId(entityId);
            Set<String> userIdSet = new HashSet<>(userIds);
            kdsNotifyService.sendMessageByType(entityId, userIdSet, KdsNotifyType.PLAN_USER_UPDATE_TO_CLIENT);
        } catch (Exception e) {
            kdsLoggerService.error(getClass(), "saveKdsPlan异常:", e);
            map.put("result", false);
            map.put("code", chefResultCode);
            throw e;
        }
        // This is reached only when no check returned early and no call threw.
        map.put("result", true);
        map.put("code", null);
        return map;
    }

    /**
     * The multi-plan switch applies only to types 1 and 4. Type 2 plans keep every conflict check,
     * even when the entity's configuration enables the switch.
     */
    private boolean useMultiPlanVersion(String entityId, int planType) {
        return kdsLogicConfigService.useMultiPlanVersion(entityId) && (planType == 1 || planType == 4);
    }

    /**
     * Syncs menu links by difference instead of rewriting them. Stored ids missing from the new
     * set are invalidated in one call, new ids not yet stored are inserted one row each, and
     * shared ids are left as they are. Example: stored {a, b} and new {b, c} invalidate a, insert
     * c and keep b.
     */
    private void saveKdsPlanMenu(String entityId, long kdsPlanId, Set<String> menuIdSet, int type) {
        List<String> mMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanId(entityId, kdsPlanId);
        // 删除那些多余的关联
        Set<String> deleteSet = new HashSet<>();
        for (String existMenuId : mMenuIdList) {
            if (!menuIdSet.contains(existMenuId)) {
                deleteSet.add(existMenuId);
            }
        }
        if (deleteSet.size() > 0) {
            kdsPlanMenuMapper.updateMenuIdByMenuIdSetKdsPlanIdForIsValidFalse(entityId, kdsPlanId, deleteSet);
        }
        // 新增那些新的关联
        Collection<String> storageMenuIds = CollectionUtils.subtract(menuIdSet, mMenuIdList);
        for (String storageMenuId : storageMenuIds) {
            insetPlanMenu(entityId, kdsPlanId, storageMenuId, type);
        }
    }

    /**
     * Unlike the other link helpers, this one replaces users wholesale. All of the plan's user
     * rows for this type are invalidated, then the new list is inserted in one batch. A null or
     * empty list leaves the plan with no active users.
     */
    private void saveKdsPlanUser(String entityId, long kdsPlanId, int type, List<ShopUserVo> shopUserVoList) {
        List<ShopUserVo> shopUsers = shopUserVoList;
        if (shopUsers == null) {
            shopUsers = new ArrayList<>();
        }
        List<KdsPlanUser> kdsPlanUserList = new ArrayList<>();
        for (ShopUserVo shopUser : shopUsers) {
            KdsPlanUser kdsPlanUser = new KdsPlanUser();
            // Each user row gets its own fresh id before the old rows are invalidated, so building
            // the list does not depend on the stored state.
            kdsPlanUser.setId(kdsIdService.nextId());
            kdsPlanUser.setEntityId(entityId);
            kdsPlanUser.setKdsPlanId(kdsPlanId);
            kdsPlanUser.setType(type);

            kdsPlanUser.setUserId(shopUser.getUserId());
            kdsPlanUser.setUserName(shopUser.getUserName());
            kdsPlanUser.setRoleId(shopUser.getRoleId());
            kdsPlanUser.setRoleName(shopUser.getRoleName());
            kdsPlanUserList.add(kdsPlanUser);
        }
        // 置为失效
        kdsPlanUserMapper.updateToInvalid(entityId, kdsPlanId, type);

        // The batch insert runs only when there is at least one user, which keeps an empty batch
        // away from the mapper.
        if (CollectionUtils.isNotEmpty(kdsPlanUserList)) {
            kdsPlanUserMapper.batchInsert(kdsPlanUserList);
        }
    }

    /**
     * Inserts a single menu link with a fresh id and the given type. It is public, and its only
     * caller here is saveKdsPlanMenu, which calls it once per new menu id.
     */
    public void insetPlanMenu(String entityId, long kdsPlanId, String storageMenuId, int type) {
        KdsPlanMenu kdsPlanMenu = new KdsPlanMenu();
        kdsPlanMenu.setId(kdsIdService.nextId());
        kdsPlanMenu.setEntityId(entityId);
        kdsPlanMenu.setKdsPlanId(kdsPlanId);
        kdsPlanMenu.setMenuId(storageMenuId);
        kdsPlanMenu.setType(type);
        kdsPlanMenuMapper.insertKdsPlanMenu(kdsPlanMenu);
    }

    /**
     * Syncs seat links with the same difference method as saveKdsPlanMenu. Pseudo-seat "0" is
     * treated like any other seat id.
     */
    private void saveKdsPlanSeat(String entityId, long kdsPlanId, Set<String> seatIdSet, int type) {
        List<String> mSeatIdList = kdsPlanSeatMapper.selectSeatIdListByKdsPlanId(entityId, kdsPlanId);
        // 删除那些多余的关联
        Set<String> deleteSet = new HashSet<>();
        for (String existSeatId : mSeatIdList) {
            if (!seatIdSet.contains(existSeatId)) {
                deleteSet.add(existSeatId);
            }
        }
        if (deleteSet.size() > 0) {
            kdsPlanSeatMapper.updateSeatIdBySeatIdSetKdsPlanIdForIsValidFalse(entityId, kdsPlanId,
                    deleteSet);
        }
        // 新增那些新的关联
        Collection<String> storageSeatIds = CollectionUtils.subtract(seatIdSet, mSeatIdList);
        for (String storageSeatId : storageSeatIds) {
            KdsPlanSeat kdsPlanSeat = new KdsPlanSeat();
            kdsPlanSeat.setId(kdsIdService.nextId());
            kdsPlanSeat.setEntityId(entityId);
            kdsPlanSeat.setKdsPlanId(kdsPlanId);
            kdsPlanSeat.setSeatId(storageSeatId);
            kdsPlanSeat.setType(type);
            kdsPlanSeatMapper.insertKdsPlanSeat(kdsPlanSeat);
        }
    }

    /**
     * Syncs order-kind links by difference. Set membership compares the Integer values with
     * equals, so order kinds from the query and from the request match by value.
     */
    private void saveKdsPlanOrderKind(String entityId, long kdsPlanId, Set<Integer> orderKindSet, int type) {
        List<Integer> mOrderKindList = kdsPlanOrderKindMapper.selectOrderKindListByKdsPlanId(entityId, kdsPlanId);
        // 删除那些多余的关联
        Set<Integer> deleteSet = new HashSet<>();
        for (Integer orderKind : mOrderKindList) {
            if (!orderKindSet.contains(orderKind)) {
                deleteSet.add(orderKind);
            }
        }
        if (deleteSet.size() > 0) {
            kdsPlanOrderKindMapper.updateOrderKindByOrderKindSetKdsPlanIdForIsValidFalse(entityId, kdsPlanId, deleteSet);
        }
        // 新增那些新的关联
        Collection<Integer> orderKindList = CollectionUtils.subtract(orderKindSet, mOrderKindList);
        for (Integer orderKind : orderKindList) {
            KdsPlanOrderKind kdsPlanOrderKind = new KdsPlanOrderKind();
            kdsPlanOrderKind.setId(kdsIdService.nextId());
            kdsPlanOrderKind.setEntityId(entityId);
            kdsPlanOrderKind.setKdsPlanId(kdsPlanId);
            kdsPlanOrderKind.setOrderKind(orderKind);
            kdsPlanOrderKind.setType(type);
            kdsPlanOrderKindMapper.insertKdsPlanOrderKind(kdsPlanOrderKind);
        }
    }

    /**
     * Builds the editing view for a plan. It holds the full catalog of categories and menus with
     * statuses 1, 2 or 3, the full list of areas and seats with statuses 1 or 2, and for type 4
     * the shop users. When the plan row is missing, as for a new plan with id 0, a blank view of
     * the requested type is returned instead.
     */
    public KdsPlanVo getKdsPlanWithConflict(String entityId, String userId, long kdsPlanId, int type) throws Exception {
        // The three link queries below run even when this lookup returns null. For a new plan they
        // are expected to return empty lists.
        KdsPlan kdsPlan = kdsPlanMapper.selectKdsPlanByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的座位
        List<String> kdsPlanSeatIdList = kdsPlanSeatMapper.selectSeatIdListByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的菜品
        List<String> kdsPlanMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的订单类型
        List<Integer> orderKindList = kdsPlanOrderKindMapper.selectOrderKindListByKdsPlanId(entityId, kdsPlanId);
        KdsPlanVo kdsPlanVo = new KdsPlanVo();
        if (kdsPlan != null) {
            kdsPlanVo.copyFromKdsPlan(kdsPlan);
        } else {
            kdsPlanVo.setEntityId(entityId);
            kdsPlanVo.setIsAllArea(0);
            kdsPlanVo.setMenuCount(0);
            kdsPlanVo.setKdsPlanId(0L);
            kdsPlanVo.setType(type);
            kdsPlanVo.setName("");
        }
        // The stored order kinds are placed on the view and also fed into the conflict
        // computation. Menus of other plans that share an order kind therefore show as status 3.
        kdsPlanVo.setOrderKindList(orderKindList);
        // 档口的菜品列表，已选中，冲突的
        kdsPlanVo.setKindMenuList(processKdsPlanKindMenuList(entityId, kdsPlanId, type,
                kdsPlanVo.getIsAllArea(),
                kdsPlanSeatIdList, kdsPlanMenuIdList, orderKindList));
        // 档口的座位列表，已选中
        List<KdsAreaSeatPo> areaSeatPos = kdsExternalDataService.getAreaSeat(entityId);
        // The view always lists pseudo-area "0" first, followed by the areas in the order the
        // external service returns them.
        List<KdsAreaSeatVo> areaSeatVos = new ArrayList<>();
        // 1.对应"外卖单"
        KdsAreaSeatVo outsideAreaVo = new KdsAreaSeatVo();
        // Pseudo-area "0" has no seats. It is shown as selected when the stored seat links include
        // "0".
        outsideAreaVo.setAreaId("0");
        outsideAreaVo.setCode("");
        outsideAreaVo.setName("外卖单");
        outsideAreaVo.setSortCode(0);
        // 座位列表
        List<KdsSeatVo> seatVos = new ArrayList<>();
        outsideAreaVo.setSeatList(seatVos);
        if (kdsPlanSeatIdList.contains("0")) {
            // 已选中
            outsideAreaVo.setSelectStatus(2);
        } else {
            outsideAreaVo.setSelectStatus(1);
        }
        areaSeatVos.add(outsideAreaVo);
        // 2.绑定桌台
        for (KdsAreaSeatPo areaSeatPo : areaSeatPos) {
            // Example: an area with 3 seats, one of them linked to the plan, gets count 3,
            // chosenCount 1 and status 2. A single selected seat marks the whole area as selected.
            KdsAreaPo area = areaSeatPo.getArea();
            List<KdsSeatPo> seatPos = areaSeatPo.getSeatList();
            int seatCount = seatPos.size();
            KdsAreaSeatVo areaSeatVo = new KdsAreaSeatVo();
            areaSeatVo.setAreaId(area.getId());
            areaSeatVo.setCode(area.getCode());
            areaSeatVo.setName(area.getName());
            areaSeatVo.setSortCode(area.getSortCode());
            areaSeatVo.setCount(seatCount);

            int chosenCount = 0;
            // This variable is reused: first for each seat's status, then for the area status
            // computed after the loop.
            int selectStatus;
            List<KdsSeatVo> seatVoList = new ArrayList<>();
            for (KdsSeatPo seatPo : seatPos) {
                String seatId = seatPo.getId();
                KdsSeatVo seatVo = new KdsSeatVo();
                seatVo.setSeatId(seatId);
                seatVo.setAreaId(seatPo.getAreaId());
                seatVo.setName(seatPo.getName());
                seatVo.setCode(seatPo.getCode());
                seatVo.setSortCode(seatPo.getSortCode());
                if (kdsPlanSeatIdList.contains(seatId)) {
                    chosenCount++;
                    selectStatus = 2;
                } else {
                    selectStatus = 1;
                }
                seatVo.setSelectStatus(selectStatus);
                seatVoList.add(seatVo);
            }
            if (chosenCount > 0) {
                selectStatus = 2;
            } else {
                selectStatus = 1;
            }
            areaSeatVo.setChosenCount(chosenCount);
            areaSeatVo.setSelectStatus(selectStatus);
            areaSeatVo.setSeatList(seatVoList);
            areaSeatVos.add(areaSeatVo);
        }
        kdsPlanVo.setAreaSeatList(areaSeatVos);
        //增加制单人
        if (4 == type) {
            // Only type 4 plans show staff. Every user from the external service is marked 2 if
            // the plan's stored user ids for this type contain it, and 1 otherwise. The returned
            // objects are updated in place.
            List<ShopUserVo> list = kdsExternalDataService.queryUserInfo(entityId);
            List<String> selectedUserIdList = kdsPlanUserMapper.listUserIdByEntityIdAndPlanId(entityId, kdsPlanId, type);
            if (selectedUserIdList == null) {
                selectedUserIdList = new ArrayList<>();
            }
            // A null user list from the external service leaves the view's staff list unset
            // instead of empty.
            if (list != null) {
                for (ShopUserVo src : list) {
                    int selectStatus = 1;
                    if (selectedUserIdList.contains(src.getUserId())) {
                        selectStatus = 2;
                    }
                    src.setSelectStatus(selectStatus);
                }
                kdsPlanVo.setShopUserVoList(list);
            }
        }

        return kdsPlanVo;
    }

    /**
     * 查询档口详情，只包含已选中的菜品、座位和人员
     */
    public KdsPlanVo getKdsPlanDetail(String entityId, String userId, long kdsPlanId) throws Exception {
        // Returns null when the plan row is missing, but only after the three link queries have
        // run. Unlike getKdsPlanWithConflict, only selected items are included, and each of them
        // has status 2.
        KdsPlan kdsPlan = kdsPlanMapper.selectKdsPlanByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的座位
        List<String> kdsPlanSeatIdList = kdsPlanSeatMapper.selectSeatIdListByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的菜品
        List<String> kdsPlanMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanId(entityId, kdsPlanId);
        // 档口选中的订单类型
        List<Integer> orderKindList = kdsPlanOrderKindMapper.selectOrderKindListByKdsPlanId(entityId, kdsPlanId);
        if (kdsPlan != null) {
            KdsPlanVo kdsPlanVo = new KdsPlanVo();
            kdsPlanVo.copyFromKdsPlan(kdsPlan);
            // Type names are assigned only for the three accepted types, so any other type keeps
            // whatever name the copy left.
            if (kdsPlan.getType() == 1) {
                kdsPlanVo.setTypeName("配菜档口");
            }
            if (kdsPlan.getType() == 2) {
                kdsPlanVo.setTypeName("划菜档口");
            }
            if (kdsPlan.getType() == 4) {
                kdsPlanVo.setTypeName("制作档口");
            }
            kdsPlanVo.setOrderKindList(orderKindList);
            // 档口的菜品列表，已选中
            List<KdsKindMenuVo> kindMenuVos = new ArrayList<>();
            // Linked menus are grouped by category id through a HashMap. The resulting category
            // order follows the map's iteration order, not the sort codes.
            if (kdsPlanMenuIdList.size() > 0) {
                // 根据档口选中的菜品id集合获取对应的菜品信息集合
                List<KdsMenuPo> menuPos = kdsExternalDataService.findMenus(entityId, kdsPlanMenuIdList);
                // A null menu list from the external service skips grouping, but a linked custom
                // item is still appended below.
                if (menuPos != null) {
                    // 按照分类分类
                    Map<String, KdsKindMenuVo> menuVoMap = new HashMap<>();
                    for (KdsMenuPo menuPo : menuPos) {
                        String kindMenuId = menuPo.getKindMenuId();
                        String kindMenuName = menuPo.getKindMenuName();

                        String menuId = menuPo.getId();
                        String name = menuPo.getName();
                        String code = menuPo.getCode();
                        int sortCode = menuPo.getSortCode();
                        KdsKindMenuVo kindMenuVo = menuVoMap.get(kindMenuId);
                        if (kindMenuVo == null) {
                            kindMenuVo = new KdsKindMenuVo();
                            kindMenuVo.setKindMenuId(kindMenuId);
                            kindMenuVo.setName(kindMenuName);
                            kindMenuVo.setMenuList(new ArrayList<KdsMenuVo>());
                            menuVoMap.put(kindMenuId, kindMenuVo);
                        }
                        List<KdsMenuVo> kdsMenuVos = kindMenuVo.getMenuList();
                        KdsMenuVo menuVo = new KdsMenuVo();
                        menuVo.setKindMenuId(kindMenuId);
                        menuVo.setMenuId(menuId);
                        menuVo.setName(name);
                        menuVo.setCode(code);
                        menuVo.setSortCode(sortCode);
                        menuVo.setSelectStatus(2);
                        kdsMenuVos.add(menuVo);
                        kindMenuVo.setMenuList(kdsMenuVos);
                        // Updated on each add, so each category's chosen count ends up equal to
                        // the number of linked menus grouped under it.
                        kindMenuVo.setChosenCount(kdsMenuVos.size());
                    }
                    kindMenuVos.addAll(menuVoMap.values());
                }
                // 单独处理自定义商品
                if (kdsPlanMenuIdList.contains("0")) {
                    // The custom-item category is added only when the plan has at least one linked
                    // menu and "0" is among them, and it always comes after the grouped
                    // categories.
                    KdsKindMenuVo kindMenuVo = new KdsKindMenuVo();
                    kindMenuVo.setKindMenuId("0");
                    kindMenuVo.setCode("");
                    kindMenuVo.setName("自定义商品");
                    kindMenuVo.setSortCode("0");
                    kindMenuVo.setMenuList(new ArrayList<KdsMenuVo>());
                    kindMenuVo.setSelectStatus(2);
                    kindMenuVos.add(kindMenuVo);
                }
            }
            kdsPlanVo.setKindMenuList(kindMenuVos);

            // 档口的座位列表，已选中
            List<KdsAreaSeatVo> areaSeatVos = new ArrayList<>();
            // Seats are listed only when the flag is exactly 0. Plans covering all areas get an
            // empty seat list.
            if (kdsPlan.getIsAllArea() == 0) {
                if (kdsPlanSeatIdList.contains("0")) {
                    KdsAreaSeatVo outsideAreaVo = new KdsAreaSeatVo();
                    outsideAreaVo.setAreaId("0");
                    outsideAreaVo.setCode("");
                    outsideAreaVo.setName("外卖单");
                    outsideAreaVo.setSortCode(0);
                    outsideAreaVo.setSeatList(new ArrayList<KdsSeatVo>());
                    outsideAreaVo.setSelectStatus(2);
                    areaSeatVos.add(outsideAreaVo);
                }

                // Only seats that appear both in the external area data and in the plan's links
                // are shown. A linked seat missing from the catalog is dropped from the view.
                List<KdsAreaSeatPo> areaSeatPos = kdsExternalDataService.getAreaSeat(entityId);
                // 按照区域分类
                Map<String, KdsAreaSeatVo> seatVoMap = new HashMap<>();
                for (KdsAreaSeatPo areaSeatPo : areaSeatPos) {
                    KdsAreaPo area = areaSeatPo.getArea();
                    String areaId = area.getId();
                    List<KdsSeatPo> seatPos = areaSeatPo.getSeatList();
                    for (KdsSeatPo seatPo : seatPos) {
                        String seatId = seatPo.getId();
                        // This is a linear scan of the linked seat ids for every catalog seat. The
                        // cost is seats times links, which stays small for typical shop sizes.
                        if (kdsPlanSeatIdList.contains(seatId)) {
                            KdsAreaSeatVo areaSeatVo = seatVoMap.get(areaId);
                            if (areaSeatVo == null) {
                                areaSeatVo = new KdsAreaSeatVo();
                                areaSeatVo.setAreaId(areaId);
                                areaSeatVo.setName(area.getName());
                                areaSeatVo.setCode(area.getCode());
                                areaSeatVo.setSortCode(area.getSortCode());
                                areaSeatVo.setSeatList(new ArrayList<KdsSeatVo>());
                                seatVoMap.put(areaId, areaSeatVo);
                            }
                            List<KdsSeatVo> seatList = areaSeatVo.getSeatList();
                            KdsSeatVo seatVo = new KdsSeatVo();
                            seatVo.setSeatId(seatId);
                            seatVo.setAreaId(areaId);
                            seatVo.setName(seatPo.getName());
                            seatVo.setCode(seatPo.getCode());
                            seatVo.setSortCode(seatPo.getSortCode());
                            seatVo.setSelectStatus(2);
                            seatList.add(seatVo);
                            areaSeatVo.setSeatList(seatList);
                        }
                    }
                }
                areaSeatVos.addAll(seatVoMap.values());
            }
            kdsPlanVo.setAreaSeatList(areaSeatVos);

            // User rows are fetched with the plan's own type. With no users, the view is returned
            // without setting a staff list.
            List<KdsPlanUser> userList = kdsPlanUserMapper.listByEntityIdAndPlanId(entityId, kdsPlanId, kdsPlan.getType());
            if (CollectionUtils.isEmpty(userList)) {
                return kdsPlanVo;
            }
            List<ShopUserVo> shopUserList = new ArrayList<>();
            ShopUserVo shopUser;
            for (KdsPlanUser kdsPlanUser : userList) {
                shopUser = new ShopUserVo();
                shopUser.setSelectStatus(2);
                shopUser.setUserId(kdsPlanUser.getUserId());
                shopUser.setUserName(kdsPlanUser.getUserName());
                shopUser.setRoleName(kdsPlanUser.getRoleName());
                shopUser.setRoleId(kdsPlanUser.getRoleId());
                shopUserList.add(shopUser);
            }
            kdsPlanVo.setShopUserVoList(shopUserList);
            return kdsPlanVo;
        }
        return null;
    }

    /**
     * Maps every plan row of the entity and type to a view, with no link data or statuses added.
     */
    public List<KdsPlanVo> getKdsPlanList(String entityId, int type) throws Exception {
        List<KdsPlan> kdsPlanList = kdsPlanMapper
                .selectKdsPlanListByEntityIdType(entityId, type);
        List<KdsPlanVo> kdsPlanVoList = new ArrayList<>();
        for (KdsPlan kdsPlan : kdsPlanList) {
            KdsPlanVo kdsPlanVo = new KdsPlanVo();
            kdsPlanVo.copyFromKdsPlan(kdsPlan);
            kdsPlanVoList.add(kdsPlanVo);
        }
        return kdsPlanVoList;
    }

    /**
     * Recomputes the menu catalog with conflict statuses for a selection that has not been saved
     * yet. A "-1" among the seat ids means the plan covers all areas. No menu ids are passed, so
     * menus come back only as 1 or 3.
     */
    public List<KdsKindMenuVo> getKdsPlanKindMenuListWithConflict(String entityId,
                                                                  String userId, long kdsPlanId, int type, List<String> chosenSeatIdList,
                                                                  List<Integer> kdsPlanOrderKind) throws Exception {
        List<KdsKindMenuVo> kindMenuVos = processKdsPlanKindMenuList(entityId,
                kdsPlanId, type, chosenSeatIdList.contains("-1") ? 1 : 0,
                chosenSeatIdList, new ArrayList<String>(), kdsPlanOrderKind);
        // Under the multi-plan version, each category's status is reset to 1, while the menus
        // inside keep their conflict status 3. A category whose menus are all claimed elsewhere
        // therefore stays selectable.
        if (useMultiPlanVersion(entityId, type)) {
            for (KdsKindMenuVo kindMenuVo : kindMenuVos) {
                kindMenuVo.setSelectStatus(1);
            }
        }
        return kindMenuVos;
    }

    /**
     * Builds the conflict set, then walks the categories from getNormalTypeEndKindMenus.
     * Categories with no menus in queryMenuListByEntityId are skipped. Menu status gives selection
     * priority over conflict, so a menu in both menuIdList and the conflict set is 2. The
     * custom-item category is always appended last.
     */
    private List<KdsKindMenuVo> processKdsPlanKindMenuList(String entityId,
                                                           long kdsPlanId, int type, int isAllArea, List<String> chosenSeatIdList,
                                                           List<String> menuIdList, List<Integer> orderKindList) throws Exception {
        // 1.获取商家全部正常类型的当前分菜品分类
        List<KdsKindMenuPo> kindMenuPos = kdsExternalDataService.getNormalTypeEndKindMenus(entityId);
        // 2.获取冲突的菜品
        List<String> conflictMenuIdList;
        Set<String> conflictMenuIdSet = new HashSet<>();
        // 如果区域为全部,则座位和菜品都冲突
        if (isAllArea == 1) {
            // 1.获取其他档口全部、绑定座位的档口id集合
            List<KdsPlan> allAreaKdsPlans = kdsPlanMapper.selectAllAreaKdsPlanListByEntityIdType(entityId, type);
            // Same rule as the all-area branch of saveKdsPlan: every other plan of this type that
            // covers all areas or is bound to any seat contributes its menus as conflicts.
            List<KdsPlan> anySeatKdsPlans = kdsPlanMapper.selectAnySeatKdsPlanListByEntityIdType(entityId, type);
            List<KdsPlan> kdsPlanList = new ArrayList<>();
            kdsPlanList.addAll(allAreaKdsPlans);
            kdsPlanList.addAll(anySeatKdsPlans);
            Set<String> mKdsPlanIdSet = new HashSet<>();
            for (KdsPlan kdsPlan : kdsPlanList) {
                long mKdsPlanId = kdsPlan.getKdsPlanId();
                // The plan's own id is excluded, so its stored menus never mark themselves as
                // conflicting. For a new plan with id 0, no plan is excluded.
                if (kdsPlanId != mKdsPlanId) {
                    mKdsPlanIdSet.add(Long.toString(mKdsPlanId));
                }
            }
            if (mKdsPlanIdSet.size() > 0) {
                // 2.获取冲突的菜品
                List<String> kdsPlanIdList = new ArrayList<>(mKdsPlanIdSet);
                conflictMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, kdsPlanIdList);
            } else {
                conflictMenuIdList = new ArrayList<>();
            }
        } else {
            // 1.选中的座位为空的时候,不进行菜品冲突的判断
            if (chosenSeatIdList.size() == 0) {
                // With no chosen seats, no seat-based conflicts are computed, so even plans
                // covering all areas are not counted. This matches saveKdsPlan skipping the seat
                // check for an empty seat set.
                conflictMenuIdList = new ArrayList<>();
            } else {
                Set<String> seatIdSet = new HashSet<>();
                seatIdSet.addAll(chosenSeatIdList);
                // 1.判断出座位已选中，切  所在档口id和当前档口id不相等的档口id集合
                List<String> seatIdKdsPlanIds = kdsPlanSeatMapper.selectKdsPlanIdListBySeatIdSetExceptCurrKdsPlanId(entityId, seatIdSet, kdsPlanId, type);
                // 2.如果区域为全部的冲突
                List<KdsPlan> allAreaKdsPlans = kdsPlanMapper.selectAllAreaKdsPlanListByEntityIdType(entityId, type);
                // 选中座位的冲突档口id列表
                Set<String> mKdsPlanIdSet = new HashSet<>();
                // Merges plans that share a chosen seat with plans covering all areas. Listing the
                // same plan in both sources still queries its menus only once.
                mKdsPlanIdSet.addAll(seatIdKdsPlanIds);
                for (KdsPlan kdsPlan : allAreaKdsPlans) {
                    long mKdsPlanId = kdsPlan.getKdsPlanId();
                    if (kdsPlanId != mKdsPlanId) {
                        mKdsPlanIdSet.add(Long.toString(mKdsPlanId));
                    }
                }
                if (mKdsPlanIdSet.size() > 0) {
                    // 3.只要一个冲突即可
                    List<String> kdsPlanIdList = new ArrayList<>(mKdsPlanIdSet);
                    conflictMenuIdList = kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, kdsPlanIdList);
                } else {
                    conflictMenuIdList = new ArrayList<>();
                }
            }
        }
        conflictMenuIdSet.addAll(conflictMenuIdList);
        //冲突的菜品单独处理订单类型
        if (CollectionUtils.isNotEmpty(orderKindList)) {
            // Order-kind conflicts are added regardless of whether the plan covers all areas,
            // mirroring the separate order-kind check in saveKdsPlan.
            Set<Integer> orderKindSet = new HashSet<>();
            orderKindSet.addAll(orderKindList);
            List<String> orderKindKdsPlanIds = kdsPlanOrderKindMapper.
                    selectKdsPlanIdListByOrderKindSetExceptCurrKdsPlanId(entityId, orderKindSet, kdsPlanId, type);
            if (orderKindKdsPlanIds.size() > 0) {
                conflictMenuIdSet.addAll(kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, orderKindKdsPlanIds));
            }
        }
        // 获取商家全部的菜品列表
        List<KdsMenuPo> menuPos = kdsExternalDataService.queryMenuListByEntityId(entityId);
        // Groups the entity's menus by category id so each category can look up its own menus in
        // one step.
        Map<String, List<KdsMenuPo>> menuMap = new HashMap<>();
        for (KdsMenuPo menuPo : menuPos) {
            String kindMenuId = menuPo.getKindMenuId();
            List<KdsMenuPo> kindMenuList = menuMap.get(kindMenuId);
            if (kindMenuList == null) {
                kindMenuList = new ArrayList<>();
            }
            kindMenuList.add(menuPo);
            menuMap.put(kindMenuId, kindMenuList);
        }
        // 3.组合数据
        List<KdsKindMenuVo> kindMenuVos = new ArrayList<>();
        for (KdsKindMenuPo kindMenuPo : kindMenuPos) {
            KdsKindMenuVo kindMenuVo = new KdsKindMenuVo();
            String kindMenuId = kindMenuPo.getId();
            kindMenuVo.setKindMenuId(kindMenuId);
            kindMenuVo.setName(kindMenuPo.getName());
            kindMenuVo.setCode(kindMenuPo.getCode());
            kindMenuVo.setSortCode(kindMenuPo.getSortCode());

            List<KdsMenuVo> menuVos = new ArrayList<>();
            List<KdsMenuPo> kindMenuPoList = menuMap.get(kindMenuId);
            // A category with no menus is left out of the result entirely, rather than being shown
            // with an empty list.
            if (kindMenuPoList == null) {
                continue;
            }
            int selectStatus;
            // The total, chosen and conflict counts decide the category status after the loop.
            int count = kindMenuPoList.size(); // 菜品总数
            int chosenCount = 0; // 菜品已选数量
            int conflictCount = 0; // 冲突菜品数量
            for (KdsMenuPo menuPo : kindMenuPoList) {
                String menuId = menuPo.getId();
                KdsMenuVo menuVo = new KdsMenuVo();
                menuVo.setMenuId(menuId);
                menuVo.setKindMenuId(kindMenuId);
                menuVo.setName(menuPo.getName());
                menuVo.setCode(menuPo.getCode());
                menuVo.setSortCode(menuPo.getSortCode());
                if (menuIdList.contains(menuId)) {
                    selectStatus = 2;
                    chosenCount++;
                } else if (conflictMenuIdSet.contains(menuId)) {
                    conflictCount++;
                    selectStatus = 3;
                } else {
                    selectStatus = 1;
                }
                menuVo.setSelectStatus(selectStatus);
                menuVos.add(menuVo);
            }
            kindMenuVo.setCount(count);
            kindMenuVo.setChosenCount(chosenCount);
            kindMenuVo.setMenuList(menuVos);
            // 读取分类的选中状态
            if (chosenCount > 0) {
                // Example: a category of 4 menus with none chosen gets status 3 only when all 4
                // are in conflict. With 3 in conflict it gets status 1, and any chosen menu makes
                // it 2.
                selectStatus = 2;
            } else if (conflictCount == count) {
                selectStatus = 3;
            } else {
                selectStatus = 1;
            }
            kindMenuVo.setSelectStatus(selectStatus);
            // 添加到分类菜品集合中
            kindMenuVos.add(kindMenuVo);
        }
        // 单独处理自定义商品
        KdsKindMenuVo kindMenuVo = new KdsKindMenuVo();
        // The custom-item category always has an empty menu list. Its status follows the same
        // priority as a menu: selected first, then conflict, then free.
        kindMenuVo.setKindMenuId("0");
        kindMenuVo.setCode("");
        kindMenuVo.setName("自定义商品");
        kindMenuVo.setSortCode("0");
        kindMenuVo.setMenuList(new ArrayList<KdsMenuVo>());
        if (menuIdList.contains("0")) {
            kindMenuVo.setSelectStatus(2);
        } else if (conflictMenuIdSet.contains("0")) {
            kindMenuVo.setSelectStatus(3);
        } else {
            kindMenuVo.setSelectStatus(1);
        }
        kindMenuVos.add(kindMenuVo);
        return kindMenuVos;
    }

    // 删除档口及其关联数据
    public boolean deleteKdsPlan(String entityId, String userId, long kdsPlanId) {
        // 1.删除档口菜品关联
        kdsPlanMenuMapper.deleteKdsPlanMenuByKdsPlanId(entityId, kdsPlanId);
        // 2.删除档口座位关联
        kdsPlanSeatMapper.deleteKdsPlanSeatByKdsPlanId(entityId, kdsPlanId);
        // Removes order-kind links between the seat links and the plan row, then the plan's users.
        // Each call is keyed only by entity and plan id, and the method returns true whatever
        // number of rows the calls affect.
        kdsPlanOrderKindMapper.deleteKdsPlanOrderKindByKdsPlanId(entityId, kdsPlanId);
        // 3.删除档口
        kdsPlanMapper.deleteKdsPlanByKdsPlanId(entityId, kdsPlanId);
        //4.档口人员管理中，档口下的人员也移除掉
        kdsPlanUserMapper.deleteByKdsPlanId(entityId, kdsPlanId);
        return true;
    }

    /**
     * Reads the "KDS_PLAN_LIST" configuration for this user and os, which holds plan ids separated
     * by "|". If any listed plan is held by another non-blank user, every listed plan is returned
     * with workStatus 1 or 2 and nothing is claimed. Otherwise an empty list is returned and the
     * caller claims all the ids at once.
     */
    public List<KdsPlanVo> checkKdsPlanConflict(String entityId, String userId, int os) {
        List<KdsPlanVo> kdsPlanVoList = new ArrayList<>();
        KdsConfig kdsConfig = kdsLogicConfigService.getConfigByCode(entityId, userId, os, "KDS_PLAN_LIST");
        // 档口冲突
        if (kdsConfig != null) {
            String val = kdsConfig.getVal();
            if (StringUtils.isNotBlank(val)) {
                boolean conflict = false;
                // The pipe is escaped because split takes a regular expression, in which an
                // unescaped "|" would match the empty string between every character.
                String[] vals = val.split("\\|");
                Set<Long> kdsPlanIdList = new HashSet<>();
                for (String value : vals) {
                    try {
                        // Parts that fail to parse are logged and skipped. Example: "11|12|x"
                        // yields {11, 12}, and "x" is logged.
                        kdsPlanIdList.add(Long.parseLong(value));
                    } catch (Exception e) {
                        kdsLoggerService.error(getClass(),
                                "kdsPlanId转换成数值异常,[" + value + "]");
                    }
                }
                if (CollectionUtils.isNotEmpty(kdsPlanIdList)) {
                    List<KdsPlan> kdsPlanList = kdsPlanMapper.selectKdsPlanByKdsPlanIdSet(entityId, kdsPlanIdList);
                    for (KdsPlan kdsPlan : kdsPlanList) {
                        int workStatus;
                        String workingUserId = kdsPlan.getUserId();
                        KdsPlanVo kdsPlanVo = new KdsPlanVo();
                        kdsPlanVo.setKdsPlanId(kdsPlan.getKdsPlanId());
                        kdsPlanVo.setEntityId(kdsPlan.getEntityId());
                        kdsPlanVo.setName(kdsPlan.getName());
                        kdsPlanVo.setType(kdsPlan.getType());
                        kdsPlanVo.setIsAllArea(kdsPlan.getIsAllArea());
                        kdsPlanVo.setMenuCount(kdsPlan.getMenuCount());
                        // A plan is free when its working user is blank or is the caller. Example:
                        // caller "u1" and working user "u2" give workStatus 2 and set the conflict
                        // flag.
                        if (!userId.equals(workingUserId) && StringUtils.isNotBlank(workingUserId)) {
                            workStatus = 2;
                            conflict = true;
                        } else {
                            workStatus = 1;
                        }
                        kdsPlanVo.setWorkStatus(workStatus);
                        kdsPlanVoList.add(kdsPlanVo);
                    }
                    // Without any conflict, the empty list signals success, and the claim is made
                    // at once with the parsed ids.
                    if (!conflict) {
                        kdsPlanVoList.clear();
                        confirmKdsPlanWorking(entityId, userId, new ArrayList<>(kdsPlanIdList));
                    }
                }
            }
        }
        return kdsPlanVoList;
    }

    /**
     * Claims the given plans for the user and notifies each user who lost plans once, with the
     * names of all of that user's lost plans. A null or empty list does nothing, and the method
     * still returns true.
     */
    public boolean confirmKdsPlanWorking(String entityId, String userId, List<Long> kdsPlanIdList) {
        if (CollectionUtils.isNotEmpty(kdsPlanIdList)) {
            Set<Long> kdsPlanIdSet = new HashSet<>();
            kdsPlanIdSet.addAll(kdsPlanIdList);
            Map<String, String> kickMap = new HashMap<>();
            List<KdsPlan> kdsPlanList = kdsPlanMapper.getConflictKdsPlanByUserIdKdsPlanIdSet(entityId, userId,
                    kdsPlanIdSet);
            for (KdsPlan kdsPlan : kdsPlanList) {
                String planName = kdsPlan.getName();
                String mWorkingUserId = kdsPlan.getUserId();
                // Only plans held by another non-blank user are recorded. Several names for the
                // same user are joined with "(|)", so losing plans A and B gives "A(|)B".
                if ((!StringUtils.isBlank(mWorkingUserId)) && !StringUtils.equals(userId, mWorkingUserId)) {
                    String oldName = kickMap.get(mWorkingUserId);
                    if (!StringUtils.isBlank(oldName)) {
                        planName = oldName + "(|)" + planName;
                    }
                    kickMap.put(mWorkingUserId, planName);
                }
            }
            // Removes the caller's key so the caller is never notified about its own claim.
            kickMap.remove(userId);
            // The working user is updated for the whole id set, including plans the conflict query
            // did not return. Notifications go out only after this update.
            kdsPlanMapper.updateKdsPlanForWorkingUserId(entityId, userId, kdsPlanIdSet);

            Set<Map.Entry<String, String>> entrySet = kickMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String mWorkingUserId = entry.getKey();
                String planNames = entry.getValue();
                // 通知被抢占的账号，kds工作档口被抢占了
                kdsNotifyService.sendKdsPlanKickMessage(entityId, mWorkingUserId, planNames);
            }
        }
        return true;
    }

    /**
     * 获取订单可以呼到的档口
     */
    public Map<Integer, Set<KdsPlan>> getBindPlan(String entityId, String menuId, String seatId, int orderKind) {
        // 订单类型为1时按座位查找，否则按订单类型查找
        boolean isFoodKind = orderKind != 1;
        // Order kind 1 is routed by seat, and every other value by order kind. Despite its name,
        // the flag is true for the kinds other than 1.
        if (!isFoodKind) {
            return getBindUserIdByMenuIdSeatId(entityId, menuId, seatId);
        } else {
            return getBindUserIdByMenuIdOrderKind(entityId, menuId, orderKind);
        }
    }

    /**
     * 获取菜品和座位绑定的档口
     */
    public Map<Integer, Set<KdsPlan>> getBindUserIdByMenuIdSeatId(String entityId, String menuId, String seatId) {
        // Plans bound to both the menu and the seat are grouped by type. Plans with no working
        // user are dropped by buildPlanTypeMap.
        List<KdsPlan> kdsPlans = kdsPlanMapper.selectKdsPlanByMenuIdSeatId(entityId, menuId, seatId);
        return buildPlanTypeMap(kdsPlans);
    }

    /**
     * 获取菜品和订单类型绑定的档口
     */
    public Map<Integer, Set<KdsPlan>> getBindUserIdByMenuIdOrderKind(String entityId, String menuId, int orderKind) {
        // Plans bound to both the menu and the order kind are grouped by type in the same way.
        List<KdsPlan> kdsPlans = kdsPlanMapper.selectKdsPlanByMenuIdOrderKind(entityId, menuId, orderKind);
        return buildPlanTypeMap(kdsPlans);
    }

    /**
     * 过滤数据，根据档口类型返回处理后的数据
     */
    private Map<Integer, Set<KdsPlan>> buildPlanTypeMap(List<KdsPlan> kdsPlans) {
        Set<KdsPlan> type1KdsPlanSet = new HashSet<>(); // 配菜
        Set<KdsPlan> type2KdsPlanSet = new HashSet<>(); // 划菜
        Set<KdsPlan> type4KdsPlanSet = new HashSet<>(); // 制作
        // The map always has keys 1, 2 and 4, even when their sets are empty, so callers can read
        // any of the three without a null check.
        Map<Integer, Set<KdsPlan>> planTypeMap = new HashMap<>();
        planTypeMap.put(1, type1KdsPlanSet);
        planTypeMap.put(2, type2KdsPlanSet);
        planTypeMap.put(4, type4KdsPlanSet);
        if (CollectionUtils.isNotEmpty(kdsPlans)) {
            for (KdsPlan kdsPlan : kdsPlans) {
                // 没有工作人员的档口直接丢弃
                if (StringUtils.isBlank(kdsPlan.getUserId())) {
                    continue;
                }
                // Plans whose working user is blank are skipped before this point. Types other
                // than 1, 2 and 4 are dropped silently, because no key exists for them.
                if (1 == kdsPlan.getType()) {
                    type1KdsPlanSet.add(kdsPlan);
                } else if (2 == kdsPlan.getType()) {
                    type2KdsPlanSet.add(kdsPlan);
                } else if (4 == kdsPlan.getType()) {
                    type4KdsPlanSet.add(kdsPlan);
                }
            }
        }
        return planTypeMap;
    }

    /**
     * Returns true when the working-plan query finds at least one plan for the user. The os value
     * is passed straight to that query as its filter argument.
     */
    public Boolean checkHasWorkingKdsPlan(String entityId, String userId, int os) {
        List<KdsPlan> kdsPlans = kdsPlanMapper.getWorkingKdsPlanByTypeUserId(entityId, userId, os);
        Boolean result = false;
        if (CollectionUtils.isNotEmpty(kdsPlans)) {
            result = true;
        }
        return result;
    }

    /**
     * 获取用户正在工作的档口绑定的菜品id列表
     */
    public List<String> getWorkingMenuIdList(String entityId, String userId, int os) {
        // Plan ids are converted to strings, the form the menu mapper takes. With no working plan,
        // an empty list is returned instead of querying with no ids.
        List<KdsPlan> kdsPlans = kdsPlanMapper.getWorkingKdsPlanByTypeUserId(entityId, userId, os);
        if (CollectionUtils.isEmpty(kdsPlans)) {
            return new ArrayList<>();
        }
        List<String> kdsPlanIds = new ArrayList<>();
        for (KdsPlan kdsPlan : kdsPlans) {
            kdsPlanIds.add(String.valueOf(kdsPlan.getKdsPlanId()));
        }
        return kdsPlanMenuMapper.selectMenuIdListByKdsPlanIdList(entityId, kdsPlanIds);
    }

    /**
     * 获取用户正在工作的档口的人员列表
     */
    public List<KdsPlanUser> getKdsPlanUserInfo(String entityId, String userId, int os) {
        // Returns null rather than an empty list when the user works on no plan, so callers must
        // check for null. The os value is passed on again as the filter for the user rows.
        List<KdsPlan> kdsPlans = kdsPlanMapper.getWorkingKdsPlanByTypeUserId(entityId, userId, os);
        if (CollectionUtils.isEmpty(kdsPlans)) {
            return null;
        }
        List<Long> kdsPlanIds = new ArrayList<>();
        for (KdsPlan kdsPlan : kdsPlans) {
            kdsPlanIds.add(kdsPlan.getKdsPlanId());
        }
        return kdsPlanUserMapper.listByEntityIdAndPlanIdList(entityId, kdsPlanIds, os);
    }


}
