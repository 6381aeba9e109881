/*
 * Holds a job response whose returnData is the job list itself, with no wrapping object, unlike
 * the returnObj-based job beans in this package. Each job carries the same display strings: id,
 * name, company, salary range text, welfare, remark, work address and jobWorkLogo.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class MessageZhiWeiZhaopinListBean extends BaseBean {

    /**
     * returnData : [{"jobId":"3","companyWelfareDesc":"五险一金","jobName":"销售经理","companyName":"公司","jobSalaryDesc":"5000~6000","jobRemark":"测试","workAddressDesc":"开发区"},{"jobId":"6","companyWelfareDesc":"五险一金","jobName":"销佬","companyName":"公司","jobSalaryDesc":"4500~5500","jobRemark":"测试","workAddressDesc":"青岛"}]
     */

    private List<MessageZhiweiZhaopinList> returnData;

    /**
     * Returns the stored list reference, which is null until setReturnData is called.
     */
    public List<MessageZhiweiZhaopinList> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<MessageZhiweiZhaopinList> returnData) {
        this.returnData = returnData;
    }

    /**
     * Non-static inner class, so each job entry can only be constructed through an enclosing bean,
     * as bean.new MessageZhiweiZhaopinList().
     */
    public class MessageZhiweiZhaopinList {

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
         * The salary range arrives as one string, such as 4500~5500 in the sample. Numeric bounds
         * would need splitting on ~ and parsing each part.
         */
        private String jobSalaryDesc;
        private String jobRemark;
        private String workAddressDesc;
        /**
         * This field has no key in the sample payload, so for data shaped exactly like the sample
         * it keeps its default null.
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
