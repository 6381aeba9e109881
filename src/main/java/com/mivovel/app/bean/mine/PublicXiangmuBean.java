/*
 * Carries a response whose returnObj holds a records list of project entries. Each entry has nine
 * String fields, such as an id, name, logo, and financing and highlight descriptions. Access runs
 * getReturnObj(), then getRecords(), then a list index, and every level can be null because
 * nothing initialises it. Getters and setters store and return values unchanged.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class PublicXiangmuBean extends BaseBean{

    /**
     * Null until set, and it is the only path to the records list, so check it before calling
     * getRecords().
     */
    private PublicXiangmuObj returnObj;

    public PublicXiangmuObj getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(PublicXiangmuObj returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Non-static inner class bound to an enclosing PublicXiangmuBean, so constructing one directly
     * needs bean.new PublicXiangmuObj().
     */
    public class PublicXiangmuObj {
        private List<PublicXiangmuList> records;

        public List<PublicXiangmuList> getRecords() {
            return records;
        }

        public void setRecords(List<PublicXiangmuList> records) {
            this.records = records;
        }

        /**
         * Nested non-static inside PublicXiangmuObj, so an instance needs one of those as its
         * outer object.
         */
        public class PublicXiangmuList{

            private String projectId;
            private String oneIntroduction;
            private String projectFinaceRoundDesc;
            /**
             * Two near-identical names exist here: dataHighLightDefinedDesc and dataHighlightDesc
             * further down. They differ in the capital L and the word Defined. Each has its own
             * accessor pair, and they hold separate values.
             */
            private String dataHighLightDefinedDesc;
            private String projectLogo;
            private String projectName;
            /**
             * The amount is a String, so any sum or comparison needs a parse that handles empty or
             * non-numeric text.
             */
            private String projectFinaceAmount;
            private String projectIndustryDesc;
            private String dataHighlightDesc;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getOneIntroduction() {
                return oneIntroduction;
            }

            public void setOneIntroduction(String oneIntroduction) {
                this.oneIntroduction = oneIntroduction;
            }

            public String getProjectFinaceRoundDesc() {
                return projectFinaceRoundDesc;
            }

            public void setProjectFinaceRoundDesc(String projectFinaceRoundDesc) {
                this.projectFinaceRoundDesc = projectFinaceRoundDesc;
            }

            public String getDataHighLightDefinedDesc() {
                return dataHighLightDefinedDesc;
            }

            public void setDataHighLightDefinedDesc(String dataHighLightDefinedDesc) {
                this.dataHighLightDefinedDesc = dataHighLightDefinedDesc;
            }

            public String getProjectLogo() {
                return projectLogo;
            }

            public void setProjectLogo(String projectLogo) {
                this.projectLogo = projectLogo;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectFinaceAmount() {
                return projectFinaceAmount;
            }

            public void setProjectFinaceAmount(String projectFinaceAmount) {
                this.projectFinaceAmount = projectFinaceAmount;
            }

            public String getProjectIndustryDesc() {
                return projectIndustryDesc;
            }

            public void setProjectIndustryDesc(String projectIndustryDesc) {
                this.projectIndustryDesc = projectIndustryDesc;
            }

            public String getDataHighlightDesc() {
                return dataHighlightDesc;
            }

            public void setDataHighlightDesc(String dataHighlightDesc) {
                this.dataHighlightDesc = dataHighlightDesc;
            }
        }
    }
}
