/*
 * Holds a response whose returnObj wraps a records list of job entries. Each entry has eight
 * String fields: an id, name, logo, salary, address, experience, properties and a highlight text.
 * Reading a field takes getReturnObj(), getRecords() and a list index, and each step can be null.
 * The accessors only store and return values.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class PublishZhiweiBean extends BaseBean{

    /**
     * Null until setReturnObj runs, so chained calls through it need a null check first.
     */
    private PublishZhiweiObj returnObj;

    public PublishZhiweiObj getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(PublishZhiweiObj returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing PublishZhiweiBean, as in bean.new
     * PublishZhiweiObj().
     */
    public class PublishZhiweiObj {
        private List<PublishZhiweiBeanList> records;

        public List<PublishZhiweiBeanList> getRecords() {
            return records;
        }

        public void setRecords(List<PublishZhiweiBeanList> records) {
            this.records = records;
        }

        /**
         * Also a non-static inner class, so it needs a PublishZhiweiObj as its outer instance and
         * holds a reference to it.
         */
        public class PublishZhiweiBeanList {

            private String jobId;
            private String jobLightDesc;
            private String jobName;
            private String jobPropertiesDesc;
            /**
             * Salary is kept as a String, so sorting by it orders text: for example, "9" sorts
             * after "10" because '9' is greater than '1'.
             */
            private String jobSalaryDesc;
            private String jobWorkLogo;
            private String workAddressDesc;
            private String workExperienceDesc;

            public String getJobId() {
                return jobId;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public String getJobWorkLogo() {
                return jobWorkLogo;
            }

            public void setJobWorkLogo(String jobWorkLogo) {
                this.jobWorkLogo = jobWorkLogo;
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

            public String getJobPropertiesDesc() {
                return jobPropertiesDesc;
            }

            public void setJobPropertiesDesc(String jobPropertiesDesc) {
                this.jobPropertiesDesc = jobPropertiesDesc;
            }

            public String getJobLightDesc() {
                return jobLightDesc;
            }

            public void setJobLightDesc(String jobLightDesc) {
                this.jobLightDesc = jobLightDesc;
            }
        }
    }
}
