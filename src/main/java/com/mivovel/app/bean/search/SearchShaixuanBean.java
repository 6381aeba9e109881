/*
 * Holds the eight search filter lists returned in one reply under returnObj. Every list has its
 * own entry class, though all share the same dicCode and dicValue shape. Unlike the v1/dics picker
 * entries, none of these implements IPickerViewData. Each getter returns its list as is, and a
 * list the reply omits stays null, so each filter must be checked separately.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Search filter lists from v1/dics/batch: {returnCode, returnObj:{hangyeList, jieduanList, cityList,
 * shichangList, xingzhiList, xinziList, huodongleixingList, huodongXingzhiList}}, each a list of
 * {dicCode, dicValue}.
 */
public class SearchShaixuanBean extends BaseBean {

    /**
     * Null when the reply lacks returnObj, and then none of the eight lists can be read.
     */
    private ShaixuanObject returnObj;

    public ShaixuanObject getReturnObj() {
        return returnObj;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing SearchShaixuanBean
     * instance.
     */
    public class ShaixuanObject {

        /**
         * Because each list has a distinct element type, an entry from one list cannot go where
         * another list's type is expected; shared code must take dicCode and dicValue, not the
         * type.
         */
        private List<HangyeList> hangyeList;
        private List<JieduanList> jieduanList;
        /**
         * cityList starts in lower case, unlike its siblings, and the field shares its name with
         * its element type; Java keeps these apart because one is a variable and the other a type.
         */
        private List<cityList> cityList;
        private List<ShichangList> shichangList;
        private List<XingzhiList> xingzhiList;
        private List<XinziList> xinziList;
        private List<HuodongleixingList> huodongleixingList;
        private List<HuodongXingzhiList> huodongXingzhiList;

        public List<HangyeList> getHangyeList() {
            return hangyeList;
        }

        public List<JieduanList> getJieduanList() {
            return jieduanList;
        }

        /**
         * Returns the city entries flat: unlike ChengshiBean, they have no children level, so
         * there are no districts here.
         */
        public List<cityList> getCityList() {
            return cityList;
        }

        public List<ShichangList> getShichangList() {
            return shichangList;
        }

        public List<XingzhiList> getXingzhiList() {
            return xingzhiList;
        }

        public List<XinziList> getXinziList() {
            return xinziList;
        }

        public List<HuodongleixingList> getHuodongleixingList() {
            return huodongleixingList;
        }

        public List<HuodongXingzhiList> getHuodongXingzhiList() {
            return huodongXingzhiList;
        }

        /**
         * One entry of the industries filter.
         */
        public class HangyeList {

            /**
             * The code and the value are both text; the value is what a filter chip would show.
             */
            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the project stages filter.
         */
        public class JieduanList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the cities filter.
         */
        public class cityList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the market / time filter.
         */
        public class ShichangList {

            /**
             * The market or time filter's entries share the exact shape of the others, so they are
             * told apart only by the list they came from.
             */
            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the job natures filter.
         */
        public class XingzhiList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the salary ranges filter.
         */
        public class XinziList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the activity types filter.
         */
        public class HuodongleixingList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }

        /**
         * One entry of the activity natures filter.
         */
        public class HuodongXingzhiList {

            private String dicCode;
            private String dicValue;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }
        }
    }
}
