/*
 * Holds a response whose returnData is a list of dictionary-style entries arranged as a tree of up
 * to three levels: LeixingList entries hold LeixingList2 children, and those hold LeixingList3
 * children. The types are plain getter and setter holders. The only logic is getPickerViewText,
 * which lets a top-level entry be shown in a picker by its dicValue. All nested types are
 * non-static inner classes, so each instance must be created through an enclosing one, for example
 * bean.new LeixingList() and then entry.new LeixingList2().
 */
package com.mivovel.app.bean.huodongplease;

import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * Adds only the returnData list to whatever BaseBean supplies, so the whole tree is reached
 * through getReturnData().
 */
public class HuoDongLeixingBean extends BaseBean {

    /**
     * Root of the tree and null until setReturnData is called. The getter returns the stored
     * reference itself, so changes made to the returned list change this bean.
     */
    private List<LeixingList> returnData;

    public List<LeixingList> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<LeixingList> returnData) {
        this.returnData = returnData;
    }

    /**
     * First-level entry. It is the only level that implements IPickerViewData and the only level
     * with a haveChildren field. LeixingList2 lacks haveChildren, and LeixingList3 lacks both
     * haveChildren and a child list.
     */
    public class LeixingList implements IPickerViewData {
        /**
         * The picker label is dicValue returned as is, so an entry whose dicValue was never set
         * yields null text. To display a different field, change this one return.
         */
        @Override public String getPickerViewText() { return dicValue; }
        private String dicId;
        private String level;
        private String categoryId;
        private String haveChildren;
        /**
         * Boxed Boolean with no initial value, so it starts as null. Writing if (getSelected())
         * unboxes it and throws NullPointerException until setSelected has stored a value, so use
         * Boolean.TRUE.equals(getSelected()) where it may be unset.
         */
        private Boolean selected;
        private String dicRemark;
        /**
         * The field has the same name as its element type. In a type position LeixingList2 still
         * means the class, but in an expression it means this field.
         */
        private List<LeixingList2> LeixingList2;
        private String dicCode;
        private String isUseSql;
        private String dicPid;
        private String dicSort;
        private String dicSql;
        private String dicValue;

        public List<LeixingList2> getLeixingList2() {
            return LeixingList2;
        }

        /**
         * The parameter is spelled with a lowercase l, so the bare LeixingList2 on the left
         * resolves to the field and needs no this. prefix. Renaming the parameter to match the
         * field would silently assign the parameter to itself.
         */
        public void setLeixingList2(List<LeixingList2> leixingList2) {
            LeixingList2 = leixingList2;
        }

        public String getDicRemark() {
            return dicRemark;
        }

        public void setDicRemark(String dicRemark) {
            this.dicRemark = dicRemark;
        }

        public String getDicCode() {
            return dicCode;
        }

        public void setDicCode(String dicCode) {
            this.dicCode = dicCode;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getHaveChildren() {
            return haveChildren;
        }

        public void setHaveChildren(String haveChildren) {
            this.haveChildren = haveChildren;
        }

        public String getIsUseSql() {
            return isUseSql;
        }

        public void setIsUseSql(String isUseSql) {
            this.isUseSql = isUseSql;
        }

        public String getDicPid() {
            return dicPid;
        }

        public void setDicPid(String dicPid) {
            this.dicPid = dicPid;
        }

        public String getDicSort() {
            return dicSort;
        }

        public void setDicSort(String dicSort) {
            this.dicSort = dicSort;
        }

        public String getDicSql() {
            return dicSql;
        }

        public void setDicSql(String dicSql) {
            this.dicSql = dicSql;
        }

        public String getDicId() {
            return dicId;
        }

        public void setDicId(String dicId) {
            this.dicId = dicId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getDicValue() {
            return dicValue;
        }

        public void setDicValue(String dicValue) {
            this.dicValue = dicValue;
        }

        /**
         * Returns the possibly null Boolean unchanged, so the null rule on the field applies to
         * every caller.
         */
        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Second-level entry stored in LeixingList's child list. It has no IPickerViewData
         * implementation, so its label has to be read through getDicValue. As an inner class of
         * LeixingList, it can only be constructed through a LeixingList instance.
         */
        public class LeixingList2{
            private String dicId;
            private String categoryId;
            /**
             * Same boxed-null rule as the first level: null until setSelected is called.
             */
            private Boolean selected;
            private String dicPid;
            private String dicRemark;
            /**
             * Third-level children. Like the LeixingList2 field, this field shares its name with
             * its type, and the setter relies on the lowercase parameter name in the same way. It
             * is null until setLeixingList3 is called, so check it before iterating.
             */
            private List<LeixingList3> LeixingList3;
            private String dicCode;
            private String level;
            private String isUseSql;
            private String dicSql;
            private String dicSort;
            private String dicValue;

            public List<LeixingList3> getLeixingList3() {
                return LeixingList3;
            }

            public void setLeixingList3(List<LeixingList3> leixingList3) {
                LeixingList3 = leixingList3;
            }

            public String getDicId() {
                return dicId;
            }

            public void setDicId(String dicId) {
                this.dicId = dicId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getDicPid() {
                return dicPid;
            }

            public void setDicPid(String dicPid) {
                this.dicPid = dicPid;
            }

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public String getDicRemark() {
                return dicRemark;
            }

            public void setDicRemark(String dicRemark) {
                this.dicRemark = dicRemark;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIsUseSql() {
                return isUseSql;
            }

            public void setIsUseSql(String isUseSql) {
                this.isUseSql = isUseSql;
            }

            public String getDicSql() {
                return dicSql;
            }

            public void setDicSql(String dicSql) {
                this.dicSql = dicSql;
            }

            public String getDicSort() {
                return dicSort;
            }

            public void setDicSort(String dicSort) {
                this.dicSort = dicSort;
            }

            public Boolean getSelected() {
                return selected;
            }

            public void setSelected(Boolean selected) {
                this.selected = selected;
            }

            /**
             * Leaf level: no child list and no haveChildren field, so these types cannot nest
             * deeper than three levels. Creating one needs a LeixingList2, which in turn needs a
             * LeixingList.
             */
            public class LeixingList3{
                private String dicId;
                private String categoryId;
                private String dicPid;
                private String dicRemark;
                private String dicCode;
                private String level;
                private String isUseSql;
                private String dicSql;
                private String dicSort;
                private String dicValue;
                /**
                 * Placed last here but behaves like selected on the other levels: null until set,
                 * and unboxing it while null throws.
                 */
                private Boolean selected;

                public Boolean getSelected() {
                    return selected;
                }

                public void setSelected(Boolean selected) {
                    this.selected = selected;
                }

                public String getDicId() {
                    return dicId;
                }

                public void setDicId(String dicId) {
                    this.dicId = dicId;
                }

                public String getCategoryId() {
                    return categoryId;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public String getDicPid() {
                    return dicPid;
                }

                public void setDicPid(String dicPid) {
                    this.dicPid = dicPid;
                }

                public String getDicCode() {
                    return dicCode;
                }

                public void setDicCode(String dicCode) {
                    this.dicCode = dicCode;
                }

                public String getDicValue() {
                    return dicValue;
                }

                public void setDicValue(String dicValue) {
                    this.dicValue = dicValue;
                }

                public String getDicRemark() {
                    return dicRemark;
                }

                public void setDicRemark(String dicRemark) {
                    this.dicRemark = dicRemark;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getIsUseSql() {
                    return isUseSql;
                }

                public void setIsUseSql(String isUseSql) {
                    this.isUseSql = isUseSql;
                }

                public String getDicSql() {
                    return dicSql;
                }

                public void setDicSql(String dicSql) {
                    this.dicSql = dicSql;
                }

                /**
                 * dicSort is a String at all three levels, so a text comparison puts "10" before
                 * "9". Parse it to a number before using it as a numeric sort key.
                 */
                public String getDicSort() {
                    return dicSort;
                }

                public void setDicSort(String dicSort) {
                    this.dicSort = dicSort;
                }
            }
        }
    }
}
