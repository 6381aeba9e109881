/*
 * Maps the friends-page reply into two user lists: daka is a direct list, while jingYing is an
 * object that wraps its users in content. DakaList and JingyingList carry the same six profile
 * strings but are separate types, so PengyouGridAdapter and PengyouRecycleAdapter each bind their
 * own. All nested classes are non-static, three levels deep.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Response of v1/friends: {returnObj:{daka:[user], jingYing:{content:[user]}}}.
 */
public class PengyouBean extends BaseBean {

    private DaObject returnObj;

    public DaObject getReturnObj() {
        return returnObj;
    }

    public class DaObject {

        /**
         * Null until filled; PengyouGridAdapter calls size() on whatever list it is given, so pass
         * a non-null list.
         */
        private List<DakaList> daka;
        /**
         * This list sits one level deeper than daka, reached through getJingYing().getContent().
         */
        private JingyingObject jingYing;

        public List<DakaList> getDaka() {
            return daka;
        }

        public JingyingObject getJingYing() {
            return jingYing;
        }

        /**
         * One user of the "大咖" grid.
         */
        public class DakaList {

            private String userId;
            private String userName;
            private String userHeader;
            private String userJob;
            private String userIndustryDesc;
            /**
             * The field keeps the reply's spelling; getUserFinaceRoundDesc supplies the round text
             * on both adapters' cards.
             */
            private String userFinaceRoundDesc;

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
        }

        public class JingyingObject {

            /**
             * Null until filled; PengyouRecycleAdapter reads its size, so hand it a non-null list.
             */
            private List<JingyingList> content;

            public List<JingyingList> getContent() {
                return content;
            }

            /**
             * One user of the "精英" list.
             */
            public class JingyingList {

                /**
                 * PengyouRecycleAdapter shows every field here except userId.
                 */
                private String userId;
                private String userName;
                private String userHeader;
                private String userJob;
                private String userIndustryDesc;
                private String userFinaceRoundDesc;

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
            }
        }
    }
}
