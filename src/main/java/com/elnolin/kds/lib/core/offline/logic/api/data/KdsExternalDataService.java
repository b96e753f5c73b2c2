/*
 * Answers the KDS core's lookups for menus, menu categories, areas and seats, orders, instances
 * and shop users from the offline greenDAO database reached through DBMasterManager. Each query is
 * scoped to one entity id, and most are limited to rows flagged valid. Most rows are converted to
 * the core's Po or bo types through BoUtil or ChefBeanTrans. Single-menu lookups fill in the
 * category name with a second query, and the menu-list methods repeat that lookup once per id.
 * Missing orders and instances are reported to ChefSoaService before conversion. The class has no
 * fields, so every call reads the database afresh.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.logic.api.data.IKdsExternalDataService;
import com.ralsalor.kds.po.KdsAreaPo;
import com.ralsalor.kds.po.KdsAreaSeatPo;
import com.ralsalor.kds.po.KdsKindMenuPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.ralsalor.kds.vo.ShopUserVo;
import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.utils.BoUtil;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.cashline.AreaTable;
import com.elnolin.kds.lib.entity.db.cashline.KindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.MenuTable;
import com.elnolin.kds.lib.entity.db.cashline.MergeKindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.RoleTable;
import com.elnolin.kds.lib.entity.db.cashline.SeatTable;
import com.elnolin.kds.lib.entity.db.cashline.UserRoleTable;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.dao.AreaTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceTableDao;
import com.elnolin.kds.lib.entity.db.dao.KdsOrderTableDao;
import com.elnolin.kds.lib.entity.db.dao.KindMenuTableDao;
import com.elnolin.kds.lib.entity.db.dao.MenuTableDao;
import com.elnolin.kds.lib.entity.db.dao.MergeKindMenuTableDao;
import com.elnolin.kds.lib.entity.db.dao.RoleTableDao;
import com.elnolin.kds.lib.entity.db.dao.SeatTableDao;
import com.elnolin.kds.lib.entity.db.dao.UserRoleTableDao;
import com.elnolin.kds.lib.entity.db.dao.UserTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsOrderTable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class KdsExternalDataService implements IKdsExternalDataService {

    @Inject
    public KdsExternalDataService() {

    }

    @Override
    public List<String> getKindMenuIdByEntityId(String entityId) {
        // unique() expects at most one valid merge row per entity. Its merged kind ids are stored
        // as a JSON array of strings and parsed with Gson.
        MergeKindMenuTable table = DBMasterManager.getDaoSession().getMergeKindMenuTableDao().queryBuilder()
                .where(MergeKindMenuTableDao.Properties.EntityId.eq(entityId),
                        MergeKindMenuTableDao.Properties.IsValid.eq(1))
                .build().unique();
        // When EmptyUtils treats the row or its merged ids as empty, a new empty list is returned
        // and nothing is parsed.
        if (!EmptyUtils.isNotEmpty(table) || !EmptyUtils.isNotEmpty(table.getMergedKindIds())) {
            return new ArrayList<>();
        } else {
            return GsonUtils.gson().fromJson(table.getMergedKindIds(), new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }


    /**
     * Finds one valid category of the entity by its cashid. When nothing matches, null is passed
     * to BoUtil.convert.
     */
    public KdsKindMenuPo getKindMenuId(String entityId, String cashid) {
        KindMenuTable table = DBMasterManager.getDaoSession().getKindMenuTableDao().queryBuilder().where(
                KindMenuTableDao.Properties.EntityId.eq(entityId),
                KindMenuTableDao.Properties.Cashid.eq(cashid),
                KindMenuTableDao.Properties.IsValid.eq(1)
        ).build().unique();
        return BoUtil.convert(table);
    }


    @Override
    public KdsMenuPo getMenuById(String entityId, String menuId) {
        // The menu id is matched against the Cashid column.
        MenuTable menuTable = DBMasterManager.getDaoSession().getMenuTableDao().queryBuilder()
                .where(MenuTableDao.Properties.EntityId.eq(entityId),
                        MenuTableDao.Properties.Cashid.eq(menuId),
                        MenuTableDao.Properties.IsValid.eq(1))
                .build().unique();
        // A missing or invalid menu returns null before any conversion or category lookup.
        if (menuTable == null) {
            return null;
        }
        KdsMenuPo menu = BoUtil.convert(menuTable);
        // A second query fills in the category name. When that lookup yields null, the menu is
        // still returned, just without a category name.
        KdsKindMenuPo kindMenu = getKindMenuId(entityId, menuTable.getKindMenuId());
        if (kindMenu != null) {
            menu.setKindMenuName(kindMenu.getName());
        }
        return menu;
    }

    @Override
    public List<KdsMenuPo> getMenuListByMenuIdList(String entityId, List<String> menuIdList) {
        List<KdsMenuPo> menuPos = new ArrayList<>();
        // Each id costs two queries, one for the menu and one for its category. Ids with no valid
        // menu are dropped and the input order is kept: ids [a, b, c] with b missing give [menu a,
        // menu c]. A null list throws on iteration.
        for (String menuId : menuIdList) {
            KdsMenuPo menu = getMenuById(entityId, menuId);
            if (menu != null) {
                menuPos.add(menu);
            }
        }
        return menuPos;
    }

    @Override
    public List<KdsMenuPo> queryMenuListByEntityId(String entityId) {
        // Loads every valid menu of the entity at once. One category query then runs per menu, so
        // n menus cost n+1 queries.
        List<MenuTable> menuTableList = DBMasterManager.getDaoSession().getMenuTableDao().queryBuilder().where(MenuTableDao.Properties.EntityId.eq(entityId), MenuTableDao.Properties.IsValid.eq(1)).build().list();
        List<KdsMenuPo> menuPoList = new ArrayList<>();
        for (MenuTable menuTable : menuTableList) {
            KdsMenuPo menu = BoUtil.convert(menuTable);
            // The category id is read from the converted Po. Every menu is added, whether or not
            // its category is found.
            KdsKindMenuPo kindMenuPo = getKindMenuId(entityId, menu.getKindMenuId());
            if (kindMenuPo != null) {
                menu.setKindMenuName(kindMenuPo.getName());
            }
            menuPoList.add(menu);
        }
        return menuPoList;
    }

    @Override
    public List<KdsMenuPo> findMenus(String entityId, List<String> menuIdList) {
        List<KdsMenuPo> poList = new ArrayList<>();
        // Uses the same per-id lookup and dropping of missing ids as getMenuListByMenuIdList.
        for (String menuId : menuIdList) {
            KdsMenuPo kdsMenuPo = getMenuById(entityId, menuId);
            if (kdsMenuPo != null) {
                poList.add(kdsMenuPo);
            }
        }
        return poList;
    }

    @Override
    public List<KdsKindMenuPo> getEndKindMenusExclude(String entityId) {
        // notEq selects the valid categories of every other entity, not of the given one.
        List<KindMenuTable> list = DBMasterManager.getDaoSession().getKindMenuTableDao()
                .queryBuilder()
                .where(KindMenuTableDao.Properties.EntityId.notEq(entityId), KindMenuTableDao.Properties.IsValid.eq(1))
                .build().list();
        List<KdsKindMenuPo> res = new ArrayList<>();
        for (KindMenuTable bo : list) {
            res.add(BoUtil.convert(bo));
        }
        return res;
    }

    @Override
    public List<KdsKindMenuPo> queryComboKindMenuList(String entityId) {
        // Keeps only the entity's valid categories whose IsInclude equals the string "1". If the
        // query returns nothing, the result is an empty list.
        List<KindMenuTable> kindMenuList = DBMasterManager.getDaoSession().getKindMenuTableDao().queryBuilder().where(KindMenuTableDao.Properties.EntityId.eq(entityId), KindMenuTableDao.Properties.IsValid.eq(1), KindMenuTableDao.Properties.IsInclude.eq("1")).build().list();
        List<KdsKindMenuPo> kindMenuPoList = new ArrayList<>();
        if (kindMenuList != null && !kindMenuList.isEmpty()) {
            for (KindMenuTable kindMenu : kindMenuList) {
                kindMenuPoList.add(BoUtil.convert(kindMenu));
            }
        }
        return kindMenuPoList;
    }

    @Override
    public List<KdsKindMenuPo> getNormalTypeEndKindMenus(String entityId) {
        // The first pass collects the parent id of every valid category whose ParentId is not "0".
        // Any category named as a parent here has children.
        List<KindMenuTable> kindMenus = DBMasterManager.getDaoSession().getKindMenuTableDao().queryBuilder().where(KindMenuTableDao.Properties.EntityId.eq(entityId),
                KindMenuTableDao.Properties.ParentId.notEq("0"),
                KindMenuTableDao.Properties.IsValid.eq(1)).build().list();
        List<String> parentKindMenuIds = new ArrayList<>();
        for (KindMenuTable kindMenu : kindMenus) {
            if (EmptyUtils.isNotEmpty(kindMenu.getParentId())) {
                parentKindMenuIds.add(kindMenu.getParentId());
            }
        }

        // The second pass keeps the entity's valid categories whose cashid is not among those
        // parents and whose IsInclude is 0. Example: A with parent "0", and B and C with parent A,
        // give parents [A, A]. B and C qualify if their IsInclude is 0, while A is excluded.
        List<KindMenuTable> tables = DBMasterManager.getDaoSession().getKindMenuTableDao().queryBuilder().where(
                KindMenuTableDao.Properties.EntityId.eq(entityId),
                KindMenuTableDao.Properties.Cashid.notIn(parentKindMenuIds),
                KindMenuTableDao.Properties.IsInclude.eq(0),
                KindMenuTableDao.Properties.IsValid.eq(1)
        ).build().list();

        List<KdsKindMenuPo> kindMenuPos = new ArrayList<>();
        for (KindMenuTable table : tables) {
            kindMenuPos.add(BoUtil.convert(table));
        }
        return kindMenuPos;
    }

    @Override
    public List<KdsAreaSeatPo> getAreaSeat(String entityId) {
        // Areas come first. Seats are then queried once per area by the area's cashid, so n areas
        // cost n+1 queries.
        List<AreaTable> areaTables = DBMasterManager.getDaoSession().getAreaTableDao().queryBuilder().where(AreaTableDao.Properties.EntityId.eq(entityId),
                AreaTableDao.Properties.IsValid.eq(1)).build().list();
        List<KdsAreaSeatPo> areaSeatPos = new ArrayList<>();
        for (AreaTable area : areaTables) {
            KdsAreaPo areaPo = BoUtil.convert(area);
            List<SeatTable> seatTables = DBMasterManager.getDaoSession().getSeatTableDao().queryBuilder().where(SeatTableDao.Properties.EntityId.eq(entityId),
                    SeatTableDao.Properties.AreaId.eq(area.getCashid()),
                    SeatTableDao.Properties.IsValid.eq(1)).build().list();
            List<KdsSeatPo> seatPos = new ArrayList<>();
            for (SeatTable seat : seatTables) {
                seatPos.add(BoUtil.convert(seat));
            }
            // An area with no valid seats still appears, with an empty seat list.
            KdsAreaSeatPo areaSeatPo = new KdsAreaSeatPo();
            areaSeatPo.setArea(areaPo);
            areaSeatPo.setSeatList(seatPos);
            areaSeatPos.add(areaSeatPo);
        }
        return areaSeatPos;
    }

    @Override
    public KdsSeatPo querySeatById(String entityId, String seatId) {
        // An empty seat id returns null without querying the database.
        if (EmptyUtils.isEmpty(seatId)) {
            return null;
        } else {
            SeatTable seatTable = DBMasterManager.getDaoSession().getSeatTableDao().queryBuilder()
                    .where(SeatTableDao.Properties.EntityId.eq(entityId),
                            SeatTableDao.Properties.Cashid.eq(seatId), SeatTableDao.Properties.IsValid.eq(1))
                    .build().unique();

            return BoUtil.convert(seatTable);
        }
    }

    @Override
    public KdsOrder queryOrder(String entityId, String orderId) {
        // A valid row must match both the entity id and the order id.
        KdsOrderTable orderTable = DBMasterManager.getDaoSession().getKdsOrderTableDao().queryBuilder()
                .where(KdsOrderTableDao.Properties.EntityId.eq(entityId),
                        KdsOrderTableDao.Properties.OrderId.eq(orderId), KdsOrderTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build().unique();
        if (orderTable == null) {
            //防止Order脏数据
            ChefSoaService.getInstance().handleOrderNull(entityId, orderId);
        }
        // The row is converted even when it is null, after ChefSoaService has been notified.
        return ChefBeanTrans.transToChef(orderTable);
    }


    @Override
    public KdsInstance getInstance(String entityId, String instanceId) {
        // A valid row must match both the entity id and the instance id.
        KdsInstanceTable instanceTable = DBMasterManager.getDaoSession().getKdsInstanceTableDao().queryBuilder()
                .where(KdsInstanceTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build().unique();
        if (instanceTable == null) {
            //防止instance脏数据
            ChefSoaService.getInstance().handleInstanceNull(entityId, instanceId);
        }
        // The row is converted even when it is null, after ChefSoaService has been notified.
        return ChefBeanTrans.transToChef(instanceTable);
    }

    @Override
    public List<KdsInstance> getChildrenInstance(KdsInstance parentInstance) {
        return null;
    }

    @Override
    public List<ShopUserVo> queryUserInfo(String entityId) {
        List<ShopUserVo> shopUserVoList = new ArrayList<>();
        // Users, user-role links and roles are read for the entity with no IsValid filter.
        List<UserTable> userTableList = DBMasterManager.getDaoSession().getUserTableDao().queryBuilder()
                .where(UserTableDao.Properties.EntityId.eq(entityId))
                .build().list();
        List<UserRoleTable> userRoleTableList = DBMasterManager.getDaoSession().getUserRoleTableDao().queryBuilder()
                .where(UserRoleTableDao.Properties.EntityId.eq(entityId))
                .build().list();
        for (UserTable userTable : userTableList) {
            // A user named exactly "ADMIN" gets one entry with role id "1" and the localized
            // manager string, and is not matched against the links.
            if ("ADMIN".equals(userTable.getName())) {
                ShopUserVo userVo = new ShopUserVo();
                userVo.setUserId(userTable.getCashid());
                userVo.setUserName(userTable.getName());
                userVo.setRoleId("1");
                userVo.setRoleName(Utils.getContext().getString(R.string.manager));
                shopUserVoList.add(userVo);
                continue;
            }
            // Every other user gets one entry per matching link, and a user with no link gets
            // none. Example: user U linked to roles R1 and R2 yields two entries.
            for (UserRoleTable userRoleTable : userRoleTableList) {
                if (userRoleTable.getUserId().equals(userTable.getCashid())) {
                    ShopUserVo userVo = new ShopUserVo();
                    userVo.setUserId(userTable.getCashid());
                    userVo.setUserName(userTable.getName());
                    userVo.setRoleId(userRoleTable.getRoleId());
                    shopUserVoList.add(userVo);
                }
            }
        }
        // Role names are filled in by matching each entry's role id against role cashids. If a
        // role with cashid "1" exists, its name replaces the admin entry's localized name.
        List<RoleTable> roleTableList = DBMasterManager.getDaoSession().getRoleTableDao().queryBuilder()
                .where(RoleTableDao.Properties.EntityId.eq(entityId))
                .build().list();
        for (ShopUserVo shopUserVo : shopUserVoList) {
            for (RoleTable roleTable : roleTableList) {
                if (roleTable.getCashid().equals(shopUserVo.getRoleId())) {
                    shopUserVo.setRoleName(roleTable.getName());
                }
            }
        }
        return shopUserVoList;
    }


    @Override
    public KdsAreaPo queryAreaById(String entityId, String areaId) {
        // An empty area id returns null without querying the database.
        if (EmptyUtils.isEmpty(areaId)) {
            return null;
        } else {
            AreaTable areaTable = DBMasterManager.getDaoSession().getAreaTableDao().queryBuilder().where(
                    AreaTableDao.Properties.EntityId.eq(entityId),
                    AreaTableDao.Properties.Cashid.eq(areaId),
                    AreaTableDao.Properties.IsValid.eq(1)).build().unique();

            return BoUtil.convert(areaTable);
        }
    }
}
