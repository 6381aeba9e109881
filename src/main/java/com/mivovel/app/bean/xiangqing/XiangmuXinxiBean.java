/*
 * Gson-style data holder for one project's detail answer. returnObj carries the project's own
 * fields. returnData carries its sections, and each section carries its financing rows. Nothing
 * here parses or checks values; every getter hands back the stored field, which is null when the
 * answer lacked it.
 */
package com.mivovel.app.bean.xiangqing;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Project detail: {returnCode, returnObj:{userId, projectLogo, projectName, projectCompany,
 * projectIndustryDesc, oneIntroduction, projectCityDesc, isCollection}, returnData:[{content, children:[...]}]}.
 */
public class XiangmuXinxiBean extends BaseBean {

    /**
     * Its type is the inner Object class, so inside this outer class the plain name never means
     * java.lang.Object; code here that needs the real one must write it fully qualified.
     */
    private Object returnObj;
    /**
     * Each section pairs a content text with its rows, in the order the answer listed them.
     */
    private List<XiangmuXinxiBeanList> returnData;

    public Object getReturnObj() {
        return returnObj;
    }

    public List<XiangmuXinxiBeanList> getReturnData() {
        return returnData;
    }

    /**
     * The project; the type is this inner class, not java.lang.Object.
     */
    public class Object {

        private String userId;
        private String projectLogo;
        private String projectName;
        private String projectCompany;
        private String projectIndustryDesc;
        private String oneIntroduction;
        private String projectCityDesc;
        /**
         * Kept as text, not a boolean, so callers compare it as a string.
         */
        private String isCollection;

        public String getUserId() {
            return userId;
        }

        public String getProjectLogo() {
            return projectLogo;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectCompany() {
            return projectCompany;
        }

        public String getProjectIndustryDesc() {
            return projectIndustryDesc;
        }

        public String getOneIntroduction() {
            return oneIntroduction;
        }

        public String getProjectCityDesc() {
            return projectCityDesc;
        }

        public String getIsCollection() {
            return isCollection;
        }
    }

    /**
     * One section with its text and its rows.
     */
    public class XiangmuXinxiBeanList {

        private String content;
        /**
         * The element type is the inner childrenList class, with its lower-case name as it stands.
         */
        private List<childrenList> children;

        public String getContent() {
            return content;
        }

        public List<childrenList> getChildren() {
            return children;
        }

        /**
         * Financing row.
         */
        public class childrenList {

            /**
             * Amount and round are text as the server sent them; no number parsing happens here.
             */
            private String projectFinaceAmount;
            private String projectFinaceRound;
            /**
             * A date text or epoch milliseconds as text.
             */
            private String createTime;

            public String getProjectFinaceAmount() {
                return projectFinaceAmount;
            }

            public String getProjectFinaceRound() {
                return projectFinaceRound;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
