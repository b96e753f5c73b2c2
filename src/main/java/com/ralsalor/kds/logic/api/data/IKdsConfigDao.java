package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsConfig;

import java.util.List;

/**
 * 厨显配置数据访问接口
 *
 */
public interface IKdsConfigDao {

    /**
     * 保存厨显配置
     * @param dp
     * @return
     */
    int saveKdsConfig(KdsConfig dp);

    /**
     * 根据实体id，名称，类型：系统（true）/非系统（false）配置，获取配置list
     * @param entityId
     * @param configKey
     * @param isSystemSetting
     * @return
     */
    List<KdsConfig> selectKdsConfigList(String entityId, String configKey, int isSystemSetting);

    /**
     * 根据实体id，用户id，类型：系统（true）/非系统（false）配置，配置值，获取配置
     * @param entityId
     * @param userId
     * @param isSystem
     * @param configKey
     * @return
     */
    KdsConfig selectOneKdsConfig(String entityId,String userId,int isSystem,String configKey);

    /**
     * 通过entityId获取档口用户id列表
     * @param entityId
     * @return
     */
    List<String> getInUseUserIdListByEntityId(String entityId);
}
