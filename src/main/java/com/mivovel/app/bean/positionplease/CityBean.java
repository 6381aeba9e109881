/*
 * Models a three-level region tree under returnData. Each ShengList entry has a ShiList child
 * list, and each ShiList entry has a XianList child list. All three levels carry the same
 * dictionary-style String fields plus a nullable Boolean selected flag. Each level declares its
 * own copies of those fields rather than reading its parent's. Walking the tree goes
 * getReturnData(), then getChildren() on a top entry, then getXian_children() on a middle entry,
 * and any list along the way can be null.
 */
package com.mivovel.app.bean.positionplease;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class CityBean extends BaseBean {


    /**
     * Top level of the tree. It stays null until set, and nothing here creates an empty list by
     * default.
     */
    private List<ShengList> returnData;

    public List<ShengList> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<ShengList> returnData) {
        this.returnData = returnData;
    }

    /**
     * Non-static inner class, so every ShengList needs an enclosing CityBean and keeps a reference
     * to it. ShiList and XianList nest the same way, each one level deeper.
     */
    public class ShengList {

        private String dicRemark;
        private String dicCode;
        private String level;
        /**
         * haveChildren is a String set independently of shi_children, so nothing here keeps it in
         * step with whether that list is empty or null.
         */
        private String haveChildren;
        private String isUseSql;
        private String dicPid;
        private String dicValue;
        private String dicId;
        private String dicSql;
        private String dicSort;
        private String categoryId;
        /**
         * A Boolean object, not a primitive, so it is null until set. Unboxing it in an if or with
         * ! then throws a NullPointerException; Boolean.TRUE.equals(getSelected()) treats null as
         * false.
         */
        private Boolean selected;




        /**
         * The accessor pair for this field is getChildren and setChildren, so the bean property
         * name is children while the field itself is shi_children. Binding by field name and
         * binding by accessor name therefore see different keys.
         */
        private List<ShiList> shi_children;

        public List<ShiList> getChildren() {
            return shi_children;
        }

        public void setChildren(List<ShiList> shi_children) {
            this.shi_children = shi_children;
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
        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }


        /**
         * Middle level of the tree and an inner class of ShengList, so creating one directly needs
         * a ShengList instance, as in sheng.new ShiList().
         */
        public class ShiList {

            private String categoryId;
            private String dicId;
            private String dicValue;
            private String dicPid;
            private String isUseSql;
            private String dicCode;
            /**
             * Nullable like the parent's flag. Setting it here does not change the ShengList or
             * XianList selected values, since each object keeps its own.
             */
            private Boolean selected;

            public Boolean getSelected() {
                return selected;
            }

            public void setSelected(Boolean selected) {
                this.selected = selected;
            }




            private String dicSql;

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

            /**
             * dicRemark, level and dicSort are declared further down in this class, and those
             * fields shadow the same-named ShengList fields. These accessors therefore read and
             * write the ShiList values, not the parent's.
             */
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




            /**
             * These three fields sit after the methods that use them, which Java allows. Removing
             * them would still compile, but the accessors above would then bind to the enclosing
             * ShengList's fields instead.
             */
            private String level;

            private String dicRemark;
            private String dicSort;


            /**
             * Here the accessor names follow the field name, giving the property xian_children,
             * unlike the getChildren pair used one level up.
             */
            private List<XianList> xian_children;

            public List<XianList> getXian_children() {
                return xian_children;
            }

            public void setXian_children(List<XianList> xian_children) {
                this.xian_children = xian_children;
            }

            /**
             * Bottom level of the tree and an inner class of ShiList. It has no child list, so the
             * tree ends here.
             */
            public class XianList {

                /**
                 * All eleven fields are declared here, so every accessor in XianList reads its own
                 * value and nothing falls through to the enclosing ShiList or ShengList fields.
                 */
                private String categoryId;
                private String dicId;
                private String dicPid;
                private String dicCode;
                private String dicValue;
                private String dicRemark;
                private String level;
                private String isUseSql;
                private String dicSql;
                private String dicSort;
                /**
                 * Nullable Boolean, as at the other levels. No code here copies a parent's
                 * selected value down to this leaf.
                 */
                private Boolean selected;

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


            }
        }
    }
}
