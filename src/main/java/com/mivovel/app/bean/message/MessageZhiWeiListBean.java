/*
 * Holds a job-list response shaped like the sample in the class comment: returnObj wraps an object
 * whose content field is the list of jobs. Each job is a set of display strings, such as salary as
 * range text like 5000~6000, plus a jobWorkLogo string. To read jobs, call getReturnObj(), then
 * getContent(), then walk the list. Either step can return null when unset.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * The sample below matches the nested Object class, whose single content field holds the listed
 * jobs.
 */
public class MessageZhiWeiListBean extends BaseBean {
    /**
     * returnObj : {"content":[{"jobId":"3","companyWelfareDesc":"五险一金","jobName":"销售经理","companyName":"公司","jobSalaryDesc":"5000~6000","jobRemark":"测试","workAddressDesc":"开发区"},{"jobId":"6","companyWelfareDesc":"五险一金","jobName":"销佬","companyName":"公司","jobSalaryDesc":"4500~5500","jobRemark":"测试","workAddressDesc":"青岛"}]}
     */

    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * This nested class is named Object, so inside MessageZhiWeiListBean the simple name Object
     * means this class and not java.lang.Object. Both returnObj and its accessors use this type,
     * and any code here that needs the root type must write java.lang.Object in full.
     */
    public class Object {
        /**
         * Null until setContent is called. The getter returns the stored list itself.
         */
        private List<MessageZhiweiList> content;

        public List<MessageZhiweiList> getContent() {
            return content;
        }

        public void setContent(List<MessageZhiweiList> content) {
            this.content = content;
        }

        /**
         * Non-static inner class of the nested Object, so an element can only be constructed
         * through an instance of that class.
         */
        public class MessageZhiweiList {
            /**
             * jobId : 3
             * companyWelfareDesc : 五险一金
             * jobName : 销售经理
             * companyName : 公司
             * jobSalaryDesc : 5000~6000
             * jobRemark : 测试
             * workAddressDesc : 开发区
             */

            private String jobId;
            private String companyWelfareDesc;
            private String jobName;
            private String companyName;
            /**
             * Salary is kept as display text. The sample 5000~6000 is one string, so numeric
             * bounds would need splitting on ~ and parsing each side.
             */
            private String jobSalaryDesc;
            private String jobRemark;
            private String workAddressDesc;
            /**
             * This field has no key in the sample payload, so for data shaped exactly like the
             * sample it keeps its default null.
             */
            private String jobWorkLogo;

            public String getJobWorkLogo() {
                return jobWorkLogo;
            }

            public void setJobWorkLogo(String jobWorkLogo) {
                this.jobWorkLogo = jobWorkLogo;
            }

            public String getJobId() {
                return jobId;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getWorkAddressDesc() {
                return workAddressDesc;
            }

            public void setWorkAddressDesc(String workAddressDesc) {
                this.workAddressDesc = workAddressDesc;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getJobSalaryDesc() {
                return jobSalaryDesc;
            }

            public void setJobSalaryDesc(String jobSalaryDesc) {
                this.jobSalaryDesc = jobSalaryDesc;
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
        }
    }
}
