package com.melnorio.travel.widget.wheel.base;

import android.content.Context;

import com.melnorio.travel.widget.wheel.view.wheelview.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 滚轮适配器基类
 */
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {

	/** 默认的字符串长度 */
	public static final int DEFAULT_LENGTH = -1;
	
	/** 提供数据源的链表 */
	protected List<T> mList = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param mList
	 * @param length
	 */
	public BaseWheelAdapter(Context context, List<T> mList, int length) {
		// The length argument is not stored, so both constructors end up holding just the context
		// and the list.
		super(context);
		this.mList = mList;
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param mList
	 */
	public BaseWheelAdapter(Context context, List<T> mList) {
		this(context, mList, DEFAULT_LENGTH);
	}

	/**
	 * 获取指定索引的项
	 * 
	 * @param index 需要获取的索引
	 * @return 指定索引的项，越界时为 null
	 */
	public T getItemData(int index) {
		if (index >= 0 && index < mList.size()) {
			return mList.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 获取 adapter 中 item的个数
	 */
	@Override
	public int getItemsCount() {
		// The list is read live on every call, so later changes to it change the count; a null
		// list fails here and in getItemData.
		return mList.size();
	}
}
