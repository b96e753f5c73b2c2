/*
 * Central configuration contract, exposed as an ARouter IProvider; TestPrintTemplate reads it
 * through KdsServiceManager.getConfigService(). It mixes typed getters and setters for display
 * modes, timeout thresholds, voice switches, printing and label settings with generic key/value
 * access split into user and system scopes. Many values come back as Strings rather than numbers
 * or booleans, so callers convert them. Print files are stored, read and compared by plan ID.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.core.print.entity.PrinterConfigEntity;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PrintFile;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IConfigService extends IProvider {
    String getGoodsShowMode();

    String getOrderShowMode();

    String getGoodsNum();

    String getPhone();

    List<String> getPhones();

    int getModeType();

    void setModeType(int type);

    int getAppType();

    void setAppType(int appType);

    /**
     * Generic lookup where the caller passes a fallback with the key; unlike getUserConfig and
     * getSystemConfig, the result is already a String.
     */
    String get(String key, String defaultValue);

    /**
     * Unlike save, this write takes a tag before the key and value.
     */
    void put(String tag, String key, String value);

    void save(String key, String value);

    void setPhone(String phone);

    String getOrderNumUser();

    int getDisplayNumOrderModeUser();

    String getMyWorkShop();

    String getMyWorkShopList();

    String getShowTipsViewInModels();

    String getTipsPlayTimes();

    int getShowTipsTimes();

    boolean isShowTipsView();

    String getPrintIPUser();

    /**
     * Returns Object, so callers must cast to the type they expect; getSystemConfig does the same
     * for the system scope.
     */
    Object getUserConfig(String key, String defaultValue);

    Object getSystemConfig(String key, String defaultValue);

    boolean isCallOrderSystem();

    boolean isManuFMode();

    boolean isMakeMode();

    boolean isMakeTopSystem();

    boolean isHurryTopSystem();

    boolean isSwipeMode();

    boolean isMoreSwipeSystem();

    boolean isSwipeTopSystem();

    boolean isMatchAllSystem();

    boolean isAllMatchOrMake();

    String getScreenPlanIdStr(String planId);

    boolean isMultiPlan();

    boolean isPlayVoiceSystem();

    boolean isOutTimeTipSystem();

    String getAutoServerModels();

    boolean isAutoServerAllOrder();

    boolean isMultiModelSeparateGoods();

    Map<String, Set<Long>> getScreenPlanIdMap();

    boolean isPrintWait();

    boolean isPrintAll();

    boolean isPrintRefoundUser();

    boolean isPrintUser();

    List<String> getScreenList();

    boolean isMultiScreen();

    boolean isOrderModeUser();

    boolean isPickupLinkMarkPlan();

    String getSortStyleInOrder();

    /**
     * The pick getters return a boxed Integer, so unboxing a null result into an int would throw
     * NullPointerException.
     */
    Integer getPickMode();

    Integer getPickColor();

    Integer getPickNum();

    String getPickCharacter();

    String getPickPickture();

    String getPickVideo();

    boolean getShowWaitGoods();

    int getPickupCallCount();

    String getOrderModeUser();

    /**
     * The order timeout flag and grade are computed from an OrderDishDO and an int make mode.
     * getTimeoutMax also takes a status and a template type, and getTimeoutGrade works on a single
     * GoodsDishDO instead.
     */
    int getOrderTimeoutFlag(OrderDishDO order, int makeMode);

    int getOrderTimeoutGrade(OrderDishDO order, int makeMode);

    int getTimeoutMax(int status, int makeMode, int templateType);

    int getTimeoutGrade(GoodsDishDO goodsDish);

    void removeUserConfigByCode(String code);

    void putSystem(String key, String value);

    void putUser(String key, String value);

    String getPlanListUser();

    void addConfigs(List<ConfigEntity> entities);

    void upConfigs(List<ConfigEntity> entities);

    void upConfigStatus(boolean isSuccess);

    boolean getConfig();

    boolean isChangeConfig();

    void clearPickFile();

    String getGoodsSplitScreen();

    void clear();

    /**
     * These tip times come back as Strings in general, retail-order and outing groups, plus
     * per-area variants keyed by areaCode; any numeric use needs the caller to parse them.
     */
    String getOneTimeoutTipTimeSystem();

    String getTwoTimeoutTipTimeSystem();

    String getThreeTimeoutTipTimeSystem();

    String getRetailOrderOneTimeoutTipTimeSystem();

    String getRetailOrderTwoTimeoutTipTimeSystem();

    String getRetailOrderTimeoutTipTimeSystem();

    String getOutingOneTimeoutTipTimeSystem();

    String getOutingTwoTimeoutTipTimeSystem();

    String getOutingTimeoutTipTimeSystem();

    String getAreaOneTimeoutTipTimeSystem(String areaCode);

    String getAreaTwoTimeoutTipTimeSystem(String areaCode);

    String getAreaTimeOutTipTimeSystem(String areaCode);

    boolean isOverTimeTop();

    /**
     * Returns a String, not a boolean, despite the prefix; isMatchToBottom does the same.
     */
    String isSwipeToBottom();

    String isMatchToBottom();

    String getTimeoutTipConditionSystem();

    String getMergeModeSystem();

    boolean isMergeSystem();

    float getGoodsNameSize();

    float getGoodsUnitSize();

    PrinterConfigEntity getPrintConfigUser();

    /**
     * Takes a retail flag, so the answer can differ between retail and other orders.
     */
    boolean isPrintCode(boolean isRetail);

    int getDefaultLoopTime();

    void saveDefaultLoopTime(int time);

    void saveCache(Map<String, Integer> map);

    String getPrintCharUser();

    String getPrintCopyUser();

    String getPrintTypeUser();

    boolean isMakeBySwipeSystem();

    boolean isMergeDisPlayLarge();

    String getMergeDisPlayStyle();

    String getScreenOne();

    String getScreenTwo();

    String getScreenThree();

    String getScreenFour();

    /**
     * The getter returns a boolean while setSaveStatus takes an int, so a stored status cannot be
     * read back as the same int.
     */
    boolean getSaveStatus();

    void setSaveStatus(int status);

    String getMergeNumSystem();

    String getMergeTimeSystem();

    boolean isNeedSelectMode();

    boolean isPrintHurryAndStart();

    boolean isPrintHurryAndStartAllOrder();

    boolean isPrintTransOrder();

    boolean isSwipeChangeMake();

    String getPrintLabelType();

    String getPrintLabelDirection();

    String getPrintLabelIP();

    boolean isStartInstanceChecked();

    boolean isNewInstanceVoiceChecked();

    boolean isTimeoutVoiceChecked();

    boolean isHurryUpVoiceChecked();

    boolean isHurryOrderVoiceChecked();

    boolean isStartOrderVoiceChecked();

    boolean isRefundVoiceChecked();

    boolean isNetworkVoiceChecked();

    /**
     * TestPrintTemplate calls isLabelPrinter and also checks this result for null before it prints
     * a label test.
     */
    LabelConfig getLabelConfig();

    void saveLabelConfig(LabelConfig label);

    boolean isLabelPrinter();

    PrintFile getPrintFile(String planId);

    String getVoiceTipContent();

    void savePrintFile(String planId, PrintFile printFile);

    String serverPrintFilePath(String planId);

    /**
     * Takes a plan ID and a new MD5 string, and uses the same plan ID key as savePrintFile and
     * getPrintFile.
     */
    boolean isNewPrintFile(String planId, String newMd5);

    String getVoiceMsgType();

    String getVoiceTip();

    boolean isPrintAllWaitDish();

    boolean isOnlyShowWaitGoodsInSwipe();
}
