package com.ralsalor.kds.service;

import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.query.CloudOrderQuery;
import com.ralsalor.kds.query.CloudPickupRequest;
import com.ralsalor.kds.query.ServeInstanceRequest;
import com.ralsalor.kds.vo.KdsInstanceServeVO;
import com.ralsalor.kds.vo.cloud.KdsCloudOrderCountVo;
import com.ralsalor.kds.vo.cloud.KdsCloudOrderVo;
import com.ralsalor.kds.vo.cloud.KdsCloudPlanVo;
import com.ralsalor.kds.vo.cloud.PrintTaskVO;
import com.ralsalor.validator.annotation.Check;
import com.ralsalor.validator.annotation.Validator;
import com.ralsalor.validator.validator.NotNull;
import com.jalmero.share.result.Result;

import java.util.List;
import java.util.Set;

/**
 * @description: 提供给云端的接口
 */
public interface IKdsCloudService {
    /**
     * 获取kds数量
     *
     * @param entityId 实体id
     * @param userId   员工id
     * @param kdsType  kds类型
     * @return
     */
    Result<List<KdsConfig>> cloudGetConfigList(String entityId, String userId, int kdsType);

    /**
     * 获取kds方案数量
     *
     * @param entityId
     * @param userId
     * @param kdsType
     * @return
     */
    Result<List<KdsCloudPlanVo>> cloudGetKdsPlanList(String entityId, String userId, int kdsType);

    /**
     * 获取订单数量(总单数:包含状态(制作中/待上菜/所有))
     *
     * @param entityId
     * @param userId
     * @param kdsType
     * @return
     */
    Result<KdsCloudOrderCountVo> cloudGetOrderCount(String entityId, String userId, int kdsType);

    /**
     * 获取订单列表
     *
     * @param entityId
     * @param userId
     * @param lastVer
     * @param kdsType
     * @param pageSize
     * @param pageNo
     * @return
     */
    Result<List<KdsCloudOrderVo>> cloudGetOrderList(String entityId, String userId, long lastVer, int kdsType, int pageSize, int pageNo);

    /**
     * 获取订单列表(加上已完成tab)
     *
     * @param cloudOrderQuery
     * @return
     */
    @Validator(@Check(name = "cloudOrderQuery"))
    Result<List<KdsCloudOrderVo>> cloudGetOrderListV2(CloudOrderQuery cloudOrderQuery);

    /**
     * 上菜接口
     *
     * @param request
     * @return Result
     */
    @Validator({@Check(name = "request", message = "request不能为空", adapter = NotNull.class)})
    Result<?> cloudPickup(CloudPickupRequest request);

    /**
     * 服务 --> 开桌更新过来的方法
     *
     * @param request
     * @return
     */
    Result<?> serveInstance(ServeInstanceRequest request);

    Result<?> CancelServeInstance(ServeInstanceRequest request);

    /**
     * 云端传过来的印单接口
     *
     * @param entityId
     * @param operatorId
     * @param orderId
     * @param printType
     * @param kdsType
     * @param instanceIds
     * @return
     */
    Result<PrintTaskVO> cloudPrint(String entityId, String operatorId, String orderId, int printType, int kdsType, List<Long> instanceIds);

    /**
     * 是否上过菜
     * @param entityId
     * @param instanceIds
     * @return
     */
    Result<List<KdsInstanceServeVO>> getKdsServeInfo(String entityId, Set<String> instanceIds);
}
