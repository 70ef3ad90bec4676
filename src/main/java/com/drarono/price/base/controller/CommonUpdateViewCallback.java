/*
 * Abstract base class that gives UpdateViewCallback empty onPreExecute and onCancelled bodies, so
 * subclasses supply only the interface's other methods.
 */
package com.drarono.price.base.controller;

/**
 * UpdateViewCallback接口的通用实现类
 * 
 * 绝大多数情况下，业务类中只需要实现UpdateViewCallback接口中的updateView方法即可，其他方法以默认实现
 * 
 * 如果需要使用其他的方法，再实现此接口中的其他方法即可，暂时无需实现的方法保留为空
 * 
 * 
 */
public abstract class CommonUpdateViewCallback<Result> implements UpdateViewCallback<Result>{

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onCancelled() {
		
	}
}
