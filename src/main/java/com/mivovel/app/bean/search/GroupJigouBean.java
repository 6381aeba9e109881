/*
 * Holds one page of organisations, each with an id, a name, a picture and two description strings.
 * Rows are read only through getters, and the whole list stays null if the reply omits returnData.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged organisation list (v1/orgs, v1/collectionOrgs): {returnCode, returnData:[{orgId, orgName, orgPic,
 * orgFollowIndustryDesc, orgFollowRoundDesc}]}.
 */
public class GroupJigouBean extends BaseBean {

    /**
     * Returned as is, so appending the next page's rows into it changes this bean.
     */
    private List<GroupJigouBeanList> returnData;

    public List<GroupJigouBeanList> getReturnData() {
        return returnData;
    }

    public class GroupJigouBeanList {

        private String orgId;
        private String orgName;
        private String orgPic;
        private String orgFollowIndustryDesc;
        /**
         * Followed industries and rounds arrive as ready display text, not as codes.
         */
        private String orgFollowRoundDesc;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgPic() {
            return orgPic;
        }

        public String getOrgFollowIndustryDesc() {
            return orgFollowIndustryDesc;
        }

        public String getOrgFollowRoundDesc() {
            return orgFollowRoundDesc;
        }
    }
}
