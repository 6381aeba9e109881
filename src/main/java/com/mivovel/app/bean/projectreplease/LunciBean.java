/*
 * Carries the financing-round dictionary as code and value pairs for a picker. Unlike the other
 * dictionaries, each entry has a selected flag that callers can change, so the list also records
 * which rounds are chosen.
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * Dictionary response of v1/dics, financing rounds (projectFinaceRound):
 * {returnCode, returnData:[{dicCode, dicValue, selected}]}.
 */
public class LunciBean extends BaseBean {

    private List<lunciList> returnData;

    public List<lunciList> getReturnData() {
        return returnData;
    }

    /**
     * One round; the picker shows dicValue. selected is boxed and must come as false/true.
     */
    public class lunciList implements IPickerViewData {

        private String dicCode;
        private String dicValue;
        /**
         * Left null when absent, and unboxing a null Boolean into a boolean throws
         * NullPointerException.
         */
        private Boolean selected;

        public String getDicCode() {
            return dicCode;
        }

        public String getDicValue() {
            return dicValue;
        }

        public Boolean getSelected() {
            return selected;
        }

        /**
         * The only mutator in these beans. It writes the field in place, so every holder of this
         * entry sees the change.
         */
        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        @Override
        public String getPickerViewText() {
            return dicValue;
        }
    }
}
