/*
 * Holds a list of highlight entries in returnData. Each entry is a LiangdianList with the same
 * fields and types as the single entry in LiangdianAddBean, so values can be copied between them
 * field by field. Every setter stores the value as given, and every getter returns the stored
 * reference, with no validation or copying. LiangdianList is a non-static inner class, so it needs
 * an enclosing LiangdianBean to be created.
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * @Description: 解析用于显示的亮点信息
 */
public class LiangdianBean extends BaseBean {

	/**
	 * Null until setReturnData runs. The getter returns this same list, so a null result and an
	 * empty result are different cases for callers.
	 */
	private List<LiangdianList> returnData;


	public List<LiangdianList> getReturnData() {
		return returnData;
	}

	public void setReturnData(List<LiangdianList> returnData) {
		this.returnData = returnData;
	}

	public class LiangdianList {

		private String dicRemark;

		private String dicCode;
		private String level;

		/**
		 * Stored as text only. LiangdianList holds no list of child entries, so the flag cannot be
		 * followed to any children within this bean.
		 */
		private String haveChildren;
		private String isUseSql;
		private String dicPid;
		private String dicSort;
		private String dicSql;
		private String dicId;
		private String categoryId;

		private String dicValue;

		/**
		 * Can be null when never set, and unboxing a null Boolean throws NullPointerException.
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

		public class children {

		}

	}

}
