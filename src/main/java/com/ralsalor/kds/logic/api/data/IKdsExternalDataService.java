package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.po.KdsAreaPo;
import com.ralsalor.kds.po.KdsAreaSeatPo;
import com.ralsalor.kds.po.KdsKindMenuPo;
import com.ralsalor.kds.po.KdsMenuPo;
import com.ralsalor.kds.po.KdsSeatPo;
import com.ralsalor.kds.vo.ShopUserVo;

import java.util.List;

/**
 * 外部数据访问服务接口
 *
 */
public interface IKdsExternalDataService {

    /**
     * 根据菜品id列表获取菜品
     * @param entityId
     * @param menuIdList
     * @return
     */
    List<KdsMenuPo> findMenus(String entityId, List<String> menuIdList);

    /**
     * 获取指定店铺的所有区域与桌位数据
     * @param entityId
     * @return
     */
    List<KdsAreaSeatPo> getAreaSeat(String entityId);

    /**
     * 根据主实例获取子实例列表
     * @param parentInstance 主实例
     * @return  子实例列表
     */
    List<KdsInstance> getChildrenInstance(KdsInstance parentInstance);

    /**
     * 获取最后一级类别（排除部分类别）
     * @param entityId
     * @return
     */
    List<KdsKindMenuPo> getEndKindMenusExclude(String entityId);

    /**
     * 根据实例id获取实例
     * @param entityId
     * @param instanceId
     * @return
     */
    KdsInstance getInstance(String entityId, String instanceId);

    /**
     * 根据店铺id查询有关联档口的所有菜品id
     * @param entityId
     * @return
     */
    List<String> getKindMenuIdByEntityId(String entityId);

    /**
     * 根据菜品id获取菜品
     * @param entityId
     * @param menuId
     * @return
     */
    KdsMenuPo getMenuById(String entityId, String menuId);

    /**
     * 根据菜品id列表获取菜品列表
     * @param entityId
     * @param menuIdList
     * @return
     */
    List<KdsMenuPo> getMenuListByMenuIdList(String entityId, List<String> menuIdList);

    /**
     * 获取普通类型的最后一级类别
     * @param entityId
     * @return
     */
    List<KdsKindMenuPo> getNormalTypeEndKindMenus(String entityId);

    /**
     * 根据区域id获取区域
     * @param entityId
     * @param areaId
     * @return
     */
    KdsAreaPo queryAreaById(String entityId, String areaId);

    /**
     * 获取套餐类别列表
     * @param entityId
     * @return
     */
    List<KdsKindMenuPo> queryComboKindMenuList(String entityId);

    /**
     * 根据店铺Id获取该店的菜品
     * @param entityId
     * @return
     */
    List<KdsMenuPo> queryMenuListByEntityId(String entityId);

    /**
     * 根据订单Id获取订单
     * @param entityId
     * @param orderId
     * @return
     */
    KdsOrder queryOrder(String entityId, String orderId);

    /**
     * 根据桌位Id获取桌位
     * @param entityId
     * @param seatId
     * @return
     */
    KdsSeatPo querySeatById(String entityId, String seatId);

    /**
     * 获取店铺相关员工的id和name
     * @param entityId
     * @return
     */
    List<ShopUserVo> queryUserInfo(String entityId);

}
