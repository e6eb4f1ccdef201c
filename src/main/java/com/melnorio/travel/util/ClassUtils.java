package com.melnorio.travel.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * type: util:
 * what: 集合操作
 */
public class ClassUtils {

    /**
     * 去掉重复元素并保持首次出现的顺序，例如 [A, B, A, C] -> [A, B, C]；返回新列表
     */
    public static <T> List<T> removeDuplicateWithOrder(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
