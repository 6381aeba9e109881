/*
 * Models an organisation's detail page. returnObj holds the header fields, and returnData holds
 * content sections whose rows are either people or projects. Which row fields are set depends on
 * the section, so readers pick the section by position before choosing getters. All values are
 * text, and there are no setters.
 */
package com.mivovel.app.bean.xiangqing;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Organisation detail: {returnCode, returnObj:{orgName, orgPic, orgPrice, orgUrl, isCollection},
 * returnData:[{content, children:[...]}]}; sections [0] contact, [1] introduction, [2] members, [3] projects.
 */
public class JigouXinxiBean extends BaseBean {

    /**
     * Typed as the inner Object class, so within this bean the name Object never means
     * java.lang.Object.
     */
    private Object returnObj;
    /**
     * Sections are taken by index; for example, getReturnData().get(3).getChildren() gives the
     * projects, and it throws IndexOutOfBoundsException when there are fewer than four sections.
     */
    private List<JigouXinxiBeanList> returnData;

    public Object getReturnObj() {
        return returnObj;
    }

    public List<JigouXinxiBeanList> getReturnData() {
        return returnData;
    }

    /**
     * The organisation; the type is this inner class, not java.lang.Object.
     */
    public class Object {

        private String orgName;
        private String orgPic;
        private String orgPrice;
        private String orgUrl;
        /**
         * Collection state as text, compared with equals; null when the reply leaves it out.
         */
        private String isCollection;

        public String getOrgName() {
            return orgName;
        }

        public String getOrgPic() {
            return orgPic;
        }

        /**
         * The price is shown as given and is never parsed as a number here.
         */
        public String getOrgPrice() {
            return orgPrice;
        }

        public String getOrgUrl() {
            return orgUrl;
        }

        public String getIsCollection() {
            return isCollection;
        }
    }

    /**
     * One section with its text and its rows.
     */
    public class JigouXinxiBeanList {

        private String content;
        private List<childrenList> children;

        public String getContent() {
            return content;
        }

        public List<childrenList> getChildren() {
            return children;
        }

        /**
         * A row: a person (user* fields) or a project (project* fields).
         */
        public class childrenList {

            private String userId;
            private String userName;
            private String userJob;
            /**
             * A second identifier beside userId; both are strings.
             */
            private String userOpenid;
            private String userHeader;
            private String userIndustryDesc;
            /**
             * Project fields, set in rows of the projects section. In member rows they stay null,
             * just as the user fields do in project rows.
             */
            private String projectName;
            private String projectPic;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserJob() {
                return userJob;
            }

            public String getUserOpenid() {
                return userOpenid;
            }

            public String getUserHeader() {
                return userHeader;
            }

            public String getUserIndustryDesc() {
                return userIndustryDesc;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectPic() {
                return projectPic;
            }
        }
    }
}
