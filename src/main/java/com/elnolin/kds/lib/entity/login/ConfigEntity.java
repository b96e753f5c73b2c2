/*
 * Builds the default set of configuration rows for an account. initConfigs calls createConfig once
 * per default, and createConfig stamps each row with the account's entity id and with either the
 * account's user id or "0". The same code can appear under more than one type; for example,
 * LIST_MODE appears under both type 1 and type 2. Every value is kept as a string, including
 * numeric ones.
 */
package com.elnolin.kds.lib.entity.login;

import java.util.ArrayList;
import java.util.List;

public class ConfigEntity{
    /**
     * Holds the account's user id only for rows created with haveSubUser true; every other row
     * gets "0".
     */
    private String userId;
    private String entityId;
    private String code;
    /**
     * Kept as text even for numeric settings, such as TIMEOUT_TIME "30" and PRINT_CHARS_PER_LINE
     * "32".
     */
    private String val;
    /**
     * Takes 0, 1 or 2 in the defaults below, and one code may repeat across types.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns a new mutable list of 38 rows in a fixed order: 20 of type 1, 17 of type 2 and 1 of
     * type 0. The first 13 rows and the last row are account-wide, with user id "0". The 24 rows
     * in between carry the account's user id. Passing a null accountEntity throws, because
     * createConfig reads from it for every row.
     */
    public static List<ConfigEntity> initConfigs(AccountEntity accountEntity){
        List<ConfigEntity> list = new ArrayList<>();
        list.add(createConfig("COMBINE_FLAG","0",1,false,accountEntity));
        list.add(createConfig("COMBINE_TYPE","1",1,false,accountEntity));
        list.add(createConfig("COMBINE_LIMIT","3",1,false,accountEntity));
        list.add(createConfig("SORT_SETTING","0",1,false,accountEntity));
        list.add(createConfig("HURRY_CONFIG_CODE_SORT_SETTING","0",1,false,accountEntity));
        list.add(createConfig("TIMEOUT_MARK_FLAG","0",1,false,accountEntity));
        list.add(createConfig("TIMEOUT_CONDITION","1",1,false,accountEntity));
        list.add(createConfig("TIMEOUT_TIME","30",1,false,accountEntity));
        list.add(createConfig("MARK_NEED_COOKED_FLAG","0",2,false,accountEntity));
        list.add(createConfig("MARK_PART_MARK_FLAG","0",2,false,accountEntity));
        list.add(createConfig("MARK_TO_CALLING_FLAG","0",2,false,accountEntity));
        list.add(createConfig("MARK_TO_CALLING_PLAY_FLAG","0",2,false,accountEntity));
        list.add(createConfig("SORT_SETTING_MARK","1",2,false,accountEntity));
        // The display and printer block from here to PRINT_COPIES is repeated below for type 2
        // with the same defaults. In the type 2 copy, PRINT_REFUND_FLAG sits in a different
        // position.
        list.add(createConfig("LIST_MODE","1",1,true,accountEntity));
        list.add(createConfig("KDS_PLAN_LIST","",1,true,accountEntity));
        list.add(createConfig("COOK_ORDER_DISPLAY_TYPE","1",1,true,accountEntity));
        list.add(createConfig("PRINT_FLAG","0",1,true,accountEntity));
        list.add(createConfig("PRINT_REFUND_FLAG","0",1,true,accountEntity));
        list.add(createConfig("PRINT_HURRY_AND_START_FLAG","0",1,true,accountEntity));
        list.add(createConfig("PRINT_HURRY_AND_START_ALL_ORDER_FLAG","0",1,true,accountEntity));
        list.add(createConfig("PRINT_TRANS_ORDER_FLAG","0",1,true,accountEntity));
        list.add(createConfig("PRINTER_CONNECT","1",1,true,accountEntity));
        list.add(createConfig("PRINTER_IP","",1,true,accountEntity));
        list.add(createConfig("PRINT_CHARS_PER_LINE","32",1,true,accountEntity));
        list.add(createConfig("PRINT_COPIES","1",1,true,accountEntity));
        list.add(createConfig("LIST_MODE","1",2,true,accountEntity));
        list.add(createConfig("KDS_PLAN_LIST","",2,true,accountEntity));
        list.add(createConfig("COOK_ORDER_DISPLAY_TYPE","1",2,true,accountEntity));
        list.add(createConfig("PRINT_FLAG","0",2,true,accountEntity));
        list.add(createConfig("PRINT_HURRY_AND_START_FLAG","0",2,true,accountEntity));
        list.add(createConfig("PRINT_HURRY_AND_START_ALL_ORDER_FLAG","0",2,true,accountEntity));
        list.add(createConfig("PRINT_TRANS_ORDER_FLAG","0",2,true,accountEntity));
        list.add(createConfig("PRINT_REFUND_FLAG","0",2,true,accountEntity));
        list.add(createConfig("PRINTER_CONNECT","1",2,true,accountEntity));
        list.add(createConfig("PRINTER_IP","",2,true,accountEntity));
        list.add(createConfig("PRINT_CHARS_PER_LINE","32",2,true,accountEntity));
        list.add(createConfig("PRINT_COPIES","1",2,true,accountEntity));
        // This is the only type 0 row, and it is account-wide.
        list.add(createConfig("KDS_MULTI_PLAN_VERSION_CODE","1",0,false,accountEntity));
        return list;
    }

    /**
     * Creates one standalone row and adds it to no list. For example,
     * createConfig("PRINT_COPIES","1",2,true,account) takes entityId and userId from account and
     * sets type 2 and val "1". With haveSubUser false, the userId would be "0" instead.
     */
    public static ConfigEntity createConfig(String code,String val,int type, boolean haveSubUser,AccountEntity accountEntity){
        ConfigEntity configEntity = new ConfigEntity();
        configEntity.setEntityId(accountEntity.getEntityId());
        if (haveSubUser){
            configEntity.setUserId(accountEntity.getUserId());
        }else {
            configEntity.setUserId("0");
        }
        configEntity.setType(type);
        configEntity.setCode(code);
        configEntity.setVal(val);
        return configEntity;
    }
}
