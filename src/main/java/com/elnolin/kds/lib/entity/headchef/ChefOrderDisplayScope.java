/*
 * Forms a tree: each scope holds its name, id and checked value, which is a string rather than a
 * boolean, plus a list of child scopes.
 */
package com.elnolin.kds.lib.entity.headchef;

import java.util.List;

/**
 * 厨师一览账单展示范围
 */
public class ChefOrderDisplayScope {
    public String scopeName;
    public String scopeId;
    public String checked;
    public List<ChefOrderDisplayScope> childScopeList;
}
