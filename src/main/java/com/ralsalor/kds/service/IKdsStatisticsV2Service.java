/*
 * Declares chef order listing from a QueryChefOrderParam, the processing detail of one dish
 * instance, and reading and saving which orders a given KDS shows. Only getChefOrderList carries a
 * @Validator check, NotNull on its param.
 */
package com.ralsalor.kds.service;

import com.ralsalor.kds.query.QueryChefOrderParam;
import com.ralsalor.kds.vo.statistics.ChefOrderDisplayScope;
import com.ralsalor.kds.vo.statistics.ChefOrderVO;
import com.ralsalor.kds.vo.statistics.OrderInstanceProcessDetailVO;
import com.ralsalor.validator.annotation.Check;
import com.ralsalor.validator.annotation.Validator;
import com.ralsalor.validator.validator.NotNull;
import com.jalmero.share.result.Result;

import java.util.List;

/**
 * @desc 统计
 **/
public interface IKdsStatisticsV2Service {

    /**
     * 获取订单列表
     *
     * @param param
     * @return
     */
    @Validator(
            @Check(name = "param", adapter = NotNull.class)
    )
    Result<List<ChefOrderVO>> getChefOrderList(QueryChefOrderParam param);

    Result<OrderInstanceProcessDetailVO> getOrderInstanceProcessDetail(String entityId, String instanceId);

    /**
     * 获取订单可见范围
     *
     * @param entityId
     * @param kdsId
     * @return
     */
    Result<List<ChefOrderDisplayScope>> getOrderDisplayScope(String entityId, String kdsId);

    /**
     * 保存订单可见范围
     *
     * @param entityId
     * @param kdsId
     * @param chefOrderDisplayScopes
     * @return
     */
    Result<Void> saveOrderDisplayScope(String entityId, String kdsId, List<ChefOrderDisplayScope> chefOrderDisplayScopes);


}
