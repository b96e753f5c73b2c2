package com.elnolin.kds.library.sdk.android.utils.constants;

public interface Order {

    interface Kind {
        int TANSHI = 1;//即时就餐
        int WAIMAI = 4;//外卖
        int PACKAGE = 5;//快餐(包含外卖)
    }

    interface Client {
        //手机收银端
        int SHOUYIN = 0;
        //携儿电子菜卡
        int XIAOER = 2;
        //时集联华一卡通
        int SHIJILIANHUA = 11;
        //QQ
        int QQ = 12;
        //支付宝
        int ALIPAY = 41;
        //微信
        int WEICHAT = 40;
        //云收银Cloud
        int CLOUD_SHOUYIN = 60;
        //开放Api，一般是来自第三方POS的订单推送
        int OPENAPI = 70;
    }

    /**
     * Delivery platform codes. They are numbered apart from Client codes, and none of 100 to 112
     * matches a Client value.
     */
    interface From {
        //101: 美团外卖  100: 百度外卖   102:饿了么 112:携儿KOL外卖
        int MEITUAN = 101;
        int BAIDU = 100;
        int ELEME = 102;
        int XIAOER_WAIMAI = 112;
    }

}
