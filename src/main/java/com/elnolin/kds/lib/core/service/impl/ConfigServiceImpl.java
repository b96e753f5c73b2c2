/*
 * Holds a kitchen display's configuration in two in-memory maps, one for station-level (user)
 * values and one for shop-wide (system) values, and answers typed questions about them such as
 * print, merge, timeout, voice and multi-screen settings. Server lists enter through addConfigs,
 * which replaces everything, or upConfigs, which merges; put routes each entry by its user id.
 * Most getters read a string code from one map with a default and then compare it to "1" or parse
 * it as a number, so a non-numeric stored value makes the parsing getters throw. Work mode,
 * phones, pick-up display, print files and label layout live in preference stores rather than the
 * maps, and a separate in-memory cache serves save and get.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.print.entity.PrinterConfigEntity;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.PrintFile;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigServiceImpl implements IConfigService {

    /**
     * Screen names double as user-config keys whose values list plan ids for that screen; the
     * strings are used verbatim as keys.
     */
    private static final String SCREEN_FOUR = "SCREEN_FOUR";
    private static final String SCREEN_THREE = "SCREEN_THEER";
    private static final String SCREEN_TWO = "SCREEN_TWO";
    private static final String SCREEN_ONE = "SCREEN_ONE";
    /**
     * Default app type until setAppType is called; it is kept only in memory.
     */
    private int appType = 1;
    /**
     * Values arrive only through the put-style methods, which store strings, so the getters cast
     * them to String.
     */
    private Map<String, Object> userConfigs = new HashMap<>();
    private Map<String, Object> systemConfigs = new HashMap<>();
    /**
     * Separate from both config maps and from the preference stores, so entries written by save
     * last only as long as this instance; read back through get.
     */
    private Map<String, String> cache = new HashMap<>();

    /**
     * An empty or "0" user id marks a shop-wide entry; any other id is treated as station-level.
     * Example: ("0", "COMBINE_FLAG", "1") lands in systemConfigs.
     */
    @Override
    public void put(String userId, String code, String val) {
        if (EmptyUtils.isEmpty(userId) || "0".equals(userId)) {
            systemConfigs.put(code, val);
        } else {
            userConfigs.put(code, val);
        }
    }

    @Override
    public void putUser(String key, String val) {
        userConfigs.put(key, val);
    }

    @Override
    public void putSystem(String key, String val) {
        systemConfigs.put(key, val);
    }

    /**
     * Both maps are cleared before loading, so codes missing from the new list fall back to their
     * defaults afterwards; a null or empty list leaves both maps empty.
     */
    @Override
    public void addConfigs(List<ConfigEntity> configs) {
        userConfigs.clear();
        systemConfigs.clear();
        if (EmptyUtils.isNotEmpty(configs)) {
            for (ConfigEntity entity : configs) {
                put(entity.getUserId(), entity.getCode(), entity.getVal());
            }
        }
    }

    /**
     * Unlike addConfigs this merges: listed codes overwrite existing values and unlisted ones
     * stay.
     */
    @Override
    public void upConfigs(List<ConfigEntity> configs) {
        if (EmptyUtils.isNotEmpty(configs)) {
            for (ConfigEntity entity : configs) {
                put(entity.getUserId(), entity.getCode(), entity.getVal());
                // Mirrors the all-match-or-make value into the ConfigStatus preference store under
                // a different key, in addition to the in-memory system or user map.
                if (entity.getCode().equals("ALL_MATCH_OR_MAKE")) {
                    SharedPreferences.ConfigStatus.put("AllMAKEORCOOK", entity.getVal());
                }
            }
        }
    }


    /**
     * True only when neither map holds any entry, meaning nothing has been loaded or an empty
     * addConfigs cleared everything.
     */
    @Override
    public boolean getConfig() {
        return EmptyUtils.isEmpty(userConfigs) && EmptyUtils.isEmpty(systemConfigs);
    }

    @Override
    public boolean isMakeMode() {
        return getModeType() == ConfigConstant.WORK_TYPE_MAKE;
    }

    @Override
    public boolean isManuFMode() {
        return getModeType() == ConfigConstant.WORK_TYPE_MANUF;
    }

    @Override
    public boolean isSwipeMode() {
        return getModeType() == ConfigConstant.WORK_TYPE_SWIPE;
    }

    /**
     * Work mode lives in the UserSetting preference store, not in the config maps, so addConfigs
     * does not reset it; 0 means no mode chosen yet, which isNeedSelectMode checks.
     */
    @Override
    public int getModeType() {
        return SharedPreferences.UserSetting.get("WORK_MODE", 0);
    }

    @Override
    public void setModeType(int type) {
        SharedPreferences.UserSetting.put("WORK_MODE", type);
    }


    @Override
    public boolean isNeedSelectMode() {
        return getModeType() == 0;
    }

    /**
     * An empty stored value is treated the same as a missing key and yields the default.
     */
    @Override
    public Object getSystemConfig(String code, String def) {
        return systemConfigs.containsKey(code) && EmptyUtils.isNotEmpty(systemConfigs.get(code)) ? systemConfigs.get(code) : def;
    }

    @Override
    public Object getUserConfig(String code, String def) {
        return userConfigs.containsKey(code) && EmptyUtils.isNotEmpty(userConfigs.get(code)) ? userConfigs.get(code) : def;
    }

    @Override
    public void removeUserConfigByCode(String code) {
        if (userConfigs.containsKey(code)) {
            userConfigs.remove(code);
        }
    }

    /**
     * Wipes only the UserSetting preference store, including the work mode; the in-memory config
     * maps are untouched.
     */
    @Override
    public void clear() {
        SharedPreferences.UserSetting.clear();
    }


    @Override
    public String getPlanListUser() {
        return (String) getUserConfig("KDS_PLAN_LIST", "");
    }

    @Override
    public boolean isPrintUser() {
        return "1".equals(getUserConfig("PRINT_FLAG", "0"));
    }

    @Override
    public boolean isPrintAll() {
        return "1".equals(getUserConfig("PRINT_ALL_FLAG", "1"));
    }

    /**
     * For multi-item printing the bar code also requires the station print flag; single prints
     * look only at the bar-code flag.
     */
    @Override
    public boolean isPrintCode(boolean isMulti) {
        if (isMulti) {
            return isPrintUser() && "1".equals(getUserConfig("PRINT_BAR_CODE_FLAG", "0"));
        } else {
            return "1".equals(getUserConfig("PRINT_BAR_CODE_FLAG", "0"));

        }
    }

    @Override
    public boolean isPrintWait() {
        return "1".equals(getUserConfig("KDS_CONFIG_WAIT_PRINT_FLAG", "1"));
    }

    @Override
    public boolean isPrintRefoundUser() {
        return "1".equals(getUserConfig("PRINT_REFUND_FLAG", "0"));
    }

    @Override
    public boolean isPrintHurryAndStart() {
        return "1".equals(getUserConfig("PRINT_HURRY_AND_START_FLAG", "0"));
    }

    @Override
    public boolean isPrintHurryAndStartAllOrder() {
        return "1".equals(getUserConfig("PRINT_HURRY_AND_START_ALL_ORDER_FLAG", "0"));
    }

    @Override
    public boolean isPrintTransOrder() {
        return "1".equals(getUserConfig("PRINT_TRANS_ORDER_FLAG", "0"));
    }

    @Override
    public String getPrintTypeUser() {
        return (String) getUserConfig("PRINTER_CONNECT", "1");
    }

    @Override
    public String getPrintIPUser() {
        return (String) getUserConfig("PRINTER_IP", "");
    }

    @Override
    public String getPrintLabelIP() {
        return (String) getUserConfig("PRINTER_LABEL_IP", "");
    }

    /**
     * Read from the in-memory cache, not the user config map; saveLabelConfig fills it.
     */
    @Override
    public String getPrintLabelType() {
        return get("PRINTER_LABEL_TYPE", "");
    }

    @Override
    public String getPrintLabelDirection() {
        return (String) getUserConfig("PRINTER_DIRECTION", "1");
    }


    @Override
    public String getPrintCharUser() {
        return (String) getUserConfig("PRINT_CHARS_PER_LINE", "32");
    }

    @Override
    public String getPrintCopyUser() {
        return (String) getUserConfig("PRINT_COPIES", "1");
    }

    /**
     * In make mode with the legacy shop-wide merge flag in effect, list mode is forced off
     * regardless of LIST_MODE.
     */
    @Override
    public boolean isOrderModeUser() {
        if (isMakeMode() && needUseOldMergeFlag()) {
            return false;
        }
        return "1".equals(getUserConfig("LIST_MODE", "1"));
    }

    /**
     * Same override as isOrderModeUser, but here it yields "3", the value isMergeSystem treats as
     * merged. The LIST_MODE default here is "2", while isOrderModeUser defaults the same key to
     * "1".
     */
    @Override
    public String getOrderModeUser() {
        if (isMakeMode() && needUseOldMergeFlag()) {
            return "3";
        }
        return (String) getUserConfig("LIST_MODE", "2");
    }

    @Override
    public String getOrderNumUser() {
        return (String) getUserConfig("COOK_ORDER_DISPLAY_TYPE", "1");
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored display type is not an integer.
     */
    @Override
    public int getDisplayNumOrderModeUser() {

        return Integer.parseInt((String) getUserConfig("COOK_ORDER_DISPLAY_TYPE", "1"));
    }


    /**
     * Merged when the legacy override applies or the resolved list mode is "3"; getOrderModeUser
     * repeats the override check, so both paths agree.
     */
    @Override
    public boolean isMergeSystem() {
        if (isMakeMode() && needUseOldMergeFlag()) {
            return true;
        }
        return "3".equals(getOrderModeUser());
    }

    @Override
    public boolean isPickupLinkMarkPlan() {
        return "1".equals(getSystemConfig("PICKUP_LINK_MARK_PLAN", "0"));
    }

    /**
     * Integer.valueOf on the stored string; a non-numeric value throws.
     */
    @Override
    public int getPickupCallCount() {
        return Integer.valueOf((String) getSystemConfig("KDS_PICKUP_UP_CALL_COUNT", "2"));
    }

    /**
     * The legacy merge behaviour applies only while the station has not opted into the new merge
     * setting ("0") and the shop enables COMBINE_FLAG ("1"). Example: NEW_MERGE_SETTING "1"
     * disables it whatever COMBINE_FLAG says.
     */
    private boolean needUseOldMergeFlag() {
        String newMergeSetting = (String) getUserConfig("NEW_MERGE_SETTING", "0");
        return "0".equals(newMergeSetting) && "1".equals(getSystemConfig("COMBINE_FLAG", "0"));
    }

    /**
     * Precedence is station value, then shop value, then a mode default: "2" in manufacturing mode
     * and "1" otherwise. The shop lookup runs eagerly as the default argument even when a station
     * value exists.
     */
    @Override
    public String getMergeModeSystem() {
        String deault= isManuFMode()?"2":"1";
        return (String) getUserConfig("COMBINE_TYPE", (String) getSystemConfig("COMBINE_TYPE",deault));
    }

    @Override
    public String getMergeDisPlayStyle() {
        // The merged display style is not configurable; always the default style
        return "0";
    }

    @Override
    public String getMergeTimeSystem() {
        // Default window is "10" in manufacturing mode and "3" otherwise, with the same
        // station-over-shop precedence as getMergeModeSystem.
        String deault= isManuFMode()?"10":"3";
        return (String) getUserConfig("COMBINE_TIME_RANGE", (String) getSystemConfig("COMBINE_TIME_RANGE",deault));
    }

    @Override
    public String getMergeNumSystem() {
        return (String) getUserConfig("COMBINE_LIMIT", (String) getSystemConfig("COMBINE_LIMIT", "3"));
    }

    /**
     * Because getMergeDisPlayStyle returns "0", this evaluates to false whatever the merge mode.
     */
    @Override
    public boolean isMergeDisPlayLarge() {
        return "1".equals(getMergeModeSystem()) && "1".equals(getMergeDisPlayStyle());
    }

    @Override
    public boolean isMakeTopSystem() {
        return "1".equals(getSystemConfig("SORT_SETTING", "1"));
    }

    @Override
    public boolean isMatchAllSystem() {
        return "1".equals(getSystemConfig("COOK_CONFIG_MATCH_ALL_SETTING", "0"));
    }


    @Override
    public boolean isHurryTopSystem() {
        return "1".equals(getSystemConfig("HURRY_CONFIG_CODE_SORT_SETTING", "0"));
    }

    @Override
    public boolean isOutTimeTipSystem() {
        return "1".equals(getSystemConfig("TIMEOUT_MARK_FLAG", "0"));
    }


    @Override
    public boolean isOverTimeTop() {
        return "1".equals(getSystemConfig("KDS_OVER_TIME_TOP", "0"));
    }

    @Override
    public boolean isShowTipsView() {
        return "1".equals(getSystemConfig("IS_SHOW_TIPS_VIEW", "1"));
    }

    @Override
    public String getShowTipsViewInModels() {
        return (String) getSystemConfig("TIPS_VIEW_SHOW_MODEL", "3");
    }

    /**
     * Integer.parseInt throws on a non-numeric stored value.
     */
    @Override
    public int getShowTipsTimes() {
        return Integer.parseInt((String) getSystemConfig("CHEF_CONFIG_TIPS_VIEW_SHOW_TIMES", "2"));
    }

    @Override
    public String getTipsPlayTimes() {
        return (String) getSystemConfig("CHEF_CONFIG_TIPS_PLAY_TIMES", "1");
    }

    @Override
    public String getTimeoutTipConditionSystem() {
        return (String) getSystemConfig("TIMEOUT_CONDITION", "1");
    }


    @Override
    public String getOneTimeoutTipTimeSystem() {
        return (String) getSystemConfig("TIMEOUT_TIME_THRESHOLD_1", "0");
    }


    @Override
    public String getTwoTimeoutTipTimeSystem() {
        return (String) getSystemConfig("TIMEOUT_TIME_THRESHOLD_2", "0");
    }

    @Override
    public String getThreeTimeoutTipTimeSystem() {
        return (String) getSystemConfig("TIMEOUT_TIME", "0");
    }

    /**
     * Per-area keys are built by suffixing the area id; for example, area "7" reads
     * "TIMEOUT_TIME_7". The two lower thresholds use the "TIMEOUT_TIME_T_1_" and
     * "TIMEOUT_TIME_T_2_" prefixes, and a missing key gives "0", which disables that level in
     * getTimeoutGrade.
     */
    @Override
    public String getAreaTimeOutTipTimeSystem(String areaId) {
        return (String) getSystemConfig("TIMEOUT_TIME_" + areaId, "0");
    }


    @Override
    public String getAreaOneTimeoutTipTimeSystem(String areaId) {
        return (String) getSystemConfig("TIMEOUT_TIME_T_1_" + areaId, "0");
    }

    @Override
    public String getAreaTwoTimeoutTipTimeSystem(String areaId) {
        return (String) getSystemConfig("TIMEOUT_TIME_T_2_" + areaId, "0");
    }

    /**
     * These thresholds are minute counts held as strings; getTimeoutGrade multiplies them by 60000
     * to compare against elapsed milliseconds.
     */
    @Override
    public String getRetailOrderTimeoutTipTimeSystem() {
        return (String) getSystemConfig("RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD", "0");
    }

    @Override
    public String getRetailOrderOneTimeoutTipTimeSystem() {
        return (String) getSystemConfig("RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_1", "0");
    }

    @Override
    public String getRetailOrderTwoTimeoutTipTimeSystem() {
        return (String) getSystemConfig("RETAIL_ORDER_TIMEOUT_TIME_THRESHOLD_2", "0");
    }

    @Override
    public String getOutingTimeoutTipTimeSystem() {
        return (String) getSystemConfig("OUTING_TIMEOUT_TIME_THRESHOLD", "0");
    }

    @Override
    public String getOutingOneTimeoutTipTimeSystem() {
        return (String) getSystemConfig("OUTING_TIMEOUT_TIME_THRESHOLD_1", "0");
    }

    @Override
    public String getOutingTwoTimeoutTipTimeSystem() {
        return (String) getSystemConfig("OUTING_TIMEOUT_TIME_THRESHOLD_2", "0");
    }


    @Override
    public boolean isMakeBySwipeSystem() {
        return "1".equals(getSystemConfig("MARK_NEED_COOKED_FLAG", "0"));
    }

    @Override
    public boolean isMoreSwipeSystem() {
        return "1".equals(getSystemConfig("MARK_PART_MARK_FLAG", "0"));
    }

    @Override
    public boolean isSwipeTopSystem() {
        return "2".equals(getSystemConfig("SORT_SETTING_MARK", "1"));
    }

    @Override
    public boolean isCallOrderSystem() {
        return "1".equals(getSystemConfig("MARK_TO_CALLING_FLAG", "0"));
    }

    /**
     * Voice playback requires calling itself to be enabled as well as the play flag.
     */
    @Override
    public boolean isPlayVoiceSystem() {
        return "1".equals(getSystemConfig("MARK_TO_CALLING_FLAG", "0")) && "1".equals(getSystemConfig("MARK_TO_CALLING_PLAY_FLAG", "0"));
    }

    /**
     * Stored in the ConfigStatus preference store and read back by isChangeConfig, which defaults
     * to false.
     */
    @Override
    public void upConfigStatus(boolean status) {
        SharedPreferences.ConfigStatus.put("CONFIG_STATUS", status);
    }


    /**
     * Returns the raw string despite the is-prefix; callers compare it themselves.
     */
    @Override
    public String isMatchToBottom() {
        return (String) getUserConfig("MATCH_TO_BOTTOM", "0");
    }


    @Override
    public String isSwipeToBottom() {
        return (String) getUserConfig("SWIPE_TO_BOTTOM", "0");
    }


    @Override
    public boolean isChangeConfig() {
        return SharedPreferences.ConfigStatus.get("CONFIG_STATUS", false);
    }


    @Override
    public String getGoodsNum() {
        return (String) getUserConfig("GOODS_NUM", "1");
    }


    /**
     * Float.valueOf throws NumberFormatException if the stored size is not numeric.
     */
    @Override
    public float getGoodsNameSize() {
        return Float.valueOf((String) getUserConfig("GOODS_NAME_SIZE", "1"));
    }

    @Override
    public float getGoodsUnitSize() {
        return Float.valueOf((String) getUserConfig("GOODS_UNIT_SIZE", "1"));
    }


    /**
     * Returns 1 when the highest threshold is exceeded, 2 for the second, 3 for the first and 0 otherwise.
     */
    @Override
    public int getTimeoutGrade(GoodsDishDO dish) {
        // Elapsed time is measured from the start time when it is positive, otherwise from the
        // time the instance was loaded.
        long time;
        if (dish.getStarTime() > 0) {
            time = dish.getStarTime();
        } else {
            time = dish.getInstanceLoadTime();
        }
        // Dishes on hold never count as timed out, and grading is off entirely unless the shop
        // enables timeout marking.
        if (dish.getIsWait() == 1) {
            return 0;
        }
        if (!isOutTimeTipSystem()) {
            return 0;
        }
        // Condition "1" uses one shop-wide set of thresholds, each minutes times 60000; a
        // threshold of 0 disables its level. Checks run from the highest threshold down, so the
        // most severe exceeded level wins. Example: thresholds of 5, 10 and 15 minutes with 12
        // minutes elapsed: past 720000 is not above 900000 but is above 600000, giving 2.
        if ("1".equals(getTimeoutTipConditionSystem())) {
            long oneTime = Long.valueOf(getOneTimeoutTipTimeSystem()) * 60 * 1000;
            long twoTime = Long.valueOf(getTwoTimeoutTipTimeSystem()) * 60 * 1000;
            long threeTime = Long.valueOf(getThreeTimeoutTipTimeSystem()) * 60 * 1000;
            // A reference time in the future makes past negative, which yields 0.
            long past = System.currentTimeMillis() - time;
            if (past > 0) {
                if (threeTime > 0 && past > threeTime) {
                    return 1;
                }

                if (twoTime > 0 && past > twoTime) {
                    return 2;
                }
                if (oneTime > 0 && past > oneTime) {
                    return 3;
                }
            }
        } else if ("3".equals(getTimeoutTipConditionSystem())) {

            // Condition "3" picks thresholds by order: kind 1 with no seat code uses the retail
            // set, kinds other than 4 and 10 use the set keyed by the order's area, and kinds 4
            // and 10 fall through to the outing set.
            if (dish.getData().getOrderOrderKind() == 1 && TextUtils.isEmpty(dish.getData().getOrderSeatCode())) {
                long oneTime = Long.valueOf(getRetailOrderOneTimeoutTipTimeSystem()) * 60 * 1000;
                long twoTime = Long.valueOf(getRetailOrderTwoTimeoutTipTimeSystem()) * 60 * 1000;
                long threeTime = Long.valueOf(getRetailOrderTimeoutTipTimeSystem()) * 60 * 1000;
                long past = System.currentTimeMillis() - time;
                if (past > 0) {
                    if (threeTime > 0 && past > threeTime) {
                        return 1;
                    }

                    if (twoTime > 0 && past > twoTime) {
                        return 2;
                    }
                    if (oneTime > 0 && past > oneTime) {
                        return 3;
                    }
                }
            } else if (dish.getData().getOrderOrderKind() != 4 && dish.getData().getOrderOrderKind() != 10) {

                String areaId = dish.getData().getOrderAreaId();
                long oneTime = Long.valueOf(getAreaOneTimeoutTipTimeSystem(areaId)) * 60 * 1000;
                long twoTime = Long.valueOf(getAreaTwoTimeoutTipTimeSystem(areaId)) * 60 * 1000;
                long threeTime = Long.valueOf(getAreaTimeOutTipTimeSystem(areaId)) * 60 * 1000;
                long past = System.currentTimeMillis() - time;
                if (past > 0) {
                    if (threeTime > 0 && past > threeTime) {
                        return 1;
                    }

                    if (twoTime > 0 && past > twoTime) {
                        return 2;
                    }
                    if (oneTime > 0 && past > oneTime) {
                        return 3;
                    }
                }
            } else {

                long oneTime = Long.valueOf(getOutingOneTimeoutTipTimeSystem()) * 60 * 1000;
                long twoTime = Long.valueOf(getOutingTwoTimeoutTipTimeSystem()) * 60 * 1000;
                long threeTime = Long.valueOf(getOutingTimeoutTipTimeSystem()) * 60 * 1000;
                long past = System.currentTimeMillis() - time;
                if (past > 0) {
                    if (threeTime > 0 && past > threeTime) {
                        return 1;
                    }

                    if (twoTime > 0 && past > twoTime) {
                        return 2;
                    }
                    if (oneTime > 0 && past > oneTime) {
                        return 3;
                    }
                }
            }
        } else {
            // Any other condition adds the dish's own timeout value directly to the reference time
            // and reports grade 1 once the current time passes that sum; a timeout of 0 disables
            // it.
            if (dish.getTimeoutMinutes() != 0 && System.currentTimeMillis() - (time + dish.getTimeoutMinutes()) > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns the numerically largest of the three grades.
     */
    @Override
    public int getTimeoutMax(int grade1, int grade2, int grade3) {
        return Math.max(Math.max(grade1, grade2), grade3);
    }

    /**
     * Scans the items in the given status; a set meal is judged by its first sub-item only, and a
     * set meal with no sub-items is skipped. Returns 1 as soon as any item reaches grade 1,
     * otherwise 0.
     */
    @Override
    public int getOrderTimeoutFlag(OrderDishDO order, int status) {
        List<GoodsDishDO> subs = order.getSubs(status);
        for (GoodsDishDO sub : subs) {
            if (sub.getType() == InstanceStatus.SETMEAL) {
                if (EmptyUtils.isNotEmpty(sub.getSubs())) {
                    int grade = getTimeoutGrade(sub.getSubs().get(0));
                    if (grade == 1) {
                        return 1;
                    }
                }
            } else {
                int grade = getTimeoutGrade(sub);
                if (grade == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike getOrderTimeoutFlag, this returns the grade of the first item it can grade without
     * looking at later items; an empty list, or only empty set meals, gives 0.
     */
    @Override
    public int getOrderTimeoutGrade(OrderDishDO order, int status) {
        List<GoodsDishDO> subs = order.getSubs(status);
        for (GoodsDishDO sub : subs) {
            if (sub.getType() == InstanceStatus.SETMEAL) {
                if (EmptyUtils.isNotEmpty(sub.getSubs())) {
                    return getTimeoutGrade(sub.getSubs().get(0));
                }
            } else {
                return getTimeoutGrade(sub);
            }
        }
        return 0;
    }

    @Override
    public String getPhone() {
        return (String) SPUtils.get(Utils.getContext(), "PHONE", "");
    }

    /**
     * The current phone is stored under "PHONE", and "PHONES" keeps a most-recent-first JSON list
     * of recent numbers.
     */
    @Override
    public void setPhone(String phone) {
        SPUtils.put(Utils.getContext(), "PHONE", phone);
        List<String> phones = getPhones();

        // A new number goes to the front after the third entry is dropped when the list holds more
        // than two, so a list of three stays at three. Example: [a, b, c] plus d becomes [d, a,
        // b].
        if (!phones.contains(phone)) {
            if (phones.size() > 2) {
                phones.remove(2);
            }
            phones.add(0, phone);
            SPUtils.put(Utils.getContext(), "PHONES", GsonUtils.gson().toJson(phones));
        } else {
            // A known number is moved to the front; if it is already first, nothing is rewritten.
            if (phones.indexOf(phone) != 0) {
                phones.remove(phone);
                phones.add(0, phone);
                SPUtils.put(Utils.getContext(), "PHONES", GsonUtils.gson().toJson(phones));
            }
        }

    }

    /**
     * The list is written with Gson and read back with fastjson; an empty stored value yields a
     * new empty list.
     */
    @Override
    public List<String> getPhones() {
        String phones = (String) SPUtils.get(Utils.getContext(), "PHONES", "");
        if (EmptyUtils.isNotEmpty(phones)) {
            return JSONArray.parseArray(phones, String.class);
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean isSwipeChangeMake() {
        return "1".equals(getSystemConfig("SWIPED_AND_MEAKED_FLAG", "0"));
    }

    @Override
    public String getPickCharacter() {
        return SharedPreferences.PickAdvertising.get("PICK_ADVERTISING_CHARACTER", "");

    }

    @Override
    public String getPickPickture() {
        return SharedPreferences.PickAdvertising.get("PICK_ADVERTISING_PICTURE", "");

    }

    @Override
    public String getPickVideo() {

        return SharedPreferences.PickAdvertising.get("PICK_ADVERTISING_VIDEO", "");

    }

    @Override
    public void clearPickFile() {
        SharedPreferences.PickAdvertising.clear();
    }


    /**
     * Does nothing; state is read on demand from the maps and preference stores.
     */
    @Override
    public void init(Context context) {
    }


    @Override
    public int getAppType() {
        return appType;
    }

    @Override
    public void setAppType(int type) {
        this.appType = type;
    }

    /**
     * When DeviceUtils.isPad is true, "2" means a USB printer and anything else a network printer;
     * otherwise "3" means Bluetooth LE using the BluePrint preference store and anything else a
     * network printer. Network printers use port 9100 and PRINTER_IP. The PRINTER_CONNECT default
     * here is "0", not the "1" used by getPrintTypeUser.
     */
    @Override
    public PrinterConfigEntity getPrintConfigUser() {
        PrinterConfigEntity config = new PrinterConfigEntity();
        config.setPrintFlag(getUserConfig("PRINT_FLAG", "0").equals("1"));
        boolean isPad = DeviceUtils.isPad(Utils.getContext());
        String userPrintConfig = (String) getUserConfig("PRINTER_CONNECT", "0");
        if (isPad) {
            if (userPrintConfig.equals("2")) {
                config.setUsbPrinter(true);
            } else {
                config.setSocketPrinter(true);
                config.setPort(9100);
                config.setPrintIp((String) getUserConfig("PRINTER_IP", ""));
            }

        } else {

            if (userPrintConfig.equals("3")) {
                config.setBluetoothName(SharedPreferences.BluePrint.get("BLUE_PRINT_NAME", ""));
                config.setBLEUuid(SharedPreferences.BluePrint.get("BLUE_PRINT_UUID", ""));
                config.setBLEType(SharedPreferences.BluePrint.get("BLUE_PRINT_TYPE", 1));
                config.setBlePrinter(true);

            } else {
                config.setSocketPrinter(true);
                config.setPort(9100);
                config.setPrintIp((String) getUserConfig("PRINTER_IP", ""));
            }

        }
        // An empty chars-per-line value falls back to "32"; Integer.parseInt throws on any
        // non-numeric value here or for the copy count.
        String charNum = getPrintCharUser();
        if (EmptyUtils.isEmpty(charNum)) {
            charNum = "32";
        }
        String num = getPrintCopyUser();
        if (EmptyUtils.isEmpty(charNum)) {
            num = "1";
        }
        config.setCharsPerLine(Integer.parseInt(charNum));
        config.setCount(Integer.parseInt(num));
        return config;
    }

    @Override
    public String getVoiceTip() {
        return (String) getUserConfig("VOICE_TIP", "1");
    }

    @Override
    public String getVoiceTipContent() {
        return (String) getUserConfig("VOICE_TIP_CONTENT", "2");
    }

    /**
     * Eight comma-separated "1"/"0" flags, one per voice event; the index passed by each checker
     * below selects its flag.
     */
    @Override
    public String getVoiceMsgType() {
        return (String) getUserConfig("VOICE_MSG_TYPE", "1,1,1,1,1,1,1,1");
    }

    @Override
    public boolean isNewInstanceVoiceChecked() {
        return isVoiceMsgTypeChecked(0);
    }

    @Override
    public boolean isHurryUpVoiceChecked() {
        return isVoiceMsgTypeChecked(2);
    }

    @Override
    public boolean isRefundVoiceChecked() {
        return isVoiceMsgTypeChecked(5);
    }

    @Override
    public boolean isTimeoutVoiceChecked() {
        return isVoiceMsgTypeChecked(6);
    }

    @Override
    public boolean isHurryOrderVoiceChecked() {
        return isVoiceMsgTypeChecked(4);
    }

    @Override
    public boolean isNetworkVoiceChecked() {
        return isVoiceMsgTypeChecked(7);
    }

    @Override
    public boolean isStartOrderVoiceChecked() {
        return isVoiceMsgTypeChecked(3);
    }

    @Override
    public boolean isStartInstanceChecked() {
        return isVoiceMsgTypeChecked(1);

    }

    /**
     * Returns false for an empty setting, an index beyond the list, or any value other than "1".
     * Example: "1,0,1" gives true for index 0, false for 1, and false for 5 because only three
     * flags exist.
     */
    private boolean isVoiceMsgTypeChecked(int index) {
        String data = getVoiceMsgType();
        if (EmptyUtils.isEmpty(data)) {
            return false;
        }
        String[] values = data.split(",");
        if (values.length > index) {
            return "1".equals(values[index]);
        }
        return false;
    }

    /**
     * Each entry is written on its own to the PickAdvertising store under the caller's key; the
     * pick getters read fixed keys from the same store, and clearPickFile wipes all of it.
     */
    @Override
    public void saveCache(Map<String, Integer> data) {

        for (String key:data.keySet()){
            SharedPreferences.PickAdvertising.put(key,data.get(key));
        }

    }

    @Override
    public Integer getPickMode() {
        return SharedPreferences.PickAdvertising.get("PICK_SETTING_MODE", 2);
    }

    @Override
    public Integer getPickNum() {
        return SharedPreferences.PickAdvertising.get("PICK_SETTING_NUM", 1);

    }

    @Override
    public Integer getPickColor() {
        return SharedPreferences.PickAdvertising.get("PICK_SETTING_COLOR", 1);

    }

    /**
     * Returns the recorded path only when a record exists with a non-empty path and the file is
     * present on disk; a recorded but missing file is logged and null is returned.
     */
    @Override
    public String serverPrintFilePath(String type) {
        PrintFile printFile = getPrintFile(type);
        if (EmptyUtils.isNotEmpty(printFile) && EmptyUtils.isNotEmpty(printFile.filepath)) {
            File file = new File(printFile.filepath);
            if (file.exists()) {
                return printFile.filepath;
            }
            LogUtils.INSTANCE.e("printFile", printFile.filepath + " not exist");
        }
        return null;
    }

    /**
     * Printer types "4" and "5" count as label printers; any other value, including the default
     * "1", does not.
     */
    @Override
    public boolean isLabelPrinter() {

        String type = getPrintTypeUser();
        switch (type) {
            case "4":
                return true;
            case "5":
                return true;
            default:
                return false;
        }

    }

    /**
     * The label layout is JSON in the PrintConfig store, but its direction is overridden from the
     * station's PRINTER_DIRECTION, where "1" maps to DIRECTION_TRUE. No stored layout yields null,
     * and so does unparseable JSON, after logging.
     */
    @Override
    public LabelConfig getLabelConfig() {
        if (EmptyUtils.isNotEmpty(SharedPreferences.PrintConfig.get("LABLE_CONFIG", ""))) {
            try {
                LabelConfig labelConfig = GsonUtils.gson().fromJson(SharedPreferences.PrintConfig.get("LABLE_CONFIG", ""), LabelConfig.class);
                if (getPrintLabelDirection().equals("1")) {
                    labelConfig.setDirection(LabelConfig.DIRECTION_TRUE);
                } else {
                    labelConfig.setDirection(LabelConfig.DIRECTION_FALSE);

                }
                return labelConfig;
            } catch (Exception e) {
                LogUtils.INSTANCE.e("printconfig", "" + SharedPreferences.PrintConfig.get("LABLE_CONFIG", ""), e);
                return null;
            }
        }
        return null;
    }

    /**
     * Status is stored as an int; only 1 counts as saved.
     */
    @Override
    public boolean getSaveStatus() {
        return SharedPreferences.PickAdvertising.get("PICK_SETTING_STATUS", 0) == 1;
    }

    @Override
    public String getGoodsSplitScreen() {
        return (String) getUserConfig("GOODS_SPlit_SCREEN", "1");

    }


    @Override
    public String getGoodsShowMode() {
        return (String) getUserConfig("GOODS_SHOW_MODE", "0");

    }

    @Override
    public String getOrderShowMode() {
        return (String) getUserConfig("ORDER_SHOW_MODE", "0");

    }


    /**
     * Only a split count above one produces names: "2" to "4" give that many screens in order, and
     * any other value above one gives SCREEN_ONE alone. A single-screen setup returns an empty
     * list, so getScreenPlanIdMap returns an empty map.
     */
    @Override
    public List<String> getScreenList() {

        if (isMultiScreen()) {
            List<String> screens = new ArrayList<>();
            String screen = getGoodsSplitScreen();
            switch (screen) {
                case "2":
                    screens.add(SCREEN_ONE);
                    screens.add(SCREEN_TWO);
                    break;
                case "3":
                    screens.add(SCREEN_ONE);
                    screens.add(SCREEN_TWO);
                    screens.add(SCREEN_THREE);
                    break;
                case "4":
                    screens.add(SCREEN_ONE);
                    screens.add(SCREEN_TWO);
                    screens.add(SCREEN_THREE);
                    screens.add(SCREEN_FOUR);

                    break;
                default:
                    screens.add(SCREEN_ONE);
            }
            return screens;
        } else {
            return new ArrayList<>();

        }
    }

    /**
     * Maps each active screen name to the plan ids stored under that same name in the station
     * config.
     */
    @Override
    public Map<String, Set<Long>> getScreenPlanIdMap() {
        Map<String, Set<Long>> data = new HashMap<>();
        List<String> screenStrList = getScreenList();
        Set<Long> screenPlanIds;
        for (String screen : screenStrList) {
            String screenPlanIdStr = getScreenPlanIdStr(screen);
            screenPlanIds = parseScreenPlanIdSet(screenPlanIdStr);
            data.put(screen, screenPlanIds);
        }
        return data;
    }

    /**
     * Ids are pipe-separated and empty segments are skipped, so "12||34|" gives {12, 34}. A
     * missing value or the literal "null" gives an empty set, and a non-numeric segment makes
     * Long.valueOf throw.
     */
    private Set<Long> parseScreenPlanIdSet(String screenPlanIdStr) {
        Set<Long> screenPlanIds = new HashSet<>();
        if (EmptyUtils.isNotEmpty(screenPlanIdStr) && !"null".equals(screenPlanIdStr)) {
            String[] idarry = screenPlanIdStr.split("\\|");
            for (String id : idarry) {
                if (EmptyUtils.isNotEmpty(id)) {
                    screenPlanIds.add(Long.valueOf(id));
                }
            }
        }
        return screenPlanIds;
    }

    /**
     * Integer.parseInt throws if the split setting is not numeric, which also stops getScreenList.
     */
    @Override
    public boolean isMultiScreen() {
        return Integer.parseInt(getGoodsSplitScreen()) > 1;
    }

    /**
     * Default is null, so a screen with no stored ids returns null rather than an empty string.
     */
    @Override
    public String getScreenPlanIdStr(String name) {

        return (String) getUserConfig(name, null);
    }

    @Override
    public String getScreenOne() {

        return (String) getUserConfig(SCREEN_ONE, null);
    }

    @Override
    public String getScreenTwo() {

        return (String) getUserConfig(SCREEN_TWO, null);
    }


    @Override
    public String getScreenThree() {

        return (String) getUserConfig(SCREEN_THREE, null);
    }

    @Override
    public String getScreenFour() {

        return (String) getUserConfig(SCREEN_FOUR, null);
    }


    @Override
    public void setSaveStatus(int status) {
        SharedPreferences.PickAdvertising.put("PICK_SETTING_STATUS", status);
    }

    @Override
    public void save(String key, String str) {
        cache.put(key, str);
    }

    /**
     * Reads only the in-memory cache filled by save; a null or empty key, or an empty cache,
     * returns the default.
     */
    @Override
    public String get(String key, String def) {
        if (EmptyUtils.isNotEmpty(key) && EmptyUtils.isNotEmpty(cache) && cache.containsKey(key)) {
            return cache.get(key);
        }
        return def;
    }

    /**
     * The type goes to the in-memory cache read by getPrintLabelType, while the whole layout is
     * persisted as JSON. A new instance therefore reports an empty type until this runs again,
     * though getLabelConfig still finds the layout.
     */
    @Override
    public void saveLabelConfig(LabelConfig config) {
        save("PRINTER_LABEL_TYPE", config.getType());

        SharedPreferences.PrintConfig.put("LABLE_CONFIG", GsonUtils.gson().toJson(config));
    }

    /**
     * True when there is no readable stored record for this type or its path differs from
     * filePath; filePath must be non-null.
     */
    @Override
    public boolean isNewPrintFile(String filePath, String type) {
        PrintFile printFile = getPrintFile(type);
        if (printFile == null || !EmptyUtils.isNotEmpty(printFile) || !filePath.equals(printFile.filepath)) {
            return true;
        }
        return false;
    }

    @Override
    public void savePrintFile(String type, PrintFile printFile) {
        SharedPreferences.PrintConfig.put(type, GsonUtils.gson().toJson(printFile));
    }

    /**
     * A missing or empty record gives null; JSON that fails to parse is logged and also gives
     * null.
     */
    @Override
    public PrintFile getPrintFile(String type) {
        if (EmptyUtils.isNotEmpty(SharedPreferences.PrintConfig.get(type, ""))) {
            try {
                return GsonUtils.gson().fromJson(SharedPreferences.PrintConfig.get(type, ""), PrintFile.class);
            } catch (Exception e) {
                LogUtils.INSTANCE.e("printfile", "" + SharedPreferences.PrintConfig.get(type, ""), e);
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isAllMatchOrMake() {
        // Read from the in-memory system map; upConfigs additionally mirrors this code into the
        // ConfigStatus store.
        return "1".equals(getSystemConfig("ALL_MATCH_OR_MAKE","0"));
    }

    @Override
    public boolean isMultiPlan() {
        return "1".equals(getSystemConfig("KDS_MULTI_PLAN_VERSION_CODE","0"));
    }

    /**
     * Loop interval in the UserSetting store, default 15; the key string, trailing space included,
     * is identical to the one saveDefaultLoopTime writes.
     */
    @Override
    public int getDefaultLoopTime() {
        return SharedPreferences.UserSetting.get("KDS_TIMEOUT_INSTANCE_LOOP_TIME ",15);
    }

    @Override
    public void saveDefaultLoopTime(int time) {
        SharedPreferences.UserSetting.put("KDS_TIMEOUT_INSTANCE_LOOP_TIME ",time);
    }

    @Override
    public boolean isMultiModelSeparateGoods() {
        return "1".equals(getUserConfig("KDS_MULTI_MODEL_SEPARATE_GOODS_CODE","0"));
    }

    /**
     * The default depends on mode: "0" in manufacturing mode and "1" otherwise.
     */
    @Override
    public boolean getShowWaitGoods() {
        return "1".equals(getUserConfig("KDS_SHOW_WAIT_GOODS",isManuFMode()?"0":"1"));
    }

    @Override
    public String getAutoServerModels() {
        return (String) getSystemConfig("AUTO_SERVE", "");
    }

    @Override
    public boolean isAutoServerAllOrder() {
        return "1".equals(getSystemConfig("SERVE_ALL_REL_MARK_PLAN", "0"));
    }

    @Override
    public boolean isOnlyShowWaitGoodsInSwipe() {
        return "1".equals(getUserConfig("SWIPE_ONLY_SHOW_WAIT_GOOD", "1"));
    }

    @Override
    public String getSortStyleInOrder() {
        return (String) getUserConfig("KDS_SORT_STYLE_IN_ORDER", "1");
    }

    @Override
    public boolean isPrintAllWaitDish() {
        return "1".equals(getUserConfig("CHEF_CONFIG_CODE_PRINT_ALL_WAIT_SWIPE_DISH_FLAG", "0"));
    }

    /**
     * Returns null; no workshop data is kept here.
     */
    @Override
    public String getMyWorkShop() {
        return null;
    }

    @Override
    public String getMyWorkShopList() {
        return null;
    }

}
