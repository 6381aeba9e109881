/*
 * Holds one page of the user's uploaded files, nested as returnObj.records. Each file has ids, a
 * name and two type codes, read through getters only.
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Response of v1/clouds, the user's uploaded plan files: {returnCode, returnObj:{records:[file]}}.
 */
public class WoDeBPBean extends BaseBean {

    /**
     * Inside this class the simple name Object means the inner class, so any code here that needs
     * java.lang.Object must write it in full.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    /**
     * The page; the type is this inner class, not java.lang.Object.
     */
    public class Object {

        /**
         * The field and its element type share the name records; the element type is the class
         * declared below.
         */
        private List<records> records;

        public List<records> getRecords() {
            return records;
        }

        /**
         * One file; cloudType "2" or fileType "1".."4" pick the icon.
         */
        public class records {

            private String cloudId;
            private String cloudName;
            private String uploadId;
            /**
             * Both type codes are strings, so a check such as "2".equals(cloudType) compares text,
             * whereas == would compare references.
             */
            private String cloudType;
            private String fileType;

            public String getCloudId() {
                return cloudId;
            }

            public String getCloudName() {
                return cloudName;
            }

            public String getUploadId() {
                return uploadId;
            }

            public String getCloudType() {
                return cloudType;
            }

            public String getFileType() {
                return fileType;
            }
        }
    }
}
