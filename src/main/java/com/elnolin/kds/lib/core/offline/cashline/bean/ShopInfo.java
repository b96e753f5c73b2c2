/*
 * Carries a shop's display details together with a numeric result code. Callers fill it through
 * the setters and then read the result code through isSuccess and isPwdError to decide how to
 * treat the other fields.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

public class ShopInfo {
    /**
     * resultCode is a primitive int that defaults to 0, so an instance whose result code is never
     * set reports isPwdError as true rather than success.
     */
    private int resultCode;
    private String name;//店铺名称
    private String urlLogo;//店铺logo地址
    private String number;//端号
    private String nameWeChat;//微信公众号名称
    private String urlWeChat;//公众号二维码地址
    /**
     * The accessor pair for this field is named isOpenWeShop and setOpenWeShop, so JavaBeans tools
     * that derive property names from accessors see the property openWeShop, not the field name.
     */
    private boolean isOpenWeShop;
    private String adress;//店铺地址
    private String shopEntityId;//餐厅Id
    private String vdoUrl;//广告视频下载地址
    private int adLoopTime;//广告轮播
    /**
     * 收银机版本号
     */
    private Integer versionCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlLogo() {
        return urlLogo;
    }

    public void setUrlLogo(String urlLogo) {
        this.urlLogo = urlLogo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNameWeChat() {
        return nameWeChat;
    }

    public void setNameWeChat(String nameWeChat) {
        this.nameWeChat = nameWeChat;
    }

    public String getUrlWeChat() {
        return urlWeChat;
    }

    public void setUrlWeChat(String urlWeChat) {
        this.urlWeChat = urlWeChat;
    }

    public boolean isOpenWeShop() {
        return isOpenWeShop;
    }

    public void setOpenWeShop(boolean openWeShop) {
        isOpenWeShop = openWeShop;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getVdoUrl() {
        return vdoUrl;
    }

    public void setVdoUrl(String vdoUrl) {
        this.vdoUrl = vdoUrl;
    }

    public int getAdLoopTime() {
        return adLoopTime;
    }

    public void setAdLoopTime(int adLoopTime) {
        this.adLoopTime = adLoopTime;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Only code 1 counts as success: 1 gives true, while 0 or 2 give false.
     */
    public boolean isSuccess() {
        return getResultCode() == 1;
    }

    /**
     * Only code 0 counts as a password error, so a code such as 2 is neither a success nor a
     * password error, and callers need a third branch for it.
     */
    public boolean isPwdError() {
        return getResultCode() == 0;
    }

    /**
     * Always returns an empty string, because this object stores no message text.
     */
    public String getMessage() {
        return "";
    }

}
