/*
 * Defines the calls made to a cash endpoint, each returning an Observable of the parsed reply.
 * Every method takes the endpoint url first, then the uId, key and p values that all calls share,
 * then its own parameters.
 */
package com.elnolin.kds.lib.core.network.api.cash;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralsalor.mobile.network.ResponseModel;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseInstance;
import com.elnolin.kds.lib.core.offline.cashline.bean.BaseOrder;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoV3;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoVo4;
import com.elnolin.kds.lib.core.offline.cashline.bean.ResultMap;
import com.elnolin.kds.lib.core.offline.cashline.bean.ShopInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Extending ARouter's IProvider obliges implementations to provide init(Context) and lets them be
 * looked up as a provider. Callers must pass the url on every call because implementations get no
 * base address from anywhere else.
 */
public interface ICashLocalApi extends IProvider {
    /**
     * 获取版本号
     */
    Observable<Integer> getVersionCode(String url, String uId, String key, String p, String a);

    /**
     * 获取收银台详情信息
     */
    Observable<ResultMap<ShopInfo>> getCashInfo(String url, String uId, String key, String p, String system_key);

    /**
     * 获取某个orderId 的数据
     */
    Observable<OrderInfoVo4> getOrderDataByOrderId(String url, String uId, String key, String p, String opTime, String orderId);

    /**
     * 获取某个opTime 的数据
     */
    Observable<OrderInfoV3> getOrderDataByOpTime(String url, String uId, String key, String p, String opTime, String modifyTime);

    /**
     * 获取合单点菜List
     */
    Observable<ResponseModel<List<String>>> getMergeKindMenuIds(String url, String uId, String key, String p, String a);

    /**
     * 重置同步流程
     */
    Observable<Boolean> restartSyncProcess(String url, String uId, String key, String p, String a);

    /**
     * 获取某个实例的数据
     */
    Observable<BaseInstance> getInstanceById(String url, String uId, String key, String p, String instanceId);

    /**
     * 获取某个实例所属订单的数据
     */
    Observable<BaseOrder> getOrderById(String url, String uId, String key, String p, String orderId);

    /**
     * 修改某个实例状态
     */
    Observable<Boolean> changeInstanceStatus(String url, String uId, String key, String p, String instanceId, int bit);

    /**
     * 还原某个实例的状态
     */
    Observable<Boolean> restoreInstanceStatus(String url, String uId, String key, String p, String instanceId);
}
