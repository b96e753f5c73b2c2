/*
 * Contract for a call result: a success flag, message, string result code and a single model. The
 * deprecated list and total fields carry paged results.
 */
package com.jalmero.share.result;

import java.io.Serializable;
import java.util.List;

public interface Result<T> extends Serializable {

	public boolean isSuccess();

	public void setSuccess(boolean success);

	public String getMessage();

	public void setMessage(String message);

	public T getModel();

	public void setModel(T t);

	/**
	 * ResultMap reads this list only when getModel returns null and the list is non-empty.
	 */
	@Deprecated
	public List<T> getModels();

	@Deprecated
	public void setModels(List<T> models);

	@Deprecated
	public int getTotalRecord();

	@Deprecated
	public void setTotalRecord(int totalRecord);

	/**
	 * 获取错误代码
	 *
	 * @return
	 */
	String getResultCode();

	/**
	 * 设置错误代码
	 *
	 * @param resultCode
	 */
	void setResultCode(String resultCode);
}
