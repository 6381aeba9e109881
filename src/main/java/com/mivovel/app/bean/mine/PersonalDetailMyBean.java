/*
 * Models the logged-in user's own page: a profile in returnObj and titled sections in returnData,
 * shaped like another user's page but keeping code fields beside their display text. The outer
 * class and both inner classes implement Serializable. Because the inner ones are non-static,
 * serialising one also writes its enclosing bean. Every element of the raw children list must
 * itself be serializable, or writing fails with NotSerializableException.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's page, v1/myIntoInfo/{userId}: {returnCode, returnObj:{profile},
 * returnData:[{title, content, children:[...]}]}; [0] tags, [1] work, [2] education.
 * Serializable: it is passed to the edit screens as the extra "pdBean".
 */
public class PersonalDetailMyBean extends BaseBean implements Serializable {

    /**
     * Null when the reply lacks returnObj.
     */
    private PDObject returnObj;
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
    public class PDObject implements Serializable {

        private String userName;
        private String userHeader;
        private String userJob;
        private String userCompany;
        private String userEmail;
        private String userTelephone;
        private String userDetailArea;
        /**
         * userWorkArea, userIndustry and userFinaceRound each have a Desc twin. Nothing here
         * derives one from the other, so keep both in step when changing either.
         */
        private String userWorkArea;
        private String userWorkAreaDesc;
        private String userSex;
        private String userIndustry;
        private String userIndustryDesc;
        private String userFinaceRound;
        private String userFinaceRoundDesc;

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

        public String getUserWorkArea() {
            return userWorkArea;
        }

        public String getUserWorkAreaDesc() {
            return userWorkAreaDesc;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserIndustry() {
            return userIndustry;
        }

        public String getUserIndustryDesc() {
            return userIndustryDesc;
        }

        public String getUserFinaceRound() {
            return userFinaceRound;
        }

        public String getUserFinaceRoundDesc() {
            return userFinaceRoundDesc;
        }
    }

    /**
     * One titled section.
     */
    public class PDInfoItem implements Serializable {

        private String title;
        private String content;
        /**
         * Raw list: Gson fills it with maps, which GroupedListAdapter reads by key.
         */
        private List children;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Elements are untyped, so each read needs a cast, and a wrong type shows up only at that
         * cast, not while parsing.
         */
        public List getChildren() {
            return children;
        }
    }
}
