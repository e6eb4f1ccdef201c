/*
 * Builds a ReadOnlyProperty for an Activity. bindView gives LazyView a lambda that calls
 * findViewById and throws when the result is null. LazyView keeps running that lambda on each read
 * until one call returns, then holds the result in a field that a private sentinel marks as unset.
 */
package com.melnorio.travel.util.kotlin

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 按 id 绑定 Activity 中的 View：`val tvTitle: TextView by bindView(R.id.tv_title)`。
 * 第一次读取属性时才 findViewById（须在 setContentView 之后），之后返回同一个 View；
 * 找不到该 id 时抛出 IllegalStateException。
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
        LazyView { activity, property ->
            @Suppress("UNCHECKED_CAST")
            activity.findViewById<View>(id) as V?
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }

private class LazyView<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    /**
     * A sentinel is used instead of null, so even a null result would be cached and not looked up
     * again.
     */
    private var value: Any? = UNSET

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === UNSET) {
            // If initializer throws, value stays UNSET and the next read runs the lookup again; no
            // lock is taken around this check.
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    private companion object {
        val UNSET = Any()
    }
}
