/*
 * Carries the project-stage dictionary as code and value pairs. Each entry implements
 * IPickerViewData, so a picker labels rows with dicValue and the chosen entry still gives dicCode.
 */
package com.mivovel.app.bean.projectreplease;

import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.view.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * Dictionary response of v1/dics, project stages (projectStage): {returnCode, returnData:[{dicCode, dicValue}]}.
 */
public class JieduanBean extends BaseBean {

    private List<jieduanList> returnData;

    public List<jieduanList> getReturnData() {
        return returnData;
    }

    /**
     * One stage; the picker shows dicValue.
     */
    public class jieduanList implements IPickerViewData {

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
            // Returns dicValue as is; it is null when the reply leaves it out.
            return dicValue;
        }
    }
}
