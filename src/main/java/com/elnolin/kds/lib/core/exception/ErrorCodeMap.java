/*
 * Builds a fixed table from error code strings to localized messages and answers lookups against
 * it. The static initializer fills the table once, when the class is first initialized, by reading
 * each message from Android string resources through the context returned by Utils.getContext().
 * After that, getErrorMessage only reads the table. Because the table holds already-resolved
 * String values, a later change of device language does not change the messages returned until the
 * process restarts.
 */
package com.elnolin.kds.lib.core.exception;

import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and no instance state exists.
 */
public class ErrorCodeMap {
    /**
     * Shared across threads without a lock. It is written only inside the static initializer, and
     * Java finishes class initialization before any other thread can use the class, so every later
     * read sees the complete table.
     */
    private static final Map<String, String> errorCodeMap = new HashMap<>();

    static {
        // Each entry calls Utils.getContext().getString, so a usable context must exist before the
        // first use of this class. If any of these calls throws, class initialization fails with
        // ExceptionInInitializerError, and every later use of the class raises
        // NoClassDefFoundError.
        errorCodeMap.put("ERR_REQUEST_NULL", Utils.getContext().getString(R.string.ERR_REQUEST_NULL));
        // ERR_CF0001 through ERR_CF0042 each map to the resource of the same name. A new code
        // needs both a put here and a matching string resource, or the R.string reference will not
        // compile.
        errorCodeMap.put("ERR_CF0001", Utils.getContext().getString(R.string.ERR_CF0001));
        errorCodeMap.put("ERR_CF0002", Utils.getContext().getString(R.string.ERR_CF0002));
        errorCodeMap.put("ERR_CF0003", Utils.getContext().getString(R.string.ERR_CF0003));
        errorCodeMap.put("ERR_CF0004", Utils.getContext().getString(R.string.ERR_CF0004));
        errorCodeMap.put("ERR_CF0005", Utils.getContext().getString(R.string.ERR_CF0005));
        errorCodeMap.put("ERR_CF0006", Utils.getContext().getString(R.string.ERR_CF0006));
        errorCodeMap.put("ERR_CF0007", Utils.getContext().getString(R.string.ERR_CF0007));
        errorCodeMap.put("ERR_CF0008", Utils.getContext().getString(R.string.ERR_CF0008));
        errorCodeMap.put("ERR_CF0009", Utils.getContext().getString(R.string.ERR_CF0009));
        errorCodeMap.put("ERR_CF0010", Utils.getContext().getString(R.string.ERR_CF0010));
        errorCodeMap.put("ERR_CF0011", Utils.getContext().getString(R.string.ERR_CF0011));
        errorCodeMap.put("ERR_CF0012", Utils.getContext().getString(R.string.ERR_CF0012));
        errorCodeMap.put("ERR_CF0013", Utils.getContext().getString(R.string.ERR_CF0013));
        errorCodeMap.put("ERR_CF0014", Utils.getContext().getString(R.string.ERR_CF0014));
        errorCodeMap.put("ERR_CF0015", Utils.getContext().getString(R.string.ERR_CF0015));
        errorCodeMap.put("ERR_CF0016", Utils.getContext().getString(R.string.ERR_CF0016));
        errorCodeMap.put("ERR_CF0017", Utils.getContext().getString(R.string.ERR_CF0017));
        errorCodeMap.put("ERR_CF0018", Utils.getContext().getString(R.string.ERR_CF0018));
        errorCodeMap.put("ERR_CF0019", Utils.getContext().getString(R.string.ERR_CF0019));
        errorCodeMap.put("ERR_CF0020", Utils.getContext().getString(R.string.ERR_CF0020));
        errorCodeMap.put("ERR_CF0021", Utils.getContext().getString(R.string.ERR_CF0021));
        errorCodeMap.put("ERR_CF0022", Utils.getContext().getString(R.string.ERR_CF0022));
        errorCodeMap.put("ERR_CF0023", Utils.getContext().getString(R.string.ERR_CF0023));
        errorCodeMap.put("ERR_CF0024", Utils.getContext().getString(R.string.ERR_CF0024));
        errorCodeMap.put("ERR_CF0025", Utils.getContext().getString(R.string.ERR_CF0025));
        errorCodeMap.put("ERR_CF0026", Utils.getContext().getString(R.string.ERR_CF0026));
        errorCodeMap.put("ERR_CF0027", Utils.getContext().getString(R.string.ERR_CF0027));
        errorCodeMap.put("ERR_CF0028", Utils.getContext().getString(R.string.ERR_CF0028));
        errorCodeMap.put("ERR_CF0029", Utils.getContext().getString(R.string.ERR_CF0029));
        errorCodeMap.put("ERR_CF0030", Utils.getContext().getString(R.string.ERR_CF0030));
        errorCodeMap.put("ERR_CF0031", Utils.getContext().getString(R.string.ERR_CF0031));
        errorCodeMap.put("ERR_CF0032", Utils.getContext().getString(R.string.ERR_CF0032));
        errorCodeMap.put("ERR_CF0033", Utils.getContext().getString(R.string.ERR_CF0033));
        errorCodeMap.put("ERR_CF0034", Utils.getContext().getString(R.string.ERR_CF0034));
        errorCodeMap.put("ERR_CF0035", Utils.getContext().getString(R.string.ERR_CF0035));
        errorCodeMap.put("ERR_CF0036", Utils.getContext().getString(R.string.ERR_CF0036));
        errorCodeMap.put("ERR_CF0037", Utils.getContext().getString(R.string.ERR_CF0037));
        errorCodeMap.put("ERR_CF0038", Utils.getContext().getString(R.string.ERR_CF0038));
        errorCodeMap.put("ERR_CF0039", Utils.getContext().getString(R.string.ERR_CF0039));
        errorCodeMap.put("ERR_CF0040", Utils.getContext().getString(R.string.ERR_CF0040));
        errorCodeMap.put("ERR_CF0041", Utils.getContext().getString(R.string.ERR_CF0041));
        errorCodeMap.put("ERR_CF0042", Utils.getContext().getString(R.string.ERR_CF0042));
        errorCodeMap.put("ERR_METHOD_NOT_FIND", Utils.getContext().getString(R.string.ERR_METHOD_NOT_FIND));
        // The key UNKNOW_ERROR reads the resource R.string.UNKWON. Key and resource name are
        // spelled differently, so lookups must use the key exactly as written here.
        errorCodeMap.put("UNKNOW_ERROR", Utils.getContext().getString(R.string.UNKWON));
        errorCodeMap.put("ERR_APPSERVICE_NOT_SUPPORT", Utils.getContext().getString(R.string.ERR_APPSERVICE_NOT_SUPPORT));
        errorCodeMap.put("ERR_CASH_NOT_SUPPORT", Utils.getContext().getString(R.string.ERR_CASH_NOT_SUPPORT));
        errorCodeMap.put("SYSTEM_ERROR_1001", Utils.getContext().getString(R.string.SYSTEM_ERROR_1001));
        errorCodeMap.put("SYSTEM_ERROR_DUBBO_1002", Utils.getContext().getString(R.string.SYSTEM_ERROR_DUBBO_1002));
        errorCodeMap.put("SAVE_DATA_1003", Utils.getContext().getString(R.string.SAVE_DATA_1003));
        // This key shares the 1003 suffix with SAVE_DATA_1003, but the two keys are different
        // strings, so both entries stay in the map and neither overwrites the other.
        errorCodeMap.put("UPDATE_DATA_1003", Utils.getContext().getString(R.string.UPDATE_DATA_1003));
        errorCodeMap.put("OBJECT_NULL_1004", Utils.getContext().getString(R.string.OBJECT_NULL_1004));
        errorCodeMap.put("FIELD_NULL_1005", Utils.getContext().getString(R.string.FIELD_NULL_1005));
        errorCodeMap.put("RECORD_NOT_EXIST_1006", Utils.getContext().getString(R.string.RECORD_NOT_EXIST_1006));
        errorCodeMap.put("LOGIN_USER_NULL", Utils.getContext().getString(R.string.LOGIN_USER_NULL));
        errorCodeMap.put("LOGIN_PWD_ERROR", Utils.getContext().getString(R.string.LOGIN_PWD_ERROR));
        errorCodeMap.put("LOGIN_BY_OTHER_DEVICE", Utils.getContext().getString(R.string.LOGIN_BY_OTHER_DEVICE));
        errorCodeMap.put("URI_ERRORR", Utils.getContext().getString(R.string.URI_ERRORR));
        errorCodeMap.put("METHOD_EMPTY_ERRORR", Utils.getContext().getString(R.string.METHOD_EMPTY_ERRORR));
        errorCodeMap.put("ERR_PUB200002", Utils.getContext().getString(R.string.ERR_PUB200002));
        errorCodeMap.put("MASTER_NOT_INITIAL", Utils.getContext().getString(R.string.MASTER_NOT_INITIAL));
        // The key MASTER_ENTITY_NOT_SAME takes the ENTITY_NOT_SAME resource, while the next key,
        // MASTER_ENTITY_NOT_SAME_DESCRIPTION, takes the MASTER_ENTITY_NOT_SAME resource. For these
        // two entries, keys and resource names do not line up one to one.
        errorCodeMap.put("MASTER_ENTITY_NOT_SAME", Utils.getContext().getString(R.string.ENTITY_NOT_SAME));
        errorCodeMap.put("MASTER_ENTITY_NOT_SAME_DESCRIPTION", Utils.getContext().getString(R.string.MASTER_ENTITY_NOT_SAME));
    }


    /**
     * 获取错误信息
     */
    public static String getErrorMessage(String code) {
        // HashMap.get returns null for any code not in the table, including a null code, and that
        // null goes to ConvertUtils.toString with an empty-string default. For example,
        // getErrorMessage("ERR_CF0099") finds no entry, because the numbered CF codes stop at
        // 0042.
        return ConvertUtils.toString(errorCodeMap.get(code), "");
    }


}
