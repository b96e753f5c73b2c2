/*
 * Declares store-level kitchen statistics: chef output counts, dish output counts, daily order
 * counts over a number of days, in-progress order detail with paging, today's order count, and
 * chef-mode clock-in and clock-out. Every method carries a @Validator check that entityId is not
 * blank, with errorCode "0". The two chef-mode calls also require a non-blank userId. Results come
 * back wrapped in Result.
 */
package com.ralsalor.kds.service;

import com.ralsalor.kds.bo.statistics.KdsOrderDaily;
import com.elnolin.kds.lib.entity.headchef.ChefCountVo;
import com.elnolin.kds.lib.entity.headchef.CountMenuVo;
import com.elnolin.kds.lib.entity.headchef.MakingOrderDetailVo;
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo;
import com.ralsalor.validator.annotation.Check;
import com.ralsalor.validator.annotation.Validator;
import com.ralsalor.validator.validator.NotBlank;
import com.jalmero.share.result.Result;

import java.util.List;

/**
 * @desc 统计
 **/
public interface IKdsStatisticsService {

    /**
     * 获得厨师出品数量
     *
     * @return
     */
    @Validator(
            @Check(name = "entityId", adapter = NotBlank.class, message = "店铺id不能为空", errorCode = "0")
    )
    Result<List<ChefCountVo>> getChefCount(String entityId);

    /**
     * 统计出品数量
     *
     * @param entityId
     * @return
     */
    @Validator(
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0")
    )
    Result<List<CountMenuVo>> getCountMenuList(String entityId);


    /**
     * 查询指定天数使用 kds 的订单数量
     *
     * @param entityId
     * @param days
     * @return
     */

    @Validator(
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0")
    )
    Result<List<KdsOrderDaily>> getLastDaysOrderCount(String entityId, int days);

    /**
     * Only entityId has a declared check here; kdsType, kdsId, queryKey and the paging values
     * carry no declared constraint.
     */
    @Validator(
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0")
    )
    Result<List<MakingOrderDetailVo>> getMakingOrderDetail(String entityId, int kdsType, int kdsId, String queryKey, int pageNo, int pageSize);

    /**
     * 获取今日点餐数量
     *
     * @param entityId
     * @return
     */
    @Validator(
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0")
    )
    Result<TodayOrderCountVo> getTodayOrderCount(String entityId);

    /**
     * 厨师模式打卡登录
     *
     * @param entityId
     * @param userId
     * @return
     */
    @Validator({
            // Clock-in requires both ids to be non-blank, and each failure has its own message.
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0"),
            @Check(name = "userId", message = "员工id不能为空", adapter = NotBlank.class, errorCode = "0")
    })
    Result<Boolean> loginChefMode(String entityId, String userId);

    /**
     * 厨师模式打卡退出
     *
     * @param entityId
     * @param userId
     * @return
     */
    @Validator({
            // Clock-out has the same two checks as clock-in, so the two calls accept the same
            // arguments.
            @Check(name = "entityId", message = "店铺id不能为空", adapter = NotBlank.class, errorCode = "0"),
            @Check(name = "userId", message = "员工id不能为空", adapter = NotBlank.class, errorCode = "0")
    })
    Result<Boolean> logoutChefMode(String entityId, String userId);

}
