/*
 * Models a result with two independent payloads: returnObj holds one detail record of the nested
 * Object class, and returnData holds an ordered list of sections, each with a title, free-text
 * content and a list of child entries. All three nested classes are non-static inner classes, so
 * each child entry needs an enclosing section and each section needs an enclosing ZhiweiXinxiBean
 * when built with new. Every leaf value is a String, and no method parses, validates, copies or
 * cross-checks anything; getters return exactly the reference or text the setter stored. The
 * nested class named Object shadows java.lang.Object throughout this file.
 */
package com.mivovel.app.bean.xiangqing;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class ZhiweiXinxiBean extends BaseBean {
/**
 * Its type is the nested Object class declared below, not java.lang.Object, and it stays null
 * until setReturnObj is called.
 */
private Object returnObj;
    /**
     * An ordered list of sections, null until set; getReturnData hands back this same list
     * reference, so edits through the returned list change the bean.
     */
    private List<ZhiweiXinxiBeanList> returnData;


    /**
     * One section: a title, a free-text content and a list of child entries; being an inner class,
     * it needs an enclosing ZhiweiXinxiBean to be constructed with new.
     */
    public class ZhiweiXinxiBeanList {

        private String title;
        /**
         * Its element type childrenList is nested in this class, so each entry is tied to an
         * enclosing section; nothing here requires a section to have children, content or both.
         */
        private List<childrenList> children;
        private String content;

        /**
         * One child entry carrying two unrelated groups of fields: title, value and company/job
         * fields with an update time, and a block of user profile fields. No setter links the
         * groups, so an entry may fill any subset and leave the rest null.
         */
        public class childrenList {
            private String title;
            private String value;
            private String companyName;
            private String name;
            private String companyUrl;
            private String jobWorkLogo;
            /**
             * Held as text with no date format checked, so any ordering by time needs a parse by
             * the caller.
             */
            private String updateTime;



            /**
             * From here on the fields use one-line accessors; each getter returns the field as
             * stored, or null when it was never set.
             */
            private String userId;

            private String userName;

            private String userSex;

            private String userCompany;

            private String userJob;

            private String userIndustryDesc;

            private String userCareerDirection;

            private String userWorkAreaDesc;

            private String userDetailArea;

            private String userTelephone;

            private String userHeader;

            private String userIntroduction;

            private String userFinaceRoundDesc;

            private String userOpenid;

            /**
             * Accessor names follow the field spellings exactly, including getUserFinaceRoundDesc,
             * so callers must use those names as written.
             */
            public String getUserOpenid() {return userOpenid;}

            public void setUserOpenid(String userOpenid) {this.userOpenid = userOpenid;}

            public String getUserId() {return userId;}

            public void setUserId(String userId) {this.userId = userId;}

            public String getUserName() {return userName;}

            public void setUserName(String userName) {this.userName = userName;}

            public String getUserSex() {return userSex;}

            public void setUserSex(String userSex) {this.userSex = userSex;}

            public String getUserCompany() {return userCompany;}

            public void setUserCompany(String userCompany) {this.userCompany = userCompany;}

            public String getUserJob() {return userJob;}

            public void setUserJob(String userJob) {this.userJob = userJob;}

            public String getUserIndustryDesc() {return userIndustryDesc;}

            public void setUserIndustryDesc(String userIndustryDesc) {this.userIndustryDesc = userIndustryDesc;}

            public String getUserCareerDirection() {return userCareerDirection;}

            public void setUserCareerDirection(String userCareerDirection) {this.userCareerDirection = userCareerDirection;}

            public String getUserWorkAreaDesc() {return userWorkAreaDesc;}

            public void setUserWorkAreaDesc(String userWorkAreaDesc) {this.userWorkAreaDesc = userWorkAreaDesc;}

            public String getUserDetailArea() {return userDetailArea;}

            public void setUserDetailArea(String userDetailArea) {this.userDetailArea = userDetailArea;}

            public String getUserTelephone() {return userTelephone;}

            public void setUserTelephone(String userTelephone) {this.userTelephone = userTelephone;}

            public String getUserHeader() {return userHeader;}

            public void setUserHeader(String userHeader) {this.userHeader = userHeader;}

            public String getUserIntroduction() {return userIntroduction;}

            public void setUserIntroduction(String userIntroduction) {this.userIntroduction = userIntroduction;}

            public String getUserFinaceRoundDesc() {return userFinaceRoundDesc;}

            public void setUserFinaceRoundDesc(String userFinaceRoundDesc) {this.userFinaceRoundDesc = userFinaceRoundDesc;}


            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompanyUrl() {
                return companyUrl;
            }

            public void setCompanyUrl(String companyUrl) {
                this.companyUrl = companyUrl;
            }

            public String getJobWorkLogo() {
                return jobWorkLogo;
            }

            public void setJobWorkLogo(String jobWorkLogo) {
                this.jobWorkLogo = jobWorkLogo;
            }
        }

        /**
         * The section's own title, independent of the title field that each child entry carries.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list reference itself, possibly null, so callers iterating it should
         * check for null first.
         */
        public List<childrenList> getChildren() {
            return children;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list show through
         * this section.
         */
        public void setChildren(List<childrenList> children) {
            this.children = children;
        }

        /**
         * Free text beside the children list; nothing ties it to them or requires either one to be
         * present.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }





    /**
     * Job detail record; because it is named Object it shadows java.lang.Object in this file,
     * which is why returnObj above resolves to it. Every field is a String, including jobPercent,
     * so numeric use needs a parse by the caller.
     */
    public class Object {
        private String createtime;
        private String jobPercent;
        private String jobWorkLogo;
        /**
         * publishDurationDesc and createtime are separate Strings; nothing derives one from the
         * other or keeps them consistent.
         */
        private String publishDurationDesc;
        private String coreSkills;
        private String jobRemark;
        private String companyWelfareDesc;
        private String jobLightDesc;
        private String workExperienceDesc;
        private String jobSalaryDesc;
        private String workAddressDesc;
        private String jobPropertiesDesc;
        /**
         * jobProperties and jobPropertiesDesc have separate setters and nothing keeps the two in
         * step, so setting one leaves the other unchanged.
         */
        private String jobProperties;
        private String jobName;
        /**
         * A String flag, not a boolean; callers test its text and must allow for null.
         */
        private String isCollection;



        public String getIsCollection() {return isCollection;}

        public void setIsCollection(String isCollection) {this.isCollection = isCollection;}


        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getJobProperties() {
            return jobProperties;
        }

        public void setJobProperties(String jobProperties) {
            this.jobProperties = jobProperties;
        }

        public String getJobPropertiesDesc() {
            return jobPropertiesDesc;
        }

        public void setJobPropertiesDesc(String jobPropertiesDesc) {
            this.jobPropertiesDesc = jobPropertiesDesc;
        }

        public String getWorkAddressDesc() {
            return workAddressDesc;
        }

        public void setWorkAddressDesc(String workAddressDesc) {
            this.workAddressDesc = workAddressDesc;
        }

        public String getJobSalaryDesc() {
            return jobSalaryDesc;
        }

        public void setJobSalaryDesc(String jobSalaryDesc) {
            this.jobSalaryDesc = jobSalaryDesc;
        }

        public String getWorkExperienceDesc() {
            return workExperienceDesc;
        }

        public void setWorkExperienceDesc(String workExperienceDesc) {
            this.workExperienceDesc = workExperienceDesc;
        }

        public String getJobLightDesc() {
            return jobLightDesc;
        }

        public void setJobLightDesc(String jobLightDesc) {
            this.jobLightDesc = jobLightDesc;
        }

        public String getCompanyWelfareDesc() {
            return companyWelfareDesc;
        }

        public void setCompanyWelfareDesc(String companyWelfareDesc) {
            this.companyWelfareDesc = companyWelfareDesc;
        }

        public String getJobRemark() {
            return jobRemark;
        }

        public void setJobRemark(String jobRemark) {
            this.jobRemark = jobRemark;
        }

        public String getCoreSkills() {
            return coreSkills;
        }

        public void setCoreSkills(String coreSkills) {
            this.coreSkills = coreSkills;
        }

        public String getPublishDurationDesc() {
            return publishDurationDesc;
        }

        public void setPublishDurationDesc(String publishDurationDesc) {
            this.publishDurationDesc = publishDurationDesc;
        }

        public String getJobWorkLogo() {
            return jobWorkLogo;
        }

        public void setJobWorkLogo(String jobWorkLogo) {
            this.jobWorkLogo = jobWorkLogo;
        }

        public String getJobPercent() {
            return jobPercent;
        }

        public void setJobPercent(String jobPercent) {
            this.jobPercent = jobPercent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    /**
     * Returns the nested record or null; no default instance is ever created.
     */
    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Returns the same list reference held by the bean, not a copy.
     */
    public List<ZhiweiXinxiBeanList> getReturnData() {
        return returnData;
    }

    /**
     * Replaces the whole list with the caller's list, which is stored as is rather than copied.
     */
    public void setReturnData(List<ZhiweiXinxiBeanList> returnData) {
        this.returnData = returnData;
    }
}
