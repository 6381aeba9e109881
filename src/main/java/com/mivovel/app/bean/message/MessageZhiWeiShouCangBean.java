/*
 * Holds a job response shaped like the sample in the class comment. returnObj wraps an object
 * whose records field is the job list. Each job has the same fields as in MessageZhiWeiListBean,
 * but the list sits under the key records instead of content. To read jobs, call getReturnObj(),
 * then getRecords(), and check each step for null.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * The sample below matches the nested Object class, whose single records field holds the jobs.
 */
public class MessageZhiWeiShouCangBean extends BaseBean {
    /**
     * returnObj : {"records":[{"jobId":"3","companyWelfareDesc":"五险一金","jobName":"销售经理","companyName":"公司","jobSalaryDesc":"5000~6000","jobRemark":"测试","workAddressDesc":"开发区"},{"jobId":"6","companyWelfareDesc":"五险一金","jobName":"销佬","companyName":"公司","jobSalaryDesc":"4500~5500","jobRemark":"测试","workAddressDesc":"青岛"}]}
     */

    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Named Object, so inside this bean the simple name Object means this nested class. returnObj
     * is of this type, and java.lang.Object must be written in full wherever the root type is
     * needed.
     */
    public class Object {
        /**
         * Null until setRecords is called. The getter hands back the stored list itself, so edits
         * through it change the bean.
         */
        private List<MessageZhiweiShoucangList> records;

        public List<MessageZhiweiShoucangList> getRecords() {
            return records;
        }

        public void setRecords(List<MessageZhiweiShoucangList> records) {
            this.records = records;
        }

        /**
         * Non-static inner class of the nested Object, so an element can only be created through
         * an instance of that class.
         */
        public class MessageZhiweiShoucangList{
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
             * Held as display text. A value such as 5000~6000 must be split on ~ and parsed before
             * it can be compared numerically.
             */
            private String jobSalaryDesc;
            private String jobRemark;
            private String workAddressDesc;
            /**
             * This field has no key in the sample above, so for data shaped exactly like the
             * sample it stays at its default null.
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
