/*
 * Describes which order types a kitchen display shows, as a tree of scopes. Each scope has an id,
 * a display name, a checked flag and child scopes. Scopes are built from OrderScopeEnum or from a
 * raw id and name, and defaultOrderDisplayScope assembles the standard tree.
 */
package com.ralsalor.kds.vo.statistics;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Data
@NoArgsConstructor
public class ChefOrderDisplayScope implements Serializable{

    /**
     * Both constants hold the same string "1", so a default-checked scope and a checked scope
     * carry an identical flag value.
     */
    public static final String DEFAULT_CHECK = "1";
    public static final String CHECKED = "1";

    /**
     * id，枚举code
     */
    private String scopeId;
    /**
     * 名称，枚举名称
     */
    private String scopeName;
    /**
     * 是否勾选
     */
    private String checked;
    /**
     * 子范围列表
     */
    private List<ChefOrderDisplayScope> childScopeList = new ArrayList<>();

    /**
     * Copies only the enum's code and name, so checked stays null and the child list stays empty.
     */
    public ChefOrderDisplayScope(OrderScopeEnum ose) {
        this.scopeId = ose.code;
        this.scopeName = ose.name;
    }

    public ChefOrderDisplayScope(String scopeId, String scopeName) {
        this.scopeId = scopeId;
        this.scopeName = scopeName;
    }

    @Getter
    public enum OrderScopeEnum{

        EAT_IN("EAT_IN", "堂食单"),
        EAT_IN_NO_SEAT("EAT_IN_NO_SEAT", "堂食无桌"),
        TAKE_OUT("TAKE_OUT", "外卖单");

        private final String code;
        private final String name;

        OrderScopeEnum(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * Builds two top-level scopes: eat-in, whose only child is eat-in-no-seat, and take-out. The
     * child list is a Collections.singletonList, so adding to it later throws
     * UnsupportedOperationException.
     */
    public static List<ChefOrderDisplayScope> defaultOrderDisplayScope() {
        List<ChefOrderDisplayScope> list = new ArrayList<>();
        ChefOrderDisplayScope eatInNoSeat =
            new ChefOrderDisplayScope(OrderScopeEnum.EAT_IN_NO_SEAT);
        ChefOrderDisplayScope eatIn = new ChefOrderDisplayScope(OrderScopeEnum.EAT_IN);
        eatIn.setChildScopeList(Collections.singletonList(eatInNoSeat));
        ChefOrderDisplayScope takeOut = new ChefOrderDisplayScope(OrderScopeEnum.TAKE_OUT);
        Collections.addAll(list, eatIn, takeOut);
        return list;
    }
}
