/*
 * Declares the master-data calls: seven return an Observable of ApiResponse and downloadFile
 * returns a Call. LocalMasterServerApi$$Impl builds one request per method, and its network
 * service must be set before any method is used.
 */
package com.elnolin.kds.lib.core.network.api;

import com.ralsalor.mobile.network.call.Call;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.master.bean.FailedRecordVo;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterInfoVo;
import com.elnolin.kds.lib.core.offline.master.bean.LoginUserVo;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface LocalMasterServerApi {
    Observable<ApiResponse<LoginUserVo>> loginWithEncryptedPassword(
            String clientType,
            String uniqNo,
            String brand,
            String userName,
            String password,
            String entityId
    );

    Observable<ApiResponse<List<FailedRecordVo>>> uploadDataListForMaster(
            String dataListJson
    );

    /**
     * startTime is a long, and the implementation sends it as the start_time parameter.
     */
    Observable<ApiResponse<String>> getDataFileForMaster(
            String token,
            String entityId,
            long startTime
    );

    Observable<ApiResponse<String>> getConfigListFileForMaster(
            String token,
            String entityId
    );

    Observable<ApiResponse<Long>> saveKdsMasterInfo(
            String token,
            String entityId,
            String kdsMasterInfo
    );

    Observable<ApiResponse<KdsMasterInfoVo>> getKdsMasterInfo(
            String token,
            String entityId
    );

    Observable<ApiResponse> saveConfigListForMaster(
            String recordListJson
    );

    /**
     * The third argument is passed on to the download call together with the request; it is
     * matched by position, so its name here differs from the implementation's.
     */
    Call<File> downloadFile(
            String retainUrl,
            String fileUrl,
            File fakeFile);
}
