package com.elnolin.kds.library.core.framework.net.api.exception;

/**
 * 接口错误返回 code 设置
 */

public class ResponseCode {

    //  接口code 1 为成功、0 为失败，其他code由服务端定义
    public interface APiCode {
        /**
         * Compared with the code of a normal response. Any other value, including 0, is a failure
         * whose meaning the server defines.
         */
        int SUCCEED = 1;
    }

    //  接口错误返回后 msgCode 定义
    public interface ErrorCode {
        /**
         * A msgCode string, separate from the numeric codes below. HTTP_STATUS_ERROR, API_ERROR
         * and NET_ERROR all equal 11000.
         */
        String ERR_PUB200002 = "ERR_PUB200002";
    }

    //  接口正常返回后 code 非1
    public static final int SYSTEM_RETURN_ERROR = 0;

    //  JSON解析异常
    public static final int HTTP_JSONPARES_ERROR = 500;

    // 未知错误，不知道什么错误选这个
    public static final int HTTP_UNKNOWN_ERROR = 800;

    //  服务器错误
    public static final int HTTP_STATUS_ERROR = 11000;

    //  服务器出问题 1xxxx 为服务端定义的错，其他为Android自定义的错误类型
    public static final int API_ERROR = 11000;      //  API错误

    //  网络错误
    public static final int NET_ERROR = 11000;

}
