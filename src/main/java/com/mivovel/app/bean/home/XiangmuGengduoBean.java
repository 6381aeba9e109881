/*
 * Holds a single list of project entries under returnObj. Each JingxuanList entry carries the same
 * nine String fields as the selected-project entries in XiangmuBean, but it is a separate type.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class XiangmuGengduoBean extends BaseBean {

    /**
     * Inside this class the bare name Object means the inner class declared below, not
     * java.lang.Object, so this field and its accessors are typed to that inner class.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Shadows java.lang.Object for all code in XiangmuGengduoBean; code elsewhere names it
     * XiangmuGengduoBean.Object.
     */
    public class Object {
        /**
         * Null until setContent runs; the getter returns the stored list.
         */
        private List<JingxuanList> content;

        public List<JingxuanList> getContent() {
            return content;
        }

        public void setContent(List<JingxuanList> content) {
            this.content = content;
        }

        /**
         * Not interchangeable with XiangmuBean's JingxuanList despite the same fields; moving
         * entries between them means copying field by field.
         */
        public class JingxuanList {

            private String dataHighLightDefinedDesc;
            private String dataHighlightDesc;
            private String oneIntroduction;
            /**
             * Kept as a String, so the caller must parse it before any arithmetic.
             */
            private String projectFinaceAmount;
            private String projectFinaceRoundDesc;
            private String projectId;
            private String projectIndustryDesc;
            private String projectLogo;
            private String projectName;

            public String getOneIntroduction() {
                return oneIntroduction;
            }

            public void setOneIntroduction(String oneIntroduction) {
                this.oneIntroduction = oneIntroduction;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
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
