/*
 * Declares one parameterless call that returns the OrderFromVo list inside a CashApiResponse.
 */
package com.elnolin.kds.lib.core.network.api;

import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.entity.common.OrderFromVo;

import io.reactivex.Observable;

import java.util.List;

public interface OrderFromConfigApi {
    Observable<CashApiResponse<List<OrderFromVo>>> getOrderFromConfig();
}
