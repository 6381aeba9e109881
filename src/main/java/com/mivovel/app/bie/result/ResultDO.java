package com.mivovel.app.bie.result;

import android.os.Parcelable;

import java.util.Map;

/**
 * 结果, 标准的接口调用结果返回类，
 * 这里Interface只抽象出一些基本的方法。
 */
public interface ResultDO extends Parcelable {
	/**
	 * Key meant for a missing-argument result; no code here reads or writes it.
	 */
	public static final String ILLEGAL_ARGUMENT_NULL = "ILLEGAL_ARGUMENT_NULL";	

    /**
     * @return 是否调用成功
     */
    boolean isSuccess();

    /**
     * Implementations may set this themselves from other setters, so set the code before forcing a
     * success value.
     */
    void setSuccess(boolean success);

    /**
     * @return 调用结果代码
     */
    int getResultCode();

    /**
     * A code of 0 may also mark the call as successful.
     */
    void setResultCode(int code);

    /**
     * @return 调用结果信息
     */
    String getResultMsg();

    void setResultMsg(String msg);

    /**
     * 获取model
     * 
     * @param key
     * @return
     */
    Object getModel(String key);

    /**
     * 设置model
     * 
     * @param key
     * @param model
     */
    void setModel(String key, Object model);

    /**
     * 取得所有的模型数据
     * 
     * @return 所有的模型数据
     */
    Map<String, Object> getModels();
}
