package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.参数使用分块上传
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface Part {
    //参数key值
    String value() default "";
    //文件名称
    String fileName() default "";
    //分块编码，默认binary
    String encoding() default "binary";
}
