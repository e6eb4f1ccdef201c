/*
 * Abstract base for touch-processing units: each keeps the layout's shared context and the
 * IDecorator it wraps, so a subclass can act on the layout and reach the next unit.
 */
package com.melnorio.common.tkrefreshlayout.processor;

import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Decorator：一款处理器，它是抽象的，不提供任何功能的实现
 * 是一个处理单位，实现它的子类即可负责TwinklingRefreshLayout的某个功能
 */
public abstract class Decorator implements IDecorator {
    /**
     * 上下文
     */
    protected TwinklingRefreshLayout.CoContext cp;
    /**
     * 被包装的IDecorator
     */
    protected IDecorator decorator;

    public Decorator(TwinklingRefreshLayout.CoContext coContext, IDecorator iDecorator) {
        this.cp = coContext;
        decorator = iDecorator;
    }
}
