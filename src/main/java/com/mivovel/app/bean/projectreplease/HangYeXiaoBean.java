package com.mivovel.app.bean.projectreplease;

/**
 * @Description: 行业小分类的bean
 */
public class HangYeXiaoBean {

}
