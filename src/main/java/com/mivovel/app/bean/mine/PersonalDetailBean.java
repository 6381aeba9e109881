/*
 * Models another user's page: returnObj carries the profile header, and returnData carries an
 * ordered list of titled sections, each with optional rows in children. Which ChildrenList fields
 * are filled depends on the section the row sits in, so a reader must know the section index
 * before choosing getters, and the other fields stay null. Every class here is a non-static inner
 * class with private fields and getters only, so values come only from whatever fills the fields
 * directly and never change afterwards.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's page, v1/myInfo/{userId}: {returnCode, returnObj:{profile}, returnData:[{title, content,
 * children:[...]}]}; sections [1] published projects, [2] work, [3] education, [4] comments.
 */
public class PersonalDetailBean extends BaseBean {

    /**
     * Stays null if the reply carries no returnObj, so profile reads must check it first.
     */
    private PDObject returnObj;
    /**
     * Sections are picked by position, so order matters: get(4) for the comments throws
     * IndexOutOfBoundsException when the list has four or fewer entries.
     */
    private ArrayList<PDInfoItem> returnData;

    public PDObject getReturnObj() {
        return returnObj;
    }

    public ArrayList<PDInfoItem> getReturnData() {
        return returnData;
    }

    /**
     * The user's profile.
     */
    public class PDObject {

        /**
         * 1..4, compared as a number.
         */
        private int isFriend;
        /**
         * The id is text, not a number, so comparisons must use equals.
         */
        private String userId;
        private String userName;
        private String userHeader;
        private String userJob;
        private String userCompany;
        private String userEmail;
        private String userTelephone;
        private String userDetailArea;
        private String userIndustryDesc;
        private String userWorkAreaDesc;
        /**
         * City and county arrive as separate strings beside userDetailArea, and nothing here joins
         * them.
         */
        private String city;
        private String county;

        /**
         * Returns 0 when the reply lacks isFriend, because an unset int keeps its default. Since 0
         * lies outside 1..4, it matches none of the known states.
         */
        public int getIsFriend() {
            return isFriend;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public String getUserJob() {
            return userJob;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getUserTelephone() {
            return userTelephone;
        }

        public String getUserDetailArea() {
            return userDetailArea;
        }

        public String getUserIndustryDesc() {
            return userIndustryDesc;
        }

        public String getUserWorkAreaDesc() {
            return userWorkAreaDesc;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }
    }

    /**
     * One titled section; content holds "、"-joined tags or text.
     */
    public class PDInfoItem {

        private String title;
        /**
         * Tags are split on "、" to get individual tags; for example, "A、B" gives two tags, "A" and
         * "B".
         */
        private String content;
        /**
         * Null or empty for sections without rows. One row type serves every section, so each
         * element carries the union of project, work, education and comment fields.
         */
        private List<ChildrenList> children;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<ChildrenList> getChildren() {
            return children;
        }

        /**
         * A row: a project, a work or education entry, or a comment, by section.
         */
        public class ChildrenList {

            /**
             * Project row fields, used by the published-projects section.
             */
            private String projectId;
            private String projectName;
            private String projectLogo;
            private String projectIndustryDesc;
            private String projectIntroduction;
            private String oneIntroduction;
            /**
             * Amount and round are both text, so the amount is shown as given and never summed or
             * compared numerically here.
             */
            private String projectFinaceAmount;
            private String projectFinaceRoundDesc;
            private String dataHighlightDesc;
            private String dataHighLightDefinedDesc;
            /**
             * Work row fields: company, logo, period and description.
             */
            private String companyName;
            private String workLogo;
            private String workStartTime;
            private String workEndTime;
            private String workContent;
            private String experienceLabelDesc;
            /**
             * Education rows use startTime and endTime, not the work row's workStartTime and
             * workEndTime, so a shared date formatter must read different getters per section.
             */
            private String logoName;
            private String educationDesc;
            private String educationLabelDesc;
            private String startTime;
            private String endTime;
            /**
             * Comment row fields, which repeat the author shape of the profile header.
             */
            private String commentContent;
            private String userName;
            private String userHeader;
            private String userJob;
            private String userCompany;

            public String getProjectId() {
                return projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectLogo() {
                return projectLogo;
            }

            public String getProjectIndustryDesc() {
                return projectIndustryDesc;
            }

            public String getProjectIntroduction() {
                return projectIntroduction;
            }

            public String getOneIntroduction() {
                return oneIntroduction;
            }

            public String getProjectFinaceAmount() {
                return projectFinaceAmount;
            }

            public String getProjectFinaceRoundDesc() {
                return projectFinaceRoundDesc;
            }

            public String getDataHighlightDesc() {
                return dataHighlightDesc;
            }

            public String getDataHighLightDefinedDesc() {
                return dataHighLightDefinedDesc;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getWorkLogo() {
                return workLogo;
            }

            public String getWorkStartTime() {
                return workStartTime;
            }

            public String getWorkEndTime() {
                return workEndTime;
            }

            public String getWorkContent() {
                return workContent;
            }

            public String getExperienceLabelDesc() {
                return experienceLabelDesc;
            }

            public String getLogoName() {
                return logoName;
            }

            public String getEducationDesc() {
                return educationDesc;
            }

            public String getEducationLabelDesc() {
                return educationLabelDesc;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeader() {
                return userHeader;
            }

            public String getUserJob() {
                return userJob;
            }

            public String getUserCompany() {
                return userCompany;
            }
        }
    }
}
