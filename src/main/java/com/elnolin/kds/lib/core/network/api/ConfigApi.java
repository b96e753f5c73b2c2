/*
 * Declares the configuration, KDS plan, permission, template and file-download operations that
 * ConfigApi$$Impl turns into gateway requests. Every method returns an RxJava Observable of
 * ApiResponse except downloadFile, which returns a Call<File>.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.call.Call;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.entity.common.AreaBean;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.ShopTemplateServer;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface ConfigApi {

    //获取kds后厨配置列表
    Observable<ApiResponse<List<ConfigEntity>>> getShopConfigList(int type);

    /**
     * Returns the same payload type as the shop-level variant above.
     */
    Observable<ApiResponse<List<ConfigEntity>>> getUserConfigList(int type);

    /**
     * The type, entityId and userId arguments are forwarded as form parameters by the
     * implementation.
     */
    Observable<ApiResponse<List<KdsKindMenuDo>>> getKdsPlanMenus(int type, String entityId,
                                                                 String userId);

    Observable<ApiResponse<Object>> saveKdsPlanMenusPrint(String batchPrintTimeDto);

    Observable<ApiResponse<KdsPlanEntity>> getKdsPlanWithConflict(long id, int type);

    Observable<ApiResponse<Boolean>> saveUserConfigList(String params);

    Observable<ApiResponse<Boolean>> saveShopConfigList(String params);

    Observable<ApiResponse<List<AreaBean>>> queryAreaList(String shopId);

    /**
     * The id is a String here, though other plan lookups take a long.
     */
    Observable<ApiResponse<List<KdsKindMenuDo>>> getKdsPlanKindMenuListWithConflict(String id, int type,
                                                                                    String seatIds, String orderKinds);

    Observable<ApiResponse<Object>> saveKdsPlan(String kdsPlan);

    Observable<ApiResponse<Object>> deleteKdsPlan(long protocolPlanId);

    /**
     * Saves the same pre-serialized plan payload as saveKdsPlan; the implementation adds a
     * Domain-Name header.
     */
    Observable<ApiResponse<Object>> saveKdsPlanInServer(String kdsPlanVo);

    Observable<ApiResponse<Object>> deleteKdsPlanInServer(long protocolPlanId);

    Observable<ApiResponse<List<KdsPlanEntity>>> getKdsPlanList(int type);

    Observable<ApiResponse<KdsPlanEntity>> getKdsPlanDetail(long id);

    Observable<ApiResponse<List<ConfigEntity>>> getShopUserConfigList(int type);

    Observable<ApiResponse<Boolean>> saveShopUserConfigList(String params);

    Observable<ApiResponse<Boolean>> confirmKdsPlanWorking(String kdsPlanIds);

    Observable<ApiResponse<List<KdsPlanEntity>>> checkKdsPlanConflict(int type);

    /**
     * The overload without userId sends only the entity id.
     */
    Observable<ApiResponse<Boolean>> checkShopConfigPermission(String entityId, String userId);

    Observable<ApiResponse<Boolean>> checkShopConfigPermission(String entityId);

    Observable<ApiResponse<Boolean>> checkHasWorkingKdsPlan(int type);

    Observable<ApiResponse<List<KdsPlanUser>>> getUserInfos(int type);

    Observable<ApiResponse<List<LabelConfig>>> getKdsLabelConfig(String shopId);

    Observable<ApiResponse<ShopTemplateServer>> getTemplateServer(String shopId, String templateType);

    /**
     * The only method that does not return an Observable; it returns a Call writing to the given
     * File.
     */
    Call<File> downloadFile(String retainURL, String url, File file);

    Observable<ApiResponse<Boolean>> hasPermissionByCode(int systemType, String actionCode);

    Observable<ApiResponse<ShopOpenStatusEntity>> checkShopOpenStatus(String shopId, String chargeItem);
}
