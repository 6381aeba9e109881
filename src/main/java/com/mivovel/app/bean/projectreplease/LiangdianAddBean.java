/*
 * Holds one highlight entry in returnObj, not a list, with the same field set as each
 * LiangdianBean entry. Inside this class, the nested class named Object hides java.lang.Object.
 * Every plain Object written in this file, including the returnObj field and its accessors,
 * therefore means the nested class, and code here that wants the root type must write
 * java.lang.Object. The nested class is non-static, so it is created through an enclosing
 * instance, as in bean.new Object().
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;

//解析用于添加的亮点信息
public class LiangdianAddBean extends BaseBean {
	/**
	 * Null until setReturnObj runs. getReturnObj returns this same instance, so changes made
	 * through it change the bean.
	 */
	private Object returnObj;
	public Object getReturnObj() {
		return returnObj;
	}

	public void setReturnObj(Object returnObj) {
		this.returnObj = returnObj;
	}

	public class Object{

		private String dicRemark;

		private String dicCode;
		private String level;

		private String haveChildren;
		private String isUseSql;
		private String dicPid;
		private String dicSort;
		private String dicSql;
		private String dicId;
		private String categoryId;

		private String dicValue;

		/**
		 * A Boolean that stays null when never set, so unboxing it in a condition throws
		 * NullPointerException. Test it with Boolean.TRUE.equals(...) when null should count as
		 * false.
		 */
		private Boolean selected;

	public String

	getDicRemark() {
		return dicRemark;
	}

		public void setDicRemark(String dicRemark) {
			this.dicRemark = dicRemark;
		}

		public String getDicCode() {
			return dicCode;
		}

		public void setDicCode(String dicCode) {
			this.dicCode = dicCode;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getHaveChildren() {
			return haveChildren;
		}

		public void setHaveChildren(String haveChildren) {
			this.haveChildren = haveChildren;
		}

		public String getIsUseSql() {
			return isUseSql;
		}

		public void setIsUseSql(String isUseSql) {
			this.isUseSql = isUseSql;
		}

		public String getDicPid() {
			return dicPid;
		}

		public void setDicPid(String dicPid) {
			this.dicPid = dicPid;
		}

		public String getDicSort() {
			return dicSort;
		}

		public void setDicSort(String dicSort) {
			this.dicSort = dicSort;
		}

		public String getDicSql() {
			return dicSql;
		}

		public void setDicSql(String dicSql) {
			this.dicSql = dicSql;
		}

		public String getDicId() {
			return dicId;
		}

		public void setDicId(String dicId) {
			this.dicId = dicId;
		}

		public String getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public String getDicValue() {
			return dicValue;
		}

		public void setDicValue(String dicValue) {
			this.dicValue = dicValue;
		}

		public Boolean getSelected() {
			return selected;
		}

		public void setSelected(Boolean selected) {
			this.selected = selected;
		}

		public class children{

		}


}}
