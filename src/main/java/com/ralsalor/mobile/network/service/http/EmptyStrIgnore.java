package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.此注解标记的参数值为null或空字符串("")时不会添加到请求参数
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface EmptyStrIgnore {
}
