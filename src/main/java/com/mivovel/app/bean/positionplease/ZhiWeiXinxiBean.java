/*
 * Carries the reply to saving a company; only the new companyId is read from it.
 */
package com.mivovel.app.bean.positionplease;

import com.mivovel.app.bean.BaseBean;

/**
 * Response of saving the company (v1/publish, type addCompany): {returnCode, returnObj:{companyId}}.
 * Not the job detail bean bean.xiangqing.ZhiweiXinxiBean.
 */
public class ZhiWeiXinxiBean extends BaseBean {

    /**
     * Typed as the inner Object class, so getReturnObj().getCompanyId() needs no cast. It is null
     * if the reply has no returnObj.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    /**
     * The saved company; the type is this inner class, not java.lang.Object.
     */
    public class Object {

        private String companyId;

        public String getCompanyId() {
            return companyId;
        }
    }
}
