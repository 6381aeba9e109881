/*
 * Holds the region dictionary as a tree of province, city and district entries. Each entry has a
 * code and a display value, and the first two levels also have a children list. Every level
 * implements IPickerViewData, so a three-column picker can label each column with dicValue,
 * filling the second column from the chosen province's children and the third from the chosen
 * city's children.
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * City dictionary of v1/dics: a three-level tree
 * {returnCode, returnData:[{dicCode, dicValue, children:[{dicCode, dicValue, children:[{dicCode, dicValue}]}]}]}.
 */
public class ChengshiBean extends BaseBean {

    /**
     * A choice is three positions, i in returnData, j in its children and k in theirs; for
     * example, (0, 1, 2) is the third district of the second city of the first province.
     */
    private List<ShiBean> returnData;

    public List<ShiBean> getReturnData() {
        return returnData;
    }

    /**
     * Province.
     */
    public class ShiBean implements IPickerViewData {

        private String dicCode;
        private String dicValue;
        /**
         * Null or empty for a province with no cities, so indexing into it needs a guard.
         */
        private List<chieldenBean1> children;

        public String getDicCode() {
            return dicCode;
        }

        public String getDicValue() {
            return dicValue;
        }

        public List<chieldenBean1> getChildren() {
            return children;
        }

        @Override
        public String getPickerViewText() {
            return dicValue;
        }

        /**
         * City.
         */
        public class chieldenBean1 implements IPickerViewData {

            private String dicCode;
            private String dicValue;
            /**
             * Districts of this city; the same null-or-empty guard applies.
             */
            private List<chieldenBean2> children;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }

            public List<chieldenBean2> getChildren() {
                return children;
            }

            @Override
            public String getPickerViewText() {
                return dicValue;
            }

            /**
             * District.
             */
            public class chieldenBean2 implements IPickerViewData {

                /**
                 * Leaf level: no children field, so the tree is always exactly three deep.
                 */
                private String dicCode;
                private String dicValue;

                public String getDicCode() {
                    return dicCode;
                }

                public String getDicValue() {
                    return dicValue;
                }

                @Override
                public String getPickerViewText() {
                    return dicValue;
                }
            }
        }
    }
}
