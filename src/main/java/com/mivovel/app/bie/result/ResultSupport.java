/*
 * Holds the outcome of a service call as a success flag, a numeric code, a message and a
 * string-keyed map of result values, and can be sent through an Android Parcel. Services fill it
 * field by field, callers read the flag and map entries back, and the Parcel write and read keep
 * the same field order.
 */
package com.mivovel.app.bie.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 此类提供了ResultDO的基本实现.
 */
public class ResultSupport implements ResultDO{

    /** 调用是否成功. */
    private boolean           success = false;

    /** 调用出错信息. */
    private String     resultMsg;
    /** 调用出错code. */
    private int resultCode;

    /** 返回数据模型. */
    private Map<String, Object> models  = new HashMap<String, Object>();


    public ResultSupport() {

    }

    /**
     * Rebuilds instances from a Parcel, using the private constructor that reads fields in the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ResultSupport> CREATOR = new Parcelable.Creator<ResultSupport>() {
    	public ResultSupport createFromParcel(Parcel in) {
    	    return new ResultSupport(in);
    	}

    	public ResultSupport[] newArray(int size) {
    	    return new ResultSupport[size];
    	}
     };
     
     private ResultSupport(Parcel in) {
    	 	readFromParcel(in);
     }

     /**
      * The read order must match writeToParcel exactly (success, code, message, map), or every
      * later field is read from the wrong bytes; readMap adds entries into the map that already
      * exists.
      */
     protected void readFromParcel(Parcel in) {
    	 	success = (Boolean)in.readValue(Boolean.class.getClassLoader());
     	resultCode = in.readInt();
     	resultMsg = in.readString();
     	in.readMap(models, ResultSupport.class.getClassLoader());
	}
     
	
    public ResultSupport(boolean success) {
        this.success = success;
    }

    /**
     * 判断调用是否成功.
     * 
     * @return 调用成功返回true，失败返回false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 获得业务执行结果代码.
     * 
     * @return 结果代码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Code 0 also marks the call successful, but any other code leaves the success flag as it was,
     * so a result already marked successful stays successful after setResultCode(5).
     */
    public void setResultCode(int code) {
        this.resultCode = code;
        if(code == 0){
        	this.success = true;
        }
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String msg) {
        this.resultMsg = msg;
    }

    /**
     * 返回map中key为name的obj对象.
     * 
     * @param key 名字
     * @return map里的对象
     */
    public Object getModel(String key) {
        // Returns null when the key was never set, since HashMap.get does so for absent keys.
        return getModels().get(key);
    }

    /**
     * 返回map所有对象.
     * 
     * @return map对象
     */
    public Map<String, Object> getModels() {
        // Returns the live map, so changes made through it change this result.
        return models;
    }

    /**
     * 在Map中设置对象
     * 
     * @param key 键
     * @param model 值
     */
    public void setModel(String key, Object model) {
        getModels().put(key, model);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(success);
		dest.writeInt(resultCode);
		dest.writeString(resultMsg);
		// Every model value must be a type Parcel.writeValue accepts, or writing throws a
		// RuntimeException.
		dest.writeMap(models);
	}

}
