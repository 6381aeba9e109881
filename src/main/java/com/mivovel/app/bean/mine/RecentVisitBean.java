/*
 * Holds one page of recent visitors, nested as returnObj.records. Readers go through
 * getReturnObj() and then getRecords(), checking each for null. Each visitor row carries display
 * fields plus userId and jobId.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged response of v1/visitor: {returnCode, returnObj:{records:[visitor]}}.
 */
public class RecentVisitBean extends BaseBean {

    private RecentVisitObj returnObj;

    public RecentVisitObj getReturnObj() {
        return returnObj;
    }

    public class RecentVisitObj {

        /**
         * Returned as is, not copied, so changes made through the getter change this page.
         */
        private List<RecentVisitList> records;

        public List<RecentVisitList> getRecords() {
            return records;
        }

        /**
         * One visitor.
         */
        public class RecentVisitList {

            private String userId;
            private String userName;
            private String userHeader;
            private String userJob;
            private String userIndustryDesc;
            private String userFinaceRoundDesc;
            /**
             * jobId sits on the visitor row beside userId. Both are strings, and either is null
             * when the reply omits it.
             */
            private String jobId;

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

            public String getUserIndustryDesc() {
                return userIndustryDesc;
            }

            public String getUserFinaceRoundDesc() {
                return userFinaceRoundDesc;
            }

            public String getJobId() {
                return jobId;
            }
        }
    }
}
