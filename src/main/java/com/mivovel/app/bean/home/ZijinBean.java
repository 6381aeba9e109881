/*
 * Holds two organisation lists under returnObj. recommendOrgs is a direct list of TuijianList
 * items. cooperationOrgs is a HezuoObject that wraps a content list of HezuoList items. Both item
 * types have the same five String fields but are distinct types. Getters return stored references,
 * which stay null until set.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class ZijinBean extends BaseBean {

    /**
     * Null until set, so reaching either list means checking getReturnObj() first, and for the
     * cooperation list getCooperationOrgs() as well.
     */
    private DaObject returnObj;

    public DaObject getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(DaObject returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * A non-static inner class; HezuoObject, HezuoList and TuijianList each need an instance of
     * the class that encloses them.
     */
    public class DaObject {

        private List<TuijianList> recommendOrgs;
        /**
         * Unlike recommendOrgs, these entries sit one level deeper, inside the content list.
         */
        private HezuoObject cooperationOrgs;

        public List<TuijianList> getRecommendOrgs() {
            return recommendOrgs;
        }

        public void setRecommendOrgs(List<TuijianList> recommendOrgs) {
            this.recommendOrgs = recommendOrgs;
        }

        public HezuoObject getCooperationOrgs() {
            return cooperationOrgs;
        }

        public void setCooperationOrgs(HezuoObject cooperationOrgs) {
            this.cooperationOrgs = cooperationOrgs;
        }

        public class HezuoObject {

            private List<HezuoList> content;

            public List<HezuoList> getContent() {
                return content;
            }

            public void setContent(List<HezuoList> content) {
                this.content = content;
            }

            /**
             * Has the same five fields as TuijianList and ZijinGengduoBean's zijinList, but none
             * of the three can be assigned to another.
             */
            public class HezuoList {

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

        /**
         * Read directly from getRecommendOrgs() with no wrapper object.
         */
        public class TuijianList {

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
