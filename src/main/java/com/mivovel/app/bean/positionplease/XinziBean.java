/*
 * Carries the salary-range dictionary as code and value pairs. Each entry implements
 * IPickerViewData, so a picker labels rows with dicValue and the chosen row still exposes dicCode.
 */
package com.mivovel.app.bean.positionplease;

import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * Dictionary response of v1/dics, salary ranges (moneyArea): {returnCode, returnData:[{dicCode, dicValue}]}.
 */
public class XinziBean extends BaseBean {

    private List<XinziList> returnData;

    public List<XinziList> getReturnData() {
        return returnData;
    }

    /**
     * One picker entry; the picker shows dicValue.
     */
    public class XinziList implements IPickerViewData {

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
            // Label is dicValue, unchanged; it is null when absent.
            return dicValue;
        }
    }
}
