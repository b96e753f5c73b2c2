/*
 * Unwraps BaseChef beans into their chef form by calling each bean's own transToChef, for a list,
 * a single bean or a map.
 */
package com.elnolin.kds.lib.core.offline.logic.utils;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChefBeanTrans {


    /**
     * A null or empty list gives an empty list; every element must be a BaseChef or the cast
     * throws ClassCastException.
     */
    public static List transToChef(List beanList) {
        List list = new ArrayList();
        if (EmptyUtils.isNotEmpty(beanList)) {
            for (Object o : beanList) {
                list.add(((BaseChef) o).transToChef());
            }
        }
        return list;
    }

    /**
     * 单独一条数据
     */
    public static <T, R extends BaseChef> T transToChef(BaseChef<T, R> bean) {
        if (bean != null)
            return bean.transToChef();
        return null;
    }

    /**
     * beanMap must be non-null and every value a non-null BaseChef; keys are reused as they are in
     * a new HashMap.
     */
    public static Map transToChef(Map beanMap) {
        Map map = new HashMap();
        for (Object key : beanMap.keySet()) {
            map.put(key, ((BaseChef) beanMap.get(key)).transToChef());
        }
        return map;
    }
}
