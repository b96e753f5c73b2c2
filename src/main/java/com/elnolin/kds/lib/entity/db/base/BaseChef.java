/*
 * Contract for versioned rows: a validity flag, lastVer starting at INITIAL_VER, create and op
 * times, and uploadve holding a version marked as uploaded; R is the row type update merges.
 */
package com.elnolin.kds.lib.entity.db.base;

public interface BaseChef<T, R extends BaseChef> extends BaseGreenDao {
    public static final int VALID = 1;
    public static final int INVALID = 0;

    /**
     * 初始化版本为0
     */
    public static final int INITIAL_VER = 0;

    int getIsValid();

    void setIsValid(int isValid);

    /**
     * KdsTableUtils writes an incoming row only when this is at least the stored value, unless a
     * full save.
     */
    int getLastVer();

    void setLastVer(int lastVer);

    /**
     * 创建时间
     */
    long getCreateTime();

    void setCreateTime(long createTime);

    long getOpTime();

    void setOpTime(long opTime);

    /**
     * 记录上传的版本号
     */
    int getUploadve();

    void setUploadve(int uploadve);

    /**
     * 插入相关的表
     */
    R insert();

    /**
     * 更新相关的表
     */
    R update(R insertObject);

    /**
     * 判断是否是有效数据.
     */
    boolean isUpdateValid(R insertObject);

    /**
     * 将Bean类转换为对应的Java实体类
     */
    T transToChef();

    void transFromChef(T t);
}
