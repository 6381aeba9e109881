/*
 * Holds a two-level tree of industry category entries. The outer bean carries a list of
 * HangyeDaList items, and each item may carry a list of children items. Every setter here stores
 * the value it is given, and every getter returns the stored reference, with no validation,
 * conversion or copying. The child type repeats the parent's fields except haveChildren and the
 * children list, so the tree ends at the second level. Both nested types are non-static inner
 * classes, so creating one in code needs an enclosing instance, for example bean.new
 * HangyeDaList() and then item.new children().
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

//解析行业分类
public class HangyeBean extends BaseBean {
	/**
	 * Null until setReturnData runs. The getter hands back this same list, so a caller that adds
	 * or removes entries changes the bean's contents.
	 */
	private List<HangyeDaList> returnData;

	public List<HangyeDaList> getReturnData() {
		return returnData;
	}

	public void setReturnData(List<HangyeDaList> returnData) {
		this.returnData = returnData;
	}

	/**
	 * One top-level category entry. Every field is a String except selected, so values such as
	 * level or dicSort come back as text and must be parsed by any caller that compares them as
	 * numbers.
	 */
	public class HangyeDaList {
		private String dicRemark;// 行业分类的名称

		private String dicCode;
		private String level;

		/**
		 * Kept as text and never checked against the children list. The flag and a null or empty
		 * list can therefore disagree, so read the list itself before iterating.
		 */
		private String haveChildren;
		private String isUseSql;
		private String dicPid;
		private String dicSort;
		private String dicSql;
		private String dicId;  //该行业分类的 id
		private String categoryId;//分类id

		private String dicValue;

		/**
		 * A Boolean rather than a boolean, so it stays null when never set. Unboxing it in a test
		 * such as if (item.getSelected()) then throws NullPointerException, while
		 * Boolean.TRUE.equals(item.getSelected()) treats null as false.
		 */
		private Boolean selected;

		/**
		 * The type name children and the field name children share one identifier. Java keeps type
		 * and variable names apart, so this compiles, but renaming the class means changing this
		 * declared type too. The list is null until set.
		 */
		private List<children> children;

		public List<children> getChildren() {
			return children;
		}

		public void setChildren(List<children> children) {
			this.children = children;
		}

		public String getDicRemark() {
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

		/**
		 * Second-level entry. It has no haveChildren field and no list of its own, so nothing
		 * deeper than two levels can be held. Its selected field can also be null, so unboxing it
		 * directly throws NullPointerException.
		 */
		public class children {

			private String dicRemark;// 行业分类的名称

			private String dicCode;
			private String level;

			private String isUseSql;
			private String dicPid;
			private String dicSort;
			private String dicSql;
			private String dicId;  //该行业分类的 id
			private String categoryId;//分类id

			private String dicValue;
			private Boolean selected;

			public String getDicRemark() {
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
		}
	}

}
