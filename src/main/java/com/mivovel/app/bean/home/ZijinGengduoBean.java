/*
 * Holds one list of organisation entries under returnObj. Each zijinList entry has the same five
 * String fields as the entries in ZijinBean.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class ZijinGengduoBean extends BaseBean {

    /**
     * The bare name Object here means the inner class below, which shadows java.lang.Object
     * throughout ZijinGengduoBean.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Code outside this class names it ZijinGengduoBean.Object; it is non-static, so each instance
     * needs an enclosing ZijinGengduoBean.
     */
    public class Object {
        private List<zijinList> content;

        public List<zijinList> getContent() {
            return content;
        }

        public void setContent(List<zijinList> content) {
            this.content = content;
        }

        public class zijinList {

            private String orgId;
            private String orgPic;
            private String orgName;
            private String orgFollowIndustryDesc;
            private String orgFollowRoundDesc;

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgPic() {
                return orgPic;
            }

            public void setOrgPic(String orgPic) {
                this.orgPic = orgPic;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrgFollowIndustryDesc() {
                return orgFollowIndustryDesc;
            }

            public void setOrgFollowIndustryDesc(String orgFollowIndustryDesc) {
                this.orgFollowIndustryDesc = orgFollowIndustryDesc;
            }

            public String getOrgFollowRoundDesc() {
                return orgFollowRoundDesc;
            }

            public void setOrgFollowRoundDesc(String orgFollowRoundDesc) {
                this.orgFollowRoundDesc = orgFollowRoundDesc;
            }
        }
    }
}
