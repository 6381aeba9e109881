/*
 * Holds recommended search terms as a list of Strings at data.recommend_data. Unlike the other
 * search beans, the list sits one object deeper, so a reader must check that getData() is non-null
 * before calling getRecommend_data().
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class HomeGroupSearchRecommedBean extends BaseBean {
	
	private SearchCondition_Data data;

	public SearchCondition_Data getData() {
		return data;
	}
	public void setData(SearchCondition_Data data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so creating one needs an enclosing HomeGroupSearchRecommedBean.
	 */
	public class SearchCondition_Data{
	
		private List<String> recommend_data;

		public List<String> getRecommend_data() {
			return recommend_data;
		}

		public void setRecommend_data(List<String> recommend_data) {
			this.recommend_data = recommend_data;
		}
	}
}
